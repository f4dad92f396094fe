/*
 * Holds log_id and face_token as two immutable strings and nothing else.
 */
package com.evnotro.htfapp.mvp

data class SubmitFaceParam(
    val log_id: String,
    val face_token: String
)
