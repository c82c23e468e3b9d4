/*
 * Holds the full set of current readings for one location, most of them numeric. WeatherInfo
 * creates one of these per instance as its current details. The constructor presets every field
 * except location, and the final setters replace single values; only the current temperature, dew
 * point, weather code and maximum temperature have getters.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

public final class WeatherDetails {
    private String summary;
    private int weatherCode;
    private float tempCurrent;
    private float tempMax;
    private float dewPoint;
    private int humidity;
    private float pressure;
    private float windSpeed;
    private float visibility;
    private float precipitation;
    private String iconName;

    private String windDirection;
    private int cloudCover;
    private float windGust;

    private String sunrise;
    private String sunset;

    private int aqi;
    private float rainfall;
    private float snowfall;
    private int moonAge;
    private int uvLevel;
    private int pollen;
    private int sunshineHours;
    private int airQuality;
    private int pm25;

    /**
     * Public and non-final with no setter; it stays null until a caller assigns it directly, so
     * readers must handle null.
     */
    public CityDetail location;

    /**
     * Numeric fields start at -10000 and text fields at "--", with two exceptions: weatherCode and
     * aqi start at 1. The int fields such as humidity and cloudCover hold -10000 exactly, and so
     * do the floats, since that value is exactly representable as a float.
     */
    public WeatherDetails() {
        this.summary = "--";
        this.weatherCode = 1;
        this.tempMax = -10000;
        this.humidity = -10000;
        this.tempCurrent = -10000;
        this.dewPoint = -10000;
        this.pressure = -10000;
        this.windSpeed = -10000;
        this.visibility = -10000;
        this.precipitation = -10000;
        this.iconName = "--";

        this.windDirection = "--";
        this.cloudCover = -10000;
        this.windGust = -10000;

        this.sunrise = "--";
        this.sunset = "--";

        this.aqi = 1;
        this.rainfall = -10000;
        this.snowfall = -10000;
        this.moonAge = -10000;
        this.uvLevel = -10000;
        this.pollen = -10000;
        this.sunshineHours = -10000;
        this.airQuality = -10000;
        this.pm25 = -10000;
    }

    public final void setUvLevel(int uvLevel) {
        this.uvLevel = uvLevel;
    }

    public final void setPollen(int pollen) {
        this.pollen = pollen;
    }

    public final void setSunshineHours(int sunshineHours) {
        this.sunshineHours = sunshineHours;
    }

    public final void setAirQuality(int airQuality) {
        this.airQuality = airQuality;
    }

    public final void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public final void setRainfall(float rainfall) {
        this.rainfall = rainfall;
    }

    public final void setAqi(int aqi) {
        this.aqi = aqi;
    }

    public final void setWindGust(float windGust) {
        this.windGust = windGust;
    }

    public final void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public final void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public final void setVisibility(float visibility) {
        this.visibility = visibility;
    }

    public final void setPrecipitation(float precipitation) {
        this.precipitation = precipitation;
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Stores the description into windDirection, which otherwise keeps its "--" default.
     */
    public final void setWindDirection(String windDirectionDesc) {
        windDirection = windDirectionDesc;
    }

    public final void setCloudCover(int cloudCover) {
        this.cloudCover = cloudCover;
    }

    public final void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public final void setTempCurrent(float temp) {
        tempCurrent = temp;
    }

    /**
     * Returns -10000 until setTempCurrent runs; the value is stored as given, with no unit
     * conversion in this class.
     */
    public final float getTempCurrent() {
        return tempCurrent;
    }

    public final void setDewPoint(float dewPoint) {
        this.dewPoint = dewPoint;
    }

    public final float getDewPoint() {
        return dewPoint;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Returns 1 when setWeatherCode has not been called, not the -10000 the temperature getters
     * start with.
     */
    public final int getWeatherCode() {
        return weatherCode;
    }

    public final void setWeatherCode(int code) {
        this.weatherCode = code;
    }

    public final float getTempMax() {
        return tempMax;
    }

    public final void setTempMax(float tempMax) {
        this.tempMax = tempMax;
    }

    /**
     * Stores into the int humidity field as given, with no range check.
     */
    public final void setHumidity(int humidityInt) {
        this.humidity = humidityInt;
    }

    public final void setSnowfall(float snowfall) {
        this.snowfall = snowfall;
    }

    public final void setMoonAge(int moonAge) {
        this.moonAge = moonAge;
    }
}
