package com.evnotro.htfapp.mvp

/**
 * 其他学生的学习记录
 */
data class OtherRecordBean(
        val total_watch_time: String,       //共学习时长
        val today_watch_time: String,       //今日学习时长

        val sum_watch_day: Int,            //累计学习天数
        val daylist: ArrayList<LearnRecordBean>? = arrayListOf(),   //学习历史记录
        val courselist: ArrayList<MyLearnCourseBean>? = arrayListOf(),  //我的课程

        val info: OtherStudentBean
)
