/*
 * Lets the user bind a water device to a customer: it collects a device name and code, the
 * customer's name and phone, a street address, and a province, city and area picked from three
 * chained bottom-sheet lists, then submits them through BindWaterModel. The activity is the view
 * for three presenters (AddressCompl, HkModel and BindWaterModel). It answers their getters from
 * fields filled when the add button is pressed and receives their callbacks. The device code can
 * also come from a camera scan, either through ScanActivity's result or through a "scanresult"
 * extra on the launching intent. A successful bind opens HouseActivity, passing either the device
 * code or the object the server returned, and finishes this screen.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.AddEqBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BindWaterBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqDataBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqMemBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.HkBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.BindWaterModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.BindWaterView;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.HkModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IHkView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.adapter.ChooseAddressAdapter;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.ui.shop.model.AddressCompl;
import com.dorneto.wisdomdrinking.ui.shop.model.IAddressView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.jaeger.library.StatusBarUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements four view interfaces. Several of their getters return null or fixed values, and the
 * field-backed ones hold data only after the add button has been pressed or the picker has been
 * run.
 */
public class BindHouseActivity extends Activity implements View.OnClickListener, IAddressView, IHkView, BindWaterView{
    /**
     * Taken from the launching intent's "userId" extra in onCreate; null when that extra is
     * absent.
     */
    private String mWaterId;
    /**
     * This field and the four after it are copied from the edit texts on each press of the add
     * button, and the presenter getters read them from here rather than from the views.
     */
    private String mDeviceid;
    private String mDevicename;
    private String mCustomername;
    private String mCustomerphone;
    private String mAddress;
    private String mUsertoken;
    /**
     * Set one at a time by the province, city and area pickers; each stays null until its pick is
     * made.
     */
    private String mProvince;
    private String mCity;
    private String mArea;
    private AddressCompl mAddressCompl;
    /**
     * The list view, adapter and backing list are replaced by each picker dialog, and
     * onAresSuccess fills whichever list and adapter are current when it runs.
     */
    private ListView mLvAddress;
    private ChooseAddressAdapter mAdapter;
    private ArrayList<String> mList;
    private int mHeight;
    private int mWidth;
    /**
     * Created once in onCreate and reused: shown when a bind is sent, and closed by the bind and
     * error callbacks.
     */
    private Dialog mLoadingDialog;
    private HkModel mHkModel;
    /**
     * Read from shared preferences under "hkid"; 0 when nothing is stored.
     */
    private int mHkid;
    private BindWaterModel mBindWaterModel;

    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;
    @BindView(R.id.et_device_id)
    EditText mEtDeviceId;
    @BindView(R.id.ib_select_city)
    ImageButton mIbSelectCity;
    @BindView(R.id.et_customer_name)
    EditText mEtCustomerName;
    @BindView(R.id.et_customer_phone)
    EditText mEtCustomerPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.tv_add_now)
    TextView mTvAdd;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTetle;
    @BindView(R.id.tv_eq_address)
    TextView mTvCity;
    @BindView(R.id.ib_scan_device)
    ImageButton mIbScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_house);
        // Must follow setContentView, because the generated binding looks up the @BindView fields
        // in the inflated layout, and the listeners set in initView depend on those fields.
        ButterKnife.bind(this);
        mTvTetle.setText(R.string.direct_drinking_water);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorWhite));
        // Runs after StatusBarUtil.setColor, so the status bar ends up colorPrimary.
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // Returned by getToken; an empty string when the preference is missing.
        mUsertoken = sp.getString(Constant.SP_TOKEN, "");
        mHkid = sp.getInt("hkid",0);
        mWaterId = getIntent().getStringExtra("userId");

        mAddressCompl = new AddressCompl(this, this);
        mHkModel = new HkModel(this, this);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this,
                getResources().getString(R.string.for_loading));

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Picker dialog height is a third of the display height; for a 1920-pixel-tall display
        // this is 640.
        mHeight = display.getHeight() / 3;
        mWidth = display.getWidth();

        mBindWaterModel = new BindWaterModel(this,this);
        initView();
    }

    private void initView() {
        mTvBack.setOnClickListener(this);
        mIbSelectCity.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mIbScan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the four views registered in initView reach here.
        switch (v.getId()){
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.ib_select_city:
                // Requests the province list and opens the first picker; the names arrive in
                // onAresSuccess, which fills the picker's list.
                mAddressCompl.getProvince();
                chooseAddress();
                break;
            case R.id.tv_add_now:
                // Snapshots the form into fields, which the BindWaterView getters then hand to the
                // model.
                mDevicename = mEtDeviceName.getText().toString();
                mDeviceid = mEtDeviceId.getText().toString();
                mCustomername = mEtCustomerName.getText().toString();
                mCustomerphone = mEtCustomerPhone.getText().toString();
                mAddress = mEtAddress.getText().toString();
                // Rejects the bind if any of the five text fields is empty or the area label
                // equals the literal compared here; a completed pick replaces that label with the
                // province, city and area.
                if (TextUtils.isEmpty(mDevicename) || TextUtils.isEmpty(mDeviceid) ||
                        TextUtils.isEmpty(mCustomername) || TextUtils.isEmpty(mCustomerphone) ||
                        TextUtils.isEmpty(mAddress) || mTvCity.getText().equals("请选择")){
                    Toast.makeText(this, "请输入完整的信息", Toast.LENGTH_SHORT).show();
                }else {
                    // The loading dialog is closed in the onSuccess and onError callbacks.
                    mBindWaterModel.bindWater();
                    mLoadingDialog.show();
                }
                break;
            case R.id.ib_scan_device:
                // This is the last case, so it needs no break. Scanning starts only once the
                // camera permission is granted.
                checkCameraPermissions();
        }
    }

    private void checkCameraPermissions() {
        String[] permissions = {
                Manifest.permission.CAMERA,
        };
        // Asks only for the camera permission through Acp. The grant path starts the scanner, and
        // the deny path shows the names of the denied permissions.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        startScan();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toast.makeText(BindHouseActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 打开扫描界面扫描条码
     */
    private void startScan() {
        Intent intent = new Intent(BindHouseActivity.this, ScanActivity.class);
        // Request code 596 is the value onActivityResult checks to pick up the scanned code.
        startActivityForResult(intent, 596);
    }


    private void chooseAddress() {
        // Bottom dialog as wide as the display and a third of its height, listing provinces.
        final Dialog dialog = CustomDialogUtil.bottomDialog(this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        mLvAddress = (ListView) dialog.findViewById(R.id.listview_choose_address);
        // New empty list and adapter; onAresSuccess later fills them with the names returned by
        // the address presenter.
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(this, mList);
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked province is stored before the city request, because this view's
                // getProvince() returns this field to the address presenter.
                mProvince = mList.get(position);
                mAddressCompl.getCity();
                mLvAddress.setAdapter(mAdapter);
                // Opens the city picker and closes this one; the city picker repeats the same
                // pattern to reach the area picker.
                chooseCity();
                dialog.dismiss();
            }
        });
    }

    private void chooseCity() {
        final Dialog dialog = CustomDialogUtil.bottomDialog(this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        mLvAddress = (ListView) dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(this, mList);
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before getArea() so that this view's getCity() already returns the chosen
                // city.
                mCity = mList.get(position);
                mAddressCompl.getArea();
                mLvAddress.setAdapter(mAdapter);
                chooseArea();
                dialog.dismiss();
            }
        });
    }

    private void chooseArea() {
        final Dialog dialog = CustomDialogUtil.bottomDialog(this, R.layout.item_choose_address, mWidth, mHeight);
        dialog.show();
        mLvAddress = (ListView) dialog.findViewById(R.id.listview_choose_address);
        mList = new ArrayList<>();
        mAdapter = new ChooseAddressAdapter(this, mList);
        mLvAddress.setAdapter(mAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mArea = mList.get(position);
                dialog.dismiss();
                // Ends the cascade. The label shows the three names, each followed by two spaces;
                // for example, A, B and C give "A  B  C  ". getEqAddress later puts this label in
                // front of the street address.
                mTvCity.setText(mProvince + "  " + mCity + "  " + mArea + "  ");
            }
        });
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getDeviceCode() {
        return mDeviceid;
    }

    @Override
    public String getDeviceName() {
        return mDevicename;
    }

    @Override
    public String getUserName() {
        return mCustomername;
    }

    @Override
    public void onRequstSuccess(List<AddressBean> list) {
    }

    /**
     * Shared callback for the province, city and area lists. It replaces the contents of the
     * current picker's list and refreshes its adapter; a null list, or a reply before any picker
     * has opened, changes nothing.
     */
    @Override
    public void onAresSuccess(List<String> list) {
        if (list != null && mList != null){
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the scan request; a null data intent or null extras bundle is ignored.
        if (requestCode == 596 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Result type 1 fills the device code field with the scanned string, type 2 reports a
            // parse failure, and any other type does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                mEtDeviceId.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获得扫描结果
        String scanResult = getIntent().getStringExtra("scanresult");
        // 显示扫描到的内容
        if (!TextUtils.isEmpty(scanResult)){
            // The launching intent's "scanresult" extra is applied once and then removed, so a
            // later scan or edit of the device code field is kept.
            mEtDeviceId.setText(scanResult);
            getIntent().removeExtra("scanresult");
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //限制系统字体缩放过大
        if (Build.VERSION.SDK_INT > 24) {
            Configuration newConfig = newBase.getResources().getConfiguration();
            newConfig.fontScale = 1.0f;
            Context newContext = newBase.createConfigurationContext(newConfig);
            super.attachBaseContext(newContext);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public String getHkUserId() {
        // Returns null, as do getId and getName below, so these HkModel getters supply no values
        // from this screen.
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onSuccess(HkBean hkBean) {

    }

    @Override
    public void onSuccess(EqListBean eqListBean) {

    }

    @Override
    public void onSuccess(List<AddressListBean.ResultBean> list) {

    }

    @Override
    public void onSuccess(EqDataBean eqDataBean) {

    }

    @Override
    public void onSuccess(EqMemBean eqMemBean) {

    }

    @Override
    public void onSuccess(AddEqBean bean) {
        // The dialog is closed first for every reply; a null bean shows nothing and keeps the
        // screen open.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // On success the device code goes to HouseActivity as "EqCode" and this screen closes;
        // otherwise the server's error text is shown.
        if (bean != null && bean.isSuccess()){
            Toast.makeText(BindHouseActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClass(BindHouseActivity.this, HouseActivity.class);
            intent.putExtra("EqCode",mDeviceid);
            startActivity(intent);
            finish();
        }else if (bean != null) {
            Toast.makeText(BindHouseActivity.this, bean.getErrStr(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onError(Throwable throwable) {
        // Shared by all presenters: closes the loading dialog and shows a generic request error.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(BindWaterBean bean) {
        // The loading dialog is closed for any reply, a null bean too. The server message is
        // shown for any result code, but only result 0 leaves this screen.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null){
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            //绑定成功  绑定主机编号和userid关联
            if (bean.getResult() == 0){
                Intent intent = new Intent(this, HouseActivity.class);
                // A five-character code is passed on as "EqCode"; any other length passes the
                // server's returned object as "userId". For example, "12345" sends EqCode "12345",
                // while "123456" sends userId from bean.getObject().
                if (mDeviceid.length() == 5){
                    intent.putExtra("EqCode",mDeviceid);
                }else {
                    intent.putExtra("userId",String.valueOf(bean.getObject()));
                }
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public String getEqName() {
        return mDevicename;
    }

    @Override
    public String getEqCode() {
        return mDeviceid;
    }

    @Override
    public String getEqAddress() {
        // Puts the picked region label in front of the street address; with the label "A  B  C  "
        // and the address "X", the result is "A  B  C  X".
        String userAddress = mTvCity.getText().toString() + mAddress;
        return userAddress;
    }

    @Override
    public String getEqUserName() {
        return mCustomername;
    }

    @Override
    public String getEqUserPhone() {
        return mCustomerphone;
    }

    @Override
    public String getEqLoadState() {
        // Always reports load state "1".
        return "1";
    }

    @Override
    public String getMobile() {
        return mCustomerphone;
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
        // Always reports 0.
        return 0;
    }

    @Override
    public String getMemType() {
        return null;
    }

    @Override
    public String getOperationType() {
        return null;
    }
}
