/*
 * Shows a paged list of point-detail records. onCreate shows a loading dialog, reads the saved
 * token and asks mPartnerComp for the first page; mPartnerComp is built with this activity as its
 * view, and the getters below give the token, page number and page size as strings. Pull-up
 * loading raises pageNum and asks again. onSuccess appends each page to mJflist, the same list the
 * adapter draws, then notifies the adapter. onError closes the dialog and steps pageNum back so
 * the failed page is asked for again.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AddPartnerBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.PartnerInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.ProfitListBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.PartnerComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IPartnerView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：积分明细
 */
public class JFDetailActivity extends BaseActivity implements IPartnerView {

    /**
     * Page number for the next request; it starts at 1, is raised before each load-more and is
     * lowered again on failure, never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int mTotal;
    /**
     * Copied from the last successful response; once true, pull-up loading stops asking for pages.
     */
    private boolean mIsLastPage;
    private Dialog mLoadingDialog;
    private JFDetailAdapter mAdapter;
    /**
     * Each page received is appended here, and the adapter holds this same list, so entries are
     * only ever added, never replaced.
     */
    private List<ProfitListBean.ObjectBean.ListBean> mJflist;
    private String mUsertoken;
    private PartnerComp mPartnerComp;

    @BindView(R.id.recyclerview_jfdetail)
    RecyclerView mRvJfDetail;
    //标题栏返回
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    //标题
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.smartrefreshlayout_jfdetail)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_no_score_detail)
    LinearLayout mNoScoreDetailLl;

    @Override
    public int initLayout() {
        return R.layout.activity_jfdetail;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come first: every @BindView field is null until this call, and the next
        // lines use them.
        ButterKnife.bind(this);

        mTvTitle.setText(R.string.jifenmingxi);


        // 加载对话框显示
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(JFDetailActivity.this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();

        // Token kept in the app's private preferences; an empty string is used when none is
        // stored.
        mUsertoken = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        mPartnerComp = new PartnerComp(this, this);
        mPartnerComp.getProfitList();

        mJflist = new ArrayList<>();
        initView();


        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        mRvJfDetail.setLayoutManager(layoutManager);

        mAdapter = new JFDetailAdapter(JFDetailActivity.this, mJflist);
        mRvJfDetail.setAdapter(mAdapter);
        // 不可以下拉刷新，只能上拉加载
        mRefreshLayout.setEnableRefresh(false);
        // 刷新加载功能
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with pageNum at 2 and the last reply not marked as the last page, a
                // pull raises pageNum to 3 before the request, so getPageNo reports 3.
                if (mIsLastPage) {
                    //如果是最后一页,则设置上啦加载状态为全部加载
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    // 获取更多的数据，即下一页的数据
                    pageNum = pageNum + 1;
                    // 调用获取数据的接口
                    mPartnerComp.getProfitList();
                }
            }
        });

    }


    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String getPageNo() {
        return String.valueOf(pageNum);
    }


    @Override
    public void onSuccess(AddPartnerBean bean) {

    }

    @Override
    public void onSuccess(PartnerInfoBean bean) {

    }


    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        mRefreshLayout.finishLoadmore();
        // Undoes the increment made in onLoadmore: if page 3 fails, pageNum goes back to 2 and the
        // next pull asks for 3 again; the first page stays at 1.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ProfitListBean bean) {
        if (bean != null) {
            // Only a result code of 0 changes anything; a null bean or any other code leaves the
            // list and paging state as they were.
            if (bean.getResult() == 0) {
                CustomDialogUtil.closeDialog(mLoadingDialog);
                mRefreshLayout.finishLoadmore(); //结束加载更多
                // 加载更多成功后更新本地数据
                mTotal = bean.getObject().getTotal();
                mIsLastPage = bean.getObject().isIsLastPage();
                // 将获取到的所有数据存入集合中
                List<ProfitListBean.ObjectBean.ListBean> mscList = bean.getObject().getList();
                // Visibility is decided from this page together with the items mJflist
                // already holds.
                if (mJflist.size() + mscList.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNoScoreDetailLl.setVisibility(View.GONE);
                } else {
                    // Reached only when both the held list and this page are empty, such as a
                    // first page with no records; an empty later page after 10 items keeps the
                    // list shown.
                    mNoScoreDetailLl.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                // Appended after the visibility check, which is why that check adds both sizes.
                mJflist.addAll(mscList);
                mAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getInvitationCode() {
        return null;
    }
}
