/*
 * Shows goods in a two-column grid inside a fragment that is passed to GoodsCompl as its
 * IGoodsView. onCreateView inflates the layout and creates GoodsCompl. onViewCreated resets to
 * page 1, asks GoodsCompl for the list, registers for EventBus events and builds the adapter over
 * a fresh list. Each accepted reply is appended to that list, and a failed or rejected page moves
 * pageNum back. The EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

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
 * 商品界面fragment
 */
public class GoodsViewpagerFragment extends Fragment implements IGoodsView {



    private RecyclerView rv_goods;
    /**
     * Created anew in setData and handed to the adapter, so rows come from this list object.
     */
    private List<GoodsBean.ObjectBean.ListBean> datalist;
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Raw type; the anonymous subclass in setData binds ListBean items.
     */
    private CommonAdapter adapter;
    private GoodsCompl goodsCompl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_goods,container,false);

        rv_goods = view.findViewById(R.id.recycler_home_goods);
        goodsCompl=new GoodsCompl(getActivity(),this);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields outlive a destroyed view, so a new view starts again from page 1.
        pageNum = 1;
        goodsCompl.goodsList();
        // Registration happens once per view. EventBus throws if the same subscriber registers
        // twice, so it is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // setData replaces datalist with an empty list, so rows from an earlier view are not
        // carried over.
        setData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops BaseInfoBean events from reaching the fragment while it has no view to update.
        EventBus.getDefault().unregister(this);
    }

    private void setData() {
        datalist=new ArrayList<>();
        adapter=new CommonAdapter<GoodsBean.ObjectBean.ListBean>(getActivity(), R.layout.item_bottom_goods,datalist) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean listBean, int position) {
                // Reads datalist by position; it is the list the adapter was built with, so it
                // matches listBean.
                Glide.with(getActivity()).load(datalist.get(position).getOuterPic()).into((ImageView) holder.getView(R.id.iv_out_pic));
                holder.setText(R.id.tv_name_goods,datalist.get(position).getName());
                holder.setText(R.id.tv_price_goods,""+datalist.get(position).getPrice());
            }
        };
        // Two columns, with cell width left to the item layout rather than set from the screen
        // width.
        rv_goods.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rv_goods.setAdapter(adapter);
    }

    /**
     * 加载数据
     * @param baseInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabSelect(BaseInfoBean baseInfo){
        // Each BaseInfoBean event requests the next page. pageNum goes back to 1 with a new view.
        pageNum++;
        goodsCompl.goodsList();
    }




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
    public String getIsScore() {
        return null;
    }

    @Override
    public String getNoScore() {
        return null;
    }

    @Override
    public String getOrderBy() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getSource() {
        // Fixed "0" returned as the source value, while getToken and most other getters here
        // return null.
        return "0";
    }

    @Override
    public String getPid() {
        return null;
    }

    @Override
    public String isShow() {
        return null;
    }

    @Override
    public void onGoodsSuccess(GoodsBean goodsBean) {

    }

    @Override
    public void onGoodslistSuccess(GoodsBean goodsBean) {
        // A null reply changes nothing, pageNum included.
        if(goodsBean!=null){
            if(goodsBean.getResult()==0){
                // Skips adding while datalist does not exist, which is the case before setData
                // first runs.
                if(datalist!=null){
                    datalist.addAll(goodsBean.getObject().getList());
                    adapter.notifyDataSetChanged();
                }

            }else{
                // A nonzero result moves pageNum back so the next event asks for that page again,
                // and the server's message is shown; page 1 stays 1.
                if(pageNum>1){
                    pageNum--;
                }
                Toast.makeText(getActivity(),goodsBean.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // A network failure also moves pageNum back, e.g. a failed page 4 leaves 3, but shows no
        // message.
        if(pageNum>1){
            pageNum--;
        }
    }

    @Override
    public String getScore() {
        return null;
    }

    @Override
    public void onRandomListSuccess(GoodsBean goodsBean) {

    }

    @Override
    public void onOrderBySuccess(RandomBean randomBean) {

    }

    @Override
    public void onSortListSuccess(SortBean sortBean) {

    }

    @Override
    public void onCategorySuccess(NewCategoryBean newCategoryBean) {

    }

    @Override
    public void onShopCarSuccess(ShopCarBean shopCarBean) {

    }

    @Override
    public void onDeleteSuccess(IsRegisteredBean isRegisteredBean) {

    }

}
