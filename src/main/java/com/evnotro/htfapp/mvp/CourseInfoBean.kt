/*
 * Read-only course resource fields; unlike CourseCatalogBean, watch time is held as a String here.
 */
package com.evnotro.htfapp.mvp

data class CourseInfoBean(
    val id: String,
    val course_id: String,
    val name: String,
    val title: String,
    val video_name: String,
    val sort_order: String,
    val resource_brief: String,
    val course_resource_watch_time: String
)
