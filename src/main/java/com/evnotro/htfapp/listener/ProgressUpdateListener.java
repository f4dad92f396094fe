/*
 * Callback reporting an int current progress, a long total and an install call.
 */
package com.evnotro.htfapp.listener;

public interface ProgressUpdateListener {
    void callCurProgress(int update_progress);

    void getTotalValue(long total_progress);

    void callBackInstall();
}
