package com.evnotro.htfapp.mvp

//版本检测结果：link 为下载地址，status 为 1 时强制更新
data class NewVersionBean(
        val link: String?,
        val status: Int,
        val version: String?
)
