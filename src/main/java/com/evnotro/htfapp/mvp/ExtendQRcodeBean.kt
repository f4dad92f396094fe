package com.evnotro.htfapp.mvp

// 二维码页面
data class ExtendQRcodeBean(
    val qr_code: String// 二维码url
)
