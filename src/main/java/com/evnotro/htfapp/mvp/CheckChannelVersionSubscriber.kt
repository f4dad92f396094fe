/*
 * Signals whether the channel version check succeeded by calling checkChannelVersionSuccess or
 * checkChannelVersionFail, with no arguments.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class CheckChannelVersionSubscriber(private val presenter: BasicRequestPresenter,
                                    view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<Int>>(view) {
    override fun onSuccess(data: BaseResponseBean<Int>) {
        // The Int payload, msg and code are all ignored, so only success or failure reaches the
        // view.
        presenter.mView?.checkChannelVersionSuccess()
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.checkChannelVersionFail()

    }
}
