/*
 * Groups member_id, nickname and stu_no into one immutable value with generated equality.
 */
package com.evnotro.htfapp.mvp

data class AssistantLowerParam(
    val member_id: String,
    val nickname: String,
    val stu_no: String
)
