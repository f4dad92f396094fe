/*
 * Immutable record of one course resource: ids, name and titles, an integer status, and integer
 * watch-time and total-time values.
 */
package com.evnotro.htfapp.mvp

data class CourseLearnedDetailBean(
        val course_resource_id :String ,
        val course_id : String ,
        val name : String ,
        val sort_order : String ,
        val title : String ,
        val video_name : String,
        val course_resource_status : Int,
        val course_resource_watch_time : Int, //播放记录
        val course_resource_total_time : Int

)
