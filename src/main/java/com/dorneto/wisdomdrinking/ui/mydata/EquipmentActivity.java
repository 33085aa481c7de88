/*
 * Shows an AMap map centred on the device's position and keeps a location client reporting fixes
 * every two seconds. The activity is both the map's LocationSource and the client's listener. The
 * map hands it a listener through activate, and onLocationChanged uses that listener plus the
 * camera to centre on and mark the first good fix. MapView needs each activity lifecycle step
 * forwarded to it, which the onCreate, onResume, onPause, onSaveInstanceState and onDestroy
 * overrides do. The search icon opens SearchActivity.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EquipmentActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, LocationSource {
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.amap)
    MapView mMapView;
    //声明mlocationClient对象
    public AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * True until the first successful fix has moved the camera, so later fixes do not pull the
     * view back.
     */
    private boolean isFirstLoc = true;
    /**
     * Set by the map through activate and cleared through deactivate. onLocationChanged forwards
     * the first fix to it.
     */
    private OnLocationChangedListener mListener = null;
    private AMap mAMap;
    @Override
    public int initLayout() {
        return R.layout.activity_equipment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The map view must get the saved state in onCreate, before its map is fetched in
        // initView.
        mMapView.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        mIvSearch.setOnClickListener(this);
        mAMap = mMapView.getMap();
        UiSettings mUiSettings = mAMap.getUiSettings();//实例化UiSettings类

        // Registering this activity as the location source before enabling the location layer lets
        // the map call activate with its listener.
        mAMap.setLocationSource(this);//设置定位监听
        mUiSettings.setMyLocationButtonEnabled(true);//默认展示在右下角
        mAMap.setMyLocationEnabled(true);//可触发定位并显示定位层

        //定位图标设置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.man));
        // Transparent fill and stroke hide the accuracy circle around the position icon.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        mAMap.setMyLocationStyle(myLocationStyle);
        initLoc();


    }

    private void initLoc() {//定位监听
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为 Hight_Accuracy高精度模式 的时候，如果设备有可用的wifi环境，可以获取精确的地址
        mLocationOption.setNeedAddress(true);//设置是否返回地址信息（默认返回地址信息）
        // With once-only off and a 2000 ms interval, fixes keep arriving every two seconds until
        // stopLocation runs in onDestroy.
        mLocationOption.setOnceLocation(false);//设置是否只定位一次,默认为false
        mLocationOption.setWifiActiveScan(true);//设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setMockEnable(false);//设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setInterval(2000);//设置定位间隔,单位毫秒,默认为2000ms
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();//启动定位
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 marks a usable fix. Any other code is logged and toasted, and with
            // continuous updates that can repeat every interval.
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码


                if (isFirstLoc) {
                    //设置缩放级别
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                    //将地图移动到定位点
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    //点击定位按钮 能够将地图的中心移动到定位点
                    mListener.onLocationChanged(amapLocation);
                    //添加图钉
                    mAMap.addMarker(getMarkerOptions(amapLocation));
                    //获取定位信息
                    StringBuffer buffer = new StringBuffer();
                    // The fields from country through street number are joined with no separators
                    // into the toast text.
                    buffer.append(amapLocation.getCountry() + "" + amapLocation.getProvince() + "" + amapLocation.getCity() + "" + amapLocation.getDistrict() + "" + amapLocation.getStreet() + "" + amapLocation.getStreetNum());
                    Toast.makeText(getApplicationContext(), buffer.toString(), Toast.LENGTH_LONG).show();
                    // Cleared only inside this branch, so a failed first fix leaves it true and
                    // the next good fix still centres the map.
                    isFirstLoc = false;
                }


            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 自定义 MarkerOption
     */
    private MarkerOptions getMarkerOptions(AMapLocation amapLocation) {
        MarkerOptions options = new MarkerOptions();
        // The marker uses the same icon as the location layer, and the same joined address as its
        // title.
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.man));
        options.position(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
        StringBuffer buffer = new StringBuffer();
        buffer.append(amapLocation.getCountry() + "" + amapLocation.getProvince() + "" + amapLocation.getCity() + "" + amapLocation.getDistrict() + "" + amapLocation.getStreet() + "" + amapLocation.getStreetNum());
        options.title(buffer.toString());
        options.snippet("这里好火");
        options.period(60);
        return options;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The search icon is the only view wired to this activity's onClick.
                Intent intent = new Intent(EquipmentActivity.this, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Location updates are stopped first, then the client is released.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Both save overloads pass outState to the map view.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's listener for onLocationChanged to use.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Cleared when the map stops the location layer.
        mListener = null;
    }
}
