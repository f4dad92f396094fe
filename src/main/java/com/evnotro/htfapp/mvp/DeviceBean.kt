/*
 * Pairs a name with an integer count in an immutable data class.
 */
package com.evnotro.htfapp.mvp

data class DeviceBean(val count:Int,val name:String)
