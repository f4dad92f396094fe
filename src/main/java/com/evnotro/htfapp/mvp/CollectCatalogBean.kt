/*
 * Record of a collected course directory entry; every field is read-only except isChecked.
 */
package com.evnotro.htfapp.mvp

/**
 * isChecked is part of equals and hashCode, so toggling it changes equality.
 */
data class CollectCatalogBean(
    val id: String,

    val member_id : String,

    val course_id: String,
    // 课程名字
    val course_title: String,

    val course_pic_url: String,
    // 目录id
    val course_resource_id: String,

    val course_sort_order: String,
    // 收藏时间
    val add_time: Long,
    // 目录名称
    val course_resource_name: String,
    // 目录时长
    val course_resource_time: Long,
    // 选中状态
    var isChecked : Boolean
)
