/*
 * Runs a RootView the way a host app would, using two helpers. readBundle turns a properties file
 * into the start bundle, and printTexts walks the finished view tree. The test method keeps a
 * fixed order: start, resume, bring up any started service, pump frames, capture the window, then
 * tear down. Teardown undoes the start steps in reverse, and the service goes last.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.treelight.getjar.view.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Plays the lock-screen host app's part under Robolectric: a 720x1280 window holds a RootView,
 * started with a bundle from example/start.properties (or -Dbundle=FILE) and resumed; a service
 * that it starts is brought up as Android would. After about two seconds of frames it saves the
 * window to target/lockscreen.png, prints the texts on the screen, then pauses and destroys it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenExample {

	@Test
	public void showTheLockScreen() throws Exception {
		// The controller is built without setup, so setTheme can run before setup creates the
		// window and decor; a theme set after that would not restyle the decor.
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
		controller.get().setTheme(android.R.style.Theme_Material_NoActionBar);
		Activity activity = controller.setup().get();
		RootView root = new RootView(activity);
		// The root becomes the content before onStart, so it is already attached to the window
		// when it builds its children.
		activity.setContentView(root);
		// A -Dbundle system property replaces the default path. Either path is resolved against
		// the working directory.
		root.onStart(readBundle(System.getProperty("bundle", "example/start.properties")));
		root.onResume();

		// This stays null when RootView started no service, and teardown then skips destroying
		// one.
		ServiceController<? extends Service> service = null;
		// Robolectric records startService calls instead of running them. getNextStartedService
		// takes the earliest one, so only the first service started here is brought up.
		Intent started = shadowOf(activity.getApplication()).getNextStartedService();
		if (started != null) {
			// This needs an explicit intent with a component. asSubclass throws ClassCastException
			// if the named class is not a Service.
			Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
			// create runs onCreate and startCommand runs onStartCommand with flags 0 and start id
			// 1, as the system would for a first start.
			service = Robolectric.buildService(type, started).create().startCommand(0, 1);
		}
		// Twenty rounds of a 100 ms sleep and an idle make about two seconds. The sleeps give
		// background threads real time, and each idle runs whatever they have posted to the main
		// looper by then.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View window = activity.getWindow().getDecorView();
		// The size comes from the decor's layout during setup. createBitmap throws
		// IllegalArgumentException if either side is 0.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode, set on the class, makes this draw produce real pixels.
		window.draw(new Canvas(screen));
		// FileOutputStream throws FileNotFoundException when the target directory does not exist.
		try (OutputStream out = new FileOutputStream("target/lockscreen.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/lockscreen.png (" + screen.getWidth() + "x" + screen.getHeight() + "); on the screen:");
		printTexts(root);

		root.onPause();
		root.onDestroy();
		if (service != null) {
			service.destroy();
		}
	}

	/** true or false is a boolean, a number with a dot a float, a whole number an int, else a string. */
	private static Bundle readBundle(String file) throws Exception {
		Properties properties = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// The reader is UTF-8, so non-Latin values survive; Properties.load on a raw
			// InputStream would read ISO-8859-1 instead.
			properties.load(in);
		}
		Bundle bundle = new Bundle();
		for (String key : properties.stringPropertyNames()) {
			// Values are trimmed, so "true " is still a boolean and " 80" is still an int.
			String value = properties.getProperty(key).trim();
			if (value.equals("true") || value.equals("false")) {
				bundle.putBoolean(key, Boolean.parseBoolean(value));
			} else if (value.matches("-?[0-9]*\\.[0-9]+")) {
				// The float pattern needs at least one digit after the dot. So "68.0", ".5" and
				// "-.5" become floats, while "3." fails both numeric patterns and is stored as a
				// string.
				bundle.putFloat(key, Float.parseFloat(value));
			} else if (value.matches("-?[0-9]+")) {
				// For example, "80" becomes an int and "+5" stays a string. A value too large for
				// an int, such as "99999999999", makes parseInt throw NumberFormatException.
				bundle.putInt(key, Integer.parseInt(value));
			} else {
				bundle.putString(key, value);
			}
		}
		return bundle;
	}

	private static void printTexts(View view) {
		// Only texts that are shown (the view and all its ancestors visible) and non-empty are
		// printed. The walk is depth-first in child order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
