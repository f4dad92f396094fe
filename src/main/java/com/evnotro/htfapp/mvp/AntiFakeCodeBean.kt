/*
 * Holds an integer status plus active_time and nickname strings, none of them nullable.
 */
package com.evnotro.htfapp.mvp

data class AntiFakeCodeBean(
    val status: Int,
    val active_time: String,
    val nickname: String
)
