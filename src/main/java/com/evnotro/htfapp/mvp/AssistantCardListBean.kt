package com.evnotro.htfapp.mvp

//卡列表
data class AssistantCardListBean(
        val count: Int,
        val list: ArrayList<AssistantActivateBean>? = arrayListOf()
)
