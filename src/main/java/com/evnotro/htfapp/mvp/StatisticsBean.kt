package com.evnotro.htfapp.mvp

//学生总数,机构学生数,今天考勤次数,昨日考勤次数,本月考勤次数,上月考勤次数,添加微信数,代理boss,代理人数
data class StatisticsBean(
    val scount:Int,
    val jcount:Int,
    val todaycount:Int,
    val yestercount:Int,
    val monthcount:Int,
    val lastmonthcount:Int,
    val addwxcount:Int,
    val agentboss:Int,
    val agentcount:Int,
    val area:ArrayList<AreaBean>?=ArrayList(),
    val gender:ArrayList<GenderBean>?=ArrayList(),
    val device:ArrayList<DeviceBean>?=ArrayList()
)
