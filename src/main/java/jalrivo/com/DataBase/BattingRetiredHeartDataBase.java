/*
 * Opens the very same "batting" database file and "Batting" table as BattingDataBase, with
 * identical column names and methods, so rows written through either helper are seen by the other.
 * Callers hand in an open SQLiteDatabase for lookups by batsman id or side, and for updates that
 * set runs, balls, side and an "Out" or "Retire" status; each update reports whether any row was
 * touched. Deleting and the two existence checks obtain their own database from the helper. A
 * version increase drops and recreates the table, losing its contents.
 */
package jalrivo.com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BattingRetiredHeartDataBase extends SQLiteOpenHelper {

	/**
	 * Shared with BattingDataBase; because both helpers declare version 1 for this file, neither
	 * triggers the other's onUpgrade.
	 */
	static String DATABASE_NAME = "batting";

	public static final String TABLE_NAME = "Batting";
	public static final int DB_VERSION = 1;

	public static final String KEY_ID = "id";
	public static final String KEY_Batsman_ID = "batsmanid";
	public static final String KEY_Batsman_Name = "batsmanname";
	public static final String KEY_Batsman_Pic = "batsmanpic";
	public static final String KEY_Batsman_Run = "batsmanrun";
	public static final String KEY_Batsman_Bowl = "batsmanbowl";
	public static final String KEY_Batsman_Out = "batsmanout";
	public static final String KEY_Batsman_Side = "batsmanside";
	public static final String KEY_Team_ID = "batsmanteamid";
	public static final String KEY_Inning_ID = "matchinningid";
	public static final String KEY_MATCHID = "matchid";
	public static final String KEY_OTHER1 = "other1";
	public static final String KEY_OTHER2 = "other2";
	public static final String KEY_OTHER3 = "other3";
	public static final String KEY_OTHER4 = "other4";
	public static final String KEY_OTHER5 = "other5";

	SQLiteDatabase dataBase;

	public BattingRetiredHeartDataBase(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except id is TEXT, so numeric scores are stored and compared as strings; id
		// doubles as the rowid.
		String SCHEMA = "CREATE TABLE " + TABLE_NAME + " (" + KEY_ID
				+ " INTEGER PRIMARY KEY," + KEY_Batsman_ID + " TEXT, "
				+ KEY_Batsman_Name + " TEXT," + KEY_Batsman_Pic + " TEXT,"
				+ KEY_Batsman_Run + " TEXT," + KEY_Batsman_Bowl + " TEXT,"
				+ KEY_Batsman_Out + " TEXT," + KEY_Batsman_Side + " TEXT,"
				+ KEY_Team_ID + " TEXT," + KEY_Inning_ID + " TEXT,"
				+ KEY_MATCHID + " TEXT, " + KEY_OTHER1 + " TEXT, " + KEY_OTHER2
				+ " TEXT, " + KEY_OTHER3 + " TEXT, " + KEY_OTHER4 + " TEXT, "
				+ KEY_OTHER5 + " TEXT" + ")";
		db.execSQL(SCHEMA);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// The table is dropped first so the following CREATE TABLE does not fail on an existing
		// table; any saved innings are lost.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Returns runs and balls for ids matching name under LIKE, which is case-insensitive for ASCII
	 * and gives % and _ wildcard meaning; no match gives an empty cursor.
	 */
	public Cursor getContact(String name,SQLiteDatabase db) {
		return db.query(TABLE_NAME, new String[] {
				KEY_Batsman_Run ,KEY_Batsman_Bowl}, KEY_Batsman_ID
				+ " LIKE ?", new String[] { name }, null, null, null);
	}

	public boolean updatedetails(String name, String run, String bowl,
								 String side,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Batsman_ID, name);
		args.put(KEY_Batsman_Run, run);
		args.put(KEY_Batsman_Bowl, bowl);
		args.put(KEY_Batsman_Side, side);


		// The id is spliced into the where text rather than bound, so a numeric id like "7" works
		// as batsmanid=7. The boolean is true whenever the affected-row count is above zero.
		return db.update(TABLE_NAME, args, KEY_Batsman_ID + "=" + name, null) > 0;
	}
	public boolean updatbatsmanrun(String name, String run, String bowl,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Batsman_ID, name);
		args.put(KEY_Batsman_Run, run);
		args.put(KEY_Batsman_Bowl, bowl);

		return db.update(TABLE_NAME, args, KEY_Batsman_ID + "=" + name, null) > 0;
	}
	public boolean updatbatsmanside(String name,String side,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Batsman_ID, name);
		args.put(KEY_Batsman_Side, side);


		// Only the side changes here; the id column is rewritten with the value it already has.
		return db.update(TABLE_NAME, args, KEY_Batsman_ID + "=" + name, null) > 0;
	}

	public Cursor getContact2(String name,SQLiteDatabase db) {
		return db.query(TABLE_NAME, new String[] {
				KEY_Batsman_Run, KEY_Batsman_Out }, KEY_Batsman_ID
				+ " LIKE ?", new String[] { name }, null, null, null);
	}

	public Cursor getBatsmanSide(String name,SQLiteDatabase db)
	{
		// Selects by side, not by id, so passing "Retire" lists every batsman marked by
		// batsmanoutretire, along with name, id, picture, runs and balls.
		return db.query(TABLE_NAME, new String[]{KEY_Batsman_Run,KEY_Batsman_Bowl,KEY_Batsman_Name,KEY_Batsman_ID,KEY_Batsman_Pic}, KEY_Batsman_Side + " LIKE ?",
				new String[]{name}, null, null, null);

	}
	public Cursor getBatsmanOut(String name,SQLiteDatabase db)
	{
		return db.query(TABLE_NAME, new String[] {
				KEY_Batsman_Out }, KEY_Batsman_ID
				+ " LIKE ?", new String[] { name }, null, null, null);

	}

	public boolean batsmanout(String name,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Batsman_ID, name);
		args.put(KEY_Batsman_Side, "Out");
		args.put(KEY_Batsman_Out, "Out");


		return db.update(TABLE_NAME, args, KEY_Batsman_ID + "=" + name, null) > 0;
	}

	public Cursor batsmanout_retire(String name,SQLiteDatabase db) {
		return db.query(TABLE_NAME, new String[] {
				KEY_Batsman_Out }, KEY_Batsman_ID
				+ " LIKE ?", new String[] { name }, null, null, null);

	}

	/**
	 * Sets side and out to "Retire" together, so the row no longer matches any other side value
	 * passed to getBatsmanSide.
	 */
	public boolean batsmanoutretire(String name,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Batsman_ID, name);
		args.put(KEY_Batsman_Side, "Retire");
		args.put(KEY_Batsman_Out, "Retire");


		return db.update(TABLE_NAME, args, KEY_Batsman_ID + "=" + name, null) > 0;
	}

	public boolean deleteTitle(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Gets its own writable database; the id is placed straight into the clause, and the
		// result is true only if a row was removed.
		return db.delete(TABLE_NAME, KEY_Batsman_ID + "=" + name, null) > 0;
	}

	public boolean checkIfRecordExist(String Column, String columnNameValue) {

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Column is concatenated into the query while columnNameValue is bound, so only the
			// value may be arbitrary text.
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
			// Errors such as an unknown column are logged, not thrown, so a false result can mean
			// either no match or a failed query.
			Log.d("Exception occured", "Exception occured " + ex);
		}

		return false;
	}

	public boolean CheckIsDataAlreadyInDBorNot(String TableName,
											   String dbfield, String fieldValue) {

		SQLiteDatabase sqldb = this.getReadableDatabase();

		// Nothing is bound: fieldValue must already be quoted if it is text, for example "'abc'",
		// or be a bare number.
		String Query = "Select * from " + TableName + " where " + dbfield
				+ " = " + fieldValue;
		Cursor cursor = sqldb.rawQuery(Query, null);
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}

}
