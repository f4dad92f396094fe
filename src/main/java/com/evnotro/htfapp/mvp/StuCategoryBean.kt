package com.evnotro.htfapp.mvp

/**
 * All ids are Strings, so numeric ids are never compared or validated as numbers here.
 */
data class StuCategoryBean(
    val member_id:String,
    val stu_no:String,
    val grade_id:String,
    val textbook_id:String,
    val school_id:String,
    val textbook_cate_id:String,
    val cate_id:String
)
