/*
 * Shows the filter stages of a water user's device: a horizontal list of life rates and a vertical
 * list of collapsible explanations, each with a reset button. onCreate reads the token from shared
 * preferences and the user id and coreType from the intent, then starts getCoreInfo on a
 * WaterControlModel built with this activity as its WaterControlView. The model's replies arrive
 * through onSuccessCoreInfo, onSuccessReset and onError, and the getters hand it the activity's
 * current values. A reset tap first overwrites mWaterUserId and mCoreNum with the chosen core's id
 * and number, then calls waterReset. onSuccessReset puts the intent's user id back and fetches the
 * core info again, which rebuilds both lists.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter.ElementAdapter;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.CoreInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterControlModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterControlView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.view.VerticalProgressBar;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewElementActivity extends AppCompatActivity implements WaterControlView {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    @BindView(R.id.rv_element_liferate)
    RecyclerView mRvLifeRate;
    @BindView(R.id.rv_explain)
    RecyclerView mRvExplain;

    private String mUsertoken;
    /**
     * Starts as the intent's "userId". A reset tap replaces it with that core's id, and
     * onSuccessReset restores it from the intent.
     */
    private String mWaterUserId;
    /**
     * Null until a reset button is tapped; it then holds that row's core number for getCoreNum.
     */
    private String mCoreNum;
    private WaterControlModel mWaterControlModel;
    private Dialog mLoadingDialog;
    /**
     * Size of the reset confirmation dialog: wrap-content height and four fifths of the display
     * width.
     */
    private int mHeight;
    private int mWeith;
    /**
     * Taken from the intent, defaulting to 0. With 0 the explanation rows show the local names and
     * texts by position, with 1 they show the server's name and explain fields, and any other
     * value sets neither text.
     */
    private int coreType;

    private String explainText1 = "PP棉:又名熔喷式pp滤芯，采用无毒无味的聚酯纤维粒子，经过加热熔融、喷丝、牵引、接受成形而制成的管状滤芯；过滤自来水中直径大于5微米的胶体杂质，微泥，铁锈，虫卵,有机污染矿物质杂物等。";
    private String explainText2 = "UDF:活性炭滤芯，颗粒活性炭滤芯（UDF），采用高吸附活性炭滤芯，可以有效去除水中异色异味，余氯，有机物等有害物质。";
    private String explainText3 = "PP棉:又名熔喷式pp滤芯，采用无毒无味的聚酯纤维粒子，经过加热熔融、喷丝、牵引、接受成形而制成的管状滤芯；过滤自来水中直径大于1微米的胶体杂质，微泥，铁锈，虫卵，有机污染矿物质杂物等。";
    private String explainText4 = "RO膜:RO是英文Reverse Osmosis 的缩写，中文意思是反渗透。一般水的流动方式是由低浓度流向高浓度，水一旦加压之后，将由高浓度流向低浓度，亦即所谓逆渗透原理：由于RO膜的孔径是头发丝的一百万分之一（0.0001微米），一般肉眼无法看到，细菌、病毒是它的5000倍，因此，只有水分子及部分矿物离子能够通过(通过的离子无益损取向)，其它杂质及重金属均由废水管排出。所有海水淡化的过程，以及太空人废水回收处理均采用此方法，因此RO膜又称体外的高科技“人工肾脏”。国内外，医学军用民用领域，都采取顶级RO膜进行高分子过滤。";
    private String explainText5 = "T33:活性炭芯名T33，活性炭心是是以优质的果壳炭及煤质活性炭为原料，辅以食用级粘合剂，采用高科技技术，经特殊工艺加工而成，它集吸附、过滤、截获、催化作用于一体，能有效去除水中的有机物、余氯及其他放射性物质，并有脱色、去除异味的功效。";
    String coreName1 = "一级滤芯(熔喷式pp滤芯)";
    String coreName2 = "二级滤芯(活性炭滤芯)";
    String coreName3 = "三级滤芯(熔喷式pp滤芯)";
    String coreName4 = "四级滤芯(RO膜)";
    String coreName5 = "五级滤芯(活性炭芯名T33)";

    /**
     * lvName and lvtextlist run in parallel, five entries each, both indexed by the row position
     * in initExplain.
     */
    List<String> lvtextlist = new ArrayList<>();
    List<String> lvName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_element);
        StatusBarUtil.setColor(NewElementActivity.this, getResources().getColor(R.color.colorWhite));
        getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.water_element);
        WindowManager wm = getWindowManager();
        wm.getDefaultDisplay().getHeight();
        int w = wm.getDefaultDisplay().getWidth();
        mHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Integer arithmetic, so a 1080 px wide display gives 1080 * 4 / 5 = 864 px.
        mWeith = w * 4 / 5;
        // The loading dialog stays up until onSuccessCoreInfo, onSuccessReset or onError closes
        // it.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this,getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        SharedPreferences spf = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // An empty string stands in when no token was saved.
        mUsertoken = spf.getString(Constant.SP_TOKEN, "");
        Intent intent = getIntent();
        mWaterUserId = intent.getStringExtra("userId");
        coreType = intent.getIntExtra("coreType",0);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mWaterControlModel = new WaterControlModel(NewElementActivity.this, this);
        mWaterControlModel.getCoreInfo();
        lvName.add(coreName1);
        lvName.add(coreName2);
        lvName.add(coreName3);
        lvName.add(coreName4);
        lvName.add(coreName5);
        lvtextlist.add(explainText1);
        lvtextlist.add(explainText2);
        lvtextlist.add(explainText3);
        lvtextlist.add(explainText4);
        lvtextlist.add(explainText5);
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getWaterUserId() {
        return mWaterUserId;
    }

    /**
     * Part of the WaterControlView contract; this screen supplies no device type.
     */
    @Override
    public String getDeviceType() {
        return null;
    }

    @Override
    public String getCoreNum() {
        return mCoreNum;
    }

    @Override
    public String getCoreType() {
        // Sent as text, so coreType 1 becomes "1".
        return String.valueOf(coreType);
    }

    /**
     * The open, close and rinse callbacks belong to WaterControlView; this screen does nothing
     * with them.
     */
    @Override
    public void onSuccessOpen(BaseInfoBean baseInfoBean) {

    }

    @Override
    public void onSuccessClose(BaseInfoBean baseInfoBean) {

    }

    @Override
    public void onSuccessRinse(BaseInfoBean baseInfoBean) {

    }

    /**
     * The loading dialog closes for any reply, a null bean too. Both lists are rebuilt from the
     * same object list only when the result is 0.
     */
    @Override
    public void onSuccessCoreInfo(CoreInfoBean coreInfoBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (coreInfoBean != null) {
            if (coreInfoBean.getResult() == 0) {
                List<CoreInfoBean.ObjectBean> object = coreInfoBean.getObject();
                initData(object);
                initExplain(object);
            }
        }
    }

    /**
     * Shows the server's message and fetches the core info again only when a bean arrives.
     * mWaterUserId is reset first because the review tap replaced it with a core id.
     */
    @Override
    public void onSuccessReset(BaseInfoBean baseInfoBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if(baseInfoBean != null){
            Toast.makeText(NewElementActivity.this,baseInfoBean.getMsg(),Toast.LENGTH_SHORT).show();
            mWaterUserId = getIntent().getStringExtra("userId");
            mWaterControlModel.getCoreInfo();
        }
    }

    /**
     * Any failure closes the loading dialog and shows a generic message, and the lists already
     * shown stay as they are.
     */
    @Override
    public void onError(Throwable throwable) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(NewElementActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the explanation list. Each row has a name, a detail panel toggled by tapping its
     * header, and a reset button that is enabled only when the life rate is at most 5 percent.
     */
    private void initExplain(List<CoreInfoBean.ObjectBean> list) {

        CommonAdapter mAdapter = new CommonAdapter<CoreInfoBean.ObjectBean>(NewElementActivity.this, R.layout.item_explain, list) {
            @Override
            protected void convert(ViewHolder holder, CoreInfoBean.ObjectBean objectBean, int position) {
                // With the local texts, row 0 gets coreName1 and explainText1, row 1 the second
                // pair, and so on.
                if(coreType == 0){
                    for (int i =0; i<lvName.size(); i++){
                        holder.setText(R.id.tv_explain_name,lvName.get(position));
                        holder.setText(R.id.tv_expain_detail,lvtextlist.get(position));
                    }
                }
                else if(coreType == 1){
                    holder.setText(R.id.tv_explain_name,objectBean.getCoreName());
                    holder.setText(R.id.tv_expain_detail,objectBean.getExplain());
                }
                ImageView iv = holder.getView(R.id.iv_explain);
                LinearLayout llOpendata = holder.getView(R.id.ll_opendata_explain);
                RelativeLayout rl_open_data = holder.getView(R.id.rl_open_explain);
                // The tag and the panel are reset on every bind, so a recycled row always starts
                // collapsed with the right-pointing arrow.
                rl_open_data.setTag("0");
                llOpendata.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.right_back);
                rl_open_data.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tag "0" means collapsed and "1" means expanded; each tap flips the
                        // panel, the arrow image and the tag together.
                        if (rl_open_data.getTag().equals("0")) {
                            llOpendata.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.arrow_bottom);
                            rl_open_data.setTag("1");
                        } else if ((rl_open_data.getTag().equals("1"))) {
                            llOpendata.setVisibility(View.GONE);
                            iv.setImageResource(R.drawable.right_back);
                            rl_open_data.setTag("0");
                        }
                    }
                });
                TextView tvReview = holder.getView(R.id.tv_review_expalin);
                // lifeRate must be an integer string with an optional "%", otherwise
                // Integer.valueOf throws. "5%" gives 5 and enables the button, while "30%" gives
                // 30 and greys it out.
                int currentValues = Integer.valueOf(objectBean.getLifeRate().replace("%",""));
                if (currentValues <=5){
                    tvReview.setEnabled(true);
                    tvReview.setBackgroundResource(R.drawable.shape_botton);
                }
                else {
                    tvReview.setEnabled(false);
                    tvReview.setBackgroundResource(R.drawable.shape_review_gray);
                    tvReview.setTextColor(getResources().getColor(R.color.color_white));
                }
                tvReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These fields are what getWaterUserId and getCoreNum return. They are set
                        // as soon as the dialog opens, before the user confirms or cancels.
                        mWaterUserId = objectBean.getId();
                        mCoreNum = objectBean.getCoreNum();
                        // The dialog uses the width and height worked out in onCreate.
                        final Dialog dialog = CustomDialogUtil.showDialog(NewElementActivity.this, R.layout.item_element,
                                mWeith, mHeight);
                        dialog.show();
                        ImageView ivClose = dialog.findViewById(R.id.iv_close_element);
                        TextView tvDesc = dialog.findViewById(R.id.tv_element_des);
                        TextView tvYes = dialog.findViewById(R.id.tv_element_ok);
                        TextView tvNo = dialog.findViewById(R.id.tv_element_no);
                        tvDesc.setText("复位后，该滤芯的使用率将重置为100%，请确认已放置新的滤芯");
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                        tvNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.cancel();
                            }
                        });
                        tvYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The loading dialog is shown again and stays up until
                                // onSuccessReset or onError closes it.
                                mWaterControlModel.waterReset();
                                mLoadingDialog.show();
                                dialog.cancel();
                            }
                        });
                    }
                });
            }
        };
        mRvExplain.setLayoutManager(new LinearLayoutManager(NewElementActivity.this));
        mRvExplain.setAdapter(mAdapter);
    }

    /**
     * Shows every core's life rate in one horizontal row through ElementAdapter.
     */
    private void initData(List<CoreInfoBean.ObjectBean> liferateInfo) {
        ElementAdapter adapter = new ElementAdapter(NewElementActivity.this,liferateInfo);
        mRvLifeRate.setLayoutManager(new LinearLayoutManager(NewElementActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRvLifeRate.setAdapter(adapter);
    }

    /**
     * Counts the text from 0 up to progress over 2000 ms. For example, progress 60 shows "0%" and
     * climbs to "60%".
     */
    private void setTvAnimation(final TextView tvProgress, Integer progress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress).setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                tvProgress.setText(valueAnimator.getAnimatedValue() + "%");
            }
        });
        valueAnimator.start();
    }

    /**
     * Fills the vertical bar from 0 to progress over 2000 ms, one integer step per animation
     * frame.
     */
    private void setAnimation(final VerticalProgressBar pb, Integer progress) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, progress).setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int curValues = (int) valueAnimator.getAnimatedValue();
                pb.setProgress(curValues);
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog so it is not left on the window of a destroyed activity.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Above API 24, fontScale is pinned to 1.0 so the system font size cannot enlarge this
        // screen's text. At 24 and below the context is attached unchanged.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = (float) 1.0;
            Context context = newBase.createConfigurationContext(config);
            super.attachBaseContext(context);
            return;
        }
        super.attachBaseContext(newBase);
    }
}
