/*
 * A course category with two nullable ExamCourseBean lists that default to empty; unlike
 * MainCateSubjectBean, it has no selection flag.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable
import java.util.ArrayList

data class MainTypeCourseBean(
    val cate_id: String,
    val pid: String,
    val tag_pic_url: String,
    //课程名称
    val cate_name: String,
    //课程简介
    val brief: String,
    val course1: ArrayList<ExamCourseBean>? = arrayListOf(),
    val course: ArrayList<ExamCourseBean>? = arrayListOf()
) : Serializable
