/*
 * Carries image, group, user and action fields, with quality control defaulting to NORMAL.
 */
package com.evnotro.htfapp.mvp

data class BdFaceLibraryParam(
    val image: String,
    val image_type: String,
    val group_id: String,
    val user_id: String,
    val action_type: String,
    val quality_control: String = "NORMAL"
)
