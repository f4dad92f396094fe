package com.qagc.lib_net.callback

/**
 * Called on the main thread with the response text. For the enveloped calls (post, get, delete,
 * upload) this is the JSON of the envelope's data; for postSimple and getSimple it is the whole body.
 */
fun interface ISuccess {
    /**
     * The caller gets JSON text, not a parsed object, and must decode it itself.
     */
    fun onSuccess(response: String)
}
