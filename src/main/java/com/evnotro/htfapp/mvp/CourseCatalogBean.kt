/*
 * Models one course catalog entry: identifiers and text are read-only, while watch time,
 * favourite, status, total time, playing flag and record lock stay mutable.
 */
package com.evnotro.htfapp.mvp

data class CourseCatalogBean(
    val id: String,
    val course_id: String,
    val name: String,
    val cate_name: String,
    val title: String,
    val video_name: String,
    val sort_order: String,
    val resource_brief: String,
    var course_resource_watch_time: Int,
    // 收藏状态
    var isfav: Int,
    // 课程资源状态
    var course_resource_status: Int,
    // 视频总时长
    var course_resource_total_time: Int,
    // 当前播放状态
    var isPlaying: Boolean,
    // 课程学习满90%时的记录锁
    var isAdd90RecordLock: Boolean
)
