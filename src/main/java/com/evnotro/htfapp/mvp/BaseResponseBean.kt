package com.evnotro.htfapp.mvp

/**
 * 接口返回的统一外层：code 为 "1" 时成功，msg 为提示，data 为数据
 */
class BaseResponseBean<out T>(
        val code: String,
        val msg: String,
        val data: T,
        val errcode: String?,
        val errorCode: String?,
        val result: String?,
        val status: String?
)
