/*
 * Shows each cart entry of scoreList as a row and keeps the shared total, select-all button and
 * order data in step with the per-item select flags. Every bind fills its own row and then
 * recomputes state over the whole list: select_score flags, isSelectAll, total_price and the list
 * of selected product ids and counts. Each bind then reports a total and discount through
 * onJieListner, either at once or after a calculate request when every item is selected. Quantity
 * taps go through addNum, which writes the new count into scoreList only after the server accepts
 * it. onJie is called during every bind, so setJieListener must be called before rows are bound.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.coupon.ShopcarCalculateBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购物车的适配器
 */
public class ShopCarAdapter extends RecyclerView.Adapter<ShopCarAdapter.ShopViewHolder> {

    private final Context context;
    /**
     * Shared with the caller and changed in place: select flags, select_score flags and counts are
     * written into these beans.
     */
    private final List<ShopCarBean.ObjectBean.ScoreListBean> scoreList;

    /**
     * Whether every product is selected; recomputed on each bind, and flipped by the select-all
     * tap and by setData.
     */
    private boolean isSelectAll = false;
    private final ImageButton ibSelectAll;
    private final TextView tvTotleScore;
    private final TextView tvTotlePrice;
    private final TextView tvSettlement;
    /**
     * Sum of count times price over the selected items, rebuilt on each bind and read by getPrice
     * and by the failure path of the calculate request.
     */
    private double total_price;
    private final ImageButton scroeall;
    private final String usertoken;
    private final Activity activity;
    /**
     * Last discount string received from a successful calculate response.
     */
    private String discountScore;
    private final String token;

    public ShopCarAdapter(Context context, List<ShopCarBean.ObjectBean.ScoreListBean> scoreList, ImageButton ibSelectAll,
                          TextView tvTotleScore, TextView tvTotlePrice, TextView tvSettlement,ImageButton scroeall,String usertoken) {

        this.context = context;
        this.scoreList = scoreList;
        this.ibSelectAll = ibSelectAll;
        this.tvTotleScore = tvTotleScore;
        this.tvTotlePrice = tvTotlePrice;
        this.tvSettlement = tvSettlement;
        this.scroeall = scroeall;
        this.usertoken = usertoken;

        // The token comes from the app's preference file and is sent with the quantity and
        // calculate requests; when none is saved, the default is an empty string.
        SharedPreferences sp = context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
         token = sp.getString(Constant.SP_TOKEN,"");
        // The cast throws ClassCastException unless the adapter is built with an Activity; the
        // activity is passed to RetrofitUtils to get the request client.
        activity = (Activity) context;

    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //一个item的View
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_shop_car, parent, false);

        // Views are found once per holder in ShopViewHolder, so a bind only sets their contents.
        return new ShopViewHolder(inflate);
    }


    /**
     * After filling its row, a bind recomputes shared state over the whole list and rewires the
     * shared button, so the last row bound decides what scroeall and tvTotlePrice show.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ShopViewHolder holder, int position) {

        //填数据

        ShopCarBean.ObjectBean.ScoreListBean.ProductEntityBean productEntity = scoreList.get(position).getProductEntity();

        holder.mEtNum.setText(scoreList.get(position).getCount() + "");

        //Glide加载圆角的图片
        RoundedCorners roundedCorners = new RoundedCorners(6);
        // The placeholder and the error image are the same default icon; the RESOURCE strategy
        // caches the rounded, transformed image on disk.
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners).placeholder(R.drawable.icon_default).error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(scoreList.get(position).getProductEntity().getPic()).apply(options).into(holder.iv_shop_good);


        holder.mGoodsName.setText(scoreList.get(position).getProductEntity().getProductName());


        // The price is shown as the bean returns it, followed by the unit suffix, with no
        // two-decimal formatting.
        holder.tv_goodsprice_car.setText(scoreList.get(position).getProductEntity().getPrice() + "水分子");

        List<List<String>> attrList = scoreList.get(position).getProductEntity().getAttrList();
        String str = "";
        // Each inner list is joined with "：", and the last separator is cut off. For example,
        // [["Color","Red"],["Size","L"]] gives "Color：Red   Size：L   ". Each inner list must hold
        // at least one name, since substring(0, -1) throws on an empty one.
        for (int varials = 0; varials < attrList.size(); varials++) {
            List<String> varialList = attrList.get(varials);
            String varStr = "";
            for (String attrName : varialList) {
                varStr += attrName + "：";
            }
            str += varStr.substring(0, (varStr.length() - 1)) + "   ";

        }
        holder.tv_goodsformat_car.setText(str);


        Integer discountTag = scoreList.get(position).getProductEntity().getDiscountTag();

        // Only tag 1 shows the badge. A null or other value leaves it hidden.
        holder.tv_discount.setVisibility(View.GONE);
        if (discountTag != null) {
            if (discountTag == 0) {
                holder.tv_discount.setVisibility(View.GONE);

            } else if (discountTag == 1) {
                holder.tv_discount.setVisibility(View.VISIBLE);

            }

        }


        // The flag is captured at bind time; a tap stores its negation and then rebinds every row,
        // which repaints the icon.
        boolean select = scoreList.get(position).getProductEntity().isSelect();

        if (select) {

            holder.mIbPaySelect.setImageResource(R.drawable.icon_select);

        } else {
            holder.mIbPaySelect.setImageResource(R.drawable.icon_unselect);
        }

        //设置选中监听

        holder.mIbPaySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //取反
                productEntity.setSelect(!select);

                if (!productEntity.isSelect()) {
                    productEntity.setSelect(false);
                }

                //刷新一下布局
                notifyDataSetChanged();
            }
        });


        // Walking in order, each selected item gets select_score true. The first unselected item
        // sets every item's flag to false and ends the walk.
        for (int i = 0; i < scoreList.size(); i++) {
            ShopCarBean.ObjectBean.ScoreListBean scoreListBean = scoreList.get(i);
            if (!scoreListBean.getProductEntity().isSelect()) {
                for (int j = 0; j < scoreList.size(); j++) {
                    scoreList.get(j).setSelect_score(false);
                }
                break;
            }
            scoreListBean.setSelect_score(true);


        }

        // After the loop above, the flags [selected, selected, unselected] end as all false, and
        // [selected, selected] end as all true, so this value is true only when every product is
        // selected.
        final boolean isSelect_shop = scoreList.get(position).isSelect_score();

        // The button is shared by all rows, so the last row bound sets its image; the image is set
        // again below from isSelectAll.
        if (isSelect_shop) {
            scroeall.setImageResource(R.drawable.icon_select);
        } else {
            scroeall.setImageResource(R.drawable.icon_unselect);
        }


        scroeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Sets this row's flag and then every row's flag to the negated value, so all
                // entries end with the same select_score.
                scoreList.get(position).setSelect_score(!isSelect_shop);

                for (int i = 0; i < scoreList.size(); i++) {

                    ShopCarBean.ObjectBean.ScoreListBean scoreListBean = scoreList.get(i);
                    scoreListBean.setSelect_score(!isSelect_shop);

                }

                notifyDataSetChanged();

            }
        });

        // Any unselected product stops the loop with false; with an empty list the loop does not
        // run and isSelectAll keeps its previous value.
        for (int i = 0; i < scoreList.size(); i++) {
            if (!  scoreList.get(i).getProductEntity().isSelect()) {   // 只要有一个商品不选中都不能设置全选按钮
                isSelectAll = false;
                break;
            }
            isSelectAll = true;
        }

        if (isSelectAll) {
            scroeall.setImageResource(R.drawable.icon_select);
        } else {
            scroeall.setImageResource(R.drawable.icon_unselect);
        }

        // Setting a new listener replaces the one set above, so a tap on scroeall runs this toggle
        // of every product's select flag.
        scroeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    //让商店全选
                    for (int i = 0; i < scoreList.size(); i++) {
                        scoreList.get(i).getProductEntity().setSelect(true);
                    }

                } else {
                    for (int i = 0; i < scoreList.size(); i++) {
                        scoreList.get(i).getProductEntity().setSelect(false);

                    }
                }

                //刷新一下布局
                notifyDataSetChanged();
            }
        });


        holder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The incremented count is local only, so scoreList keeps the old count until
                // addNum's success callback stores it; for example, 3 sends a request for 4.
                int count = scoreList.get(position).getCount() + 1;
                notifyDataSetChanged();

                addNum(position, scoreList.get(position).getId(), count);


            }
        });

        holder.mTvLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = scoreList.get(position).getCount();
                // A count of 1 sends no request and only shows the toast, so the quantity never
                // goes below 1 through this button.
                if (count > 1) {
                    --count;


                    notifyDataSetChanged();
                    addNum(position, scoreList.get(position).getId(), count);
                } else {

                    Toast.makeText(context, "商品不能再减少了", Toast.LENGTH_SHORT).show();
                }

                notifyDataSetChanged();

            }
        });


        /// 总价计算

        total_price = 0.0;
        // The text resets to "0.00" without the unit, and it stays that way when nothing is
        // selected.
        tvTotlePrice.setText("0.00");
        for (int varial = 0; varial < scoreList.size(); varial++) {
            ShopCarBean.ObjectBean.ScoreListBean.ProductEntityBean pro = scoreList.get(varial).getProductEntity();

            if (pro.isSelect()) {

                // Count and price pass through String and are parsed back to double. For example,
                // counts 2 and 1 at prices 3.5 and 10 give 7 + 10 = 17, shown as "17.00水分子".
                String count = String.valueOf(scoreList.get(varial).getCount());

                String price = String.valueOf(pro.getPrice());


                double parseDouble = Double.parseDouble(count);
                double parseDouble1 = Double.parseDouble(price);
                total_price += (parseDouble * parseDouble1);

                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                tvTotlePrice.setText(decimalFormat.format(total_price) + "水分子");

            }

        }


        // This is the cart entry's id, not the product id; onDelete receives it first and the row
        // position second.
        final int orderId = scoreList.get(position).getId();
        holder.mIbDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDeleteListener.onDelete(orderId, position);
            }
        });


        // Collects the product entity id and count of each selected entry, in list order, to form
        // the order sent for calculation.
        List<OrderBean.ScoreListBean> mList = new ArrayList<OrderBean.ScoreListBean>();


        for(int varials =0;varials<scoreList.size();varials++){

            ShopCarBean.ObjectBean.ScoreListBean scoreListBean = scoreList.get(varials);

            ShopCarBean.ObjectBean.ScoreListBean.ProductEntityBean productEntity1 = scoreListBean.getProductEntity();

            if(productEntity1.isSelect()){  // 判断商品是否选中

                Long productEntityId = scoreList.get(varials).getProductEntityId();// 获取商品对应的ID


                int count1 = scoreList.get(varials).getCount(); // 获取商品对应的数量

                OrderBean.ScoreListBean orderBean = new OrderBean.ScoreListBean();
                orderBean.setProductEntityId(productEntityId);
                orderBean.setCount(count1);// 把获取到的商品ID 和 数量 放到对应的javabean中

                mList.add(orderBean); // 把javabean集合放入结算的订单bean中
            }




        }


        // Keeps the list from the latest bind, so getBean returns the selection as of that bind.
        mList1 = mList;

        OrderBean orderBean = new OrderBean();
        orderBean.setScoreList(mList);


        // select_score is true only when every product is selected, so the server calculation runs
        // only then, and each such bind sends its own request; otherwise the local total is
        // reported with "0.00" discount and a null item id.
        if(scoreList.get(position).isSelect_score()){

            // 如果当前的商店是全选状态  那么计算折扣信息




            Gson gson = new Gson();
            // The request body is the order bean, holding the selected ids and counts, serialized
            // as JSON.
            String json = gson.toJson(orderBean);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON,json);

            Call<ShopcarCalculateBean> call = RetrofitUtils.getInstance(activity).shopcarcalculate(token,requestBody);
            call.enqueue(new Callback<ShopcarCalculateBean>() {
                @Override
                public void onResponse(Call<ShopcarCalculateBean> call, Response<ShopcarCalculateBean> response) {

                    // A null body, a non-zero result or a null object sends no callback, so the
                    // listener keeps whatever values it last received. A failure reports the
                    // local total with "0.00" discount.
                    if(response.body()==null){
                        return;
                    }

                    // A result of 0 is the success case; any other result reports nothing.
                    if(response.body().getResult()==0){

                        if(response.body().getObject()==null){
                            return;
                        }
                        String totlescore = response.body().getObject().getTotalScore();
                       discountScore = response.body().getObject().getDiscountScore();
                       Integer discountItemId = response.body().getObject().getDiscountItemId();

                        onJieListner.onJie(String.valueOf(totlescore),discountScore,discountItemId,orderBean);

                    }

                }

                @Override
                public void onFailure(Call<ShopcarCalculateBean> call, Throwable t) {
                    // total_price is read when the callback runs, so it holds the value from the
                    // latest bind, not from the bind that sent the request.
                    onJieListner.onJie(String.valueOf(total_price),"0.00",null,orderBean);
                }
            });

        }else{
            onJieListner.onJie(String.valueOf(total_price),"0.00",null,orderBean);
        }





        // 商品条目设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.获取到这个商品id
                int productId = scoreList.get(position).getProductId();
                //跳转到详情的Activity
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("productId", productId);
                context.startActivity(intent);

            }
        });


    }

    private List<OrderBean.ScoreListBean> mList1;
    /**
     * Returns null until the first bind has run.
     */
    public  List<OrderBean.ScoreListBean> getBean(){  // 返回计算总分和折扣总分的bean 对象

        return mList1;
    }

    /**
     * Sends {"id": id, "count": count} as JSON. On HTTP 200 with result 0, the count is stored at
     * position. A non-200 status shows the error body text, or the status message if there is
     * none, and any other result shows the server's message. Every response rebinds all rows; a
     * network failure leaves the list unchanged and shows nothing.
     */
    private void addNum(int position, int id, int count) { // 操作购物车中的商品数量

        Map<String, Integer> params = new HashMap<String, Integer>();
        params.put("id", id);
        params.put("count", count);
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonString);
        Call<BaseInfoBean> call = RetrofitUtils.getInstance(activity).updateShopCarNum(token, requestBody);
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {

                if (response.code() != 200) {
                    String error = response.message();
                    try {
                        // Reading the error body can throw IOException; in that case the status
                        // message is kept for the toast.
                        if (response.errorBody() != null) {
                            error = response.errorBody().string();
                        }
                    } catch (IOException e) {
                        // keep the status message
                    }
                    Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                } else {
                    if (response.body().getResult() == 0) {
                        scoreList.get(position).setCount(count);

                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Performs the same toggle as a tap on scroeall: it flips isSelectAll, sets every product's
     * select flag to the new value, and rebinds. Each rebind then recomputes isSelectAll from
     * those flags.
     */
    public void setData() {
        isSelectAll = !isSelectAll;
        if (isSelectAll) {
            //让商店全选
            for (int i = 0; i < scoreList.size(); i++) {
                scoreList.get(i).getProductEntity().setSelect(true);
            }
        } else {
            for (int i = 0; i < scoreList.size(); i++) {
                scoreList.get(i).getProductEntity().setSelect(false);
            }
        }
        //刷新一下布局
        notifyDataSetChanged();
    }
    /**
     * Returns the total from the latest bind; it is 0.0 when no item is selected.
     */
    public double getPrice() {
        return total_price;
    }


    /**
     * Receives every total and discount report, both from binds and from calculate responses.
     */
    private onJieListner onJieListner;

    public void setJieListener(onJieListner onJieListner) {
        this.onJieListner = onJieListner;
    }

    public interface onJieListner {

        /**
         * discountItemId is null whenever the values were computed locally rather than returned by
         * the server.
         */
        void onJie(String totlescore, String discountScore, Integer discountItemId,OrderBean objectBean);


    }


    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mDeleteListener = onDeleteListener;
    }

    private OnDeleteListener mDeleteListener;

    public interface OnDeleteListener {
        /**
         * value1 is the cart entry id from getId, and value2 is the adapter position of the row.
         */
        void onDelete(int value1, int value2);
    }


    @Override
    public int getItemCount() {

        return scoreList.size();

    }

    /**
     * Caches the row's views; item_shop_car must contain every id looked up here.
     */
    public class ShopViewHolder extends RecyclerView.ViewHolder {
        ImageButton mIbPaySelect; //勾选
        ImageButton mIbDelete; //删除
        TextView mGoodsName; //商品名字
        EditText mEtNum; //商品数量
        TextView mTvLess; //减
        TextView mTvAdd; //加


        ImageView iv_shop_good;
        TextView tv_goodsformat_car;

        TextView tv_goodsprice_car;
        TextView tv_discount;


        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);

            //findViewById
            mIbPaySelect = itemView.findViewById(R.id.ib_pay_select);
            mIbDelete = itemView.findViewById(R.id.ib_delete_good);
            mGoodsName = itemView.findViewById(R.id.tv_goodsname_car);

            mTvLess = itemView.findViewById(R.id.tv_less_number); //减

            mTvAdd = itemView.findViewById(R.id.tv_add_number); //加 +
            mEtNum = itemView.findViewById(R.id.et_get_number); //商品数量


            iv_shop_good = itemView.findViewById(R.id.iv_shop_good);
            tv_goodsformat_car = itemView.findViewById(R.id.tv_goodsformat_car);
            tv_goodsprice_car = itemView.findViewById(R.id.tv_goodsprice_car);

            tv_discount = itemView.findViewById(R.id.tv_discount_car);

        }
    }
}
