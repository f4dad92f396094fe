package com.evnotro.htfapp.view;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The load-more footer of the paged lists: the classic footer, with the given text once there is
 * no more data (e.g. "暂无更多").
 */
public class FooterRreshLayout extends ClassicsFooter {

    public FooterRreshLayout(Context context, String noMoreText) {
        super(context);
        // Set after super(), so it replaces the footer's default no-more text.
        mTextNothing = noMoreText;
    }
}
