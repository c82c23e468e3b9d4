/*
 * Plain holder for one city's name, code, country, province, coordinates and time zone name, all
 * kept as strings.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

/**
 * 城市信息类
 */
public final class CityInfo {

	/** 城市名称 */
	private String cityName;
	/** 城市所在国家 */
	private String country;
	/** 城市所在省份 */
	private String province;
	/** 城市代码 */
	private String cityCode;
	/** 纬度 */
	private String latitude;
	/** 经度 */
	private String longitude;

	/** 城市所在时区名称 */
	private String timeZoneName;

	public CityInfo() {
	}

	/**
	 * Arguments arrive as name, code, country, province, latitude, longitude, which differs from
	 * the field order; timeZoneName is left null here.
	 */
	public CityInfo(String cityName, String cityCode, String country,
			String province, String latitude, String longitude) {
		this.cityName = cityName;
		this.cityCode = cityCode;
		this.country = country;
		this.province = province;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * longitude has no setter, so only the six-argument constructor gives it a value; after the
	 * empty constructor it stays null.
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * timeZoneName can be written but no getter in this class reads it.
	 */
	public void setTimeZoneName(String timeZoneName) {
		this.timeZoneName = timeZoneName;
	}

}
