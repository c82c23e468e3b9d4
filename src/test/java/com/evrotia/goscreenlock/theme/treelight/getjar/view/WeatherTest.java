package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import static com.evrotia.goscreenlock.theme.treelight.getjar.view.Host.app;
import static com.evrotia.goscreenlock.theme.treelight.getjar.view.Host.bundle;
import static com.evrotia.goscreenlock.theme.treelight.getjar.view.Host.monitor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherCache;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

	/**
	 * Each call opens a new editor, so callers must commit() before the next Host or service reads
	 * the value.
	 */
	private static SharedPreferences.Editor settings() {
		return app().getSharedPreferences("weather_settings", Context.MODE_PRIVATE).edit();
	}

	/**
	 * The temperatures are fixed, so a broadcast that is applied always shows "50°F  |41~59°F|"
	 * followed by the city.
	 */
	private static Intent weather(boolean succeeded, String city, int type) {
		Intent intent = new Intent(Host.WEATHER);
		intent.putExtra("issucced", succeeded);
		intent.putExtra("cityname", city);
		intent.putExtra("type", type);
		intent.putExtra("curr", 50F);
		intent.putExtra("high", 59F);
		intent.putExtra("low", 41F);
		return intent;
	}

	/**
	 * The failed broadcast (Rome, type 7) must leave both the panel text and the SnowLayer from
	 * the type 6 broadcast in place.
	 */
	@Test
	public void broadcastUpdatesThePanelOnlyWhenItSucceeded() {
		Host host = new Host(bundle());
		Host.send(weather(true, "Oslo", 6));
		assertEquals("50°F  |41~59°F|Oslo", host.panel());
		assertNotNull(host.find(SnowLayer.class));
		Host.send(weather(false, "Rome", 7));
		assertEquals("50°F  |41~59°F|Oslo", host.panel());
		assertNotNull(host.find(SnowLayer.class));
	}

	@Test
	public void cachedWeatherShowsByLocationModeAndCity() {
		new WeatherCache(app()).save(new WeatherDataBean("ABC", "Cached", 6, 23F, 30F, 14F, null));
		// The same bundle builds all four hosts, so only the committed preferences differ between
		// the checks.
		Bundle bundle = bundle("isweatherserviceopened", false);
		assertTrue(new Host(bundle).panel().endsWith("|Cached"));
		HashSet<String> cities = new HashSet<String>();
		cities.add("XYZ");
		settings().putStringSet("cities", cities).commit();
		// Once a "cities" set exists, the cached city is expected to give way to "Paris".
		assertTrue(new Host(bundle).panel().endsWith("|Paris"));
		// The code "abc" still picks the cache saved as "ABC", so the lookup is expected to ignore
		// case; "XYZ" switches back to "Paris".
		settings().putInt("location_mode", 0).putString("current_city_code", "abc").commit();
		assertTrue(new Host(bundle).panel().endsWith("|Cached"));
		settings().putString("current_city_code", "XYZ").commit();
		assertTrue(new Host(bundle).panel().endsWith("|Paris"));
	}

	@Test
	public void serviceAsksTheServerCachesAndBroadcasts() throws Exception {
		final List<String> queries = new ArrayList<String>();
		// An array element, because the handler lambda can only capture an effectively final
		// variable, yet the test changes the status to 404 later.
		final int[] status = {200};
		// Port 0 lets the system pick a free port, which getAddress().getPort() reads back for
		// "server_url".
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/weather", exchange -> {
			queries.add(exchange.getRequestURI().getQuery());
			byte[] body = "{\"cityId\":\"abc\",\"cityName\":\"Server\",\"type\":7,\"curr\":86,\"high\":95,\"low\":77}".getBytes("UTF-8");
			exchange.sendResponseHeaders(status[0], body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			settings().putInt("location_mode", 0).putString("current_city_code", "abc")
					.putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/weather").commit();
			Host host = new Host(bundle("isweatherserviceopened", false));
			// Building the Host with the service closed is expected to start WeatherService;
			// Robolectric only records that intent, so the next line creates and starts the
			// service with it by hand.
			Intent started = shadowOf(app()).getNextStartedService();
			Robolectric.buildService(WeatherService.class, started).create().startCommand(0, 1);
			Intent answer = awaitBroadcast(1);
			// With location_mode 0, the request carries the current_city_code as the city.
			assertEquals("city=abc", queries.get(0));
			assertTrue(answer.getBooleanExtra("issucced", false));
			assertEquals("86°F  |77~95°F|Server", host.panel());
			// Type 7 is expected to show a FogLayer, just as type 6 shows a SnowLayer.
			assertNotNull(host.find(FogLayer.class));
			assertEquals("Server", new WeatherCache(app()).load().getmCityName());

			// From here on, the server answers 404; the failed broadcast must carry that status in
			// "msg" and must keep the cached "Server" entry.
			status[0] = 404;
			host.root.reflushWeatherInfo(true);
			Host.idle();
			answer = awaitBroadcast(2);
			assertFalse(answer.getBooleanExtra("issucced", true));
			assertTrue(answer.getStringExtra("msg").contains("404"));
			assertEquals("Server", new WeatherCache(app()).load().getmCityName());

			// The false refresh must broadcast success without asking the server, since queries is
			// still 2 afterwards.
			host.root.reflushWeatherInfo(false);
			Host.idle();
			assertTrue(awaitBroadcast(3).getBooleanExtra("issucced", false));
			assertEquals(2, queries.size());
		} finally {
			// Stopping in finally frees the port and the server thread even when an assertion
			// fails.
			server.stop(0);
		}
	}

	@Test
	public void serviceReportsWhyItHasNoWeather() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/weather", exchange -> {
			// The length 2 matches the "{}" body written on the next line.
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("{}".getBytes("UTF-8"));
			exchange.close();
		});
		server.start();
		try {
			// No current_city_code is committed here, so location_mode 0 must fail with "no
			// current city".
			settings().putInt("location_mode", 0)
					.putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/weather").commit();
			Robolectric.buildService(WeatherService.class).create().startCommand(0, 1);
			assertTrue(awaitBroadcast(1).getStringExtra("msg").contains("no current city"));
			// In mode 1 the server answers an empty JSON object, which must give a failed
			// broadcast and leave nothing in the cache.
			settings().putInt("location_mode", 1).commit();
			Robolectric.buildService(WeatherService.class).create().startCommand(0, 2);
			assertFalse(awaitBroadcast(2).getBooleanExtra("issucced", true));
			assertNull(new WeatherCache(app()).load());
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Waits for the service's count-th weather broadcast and delivers it. The intent is listed
	 * before its delivery is posted, so the service's thread must have ended first.
	 */
	private static Intent awaitBroadcast(int count) throws InterruptedException {
		// The loop polls 500 times at 10 ms, about five seconds, before it fails.
		for (int i = 0; i < 500; i++) {
			List<Intent> sent = new ArrayList<Intent>();
			// toArray copies the recorded list, so a broadcast that the service thread adds
			// meanwhile doesn't disturb the loop.
			for (Object intent : shadowOf(app()).getBroadcastIntents().toArray()) {
				if (Host.WEATHER.equals(((Intent) intent).getAction())) {
					sent.add((Intent) intent);
				}
			}
			// count runs over the whole test: the third call in
			// serviceAsksTheServerCachesAndBroadcasts waits until three WEATHER broadcasts exist.
			if (sent.size() >= count && !serviceThreadRuns()) {
				Host.idle();
				return sent.get(count - 1);
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no weather broadcast " + count);
	}

	/**
	 * Scans the stack of every live thread; startsWith also matches nested and anonymous classes
	 * such as WeatherService$1.
	 */
	private static boolean serviceThreadRuns() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(WeatherService.class.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void temperatureUnitFollowsTheSettingAndLanguage() {
		Host host = new Host(bundle());
		// The monitor bundle uses its own keys ("weathertype", "currtemperature"), which differ
		// from the broadcast extras.
		Bundle weather = monitor("weather", 0);
		weather.putString("cityname", "Paris");
		weather.putInt("weathertype", 5);
		weather.putFloat("currtemperature", 68F);
		weather.putFloat("hightemperature", 77F);
		weather.putFloat("lowtemperature", 59F);
		// Unit 2 converts to Celsius: (68 − 32) × 5/9 = 20, 77 gives 25 and 59 gives 15.
		settings().putInt("temperature_unit", 2).commit();
		host.root.onMonitor(weather);
		assertEquals("20°C  |15~25°C|Paris", host.panel());
		settings().putInt("temperature_unit", 1).commit();
		host.root.onMonitor(weather);
		assertEquals("68°F  |59~77°F|Paris", host.panel());
		// The default locale is restored in finally so that later tests don't run in German.
		Locale locale = Locale.getDefault();
		try {
			// Unit 0 follows the default locale, and German is expected to give Celsius.
			settings().putInt("temperature_unit", 0).commit();
			Locale.setDefault(Locale.GERMAN);
			host.root.onMonitor(weather);
			assertEquals("20°C  |15~25°C|Paris", host.panel());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
