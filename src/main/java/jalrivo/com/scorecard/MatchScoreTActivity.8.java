package jalrivo.com.scorecard;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.utility.PreferancesSavedData;

/**
 * This screen records the live score. The static fields are shared by every instance of this class
 * and keep their values when the activity is recreated.
 */
public class MatchScoreTActivity extends AppCompatActivity {
    String no_ball_run_type = "";
    int current_run = 0;
    int widerun = 0;
    int noballrun = 0;
    int buyrun = 0;
    int legbuyrun = 0;
    int b4s = 0;
    int b6s = 0;
    int boll = 0;
    /**
     * getInstance returns this field as it is, which is null until something assigns it.
     */
    static MatchScoreTActivity instance;
    static String match_finish;
    TextView bowler_over, bowler_run, bowler_wicket, bowlermidden;
    static TextView playerName1, playerName2;
    static TextView playerScore1, playerScore2;
    static ImageView battingPlayer1, battingPlayer2;
    static TextView patnershipScore;
    static TextView scoring;
    static TextView over;
    static int innnignumber = 1;
    static String nonstrikerball, nonstrikerrun;
    String current_battingteambowl;
    String current_battingteamover;
    String current_battingteampatnership;
    String current_battingteampatnershipbowl;
    String current_battingteamrun;
    String current_battingteamwicket;
    private static BattingDataBase battingDB;
    private static BowlingDatabase bowlingDB;
    private static Match_Score score;
    private SQLiteDatabase dataBase2;
    private SQLiteDatabase dataBase3;
    private SQLiteDatabase database4;
    NetworkInfo netInfo;
    static String strikerrun, strikerball;
    static String batsmanRuns, batsmanBallsFaced;
    static String batsmanRuns_n, batsmanBallsFaced_n;
    static String currentpatnership;
    static String currentpatnership_bowl;
    static String team_allout;
    static String nonstriker_how_out = "";
    static String striker_how_out = "";
    static String feilderidd;

    // Refreshes the scoreboard views from the database and decides how the innings
    // continues after a dismissal or the end of the innings.
    public void updtaedata_dashboard() {
        dataBase2 = battingDB.getReadableDatabase();
        dataBase3 = bowlingDB.getReadableDatabase();
        database4 = score.getReadableDatabase();

        dataBase2 = battingDB.getReadableDatabase();
        // If there is no "Strike" row, the static striker fields keep their previous values and
        // the views stay as they are.
        Cursor cursor = battingDB.getBatsmanSide("Strike", dataBase2);
        if (cursor.moveToFirst()) {
            strikerrun = cursor.getString(0);
            strikerball = cursor.getString(1);
            String name = cursor.getString(2);
            String pid = cursor.getString(3);
            String pic = cursor.getString(4);

            // The striker is saved to preferences first, and the name and picture shown on screen
            // are then read back from those preferences.
            PreferancesSavedData.savestriker(this, pid);
            PreferancesSavedData.savestrikername(this, name);
            PreferancesSavedData.savestrikerpic(this, pic);
            // The batsman score shows as runs followed by balls in brackets. For example, 23 runs
            // from 17 balls shows as "23(17)".
            playerScore1.setText((strikerrun) + "(" + (strikerball) + ")");
            playerName1.setText(PreferancesSavedData.getstrikername(this));
            Picasso.with(this)
                    .load(PreferancesSavedData.getstrikerpic(this))
                    .into(battingPlayer1);
            batsmanRuns = strikerrun;
            batsmanBallsFaced = strikerball;

        }
        Cursor cursor2 = battingDB.getBatsmanSide("NonStrike", dataBase2);
        if (cursor2.moveToFirst()) {
            nonstrikerrun = cursor2.getString(0);
            nonstrikerball = cursor2.getString(1);
            String name1 = cursor2.getString(2);
            String id1 = cursor2.getString(3);
            String picture = cursor2.getString(4);

            PreferancesSavedData.savestrikern(this, id1);
            PreferancesSavedData.savestrikernname(this, name1);
            PreferancesSavedData.savestrikernpic(this, picture);
            playerScore2.setText((nonstrikerrun) + "(" + (nonstrikerball) + ")");
            playerName2.setText(PreferancesSavedData.getstrikernname(this));
            Picasso.with(this)
                    .load(PreferancesSavedData.getstrikernpic(this))
                    .into(battingPlayer2);
            batsmanRuns_n = nonstrikerrun;
            batsmanBallsFaced_n = nonstrikerball;

        }
        Cursor cursor3 = score.getContact(PreferancesSavedData.getbattingteam(this), database4);
        if (cursor3.moveToFirst()) {
            current_battingteamrun = cursor3.getString(2);
            // The score row columns are 0 wickets, 1 completed overs, 2 runs, 3 partnership runs,
            // 4 balls in the current over and 5 partnership balls.
            current_battingteamwicket = cursor3.getString(0);
            current_battingteamover = cursor3.getString(1);
            current_battingteambowl = cursor3.getString(4);
            current_battingteampatnership = cursor3.getString(3);
            current_battingteampatnershipbowl = cursor3.getString(5);

            patnershipScore.setText((current_battingteampatnership) + "(" + (current_battingteampatnershipbowl) + ")");
            scoring.setText(current_battingteamrun + "/" + current_battingteamwicket);
            // The display reads as completed overs, then balls, then the over limit. For example,
            // 4 overs, 3 balls and a limit of 20 show as "4.3/20".
            over.setText((current_battingteamover) + "." + (current_battingteambowl) + "/" + PreferancesSavedData.getOver(this));
            currentpatnership = current_battingteampatnership;
            currentpatnership_bowl = current_battingteampatnershipbowl;

        }

        Cursor cursor4 = bowlingDB.getbowlerdetail(PreferancesSavedData.getbowlling(this), dataBase3);
        if (cursor4.moveToFirst()) {
            // In this method the bowler row is read as 0 runs, 1 overs, 2 wickets, 3 maidens and 4
            // balls.
            String run = cursor4.getString(0);
            String wicket = cursor4.getString(2);
            String bowlover = cursor4.getString(1);
            String maiden = cursor4.getString(3);
            String ball = cursor4.getString(4);

            bowler_over.setText(bowlover + "." + ball);
            bowler_run.setText(run);
            bowler_wicket.setText(wicket);
            bowlermidden.setText(maiden);
            // A ball count of "0" is also what the bowler shows before the first delivery of an
            // over, so boll must also equal 6 before the over is treated as complete.
            if (ball.equals("0")) {
                if (boll == 6) {
                    over_complete();
                }
            }


        }
        // Only a strictly higher second-innings total ends the match here, so a tie does not set
        // match_finish. For example, 150 against 151 finishes it, while 150 against 150 does not.
        // This needs current_battingteamrun to hold numeric text from the score row, because
        // Integer.parseInt throws on null or non-numeric text.
        if (innnignumber == 2) {
            Cursor cursor1 = score.geInningdata("1", database4);
            if (cursor1.moveToFirst()) {
                int first_score = Integer.parseInt(cursor1.getString(2));
                int second_score = Integer.parseInt(current_battingteamrun);

                if (first_score < second_score) {
                    undo_secondinning();
                    match_finish = "yes";
                    return;
                }
            }
        }
        // The over limit is compared as text, so the stored over count and the saved limit must
        // use the same format, for example "20" and "20". When the limit is reached, the method
        // returns here, before the counters are reset, the dismissals are handled or the data is
        // synced.
        if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
            undo_last();
            return;
        }

        if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 2) {
            undo_secondinning();
            return;

        }

        // The per-ball counters are reset only once the innings is known to continue.
        no_ball_run_type = "";
        widerun = 0;
        current_run = 0;
        buyrun = 0;
        legbuyrun = 0;
        noballrun = 0;
        b4s = 0;
        b6s = 0;
        // The non-striker's dismissal is handled before the striker's. The prefix picks the
        // Batsman extra: "(RunOut)" or "(Retired)" gives "NRunOut", "(C)" gives "Caught_Out", and
        // anything else gives "NStriker". The team is all out when NewBatsMannActivity.batsman is
        // 1 or the wicket text is "10". Those all-out branches do not return, so the striker check
        // and the sync still run afterwards.
        if (!nonstriker_how_out.equals("")) {
            if (nonstriker_how_out.startsWith("(RunOut)") || nonstriker_how_out.startsWith("(Retired)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {


                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "NRunOut");
                    startActivity(in);
                }


            } else if (nonstriker_how_out.startsWith("(C)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    undo_last();
                    team_allout = "yes";

                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {

                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "Caught_Out");
                    startActivity(in);
                }


            } else {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    // Only a dismissal that is neither a run-out, a retirement nor a catch clears
                    // the non-striker's score and the partnership on screen before the new batsman
                    // is picked.
                    playerScore2.setText("0 (0)");
                    patnershipScore.setText("0 (0)");

                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "NStriker");
                    startActivity(in);
                }

            }
        }
        // The striker branch works the same way as the non-striker branch, with "SRunOut",
        // "Caught_Out" or "Striker" as the extra. If both how_out values are set, a new-batsman
        // screen can be started twice.
        if (!striker_how_out.equals("")) {
            if (striker_how_out.startsWith("(RunOut)") || striker_how_out.startsWith("(Retired)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "SRunOut");
                    startActivity(in);
                }


            } else if (striker_how_out.startsWith("(C)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "Caught_Out");
                    startActivity(in);
                }


            } else {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    playerScore1.setText("0 (0)");
                    patnershipScore.setText("0 (0)");
                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "Striker");
                    startActivity(in);
                }

            }
        }
        // The dismissal markers are cleared after they are handled so that the next refresh does
        // not treat the same dismissal again.
        striker_how_out = "";
        nonstriker_how_out = "";
        feilderidd = "";

        // The upload runs only when netInfo is non-null after checkinternet().
        checkinternet();
        if (netInfo != null) {
            syncdata_server();
        }


    }

    /**
     * This refreshes only the bowler's figures and does not check whether the over is complete.
     */
    public void bowlerexit() {
        dataBase3 = bowlingDB.getReadableDatabase();

        Cursor cursor4 = bowlingDB.getbowlerdetail(PreferancesSavedData.getbowlling(this), dataBase3);
        if (cursor4.moveToFirst()) {
            String run = cursor4.getString(0);
            String wicket = cursor4.getString(1);
            String bowlover = cursor4.getString(2);
            String maiden = cursor4.getString(3);
            String ball = cursor4.getString(4);

            bowler_over.setText(bowlover + "." + ball);
            bowler_run.setText(run);
            bowler_wicket.setText(wicket);
            bowlermidden.setText(maiden);

        }


    }

    /**
     * This returns the shared static instance, or null if none has been stored.
     */
    public static MatchScoreTActivity getInstance() {
        return instance;

    }

}
