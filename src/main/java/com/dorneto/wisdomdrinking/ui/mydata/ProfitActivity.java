/*
 * Lists profit entries, each row showing the partner's nickname, the score increase and the
 * creation time. onCreate reads the stored token, starts PartnerComp.getProfitList and builds the
 * RecyclerView adapter, while the getters below answer the IPartnerView queries for token, type,
 * page number and page size. Results arrive in the ProfitListBean overload of onSuccess, and the
 * other two overloads do nothing here.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 盈利详情
 */
public class ProfitActivity extends BaseActivity implements IPartnerView {
    @BindView(R.id.rv_profit)
    RecyclerView mRvProfit;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    /**
     * Created before the request starts and handed to the adapter; onSuccess appends into it
     * rather than replacing it.
     */
    private List<ProfitListBean.ObjectBean.ListBean> mPrfitlist;
    private CommonAdapter mCommonAdapter;
    private String mUsertoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mTvTitle.setText(R.string.profit_detail);
        // Read once here, and getToken returns this copy; "" when nothing is stored.
        mUsertoken = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN,"");
        mPrfitlist = new ArrayList<>();
        PartnerComp partnerComp = new PartnerComp(this,this);
        partnerComp.getProfitList();
        initData();

        //关闭点击事件
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mCommonAdapter = new CommonAdapter<ProfitListBean.ObjectBean.ListBean>(this,R.layout.item_profit,mPrfitlist) {
            @Override
            protected void convert(ViewHolder holder, ProfitListBean.ObjectBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_name_profit,listBean.getPartnerNickname());
                // The score is prefixed with "+", so 5 shows as "+5"; the time becomes text by
                // string concatenation.
                holder.setText(R.id.tv_score_profit,"+"+listBean.getIncreaseScore());
                holder.setText(R.id.tv_time_profit,""+listBean.getCreateTime());
            }
        };

        mRvProfit.setLayoutManager(new LinearLayoutManager(this));
        mRvProfit.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mRvProfit.setAdapter(mCommonAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_profit;
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getInvitationCode() {
        return null;
    }

    /**
     * Type, page and size are fixed values, so exactly one request is made: page "1" with size
     * Integer.MAX_VALUE, which is "2147483647" as text.
     */
    @Override
    public String getType() {
        return "2";
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getPageSize() {
        return String.valueOf(Integer.MAX_VALUE);
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ProfitListBean profitListBean) {
        // Only result 0 changes the list: entries are appended and the adapter refreshed. Other
        // results and a null bean show nothing, while onError shows a generic error.
        if (profitListBean != null) {
            if (profitListBean.getResult() == 0){
                List<ProfitListBean.ObjectBean.ListBean> list = profitListBean.getObject().getList();
                mPrfitlist.addAll(list);
                mCommonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(AddPartnerBean addPartnerBean) {

    }

    @Override
    public void onSuccess(PartnerInfoBean partnerInfoBean) {

    }
}
