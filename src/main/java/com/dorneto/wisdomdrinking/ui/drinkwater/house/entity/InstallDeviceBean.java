/*
 * Gathers the fields of one install request: a device type id, free-text details, an appointment
 * time, water and electric environment codes, an address id, a type and a list of picture strings.
 * Accessors only read and write, so no field is checked for range or presence.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

public class InstallDeviceBean {

    private int deviceTypeId;
    private String details;
    private String appointmentTime;
    /**
     * The environment values and type are bare ints defaulting to 0. No constants here say which
     * numbers are valid.
     */
    private int waterEnvironment;
    private int electricEnvironment;
    private int addressId;
    private int type;
    /**
     * Stored and returned by reference, and null until set. An empty list and an unset one stay
     * distinct, so readers should check for null before iterating.
     */
    private List<String> picList;

    public int getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(int deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getWaterEnvironment() {
        return waterEnvironment;
    }

    public void setWaterEnvironment(int waterEnvironment) {
        this.waterEnvironment = waterEnvironment;
    }

    public int getElectricEnvironment() {
        return electricEnvironment;
    }

    public void setElectricEnvironment(int electricEnvironment) {
        this.electricEnvironment = electricEnvironment;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
