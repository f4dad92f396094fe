/*
 * Element of LearnCourseBean's daylist, pairing one date string with a non-null play count.
 */
package com.evnotro.htfapp.mvp

data class LearnRecordBean(
    val date_time: String, // 开始上课时间
    val sum_watch_times: Int// 播放次数
)
