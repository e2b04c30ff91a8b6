/*
 * Holds per-bowler figures in a "Bowling" table inside a database file named "bowling", with runs,
 * wickets, overs, balls and maidens all stored as TEXT. Lookups and updates take an open
 * SQLiteDatabase from the caller, and they match bowlers by id. The existence check opens and
 * closes its own database. A version bump drops the table and rebuilds it empty.
 */
package jalrivo.com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BowlingDatabase extends SQLiteOpenHelper {

	/**
	 * The file name differs from the batting helpers, so bowling rows live in a separate database
	 * file.
	 */
	static String DATABASE_NAME = "bowling";

	public static final String TABLE_NAME = "Bowling";
	public static final int DB_VERSION = 1;

	public static final String KEY_ID = "id";
	public static final String KEY_Bowler_ID = "bowlerid";
	public static final String KEY_Bowler_Name = "bowlername";
	public static final String KEY_Bowler_Pic = "bowlerPic";
	public static final String KEY_Bowler_Run = "bowlerrun";
	public static final String KEY_Bowler_W = "bowlerwicket";
	public static final String KEY_Bowler_OVER = "bowlerover";
	public static final String KEY_Bowler_Bowl = "bowlebowl";
	public static final String KEY_Bowler_Midden = "bowlermidden";
	public static final String KEY_Team_ID = "BowlerteamID";
	public static final String KEY_Inning_ID = "matchinningid";
	public static final String KEY_MATCHID = "matchid";
	public static final String KEY_OTHER1 = "other1";
	public static final String KEY_OTHER2 = "other2";
	public static final String KEY_OTHER3 = "other3";
	public static final String KEY_OTHER4 = "other4";
	public static final String KEY_OTHER5 = "other5";

	SQLiteDatabase dataBase;

	public BowlingDatabase(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String SCHEMA = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_Bowler_ID + " TEXT, "
				+ KEY_Bowler_Name + " TEXT," + KEY_Bowler_Pic + " TEXT,"
				+ KEY_Bowler_Run + " TEXT," + KEY_Bowler_W + " TEXT,"
				+ KEY_Bowler_OVER + " TEXT," + KEY_Bowler_Bowl + " TEXT,"
				+ KEY_Bowler_Midden + " TEXT," + KEY_Team_ID + " TEXT,"
				+ KEY_Inning_ID + " TEXT," + KEY_MATCHID + " TEXT, "
				+ KEY_OTHER1 + " TEXT, " + KEY_OTHER2 + " TEXT, " + KEY_OTHER3
				+ " TEXT, " + KEY_OTHER4 + " TEXT, " + KEY_OTHER5 + " TEXT"
				+ ")";
		db.execSQL(SCHEMA);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Only columnNameValue is bound; Column is inserted as SQL text. The method returns true when
	 * a row matched, and it logs and returns false on any exception.
	 */
	public boolean checkIfRecordExist(String Column, String columnNameValue) {

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			String query = " SELECT " + Column + " FROM " + TABLE_NAME
					+ " WHERE " + Column + "=?";
			Cursor cursor = db.rawQuery(query, new String[] { columnNameValue });
			if (cursor.moveToFirst()) {
				cursor.close();
				db.close();
				Log.d("Record  Already Exists", "Table is:" + TABLE_NAME
						+ " ColumnName:" + Column);

				return true;
			} else {
				Log.d("New Record  ", "Table is:" + TABLE_NAME + " ColumnName:"
						+ Column + " Column Value:" + columnNameValue);

			}
			cursor.close();
			db.close();
		} catch (Exception ex) {
			Log.d("Exception occured", "Exception occured " + ex);
		}

		return false;
	}

	/**
	 * Uses LIKE on the bound id, so matching ignores ASCII case and % or _ act as wildcards; no
	 * match gives an empty cursor.
	 */
	public Cursor getContact(String name, SQLiteDatabase db) {
		return db.query(TABLE_NAME, new String[] { KEY_Bowler_Run,
				KEY_Bowler_W, KEY_Bowler_OVER, KEY_Bowler_Midden,
				KEY_Bowler_Bowl }, KEY_Bowler_ID + " LIKE ?",
				new String[] { name }, null, null, null);
	}

	public boolean updatedetails(String name, String run, String wicket,
								 String bowl, String midden, String over ,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Bowler_ID, name);
		args.put(KEY_Bowler_Run, run);
		args.put(KEY_Bowler_W, wicket);
		args.put(KEY_Bowler_Bowl, bowl);
		args.put(KEY_Bowler_Midden, midden);
		args.put(KEY_Bowler_OVER, over);
		// name is appended unbound, so it must read as an SQL value such as a number; true when at
		// least one row was rewritten.
		return db.update(TABLE_NAME, args, KEY_Bowler_ID + "=" + name, null) > 0;
	}
	/**
	 * Updates only overs and balls, leaving runs, wickets and maidens as they were.
	 */
	public boolean updatedetails_over(String name, String over, String bowl ,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Bowler_ID, name);
		args.put(KEY_Bowler_OVER, over);
		args.put(KEY_Bowler_Bowl, bowl);
		return db.update(TABLE_NAME, args, KEY_Bowler_ID + "=" + name, null) > 0;
	}
	public Cursor getbowlerdetail(String name,SQLiteDatabase db) {
		// The columns are the same as getContact's, but overs come before wickets here, so callers
		// that read by index must use this order: 0 runs, 1 overs, 2 wickets, 3 maidens, 4 balls.
		return db.query(TABLE_NAME, new String[] {KEY_Bowler_Run,KEY_Bowler_OVER, KEY_Bowler_W, KEY_Bowler_Midden,KEY_Bowler_Bowl }, KEY_Bowler_ID + " LIKE ?",
				new String[] { name }, null, null, null);

	}

}
