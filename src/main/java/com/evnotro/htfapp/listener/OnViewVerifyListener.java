/*
 * Callback with a single no-argument viewVerify method.
 */
package com.evnotro.htfapp.listener;

public interface OnViewVerifyListener {
    void viewVerify();
}
