/*
 * Pairs a count with a nullable list that defaults to empty when the argument is omitted.
 */
package com.evnotro.htfapp.mvp

data class MessageNewBean (val count: Int, val message: ArrayList<MessageBean>? = ArrayList<MessageBean>())
