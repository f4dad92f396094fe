/*
 * An immutable record of a course resource with its name, video name and course id; all fields are
 * non-null.
 */
package com.evnotro.htfapp.mvp

data class PublicCourseBean(val course_resource_id : String,
                            val name : String,
                            val video_name : String,
                            val course_id : String,
                            val couse_name : String
)
