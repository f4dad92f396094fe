/*
 * Base activity that picks a tablet or phone layout by screen size, binds it with data binding,
 * creates its ViewModel from the first type argument, registers with AppManager and listens for
 * the local "needLogin" broadcast, which calls close1. onCreate calls initWidows, initArgs,
 * initBefore and initWidget before the model exists, then bindClickListener and initData;
 * onDestroy unregisters the receiver and removes the activity from AppManager.
 */
package com.example.lib_base.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.ht.mytest02.ui.fragment.BaseMVVMFragment
import com.example.lib_base.common.AppManager
import com.evnotro.htfapp.base_ui.AppGlobals
import com.evnotro.htfapp.base_ui.StatusBarUtil
import com.evnotro.htfapp.utils.Logger
import java.lang.reflect.ParameterizedType

abstract class BaseMVVMActivity2<T : ViewModel, M : ViewDataBinding, Z : ViewDataBinding> : AppCompatActivity() {

    val httpReceiver: BroadcastReceiver by lazy {
        HttpReceiver2()
    }
    lateinit var mViewModel: T
    lateinit var mViewBinding: M
    lateinit var mViewBinding2: Z
    var isLogin: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initWidows()
        // When initArgs returns false the activity finishes before any layout, model or receiver
        // is set up, and the return skips the rest of onCreate.
        if (initArgs(intent.extras)) {


            // Only one binding is initialized, chosen by this test and repeated below for the
            // lifecycle owner; reading the other throws UninitializedPropertyAccessException.
            if (isTablet(this)) {
                mViewBinding = DataBindingUtil.setContentView(this, initContentLayoutId())
            } else {
                mViewBinding2 = DataBindingUtil.setContentView(this, initContentLayoutPhoneId())


            }


            initBefore()

            initWidget()
        } else {
            finish()
            return
        }
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.statusBarLightMode(this)
        // The model is created after initWidget, so only bindClickListener and initData can rely
        // on mViewModel.
        initViewModel()
        if (isTablet(this)) {

            mViewBinding.setLifecycleOwner(this)
        } else {
            mViewBinding2.setLifecycleOwner(this)

        }
        AppManager.instance.addActivity(this)
        bindClickListener()
        initData()
        Logger.loge("1608", "" + this.javaClass.getSimpleName())
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(httpReceiver, IntentFilter("needLogin"))
    }

    inner class HttpReceiver2 : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            close1()
        }
    }

    open fun close1() {

    }

    open fun bindClickListener() {

    }

    open fun initBefore() {
    }

    open fun initWidows() {

    }

    open fun initWidget() {

    }

    open fun initData() {

    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        // Each BaseMVVMFragment is asked in list order and any stops at the first one that returns
        // true, leaving the activity open; otherwise the default back handling runs and the
        // activity finishes.
        if (fragments.size > 0) {
            if (fragments
                    .filter { it is BaseMVVMFragment<*, *> }
                    .any { (it as BaseMVVMFragment<*, *>).onBackPressed() }) {
                return
            }
        }
        super.onBackPressed()
        finish()
    }

    private fun initViewModel() {
        // Requires the concrete subclass to extend this class directly with a concrete model type
        // first; NewInstanceFactory also needs a no-argument model constructor.
        val type = javaClass.genericSuperclass as ParameterizedType
        val factory = ViewModelProvider.NewInstanceFactory()

        val modelClass = type.actualTypeArguments[0] as Class<T>
        mViewModel = ViewModelProvider(this, factory).get(modelClass)
    }

    abstract fun initContentLayoutId(): Int
    abstract fun initContentLayoutPhoneId(): Int
    open fun initArgs(extras: Bundle?): Boolean {

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(AppGlobals.getApplication()).
                unregisterReceiver(httpReceiver)
        AppManager.instance.finishActivity(this)
    }

    fun isTablet(context: Context): Boolean {

        // Only the size bits of screenLayout are compared; LARGE and XLARGE count as tablet,
        // NORMAL or SMALL as phone.
        return ((context.resources
                .configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)

    }
fun dpToPx(context: Context, dp: Float): Float {

        // Example: 16 dp at density 2.0 gives 32 px.
        return dp * context.resources.displayMetrics.density
    }


}
