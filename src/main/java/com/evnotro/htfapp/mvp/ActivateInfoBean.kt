package com.evnotro.htfapp.mvp

//激活用户
data class ActivateInfoBean(
        val avatar: String?,
        val nickname: String?,
        val create_time: String?
)
