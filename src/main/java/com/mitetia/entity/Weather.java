/*
 * Holds one weather reading as six text fields: day and night temperature, air quality, pm25, a
 * real-time description and the current temperature. Everything is a String, so numbers stay
 * exactly as received and nothing here parses them.
 */
package com.mitetia.entity;

public class Weather {

    /**
     * Fields start as null, since none is initialised and there is no constructor besides the
     * default.
     */
    private String dayTemp;
    private String nightTemp;
    private String quality;
    private String pm25;
    private String realTimeInfo;
    private String temperature;

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }

    public String getPm25() {
        return pm25;
    }

    public String getQuality() {
        return quality;
    }

    public String getRealTimeInfo() {
        return realTimeInfo;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setDayTemp(String dayTemp) {
        this.dayTemp = dayTemp;
    }

    public void setNightTemp(String nightTemp) {
        this.nightTemp = nightTemp;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRealTimeInfo(String realTimeInfo) {
        this.realTimeInfo = realTimeInfo;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order, each in single quotes; an unset field shows
        // as null, for example dayTemp='null'.
        return "Weather{" +
                "dayTemp='" + dayTemp + '\'' +
                ", nightTemp='" + nightTemp + '\'' +
                ", quality='" + quality + '\'' +
                ", pm25='" + pm25 + '\'' +
                ", realTimeInfo='" + realTimeInfo + '\'' +
                ", temperature='" + temperature + '\'' +
                '}';
    }
}
