/*
 * Bundles one info entry with course and exam lists, which default to empty but are nullable.
 */
package com.evnotro.htfapp.mvp

import java.util.ArrayList

data class CourseCatalogDetail(
    val info: CourseCatalogBean,
    val courselist: ArrayList<CourseCatalogBean>? = arrayListOf<CourseCatalogBean>(),
    val examlist: ArrayList<ExamSubjectlistBean>? = arrayListOf<ExamSubjectlistBean>()
)
