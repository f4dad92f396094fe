/*
 * Self-nesting level: each may hold a nullable child list and a mutable selection flag.
 */
package com.evnotro.htfapp.mvp

data class EduLevelListBean(val id:String,val name:String,val school:ArrayList<EduLevelListBean>? = ArrayList<EduLevelListBean>(),var selected:Boolean)
