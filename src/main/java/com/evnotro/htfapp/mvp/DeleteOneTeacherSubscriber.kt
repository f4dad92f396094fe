/*
 * Converts a delete-one-teacher response into the generic requestSuccess or requestFail view
 * calls, carrying msg or the error text.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class DeleteOneTeacherSubscriber(
    private val presenter: BasicRequestPresenter,
    view: BasicRequestContract.View
) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {
        presenter.mView?.requestSuccess(data.msg)
    }

    override fun onFailure(code: Int, message: String) {
        // The code argument is ignored.
        presenter.mView?.requestFail(message)
    }
}
