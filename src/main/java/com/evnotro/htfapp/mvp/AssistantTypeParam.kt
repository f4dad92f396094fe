package com.evnotro.htfapp.mvp

//推广助手卡数量
data class AssistantTypeParam(val type: String)
