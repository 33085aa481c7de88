/*
 * Shows the user's partner data: total revenue, partner count, own referee code and the first two
 * income entries, with a pull-to-refresh that asks for them again. onCreate reads the saved token,
 * shows a loading dialog and calls mPartnerComp.getPartnerInfo. The activity implements
 * IPartnerView, supplying inputs through getToken and getInvitationCode and taking results in the
 * onSuccess overloads and onError. Tapping the fill-in text opens a dialog whose confirm button
 * sends the typed invitation code, and the title-bar icon and the income text open other screens.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.view.AgreementActivity;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AddPartnerBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.PartnerInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.ProfitListBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.PartnerComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IPartnerView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PartnerActivity extends BaseActivity implements View.OnClickListener, IPartnerView {

    @BindView(R.id.tv_fillin_code)
    TextView mTvFillInCode;
    @BindView(R.id.tv_income_detail)
    TextView mTvIncomeDetail;
    @BindView(R.id.tv_partner_detail)
    TextView mTvPartnerDetail;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.iv_right_titlebar)
    ImageView mIvRight;
    @BindView(R.id.tv_total_revenue)
    TextView mTvTotalRevenue;
    @BindView(R.id.tv_partnernum)
    TextView mTvPartnernum;
    @BindView(R.id.tv_partner_name)
    TextView mTvName;
    @BindView(R.id.tv_partner_name2)
    TextView mTvName2;
    @BindView(R.id.tv_increasescore1)
    TextView mTvIncreasescore1;
    @BindView(R.id.tv_increasescore2)
    TextView mTvIncreasescore2;
    @BindView(R.id.tv_partner_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_partner_time2)
    TextView mTvTime2;
    @BindView(R.id.tv_my_refereecode)
    TextView mTvRefereecode;
    @BindView(R.id.rl_near_data)
    RelativeLayout mRlNear;
    @BindView(R.id.iv_share_img)
    ImageView mIvShare;
    @BindView(R.id.smartrefreshlayout_partner)
    SmartRefreshLayout mRefreshLayout;
    /**
     * WeChat API handle, created and registered with Constant.wxAppid in onCreate; the share icon
     * reaches share() only when WxUtil.isweixinavilible returns true.
     */
    private IWXAPI mWxApi;

    private Dialog mLoadingDialog;
    /**
     * Input of the invitation dialog; it is set only when dialogShow runs, so getInvitationCode
     * needs that dialog to have been shown first.
     */
    private EditText mEtCode;
    private PartnerComp mPartnerComp;
    /**
     * Saved login token, or an empty string when none is stored.
     */
    private String mUsertoken;
    private String mRefereeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because the lines below use mTvTitle and mIvRight, and initView
        // sets listeners on the other bound views.
        ButterKnife.bind(this);
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.wxAppid, true);
        mWxApi.registerApp(Constant.wxAppid);
        mTvTitle.setText(R.string.partner_translate);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.icon_rule);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // The loading dialog is closed when the reply comes or the request fails.
        mLoadingDialog.show();

        // The token is read before mPartnerComp is created and asked for data, so getToken already
        // returns it for this first request.
        SharedPreferences sharedPreferences = this.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        mUsertoken = sharedPreferences.getString(Constant.SP_TOKEN, "");

        mPartnerComp = new PartnerComp(this, this);
        mPartnerComp.getPartnerInfo();

        initView();
    }

    private void initView() {
        mTvFillInCode.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mTvIncomeDetail.setOnClickListener(this);
        mTvPartnerDetail.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a true result from this check, the tap only shows a toast and share() is
                // not called.
                if (WxUtil.isweixinavilible(PartnerActivity.this)) {
                    share();
                } else {
                    Toast.makeText(PartnerActivity.this, R.string.uninstall_weixin,Toast.LENGTH_SHORT).show();
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(500) ends the pull animation after a 500 ms delay, independent of
                // when the new data arrives; the reload then goes through the same onSuccess and
                // onError methods as the first load.
                mRefreshLayout.finishRefresh(500);
                mPartnerComp.getPartnerInfo();
            }
        });

    }



    public void share() {

    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fillin_code:
                dialogShow();
                break;
            // The rule page opens in AgreementActivity, which gets its address under the extra key
            // publicurl, built from Constant.baseweb plus the rule route.
            case R.id.iv_right_titlebar:
                Intent intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("publicurl", Constant.baseweb + "/index.html#/rule");
                startActivity(intent);
                break;
            case R.id.tv_income_detail:
                startActivity(new Intent(this, ProfitActivity.class));
                break;
            case R.id.tv_back_titlebar:
                finish();
                break;
        }
    }

    /**
     * Sizes the dialog from the screen: on a 1080 x 1920 display it is 1080 * 3 / 4 = 810 wide and
     * 1920 / 4 = 480 high; multiplying before dividing keeps integer rounding to the last step.
     */
    private void dialogShow() {
        WindowManager windowManager = PartnerActivity.this.getWindowManager();
        Display windowManagerDefaultDisplay = windowManager.getDefaultDisplay();
        int displayHeight = windowManagerDefaultDisplay.getHeight();
        int displayWidth = windowManagerDefaultDisplay.getWidth();
        final Dialog mDialog = CustomDialogUtil.showDialog(this, R.layout.item_partner, displayWidth * 3 / 4, displayHeight / 4);
        mDialog.show();
        mEtCode = mDialog.findViewById(R.id.et_addinvitationcode);
        TextView mTvCancel = mDialog.findViewById(R.id.tv_cancle_partner);
        TextView mTvConfirm = mDialog.findViewById(R.id.tv_confir_partner);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is submitted before dismiss(), while the dialog's input still holds the
                // text the user typed.
                mPartnerComp.addInvitationCode();
                mDialog.dismiss();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_partner;
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    /**
     * This screen passes no paging or type value; getPageNo, getPageSize and getType all return
     * null.
     */
    @Override
    public String getPageNo() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getInvitationCode() {
        return mEtCode.getText().toString();
    }

    @Override
    public void onError(Throwable throwable) {
        // Closes the loading dialog before the toast, so a failure does not leave the screen
        // covered by it.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(PartnerInfoBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // A null bean or a non-zero result code leaves every view unchanged.
        if (bean == null || bean.getResult() != 0) {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
            return;
        }
        String totalRevenue = bean.getObject().getTotalRevenue();
        int partnerNum = bean.getObject().getPartnerNum();
        String refereeCode = bean.getObject().getRefereeCode();

        // The partner count is concatenated with "" because TextView.setText(int) would treat a
        // bare int as a string resource id.
        mTvTotalRevenue.setText(totalRevenue+"");
        mTvPartnernum.setText(partnerNum+"");
        mTvRefereecode.setText(refereeCode);

        // Income rows are filled only when the list has at least two entries: with three entries,
        // indexes 0 and 1 are shown and the rest ignored; with one or none, the whole block
        // mRlNear is hidden.
        if(bean.getObject().getRevenuesList().size()>=2){
            mTvName.setText(bean.getObject().getRevenuesList().get(0).getPartnerNickname());
            mTvName2.setText(bean.getObject().getRevenuesList().get(1).getPartnerNickname());
            mTvIncreasescore1.setText(bean.getObject().getRevenuesList().get(0).getIncreaseScore()+"");
            mTvIncreasescore2.setText(bean.getObject().getRevenuesList().get(1).getIncreaseScore()+"");
            mTvTime1.setText(bean.getObject().getRevenuesList().get(0).getCreateTime());
            mTvTime2.setText(bean.getObject().getRevenuesList().get(1).getCreateTime());
        }else{
            mRlNear.setVisibility(View.GONE);
        }

        mRefereeImage = bean.getObject().getRefereeImage();

    }


    @Override
    public void onSuccess(AddPartnerBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // A null reply shows nothing; otherwise the server's message text is shown as is, with no
        // check of whether it reports success or failure.
        if (bean != null) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onSuccess(ProfitListBean bean) {

    }
}
