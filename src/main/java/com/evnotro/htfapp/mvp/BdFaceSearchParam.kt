/*
 * Immutable holder of image, image type, group id list and user id strings.
 */
package com.evnotro.htfapp.mvp

data class BdFaceSearchParam(
    val image: String,

    val image_type : String,

    val group_id_list : String,

    val user_id : String
)
