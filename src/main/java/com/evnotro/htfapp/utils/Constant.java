/*
 * Holds a single mutable static flag, false unless code changes it at run time.
 */
package com.evnotro.htfapp.utils;

public class Constant {
    //渠道服务器不需要相机
    public static boolean CHANNEL_SERVER_WITHOUT_CAMERA = false;
}
