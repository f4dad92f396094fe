/*
 * Holds one shared OkHttpClient, built when the object is first used, with 30-second timeouts, a
 * base-URL rewriting interceptor and body logging. setCache swaps in a copy of that client with a
 * disk cache. Callers that read getOkHttpClient before setCache keep the uncached client, so
 * setCache has to run first. The field is volatile so that the swap is seen on every thread.
 */
package com.evnotro.htfapp.retrofit.helper

import android.content.Context
import com.evnotro.htfapp.retrofit.support.ApiConstants
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpHelper {
    /**
     * 1000 * 30 = 30000 ms, or 30 seconds, the same for read, write and connect.
     */
    val DEFAULT_READ_TIMEOUT_MILLIS = (1000 * 30).toLong()
    //读取的超时时间

    val DEFAULT_WRITE_TIMEOUT_MILLIS = (1000 * 30).toLong()
    //写入的超时时间

    val DEFAULT_CONNECT_TIMEOUT_MILLIS = (1000 * 30).toLong() //连接的超时时间

    /**
     * 20 * 1000 * 1000 = 20,000,000 bytes, in decimal megabytes.
     */
    private val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = (20 * 1000 * 1000).toLong() //硬盘的缓存大小

    /**
     * 60 * 60 * 24 * 7 = 604800, the number of seconds in seven days.
     */
    val CACHE_STALE_LONG = (60 * 60 * 24 * 7).toLong() //无网络时缓存的过期时间

    @Volatile
    var mOkHttpClient: OkHttpClient

    init {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // The URL interceptor is added before logging, so the log shows the rewritten URL without
        // the urlname header.
        mOkHttpClient = OkHttpClient.Builder()
                .readTimeout(DEFAULT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .addInterceptor(MoreBaseUrlInterceptor())//多基址拦截器
                .addInterceptor(loggingInterceptor) //打印请求头、参数等
                .build()
    }

    fun getOkHttpClient(): OkHttpClient {
        return mOkHttpClient
    }

    /**
     * 设置网络响应的缓存
     *
     * @param context
     */
    fun setCache(context: Context) {
        val cacheDir = context.applicationContext.cacheDir
        if (null != cacheDir) {
            val CacheFile = File(cacheDir, "CopyCache")
            mOkHttpClient = mOkHttpClient.newBuilder()
                    .cache(Cache(CacheFile, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE))
                    .build()
        }
    }


    /**
     * 支持多基址URL
     */
    class MoreBaseUrlInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val oldUrl = request.url
            val builder = request.newBuilder()
            val urlname = request.headers("urlname")
            if (urlname != null && urlname.size > 0) {
                builder.removeHeader("urlname")//删除name
                var baseUrl: HttpUrl? = null
                if ("normal" == urlname[0]) {
                    baseUrl = ApiConstants.baseUrl.toHttpUrlOrNull()
                }
                // Only the scheme, host and port come from the base URL; the request's own path
                // and query are kept, and the base URL's path is not added.
                val httpUrl = oldUrl.newBuilder()
                        .scheme(baseUrl!!.scheme)
                        .host(baseUrl.host)
                        .port(baseUrl.port)
                        .build()
                // The urlname header was removed above, so the server never receives it.
                return chain.proceed(builder.url(httpUrl).build())
            } else
                return chain.proceed(request)

        }
    }
}
