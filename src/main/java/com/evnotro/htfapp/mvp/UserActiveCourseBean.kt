/*
 * Holds one course row; only checked can change after construction.
 */
package com.evnotro.htfapp.mvp

data class UserActiveCourseBean(
    val member_id: String,
    val course_id: String,
    val coursename: String,
    val pic_url: String,//封面网址
    var checked: Boolean)
