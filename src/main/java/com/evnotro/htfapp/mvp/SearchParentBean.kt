package com.evnotro.htfapp.mvp

/**
 * user_list defaults to an empty list but is nullable, so callers must still handle null.
 */
data class SearchParentBean(
    val face_token: String,
    val user_list: ArrayList<SearchFaceBean>? = ArrayList()
)
