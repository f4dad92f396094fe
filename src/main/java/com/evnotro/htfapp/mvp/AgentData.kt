/*
 * One page of AssistantLowerBean rows with nullable counters, where data defaults to an empty
 * list.
 */
package com.evnotro.htfapp.mvp

import java.util.ArrayList

data class AgentData(
    val total: Int?,
    val per_page: Int?,
    val current_page: Int?,
    val last_page: Int?,
    val data: ArrayList<AssistantLowerBean>? = ArrayList()
)
