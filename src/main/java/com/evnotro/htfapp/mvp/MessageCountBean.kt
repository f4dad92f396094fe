/*
 * Carries a single Int count with value-based equals and copy.
 */
package com.evnotro.htfapp.mvp

data class MessageCountBean(val count: Int)
