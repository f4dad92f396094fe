package com.evnotro.htfapp.mvp

/**
 * 标记完成
 */
data class PlannerAssigncardParam (
        val cardlist: String,       //,(分割)   ”1,2,3“
        val pagent_id: String       //计划id
)
