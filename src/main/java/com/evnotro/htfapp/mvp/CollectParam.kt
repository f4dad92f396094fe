/*
 * Holds course and resource ids, sort order and title, all as strings.
 */
package com.evnotro.htfapp.mvp

data class CollectParam(
    val course_id: String,
    val course_resource_id: String,
    val sort_order: String,
    val course_resource_title: String
)
