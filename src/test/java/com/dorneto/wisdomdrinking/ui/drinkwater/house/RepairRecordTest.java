package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.USER;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.login;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.row;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.view;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.water;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 36: the open and the handled service requests are listed apart. */
@RunWith(RobolectricTestRunner.class)
public class RepairRecordTest {

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void openAndHandledRequestsAreListedApart() {
        // As the Life tab's service-progress entry opens it.
        RepairRecordActivity records = open(RepairRecordActivity.class, new Intent());
        ViewPager pages = (ViewPager) view(records, R.id.viewpager_service_progress);
        // The open requests (status 1) under the first tab, the handled ones (status 0) under the
        // second.
        for (int position = 0; position <= 1; position++) {
            assertEquals(position == 0 ? "未处理" : "已处理", pages.getAdapter().getPageTitle(position).toString());
            pages.setCurrentItem(position);
            List<WaterArea.Repair> expected = withStatus(1 - position);
            RecyclerView list = pageList(pages, position);
            assertTrue(TestServer.waitFor(() -> list.getAdapter() != null
                    && list.getAdapter().getItemCount() == expected.size()));
            // Newest first.
            View first = row(list, 0);
            assertEquals("报修单号：" + expected.get(expected.size() - 1).repairNo,
                    ((TextView) first.findViewById(R.id.tv_repair_list_num)).getText().toString());
        }
    }

    /** The list of the page at this position once the pager has made it. */
    private static RecyclerView pageList(ViewPager pages, int position) {
        assertTrue(TestServer.waitFor(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
                    .idleFor(java.time.Duration.ofMillis(17));
            return pages.getChildCount() > position;
        }));
        // The pager's pages are its children in the order they were made (0, then 1).
        return pages.getChildAt(position).findViewById(R.id.rv_service_progress);
    }

    private static List<WaterArea.Repair> withStatus(int status) {
        List<WaterArea.Repair> list = new ArrayList<>();
        for (WaterArea.Repair repair : water().repairsOf(USER)) {
            if (repair.status == status) {
                list.add(repair);
            }
        }
        assertTrue(list.size() > 0);
        return list;
    }
}
