/*
 * Drives RootView through the Host fixture. Each test starts a screen with a bundle, then feeds
 * onMonitor bundles, lifecycle calls or broadcasts, and checks the views that result. The frame
 * checks sleep in real time, because frames move while the main looper is not idled. The clock
 * test changes the JVM time zone and restores it in finally.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import static com.evrotia.goscreenlock.theme.treelight.getjar.view.Host.app;
import static com.evrotia.goscreenlock.theme.treelight.getjar.view.Host.bundle;
import static com.evrotia.goscreenlock.theme.treelight.getjar.view.Host.monitor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.treelight.getjar.ScreenConfig;
import com.evrotia.goscreenlock.theme.treelight.getjar.weather.util.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RootViewTest {

	@Test
	public void startBuildsTheScreen() {
		Host host = new Host(bundle("call", 3));
		assertNotNull(host.root.getBackground());
		assertNotNull(host.find(ImageView.class).getBackground());
		// Child 0 is the call light, so the bundle's call of 3 must show there.
		assertEquals("3", ((TextView) host.find(TreeLightView.class).getChildAt(0)).getText());
		// 202 must hold a single digit, and 301 today's date as yyyy.MM.dd.
		assertTrue(host.text(ClockWeatherView.class, 202).matches("[0-9]"));
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), host.text(ClockWeatherView.class, 301));
		assertTrue(host.panel().endsWith("|Paris"));
		// The default weather code of 5 must give the rain effect.
		assertNotNull(host.find(RainLayer.class));
	}

	@Test
	public void startOptionsHideTheClockAndTakeOffTheNavigationBar() {
		Host host = new Host(bundle("isdisplaydate", false, "isfullscreen", false));
		// With isdisplaydate false, view 601 is only made INVISIBLE, so its space stays in the
		// layout.
		assertEquals(View.INVISIBLE, host.find(ClockWeatherView.class).findViewById(601).getVisibility());
		// With isfullscreen false, the screen height must come out below the 1280 design height.
		assertTrue(ScreenConfig.height < 1280);
	}

	@Test
	public void resumeRunsTheFramesAndPauseStopsThem() throws Exception {
		Host host = new Host(bundle("weathertype", 2));
		FireflyView fireflies = host.find(FireflyView.class);
		// Taken before resume, so no frame has moved the fireflies yet.
		String still = positions(fireflies);
		host.root.onResume();
		// This is a real sleep, not an idle: frames advance without the main looper being run.
		Thread.sleep(400);
		assertNotEquals(still, positions(fireflies));

		// Code 3 switches to the gradient shadow, whose alpha must have risen above 0 after 300 ms
		// of frames.
		host.root.onMonitor(weather(3));
		GradientShadowView shadow = host.find(GradientShadowView.class);
		Thread.sleep(300);
		assertTrue(alpha(shadow) > 0);

		host.root.onMonitor(weather(6));
		Snowflake flake = null;
		for (Snowflake each : host.find(SnowLayer.class).flakes) {
			// One that can't drift off either side before the checks end.
			flake = each.posX > 100 && each.posX < 600 ? each : flake;
		}
		// This throws NullPointerException if no flake lies between 100 and 600, and when several
		// do, the last one wins.
		int fallen = flake.posY;
		Thread.sleep(200);
		assertTrue(flake.posY > fallen);
		host.root.onPause();
		// The 100 ms wait lets a frame that was already running finish, so the next 300 ms must
		// show no movement at all.
		Thread.sleep(100);
		fallen = flake.posY;
		Thread.sleep(300);
		assertEquals(fallen, flake.posY);
	}

	/**
	 * Joins every particle's bounds in order, so any moved particle changes the string.
	 */
	private static String positions(FireflyView fireflies) {
		StringBuilder text = new StringBuilder();
		for (Object particle : fireflies.particles) {
			text.append(((Particle) particle).bounds);
		}
		return text.toString();
	}

	private static int alpha(GradientShadowView shadow) {
		// Drawing on a throwaway 10x10 canvas makes the view update its paint's alpha, as a real
		// draw would.
		shadow.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		return shadow.paint.getAlpha();
	}

	@Test
	public void callsAndSmsShowTheirCounts() {
		Host host = new Host(bundle("call", 2, "sms", 0));
		TreeLightView lights = host.find(TreeLightView.class);
		assertLight(lights, 0, "2");
		// An SMS count of 0 leaves light 1 hidden, and a later sms 5 shows it.
		assertEquals(View.GONE, lights.getChildAt(1).getVisibility());
		host.root.onMonitor(monitor("sms", 5));
		assertLight(lights, 1, "5");
		host.root.onMonitor(monitor("call", 0));
		assertEquals(View.GONE, lights.getChildAt(0).getVisibility());
	}

	@Test
	public void batteryLevelShows() {
		Host host = new Host(bundle("batterystate", 2, "batterylevel", 80));
		TreeLightView lights = host.find(TreeLightView.class);
		assertLight(lights, 2, "80");
		host.root.onMonitor(monitor("batterylevel", 75));
		// After level 75, a state change must not hide or reset the shown value.
		host.root.onMonitor(monitor("batterystate", 1));
		assertLight(lights, 2, "75");
	}

	@Test
	public void themePreviewIsStoredAndShownAgainAtStart() {
		Uri uri = Uri.parse("content://com.evrotia.goscreenlock.theme.treelight.getjar.ThemeProvider");
		Host host = new Host(bundle());
		host.root.onMonitor(monitor("themepreview", 0));
		// Preview 0 is stored as flag 0, and a call light with value 0 stays hidden.
		assertEquals(0, previewFlag(uri));
		assertEquals(View.GONE, host.find(TreeLightView.class).getChildAt(0).getVisibility());
		host.root.onMonitor(monitor("themepreview", 1));
		assertEquals(1, previewFlag(uri));
		// Preview 1 is stored as flag 1, and all lights show even with value 0.
		assertLight(host.find(TreeLightView.class), 0, "0");

		// A fresh start reads the stored flag back, so its lights show 0 again; resuming and then
		// pausing ends the preview and hides them.
		Host next = new Host(bundle());
		TreeLightView lights = next.find(TreeLightView.class);
		assertLight(lights, 1, "0");
		assertLight(lights, 2, "0");
		next.root.onResume();
		next.root.onPause();
		assertEquals(View.GONE, lights.getChildAt(1).getVisibility());
	}

	private static int previewFlag(Uri uri) {
		Cursor cursor = app().getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		return cursor.getInt(0);
	}

	private static void assertLight(TreeLightView lights, int index, String value) {
		TextView light = (TextView) lights.getChildAt(index);
		assertEquals(View.VISIBLE, light.getVisibility());
		assertEquals(value, light.getText().toString());
	}

	@Test
	public void weatherCodePicksTheEffectAndFillsThePanel() {
		Host host = new Host(bundle());
		// Exact panel format: the temperature with °F and two trailing spaces, then low~high°F,
		// then the city, all from the start bundle.
		assertEquals("68°F  |59~77°F|Paris", host.panel());
		int[] codes = {5, 6, 7, 3, 1};
		Class<?>[] effects = {RainLayer.class, SnowLayer.class, FogLayer.class, GradientShadowView.class, FireflyView.class};
		for (int i = 0; i < codes.length; i++) {
			host.root.onMonitor(weather(codes[i]));
			// find returns the first BaseTreeView in the tree, so each code must leave its own
			// effect first.
			assertTrue(effects[i].isInstance(host.find(BaseTreeView.class)));
		}
		// These bundles carry cityname Lyon, yet after them all three panel texts must be empty.
		assertEquals("||", host.panel());
	}

	private static android.os.Bundle weather(int code) {
		// A weather monitor bundle with param 0, plus the city and the code.
		android.os.Bundle bundle = monitor("weather", 0);
		bundle.putString("cityname", "Lyon");
		bundle.putInt("weathertype", code);
		return bundle;
	}

	@Test
	public void clockShowsTimeDateWeekdayAndAlarm() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// A zone where it is now between 15:00 and 16:00, so 12 and 24 hours differ.
			int hour = (int) (System.currentTimeMillis() / 3600000 % 24);
			// The hour is the current UTC hour. For example, UTC hour 10 gives (39 − 10) % 24 = 5,
			// so GMT+05:00 puts local time at 15:xx. The result is never negative, since hour is
			// at most 23.
			TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (39 - hour) % 24)));
			// Read at start and shown with a trailing space.
			Settings.System.putString(app().getContentResolver(), "next_alarm_formatted", "Mon 07:30");
			Date before = new Date();
			Host host = new Host(bundle("istime24", 0));
			assertClock(host, "hh:mm", before);
			assertEquals("Mon 07:30 ", host.text(ClockWeatherView.class, 402));
			// A numeric value is taken as epoch milliseconds and shown as "EE HH:mm". Resuming and
			// then pausing makes the root read it again.
			Settings.System.putString(app().getContentResolver(), "next_alarm_formatted", "1797409800000");
			host.root.onResume();
			host.root.onPause();
			assertEquals(new SimpleDateFormat("EE HH:mm").format(new Date(1797409800000L)) + " ",
					host.text(ClockWeatherView.class, 402));
			// The weekday text starts with three spaces and the short weekday name; only the first
			// six characters are compared.
			assertEquals(new SimpleDateFormat("   EEE ").format(new Date()).substring(0, 6),
					host.text(ClockWeatherView.class, 302).substring(0, 6));

			before = new Date();
			host = new Host(bundle("istime24", 1));
			assertClock(host, "HH:mm", before);
			((TextView) host.find(ClockWeatherView.class).findViewById(101)).setText("x");
			before = new Date();
			Host.send(new Intent(Intent.ACTION_TIME_TICK));
			assertClock(host, "HH:mm", before);

			// Switches the app's configuration to the zh language, and the weekday text must then
			// contain the characters given below.
			RuntimeEnvironment.setQualifiers("+zh");
			host = new Host(bundle());
			assertTrue(host.text(ClockWeatherView.class, 302).contains("\u661f\u671f"));
		} finally {
			// The default time zone is JVM-wide, so it is restored even when an assertion fails.
			TimeZone.setDefault(zone);
		}
	}

	/** The clock shows the minute read just before it was set, or the one after. */
	private static void assertClock(Host host, String pattern, Date before) {
		String clock = host.text(ClockWeatherView.class, 101) + host.text(ClockWeatherView.class, 102)
				+ host.text(ClockWeatherView.class, 103) + host.text(ClockWeatherView.class, 201)
				+ host.text(ClockWeatherView.class, 202);
		// Read after the views, so a minute that rolls over between starting and checking still
		// passes.
		String after = new SimpleDateFormat(pattern).format(new Date());
		assertTrue(clock, clock.equals(new SimpleDateFormat(pattern).format(before)) || clock.equals(after));
	}

	@Test
	public void destroyUnregistersAndStopsTheService() {
		Host host = new Host(bundle());
		host.root.onDestroy();
		// Destroying the root must stop WeatherService, unregister the weather and time-tick
		// receivers, and remove every child.
		assertEquals(WeatherService.class.getName(),
				shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent(Host.WEATHER)));
		assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
		assertEquals(0, host.root.getChildCount());
	}
}
