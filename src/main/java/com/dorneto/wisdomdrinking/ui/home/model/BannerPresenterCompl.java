/*
 * Fetches the home screen's content from the server and passes each result to an IBannerView. Each
 * request first reads the token, and for some requests extra parameters, from the view, then runs
 * asynchronously. getArtical goes through an RxJava stream, while the others enqueue a Retrofit
 * Call. Banner, channel and activity data all come from the getBannerList endpoint and differ only
 * in the area argument: the view's own area, "4" or "3". Each kind of success has its own view
 * callback, but a failure from any request goes to the single onError, and requests may finish in
 * any order.
 */
package com.dorneto.wisdomdrinking.ui.home.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.ui.home.entity.ArticleBean;
import com.dorneto.wisdomdrinking.ui.home.entity.BannerBean;
import com.dorneto.wisdomdrinking.ui.home.entity.HomeSortBean;
import com.dorneto.wisdomdrinking.ui.home.entity.NoticeBean;
import com.dorneto.wisdomdrinking.ui.home.presenter.IBannerPresenter;
import com.dorneto.wisdomdrinking.ui.home.presenter.IBannerView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 获取banner(轮播图、滚动文字、公告、渠道模块的图片、活动模块的图片)
 * </pre>
 */
public class BannerPresenterCompl implements IBannerPresenter {
    /**
     * The Activity is used only to obtain the RetrofitUtils instance for each request.
     */
    private final Activity context;
    private final IBannerView iBannerView;

    public BannerPresenterCompl(Activity context,
                                IBannerView iBannerView) {
        this.context = context;
        this.iBannerView = iBannerView;
    }

    @Override
    public void getBannerList() {
        // Token and area are read when the call is made, so the view must have them ready before
        // getBannerList runs.
        String token = iBannerView.getToken();
        String area = iBannerView.getArea();
        RetrofitUtils.getInstance(context)
                .getBannerList(token, area)
                .enqueue(new Callback<BannerBean>() {
                    @Override
                    public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                        // Retrofit also calls onResponse for non-2xx statuses, where body() is
                        // null, so the view's onSuccess can receive null.
                        iBannerView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<BannerBean> call, Throwable t) {
                        // onFailure covers network and conversion errors only. An error status
                        // code arrives through onResponse instead.
                        iBannerView.onError(t);
                    }
                });

    }

    @Override
    public void getArtical() {
        String token = iBannerView.getToken();
        String type = iBannerView.getType();
        // Type, page size and page number come from the view as strings and are passed on
        // unchanged. The view therefore decides which page is fetched.
        String pagesize = iBannerView.getPageSize();
        String pageno = iBannerView.getPageNo();
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread. This lets onNewsSuccess and onError touch views directly.
        RetrofitUtils.getInstance(context)
                .getArticlelist(token, type,pagesize,pageno)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArticleBean>() {
                    @Override
                    public void onSuccess(ArticleBean articleBean) {
                        iBannerView.onNewsSuccess(articleBean);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        iBannerView.onError(throwable);
                    }
                });

    }

    @Override
    public void getNoticeList() {
        String token = iBannerView.getToken();
        String noticeType = iBannerView.getNoticeType();
        RetrofitUtils.getInstance(context)
                .getNoticelist(token, noticeType)
                .enqueue(new Callback<NoticeBean>() {
                    @Override
                    public void onResponse(Call<NoticeBean> call, Response<NoticeBean> response) {
                        // As with the banner list, a null body is passed through when the status
                        // is not successful.
                        iBannerView.onNoticeSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<NoticeBean> call, Throwable t) {
                        iBannerView.onError(t);
                    }
                });
    }

    @Override
    public void getHomeSort() {
        String token = iBannerView.getToken();
        RetrofitUtils.getInstance(context)
                .getHomeSort(token)
                .enqueue(new Callback<HomeSortBean>() {
                    @Override
                    public void onResponse(Call<HomeSortBean> call, Response<HomeSortBean> response) {
                        iBannerView.onHomeSortSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<HomeSortBean> call, Throwable t) {
                        // The home sort request needs only the token, and its failure reaches the
                        // same onError as every other request.
                        iBannerView.onError(t);
                    }
                });
    }

    @Override
    public void getChannel() {
        String token = iBannerView.getToken();
        // Uses the same endpoint as getBannerList, but the area is fixed to "4" instead of the
        // view's area, and the result goes to onChannelSuccess.
        RetrofitUtils.getInstance(context)
                .getBannerList(token, "4")
                .enqueue(new Callback<BannerBean>() {
                    @Override
                    public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                        iBannerView.onChannelSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<BannerBean> call, Throwable t) {
                        iBannerView.onError(t);
                    }
                });
    }

    @Override
    public void getActivitys() {
        String token = iBannerView.getToken();
        // Same as getChannel except that the area is fixed to "3" and the result is routed to
        // onActivitysSuccess.
        RetrofitUtils.getInstance(context)
                .getBannerList(token, "3")
                .enqueue(new Callback<BannerBean>() {
                    @Override
                    public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                        iBannerView.onActivitysSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<BannerBean> call, Throwable t) {
                        // The view cannot tell this failure from a failure of any other request
                        // here, since they all share onError.
                        iBannerView.onError(t);
                    }
                });
    }
}
