/*
 * Wraps a single non-null course_id string in a data class.
 */
package com.evnotro.htfapp.mvp

data class PublicCourseParam(val course_id:String)
