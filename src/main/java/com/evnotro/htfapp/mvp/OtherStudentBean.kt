package com.evnotro.htfapp.mvp

/**
 * 其他学生的信息
 */
data class OtherStudentBean(
        val nickname: String,    //名字
        val avatar: String,      //头像
        val stu_no: String,
        val id: String,          //id

        val province: String,    //省份
        val city: String,        //城市
        val district: String     //区
)
