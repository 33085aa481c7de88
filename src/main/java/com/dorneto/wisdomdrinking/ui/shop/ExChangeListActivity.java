/*
 * Shows a paged two-column grid of goods requested with score flag "1", using the token saved in
 * shared preferences. onCreate reads the token, shows a loading dialog, builds the views and asks
 * for page 1. Each reply is appended to mMGoodsList, the list the grid adapter draws from. Pulling
 * up waits 500 ms, moves pageNum forward and requests again, while pulling down empties the list
 * and restarts at page 1. A failed or rejected page moves pageNum back, and tapping an item opens
 * GoodsWebviewActivity for its id.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.GoodsWebviewActivity;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.model.GoodsCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.mydata.SearchActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExChangeListActivity extends BaseActivity implements IGoodsView {

    @BindView(R.id.smartrefreshlayout_score)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview_exchange)
    RecyclerView mRvChange;
    @BindView(R.id.footer_exchange)
    ClassicsFooter mFooter;
    @BindView(R.id.tv_back_jfxg)
    TextView mLlBack;
    @BindView(R.id.ll_search_score)
    LinearLayout mLlsearch;
    /**
     * Shared by reference with both adapters built in initView. Replies append to it, refresh
     * clears it, and notifyDataSetChanged makes the grid redraw from it.
     */
    private ArrayList<GoodsBean.ObjectBean.ListBean> mMGoodsList;
    private int pageNum = 1;
    private int pageSize = 10;
    private CommonAdapter<GoodsBean.ObjectBean.ListBean> mAdapter;
    /**
     * Screen width in pixels from the default display; each grid cell is set to half of it.
     */
    private int mWidth;
    private GoodsCompl mGoodsCompl;
    private String mUsertoken;
    private int mTotal;
    private ExchangeAdapter mExchangeAdapter;
    /**
     * Shown in onCreate and closed in onGoodslistSuccess or onError, whichever handles the reply.
     */
    private Dialog mLoadingDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_ex_change_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // Empty string when no token is saved; that value is still sent with each request and put
        // into item URLs.
        mUsertoken = sharedPreferences.getString(Constant.SP_TOKEN, "");
        // Created before initView because both adapters take this list object and keep drawing
        // from it.
        mMGoodsList = new ArrayList<>();
        mGoodsCompl = new GoodsCompl(this, this);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        initView();
        // Runs after initView so mAdapter exists by the time a reply is appended and announced.
        loadGoods();
    }

    // The exchange goods (isScore = getScore()) are requested here and reach onGoodslistSuccess.
    private void loadGoods() {
        // enqueue runs the call off the main thread; Retrofit on Android hands the result back on
        // the main thread, where the list and views may be touched.
        RetrofitUtils.getInstance(this).getGoodslist(mUsertoken, getScore(), getPageSize(), getPageNum()).enqueue(new Callback<GoodsBean>() {
            @Override
            public void onResponse(Call<GoodsBean> call, Response<GoodsBean> response) {
                // body() is null for a non-success HTTP status, which onGoodslistSuccess treats as
                // a failed page.
                onGoodslistSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GoodsBean> call, Throwable t) {
                onError(t);
            }
        });
    }
    private void initView() {
        //获取屏幕宽高
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getHeight();
        mWidth = wm.getDefaultDisplay().getWidth();
        mExchangeAdapter = new ExchangeAdapter(this, mWidth, mMGoodsList);


        mAdapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(this, R.layout.item_exchange, mMGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean listBean, int position) {
                View view = holder.getView(R.id.ll_item_gridview);

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Integer half of the screen width, e.g. 1080 px gives 540 and 1081 also gives
                // 540, so two cells fill one row.
                layoutParams.width = mWidth/2;
                holder.getView(R.id.ll_item_gridview).setLayoutParams(layoutParams);
                // Reads mMGoodsList by position instead of listBean; both name the same item
                // because the adapter was given this list.
                Glide.with(ExChangeListActivity.this).load(mMGoodsList.get(position).getOuterPic()).into((ImageView) holder.getView(R.id.iv_exchange_goods));
                holder.setText(R.id.tv_exchange_goodsname,mMGoodsList.get(position).getName());
                // Concatenating with an empty string turns the numeric price into text.
                holder.setText(R.id.tv_exchange_goodsprice,""+mMGoodsList.get(position).getPrice());

            }
        };
        //每行两个显示数据
        mRvChange.setLayoutManager(new GridLayoutManager(this,2));
        mRvChange.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mMGoodsList != null) {
                    Intent intent = new Intent(ExChangeListActivity.this, GoodsWebviewActivity.class);
                    // The page URL is the goods base URL followed by the token, then "&id=" and
                    // the item id; the id is also passed alone as productId.
                    intent.putExtra("weburl", Constant.baseweburl_goods + mUsertoken + "&id=" + mMGoodsList.get(position).getId());
                    intent.putExtra("productId", mMGoodsList.get( position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //返回上一级
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        //刷新控件
        mRefreshLayout.setEnableRefresh(true);
        // A zero finish duration lets the footer close without an extra pause.
        mFooter.setFinishDuration(0);
        //加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // After 500 ms the page number moves forward, the next page is requested, and the
                // footer is closed 150 ms later whether or not the reply has come.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before loadGoods so getPageNum sends the new page; the reply
                        // handlers move it back if that page fails.
                        pageNum++;
                        loadGoods();
                        mRefreshLayout.finishLoadmore(150);
                    }
                },500);
            }
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Schedules the header to close after 500 ms; this does not wait for the reply.
                mRefreshLayout.finishRefresh(500);
                // Clearing and notifying before the request removes stale rows at once, and
                // pageNum 1 makes the reply become the whole list.
                mMGoodsList.clear();
                pageNum = 1;
                mAdapter.notifyDataSetChanged();
                loadGoods();
            }
        });
        //进入搜索页面
        mLlsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExChangeListActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * loadGoods takes the token from mUsertoken and reads getScore, getPageSize and getPageNum;
     * the remaining getters here return null.
     */
    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getIsScore() {
        return null;
    }

    @Override
    public String getNoScore() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getOrderBy() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getPid() {
        return null;
    }

    @Override
    public String isShow() {
        return null;
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String getPageNum() {
        // Page number as text. It is 1 after a refresh, grows by one on each load-more and steps
        // back when a later page fails.
        return String.valueOf(pageNum);
    }

    @Override
    public String getScore() {
        // Fixed score argument sent with every page request from this screen.
        return "1";
    }

    @Override
    public void onGoodslistSuccess(GoodsBean goodsBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // A reply counts as success only when it exists and its result code is 0. Its items go
        // after those already shown, so page 2 of size 10 fills items 11 to 20.
        if (goodsBean != null && goodsBean.getResult() == 0) {
            mMGoodsList.addAll(goodsBean.getObject().getList());
            mAdapter.notifyDataSetChanged();
        } else if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (pageNum > 1) {
            pageNum--;
        }
        // Unlike a rejected reply, a network failure also shows an error toast.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * The remaining IGoodsView callbacks do nothing on this screen.
     */
    @Override
    public void onGoodsSuccess(GoodsBean goodsBean) {

    }

    @Override
    public void onRandomListSuccess(GoodsBean goodsBean) {

    }

    @Override
    public void onOrderBySuccess(RandomBean randomBean) {

    }

    @Override
    public void onSortListSuccess(SortBean sortBean) {

    }

    @Override
    public void onCategorySuccess(NewCategoryBean newCategoryBean) {

    }

    @Override
    public void onShopCarSuccess(ShopCarBean shopCarBean) {

    }

    @Override
    public void onDeleteSuccess(IsRegisteredBean isRegisteredBean) {

    }
}
