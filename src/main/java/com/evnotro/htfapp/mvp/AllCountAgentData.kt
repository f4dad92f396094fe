/*
 * Has the same fields as AgentData but is a separate type, so instances of the two never compare
 * equal.
 */
package com.evnotro.htfapp.mvp

import java.util.ArrayList

data class AllCountAgentData(
    val total: Int?,
    val per_page: Int?,
    val current_page: Int?,
    val last_page: Int?,
    val data: ArrayList<AssistantLowerBean>? = ArrayList()
)
