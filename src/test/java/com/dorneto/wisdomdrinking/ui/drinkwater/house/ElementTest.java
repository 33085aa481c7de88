/*
 * Drives the filter-core screens in Robolectric against the stub server and checks two things: the
 * life rates shown match the stub device's cores, and a confirmed reset sets a worn core to 100.
 * The first test reaches the newer core screen from the purifier screen's element icon. The second
 * opens the older-device screen directly with an EqCode extra. Both wait until data has arrived,
 * advance the main looper two seconds before reading a percentage, then confirm the reset dialog.
 * After that they check the toast, the stub device's core array and the reset button turning off.
 * The Retrofit platform shadow posts default callbacks to the main looper.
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
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.row;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.water;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job 34: the filter cores' life rates are shown, and a reset sets a worn core back to full. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class ElementTest {

    @Before
    public void setUp() {
        // Each test needs the seeded user logged in before its screen asks the stub server for
        // data.
        login();
    }

    @Test
    public void aWornCoreOfTheDeviceIsResetToFull() {
        HouseActivity house = open(HouseActivity.class, new Intent().putExtra("userId", "1"));
        waitForText(house, R.id.tv_house_name, "厨房净水器");
        click(house, R.id.iv_water_element);
        NewElementActivity cores = next(house, NewElementActivity.class);
        RecyclerView rates = cores.findViewById(R.id.rv_element_liferate);
        RecyclerView explains = cores.findViewById(R.id.rv_explain);
        // Reading rows before the adapter is set and holds all five rows would find nothing, so
        // this polls until both are true.
        assertTrue(TestServer.waitFor(() -> rates.getAdapter() != null && rates.getAdapter().getItemCount() == 5));
        // This is the stub's live record that the reset request changes, so its cores are read
        // again after the click rather than copied here.
        WaterArea.Device device = water().device("WD2020000001");
        // Runs main-looper tasks due within the next two seconds, so delayed updates to the
        // progress text have run before it is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Row 3 shows cores[3] followed by a percent sign; for example, a core at 60 reads "60%".
        assertEquals(device.cores[3] + "%", ((TextView) row(rates, 3).findViewById(R.id.tv_progress)).getText().toString());

        // Core 5 is worn (4%): only its reset button is on.
        View worn = row(explains, 4).findViewById(R.id.tv_review_expalin);
        assertTrue(worn.isEnabled());
        assertFalse(row(explains, 3).findViewById(R.id.tv_review_expalin).isEnabled());
        worn.performClick();
        // The reset only goes out once its confirmation dialog's OK button is pressed.
        dialog().findViewById(R.id.tv_element_ok).performClick();
        assertTrue(toastShows("复位成功"));
        assertEquals(100, device.cores[4]);
        // The button turns off only after the list reloads, so it is polled rather than checked at
        // once.
        assertTrue(TestServer.waitFor(() -> !row(explains, 4).findViewById(R.id.tv_review_expalin).isEnabled()));
    }

    @Test
    public void anOldDevicesWornCoreIsResetToFull() {
        // The EqCode 10001 is also the key of the stub device read next.
        ElementActivity cores = open(ElementActivity.class, new Intent().putExtra("EqCode", "10001"));
        WaterArea.Device device = water().device("10001");
        // The second core is worn and the first is not; waiting for that exact pair of enabled
        // states shows the core data has arrived.
        assertTrue(TestServer.waitFor(() -> cores.findViewById(R.id.tv_review2).isEnabled()
                && !cores.findViewById(R.id.tv_review1).isEnabled()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(device.cores[0] + "%", text(cores, R.id.tv_progress1));

        click(cores, R.id.tv_review2);
        dialog().findViewById(R.id.tv_element_ok).performClick();
        assertTrue(toastShows("执行成功"));
        // The button tv_review2 belongs to index 1 of the stub device's cores.
        assertEquals(100, device.cores[1]);
        assertTrue(TestServer.waitFor(() -> !cores.findViewById(R.id.tv_review2).isEnabled()));
    }
}
