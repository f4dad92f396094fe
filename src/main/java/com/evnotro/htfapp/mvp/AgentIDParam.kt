/*
 * Pairs a nullable agent_id with a page value that is kept as a String.
 */
package com.evnotro.htfapp.mvp

data class AgentIDParam(
    val agent_id: String?,
    val page: String
)
