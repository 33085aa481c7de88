/*
 * Shows a two-column grid of goods that grows one page at a time. onCreateView builds GoodsCompl
 * with this fragment as its IGoodsView. onViewCreated resets to page 1, requests it, registers on
 * EventBus and builds the adapter. The fragment answers the request getters with page number, page
 * size and source, and receives results through onGoodslistSuccess or onError. Each BaseInfoBean
 * event advances and requests the next page; successful pages are appended to the grid, and
 * failures step the page number back.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.os.Bundle;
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

public class SellWellFragment extends Fragment implements IGoodsView {
    private GoodsCompl goodsCompl;
    /**
     * One-based page to request; raised by each bus event and lowered again when that request
     * fails, never below 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<GoodsBean.ObjectBean.ListBean> datalist;
    private RecyclerView rv_goods;
    private CommonAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_goods, container, false);
       rv_goods=view.findViewById(R.id.recycler_home_goods);
        goodsCompl = new GoodsCompl(getActivity(), this);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resetting here restarts paging at 1 whenever the view is recreated, since the fragment
        // instance can outlive its view and keep an old page number.
        pageNum = 1;
        goodsCompl.goodsList();
        // Paired with the unregister call in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        setData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    private void setData() {
        // datalist is the adapter's backing list; pages are appended to it in place, so it must
        // not be replaced after the adapter is built.
        datalist=new ArrayList<>();
        adapter=new CommonAdapter<GoodsBean.ObjectBean.ListBean>(getActivity(),
                R.layout.item_bottom_goods,datalist) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean bean, int position) {
                Glide.with(getActivity()).load(datalist.get(position).getOuterPic()
                ).into((ImageView) holder.getView(R.id.iv_out_pic));
                holder.setText(R.id.tv_name_goods,datalist.get(position).getName());
                holder.setText(R.id.tv_price_goods,datalist.get(position).getPrice()+"");
            }
        };
        rv_goods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_goods.setAdapter(adapter);
    }
    /**
     * Any BaseInfoBean posted on the default bus, delivered on the main thread, advances one page
     * and requests it; the event's contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabSelect(BaseInfoBean baseInfoBean) {
        pageNum++;
        goodsCompl.goodsList();
    }

    /**
     * Of the request getters, only page number, page size and source return values here; the rest
     * return null.
     */
    @Override
    public String getToken() {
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
    public String getOrderId() {
        return null;
    }

    @Override
    public void onCategorySuccess(NewCategoryBean categoryBean) {

    }

    @Override
    public void onGoodslistSuccess(GoodsBean goodsBean) {
         if(goodsBean!=null){
             // A result of 0 appends the page's list and refreshes the whole grid; any other
             // result undoes the page advance and shows the server message, so a failed request
             // for page 3 leaves pageNum at 2.
             if(goodsBean.getResult()==0){
                 if(datalist!=null){
                     datalist.addAll(goodsBean.getObject().getList());
                     adapter.notifyDataSetChanged();
                 }
             }else {
                 if (pageNum > 1) {
                     pageNum--;
                 }
            Toast.makeText(getActivity(), goodsBean.getMsg(), Toast.LENGTH_SHORT).show();
             }
         }

    }

    @Override
    public void onOrderBySuccess(RandomBean randomBean) {

    }

    @Override
    public void onError(Throwable e) {
        // Same rollback as a failed result, so the next bus event requests the same page number
        // again; for example, a failure on page 2 drops to 1 and the next event goes back to 2.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onShopCarSuccess(ShopCarBean shopCarBean) {

    }

    @Override
    public void onDeleteSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public String getPid() {
        return null;
    }

    @Override
    public String getScore() {
        return null;
    }

    @Override
    public String getNoScore() {
        return null;
    }

    @Override
    public String getIsScore() {
        return null;
    }

    @Override
    public String getOrderBy() {
        return null;
    }

    @Override
    public String getSource() {
        // Source is the fixed value "1" for this list's requests.
        return "1";
    }


    @Override
    public String isShow() {
        return null;
    }

    @Override
    public void onSortListSuccess(SortBean sortBean) {

    }

    @Override
    public void onGoodsSuccess(GoodsBean rushBuyBean) {

    }

    @Override
    public void onRandomListSuccess(GoodsBean randomBean) {

    }
}
