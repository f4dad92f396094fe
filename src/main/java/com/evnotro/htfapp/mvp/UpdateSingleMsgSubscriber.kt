/*
 * Subscribes to a BaseResponseBean<String> request and ignores both the success and the failure
 * result; it takes no presenter.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class UpdateSingleMsgSubscriber(view: BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<String>>(view) {
    override fun onSuccess(data: BaseResponseBean<String>) {

    }

    override fun onFailure(code: Int, message: String) {

    }
}
