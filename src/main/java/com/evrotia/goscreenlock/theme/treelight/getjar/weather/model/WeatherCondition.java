/*
 * Holds current conditions with preset defaults: temperature, high, low and precipitation start at
 * -10000, the five text fields at "--", unit and visibility at 1, and sunrise, sunset and moon
 * phase at null.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

public final class WeatherCondition {
	private float temperature = -10000;
	private String temperatureText = "--";
	private String humidity = "--";
	private int unit = 1;
	private float temperatureHi = -10000;
	private float temperatureLo = -10000;
	private String iconName = "--";
	private String windSpeed = "--";
	private int visibility = 1;
	private String description = "--";
	private String sunrise;
	private String sunset;
	private int precipitation = -10000;
	private String moonPhase;

	public WeatherCondition() {

	}

	public final void setPrecipitation(int precipitation) {
		this.precipitation = precipitation;
	}

	public final void setVisibility(int vis) {
		visibility = vis;
	}

	public final void setIconName(String name) {
		iconName = name;
	}

	/**
	 * Setting the float temperature leaves temperatureText unchanged; the two values are kept
	 * independently.
	 */
	public final void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	/**
	 * Only temperatureText, unit, high and low have getters; the other fields are written through
	 * setters and not read back here.
	 */
	public final String getTemperatureText() {
		return temperatureText;
	}

	public final void setTemperatureText(String temperatureText) {
		this.temperatureText = temperatureText;
	}

	/**
	 * Writes the humidity field, which is a string in this class.
	 */
	public final void setHumidityText(String humidity) {
		this.humidity = humidity;
	}

	public final int getUnit() {
		return unit;
	}

	public final void setUnit(int unit) {
		this.unit = unit;
	}

	public final float getTempHigh() {
		return temperatureHi;
	}

	public final void setTempHigh(float temperatureHi) {
		this.temperatureHi = temperatureHi;
	}

	public final float getTempLow() {
		return temperatureLo;
	}

	public final void setTempLow(float temperatureLo) {
		this.temperatureLo = temperatureLo;
	}

	public final void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public final void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public final void setMoonPhase(String moonPhase) {
		this.moonPhase = moonPhase;
	}
}
