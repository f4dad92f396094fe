package com.evnotro.htfapp.mvp

// 考试列表
    data class ExamSubjectlistBean(
        val exam_id: String,
        val exam_name: String,   // 考试名
        val course_resource_id: String,  // 课程id
        val isks: Int,      // 是否考试（0,1）
    )
