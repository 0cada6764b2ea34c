/*
 * Creates the three history tables on the database's first open: history and day_history hold park
 * rows, and city_history holds only names.
 */
package cn.com.gallelia.dpfs.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the "gallelia" database at schema version 5.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "gallelia", null, 5);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Numeric columns here are REAL, while day_history stores every field as VARCHAR, so
		// HistoryDao reads them back with getDouble and getString respectively.
		db.execSQL("CREATE TABLE IF NOT EXISTS history(name VARCHAR, address VARCHAR, parkNo VARCHAR, carNum REAL, tag REAL, distance REAL, latitude REAL, longitude REAL)");
		db.execSQL("CREATE TABLE IF NOT EXISTS day_history(name VARCHAR, address VARCHAR, parkId VARCHAR, businessHours VARCHAR, tag VARCHAR, distance VARCHAR, latitude VARCHAR, longitude VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS city_history(name VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
