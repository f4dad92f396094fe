/*
 * Delivers the StatisticsBean of a response to the presenter's mView on success, or the failure
 * message through requestFail.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class StatisticsDataSubscriber(private val presenter: BasicRequestPresenter, view: BasicRequestContract.View) :
        BaseSubscriber<BaseResponseBean<StatisticsBean>>(view) {
    override fun onSuccess(data: BaseResponseBean<StatisticsBean>) {
        presenter.mView?.getStatisticsDataSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
