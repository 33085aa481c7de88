/*
 * Lists the goods a single coupon applies to, with the coupon's name and validity on top and a
 * search box over a two-column grid. The coupon id comes from the launching intent, and onCreate
 * asks the discount model for the coupon detail and its products. The activity implements both
 * callback interfaces. Coupon detail fills the header, while product lists and search results both
 * replace the shared goodlist and refresh the adapter built in onResume. Pressing Enter in the
 * search box runs the search, which reads the name, page and size back from this activity.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dorneto.wisdomdrinking.ui.coupon.DiscountDetailBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountDetailModel;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountPruductView;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.model.SearchCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.ISearchView;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponGoodsActivity extends BaseActivity implements View.OnClickListener, DiscountPruductView, ISearchView {
    @BindView(R.id.rv_coupon_goods)
    RecyclerView mRvCouponGoods;
    @BindView(R.id.ib_coupon_goods_back)
    ImageButton mIbBack;
    @BindView(R.id.et_search_good_coupon)
    EditText mEtGoodsCoupon;
    @BindView(R.id.tv_coupon_goods_cancle)
    TextView mTvGoodsCancle;
    @BindView(R.id.tv_coupon_name_apply)
    TextView mTvCouponName;
    @BindView(R.id.tv_coupon_time_apply)
    TextView mTvCouponTime;

    /**
     * Backing list for the grid adapter. Every callback clears and refills this same instance, so
     * the adapter keeps seeing its contents.
     */
    private List<GoodsBean.ObjectBean.ListBean> goodlist = new ArrayList<>();
    private CommonAdapter adapter;
    private SearchCompl mSearchCompl;
    /**
     * Defaults to 0 when the intent carries no couponId extra, which getCouponId then sends as
     * "0".
     */
    private int couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent receiver = getIntent();
        couponId = receiver.getIntExtra("couponId", 0);
        DiscountDetailModel detailModel = new DiscountDetailModel(this, this);
        mSearchCompl = new SearchCompl(this, this);
        detailModel.getDiscountDtail();
        detailModel.getDiscountProducts();
        initView();
        getData();


    }

    private void getData() {
        mEtGoodsCoupon.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of an Enter press starts a search, so one press does
                // not search twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { // 判断这两项
                    mSearchCompl.getAfterSearch();
                }
                // Returning false leaves the key event unconsumed, so the edit text still handles
                // it normally.
                return false;
            }
        });
    }

    private void initView() {
        mIbBack.setOnClickListener(this);
        mTvGoodsCancle.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_goods;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon_goods_cancle:
            // Cancel and back share one branch, and both close the screen.
            case R.id.ib_coupon_goods_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is rebuilt on every resume over the same goodlist, so rows loaded earlier
        // reappear without a new request.
        initGoods();
    }

    private void initGoods() {
        adapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(this, R.layout.item_life_goods, goodlist) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean listBean, int position) {
                ImageView ivOutPic = holder.getView(R.id.iv_out_pic_life);
                Glide.with(mContext)
                        .load(listBean.getOuterPic())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .override(342,342)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(ivOutPic);
                holder.setText(R.id.tv_name_goods_life, listBean.getName());
                // Appending an empty string turns the price into the text passed to setText.
                holder.setText(R.id.tv_price_goods_life, listBean.getPrice() + "");
            }
        };
        mRvCouponGoods.setLayoutManager(new GridLayoutManager(this, 2));
        mRvCouponGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intentActivity = new Intent(CouponGoodsActivity.this, GoodsDetailActivity.class);
                // The clicked position indexes goodlist, which matches the adapter's rows because
                // both use the same list.
                intentActivity.putExtra("productId", goodlist.get(position).getId());
                startActivity(intentActivity);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
    }

    @Override
    public String getToken() {
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // Falls back to an empty string when no token is stored under the token key.
        String TOKEN = sp.getString(Constant.SP_TOKEN, "");
        return TOKEN;
    }

    @Override
    public void onError(Throwable throwable) {

    }


    @Override
    public String getCouponId() {
        return String.valueOf(couponId);
    }

    @Override
    public String getPageNo() {
        // Search always asks for the first page.
        return "1";
    }

    @Override
    public String getName() {
        return mEtGoodsCoupon.getText().toString();
    }

    @Override
    public String getPageSize() {
        // The page size is the largest int, "2147483647", so one request covers all matches up to
        // that count.
        return String.valueOf(Integer.MAX_VALUE);
    }

    @Override
    public void onSearchSuccess(GoodsBean bean) {
        if (bean != null) {
            // Only result 0 changes the list. Any other result leaves the grid as it was, with no
            // message.
            if (bean.getResult() == 0) {
                goodlist.clear();
                List<GoodsBean.ObjectBean.ListBean> list = bean.getObject().getList();
                if(list!=null&&list.size()>0){
                    goodlist.addAll(list);
                }else {
                    // An empty or null result still clears the grid, since goodlist was emptied
                    // above and the adapter is notified next.
                    ShowToast.getInstance(this, "没有搜索到商品！", 1);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(DiscountDetailBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                // Shows the start and end times as received, joined into one validity line.
                mTvCouponTime.setText("有效期：" + bean.getObject().getStartTime() + "至" + bean.getObject().getEndTime());
                int couponType = bean.getObject().getCouponType();
                // Type 2 divides value by 10, so value 85 shows as "8.5折券". Type 1 shows the value
                // directly, so 20 gives "20元券". Type 3 adds the standard, so standard 100 and
                // value 20 give "满100减20元券". Any other type leaves the name text unchanged.
                if (couponType == 2) {
                    int value = bean.getObject().getValue();
                    mTvCouponName.setText(value / 10.0 + "折券");
                } else if (couponType == 1) {
                    mTvCouponName.setText(bean.getObject().getValue() + "元券");
                } else if (couponType == 3) {
                    int standard = bean.getObject().getStandard();
                    mTvCouponName.setText("满" + standard + "减" + bean.getObject().getValue() + "元券");
                }
            } else {
                // Non-zero results show the server message as a toast.
                ShowToast.getInstance(this, bean.getMsg(), 1);
            }
        }
    }

    @Override
    public void onSuccess(GoodsBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                List<GoodsBean.ObjectBean.ListBean> list = bean.getObject().getList();
                // The product list replaces goodlist, and the adapter is refreshed only when the
                // response carries a list.
                if (goodlist != null) {
                    goodlist.clear();
                    if (list != null) {
                        goodlist.addAll(list);
                        adapter.notifyDataSetChanged();
                    }

                }
            } else {
                ShowToast.getInstance(this, bean.getMsg(), 1);
            }
        }
    }
}
