/*
 * Supplies one SortFragment page for each second-level category in mData, passing the category id
 * as the "gc_id" string argument and showing the category name as the tab title. Callers replace,
 * append or drop categories through setTitleList, addTitle and removeTitle, and each call
 * refreshes the pager. Because getItemPosition returns POSITION_NONE, every existing page is
 * treated as removed and is rebuilt after such a refresh.
 */
package com.dorneto.wisdomdrinking.ui.goods.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorneto.wisdomdrinking.ui.goods.SortFragment;
import com.dorneto.wisdomdrinking.ui.goods.classification.SecondSortBean;

import java.util.ArrayList;

public class ViewPagerFragAdapter extends FragmentPagerAdapter {

    /**
     * setTitleList copies the given elements into this list, so later changes to the caller's list
     * show only after another call.
     */
    private final ArrayList<SecondSortBean.ObjectBean> mData = new ArrayList<>();

    public ViewPagerFragAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        mData.get(position).getName();
        // The category id is the only argument the new SortFragment receives.
        int id = mData.get(position).getId();
        //创建fragment，跟布局Viewpager上的子布局
        Fragment fragment = new SortFragment();
        //传递参数
        // 用法： Fragment使用setArguments(Bundle)的方式传递参数， 在Fragment内部， 使用getArguments获取参数。
        //1、建立Bundle
        Bundle bundle = new Bundle();
        //2、设置值
        bundle.putString("gc_id", String.valueOf(id));
        //3、设置参数给Fragment
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter keys its stored fragments by this id instead of by position, so a
        // page's fragment stays tied to its category when the list changes.
        return mData.get(position).getId();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    //记住fragment中有指示器的情况会调用此方法
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String s = mData.get(position).getName();
        return s;
    }

    //设置新的TitleList
    public void setTitleList(ArrayList<SecondSortBean.ObjectBean> l) {
        // 先清空mData
        mData.clear();
        // 再添加l的全部内容
        mData.addAll(l);
        //更新数据
        notifyDataSetChanged();
    }

    //增加一个title
    public void addTitle(SecondSortBean.ObjectBean objectBean) {
        mData.add(objectBean);
        notifyDataSetChanged();
    }

    //删除一个title
    public void removeTitle() {
        // Drops the last category; on an empty list nothing is removed and no refresh happens.
        if (mData.size() > 0) {
            mData.remove(mData.size() - 1);
            notifyDataSetChanged();
        }
    }
}
