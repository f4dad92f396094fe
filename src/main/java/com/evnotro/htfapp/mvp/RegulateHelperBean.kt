/*
 * Groups integer card counts, an optional area and a list of area entries.
 */
package com.evnotro.htfapp.mvp

/**
 * arealist defaults to an empty list when omitted but may be null.
 */
data class RegulateHelperBean(val fstcardnum:Int,val inccardnum:Int,
                              val area:String?,val areacardnum:Int,
                              val activecardnum:Int,val othercardnum:Int,
                              val arealist:ArrayList<RegulateAreaBean>? = ArrayList())
