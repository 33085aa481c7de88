/*
 * Shows the message list with load-more paging only. onCreate wires the views and an adapter over
 * mMessageList, then asks MessageCompl for page 1. Each pull either stops with no more data or
 * raises mPageNo and asks again. The reply lands in onSuccess(InformListBean), which appends the
 * page and updates mIsLastPage, while onError and failed replies roll mPageNo back.
 */
package com.dorneto.wisdomdrinking.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.adapter.MessageCenterAdapter;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.GetInformBean;
import com.dorneto.wisdomdrinking.ui.home.entity.InformListBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;
import com.dorneto.wisdomdrinking.ui.home.model.MessageCompl;
import com.dorneto.wisdomdrinking.ui.home.presenter.IMessageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Message center: the user's messages of every type, newest first, a page at a time (pull up for
 * the next). The server marks the messages of each page it returns as read, which lowers the
 * unread count that the shop tab shows.
 */
public class MessageCenterActivity extends BaseActivity implements IMessageView {
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvNoMessage;
    private RecyclerView mRvMessage;
    private SmartRefreshLayout mRefreshLayout;

    private MessageCompl mMessageCompl;
    private MessageCenterAdapter mAdapter;
    /**
     * The adapter holds this list; each page is appended to it.
     */
    private final List<InformListBean.ObjectBean.ListBean> mMessageList = new ArrayList<>();
    /**
     * Starts at 1 and always holds the number of the page last requested, lowered again when that
     * request fails.
     */
    private int mPageNo = 1;
    /**
     * False until the first successful reply sets it; while it is true, a pull makes no request.
     */
    private boolean mIsLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvBack = findViewById(R.id.tv_back_titlebar);
        mTvTitle = findViewById(R.id.tv_name_titlebar);
        mTvNoMessage = findViewById(R.id.tv_no_message);
        mRvMessage = findViewById(R.id.rv_message);
        mRefreshLayout = findViewById(R.id.smartrefreshlayout_message);
        mTvTitle.setText(R.string.home_message_center);
        mTvBack.setOnClickListener(v -> finish());

        mAdapter = new MessageCenterAdapter(this, mMessageList);
        mRvMessage.setLayoutManager(new LinearLayoutManager(this));
        mRvMessage.setAdapter(mAdapter);

        // Pull-down refresh is off because pages are only appended; a refresh would also have to
        // clear mMessageList and reset mPageNo.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (mIsLastPage) {
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                // Raised before the call because the page number is handed over through getPageNo,
                // not passed as an argument.
                mPageNo++;
                mMessageCompl.getInformList();
            }
        });

        // Created after the listener is set, which works because no pull can fire before onCreate
        // returns; this first request loads page 1.
        mMessageCompl = new MessageCompl(this, this);
        mMessageCompl.getInformList();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token has been saved.
        return getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getPageNo() {
        return String.valueOf(mPageNo);
    }

    @Override
    public String getPageSize() {
        return String.valueOf(Constant.pageSize);
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getInformType() {
        // No type: the messages of every type.
        return null;
    }

    @Override
    public void onSuccess(InformListBean bean) {
        // Stops the load-more footer in every branch, including the first load, which no pull
        // started.
        mRefreshLayout.finishLoadmore();
        if (bean == null) {
            stepPageBack();
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        } else if (bean.getResult() == 0) {
            mIsLastPage = bean.getObject().isIsLastPage();
            mMessageList.addAll(bean.getObject().getList());
            mAdapter.notifyDataSetChanged();
            // The empty text shows only when no messages have come at all, not when a later page
            // is empty.
            mTvNoMessage.setVisibility(mMessageList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            stepPageBack();
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callbacks that IMessageView requires; this screen calls only getInformList and leaves these
     * replies unhandled.
     */
    @Override
    public void onSuccess(BaseInfoBean bean) {

    }

    @Override
    public void onSuccess(GetInformBean bean) {

    }

    @Override
    public void onSuccess(UnreadInfoBean bean) {

    }

    @Override
    public void onSuccess(UnreadInformBean bean) {

    }

    @Override
    public void onError(Throwable e) {
        // Same recovery as a failed reply: stop the footer, step the page back and show the
        // generic error.
        mRefreshLayout.finishLoadmore();
        stepPageBack();
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /** A page that did not come is asked for again on the next pull. */
    private void stepPageBack() {
        // mPageNo never drops below 1. A failed first load leaves it at 1; a failed page 3 drops
        // it to 2, so the next pull raises it to 3 again.
        if (mPageNo > 1) {
            mPageNo--;
        }
    }
}
