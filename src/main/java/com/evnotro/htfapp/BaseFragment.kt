/*
 * Base for fragments that inflate a layout chosen by the subclass, run a widget setup hook once
 * the host activity is created, show a two-button confirmation dialog and pass progress dialogs on
 * to the host. onCreateView stores the inflated root in mRootView before onActivityCreated calls
 * initWidget, so subclass setup can look up views in it. The progress helpers cast the host to
 * BaseActivity, so they rely on that host type.
 */
package com.evnotro.htfapp

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.evnotro.htfapp.listener.OnDialogClickListener
import com.evnotro.htfapp.view.TipsDialog
import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * Fragment
 * */
abstract class BaseFragment : RxFragment() {
    protected var mContext: Context? = null
    protected var mActivity: Activity? = null
    var mRootView: View? = null

    fun onAttachContext(context: Context) {

        mContext = context
    }

    /**
     * Layout resource that onCreateView inflates; it is read before any view of the fragment
     * exists.
     */
    abstract val layoutId: Int
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the framework adds the returned view to container itself,
        // so attaching here would add it a second time.
        mRootView = inflater.inflate(layoutId, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so mRootView is already set when subclass overrides of
        // initWidget run.
        initWidget()
    }

    protected open fun initWidget() {

    }

    /**
     * Builds the dialog from dialog_exist_btn_two; when isShowTitle is false the title view is
     * hidden and title is ignored.
     */
    fun confirmNormalDialog(title: String?, content: String?, confirmStr: String?, isShowTitle: Boolean, listener: OnDialogClickListener) {
        val dialog = TipsDialog.createTipsDialog(activity, R.layout.dialog_exist_btn_two)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_dialog_exist_info2)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_dialog_exist_title)
        val progress = dialog.findViewById<ProgressBar>(R.id.progress_new_version)
        if (isShowTitle) {
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }
        // The layout's progress bar stays hidden because this dialog only asks for confirmation.
        progress.visibility = View.GONE
        tvContent.text = content
        val tvConfirm = dialog.findViewById<TextView>(R.id.btn_exist_confirm)
        tvConfirm.text = confirmStr
        val cancel = dialog.findViewById<TextView>(R.id.btn_exist_cancel)
        // Each button dismisses the dialog first and then notifies the listener: confirm calls
        // onDialogClick and cancel calls onDialogCancel.
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            listener.onDialogClick()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
            listener.onDialogCancel()
        }
        // Back presses and outside taps do not close it, so it is left through its buttons, and
        // each of them calls the listener.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()

    }


    fun showProgressDialog() {
        // Skipped while the fragment has no host activity.
        if (activity != null) {
            (activity as BaseActivity).showProgressDialog("加载中...", false)
        }
    }

    fun dismissProgressDialog() {
        if (activity != null) {
            (activity as BaseActivity).dismissProgressDialog()
        }
    }
}
