package com.evnotro.htfapp.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.bumptech.glide.Glide
import com.evnotro.htfapp.listener.UploadImageSubListener
import com.evnotro.htfapp.retrofit.support.ApiConstants
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Picking pictures from the album and uploading them. An upload sends the file's bytes as the body
 * of POST {host}/upload on the app's server (host: scheme, host and port of ApiConstants.baseUrl),
 * which answers {"code":1,"msg":"ok","data":"<url of the stored picture>"}.
 * (Kotlin, because javac cannot pick PictureSelector's forResult(int) overload without the
 * androidx.activity result classes, which the pinned androidx.activity 1.0.0 lacks.)
 */
class OssUtil {
    /**
     * OkHttp runs enqueue callbacks on its own threads, so every listener call is posted through
     * this handler to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The storage client handed back to startUploadImg, with the app's server as its endpoint.
     * Nothing is signed with it: startUploadImg posts to the server's /upload, which checks the
     * user's membertoken instead.
     */
    fun getOSSToken(context: Context): OSS {
        val credentialProvider = object : OSSCustomSignerCredentialProvider() {
            override fun signContent(content: String?): String = ""
        }
        // applicationContext keeps the client from holding on to an activity.
        return OSSClient(context.applicationContext, host().toString(), credentialProvider, ClientConfiguration())
    }

    /**
     * Opens the album to pick up to maxCount pictures; they come back in onActivityResult for
     * requestCode (PictureSelector.obtainSelectorList), each with a compressed copy in
     * getCompressPath().
     */
    fun openImgAblum(activity: Activity, maxCount: Int, requestCode: Int) {
        // Zero or a negative maxCount opens nothing, so no result ever arrives for requestCode.
        if (maxCount <= 0) {
            return
        }
        // A maxCount of 1 gives single selection; anything larger allows multiple.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(imageEngine)
            .setCompressEngine(compressEngine)
            .setSelectionMode(if (maxCount > 1) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(maxCount)
            .forResult(requestCode)
    }

    /**
     * Uploads the picture at localPath. The listener is called on the main thread: onUploadOk with
     * the picture's url, or onUploadFailure.
     *
     * @param endWith the file extension, e.g. "jpg", which gives the content type
     * @param folder  the kind of upload, e.g. "feedback" (logged)
     */
    fun startUploadImg(oss: OSS?, endWith: String?, localPath: String?, folder: String?, listener: UploadImageSubListener) {
        // A null or empty path, a directory or a missing file fails through the listener, still on
        // the main thread, and sends no request.
        val file = if (localPath.isNullOrEmpty()) null else File(localPath)
        if (file == null || !file.isFile) {
            Logger.loge("upload", "no file: $localPath")
            fail(listener)
            return
        }
        // resolve("/upload") replaces any path in baseUrl. A base ending "/api/" still posts to
        // {host}/upload. The file is streamed as the body, not read into memory first.
        val builder = Request.Builder()
            .url(host().resolve("/upload")!!)
            .post(file.asRequestBody(contentType(endWith).toMediaType()))
        // With no logged-in user the token is empty, and the request goes out without the
        // membertoken header.
        val token = ToolsUtil.getInstance().membertoken
        if (!token.isNullOrEmpty()) {
            builder.header("membertoken", token)
        }
        Logger.loge("upload", "$folder: $localPath")
        // enqueue returns at once. Each call ends in exactly one posted onUploadOk or
        // onUploadFailure.
        client.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.loge("upload", "failed: $e")
                fail(listener)
            }

            override fun onResponse(call: Call, response: Response) {
                var url: String? = null
                try {
                    // use closes the response even when parsing throws.
                    response.use {
                        // A missing body is treated as empty text, which cannot parse to an object
                        // and so ends as a failure.
                        val body = it.body?.string() ?: ""
                        // Non-2xx answers are not parsed and count as failure.
                        if (it.isSuccessful) {
                            val json = JsonParser.parseString(body).asJsonObject
                            val data = json.get("data")
                            // Only code 1 with a primitive data is accepted. Numeric data is taken
                            // as its text; null, object or array data fails.
                            if (json.has("code") && json.get("code").asInt == 1 && data != null && data.isJsonPrimitive) {
                                url = data.asString
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON, a non-object body or a non-numeric code ends up here and is
                    // reported as a failure.
                    Logger.loge("upload", "bad answer: $e")
                }
                // Copied to a val because url is captured in a lambda, and only a val keeps the
                // non-null smart cast inside the posted lambda.
                val imgUrl = url
                // An empty url string is reported as a failure too.
                if (imgUrl.isNullOrEmpty()) {
                    fail(listener)
                } else {
                    mainHandler.post { listener.onUploadOk(imgUrl) }
                }
            }
        })
    }

    private fun fail(listener: UploadImageSubListener) {
        mainHandler.post { listener.onUploadFailure() }
    }

    private companion object {
        /**
         * One client shared by all uploads, so its connection pool is reused. The 60 s write
         * timeout leaves room for large pictures on slow links.
         */
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        /**
         * resolve("/") drops baseUrl's path and query. A base ending "/api/v1/" gives just scheme,
         * host and port with "/". The !! relies on "/" always resolving.
         */
        fun host(): HttpUrl = ApiConstants.baseUrl.toHttpUrl().resolve("/")!!

        /**
         * Lower-casing lets "JPG" match. Unknown or null extensions upload as
         * application/octet-stream.
         */
        fun contentType(endWith: String?): String = when (endWith?.lowercase()) {
            "png" -> "image/png"
            "gif" -> "image/gif"
            "webp" -> "image/webp"
            "jpg", "jpeg" -> "image/jpeg"
            else -> "application/octet-stream"
        }

        /**
         * Pictures in the album grid and previews, loaded with Glide.
         */
        val imageEngine = object : ImageEngine {
            override fun loadImage(context: Context, url: String?, imageView: ImageView) {
                Glide.with(context).load(url).into(imageView)
            }

            override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
                // override caps the decode at the size PictureSelector asks for, rather than the
                // view's size.
                Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
            }

            override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
                Glide.with(context).load(url).centerCrop().into(imageView)
            }

            override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
                Glide.with(context).load(url).centerCrop().into(imageView)
            }

            override fun pauseRequests(context: Context) {
                Glide.with(context).pauseRequests()
            }

            override fun resumeRequests(context: Context) {
                Glide.with(context).resumeRequests()
            }
        }

        /**
         * Compression of the picked pictures, off the main thread: each is decoded at most about
         * 1280 px on its longer side and saved as a JPEG (quality 80) in the cache; the copy's path
         * becomes the picture's compressPath. A picture that cannot be read keeps none.
         */
        val compressEngine = CompressFileEngine { context, source, call: OnKeyValueResultCallbackListener ->
            val handler = Handler(Looper.getMainLooper())
            // Each call starts a new thread that compresses pictures one at a time. Each result is
            // posted to the main thread as soon as it is ready.
            Thread {
                for (uri in source) {
                    // PictureSelector matches results by the picture's path: the uri text for
                    // content uris, the file path for file uris.
                    val key = if (uri.scheme == "file") uri.path else uri.toString()
                    val result = compress(context, uri)
                    // A null result is still reported, so every source uri gets exactly one
                    // callback.
                    handler.post { call.onCallback(key, result) }
                }
            }.start()
        }

        fun compress(context: Context, uri: Uri): String? = try {
            // This first pass reads only the dimensions and allocates no pixels.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            // Unreadable or non-image input leaves the dimensions at -1 or 0, which gives null.
            val longer = maxOf(bounds.outWidth, bounds.outHeight)
            if (longer <= 0) {
                null
            } else {
                val options = BitmapFactory.Options()
                options.inSampleSize = 1
                // The size doubles while the halved side still reaches 1280. For 5000 px, 5000/2 =
                // 2500 gives 2, and 5000/4 = 1250 stops, so about 2500 px is decoded. Anything
                // under 2560 px decodes at full size.
                while (longer / (options.inSampleSize * 2) >= 1280) {
                    options.inSampleSize *= 2
                }
                // A second stream is needed because the bounds pass consumed the first.
                val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                if (bitmap == null) {
                    null
                } else {
                    val dir = File(context.cacheDir, "compress")
                    dir.mkdirs()
                    // The uri hash after the millisecond time keeps names apart when several
                    // pictures finish in the same millisecond.
                    val out = File(dir, "${System.currentTimeMillis()}_${Math.abs(uri.toString().hashCode())}.jpg")
                    // Always JPEG at quality 80, whatever the source format, matching the .jpg
                    // name.
                    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    // Recycled after writing, so the pixels are freed now rather than at garbage
                    // collection.
                    bitmap.recycle()
                    out.absolutePath
                }
            }
        } catch (e: Exception) {
            // Any error, such as a missing permission, an unreadable uri or a full disk, is logged
            // and gives null, and the loop moves on to the next picture.
            Logger.loge("compress", "$uri: $e")
            null
        }
    }
}
