package com.evnotro.htfapp.mvp

//课程搜索
data class SearchSubjectParam(val keyword: String)
