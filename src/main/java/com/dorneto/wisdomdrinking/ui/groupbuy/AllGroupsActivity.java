/*
 * Lists the open group-buy orders for one product, each row with a live countdown, and lets the
 * user join one by picking a spec and a payment method. onCreate reads the ids from the Intent and
 * creates a GroupDetailModel with this activity as its view. onResume asks it for the order page
 * and the goods detail, which come back through the two onSuccess overloads. The order page
 * rebuilds the TimerAdapter, and the goods detail fills the spec data that showSpectifition needs.
 * A row's join button opens the spec dialog, and its confirm button sends a JSON
 * GroupCalculateBean to GroupCalculateActivity.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalculateBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderPageBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupDetailModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupGoodsDetailView;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as the model's view, supplying the token, ids and paging values and receiving results,
 * and as the click listener for the two payment icons in the spec dialog.
 */
public class AllGroupsActivity extends BaseActivity implements IGroupGoodsDetailView, View.OnClickListener {

    @BindView(R.id.rv_all_groups)
    RecyclerView mRvAllGroups;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    /**
     * Both ids default to 0 when the Intent lacks the extra.
     */
    private Long mGroupId;
    /**
     * Holds a copy of the latest order list. The adapter reads mGrouplist, not this list.
     */
    private List<GroupOrderPageBean.ObjectBean.ListBean> datalist = new ArrayList<>();
    private Long mGroupProductId;
    private GroupDetailModel mGroupDetailModel;

    /**
     * Handed as-is to each new TimerAdapter and replaced by every successful order-page response;
     * it may be null.
     */
    private List<GroupOrderPageBean.ObjectBean.ListBean> mGrouplist;
    /**
     * The cash and score lists are reused for each order and cleared after it is sent, so each
     * request carries at most one entry in one of them.
     */
    private List<GroupCalculateBean.CashListBean> cashlistbean = new ArrayList<>();
    private List<GroupCalculateBean.ScoreListBean> scorelistbean = new ArrayList<>();
    private List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> mGroupProductEntityList;
    private List<GroupGoodsDetailBean.ObjectBean.ProductAttrListBean> mProductAttrList;

    private CommonAdapter mGroupAdapter;
    private RestTime mRestTime;
    private Dialog spectifitiondialog;
    private ImageView ivSpectifition;
    private TextView tvSpecificationPrice;
    private TextView tvSpecificationStock;
    /**
     * Product-level price, stock and cover picture from the goods detail. They fill the dialog
     * header before a full spec is chosen.
     */
    private String mPrice;
    private int mStock;
    private String mOuterPic;
    private ImageView ivCheckScore;
    private ImageView ivCheckCash;
    private List<Integer> mPositionList;
    private List<String> mSelectList;
    private TextView tvSpecificationChecked;
    /**
     * Values of the entity that matched the last full selection. Only mEntityId is reset after an
     * order is placed.
     */
    private String mSpectionname;
    private String mSpectionpic;
    private String mSpectionprice;
    private int mSpectionStock;
    private Long mEntityId;
    /**
     * Set by the row whose join button was tapped, and sent with the order.
     */
    private Long mGroupOrderId;
    private TextView mTvRestTime;
    private TimerAdapter mTimerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("全部团购");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // getLongExtra returns 0 when the extra is absent, so the requests then carry "0".
        mGroupProductId = intent.getLongExtra("groupProductId", 0);
        mGroupId = intent.getLongExtra("groupId", 0);
        // Created once. The requests themselves run in onResume.
        mGroupDetailModel = new GroupDetailModel(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after the login screen closes, so
        // the list, its timers and the spec data are all reloaded.
        mGroupDetailModel.getGroupOrderPage();
        mGroupDetailModel.getGroupGoodsInfo();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_all_groups;
    }

    @Override
    public void onError(Throwable e) {
        // Only a toast is shown; previously loaded data and running timers are kept.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    private void setTimer() {
        mRvAllGroups.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter measures time from its own creation, so the old adapter's timers are
        // stopped before a new one takes over the RecyclerView.
        if (mTimerAdapter != null) {
            mTimerAdapter.cancelAllTimers();
        }
        mTimerAdapter = new TimerAdapter(this, mGrouplist);
        mRvAllGroups.setAdapter(mTimerAdapter);
    }

    public class TimerAdapter extends RecyclerView.Adapter<TimerAdapter.ViewHolder> {

        /**
         * Keyed by the hash of each holder's countdown TextView, so every holder has one slot and
         * rebinding it replaces the earlier timer.
         */
        private SparseArray<CountDownTimer> countDownMap;
        private final List<GroupOrderPageBean.ObjectBean.ListBean> list;
        private Context context;
        /**
         * Timestamps are treated as milliseconds left at this moment. For example, a timestamp of
         * 60000 bound 15000 ms after construction starts a 45000 ms countdown.
         */
        private final long startTime = SystemClock.elapsedRealtime();

        public TimerAdapter(Context context, List<GroupOrderPageBean.ObjectBean.ListBean> list) {
            this.context = context;
            this.list = list;
            this.countDownMap = new SparseArray<>();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            CircleImageView iv1;
            CircleImageView iv2;
            CircleImageView iv3;
            TextView tv_groupping_name;
            TextView tv_restpersonnum;
            /**
             * The timer currently writing this holder's countdown text, kept so it can be
             * cancelled on rebind.
             */
            public CountDownTimer countDownTimer;
            TextView tv_resttime;
            TextView tv_to_group;

            public ViewHolder(View itemView) {
                super(itemView);
                iv1 = itemView.findViewById(R.id.iv_group1);
                iv2 = itemView.findViewById(R.id.iv_group2);
                iv3 = itemView.findViewById(R.id.iv_group3);
                tv_groupping_name = itemView.findViewById(R.id.tv_groupping_name);
                tv_restpersonnum = itemView.findViewById(R.id.tv_restpersonnum);
                tv_resttime = itemView.findViewById(R.id.tv_resttime);
                tv_to_group = itemView.findViewById(R.id.tv_to_group);
            }


        }


        @NonNull
        @Override
        public TimerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupping, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Called from onDestroy, and before setTimer replaces this adapter, so no old timer's
         * onFinish calls the model again.
         */
        public void cancelAllTimers() {
            if (countDownMap == null) {
                return;
            }
            int size = countDownMap.size();
            for (int i = 0; i < size; i++) {
                CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
                if (timer != null) {
                    timer.cancel();
                }
            }
        }


        /**
         * A recycled holder may still run the timer of its previous row. Cancelling it stops two
         * timers writing the same TextView. The timestamp is unboxed, so it must be non-null. The
         * time left is the timestamp less the time since this adapter was created. At zero or
         * below no timer starts and the old text stays.
         */
        @Override
        public void onBindViewHolder(@NonNull TimerAdapter.ViewHolder holder, int position) {
            Long timestamp = list.get(position).getTimestamp();
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            long remaining = timestamp - (SystemClock.elapsedRealtime() - startTime);
            if (remaining > 0) {
                holder.countDownTimer = new CountDownTimer(remaining, 1000) {
                    @Override
                    public void onTick(long l) {
                        long day = l % (24 * 3600 * 1000) / (3600 * 1000);
                        long hour = l % (3600 * 1000) / (60 * 1000);
                        long minute = l % (60 * 1000) / 1000;
                        holder.tv_resttime.setText("剩余" + day + ": " + hour + ": " + minute);
                    }

                    @Override
                    public void onFinish() {
                        // The new order-page response passes through setTimer, which replaces this
                        // adapter and cancels every timer it started.
                        notifyDataSetChanged();
                        mGroupDetailModel.getGroupOrderPage();
                    }

                }.start();
                // A recycled holder has the same TextView, so its new timer overwrites the old
                // entry and cancelAllTimers reaches the latest timer of each holder.
                countDownMap.put(holder.tv_resttime.hashCode(), holder.countDownTimer);
            }

            List<GroupOrderPageBean.ObjectBean.ListBean.UserInfoListBean> userInfoList = list.get(position).getUserInfoList();

            // The member with userType 0 names the row, with "等" appended when the group has more
            // than one member. If no member has type 0, the text from the previous binding stays.
            for (int i = 0; i < list.get(position).getUserInfoList().size(); i++) {
                if (userInfoList.get(i).getUserType() == 0) {
                    String userName = userInfoList.get(i).getUserName();
                    if (userInfoList.size() > 1) {
                        holder.tv_groupping_name.setText(userName + "等");
                    } else {
                        holder.tv_groupping_name.setText(userName);
                    }
                }
            }
            // Shows up to three avatars and hides the unused slots. With an empty member list none
            // of the branches runs, so the avatar views keep their previous state.
            if (userInfoList.size() >= 3) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.VISIBLE);
                Glide.with(context).load(userInfoList.get(0).getUserPortrait()).into(holder.iv1);
                Glide.with(context).load(userInfoList.get(1).getUserPortrait()).into(holder.iv2);
                Glide.with(context).load(userInfoList.get(2).getUserPortrait()).into(holder.iv3);
            } else if (userInfoList.size() == 2) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.VISIBLE);
                holder.iv3.setVisibility(View.GONE);
                Glide.with(context).load(userInfoList.get(0).getUserPortrait()).into(holder.iv1);
                Glide.with(context).load(userInfoList.get(1).getUserPortrait()).into(holder.iv2);
            } else if (userInfoList.size() == 1) {
                holder.iv1.setVisibility(View.VISIBLE);
                holder.iv2.setVisibility(View.GONE);
                holder.iv3.setVisibility(View.GONE);
                Glide.with(context).load(userInfoList.get(0).getUserPortrait()).into(holder.iv1);
            }
            holder.tv_restpersonnum.setText(list.get(position).getRestPersonNum() + "人");


            // The click reads the position captured at bind time to pick the group order to join.
            holder.tv_to_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGroupOrderId = list.get(position).getGroupOrderId();
                    showSpectifition();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so setTimer can run before any data has arrived.
            if (list == null || list.isEmpty()) {
                return 0;
            }
            return list.size();
        }
    }


    /**
     * Needs mProductAttrList and mGroupProductEntityList from the goods-detail response, since
     * both are iterated here; until both have arrived no dialog opens. The tags "0"/"1" record
     * which payment icon is selected, and both start unselected.
     */
    private void showSpectifition() {
        if (mProductAttrList == null || mGroupProductEntityList == null) {
            return;
        }
        spectifitiondialog = CustomDialogUtil.AlbumDialog(AllGroupsActivity.this, R.layout.item_group_spectifition);
        spectifitiondialog.show();
        spectifitiondialog.setCanceledOnTouchOutside(true);
        ivCheckScore = spectifitiondialog.findViewById(R.id.iv_pay_score);
        ivCheckCash = spectifitiondialog.findViewById(R.id.iv_pay_cash);
        ivCheckScore.setTag("0");
        ivCheckCash.setTag("0");
        ivCheckScore.setOnClickListener(this);
        ivCheckCash.setOnClickListener(this);

        ivSpectifition = spectifitiondialog.findViewById(R.id.iv_spectifition_group);
        tvSpecificationPrice = spectifitiondialog.findViewById(R.id.tv_specifications_price_group);
        tvSpecificationStock = spectifitiondialog.findViewById(R.id.tv_stock_spectifition_group);
        tvSpecificationChecked = spectifitiondialog.findViewById(R.id.tv_checked_spectifition_group);
        TextView tv_buycart = spectifitiondialog.findViewById(R.id.tv_group_buy);
        TextView tv_nostock_dialog = spectifitiondialog.findViewById(R.id.tv_group_no_stock_dialog);
        tv_buycart.setText("确定");
        // With zero stock the no-stock label shows and the button takes a paler colour, but its
        // click handler is still attached.
        if (mStock == 0) {
            tv_nostock_dialog.setVisibility(View.VISIBLE);
            tv_buycart.setBackgroundColor(Color.parseColor("#F28499"));
        } else {
            tv_nostock_dialog.setVisibility(View.GONE);
            tv_buycart.setBackgroundColor(Color.parseColor("#FF0030"));
        }
        tvSpecificationPrice.setText(mPrice);
        tvSpecificationStock.setText("库存：" + mStock);
        Glide.with(this).load(mOuterPic).into(ivSpectifition);
        RecyclerView rvOuter = spectifitiondialog.findViewById(R.id.rv_group_outer);
        rvOuter.setLayoutManager(new LinearLayoutManager(this));
        mPositionList = new ArrayList<>();
        for (int i = 0; i < mProductAttrList.size(); i++) {
            mPositionList.add(0);
        }

        // Both sets are handed to the adapter and later refilled in place, not reassigned, so the
        // adapter keeps seeing the current selection and the current set of values it may offer.
        Set<String> checkSets = new HashSet<>();
        // With no selection the choosable values are every value of an entity whose status is 1
        // and whose stock is above 0.
        Set<String> spectionSets = getList3(null);
        SpectifitionAdapter adapter = new SpectifitionAdapter(this, mProductAttrList, mGroupProductEntityList, checkSets, spectionSets);
        rvOuter.setAdapter(adapter);
        adapter.setOutOnItemListener((parentPosition, position, checkedId) -> {
            if (rvOuter.getAdapter() != null) {
                //获取实际上是后台时候选择的属性key和value
                if (checkedId.size() == mProductAttrList.size()) {
                    for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean entity : mGroupProductEntityList) {
                        Set<String> goodsAttr = new HashSet<>();
                        // An entity's attr is its values joined by "_". It matches when every
                        // value is checked; for example attr "red_L" with {red, L} checked leaves
                        // an empty set.
                        Collections.addAll(goodsAttr, entity.getAttr().split("_"));
                        goodsAttr.removeAll(checkedId);
                        if (goodsAttr.size() == 0) {
                            mSpectionprice = entity.getPrice();
                            mSpectionStock = entity.getStock();
                            mSpectionpic = entity.getPic();
                            mEntityId = entity.getId();
                            StringBuffer stringbuffer = new StringBuffer();
                            // The second element of each attrList entry is used as the display
                            // name, joined with trailing spaces for the "已选" label.
                            for (List<String> list : entity.getAttrList()) {
                                stringbuffer.append(list.get(1));
                                stringbuffer.append(" ");
                            }
                            mSpectionname = stringbuffer.toString();
                        }
                    }
                    // The header switches to the entity's picture, price and stock only once a
                    // match has been recorded.
                    if (mSpectionprice != null && mSpectionname != null) {
                        Glide.with(this).load(mSpectionpic).into(ivSpectifition);
                        tvSpecificationPrice.setText("￥".concat(mSpectionprice));
                        tvSpecificationStock.setText("库存" + String.valueOf(mSpectionStock));
                        tvSpecificationChecked.setText("已选：".concat(mSpectionname));
                    }
                }
                checkSets.clear();
                checkSets.addAll(checkedId);
                spectionSets.clear();
                spectionSets.addAll(getList3(checkedId));
                // Every attribute row is redrawn so each can enable or disable its values against
                // the new spectionSets.
                rvOuter.getAdapter().notifyItemRangeChanged(0, mProductAttrList.size());
            }
        });
        tv_buycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: a payment icon must be selected, then a stored
                // token, then a chosen spec entity.
                if (ivCheckScore.getTag().equals("0") && ivCheckCash.getTag().equals("0")) {
                    ShowToast.getInstance(AllGroupsActivity.this, "请选择支付方式！", 0);
                    return;
                }
                String token = getToken();
                if (!TextUtils.isEmpty(token)) {
                    // A null or 0 entity id means no full spec has been matched since the last
                    // order reset it.
                    if (mEntityId == null || mEntityId == 0) {
                        Toast.makeText(AllGroupsActivity.this, "请选择规格！", Toast.LENGTH_SHORT).show();
                    } else {
                        getGroupOrderData();
                    }
                } else {
                    // Without a token, login opens with request code 3002; onResume reloads the
                    // data when this screen returns.
                    startActivityForResult(new Intent(AllGroupsActivity.this, PreLoginActivity.class), 3002);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }
        });
    }

    /**
     * Returns the values the spec dialog may offer, given the checked values; it needs
     * mGroupProductEntityList to be non-null. Entities with status 1 and stock above 0 count as
     * available. Example: red_L (stock 5), red_M (stock 0), blue_M (stock 3) with {red} checked
     * gives canCheckList {red,L,blue,M}, canCheckList1 {L}, unCheckList {M}, so the result is
     * {red,L,blue} and M is disabled.
     */
    private Set<String> getList3(Set<String> checkedId) {
        Set<String> canCheckList = new HashSet<>();
        Set<String> canCheckList1 = new HashSet<>();
        Set<String> canCheckList2 = new HashSet<>();
        Set<String> unCheckList = new HashSet<>();
        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean spection : mGroupProductEntityList) {
            Set<String> spectionSet = new HashSet<>();
            Collections.addAll(spectionSet, spection.getAttr().split("_"));
            // Starts from every value that appears in at least one available entity.
            if (spection.getStatus() == 1 && spection.getStock() > 0) {
                canCheckList.addAll(spectionSet);
            }
            if (checkedId != null && checkedId.size() > 0) {
                // For each checked value in this entity, its other values become choosable if the
                // entity is available, or blocked otherwise.
                for (String s : checkedId) {
                    if (spectionSet.contains(s)) {
                        Set<String> givenSets = new HashSet<>(spectionSet);
                        givenSets.remove(s);
                        if (spection.getStatus() == 1 && spection.getStock() > 0) {
                            canCheckList1.addAll(givenSets);
                        } else {
                            unCheckList.addAll(givenSets);
                        }
                    }
                }
                // Applies only to entities with three or more values when two or more are checked,
                // and only when the entity is unavailable.
                if (spectionSet.size() > 2 && checkedId.size() > 1) {
                    if (spection.getStatus() == 0 || spection.getStock() == 0) {
                        // If the checked values cover all but one of this entity's values, that
                        // last value would complete an unavailable combination, so it is excluded.
                        if (spectionSet.size() - checkedId.size() == 1 && spectionSet.containsAll(checkedId)) {
                            Set<String> tempSets = new HashSet<>(spectionSet);
                            tempSets.removeAll(checkedId);
                            canCheckList2.addAll(tempSets);
                        }
                        // When the entity has as many values as are checked, each way of swapping
                        // out one checked value that still lands on this entity has its swapped-in
                        // value excluded.
                        if (spectionSet.size() == checkedId.size()) {
                            for (String part : checkedId) {
                                Set<String> tempSet = new HashSet<>(checkedId);
                                tempSet.remove(part);
                                if (spectionSet.containsAll(tempSet)) {
                                    Set<String> tempSets = new HashSet<>(spectionSet);
                                    tempSets.removeAll(tempSet);
                                    canCheckList2.addAll(tempSets);
                                }
                            }

                        }
                    }
                }
            }
        }
        // A value stays blocked only if no available entity pairs it with a checked value, and the
        // exclusions from canCheckList2 always win.
        unCheckList.removeAll(canCheckList1);
        canCheckList.removeAll(unCheckList);
        canCheckList.removeAll(canCheckList2);
        return canCheckList;
    }

    private Set<String> getSelectList(List<GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> mGroupProductEntityList, String value) {
        Set<String> selectList = new HashSet<>();
        Set<String> unSelectList = new HashSet<>();

        for (GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean entity : mGroupProductEntityList) {
            Set<String> values = new HashSet<>();
            Collections.addAll(values, entity.getAttr().split("_"));
            if (values.contains(value)) {
                values.remove(value);
                if (entity.getStatus() == 1 && entity.getStock() > 0) {
                    selectList.addAll(values);
                } else {
                    unSelectList.addAll(values);
                }
            }
            unSelectList.removeAll(selectList);
        }
        return unSelectList;
    }

    @Override
    public void onClick(View v) {
        // The two payment icons are mutually exclusive. Tag "1" marks the selected one, and
        // getGroupOrderData reads the tags to pick cash or score.
        switch (v.getId()) {
            case R.id.iv_pay_cash:
                ivCheckCash.setTag("1");
                ivCheckScore.setTag("0");
                ivCheckCash.setImageResource(R.drawable.icon_recharge_select);
                ivCheckScore.setImageResource(R.drawable.icon_unselect);
                break;
            case R.id.iv_pay_score:
                ivCheckScore.setTag("1");
                ivCheckCash.setTag("0");
                ivCheckScore.setImageResource(R.drawable.icon_recharge_select);
                ivCheckCash.setImageResource(R.drawable.icon_unselect);
                break;
            case R.id.tv_to_group:
                showSpectifition();
                break;
        }
    }

    private void getGroupOrderData() {
        // Puts one unit of the chosen entity into the score list or the cash list, depending on
        // the selected icon.
        GroupCalculateBean grouporderbean = new GroupCalculateBean();
        GroupCalculateBean.CashListBean cashbean = new GroupCalculateBean.CashListBean();
        GroupCalculateBean.ScoreListBean scorebean = new GroupCalculateBean.ScoreListBean();
        if (ivCheckScore.getTag().equals("1")) {
            scorebean.setGroupProductEntityId(mEntityId);
            scorebean.setCount(1);
            scorelistbean.add(scorebean);
        } else if (ivCheckCash.getTag().equals("1")) {
            cashbean.setGroupProductEntityId(mEntityId);
            cashbean.setCount(1);
            cashlistbean.add(cashbean);
        }
        grouporderbean.setCashList(cashlistbean);
        grouporderbean.setScoreList(scorelistbean);
        grouporderbean.setGroupOrderId(mGroupOrderId);
        Gson gson = new Gson();
        // The next screen receives the order as a JSON string, so clearing the lists below does
        // not change what it got.
        String str = gson.toJson(grouporderbean);
        Intent intent = new Intent(AllGroupsActivity.this, GroupCalculateActivity.class);
        intent.putExtra("groupOrderId", mGroupOrderId);
        intent.putExtra("calculatebean", str);
        startActivity(intent);
        if (cashlistbean != null) {
            cashlistbean.clear();
        }
        if (scorelistbean != null) {
            scorelistbean.clear();
        }
        spectifitiondialog.cancel();
        // Clearing the entity id makes the next confirm require a new spec match.
        mEntityId = null;
    }

    private class RestTime extends CountDownTimer {

        private RestTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long day = millisUntilFinished % (24 * 3600 * 1000) / (3600 * 1000);
            long hour = millisUntilFinished % (3600 * 1000) / (60 * 1000);
            long minute = millisUntilFinished % (60 * 1000) / 1000;
            mTvRestTime.setText("剩余" + day + ": " + hour + ": " + minute);

        }

        @Override
        public void onFinish() {
            mGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getToken() {
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // Returns an empty string when nothing is stored, which the confirm button treats as
        // logged out.
        String token = sharedPreferences.getString(Constant.SP_TOKEN, "");
        return token;
    }


    /**
     * The model receives mGroupProductId through getGroupId and getGoodsId, and mGroupId through
     * groupProductId.
     */
    @Override
    public String getGroupId() {
        return String.valueOf(mGroupProductId);
    }

    @Override
    public String groupProductId() {
        return String.valueOf(mGroupId);
    }

    @Override
    public String getGoodsId() {
        return String.valueOf(mGroupProductId);
    }

    @Override
    public String pageSize() {
        // Page 1 with Integer.MAX_VALUE as page size asks for the whole order list in one
        // response; no further pages are requested.
        return String.valueOf(Integer.MAX_VALUE);
    }

    @Override
    public String pageNum() {
        return "1";
    }

    @Override
    public void onSuccess(GroupGoodsDetailBean bean) {
        if (bean != null) {
            int result = bean.getResult();
            // Only result 0 is used; any other result leaves the previous spec data in place.
            if (result == 0) {
                GroupGoodsDetailBean.ObjectBean object = bean.getObject();
                GroupGoodsDetailBean.ObjectBean.GroupProductBean groupProduct = object.getGroupProduct();
                mGroupProductEntityList = object.getGroupProductEntityList();
                mProductAttrList = object.getProductAttrList();
                mPrice = groupProduct.getPrice();
                mStock = groupProduct.getStock();
                // outerPic may hold several comma-separated URLs, and only the first is shown; for
                // example "a.jpg,b.jpg" gives "a.jpg".
                if (groupProduct.getOuterPic().contains(",")) {
                    String[] photosurls = groupProduct.getOuterPic().split(",");
                    mOuterPic = photosurls[0];
                } else {
                    mOuterPic = groupProduct.getOuterPic();
                }

            }
        }
    }

    @Override
    public void onSuccess(GroupOrderPageBean bean) {
        if (bean != null) {
            int result = bean.getResult();
            if (result == 0) {
                GroupOrderPageBean.ObjectBean object = bean.getObject();
                mGrouplist = object.getList();
                // setTimer builds the adapter over mGrouplist itself, so it already shows the new
                // rows; datalist only receives a copy.
                setTimer();
                if (datalist != null) {
                    datalist.clear();
                    if (mGrouplist != null) {
                        datalist.addAll(mGrouplist);
                        mTimerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every row timer so none of their onFinish callbacks reloads data after the
        // activity is gone.
        if (mTimerAdapter != null) {
            mTimerAdapter.cancelAllTimers();
        }
    }
}
