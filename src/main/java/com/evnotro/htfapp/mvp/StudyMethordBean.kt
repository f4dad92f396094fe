/*
 * Holds one study method's fields; only selected can change after construction.
 */
package com.evnotro.htfapp.mvp

data class StudyMethordBean(
    val id: String,
    val name: String,
    val jihuo: Int,
    val plan: String,
    val plan_name: String,
    val tipsType: Int,
    var selected: Boolean
)
