// Stand-in for Banner 1.4 (not served), written from the app's calls.
package com.youth.banner.listener;

/** Told the position of the image that was clicked. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
