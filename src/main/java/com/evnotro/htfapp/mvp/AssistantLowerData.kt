/*
 * Holds one page of AssistantLowerBean entries; data defaults to an empty list but may be null.
 */
package com.evnotro.htfapp.mvp

import java.util.ArrayList

data class AssistantLowerData(
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val last_page: Int,
    val data: ArrayList<AssistantLowerBean>? = ArrayList()
)
