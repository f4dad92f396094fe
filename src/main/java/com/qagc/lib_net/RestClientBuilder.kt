package com.qagc.lib_net

import android.content.Context
import com.qagc.lib_net.callback.IError
import com.qagc.lib_net.callback.IRequest
import com.qagc.lib_net.callback.ISuccess
import java.io.File
import java.util.WeakHashMap

/**
 * Collects one request's settings for [RestClient]; every setter returns this builder.
 */
class RestClientBuilder internal constructor() {
    /**
     * Only url has a default; every other setting stays null until its setter is called, and build
     * passes those nulls on as they are.
     */
    private var url: String = ""
    /**
     * The map is kept as given, not copied, so changes made to it before build reach the request.
     */
    private var params: WeakHashMap<String, Any>? = null
    private var raw: String? = null
    private var file: File? = null
    private var context: Context? = null
    private var request: IRequest? = null
    private var success: ISuccess? = null
    private var error: IError? = null

    /**
     * A path such as "/api/Htfapi/ad/" is resolved against the base URL's scheme, host and port;
     * a relative path against the whole base URL; a full http(s) URL is used as it is.
     */
    fun url(url: String) = apply { this.url = url }

    /**
     * Query parameters for get and delete, form fields for post.
     */
    fun params(params: WeakHashMap<String, Any>) = apply { this.params = params }

    /**
     * A JSON text sent as the body of post and postSimple, in place of the form fields.
     */
    fun raw(raw: String) = apply { this.raw = raw }

    /**
     * Shows a loading dialog while the request runs when this is an activity; null shows none.
     */
    fun loader(context: Context?) = apply { this.context = context }

    /**
     * Each callback setter replaces any earlier one, so a request has at most one listener of each
     * kind.
     */
    fun onRequest(request: IRequest) = apply { this.request = request }

    fun success(success: ISuccess) = apply { this.success = success }

    fun error(error: IError) = apply { this.error = error }

    /**
     * The file sent by upload.
     */
    fun file(file: File) = apply { this.file = file }

    /**
     * Each call makes a new RestClient from the current settings, so one builder can be changed
     * and built again.
     */
    fun build(): RestClient = RestClient(url, params, raw, file, context, request, success, error)
}
