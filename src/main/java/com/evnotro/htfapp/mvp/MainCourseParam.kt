package com.evnotro.htfapp.mvp

/**
 * Only cate_id is required; the other IDs are nullable and may be left unset.
 */
data class MainCourseParam(
    //考试类型ID
    val cate_id: String,
    //学校ID
    val school_id: String?,
    //年级ID
    val grade_id: String?,
    //教材ID
    val textbook_id: String?,
    //考试类型的下级分类ID
    val textbook_cate_id: String?
)
