/*
 * Reserves space after each list item except the last, and paints the divider drawable into that
 * space. getItemOffsets and onDraw use the same two tests: a null divider, and whether the item is
 * at the adapter's last position. They also use the same orientation, so the painted line lands
 * exactly in the gap that was reserved. A null drawable means no gap and no line.
 */
package com.dorneto.wisdomdrinking.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the items of a list. With VERTICAL (1) a line of the drawable's height is
 * drawn under each item but the last; with HORIZONTAL (0) a line of its width right of each item
 * but the last. The drawable is the theme's list divider until setDrawable sets another.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;
    private Drawable mDivider;
    private final Rect mBounds = new Rect();

    public GridItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // The default drawable comes from the theme's listDivider attribute, and it may be null if
        // the theme has none.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The last position comes from the state's item count and not from the child count,
        // because only part of the list is attached. The child holding adapter position count-1 is
        // skipped wherever it is on screen.
        int lastPosition = state.getItemCount() - 1;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == lastPosition) {
                continue;
            }
            // These bounds include this decoration's offsets and the child's margins, so their
            // bottom or right edge is the far edge of the gap that getItemOffsets reserved.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == VERTICAL) {
                // Adding the translation keeps the divider with the item while it moves in an item
                // animation.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(child.getLeft(), bottom - mDivider.getIntrinsicHeight(),
                        child.getRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), child.getTop(),
                        right, child.getBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An empty or null divider, or the last item, gets a zero offset, which matches the rows
        // that onDraw skips.
        if (mDivider == null || parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
