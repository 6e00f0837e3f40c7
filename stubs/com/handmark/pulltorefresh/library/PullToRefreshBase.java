/*
 * Replacement (not app code) for the PullToRefresh library: a vertical layout holding a header
 * label, the refreshable view and a footer label. Dragging down while the view is at its top
 * (or up while at its bottom) past a threshold starts a refresh from the start (end), shows
 * "正在刷新…" and calls the listener; onRefreshComplete (also under the build's short name k())
 * ends it. getheader() tells where the running refresh came from: <= 0 the header, > 0 the footer.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The pull needed is a fixed 80 pixels, where the library compares the pull, after its
     * friction, with the size of the header.
     */
    private static final int THRESHOLD = 80;

    private final T refreshableView;
    private final Label header;
    private final Label footer;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;
    private float downY;
    private boolean dragging;

    /** A header or footer: the state text and the last-updated label. */
    private final class Label extends TextView implements ILoadingLayout {
        private CharSequence pull;
        private CharSequence release = "松开刷新";
        private CharSequence loading = "正在刷新…";
        private CharSequence updated = "";

        Label(Context context, CharSequence pull) {
            super(context);
            this.pull = pull;
            setGravity(Gravity.CENTER);
            setPadding(0, 16, 0, 16);
            setVisibility(GONE);
        }

        void show(CharSequence state) {
            setText(updated.length() == 0 ? state : state + "\n" + updated);
            setVisibility(VISIBLE);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            updated = label == null ? "" : label;
        }

        @Override
        public void setPullLabel(CharSequence label) {
            pull = label;
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            loading = label;
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            release = label;
        }
    }

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new Label(context, "下拉刷新");
        footer = new Label(context, "上拉加载更多");
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first (last) row in full, so a pull may start. */
    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                header.setLastUpdatedLabel(label);
                footer.setLastUpdatedLabel(label);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                header.setPullLabel(label);
                footer.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                header.setRefreshingLabel(label);
                footer.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                header.setReleaseLabel(label);
                footer.setReleaseLabel(label);
            }
        };
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Where the running (or last) refresh came from: 0 the header, 1 the footer. */
    public final int getheader() {
        return currentMode == Mode.PULL_FROM_END ? 1 : 0;
    }

    /** Starts a refresh from the start, as a pull down would. */
    public final void setRefreshing() {
        startRefresh(Mode.PULL_FROM_START);
    }

    private void startRefresh(Mode from) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        currentMode = from;
        Label label = from == Mode.PULL_FROM_END ? footer : header;
        label.show(label.loading);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        // Both labels are hidden at once, with no scroll back as the library animates.
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    /** The build's short name for onRefreshComplete. */
    public final void k() {
        onRefreshComplete();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - downY;
            // Any move over 10 pixels starts a drag, in place of the library's scaled touch slop.
            // The refreshable view is never moved; only the labels are shown.
            if ((dy > 10 && mode.permitsStart() && isReadyForPullStart())
                    || (dy < -10 && mode.permitsEnd() && isReadyForPullEnd())) {
                dragging = true;
            }
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        Label label = dy > 0 ? header : footer;
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            label.show(Math.abs(dy) >= THRESHOLD ? label.release : label.pull);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            if (Math.abs(dy) >= THRESHOLD && event.getAction() == MotionEvent.ACTION_UP) {
                startRefresh(dy > 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
            } else {
                label.setVisibility(GONE);
            }
            return true;
        default:
            return true;
        }
    }
}
