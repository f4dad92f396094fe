/*
 * Passes the about info result to the view: the AboutInfoBean payload on success, and both code
 * and message on failure.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetAboutInfoSubscriber(private val presenter: BasicRequestPresenter,
                             view : BasicRequestContract.View) :
    BaseSubscriber<BaseResponseBean<AboutInfoBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<AboutInfoBean>) {
        presenter.mView?.getAboutInfoSuccess(data.data)

    }

    override fun onFailure(code: Int, message: String) {
        // Unlike the other failure handlers here, this one sends both code and message to the
        // view.
        presenter.mView?.showErrorMsg(code,message)
    }
}
