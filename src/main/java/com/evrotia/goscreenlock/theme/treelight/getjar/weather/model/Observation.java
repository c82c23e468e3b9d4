/*
 * Carries one weather reading for WeatherLayout.updateWeather, which reads the code, city name,
 * current temperature and the low and high values. Temperatures are stored as given; the layout
 * labels them °F unless its unit setting converts them to Celsius.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

public final class Observation {
    private byte[] icon;
    private int code;
    private String cityName;
    private float temperature;
    private float highTemperature;
    private float lowTemperature;
    /**
     * The bundle's isweatherserviceopened: whether the host gives the weather. Defaults to false.
     * WeatherLayout reads code, not this flag.
     */
    private boolean weatherServiceOpened;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * An Observation never given a code returns 0 here, which updateWeather treats like code 1 and
     * blanks the display.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(float highTemperature) {
        this.highTemperature = highTemperature;
    }

    public float getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(float lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public void setWeatherServiceOpened(boolean weatherServiceOpened) {
        this.weatherServiceOpened = weatherServiceOpened;
    }

    public boolean isWeatherServiceOpened() {
        return this.weatherServiceOpened;
    }

    /**
     * The icon bytes can be stored, but no getter in this class returns them.
     */
    public void setIcon(byte[] icon) {
        this.icon = icon;
    }
}
