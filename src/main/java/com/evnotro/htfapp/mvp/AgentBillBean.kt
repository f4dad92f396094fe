/*
 * One agent bill row, where only id, nickname and realname may be null.
 */
package com.evnotro.htfapp.mvp

data class AgentBillBean(
    val id: String?,
    val member_id: String,
    val nickname: String?,
    val realname: String?,
    val telphone: String,
    val area: String,
    val add_time: Int
)
