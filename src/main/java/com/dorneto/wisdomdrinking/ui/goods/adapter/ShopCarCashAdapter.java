/*
 * Binds shopping-cart cash items to RecyclerView rows and keeps the page's select buttons, total
 * text and checkout figures in step with the shared priceList. Every bind rescans the whole list.
 * It re-derives the select-all state, sums count × price of the selected items into total_price
 * and rebuilds the order list. It then reports checkout figures through onJiesuanListner,
 * sometimes only after a server call that works out discounts. Click handlers change item flags in
 * place and call notifyDataSetChanged, so every change flows back through onBindViewHolder.
 * Quantity changes go to the server first and reach the list only when the server accepts them.
 */
package com.dorneto.wisdomdrinking.ui.goods.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.coupon.ShopcarCalculateBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCarCashAdapter extends RecyclerView.Adapter<ShopCarCashAdapter.ShopViewHolder> {

    /**
     * Receives the total, discount, coupon id and order from every bind; onBindViewHolder calls it
     * directly, so it must be set before binding starts.
     */
    private onJiesuanListner mJiesuanListener;
    /**
     * Held by reference from the caller; the adapter changes the items' select flags and counts in
     * place.
     */
    private final List<ShopCarBean.ObjectBean.CashListBean> priceList;
    private final ImageButton ibSelectAll;
    private final TextView tvTotleScore, tvTotlePrice, tvSettlement;
    private final ImageButton moneybuy;
    private final Activity context;
    private final String usertoken;
    /**
     * Sum of count × price over the selected items, rebuilt from zero on each bind and read by
     * getPrice and the fallback checkout calls.
     */
    private double total_price;
    /**
     * Order lines for the selected items, replaced with a new list on each bind; null until the
     * first bind.
     */
    private  ArrayList<OrderBean.CashListBean> mList2;
    /**
     * Re-derived from the items on each bind, then flipped by the select-all handlers and setData.
     */
    private boolean isSelectAll = false;
    private OnDeleteListener mDeleteListener;


    //初始化适配器数据
    public ShopCarCashAdapter(Activity context, List<ShopCarBean.ObjectBean.CashListBean> list,
                          ImageButton ibSelectAll, TextView tvTotalScore, TextView tvTotalPrice, TextView tvSettlement,ImageButton moneybuy, String usertoken) {

        this.context = context;
        this.priceList = list;
        this.ibSelectAll = ibSelectAll;
        this.tvTotleScore = tvTotalScore;
        this.tvTotlePrice = tvTotalPrice;
        this.tvSettlement = tvSettlement;
        this.moneybuy = moneybuy;
        this.usertoken=usertoken;
    }


    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_car, parent, false);
        ShopViewHolder viewHolder = new ShopViewHolder(view);
        return viewHolder;
    }


    //绑定数据
    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Besides filling this row, each bind recomputes list-wide state (select flags, total,
        // order list, checkout report), so any notifyDataSetChanged repeats that work once per
        // visible row. productEntity is captured by the select handler below.
        ShopCarBean.ObjectBean.CashListBean.ProductEntityBeanX productEntity = priceList.get(position).getProductEntity();//细节数据
        {

            //设置edit的值
            holder.mEtNum.setText(priceList.get(position).getCount() + "");



            //设置加载商品
            //1.设置圆角
            RoundedCorners roundedCorners = new RoundedCorners(6);

            //Glide给ImageView设置圆角大小

            RequestOptions options4 = new RequestOptions();

            // RoundedCorners(6) rounds the corners by 6 pixels; RESOURCE caches the transformed
            // image, and icon_default shows while loading and on error.
            Glide.with(context)
                    .load(priceList.get(position).getProductEntity().getPic())
                    .apply(options4.bitmapTransform(roundedCorners)
                            .placeholder(R.drawable.icon_default)
                            .error(R.drawable.icon_default)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(holder.iv_shop_good);


            //商品名称
            holder.mGoodsName.setText(priceList.get(position).getProductEntity().getProductName());
            //商品价格
            holder.tv_goodsprice_car.setText("￥" + priceList.get(position).getProductEntity().getPrice());

            //商品规格
            List<List<String>> attrList = priceList.get(position).getProductEntity().getAttrList();
            // Example: attrList [["Color","White"],["Size","L"]] gives "Color：White   Size：L   ".
            String st="";
            for (int i = 0; i < attrList.size(); i++) {
                //每组规格用"："连接，去掉末尾多余的分隔符
                String item = "";
                Iterator<String> iterator = attrList.get(i).iterator();
                while (iterator.hasNext()) {
                    item += iterator.next() + "：";
                }
                st += item.substring(0, item.length() - 1) + "   ";
            }
            holder.tv_goodsformat_car.setText(st);

            //折扣标签
            Integer discountTag = priceList.get(position).getProductEntity().getDiscountTag();
            // A null tag hides tv_discount; a value other than 0 or 1 leaves it as the last
            // binding of this view left it.
            if(discountTag!=null){//为空默认无折扣标签
                if(discountTag == 0){//0:不显示折扣

                    holder.tv_discount.setVisibility(View.GONE);

                }else if (discountTag == 1){//1:折扣商品
                    holder.tv_discount.setVisibility(View.VISIBLE);
                }
            }else {
                holder.tv_discount.setVisibility(View.GONE);
            }



            //设置选不选中
            boolean select = priceList.get(position).getProductEntity().isSelect();
            // The row icon mirrors the product's isSelect flag, which also decides whether the
            // item counts toward the total and the order.
            if (select) {
                holder.mIbPaySelect.setImageResource(R.drawable.icon_select);
            } else {
                holder.mIbPaySelect.setImageResource(R.drawable.icon_unselect);
            }

            holder.mIbPaySelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Net effect is a flip of isSelect from its value at bind time; the rebind
                    // then redraws every row and recomputes totals.
                    productEntity.setSelect(!select);
                    if (!select == false) {
                        productEntity.setSelect(false);
                    }
                    notifyDataSetChanged();//刷新数据
                }
            });


            //遍历全部商品，判断商品中是否有未选中的
            for (int i = 0; i < priceList.size(); i++) {
                ShopCarBean.ObjectBean.CashListBean cashListBean = priceList.get(i);
                // Selected items get select_cash true until the first unselected one, which
                // sets every item's flag to false and stops the loop.
                if (!cashListBean.getProductEntity().isSelect()) {//如果当前的item没有被选中
                    for (int j = 0; j < priceList.size(); j++) {
                        priceList.get(j).setSelect_cash(false);
                    }
                    break;
                } else {
                    cashListBean.setSelect_cash(true);
                }
            }

            //控制精选按钮按钮是否被选中
            boolean isSelect_shop = priceList.get(position).isSelect_cash();
            // This icon and listener are set again further down from isSelectAll; a view keeps one
            // click listener and one image, so the later calls are the ones that take effect.
            if (isSelect_shop) {
                moneybuy.setImageResource(R.drawable.icon_select);
            } else {
                moneybuy.setImageResource(R.drawable.icon_unselect);
            }


            moneybuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Sets select_cash on every item, this one included, to the opposite of the
                    // value read at bind time.
                    priceList.get(position).setSelect_cash(!isSelect_shop);

                    for (int i = 0; i < priceList.size(); i++) {
                        priceList.get(i).setSelect_cash(!isSelect_shop);

                    }
                    notifyDataSetChanged();//刷新数据
                }
            });


            //遍历集合判断商品是否全部被选中
            for (int i = 0; i < priceList.size(); i++) {
                // isSelectAll ends true only if every item is selected; with an empty list the
                // loop does not run and the field keeps its earlier value.
                boolean isSelect = priceList.get(i).getProductEntity().isSelect();//判断商品中是否有未选中的
                if (!isSelect) {//如果当前的item没有被选中
                    isSelectAll = false;
                    break;
                }
                isSelectAll = true;
            }

            //控制全选按钮按钮是否被选中
            if (isSelectAll) {
                moneybuy.setImageResource(R.drawable.icon_select);
            } else {
                moneybuy.setImageResource(R.drawable.icon_unselect);
            }

            moneybuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Flips the field, then pushes the new state to every item and to
                    // ibSelectAll's icon; the rebind derives isSelectAll again from the items.
                    isSelectAll = !isSelectAll;

                    if (isSelectAll) {
                        for (int i = 0; i < priceList.size(); i++) {
                            ibSelectAll.setImageResource(R.drawable.icon_select);
                            priceList.get(i).getProductEntity().setSelect(true);
                        }
                    } else {
                        for (int i = 0; i < priceList.size(); i++) {
                            ibSelectAll.setImageResource(R.drawable.icon_unselect);
                            priceList.get(i).getProductEntity().setSelect(false);
                        }
                    }
                    notifyDataSetChanged();//刷新数据
                }
            });

            //+
            holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // count is a local copy; the item's own count changes only in addNum once the
                    // server accepts it, so the immediate refresh still shows the old number.
                    int count = priceList.get(position).getCount();
                    count += 1;
                    notifyDataSetChanged();
                    addNum(position,priceList.get(position).getId(),count);
                }
            });

            //-
            holder.mTvLess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = priceList.get(position).getCount();
                    // This button never takes a count below 1; at 1 it shows a toast and sends
                    // nothing.
                    if (count > 1) {
                        count -= 1;
                        notifyDataSetChanged();
                        addNum(position,priceList.get(position).getId(),count);
                    }else {
                        Toast.makeText(context, "商品不能再减少了", Toast.LENGTH_SHORT).show();
                    }
                    notifyDataSetChanged();
                }
            });

            // Example: selected items 2 × 12.5 and 1 × 3 give 28.0, shown as "¥28.00"; with
            // nothing selected the text stays "¥0.00".
            total_price = 0;//给价格默认赋值
            tvTotleScore.setText("¥0.00");
            //遍历选中的商品数量乘商品单价就是价格
            for (int i = 0; i < priceList.size(); i++) {
                ShopCarBean.ObjectBean.CashListBean.ProductEntityBeanX productEntity1 = priceList.get(i).getProductEntity();
                if (productEntity1.isSelect()) {

                    // Count and price go through String.valueOf and Double.parseDouble to become
                    // doubles for the product.
                    String priceCount = String.valueOf(priceList.get(i).getCount());
                    String pricePnly = String.valueOf(productEntity1.getPrice());

                    double dealPriceCount = Double.parseDouble(priceCount);
                    double dealPricePnly = Double.parseDouble(pricePnly);

                    total_price += dealPriceCount * dealPricePnly;
                    //修改textView的值
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    tvTotleScore.setText("¥" + decimalFormat.format(total_price));
                }
            }


            //删除按钮
            holder.mIbDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the id and position are reported; removing the item and refreshing are
                    // up to the listener.
                    int id = priceList.get(position).getId();

                    if (mDeleteListener != null) {

                        mDeleteListener.onDelete(id,position);


                    }
                }
            });


            //数据传递到下单
            mList2 = new ArrayList<>();

            for (int i = 0; i < priceList.size(); i++) {
                //只收集被选中的商品
                if (priceList.get(i).getProductEntity().isSelect()){

                    Long productEntityId = priceList.get(i).getProductEntityId();
                    int count1 = priceList.get(i).getCount();

                    OrderBean.CashListBean cashListBean = new OrderBean.CashListBean();
                    cashListBean.setProductEntityId(productEntityId);
                    cashListBean.setCount(count1);

                    mList2.add(cashListBean);
                }

            }
            // Each order line carries only productEntityId and count; the Gson JSON of this bean
            // is the body of the discount request below.
            OrderBean orderBean = new OrderBean();
            orderBean.setCashList(mList2);
            //总数据打包
            Gson gson=new Gson();
            String bean = gson.toJson(orderBean);

            // The bound row's select_cash picks the path. When false, the local total is reported
            // with "0.00" discount and no coupon id; when true, the server works out the figures.
            // This runs for each bound row, so one refresh can send several requests.
            if (!priceList.get(position).isSelect_cash()){

                mJiesuanListener.onJiesuan(String.valueOf(total_price), "0.00", null, orderBean);

            }else {
                //计算优惠券和计算特惠商品
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bean);
                RetrofitUtils.getInstance(context).shopcarcalculate(usertoken,requestBody).enqueue(new Callback<ShopcarCalculateBean>() {
                    @Override
                    public void onResponse(Call<ShopcarCalculateBean> call, Response<ShopcarCalculateBean> response) {

                        if (response.body() != null){

                            // Only result 0 reaches the listener; a null body or another result
                            // reports nothing.
                            if (response.body().getResult() == 0){//request成功

                                String totalPrice = response.body().getObject().getTotalPrice();
                                String discountPrice = response.body().getObject().getDiscountPrice();
                                Integer discountItemId = response.body().getObject().getDiscountItemId();//优惠券id

                                mJiesuanListener.onJiesuan(String.valueOf(totalPrice),discountPrice,discountItemId, orderBean);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ShopcarCalculateBean> call, Throwable t) {
                        // Falls back to the local figures, reading total_price when the failure
                        // arrives, by which time a later bind may have recomputed it.
                        mJiesuanListener.onJiesuan(String.valueOf(total_price), "0.00", null, orderBean);
                    }
                });
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the row opens the product detail screen for this item's productId.
                    int productId = priceList.get(position).getProductId();

                    //商品详情
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("productId", productId);
                    context.startActivity(intent);

                }
            });

        }
    }

    /**
     * 加减传给后台
     */
    private void addNum(int position,int id,int count) {
        //获取token
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        // The token comes from SharedPreferences rather than the usertoken given to the
        // constructor; an absent entry yields "".
        String token = sharedPreferences.getString(Constant.SP_TOKEN, "");

        // The request body is the JSON object {"id": cart item id, "count": new count}.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("count",count);

        Gson gson = new Gson();
        String shopcar = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),shopcar);
        RetrofitUtils.getInstance(context).updateShopCarNum(token,requestBody).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {

                if (response.code() == 200){
                    //获取到服务器传来的json串 - body（） --》BaseBean
                    if (response.body().getResult() == 0){

                        // Writes the accepted count into the item at the position captured when
                        // the button was clicked.
                        priceList.get(position).setCount(count);
                    }else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }else{

                    Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                }
                // Rebinding shows the stored count, old or new, and recomputes the totals and
                // checkout figures.
                notifyDataSetChanged();

            }

            // On a network failure nothing changes, so the row keeps its previous count.
            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {

            }
        });
    }
    /**
     * 父容器中复选框全选全不选的逻辑
     */
    public void setData() {
        // Used by the parent's select-all box. It flips isSelectAll as the last bind left it and
        // applies that state to every item, but leaves ibSelectAll's icon to the caller.
        isSelectAll = !isSelectAll;

        if (isSelectAll) {
            for (int i = 0; i < priceList.size(); i++) {
                priceList.get(i).getProductEntity().setSelect(true);
            }
        } else {
            for (int i = 0; i < priceList.size(); i++) {
                priceList.get(i).getProductEntity().setSelect(false);
            }
        }
        notifyDataSetChanged();//刷新数据

    }

    public void refresh() {
        notifyDataSetChanged();
    }//刷新数据

    @Override
    public int getItemCount() {
        return priceList.size();
    }

    /**
     * Returns the order list built by the most recent bind, or null before any bind.
     */
    public List<OrderBean.CashListBean> getBean(){

        return mList2;
    }
                  /**
                   * Returns the total computed by the most recent bind.
                   */
                  public double getPrice(){
        return total_price;
    }

    //定义一个接口，在里面定义传值方法。。。如果传递多个信息的时候可以传集合或者封装对象
    public interface onJiesuanListner {
        /**
         * countPrice is the total, key the discount amount ("0.00" on the local path),
         * discountItemId the coupon id or null, and cashList the order that was priced.
         */
        void onJiesuan(String countPrice, String key, Integer discountItemId,OrderBean cashList);
    }

    //对外提供一个方法，传递接口对象的方法
    public void setJiesuanListener(onJiesuanListner jiesuanListner) {
        this.mJiesuanListener = jiesuanListner;
    }

    /**
     * Caches the views of one item_shop_car row so that binds avoid repeated findViewById calls.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        ImageButton mIbPaySelect, mIbDelete;
        TextView mTvAdd, mTvLess, mGoodsName,tv_goodsformat_car,tv_goodsprice_car,tv_discount;
        EditText mEtNum;//商品数量
        ImageView iv_shop_good;//商品图标

        public ShopViewHolder(@NonNull View view) {
            super(view);

            mIbPaySelect = view.findViewById(R.id.ib_pay_select);
            mIbDelete = view.findViewById(R.id.ib_delete_good);
            mGoodsName = view.findViewById(R.id.tv_goodsname_car);
            mTvLess = view.findViewById(R.id.tv_less_number);
            mTvAdd = view.findViewById(R.id.tv_add_number);
            mEtNum = view.findViewById(R.id.et_get_number);
            iv_shop_good = view.findViewById(R.id.iv_shop_good);
            tv_goodsformat_car = view.findViewById(R.id.tv_goodsformat_car);
            tv_goodsprice_car = view.findViewById(R.id.tv_goodsprice_car);
            tv_discount = view.findViewById(R.id.tv_discount_car);
        }
    }


    /**
     * 删除接口
     */
    public interface OnDeleteListener {
        /**
         * Receives the cart item id and its adapter position.
         */
        void onDelete(int id, int position);
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.mDeleteListener = deleteListener;
    }



}
