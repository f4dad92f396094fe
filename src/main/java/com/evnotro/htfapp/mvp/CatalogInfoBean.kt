package com.evnotro.htfapp.mvp

/*
课程目录
 */
data class CatalogInfoBean(
    val id: String,
    // 课程对应id
    val course_id: String,
    // 课程目录名称
    val name: String,
    // 课程目录-标题
    val title: String,
    // 目录
    val video_name: String,
    //收藏标识
    var isfav : Int,
    // 课程简介
    val resource_brief: String,
    // 目录下视频已看时长
    var course_resource_watch_time : Int,
    // 目录下视频总时长
    var course_resource_total_time : Int,
    // 特殊处理-当前是否播放
    var isPlaying : Boolean,

    val iscdn : Int
)
