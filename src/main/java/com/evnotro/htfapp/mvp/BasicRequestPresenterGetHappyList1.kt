package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class BasicRequestPresenterGetHappyList1(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) : BaseSubscriber<BaseResponseBean<MutableList<HappyBean>>>(view) {

    override fun onSuccess(data: BaseResponseBean<MutableList<HappyBean>>) {
        presenter.mView?.getHappyListSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFailed(message)
    }
}
