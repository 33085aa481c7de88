package com.dorneto.wisdomdrinking.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the pager fragments. The view comes from initView and is kept in mRootView (a subclass
 * may return mRootView again when the view is created anew). Once the view exists, findviewId and
 * setClickEvent run with it, so getView() already works there. initData is the lazy load: it runs
 * once per created view, when the view exists and the page is the one the user sees (the pager's
 * user-visible hint). onInvisible runs each time a shown page stops being the visible one.
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    private boolean mViewPrepared;
    private boolean mDataLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = initView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findviewId(view);
        setClickEvent(view);
        mViewPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
        } else if (mViewPrepared) {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view made again is bound anew, so its data is loaded again as well.
        mViewPrepared = false;
        mDataLoaded = false;
    }

    private void lazyLoad() {
        if (mViewPrepared && !mDataLoaded && getUserVisibleHint()) {
            mDataLoaded = true;
            initData();
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void findviewId(View view);

    protected abstract void setClickEvent(View view);

    protected abstract void initData();

    protected abstract void onInvisible();
}
