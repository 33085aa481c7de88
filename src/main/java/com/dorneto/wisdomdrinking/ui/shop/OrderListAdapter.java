/*
 * Renders one card per order in a RecyclerView, each card holding two nested lists of goods, one
 * for cash items and one for score items. onBindViewHolder reads the order at the position, picks
 * the header label and which action views show from its status, builds fresh nested CommonAdapters
 * for the cash and score lists, and wires the click handlers. Taps are passed out through three
 * callback interfaces, registered with the setter-style methods, or start GoodsDetailActivity or
 * OrderDetailActivity directly. The adapter keeps the caller's list itself, so changes the caller
 * makes to it appear once the adapter is notified.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderListAdapter  extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {
  private final Context context;
  private final List<OrderListBean.ObjectBean.ListBean> orderlist;
  /**
   * Receives taps on a whole order card; it is set through setOnItemClicklistener and invoked
   * without a null check, so it must be set before cards can be tapped.
   */
  private OnItemClickListener onClicklistener;
  /**
   * Set during binding to 11 for a status-0 order and 12 for status 1 or 2; as a single field it
   * holds only the value of the most recently bound row.
   */
  private int bottomstate;
  private QueryExpresslistener mExpressListener;

  private OnSureOrder  mOnSureOrder;

  /**
   * Stores the given list itself rather than a copy, and getItemCount reads the same list.
   */
  public OrderListAdapter(Context context, List<OrderListBean.ObjectBean.ListBean> orderlist) {
    this.context = context;
    this.orderlist =orderlist;
  }
  @NonNull
  @Override
  public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Every order card uses item_order_detail, inflated against the parent without attaching it,
    // as RecyclerView expects of onCreateViewHolder.
    View inflate = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
   return new OrderListViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(@NonNull OrderListViewHolder holder,final  int position) {

    // When the list is null or empty the holder is left exactly as it was.
    if(orderlist!=null&&orderlist.size()>0){
      holder.tv_orderid_all.setText("订单编号： "+orderlist.get(position).getOrderNo());
      // Status picks the header label, the bottom action button and the logistics link: 0 shows
      // the pay button and hides logistics, 1 hides the button but shows logistics, 2 shows the
      // confirm-receipt button and logistics, 3 hides both, 4 shows only logistics. Any other
      // value sets none of these, so a recycled holder keeps what it last showed.
      int status = orderlist.get(position).getStatus();
      if(status==0){//待付款
        holder.tv_orderstate_all.setText("待付款");
        holder.tv_bottom_state_all.setText("立即支付");
        holder.tv_bottom_state_all.setVisibility(View.VISIBLE);//待付款底部显示
        holder.tv_logistic_order.setVisibility(View.GONE);
        bottomstate=11;
      }else if(status==1){//已支付
        holder.tv_orderstate_all.setText("待发货");
        // The confirm label is set here even though the button is hidden for this status, so it
        // has no effect unless something makes the button visible again.
        holder.tv_bottom_state_all.setText("确认收货");
        holder.tv_bottom_state_all.setVisibility(View.GONE);
        holder.tv_logistic_order.setVisibility(View.VISIBLE);

        bottomstate=12;
      }else if(status==2){//已发货
        holder.tv_orderstate_all.setText("待收货");
        holder.tv_bottom_state_all.setText("确认收货");
        holder.tv_bottom_state_all.setVisibility(View.VISIBLE);
        holder.tv_logistic_order.setVisibility(View.VISIBLE);
        bottomstate=12;
      }else if(status==3){//取消订单
        holder.tv_orderstate_all.setText("取消订单");
        holder.tv_bottom_state_all.setVisibility(View.GONE);
        holder.tv_logistic_order.setVisibility(View.GONE);
      }else if(status==4){//订单完成
        holder.tv_orderstate_all.setText("已完成");
        holder.tv_bottom_state_all.setVisibility(View.GONE);
        holder.tv_logistic_order.setVisibility(View.VISIBLE);
      }
      // The express details are read once and handed unchanged to both the logistics-link callback
      // and the whole-card callback.
      List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetails
              = orderlist.get(position).getExpressOrderDetails();

      holder.tv_logistic_order.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mExpressListener.queryExpress(position, expressOrderDetails);
        }
      });
                          holder.tv_score_order_all.setText(orderlist.get(position).getTotalScore()+"水分子");
                          holder.tv_cash_order_all.setText("￥"+orderlist.get(position).getTotalPrice());
                          // The item count adds the cash and score counts, so an order with 2 cash
                          // items and 3 score items reads as 5 items in total.
                          holder.tv_goods_capital_list.setText("共"+(orderlist.get(position).getCashTotalCount()+orderlist.get(position).getScoreTotalCount())+"件商品"+
                                  "   总计：");


      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onClicklistener.onItemClick(position, expressOrderDetails);

        }
      });


    // Each section's container shows only when its list has at least one entry; a null list hides
    // it just like an empty one.
    List<OrderListBean.ObjectBean.ListBean.CashListBean> cashList = orderlist.get(position).getCashList();
    List<OrderListBean.ObjectBean.ListBean.ScoreListBean> scoreList = orderlist.get(position).getScoreList();
    if(cashList!=null&&cashList.size()>0){
      holder.ll_order_cash.setVisibility(View.VISIBLE);
    }else {
      holder.ll_order_cash.setVisibility(View.GONE);
    }
      if(scoreList!=null&&scoreList.size()>0){
      holder.ll_order_score.setVisibility(View.VISIBLE);
      }else {
      holder.ll_order_score.setVisibility(View.GONE);
      }

      // 获取所有商品信息
          CommonAdapter<OrderListBean.ObjectBean.ListBean.ScoreListBean>scorelistAdapter=new CommonAdapter<OrderListBean.ObjectBean.ListBean.ScoreListBean>(context,R.layout.item_order_all_list,
                  scoreList) {
            // Score and cash rows bind the same layout in the same way, except that a score price
            // is shown as the bare number while a cash price gets a currency sign in front.
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.ScoreListBean bean, int position) {

              Glide.with(context).load(bean.getPicUrl()).
                      apply(new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default).
                              diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_image_orderall));
              holder.setText(R.id.tv_goodname_orderall,bean.getProductName());
              holder.setText(R.id.tv_price_orderall,bean.getPrice()+"");
              holder.setText(R.id.tv_count_orderall,"x"+bean.getCount());
              holder.setText(R.id.tv_style_orderall,bean.getAttr());
              // The waybill line shows only when the express number is non-null and non-empty,
              // formatted as the express name, a colon and the number.
              if(bean.getExpressNo()!=null&&!bean.getExpressNo().equals("")){
                holder.getView(R.id.tv_waybill_number).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_waybill_number,bean.getExpressName()+"： "+bean.getExpressNo());
              }else{
                holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
              }

                        // After-sale label: a null or empty status hides it, "8" shows the
                        // refunded text, "9" hides it, and any other non-empty value shows the
                        // refunding text; the cash list below follows the same mapping.
                        if(bean.getSaleStatus()==null||TextUtils.isEmpty(bean.getSaleStatus())){
                          holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                        }else if(bean.getSaleStatus().equals("8")){
                          holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                          holder.setText(R.id.tv_status_aftersale,"已退款");
                        }else if(bean.getSaleStatus().equals("9")){
                          holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                        }else {
                          holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                          holder.setText(R.id.tv_status_aftersale,"退款中");
                        }
            }
          };
      // New nested adapters and layout managers are created on every bind, so a recycled card
      // never keeps the previous order's goods.
      CommonAdapter<OrderListBean.ObjectBean.ListBean.CashListBean>cashlistAdapter=new CommonAdapter<OrderListBean.ObjectBean.ListBean.CashListBean>(context,R.layout.item_order_all_list,
              cashList) {
        @Override
        protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.CashListBean bean, int position) {

          Glide.with(context).load(bean.getPicUrl()).
                  apply(new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default).
                          diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_image_orderall));
          holder.setText(R.id.tv_goodname_orderall,bean.getProductName());
          holder.setText(R.id.tv_price_orderall,"￥"+bean.getPrice());
          holder.setText(R.id.tv_count_orderall,"x"+bean.getCount());
          holder.setText(R.id.tv_style_orderall,bean.getAttr());
          if(bean.getExpressNo()!=null&&!bean.getExpressNo().equals("")){
            holder.getView(R.id.tv_waybill_number).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_waybill_number,bean.getExpressName()+"： "+bean.getExpressNo());
          }else{
            holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
          }
                    if(bean.getSaleStatus()==null||TextUtils.isEmpty(bean.getSaleStatus())){
                      holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                    }else if(bean.getSaleStatus().equals("8")){
                      holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                      holder.setText(R.id.tv_status_aftersale,"已退款");
                    }else if(bean.getSaleStatus().equals("9")){
                      holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                    }else {
                      holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                      holder.setText(R.id.tv_status_aftersale,"退款中");
                    }
        }
      };

//币商品
      holder.mRvMoneyOrder.setLayoutManager(new LinearLayoutManager(context));
      holder.mRvMoneyOrder.setAdapter(cashlistAdapter);
//    积分商品
      holder.mRvJifenOrder.setLayoutManager(new LinearLayoutManager(context));
      holder.mRvJifenOrder.setAdapter(scorelistAdapter);

     // The position here is within the nested list, so it indexes cashList from this bind to find
     // the product opened in GoodsDetailActivity; the score list below does the same with
     // scoreList.
     cashlistAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
       @Override
       public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
         int productId = cashList.get(position).getProductId();
         Intent intent = new Intent(context, GoodsDetailActivity.class);
         intent.putExtra("productId",productId);
         context.startActivity(intent);
       }

       @Override
       public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
         return false;
       }
     });

   scorelistAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
     @Override
     public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
       int productId = scoreList.get(position).getProductId();
       Intent intent = new Intent(context, GoodsDetailActivity.class);
       intent.putExtra("productId",productId);
       context.startActivity(intent);
     }

     @Override
     public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
       return false;
     }
   });
      // A fresh bean carrying only this order's cash and score lists is what gets serialized to
      // JSON for the pay screen; every other field keeps its default value.
      OrderListBean.ObjectBean.ListBean orderlistbean = new OrderListBean.ObjectBean.ListBean();
      orderlistbean.setCashList(cashList);
      orderlistbean.setScoreList(scoreList);

      holder.tv_bottom_state_all.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The action is chosen from the button's current visibility and label, not from the
          // status: the pay label opens OrderDetailActivity with the order's id, goods and
          // delivery details, the confirm label passes the order id and position to OnSureOrder,
          // and any other text does nothing.
          if(holder.tv_bottom_state_all.getVisibility()==View.VISIBLE&&holder.tv_bottom_state_all.getText().toString().equals("立即支付")){

              String province = orderlist.get(position).getProvince();
              String city =orderlist.get(position).getCity();
              String area =orderlist.get(position).getArea();
              String address =orderlist.get(position).getAddress();
              String username =orderlist.get(position).getName();
              String phone =orderlist.get(position).getMobile();

            // The four address parts are joined with no separator into the single address string
            // sent to the detail screen.
            String alladdress = province+city+area+address;
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId",orderlist.get(position).getId());
            intent.putExtra("orderbean",new Gson().toJson(orderlistbean));
            intent.putExtra("alladdress",alladdress);
            intent.putExtra("name",username);
            intent.putExtra("mobile",phone);
            context.startActivity(intent);
          }else  if(holder.tv_bottom_state_all.getVisibility()==View.VISIBLE&&holder.tv_bottom_state_all.getText().toString().equals("确认收货")){

            int id = orderlist.get(position).getId();

              // mOnSureOrder is called without a null check, so toSureOrder must have been called
              // before a confirm tap.
              mOnSureOrder.sureOrder(id,position);
          }




        }
      });

    }

  }
  /**
   * Registers the callback for logistics-link taps; the link's handler calls it without a null
   * check, so it must be set before a card with a visible link can be tapped.
   */
  public void queryExpress(QueryExpresslistener queryExpresslistener){
    this.mExpressListener=queryExpresslistener;
  }

  public void toSureOrder(OnSureOrder  onSureOrder){
      this.mOnSureOrder=onSureOrder;
  }

  public void setOnItemClicklistener(OnItemClickListener onClicklistener) {
    this.onClicklistener=onClicklistener;
  }
  @Override
  public int getItemCount() {
    return orderlist.size();
  }

  /**
   * Caches the views of one order card, found once per holder so later binds do not search the
   * layout again.
   */
  public static class OrderListViewHolder extends RecyclerView.ViewHolder {
    TextView tv_orderid_all;
    TextView tv_orderstate_all;
    TextView tv_score_order_all;
    TextView tv_cash_order_all;
    TextView tv_goods_capital_list;
    RecyclerView mRvJifenOrder;
    RecyclerView mRvMoneyOrder;
    TextView tv_bottom_state_all;
    TextView tv_logistic_order;
    LinearLayout ll_order_cash;
    LinearLayout ll_order_score;
    LinearLayout ll_pay_bottom_order;
    public OrderListViewHolder(View itemView) {
      super(itemView);
      tv_bottom_state_all=  itemView.findViewById(R.id.tv_bottom_state_all);
      mRvJifenOrder= itemView.findViewById(R.id.lv_jifen_order);
      mRvMoneyOrder= itemView.findViewById(R.id.lv_money_order);
      tv_orderid_all= itemView.findViewById(R.id.tv_orderid_all);
      tv_orderstate_all= itemView.findViewById(R.id.tv_orderstate_all);
      tv_score_order_all=itemView.findViewById(R.id.tv_score_order_all);
      tv_cash_order_all= itemView.findViewById(R.id.tv_cash_order_all);
      ll_order_cash= itemView.findViewById(R.id.ll_order_cash);
      ll_order_score=itemView.findViewById(R.id.ll_order_score);
      tv_goods_capital_list= itemView.findViewById(R.id.tv_goods_capital_list);
      ll_pay_bottom_order=itemView.findViewById(R.id.ll_pay_bottom_order);
      tv_logistic_order=itemView.findViewById(R.id.tv_logistic_order);
    }
  }

  /**
   * Called with the order position and its express details when the logistics link is tapped.
   */
  public interface QueryExpresslistener {
    void queryExpress(int position, List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetailsBeans);
  }
  /**
   * Called with the order position and its express details when the order card itself is tapped.
   */
  public interface OnItemClickListener {
    void onItemClick(int position, List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetailsBeans);
  }

  /**
   * Called with the order id and adapter position when a visible confirm-receipt button is tapped.
   */
  public interface  OnSureOrder{
     void  sureOrder(int orderId,int position);
  }
}
