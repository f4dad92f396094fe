package com.evnotro.htfapp.mvp

//版本检测 请求参数
data class NewVersionParam(
        val version: String,    //当前版本
        val platform: String    //平台
)
