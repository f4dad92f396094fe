/*
 * Wraps a single status string; the trailing comma after it is legal Kotlin.
 */
package com.evnotro.htfapp.mvp

data class SubmitLogParam(
    val status: String,
)
