/*
 * Shows the five water-filter cartridges of one device. Each cartridge has a collapsible
 * description panel, a vertical usage bar with a percentage label, and a reset button. On creation
 * the activity reads the stored token and the device code from the launching intent, builds an
 * HkModel with this activity as its view, and asks for the filter data with getEqMem. When usage
 * values arrive in onSuccess(EqMemBean), every bar and label animates up from 0, and each reset
 * button is enabled only while its value is 5 or less. Tapping a reset button records the filter
 * number in memtype and opens one shared confirmation dialog, whose confirm button calls
 * toMemType. A successful AddEqBean reply then reloads the data through getEqMem.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.AddEqBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.CoreInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqDataBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqMemBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.HkBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.HkModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterControlView;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IHkView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.view.VerticalProgressBar;
import com.jaeger.library.StatusBarUtil;

public class ElementActivity extends Activity implements View.OnClickListener, IHkView, WaterControlView {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    /**
     * Each of the five filters has the same seven bound views: a clickable header, a collapsible
     * data panel, a progress bar, its percentage label, a description text, a reset button and an
     * arrow icon. The digit at the end of every name ties these views to the same filter.
     */
    @BindView(R.id.rl_open1)
    RelativeLayout mRlOpen1;
    @BindView(R.id.ll_opendata1)
    LinearLayout mLlData1;
    @BindView(R.id.progress_1)
    VerticalProgressBar mProgress1;
    @BindView(R.id.tv_progress1)
    TextView mTvProgress1;
    @BindView(R.id.tv_lx1)
    TextView mTvLx1;
    @BindView(R.id.tv_review1)
    TextView mTvReview1;
    @BindView(R.id.iv_lvxin1)
    ImageView iv_lvxin1;

    @BindView(R.id.rl_open2)
    RelativeLayout mRlOpen2;
    @BindView(R.id.ll_opendata2)
    LinearLayout mLlData2;
    @BindView(R.id.progress_2)
    VerticalProgressBar mProgress2;
    @BindView(R.id.tv_progress2)
    TextView mTvProgress2;
    @BindView(R.id.tv_lx2)
    TextView mTvLx2;
    @BindView(R.id.tv_review2)
    TextView mTvReview2;
    @BindView(R.id.iv_lvxin2)
    ImageView iv_lvxin2;

    @BindView(R.id.rl_open3)
    RelativeLayout mRlOpen3;
    @BindView(R.id.ll_opendata3)
    LinearLayout mLlData3;
    @BindView(R.id.progress_3)
    VerticalProgressBar mProgress3;
    @BindView(R.id.tv_progress3)
    TextView mTvProgress3;
    @BindView(R.id.tv_lx3)
    TextView mTvLx3;
    @BindView(R.id.tv_review3)
    TextView mTvReview3;
    @BindView(R.id.iv_lvxin3)
    ImageView iv_lvxin3;

    @BindView(R.id.rl_open4)
    RelativeLayout mRlOpen4;
    @BindView(R.id.ll_opendata4)
    LinearLayout mLlData4;
    @BindView(R.id.progress_4)
    VerticalProgressBar mProgress4;
    @BindView(R.id.tv_progress4)
    TextView mTvProgress4;
    @BindView(R.id.tv_lx4)
    TextView mTvLx4;
    @BindView(R.id.tv_review4)
    TextView mTvReview4;
    @BindView(R.id.iv_lvxin4)
    ImageView iv_lvxin4;

    @BindView(R.id.rl_open5)
    RelativeLayout mRlOpen5;
    @BindView(R.id.ll_opendata5)
    LinearLayout mLlData5;
    @BindView(R.id.progress_5)
    VerticalProgressBar mProgress5;
    @BindView(R.id.tv_progress5)
    TextView mTvProgress5;
    @BindView(R.id.tv_lx5)
    TextView mTvLx5;
    @BindView(R.id.tv_review5)
    TextView mTvReview5;
    @BindView(R.id.iv_lvxin5)
    ImageView iv_lvxin5;

    /**
     * Fixed description texts for filters 1 to 5, written into mTvLx1 to mTvLx5 in onCreate. Their
     * order must match the order of the filters in the layout.
     */
    private String lx1= "PP棉:又名熔喷式pp滤芯，采用无毒无味的聚酯纤维粒子，经过加热熔融、喷丝、牵引、接受成形而制成的管状滤芯；过滤自来水中直径大于5微米的胶体杂质，微泥，铁锈，虫卵,有机污染矿物质杂物等。";
    private String lx2="UDF:活性炭滤芯，颗粒活性炭滤芯（UDF），采用高吸附活性炭滤芯，可以有效去除水中异色异味，余氯，有机物等有害物质。";
    private String lx3="PP棉:又名熔喷式pp滤芯，采用无毒无味的聚酯纤维粒子，经过加热熔融、喷丝、牵引、接受成形而制成的管状滤芯；过滤自来水中直径大于1微米的胶体杂质，微泥，铁锈，虫卵，有机污染矿物质杂物等。";
    private String lx4="RO膜:RO是英文Reverse Osmosis 的缩写，中文意思是反渗透。一般水的流动方式是由低浓度流向高浓度，水一旦加压之后，将由高浓度流向低浓度，亦即所谓逆渗透原理：由于RO膜的孔径是头发丝的一百万分之一（0.0001微米），一般肉眼无法看到，细菌、病毒是它的5000倍，因此，只有水分子及部分矿物离子能够通过(通过的离子无益损取向)，其它杂质及重金属均由废水管排出。所有海水淡化的过程，以及太空人废水回收处理均采用此方法，因此RO膜又称体外的高科技“人工肾脏”。国内外，医学军用民用领域，都采取顶级RO膜进行高分子过滤。";
    private String lx5="T33:活性炭芯名T33，活性炭心是是以优质的果壳炭及煤质活性炭为原料，辅以食用级粘合剂，采用高科技技术，经特殊工艺加工而成，它集吸附、过滤、截获、催化作用于一体，能有效去除水中的有机物、余氯及其他放射性物质，并有脱色、去除异味的功效。";

    private HkModel mHkModel;
    private Dialog mElementdialog;
    /**
     * mUsertoken and mEqCode are set once in onCreate and handed to the model through getToken and
     * getEqCode. The five use-time fields hold the raw strings from the latest successful
     * onSuccess(EqMemBean).
     */
    private String mUsertoken,mEqCode,mOneUseTime,mTwoUseTime,mThreeUseTime,mFourUseTime,mFiveUseTime;
    /**
     * Size passed to CustomDialogUtil for the reset dialog; onCreate sets both before setdata
     * builds the dialog.
     */
    private int mHeight;
    private int mWidth;
    /**
     * Filter number "1" to "5" of the last tapped reset button, read by the model through
     * getMemType. It stays null until a reset button is tapped.
     */
    private String memtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_element);
        StatusBarUtil.setColor(ElementActivity.this,this.getResources().getColor(R.color.colorWhite));
        getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        // ButterKnife.bind must run after setContentView, since it looks the views up in the
        // inflated layout, and before any bound field is touched below.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.water_element);
        WindowManager wm = this.getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        // WRAP_CONTENT lets the dialog's height follow its content, while the width is four fifths
        // of the screen: a 1080 px wide display gives 864 px.
        mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        mWidth =  width*4/5;
        // Falls back to an empty string when no token has been stored; getToken returns exactly
        // this value to the model.
        mUsertoken = getSharedPreferences(Constant.SP_FILE_NAME,MODE_PRIVATE).getString(Constant.SP_TOKEN,"");
        // Null if the launching intent carries no "EqCode" extra.
        mEqCode = getIntent().getStringExtra("EqCode");
        // The activity is passed for both constructor parameters, so the model's results come back
        // through the interface methods implemented below.
        mHkModel = new HkModel(this, this);
        mHkModel.getEqMem();

        //返回
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTvLx1.setText(lx1);
        mTvLx2.setText(lx2);
        mTvLx3.setText(lx3);
        mTvLx4.setText(lx4);
        mTvLx5.setText(lx5);
        // setdata must stay after ButterKnife.bind and after mWidth is computed, because it wires
        // bound views and sizes the dialog.
        setdata();
    }

    private void setdata() {
        // The tag on each header records its panel state: "0" means collapsed and "1" means
        // expanded. Every panel starts collapsed, and onClick flips the tag.
        mRlOpen1.setTag("0");
        mRlOpen2.setTag("0");
        mRlOpen3.setTag("0");
        mRlOpen4.setTag("0");
        mRlOpen5.setTag("0");
        mRlOpen1.setOnClickListener(this);
        mRlOpen2.setOnClickListener(this);
        mRlOpen3.setOnClickListener(this);
        mRlOpen4.setOnClickListener(this);
        mRlOpen5.setOnClickListener(this);

        //Dialog
        mTvReview1.setOnClickListener(this);
        mTvReview2.setOnClickListener(this);
        mTvReview3.setOnClickListener(this);
        mTvReview4.setOnClickListener(this);
        mTvReview5.setOnClickListener(this);
        // The dialog is built once and reused for all five filters, with its listeners wired here.
        // It depends on mWidth, which onCreate sets before calling setdata.
        mElementdialog = CustomDialogUtil.showDialog(this, R.layout.item_element,mWidth,mHeight);
        // The dialog's views are looked up once here. The close icon and the "no" button both just
        // dismiss it without sending any request.
        ImageView tvcancel = mElementdialog.findViewById(R.id.iv_close_element);
        TextView tvstatus = mElementdialog.findViewById(R.id.tv_element_des);
        TextView tvok = mElementdialog.findViewById(R.id.tv_element_ok);
        TextView tvno = mElementdialog.findViewById(R.id.tv_element_no);
        tvstatus.setText("复位后，该滤芯的使用率将重置为100%，请确认已放置新的滤芯");
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mElementdialog.cancel();
            }
        });
        tvno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mElementdialog.cancel();
            }
        });
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toMemType runs before the dialog is cancelled, while memtype still holds the
                // filter chosen in onClick, and the model reads that number through getMemType.
                mHkModel.toMemType();
                mElementdialog.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //展开，收缩
            case R.id.rl_open1:
                // With tag "0" the panel is shown, the arrow points down and the tag becomes "1".
                // With tag "1" the panel is hidden, the right arrow is restored and the tag
                // becomes "0". Any other tag leaves the panel as it is.
                if(mRlOpen1.getTag().equals("0")){
                    mLlData1.setVisibility(View.VISIBLE);
                    iv_lvxin1.setImageResource(R.drawable.arrow_bottom);
                    mRlOpen1.setTag("1");
                }else if(mRlOpen1.getTag().equals("1")){
                    mLlData1.setVisibility(View.GONE);
                    iv_lvxin1.setImageResource(R.drawable.right_back);
                    mRlOpen1.setTag("0");
                }
                break;
            // Headers 2 to 5 repeat the same tag-driven toggle on their own panel, arrow and tag.
            case R.id.rl_open2:
                if(mRlOpen2.getTag().equals("0")){
                    mLlData2.setVisibility(View.VISIBLE);
                    iv_lvxin2.setImageResource(R.drawable.arrow_bottom);
                    mRlOpen2.setTag("1");
                }else if(mRlOpen2.getTag().equals("1")){
                    mLlData2.setVisibility(View.GONE);
                    iv_lvxin2.setImageResource(R.drawable.right_back);
                    mRlOpen2.setTag("0");
                }
                break;
            case R.id.rl_open3:
                if(mRlOpen3.getTag().equals("0")){
                    mLlData3.setVisibility(View.VISIBLE);
                    iv_lvxin3.setImageResource(R.drawable.arrow_bottom);
                    mRlOpen3.setTag("1");
                }else if(mRlOpen3.getTag().equals("1")){
                    mLlData3.setVisibility(View.GONE);
                    iv_lvxin3.setImageResource(R.drawable.right_back);
                    mRlOpen3.setTag("0");
                }
                break;
            case R.id.rl_open4:
                if(mRlOpen4.getTag().equals("0")){
                    mLlData4.setVisibility(View.VISIBLE);
                    iv_lvxin4.setImageResource(R.drawable.arrow_bottom);
                    mRlOpen4.setTag("1");
                }else if(mRlOpen4.getTag().equals("1")){
                    mLlData4.setVisibility(View.GONE);
                    iv_lvxin4.setImageResource(R.drawable.right_back);
                    mRlOpen4.setTag("0");
                }
                break;
            case R.id.rl_open5:
                if(mRlOpen5.getTag().equals("0")){
                    mLlData5.setVisibility(View.VISIBLE);
                    iv_lvxin5.setImageResource(R.drawable.arrow_bottom);
                    mRlOpen5.setTag("1");
                }else if(mRlOpen5.getTag().equals("1")){
                    mLlData5.setVisibility(View.GONE);
                    iv_lvxin5.setImageResource(R.drawable.right_back);
                    mRlOpen5.setTag("0");
                }
                break;

            // Each reset button stores its filter number before showing the shared dialog, so one
            // dialog serves all five filters. The number stays set after a cancel until another
            // reset button is tapped.
            case R.id.tv_review1:
                memtype = "1";
                mElementdialog.show();
                break;
            case R.id.tv_review2:
                memtype = "2";
                mElementdialog.show();
                break;
            case R.id.tv_review3:
                memtype = "3";
                mElementdialog.show();
                break;
            case R.id.tv_review4:
                memtype = "4";
                mElementdialog.show();
                break;
            case R.id.tv_review5:
                memtype = "5";
                mElementdialog.show();
                break;
        }
    }

    /**
     * The model may ask for these inputs, but this screen leaves them unset. Only getToken,
     * getEqCode and getMemType return values; the other getters return null.
     */
    @Override
    public String getCoreNum() {
        return null;
    }

    @Override
    public String getCoreType() {
        return null;
    }

    @Override
    public String getDeviceType() {
        return null;
    }

    @Override
    public String getEqAddress() {
        return null;
    }

    @Override
    public String getEqLoadState() {
        return null;
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getEqCode() {
        return mEqCode;
    }

    @Override
    public String getEqName() {
        return null;
    }

    @Override
    public String getEqUserName() {
        return null;
    }

    @Override
    public String getEqUserPhone() {
        return null;
    }

    @Override
    public String getHkUserId() {
        return null;
    }

    @Override
    public String getOperationType() {
        return null;
    }

    @Override
    public String getWaterUserId() {
        return null;
    }

    @Override
    public String getMemType() {
        return memtype;
    }


    @Override
    public void onSuccess(AddEqBean bean) {
        // A list count of exactly 1 counts as success: a toast is shown, and getEqMem is called
        // again so that the bars and the enabled state of the reset buttons reflect the reset. Any
        // other count shows the error text from the bean, and a null bean is ignored.
        if(bean != null && bean.getListCount() == 1){
            Toast.makeText(this,"执行成功",Toast.LENGTH_SHORT).show();
            mHkModel.getEqMem();
        }else if (bean != null) {
            Toast.makeText(this,bean.getErrStr(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callbacks for requests this screen never makes are left empty.
     */
    @Override
    public void onSuccess(HkBean bean) {

    }

    @Override
    public void onSuccess(EqDataBean bean) {

    }

    @Override
    public void onSuccess(EqListBean bean) {

    }

    @Override
    public void onSuccess(EqMemBean bean) {
        // Nothing changes for a null bean or an unsuccessful one. Each use-time string must parse
        // as an integer, because Integer.valueOf throws NumberFormatException on null or
        // non-numeric text.
        if(bean != null && bean.isSuccess()) {
            mOneUseTime = bean.getDataList().getOneUseTime();
            mTwoUseTime = bean.getDataList().getTwoUseTime();
            mThreeUseTime = bean.getDataList().getThreeUseTime();
            mFourUseTime = bean.getDataList().getFourUseTime();
            mFiveUseTime = bean.getDataList().getFiveUseTime();

            // A reset is offered only at 5 or below. For example, "3" enables the button with the
            // normal shape, while "80" disables it, greys its background and turns its text white.
            if(Integer.valueOf(mOneUseTime) > 5){
                mTvReview1.setEnabled(false);
                mTvReview1.setBackgroundResource(R.drawable.shape_review_gray);
                mTvReview1.setTextColor(getResources().getColor(R.color.color_white));
            }else {
                mTvReview1.setEnabled(true);
                mTvReview1.setBackgroundResource(R.drawable.shape_botton);
            }

            if(Integer.valueOf(mTwoUseTime) > 5){
                mTvReview2.setEnabled(false);
                mTvReview2.setBackgroundResource(R.drawable.shape_review_gray);
                mTvReview2.setTextColor(getResources().getColor(R.color.color_white));
            }else {
                mTvReview2.setEnabled(true);
                mTvReview2.setBackgroundResource(R.drawable.shape_botton);
            }

            if(Integer.valueOf(mThreeUseTime) > 5){
                mTvReview3.setEnabled(false);
                mTvReview3.setBackgroundResource(R.drawable.shape_review_gray);
                mTvReview3.setTextColor(getResources().getColor(R.color.color_white));
            }else {
                mTvReview3.setEnabled(true);
                mTvReview3.setBackgroundResource(R.drawable.shape_botton);
            }

            if(Integer.valueOf(mFourUseTime) > 5){
                mTvReview4.setEnabled(false);
                mTvReview4.setBackgroundResource(R.drawable.shape_review_gray);
                mTvReview4.setTextColor(getResources().getColor(R.color.color_white));
            }else {
                mTvReview4.setEnabled(true);
                mTvReview4.setBackgroundResource(R.drawable.shape_botton);
            }

            if(Integer.valueOf(mFiveUseTime) > 5){
                mTvReview5.setEnabled(false);
                mTvReview5.setBackgroundResource(R.drawable.shape_review_gray);
                mTvReview5.setTextColor(getResources().getColor(R.color.color_white));
            }else {
                mTvReview5.setEnabled(true);
                mTvReview5.setBackgroundResource(R.drawable.shape_botton);
            }

            // Bars and labels all animate from 0 to the use time, so a value of 80 ends at
            // progress 80 with the label "80%".
            setAnimation(mProgress1,Integer.valueOf(mOneUseTime));
            setAnimation(mProgress2,Integer.valueOf(mTwoUseTime));
            setAnimation(mProgress3,Integer.valueOf(mThreeUseTime));
            setAnimation(mProgress4,Integer.valueOf(mFourUseTime));
            setAnimation(mProgress5,Integer.valueOf(mFiveUseTime));
            setTvAnimation(mTvProgress1,Integer.valueOf(mOneUseTime));
            setTvAnimation(mTvProgress2,Integer.valueOf(mTwoUseTime));
            setTvAnimation(mTvProgress3,Integer.valueOf(mThreeUseTime));
            setTvAnimation(mTvProgress4,Integer.valueOf(mFourUseTime));
            setTvAnimation(mTvProgress5,Integer.valueOf(mFiveUseTime));
        }
    }

    /**
     * Counts the label from 0 to useTime over 2000 ms, and each frame writes the current integer
     * followed by "%". A negative useTime counts down below zero instead.
     */
    private void setTvAnimation(final TextView tvProgress1, final int useTime) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, useTime).setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tvProgress1.setText(animation.getAnimatedValue() + "%");
            }
        });
        valueAnimator.start();
    }

    /**
     * The same 2000 ms count for a progress bar. The animator is built with ofInt, so each
     * animated value is an Integer, which is why the cast holds.
     */
    private void setAnimation(final VerticalProgressBar progress, final int useTime) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, useTime).setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress.setProgress((Integer)animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onError(Throwable e) {
        // Every request failure shows the same generic message; the views keep whatever values
        // they last showed.
        Toast.makeText(this,R.string.request_err,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessClose(BaseInfoBean bean) {

    }

    @Override
    public void onSuccessCoreInfo(CoreInfoBean bean) {
        if (bean != null && bean.getResult() == 0) {
            bean.getObject();
        }
    }

    @Override
    public void onSuccessOpen(BaseInfoBean bean) {

    }

    @Override
    public void onSuccessReset(BaseInfoBean bean) {

    }

    @Override
    public void onSuccessRinse(BaseInfoBean bean) {

    }
}
