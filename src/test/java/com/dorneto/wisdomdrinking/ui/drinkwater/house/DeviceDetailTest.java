/*
 * Opens the house screen for user 1. For one new and one old device in turn, it opens the device
 * chooser and taps that device's detail link. It then checks the detail screen against the binding
 * held by the shared test server. The chooser has to list all of the user's bindings before a row
 * is looked up.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.waitForText;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.USER;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.dialog;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.login;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.water;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 33: the device list of the purifier screen opens a device's data (new and old devices). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class DeviceDetailTest {

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void showsTheDevicesData() {
        HouseActivity house = open(HouseActivity.class, new Intent().putExtra("userId", "1"));
        waitForText(house, R.id.tv_house_name, "厨房净水器");
        // The 5-character code is the old device and the other one the new device, and the check
        // at the end tells them apart the same way.
        for (WaterArea.Binding bound : new WaterArea.Binding[]{binding("WD2020000001"), binding("10001")}) {
            click(house, R.id.iv_change);
            ListView devices = dialog().findViewById(R.id.lv_equipment);
            // Waits until the chooser lists one row for each binding the server holds for the
            // user.
            assertTrue(TestServer.waitFor(() -> devices.getAdapter().getCount() == water().bindingsOf(USER).size()));
            int row = 0;
            // Steps through the rows until the device name matches; the device is expected to be
            // among them.
            while (!bound.deviceName.equals(((DeviceBean) devices.getAdapter().getItem(row)).getDeviceName())) {
                row++;
            }
            // Builds the row view from the adapter, with no recycled view, and clicks its detail
            // button directly.
            devices.getAdapter().getView(row, null, devices).findViewById(R.id.tv_eq_detail).performClick();

            DeviceDetailActivity detail = next(house, DeviceDetailActivity.class);
            waitForText(detail, R.id.tv_device_name, bound.deviceName);
            assertEquals(bound.userName, text(detail, R.id.tv_customer_name));
            assertEquals(bound.mobile, text(detail, R.id.tv_customer_phone));
            // The detail screen joins the address parts with no separators, unlike the bind
            // screen's region text.
            assertEquals(bound.province + bound.city + bound.area + bound.address, text(detail, R.id.tv_address_device));
            // A new device shows its binding id, an old one (read through the device calls) its code.
            assertEquals(bound.code.length() == 5 ? bound.code : String.valueOf(bound.id), text(detail, R.id.tv_device_id));
        }
    }

    private static WaterArea.Binding binding(String code) {
        for (WaterArea.Binding bound : water().bindingsOf(USER)) {
            if (bound.code.equals(code)) {
                return bound;
            }
        }
        // Fails the test, naming the code, when the user has no binding for it.
        throw new AssertionError(code + " is not bound");
    }
}
