/*
 * Wraps a single mobile string in an immutable data class.
 */
package com.evnotro.htfapp.mvp

data class VerifyCodeParam(val mobile: String)
