/*
 * Wraps one non-null ids string; no format is checked here.
 */
package com.evnotro.htfapp.mvp

data class RecycleCardsParam(val ids:String)
