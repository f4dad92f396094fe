/*
 * Abstract adapter that gives empty bodies to every UploadImageListener method except
 * onUploadFailure. That method stays abstract, so each subclass must still implement it and may
 * override the rest.
 */
package com.evnotro.htfapp.listener;

import com.luck.picture.lib.entity.LocalMedia;

public abstract class UploadImageSubListener implements UploadImageListener {
    @Override
    public void onItemClick(LocalMedia media, int position) {

    }

    @Override
    public void onItemClick(String url, int position) {

    }

    @Override
    public void onItemDelClick(LocalMedia media, int position) {

    }

    @Override
    public void onItemDelClick(String url, int position) {

    }

    @Override
    public void onUploadOk(String url) {

    }
}
