/*
 * Copies a successful weather broadcast with the matching action into RootView's shared
 * observation and asks RootView to redisplay it; a failed broadcast changes nothing.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WeatherReceiver extends BroadcastReceiver {

	WeatherReceiver(RootView rootView) {
		super();
		owner = rootView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ("com.evrotia.goscreenlock.theme.treelight.getjar.weatherdfilter".equals(intent.getAction())) {
			boolean isSucced = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String city = intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");
			// Each temperature reads as 10000 when its extra is absent, and that value is stored
			// as is.
			float curr = intent.getExtras().getFloat("curr", 10000.0F);
			float high = intent.getExtras().getFloat("high", 10000.0F);
			float low = intent.getExtras().getFloat("low", 10000.0F);
			byte[] preview = intent.getExtras().getByteArray("preivew");
			if (isSucced) {
				owner.observation.setCityName(city);
				owner.observation.setCode(type);
				owner.observation.setTemperature(curr);
				owner.observation.setHighTemperature(high);
				owner.observation.setLowTemperature(low);
				// A missing preview leaves the previous icon on the observation.
				if (preview != null) {
					owner.observation.setIcon(preview);
				}
				owner.updateWeather(owner.observation);
			}
		}
	}

	final RootView owner;
}
