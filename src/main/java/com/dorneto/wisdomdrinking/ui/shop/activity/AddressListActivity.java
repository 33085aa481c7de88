/*
 * Lists the user's saved addresses. The screen works as an address manager and, when opened with
 * the changeaddress extra, as a picker that returns the tapped address to its caller. It is the
 * view for AddressCompl: onResume requests the list every time the screen comes back. onSuccess
 * copies the result into the list the adapter shares and switches between the list and the empty
 * placeholder. The add button opens AddAddresssActivity, and each row's edit action opens
 * EditAddressActivity with that address's fields.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.adapter.AddressListAdapter;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.ui.shop.model.AddressCompl;
import com.dorneto.wisdomdrinking.ui.shop.model.IAddressView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener, IAddressView {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.iv_right_titlebar)
    ImageView mIvRight;
    @BindView(R.id.rv_addresslist)
    RecyclerView mRvAddlist;
    @BindView(R.id.ll_noaddress)
    LinearLayout mLlNoaddress;
    private AddressCompl mAddressCompl;
    private AddressListAdapter mAdapter;
    //地址集合
    private List<AddressListBean.ResultBean> mAddresslist;
    private Dialog mLoadingDialog;
    private static final int REQUESTCODE = 3;

    @Override
    public int initLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The loading dialog is shown once here and is closed in onSuccess or onError.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        mTvTitle.setText(R.string.address_get);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.drawable.icon_add_address);
        initview();
        // The presenter and the adapter are set up here, before onResume triggers the first load
        // through mAddressCompl.
        mAddressCompl = new AddressCompl(this, this);
        mAddresslist = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvAddlist.setLayoutManager(manager);
        // AddressListAdapter receives this activity and mAddresslist. It reports edit taps and row
        // taps, with the position and the list, through the two listeners set below.
        mAdapter = new AddressListAdapter(this, mAddresslist);
        mRvAddlist.setAdapter(mAdapter);
        //编辑地址
        mAdapter.onClicklistener(new AddressListAdapter.onClickListener() {
            @Override
            public void onClickListenr(int position, List<AddressListBean.ResultBean> list) {
                Intent intent = new Intent(AddressListActivity.this, EditAddressActivity.class);
                // Each field of the tapped address goes into its own extra under a fixed key, such
                // as the id under "id", for the edit screen to read.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("mobile", list.get(position).getMobile());
                intent.putExtra("province", list.get(position).getProvince());
                intent.putExtra("city", list.get(position).getCity());
                intent.putExtra("area", list.get(position).getArea());
                intent.putExtra("address", list.get(position).getAddress());
                intent.putExtra("isMain", list.get(position).getIsMain());
                startActivityForResult(intent, REQUESTCODE);
            }
        });
        //选择地址返回
        final String changeaddress = getIntent().getStringExtra("changeaddress");
        mAdapter.onItemClickListener(new AddressListAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener(int position, List<AddressListBean.ResultBean> list) {
                if (changeaddress != null && changeaddress.equals("changeaddress")) {
                    String province = list.get(position).getProvince();
                    String city = list.get(position).getCity();
                    String area = list.get(position).getArea();
                    String address = list.get(position).getAddress();
                    String name = list.get(position).getName();
                    String mobile = list.get(position).getMobile();
                    int id = list.get(position).getId();
                    Intent intent = new Intent();
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("area", area);
                    intent.putExtra("address", address);
                    intent.putExtra("name", name);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("addressid", id);
                    // Each setResult replaces the one before it, so the caller receives result
                    // code 10004 with this intent.
                    setResult(20001, intent);
                    setResult(22222, intent);
                    setResult(10001, intent);
                    setResult(10002, intent);
                    setResult(10003, intent);
                    setResult(10004, intent);
                    finish();
                }
            }
        });
    }

    private void initview() {
        mTvBack.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add or edit
        // screens. The loading dialog, however, is shown only on the first creation.
        mAddressCompl.getAddresslist();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_titlebar: {
                finish();
                break;
            }
            case R.id.iv_right_titlebar: {//添加地址
                // Opened without requesting a result, so a new address appears through the reload
                // in onResume.
                startActivity(new Intent(this, AddAddresssActivity.class));
                break;
            }
        }
    }

    @Override
    public String getToken() {
        // The token comes from shared preferences, or an empty string when none is stored.
        return getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getId() {
        // The form getters return null, and isMain returns 0, since this screen only requests the
        // list and submits no address data.
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getArea() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public int isMain() {
        return 0;
    }

    @Override
    public void onSuccess(List<AddressListBean.ResultBean> addresslist) {
        // The loading dialog closes on any success callback, even one with a null list. When the
        // list is null, the data already shown is left as it is.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (addresslist != null && mAddresslist != null) {
            mAddresslist.clear();
            mAddresslist.addAll(addresslist);
            mAdapter.notifyDataSetChanged();
            // An empty result hides the RecyclerView and shows the no-address layout. One or more
            // entries do the reverse.
            if (addresslist.size() > 0) {
                mRvAddlist.setVisibility(View.VISIBLE);
                mLlNoaddress.setVisibility(View.GONE);
            } else {
                mRvAddlist.setVisibility(View.GONE);
                mLlNoaddress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // A failed load keeps whatever list was shown before and only reports the error.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequstSuccess(List<AddressBean> addresslist) {

    }

    @Override
    public void onAddSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onAresSuccess(List<String> areslist) {

    }
}
