/*
 * Row adapter for the top-level category list: each row is one TextView showing a category name,
 * and the row whose position equals selectItem is painted with a white background and blue text
 * while every other row gets a transparent background and dark text. setSelectItem only stores the
 * index, so the highlight moves on screen only once the rows are drawn again, for example after
 * notifyDataSetChanged.
 */
package com.dorneto.wisdomdrinking.ui.goods.classification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;

import java.util.List;

/**
 * Left list of ProductClassificationActivity: one row per top-level category, the selected row
 * drawn highlighted.
 */
public class LeftAdapter extends BaseAdapter {
    private final Context context;
    private final List<NewCategoryBean.ObjectBean> list;
    /**
     * Starts at 0, so the first category is highlighted before setSelectItem is ever called.
     */
    private int selectItem;

    public LeftAdapter(Context context, List<NewCategoryBean.ObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which read the list directly, are
        // not reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Casting the recycled view works only because the row layout's root is itself a TextView.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_classifition_left, parent, false);
        }
        tv.setText(list.get(position).getName());
        if (position == selectItem) {
            tv.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
            tv.setTextColor(context.getResources().getColor(R.color.classsificationblue));
        } else {
            // Both branches set the background and the text colour, because a recycled row still
            // carries the highlight colours of its previous position; 0 is a fully transparent
            // colour.
            tv.setBackgroundColor(0);
            tv.setTextColor(context.getResources().getColor(R.color.color_3));
        }
        return tv;
    }
}
