package com.evnotro.htfapp.mvp

//推广助手卡数量
data class AssistantInfoBean(
        val sumcard: Int,
        val activetedcard: Int,
        val planner_cards_num: Int,
        val distributor_cards_num: Int
)
