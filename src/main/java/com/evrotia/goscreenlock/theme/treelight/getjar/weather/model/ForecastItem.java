package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

/**
 * Holder that is only written: there are no getters. Numeric fields stay 0 and text fields stay
 * null until set.
 */
public final class ForecastItem {
	private String title;
	private String subtitle;
	private String description;
	private String date;
	private String time;
	private int temperature;
	private String wind;
	private String humidity;
	private int code;
	private String pressure;
	private int visibility;

	public void setTitle(String d) {
		title = d;
	}

	public void setSubtitle(String d) {
		subtitle = d;
	}

	public void setDescription(String d) {
		description = d;
	}

	public void setDate(String d) {
		date = d;
	}

	public void setTime(String d) {
		time = d;
	}

	public void setTemperature(int d) {
		temperature = d;
	}

	public void setWind(String d) {
		wind = d;
	}

	public void setHumidity(String d) {
		humidity = d;
	}

	public void setCode(int c) {
		code = c;
	}

	public void setPressure(String d) {
		pressure = d;
	}

	public void setVisibility(int d) {
		visibility = d;
	}

}
