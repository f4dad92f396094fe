/*
 * Bundles exam_id, score and wquestion_ids, each as an immutable string.
 */
package com.evnotro.htfapp.mvp

data class SubmitExamParam(
    val exam_id: String,
    val score: String,
    val wquestion_ids: String
)
