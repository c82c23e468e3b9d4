package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class MissedDatabaseManager {
	private MissedDbHelper helper = null;
	private SQLiteDatabase database = null;

	public MissedDatabaseManager(Context context) {
		helper = new MissedDbHelper(context);
	}
	
	public final void insertRow(String tableName, ContentValues value) {
		// The database is opened when it was never opened or was closed.
		if(database == null || database.isOpen() == false) {
			database = helper.getWritableDatabase();
		}
		// It is left open, as cursors from queryRows still read from it.
		database.insert(tableName, null, value);
	}
	
	public final Cursor queryRows(String tableName, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		if(database == null || database.isOpen() == false) {
			database = helper.getWritableDatabase();
		} 
		// It is left open here because the returned cursor reads from it.
		return database.query(tableName, columns, selection, selectionArgs, null, null, sortOrder);
	}
}
