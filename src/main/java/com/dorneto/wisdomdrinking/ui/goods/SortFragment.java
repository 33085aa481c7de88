/*
 * Shows one category's goods in a two-column grid that loads page by page. getiniturl stores the
 * category id in the arguments. onCreateView reads that id and shows a loading dialog, and
 * onViewCreated sends the first request, builds the adapter over mGoodlist and wires
 * pull-to-refresh and load-more. The request values come from getCategoryId, getPageNum and
 * getPageSize, which read fields that the listeners change. Replies land in onSortGoodsSuccess,
 * which appends the page, or in onError, which steps pageNum back.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.model.SortGoodsCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.ISortGoodsView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends Fragment implements ISortGoodsView {

    private View view;
    private RecyclerView mRvSort;
    /**
     * Holds every page loaded so far. The adapter renders it, item clicks index into it, and
     * refresh clears it.
     */
    private List<GoodsBean.ObjectBean.ListBean> mGoodlist;
    private CommonAdapter mAdapter;
    private int mWidth;
    /**
     * The 1-based page to request next. It is raised before a load-more request and lowered again
     * when that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String mGc_id;
    private Dialog mLoadingDialog;
    private SortGoodsCompl mSortGoodsCompl;
    /**
     * Taken from the last successful reply. While it is true, load-more stops without sending a
     * request.
     */
    private boolean mIsLastPage;
    private SmartRefreshLayout mRefreshLayout;
    private ClassicsFooter mFooter;
    private String mUsertoken;
    private int mTotal;
    /**
     * Set in onAttach by casting the host, so the host must be an Activity or the cast throws.
     */
    private Activity context;

    public SortFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    /**
     * Stores name under "gc_id". onCreateView reads it back into mGc_id, and getCategoryId returns
     * it.
     */
    public static SortFragment getiniturl(String name) {
        SortFragment fragment = new SortFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gc_id", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // any container.
        view = View.inflate(getActivity(), R.layout.item_sort_vp, null);

        mLoadingDialog = CustomDialogUtil.createLoadingDialog(context, getResources().getString(R.string.for_loading));
        // The dialog opens each time the view is created. It is cancelled when a non-null reply
        // arrives or the request fails.
        mLoadingDialog.show();
        //宽度
        mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Holds an empty string when no token is saved.
        mUsertoken = getActivity().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
        mRvSort = (RecyclerView) view.findViewById(R.id.rv_sorted);
        mRefreshLayout = view.findViewById(R.id.smartrefreshlayout_sortgoods);
        mFooter = view.findViewById(R.id.footer_sortgoods);
        mGc_id = getArguments().getString("gc_id");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request goes out before mGoodlist and mAdapter are built. onSortGoodsSuccess appends
        // items only while mGoodlist is non-null.
        mSortGoodsCompl = new SortGoodsCompl(getActivity(), this);
        pageNum = 1;
        mSortGoodsCompl.getSortGoods();

        mGoodlist = new ArrayList<>();

        mAdapter = new CommonAdapter<GoodsBean.ObjectBean.ListBean>(getActivity(), R.layout.item_bottom_goods, mGoodlist) {
            @Override
            protected void convert(ViewHolder holder, GoodsBean.ObjectBean.ListBean item, int position) {
                GoodsBean.ObjectBean.ListBean object = item;

                ImageView imgeRes = (ImageView) holder.getView(R.id.iv_out_pic);
                holder.setText(R.id.tv_name_goods, object.getName());
                // Concatenating with "" turns the price into text for setText.
                holder.setText(R.id.tv_price_goods, object.getPrice() + "");

                // The default icon shows while the image loads and when loading fails. RESOURCE
                // caches the decoded, transformed image on disk.
                Glide.with(mContext)
                        .load(object.getOuterPic())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        )
                        .into(imgeRes);
            }
        };
        mRvSort.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mRvSort.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                if (mGoodlist != null) {
                    // position indexes mGoodlist directly, so mGoodlist must be the list the
                    // adapter shows, in the same order.
                    intent.putExtra("productId", mGoodlist.get(position).getId());
                }
                SortFragment.this.startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //刷新
        mRefreshLayout.setEnableRefresh(true); //开启刷新功能
        // A zero finish time hides the footer as soon as a load ends.
        mFooter.setFinishDuration(0); //设置加载完成停留的时间
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> { //加载监听
            // Example: after page 3 arrives with isIsLastPage true, the next pull shows the
            // no-more-data state and pageNum stays at 3.
            if (mIsLastPage) { //判断数据是否传完了
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                pageNum++; //加载下一页
                mSortGoodsCompl.getSortGoods();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header closes at once instead of waiting for the reply. The cleared list
                // shows empty until page 1 arrives, and mIsLastPage keeps its old value until
                // then.
                mRefreshLayout.finishRefresh();
                mGoodlist.clear();
                pageNum = 1;
                mSortGoodsCompl.getSortGoods();
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public String getCategoryId() {
        // String.valueOf turns a missing id into the text "null".
        return String.valueOf(mGc_id);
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
    public void onError(Throwable e) {
        Toast.makeText(getActivity(), R.string.request_err, Toast.LENGTH_SHORT).show();
        mLoadingDialog.cancel();
        mRefreshLayout.finishLoadmore();
        // Steps back the page that a failed load-more asked for, so the next pull retries it.
        // Example: a request for page 2 fails, pageNum drops to 1, and the next load-more asks for
        // 2 again. Page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onSortGoodsSuccess(GoodsBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                mLoadingDialog.cancel();
                if (mGoodlist != null) {
                        mRefreshLayout.finishLoadmore();
                        // The last-page flag and the items come from the same reply. Items are
                        // appended, so a refresh must clear the list before asking for page 1.
                        mIsLastPage = bean.getObject().isIsLastPage();
                        mGoodlist.addAll(bean.getObject().getList());
                        mAdapter.notifyDataSetChanged();
                    mTotal = bean.getObject().getTotal();
                }
            } else {
                // A non-zero result shows the server's message and undoes the page step in the
                // same way as onError.
                Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                mLoadingDialog.cancel();
                mRefreshLayout.finishLoadmore();
                if (pageNum > 1) {
                    pageNum--;
                }
            }

        }
    }


}
