/*
 * Same fields as ManageStudyBean plus classify_id; only classify_name is a var, so it can be
 * reassigned.
 */
package com.evnotro.htfapp.mvp

data class ManageTeacherBean  (
    val id: String,
    val name: String,
    val pic: String,
    val stars: String,
    val classify_id: String,
    val brief: String,
    var classify_name: String
)
