/*
 * Holds one entry's id, nickname, avatar, title, addtime and content, all strings.
 */
package com.evnotro.htfapp.mvp

data class RuleRecordBean(
    val id:String,
    val nickname:String,
    val avatar:String,
    val title:String,
    val addtime:String,
    val content:String
)
