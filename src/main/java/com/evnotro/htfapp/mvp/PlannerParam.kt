package com.evnotro.htfapp.mvp

/**
 *     学习计划-获取专业计划列表
 */
data class PlannerParam(
        val dagent_id: String?,
        val page: String
)
