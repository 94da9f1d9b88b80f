/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase, which is not served from Maven
 * Central: a FrameLayout that wraps one scrollable view and turns a long enough pull down at its
 * top (or pull up at its end, when loading more is enabled) into a callback on a listener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a scrollable "refreshable" view (by default the first child, e.g. a WebView declared
 * inside it in XML) and handles the pull gesture:
 * <ul>
 * <li>When the refreshable view cannot scroll up and the finger moves down past the touch slop,
 * the touch is taken over and the view follows the finger at half the distance.</li>
 * <li>On release, a pull of at least {@link #PULL_THRESHOLD_DP} dp calls
 * {@link OnRefreshListener2#onPullDownToRefresh()} (refresh); the view then slides back.</li>
 * <li>The same at the end of the content (cannot scroll down, finger moving up) calls
 * {@link OnRefreshListener2#onPullUpToRefresh()} (load more), but only while loading more is
 * enabled by a subclass.</li>
 * </ul>
 * Nothing happens while the mode is {@link Mode#DISABLED}.
 */
public class PullToRefreshBase extends FrameLayout {

    /** Minimum pull distance, in dp, that counts as a refresh or load-more request on release. */
    static final int PULL_THRESHOLD_DP = 60;

    /** Duration in ms of the slide back after a pull. */
    private static final long SNAP_BACK_MS = 200;

    /** No drag in progress. */
    private static final int DRAG_NONE = 0;
    /** Pulling down at the top: ends in a refresh. */
    private static final int DRAG_DOWN = 1;
    /** Pulling up at the end: ends in a load-more. */
    private static final int DRAG_UP = 2;

    /**
     * Which pulls are allowed.
     */
    public enum Mode {
        /** No pull gesture at all. */
        DISABLED,
        /** Pull down from the start of the content to refresh. */
        PULL_FROM_START
    }

    /**
     * Receives the result of a completed pull gesture.
     */
    public interface OnRefreshListener2 {

        /** "Refresh": the user pulled down at the top of the content. */
        void onPullDownToRefresh();

        /** "Load more": the user pulled up at the end of the content, with loading more enabled. */
        void onPullUpToRefresh();
    }

    /**
     * This stub's Mode has only DISABLED and PULL_FROM_START. The library's also has
     * PULL_FROM_END, BOTH and MANUAL_REFRESH_ONLY, and there the mode, not a loadMoreEnabled flag,
     * allows pulls at the end.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2 refreshListener;

    /** Whether a pull up at the end of the content may request more items; set by subclasses. */
    boolean loadMoreEnabled;

    private final int touchSlop;
    private final float pullThreshold;

    private float downY;
    private int dragState = DRAG_NONE;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets which pulls are allowed; {@link Mode#DISABLED} turns the gesture off.
     */
    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    /**
     * Returns the wrapped view: the first child of this layout, or null when it has none yet.
     */
    public View getRefreshableView() {
        // The library builds its refreshable view itself through createRefreshableView; this stub
        // just takes its first child.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Sets the listener told about completed pulls; null removes it.
     */
    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.refreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragState == DRAG_NONE) {
                    dragState = detectDrag(ev.getY() - downY);
                    if (dragState != DRAG_NONE) {
                        // This MOVE does not reach onTouchEvent, so the view follows it here.
                        followFinger(ev.getY() - downY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragState = DRAG_NONE;
                break;
            default:
                break;
        }
        return dragState != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached either after onInterceptTouchEvent took the touch over, or when no child
        // wanted the DOWN event; in the second case the drag is detected here.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = DRAG_NONE;
                return mode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragState == DRAG_NONE) {
                    dragState = detectDrag(dy);
                }
                if (dragState != DRAG_NONE) {
                    followFinger(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishDrag(ev.getY() - downY, true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(0, false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Decides whether a vertical move of dy pixels from the DOWN point starts a pull.
     */
    private int detectDrag(float dy) {
        View view = getRefreshableView();
        if (mode == Mode.DISABLED || view == null) {
            return DRAG_NONE;
        }
        if (dy > touchSlop && !canScroll(view, -1)) {
            return DRAG_DOWN;
        }
        if (dy < -touchSlop && loadMoreEnabled && !canScroll(view, 1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    /**
     * Whether view can scroll in direction (negative: up, positive: down). A view that has not
     * been laid out yet (height 0) shows nothing, so it has nothing to scroll either.
     */
    private static boolean canScroll(View view, int direction) {
        return view.getHeight() > 0 && view.canScrollVertically(direction);
    }

    /**
     * Moves the refreshable view by half the pull, only in the direction of the current drag.
     */
    private void followFinger(float dy) {
        View view = getRefreshableView();
        if (view == null) {
            return;
        }
        float shift = dy / 2;
        if (dragState == DRAG_DOWN) {
            shift = Math.max(0, shift);
        } else {
            shift = Math.min(0, shift);
        }
        view.setTranslationY(shift);
    }

    /**
     * Ends a drag: when released after a long enough pull, tells the listener; then slides the
     * refreshable view back.
     */
    private void finishDrag(float dy, boolean released) {
        // Unlike the library, which shows a loading header and stays refreshing until
        // onRefreshComplete() is called, this stub slides the view straight back.
        int state = dragState;
        dragState = DRAG_NONE;
        View view = getRefreshableView();
        if (view != null) {
            if (view.getWindowToken() != null) {
                view.animate().translationY(0).setDuration(SNAP_BACK_MS);
            } else {
                // Animations do not run on a detached view, so it is put back at once.
                view.setTranslationY(0);
            }
        }
        if (!released || refreshListener == null || mode == Mode.DISABLED) {
            return;
        }
        if (state == DRAG_DOWN && dy >= pullThreshold) {
            refreshListener.onPullDownToRefresh();
        } else if (state == DRAG_UP && loadMoreEnabled && -dy >= pullThreshold) {
            refreshListener.onPullUpToRefresh();
        }
    }
}
