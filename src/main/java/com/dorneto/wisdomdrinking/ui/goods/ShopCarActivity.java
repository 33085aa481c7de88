/*
 * Shows the user's shopping cart as two lists, items bought with points (水分子) and items bought
 * with cash, and turns the selected items into an order for ConfirmOrderActivity. ShopCarComl
 * loads the cart and reports back through onShopCarSuccess, which fills the lists, sets the
 * empty/non-empty layout and calls initView to build both adapters and their listeners. Each
 * adapter reports selection changes through its onJie/onJiesuan callback. That callback updates
 * mOrderBean, and setData posts it to the calculate endpoint to get discounted totals and
 * discountId. Deletes set mOrderId first, so that getOrderId returns it, then ask ShopCarComl to
 * delete and reload.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveListBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveModel;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveResultBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveView;
import com.dorneto.wisdomdrinking.ui.coupon.ReceiveDiscountBean;
import com.dorneto.wisdomdrinking.ui.coupon.ShopCarCouponActivity;
import com.dorneto.wisdomdrinking.ui.coupon.ShopcarCalculateBean;
import com.dorneto.wisdomdrinking.ui.goods.adapter.ShopCarCashAdapter;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.activity.ConfirmOrderActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.dorneto.wisdomdrinking.ui.shop.model.ShopCarComl;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：购物车
 */
public class ShopCarActivity extends BaseActivity implements IGoodsView, View.OnClickListener, DiscountReceiveView {
    @BindView(R.id.recycleview_shopcar)
    RecyclerView mRvShopcar;   //积分商品
    @BindView(R.id.smartrefreshlayout_shopcar)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.scrollview_shopcar)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.ll_dicount_shopcar)
    LinearLayout llDiscountShopcar;    //购物车优惠相关布局
    @BindView(R.id.ll_shopcar_score)
    LinearLayout ll_shopcar_score;
    @BindView(R.id.ll_shopcar_cash)
    LinearLayout ll_shopcar_cash;

    @BindView(R.id.ib_select_all)
    ImageButton mIbSelectAll;
    @BindView(R.id.tv_all_select)
    TextView mTvAllSelect;
    @BindView(R.id.tv_totle_score)
    TextView mTvTotleScore;  //总积分
    @BindView(R.id.tv_totle_price)
    TextView mTvTotlePrice;
    @BindView(R.id.tv_settlement)
    TextView mTvSettlement;

    @BindView(R.id.rl_receive_coupon)  //购物车优惠券
            RelativeLayout mRlReceiveCoupon;
    @BindView(R.id.tv_less_total) //减号布局
            TextView mTvLessTotal;    //减号

    @BindView(R.id.tv_shopcar_plus)
    TextView mTvPlus;

    @BindView(R.id.tv_dicount_cash_num)
    TextView mTvDiscountCashNum;
    @BindView(R.id.tv_dicount_score_num)
    TextView mTvDiscountScoreNum;
    @BindView(R.id.tv_shopcash_total)
    TextView mTvShopCashTotal;
    @BindView(R.id.tv_shopscore_total)
    TextView mTvShopScoreTotal;

    //积分购买
    @BindView(R.id.ib_scroe_buy)
    ImageButton mIbScroeBuy;
    /**
     * Rebuilt on every initView call, so any listener or state attached to an earlier instance is
     * dropped.
     */
    private ShopCarAdapter mAdapter;  //购物车条目
    private ShopCarComl mShopCarComl;
    /**
     * Empty string when no token is stored; it is passed to both adapters, returned by getToken
     * and sent with the calculate request.
     */
    private String mUsertoken;
    private Dialog mLoadingDialog;
    /**
     * Select-all toggle state: 0 means unselected, 1 means selected; onResume resets it to 0 along
     * with the icon.
     */
    private int allselect = 0;
    @BindView(R.id.ll_no_shopcar_data)
    LinearLayout mLlNodata;

    /**
     * Holds the id of the item being deleted; it stays 0 until the first delete.
     */
    private int mOrderId;

    //现金购买
    @BindView(R.id.rv_money_buy)
    RecyclerView mRvMoneyBuy;
    @BindView(R.id.ib_cash_buy)
    ImageButton mIbCashBuy;
    private ShopCarCashAdapter mShopCarCashAdapter;
    /**
     * Same list object as in the response bean and the score adapter, so removing from it here
     * changes what that adapter shows.
     */
    private List<ShopCarBean.ObjectBean.ScoreListBean> mScoreList;
    private List<ShopCarBean.ObjectBean.CashListBean> mPriceList;
    /**
     * Kept as one instance for the activity's life; each load clears and refills it from
     * mPriceList, and the cash adapter reads it.
     */
    private List<ShopCarBean.ObjectBean.CashListBean> mCashlist;



    /**
     * Starts three independent requests: the coupon list, the cart list, and later another cart
     * load from onResume, since onResume also runs after onCreate on first launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.shopcar);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // The loading dialog stays up until onShopCarSuccess() or onError() closes it.
        mLoadingDialog.show();
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        // Reads the saved login token; a missing key gives an empty string rather than null.
        mUsertoken = sp.getString(Constant.SP_TOKEN, "");
        mCashlist=new ArrayList<>();
        receiveModel = new DiscountReceiveModel(this, this);
        receiveModel.getDiscontList();
        mShopCarComl = new ShopCarComl(this, this);
        // Its result arrives in onShopCarSuccess, which builds the list UI through initView.
        mShopCarComl.getShopCarList();
        mTvBack.setOnClickListener(this);
        mRlReceiveCoupon.setOnClickListener(this);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //优惠券
            case R.id.rl_receive_coupon:
                startActivity(new Intent(this, ShopCarCouponActivity.class));
                break;
            //返回键
            case R.id.tv_back_titlebar:
                finish();
                break;
        }
    }

    /**
     * Last coupon item id reported by either adapter or by the calculate response; it is null
     * until one of them sets it.
     */
    private Integer discountId;

    /**
     * Reloads the cart each time the screen returns, for example back from order confirmation, and
     * clears the selection display to match a fresh load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mShopCarComl.getShopCarList();
        mIbSelectAll.setImageResource(R.drawable.icon_unselect);
        allselect = 0;
        mTvTotlePrice.setText("0.00");
        mTvTotleScore.setText("0.00");
    }

    /**
     * Only wires the settlement button; the order itself is built at click time from whatever the
     * adapters report then.
     */
    private void getData() {
        mTvSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double totlescore = mAdapter != null ? mAdapter.getPrice() : 0;
                double totleprice = mShopCarCashAdapter != null ? mShopCarCashAdapter.getPrice() : 0;
                // Either side alone can start checkout; a score total of 10 with a cash total of 0
                // still proceeds. Both adapters are created together in initView, so both exist by
                // the time either reports a total.
                if (totlescore > 0 || totleprice > 0) {
                    List<OrderBean.ScoreListBean> scoreList = mAdapter.getBean();
                    List<OrderBean.CashListBean> cashList = mShopCarCashAdapter.getBean();
                    OrderBean bean = new OrderBean();
                    bean.setScoreList(scoreList);
                    bean.setCashList(cashList);
                    Log.e("234543234543234543", "onClick: "+String.valueOf(discountId) );
                    Intent intent = new Intent(ShopCarActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("source", 1);
                    // An Integer argument resolves to the Serializable overload of putExtra, so a
                    // null discountId is passed as null without unboxing.
                    intent.putExtra("discountItemId", discountId);
                    intent.putExtra("orderbean", new Gson().toJson(bean));
                    startActivity(intent);
                } else {
                    Toast.makeText(ShopCarActivity.this, "请选择您要购买的商品", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onOrderBySuccess(RandomBean bean) {

    }



    @Override
    public void onGoodsSuccess(GoodsBean bean) {

    }

    @Override
    public void onRandomListSuccess(GoodsBean bean) {

    }

    @Override
    public void onCategorySuccess(NewCategoryBean bean) {

    }

    @Override
    public void onGoodslistSuccess(GoodsBean bean) {

    }

    @Override
    public void onSortListSuccess(SortBean bean) {

    }



    /**
     * Binds both RecyclerViews to new adapters over the current lists and attaches the delete,
     * select-all, refresh and totals listeners.
     */
    private void initView() {
        // 有可优惠商品时显示领取优惠券入口
        if (isScoreShow || isCashShow) {
            mRlReceiveCoupon.setVisibility(View.VISIBLE);
        } else {
            mRlReceiveCoupon.setVisibility(View.GONE); //领取优惠券
        }

        // Reset so the next load recomputes them from its own items instead of keeping a stale
        // true.
        isScoreShow =false;
        isCashShow =false;


        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvShopcar.setLayoutManager(manager);
        // Both adapters receive the same select-all button and total views, so they update shared
        // widgets.
        mAdapter = new ShopCarAdapter(this, mScoreList, mIbSelectAll, mTvTotleScore, mTvTotlePrice, mTvSettlement, mIbScroeBuy, mUsertoken);
        mRvShopcar.setAdapter(mAdapter);

        //现金购买
        mRvMoneyBuy.setLayoutManager(new LinearLayoutManager(this));
        mShopCarCashAdapter = new ShopCarCashAdapter(this, mCashlist, mIbSelectAll, mTvTotleScore, mTvTotlePrice, mTvSettlement, mIbCashBuy, mUsertoken);
        mRvMoneyBuy.setAdapter(mShopCarCashAdapter);
        // The cash delete removes the row locally at once and calls refresh on the adapter, so the
        // list changes before the server confirms the delete.
        mShopCarCashAdapter.setOnDeleteListener(new ShopCarCashAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int orderId, int position) {
                // mOrderId must be set before deleteGood runs, because getOrderId returns this
                // field.
                mOrderId=orderId;
                mShopCarComl.deleteGood();
                mCashlist.remove(position);
                mShopCarCashAdapter.refresh();
                mShopCarCashAdapter.notifyDataSetChanged();
            }
        });
        mIbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both adapters toggle their selections together; allselect only tracks the icon
                // state, and the label reads 全选 in both branches.
                mAdapter.setData();
                mAdapter.notifyDataSetChanged();
                mShopCarCashAdapter.setData();
                mShopCarCashAdapter.notifyDataSetChanged();
                if (allselect == 0) {
                    allselect = 1;
                    mIbSelectAll.setImageResource(R.drawable.icon_select);
                    mTvAllSelect.setText("全选");
                } else if (allselect == 1) {
                    allselect = 0;
                    mIbSelectAll.setImageResource(R.drawable.icon_unselect);
                    mTvAllSelect.setText("全选");
                }

            }
        });


        mAdapter.setOnDeleteListener(new ShopCarAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int orderId, int position) {
                mOrderId = orderId;
                mShopCarComl.deleteGood();
                mScoreList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh only redraws the current data and ends the spinner after 500 ms;
                // it does not request the cart again.
                mRefreshLayout.finishRefresh(500);
                mAdapter.notifyDataSetChanged();
                mShopCarCashAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setJieListener(new ShopCarAdapter.onJieListner() {
            @Override
            public void onJie(String totle, String discountScore, Integer itemId, OrderBean bean) {
                mTvShopScoreTotal.setText(totle + "水分子");   //优惠后的总积分

                // discountScore must be a numeric string; null or non-numeric text makes
                // parseDouble throw.
                if (Double.parseDouble(discountScore) > 0) {
                    mTvDiscountScoreNum.setText(discountScore + "水分子");
                    mTvDiscountScoreNum.setVisibility(View.VISIBLE);
                } else {
                    mTvDiscountScoreNum.setVisibility(View.GONE);
                }

                // Overwrites any id set by the cash side; whichever callback or response runs last
                // wins.
                discountId=itemId;
                // The score list is merged into mOrderBean and the cash list is kept, so setData
                // always sends both sides.
                if (bean!=null){
                    mOrderBean.setScoreList(bean.getScoreList());
                    setData();
                }

            }
        });

        mShopCarCashAdapter.setJiesuanListener(new ShopCarCashAdapter.onJiesuanListner() {
            @Override
            public void onJiesuan(String discountCash, String discountPrice, Integer itemId,OrderBean bean) {
                mTvShopCashTotal.setText("￥" + discountCash);   //优惠后的总金额

                // Same rule as the score side: a zero or negative amount hides the discount line.
                if (Double.parseDouble(discountPrice) > 0) {
                    mTvDiscountCashNum.setText("￥" + discountPrice);
                    mTvDiscountCashNum.setVisibility(View.VISIBLE);
                } else {
                    mTvDiscountCashNum.setVisibility(View.GONE);
                }
                discountId=itemId;
                if (bean!=null){
                    mOrderBean.setCashList(bean.getCashList());
                    setData();
                }

            }
        });

    }


    /**
     * Cleared again inside initView, so they hold a value only between onShopCarSuccess and
     * initView.
     */
    boolean isCashShow = false;
    boolean isScoreShow = false;

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }


    @Override
    public void onShopCarSuccess(ShopCarBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);

        // Cleared before the result is checked, so a failed load leaves mCashlist empty while the
        // old cash adapter is not told to redraw.
        if (mCashlist!=null){
            mCashlist.clear();
        }

        if (bean == null || bean.getResult() != 0) {
            return;
        } else {
            // A non-null object with non-null score and cash lists is assumed here once result is
            // 0.
            mScoreList = bean.getObject().getScoreList();
            mPriceList = bean.getObject().getCashList();
            // Copied into the long-lived mCashlist, so mPriceList itself is not handed to the cash
            // adapter.
            mCashlist.addAll(mPriceList);
            if (mScoreList.size() > 0) {
                ll_shopcar_score.setVisibility(View.VISIBLE);
                for (int i = 0; i < mScoreList.size(); i++) {
                    // The flag is set once any item carries the discount tag.
                    if (mScoreList.get(i).getProductEntity().getDiscountTag() == 1) {
                        isScoreShow = true;
                    }
                }
            } else {
                ll_shopcar_score.setVisibility(View.GONE);
            }
            if (mPriceList.size() > 0) {
                ll_shopcar_cash.setVisibility(View.VISIBLE);
                for (int i = 0; i < mPriceList.size(); i++) {
                    if (mPriceList.get(i).getProductEntity().getDiscountTag() == 1) {
                        isCashShow = true;
                    }

                }
            } else {
                ll_shopcar_cash.setVisibility(View.GONE);
            }


            // With both lists empty, the no-data view replaces the list, discount and coupon
            // areas; initView still runs and builds adapters over the empty lists.
            if (mScoreList.size() <= 0 && mPriceList.size() <= 0) {
                mLlNodata.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                llDiscountShopcar.setVisibility(View.GONE);
                mRlReceiveCoupon.setVisibility(View.GONE);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mLlNodata.setVisibility(View.GONE);
                llDiscountShopcar.setVisibility(View.VISIBLE);
            }
            // Runs on every successful load, so adapters and listeners are recreated with the new
            // lists.
            initView();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public String getOrderId() {
        // Returns "0" if no delete has set mOrderId yet.
        return String.valueOf(mOrderId);
    }

    /**
     * A null bean shows nothing; a non-zero result shows the server's message.
     */
    @Override
    public void onDeleteSuccess(IsRegisteredBean bean) {
        if (bean != null && bean.getResult() == 0) {
            // Reloads the cart, whose response runs initView again with fresh coupon flags.
            mShopCarComl.getShopCarList();
            mShopCarCashAdapter.notifyDataSetChanged();
            // Runs before that reload returns, rebuilding adapters over the lists already edited
            // by the delete listener.
            initView();
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        } else if (bean != null) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    //优惠券相关
    private DiscountReceiveModel receiveModel;
    /**
     * Collects the latest score and cash lists reported by the adapters; it starts with neither
     * list set, and setData sends it whole.
     */
    private OrderBean mOrderBean=new OrderBean();

    @Override
    public void onSuccess(DiscountReceiveListBean bean) {

    }

    @Override
    public void onOnceReceiveSuccess(DiscountReceiveResultBean bean) {

    }

    @Override
    public void onSuccess(DiscountReceiveResultBean bean) {

    }

    @Override
    public String getExternalParams() {
        return null;
    }

    @Override
    public String getNoScore() {
        return null;
    }

    @Override
    public String getIsScore() {
        return null;
    }

    @Override
    public String getSource() {
        // The same value 1 is sent as the "source" extra when checkout starts.
        return "1";
    }

    @Override
    public String getPid() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getPageNum() {
        return null;
    }

    @Override
    public String getOrderBy() {
        return null;
    }

    @Override
    public String getScore() {
        return null;
    }

    @Override
    public ReceiveDiscountBean receiveDiscount() {
        return null;
    }

    @Override
    public String isShow() {
        return null;
    }

    @Override
    public void onNewUserSuccess(DiscountReceiveListBean bean) {

    }

    /**
     * Asks the server to price the combined order and then replaces the discount lines, the
     * plus/minus signs, both totals and discountId with the server's figures.
     */
    private void setData() {
        String json = new Gson().toJson(mOrderBean);

        // Serializes mOrderBean with Gson and sends it as a JSON request body with the user token.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(this).shopcarcalculate(mUsertoken, requestBody).enqueue(new Callback<ShopcarCalculateBean>() {
            @Override
            public void onResponse(Call<ShopcarCalculateBean> call, Response<ShopcarCalculateBean> response) {
                // Retrofit runs these callbacks on the Android main thread, so views can be
                // updated here directly.
                if (response.body() != null) {
                    if (response.body().getResult() == 0) {
                        ShopcarCalculateBean.ObjectBean object = response.body().getObject();

                        // Both discount fields must be numeric strings, or parseDouble throws
                        // inside the callback.
                        if (Double.parseDouble(object.getDiscountPrice()) > 0) {
                            mTvDiscountCashNum.setText("￥" + object.getDiscountPrice());
                            mTvDiscountCashNum.setVisibility(View.VISIBLE);
                        } else {
                            mTvDiscountCashNum.setVisibility(View.GONE);
                        }

                        if (Double.parseDouble(object.getDiscountScore()) > 0) {
                            mTvDiscountScoreNum.setText(object.getDiscountScore() + "水分子");
                            mTvDiscountScoreNum.setVisibility(View.VISIBLE);
                        } else {
                            mTvDiscountScoreNum.setVisibility(View.GONE);
                        }
                        // Both discounts positive shows the minus and the plus sign; both zero
                        // hides both; only one positive shows the minus alone. For example, a
                        // score discount of 10 with a price discount of 0 shows the minus but not
                        // the plus.
                        if (Double.parseDouble(object.getDiscountScore())>0&&Double.parseDouble(object.getDiscountPrice())>0){
                            mTvPlus.setVisibility(View.VISIBLE);
                            mTvLessTotal.setVisibility(View.VISIBLE);
                        }else if (Double.parseDouble(object.getDiscountScore())<=0&&Double.parseDouble(object.getDiscountPrice())<=0){
                            mTvLessTotal.setVisibility(View.GONE);
                            mTvPlus.setVisibility(View.GONE);

                        }else {
                            mTvLessTotal.setVisibility(View.VISIBLE);
                            mTvPlus.setVisibility(View.GONE);
                        }
                        // These server totals replace the values the adapter callbacks wrote
                        // earlier.
                        mTvShopScoreTotal.setText(object.getTotalScore() + "水分子");   //优惠后的总积分
                        mTvShopCashTotal.setText("￥" + object.getTotalPrice());
                        // The server's chosen coupon item replaces the id reported by the adapters
                        // and is what checkout sends.
                        discountId=object.getDiscountItemId();
                    } else {
                        // On a non-zero result only the minus sign is hidden; the discount amounts
                        // and totals keep their previous values.
                        mTvLessTotal.setVisibility(View.GONE);
                    }
                }
            }

            // On network failure nothing changes, so the totals from the adapter callbacks stay on
            // screen.
            @Override
            public void onFailure(Call<ShopcarCalculateBean> call, Throwable t) {

            }
        });

    }

}
