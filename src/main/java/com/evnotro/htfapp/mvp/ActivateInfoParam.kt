package com.evnotro.htfapp.mvp

//激活卡列表、今日/昨日激活用户
data class ActivateInfoParam(
        val type: String,
        val page: String
)
