/*
 * Gathers the settings through chained setters, and start then builds the whole picker in code.
 * start turns the index items into a flat list of rows, each header followed by its cities, and
 * records the row where each section starts. The index bar's touch handler uses that array to
 * scroll the list. A tap on a city row dismisses the dialog and passes the city to deliver. The
 * setters only store values, so they must all be called before start, which reads them once.
 */
package com.dorneto.wisdomdrinking.view.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds and opens the city picker: a full-screen list under a title bar, with one section per
 * index item (the first holds the located city, the second the hot cities), and the index items
 * down the right edge in the index colour. Touching an index item scrolls the list to its section
 * and moves the item left by maxOffset px, its neighbours by less. Picking a city closes the
 * picker and hands the city to the activity as the result of request REQUEST_CODE with the extra
 * EXTRA_SELECTED, as a picker screen started for a result would.
 * The picker is a dialog (it has no screen of its own in the manifest), so it calls the
 * activity's onActivityResult itself.
 */
public class EasySideBarBuilder {

    /**
     * The request code that the activity's onActivityResult receives with the picked city.
     */
    public static final int REQUEST_CODE = 17;
    public static final String EXTRA_SELECTED = "selected";

    private final Activity mActivity;
    private String mTitle;
    private int mIndexColor = Color.BLACK;
    /**
     * Both lists start out empty, so start works even if the hot cities or index items are never
     * set.
     */
    private List<String> mHotCityList = new ArrayList<>();
    private String[] mIndexItems = new String[0];
    private String mLocationCity;
    /**
     * The default of 0 makes the index items stay in place while touched.
     */
    private int mMaxOffset;

    public EasySideBarBuilder(Activity activity) {
        mActivity = activity;
    }

    public EasySideBarBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public EasySideBarBuilder setIndexColor(int indexColor) {
        mIndexColor = indexColor;
        return this;
    }

    public EasySideBarBuilder setHotCityList(List<String> hotCityList) {
        mHotCityList = hotCityList;
        return this;
    }

    public EasySideBarBuilder setIndexItems(String[] indexItems) {
        mIndexItems = indexItems;
        return this;
    }

    public EasySideBarBuilder setLocationCity(String locationCity) {
        mLocationCity = locationCity;
        return this;
    }

    public EasySideBarBuilder setMaxOffset(int maxOffset) {
        mMaxOffset = maxOffset;
        return this;
    }

    /**
     * A new dialog and views are built on every call, so calling start again opens a second,
     * independent picker.
     */
    public void start() {
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Material_Light_NoActionBar);

        // Rows: a header per index item, followed by that section's cities.
        final List<String> rows = new ArrayList<>();
        final List<Boolean> headers = new ArrayList<>();
        // sectionStart[i] is the row index of header i. For example, with items Loc, Hot and A,
        // location X and hot cities P and Q, the rows are Loc, X, Hot, P, Q, A and sectionStart is
        // [0, 2, 5].
        final int[] sectionStart = new int[mIndexItems.length];
        for (int i = 0; i < mIndexItems.length; i++) {
            sectionStart[i] = rows.size();
            rows.add(mIndexItems[i]);
            headers.add(true);
            List<String> cities = new ArrayList<>();
            // Only the first section can get the located city, and only if one was set. Only the
            // second gets the hot cities. Sections from the third on hold just their header row.
            if (i == 0 && mLocationCity != null) {
                cities.add(mLocationCity);
            } else if (i == 1) {
                cities.addAll(mHotCityList);
            }
            for (String city : cities) {
                rows.add(city);
                headers.add(false);
            }
        }

        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout titleBar = new FrameLayout(mActivity);
        // The back arrow only dismisses the dialog, so no result reaches the activity.
        TextView back = text("‹", 26, Color.DKGRAY);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        titleBar.addView(back, new FrameLayout.LayoutParams(dp(48), ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = text(mTitle, 17, Color.BLACK);
        titleBar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        FrameLayout body = new FrameLayout(mActivity);
        final ListView listView = new ListView(mActivity);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.size();
            }

            @Override
            public Object getItem(int position) {
                return rows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                // With two view types, a recycled convertView is always of the same kind as its
                // position, and getView relies on that.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return headers.get(position) ? 0 : 1;
            }

            @Override
            public boolean isEnabled(int position) {
                // Headers are disabled, so they cannot be clicked, and onItemClick only ever
                // receives city rows.
                return !headers.get(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Size, colour, padding and background are set only when the view is created. A
                // reused view keeps them and only gets new text.
                TextView row = (TextView) convertView;
                if (row == null) {
                    boolean header = headers.get(position);
                    row = text(null, header ? 13 : 15, header ? Color.GRAY : Color.BLACK);
                    // The 40dp right padding keeps the row text clear of the index bar, which lies
                    // over the list's right edge.
                    row.setPadding(dp(16), dp(header ? 6 : 12), dp(40), dp(header ? 6 : 12));
                    if (header) {
                        row.setBackgroundColor(0xFFF2F2F2);
                    }
                }
                row.setText(rows.get(position));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the result goes out, so whatever onActivityResult does
                // runs with the picker already dismissed.
                dialog.dismiss();
                deliver(rows.get(position));
            }
        });
        body.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The index bar is added after the list in the same FrameLayout, so it draws above the
        // list and receives touches first.
        final LinearLayout indexBar = new LinearLayout(mActivity);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        for (String item : mIndexItems) {
            TextView index = text(item, 12, mIndexColor);
            index.setPadding(dp(6), dp(4), dp(6), dp(4));
            indexBar.addView(index);
        }
        indexBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int count = indexBar.getChildCount();
                // With no index items there is nothing to select, and returning false lets the
                // touch pass through.
                if (count == 0) {
                    return false;
                }
                int action = event.getActionMasked();
                // Lifting or cancelling the touch puts every item back in place.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    for (int i = 0; i < count; i++) {
                        indexBar.getChildAt(i).setTranslationX(0);
                    }
                    return true;
                }
                // Down and every move both land here, so dragging along the bar keeps scrolling to
                // the section under the finger.
                int touched = indexAt(indexBar, event.getY());
                listView.setSelection(sectionStart[touched]);
                for (int i = 0; i < count; i++) {
                    // The touched item moves by maxOffset, the next ones by half and nothing after.
                    float share = Math.max(0f, 1f - Math.abs(i - touched) / 2f);
                    // For example, with maxOffset 40 and item 3 touched, item 3 moves -40px, items
                    // 2 and 4 move -20px, and items 1 and 5 or further stay at 0.
                    indexBar.getChildAt(i).setTranslationX(-mMaxOffset * share);
                }
                return true;
            }
        });
        body.addView(indexBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * The index item under y, the nearest one when y is above or below them all.
     */
    private static int indexAt(LinearLayout indexBar, float y) {
        int count = indexBar.getChildCount();
        for (int i = 0; i < count; i++) {
            if (y < indexBar.getChildAt(i).getBottom()) {
                return i;
            }
        }
        // Only reached when y is below every item, or when count is 0. count 0 gives -1, but
        // onTouch returns early before calling this.
        return count - 1;
    }

    /**
     * Looks up Activity's protected onActivityResult by reflection and makes it accessible. invoke
     * dispatches virtually, so the subclass's override runs with RESULT_OK and an intent holding
     * the city under EXTRA_SELECTED.
     */
    private void deliver(String city) {
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECTED, city);
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(mActivity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside onActivityResult are unwrapped, so the cause is rethrown
            // wrapped only in a RuntimeException.
            throw new RuntimeException(e.getCause());
        }
    }

    /**
     * The size is in sp, so text follows the user's font scale.
     */
    private TextView text(String s, int sp, int color) {
        TextView textView = new TextView(mActivity);
        textView.setText(s);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Multiplies by the display density and truncates. At density 2.75, 48dp gives 132px and 6dp
     * gives 16px, not 16.5.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }
}
