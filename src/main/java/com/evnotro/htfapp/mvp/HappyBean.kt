package com.evnotro.htfapp.mvp

import java.io.Serializable

// 开心一刻
data class HappyBean(
    val xb_id: String, // 学习榜id
    val name: String, // 学生姓名
    val grade1: String, // 学习榜三个小的成绩
    val score1: String, // 学习榜三个小的成绩成绩
    val pic: String, // 机构logo
    val school: String, // 机构名称
    val imgs: String, // 学习榜图片
    val grade: String, // 学习榜大的成绩成绩
    val score: String // 学习榜大的成绩成绩成绩
): Serializable
