/*
 * Unwraps the token bean for the view on success.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetBaiduTokenSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<BaiduTokenBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<BaiduTokenBean>) {
        presenter.mView?.getBaiduTokenSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // Failure calls a callback that takes no arguments, so neither the code nor the message
        // reaches the view.
        presenter.mView?.getBaiduTokenFail()
    }
}
