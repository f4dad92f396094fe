/*
 * Passes the data payload of a play record request to the view on success. Failures produce no
 * view callback at all.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class AddPlayRecordSubscriber(private val presenter: BasicRequestPresenter,
                              view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        // Forwards data.data rather than msg.
        presenter.mView?.addPlayRecordSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        // Failures to record playback are silently ignored
    }
}
