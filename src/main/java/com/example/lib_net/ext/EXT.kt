/*
 * Wraps RestClient's builder in ViewModel extension helpers that send a GET, POST, DELETE or file
 * upload and turn the text response into Gson-mapped objects. Each helper forwards the builder's
 * start and end hooks to beginRequest and finishRequest. A transport failure reaches error as a
 * BaseBean carrying the code and message, and upDataError is also called with the message, the
 * stringified parameters and the URL. Single-object helpers map the whole body to clazz, and a
 * mapping failure becomes an error callback with code 117. List helpers parse the body as a JSON
 * array and map each element, but on a parse failure they still call success with whatever items
 * were collected, so their error callback only reports transport failures.
 */
package com.example.lib_net.ext

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.qagc.lib_net.RestClient
import com.qagc.lib_net.app.AppGlobals
import com.qagc.lib_net.bean.BaseBean
import com.qagc.lib_net.callback.IRequest
import java.io.File
import java.util.WeakHashMap

/**
 * Sends params as a POST and maps the whole response body to one clazz instance. A body Gson
 * cannot map goes to error.
 */
fun <T> ViewModel.doPostRequest(
    url: String,
    clazz: Class<T>,
    params: WeakHashMap<String, Any>,
    success: (T) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    // No loader is set on this builder, unlike the GET, DELETE and raw-body list helpers, which
    // pass null explicitly.
    RestClient.builder()
        .url(url)
        .params(params)
        .onRequest(object : IRequest {
            // Both hooks only forward to the caller's lambdas, so any ordering against success and
            // error comes from RestClient.
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->
            successOrError(response, clazz, success, error)
        }
        .error { code, message ->
            error(BaseBean(code, message))
            // Concatenating with "" turns a null message into the text "null" instead of failing,
            // so upDataError always gets non-null strings; here error runs before upDataError.
            upDataError("" + message, "" + params, "" + url)
        }
        .build()
        .post()
}

/**
 * Posts paramsJson as a raw body; a non-null context is handed to the builder's loader. A parse
 * failure on the response goes to error.
 */
fun <T> ViewModel.doPostRequestBody(
    url: String, context: Context?,
    paramsJson: String,
    clazz: Class<T>,
    success: (T) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    // Parameters go out as one raw JSON string rather than a map, and context is passed to loader
    // even when it is null.
    RestClient.builder()
        .url(url)
        .raw(paramsJson)
        .loader(context)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->

            Log.e("1609", "doPostRequestBody: " + response)
            successOrError(response, clazz, success, error)
        }
        .error { code, message ->
            error(BaseBean(code, message))
            // upDataError receives the raw JSON string itself as the parameters.
            upDataError("" + message, "" + paramsJson, "" + url)
        }
        .build()
        .post()
}


/**
 * Same request and response handling as doPostRequestBody, log tag and text included, except that
 * the call is sent with postSimple instead of post.
 */
fun <T> ViewModel.doPostRequestBody2(
    url: String, context: Context?,
    paramsJson: String,
    clazz: Class<T>,
    success: (T) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    RestClient.builder()
        .url(url)
        .raw(paramsJson)
        .loader(context)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->

            Log.e("1609", "doPostRequestBody: " + response)
            successOrError(response, clazz, success, error)
        }
        .error { code, message ->
            error(BaseBean(code, message))
            upDataError("" + message, "" + paramsJson, "" + url)
        }
        .build()
        .postSimple()
}

/**
 * Maps response to one clazz instance for success; a body that Gson cannot map to clazz is
 * reported through error instead, as in doGetRequest.
 */
private fun <T> successOrError(response: String, clazz: Class<T>, success: (T) -> Unit, error: (BaseBean) -> Unit) {
    // try is used as an expression: the catch branch reports code 117 and returns from
    // successOrError, so success runs only when mapping finished.
    val data: T = try {
        // Gson returns null rather than throwing for an empty body, so success can receive null
        // even though T is not declared nullable.
        Gson().fromJson(response, clazz)
    } catch (e: Exception) {
        error(BaseBean(117, "没有数据"))
        return
    }
    // success sits outside the try, so an exception thrown by the caller's own callback propagates
    // instead of being reported as code 117, unlike doGetRequest.
    success(data)
}

/**
 * Thin wrapper that always logs at error level under the given tag.
 */
fun loge(tag: String, msg: String) {
    Log.e(tag, msg)
}

/**
 * GET with params; the loader is always given null. As in the other single-object helpers, a
 * mapping failure is turned into an error callback.
 */
fun <T> ViewModel.doGetRequest(
    url: String,
    clazz: Class<T>,
    params: WeakHashMap<String, Any>,
    success: (T) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    RestClient.builder()
        .url(url)
        .params(params)
        .loader(null)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->

            try {
                // Because success is called inside the try, an exception thrown by the caller's
                // callback is also caught and reported as code 117, after success has already
                // started.
                success(Gson().fromJson(response, clazz))

            } catch (e: Exception) {
                loge("1290739812739821", "" + e)
                error(BaseBean(117, "没有数据"))
            }
        }
        .error { code, message ->
            error(BaseBean(code, message))
            upDataError("" + message, "" + params, "" + url)
        }
        .build()
        .get()
}

/**
 * DELETE with params and no loader; a parse failure on the response goes to error.
 */
fun <T> ViewModel.doDeleteRequest(
    url: String,
    clazz: Class<T>,
    params: WeakHashMap<String, Any>,
    success: (T) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    // Same shape as doGetRequest but sent with delete, and mapping goes through successOrError, so
    // exceptions from the caller's success callback are not caught here.
    RestClient.builder()
        .url(url)
        .params(params)
        .loader(null)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->
            successOrError(response, clazz, success, error)
        }
        .error { code, message ->
            error(BaseBean(code, message))
            upDataError("" + message, "" + params, "" + url)
        }
        .build()
        .delete()
}

/**
 * Expects the body to be a top-level JSON array and hands success an ArrayList of clazz built
 * element by element.
 */
fun <T> ViewModel.doGetRequestList(
    url: String,
    clazz: Class<T>,
    params: WeakHashMap<String, Any>,
    success: (ArrayList<T>) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    RestClient.builder()
        .url(url)
        .params(params)
        .loader(null)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->
            Log.e("88882123123", "doGetRequestList: " + response)
            // A fresh list is made for each response; success receives this same instance in both
            // branches.
            var list: ArrayList<T> = ArrayList()
            list.clear()
            try {
                // Throws if the body is not valid JSON or its root is not an array; for a body
                // such as {"a":1} the catch below passes an empty list to success and error is not
                // called.
                val asJsonArray: JsonArray = JsonParser().parse(response).asJsonArray
                val gson = Gson()
                Log.e("8888212312366", "doGetRequestList: 111")
                for (element in asJsonArray) {
                    Log.e("8888212312366", "doGetRequestList: 222")
                    // Each element is mapped on its own, so for [x, y, z] where z cannot be mapped
                    // to clazz, success receives [x, y] from the catch branch.
                    list.add(gson.fromJson(element, clazz))
                }
                Log.e("8888212312366", "doGetRequestList: 333")
                success(list)
            } catch (e: Exception) {
                Log.e("8888212312366", "doGetRequestList: 666" + e)
                // Parse failures are logged and then treated as success with the items collected
                // so far.
                success(list)
            }
        }
        .error { code, message ->
            upDataError("" + message, "" + params, "" + url)
            // In this helper and in doGetRequestList2, error is called only after upDataError, the
            // reverse of the other helpers.
            error(BaseBean(code, message))
        }
        .build()
        .get()
}

/**
 * POST counterpart of doGetRequestList: paramsJson goes out as a raw body with loader set to null,
 * and the response is parsed as a JSON array with the same partial-list result on failure; its
 * logs reuse the doPostRequestBody and doGetRequestList tags and text.
 */
fun <T> ViewModel.doPostRequestBodyList(
    url: String,
    clazz: Class<T>,
    paramsJson: String,
    success: (ArrayList<T>) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    RestClient.builder()
        .url(url)
        .raw(paramsJson)
        .loader(null)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->
            Log.e("1609", "doPostRequestBody: " + response)

            var list: ArrayList<T> = ArrayList()
            list.clear()
            try {
                val asJsonArray: JsonArray = JsonParser().parse(response).asJsonArray
                val gson = Gson()
                Log.e("8888212312366", "doGetRequestList: 111")
                for (element in asJsonArray) {
                    Log.e("8888212312366", "doGetRequestList: 222")
                    list.add(gson.fromJson(element, clazz))
                }
                Log.e("8888212312366", "doGetRequestList: 333")
                success(list)
            } catch (e: Exception) {
                Log.e("8888212312366", "doGetRequestList: 666" + e)
                success(list)
            }
        }
        .error { code, message ->
            error(BaseBean(code, message))
            upDataError("" + message, "" + paramsJson, "" + url)
        }
        .build()
        .post()
}

/**
 * Form-style POST with a params map and no loader call, returning a list; parsing matches
 * doGetRequestList without the logging.
 */
fun <T> ViewModel.doPostRequestList(
    url: String,
    clazz: Class<T>,
    params: WeakHashMap<String, Any>,
    success: (ArrayList<T>) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    RestClient.builder()
        .url(url)
        .params(params)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->
            var list: ArrayList<T> = ArrayList()
            list.clear()
            try {
                val asJsonArray: JsonArray = JsonParser().parse(response).asJsonArray
                val gson = Gson()
                for (element in asJsonArray) {
                    list.add(gson.fromJson(element, clazz))
                }
                success(list)
            } catch (e: Exception) {
                // A body that is not a JSON array, or an element Gson cannot map, still ends in
                // success, carrying the elements mapped before the failure.
                success(list)
            }
        }
        .error { code, message ->
            error(BaseBean(code, message))
            upDataError("" + message, "" + params, "" + url)
        }
        .build()
        .post()
}


/**
 * Sends one file through upload and parses the reply as a JSON array of clazz; no loader is set
 * and no params map is sent.
 */
fun <T> ViewModel.doPostUploadFilesRequest(
    url: String,
    clazz: Class<T>,
    file: File,
    success: (ArrayList<T>) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    RestClient.builder()
        .url(url)
        .file(file)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->
            var list: ArrayList<T> = ArrayList()
            list.clear()
            try {
                val asJsonArray: JsonArray = JsonParser().parse(response).asJsonArray
                val gson = Gson()
                for (element in asJsonArray) {
                    list.add(gson.fromJson(element, clazz))
                }
                success(list)
            } catch (e: Exception) {
                // As in the other list helpers, a reply that is not an array yields an empty list
                // in success rather than an error.
                success(list)
            }
        }
        .error { code, message ->
            error(BaseBean(code, message))
            // An upload has no parameter string, so a fixed label is passed to upDataError in
            // place of params.
            upDataError("" + message, "文件上传", "" + url)
        }
        .build()
        .upload()
}


/**
 * Identical to doGetRequestList, logging included, except that the request is sent with getSimple
 * instead of get.
 */
fun <T> ViewModel.doGetRequestList2(
    url: String,
    clazz: Class<T>,
    params: WeakHashMap<String, Any>,
    success: (ArrayList<T>) -> Unit = {},
    error: ((bean: BaseBean) -> Unit) = {},
    beginRequest: (() -> Unit) = {},
    finishRequest: () -> Unit = {}
) {
    RestClient.builder()
        .url(url)
        .params(params)
        .loader(null)
        .onRequest(object : IRequest {
            override fun onRequestStart() {
                beginRequest()
            }

            override fun onRequestEnd() {
                finishRequest()
            }
        })
        .success { response ->
            Log.e("88882123123", "doGetRequestList: " + response)
            var list: ArrayList<T> = ArrayList()
            list.clear()
            try {
                val asJsonArray: JsonArray = JsonParser().parse(response).asJsonArray
                val gson = Gson()
                Log.e("8888212312366", "doGetRequestList: 111")
                for (element in asJsonArray) {
                    Log.e("8888212312366", "doGetRequestList: 222")
                    list.add(gson.fromJson(element, clazz))
                }
                Log.e("8888212312366", "doGetRequestList: 333")
                success(list)
            } catch (e: Exception) {
                Log.e("8888212312366", "doGetRequestList: 666" + e)
                success(list)
            }
        }
        .error { code, message ->
            upDataError("" + message, "" + params, "" + url)
            error(BaseBean(code, message))
        }
        .build()
        .getSimple()
}

/**
 * Uses the application from AppGlobals as context, so no Activity is needed; like any Toast it
 * must be called from a thread with a Looper, normally the main thread.
 */
fun ViewModel.toast(msg: String) {
    Toast.makeText(AppGlobals.getApplication(), msg, Toast.LENGTH_SHORT).apply {
        // Centres the toast on screen with no offset instead of the default bottom position.
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

/**
 *
 * @param errorMessage    错误信息
 * @param params          参数
 * @param interfaceAddress  接口地址
 */
fun upDataError(
    errorMessage: String,
    params: String,
    interfaceAddress: String
) {
    if (errorMessage.contains("签名错误")) {
        return
    }
}
