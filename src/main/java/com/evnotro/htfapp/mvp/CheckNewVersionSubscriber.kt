/*
 * Delivers the NewVersionBean from a version check to the view, or calls checkNewVersionFail
 * without the error details.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class CheckNewVersionSubscriber(private val presenter: BasicRequestPresenter,
                                view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<NewVersionBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<NewVersionBean>) {
        // The view gets the parsed payload, not msg.
        presenter.mView?.checkNewVersionSuccess(data.data)

    }

    override fun onFailure(code: Int, message: String) {
        // Both code and message are discarded.
        presenter.mView?.checkNewVersionFail()
    }
}
