/*
 * Holds a single access_token string, read-only and never null.
 */
package com.evnotro.htfapp.mvp

data class BaiduTokenBean(val access_token: String)
