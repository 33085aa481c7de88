/*
 * Form screen for entering a new delivery address: name, phone, a detail line, a
 * province-city-area chosen through three chained bottom dialogs, and a default-address toggle. It
 * acts as the view for AddressCompl, which it calls to load region lists and to submit the
 * address. Loaded region names come back through onAresSuccess and the submit result through
 * onAddSuccess. Field values are copied from the inputs at the start of every click, and the
 * IAddressView getters return what the form held at the last click.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

public class AddAddresssActivity extends BaseActivity implements View.OnClickListener, IAddressView {

    @BindView(R.id.et_address_name)
    EditText mEtName;
    @BindView(R.id.et_address_phone)
    EditText mEtPhone;
    @BindView(R.id.ib_select_address)
    ImageButton mIbSelectAddress;
    @BindView(R.id.et_address_detail)
    EditText mEtDetail;
    @BindView(R.id.iv_toggle)
    ImageView mIvToggle;
    @BindView(R.id.tv_province_city_area)
    TextView mTvProvinceCityArea;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_right_titlebar)
    TextView mTvRight;
    //listview
    private ListView mLvAddress;
    /**
     * Backing list of the open picker dialog. Each choose method replaces it, and onAresSuccess
     * refills it.
     */
    private List<String> mList;
    private ChooseAddressAdapter mAdapter;
    private AddressCompl mAddressCompl;
    //弹出框宽高
    private int mHeight;
    private int mWidth;
    private String mName;
    private String mPhone;
    private String mProvince;
    private String mCity;
    private String mArea;
    private String mDetail;

    @Override
    public int initLayout() {
        return R.layout.activity_add_addresss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.address_add);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText(R.string.text_save);
        WindowManager wm = getWindowManager();
        // The dialog height is a third of the screen height and its width is the full screen
        // width, so a 1080x1920 display gives a 1080x640 dialog.
        mHeight = wm.getDefaultDisplay().getHeight() / 3;
        mWidth = wm.getDefaultDisplay().getWidth();
        mAddressCompl = new AddressCompl(this, this);
        //默认添加的地址不是默认地址,关闭状态
        mIvToggle.setTag("0");
        mTvBack.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // Name is capped at 8 characters and detail at 50, and both also pass through the
        // project's input filter. Phone gets no filter here.
        mEtName.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this), new InputFilter.LengthFilter(8)});
        mEtDetail.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this), new InputFilter.LengthFilter(50)});
        mIbSelectAddress.setOnClickListener(this);
        mIvToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click, including Back, first copies the inputs into fields so the getters report
        // the latest form values. Only the phone number is trimmed.
        mName = mEtName.getText().toString();
        mPhone = mEtPhone.getText().toString().trim();
        mDetail = mEtDetail.getText().toString();
        switch (view.getId()) {
            case R.id.tv_back_titlebar: {
                finish();
                break;
            }
            case R.id.tv_right_titlebar: {//添加
                // Area is not among the required values, so a province and city chosen without an
                // area still pass. TextUtils.isEmpty treats both null and empty as missing.
                if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mDetail) && !TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
                    mAddressCompl.addAddress();
                } else {
                    Toast.makeText(this, "请输入完整地址信息", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.ib_select_address: {//选择省份
                // The province request is issued before the dialog is built. Results land in
                // whichever mList is current when onAresSuccess runs.
                mAddressCompl.getProvince();
                chooseAddress();
                break;
            }
            case R.id.iv_toggle: {
                // The tag flips between "0" (not default, closed icon) and "1" (default, open
                // icon). isMain parses it as the flag.
                if (mIvToggle.getTag().equals("0")) {
                    mIvToggle.setTag("1");
                    mIvToggle.setImageResource(R.drawable.icon_open);
                } else if (mIvToggle.getTag().equals("1")) {
                    mIvToggle.setTag("0");
                    mIvToggle.setImageResource(R.drawable.icon_toggle_close);
                }
                break;
            }
        }
    }

    /**
     * First of three pickers. Each one opens a bottom dialog with an empty list. An item tap
     * records the choice, requests the next level, opens the next picker and dismisses the current
     * dialog.
     */
    private void chooseAddress() {
        final Dialog dialog = CustomDialogUtil.bottomDialog(AddAddresssActivity.this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        mLvAddress = dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(AddAddresssActivity.this, mList);
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mProvince = mList.get(position);
                // Choosing a province clears city and area so that an earlier pair cannot remain
                // under the new province.
                mCity = null;
                mArea = null;
                mAddressCompl.getCity();
                mLvAddress.setAdapter(mAdapter);
                chooseCity();
                dialog.dismiss();
            }
        });
    }

    private void chooseCity() {
        final Dialog dialog = CustomDialogUtil.bottomDialog(AddAddresssActivity.this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        mLvAddress = dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(AddAddresssActivity.this, mList);
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mCity = mList.get(position);
                mAddressCompl.getArea();
                mLvAddress.setAdapter(mAdapter);
                chooseArea();
                dialog.dismiss();
            }
        });
    }

    private void chooseArea() {
        final Dialog dialog = CustomDialogUtil.bottomDialog(AddAddresssActivity.this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        mLvAddress = dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(AddAddresssActivity.this, mList);
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mArea = mList.get(position);
                dialog.dismiss();
                // The label joins the three names with two spaces, so province A, city B and area
                // C give "A  B  C".
                mTvProvinceCityArea.setText(mProvince + "  " + mCity + "  " + mArea);
            }
        });
    }

    @Override
    public String getToken() {
        // The token comes from the app's shared preferences, or an empty string when none is
        // stored.
        return getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getId() {
        // No id is reported for an address being added.
        return null;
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
        return mDetail;
    }

    @Override
    public int isMain() {
        // Turns the toggle tag into 0 or 1. This class only ever sets the tag to those two
        // strings.
        return Integer.valueOf(mIvToggle.getTag().toString());
    }

    @Override
    public void onSuccess(List<AddressListBean.ResultBean> addresslist) {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequstSuccess(List<AddressBean> addresslist) {

    }

    @Override
    public void onAddSuccess(IsRegisteredBean isRegisteredBean) {
        // The server message is shown whenever a response arrives. Result 0 counts as success and
        // closes the form. Any other result, or a null response, adds the generic error toast.
        if (isRegisteredBean != null) {
            Toast.makeText(AddAddresssActivity.this, isRegisteredBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        if (isRegisteredBean != null && isRegisteredBean.getResult() == 0) {
            Toast.makeText(AddAddresssActivity.this, "成功！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAresSuccess(List<String> areslist) {
        // Fills the open picker's list in place and redraws it. Nothing happens before the first
        // picker has created mList.
        if (mList != null) {
            mList.clear();
            mList.addAll(areslist);
            mAdapter.notifyDataSetChanged();
        }
    }
}
