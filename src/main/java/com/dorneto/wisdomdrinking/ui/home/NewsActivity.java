/*
 * Shows a paged list of news articles that grows as the user pulls up to load more. onCreate
 * starts the first request through BannerPresenterCompl, and onNewsSuccess appends each returned
 * page to mNewsList, which the adapter's convert reads by position. The page number lives in the
 * static Constant.pageNum: the load-more listener raises it before each request, onError lowers it
 * after a failed load, getPageNo reports it, and onDestroy resets it to 1. Tapping an item opens
 * NewsWebActivity with a detail URL built from the article id.
 */
package com.dorneto.wisdomdrinking.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements IBannerView {
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;

    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    @BindView(R.id.smartrefreshlayout_newslist)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.footer_news)
    ClassicsFooter mFooter;

    private CommonAdapter mCommonAdapter;
    private Dialog mLoadingDialog;

    /**
     * Backing list for the adapter; convert and the click handler both index into it by position,
     * and onNewsSuccess only ever appends to it.
     */
    private List<ArticleBean.ObjectBean.ListBean> mNewsList;

    /**
     * Taken from the latest successful response; the load-more listener checks it before asking
     * for another page.
     */
    private boolean mIsLastPage;
    private int mTotal;
    private BannerPresenterCompl mBannerPresenterCompl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("行业资讯");

        mBannerPresenterCompl = new BannerPresenterCompl(this, this);
        // The first page is requested here. onNewsSuccess or onError closes the loading dialog
        // created below.
        mBannerPresenterCompl.getArtical();
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        mTvBack.setOnClickListener(v -> {
            finish();
        });

        // Created before setData because the adapter is built around this list and convert reads
        // from it.
        mNewsList = new ArrayList<>();

        setData();

        init();
    }

    private void setData() {
        // Each row slides in with in_from_left in list order, each child starting 0.1 of the
        // animation's duration after the previous one.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.in_from_left);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.1f);
        mRvNews.setLayoutAnimation(controller);

        mCommonAdapter = new CommonAdapter<ArticleBean.ObjectBean.ListBean>(this, R.layout.item_news, mNewsList) {

            @Override
            protected void convert(ViewHolder holder, ArticleBean.ObjectBean.ListBean listBean, int position) {
                // publishTime is split at "T" and only the text before the first T is shown, so a
                // value of the form dateTtime displays as the date alone; a value without T is
                // shown whole.
                String url = mNewsList.get(position).getPic();
                //赋值控件
                holder.setText(R.id.tv_newstime_home2, mNewsList.get(position).getPublishTime().split("T")[0]);
                holder.setText(R.id.tv_news_home2, mNewsList.get(position).getTitle());


                Glide.with(NewsActivity.this).load(url).into((ImageView) holder.getView(R.id.iv_img_home1));

            }
        };
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        mRvNews.setAdapter(mCommonAdapter);

        //添加item的点击事件
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(NewsActivity.this, NewsWebActivity.class);
                // The id is joined with "&", so it becomes an extra query parameter on the base
                // URL; for id 42 the extra holds the base followed by "&id=42#/news".
                // NewsWebActivity receives it under the key "weburl".
                intent.putExtra("weburl", Constant.baseweburl_news +"&id=" + mNewsList.get(position).getId() + "#/news");
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                //长按点击事件
                return false;
            }
        });
    }

    /**
     * Only pull-up loading is used; each load-more either ends with the no-more-data state or asks
     * for the next page.
     */
    private void init() {
        //关闭下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        mFooter.setFinishDuration(0);
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // On the last page the footer shows its no-more-data state and no request is sent.
            if (mIsLastPage) {
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                // The counter is raised before the request so getPageNo reports the next page,
                // e.g. from 1 to 2; onError rolls it back if the request fails.
                Constant.pageNum = Constant.pageNum + 1;
                mBannerPresenterCompl.getArtical();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_news;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Constant.pageNum is static and outlives this screen, so without this reset the next
        // NewsActivity would start from the last page reached here.
        Constant.pageNum = 1;
    }

    @Override
    public void onSuccess(BannerBean bean) {

    }

    @Override
    public String getPageSize() {
        return String.valueOf(Constant.pageSize);
    }

    @Override
    public void onError(Throwable e) {
        // A failed load undoes the increment from the load-more listener, e.g. a failure while
        // fetching page 3 leaves the counter at 2 so the next pull retries page 3; it never drops
        // below 1.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        mRefreshLayout.finishLoadmore();
        if (Constant.pageNum > 1) {
            Constant.pageNum = Constant.pageNum - 1;
        }
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChannelSuccess(BannerBean bean) {

    }

    @Override
    public void onNewsSuccess(ArticleBean bean) {
        // Only a non-null response with result 0 is applied; any other result just shows the error
        // toast.
        if (bean != null && bean.getResult() == 0) {
            CustomDialogUtil.closeDialog(mLoadingDialog);
            mRefreshLayout.finishLoadmore();
            mIsLastPage = bean.getObject().isIsLastPage();
            mTotal = bean.getObject().getTotal();
            List<ArticleBean.ObjectBean.ListBean> list = bean.getObject().getList();
            // Pages are appended, not replaced, so the list holds every page fetched so far.
            mNewsList.addAll(list);
            mCommonAdapter.notifyDataSetChanged();
        }else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivitysSuccess(BannerBean bean) {

    }

    @Override
    public void onNoticeSuccess(NoticeBean bean) {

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
        return null;
    }

    /**
     * Reads the shared page counter as text, e.g. "2" after one load-more from the first page.
     */
    @Override
    public String getPageNo() {
        return String.valueOf(Constant.pageNum);
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getType() {
        return "1";
    }
}
