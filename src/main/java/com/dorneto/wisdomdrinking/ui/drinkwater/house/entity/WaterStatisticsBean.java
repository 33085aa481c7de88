package com.dorneto.wisdomdrinking.ui.drinkwater.house.entity;

import java.util.List;

/**
 * Daily statistics of one purifier, oldest day first, one ObjectBean per day requested.
 */
public class WaterStatisticsBean {

    private int result;
    private List<ObjectBean> object;

    public int getResult() {
        return result;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    /**
     * date is year-month-day text, formatDate its display form. The averages (ppm) and the
     * quantity (litres) may have decimals.
     */
    public static class ObjectBean {

        private String date;
        private String formatDate;
        private double avgRawTds;
        private double avgPureTds;
        private double quantity;

        public String getDate() {
            return date;
        }

        public String getFormatDate() {
            return formatDate;
        }

        public double getAvgRawTds() {
            return avgRawTds;
        }

        public double getAvgPureTds() {
            return avgPureTds;
        }

        public double getQuantity() {
            return quantity;
        }
    }
}
