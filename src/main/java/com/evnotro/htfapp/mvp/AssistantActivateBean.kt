package com.evnotro.htfapp.mvp

//激活卡
data class AssistantActivateBean(
        val avatar: String?,
        val card_num: String,
        val nickname: String?,
        val voucher_no: String?,
        val activeted_time: String?,
        val status: Int,
        var showAssign: Boolean
)
