/*
 * Callback with one method that receives an int type value.
 */
package com.evnotro.htfapp.listener;

public interface MainChangeListener {
    void change(int type);
}
