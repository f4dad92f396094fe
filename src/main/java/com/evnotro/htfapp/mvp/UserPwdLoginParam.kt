/*
 * Carries a mobile and password pair as one immutable value.
 */
package com.evnotro.htfapp.mvp

data class UserPwdLoginParam(val mobile: String, val pwd: String)
