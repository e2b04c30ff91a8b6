package jalrivo.com.scorecard;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.utility.PreferancesSavedData;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scoring screen that records each delivery in the local batting and current-over tables. State
 * that must outlive one call is kept in static fields and in PreferancesSavedData.
 */
public class MatchScoreTActivity extends AppCompatActivity {


    /**
     * Static, so it is shared by every instance and lasts as long as the process. When true,
     * writes overwrite the row whose id equals the static id instead of inserting a new row.
     */
    private static boolean isUpdate = false;
    private static BattingDataBase battingDB;

    /**
     * Snapshot of both batsmen's runs and balls. These are copied unchanged into every row written
     * to currentover_data.
     */
    static String strikerrun, nonstrikerrun, strikerball, nonstrikerball;
    private static CurrentOverDatabase cuover;
    static String id;
    private SQLiteDatabase dataBase1, dataBase2, database5;
    /**
     * Must never be null: it is compared with equals and passed to a regex matcher. The empty
     * default matches none of the special cases, so it falls through to the plain dismissal
     * labels.
     */
    static String striker_how_out = "";
    static String nonstriker_how_out = "";
    /**
     * Stored as matchinningid on each new batting row; it starts at 1.
     */
    static int innnignumber = 1;

    String unduid;
    /**
     * Runs for the current ball. It is stored as bowlerrrun, added to the striker on normal balls
     * and dismissals, and decides the ends on a wide.
     */
    int current_run = 0;
    /**
     * Bye and leg-bye runs for the current ball. Only the values 1 to 6 are acted on in the
     * BUY/LEGBUY branch.
     */
    int buyrun = 0;
    int legbuyrun = 0;
    /**
     * No-ball runs: byes for NOBALLBUY/NOBALLLEGBUY, and runs off the bat for NOBALLFromBat. Only
     * the values 1 to 6 are acted on.
     */
    int noball_other = 0;

    /**
     * Last runs and balls read from the batting table. They stay in these fields between calls.
     */
    String current_batsmanrun, current_batsmanbowl;



    /**
     * Records one event chosen by strikerside, using an exact, case-sensitive match. "Strike" and
     * "NonStrike" add a fresh batting row for the batsman at that end. Every other known value
     * writes one ball row, adjusts the batting rows and ends with
     * updateLocalDB_Bowling("Updatedata"). An unknown value writes nothing. battingDB, cuover and
     * the preferences for both batsmen and the bowler must be set before the call.
     */
    public void updateLocalDB_Batting(String strikerside) {

        dataBase2 = battingDB.getWritableDatabase();
        ContentValues values1 = new ContentValues();

        // The two opening-row checks are independent ifs. The ball events below form a separate
        // else-if chain, so only one of them runs per call.
        if (strikerside.equals("Strike")) {
            values1.put("batsmanid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values1.put("batsmanname", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values1.put("batsmanpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            // A new batting row always starts at "0" runs, "0" balls and "NotOut", whatever the
            // stored snapshot says.
            values1.put("batsmanrun", "0");
            values1.put("batsmanbowl", "0");
            values1.put("batsmanout", "NotOut");
            values1.put("batsmanside", strikerside);
            values1.put("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
            values1.put("matchinningid", innnignumber);
            // id is concatenated straight into the where clause, so it must hold a bare row id.
            if (isUpdate) {
                dataBase1.update("Batting", values1, "id=" + id, null);
            } else {
                dataBase2.insert("Batting", null, values1);
            }
        }

        if (strikerside.equals("NonStrike")) {
            values1.put("batsmanid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values1.put("batsmanname", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values1.put("batsmanpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values1.put("batsmanrun", "0");
            values1.put("batsmanbowl", "0");
            values1.put("batsmanout", "NotOut");
            values1.put("batsmanside", strikerside);
            values1.put("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
            values1.put("matchinningid", innnignumber);
            if (isUpdate) {
                dataBase1.update("Batting", values1, "id=" + id, null);
            } else {
                dataBase2.insert("Batting", null, values1);
            }
        }


        if (strikerside.equals("StrikerOut")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values5 = new ContentValues();
            // "Retired Hurt" uses a space and "Retired_Out" uses an underscore. The caller must
            // send exactly these strings, because any other text falls through to the dismissal
            // labels.
            if (striker_how_out.equals("Retired Hurt")) {

                values5.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values5.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                // String.valueOf turns a null unduid into the text "null", not SQL NULL.
                values5.put("blidd", String.valueOf(unduid));
                values5.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values5.put("bowlerrrun", current_run);
                values5.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values5.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values5.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values5.put("strikerrun", strikerrun);
                values5.put("strikerbowl", strikerball);
                values5.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values5.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values5.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values5.put("nonstrikerrun", nonstrikerrun);
                values5.put("nonstrikerball", nonstrikerball);

                values5.put("bowlerwicket", "Retired");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values5);
                }
                // Each branch opens and closes its own current-over handle. dataBase2 stays open
                // until the end of the method.
                database5.close();
            } else {

                values5.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values5.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values5.put("blidd", String.valueOf(unduid));
                values5.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values5.put("bowlerrrun", current_run);
                values5.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values5.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values5.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values5.put("strikerrun", strikerrun);
                values5.put("strikerbowl", strikerball);
                values5.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values5.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values5.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values5.put("nonstrikerrun", nonstrikerrun);
                values5.put("nonstrikerball", nonstrikerball);

                // The pattern has no metacharacters, so find() matches any how-out text that
                // contains "RunOut" anywhere in it. It is tested before "Retired_Out", so a text
                // containing both is stored as "RunOut".
                Pattern pattern2 = Pattern.compile("RunOut");
                Matcher match2 = pattern2.matcher(striker_how_out);
                if (match2.find()) {
                    values5.put("bowlerwicket", "RunOut");
                } else if (striker_how_out.equals("Retired_Out")) {
                    values5.put("bowlerwicket", "RetiredOut");
                } else {
                    values5.put("bowlerwicket", "StrikerOut");
                }

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values5);
                }
                database5.close();
            }
            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            // If getContact returns no row, the fields keep whatever an earlier ball left in them.
            // If none was ever read, they are null and Integer.parseInt throws
            // NumberFormatException. Every later read in this method has the same rule.
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Every striker dismissal, a retirement included, first credits the ball: "12" runs
            // and "9" balls with current_run 4 become 16 and 10. Only after that is the row marked
            // out.
            int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
            int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
            battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);

            // Only "Retired Hurt" goes through batsmanoutretire. "Retired_Out" and every other
            // how-out text use batsmanout.
            if (striker_how_out.equals("Retired Hurt")) {
                battingDB.batsmanoutretire(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            } else {
                battingDB.batsmanout(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("NonStrikerOut")) {
            // Both kinds of retirement store "Retired" in bowlerwicket, so the ball row does not
            // tell them apart. The batting call further down does.
            if (nonstriker_how_out.equals("Retired Hurt")) {
                database5 = cuover.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values.put("blidd", String.valueOf(unduid));
                values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values.put("bowlerrrun", current_run);
                values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values.put("strikerrun", strikerrun);
                values.put("strikerbowl", strikerball);
                values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values.put("nonstrikerrun", nonstrikerrun);
                values.put("nonstrikerball", nonstrikerball);

                values.put("bowlerwicket", "Retired");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values);
                }
                database5.close();
            } else if (nonstriker_how_out.equals("Retired_Out")) {
                database5 = cuover.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values.put("blidd", String.valueOf(unduid));
                values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values.put("bowlerrrun", current_run);
                values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values.put("strikerrun", strikerrun);
                values.put("strikerbowl", strikerball);
                values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values.put("nonstrikerrun", nonstrikerrun);
                values.put("nonstrikerball", nonstrikerball);

                values.put("bowlerwicket", "Retired");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values);
                }
                database5.close();
            } else {
                database5 = cuover.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values.put("blidd", String.valueOf(unduid));
                values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values.put("bowlerrrun", current_run);
                values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values.put("strikerrun", strikerrun);
                values.put("strikerbowl", strikerball);
                values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values.put("nonstrikerrun", nonstrikerrun);
                values.put("nonstrikerball", nonstrikerball);

                values.put("bowlerwicket", "NonStrikerOut");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values);
                    // Here the striker is credited with current_run and one ball only when a new
                    // ball row is inserted. With isUpdate set, no batting figures change before
                    // the non-striker is marked out.
                    dataBase2 = battingDB.getReadableDatabase();

                    Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
                    if (cs.moveToFirst()) {
                        current_batsmanrun = cs.getString(0);
                        current_batsmanbowl = cs.getString(1);
                    }

                    int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
                    int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                    battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                }
                database5.close();
            }

            // In the two retirement paths dataBase2 is still the handle opened at the start of the
            // method. Only the inserting dismissal path reassigns it.
            if (nonstriker_how_out.equals("Retired Hurt")) {
                battingDB.batsmanoutretire(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
            } else {
                battingDB.batsmanout(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("StrikeChange_Even")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NORMAL");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);

            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Even runs keep the ends: 30 runs off 22 balls with current_run 2 becomes 32 off 23,
            // and the side stays "Strike".
            int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
            int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
            battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("StrikeChange_Odd")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NORMAL");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
            int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
            // Odd runs swap the ends: the striker is credited and moved to "NonStrike", then the
            // non-striker becomes "Strike". This method does not write the preferences, so
            // getstriker and getstrikern still return the pair from before the swap.
            battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);

            battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("WideBall")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "WIDE");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // On a wide the striker's runs and balls are written back unchanged, and only the ends
            // may move. current_run of 1, 3 or 5 keeps the striker on "Strike". 2, 4 or 6 swaps
            // the ends. Any other value, such as 0, leaves both batting rows as they were.
            if (current_run == 3) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);

            }

            if (current_run == 2 || current_run == 4 || current_run == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);

                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            if (current_run == 1 || current_run == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("BUY") || strikerside.equals("LEGBUY")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "BUY");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Byes and leg byes count as a ball faced but add no runs to the striker. For example,
            // "10" runs and "7" balls with buyrun 1 become 10 and 8, and the ends swap. If both
            // fields lie outside 1 to 6, no block runs and the ball is not counted.
            if (buyrun == 1 || legbuyrun == 1) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            // If buyrun and legbuyrun are both non-zero with different parity, more than one of
            // these blocks runs and the last one wins. With buyrun 1 and legbuyrun 2, the ends
            // swap in the block above and are set back here.
            if (buyrun == 2 || buyrun == 4 || buyrun == 6 || legbuyrun == 2 || legbuyrun == 4 || legbuyrun == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                // The non-striker's side is set back to "NonStrike" explicitly rather than left as
                // it was read.
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "NonStrike", dataBase2);
            }

            if (buyrun == 3 || buyrun == 5 || legbuyrun == 3 || legbuyrun == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");

        } else if (strikerside.equals("NOBALLBUY") || strikerside.equals("NOBALLLEGBUY")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NoBall");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // byes off a no-ball: the striker's runs and balls stay, only the ends may change
            if (noball_other == 1) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            // Even byes off a no-ball keep the striker on strike and set the non-striker back to
            // "NonStrike".
            if (noball_other == 2 || noball_other == 4 || noball_other == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "NonStrike", dataBase2);
            }

            if (noball_other == 3 || noball_other == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("NoBall")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NoBall");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("NOBALLFromBat")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NOBALLFromBat");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Runs off the bat on a no-ball go to the striker and count as one ball faced. For
            // example, "20" runs and "14" balls with noball_other 4 become 24 and 15, and the
            // striker keeps the strike. Values outside 1 to 6 change nothing.
            if (noball_other == 1) {
                int batsmanrun = Integer.parseInt(current_batsmanrun) + noball_other;
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            if (noball_other == 2 || noball_other == 4 || noball_other == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun) + noball_other;
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "NonStrike", dataBase2);
            }

            if (noball_other == 3 || noball_other == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun) + noball_other;
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        }


        System.out.println("");

        // dataBase2 may have been reassigned to a readable handle inside a branch. This closes
        // whichever handle was assigned last.
        dataBase2.close();
    }

}
