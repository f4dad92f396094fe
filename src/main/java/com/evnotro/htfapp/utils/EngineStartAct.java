/*
 * Starts CoursePlayActivity with the course's id, resource id and name as intent extras; the
 * second overload adds the isMain and isActive flags.
 */
package com.evnotro.htfapp.utils;

import android.content.Context;
import android.content.Intent;

import com.evnotro.htfapp.activity.CoursePlayActivity;

/**
 * 打开课程播放页
 */
public class EngineStartAct {

    public void startToPlayAct(Context context, String courseId, String courseResourceId, String courseName) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("courseID", courseId);
        // Keys are exact strings, misspelling included; the receiving activity must read the same
        // names.
        intent.putExtra("course_resourse_id", courseResourceId);
        intent.putExtra("courseName", courseName);
        // The context should be an Activity: no FLAG_ACTIVITY_NEW_TASK is added, which Android
        // requires when starting from other contexts.
        context.startActivity(intent);
    }

    public void startToPlayAct(Context context, boolean isMain, boolean isActive, String courseId, String courseResourceId, String courseName) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("isMain", isMain);
        intent.putExtra("isActive", isActive);
        intent.putExtra("courseID", courseId);
        intent.putExtra("course_resourse_id", courseResourceId);
        intent.putExtra("courseName", courseName);
        context.startActivity(intent);
    }
}
