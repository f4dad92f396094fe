package com.evnotro.htfapp.mvp

/**
 * 学习计划-获取now打卡计划
 */
data class PlannerCardParam(
        val pagent_id: String,
        val page: String
)
