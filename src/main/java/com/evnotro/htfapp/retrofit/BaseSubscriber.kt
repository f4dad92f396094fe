/*
 * Checks each RxJava response by serializing it with Gson and reading its "code" field. Code 1
 * goes to onSuccess. Any other code goes to onFailure, and 402 also shows the message and sends
 * the user back to login through toRelogin. Stream errors go either to the view's error display
 * (when msg is set) or to onFailure with code 0. When the view is null, onNext and onError do
 * nothing beyond printing the stack trace.
 */
package com.evnotro.htfapp.retrofit

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.evnotro.htfapp.BaseApplication
import com.evnotro.htfapp.activity.LoginActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.evnotro.htfapp.mvp.BaseContract
import com.evnotro.htfapp.retrofit.exception.ApiException
import com.evnotro.htfapp.utils.ToolsUtil
import io.reactivex.subscribers.ResourceSubscriber
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * 封装Retrofit2
 * 封装onNext方法为三个：
 * 一个公用的onSuccess，一个公用的onError，一个自己调用的onFailure
 * note：在同一个界面，既有“刷新”又有“加载更多”时，刷新的msg赋值，加载更多的msg不赋值
 */
abstract class BaseSubscriber<T>(view: BaseContract.BaseView?) : ResourceSubscriber<T>() {

    /**
     * When non-empty, onError shows this text through the view instead of calling onFailure.
     */
    private var msg: String? = null

    private val view: BaseContract.BaseView? = view

    constructor(view: BaseContract.BaseView?, msg: String?) : this(view) {
        this.msg = msg
    }

    override fun onStart() {
        super.onStart()
    }

    private var hasNext = false

    /**
     * A response whose JSON has no "code" only switches the view to its main state and reaches
     * neither callback.
     */
    override fun onNext(response: T) {
        view?.let {
            it.stateMain()
            // The Gson round trip lets any response type be inspected without a common base class,
            // but the result must be a JSON object for asJsonObject.
            val json = Gson().toJson(response)
            val jsonobj = JsonParser().parse(json).asJsonObject
            if (jsonobj.has("code")) {
                if (jsonobj["code"].asInt == 1) {
                    onSuccess(response)
                } else {
                    val code = jsonobj["code"].asInt
                    // Gson leaves a null msg out of the JSON, so an absent msg is an empty message.
                    val msg = jsonobj["msg"]?.asString ?: ""
                    // onFailure runs before the 402 handling, so a subclass sees the code before
                    // navigation to login starts.
                    onFailure(code, msg)
                    if (jsonobj["code"].asInt == 402)
                    {//再次登录
                        ToastUtils.showLong(msg)
                        toRelogin()
                    }
                }
            }
        }
    }

    abstract fun onSuccess(data: T)

    override fun onError(e: Throwable) {
        e.printStackTrace()
        view?.let {
            // 设置了msg时直接交给界面显示错误
            if (!msg.isNullOrEmpty()) {
                it.showErrorMsg(0, msg!!)
            } else {
                // The first matching branch wins, so retrofit2.HttpException is checked before the
                // rxjava2 adapter's type; a 500 gives "500 服务器端异常!!!".
                when(e){
                    is ApiException -> {
                        onFailure(0, e.msg)
                    }
                    is SocketTimeoutException -> onFailure(0, "服务器响应超时")
                    is HttpException -> {
                        onFailure(0, e.code().toString() + " 服务器端异常!!!")
                    }
                    is retrofit2.adapter.rxjava2.HttpException -> {
                        onFailure(0, "服务器端异常!")
                    }
                    is UnknownHostException -> {
                        onFailure(0, "服务器端异常")
                    }
                    else -> {
                        onFailure(0, e.toString())
                    }
                }
            }
        }
    }

    /**
     * The default does nothing, so failures stay silent unless a subclass overrides this.
     */
    open fun onFailure(code: Int, message: String) {}

    override fun onComplete() {}

    companion object {
        /**
         * 登录已失效：清除保存的用户，回到登录页并关掉其它界面（RestClient 的 402 也走这里）
         */
        fun toRelogin() {
            val context = BaseApplication.getInstance()
            ToolsUtil.getInstance().logout(context)
            // The application context has no activity task, so FLAG_ACTIVITY_NEW_TASK is required,
            // and FLAG_ACTIVITY_CLEAR_TASK removes every screen behind the login page.
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

}
