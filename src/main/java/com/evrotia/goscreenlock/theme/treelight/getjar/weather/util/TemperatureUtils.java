/*
 * One conversion; for example, 68°F gives (68 − 32) × 5 / 9 = 20°C.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.util;

public final class TemperatureUtils {

	/** 华氏度转摄氏度 */
	public static float toCelsius(float fahrenheit) {
		return (fahrenheit - 32) * 5 / 9;
	}
}
