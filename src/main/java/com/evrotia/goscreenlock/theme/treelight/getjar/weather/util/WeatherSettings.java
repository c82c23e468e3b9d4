/*
 * Read-only accessors over one preference file. Each call fetches the preferences again and
 * returns the stored value or its default, so a value written elsewhere shows on the next call.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrotia.goscreenlock.theme.treelight.getjar.weather.model.CityInfo;

import java.util.Collections;

/**
 * The theme's weather settings, kept in the private "weather_settings" preferences: location_mode
 * (1 auto, the default; 0 manual), cities (a string set of city codes), current_city_code and
 * current_city_name, temperature_unit (0 auto, the default; 1 Fahrenheit; 2 Celsius) and
 * server_url, the weather server that WeatherService asks.
 */
public final class WeatherSettings {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("weather_settings", Context.MODE_PRIVATE);
	}

	public static int getLocationMode(Context context) {
		// WeatherService treats every value other than 1 as manual and then asks for a specific
		// city.
		return preferences(context).getInt("location_mode", 1);
	}

	public static int getCityCount(Context context) {
		// With no cities saved, the empty default set gives 0.
		return preferences(context).getStringSet("cities", Collections.<String>emptySet()).size();
	}

	/**
	 * Null while no current city is set.
	 */
	public static CityInfo getCurrentCity(Context context) {
		SharedPreferences preferences = preferences(context);
		String code = preferences.getString("current_city_code", null);
		if (code == null) {
			return null;
		}
		CityInfo city = new CityInfo();
		city.setCityCode(code);
		// The name falls back to the code, so a record with only a code gives a city whose name
		// equals its code.
		city.setCityName(preferences.getString("current_city_name", code));
		return city;
	}

	public static int getTemperatureUnit(Context context) {
		// Any value outside 0 to 2 is returned as it stands.
		return preferences(context).getInt("temperature_unit", 0);
	}

	public static String getServerUrl(Context context) {
		return preferences(context).getString("server_url", "http://localhost:8089/weather");
	}
}
