/*
 * Callback for an image list. It covers taps and delete taps on entries given either as LocalMedia
 * or as a URL string, plus upload success with a URL and upload failure.
 */
package com.evnotro.htfapp.listener;

import com.luck.picture.lib.entity.LocalMedia;

public interface UploadImageListener {
    /**
     * 添加新的点击
     *
     * @param media
     */
    void onItemClick(LocalMedia media, int position);

    void onItemClick(String url, int position);

    /**
     * 删除item点击
     *
     * @param media
     */
    void onItemDelClick(LocalMedia media, int position);

    void onItemDelClick(String url, int position);

    /**
     * 上传成功
     *
     * @param url
     */
    void onUploadOk(String url);

    /**
     * 上传失败
     */
    void onUploadFailure();
}
