/*
 * Immutable record of course and resource ids plus integer watch, status, view and total-time
 * values.
 */
package com.evnotro.htfapp.mvp

data class CoursePlayRecordParam(
        val course_id : String ,
        val course_resource_id : String ,
        val course_resource_watch_time : Int, //播放记录
        val course_resource_status : Int,
        val course_resource_view_time : Int,//观看记录
        val course_resource_total_time : Int
)
