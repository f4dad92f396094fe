/*
 * Immutable single-field holder carrying only a non-null pagent_id string.
 */
package com.evnotro.htfapp.mvp

data class DeleteAssistantTeacher(
        val pagent_id : String
)
