/*
 * Models one entry of a paged member list, the element type of AssistantLowerData's data field.
 */
package com.evnotro.htfapp.mvp

/**
 * Every property is read-only except selected, which can be toggled on an existing instance.
 */
data class AssistantLowerBean(
    val id: String,
	val dagent_id: String,
	val pagent_id: String,
	val realname: String?,
	val member_id: String,
	val nickname: String,
	val area: String,
	val stu_no: String,
	val level: Int?,
	val add_time: String?,
	val avatar: String,
	val cards: String,
	val activecards: Int,
	val cardcount: Int,
	val cardscount: Int,
	val activetedcardcount: Int,
	val activecardscount: Int,
	val unactivecardcount: Int,
	val unactivecardscount: Int,
	var selected: Boolean,
)
