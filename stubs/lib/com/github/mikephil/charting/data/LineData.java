/*
 * Keeps data sets in a list and recomputes the x and y bounds over all their entries after each
 * add.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for MPAndroidChart (not served in this form): the data sets that a line chart shows. */
public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public void addDataSet(LineDataSet dataSet) {
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) {
            count += set.getEntries().size();
        }
        return count;
    }

    /** Recomputes the bounds of all points. */
    public void notifyDataChanged() {
        // With no entries, the bounds keep their old values (0 at first), unlike MPAndroidChart,
        // which resets them to ±Float.MAX_VALUE.
        boolean first = true;
        for (LineDataSet set : mDataSets) {
            for (Entry e : set.getEntries()) {
                if (first) {
                    mXMin = mXMax = e.getX();
                    mYMin = mYMax = e.getY();
                    first = false;
                } else {
                    mXMin = Math.min(mXMin, e.getX());
                    mXMax = Math.max(mXMax, e.getX());
                    mYMin = Math.min(mYMin, e.getY());
                    mYMax = Math.max(mYMax, e.getY());
                }
            }
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
