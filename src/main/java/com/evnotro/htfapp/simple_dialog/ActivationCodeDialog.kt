/*
 * Shows a SimpleDialog whose content comes from the activation_code_dialog_item layout, which
 * dialogLayout hands to the base class.
 */
package com.evnotro.htfapp.simple_dialog

import android.content.Context
import com.example.lib_base.widget.SimpleDialog
import com.evnotro.htfapp.R

class ActivationCodeDialog(context: Context) : SimpleDialog(context) {

    override fun start() {


    }

    override fun initView() {
    }

    override fun dialogLayout(): Int  = R.layout.activation_code_dialog_item
}
