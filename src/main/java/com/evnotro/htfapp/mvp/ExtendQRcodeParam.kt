package com.evnotro.htfapp.mvp

// 二维码、专属链接 请求参数封装类
data class ExtendQRcodeParam(
    val type: Int,// 创建图片参数类型
    val qr_code: String // 二维码url
)
