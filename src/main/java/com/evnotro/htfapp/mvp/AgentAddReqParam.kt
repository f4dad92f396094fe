package com.evnotro.htfapp.mvp

//同意添加代理
data class AgentAddReqParam(val id: String)
