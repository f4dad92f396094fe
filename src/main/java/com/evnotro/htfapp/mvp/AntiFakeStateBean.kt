package com.evnotro.htfapp.mvp

//防伪入口是否显示
data class AntiFakeStateBean(val ishidden: Int)
