/*
 * Holds a single face token as a string value.
 */
package com.evnotro.htfapp.mvp

data class BdFaceBean(
    val face_token: String
)
