/*
 * Declares two no-argument callbacks, onDialogClick and onDialogCancel.
 */
package com.evnotro.htfapp.listener;

public interface OnDialogClickListener {

    void onDialogClick();
    void onDialogCancel();
}
