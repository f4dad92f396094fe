/*
 * Holds nullable province, city and district strings for one area.
 */
package com.evnotro.htfapp.mvp

data class RegulateAreaBean(val province:String?,val city:String?,val district:String?)
