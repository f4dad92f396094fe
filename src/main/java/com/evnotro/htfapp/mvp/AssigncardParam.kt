package com.evnotro.htfapp.mvp

//分配卡
data class AssigncardParam(
        val cardlist: String,       //,(分割)
        val distributor_id: String
)
