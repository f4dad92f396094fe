package com.evnotro.htfapp.mvp

//申请监管
data class ApplyRegulatorParam(
        val area_id: String,
        val mobile: String
)
