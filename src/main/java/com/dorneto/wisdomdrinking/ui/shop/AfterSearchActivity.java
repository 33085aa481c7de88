/*
 * Shows the paged search results for one term in a two-column grid. onCreate reads the term,
 * builds the adapter over mGoodsList and asks SearchCompl for page 1. Each pull-up raises pageNo
 * and asks again, and the reply arrives in onSearchSuccess or onError. A good page is appended to
 * mGoodsList; a failed one steps pageNo back, so the next pull asks for the same page again.
 * mIsLastPage is set from each good reply and stops further requests.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.model.SearchCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.ISearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods found for the term that SearchActivity sends under the "goodsname" extra, in a
 * two-column grid; pulling up loads the next page, tapping a good opens its detail.
 */
public class AfterSearchActivity extends BaseActivity implements ISearchView {
    private TextView mTvEmpty;
    private SmartRefreshLayout mRefreshLayout;
    private CommonAdapter mAdapter;
    private final List<GoodsBean.ObjectBean.ListBean> mGoodsList = new ArrayList<>();
    private SearchCompl mSearchCompl;
    private String mName;
    /**
     * Page to ask for next, starting at 1; getPageNo reports it as text.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * False until a reply says otherwise, so the first pull-up always sends a request.
     */
    private boolean mIsLastPage;

    @Override
    public int initLayout() {
        return R.layout.activity_after_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mName = getIntent().getStringExtra("goodsname");
        TextView title = findViewById(R.id.tv_name_titlebar);
        title.setText(mName);
        findViewById(R.id.tv_back_titlebar).setOnClickListener(v -> finish());
        mTvEmpty = findViewById(R.id.tv_aftersearch_empty);
        mRefreshLayout = findViewById(R.id.smartrefreshlayout_aftersearch);
        RecyclerView recyclerView = findViewById(R.id.rv_aftersearch);
        mAdapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(this, R.layout.item_bottom_goods, mGoodsList) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean bean, int position) {
                Glide.with(AfterSearchActivity.this).load(bean.getOuterPic())
                        .apply(new RequestOptions().placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into((ImageView) holder.getView(R.id.iv_out_pic));
                holder.setText(R.id.tv_name_goods, bean.getName());
                // Appending "" turns the price into text for setText, whatever its type.
                holder.setText(R.id.tv_price_goods, bean.getPrice() + "");
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(AfterSearchActivity.this, GoodsDetailActivity.class);
                // position indexes mGoodsList, the list the adapter was given, so the tapped cell
                // and the id sent agree.
                intent.putExtra("productId", mGoodsList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Pull-down refresh is off, so pull-up load-more is the only gesture that requests data.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // Once the last page has arrived, the layout is told there is no more data and no
            // request is sent.
            if (mIsLastPage) {
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                pageNo++;
                mSearchCompl.getAfterSearch();
            }
        });
        // The activity is passed in as the ISearchView, and the first request goes out right away
        // with pageNo 1.
        mSearchCompl = new SearchCompl(this, this);
        mSearchCompl.getAfterSearch();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getPageNo() {
        return String.valueOf(pageNo);
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String getCouponId() {
        return null;
    }

    @Override
    public void onError(Throwable throwable) {
        // Stops the load-more spinner, then steps the page back so a failed page is not skipped.
        // For example, a failure on page 3 sets pageNo to 2, and the next pull raises it to 3
        // again. Page 1 is never decremented, so pageNo stays at least 1.
        mRefreshLayout.finishLoadmore();
        if (pageNo > 1) pageNo--;
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSearchSuccess(GoodsBean bean) {
        mRefreshLayout.finishLoadmore();
        if (bean == null) {
            if (pageNo > 1) pageNo--;
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        } else if (bean.getResult() == 0) {
            // Each page is appended and never replaces earlier ones, so the grid holds every page
            // fetched so far.
            mIsLastPage = bean.getObject().isIsLastPage();
            mGoodsList.addAll(bean.getObject().getList());
            mAdapter.notifyDataSetChanged();
            // The empty text shows only when nothing has been fetched at all, not when a later
            // page comes back empty.
            mTvEmpty.setVisibility(mGoodsList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // A non-zero result is handled like a failure: the page is rolled back and the
            // server's msg is shown.
            if (pageNo > 1) pageNo--;
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
