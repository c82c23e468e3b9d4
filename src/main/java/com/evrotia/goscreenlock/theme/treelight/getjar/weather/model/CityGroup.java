/*
 * Groups items under an id, title and subtitle that are fixed at construction.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

import java.util.ArrayList;

public final class CityGroup {

	private int id;
	private String title;
	private String subtitle;

	private ArrayList items;

	public CityGroup(int id, String title, String subtitle) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
	}
	public int getId()
	{
		return id;
	}
	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * Creates the raw list on the first call and returns that same instance afterwards, so callers
	 * fill the group by adding to it.
	 */
	public ArrayList getItems() {
		if (items == null) {
			items = new ArrayList();
		}

		return items;
	}

}
