package com.evnotro.htfapp.mvp

//学生某课程的学习历史
data class OtherDetailBean(
        val list: ArrayList<OtherLearnCourseBean>? = arrayListOf()
)
