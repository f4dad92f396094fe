package com.evnotro.htfapp.mvp

/**
 * Pairs course_id with course_resource_id, so deleting one collected entry needs both ids.
 */
data class CollectDelSingleParam(
    // 课程ID
    val course_id: String,
    // 目录 id
    val course_resource_id: String
)
