package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.io.Serializable;

/**
 * One entry of the device switcher, built on the client and handed to the detail screen in a
 * Bundle. deviceType is "0" for an old device and "1" for a new one; deviceCode is the id as text.
 */
public class DeviceBean implements Serializable {

    private String deviceName;
    private String deviceCode;
    private String deviceType;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
