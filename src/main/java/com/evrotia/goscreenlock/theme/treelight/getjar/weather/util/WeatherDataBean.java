/*
 * Holds data that never changes: the constructor sets every field and the getters hand them back,
 * so one instance carries a server answer or a cached record into the broadcast extras.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.util;

/**
 * One city's current weather as the weather server gives it; temperatures in Fahrenheit.
 */
public final class WeatherDataBean {
	private final String mCityId;
	private final String mCityName;
	private final int mWeatherType;
	private final float mWeatherCurrT;
	private final float mWeatherHighT;
	private final float mWeatherLowT;
	/** 天气预览图, may be null */
	private final byte[] weatherPreByteArray;

	public WeatherDataBean(String cityId, String cityName, int weatherType, float currT,
			float highT, float lowT, byte[] preview) {
		mCityId = cityId;
		mCityName = cityName;
		mWeatherType = weatherType;
		mWeatherCurrT = currT;
		mWeatherHighT = highT;
		mWeatherLowT = lowT;
		weatherPreByteArray = preview;
	}

	public String getmCityId() {
		return mCityId;
	}

	public String getmCityName() {
		return mCityName;
	}

	public int getmWeatherType() {
		return mWeatherType;
	}

	public float getmWeatherCurrT() {
		return mWeatherCurrT;
	}

	public float getmWeatherHighT() {
		return mWeatherHighT;
	}

	public float getmWeatherLowT() {
		return mWeatherLowT;
	}

	public byte[] getWeatherPreByteArray() {
		// The stored array itself is returned, not a copy, so a caller that changes it changes
		// this bean.
		return weatherPreByteArray;
	}
}
