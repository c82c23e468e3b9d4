/*
 * Fixture for the view tests. The constructor sets up an activity, puts a RootView in it, starts
 * it with a bundle, then idles the main looper so work posted at start has run. The static helpers
 * build bundles and send broadcasts the same way. find and text look up views in the started tree
 * by type and id.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the lock-screen host in the tests: a window holding a RootView that it starts.
 */
final class Host {
	/**
	 * WeatherService broadcasts this action; the destroy test checks that no receiver is left for
	 * it.
	 */
	static final String WEATHER = "com.evrotia.goscreenlock.theme.treelight.getjar.weatherdfilter";

	final RootView root;

	Host(Bundle bundle) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		root = new RootView(activity);
		activity.setContentView(root);
		root.onStart(bundle);
		// Without this idle, broadcasts and posts made during onStart would not have run when a
		// test checks the views.
		idle();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void send(Intent intent) {
		app().sendBroadcast(intent);
		idle();
	}

	/** The host's start bundle: weather from the host, code 5 in Paris, 68°F from 59 to 77. */
	static Bundle bundle(Object... pairs) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isdisplaydate", true);
		bundle.putInt("istime24", 1);
		bundle.putBoolean("isfullscreen", true);
		bundle.putBoolean("isweatherserviceopened", true);
		bundle.putString("cityname", "Paris");
		bundle.putInt("weathertype", 5);
		bundle.putFloat("currtemperature", 68F);
		bundle.putFloat("hightemperature", 77F);
		bundle.putFloat("lowtemperature", 59F);
		// Arguments alternate key and value, and later keys override the defaults. For example,
		// bundle("call", 3) adds the int call = 3. An odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			Object value = pairs[i + 1];
			if (value instanceof Boolean) {
				bundle.putBoolean((String) pairs[i], (Boolean) value);
			} else if (value instanceof Float) {
				bundle.putFloat((String) pairs[i], (Float) value);
			} else if (value instanceof Integer) {
				bundle.putInt((String) pairs[i], (Integer) value);
			} else {
				bundle.putString((String) pairs[i], (String) value);
			}
		}
		return bundle;
	}

	/**
	 * The shape that onMonitor reads: a type name and an int param, such as monitor("sms", 5).
	 */
	static Bundle monitor(String type, int param) {
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putInt("param", param);
		return bundle;
	}

	<T> T find(Class<T> type) {
		return find(root, type);
	}

	/**
	 * Pre-order depth-first search: the view itself is tested first, then children in order. The
	 * first match wins, and null means none.
	 */
	static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	String text(Class<? extends View> parent, int id) {
		// A missing parent type or id ends in NullPointerException, which fails the calling test.
		return ((TextView) find(parent).findViewById(id)).getText().toString();
	}

	/** The weather panel: temperature, range and city. */
	String panel() {
		return text(WeatherLayout.class, 101) + "|" + text(WeatherLayout.class, 102) + "|"
				+ text(WeatherLayout.class, 201);
	}
}
