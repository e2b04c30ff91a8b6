/*
 * Keeps the live state of the over being bowled in a database file "currentover". That state is
 * one table holding the bowler's id, runs and wickets, the striker and non-striker ids, names,
 * pictures, runs and balls, and the partnership's runs and balls. Rows are keyed for updates and
 * deletes by the "blidd" column, not by id. delete clears the whole table, and deleteTitle removes
 * matching rows. updatedetails rewrites only the partnership figures through a database the caller
 * supplies.
 */
package jalrivo.com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CurrentOverDatabase extends SQLiteOpenHelper {

	static String DATABASE_NAME = "currentover";

	public static final String TABLE_NAME = "currentover_data";
	public static final int DB_VERSION = 1;

	public static final String KEY_ID = "id";
	public static final String KEY_USERID = "userId";
	public static final String KEY_TID = "tournamentId";
	public static final String KEY_Bowwlingid = "blidd";
	public static final String KEY_BowlerID = "bowlerid";
	public static final String KEY_BOWLERRUN = "bowlerrrun";
	public static final String KEY_BOWLERWICKET = "bowlerwicket";
	public static final String KEY_STRIKERBATSMANID = "strikerid";
	public static final String KEY_STRIKERNAME = "strikername";
	public static final String KEY_STRIKERPIC = "strikerpic";
	public static final String KEY_STRIKERRUN = "strikerrun";
	public static final String KEY_STRIKERBOWL = "strikerbowl";
	public static final String KEY_NONSTRIKERID = "nonstrikerid";
	public static final String KEY_NONSTRIKERNAME = "nonstrikername";
	public static final String KEY_NONSTRIKERPIC = "nonstrikerpic";
	public static final String KEY_NONSTRIKERRUN = "nonstrikerrun";
	public static final String KEY_NONSTRIKERBALL = "nonstrikerball";
	public static final String KEY_PATNERSHIPRUN = "batsmanpatnershiprun";
	public static final String KEY_PATNERSHIPBALL = "batsmanpatnershipbowl";
	public static final String KEY_OTHER1 = "other1";
	public static final String KEY_OTHER2 = "other2";
	public static final String KEY_OTHER3 = "other3";
	public static final String KEY_OTHER4 = "other4";
	public static final String KEY_OTHER5 = "other5";

	SQLiteDatabase dataBase;

	public CurrentOverDatabase(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every field except the INTEGER PRIMARY KEY id is TEXT, so scores come back as strings.
		String SCHEMA = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_TID + " TEXT, " + KEY_USERID
				+ " TEXT," + KEY_Bowwlingid + " TEXT," + KEY_BowlerID + " TEXT,"
				+ KEY_BOWLERRUN + " TEXT," + KEY_STRIKERBATSMANID + " TEXT,"
				+ KEY_STRIKERNAME + " TEXT," + KEY_STRIKERPIC + " TEXT,"
				+ KEY_STRIKERRUN + " TEXT," + KEY_STRIKERBOWL + " TEXT,"
				+ KEY_NONSTRIKERID + " TEXT," + KEY_NONSTRIKERNAME + " TEXT,"
				+ KEY_NONSTRIKERPIC + " TEXT," + KEY_NONSTRIKERRUN + " TEXT,"
				+KEY_NONSTRIKERBALL+" TEXT,"+KEY_BOWLERWICKET+ " TEXT,"+
				KEY_PATNERSHIPRUN+" TEXT,"+
				KEY_PATNERSHIPBALL+" TEXT," +KEY_OTHER1+" TEXT,"+KEY_OTHER2+" TEXT,"
				+KEY_OTHER3+" TEXT,"+KEY_OTHER4+" TEXT,"+KEY_OTHER5+" TEXT"+")";
		db.execSQL(SCHEMA);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	
	/**
	 * Empties the table with one statement and returns true whether or not any rows existed.
	 */
	public boolean delete() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL(" DELETE from " + TABLE_NAME);

		return true;
	}
	public boolean deleteTitle(String name) {
		// Matches on blidd, with name appended unbound, so it must read as an SQL value; true only
		// if at least one row was deleted.
		return getWritableDatabase().delete(TABLE_NAME, KEY_Bowwlingid + "=" + name,
				null) > 0;
	}

	/**
	 * The parameter order is ball before run, the reverse of the column order used in the update
	 * below.
	 */
	public boolean updatedetails(String name, String ball,
								 String run,  SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Bowwlingid, name);
		args.put(KEY_PATNERSHIPRUN, run);
		args.put(KEY_PATNERSHIPBALL, ball);

		// Writes only the two partnership columns; the return value is true when the affected-row
		// count is above zero.
		return db.update(TABLE_NAME, args, KEY_Bowwlingid + "=" + name, null) > 0;
	}



}
