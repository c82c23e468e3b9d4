/*
 * Runs the owning clock view's updateTime for every message it receives, whatever the message
 * holds, and prints any exception instead of propagating it.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.view;

import android.os.Handler;
import android.os.Message;

final class ClockUpdateHandler extends Handler {
	ClockUpdateHandler(ClockWeatherView clockWeatherView) {
		owner = clockWeatherView;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			owner.updateTime();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	final ClockWeatherView owner;
}
