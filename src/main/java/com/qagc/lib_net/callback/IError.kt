package com.qagc.lib_net.callback

/**
 * Called on the main thread when a request fails: the envelope's code and msg when the server
 * refuses, the HTTP status when the server answers with an error status, or
 * [com.qagc.lib_net.RestClient.CODE_NETWORK] with the exception text when no answer arrives.
 */
fun interface IError {
    /**
     * Envelope code 1 means success, so a server refusal never arrives here with code 1.
     */
    fun onError(code: Int, msg: String)
}
