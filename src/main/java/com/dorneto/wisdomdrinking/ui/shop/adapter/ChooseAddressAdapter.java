/*
 * Feeds an adapter-based list one row per string, each shown in the tv_province text of an
 * item_province_city row.
 */
package com.dorneto.wisdomdrinking.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.R;

import java.util.List;

public class ChooseAddressAdapter extends BaseAdapter {

    private final List<String> bean;
    private final LayoutInflater mInflater;
    private final Context context;

    public ChooseAddressAdapter(Context context, List<String> bean) {
        this.context=context;
        this.bean=bean;
        mInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows the list's current size, so strings added later appear once the
        // adapter is notified.
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the string, so callers wanting the text must index their
        // own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so each returned view
        // is new.
        View inflate = mInflater.inflate(R.layout.item_province_city, null);
        TextView tv_province = inflate.findViewById(R.id.tv_province);
        tv_province.setText(bean.get(position));
        return inflate;
    }
}
