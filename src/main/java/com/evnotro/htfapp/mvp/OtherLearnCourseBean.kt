package com.evnotro.htfapp.mvp

//学生某课程的一条学习记录
data class OtherLearnCourseBean(
        val course_resource_title: String?,
        val watched_time: Int,      //学习时长(秒)
        val watch_time: Int,        //观看进度(秒)
        val add_time: String?,
        val sum_watch_time: Int     //累计时长(秒)
)
