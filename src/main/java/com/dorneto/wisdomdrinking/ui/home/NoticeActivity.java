/*
 * Shows the announcement list fetched once in onCreate. The stored user token is read from shared
 * preferences and exposed through getToken, getNoticeType returns "2", and the paging getters
 * return null. onNoticeSuccess closes the loading dialog and, for result 0, takes the returned
 * list and builds the adapter in initData. Tapping a notice hands its URL to whichever app handles
 * ACTION_VIEW.
 */
package com.dorneto.wisdomdrinking.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.home.entity.ArticleBean;
import com.dorneto.wisdomdrinking.ui.home.entity.BannerBean;
import com.dorneto.wisdomdrinking.ui.home.entity.HomeSortBean;
import com.dorneto.wisdomdrinking.ui.home.entity.NoticeBean;
import com.dorneto.wisdomdrinking.ui.home.model.BannerPresenterCompl;
import com.dorneto.wisdomdrinking.ui.home.presenter.IBannerView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NoticeActivity extends BaseActivity implements IBannerView {
    @BindView(R.id.rv_notice)
    RecyclerView mRvNotice;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    private BannerPresenterCompl mBannerPresenterCompl;
    private String mUsertoken;
    private Dialog mLoadingDialog;
    private List<NoticeBean.ObjectBean.ListBean> mNoticelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("公告通知");
        SharedPreferences preferences = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        // An absent token yields the empty string rather than null.
        mUsertoken = preferences.getString(Constant.SP_TOKEN, "");
        mBannerPresenterCompl = new BannerPresenterCompl(this, this);
        // The request goes out before the dialog is shown; onNoticeSuccess or onError closes it.
        mBannerPresenterCompl.getNoticeList();
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The adapter, its click handler and the layout manager are set up only once data has arrived,
     * since convert and the click handler read mNoticelist directly; until then the RecyclerView
     * has no adapter.
     */
    private void initData() {

        CommonAdapter<NoticeBean.ObjectBean.ListBean> adapter = new CommonAdapter<NoticeBean.ObjectBean.ListBean>(this, R.layout.item_notice, mNoticelist) {
            @Override
            protected void convert(ViewHolder holder, NoticeBean.ObjectBean.ListBean listBean, int position) {
                String url = mNoticelist.get(position).getPic();
                // Only the text before the first "T" of publishTime is shown, i.e. the date part
                // of a dateTtime value.
                String[] strings = mNoticelist.get(position).getPublishTime().split("T");
                holder.setText(R.id.tv_notice_title, mNoticelist.get(position).getTitle());
                holder.setText(R.id.tv_notice_time, strings[0]);
                // Glide loads the item's pic URL into the row image.
                Glide.with(NoticeActivity.this).load(url).into((ImageView) holder.getView(R.id.iv_notice_image));
            }
        };
        //添加item的点击事件
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // If no installed app can open the URL, the exception is caught and only printed,
                // so the tap has no visible effect.
                Uri uri = Uri.parse(mNoticelist.get(position).getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                //长按点击事件
                return false;
            }
        });
        mRvNotice.setLayoutManager(new LinearLayoutManager(this));
        mRvNotice.setAdapter(adapter);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_notice;
    }

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BannerBean bean) {

    }

    @Override
    public void onChannelSuccess(BannerBean bean) {

    }

    @Override
    public void onNewsSuccess(ArticleBean bean) {

    }

    @Override
    public void onActivitysSuccess(BannerBean bean) {

    }

    @Override
    public void onNoticeSuccess(NoticeBean bean) {
        // The dialog is closed for every response, but a null response or non-zero result leaves
        // the list unset with no message.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null && bean.getResult() == 0) {
            // Each successful response replaces the list and builds a new adapter.
            mNoticelist = bean.getObject().getList();

            initData();
        }
    }

    @Override
    public void onHomeSortSuccess(HomeSortBean bean) {

    }

    @Override
    public String getArea() {
        return null;
    }

    @Override
    public String getNoticeType() {
        return "2";
    }

    /**
     * The whole list comes in one response; neither page number nor page size is supplied.
     */
    @Override
    public String getPageNo() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getToken() {
        // Returns the token read in onCreate.
        return mUsertoken;
    }

    @Override
    public String getType() {
        return null;
    }
}
