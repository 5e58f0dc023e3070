/*
 * Opens the app's SQLite database at version 1. onCreate and onUpgrade are empty, so no tables are
 * created here, and raising VERSION changes nothing yet.
 */
package com.jalrirex.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 本地数据库 */
public class SQLHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "ocp.db";
	private static final int VERSION = 1;

	public SQLHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
