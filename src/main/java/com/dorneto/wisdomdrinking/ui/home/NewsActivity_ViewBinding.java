/*
 * Looks up NewsActivity's views by id and assigns them to its five bound fields; unbind clears
 * them again. The one-argument constructor searches the activity window's decor view.
 */
package com.dorneto.wisdomdrinking.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    public NewsActivity_ViewBinding(NewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at binding time if a view with this id is missing or of
        // another type, naming the field in its message.
        target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_newslist, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer_news, "field 'mFooter'", ClassicsFooter.class);
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        // A second unbind call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvNews = null;
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mFooter = null;
    }
}
