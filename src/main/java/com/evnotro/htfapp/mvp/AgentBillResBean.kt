/*
 * One page of AgentBillBean rows; data is nullable and defaults to an empty list.
 */
package com.evnotro.htfapp.mvp

import java.util.ArrayList

data class AgentBillResBean(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<AgentBillBean>? = ArrayList()
)
