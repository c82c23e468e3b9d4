/*
 * Checks that WeatherInfo.parseTimestamp reads the time as UTC but subtracts the default zone's
 * offset.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class WeatherInfoTest {

	@Test
	public void parseTimestampTakesOffTheLocalZone() {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
			// 2026-12-16 08:30 UTC, less eight hours.
			assertEquals(1797409800000L - 28800000L, WeatherInfo.parseTimestamp("2026/12/16 08:30 +0000"));
			// Text that doesn't match the pattern is expected to give -10000.
			assertEquals(-10000L, WeatherInfo.parseTimestamp("16.12.2026"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
