package com.evnotro.htfapp.retrofit.support

/**
 * Describe: Retrofit2.0
 */
object ApiConstants {
    //服务器环境
    const val APP_BASE_URL = "https://www.app-server.example/api/Htfapi/"
    /**
     * This base URL is not referenced by the interceptor, which only knows "normal".
     */
    const val APP_BASE_ip_URL = "http://192.168.3.241:8080/api/lywhapi"
}
