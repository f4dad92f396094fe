package com.evnotro.htfapp.mvp

//地区统计
data class AreaBean(
        val name: String?,
        val count: Int
)
