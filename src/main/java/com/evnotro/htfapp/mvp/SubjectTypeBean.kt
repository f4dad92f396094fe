/*
 * Groups one classify entry with a nullable course list that defaults to empty; isShow and type
 * can change.
 */
package com.evnotro.htfapp.mvp

data class SubjectTypeBean(
    val classify_id: String,
    val classify_name: String,
    val classify_ismain: String,
    val course: ArrayList<CourseSubjectBean>? = arrayListOf(),
    var isShow: Boolean,
    var type: Int
)
