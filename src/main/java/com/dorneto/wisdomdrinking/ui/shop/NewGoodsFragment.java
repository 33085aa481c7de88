/*
 * Shows a two-column grid of goods and loads it page by page. onCreateView builds goodsCompl with
 * this fragment as its view. onViewCreated resets to page 1, asks for the goods list, registers
 * for EventBus events and creates the list and adapter. Each BaseInfoBean event asks for the next
 * page, and a successful reply is appended to datalist. Any failure steps pageNum back so that
 * page is asked for again.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.model.GoodsCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 商品界面
 */

public class NewGoodsFragment extends Fragment implements IGoodsView  {

    private RecyclerView rv_goods;
    private GoodsCompl goodsCompl;
    //分页页码
    private int pageNum = 1;
    //分页大小
    private int pageSize = 10;
    /**
     * Backing list of the grid adapter, to which pages are appended; it is created in setData,
     * after the first request has been sent.
     */
    private List<GoodsBean.ObjectBean.ListBean> datalist;
    private CommonAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_goods, container, false);

        rv_goods = view.findViewById(R.id.recycler_home_goods);

        goodsCompl = new GoodsCompl(getActivity(),this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset because the view can be rebuilt while the fragment object, and its old pageNum,
        // survive.
        pageNum = 1;
        goodsCompl.goodsList();

        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the pair must stay balanced across view rebuilds.
        EventBus.getDefault().register(this);

        setData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    private void setData() {



        // A fresh list for each view: items from an earlier view are dropped, and the grid starts
        // again from page 1.
        datalist = new ArrayList<>();
        adapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(getActivity(), R.layout.item_bottom_goods,datalist) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean item, int position) {

                // Reads datalist at position rather than item; both name the same entry because
                // the adapter was built over datalist.
                Glide.with(getActivity()).load(datalist.get(position).getOuterPic()).into((ImageView) holder.getView(R.id.iv_out_pic));
                holder.setText(R.id.tv_name_goods,datalist.get(position).getName());
                holder.setText(R.id.tv_price_goods,datalist.get(position).getPrice()+"");
            }
        };


        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2);
        rv_goods.setLayoutManager(gridLayoutManager);
        rv_goods.setAdapter(adapter);

    }
    /**
     * Any BaseInfoBean posted on the default bus is delivered on the main thread and requests the
     * next page; pageNum is raised first so getPageNum reports it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabSelect(BaseInfoBean messageEvent) {
        pageNum++;
        goodsCompl.goodsList();
        Log.e("123454322", "tabSelect: 数据加载");


    }

    @Override
    public void onError(Throwable e) {
        // Undoes the increment from tabSelect: if page 4 fails, pageNum returns to 3 and the next
        // event asks for 4 again; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onSortListSuccess(SortBean bean) {

    }

    @Override
    public void onGoodsSuccess(GoodsBean bean) {

    }

    @Override
    public void onRandomListSuccess(GoodsBean bean) {



    }

    @Override
    public void onCategorySuccess(NewCategoryBean bean) {

    }

    @Override
    public void onShopCarSuccess(ShopCarBean bean) {

    }

    @Override
    public void onOrderBySuccess(RandomBean bean) {

    }

    @Override
    public void onDeleteSuccess(IsRegisteredBean bean) {

    }


    @Override
    public void onGoodslistSuccess(GoodsBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                // The null check skips a reply that arrives before setData has created the list.
                if (datalist != null) {
                    datalist.addAll(bean.getObject().getList());
                    adapter.notifyDataSetChanged();


                }

            } else {
                // A non-zero result is handled like an error: the page number is rolled back and
                // the server's message is shown.
                if (pageNum > 1) {
                    pageNum--;
                }
                Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the page number, page size and source carry values from this fragment; the other
     * getters return null.
     */
    @Override
    public String getScore() {
        return null;
    }

    @Override
    public String getPid() {
        return null;
    }

    @Override
    public String getNoScore() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getPageNum() {
        return String.valueOf(pageNum);
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String getSource() {
        return "2";
    }

    @Override
    public String getOrderBy() {
        return null;
    }

    @Override
    public String isShow() {
        return null;
    }

    @Override
    public String getIsScore() {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }
}
