package com.evnotro.htfapp.mvp

// 第三方登陆/绑定 请求参数封装类
data class LoginPlatformParam(
    val openid: String, // 用户授权标识
    val nickname: String, // 昵称
    val headimgurl: String, // 头像
    val sex: Int, // 性别
    val login_type: String, // 登录类型
    val unionid: String// 微信联合登陆id
)
