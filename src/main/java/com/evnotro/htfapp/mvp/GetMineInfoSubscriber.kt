/*
 * Forwards the profile payload from the response to the presenter's view; failures report only the
 * message through requestFail, and a null view skips both.
 */
package com.evnotro.htfapp.mvp

import com.evnotro.htfapp.retrofit.BaseSubscriber

class GetMineInfoSubscriber(private val presenter:BasicRequestPresenter,view: BasicRequestContract.View):BaseSubscriber<BaseResponseBean<MineInfoBean>>(view) {

    override fun onSuccess(data: BaseResponseBean<MineInfoBean>) {
        presenter.mView?.getMineInfoSuccess(data.data)
    }

    override fun onFailure(code: Int, message: String) {
        presenter.mView?.requestFail(message)
    }
}
