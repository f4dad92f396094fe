/*
 * Supplies the server address that the OkHttp interceptor rewrites requests to; because baseUrl is
 * read on every access, a changed system property applies to the next request.
 */
package com.evnotro.htfapp.retrofit.support

/**
 * Describe: Retrofit2.0
 */
object ApiConstants {
    //服务器环境
    const val APP_BASE_URL = "https://www.app-server.example/api/Htfapi/"

    /**
     * 实际使用的服务器地址：系统属性 htfapp.baseUrl，未设置时为 APP_BASE_URL
     */
    val baseUrl: String
        get() = System.getProperty("htfapp.baseUrl") ?: APP_BASE_URL
    const val APP_BASE_ip_URL = "http://192.168.3.241:8080/api/lywhapi"
}
