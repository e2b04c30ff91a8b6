/*
 * SQLite helper for one score table in the matchscore database, whose rows are looked up by team
 * id or inning id and store every value as TEXT. The query and update methods take an already open
 * SQLiteDatabase from the caller, so the caller owns opening and closing it and must close any
 * returned cursor; only checkIfRecordExist opens and closes its own handle. The updates here only
 * change existing rows and report success by the affected-row count, so a row must already exist
 * for any of them to return true.
 */
package jalrivo.com.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Match_Score extends SQLiteOpenHelper {
    static String DATABASE_NAME = "matchscore";


    SQLiteDatabase dataBase;

    public static final String TABLE_NAME = "score";
    /**
     * Raising this number makes the framework call onUpgrade, which drops the table with all its
     * rows.
     */
    public static final int DB_VERSION = 1;
    public static final String KEY_ID = "id";
    public static final String KEY_Team_ID = "batsmanteamid";
    /**
     * Constant names differ from the column strings they hold, e.g. KEY_TEAM_RUN names the column
     * batsmanpic, so code must always refer to columns through these constants.
     */
    public static final String KEY_TEAM_WICKET = "batsmanid";
    public static final String KEY_Team_Over = "batsmanname";
    public static final String KEY_TEAM_RUN = "batsmanpic";
    public static final String KEY_PATNERSHIP = "batsmanrun";
    public static final String KEY_TEAMBOWL = "batsmanbowl";
    public static final String KEY_PatnershipBowl = "batsmanout";
    public static final String KEY_InningStatus = "batsmanside";
    public static final String KEY_TEAM_NAME = "teamenamee";
    public static final String KEY_Inning_ID = "matchinningid";
    public static final String KEY_MATCHID = "matchid";
    public static final String KEY_OTHER1 = "other1";
    public static final String KEY_OTHER2 = "other2";
    public static final String KEY_OTHER3 = "other3";
    public static final String KEY_OTHER4 = "other4";

    public static final String KEY_OTHER5 = "other5";


    public Match_Score(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out; all other
        // columns are TEXT, so runs and overs come back as strings and compare as text.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_TEAM_WICKET + " TEXT, " + KEY_Team_Over + " TEXT," + KEY_TEAM_RUN + " TEXT," + KEY_PATNERSHIP + " TEXT," + KEY_TEAMBOWL + " TEXT," + KEY_PatnershipBowl + " TEXT," + KEY_InningStatus + " TEXT," + KEY_Team_ID + " TEXT," + KEY_TEAM_NAME + " TEXT," + KEY_Inning_ID + " TEXT," + KEY_MATCHID + "TEXT, " + KEY_OTHER1 + " TEXT, " + KEY_OTHER2 + " TEXT, " + KEY_OTHER3 + " TEXT, " + KEY_OTHER4 + " TEXT, " + KEY_OTHER5 + " TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Dropping first is needed because CREATE TABLE in onCreate would fail on an existing
        // table; the cost is that all stored scores are lost on a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Returns true when at least one row holds column_value in column_name; the value is bound as
     * a parameter, but column_name is pasted into the SQL, so it must be a real column of this
     * table.
     */
    public boolean checkIfRecordExist(String column_name, String column_value) {
        boolean flag = false;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "SELECT " + column_name + " FROM "
                    + TABLE_NAME + " WHERE " + column_name + "=?";
            Cursor cursor = db.rawQuery(sql, new String[]{column_value});
            // moveToFirst is true only if the query matched a row, so zero matches gives false.
            flag = cursor.moveToFirst();
            cursor.close();
            if (flag) {
                flag = true;
                db.close();
                Log.d("Record  Already Exists", "Table is:" + TABLE_NAME
                        + " ColumnName:" + column_name);
            } else {
                Log.d("New Record  ", "Table is:" + TABLE_NAME
                        + " ColumnName:" + column_name + " Column Value:"
                        + column_value);
                db.close();
            }

        } catch (Exception e) {
            // Any failure is logged and swallowed; flag keeps what it held, which is false if the
            // failure came before the query result was read.
            Log.d("Exception occured", "Exception occured " + e);
        }

        return flag;
    }

    /*return the batsman rows of the given team*/
    public Cursor getContact(String team_id, SQLiteDatabase sq) {

        // LIKE makes % and _ inside team_id act as wildcards and ignores case for ASCII letters;
        // the returned cursor belongs to the caller.
        return sq.query(TABLE_NAME, new String[]{KEY_TEAM_WICKET, KEY_Team_Over, KEY_TEAM_RUN, KEY_PATNERSHIP, KEY_TEAMBOWL, KEY_PatnershipBowl, KEY_InningStatus}, KEY_Team_ID + " LIKE ?", new String[]{team_id}, null, null, null);

    }

     /*return the rows of the given inning*/
    public Cursor geInningdata(String inning_id,SQLiteDatabase sq) {

        // Same columns as getContact plus the team name, filtered by inning id instead of team id.
        return sq.query(TABLE_NAME, new String[]{KEY_TEAM_WICKET, KEY_Team_Over, KEY_TEAM_RUN, KEY_PATNERSHIP, KEY_TEAMBOWL, KEY_PatnershipBowl, KEY_InningStatus,KEY_TEAM_NAME},KEY_Inning_ID+ " LIKE ?", new String[]{inning_id}, null, null, null);

    }

    /**
     * Arguments go to columns by the mapping below, not in column order.
     */
    public boolean updatedetails(String teamId,String runs, String balls, String overs, String wickets, String partnershipRuns,String partnershipBalls,SQLiteDatabase sq) {

        ContentValues values = new ContentValues();
        values.put(KEY_Team_ID, teamId);
        values.put(KEY_TEAM_WICKET, wickets);
        values.put(KEY_Team_Over, overs);
        values.put(KEY_TEAM_RUN, runs);
        values.put(KEY_PATNERSHIP, partnershipRuns);
        values.put(KEY_PatnershipBowl, partnershipBalls);
        values.put(KEY_TEAMBOWL, balls);

        // Matches rows by exact team id and returns false when none has it, since update never
        // adds a row; putting teamId back leaves that column unchanged.
        return sq.update(TABLE_NAME, values, KEY_Team_ID + "=?", new String[]{teamId}) > 0;
    }



      /**
       * Changes only the over and ball columns of the team's rows, leaving runs, wickets and
       * partnership values as they were.
       */
      public boolean updatedetails_over(String teamId,String overs, String balls,SQLiteDatabase sq) {

        ContentValues values = new ContentValues();
        values.put(KEY_Team_ID, teamId);
        values.put(KEY_Team_Over, overs);
        values.put(KEY_TEAMBOWL, balls);

        return sq.update(TABLE_NAME, values, KEY_Team_ID + "=?", new String[]{teamId}) > 0;
    }

    public boolean dlsmethod( String inningId,String runs, String inningStatus,SQLiteDatabase sq) {

        ContentValues values = new ContentValues();
        values.put(KEY_Inning_ID,inningId);
        values.put(KEY_TEAM_RUN, runs);
        values.put(KEY_InningStatus, inningStatus);

        // Keyed by inning id, so every row of that inning gets the same runs and status; true only
        // if at least one row changed.
        return sq.update(TABLE_NAME, values, KEY_Inning_ID + "=?", new String[]{inningId}) > 0;
    }



}
