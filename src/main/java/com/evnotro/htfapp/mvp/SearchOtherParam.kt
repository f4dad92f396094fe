package com.evnotro.htfapp.mvp

//查询其他学生的学习记录
data class SearchOtherParam(val stuno: String)
