package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves this version): a container around one
 * content view. Pulling down while the content is at its top starts a refresh, pulling up while it
 * is at its bottom starts a load-more; each calls its listener, and finishRefresh / finishLoadmore
 * end that state. A child that is a RefreshHeader or RefreshFooter is shown at the top or bottom
 * only while refreshing or loading. There is no animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private View mHeader;
    private View mFooter;
    private final int mTouchSlop;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Without a header or footer child nothing is shown here, while SmartRefreshLayout
        // supplies default ones.
        if (child instanceof RefreshHeader) {
            mHeader = child;
            ((LayoutParams) child.getLayoutParams()).gravity = Gravity.TOP;
            child.setVisibility(GONE);
        } else if (child instanceof RefreshFooter) {
            mFooter = child;
            ((LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;
            child.setVisibility(GONE);
        }
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setEnableNestedScroll(boolean enable) {
        setNestedScrollingEnabled(enable);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public void finishRefresh() {
        // Ends the refresh at once, whereas SmartRefreshLayout delays it until about a second has
        // passed since the refresh began.
        finishRefresh(0);
    }

    public void finishRefresh(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.None);
                    if (mMultiPurposeListener != null) {
                        mMultiPurposeListener.onHeaderFinish((RefreshHeader) mHeader, true);
                    }
                }
            }
        });
    }

    @Override
    public void finishLoadmore() {
        finishLoadmore(0);
    }

    public void finishLoadmore(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                    if (mMultiPurposeListener != null) {
                        mMultiPurposeListener.onFooterFinish((RefreshFooter) mFooter, true);
                    }
                }
            }
        });
    }

    /** Ends the load; the callers themselves answer later pulls with this again while no page is left. */
    public void finishLoadmoreWithNoMoreData() {
        // Unlike SmartRefreshLayout, the layout keeps no no-more-data flag, so a later pull still
        // starts a load.
        finishLoadmore();
    }

    private void runAfter(int delayed, Runnable action) {
        if (delayed > 0) {
            postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.setVisibility(state == RefreshState.PullDownToRefresh || state == RefreshState.Refreshing ? VISIBLE : GONE);
        }
        if (mFooter != null) {
            mFooter.setVisibility(state == RefreshState.PullToUpLoad || state == RefreshState.Loading ? VISIBLE : GONE);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onRefresh(this);
        }
        if (mRefreshListener == null) {
            // Nobody was handed the task of ending this refresh.
            finishRefresh();
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onLoadmore(this);
        }
        if (mLoadmoreListener == null) {
            // Nobody was handed the task of ending this load.
            finishLoadmore();
        }
    }

    /** True when the content, or a view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a pull once the finger has moved past the touch slop; returns whether one is under way. */
    private boolean checkPull(float y) {
        if (mState == RefreshState.None) {
            float dy = y - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
                setState(RefreshState.PullDownToRefresh);
            } else if (dy < -mTouchSlop && mEnableLoadmore && !canContentScroll(1)) {
                setState(RefreshState.PullToUpLoad);
            }
        }
        return mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullToUpLoad;
    }

    private boolean canContentScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkPull(ev.getY());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkPull(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (mState == RefreshState.PullDownToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.PullToUpLoad) {
                    startLoadmore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullToUpLoad) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }
}
