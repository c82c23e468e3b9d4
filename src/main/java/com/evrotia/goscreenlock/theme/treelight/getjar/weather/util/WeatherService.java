/*
 * Fetches the weather once per start command and once per refresh that is forced or finds no
 * cache, each time on a new thread. fetchWeather builds the URL from WeatherSettings and reads the
 * JSON answer into a WeatherDataBean. The bean is cached through WeatherCache and then broadcast.
 * Any failure becomes a broadcast with issucced false and the exception's message. The refresh
 * receiver lives from onCreate to onDestroy.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.weather.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.treelight.getjar.weather.model.CityInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 天气服务: asks the weather server for the current city's weather, caches the answer and sends it
 * to RootView as the weatherdfilter broadcast. A weatherreflush broadcast makes it answer again.
 */
public class WeatherService extends Service {

	/**
	 * Registered in onCreate and unregistered in onDestroy; unregisterReceiver throws if the
	 * receiver was never registered.
	 */
	private BroadcastReceiver reflushReceiver = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Force asks the server; otherwise the cached weather is sent again when there is one.
		reflushReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				WeatherDataBean cached = new WeatherCache(WeatherService.this).load();
				if (intent.getBooleanExtra("weather_isforce_reflush", false) || cached == null) {
					requestWeather();
				} else {
					sendWeather(cached, null);
				}
			}
		};
		registerReceiver(reflushReceiver, new IntentFilter("com.evrotia.goscreenlock.theme.treelight.getjar.weatherreflush"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		requestWeather();
		// START_NOT_STICKY means the system does not restart the service after killing it unless
		// new starts are pending.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(reflushReceiver);
		super.onDestroy();
	}

	private void requestWeather() {
		// Network calls are not allowed on the main thread. Each request gets its own thread, so
		// overlapping requests run side by side, and whichever finishes last is cached last.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					WeatherDataBean weather = fetchWeather();
					new WeatherCache(WeatherService.this).save(weather);
					sendWeather(weather, null);
				} catch (Exception e) {
					// Every exception is reported this way, including a missing current city or
					// bad JSON. A null message becomes the text "null".
					sendWeather(null, String.valueOf(e.getMessage()));
				}
			}
		}).start();
	}

	/**
	 * In auto location mode the server places the caller; otherwise it is asked for the current
	 * city.
	 */
	private WeatherDataBean fetchWeather() throws Exception {
		String url = WeatherSettings.getServerUrl(this);
		// Any mode other than 1 counts as manual. For example, mode 0 with city code "new york"
		// appends "?city=new+york", because URLEncoder turns spaces into plus signs.
		if (WeatherSettings.getLocationMode(this) != 1) {
			CityInfo city = WeatherSettings.getCurrentCity(this);
			if (city == null) {
				// This is reported through the catch in requestWeather, like any other failure.
				throw new IOException("no current city");
			}
			url += "?city=" + URLEncoder.encode(city.getCityCode(), "UTF-8");
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connecting or reading takes at most 10 seconds each; beyond that a
		// SocketTimeoutException ends the fetch.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// getResponseCode sends the request, and any status other than 200 fails the fetch.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("weather server answered " + connection.getResponseCode());
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[4096];
			// Reads until the end of the stream, 4096 bytes at a time, and the collected body is
			// then decoded as UTF-8.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			JSONObject json = new JSONObject(body.toString("UTF-8"));
			// The answer must have cityId, cityName, type, curr, high and low, or JSONException is
			// thrown. A fetched record carries no preview bytes.
			return new WeatherDataBean(json.getString("cityId"), json.getString("cityName"),
					json.getInt("type"), (float) json.getDouble("curr"),
					(float) json.getDouble("high"), (float) json.getDouble("low"), null);
		} finally {
			// Disconnecting in finally releases the connection on both the success and the failure
			// paths.
			connection.disconnect();
		}
	}

	/**
	 * A null weather reports the failure in msg.
	 */
	private void sendWeather(WeatherDataBean weather, String msg) {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.treelight.getjar.weatherdfilter");
		// issucced is always set. The weather extras are added only on success, so receivers must
		// check it first.
		intent.putExtra("issucced", weather != null);
		intent.putExtra("msg", msg);
		if (weather != null) {
			intent.putExtra("cityname", weather.getmCityName());
			intent.putExtra("type", weather.getmWeatherType());
			intent.putExtra("curr", weather.getmWeatherCurrT());
			intent.putExtra("high", weather.getmWeatherHighT());
			intent.putExtra("low", weather.getmWeatherLowT());
			intent.putExtra("preivew", weather.getWeatherPreByteArray());
		}
		sendBroadcast(intent);
	}
}
