package com.evnotro.htfapp.retrofit.exception

import java.io.IOException

/**
 * 这里主要用于处理onFailure的情况
 */
data class ApiException(var msg: String) : IOException()
