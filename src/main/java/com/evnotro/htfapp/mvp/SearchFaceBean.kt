package com.evnotro.htfapp.mvp

/**
 * Score is the only non-String field; user_info stays raw text with no structure imposed.
 */
data class SearchFaceBean(
    val group_id:String,
    val user_id:String,
    val user_info:String,
    val score:Float
)
