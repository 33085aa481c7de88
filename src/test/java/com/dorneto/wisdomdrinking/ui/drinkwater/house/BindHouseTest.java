/*
 * Binds a purifier through the bind screen against the shared test server. The camera-permission
 * request from the scan button and the camera call from the scan screen are both answered by hand,
 * with a generated QR picture as the photo. The test then types an address and picks a region. It
 * checks the binding the server stored and the device name the house screen shows afterwards.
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 31: a purifier's code is scanned, an address picked, and the device is bound and listed. */
@RunWith(RobolectricTestRunner.class)
public class BindHouseTest {

    @Before
    public void setUp() {
        // Each test starts logged in as the water screens' user, whose bindings are read back
        // below.
        login();
    }

    @Test
    public void aScannedCodeWithAnAddressIsBoundAndListed() throws Exception {
        BindHouseActivity bind = open(BindHouseActivity.class, new Intent());
        ((EditText) bind.findViewById(R.id.et_device_name)).setText("书房净水器");

        // Scan: the user allows the camera, which hands over a picture of the code.
        click(bind, R.id.ib_scan_device);
        // The scan tap starts an activity for a result, here the camera-permission request.
        assertTrue(TestServer.waitFor(() -> shadowOf(bind).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult ask = shadowOf(bind).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Answers that request as granted, with the names and results in the extras a permission
        // request returns, so the screen goes on to start the scan.
        shadowOf(bind).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        // Once the permission is granted, the bind screen starts the scan screen for a result.
        ShadowActivity.IntentForResult toScan = shadowOf(bind).getNextStartedActivityForResult();
        ScanActivity scan = open(ScanActivity.class, toScan.intent);
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A camera hands a small picture back under the data extra; here it is a QR code of the
        // device code.
        Intent photo = new Intent().putExtra("data", qrCode("WD2020000002"));
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        // Reading the code finishes the scan screen; the next line passes its result back to the
        // bind screen by hand, as the framework would.
        assertTrue(scan.isFinishing());
        shadowOf(bind).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("WD2020000002", text(bind, R.id.et_device_id));

        ((EditText) bind.findViewById(R.id.et_customer_name)).setText("李四");
        ((EditText) bind.findViewById(R.id.et_customer_phone)).setText("13800138000");
        ((EditText) bind.findViewById(R.id.et_address)).setText("科技园二路2号");
        // Province, city, area: each picker lists the server's regions.
        click(bind, R.id.ib_select_city);
        // Three pickers come in turn, province, city and area, and the first item is taken in
        // each.
        pickFirst();
        pickFirst();
        pickFirst();
        // Read before submitting, to compare with the parts of the stored binding.
        String region = text(bind, R.id.tv_eq_address);

        click(bind, R.id.tv_add_now);
        HouseActivity house = next(bind, HouseActivity.class);
        // The last binding in the user's list is taken as the one just made.
        WaterArea.Binding bound = water().bindingsOf(USER).get(water().bindingsOf(USER).size() - 1);
        assertEquals("WD2020000002", bound.code);
        assertEquals("李四", bound.userName);
        // The region text is each part followed by two spaces, so province P, city C and area A
        // read "P  C  A  ".
        assertEquals(region, bound.province + "  " + bound.city + "  " + bound.area + "  ");
        assertEquals("科技园二路2号", bound.address);
        waitForText(house, R.id.tv_house_name, "书房净水器");
    }

    /** Waits for the latest picker to list its items and taps the first. */
    private static void pickFirst() {
        Dialog picker = dialog();
        ListView list = picker.findViewById(R.id.listview_choose_address);
        // The list fills from the server's reply, so it stays empty until that reply arrives.
        assertTrue(TestServer.waitFor(() -> list.getAdapter().getCount() > 0));
        // Clicks position 0 without a row view, passing the click to the list's item click
        // listener.
        list.performItemClick(null, 0, 0);
    }

    /** A picture of a QR code holding the text, as the camera would hand it over. */
    private static Bitmap qrCode(String text) throws Exception {
        // Encodes the text as a 240 by 240 matrix; each set cell becomes a black pixel and each
        // other cell a white one.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
