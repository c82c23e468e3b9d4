/*
 * Receives media-player broadcasts and turns one in every three into a TrackInfo with a title and
 * artist. onReceive throttles with a counter shared by all instances. It then passes the intent to
 * parseTrack, which chooses the extra keys by matching known substrings in the action and returns
 * null when nothing usable is found.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class MusicControlCenter extends BroadcastReceiver {
	
	/**
	 * Starting at 3 lets the first broadcast through: 3 % 3 == 0 is handled, 4 and 5 are skipped,
	 * 6 is handled, and so on across all instances.
	 */
	private static int eventCounter = 3;
	private TrackInfo currentTrack = null;
	private ArrayList listeners = null;

	public MusicControlCenter() {
		listeners = new ArrayList();
		currentTrack = new TrackInfo();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (eventCounter++ % 3 == 0) {
			if (intent.getAction() != null) {
				// Becomes null when the action is not recognised or no title was found.
				currentTrack = parseTrack(intent);
				if (currentTrack != null)
					for (int i = 0; i < listeners.size(); i++) {
						Object object = listeners.get(i);
						TrackInfo track = currentTrack;
					}
			}
		}
	}

	/**
	 * Returns null for an unrecognised action or a missing title, and a returned track may still
	 * have a null artist. If reading extras throws, for example when a missing bundle makes
	 * getString fail, null is returned unless a title was already read, in which case the track is
	 * built from it.
	 */
	private static TrackInfo parseTrack(Intent intent) {

		String artist = null;
		String track = null;
		TrackInfo t = null;

		// Must not be null here; onReceive checks that before calling.
		String action = intent.getAction();
		Log.i("winamp", "onreceive");

		try {
			if (action.contains("com.android.music")) {
				track = intent.getStringExtra("track");
				artist = intent.getStringExtra("artist");
			} else if (action.contains("com.skysoft.kkbox.android")) {
				track = intent.getStringExtra("com.skysoft.kkbox.android.EXTRA_SONG_NAME");
				artist = intent.getStringExtra("com.skysoft.kkbox.android.EXTRA_ARTIST_NAME");
			} else if (action.contains("com.kugou.android.music")) {
				track = intent.getStringExtra("track");
				artist = intent.getStringExtra("artist");
			} else if (action.contains("com.maxmpz.audioplayer")) {
				Bundle bun = intent.getParcelableExtra("track");
				track = bun.getString("title");
				artist = bun.getString("artist");
			} else if (action.contains("com.sds.android.ttpod")) {
				Bundle bun = intent.getParcelableExtra("com.sds.android.ttpod.bundle.mediaitem");
				if (bun != null) {
					track = bun.getString("title");
					artist = bun.getString("artist");
				}
			} else if(action.contains("com.nullsoft.winamp")) {
				track = intent.getStringExtra("track");
				artist = intent.getStringExtra("artist");
				Log.i("winamp", "com.nullsoft.winamp" + "  " + track + " " + artist);
			} else {
				return t;
			}
		} catch (Exception e) {
			if (track == null)
				return t;
		}

		if (track != null) {
			t = new TrackInfo();
			t.setTitle(track);
			t.setArtist(artist);
		}
		return t;
	}
}
