/*
 * Lets the user pick which items of an order go into an after-sale request, with cash items and
 * score items in separate lists. onCreate shows a loading dialog and asks AfterSaleModel for the
 * selectable items. The activity implements IAfterSaleView: its getters return the token, order
 * id, sale type and a fixed "1", and it receives the reply in onSuccess(SelectAfterSaleBean) or
 * onError. A successful reply refills both lists and shows or hides each section, then initData
 * binds fresh adapters that are given the two total text views. The next button reads those totals
 * back from the screen and passes the selected ids and the type on to AfterSaleMessageActivity.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.mydata.adapter.AfterSaleCashAdapter;
import com.dorneto.wisdomdrinking.ui.mydata.adapter.AfterSaleScoreAdapter;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleDetailBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.WorkListBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.AfterSaleModel;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAfterSaleView;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：申请售后界面
 */
public class AfterSaleSelectActivity extends BaseActivity implements IAfterSaleView {
    @BindView(R.id.tv_next_after)
    TextView mNextAfterTv;
    @BindView(R.id.tv_totalprice_aftersale)
    TextView mTotalPriceTv;
    @BindView(R.id.tv_totalscore_aftersale)
    TextView mTotalSocreTv;
    @BindView(R.id.ib_scroe_aftersale)
    ImageButton mIbScoreAfterSale;
    @BindView(R.id.ib_cash_aftersale)
    ImageButton mIbCashAfterSale;
    @BindView(R.id.recyclerview_aftersale_cash)
    RecyclerView mAfterSaleCashRv;
    @BindView(R.id.recyclerview_aftersale_selectlist)
    RecyclerView mAfterSaleSelectListRv;
    @BindView(R.id.ll_aftersale_score)
    LinearLayout mAfterSaleScoreLl;
    @BindView(R.id.ll_aftersale_cash)
    LinearLayout mAfterSaleCashLl;
    @BindView(R.id.view_aftersale_noly)
    View mAftersaleView;
    @BindView(R.id.rl_aftersale_goods_return)
    RelativeLayout mAfterSaleGoodsReturnRl;
    @BindView(R.id.tv_back_titlebar)
    TextView mBackTv;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    /**
     * Defaults to 0 when the "orderId" extra is missing, and getOrderId returns it as text.
     */
    private int mOrderId;
    private AfterSaleModel mModel;
    private Dialog mLoadingDialog;
    /**
     * Both lists are created once in onCreate and handed by reference to the adapters. onSuccess
     * therefore clears and refills them in place rather than replacing them.
     */
    private List<SelectAfterSaleBean.ObjectBean.CashListBean> mCashList;
    private List<SelectAfterSaleBean.ObjectBean.ScoreListBean> mScoreList;
    private int mAftersaletype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.afterslae_service);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // Shown before the first request and closed in onSuccess(SelectAfterSaleBean) or onError.
        mLoadingDialog.show();
        mOrderId = getIntent().getIntExtra("orderId", 0);
        mAftersaletype = getIntent().getIntExtra("aftersaletype", 0);

        mModel = new AfterSaleModel(this, this);
        mScoreList = new ArrayList<>();
        mCashList = new ArrayList<>();
        // The lists are created just above because onSuccess clears and fills them.
        mModel.selectAfterSaleList();
        if (mAftersaletype == 0) {
            //仅退款
            mAftersaleView.setVisibility(View.GONE);
            mAfterSaleGoodsReturnRl.setVisibility(View.GONE);
        } else if (mAftersaletype == 1) {
            //退货退款
            mAftersaleView.setVisibility(View.VISIBLE);
            mAfterSaleGoodsReturnRl.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onCreate on first start and again on each return to this
        // screen. The list is requested each time, and onSuccess rebuilds it.
        mModel.selectAfterSaleList();
    }
    @Override
    public int initLayout() {
        return R.layout.activity_after_sale_select;
    }

    private void initData() {
        // Runs after each successful load. It creates new adapters and a new click listener each
        // time, replacing the ones set on the previous load.
        LinearLayoutManager scoreLinearLAyoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AfterSaleScoreAdapter scoreAdapter = new AfterSaleScoreAdapter(this, mScoreList,mTotalSocreTv);
        mAfterSaleSelectListRv.setLayoutManager(scoreLinearLAyoutManager);
        mAfterSaleSelectListRv.setAdapter(scoreAdapter);

        LinearLayoutManager cashLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AfterSaleCashAdapter cashAdapter = new AfterSaleCashAdapter(this, mCashList,mTotalPriceTv);
        mAfterSaleCashRv.setLayoutManager(cashLinearLayoutManager);
        mAfterSaleCashRv.setAdapter(cashAdapter);

        mNextAfterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids come from the adapters that were current when this listener was set, which
                // are the ones bound to the RecyclerViews.
                List<Integer> scoreIdList = scoreAdapter.getScoreIdList();
                List<Integer> cashIdList = cashAdapter.getCashIdList();
                ArrayList<Integer> idList = new ArrayList<>();
                // Ids of a kind are added only when that section had items in the last reply.
                if (mScoreList != null && mScoreList.size() > 0) {
                    if (scoreIdList.size() > 0) {
                        idList.addAll(scoreIdList);
                    }

                }
                if (mCashList != null && mCashList.size() > 0) {
                    if (cashIdList.size() > 0) {
                        idList.addAll(cashIdList);
                    }

                }
                // The totals are parsed back from the displayed text. A score text made of 12
                // followed by the unit suffix splits to ["12"], giving 12.0.
                String string = mTotalSocreTv.getText().toString();
                String[] split = string.split("水分子");
                double v = Double.valueOf(split[0]);

                String price = mTotalPriceTv.getText().toString();
                // The price text starts with the currency sign, so "¥3.50" splits to ["", "3.50"]
                // and index 1 gives 3.5.
                String[] priceSplit = price.split("¥");
                double v1 = Double.valueOf(priceSplit[1]);
                // Moving on depends on the two totals rather than on the id lists; at least one
                // total must be above zero.
                if (v > 0 || v1 > 0) {
                    Intent intent = new Intent(AfterSaleSelectActivity.this, AfterSaleMessageActivity.class);
                    intent.putExtra("aftersaletype", mAftersaletype);
                    // The type and ids are handed over as extras, and this screen finishes, so
                    // going back from the next screen does not return here.
                    intent.putIntegerArrayListExtra("idlist", idList);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(AfterSaleSelectActivity.this, "请选择您要售后的商品！", Toast.LENGTH_SHORT).show();
                }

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
        // Reads the token under Constant.SP_TOKEN, giving an empty string when none is stored.
        SharedPreferences tokenSp = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        String token = tokenSp.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public String getAfterSaleId() {
        return null;
    }

    @Override
    public String getSaleType() {
        // Returns the type from the Intent as text, e.g. "0" or "1".
        return String.valueOf(mAftersaletype);
    }

    @Override
    public String getOrderId() {
        return String.valueOf(mOrderId);
    }

    @Override
    public String getPageNo() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    /**
     * Always returns "1" on this screen.
     */
    @Override
    public String getisSale() {
        return "1";
    }

    @Override
    public void onError(Throwable Throwable) {
        // Closes the loading dialog and keeps whatever lists and sections were shown before.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(SelectAfterSaleBean selectAfterSaleBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // A null reply only closes the dialog. A non-zero result shows the server's message and
        // leaves the lists as they were.
        if (selectAfterSaleBean != null) {
            if (selectAfterSaleBean.getResult() == 0) {
                // Clearing first keeps the repeated loads from onResume from stacking duplicate
                // rows.
                mScoreList.clear();
                mCashList.clear();
                List<SelectAfterSaleBean.ObjectBean.ScoreListBean> scoreList = selectAfterSaleBean.getObject().getScoreList();
                List<SelectAfterSaleBean.ObjectBean.CashListBean> cashList = selectAfterSaleBean.getObject().getCashList();
                // An empty or missing list hides both its header and its RecyclerView.
                if (scoreList != null && scoreList.size() > 0) {
                    mAfterSaleScoreLl.setVisibility(View.VISIBLE);
                    mAfterSaleSelectListRv.setVisibility(View.VISIBLE);
                    mScoreList.addAll(scoreList);
                } else {
                    mAfterSaleScoreLl.setVisibility(View.GONE);
                    mAfterSaleSelectListRv.setVisibility(View.GONE);
                }

                if (cashList != null && cashList.size() > 0) {
                    mAfterSaleCashLl.setVisibility(View.VISIBLE);
                    mAfterSaleCashRv.setVisibility(View.VISIBLE);
                    mCashList.addAll(cashList);
                } else {
                    mAfterSaleCashLl.setVisibility(View.GONE);
                    mAfterSaleCashRv.setVisibility(View.GONE);
                }
                // Adapters are bound only after both lists are filled.
                initData();
            } else {
                Toast.makeText(this, selectAfterSaleBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Not used on this screen; the overloads for detail, work list and order list replies stay
     * empty.
     */
    @Override
    public void onSuccess(AfterSaleDetailBean afterSaleDetailBean) {

    }

    @Override
    public void onSuccess(WorkListBean workListBean) {

    }

    @Override
    public void onSuccess(OrderListBean orderListBean) {

    }
}
