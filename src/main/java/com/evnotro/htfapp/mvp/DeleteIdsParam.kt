/*
 * Wraps one string of ids in a data class.
 */
package com.evnotro.htfapp.mvp

data class DeleteIdsParam(val ids:String)
