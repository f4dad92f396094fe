package com.evnotro.htfapp.mvp

// 意见反馈 请求参数封装类
data class FeedbackParam(
    val content: String, // 意见反馈内容
    val imgs: String     // 图片集合
)
