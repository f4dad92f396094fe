/*
 * Holds eight immutable string fields per teacher, with stars kept as text rather than a number.
 */
package com.evnotro.htfapp.mvp

data class TeachersBean(
    val id: String,
    val name: String,
    val pic: String,
    val stars: String,
    val classify_id: String,
    val brief: String,
    val wxpic: String,
    val classify: String
)
