/*
 * Wraps one immutable im_id string; data class equality compares only that value.
 */
package com.evnotro.htfapp.mvp

data class UpdateSingleParam(
    val im_id: String
)
