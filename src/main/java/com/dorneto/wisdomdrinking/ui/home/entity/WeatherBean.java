/*
 * Wraps a result code and message around the forecast object. The object holds the area, whose
 * name is its only field, and a day and a night pair, each an int temperature and a weather
 * String.
 */
package com.dorneto.wisdomdrinking.ui.home.entity;

/**
 * Weather for the home tab: the area's name and the day and night forecasts.
 */
public class WeatherBean {

    private int result;
    private String msg;
    private ObjectBean object;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private AreaBean area;
        /**
         * Temperatures are ints while the weather texts are Strings, so the two are shown side by
         * side.
         */
        private int dayAirTemperature;
        private String dayWeather;
        private int nightAirTemperature;
        private String nightWeather;

        public AreaBean getArea() {
            return area;
        }

        public int getDayAirTemperature() {
            return dayAirTemperature;
        }

        public String getDayWeather() {
            return dayWeather;
        }

        public int getNightAirTemperature() {
            return nightAirTemperature;
        }

        public String getNightWeather() {
            return nightWeather;
        }

        /**
         * Only the name of the area is kept.
         */
        public static class AreaBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
