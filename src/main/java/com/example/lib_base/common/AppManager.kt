/*
 * Process-wide singleton that keeps activities on a stack so they can be finished together, and
 * handles a double back press exit: the first press shows a toast and stores the time, a second
 * within 2000 ms finishes all tracked activities and the app's tasks.
 */
package com.example.lib_base.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.widget.Toast
import java.util.Stack

class AppManager private constructor() {

    companion object {
        val instance: AppManager by lazy {
            AppManager()
        }
    }

    private val activityStack: Stack<Activity>
    private var exitTime: Long = 0

    init {
        activityStack = Stack()
    }

    fun addActivity(activity: Activity) {
        activityStack.push(activity)
    }

    fun finishActivity(activity: Activity) {
        activity.finish();
        activityStack.remove(activity)
    }

    fun currentActivity(): Activity {
        // Throws NoSuchElementException when no activity is on the stack.
        return activityStack.lastElement()
    }

    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()

        }
        activityStack.clear()
    }

    fun exitApp(context: Context) {

        // Example: presses at 10000 and 11500 ms differ by 1500, so the app exits; at 12500 the
        // gap is 2500, so the toast shows again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            //只有在2秒之内按下back键两次，才会退出应用
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            //结束所有Activity
            finishAllActivity()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (task in manager.appTasks) {
                task.finishAndRemoveTask()
            }


        }

    }
}
