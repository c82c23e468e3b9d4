/*
 * Holds an id, name and code fixed at construction, an expanded flag that starts false, and two
 * raw lists, days and hours.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

import java.util.ArrayList;

public final class DayForecast {

	private int id;
	private String code;
	private String name;
	private ArrayList days;
	private ArrayList hours;

	private boolean expanded;

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public DayForecast(int id, String name, String code) {
		this.id = id;
		this.name = name;
		this.code = code;
	}

	public int getId() {
		return id;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Both lists are created on first access and the same instance is returned afterwards, so
	 * callers add entries to the returned list.
	 */
	public ArrayList getDays() {
		if (days == null) {
			days = new ArrayList();
		}

		return days;
	}

	public ArrayList getHours() {
		if (hours == null) {
			hours = new ArrayList();
		}

		return hours;
	}

}
