/*
 * Passes a StuCategoryBean to the presenter's mView on success, and on failure passes the message
 * to its own getStuCategoryFailed method.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class StuCategorySubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<StuCategoryBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<StuCategoryBean>) {
        presenter.mView?.getStuCategorySuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.getStuCategoryFailed(message)
    }
}
