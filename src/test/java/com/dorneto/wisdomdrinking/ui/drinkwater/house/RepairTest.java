/*
 * Drives the service-request screen's repair and install pages against the stub's repair records
 * for the seeded user. The tests check that a full repair request is stored, that an incomplete
 * one is refused, that the device picker opens even after its list failed to load, and that two
 * install photos both end up in the stored picList. After a commit, each test reads
 * water().repairsOf(USER) and takes the last element as the new request. Results from other
 * screens are fed back by hand. For the address list, the test opens the started intent, picks a
 * row, and passes the result code and intent to receiveResult. The photo picker is answered with a
 * temporary file's Uri. The WaterScreens helpers advance the main looper in 17 ms steps until
 * views, rows or a fragment's list exist.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.USER;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.dialog;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.login;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.row;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.view;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.waitLoaded;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.water;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment.RepairDeviceFragment;
import com.dorneto.wisdomdrinking.ui.shop.activity.AddressListActivity;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Job 35: a service request is stored; one with an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    @Before
    public void setUp() {
        // Requests are stored for the logged-in seeded user, so each test needs that session.
        login();
    }

    @Test
    public void aRepairRequestIsStored() {
        RepairActivity repair = open(RepairActivity.class, new Intent());
        // Waiting for this view also waits for layout, which is what brings the pager's pages and
        // their fragments.
        view(repair, R.id.rl_repair_product);
        // Polls the RepairDeviceFragment's private field named list until it is non-null, so the
        // device picker has rows to show.
        waitLoaded(fragment(repair), "list");
        // Counted first so exactly one new request can be checked after the commit.
        int before = water().repairsOf(USER).size();

        // The device to repair.
        repair.findViewById(R.id.rl_repair_product).performClick();
        RecyclerView devices = dialog().findViewById(R.id.rv_device_list);
        // Picking the first row fills the device text with the user's first binding.
        row(devices, 0).performClick();
        String device = ((TextView) repair.findViewById(R.id.tv_repair_device)).getText().toString();
        assertEquals(water().bindingsOf(USER).get(0).deviceName, device);

        // The address, picked on the address list.
        repair.findViewById(R.id.rl_repair_address).performClick();
        // The address tap starts the address list for a result; the test takes that pending
        // intent.
        ShadowActivity.IntentForResult toAddresses = shadowOf(repair).getNextStartedActivityForResult();
        AddressListActivity addresses = open(AddressListActivity.class, toAddresses.intent);
        row(addresses.findViewById(R.id.rv_addresslist), 0).performClick();
        // Choosing an address finishes the list screen, which sets the result passed back next.
        assertTrue(addresses.isFinishing());
        // Hands the address list's result code and intent to the repair screen, as the framework
        // would on return.
        shadowOf(repair).receiveResult(toAddresses.intent, shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());

        // The time, and what is wrong.
        repair.findViewById(R.id.rl_repair_time).performClick();
        // Accepts the time dialog as it opens, keeping its default choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so any work queued by the time choice runs before the form is
        // committed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) repair.findViewById(R.id.et_rapir_content)).setText("出水有异味");
        repair.findViewById(R.id.tv_repair_commit).performClick();

        assertTrue(toastShows("成功"));
        assertTrue(repair.isFinishing());
        List<WaterArea.Repair> repairs = water().repairsOf(USER);
        assertEquals(before + 1, repairs.size());
        // New requests are appended, so the last record is the one just stored.
        WaterArea.Repair stored = repairs.get(repairs.size() - 1);
        // The repair page stores type 0.
        assertEquals(0, stored.type);
        // Open: UnHandleFragment's status.
        assertEquals(1, stored.status);
        assertEquals("出水有异味", stored.details);
        // The stored appointment must match the time text the screen showed.
        assertEquals(((TextView) repair.findViewById(R.id.tv_repair_device_time)).getText().toString(), stored.appointmentTime);
        // The stored deviceId is the chosen binding's id as a string.
        assertEquals(String.valueOf(water().bindingsOf(USER).get(0).id), stored.deviceId);
        assertEquals(((TextView) repair.findViewById(R.id.tv_name_repair)).getText().toString(), stored.name);
    }

    @Test
    public void aRequestWithAnEmptyFieldIsRefused() {
        RepairActivity repair = open(RepairActivity.class, new Intent());
        view(repair, R.id.tv_repair_commit);
        int before = water().repairsOf(USER).size();
        ((EditText) repair.findViewById(R.id.et_rapir_content)).setText("出水有异味");
        // Only the content is filled; device, address and time are still empty.
        repair.findViewById(R.id.tv_repair_commit).performClick();
        assertTrue(toastShows("请输入完整的维修信息！"));
        // A refused request adds nothing to the stub and leaves the screen open.
        assertEquals(before, water().repairsOf(USER).size());
        assertTrue(!repair.isFinishing());
    }

    @Test
    public void theDevicePickerOpensWhenTheDeviceListCouldNotLoad() {
        // The network is down while the screen loads its device list.
        TestServer.whileDown(() -> {
            RepairActivity repair = open(RepairActivity.class, new Intent());
            view(repair, R.id.rl_repair_product);
            // The failed device-list request shows the screen's request-error toast.
            assertTrue(toastShows(repair.getString(R.string.request_err)));
            repair.findViewById(R.id.rl_repair_product).performClick();
            // One frame of 17 ms lets the picker dialog show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            // The picker still opens, with zero rows instead of none at all.
            assertEquals(0, ((RecyclerView) dialog().findViewById(R.id.rv_device_list)).getAdapter().getItemCount());
        });
    }

    @Test
    public void eachPhotoOfAnInstallRequestIsSentOnce() throws Exception {
        RepairActivity repair = open(RepairActivity.class, new Intent());
        ((ViewPager) view(repair, R.id.viewpager_device_install)).setCurrentItem(1);
        // Storage permission is granted so picking from the album goes ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two photos, picked one after the other; each is uploaded when picked.
        for (int i = 0; i < 2; i++) {
            RecyclerView photos = (RecyclerView) view(repair, R.id.rv_select_pic);
            // Each round taps the grid's last cell, which opens the photo-source dialog.
            row(photos, photos.getAdapter().getItemCount() - 1).performClick();
            dialog().findViewById(R.id.tv_album).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(repair).getNextStartedActivityForResult();
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            // Answers the album request with RESULT_OK and the Uri of a three-byte temporary jpg.
            shadowOf(repair).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Dialog uploading = dialog();
            // The latest dialog is the upload loader; waiting for it to close makes each upload
            // finish before the next pick.
            assertTrue(TestServer.waitFor(() -> !uploading.isShowing()));
        }

        repair.findViewById(R.id.rl_install_product).performClick();
        row(dialog().findViewById(R.id.rv_device_list), 0).performClick();
        repair.findViewById(R.id.rl_install_address).performClick();
        ShadowActivity.IntentForResult toAddresses = shadowOf(repair).getNextStartedActivityForResult();
        AddressListActivity addresses = open(AddressListActivity.class, toAddresses.intent);
        row(addresses.findViewById(R.id.rv_addresslist), 0).performClick();
        shadowOf(repair).receiveResult(toAddresses.intent, shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        repair.findViewById(R.id.rl_install_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) repair.findViewById(R.id.et_install_content)).setText("厨房安装");
        repair.findViewById(R.id.tv_install_commit).performClick();

        // The install page's success toast differs from the repair page's.
        assertTrue(toastShows("成功！"));
        List<WaterArea.Repair> repairs = water().repairsOf(USER);
        // Two picked photos must give exactly two stored pictures, so no upload was sent twice or
        // lost.
        assertEquals(2, repairs.get(repairs.size() - 1).picList.size());
    }

    private static Fragment fragment(RepairActivity repair) {
        // Searches the support fragment manager for the repair page, which the pager adds as a
        // fragment.
        for (Fragment fragment : repair.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RepairDeviceFragment) {
                return fragment;
            }
        }
        // Failing here means the pager never made the repair page.
        throw new AssertionError("no repair page");
    }
}
