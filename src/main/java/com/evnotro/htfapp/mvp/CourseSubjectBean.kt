/*
 * Serializable course summary record; its String, Int and Boolean properties all serialize
 * directly, and course_resource_title is the only nullable one.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

/**
 * checked_status is the only var, so it can be toggled in place.
 */
data class CourseSubjectBean(
        val course_id: String,
        val pic_url: String,
        val course_name: String,
        val name1: String,
        val cate_name : String,
        val course_title: String,
        val brief_title: String,
        val brief: String,
        val coursecount: Int,
        val course_resource_id : String,
        val course_study: String,
        val course_resource_title: String?,
        val course_status: Int,
        val ismain : Int,
        val isfree : Int,
        var checked_status: Boolean

):Serializable
