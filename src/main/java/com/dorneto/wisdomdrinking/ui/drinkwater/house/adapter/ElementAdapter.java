/*
 * Lists CoreInfoBean entries as numbered rows, each with a vertical progress bar and a percentage
 * label. On bind, the entry's lifeRate string is parsed, and both the bar and the label are
 * animated from 0 up to that value over two seconds. Rows without a value are reset to an empty
 * state.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.CoreInfoBean;
import com.dorneto.wisdomdrinking.view.VerticalProgressBar;

import java.util.List;

public class ElementAdapter  extends RecyclerView.Adapter<ElementAdapter.ElementViewHolder>{
    private final Context context;
    /**
     * The constructor stores the caller's list itself, and getItemCount reads its size on each
     * call.
     */
    private final List<CoreInfoBean.ObjectBean> coreinfolist;

    public ElementAdapter(Context context, List<CoreInfoBean.ObjectBean> coreinfolist) {
        this.context=context;
        this.coreinfolist=coreinfolist;
    }
    @Override
    public ElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liferate, parent,false);
        ElementViewHolder holder=new ElementViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(ElementViewHolder holder, int position) {
        // Rows are numbered from one: position 0 shows "1号" and position 2 shows "3号".
        holder.tv_corename.setText((position+1)+"号");
        String lifeRate = coreinfolist.get(position).getLifeRate();
        // An empty or null lifeRate skips both animations and clears the bar and text. A
        // non-empty value must parse as an int, or Integer.valueOf throws
        // NumberFormatException.
        if(!TextUtils.isEmpty(lifeRate)){
            // Each bind starts fresh animators, so a row scrolled back into view animates again
            // from 0.
            setAnimation(holder.progressBar,Integer.valueOf(lifeRate));
            setTvAnimation(holder.tvProgress,Integer.valueOf(lifeRate));
        }else{
            holder.progressBar.setProgress(0);
            holder.tvProgress.setText("");
        }
    }

    /**
     * Counts the label's text up from 0 to the given value over 2000 ms and appends a percent
     * sign, so a lifeRate of 75 ends at "75%".
     */
    private void setTvAnimation(TextView progressBar, Integer integer) {
        //2秒内从0变化到目标值
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, integer).setDuration(2000);
        //每次数值更新时刷新显示
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setText(animation.getAnimatedValue()+"%");
            }
        });
        progressAnimator.start();
    }

    /**
     * Drives the bar's progress from 0 to the given value over 2000 ms. The animated value is an
     * Integer because the animator was built with ofInt.
     */
    private void setAnimation(final VerticalProgressBar progressBar, Integer integer) {
        //2秒内从0变化到目标值
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, integer).setDuration(2000);
        //每次数值更新时刷新显示
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((Integer)animation.getAnimatedValue());
            }
        });
        progressAnimator.start();
    }

    @Override
    public int getItemCount() {
        return coreinfolist.size();
    }
    /**
     * Caches the three row views, looked up once for each inflated item.
     */
    public class ElementViewHolder extends RecyclerView.ViewHolder {
        VerticalProgressBar progressBar;
        TextView tvProgress;
        TextView tv_corename;
        public ElementViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_liferate);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tv_corename = itemView.findViewById(R.id.tv_corename);

        }
    }
}
