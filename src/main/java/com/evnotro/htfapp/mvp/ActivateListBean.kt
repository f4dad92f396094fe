package com.evnotro.htfapp.mvp

//今日/昨日激活用户
data class ActivateListBean(
        val count: Int,
        val list: ArrayList<ActivateInfoBean>? = arrayListOf()
)
