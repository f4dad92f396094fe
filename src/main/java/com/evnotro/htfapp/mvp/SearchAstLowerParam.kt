package com.evnotro.htfapp.mvp

/**
 * Wraps a single stu_no String; any lookup beyond it needs another field added here.
 */
data class SearchAstLowerParam(
    val stu_no:String
)
