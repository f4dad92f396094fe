package com.evnotro.htfapp.mvp

// 二级页面数据获取 请求参数封装类
data class LowerAssigncardParam(
    val dagent_id: String, // 代理id
    val page: String     // 当前页
)
