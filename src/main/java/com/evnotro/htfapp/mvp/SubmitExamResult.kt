/*
 * Pairs a result string with a nullable question list that defaults to empty.
 */
package com.evnotro.htfapp.mvp

data class SubmitExamResult(
    val result: String,
    val questionlist: ArrayList<ExamSubjectBean>? = arrayListOf()
)
