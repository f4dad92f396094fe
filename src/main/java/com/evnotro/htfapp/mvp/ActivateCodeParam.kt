package com.evnotro.htfapp.mvp

//激活课程 请求参数
data class ActivateCodeParam(
        val voucherno: String,  //激活码
        val course_id: String,
        val cardnum: String,    //卡号
        val mobile: String
)
