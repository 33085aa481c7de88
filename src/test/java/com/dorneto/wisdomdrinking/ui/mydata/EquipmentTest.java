/*
 * Checks that the equipment screen centres its map on the location set in AMapLocationClient. The
 * test sets a fixed position through the client's static setLocation, builds the screen, waits for
 * its one marker, then compares the camera target, zoom, marker position and location layer with
 * that position. tearDown clears the static location so it cannot carry into later tests.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 37: the equipment map centres on the position that the location client reports. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    @After
    public void tearDown() {
        AMapLocationClient.setLocation(null);
    }

    @Test
    public void theMapCentresOnTheDevicesPosition() {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(22.5431);
        here.setLongitude(113.9298);
        here.setCity("深圳市");
        AMapLocationClient.setLocation(here);

        EquipmentActivity equipment = Robolectric.buildActivity(EquipmentActivity.class).setup().get();
        AMap map = ((MapView) equipment.findViewById(R.id.amap)).getMap();
        // Waiting for the one marker gives the screen time to handle the position before the
        // camera is read.
        assertTrue(TestServer.waitFor(() -> map.getMapScreenMarkers().size() == 1));

        LatLng centre = map.getCameraPosition().target;
        assertEquals(22.5431, centre.latitude, 1e-6);
        assertEquals(113.9298, centre.longitude, 1e-6);
        // The screen zooms to exactly 10 when it centres on the position.
        assertEquals(10f, map.getCameraPosition().zoom, 0f);
        assertEquals(centre, map.getMapScreenMarkers().get(0).getPosition());
        // The location layer got the same fix.
        assertEquals(22.5431, map.getMyLocation().getLatitude(), 1e-6);
    }
}
