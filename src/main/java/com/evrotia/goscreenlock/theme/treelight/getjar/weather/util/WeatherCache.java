/*
 * Stores one weather record as separate preference keys and rebuilds it on load. The city_id key
 * marks that a record exists. The preview bytes are kept as a Base64 string because preferences
 * hold no byte arrays.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The last weather that the server gave, one WeatherDataBean in the private "weather_cache"
 * preferences.
 */
public final class WeatherCache {
	private final SharedPreferences preferences;

	public WeatherCache(Context context) {
		preferences = context.getSharedPreferences("weather_cache", Context.MODE_PRIVATE);
	}

	/**
	 * Null while nothing was saved.
	 */
	public WeatherDataBean load() {
		// Only city_id is checked. Since putString with null removes a key, saving a bean whose
		// city id is null makes the next load return null.
		if (!preferences.contains("city_id")) {
			return null;
		}
		String preview = preferences.getString("preview", null);
		// The defaults of 1 and 0 apply only to keys that are missing. A missing preview key gives
		// a null preview.
		return new WeatherDataBean(preferences.getString("city_id", null),
				preferences.getString("city_name", null), preferences.getInt("type", 1),
				preferences.getFloat("curr", 0), preferences.getFloat("high", 0),
				preferences.getFloat("low", 0),
				preview == null ? null : Base64.decode(preview, Base64.DEFAULT));
	}

	public void save(WeatherDataBean weather) {
		byte[] preview = weather.getWeatherPreByteArray();
		// commit writes synchronously on the caller's thread; WeatherService calls save from its
		// fetch thread.
		preferences.edit().putString("city_id", weather.getmCityId())
				.putString("city_name", weather.getmCityName())
				.putInt("type", weather.getmWeatherType())
				.putFloat("curr", weather.getmWeatherCurrT())
				.putFloat("high", weather.getmWeatherHighT())
				.putFloat("low", weather.getmWeatherLowT())
				.putString("preview", preview == null ? null : Base64.encodeToString(preview, Base64.DEFAULT))
				.commit();
	}
}
