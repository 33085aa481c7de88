/*
 * Shows second-level categories as swipeable tabs, with a title bar that follows the selected
 * page. onCreate reads the start tab index and the "secondPid" extra from the Intent and asks
 * ClassifictionModel for the categories. The reply arrives in onSuccess(SecondSortBean), which
 * stores the list and calls setData to fill the ViewPager adapter and select the start tab. The
 * IGoodsView getters return fixed text, null, or the secondPid value as text. onClick handles the
 * back and search buttons.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.goods.adapter.ViewPagerFragAdapter;
import com.dorneto.wisdomdrinking.ui.goods.classification.ClassifictionModel;
import com.dorneto.wisdomdrinking.ui.goods.classification.IClassifitionView;
import com.dorneto.wisdomdrinking.ui.goods.classification.SecondSortBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.model.GoodsCompl;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.mydata.SearchActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class SortActivity extends BaseActivity implements IGoodsView, View.OnClickListener, IClassifitionView {
    @BindView(R.id.tabLayout_sort)
    TabLayout mTablayout;
    @BindView(R.id.viewPage_sort)
    ViewPager mViewPager;
    @BindView(R.id.tv_back_sort)
    TextView mLlBack;
    @BindView(R.id.tv_sort_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sort_search)
    ImageButton mIbSearch;

    /**
     * Index of the tab to select once the list arrives; setData may reset it to 0.
     */
    private int mPosition;
    private Fragment[] fragments;
    /**
     * Null until onSuccess stores a reply with result 0. setData dereferences it, so setData runs
     * only from that path.
     */
    private List<SecondSortBean.ObjectBean> mSortList;
    /**
     * Read from the "secondPid" extra and 0 when it is absent. getSecondPid and getPid both return
     * it as text, so a missing extra yields "0".
     */
    private int mSecondPid;
    private GoodsCompl mGoodsCompl;
    private String TAG = SortActivity.class.getSimpleName();

    @Override
    public int initLayout() {
        return R.layout.activity_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through SortActivity_ViewBinding, which looks up each id under the window's
        // decor view and throws if one is missing, so the layout must already be in place.
        ButterKnife.bind(this);

        mGoodsCompl = new GoodsCompl(this, this);
        // "position" picks the tab selected at start and defaults to 0. An index outside the list
        // that arrives later falls back to the first tab.
        mPosition = getIntent().getIntExtra("position",0);
        mSecondPid = getIntent().getIntExtra("secondPid", 0);

        // Starts the category request. setData runs only when onSuccess(SecondSortBean) later
        // receives a result of 0.
        ClassifictionModel model = new ClassifictionModel(this, this);
        model.getSecondSort();

        mLlBack.setOnClickListener(this);
        mIbSearch.setOnClickListener(this);

    }


    private void setData() {
        //绑定viewpage
        mTablayout.setupWithViewPager(mViewPager);
        ViewPagerFragAdapter adapter = new ViewPagerFragAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

        // Titles are added in list order, one per category, so page i stands for mSortList entry
        // i. The title text below and in onPageSelected relies on that order.
        for (int i = 0; i < mSortList.size(); i++) {
            adapter.addTitle(mSortList.get(i));
        }

        // getTabAt returns null for an index outside the tabs, and get below would throw. An empty
        // list leaves no tabs to select, and a position outside the list falls back to the first
        // tab.
        if (mSortList.isEmpty()) {
            return;
        }
        if (mPosition < 0 || mPosition >= mSortList.size()) {
            mPosition = 0;
        }
        mTablayout.getTabAt(mPosition).select();
        // A limit equal to the page count keeps every page's fragment alive while swiping, so
        // revisited pages are not rebuilt.
        mViewPager.setOffscreenPageLimit(mSortList.size());

        // Sets the start tab's name directly, because the page selected above was chosen before
        // the listener was added and so gets no onPageSelected call.
        mTvTitle.setText(mSortList.get(mPosition).getName());
        //viewPage页面改变，设置标题
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvTitle.setText(mSortList.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGoodslistSuccess(GoodsBean bean) {

    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getSecondPid() {
        return String.valueOf(mSecondPid);
    }

    @Override
    public String getPageNum() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // Back closes this screen. Search opens SearchActivity on top of it, leaving this screen
        // in the back stack.
        switch (v.getId()) {
            case R.id.tv_back_sort:
                finish();
                break;
            case R.id.tv_sort_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getOrderBy() {
        return null;
    }

    @Override
    public void onDeleteSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onShopCarSuccess(ShopCarBean object) {

    }

    @Override
    public void onGoodsSuccess(GoodsBean bean) {

    }

    @Override
    public void onRandomListSuccess(GoodsBean bean) {

    }

    @Override
    public void onOrderBySuccess(RandomBean bean) {

    }

    @Override
    public String isShow() {
        // Returns the fixed value "1"; the other getters return null or the secondPid value.
        return "1";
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
    public String getScore() {
        return null;
    }

    @Override
    public String getPid() {
        return String.valueOf(mSecondPid);
    }


    @Override
    public void onSortListSuccess(SortBean bean) {
        // Only a non-zero result reaches the user, as a generic error message. A result of 0 and a
        // null bean change nothing.
        if (bean != null) {
            if (bean.getResult() != 0) {
                Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCategorySuccess(NewCategoryBean bean) {

    }

    @Override
    public void onSuccess(SecondSortBean bean) {
        // A result of 0 replaces the list and rebuilds the tabs; any other result shows the
        // server's own message, and a null bean is ignored. Example: four categories with position
        // 2 selects tab 2 and shows entry 2's name as the title.
        if (bean != null) {
            if (bean.getResult() == 0) {
                mSortList = bean.getObject();
                setData();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onSuccess(NewCategoryBean bean) {

    }
}
