/*
 * Pages through local image resources in a ViewPager, shows the enter view only on the last page
 * and calls the delegate when the enter or skip view is tapped.
 */
package cn.bingoogolapple.bgabanner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for BGABanner 2.2.x (the served 2.1.7 lacks BGALocalImageSize): pages through local
 * images and shows the activity's enter view on the last page; tapping it calls the delegate.
 */
public class BGABanner extends RelativeLayout {
    private final ViewPager mViewPager;
    private int[] mResIds = new int[0];
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private View mEnterView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateEnterView();
            }
        });
    }

    /**
     * localImageSize is ignored in this stub, and each page loads its resource with
     * setImageResource, whereas the library decodes local images within those size bounds.
     */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        mScaleType = scaleType;
        mResIds = resIds;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mResIds.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(mScaleType);
                imageView.setImageResource(mResIds[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        updateEnterView();
    }

    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        if (enterResId != 0 && getContext() instanceof Activity) {
            mEnterView = ((Activity) getContext()).findViewById(enterResId);
            mEnterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClickEnterOrSkip();
                }
            });
        }
        if (skipResId != 0 && getContext() instanceof Activity) {
            ((Activity) getContext()).findViewById(skipResId).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delegate.onClickEnterOrSkip();
                }
            });
        }
        updateEnterView();
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private void updateEnterView() {
        if (mEnterView != null) {
            boolean last = mViewPager.getCurrentItem() == mResIds.length - 1;
            mEnterView.setVisibility(last ? View.VISIBLE : View.GONE);
        }
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
