// Replacement for the xUtils 2 library (not app code): a list scroll listener that pauses BitmapUtils'
// loading while the list scrolls or flings (as chosen) and resumes it when the list stops.
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final BitmapUtils bitmapUtils;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll, boolean pauseOnFling) {
        this.bitmapUtils = bitmapUtils;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            bitmapUtils.resume();
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll
                || scrollState == SCROLL_STATE_FLING && pauseOnFling) {
            bitmapUtils.pause();
        } else {
            // This resumes loading in states where xUtils' listener changes nothing, so a fling
            // with pauseOnFling off ends a touch-scroll pause here, but not in xUtils.
            bitmapUtils.resume();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
