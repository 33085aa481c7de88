/*
 * Lets the user edit one saved shipping address: the intent extras fill the name, phone, region
 * and detail fields and the default-address toggle, and the user can save, delete, or pick a new
 * province, city and area. Choosing a region chains three bottom dialogs, each asking AddressCompl
 * for the next level and filling a shared list whose results arrive through onAresSuccess.
 * AddressCompl reads the request data back through the IAddressView getters, so the fields behind
 * them must be set before updateAddress or the region requests run. A successful save sets a
 * result code and closes the screen.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.adapter.ChooseAddressAdapter;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.ui.shop.model.AddressCompl;
import com.dorneto.wisdomdrinking.ui.shop.model.IAddressView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.InputFilterUtil;
import com.dorneto.wisdomdrinking.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener, IAddressView {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_right_titlebar)
    TextView mTvRight;
    @BindView(R.id.et_edit_name)
    EditText mEtName;
    @BindView(R.id.et_edit_phone)
    EditText mEtPhone;
    @BindView(R.id.ib_select_edit)
    ImageButton mIbSelect;
    @BindView(R.id.et_edit_detail)
    EditText mEtDetail;
    @BindView(R.id.iv_toggle_edit)
    ImageView mIvToggle;
    @BindView(R.id.rl_delete_address)
    RelativeLayout mRlDelete;
    @BindView(R.id.tv_edit_province)
    TextView mTvProvince;
    /**
     * Address id from the intent, 0 when the extra is missing; returned as text by getId.
     */
    private int mId;
    private String mName;
    private String mPhone;
    private String mProvince;
    private String mCity;
    private String mArea;
    /**
     * Province and city as they were before a region pick began, restored if a later dialog is
     * cancelled.
     */
    private String mSavedProvince;
    private String mSavedCity;
    /**
     * List view, adapter and data of whichever region dialog is open; onAresSuccess fills this
     * list.
     */
    private ListView mLvAddress;
    private ChooseAddressAdapter mAdapter;
    private List<String> mList;
    private AddressCompl mAddressCompl;
    private String mAddress;
    private int mHeight;
    private int mWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.address_edit);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.text_save);
        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);
        String name = intent.getStringExtra("name");
        String mobile = intent.getStringExtra("mobile");
        mProvince = intent.getStringExtra("province");
        mCity = intent.getStringExtra("city");
        mArea = intent.getStringExtra("area");
        String address = intent.getStringExtra("address");
        int isMain = intent.getIntExtra("isMain", 0);
        // Default tag so isMain() can always parse a number, including when the isMain extra is
        // neither 0 nor 1.
        mIvToggle.setTag("0");
        //地址赋值
        mEtName.setText(name);
        // Requires a non-null name extra; puts the cursor after its last character.
        mEtName.setSelection(name.length());
        mEtPhone.setText(mobile);
        // The initial region label joins the three parts with no separator, unlike the label the
        // picker writes.
        mTvProvince.setText(mProvince + mCity + mArea);
        mEtDetail.setText(address);
        if (isMain == 0) {
            //是否是默认地址设置
            mIvToggle.setImageResource(R.drawable.icon_toggle_close);
            mIvToggle.setTag("0");
        } else if (isMain == 1) {
            mIvToggle.setImageResource(R.drawable.icon_open);
            mIvToggle.setTag("1");
        }
        //默认弹窗需要的高度和宽度
        mHeight = (ScreenUtil.getScreenHeight(this)) / 3;
        mWidth = ScreenUtil.getScreenWidth(this);

        mAddressCompl = new AddressCompl(this, this);
        //输入框设置过滤和长度
        mEtName.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this), new InputFilter.LengthFilter(8)});
        mEtDetail.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this), new InputFilter.LengthFilter(50)});

        mTvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mRlDelete.setOnClickListener(this);
        mIvToggle.setOnClickListener(this);
        mIbSelect.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_right_titlebar:
                // Copies the inputs into the fields the getters return, so updateAddress sees the
                // current text; the region is not checked here.
                mName = mEtName.getText().toString();
                mPhone = mEtPhone.getText().toString();
                mAddress = mEtDetail.getText().toString();
                if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mAddress)) {
                    mAddressCompl.updateAddress();

                } else {
                    Toast.makeText(this, "请输入完整地址信息", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.iv_toggle_edit:
                // Flips the tag between "0" and "1" and swaps the icon; the tag is what isMain()
                // reports.
                if (mIvToggle.getTag().equals("0")) {
                    mIvToggle.setTag("1");
                    mIvToggle.setImageResource(R.drawable.icon_open);
                } else if (mIvToggle.getTag().equals("1")) {
                    mIvToggle.setTag("0");
                    mIvToggle.setImageResource(R.drawable.icon_toggle_close);
                }
                break;
            case R.id.ib_select_edit:
                // Requests provinces, then opens the first dialog; the result fills whatever list
                // is current when it arrives.
                mAddressCompl.getProvince();
                chooseAddress();
                break;
            case R.id.rl_delete_address:
                //删除地址
                mAddressCompl.deleteAddress();
                break;
        }
    }

    private void chooseAddress() {
        // Each dialog builds a fresh empty list and adapter and stores them in the shared fields,
        // replacing the previous dialog's.
        Dialog dialog = CustomDialogUtil.bottomDialog(this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        mLvAddress = (ListView) dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(this, mList);
        mLvAddress.setAdapter(mAdapter);

        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the old province and city before overwriting, e.g. A/B then picking C
                // gives mProvince C, and cancelling a later dialog puts back A and B. The area is
                // not saved.
                mSavedProvince = mProvince;
                mSavedCity = mCity;
                mProvince = mList.get(position);
                // mProvince is already updated, so getProvince() returns the chosen item from here
                // on.
                mAddressCompl.getCity();
                mLvAddress.setAdapter(mAdapter);
                chooseCity();
                dialog.dismiss();
            }
        });
    }

    private void chooseCity() {
        Dialog dialog = CustomDialogUtil.bottomDialog(this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        // Runs on back press or an outside touch, not on the dismiss() after a pick, so only an
        // abandoned choice restores the saved values.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mProvince = mSavedProvince;
                mCity = mSavedCity;
            }
        });
        mLvAddress = (ListView) dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(this, mList);
        mLvAddress.setAdapter(mAdapter);

        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the city changes here; the saved province and city still hold the pre-pick
                // values for the area dialog's cancel.
                mCity = mList.get(position);
                mAddressCompl.getArea();
                mLvAddress.setAdapter(mAdapter);
                chooseArea();
                dialog.dismiss();
            }
        });
    }

    private void chooseArea() {
        Dialog dialog = CustomDialogUtil.bottomDialog(this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mProvince = mSavedProvince;
                mCity = mSavedCity;
            }
        });
        mLvAddress = (ListView) dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();

        mAdapter = new ChooseAddressAdapter(this, mList);
        mLvAddress.setAdapter(mAdapter);

        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mArea = mList.get(position);
                dialog.dismiss();
                // Only this final pick updates the label, with two spaces between the parts.
                mTvProvince.setText(mProvince + "  " + mCity + "  " + mArea);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getToken() {
        // Token from the app preferences, an empty string when none is stored.
        SharedPreferences preferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        String token = preferences.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getMobile() {
        return mPhone;
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public String getCity() {
        return mCity;
    }

    @Override
    public String getArea() {
        return mArea;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public int isMain() {
        // Parses the toggle tag, so it returns 0 or 1.
        return Integer.valueOf(mIvToggle.getTag().toString());
    }

    @Override
    public String getId() {
        return String.valueOf(mId);
    }

    @Override
    public void onAddSuccess(IsRegisteredBean registe) {
        // The server message is shown for every response.
        Toast.makeText(this, registe.getMsg(), Toast.LENGTH_SHORT).show();
        if (registe.getResult() == 0) {
            //通知刷新数据
            setResult(2);
            // The second setResult replaces the first, so the caller receives code 3.
            setResult(3);
            finish();
        } else {
            // On a nonzero result the message is shown again and the screen stays open.
            Toast.makeText(this, registe.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequstSuccess(List<AddressBean> address) {

    }

    @Override
    public void onSuccess(List<AddressListBean.ResultBean> list) {

    }

    @Override
    public void onAresSuccess(List<String> provinList) {
        // Replaces the open dialog's items with the new level and refreshes it; nothing happens if
        // no picker has opened yet.
        if (mList != null) {
            mList.clear();
            mList.addAll(provinList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
