package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for PickerView 3.x TimePickerView (no registry serves this version): a dialog with a
 * date picker and hour / minute / second wheels, shown as setType asks (year, month, day, hours,
 * minutes, seconds), kept within setRangDate; the submit button hands the picked moment to the
 * OnTimeSelectListener, the cancel button just closes.
 */
public class TimePickerView {
    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        final Calendar picked = Calendar.getInstance();
        clamp(picked);
        boolean[] type = mBuilder.mType;
        LinearLayout content = new LinearLayout(mBuilder.mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(mBuilder.mContext);
        if (mBuilder.mStartDate != null) {
            datePicker.setMinDate(mBuilder.mStartDate.getTimeInMillis());
        }
        if (mBuilder.mEndDate != null) {
            datePicker.setMaxDate(mBuilder.mEndDate.getTimeInMillis());
        }
        datePicker.updateDate(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        // Year, month and day share one DatePicker, so it shows when any of the first three flags
        // is set and none of them can be hidden alone; PickerView gives each its own wheel.
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        content.addView(datePicker);
        LinearLayout wheels = new LinearLayout(mBuilder.mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker hour = wheel(wheels, 23, picked.get(Calendar.HOUR_OF_DAY), type[3]);
        final NumberPicker minute = wheel(wheels, 59, picked.get(Calendar.MINUTE), type[4]);
        final NumberPicker second = wheel(wheels, 59, picked.get(Calendar.SECOND), type[5]);
        content.addView(wheels);
        final View view = content;
        new AlertDialog.Builder(mBuilder.mContext)
                .setView(content)
                .setNegativeButton(mBuilder.mCancelText, null)
                .setPositiveButton(mBuilder.mSubmitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                hour.getValue(), minute.getValue(), second.getValue());
                        clamp(picked);
                        // The view passed here is the dialog's content layout; PickerView passes
                        // the view given to show(View), or null after a plain show().
                        mBuilder.mListener.onTimeSelect(picked.getTime(), view);
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout parent, int max, int value, boolean shown) {
        NumberPicker picker = new NumberPicker(mBuilder.mContext);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(picker);
        return picker;
    }

    private void clamp(Calendar calendar) {
        if (mBuilder.mStartDate != null && calendar.before(mBuilder.mStartDate)) {
            calendar.setTimeInMillis(mBuilder.mStartDate.getTimeInMillis());
        }
        if (mBuilder.mEndDate != null && calendar.after(mBuilder.mEndDate)) {
            calendar.setTimeInMillis(mBuilder.mEndDate.getTimeInMillis());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private boolean[] mType = new boolean[]{true, true, true, true, true, true};
        /**
         * The default button texts are English here; PickerView takes them from its own string
         * resources, which are Chinese.
         */
        private String mCancelText = "Cancel";
        private String mSubmitText = "OK";
        private Calendar mStartDate;
        private Calendar mEndDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(boolean[] type) {
            mType = type;
            return this;
        }

        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            mSubmitText = text;
            return this;
        }

        /** The stand-in puts no unit labels on its wheels, so there is nothing to centre. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
