/*
 * Shows recommended new products in a two-column grid of half-screen-wide cells, each with an
 * image, a name and a price, and opens a web detail page when a cell is tapped. onCreate binds the
 * views, reads the saved token and starts the list request, then builds the adapter and the
 * pull-to-refresh listener. The model reports back through onSuccess or onError. goodlist is the
 * one list the adapter draws from, so results are copied into it in place rather than replacing
 * it. A pull-down repeats the same request, and both callbacks end the refresh animation.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.model.NewProductsModel;
import com.dorneto.wisdomdrinking.ui.goods.presenter.INewProductsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewproductsActivity extends BaseActivity implements INewProductsView {
    @BindView(R.id.rv_newproducts)
    RecyclerView mRvNewProducts;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.smartrefreshlayout_sortgoods)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to the adapter in setData; onSuccess clears and refills this same
     * instance, so the adapter shows new items without being rebuilt.
     */
    private List<GoodsBean.ObjectBean.ListBean> goodlist;
    private CommonAdapter mAdapter;
    private Unbinder mBind;
    private NewProductsModel mNewProductsModel;
    /**
     * Saved token, or an empty string when none is stored; it is placed into each detail URL.
     */
    private String mToken;
    /**
     * Screen width in pixels, read once in onCreate; convert sets each cell to half of it to match
     * the two-span grid, so a width of 1080 gives 540-pixel cells.
     */
    private int mWidth;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Binding must come before any use of the view fields, which stay null until then.
        mBind = ButterKnife.bind(this);
        mTvTitle.setText("新品推荐");
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        mToken = sp.getString(Constant.SP_TOKEN, "");
        goodlist = new ArrayList<>();
        mNewProductsModel = new NewProductsModel(this, this);
        mNewProductsModel.getNewProductsList();
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setData();
        setFreshListener();
    }

    private void setData() {
        mAdapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(this, R.layout.item_goods, goodlist) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean listBean, int position) {
                // The params object is changed and then set back on the view so the new width also
                // takes effect on a recycled holder.
                ViewGroup.LayoutParams params = holder.getView(R.id.ll_item_allgoods).getLayoutParams();
                params.width = mWidth / 2;
                holder.getView(R.id.ll_item_allgoods).setLayoutParams(params);
                // Glide shows the default icon while loading and on failure, and keeps only the
                // decoded resource in its disk cache.
                Glide.with(NewproductsActivity.this).load(listBean.getOuterPic()).apply(new RequestOptions().
                        placeholder(R.drawable.icon_default).error(R.drawable.icon_default).
                        diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_goods_pic));
                holder.setText(R.id.tv_goodsname, listBean.getName());
                // The price is turned into text by concatenating it with an empty string, because
                // setText here takes a String.
                holder.setText(R.id.tv_goodsprice, "" + listBean.getPrice());
            }
        };
        mRvNewProducts.setLayoutManager(new GridLayoutManager(this, 2));
        mRvNewProducts.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(NewproductsActivity.this, GoodsWebviewActivity.class);
                // The detail URL is the configured base, then the token, then "&id=" with the
                // tapped product's id; the id is also passed separately as productId.
                intent.putExtra("weburl", Constant.baseweburl_goods + mToken + "&id=" + goodlist.get(position).getId());
                intent.putExtra("productId", goodlist.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void setFreshListener() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Log.e("refresh", "onLoadmore: onFooterFinish");
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Log.e("refresh", "onLoadmore: onLoadmore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down repeats the full list request; the animation is ended in onSuccess
                // or onError.
                mNewProductsModel.getNewProductsList();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind throws IllegalStateException, so this must
        // run only once per instance.
        mBind.unbind();
    }

    /**
     * Layout resource for this screen; it must contain all four ids bound above, because each
     * lookup is required.
     */
    public int initLayout() {
        return R.layout.activity_newproducts;
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        // The null check is needed because unbind in onDestroy clears mRefreshLayout, and a reply
        // can arrive after that.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
    }

    @Override
    public void onSuccess(GoodsBean goodsBean) {
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
        // A null response leaves the items already shown in place.
        if (goodsBean == null || goodlist == null) return;
        goodlist.clear();
        // The new items replace the old ones rather than being appended, so each response becomes
        // the whole list.
        goodlist.addAll(goodsBean.getObject().getList());
        mAdapter.notifyDataSetChanged();
    }
}
