/*
 * Immutable pair of course id and course resource id, both strings.
 */
package com.evnotro.htfapp.mvp

data class CancelCollectParam(

    val course_id: String,

    val course_resource_id: String
)
