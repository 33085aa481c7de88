/*
 * Fetches first-level and second-level category data for a view. Each request reads its parameters
 * from the view at call time, is sent asynchronously through the RetrofitUtils instance, and
 * reports back to the same view. Both requests follow one pattern: status 200 passes the parsed
 * body to the matching onSuccess overload, any other status shows the error body as a short toast,
 * and transport failures go to onError.
 */
package com.dorneto.wisdomdrinking.ui.goods.classification;

import android.app.Activity;
import android.widget.Toast;

import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassifictionModel implements ClassifictionPresenter{

    private final IClassifitionView view;
    private final Activity context;

    public ClassifictionModel(Activity context,IClassifitionView view) {
        this.context=context;
        this.view=view;
    }

    @Override
    public void getClassifition() {
      // Values are read fresh on every call, so the view must already hold current ones when this
      // runs.
      String token = view.getToken();
      String pid = view.getPid();
      String show = view.isShow();
      RetrofitUtils.getInstance(context).newCategory(token,pid,show).enqueue(new Callback<NewCategoryBean>() {
          @Override
          public void onResponse(Call<NewCategoryBean> call, Response<NewCategoryBean> response) {
              // Only exactly 200 reaches the view; every other status takes the toast path and the
              // view is not told.
              if (response.code()==200){
                  view.onSuccess(response.body());
              }else{
                  try {
                      Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
              }
          }

          @Override
          public void onFailure(Call<NewCategoryBean> call, Throwable t) {
              view.onError(t);
          }
      });
    }

    @Override
    public void getSecondSort() {
        String token = view.getToken();
        // Reads getSecondPid rather than getPid, so each level can be requested with its own
        // parent id.
        String pid = view.getSecondPid();
        String show = view.isShow();
        RetrofitUtils.getInstance(context).secondSort(token,pid,show).enqueue(new Callback<SecondSortBean>() {
            @Override
            public void onResponse(Call<SecondSortBean> call, Response<SecondSortBean> response) {
                if (response.code()==200){
                    view.onSuccess(response.body());
                }else{
                    try {
                        Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SecondSortBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }
}
