package com.evnotro.htfapp.mvp

//学生某课程的学习历史
data class OtherDetailParam(
        val stuno: String,
        val course_resource_id: String
)
