/*
 * Base dialog that sets a subclass layout, lets back presses and outside taps close it, and
 * applies a background and a window animation before handing view setup to initView. The start
 * hook then runs each time the dialog starts.
 */
package com.example.lib_base.widget

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import com.evnotro.htfapp.R

/**
 * 自定义Dialog
 */
abstract class SimpleDialog(context: Context) : Dialog(context) {
    abstract fun initView()
    abstract fun dialogLayout(): Int
    abstract fun start()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogLayout())
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window!!.setBackgroundDrawableResource(R.color.main_bg2)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val lp = window!!.attributes
        window?.setWindowAnimations(R.style.animTranslate)  //添加动画
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        // Runs after setContentView, so findViewById inside initView finds the layout's views.
        initView()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog is shown, so start repeats on every show, while
        // initView runs only in onCreate.
        start()
    }

     fun Context.isTablet(): Boolean {
        // The masked screen size class is compared with SCREENLAYOUT_SIZE_LARGE, so both large and
        // xlarge screens count as tablets.
        return (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
