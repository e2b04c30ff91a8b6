/*
 * Keeps per-batsman innings figures in one SQLite table, "Batting", inside a database file named
 * "batting", with every score column stored as TEXT. The query and update methods take an already
 * open SQLiteDatabase from the caller. They find rows by batsman id or by the side column, and
 * they rewrite runs, balls, side and out status, each update reporting whether any row changed.
 * The delete and existence checks open their own database through the helper. Raising DB_VERSION
 * triggers onUpgrade, which drops the table and all its rows.
 */
package jalrivo.com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BattingDataBase extends SQLiteOpenHelper {

	/**
	 * BattingRetiredHeartDataBase uses this same file name and table name, so both helpers read
	 * and write one shared database file.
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

	public BattingDataBase(Context context) {
		super(context, DATABASE_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is INTEGER PRIMARY KEY, so SQLite fills it from the rowid when an insert omits it;
		// runs and ball counts come back from cursors as strings because their columns are TEXT.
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
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * LIKE with a bound argument matches without regard to ASCII case and treats % and _ in name
	 * as wildcards; an unknown id yields an empty cursor, which the caller must close.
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


		// name is appended to the clause as written, not bound, so it must read as an SQL value:
		// "12" gives batsmanid=12. update returns the number of rows changed, so this is true when
		// at least one row, or several sharing that id, was rewritten.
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


		return db.update(TABLE_NAME, args, KEY_Batsman_ID + "=" + name, null) > 0;
	}

	public Cursor getContact2(String name,SQLiteDatabase db) {
		return db.query(TABLE_NAME, new String[] {
				KEY_Batsman_Run, KEY_Batsman_Out }, KEY_Batsman_ID
				+ " LIKE ?", new String[] { name }, null, null, null);
	}

	public Cursor getBatsmanSide(String name,SQLiteDatabase db)
	{
		// Matches on the side column rather than the id; passing "Out", for example, selects every
		// batsman that batsmanout has marked, with the five columns needed to list them.
		return db.query(TABLE_NAME, new String[]{KEY_Batsman_Run,KEY_Batsman_Bowl,KEY_Batsman_Name,KEY_Batsman_ID,KEY_Batsman_Pic}, KEY_Batsman_Side + " LIKE ?",
				new String[]{name}, null, null, null);

	}
	public Cursor getBatsmanOut(String name,SQLiteDatabase db)
	{
		return db.query(TABLE_NAME, new String[] {
				KEY_Batsman_Out }, KEY_Batsman_ID
				+ " LIKE ?", new String[] { name }, null, null, null);

	}

	/**
	 * Writes "Out" into both side and out columns, so getBatsmanSide("Out") and getBatsmanOut
	 * report the same status afterwards.
	 */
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

	public boolean batsmanoutretire(String name,SQLiteDatabase db) {

		ContentValues args = new ContentValues();
		args.put(KEY_Batsman_ID, name);
		args.put(KEY_Batsman_Side, "Retire");
		args.put(KEY_Batsman_Out, "Retire");


		return db.update(TABLE_NAME, args, KEY_Batsman_ID + "=" + name, null) > 0;
	}

	public boolean deleteTitle(String name) {
		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(TABLE_NAME, KEY_Batsman_ID + "=" + name, null) > 0;
	}

	public boolean checkIfRecordExist(String Column, String columnNameValue) {

		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// Only the value is bound; Column goes into the SQL text, so it must be a real column
			// of Batting.
			String query = " SELECT " + Column + " FROM " + TABLE_NAME
					+ " WHERE " + Column + "=?";
			Cursor cursor = db.rawQuery(query, new String[] { columnNameValue });
			// moveToFirst succeeds only when a row matched; both branches close the cursor and the
			// database before leaving, and any exception is logged and ends in false.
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

	public boolean CheckIsDataAlreadyInDBorNot(String TableName,
											   String dbfield, String fieldValue) {

		SQLiteDatabase sqldb = this.getReadableDatabase();

		// Table, field and value all go into the SQL text with no bound arguments, so fieldValue
		// must already be a valid SQL literal, such as a number or a quoted string; a row count of
		// zero returns false.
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
