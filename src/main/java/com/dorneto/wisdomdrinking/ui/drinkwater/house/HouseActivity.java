/*
 * Shows one water purifier's status screen: device detail values, a seven-day line chart of raw
 * TDS, pure TDS or daily usage, and controls for power, flush, repair, filter elements and
 * switching devices. The activity passes itself as the view to WaterModel and WaterControlModel,
 * whose results come back through the onSuccess and onError overloads, and it answers their
 * getters from the fields type, mEqCode and mWaterUserId. Statistics requests, and power requests
 * for devices whose detail reports type 0, go directly through RetrofitUtils with JSON bodies. The
 * type field decides which id is sent and the belongTo value of the statistics request, and a
 * device switch resets it together with the ids before new requests go out. Statistics responses
 * fill four parallel arrays that the tab buttons and the month dialog read later, with
 * waterdatatag marking the chosen tab.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.CoreInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DeviceBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterUserBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterDetailBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterStatisticsBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterControlModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterControlView;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterView;
import com.dorneto.wisdomdrinking.ui.login.view.AgreementActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both view interfaces, so one instance serves as the view for both WaterModel and
 * WaterControlModel.
 */
public class HouseActivity extends Activity implements View.OnClickListener, WaterView, WaterControlView {

    /**
     * All bound views are injected by ButterKnife.bind in onCreate, so they are null until after
     * setContentView and bind have run.
     */
    @BindView(R.id.iv_right_top)
    ImageView mIvRightTop;
    @BindView(R.id.tv_back_house)
    TextView mTvBack;
    @BindView(R.id.tv_house_name)
    TextView mTvEqName;
    @BindView(R.id.tv_water_rest)
    TextView mTvWaterRest;
    @BindView(R.id.tv_eqstate)
    TextView mTvEqstate;
    @BindView(R.id.iv_change)
    ImageButton mIvChange;
    @BindView(R.id.tv_switch_water)
    TextView mTvSwitch;
    @BindView(R.id.ll_water_data_detail)
    LinearLayout mLlDataDetail;
    @BindView(R.id.tv_unit_water)
    TextView mTvUnitWater;
    @BindView(R.id.tv_original)
    TextView mTvYsTds;
    @BindView(R.id.tv_clean)
    TextView mTvCsTds;
    @BindView(R.id.tv_used_day)
    TextView mTvUsedDay;
    @BindView(R.id.iv_water_element)
    ImageView mIvWaterElement;
    @BindView(R.id.iv_water_flush)
    ImageView mIvWaterFlush;
    @BindView(R.id.iv_water_shutdown)
    ImageView mIvWaterShutDown;
    @BindView(R.id.iv_water_repair)
    ImageView mIvWaterRepair;
    @BindView(R.id.bt_raw_water)
    TextView mBtRawWater;
    @BindView(R.id.tv_month_data)
    TextView mTvMonthData;
    @BindView(R.id.bt_clean_water)
    TextView mBtCleanWater;
    @BindView(R.id.bt_day_used)
    TextView mBtDayUsed;
    @BindView(R.id.linechart_water)
    LineChart mLineChat;
    @BindView(R.id.ll_flush)
    LinearLayout mLlFulsh;
    @BindView(R.id.tv_water_usetips)
    TextView mTvWaterTips;
    @BindView(R.id.ib_question)
    ImageButton mIbQuestion;

    /**
     * Device code taken from the EqCode extra or from the device picked in the switch dialog. It
     * is what getWaterUserId returns while type is not 1, and it is the id sent in power requests
     * for type-0 devices.
     */
    private String mEqCode;
    /**
     * Token read from shared preferences. It is an empty string when none is stored, and it is
     * passed with every request and in the help URL.
     */
    private String mUsertoken;
    private Dialog mDevicedialog;
    /**
     * Filled by onSuccess(WaterListBean), with new devices first marked "1" and then old ones
     * marked "0". The switch dialog reads it by row position.
     */
    private List<DeviceBean> mDeviceList = new ArrayList<>();
    //弹窗
    private TextView mTvColse;
    private TextView mTvOpen;
    private Dialog mDialog;
    /**
     * 0 when the screen works from a device code, 1 when it works from a user id. It selects the
     * id that getWaterUserId returns and is reported by getDeviceType and getWaterType.
     */
    private int type;
    /**
     * Starts as the userId extra. Each successful detail response overwrites it with the detail
     * id, and picking a device sets it to that device's code.
     */
    private String mWaterUserId;


    /**
     * Parallel arrays for the last seven statistics entries: day labels, raw TDS, pure TDS and
     * quantity, all as strings. They stay null until the first successful statistics response, and
     * addChartView checks for that through its label argument.
     */
    private String[] datas;
    private String[] avgRvwTds;
    private String[] avgPureTds;
    private String[] quantity;

    /**
     * Kept so setMonthData can list every returned entry, not only the seven that are charted; it
     * is null until a successful response arrives.
     */
    private List<WaterStatisticsBean.ObjectBean> datalist; //30天内数据

    //设备列表
    private WaterModel mWaterModel;

    //控制
    private WaterControlModel mWaterControlModel;

    //loaddialog
    private Dialog mLoadingDialog;
    /**
     * Chart tab in use: 1 is raw TDS, 2 is pure TDS, 3 is daily quantity. setMonthData and the
     * month list adapter read it to pick the series, title and unit.
     */
    private int waterdatatag = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_new);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorGreen));
        ButterKnife.bind(this);

        // One loader is created here and reused by every later request. Callers show it before a
        // request, and the detail response or onError closes it.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // Stays visible until the first device-detail response or a request error closes it.
        mLoadingDialog.show();

        //token
        SharedPreferences sp = this.getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // A missing token gives an empty string, not null.
        mUsertoken = sp.getString(Constant.SP_TOKEN, "");
        // A non-empty EqCode selects the device-code path; when it is null or empty, the userId
        // extra is used instead.
        mEqCode = getIntent().getStringExtra("EqCode");
        mWaterUserId = getIntent().getStringExtra("userId");
        //获取设备列表
        mWaterModel = new WaterModel(this, this);
        // Both models receive this activity as their view, so their callbacks land in the
        // overrides at the end of the class.
        mWaterControlModel = new WaterControlModel(this, this);
        //绘制图表
        if (mEqCode == null || mEqCode.equals("")) {
            // With no device code, the screen works from the user id and asks for statistics with
            // belongTo 0.
            type = 1;
            getDrinkWaterStatistics(mWaterUserId, 0);
        } else {
            // With a device code, statistics are requested with belongTo 1, the same pairing the
            // device switch uses.
            type = 0;
            getDrinkWaterStatistics(mEqCode, 1);
        }

        initView();
    }

    /**
     * Both requests run on every resume, so returning from the binding or detail screens refreshes
     * the device data and the device list. The detail response also closes the loader shown in
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //器件Detail
        mWaterModel.getWaterDetail();
        //设备列表
        mWaterModel.getWaterList();

    }

    /**
     * Builds the bottom dialog mDialog at full width with wrapped height, then routes the header,
     * tab and action views to onClick. The power and flush icons are left out here;
     * onSuccess(WaterDetailBean) sets their listeners so that they see the latest status.
     */
    private void initView() {
        mDialog = new Dialog(this, R.style.DialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.item_operate_dialog);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mTvColse = mDialog.findViewById(R.id.tv_eq_colse);
        mTvOpen = mDialog.findViewById(R.id.tv_eq_open);
        mTvBack.setOnClickListener(this);
        mIvRightTop.setOnClickListener(this);
        mIvWaterRepair.setOnClickListener(this);
        mIvWaterElement.setOnClickListener(this);
        mIvChange.setOnClickListener(this);
        mIvWaterRepair.setOnClickListener(this);
        mIvWaterElement.setOnClickListener(this);
        mIbQuestion.setOnClickListener(this);
        mBtRawWater.setOnClickListener(this);
        mBtCleanWater.setOnClickListener(this);
        mBtDayUsed.setOnClickListener(this);
        mTvMonthData.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change:
                changeequipment();
                break;
            case R.id.iv_right_top:
                pop();
                break;
            case R.id.iv_water_element:
                Intent intent1 = new Intent();
                // For type 0 the device code becomes the id passed on. NewElementActivity
                // therefore gets coreType 0 with the device code, or coreType 1 with the user id.
                if (type == 0) {
                    mWaterUserId = mEqCode;
                } else if (type == 1) {
                    mWaterUserId = mWaterUserId;
                }
                intent1.putExtra("coreType", type);
                intent1.putExtra("userId", mWaterUserId);
                intent1.setClass(this, NewElementActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_back_house:
                finish();
                break;
            case R.id.iv_water_repair:
                Intent intent = new Intent(this, RepairActivity.class);
                // Only type 1 passes an id to the repair screen; for type 0 it starts without
                // extras.
                if (type == 1) {
                    intent.putExtra("deviceId", mWaterUserId);
                }
                startActivity(intent);
                break;
            case R.id.tv_month_data:
                setMonthData();
                break;
            case R.id.bt_raw_water:
                // The three tab cases share one pattern. Each marks the chosen tab with the
                // shape_add background and blue text, clears the other two, sets the unit label
                // and redraws from the matching array. Before the first statistics response the
                // arrays are null and addChartView returns early, so only the styling changes.
                waterdatatag = 1;
                mBtRawWater.setBackgroundResource(R.drawable.shape_add);
                mBtRawWater.setTextColor(Color.parseColor("#3385FF"));
                mBtDayUsed.setTextColor(Color.parseColor("#FFFFFF"));
                mBtCleanWater.setTextColor(Color.parseColor("#FFFFFF"));
                mBtCleanWater.setBackgroundResource(0);
                mBtDayUsed.setBackgroundResource(0);
                mTvUnitWater.setText("单位：ppm");
                addChartView(datas, avgRvwTds, mLineChat);

                break;
            case R.id.bt_clean_water:
                waterdatatag = 2;
                mBtRawWater.setBackgroundResource(0);
                mBtDayUsed.setBackgroundResource(0);
                mBtCleanWater.setBackgroundResource(R.drawable.shape_add);
                mBtCleanWater.setTextColor(Color.parseColor("#3385FF"));
                mBtRawWater.setTextColor(Color.parseColor("#FFFFFF"));
                mBtDayUsed.setTextColor(Color.parseColor("#FFFFFF"));
                mTvUnitWater.setText("单位：ppm");
                addChartView(datas, avgPureTds, mLineChat);
                break;
            case R.id.bt_day_used:
                waterdatatag = 3;
                mBtRawWater.setBackgroundResource(0);
                mBtCleanWater.setBackgroundResource(0);
                mBtDayUsed.setBackgroundResource(R.drawable.shape_add);
                mBtDayUsed.setTextColor(Color.parseColor("#3385FF"));
                mBtRawWater.setTextColor(Color.parseColor("#FFFFFF"));
                mBtCleanWater.setTextColor(Color.parseColor("#FFFFFF"));
                // Daily quantity is shown in litres; both TDS tabs use ppm.
                mTvUnitWater.setText("单位：L");
                addChartView(datas, quantity, mLineChat);
                break;
            case R.id.ib_question:
                Intent intent2 = new Intent(this, AgreementActivity.class);
                // The help page URL carries the user token between the configured base address and
                // the fixed suffix.
                intent2.putExtra("publicurl", Constant.baseweburl_news + mUsertoken + "&#/qa");
                startActivity(intent2);
                break;
            default:
                break;

        }
    }

    /**
     * Posts drinkWaterId, belongTo and a 30-day window as JSON. On result 0 it keeps the whole
     * list in datalist, copies the last seven days into the four arrays and draws raw TDS. A
     * missing body, a non-zero result or a failure leaves the arrays and the chart unchanged.
     */
    private void getDrinkWaterStatistics(String drinkWaterId, Integer belongTo) {
        Map<String, Object> paramsList = new HashMap<>();
        paramsList.put("drinkWaterId", drinkWaterId);
        paramsList.put("belongTo", belongTo);
        paramsList.put("days", 30);
        Gson gson = new Gson();
        String json = gson.toJson(paramsList);
        // The body is sent as UTF-8 JSON, and the token is passed to the Retrofit call as a
        // separate argument.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(this).getDrinkWaterStatisticsList(mUsertoken, requestBody)
                .enqueue(new Callback<WaterStatisticsBean>() {
                    @Override
                    public void onResponse(Call<WaterStatisticsBean> call, Response<WaterStatisticsBean> response) {
                        if (response.body() != null) {
                            if (response.body().getResult() == 0) {
                                datalist = response.body().getObject();
                                List<WaterStatisticsBean.ObjectBean> subList;//获取7天内的数据
                                // Indices 23 to 29 are the last seven entries of a 30-entry list.
                                // The list must hold at least 30 entries, or subList throws
                                // IndexOutOfBoundsException.
                                subList = datalist.subList(23, 30);

                                List<String> avgrawtds = new ArrayList<>();
                                List<String> avgpuretds = new ArrayList<>();
                                List<String> data = new ArrayList<>();
                                List<String> quantities = new ArrayList<>();
                                List<WaterStatisticsBean.ObjectBean> alldata = subList;
                                for (int i = 0; i < alldata.size(); i++) {
                                    // Numbers are turned into strings here and parsed back with
                                    // BigDecimal in addLineDataSet, so they must print as plain
                                    // decimals.
                                    avgrawtds.add(alldata.get(i).getAvgRawTds() + "");
                                    avgpuretds.add(alldata.get(i).getAvgPureTds() + "");
                                    // The label is the third dash-separated part of the date, so a
                                    // date written as year-month-day gives the day alone. A date
                                    // with fewer than three parts throws
                                    // ArrayIndexOutOfBoundsException.
                                    String ds = alldata.get(i).getDate().split("-")[2];
                                    Log.e("日期格式", "onResponse: " + alldata);
                                    data.add(ds);
                                    quantities.add(alldata.get(i).getQuantity() + "");
                                }
                                //填充数据
                                int size = alldata.size();
                                // Sizing all four arrays from the same list keeps them the same
                                // length. addChartView and addLineDataSet rely on that when they
                                // index by position.
                                datas = data.toArray(new String[size]);
                                quantity = quantities.toArray(new String[size]);
                                avgRvwTds = avgrawtds.toArray(new String[size]);
                                avgPureTds = avgpuretds.toArray(new String[size]);
                                Log.e("日期数据", "onResponse: " + datas[0]);
                                // Raw TDS is drawn first, matching waterdatatag 1, which onCreate
                                // starts with and the device switch resets to.
                                addChartView(datas, avgRvwTds, mLineChat);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<WaterStatisticsBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Rebuilds the chart for one series. Both arrays must be the same length: the labels give the
     * x positions and the values give the y points. Before the statistics have come the chart is
     * left as it is.
     */
    private void addChartView(String[] xDataLables, String[] datas, LineChart lineChart) {
        if (xDataLables == null) {
            return;
        }
        final String[] datedata = xDataLables;
        //填充数据
        //设置X坐标轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);//顶部间隔
        xAxis.setGridColor(Color.BLUE);


        // Maps an x value to a label by its integer part modulo the label count. With seven
        // labels, x 3.0 gives the fourth label and x 8.0 wraps to the second.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                new DecimalFormat("#.00");
                return datedata[(int) value % datedata.length];
            }
        });
        xAxis.setAxisLineWidth(0.0f);//顶部轴的宽度
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);
        // One x label per entry, which together with granularity 1 puts a label under every point.
        xAxis.setLabelCount(xDataLables.length);
        xAxis.setTextColor(Color.parseColor("#FFFFFF"));
        xAxis.setDrawGridLines(false);//不显示网格
        //设置Y坐标轴
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setEnabled(true);//是否显示Y坐标轴左边数字的横线
        // The y axis starts at zero, so the data only sets its top.
        yAxis.setAxisMinimum(0f);//设置表格底部的值
        yAxis.setDrawLimitLinesBehindData(true);//绘制在上层
        yAxis.setDrawAxisLine(false);//是否绘制左边的Y轴线
        // Returning an empty string hides the y numbers; only the white grid lines show.
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        yAxis.setDrawGridLines(true);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextColor(Color.parseColor("#FFFFFF"));
        yAxis.setGranularity(0.01f);
        yAxis.setSpaceBottom(10);
        yAxis.setLabelCount(6);
        yAxis.setGridColor(Color.parseColor("#FFFFFF"));//网格线颜色
        // Installing a fresh, empty LineData drops the previous series, so each call leaves
        // exactly one line on the chart.
        LineData lineData = new LineData();
        // 向Chart中添加数据
        lineChart.setData(lineData);
        //绘制图表
        addLineDataSet(datas, lineChart);
    }

    /**
     * 添加数据序列
     */
    private void addLineDataSet(String[] datas, LineChart lineChart) {
//        初始化数据
        List<Entry> yValues = new ArrayList<>();
        // Each x is the array index, so entry i lines up with label i from addChartView.
        for (int i = 0; i < datas.length; i++) {
            String f = datas[i];
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
            // Each string must parse as a decimal number, or BigDecimal throws
            // NumberFormatException.
            BigDecimal value = new BigDecimal(f);
            String s = decimalFormat.format(value);//根据样式格式化数据
            // Rounded half-up to two places before conversion: "3.456" becomes 3.46 and "12"
            // becomes 12.0.
            Float dd = value.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();//保留两位小数
            yValues.add(new Entry(i, dd));
            Log.e("123456789", "addLineDataSet: " + f);
        }
        // 设置折线数据
        // 获取数据1
        LineData lineData = lineChart.getData();
        // When called from addChartView this is the empty LineData just installed, so the series
        // is always added there.
        if (lineData != null) {
//            初始化折线
            LineDataSet lineDataSet1 = new LineDataSet(yValues, null);
            lineDataSet1.setLineWidth(1.5f);
            lineDataSet1.setCircleRadius(3.5f);
            lineDataSet1.setColor(Color.parseColor("#FFFFFF"));//设置折线颜色为白色
            lineDataSet1.setDrawCircleHole(false);
            lineDataSet1.setHighlightLineWidth(1.5f);//十字交叉线条宽
            lineDataSet1.setValueTextSize(10f);
            lineDataSet1.setDrawValues(true);
            lineDataSet1.setDrawCircles(true);//是否绘制圆形
            lineDataSet1.setCircleColor(Color.parseColor("#FFFFFF"));
            lineDataSet1.setValueTextColor(Color.parseColor("#FFFFFF"));
            lineDataSet1.setDrawFilled(true);//绘制填充颜色//
            lineDataSet1.setFillColor(Color.parseColor("#3385FF"));//填充颜色
            lineData.addDataSet(lineDataSet1);
            lineData.notifyDataChanged();
            // Both the data and the chart are told about the change before invalidate, so the axis
            // ranges are recomputed for the new set.
            lineChart.notifyDataSetChanged();
            // Limiting the visible range to the entry count keeps all seven points on screen at
            // once.
            lineChart.setVisibleXRangeMaximum(datas.length);//一个屏幕内显示配置个数据
            // 刷新
            lineChart.invalidate();

        }
        // 获取图例
        Legend l = lineChart.getLegend();
        // 设置将其隐藏
        l.setEnabled(false);
        YAxis yAxisRight = lineChart.getAxisRight();
        // 设置不显示右边Y轴
        yAxisRight.setEnabled(false);
        Description description = new Description();
        description.setText("");
        lineChart.setDescription(null);
        // This text only appears while the chart holds no data.
        lineChart.setNoDataText("正在加载中，请稍后");
        lineChart.setDrawBorders(false);//禁止绘制边框
        lineChart.setBorderWidth(0.5f);//边框线宽度
        lineChart.setBorderColor(Color.parseColor("#FFFFFF"));//设置边框线颜色
        lineChart.setTouchEnabled(false);//禁止点击
        lineChart.setDragEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);//双击缩放
    }

    /**
     * Shows every entry of the 30-day list in a dialog for the currently selected tab, once a
     * successful statistics response has filled datalist.
     */
    private void setMonthData() {
        if (datalist == null) {
            return;
        }

        List<String> avgrawtds = new ArrayList<>();
        List<String> avgpuretds = new ArrayList<>();
        List<String> data = new ArrayList<>();
        List<String> quantities = new ArrayList<>();
        // The labels come from getFormatDate, unlike the chart, which splits the raw date string.
        for (int i = 0; i < datalist.size(); i++) {
            avgrawtds.add(datalist.get(i).getAvgRawTds() + "");
            avgpuretds.add(datalist.get(i).getAvgPureTds() + "");
            data.add(datalist.get(i).getFormatDate());
            quantities.add(datalist.get(i).getQuantity() + "");
        }
        // Width is the screen width less 48 and height is two thirds of the screen height, in
        // ScreenUtil's units; on a 1080 by 1920 screen that is 1032 by 1280.
        final Dialog dialog = CustomDialogUtil.showDialog(this, R.layout.item_water_month_data, ScreenUtil.getScreenWidth(this) - 48, ScreenUtil.getScreenHeight(this) * 2 / 3);
        dialog.show();
        final RecyclerView mRecyleview = dialog.findViewById(R.id.recyclerview_water_data);
        TextView mTvTitle = dialog.findViewById(R.id.tv_title_water_data);
        ImageButton mIbClose = dialog.findViewById(R.id.ib_close_water_data);
        // The tab flag picks the title and the value series; all three tabs share the date list.
        if (waterdatatag == 1) {
            mTvTitle.setText("原水TDS值");
            setAdapter(data, avgrawtds, mRecyleview);
        } else if (waterdatatag == 2) {
            mTvTitle.setText("净水TDS值");
            setAdapter(data, avgpuretds, mRecyleview);
        } else if (waterdatatag == 3) {
            mTvTitle.setText("日用水量");
            setAdapter(data, quantities, mRecyleview);
        }
        // A new dialog is built on every tap, so cancelling it is all the cleanup needed.
        mIbClose.setOnClickListener(v -> {
            dialog.cancel();
        });
    }

    /**
     * Binds one row per value and pairs value i with date i, so both lists must have the same
     * length; setMonthData builds them in the same loop. The unit suffix is read from waterdatatag
     * when each row is bound, not when the adapter is created.
     */
    private void setAdapter(List<String> data, List<String> avgrawtds, RecyclerView mRecyleview) {
        CommonAdapter<String> waterAdapter = new CommonAdapter<String>(this, R.layout.item_text_water_data, avgrawtds) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_water_date, data.get(position));
                if (waterdatatag == 1) {
                    holder.setText(R.id.tv_water_use_data, avgrawtds.get(position) + "ppm");
                } else if (waterdatatag == 2) {
                    holder.setText(R.id.tv_water_use_data, avgrawtds.get(position) + "ppm");
                } else if (waterdatatag == 3) {
                    holder.setText(R.id.tv_water_use_data, avgrawtds.get(position) + "L");
                }
            }
        };
        mRecyleview.setLayoutManager(new LinearLayoutManager(this));
        mRecyleview.setAdapter(waterAdapter);
        // Each call gets a fresh dialog and RecyclerView, so the divider is added once per list.
        mRecyleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }


    //切换器件dialog
    private void changeequipment() {
        // A new bottom dialog is created on every tap and stored in mDevicedialog, which the row
        // and button listeners close.
        mDevicedialog = new Dialog(this, R.style.DialogStyle);
        mDevicedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDevicedialog.setContentView(R.layout.item_equipmentlist_dialog);
        Window window = mDevicedialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDevicedialog.show();
        ListView listView = mDevicedialog.findViewById(R.id.lv_equipment);
        RelativeLayout eqAdd = mDevicedialog.findViewById(R.id.rl_eq_add);
        RelativeLayout eqCancle = mDevicedialog.findViewById(R.id.rl_eq_cancle);
        // Adding opens the binding screen; onResume requests the device list again when the user
        // comes back.
        eqAdd.setOnClickListener(v -> {
            startActivity(new Intent(HouseActivity.this, BindHouseActivity.class));
            mDevicedialog.cancel();
        });
        eqCancle.setOnClickListener(v -> {
            mDevicedialog.dismiss();
        });
        //绑定数据
        com.zhy.adapter.abslistview.CommonAdapter<DeviceBean> commonAdapter = new com.zhy.adapter.abslistview.CommonAdapter<DeviceBean>(this, R.layout.item_equipment, mDeviceList) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, DeviceBean deviceBean, final int position) {
                holder.setOnClickListener(R.id.tv_eq_detail, v -> {
                    DeviceBean deviceBean1 = mDeviceList.get(position);
                    Intent intent = new Intent(HouseActivity.this, DeviceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deviceBean", deviceBean1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    mDevicedialog.cancel();
                });
                holder.setText(R.id.tv_name_eq_item, deviceBean.getDeviceName());
            }
        };
        listView.setAdapter(commonAdapter);
        // Picking a row switches the device. The loader is shown, both ids take the device code,
        // the tab resets to raw TDS, and the device type decides the type field and the new detail
        // and statistics requests.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            mLoadingDialog.show();
            mEqCode = mDeviceList.get(position).getDeviceCode();
            mWaterUserId = mDeviceList.get(position).getDeviceCode();
            // "0" maps to type 0 and belongTo 1 with the device code; "1" maps to type 1 and
            // belongTo 0. This is the same pairing onCreate uses. Any other value changes the ids
            // and sends no request.
            if (mDeviceList.get(position).getDeviceType().equals("0")) {
                waterdatatag = 1;
                mBtRawWater.setBackgroundResource(R.drawable.shape_add);
                mBtRawWater.setTextColor(Color.parseColor("#3385FF"));
                mBtDayUsed.setTextColor(Color.parseColor("#FFFFFF"));
                mBtCleanWater.setTextColor(Color.parseColor("#FFFFFF"));
                mBtCleanWater.setBackgroundResource(0);
                mBtDayUsed.setBackgroundResource(0);
                mTvUnitWater.setText("单位：ppm");
                // This redraw uses the arrays of the previously shown device; the statistics
                // response for the new device replaces them.
                addChartView(datas, avgRvwTds, mLineChat);
                // type is set before getWaterDetail because getWaterUserId and getDeviceType
                // answer from it.
                type = 0;
                mWaterModel.getWaterDetail();
                getDrinkWaterStatistics(mEqCode, 1);
            } else if (mDeviceList.get(position).getDeviceType().equals("1")) {
                waterdatatag = 1;
                mBtRawWater.setBackgroundResource(R.drawable.shape_add);
                mBtRawWater.setTextColor(Color.parseColor("#3385FF"));
                mBtDayUsed.setTextColor(Color.parseColor("#FFFFFF"));
                mBtCleanWater.setTextColor(Color.parseColor("#FFFFFF"));
                mBtCleanWater.setBackgroundResource(0);
                mBtDayUsed.setBackgroundResource(0);
                mTvUnitWater.setText("单位：ppm");
                addChartView(datas, avgRvwTds, mLineChat);
                type = 1;
                mWaterModel.getWaterDetail();
                getDrinkWaterStatistics(mWaterUserId, 0);
            }
            mDevicedialog.cancel();
        });

    }

    /**
     * Opens the top-right menu: one item goes to device binding and one to order records. Every
     * click returns true, so other items are consumed without any action.
     */
    private void pop() {
        PopupMenu popupMenu = new PopupMenu(this, mIvRightTop);
        popupMenu.getMenuInflater().inflate(R.menu.sample_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.bind_house) {//跳绑定页面
                startActivity(new Intent(HouseActivity.this, BindHouseActivity.class));
            } else if (menuItem.getItemId() == R.id.house_myorder) {
                startActivity(new Intent(HouseActivity.this, OrderRecordActivity.class));
            }
            return true;
        });
    }

    /**
     * On API levels above N, builds the context from a configuration with fontScale 1, so text
     * ignores the system font size setting. On N and below, the given context is used unchanged.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = (float) 1;
            final Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    /**
     * Type 1 answers with mWaterUserId; any other value answers with mEqCode.
     */
    @Override
    public String getWaterUserId() {
        if (type == 1) {
            return mWaterUserId;
        } else
            return mEqCode;
    }

    /**
     * This screen supplies no core number or core type; both getters return null.
     */
    @Override
    public String getCoreNum() {
        return null;
    }

    /**
     * getDeviceType and getWaterType both report the type field as "0" or "1".
     */
    @Override
    public String getDeviceType() {
        return String.valueOf(type);
    }

    @Override
    public String getCoreType() {
        return null;
    }

    @Override
    public String getWaterType() {
        return String.valueOf(type);
    }

    /**
     * Any model error closes the loader and shows the generic request error message.
     */
    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes the loader and shows the message, then waits 2000 ms before showing the loader again
     * and re-reading the device detail, unless the screen is closing by then. The Handler posts to
     * the main thread's looper.
     */
    @Override
    public void onSuccessOpen(BaseInfoBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                mLoadingDialog.show();
                mWaterModel.getWaterDetail();
            }, 2000);
        }
    }

    /**
     * Behaves like onSuccessOpen: shows the message, then reloads the detail after 2000 ms unless
     * the activity is finishing.
     */
    @Override
    public void onSuccessClose(BaseInfoBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                mLoadingDialog.show();
                mWaterModel.getWaterDetail();
            }, 2000);
        }
    }

    /**
     * Reloads the detail immediately, with no delay and without showing the loader again; the
     * detail response closes the loader anyway.
     */
    @Override
    public void onSuccessRinse(BaseInfoBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            mWaterModel.getWaterDetail();
        }
    }

    @Override
    public void onSuccessReset(BaseInfoBean bean) {

    }


    /**
     * Rebuilds mDeviceList from the response. Both lists must be present, or mDeviceList stays
     * empty. When both are empty there is no device to show and the activity finishes.
     */
    @Override
    public void onSuccess(WaterListBean bean) {
        if (bean != null) {
            // getObject must not be null at this point.
            List<WaterListBean.ObjectBean.NewDeviceListBean> newDeviceList = bean.getObject().getNewDeviceList();
            List<WaterListBean.ObjectBean.OldDeviceListBean> oldDeviceList = bean.getObject().getOldDeviceList();
            //清空数据源
            if (mDeviceList != null) {
                mDeviceList.clear();
            }
            if (newDeviceList != null && oldDeviceList != null) {
                //获取新器件数据
                for (int i = 0; i < newDeviceList.size(); i++) {
                    String deviceName = newDeviceList.get(i).getDeviceName();
                    int id = newDeviceList.get(i).getId();
                    DeviceBean deviceBean = new DeviceBean();
                    deviceBean.setDeviceName(deviceName);
                    // The numeric id becomes the device code, so id 57 gives "57". Picking that
                    // row later makes it both mEqCode and mWaterUserId.
                    deviceBean.setDeviceCode(String.valueOf(id));
                    deviceBean.setDeviceType("1");//新器件1
                    mDeviceList.add(deviceBean);
                }
                for (int i = 0; i < oldDeviceList.size(); i++) {
                    String deviceName = oldDeviceList.get(i).getDeviceName();
                    int id = oldDeviceList.get(i).getId();
                    DeviceBean deviceBean = new DeviceBean();
                    deviceBean.setDeviceName(deviceName);
                    deviceBean.setDeviceCode(String.valueOf(id));
                    deviceBean.setDeviceType("0");//老器件0
                    mDeviceList.add(deviceBean);
                }
                // 没有任何器件时关闭页面
                if (newDeviceList.size() + oldDeviceList.size() == 0) {
                    finish();
                }
            }
        }
    }

    /**
     * Closes the loader, then on result 0 fills the header, TDS values, used days and status text.
     * It also rewires the power and flush icons with listeners that capture this response's status
     * and type.
     */
    @Override
    public void onSuccess(WaterDetailBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            if (bean.getResult() == 0) {
                if (bean.getObject() != null) {
                    String coreMsg = bean.getObject().getCoreMsg();
                    if (TextUtils.isEmpty(coreMsg)) {
                        mTvWaterTips.setVisibility(View.GONE);
                        mLlDataDetail.setGravity(Gravity.CENTER);
                    } else {
                        mTvWaterTips.setVisibility(View.VISIBLE);
                        mTvWaterTips.setText(coreMsg);
                    }
                    //是否显示强冲
                    int isFlush = bean.getObject().getIsFlush();
                    // 0 hides the flush row, 1 shows it, and any other value leaves it as it was.
                    switch (isFlush) {
                        case 0:
                            mLlFulsh.setVisibility(View.GONE);
                            break;
                        case 1:
                            mLlFulsh.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    //剩余饮水量
                    int useQuantity = bean.getObject().getUseQuantity();
                    //原水Tds
                    int rawTds = bean.getObject().getRawTds();
                    //净水Tds
                    int pureTds = bean.getObject().getPureTds();
                    //器件名字
                    String deviceName = bean.getObject().getDeviceName();
                    //已激活天数
                    int useDays = bean.getObject().getUseDays();
                    //器件状态
                    int deviceStatus = bean.getObject().getDeviceStatus();
                    //在线|离线
                    bean.getObject().getStatus();
                    //器件类型 0老器件
                    int type = bean.getObject().getType();
                    //给界面赋值
                    mTvEqName.setText(deviceName);
                    mTvWaterRest.setText(useQuantity + "");
                    mTvYsTds.setText("原水TDS值：" + rawTds + "ppm");
                    mTvCsTds.setText("净水TDS值：" + pureTds + "ppm");
                    mTvUsedDay.setText("已激活：" + useDays + "天");
                    mTvEqstate.setText(bean.getObject().getDeviceStatusDesc());
                    // Status 4 labels the button with the power-on text and any other status with
                    // the power-off text; the click listener below uses the same test.
                    if (deviceStatus == 4) {
                        mTvSwitch.setText("开机");
                    } else {
                        mTvSwitch.setText("关机");
                    }
                    // The detail id replaces mWaterUserId, which getWaterUserId returns while the
                    // field type is 1.
                    mWaterUserId = String.valueOf(bean.getObject().getId());
                    // The local type from this response shadows the field, so the power dialog
                    // chooses between the type-0 request and the control model by the device's own
                    // type. deviceStatus is captured as well, and the listener is replaced on
                    // every response.
                    mIvWaterShutDown.setOnClickListener(v -> {
                        if (deviceStatus == 4) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HouseActivity.this);
                            builder.setTitle("确定要开机吗？");
                            builder.setPositiveButton("确定", (dialog, which) -> {
                                if (type == 0) {
                                    //老器件
                                    openHKDevice();
                                } else {
                                    //新器件
                                    mWaterControlModel.waterOpen();
                                    // The control model path shows the loader, which its result
                                    // callback closes. The type-0 path shows the loader only when
                                    // its delayed reload runs.
                                    mLoadingDialog.show();
                                }
                            });
                            builder.setNegativeButton("取消", (dialog, which) -> {

                            });
                            builder.show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HouseActivity.this);
                            builder.setTitle("确定要关机吗？");
                            builder.setPositiveButton("确定", (dialog, which) -> {
                                if (type == 0) {
                                    closeHKDevice();
                                } else {
                                    mWaterControlModel.waterClose();
                                    mLoadingDialog.show();
                                }
                            });
                            builder.setNegativeButton("取消", (dialog, which) -> {

                            });
                            builder.show();
                        }
                    });
                    //强冲
                    mIvWaterFlush.setOnClickListener(v -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HouseActivity.this);
                        builder.setTitle("确定要强冲吗？");
                        builder.setPositiveButton("确定", (dialog, which) -> {
                            // Flush always goes through the control model, whatever the device
                            // type.
                            mWaterControlModel.waterRinse();
                            mLoadingDialog.show();
                            mLoadingDialog.show();
                        });
                        builder.setNegativeButton("取消", (dialog, which) -> {

                        });
                        builder.show();
                    });
                }
            }
        }
    }

    @Override
    public void onSuccess(DrinkWaterUserBean bean) {

    }

    @Override
    public void onSuccessCoreInfo(CoreInfoBean bean) {

    }

    /**
     * 开老器件
     */
    private void openHKDevice() {
        // Sends the device code as id with type 0 in a JSON body. Any response body gets its
        // message shown and a detail reload after 2000 ms, whatever its result code. A failure
        // only shows the request error.
        Map<String, Object> paramsList = new HashMap<>();
        paramsList.put("id", mEqCode);
        paramsList.put("type", 0);
        Gson gson = new Gson();
        String json = gson.toJson(paramsList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(this).waterStartup(mUsertoken, requestBody).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                if (response.body() != null) {
                    Toast.makeText(HouseActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        mLoadingDialog.show();
                        mWaterModel.getWaterDetail();
                    }, 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                Toast.makeText(HouseActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 关闭老器件
     */
    private void closeHKDevice() {
        // Sends the same body as openHKDevice, but schedules the reload after 2000 ms only for
        // result 0. Other results just show the returned message.
        Map<String, Object> paramsList = new HashMap<>();
        paramsList.put("id", mEqCode);
        paramsList.put("type", 0);
        Gson gson = new Gson();
        String json = gson.toJson(paramsList);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(this).waterShutdown(mUsertoken,
                requestBody).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getResult() == 0) {
                        Toast.makeText(HouseActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(() -> {
                            if (isFinishing()) {
                                return;
                            }
                            mLoadingDialog.show();
                            mWaterModel.getWaterDetail();
                        }, 2000);
                    } else {
                        Toast.makeText(HouseActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                Toast.makeText(HouseActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
