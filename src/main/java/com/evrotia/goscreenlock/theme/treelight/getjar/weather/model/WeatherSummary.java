/*
 * Write-only set of summary readings with ten final setters and no getters. Defaults are -10000
 * for humidity, rainfall, aqi, wind speed and UV index, "--" for the four text fields, and 1 for
 * level and cloud cover. weatherIcon has no setter and keeps its "--" default, while every other
 * field can be overwritten by its setter without any check.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

public final class WeatherSummary {
    private int humidity = -10000;

    private int level = 1;

    private String weatherIcon = "--";

    private float rainfall = -10000;

    private int cloudCover = 1;

    private int aqi = -10000;

    private String source = "--";

    private String sunriseTime = "--";

    private String windDirection = "--";

    private float windSpeed = -10000;

    private int uvIndex = -10000;

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setRainfall(float rainfall) {
        this.rainfall = rainfall;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setSunriseTime(String sunriseTime) {
        this.sunriseTime = sunriseTime;
    }

    public final void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public final void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public final void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public final void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

    public final void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    public final void setAqi(int aqi) {
        this.aqi = aqi;
    }

}
