/*
 * Describes one banner, Java-serializable, where content, islink, url and link may be null.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

data class BannerBean(
    val id: String,
    val pic: String,
    val title: String,
    val content: String?,
    val islink: Int?,
    val url: String?,
    val link: String?
): Serializable
