/*
 * Groups five non-null strings, and as a data class it compares by value.
 */
package com.evnotro.htfapp.mvp

data class AgentBillSubmitBean(
    val realname: String,
    val mobile: String,
    val address: String,
    val address1: String,
    val cardsnum: String
)
