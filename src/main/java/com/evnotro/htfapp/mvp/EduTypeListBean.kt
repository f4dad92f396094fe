/*
 * Typed entry whose school list holds EduLevelListBean levels, empty by default.
 */
package com.evnotro.htfapp.mvp

data class EduTypeListBean(val id:String,val name:String,val isfree:Int,val school:ArrayList<EduLevelListBean>? = ArrayList())
