/*
 * Checks two content providers through the application's resolver. themeFlag reads the
 * theme_shared_key column of the single row. The theme provider starts at 0 and returns what an
 * insert set. The other provider keeps rows under its sms_tb path and answers null for any other
 * path.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private int themeFlag(Uri uri) {
		Cursor cursor = resolver.query(uri, null, null, null, null);
		// This fails unless the provider answers with exactly one row.
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		return cursor.getInt(cursor.getColumnIndex("theme_shared_key"));
	}

	@Test
	public void themeProviderKeepsTheFlag() {
		Uri uri = Uri.parse("content://com.evrotia.goscreenlock.theme.treelight.getjar.ThemeProvider");
		assertEquals(0, themeFlag(uri));
		ContentValues values = new ContentValues();
		values.put("theme_shared_key", 1);
		resolver.insert(uri, values);
		assertEquals(1, themeFlag(uri));
	}

	@Test
	public void missedProviderStoresSmsRowsOnlyUnderItsUri() {
		Uri sms = Uri.parse("content://com.pierr.missed/sms_tb");
		Uri other = Uri.parse("content://com.pierr.missed/calls");
		// Each value goes to both URIs, so the second URI has had inserts and must still store
		// nothing.
		for (long time : new long[] {1000L, 2000L}) {
			ContentValues values = new ContentValues();
			values.put("long_time", time);
			values.put("is_delete", 0);
			resolver.insert(sms, values);
			resolver.insert(other, values);
		}
		// Sorting by _id makes the last row the later insert, whose time is 2000.
		Cursor cursor = resolver.query(sms, new String[] {"long_time", "is_delete"}, null, null, "_id");
		assertEquals(2, cursor.getCount());
		cursor.moveToLast();
		assertEquals(2000L, cursor.getLong(0));
		assertEquals(0, cursor.getInt(1));
		// An unknown path yields null, not an empty cursor.
		assertNull(resolver.query(other, null, null, null, null));
	}
}
