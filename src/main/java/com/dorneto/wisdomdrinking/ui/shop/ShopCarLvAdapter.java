/*
 * Binds a list of goods names to ListView rows, each with a name label and a delete button. Rows
 * are recycled through a ViewHolder kept in each row's tag. A delete tap removes the entry from
 * the list the adapter shares with its caller and redraws the list.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.R;

import java.util.List;

public class ShopCarLvAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;
    private final LayoutInflater mInflater;

    public ShopCarLvAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the position itself rather than the string, as getItemId does, so rows are
        // identified only by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with attachToRoot false because the ListView adds the returned
            // row to itself.
            convertView = mInflater.inflate(R.layout.item_shop_car, parent, false);
            holder.mName = convertView.findViewById(R.id.tv_goodsname_car);
            holder.mIbDelete = convertView.findViewById(R.id.ib_delete_good);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(list.get(position));
        holder.mIbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the first entry equal to this row's name, captured by position at bind
                // time, so with duplicates such as two "Tea" rows a tap on the second removes the
                // first.
                list.remove(list.get(position));
                list.remove(v);
                ShopCarLvAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        ImageButton mIbDelete;
    }
}
