/*
 * Holds one nonce string; data-class equality compares that nonce alone.
 */
package com.evnotro.htfapp.mvp

data class VerifyStringBean(
    val nonce: String
)
