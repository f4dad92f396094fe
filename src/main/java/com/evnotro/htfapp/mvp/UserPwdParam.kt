/*
 * Wraps a single password string in an immutable data class.
 */
package com.evnotro.htfapp.mvp

data class UserPwdParam(val pwd: String)
