/*
 * A message record whose add_time, isread and type are all non-null Ints.
 */
package com.evnotro.htfapp.mvp

data class MessageItemBean(val id:String,val add_time:Int,val content:String,val isread:Int,val type:Int)
