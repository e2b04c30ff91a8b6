/*
 * Defines the "playingteam" table in a database file "playing". Each row links a player to a team,
 * a tournament id and a match id, with caption, wicket-keeper and image fields. Only table
 * creation and rebuilding live here; reads and writes are done by callers through the helper's
 * database.
 */
package jalrivo.com.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	static String DATABASE_NAME = "playing";

	public static final String TABLE_NAME = "playingteam";
	public static final int DB_VERSION = 1;

	public static final String KEY_ID = "id";
	public static final String KEY_TID = "tournamentid";
	public static final String KEY_MID = "matchid";
	public static final String KEY_TEAM = "team";
	public static final String KEY_P = "player";
	public static final String KEY_CAPTION = "caption";
	public static final String KEY_WICKETKEEPER = "wicketkeeper";
	public static final String KEY_IMAGE = "image";
	public static final String KEY_OTHER1 = "other1";
	public static final String KEY_OTHER2 = "other2";
	public static final String KEY_OTHER3 = "other3";
	public static final String KEY_OTHER4 = "other4";
	public static final String KEY_OTHER5 = "other5";

	SQLiteDatabase dataBase;

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY and every other column is TEXT.
		String SCHEMA = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_TID + " TEXT, " + KEY_MID
				+ " TEXT," + KEY_TEAM + " TEXT," + KEY_P + " TEXT,"
				+ KEY_CAPTION + " TEXT," + KEY_WICKETKEEPER + " TEXT,"
				+ KEY_IMAGE + " TEXT," + KEY_OTHER1 + " TEXT," + KEY_OTHER2
				+ " TEXT," + KEY_OTHER3 + " TEXT," + KEY_OTHER4

				+ " TEXT," + KEY_OTHER5 + " TEXT" + ")";
		db.execSQL(SCHEMA);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Dropping first avoids a "table exists" error on recreate, and every saved player row is
		// discarded when the version rises.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
