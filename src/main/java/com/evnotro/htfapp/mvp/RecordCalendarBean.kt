/*
 * Holds one day string plus the integer fields ism and isrecord.
 */
package com.evnotro.htfapp.mvp

data class RecordCalendarBean(val day:String,val ism:Int,val isrecord:Int)
