/*
 * Collects the after-sale details for order items picked on the previous screen and submits them
 * as one JSON request. onCreate reads the item ids and the after-sale type from the Intent, fills
 * a fixed list of reason labels and builds the reason dialog. Tapping the reason row opens that
 * dialog, and tapping a label stores it in selectReason and shows it in mReasonTypeTv. The commit
 * button checks that phone, reason and detail are filled; commit() then sends the type, phone,
 * detail, ids and reason with the stored token, and on result 0 moves on to AfterSaleListActivity.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleCommitBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.InputFilterUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AfterSaleMessageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_commit_after)
    TextView mCommitAftersaleTv;
    @BindView(R.id.et_phone_aftersale)
    EditText mPhoneEt;
    @BindView(R.id.rl_select_reason)
    RelativeLayout mSelectReasonRl;
    @BindView(R.id.et_detailreason_aftersale)
    EditText mDetailReasonEt;
    @BindView(R.id.tv_reasontype)
    TextView mReasonTypeTv;
    @BindView(R.id.rl_aftersale_goods_return_message)
    RelativeLayout mGoodsReturnRl;
    @BindView(R.id.view_aftersale_message)
    View mAftersaleMessageView;
    @BindView(R.id.tv_back_titlebar)
    TextView mBackTv;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    /**
     * Holds six reason labels added in onCreate. The dialog adapter is built on this same list, so
     * a tapped position indexes it directly.
     */
    private List<String> mStringList = new ArrayList<>();
    private Dialog mDialog;
    private RecyclerView mReasonRv;
    /**
     * Stays empty until a reason is tapped. commit() sends this value, while the form check reads
     * mReasonTypeTv instead.
     */
    private String selectReason = "";
    /**
     * Holds the order detail ids from the "idlist" extra. getIntegerArrayListExtra returns null
     * when the extra is absent, and commit() passes the list on as is.
     */
    private ArrayList<Integer> mIdlist;
    /**
     * Defaults to 0 when the extra is missing, and is sent unchanged as the request type.
     */
    private int mAftersaletype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.afterslae_service);
        mIdlist = new ArrayList<>();
        Intent intent = getIntent();
        mIdlist = intent.getIntegerArrayListExtra("idlist");
        mAftersaletype = intent.getIntExtra("aftersaletype", 0);
        // Filters run in array order: first the shared filter from InputFilterUtil, then a cap of
        // 100 characters on the detail text.
        mDetailReasonEt.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this), new InputFilter.LengthFilter(100)});
        mBackTv.setOnClickListener(this);
        mCommitAftersaleTv.setOnClickListener(this);
        mSelectReasonRl.setOnClickListener(this);
        mStringList.add("商品不符合描述");
        mStringList.add("商品破损");
        mStringList.add("七天无理由退换货");
        mStringList.add("少件/漏发");
        mStringList.add("商品规格不符");
        mStringList.add("其他（填写详细说明）");
        // The dialog is built once here and reused by every showReasonDialog call. Its width is
        // two thirds of the screen width in integer math, e.g. 1080 * 2 / 3 = 720 pixels, and its
        // height is the full screen height.
        mDialog = CustomDialogUtil.showDialog(this, R.layout.item_aftersale_reason,
                ScreenUtil.getScreenWidth(this) * 2 / 3, ScreenUtil.getScreenHeight(this));
        // Type 0 hides the return section and type 1 shows it; any other value leaves the layout's
        // own visibility.
        if (mAftersaletype == 0) {
            //仅退款
            mAftersaleMessageView.setVisibility(View.GONE);
            mGoodsReturnRl.setVisibility(View.GONE);
        } else if (mAftersaletype == 1) {
            //退货退款
            mAftersaleMessageView.setVisibility(View.VISIBLE);
            mGoodsReturnRl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_after_sale_message;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_reason:
                showReasonDialog();
                break;
            case R.id.tv_commit_after:
                // Only the phone is trimmed, so a detail made only of spaces passes this check.
                // The reason is checked through the text view, which holds the layout's text until
                // a reason is picked.
                if (TextUtils.isEmpty(mPhoneEt.getText().toString().trim())
                        || TextUtils.isEmpty(mReasonTypeTv.getText().toString())
                        || TextUtils.isEmpty(mDetailReasonEt.getText().toString())) {
                    Toast.makeText(this, "请输入完整的售后信息！", Toast.LENGTH_SHORT).show();
                } else {
                    commit();
                }
                break;
            case R.id.tv_back_titlebar:
                finish();
                break;
            default:
                break;
        }
    }

    private void showReasonDialog() {
        // The list view is looked up from the shown dialog. Each call builds a fresh adapter and
        // listener over mStringList, replacing the previous ones.
        mDialog.show();
        mReasonRv = mDialog.findViewById(R.id.rv_aftersale_reason);
        CommonAdapter<String> reasonAdapter = new CommonAdapter<String>(this, R.layout.item_reason, mStringList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_reason, s);
            }
        };
        mReasonRv.setLayoutManager(new LinearLayoutManager(this));
        mReasonRv.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Keeps the label for the request and shows it in the text view that the form
                // check reads, then closes the dialog.
                selectReason = mStringList.get(position);
                mReasonTypeTv.setText(selectReason);
                mDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public void commit() {
        String phone = mPhoneEt.getText().toString().trim();
        // The phone is trimmed again as in the check, but the detail text is sent untrimmed.
        String detailReason = mDetailReasonEt.getText().toString();
        AfterSaleCommitBean afterSaleCommitBean = new AfterSaleCommitBean();
        afterSaleCommitBean.setType(mAftersaletype);
        afterSaleCommitBean.setPhone(phone);
        afterSaleCommitBean.setReason(detailReason);
        afterSaleCommitBean.setOrderDetailIds(mIdlist);
        afterSaleCommitBean.setReasonType(selectReason);
        // Gson serialises the bean's fields into the body, which is sent as application/json in
        // UTF-8.
        String s = new Gson().toJson(afterSaleCommitBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        SharedPreferences token = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored under "usertoken".
        String usertoken = token.getString("usertoken","");
        RetrofitUtils.getInstance(this).addAfterSales(usertoken,requestBody).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // Retrofit gives a null body for a non-success HTTP status, and that case ends
                // here with no message.
                if (response.body() != null) {
                    // Result 0 counts as success: the list screen opens and this one finishes. Any
                    // other result shows the server's message and keeps the form for another try.
                    if (response.body().getResult() == 0) {
                        startActivity(new Intent(AfterSaleMessageActivity.this, AfterSaleListActivity.class));
                        finish();
                    } else {
                        Toast.makeText(AfterSaleMessageActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                // A network or parse failure only shows a toast; the form stays filled.
                Toast.makeText(AfterSaleMessageActivity.this,R.string.request_err,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
