package com.obdenix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of activity reminders. Callers close() the helper after use and then keep using
 * it, so each method opens the database again itself.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "remind.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "alarmclock";
	/**
	 * Callers read the cursor by position, so the column order here is part of the contract:
	 * 0 _id, 1 nid, 2 time, 3 name, 4 address, 5 person, 6 starttime, 7 endtime, 8 dtime.
	 */
	private static final String[] COLUMNS = { "nid", "time", "name", "address", "person",
			"starttime", "endtime", "dtime" };

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "nid INTEGER, time TEXT, name TEXT, address TEXT, person TEXT, "
				+ "starttime TEXT, endtime TEXT, dtime TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * All reminders, ordered by day and then start time, so rows of one day are adjacent.
	 */
	public Cursor selectAlarmColock() {
		return getWritableDatabase().query(TABLE, null, null, null, null, null,
				"dtime, starttime");
	}

	/**
	 * The reminders of one activity; an empty cursor when there is none.
	 */
	public Cursor getAlarmColock(String nid) {
		return getWritableDatabase().query(TABLE, null, "nid = ?", new String[] { nid },
				null, null, null);
	}

	/**
	 * values holds nid, time, name, address, person, starttime, endtime and dtime, in that order.
	 */
	public void insertAlarmColock(String[] values) {
		ContentValues cv = new ContentValues();
		for (int i = 0; i < COLUMNS.length; i++) {
			cv.put(COLUMNS[i], values[i]);
		}
		getWritableDatabase().insert(TABLE, null, cv);
	}

	public void deleteAlarmColock(String nid) {
		getWritableDatabase().delete(TABLE, "nid = ?", new String[] { nid });
	}
}
