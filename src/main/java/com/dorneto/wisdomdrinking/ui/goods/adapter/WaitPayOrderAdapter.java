/*
 * Shows one card per order in a list of orders, with the order number, a status label, two nested
 * product lists and a bottom action button. onBindViewHolder picks the status text, which buttons
 * are visible and the totals for each row, then builds inner adapters for that row's cash-bought
 * and score-bought items. The host registers three callbacks (row tap, logistics query, confirm
 * receipt) through the setter-style methods. A row tap, or a tap on any inner product row, goes to
 * the same callback with the outer position. The bottom button either opens OrderDetailActivity
 * for payment or hands the order id to the confirm-receipt callback, chosen by its current text.
 */
package com.dorneto.wisdomdrinking.ui.goods.adapter;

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
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @ClassName WaitPayOrderAdapter
 * @Description 待支付订单适配器
 */
public class WaitPayOrderAdapter extends RecyclerView.Adapter<WaitPayOrderAdapter.OrderListViewHolder> {
    /**
     * Used to inflate rows, to give Glide its context and to start OrderDetailActivity from the
     * pay button.
     */
    private final Context context;
    /**
     * The caller's list is kept by reference; getItemCount and every bind read it directly, so the
     * row count follows its current size.
     */
    private final List<OrderListBean.ObjectBean.ListBean> orderlist;

    /**
     * Called by the row tap and by taps on either inner product list; it is read directly at click
     * time, so it must be set before the first such tap.
     */
    private OnItemClickListener onClicklistener;

    /**
     * Invoked only from the logistics text view, with the row position and that order's express
     * details.
     */
    private QueryExpresslistener mExpressListener;
    private int bottomstate;
    //对外共能
    public void queryExpress(QueryExpresslistener mExpressListener) {
        // Registers the logistics callback; despite its name, this only stores the listener and
        // queries nothing.
        this.mExpressListener = mExpressListener;
    }

    /**
     * Receives the order id and row position when the visible bottom button reads as confirm
     * receipt.
     */
    private OnSureOrder mOnSureOrder;

    public void toSureOrder(OnSureOrder mOnSureOrder) {
        this.mOnSureOrder = mOnSureOrder;
    }
    /**
     * Holds the given list itself rather than copying it.
     */
    public WaitPayOrderAdapter(Context context, List<OrderListBean.ObjectBean.ListBean> orderlist) {
        this.context = context;
        this.orderlist = orderlist;
    }


    @NonNull
    @Override
    public OrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView, not the inflater, adds the row to the
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderListViewHolder holder, final int position) {
        //订单编号
        holder.tv_orderid_all.setText("订单编号： " + orderlist.get(position).getOrderNo());
        // Status 0 shows pay now and hides logistics; 1 hides the button but shows logistics; 2
        // shows both with confirm receipt; 3 hides both. The button text set here is what the
        // click handler below tests to choose its action.
        int status = orderlist.get(position).getStatus();
        if (status == 0) {
            holder.tv_orderstate_all.setText("待付款");
            holder.tv_bottom_state_all.setText("立即支付");
            holder.tv_bottom_state_all.setVisibility(View.VISIBLE);
            holder.tv_logistic_order.setVisibility(View.GONE);
            bottomstate = 11;
        } else if (status == 1) {
            holder.tv_orderstate_all.setText("待发货");
            holder.tv_bottom_state_all.setText("确认收货");
            holder.tv_bottom_state_all.setVisibility(View.GONE);
            holder.tv_logistic_order.setVisibility(View.VISIBLE);
            bottomstate = 12;
        } else if (status == 2) {
            holder.tv_orderstate_all.setText("待收货");
            holder.tv_bottom_state_all.setText("确认收货");
            holder.tv_bottom_state_all.setVisibility(View.VISIBLE);
            holder.tv_logistic_order.setVisibility(View.VISIBLE);
            bottomstate = 12;
        } else if (status == 3) {
            holder.tv_orderstate_all.setText("取消订单");
            holder.tv_bottom_state_all.setVisibility(View.GONE);
            holder.tv_logistic_order.setVisibility(View.GONE);
        }

        // Captured as final so the click listeners below pass this row's express details.
        final List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetails = orderlist.get(position)
                .getExpressOrderDetails();

        holder.tv_logistic_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpressListener.queryExpress(position, expressOrderDetails);
            }
        });

        //购买商品类别显示
        List<OrderListBean.ObjectBean.ListBean.CashListBean> cashList = orderlist.get(position).getCashList();
        List<OrderListBean.ObjectBean.ListBean.ScoreListBean> scoreList = orderlist.get(position).getScoreList();

        // Each product section is shown only when its list is non-null and non-empty, e.g. a
        // score-only order hides the cash section.
        if (cashList!=null&&cashList.size() > 0) {
            holder.ll_order_cash.setVisibility(View.VISIBLE);
        } else {
            holder.ll_order_cash.setVisibility(View.GONE);
        }
        if (scoreList!=null&&scoreList.size() > 0) {
            holder.ll_order_score.setVisibility(View.VISIBLE);
        } else {
            holder.ll_order_score.setVisibility(View.GONE);
        }

        // A null total shows a zero amount rather than the text "null" that string concatenation
        // would give.
        if(orderlist.get(position).getTotalScore() == null){
            holder.tv_score_order_all.setText("0.00" + "水分子");
        }else{
            holder.tv_score_order_all.setText( orderlist.get(position).getTotalScore() + "水分子");
        }

        if(orderlist.get(position).getTotalPrice() == null){
            holder.tv_cash_order_all.setText("￥0.00");
        }else{
            holder.tv_cash_order_all.setText("￥" + orderlist.get(position).getTotalPrice());
        }
        // Sums both counts before concatenation, so a cash count of 2 and a score count of 1 show
        // 3 items, not "21".
        holder.tv_goods_capital_list.setText("共"+(orderlist.get(position).getCashTotalCount()+
                orderlist.get(position).getScoreTotalCount()) + "件商品   总计：");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicklistener.onItemClick(position,expressOrderDetails);
            }
        });

        // The inner adapters are built anew on every bind because they hold this row's lists. Both
        // use the same item layout. Besides the data source, they differ only in that cash prices
        // carry the yuan sign.
        CommonAdapter<OrderListBean.ObjectBean.ListBean.ScoreListBean> adapter = new CommonAdapter<OrderListBean.ObjectBean.ListBean.ScoreListBean>(context, R.layout.item_order_all_list, scoreList) {

            // Fills one score-bought product row; the price is shown without a currency sign.
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.ScoreListBean scoreListBean, int position) {
                Glide.with(context).load(scoreListBean.getPicUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_image_orderall));
                holder.setText(R.id.tv_goodname_orderall, scoreListBean.getProductName());
                holder.setText(R.id.tv_price_orderall, scoreListBean.getPrice()+"");
                holder.setText(R.id.tv_count_orderall, "x"+scoreListBean.getCount());
                holder.setText(R.id.tv_style_orderall, scoreListBean.getAttr());

                // The waybill line appears only when an express number exists, formatted as the
                // express name, a full-width colon and the number.
                if ((scoreListBean.getExpressNo() == null || scoreListBean.getExpressNo().equals(""))) {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_waybill_number, scoreListBean.getExpressName() + "： " +scoreListBean.getExpressNo()  );
                }
                // A null or empty sale status hides the after-sale label; "8" shows the refunded
                // text, "9" hides it, and any other non-empty value shows the refunding text.
                if(scoreListBean.getSaleStatus() != null && !TextUtils.isEmpty(scoreListBean.getSaleStatus())){
                    if(scoreListBean.getSaleStatus().equals("8")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"已退款");
                    }else if(scoreListBean.getSaleStatus().equals("9")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                    }else{
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"退款中");
                    }
                }else{
                    holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                }
            }
        };

        CommonAdapter<OrderListBean.ObjectBean.ListBean.CashListBean> adapter1 = new CommonAdapter<OrderListBean.ObjectBean.ListBean.CashListBean>(context, R.layout.item_order_all_list, cashList) {

            // Fills one cash-bought product row with the same rules as the score rows, except that
            // the price gets the yuan sign.
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.CashListBean cashListBean, int position) {
                Glide.with(context).load(cashListBean.getPicUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_image_orderall));
                holder.setText(R.id.tv_goodname_orderall, cashListBean.getProductName());
                holder.setText(R.id.tv_price_orderall, "￥"+cashListBean.getPrice());
                holder.setText(R.id.tv_count_orderall, "x"+cashListBean.getCount());
                holder.setText(R.id.tv_style_orderall, cashListBean.getAttr());
                if ((cashListBean.getExpressNo() == null|| cashListBean.getExpressNo().equals(""))) {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_waybill_number, cashListBean.getExpressName() + "： " + cashListBean.getExpressNo());
                }
                if(cashListBean.getSaleStatus() != null && !TextUtils.isEmpty(cashListBean.getSaleStatus())){
                    if(cashListBean.getSaleStatus().equals("8")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"已退款");
                    }else  if(cashListBean.getSaleStatus().equals("9")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                    }else{
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"退款中");
                    }
                }else{
                    holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                }
            }


        };
        // Each inner RecyclerView gets a fresh vertical LinearLayoutManager on every bind, along
        // with the new adapter for this row.
        holder.mRvMoneyOrder.setLayoutManager(new LinearLayoutManager(context));
        holder.mRvMoneyOrder.setAdapter(adapter1);
        holder.mRvJifenOrder.setLayoutManager(new LinearLayoutManager(context));
        holder.mRvJifenOrder.setAdapter(adapter);
        // Taps on an inner product row forward the outer row's position, not the inner index i, so
        // tapping a product behaves like tapping its order card.
        adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                onClicklistener.onItemClick(position,expressOrderDetails);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                onClicklistener.onItemClick(position,expressOrderDetails);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // A new bean holding only this order's cash and score lists; it is serialized to JSON and
        // passed to the detail screen as the order contents.
        final OrderListBean.ObjectBean.ListBean bean = new OrderListBean.ObjectBean.ListBean();
        bean.setCashList(cashList);
        bean.setScoreList(scoreList);
        holder.tv_bottom_state_all.setOnClickListener(new View.OnClickListener() {
            @Override
            //点击底部按钮事件
            public void onClick(View v) {
                    // The action is chosen from the button's current visibility and text, which
                    // the status branch above set, so changing those labels there changes what a
                    // tap does.
                    if (holder.tv_bottom_state_all.getVisibility() == View.VISIBLE && (holder.tv_bottom_state_all
                        .getText().toString().equals("立即支付"))) {
                    orderlist.get(position).getAddressId();
                    String province = orderlist.get(position).getProvince();
                    String city = orderlist.get(position).getCity();
                    String area = orderlist.get(position).getArea();
                    String address = orderlist.get(position).getAddress();
                    String name = orderlist.get(position).getName();
                    String mobile = orderlist.get(position).getMobile();
                    // Joined with no separators, so province "A", city "B", area "C" and address
                    // "D" give "ABCD".
                    String  alladdress = province+city+area+address;
                    // The detail screen receives the order id, the joined address, the JSON item
                    // lists and the receiver's name and mobile under these extra keys.
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderlist.get(position).getId());
                    intent.putExtra("alladdress", alladdress);
                    intent.putExtra("orderbean", new Gson().toJson(bean));
                    intent.putExtra("name",name);
                    intent.putExtra("mobile",mobile);
                    context.startActivity(intent);
                }else if (holder.tv_bottom_state_all.getVisibility() == View.VISIBLE && (holder.tv_bottom_state_all
                    .getText().toString().equals("确认收货"))) {
                            // Only the id and position are passed on; any refresh after
                            // confirmation is left to the registered callback.
                            int id = orderlist.get(position).getId();
                            mOnSureOrder.sureOrder(id,position);
                }
            }
        });

    }

    /**
     * Callback for the confirm-receipt action, given the order id and the adapter position.
     */
    public interface OnSureOrder {
        void sureOrder(int id,int position);
    }

    /**
     * Registers the callback shared by the row tap and by inner product-row taps.
     */
    public void setOnItemClicklistener(OnItemClickListener onClicklistener) {
        this.onClicklistener = onClicklistener;
    }

    /**
     * Receives the outer row position and that order's express details from both the row tap and
     * the inner list taps.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos,List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetails);
    }

    /**
     * Receives the row position and express details when the logistics text is tapped.
     */
    public interface QueryExpresslistener{
        void queryExpress(int pos,List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetails);
    }


    /**
     * Reads the live list size, so the count tracks whatever list the adapter was given.
     */
    @Override
    public int getItemCount() {
        return orderlist.size();
    }

    /**
     * Caches the views of one order card so each bind can update them without repeated lookups.
     */
    public static class OrderListViewHolder extends RecyclerView.ViewHolder {

        //底部按钮：立即支付/确认收货
        TextView tv_bottom_state_all;
        //积分兑换
        RecyclerView mRvJifenOrder;
        //商城购买
        RecyclerView mRvMoneyOrder;
        //订单编号
        TextView tv_orderid_all;
        //订单状态
        TextView tv_orderstate_all;
        //总积分
        TextView tv_score_order_all;
        //支付密封币
        TextView tv_cash_order_all;
        //商品类别显示密封币
        LinearLayout ll_order_cash;
        //商品类别显示积分
        LinearLayout ll_order_score;
        /** 商品类别*/
        TextView tv_goods_capital_list;
        /**物流 */
        TextView tv_logistic_order;


        /**
         * Looks up every view once when the holder is created; onBindViewHolder then only reuses
         * these references.
         */
        public OrderListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_bottom_state_all = (TextView) itemView.findViewById(R.id.tv_bottom_state_all);
            mRvJifenOrder = (RecyclerView) itemView.findViewById(R.id.lv_jifen_order);
            mRvMoneyOrder = (RecyclerView) itemView.findViewById(R.id.lv_money_order);
            tv_orderid_all = (TextView) itemView.findViewById(R.id.tv_orderid_all);
            tv_orderstate_all = (TextView) itemView.findViewById(R.id.tv_orderstate_all);
            tv_score_order_all = (TextView) itemView.findViewById(R.id.tv_score_order_all);
            tv_cash_order_all = (TextView) itemView.findViewById(R.id.tv_cash_order_all);
            ll_order_cash = (LinearLayout) itemView.findViewById(R.id.ll_order_cash);
            ll_order_score = (LinearLayout) itemView.findViewById(R.id.ll_order_score);
            tv_goods_capital_list = itemView.findViewById(R.id.tv_goods_capital_list);
            tv_logistic_order = (TextView) itemView.findViewById(R.id.tv_logistic_order);

        }
    }
}
