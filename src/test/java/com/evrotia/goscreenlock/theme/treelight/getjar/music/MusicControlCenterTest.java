/*
 * Sends three track-change broadcasts and expects the player's log tag to hold exactly one
 * onreceive entry and the parsed first track. So the receiver reacts to the first of the three and
 * ignores the next two.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicControlCenterTest {

	@Test
	public void everyThirdPlayerBroadcastIsParsed() {
		for (int i = 1; i <= 3; i++) {
			Intent intent = new Intent("com.nullsoft.winamp.metachanged");
			intent.putExtra("track", "Song " + i);
			intent.putExtra("artist", "Artist " + i);
			RuntimeEnvironment.getApplication().sendBroadcast(intent);
			// Idling after each send delivers that broadcast before the next one, so log entries
			// keep send order.
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("winamp")) {
			logged.add(item.msg);
		}
		List<String> expected = new ArrayList<String>();
		expected.add("onreceive");
		// The expected line has exactly two spaces after the action's package part and one between
		// track and artist.
		expected.add("com.nullsoft.winamp  Song 1 Artist 1");
		assertEquals(expected, logged);
	}
}
