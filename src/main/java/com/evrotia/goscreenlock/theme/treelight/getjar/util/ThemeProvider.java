/*
 * Stores a single integer under theme_shared_key in private shared preferences and serves it
 * through a content provider. insert writes the value from the given values, and query returns it
 * as a one-row cursor, so a caller can set a flag and read it back later. Every URI is treated the
 * same way.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class ThemeProvider extends ContentProvider {
	private SharedPreferences preferences = null;

	@Override
	public boolean onCreate() {
		preferences = getContext().getSharedPreferences("theme_shared", Context.MODE_PRIVATE);
		return false;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// values must contain theme_shared_key; commit writes synchronously before returning.
		preferences.edit().putInt("theme_shared_key", values.getAsInteger("theme_shared_key")).commit();
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[]{"theme_shared_key"});
		// Reads as 0 until something has been inserted.
		int data = preferences.getInt("theme_shared_key", 0);
		cursor.addRow(new Object[] { data });
		return cursor;
	}

}
