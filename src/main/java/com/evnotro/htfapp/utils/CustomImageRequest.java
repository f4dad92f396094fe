/*
 * A Volley image request that sends a caller-supplied header map; decoding, scaling and delivery
 * are left to ImageRequest.
 */
package com.evnotro.htfapp.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

import java.util.Map;

/**
 * A Volley ImageRequest that sends the given headers (such as a Referer the image host requires).
 */
public class CustomImageRequest extends ImageRequest {
    private final Map<String, String> headers;

    public CustomImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                              ImageView.ScaleType scaleType, Bitmap.Config decodeConfig,
                              Response.ErrorListener errorListener, Map<String, String> headers) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to ImageRequest's own headers; a non-null map, even an empty one,
        // replaces them and is returned as the same object, so later changes the caller makes to
        // it are sent.
        return headers != null ? headers : super.getHeaders();
    }
}
