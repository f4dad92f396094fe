/*
 * Four static loaders share one path: canLoad gates the request, RequestOptions choose shape and
 * size, and Glide binds the result to the ImageView; nothing is kept between calls.
 */
package com.evnotro.htfapp.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Glide image loading. Each method shows placeholderRes while loading and when the url is empty or
 * fails; a destroyed activity loads nothing.
 */
public class GlideUtils {
    //roundLoad 未给圆角时的默认圆角（px）
    private static final int DEFAULT_RADIUS = 10;

    /**
     * Loaded as a circle, for avatars.
     */
    public static void circleLoad(Context context, String url, int placeholderRes, ImageView imageView) {
        // A null context or view, or a finishing activity, returns here before Glide.with is
        // reached, which would reject a destroyed activity.
        if (!canLoad(context, imageView)) {
            return;
        }
        // circleCropTransform crops to the largest centred square and masks it to a circle,
        // whatever the view's scale type.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void roundLoad(Context context, String url, int placeholderRes, ImageView imageView) {
        // Uses DEFAULT_RADIUS, 10 pixels, regardless of screen density.
        roundLoad(context, url, placeholderRes, imageView, DEFAULT_RADIUS);
    }

    /**
     * Centre-cropped to the view, with rounded corners of radius pixels.
     */
    public static void roundLoad(Context context, String url, int placeholderRes, ImageView imageView, int radius) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // CenterCrop runs first to fit the bitmap to the view, then RoundedCorners rounds that
        // result; a zero or negative radius is raised to 1, because RoundedCorners requires a
        // positive value.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Fitted by the ImageView's own scale type.
     */
    public static void normalLoad(Context context, String url, int placeholderRes, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // With no transform set, Glide follows the view's scale type, e.g. a centre crop for
        // CENTER_CROP.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * The picture at its original size, without transformation.
     */
    public static void rawLoad(Context context, String url, int placeholderRes, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // dontTransform stops the scale-type transform and SIZE_ORIGINAL decodes at full
        // resolution, so a large picture costs its full memory.
        RequestOptions options = new RequestOptions()
                .dontTransform()
                .override(Target.SIZE_ORIGINAL)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .fallback(placeholderRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Only an Activity context is checked for being finished or destroyed; an application or
        // other context always passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
