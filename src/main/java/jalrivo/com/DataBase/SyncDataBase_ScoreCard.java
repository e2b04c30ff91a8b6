/*
 * SQLite helper for the scorecard database with one SyncData table, whose rows hold scoring fields
 * such as batsmen, bowler, extras and dismissals, all as TEXT and tagged with a transaction id.
 * The constructor only names the file; the framework builds the table through onCreate on first
 * open and rebuilds it empty through onUpgrade when the version rises. Rows are removed by
 * transaction id through deleteTitle.
 */
package jalrivo.com.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SyncDataBase_ScoreCard extends SQLiteOpenHelper {
    static String DATABASE_NAME = "scorecard";


    SQLiteDatabase dataBase;

    public static final String TABLE_NAME = "SyncData";
    public static final int DB_VERSION = 1;
    public static final String KEY_ID = "id";
    public static final String KEY_TID="tournamentId";
    public static final String FEILDERID="feilderid";
    public static final String KEY_USERID="userId";
    public static final String KEY_WIDES="wides";
    public static final String KEY_NOBALS="noballs";
    public static final String KEY_BYES="byes";
    public static final String KEY_LEGBYES="legbyes";
    public static final String KEY_MATCHID="matchId";
    public static final String KEY_CURRENTBALLRUN="currentBallRun";
    public static final String KEY_TOTALEXTRA="totalextra";
    public static final  String KEY_EXTRARUN="isExtraRun";
    public static final  String KEY_TEAMBOWLINGID="teamBowling_id";
    public static final  String KEY_TEAMBATINGID="teamBatting_id";
    public static final  String KEY_BOWLERID="bowlerId";
    public static final  String KEY_NONSTRIKEROUT="nonstriker_how_out";
    public static final  String KEY_STRIKEROUT="striker_how_out";
    public static final String KEY_STATUS="status";
    public static final String KEY_NONSTRIKERBATSMANID="nonstrikerBatsmanId";

    public static final String KEY_STRIKERBATSMANID="strikerBatsmanId";
    /**
     * The 6s constant holds the string strikerBatsman4s and the 4s constant holds
     * strikerBatsman6s, so the stored column for each count follows the constant, not its string.
     */
    public static final String KEY_STRIKERBATSMAN6S="strikerBatsman4s";
    public static final String KEY_STRIKERBATSMAN4S="strikerBatsman6s";
    public static final String KEY_LIVEINNINGNUMBER="liveInningNumber";



    /**
     * Column that deleteTitle matches on; its stored name is trasactionid.
     */
    public static final String UniqID = "trasactionid";

    public static final String WideRun = "widerun";

    public static final String NOBALLRUN = "noballrun";

    public static final String BUYRUN = "byrun";

    public static final String LEGBUYRUN = "legbyrun";







    public static final String KEY_OTHER1 = "other1";
    public static final String KEY_OTHER2 = "other2";
    public static final String KEY_OTHER3 = "other3";
    public static final String KEY_OTHER4 = "other4";
    public static final String KEY_OTHER5 = "other5";
    public SyncDataBase_ScoreCard(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are created in a different order from the constants; writes through
        // ContentValues are unaffected, but reads by column index on SELECT * follow this order.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_TID + " TEXT, " + KEY_USERID + " TEXT," + KEY_WIDES + " TEXT," + KEY_TEAMBOWLINGID + " TEXT," + KEY_TEAMBATINGID + " TEXT," + KEY_STRIKERBATSMANID + " TEXT," + KEY_STRIKERBATSMAN4S + " TEXT," + KEY_STRIKERBATSMAN6S + " TEXT," + KEY_STATUS + " TEXT," + KEY_NONSTRIKERBATSMANID + " TEXT," + KEY_NOBALS + " TEXT," + KEY_MATCHID + " TEXT," + KEY_LIVEINNINGNUMBER + " TEXT," + KEY_LEGBYES + " TEXT," + KEY_EXTRARUN + " TEXT," + KEY_CURRENTBALLRUN + " TEXT," + KEY_BYES + " TEXT," + KEY_TOTALEXTRA + " TEXT," + KEY_BOWLERID + " TEXT," + KEY_NONSTRIKEROUT + " TEXT," + KEY_STRIKEROUT + " TEXT," + UniqID + " TEXT," + WideRun + " TEXT," + NOBALLRUN + " TEXT," + BUYRUN + " TEXT," + LEGBUYRUN + " TEXT," + FEILDERID + " TEXT, " + KEY_OTHER1 + " TEXT, " + KEY_OTHER2 + " TEXT, " + KEY_OTHER3 + " TEXT, " + KEY_OTHER4 + " TEXT, " + KEY_OTHER5 + " TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Drops the table so onCreate can recreate it, discarding every pending row on a version
        // change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }













    /*Delete the rows with the given transaction id*/
    public boolean deleteTitle(String Qid) {
        // getWritableDatabase returns the helper's cached handle, so repeated calls reuse it;
        // returns true if at least one row had this id, false when none matched.
        return getWritableDatabase().delete(TABLE_NAME,UniqID+"=?", new String[]{Qid}) > 0;
    }
}
