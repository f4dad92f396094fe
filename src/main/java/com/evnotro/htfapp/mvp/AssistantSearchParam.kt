/*
 * Pairs a type string with a card number as one immutable value.
 */
package com.evnotro.htfapp.mvp

data class AssistantSearchParam(val type: String, val cardnum: String)
