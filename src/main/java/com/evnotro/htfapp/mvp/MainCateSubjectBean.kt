/*
 * Holds one course category with its live course list (course1) and recorded course list (course),
 * and can be Java-serialized.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable
import java.util.ArrayList

/**
 * Only isSelected is a var, so selection can change without copying the object.
 */
data class MainCateSubjectBean(
    val cate_id: String,
    val pid: String,
    val tag_pic_url: String,
    //课程名称
    val cate_name: String,
    //课程简介
    val brief: String,
    //直播专用
    val course1: ArrayList<MainTypeCourseBean>? = arrayListOf(),
    //录播专用
    val course: ArrayList<ExamCourseBean>? = arrayListOf(),
    //是否被选中
    var isSelected: Boolean
) : Serializable
