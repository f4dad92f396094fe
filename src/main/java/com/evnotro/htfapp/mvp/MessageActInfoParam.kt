/*
 * Wraps one notice_id string; being a data class, it gets value equality and copy.
 */
package com.evnotro.htfapp.mvp

data class MessageActInfoParam(val notice_id:String)
