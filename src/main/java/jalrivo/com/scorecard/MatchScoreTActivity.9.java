package jalrivo.com.scorecard;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.utility.PreferancesSavedData;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity state for score entry. The database helpers and several flags are static, so every
 * instance of this activity shares them, and a value left by one instance is seen by the next.
 */
public class MatchScoreTActivity extends AppCompatActivity {
    private static Match_Score score;
    private static BowlingDatabase bowlingDB;
    private static BattingDataBase battingDB;
    private static CurrentOverDatabase cuover;
    private BowlingAdpter mAdapter;
    private static UnduSync unsyncdata;
    private SQLiteDatabase dataBase2, dataBase3, database4, database5, database6;
    /**
     * When isUpdate is set, id keys the undu_sync row to update. match_finish and team_allout are
     * text flags. Every undo branch except Retired sets match_finish to "no", and the dismissal
     * branches also set team_allout to "no".
     */
    static String id, match_finish, team_allout;
    private static boolean isUpdate;
    /**
     * Backs mAdapter. Each undo removes index 0, so the entry for the most recent ball must sit at
     * the front. The list must not be empty when a ball is undone, or remove(0) throws
     * IndexOutOfBoundsException.
     */
    private List<String> movieList = new ArrayList<>();

    String current_batsmanrun, current_bowl, current_bowlermidden, current_batsmanbowl, current_battingteamrun,
            current_battingteamwicket, current_battingteamover, current_battingteambowl, current_battingteampatnership, current_battingteampatnershipbowl, current_bowlerrun,
            current_bowlerwicket, currentbowler_over;
    /**
     * Ball counter. Only undoing StrikerOut, NonStrikerOut, RunOut, BUY or NORMAL decrements it.
     * Wides, both no ball types, Retired and RetiredOut leave it unchanged.
     */
    int boll = 0;

    // Undoes the last ball recorded in the current over and reverts the batting, bowling and team totals.
    public void unduball() {
        // Only the last row of currentover_data is undone, so repeated calls step back one ball at
        // a time and stop once the stored over is empty. Every count read below is stored as text
        // and must parse as an int. A NumberFormatException part way through keeps the writes
        // already made and skips the rest, including deleting the row.
        database5 = cuover.getReadableDatabase();
        Cursor c2 = database5.rawQuery("SELECT * FROM currentover_data", null);
        // Nothing to undo: return without touching totals, the adapter list or undu_sync.
        if (c2.getCount() == 0) {
            return;
        } else {
            c2.moveToLast();
            // blidd identifies this row. It is later written to undu_sync and passed to
            // deleteTitle, so it is read here while the row still exists.
            String ball = c2.getString(c2.getColumnIndex("blidd"));
            c2.getString(c2.getColumnIndex("bowlerid"));
            String currentRun = c2.getString(c2.getColumnIndex("bowlerrrun"));
            String currentBtslid = c2.getString(c2.getColumnIndex("strikerid"));
            c2.getString(c2.getColumnIndex("strikername"));
            c2.getString(c2.getColumnIndex("strikerpic"));
            c2.getString(c2.getColumnIndex("strikerrun"));
            c2.getString(c2.getColumnIndex("strikerbowl"));
            String nstriker = c2.getString(c2.getColumnIndex("nonstrikerid"));
            c2.getString(c2.getColumnIndex("nonstrikerrun"));
            c2.getString(c2.getColumnIndex("nonstrikerball"));
            // This column holds the ball type tag that picks the branch below. Tags are compared
            // with equals, so case matters, and "NoBall" and "NOBALLFromBat" are separate types.
            String wkt = c2.getString(c2.getColumnIndex("bowlerwicket"));
            // These two values are partnership runs and balls saved with the ball. The dismissal
            // and retirement branches rebuild the partnership from them instead of from the team
            // row's partnership columns.
            String matchovername = c2.getString(c2.getColumnIndex("batsmanpatnershiprun"));
            String midden_ball = c2.getString(c2.getColumnIndex("batsmanpatnershipbowl"));


            // The first four checks are separate ifs, while StrikerOut through NORMAL form one
            // else-if chain. A tag matches at most one branch either way. Wide: currentRun comes
            // off bowler, team and partnership runs, and all ball counts are written back
            // unchanged.
            if (wkt.equals("WIDE")) {
                match_finish = "no";
                dataBase2 = battingDB.getReadableDatabase();
                // Restores who is on strike from the undone row, reversing any strike change the
                // ball caused. Every branch except NoBall does this.
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);
                dataBase3 = bowlingDB.getReadableDatabase();
                // If the bowler row is missing, moveToFirst fails and the current_* fields keep
                // whatever an earlier read left in them. The update below then writes those stale
                // values.
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    // Indices must match the column order of the cursor getContact returns. The
                    // team cursor read further down uses a different order.
                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                // Argument order is id, runs, wickets, balls, maidens, overs. Every branch writes
                // maidens and overs back unchanged.
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    // Team cursor order: 0 wickets, 1 overs, 2 runs, 3 partnership runs, 4 balls,
                    // 5 partnership balls.
                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl));


                // Argument order is team id, runs, balls, overs, wickets, partnership runs,
                // partnership balls. Note that wickets come after overs here, unlike the bowler
                // update.
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                // Index 0 is treated as the display entry of the ball being undone. The adapter is
                // notified right after, so the list and view stay in step.
                movieList.remove(0);

                mAdapter.notifyDataSetChanged();

            }


            // No ball hit by the bat: the batsman loses one ball and one run less than currentRun.
            // Bowler, team and partnership lose the full currentRun, and their ball counts stay
            // unchanged.
            if (wkt.equals("NOBALLFromBat")) {
                match_finish = "no";

                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }
                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                // The +1 makes the net removal currentRun minus one. Example: 20 runs off 10 balls
                // with a row run of 5 becomes 16 runs off 9 balls.
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct + 1), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                movieList.remove(0);

                mAdapter.notifyDataSetChanged();

            }


            // No ball not off the bat: no batting row or strike side is changed. The bowler loses
            // exactly 1 run whatever the row holds, while team and partnership lose the full
            // currentRun. Example: with a row run of 3, the bowler goes from 30 to 29 and the team
            // from 120 to 117.
            if (wkt.equals("NoBall")) {
                match_finish = "no";
                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                // Subtracts a fixed 1, not currentRun, unlike every other bowler run update.
                int runsubtrct = (Integer.parseInt(current_bowlerrun) - 1);
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                movieList.remove(0);

                mAdapter.notifyDataSetChanged();
            }


            // Retired: the batsman loses currentRun but keeps his ball count. The bowler row is
            // rewritten with its current values. Team wickets are unchanged (the "- 0").
            // match_finish is not reset in this branch.
            if ((wkt.equals("Retired"))) {
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl));
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun));
                int wicktsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));

                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wicktsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnership);
                Integer.parseInt(currentRun);
                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 0);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                Integer.parseInt(current_battingteampatnershipbowl);
                // Partnership runs and balls go back to the saved values unmodified.
                int ballpartnsubtrct = (Integer.parseInt(midden_ball));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(matchovername), String.valueOf(ballpartnsubtrct), database4);


                // The last row of Batting is deleted and treated as the batsman who came in after
                // this ball. The query has no ORDER BY, so this depends on the table returning
                // rows in insertion order with the newcomer last.
                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                // dataBase2 is closed here, after the batting updates above have used it.
                dataBase2.close();


                movieList.remove(0);

                mAdapter.notifyDataSetChanged();

            }
            // Striker out: batsman, bowler and team each lose currentRun and one ball, and bowler
            // and team each lose one wicket. Partnership runs are taken from the saved value, and
            // partnership balls are the saved value minus one, so a saved 7 becomes 6.
            if (wkt.equals("StrikerOut")) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket) - 1);
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnership);
                Integer.parseInt(currentRun);
                // The team wicket count drops by one to match the dismissal being undone.
                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(midden_ball) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(matchovername), String.valueOf(ballpartnsubtrct), database4);

                boll = boll - 1;

                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                movieList.remove(0);

                mAdapter.notifyDataSetChanged();
            } else if (wkt.equals("NonStrikerOut")) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);

                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }
                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(matchovername);
                Integer.parseInt(currentRun);

                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(midden_ball) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(matchovername), String.valueOf(ballpartnsubtrct), database4);

                boll = boll - 1;

                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                movieList.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if ((wkt.equals("RunOut"))) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }
                int runpartnsubtrct = (Integer.parseInt(matchovername) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(midden_ball) - 1);
                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));

                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);

                boll = boll - 1;

                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                movieList.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if ((wkt.equals("RetiredOut"))) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }
                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnership);
                Integer.parseInt(currentRun);

                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(midden_ball));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(matchovername), String.valueOf(ballpartnsubtrct), database4);


                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                movieList.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if (wkt.equals("BUY")) {
                match_finish = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                boll = boll - 1;

                movieList.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if (wkt.equals("NORMAL")) {
                match_finish = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                boll = boll - 1;

                movieList.remove(0);

                mAdapter.notifyDataSetChanged();
            }


            // This runs after whichever branch matched. If the tag matched none, no totals change,
            // but the sync row is still written and the ball row still deleted. The ball id is
            // stored in the userId column.
            database6 = unsyncdata.getWritableDatabase();
            ContentValues contentvalu = new ContentValues();
            contentvalu.put("tournamentId", PreferancesSavedData.getmatchid(this));
            contentvalu.put("userId", ball);
            System.out.println("");

            if (isUpdate) {
                // id is concatenated into the where clause, so only the undu_sync row whose key
                // equals id is changed. If none matches, nothing is written.
                database6.update("undu_sync", contentvalu, "id=" + id, null);
            } else {
                database6.isOpen();
                database6.insert("undu_sync", null, contentvalu);
            }

            database6.close();
            // The ball row is deleted only after the totals are reverted and the sync row is
            // written. An exception earlier leaves the row in place, so the same ball stays last.
            cuover.deleteTitle(ball);

            database5 = cuover.getReadableDatabase();
            Cursor c22 = database5.rawQuery("SELECT * FROM currentover_data", null);
            // Called after the delete so that it sees the over without the undone ball.
            updatenewdata();
            if (c22.getCount() != 0) {
                c22.moveToLast();
            }
        }
    }
}
