/*
 * A Serializable record of Strings and Ints, so it can pass through Java object streams.
 */
package com.evnotro.htfapp.mvp

import java.io.Serializable

/**
 * isoa, isagent, sum_watch_time, sum_watch_day and total_watch_time are var; every other field is
 * fixed after construction.
 */
data class MineInfoBean(val id: String
                        ,val avatar: String,val nickname:String
                        ,val stu_no: String,val mobile: String,  val status: Int
                        ,var isoa: Int, var isagent: Int
                        , val area:String ,val proxyid: String ,var sum_watch_time:Int  ,var sum_watch_day:Int  ,var total_watch_time:Int
        ):Serializable
