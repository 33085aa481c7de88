/*
 * Shows the drinking-water layout and closes the screen when its back view is tapped.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

/**
 * The drinking-water screen: a title bar whose back view closes it.
 */
public class DrinkWaterActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView mTvBack;

    @Override
    public int initLayout() {
        return R.layout.activity_drink_water;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come after super.onCreate, because that call sets the content view. Bound
        // earlier, mTvBack would find no view and the click setup would fail.
        ButterKnife.bind(this);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
