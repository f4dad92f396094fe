/*
 * Carries only a page value, which is held as a String rather than a number.
 */
package com.evnotro.htfapp.mvp

data class AgentReqBean(
    val page: String
)
