package com.evnotro.htfapp.mvp

//关于我们、用户协议、隐私政策
data class AboutInfoBean(
        val title: String?,
        val content: String?
)
