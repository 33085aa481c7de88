/*
 * Shows the goods list as a two-column grid that loads ten items per page through GoodsCompl, adds
 * refresh and load-more, and opens a detail screen on tap. onCreate reads the saved token, creates
 * the shared list mMGoodsList and the grid adapter over it, wires the listeners and then asks for
 * page 1. GoodsCompl's requests read their parameters from this activity's getters, and the
 * results come back through the IGoodsView callbacks. Each successful page is appended to
 * mMGoodsList before the adapter is notified. Refresh empties the list and goes back to page 1,
 * and load-more raises pageNum before it asks.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.model.GoodsCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the back button's click listener and as the IGoodsView that supplies request
 * parameters and receives results; callbacks for other kinds of request are left empty.
 */
public class GoodsActivity extends BaseActivity implements View.OnClickListener, IGoodsView {


    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.smartrefreshlayout_allgoods)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.footer_goods)
    ClassicsFooter mFooter;
    @BindView(R.id.recyclerview_goodlist)
    RecyclerView mRvList;
    /**
     * Read once in onCreate from shared preferences; it is an empty string if no token was saved,
     * and getToken returns it as is.
     */
    private String mUsertoken;
    /**
     * The grid's convert and the item click both index this list by position, so it is changed in
     * place with clear and addAll, each followed by a notify, and is never swapped for a new list.
     */
    private List<GoodsBean.ObjectBean.ListBean> mMGoodsList;
    private GoodsCompl mGoodsCompl;
    private Dialog mLoadingDialog;
    /**
     * Sent as text through getPageNum; see that getter for how it moves.
     */
    private int pageNum =1;
    /**
     * Fixed page size, so page 2 covers items 11 to 20.
     */
    private int pageSize =10;
    private int mTotal;
    private CommonAdapter mAdapter;
    private GoodsAdapter mGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; any use of them before this call would find null.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.goodlist);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // The dialog is closed in onGoodsSuccess for every response, null ones included, and in
        // onError.
        mLoadingDialog.show();
        //token
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        mUsertoken = sharedPreferences.getString(Constant.SP_TOKEN,"");
        //初始化相关
        mMGoodsList = new ArrayList<>();
        // Built after the list and token exist, and given this activity in both arguments;
        // goodsList is called on it for every page.
        mGoodsCompl = new GoodsCompl(this, this);
        //初始化数据（须先创建适配器，initView 会给它设置点击事件）
        initData();
        //初始化view控件相关
        initView();
        // pageNum is still 1 here, so this loads the first page.
        mGoodsCompl.goodsList();
    }
    private void initData() {
        //初始化列表
        mAdapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(this,R.layout.item_goods,mMGoodsList) {


            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean listBean, final int position) {
                View linearLayout = holder.getView(R.id.ll_item_allgoods);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                // Half the screen width per cell, to match the two columns set on the grid below.
                layoutParams.width = (ScreenUtil.getScreenWidth(GoodsActivity.this))/2;
                linearLayout.setLayoutParams(layoutParams);
                // Glide shows icon_default while loading and on failure, and RESOURCE caches the
                // decoded image instead of the raw download.
                Glide.with(GoodsActivity.this).load(mMGoodsList.get(position).getOuterPic())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_goods_pic));
                holder.setText(R.id.tv_goodsname,mMGoodsList.get(position).getName());
                // Concatenating with an empty string makes setText receive text, so the price is
                // never taken as a resource id.
                holder.setText(R.id.tv_goodsprice,mMGoodsList.get(position).getPrice()+"");
            }
        };
        // Two columns, which together with half-width cells puts two goods in each row.
        mRvList.setLayoutManager(new GridLayoutManager(this,2));
        mRvList.setAdapter(mAdapter);

        mGoodsAdapter = new GoodsAdapter(GoodsActivity.this,ScreenUtil.getScreenWidth(GoodsActivity.this),mMGoodsList);
    }

    private void initView() {
        mTvBack.setOnClickListener(this);
        //添加点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mMGoodsList != null){
                    Intent intent = new Intent(GoodsActivity.this,GoodsDetailActivity.class);
                    //需要跳转到详情页面需要productid
                    intent.putExtra("productId",mMGoodsList.get(position).getId());
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        //上拉加载下拉刷新
        mRefreshLayout.setEnableRefresh(true);
        // A zero finish duration makes the footer disappear as soon as loading is marked done.
        mFooter.setFinishDuration(0);
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Waits 500 ms on the layout's handler before asking for the next page, then
                // closes the footer after 150 ms whether or not the response has arrived.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Raised before the request so getPageNum already returns the new page:
                        // after page 1 this asks for page 2.
                        pageNum++;
                        mGoodsCompl.goodsList();
                        mRefreshLayout.finishLoadmore(150);

                    }
                }, 500);
            }
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after 500 ms, separately from the request's progress.
                mRefreshLayout.finishRefresh(500);
                // Clearing and notifying first removes stale goods at once and keeps the new page
                // 1 from being appended after the old pages.
                mMGoodsList.clear();
                pageNum =1;
                mAdapter.notifyDataSetChanged();
                mGoodsCompl.goodsList();
            }
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_goods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back_titlebar:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    /**
     * Parameters this screen does not filter by come back as null; getNoScore is the only one with
     * a fixed value.
     */
    @Override
    public String getPid() {
        return null;
    }

    @Override
    public String getPageNum() {
        // Starts at 1, is reset to 1 on refresh and grows by one per load-more. A failed request
        // past page 1 steps it back by one.
        return String.valueOf(pageNum);
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String getOrderBy() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String isShow() {
        return null;
    }

    @Override
    public String getIsScore() {
        return null;
    }

    @Override
    public String getNoScore() {
        return "0";
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getScore() {
        return null;
    }

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // A failed load-more page is asked for again by the next load-more.
        if (pageNum > 1) {
            pageNum--;
        }
        Toast.makeText(this, R.string.request_err,Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty: this screen reacts only to goods list responses and errors.
     */
    @Override
    public void onCategorySuccess(NewCategoryBean newCategoryBean) {

    }

    @Override
    public void onDeleteSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onGoodslistSuccess(GoodsBean goodsBean) {
        // Goods-list results take the same path as goods results.
        onGoodsSuccess(goodsBean);
    }

    @Override
    public void onGoodsSuccess(GoodsBean goodsBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (goodsBean != null){
            // A result of 0 means success; any other code shows the server's msg text as a toast.
            if (goodsBean.getResult() == 0){
                mTotal = goodsBean.getObject().getTotal();
                List<GoodsBean.ObjectBean.ListBean> list = goodsBean.getObject().getList();
                // Appended rather than replaced, so page N follows pages 1 to N-1; this is why
                // refresh clears the list first.
                mMGoodsList.addAll(list);

                mAdapter.notifyDataSetChanged();

            }else {
                Toast.makeText(this, goodsBean.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, R.string.request_err,Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRandomListSuccess(GoodsBean goodsBean) {

    }


    @Override
    public void onOrderBySuccess(RandomBean randomBean) {

    }

    @Override
    public void onShopCarSuccess(ShopCarBean shopCarBean) {

    }

    @Override
    public void onSortListSuccess(SortBean sortBean) {

    }

}
