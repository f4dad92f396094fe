package com.evnotro.htfapp.mvp

//我的课程
data class MyLearnCourseBean(
        val pic_url: String?,
        val course_resource_name: String,
        val course_resource_title: String?,
        val coursecount: Int,
        val count: Int,
        val course_id: String,
        val course_resource_id: String
)
