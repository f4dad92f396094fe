package com.qagc.lib_net.bean

/**
 * The server's answer envelope without its data: code 1 is success, any other code is a failure
 * described by msg. Every parameter has a default, so Gson can build it with the no-arg constructor.
 */
data class BaseBean(var code: Int = 0, var msg: String = "")
