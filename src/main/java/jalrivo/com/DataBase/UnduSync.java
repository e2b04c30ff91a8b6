/*
 * SQLite helper for the undu database with one undu_sync table, whose rows pair a match id with an
 * undo id, both as TEXT, plus five spare columns. Rows are cleared either by undo id through
 * deleteTitle or all at once through delete.
 */
package jalrivo.com.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UnduSync extends SQLiteOpenHelper {
    static String DATABASE_NAME = "undu";


    SQLiteDatabase dataBase;

    public static final String TABLE_NAME = "undu_sync";
    public static final int DB_VERSION = 1;
    public static final String KEY_ID = "id";
    /**
     * Stored names differ from the constants: the match id goes in tournamentId and the undo id in
     * userId.
     */
    public static final String KEY_MATCHID="tournamentId";
    public static final String KEY_UNDUID="userId";
    public static final String KEY_OTHER1 = "other1";
    public static final String KEY_OTHER2 = "other2";
    public static final String KEY_OTHER3 = "other3";
    public static final String KEY_OTHER4 = "other4";
    public static final String KEY_OTHER5 = "other5";
    public UnduSync(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_ID + " INTEGER PRIMARY KEY, " + KEY_MATCHID + " TEXT, " + KEY_UNDUID + " TEXT, " + KEY_OTHER1 + " TEXT, " + KEY_OTHER2 + " TEXT, " + KEY_OTHER3 + " TEXT, " + KEY_OTHER4 + " TEXT, " + KEY_OTHER5 + " TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Drops and recreates the table, so a version change empties it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }














    /*Delete the rows with the given undo id*/
    public boolean deleteTitle(String Qid) {
        // Matches on the userId column; returns false when no row has that id.
        return getWritableDatabase().delete(TABLE_NAME, KEY_UNDUID+"=?", new String[]{Qid}) > 0;
    }
    /*Delete all rows of the table*/
    public boolean delete() {
        // Unlike deleteTitle, this reports true even when the table was already empty.
        getWritableDatabase().execSQL("DELETE from "+TABLE_NAME);
        return true;
    }
}
