package com.evnotro.htfapp.mvp

/**
 * Holds only the classify id as a String; the snake_case name matches the request key as written.
 */
data class SavePlanStateParam(
    val classify_id:String
)
