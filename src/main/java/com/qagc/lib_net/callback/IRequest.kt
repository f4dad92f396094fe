package com.qagc.lib_net.callback

/**
 * Told when a request starts (on the calling thread, before it is sent) and when it ends (on the
 * main thread, before the success or error callback).
 */
interface IRequest {
    /**
     * Runs on the thread that started the request, which need not be the main thread.
     */
    fun onRequestStart()

    fun onRequestEnd()
}
