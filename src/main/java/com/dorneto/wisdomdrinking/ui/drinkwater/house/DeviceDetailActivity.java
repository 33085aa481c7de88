/*
 * Shows one device's details and lets the user unbind it. onCreate reads the user token from
 * shared preferences and the DeviceBean from the intent, and keeps the device code in mDeviceCode.
 * It then starts a detail query through HkModel when the type is "0" or through WaterModel when it
 * is "1", passing this activity as both arguments. The EqDataBean and WaterDetailBean onSuccess
 * overloads close the loading dialog and fill the five text views, and onError shows a generic
 * error. Unbinding asks for confirmation, posts the code and a type to the untying endpoint, and
 * returns to MainActivity on success.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.AddEqBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DeviceBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterUserBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqDataBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqMemBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.HkBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterDetailBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.HkModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterView;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IHkView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备详情界面
 */
public class DeviceDetailActivity extends Activity implements View.OnClickListener, IHkView, WaterView {


    /**
     * 返回
     */
    @BindView(R.id.tv_back_detail)
    TextView mTvBack;
    /**
     * 修改设备资料
     */
    @BindView(R.id.iv_modify)
    TextView mIvModify;
    /**
     * 设备名称
     */
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    /**
     * 设备编号
     */
    @BindView(R.id.tv_device_id)
    TextView mTvDeviceId;
    /**
     * 客户名称
     */
    @BindView(R.id.tv_customer_name)
    TextView mTvUserName;
    /**
     * 客户电话
     */
    @BindView(R.id.tv_customer_phone)
    TextView mTvUserPhone;
    /**
     * 设备地址
     */
    @BindView(R.id.tv_address_device)
    TextView mTvDeviceAddress;
    /**
     * 解除绑定
     */
    @BindView(R.id.tv_relieve_device)
    TextView mTvRelieveDevice;
    /**
     * 设备编号
     */
    private String mDeviceCode;
    /**
     * 用户Token
     */

    private String mUsertoken;
    /**
     * 加载对话框
     */
    private Dialog mLoadingDialog;
    /**
     * 设备类型
     */
    private int devicetype;

    /**
     * The loading dialog is shown before any request starts and is closed only by the result and
     * error callbacks below or by the unbind callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorGreen));
        // Binding has to happen before the listeners are set below, because until then the
        // annotated view fields are null.
        ButterKnife.bind(this);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        SharedPreferences preferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // An empty string is used when no token has been saved; the token is sent with the unbind
        // call and returned by getToken.
        mUsertoken = preferences.getString(Constant.SP_TOKEN, "");
        //获取设备编号
        DeviceBean bean = (DeviceBean) getIntent().getSerializableExtra("deviceBean");
        // With a null bean no request is made and mDeviceCode stays unset; a type other than "0"
        // or "1" is handled the same way.
        if (bean != null) {
            String deviceType = bean.getDeviceType();
            if (deviceType.equals("0")) {
                // The code is stored before the query starts, so from then on getEqCode and
                // getWaterUserId return it rather than null.
                mDeviceCode = bean.getDeviceCode();
                HkModel model = new HkModel(this, this);
                model.getEqDetail();
            } else if (deviceType.equals("1")) {
                mDeviceCode = bean.getDeviceCode();
                WaterModel waterModel = new WaterModel(this, this);
                waterModel.getWaterDetail();
            }
        }

        mTvBack.setOnClickListener(this);
        mIvModify.setOnClickListener(this);
        mTvRelieveDevice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the three views given this listener in
        // onCreate reach here.
        switch (view.getId()) {
            case R.id.tv_back_detail:
                //返回
                finish();
                break;
            case R.id.iv_modify:
                //修改
                startActivity(new Intent(this, BindHouseActivity.class));
                break;
            case R.id.tv_relieve_device:
                //解除绑定
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("您确定要解绑该设备吗？");
                builder.setMessage("解绑后设备数据将清零");
                //添加事件
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog is shown again before the request and is closed in
                        // either relieve callback.
                        mLoadingDialog.show();
                        relieve();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only dismisses the confirmation; nothing is sent.
                        dialog.cancel();
                    }
                });
                builder.show();

                break;
        }
    }

    /**
     * 解绑
     */
    private void relieve() {
        // The type sent comes from the code's length, not from the type in the intent: a
        // five-character code such as "12345" gives 0, and any other length, such as "1234567",
        // gives 1.
        if (mDeviceCode.length() == 5) {
            devicetype = 0;
        } else {
            devicetype = 1;
        }
        // The map is serialized to JSON such as {"id":"12345","type":0} and sent as a UTF-8 JSON
        // body; key order in the text follows the HashMap.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mDeviceCode);
        map.put("type", devicetype);
        Gson gson = new Gson();
        String content = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
        // The token travels as a separate argument, not inside the JSON body.
        Call<BaseInfoBean> baseInfoCall = RetrofitUtils.getInstance(this).untying(mUsertoken, body);
        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so they may touch views and start activities.
        baseInfoCall.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // With a null body the loading dialog closes and a request error is shown.
                CustomDialogUtil.closeDialog(mLoadingDialog);
                if (response.body() != null) {
                    // A result of 0 counts as success: the user is sent to MainActivity and this
                    // screen is finished; any other result shows the server's message.
                    if (response.body().getResult() == 0) {
                        Toast.makeText(DeviceDetailActivity.this, "成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(DeviceDetailActivity.this, MainActivity.class));
                        finish();
                    } else {
                        Toast.makeText(DeviceDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DeviceDetailActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                // A network or conversion failure closes the dialog and shows the same generic
                // error as a null body.
                CustomDialogUtil.closeDialog(mLoadingDialog);
                Toast.makeText(DeviceDetailActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Returns the token read in onCreate, or an empty string if none was saved.
     */
    @Override
    public String getToken() {
        return mUsertoken;
    }

    /**
     * This screen supplies only the token and the device code; the remaining getters, starting
     * with this one, return null.
     */
    @Override
    public String getHkUserId() {
        return null;
    }

    @Override
    public String getMemType() {
        return null;
    }

    @Override
    public String getOperationType() {
        return null;
    }

    @Override
    public String getEqAddress() {
        return null;
    }

    @Override
    public String getEqName() {
        return null;
    }

    /**
     * Returns the code taken from the intent, or null if onCreate did not set it.
     */
    @Override
    public String getEqCode() {
        return mDeviceCode;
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
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Other result types are ignored here; their overloads do nothing.
     */
    @Override
    public void onSuccess(HkBean bean) {

    }

    @Override
    public void onSuccess(EqDataBean bean) {

        // The dialog always closes. The fields are filled only when bean is non-null and
        // isSuccess() is true. Otherwise the fields keep their layout text.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null && bean.isSuccess()) {
            // getDataList() is read as a single record; its five fields go straight into the text
            // views, and a null value leaves a view empty.
            String eqName = bean.getDataList().getEqName();
            String eqCode = bean.getDataList().getEqCode();
            String eqUserName = bean.getDataList().getEqUserName();
            String eqUserPhone = bean.getDataList().getEqUserPhone();
            String eqAddress = bean.getDataList().getEqAddress();
            mTvDeviceName.setText(eqName);
            mTvDeviceId.setText(eqCode);
            mTvUserName.setText(eqUserName);
            mTvUserPhone.setText(eqUserPhone);
            mTvDeviceAddress.setText(eqAddress);
        }

    }

    @Override
    public void onSuccess(EqListBean bean) {
    }

    @Override
    public void onSuccess(AddEqBean bean) {

    }

    @Override
    public void onSuccess(EqMemBean bean) {

    }

    @Override
    public String getEqLoadState() {
        return null;
    }

    @Override
    public String getWaterType() {
        return null;
    }

    /**
     * Returns the device code in place of a user id; it is null when onCreate set no code.
     */
    @Override
    public String getWaterUserId() {
        return mDeviceCode;
    }

    @Override
    public void onSuccess(WaterListBean bean) {
    }

    @Override
    public void onSuccess(DrinkWaterUserBean bean) {
    }

    /**
     * 详情接口
     */
    @Override
    public void onSuccess(WaterDetailBean bean) {
        // Closes the dialog first, then fills the views only when the bean is non-null and its
        // result is 0; otherwise the layout text stays.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null && bean.getResult() == 0) {
            String deviceName = bean.getObject().getDeviceName();
            int id = bean.getObject().getId();
            String userName = bean.getObject().getUserName();
            String mobile = bean.getObject().getMobile();
            String address = bean.getObject().getAddress();
            mTvDeviceName.setText(deviceName);
            // The numeric id is appended to an empty string so setText gets text; setText(int)
            // would treat a value such as 42 as a string resource id rather than print "42".
            mTvDeviceId.setText(id + "");
            mTvUserName.setText(userName);
            mTvUserPhone.setText(mobile);
            mTvDeviceAddress.setText(address);
        }


    }
}
