package com.qagc.lib_net

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnotro.htfapp.retrofit.BaseSubscriber
import com.evnotro.htfapp.retrofit.support.ApiConstants
import com.evnotro.htfapp.utils.ToolsUtil
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.qagc.lib_net.app.AppGlobals
import com.qagc.lib_net.callback.IError
import com.qagc.lib_net.callback.IRequest
import com.qagc.lib_net.callback.ISuccess
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.URLConnection
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * One request to the app's server, built with [builder]. The server is the one Retrofit uses
 * ([ApiConstants.baseUrl], system property htfapp.baseUrl), and every request carries the header
 * membertoken of the logged-in user, as the Retrofit calls do.
 *
 * post, get, delete and upload read the server's envelope {"code":1,"msg":"...","data":...}:
 * code 1 hands the JSON of data to success, any other code goes to error with code and msg (402,
 * "log in again", is also broadcast locally as "needLogin" and ends in [BaseSubscriber.toRelogin]).
 * A body that is no such envelope is handed to success as it is. postSimple and getSimple hand the
 * whole body to success without reading it. A failed HTTP status or a request that gets no answer
 * goes to error.
 * Callbacks run on the main thread.
 */
class RestClient internal constructor(
    private val url: String,
    private val params: WeakHashMap<String, Any>?,
    private val raw: String?,
    private val file: File?,
    private val context: Context?,
    private val request: IRequest?,
    private val success: ISuccess?,
    private val error: IError?
) {

    companion object {
        /** Error code for a request that got no answer (no connection, timeout, refused) or could not be built. */
        const val CODE_NETWORK = -1

        /** The envelope code of a success. */
        const val CODE_SUCCESS = 1

        /** The envelope code asking the user to log in again. */
        const val CODE_NEED_LOGIN = 402

        /**
         * Used only for a raw body, which is sent as JSON.
         */
        private val JSON = "application/json; charset=utf-8".toMediaType()

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * One client serves every request, so connections and threads are shared.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        @JvmStatic
        fun builder(): RestClientBuilder = RestClientBuilder()
    }

    private var loaderDialog: Dialog? = null

    fun post() {
        // post sends params in the body; get and delete send them in the query.
        send(true) { Request.Builder().url(queryUrl(false)).post(body()) }
    }

    fun postSimple() {
        send(false) { Request.Builder().url(queryUrl(false)).post(body()) }
    }

    fun get() {
        send(true) { Request.Builder().url(queryUrl(true)).get() }
    }

    fun getSimple() {
        send(false) { Request.Builder().url(queryUrl(true)).get() }
    }

    fun delete() {
        send(true) { Request.Builder().url(queryUrl(true)).delete() }
    }

    /**
     * Sends the builder's file as the multipart field "file".
     */
    fun upload() {
        // Multipart: the file part comes first, then each param as a text part.
        send(true) { Request.Builder().url(queryUrl(false)).post(uploadBody()) }
    }

    private fun uploadBody(): RequestBody {
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        val f = file
        if (f != null) {
            val type = (URLConnection.guessContentTypeFromName(f.name) ?: "application/octet-stream").toMediaType()
            multipart.addFormDataPart("file", f.name, f.asRequestBody(type))
        }
        params?.forEach { (key, value) -> if (key != null && value != null) multipart.addFormDataPart(key, value.toString()) }
        // MultipartBody.Builder throws when built with no parts, so an empty form is sent instead.
        return if (f == null && params.isNullOrEmpty()) FormBody.Builder().build() else multipart.build()
    }

    private fun resolvedUrl(): HttpUrl {
        val base = ApiConstants.baseUrl.toHttpUrl()
        // A url starting with "/" replaces the base's path. Otherwise it is resolved after the
        // base's last "/". A full url is used as it is.
        return base.resolve(url) ?: throw IllegalArgumentException("bad url: $url")
    }

    private fun queryUrl(withParams: Boolean): HttpUrl {
        val resolved = resolvedUrl()
        // Query parameters already in the url stay; params are added after them.
        if (!withParams || params.isNullOrEmpty()) {
            return resolved
        }
        val builder = resolved.newBuilder()
        params.forEach { (key, value) -> if (key != null && value != null) builder.addQueryParameter(key, value.toString()) }
        return builder.build()
    }

    private fun body(): RequestBody {
        // A raw body wins, and params are then not sent at all.
        if (raw != null) {
            return raw.toRequestBody(JSON)
        }
        val form = FormBody.Builder()
        params?.forEach { (key, value) -> if (key != null && value != null) form.add(key, value.toString()) }
        return form.build()
    }

    /**
     * A request that cannot be built (such as a malformed url) goes to error like a failed one.
     */
    private fun send(enveloped: Boolean, build: () -> Request.Builder) {
        // Start and loader come before the build, so a build failure still passes through finish
        // and closes both.
        request?.onRequestStart()
        showLoader()
        val httpRequest = try {
            val builder = build()
            // The token is read per request, so a new login applies to the next call.
            val token = ToolsUtil.getInstance().membertoken
            if (!token.isNullOrEmpty()) {
                builder.header("membertoken", token)
            }
            builder.build()
        } catch (e: Exception) {
            finish { error?.onError(CODE_NETWORK, e.message ?: e.toString()) }
            return
        }
        client.newCall(httpRequest).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish { error?.onError(CODE_NETWORK, e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // This runs on an OkHttp thread; use closes the response even when reading fails.
                val text = try {
                    response.use { it.body?.string() ?: "" }
                } catch (e: IOException) {
                    finish { error?.onError(CODE_NETWORK, e.message ?: e.toString()) }
                    return
                }
                if (!response.isSuccessful) {
                    // A failed status reports the HTTP code, not an envelope code. The message is
                    // the envelope's msg if there is one, else the reason phrase, else e.g. "HTTP
                    // 500".
                    val msg = envelopeMsg(text) ?: response.message.ifEmpty { "HTTP ${response.code}" }
                    finish { error?.onError(response.code, msg) }
                    return
                }
                if (!enveloped) {
                    finish { success?.onSuccess(text) }
                    return
                }
                deliverEnvelope(text)
            }
        })
    }

    private fun deliverEnvelope(text: String) {
        val envelope = parseObject(text)
        val codeElement = envelope?.get("code")
        // A body that is not an object with a code is passed on raw.
        if (envelope == null || codeElement == null || codeElement.isJsonNull) {
            finish { success?.onSuccess(text) }
            return
        }
        val code = try {
            // asInt also reads a string code such as "1". A code it cannot read passes the raw
            // body on.
            codeElement.asInt
        } catch (e: Exception) {
            finish { success?.onSuccess(text) }
            return
        }
        if (code == CODE_SUCCESS) {
            val data: JsonElement = envelope.get("data") ?: JsonNull.INSTANCE
            // data is handed over as JSON text. A string "ok" arrives with its quotes, as
            // "\"ok\"". A missing or null data arrives as "".
            finish { success?.onSuccess(if (data.isJsonNull) "" else data.toString()) }
        } else {
            val msg = envelopeMsg(text) ?: ""
            finish {
                // The broadcast and relogin happen before the error callback.
                if (code == CODE_NEED_LOGIN) {
                    LocalBroadcastManager.getInstance(AppGlobals.getApplication())
                        .sendBroadcast(Intent("needLogin"))
                    BaseSubscriber.toRelogin()
                }
                error?.onError(code, msg)
            }
        }
    }

    private fun parseObject(text: String): JsonObject? = try {
        val element = JsonParser.parseString(text)
        if (element.isJsonObject) element.asJsonObject else null
    } catch (e: Exception) {
        null
    }

    private fun envelopeMsg(text: String): String? {
        val msg = parseObject(text)?.get("msg") ?: return null
        return if (msg.isJsonPrimitive) msg.asString else if (msg.isJsonNull) null else msg.toString()
    }

    /**
     * On the main thread: closes the loader, ends the request, then delivers the result.
     */
    private fun finish(result: () -> Unit) {
        // showLoader posts to the same looper first, so its dialog is already set when this
        // dismisses it.
        mainHandler.post {
            dismissLoader()
            request?.onRequestEnd()
            result()
        }
    }

    /**
     * The loader is a dialog, so it is shown only for an activity's context.
     */
    private fun showLoader() {
        val activity = context as? Activity ?: return
        mainHandler.post {
            // No loader is shown for an activity that is already closing.
            if (activity.isFinishing || activity.isDestroyed) {
                return@post
            }
            val dialog = Dialog(activity)
            dialog.setContentView(ProgressBar(activity))
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loaderDialog = dialog
            dialog.show()
        }
    }

    private fun dismissLoader() {
        val dialog = loaderDialog ?: return
        loaderDialog = null
        val activity = context as? Activity
        // A dialog of a destroyed activity is only dropped, not dismissed.
        if (dialog.isShowing && activity != null && !activity.isDestroyed) {
            dialog.dismiss()
        }
    }
}
