/*
 * Exercises the purifier screen against stub device WD2020000001: status text, the seven-day
 * chart, the month dialog, power, flush and the menu's order records. It also covers a load while
 * the network is down and leaving the screen while a re-read is pending. Control actions go
 * through confirm, which taps a control and presses the positive button of the latest alert
 * dialog. After a power answer, waitAfterTwoSeconds advances the main looper two seconds and then
 * polls the switch label. The tests read the stub Device's fields after each action; the third
 * test puts back the off and flushedAt values it changes in a finally block.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.waitForText;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.dialog;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.login;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.water;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

/**
 * Job 32: the purifier screen shows the status, the 7-day chart and the 30-day list; power and
 * flush change the device's state; the menu opens the order records.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseActivityTest {

    @Before
    public void setUp() {
        // Every test here opens screens that need a logged-in session.
        login();
    }

    @Test
    public void showsTheStatusAndDataAndPowerAndFlushChangeTheDevice() {
        // As the Life tab's device card opens it.
        HouseActivity house = open(HouseActivity.class, new Intent().putExtra("userId", "1"));
        // The stub's record is kept so each action's effect on the device can be checked directly.
        WaterArea.Device device = water().device("WD2020000001");
        waitForText(house, R.id.tv_house_name, "厨房净水器");
        assertEquals(String.valueOf(device.useQuantity), text(house, R.id.tv_water_rest));
        assertEquals("原水TDS值：" + device.rawTds + "ppm", text(house, R.id.tv_original));

        // The chart holds the last 7 days of raw-water TDS, today last.
        LineChart chart = house.findViewById(R.id.linechart_water);
        // getData stays null until the statistics answer arrives, so this polls for a single data
        // set.
        assertTrue(TestServer.waitFor(() -> chart.getData() != null && chart.getData().getDataSets().size() == 1));
        List<Entry> week = chart.getData().getDataSets().get(0).getEntries();
        assertEquals(7, week.size());
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The last point must be rawTds plus today's day-of-year mod 7; for example, rawTds 120 on
        // day 45 expects 120 + 3 = 123, compared with a small tolerance because getY is a float.
        assertEquals(device.rawTds + today % 7, week.get(6).getY(), 0.001);
        click(house, R.id.tv_month_data);
        RecyclerView month = dialog().findViewById(R.id.recyclerview_water_data);
        // The month dialog must list one row per day for 30 days.
        assertEquals(30, month.getAdapter().getItemCount());
        dialog().dismiss();

        // Power off, then on again; each answer re-reads the state 2 s later.
        assertEquals("关机", text(house, R.id.tv_switch_water));
        // The same shutdown icon toggles power; with the device on, this first tap powers it off.
        confirm(house, R.id.iv_water_shutdown);
        assertTrue(toastShows("关机成功"));
        assertTrue(device.off);
        // The switch label flips only after the delayed re-read, not on the answer itself.
        waitAfterTwoSeconds(house, "开机");
        assertEquals("已关机", text(house, R.id.tv_eqstate));
        // Tapping the icon again now powers the device back on.
        confirm(house, R.id.iv_water_shutdown);
        assertTrue(toastShows("开机成功"));
        assertFalse(device.off);
        waitAfterTwoSeconds(house, "关机");

        // Flush.
        int rinses = device.rinses;
        confirm(house, R.id.iv_water_flush);
        waitForText(house, R.id.tv_eqstate, "冲洗中");
        // Each confirmed flush adds exactly one to the stub's rinse counter.
        assertEquals(rinses + 1, device.rinses);

        // The menu's order records.
        click(house, R.id.iv_right_top);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is delivered straight to the popup's click listener, since the popup's
        // views are not tapped here.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.house_myorder));
        OrderRecordActivity orders = next(house, OrderRecordActivity.class);
        RecyclerView records = orders.findViewById(R.id.recyclerview_orderrecord);
        // The stub holds five order records for this user.
        assertEquals(5, records.getAdapter().getItemCount());
        click(orders, R.id.tv_back_order);
        // Back finishes only the order screen and leaves the purifier screen open.
        assertTrue(orders.isFinishing());
        assertFalse(house.isFinishing());
    }

    @Test
    public void theTabsAndTheMonthListWaitForTheStatistics() {
        // The network is down while the screen loads, so no statistics come.
        TestServer.whileDown(() -> {
            HouseActivity house = open(HouseActivity.class, new Intent().putExtra("userId", "1"));
            click(house, R.id.bt_clean_water);
            click(house, R.id.tv_month_data);
            // Tapping the tab and month controls without statistics must not fail, and the chart
            // stays without data.
            assertNull(((LineChart) house.findViewById(R.id.linechart_water)).getData());
        });
    }

    @Test
    public void noLoaderShowsWhenTheScreenIsLeftBeforeThePowerReRead() {
        HouseActivity house = open(HouseActivity.class, new Intent().putExtra("userId", "1"));
        WaterArea.Device device = water().device("WD2020000001");
        // Saved so the finally block can restore the device whatever this test's tap did.
        boolean off = device.off;
        long flushedAt = device.flushedAt;
        try {
            waitForText(house, R.id.tv_house_name, "厨房净水器");
            confirm(house, R.id.iv_water_shutdown);
            // The tap toggles power, so the expected toast depends on the starting state.
            assertTrue(toastShows(off ? "开机成功" : "关机成功"));
            click(house, R.id.tv_back_house);
            // Advancing two seconds reaches the moment the power re-read was due after the screen
            // had already finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // No dialog Robolectric recorded as shown may still be showing, so no loader was
            // raised for the left screen.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog.isShowing());
            }
        } finally {
            device.off = off;
            device.flushedAt = flushedAt;
        }
    }

    /** Taps the control and confirms its dialog. */
    private static void confirm(HouseActivity house, int id) {
        click(house, id);
        // Presses the positive button of the most recent alert dialog, which is the confirmation
        // raised by the tap.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The answer re-reads the state 2 s after it came (its toast shows then). */
    private static void waitAfterTwoSeconds(HouseActivity house, String switchText) {
        // Moves the clock past the two-second delay before the label is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForText(house, R.id.tv_switch_water, switchText);
    }
}
