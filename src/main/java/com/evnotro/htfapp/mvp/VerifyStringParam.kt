/*
 * Bundles mobile, nonce, an Int sj and a signature, all immutable.
 */
package com.evnotro.htfapp.mvp

data class VerifyStringParam(val mobile: String, val nonce: String, val sj: Int, val signature: String)
