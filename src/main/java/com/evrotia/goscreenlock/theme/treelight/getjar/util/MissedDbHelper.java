/*
 * Creates missed.db at version 1 with one sms_tb table, whose auto-numbered rows hold a long_time
 * and an is_delete flag. Any version upgrade drops the table and recreates it empty, so stored
 * rows are lost.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MissedDbHelper extends SQLiteOpenHelper {
	
	public MissedDbHelper(Context context) {
		super(context, "missed.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE sms_tb ( _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, long_time LONG NOT NULL,is_delete INTEGER NOT NULL)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS sms_tb");
		onCreate(db);
	}

}
