/*
 * Wraps a single string of ids in an immutable value holder.
 */
package com.evnotro.htfapp.mvp

data class CollectDeleteParam(
    val ids: String
)
