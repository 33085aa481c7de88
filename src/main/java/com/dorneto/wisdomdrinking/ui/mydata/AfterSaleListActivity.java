/*
 * Lists after-sale work orders and opens a detail screen when one is tapped. onCreate binds views,
 * shows a loading dialog, creates an AfterSaleModel with this activity as its view, calls
 * getWorkList and builds the adapter. As an IAfterSaleView, the activity's getters supply the
 * stored token and paging values. Of its callbacks only onSuccess(WorkListBean) and onError act,
 * and both close the loading dialog. mListBeans is a single list shared with the adapter, so the
 * work-list callback refills it in place, and each row's type decides which detail activity a tap
 * opens.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleDetailBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.WorkListBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.AfterSaleModel;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAfterSaleView;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleListActivity extends BaseActivity implements IAfterSaleView {
    @BindView(R.id.recyclerview_after_list)
    RecyclerView mAfterlistRv;
    @BindView(R.id.tv_back_titlebar)
    TextView mBackTv;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.ll_no_aftersaled_data)
    LinearLayout mNoAfterSaledDataLl;
    /**
     * Backing list handed to the adapter by reference. onSuccess refills it in place, so the
     * adapter sees new rows without being rebuilt.
     */
    private List<WorkListBean.ObjectBean.ListBean> mListBeans;
    private CommonAdapter mAdapter;
    /**
     * Shown in onCreate and closed by whichever of onSuccess(WorkListBean) or onError runs.
     */
    private Dialog mLoadingDialog;


    /**
     * Layout resource for this screen; the ids bound above must exist in it.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_after_sale_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used, since mTvTitle is set on the next line.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.afterslae_return);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        AfterSaleModel afterSaleModel = new AfterSaleModel(this, this);
        // Created before initData because the adapter is constructed around this exact list
        // instance.
        mListBeans = new ArrayList<>();
        afterSaleModel.getWorkList();
        initData();
    }

    private void initData() {
        mAdapter = new CommonAdapter<WorkListBean.ObjectBean.ListBean>(this, R.layout.item_after_list, mListBeans) {
            @Override
            protected void convert(ViewHolder holder, WorkListBean.ObjectBean.ListBean listBean, int position) {
                // Keeps only the text before the first space of the creation time; a value with no
                // space is kept whole.
                String createTime = listBean.getCreateTime().split(" ")[0];
                holder.setText(R.id.tv_workid, "\u5de5\u5355\u7f16\u53f7:" + listBean.getWorkNo());
                holder.setText(R.id.tv_worktime, createTime);

                holder.setText(R.id.tv_goodname_work, listBean.getOrderDetail().getProductName());
                holder.setText(R.id.tv_style_work, listBean.getOrderDetail().getAttr());
                // Coin type 0 puts a unit label after the price, and 1 puts a currency sign before
                // it. Any other value sets no price text.
                int coinType = listBean.getOrderDetail().getCoinType();
                if (coinType == 0) {
                    holder.setText(R.id.tv_price_wrok, listBean.getOrderDetail().getPrice() + "\u6c34\u5206\u5b50");
                } else if (coinType == 1) {
                    holder.setText(R.id.tv_price_wrok, "\uffe5" + listBean.getOrderDetail().getPrice());
                }
                holder.setText(R.id.tv_count_work, "x" + listBean.getOrderDetail().getCount());


                // Each status from 0 to 9 maps to its own label; a status outside that range sets
                // no status text.
                if (listBean.getStatus() == 0) {
                    holder.setText(R.id.tv_status_work, "\u5ba1\u6838\u4e2d");
                } else if (listBean.getStatus() == 1) {
                    holder.setText(R.id.tv_status_work, "\u7533\u8bf7\u5df2\u901a\u8fc7");
                } else if (listBean.getStatus() == 2) {
                    holder.setText(R.id.tv_status_work, "\u7533\u8bf7\u672a\u901a\u8fc7");
                } else if (listBean.getStatus() == 3) {
                    holder.setText(R.id.tv_status_work, "\u5ba2\u670d\u4ecb\u5165");
                } else if (listBean.getStatus() == 4) {
                    holder.setText(R.id.tv_status_work, "\u5546\u54c1\u6838\u67e5\u901a\u8fc7");
                } else if (listBean.getStatus() == 5) {
                    holder.setText(R.id.tv_status_work, "\u5546\u54c1\u5bc4\u56de");
                } else if (listBean.getStatus() == 6) {
                    holder.setText(R.id.tv_status_work, "\u5546\u54c1\u6838\u67e5\u672a\u901a\u8fc7");
                } else if (listBean.getStatus() == 7) {
                    holder.setText(R.id.tv_status_work, "\u5546\u54c1\u9000\u56de");
                } else if (listBean.getStatus() == 8) {
                    holder.setText(R.id.tv_status_work, "\u552e\u540e\u5df2\u5b8c\u6210");
                } else if (listBean.getStatus() == 9) {
                    holder.setText(R.id.tv_status_work, "\u552e\u540e\u5df2\u5173\u95ed");
                }
                // The placeholder shows while loading, and the same icon replaces a failed load.
                // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image on disk,
                // not the original data.
                Glide.with(AfterSaleListActivity.this)
                        .load(listBean.getOrderDetail().getPicUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        )
                        .into((ImageView) holder.getView(R.id.iv_image_work));
            }
        };
        mAfterlistRv.setLayoutManager(new LinearLayoutManager(this));
        mAfterlistRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mListBeans directly, since the adapter is built on this same
                // list. Type 0 opens AfterDetailActivity and type 1 opens AfterSaleDetailActivity,
                // and both receive the row id as afterSaleId. Any other type opens nothing.
                int type = mListBeans.get(position).getType();
                if (type == 0) {
                    Intent intent = new Intent(AfterSaleListActivity.this, AfterDetailActivity.class);
                    intent.putExtra("afterSaleId", mListBeans.get(position).getId());
                    startActivity(intent);
                } else if (type == 1) {
                    Intent intent = new Intent(AfterSaleListActivity.this, AfterSaleDetailActivity.class);
                    intent.putExtra("afterSaleId", mListBeans.get(position).getId());
                    startActivity(intent);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getToken() {
        // Reads the token from the app's private preferences file, falling back to an empty string
        // when none is stored.
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        String token = sharedPreferences.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public String getPageNo() {
        // Together with a page size of Integer.MAX_VALUE (2147483647), page 1 is one page big
        // enough for every record, and the screen does no further paging.
        return "1";
    }

    @Override
    public String getPageSize() {
        return String.valueOf(Integer.MAX_VALUE);
    }

    @Override
    public String getOrderId() {
        // This screen supplies no order id, after-sale id, sale type or sale flag; each of these
        // getters returns null.
        return null;
    }

    @Override
    public String getAfterSaleId() {
        return null;
    }

    @Override
    public String getSaleType() {
        return null;
    }

    @Override
    public String getisSale() {
        return null;
    }

    /**
     * Callbacks for other after-sale results; this screen ignores them.
     */
    @Override
    public void onSuccess(SelectAfterSaleBean bean) {

    }

    @Override
    public void onSuccess(AfterSaleDetailBean bean) {

    }

    @Override
    public void onSuccess(WorkListBean bean) {
        // Closed first, so the dialog goes away on every outcome, including a null bean.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            // Result 0 is treated as success; any other value shows the message carried in the
            // bean.
            if (bean.getResult() == 0) {
                // Cleared before refilling, so a repeated response replaces the rows instead of
                // appending to them.
                mListBeans.clear();
                // An empty list swaps the RecyclerView for the empty-state layout. For example, a
                // response with 3 items shows the list and hides the placeholder, while 0 items
                // does the reverse.
                if (bean.getObject().getList().size() > 0) {
                    mAfterlistRv.setVisibility(View.VISIBLE);
                    mNoAfterSaledDataLl.setVisibility(View.GONE);
                } else {
                    mNoAfterSaledDataLl.setVisibility(View.VISIBLE);
                    mAfterlistRv.setVisibility(View.GONE);
                }
                mListBeans.addAll(bean.getObject().getList());
                // The adapter holds mListBeans itself, so notifyDataSetChanged is what redraws the
                // rows.
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(AfterSaleListActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onSuccess(OrderListBean listBean) {

    }


    @Override
    public void onError(Throwable e) {
        // Same dialog cleanup as onSuccess, then a generic error toast instead of a message from
        // the response.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();

    }
}
