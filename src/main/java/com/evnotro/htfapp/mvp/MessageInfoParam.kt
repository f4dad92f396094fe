/*
 * Wraps one message_id string; being a data class, it gets value equality and copy.
 */
package com.evnotro.htfapp.mvp

data class MessageInfoParam(val message_id:String)
