/*
 * Write-only record for one forecast entry: eleven fields, each with a setter and none with a
 * getter. The three int fields, temperature, code and visibility, start at 0 and the eight strings
 * start null until set; setters store values without any check.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public void setVisibility(int visibility) {
		this.visibility = visibility;
	}

}
