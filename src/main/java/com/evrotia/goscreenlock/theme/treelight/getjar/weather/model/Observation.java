package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

/**
 * WeatherLayout blanks its views for code 0 or 1 and otherwise looks up drawable weather_<code>.
 */
public final class Observation {
    private byte[] icon;
    private int code;
    private String description;
    private float temperature;
    private float humidity;
    private float pressure;
    /**
     * Defaults to false. WeatherLayout reads code, not this flag.
     */
    private boolean valid;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float arg) {
        this.temperature = arg;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float arg) {
        this.humidity = arg;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float arg) {
        this.pressure = arg;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return this.valid;
    }

    /**
     * The array reference is kept as given, without a copy, and has no getter.
     */
    public void setIcon(byte[] icon) {
        this.icon = icon;
    }
}
