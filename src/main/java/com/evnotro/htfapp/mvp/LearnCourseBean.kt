package com.evnotro.htfapp.mvp

/**
 * The daylist and calendar lists default to empty but are nullable, so readers must still handle
 * null.
 */
data class LearnCourseBean(
    val total_watch_time: Int, // 视频播放总时长,单位秒
    val today_watch_time: String, // 今日学习时长
    val sum_watch_day: Int, // 活跃天数
    val daylist: ArrayList<LearnRecordBean>? = ArrayList(), // 最近播放记录
    val calendar: ArrayList<RecordCalendarBean>? = ArrayList(), // 考勤记录
    val ismr: Int// 是否点击(0.未点击 1.已点击)
)
