/*
 * Groups a name, an integer gender code and a count as one immutable value.
 */
package com.evnotro.htfapp.mvp

data class GenderBean(
    val count: Int,
    val gender: Int,
    val name: String
)
