/*
 * Two-pane category browser with top-level categories in a list on the left and a three-column
 * grid of their subcategories on the right. onCreate shows a loading dialog and asks the model for
 * the top categories. onSuccess(NewCategoryBean) fills the left list, selects the first entry and
 * asks for its subcategories, which arrive in onSuccess(SecondSortBean). mPosition and mSecondPid
 * track the selected category and are changed before each subcategory request by a tap on the left
 * list, a pull-down (previous category) or a pull-up (next category). Tapping a subcategory opens
 * SortActivity with the parent id and the tapped grid position.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.goods.classification.ClassifictionModel;
import com.dorneto.wisdomdrinking.ui.goods.classification.IClassifitionView;
import com.dorneto.wisdomdrinking.ui.goods.classification.LeftAdapter;
import com.dorneto.wisdomdrinking.ui.goods.classification.SecondSortBean;
import com.dorneto.wisdomdrinking.ui.mydata.SearchActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductClassificationActivity extends AppCompatActivity implements View.OnClickListener, IClassifitionView {
    private ClassifictionModel mClassifictionModel;
    private List<NewCategoryBean.ObjectBean> leftlist = new ArrayList<>();
    private List<SecondSortBean.ObjectBean> rightList = new ArrayList<>();
    @BindView(R.id.et_search_good)
    TextView mEtSearch;
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.rv_classification_left)
    ListView mRvClassificationLeft;
    @BindView(R.id.rv_classification_right)
    RecyclerView mRvClassificationRight;
    @BindView(R.id.tv_classifiction_title)
    TextView mTvClassifictionTitle;
    @BindView(R.id.classifiction_refresh)
    SmartRefreshLayout mRefreshLayout;
    private Dialog mLoadingDialog;
    private CommonAdapter mRightAdapter;
    private LeftAdapter mLeftAdapter;
    /**
     * Index of the selected left entry; the pull handlers keep it between 0 and leftlist.size() -
     * 1.
     */
    private int mPosition;
    /**
     * Id of the selected top category; it is set before every getSecondSort call and is the value
     * both getPid and getSecondPid report.
     */
    private int mSecondPid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before ButterKnife.bind so the bound ids can be found.
        setContentView(R.layout.activity_product_classification);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite));
        getWindow().setStatusBarColor(getResources().getColor(R.color.classsificationblue));
        ButterKnife.bind(this);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources()
                .getString(R.string.for_loading));
        // The dialog is closed when the category response has result 0 or a request fails.
        mLoadingDialog.show();
        mClassifictionModel = new ClassifictionModel(this, this);
        mClassifictionModel.getClassifition();
        mIbBack.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        setLeft();
        // Starts on index 0, the same entry onSuccess(NewCategoryBean) selects when the categories
        // arrive.
        mPosition = 0;
        initRightData();
    }

    private void setLeft() {
        mLeftAdapter = new LeftAdapter(this, leftlist);
        mRvClassificationLeft.setAdapter(mLeftAdapter);
        mRvClassificationLeft.setOnItemClickListener((parent, view, position, id) -> {
            // A tap moves both mPosition and mSecondPid, so later pull gestures step from the
            // tapped category.
            mSecondPid = leftlist.get(position).getId();
            mPosition = position;
            mClassifictionModel.getSecondSort();
            mLeftAdapter.setSelectItem(position);
            mTvClassifictionTitle.setText(leftlist.get(position).getName());
            // Invalidating makes the list redraw with the new selection.
            mLeftAdapter.notifyDataSetInvalidated();
        });
    }

    private void initRightData() {
        mRightAdapter = new CommonAdapter<SecondSortBean.ObjectBean>(this, R.layout.item_classifition_right, rightList) {
            @Override
            protected void convert(ViewHolder holder, SecondSortBean.ObjectBean bean, int position) {
                ImageView icon = (ImageView) holder.getView(R.id.iv_classifiction_pic);
                TextView name = (TextView) holder.getView(R.id.tv_classicition_right);
                String picurl = bean.getIcon();
                // Glide is asked to load only when an icon URL is present.
                if (!TextUtils.isEmpty(picurl))
                    Glide.with(ProductClassificationActivity.this).load(picurl).into(icon);
                name.setText(bean.getName());
            }
        };
        // Subcategories are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvClassificationRight.setLayoutManager(manager);
        mRvClassificationRight.setAdapter(mRightAdapter);
        // Pulling down moves to the previous category, pulling up to the next one
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // At index 0 a pull-down only stops the animation; at index 2 it selects index 1 and
            // requests that category's subcategories.
            if (mPosition == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                // The refresh animation is ended in onSuccess(SecondSortBean) or onError once
                // the subcategory request ends.
                mPosition--;
                mLeftAdapter.setSelectItem(mPosition);
                mTvClassifictionTitle.setText(leftlist.get(mPosition).getName());
                mSecondPid = leftlist.get(mPosition).getId();
                mClassifictionModel.getSecondSort();
            }
        });
        mRefreshLayout.setOnLoadmoreListener((refreshLayout) -> {
            // With 5 categories and mPosition at 4, 4 + 1 == 5, so the pull-up only stops; at 3 it
            // moves to 4 and requests that category.
            if (mPosition + 1 == leftlist.size()) {
                mRefreshLayout.finishLoadmore();
            } else {
                mPosition++;
                mLeftAdapter.setSelectItem(mPosition);
                mTvClassifictionTitle.setText(leftlist.get(mPosition).getName());
                mSecondPid = leftlist.get(mPosition).getId();
                mClassifictionModel.getSecondSort();
            }
        });
        mRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ProductClassificationActivity.this, SortActivity.class);
                // The parent category id is sent along with the tapped subcategory's index in
                // rightList.
                intent.putExtra("secondPid", mSecondPid);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.et_search_good:
                startActivity(new Intent(ProductClassificationActivity.this, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable t) {
        // Ends the dialog and both animations, because either request may be the one that failed.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }

    @Override
    public String getToken() {
        // No token is supplied for these requests.
        return null;
    }

    @Override
    public String getPid() {
        return String.valueOf(mSecondPid);
    }

    @Override
    public String getSecondPid() {
        return String.valueOf(mSecondPid);
    }

    @Override
    public void onSuccess(NewCategoryBean newCategoryBean) {
        // A non-zero result shows the server message and leaves the left list unchanged.
        if (newCategoryBean.getResult() == 0) {
            CustomDialogUtil.closeDialog(mLoadingDialog);
            List<NewCategoryBean.ObjectBean> objectList = newCategoryBean.getObject();
            if (leftlist != null) {
                leftlist.clear();
                leftlist.addAll(objectList);
                // Selects the first category and requests its subcategories straight away.
                mSecondPid = leftlist.get(0).getId();
                mLeftAdapter.notifyDataSetChanged();
                mTvClassifictionTitle.setText(leftlist.get(0).getName());
                mClassifictionModel.getSecondSort();
            }
        } else {
            Toast.makeText(this, newCategoryBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(SecondSortBean secondSortBean) {
        if (secondSortBean == null) return;
        int result = secondSortBean.getResult();
        if (result == 0) {
            List<SecondSortBean.ObjectBean> object = secondSortBean.getObject();
            if (rightList != null) {
                // Both animations are ended because the request may have been started by a
                // pull-down or by a pull-up.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                rightList.clear();
                rightList.addAll(object);
                mRightAdapter.notifyDataSetChanged();
                // The left list is redrawn here as well, because the pull handlers change the
                // selection with setSelectItem without redrawing the list themselves.
                mLeftAdapter.notifyDataSetChanged();
            }
        } else {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            Toast.makeText(this, secondSortBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String isShow() {
        return "1";
    }
}
