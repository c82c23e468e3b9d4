/*
 * Exposes the sms_tb table through a content provider and hands matching queries and inserts to a
 * MissedDatabaseManager. Only URIs matching the sms_tb path under its authority reach the
 * database; any other URI gets null.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class MissedProvider extends ContentProvider {
	private MissedDatabaseManager dbManager = null;
	private UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	@Override
	public boolean onCreate() {
		dbManager = new MissedDatabaseManager(getContext());
		uriMatcher.addURI("com.pierr.missed", "sms_tb", 1);
		return false;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (uriMatcher.match(uri) == 1) {
			return dbManager.queryRows("sms_tb", projection, selection, selectionArgs, sortOrder);
		}
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uriMatcher.match(uri) == 1) {
			// The row is inserted, but no row URI is built, so callers always get null back.
			dbManager.insertRow("sms_tb", values);
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Deletion and updates change nothing here; both report zero rows.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
