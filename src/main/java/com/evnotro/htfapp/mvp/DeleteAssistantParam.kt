/*
 * Immutable single-field holder carrying only a non-null dagent_id string.
 */
package com.evnotro.htfapp.mvp

data class DeleteAssistantParam(
        val dagent_id: String
)
