/*
 * Describes a region that nests child regions of its own type in districts.
 */
package com.evnotro.htfapp.mvp

data class Province(val id:String,val name:String?,val level:String?,val pid:String?,
                    val adcode: String?,val districts:ArrayList<Province>? = ArrayList())
