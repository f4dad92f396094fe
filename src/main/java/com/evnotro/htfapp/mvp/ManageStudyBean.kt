/*
 * An immutable record whose fields, including stars, are all plain strings.
 */
package com.evnotro.htfapp.mvp

data class ManageStudyBean(
    val id: String,
    val name: String,
    val pic: String,
    val stars: String,
    val brief: String,
    val classify_name: String
)
