package com.evnotro.htfapp.mvp

//防伪码查询
data class AntiFakeCodeParam(val captcha: String)
