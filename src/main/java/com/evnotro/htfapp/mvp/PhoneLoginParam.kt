package com.evnotro.htfapp.mvp

/**
 * 手机号登录
 */
data class PhoneLoginParam(
        val mobile: String,
        val code: String?   //验证码
)
