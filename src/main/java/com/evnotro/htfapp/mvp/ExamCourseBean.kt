/*
 * Holds one course's ids, picture link, names, counts and study text, and is Serializable for Java
 * serialization.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

/**
 * Only course_status is var, so only it can change after construction.
 */
data class ExamCourseBean(val course_resource_id:String,val course_id:String,val pic_url:String,
                          val course_name:String,
                          val brief_title:String,
                          val coursecount:Int,
                          var course_status:Int,
                          val course_study:String):Serializable
