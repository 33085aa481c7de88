/*
 * Fills the view fields of a HouseActivity by looking each one up by id in a source view, and
 * clears them again on unbind. The constructor must run after the activity's layout is in place,
 * because each lookup through findRequiredViewAsType fails with an exception that names the field
 * if the view is absent or of another type. The text, image, layout and chart fields are then
 * usable until unbind() sets them all to null. After that, a second unbind() throws.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implementing Unbinder lets the owner release the view references held in the activity when its
 * views go away.
 */
public class HouseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); null here marks the binding as already cleared.
     */
    private HouseActivity target;

    /**
     * With no source given, the window's decor view is searched, so every id below must be
     * somewhere in the activity's current view tree.
     */
    public HouseActivity_ViewBinding(HouseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HouseActivity_ViewBinding(HouseActivity target, View source) {
        this.target = target;

        // The quoted string only feeds the error message when a lookup fails; the class argument
        // sets the cast, so a layout change of view type breaks binding here.
        target.mIvRightTop = Utils.findRequiredViewAsType(source, R.id.iv_right_top, "field 'mIvRightTop'", ImageView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_house, "field 'mTvBack'", TextView.class);
        target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageButton.class);
        target.mTvEqName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvEqName'", TextView.class);
        target.mTvWaterRest = Utils.findRequiredViewAsType(source, R.id.tv_water_rest, "field 'mTvWaterRest'", TextView.class);
        target.mTvYsTds = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mTvYsTds'", TextView.class);
        target.mTvCsTds = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvCsTds'", TextView.class);
        target.mTvEqstate = Utils.findRequiredViewAsType(source, R.id.tv_eqstate, "field 'mTvEqstate'", TextView.class);
        target.mTvUsedDay = Utils.findRequiredViewAsType(source, R.id.tv_used_day, "field 'mTvUsedDay'", TextView.class);
        target.mIbQuestion = Utils.findRequiredViewAsType(source, R.id.ib_question, "field 'mIbQuestion'", ImageButton.class);
        target.mBtRawWater = Utils.findRequiredViewAsType(source, R.id.bt_raw_water, "field 'mBtRawWater'", TextView.class);
        target.mBtCleanWater = Utils.findRequiredViewAsType(source, R.id.bt_clean_water, "field 'mBtCleanWater'", TextView.class);
        target.mBtDayUsed = Utils.findRequiredViewAsType(source, R.id.bt_day_used, "field 'mBtDayUsed'", TextView.class);
        target.mTvMonthData = Utils.findRequiredViewAsType(source, R.id.tv_month_data, "field 'mTvMonthData'", TextView.class);
        // The chart is looked up as an MPAndroidChart LineChart, so the layout element with this
        // id must be that class or a subclass.
        target.mLineChat = Utils.findRequiredViewAsType(source, R.id.linechart_water, "field 'mLineChat'", LineChart.class);
        target.mIvWaterShutDown = Utils.findRequiredViewAsType(source, R.id.iv_water_shutdown, "field 'mIvWaterShutDown'", ImageView.class);
        target.mIvWaterRepair = Utils.findRequiredViewAsType(source, R.id.iv_water_repair, "field 'mIvWaterRepair'", ImageView.class);
        target.mIvWaterElement = Utils.findRequiredViewAsType(source, R.id.iv_water_element, "field 'mIvWaterElement'", ImageView.class);
        target.mIvWaterFlush = Utils.findRequiredViewAsType(source, R.id.iv_water_flush, "field 'mIvWaterFlush'", ImageView.class);
        target.mTvWaterTips = Utils.findRequiredViewAsType(source, R.id.tv_water_usetips, "field 'mTvWaterTips'", TextView.class);
        target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch_water, "field 'mTvSwitch'", TextView.class);
        target.mLlFulsh = Utils.findRequiredViewAsType(source, R.id.ll_flush, "field 'mLlFulsh'", LinearLayout.class);
        target.mLlDataDetail = Utils.findRequiredViewAsType(source, R.id.ll_water_data_detail, "field 'mLlDataDetail'", LinearLayout.class);
        target.mTvUnitWater = Utils.findRequiredViewAsType(source, R.id.tv_unit_water, "field 'mTvUnitWater'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local first so it can be cleared before the activity's fields
        // are nulled.
        HouseActivity target = this.target;
        // Calling unbind() twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views; any field read after
        // this returns null.
        target.mIvRightTop = null;
        target.mTvBack = null;
        target.mIvChange = null;
        target.mTvEqName = null;
        target.mTvWaterRest = null;
        target.mTvYsTds = null;
        target.mTvCsTds = null;
        target.mTvEqstate = null;
        target.mTvUsedDay = null;
        target.mIbQuestion = null;
        target.mBtRawWater = null;
        target.mBtCleanWater = null;
        target.mBtDayUsed = null;
        target.mTvMonthData = null;
        target.mLineChat = null;
        target.mIvWaterShutDown = null;
        target.mIvWaterRepair = null;
        target.mIvWaterElement = null;
        target.mIvWaterFlush = null;
        target.mTvWaterTips = null;
        target.mTvSwitch = null;
        target.mLlFulsh = null;
        target.mLlDataDetail = null;
        target.mTvUnitWater = null;
    }
}
