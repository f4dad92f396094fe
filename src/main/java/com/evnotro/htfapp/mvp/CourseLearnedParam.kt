/*
 * Single-field immutable holder; equality and hashing depend on course_id alone.
 */
package com.evnotro.htfapp.mvp

data class CourseLearnedParam(
        val course_id : String
)
