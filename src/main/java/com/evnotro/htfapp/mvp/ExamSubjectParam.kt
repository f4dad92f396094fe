package com.evnotro.htfapp.mvp

// 考试中-关联试题
data class ExamSubjectParam(
    val exam_id: String
)
