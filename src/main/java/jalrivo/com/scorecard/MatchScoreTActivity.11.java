package jalrivo.com.scorecard;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;
import java.util.ArrayList;
import java.util.List;

/**
 * Scoring screen: end-of-innings and match-finish dialogs.
 */
public class MatchScoreTActivity extends AppCompatActivity {
    /**
     * dialog_com2 holds only the match-finish confirmation from undo_secondinning, so that
     * matchfinish_fun can put its own dialog in dialog_com1 while this one is still being closed.
     */
    static AlertDialog dialog_com2;
    /**
     * Static, so it keeps its value across instances of this screen; it is set to 2 once the first
     * innings is confirmed finished.
     */
    static int innnignumber = 1;
    private static BattingDataBase battingDB;
    private static BowlingDatabase bowlingDB;
    private static CurrentOverDatabase cuover;
    private static Match_Score score;
    private static SyncDataBase_ScoreCard SyncDB;
    private static UnduSync unsyncdata;
    String matchresultstatus;
    private DbHelper mHelper;
    private SQLiteDatabase dataBase;
    private SQLiteDatabase dataBase1;
    private SQLiteDatabase dataBase3;
    private SQLiteDatabase dataBase2;
    private SQLiteDatabase database4;
    private SQLiteDatabase database5;
    private SQLiteDatabase database6;
    String inning1_over;
    String inning1_run = "0";
    String inning1_wicket;
    String inning1_team;
    String inning2_run = "0";
    String inning2_over;
    String inning2_wicket;
    String inning2_team;
    String current_battingteamover;
    TextView bowler_over;
    TextView bowler_run;
    TextView bowler_wicket;
    TextView bowlermidden;
    String current_bowlerwicket;
    String current_bowlermidden;
    String current_bowlerrun;
    String currentbowler_over;
    String current_bowl;
    /**
     * Filled from column 6 of the innings rows; "DLS" switches matchfinish_fun to the DLS result
     * wording.
     */
    static String inningtypeedls = "";
    static String inningtypeedls2 = "";
    static AlertDialog dialog_com1;
    /**
     * When this is "Yes", the strike swap at the end of the over is skipped.
     */
    static String outlastball = "";
    static String id;
    private BowlingAdpter mAdapter;
    private List<String> movieList = new ArrayList<>();
    /**
     * Balls in the current over; only the value 6 lets the undo dialogs roll a completed over
     * back.
     */
    int boll = 0;

    /**
     * Builds the result dialog from the innings 1 and 2 rows of score. If a row is missing, its
     * runs stay at "0" for the comparison.
     */
    public void matchfinish_fun() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_scoring_matchfinish, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        TextView team1 = (TextView) mview.findViewById(R.id.team1);
        TextView title = (TextView) mview.findViewById(R.id.title);
        TextView team2 = (TextView) mview.findViewById(R.id.team2);
        TextView team1run = (TextView) mview.findViewById(R.id.team1run);
        TextView team1w = (TextView) mview.findViewById(R.id.team1w);
        TextView team1o = (TextView) mview.findViewById(R.id.team1o);
        TextView team2run = (TextView) mview.findViewById(R.id.team2run);
        TextView team2w = (TextView) mview.findViewById(R.id.team2w);
        TextView team2o = (TextView) mview.findViewById(R.id.team2o);
        TextView result = (TextView) mview.findViewById(R.id.winnerteam);
        TextView superover_start = (TextView) mview.findViewById(R.id.superover_start);
        TextView super_overcancel = (TextView) mview.findViewById(R.id.super_overcancel);
        LinearLayout layout_superover = (LinearLayout) mview.findViewById(R.id.superover);
        LinearLayout matchdetail_first = (LinearLayout) mview.findViewById(R.id.matchdetail_first);
        database4 = score.getReadableDatabase();
        Cursor cursor1 = score.geInningdata("1", database4);
        // Columns used: 0 wickets, 1 overs, 2 runs, 4 balls, 6 innings type, 7 team.
        if (cursor1.moveToFirst()) {
            String run1 = cursor1.getString(2);
            String wicket1 = cursor1.getString(0);
            String over1 = cursor1.getString(1);
            String team1_S = cursor1.getString(7);
            String balls = cursor1.getString(4);
            inningtypeedls = cursor1.getString(6);
            inning1_run = run1;
            inning1_wicket = wicket1;
            inning1_over = over1;
            inning1_team = team1_S;
            team1run.setText(run1);
            team1w.setText(wicket1);
            // Overs are shown as whole overs, then balls, e.g. 19 and 3 become "19.3".
            team1o.setText(over1 + "." + balls);
            team1.setText(team1_S);
        }
        Cursor cursor2 = score.geInningdata("2", database4);
        if (cursor2.moveToFirst()) {
            String runt2 = cursor2.getString(2);
            String wickett2 = cursor2.getString(0);
            String overt2 = cursor2.getString(1);
            String team2_U = cursor2.getString(7);
            String ballt2 = cursor2.getString(4);
            inningtypeedls2 = cursor2.getString(6);
            inning2_run = runt2;
            inning2_wicket = wickett2;
            inning2_over = ballt2;
            inning2_team = team2_U;
            team2run.setText(runt2);
            team2w.setText(wickett2);
            team2o.setText(overt2 + "." + ballt2);
            team2.setText(team2_U);
        }
        // A DLS first innings is checked before a DLS second innings. matchresultstatus is set
        // only in the DLS branches and by the super-over cancel button, never in the plain win
        // branches below.
        if (inningtypeedls.equals("DLS")) {
            matchdetail_first.setVisibility(View.GONE);
            if (Integer.parseInt(inning1_run) > Integer.parseInt(inning2_run)) {
                // Margin in runs, e.g. 180 against 165 gives 15.
                int total_run = Integer.parseInt(inning1_run) - Integer.parseInt(inning2_run);
                result.setText("Team " + inning1_team + " won the match by " + total_run + ". (DLS method)");
                matchresultstatus = "Team " + inning1_team + " won the match by " + total_run + ". (DLS method)";
            } else if (Integer.parseInt(inning1_run) < Integer.parseInt(inning2_run)) {
                result.setText("Team " + inning2_team + " won the match (DLS method)");
                matchresultstatus = "Team " + inning2_team + " won the match (DLS method)";
            } else if (Integer.parseInt(inning1_run) == Integer.parseInt(inning2_run)) {
                // On a tie, OK is hidden, so the dialog can only be left through the super-over
                // start or cancel buttons.
                ok.setVisibility(View.GONE);
                layout_superover.setVisibility(View.VISIBLE);
                result.setText("Match Tie (DLS method)");
            }
        } else if (inningtypeedls2.equals("DLS")) {
            matchdetail_first.setVisibility(View.GONE);
            if (Integer.parseInt(inning1_run) > Integer.parseInt(inning2_run)) {
                result.setText("Team " + inning1_team + " won the match (DLS method)");
                matchresultstatus = "Team " + inning1_team + " won the match (DLS method)";
            } else if (Integer.parseInt(inning1_run) < Integer.parseInt(inning2_run)) {
                result.setText("Team " + inning2_team + " won the match (DLS method)");
                matchresultstatus = "Team " + inning2_team + " won the match (DLS method)";
            } else if (Integer.parseInt(inning1_run) == Integer.parseInt(inning2_run)) {
                ok.setVisibility(View.GONE);
                layout_superover.setVisibility(View.VISIBLE);
                result.setText("Match Tie (DLS method)");
            }
        } else if (Integer.parseInt(inning1_run) > Integer.parseInt(inning2_run)) {
            result.setText("Team " + inning1_team + " won the match");
        } else if (Integer.parseInt(inning1_run) < Integer.parseInt(inning2_run)) {
            result.setText("Team " + inning2_team + " won the match");
        } else if (Integer.parseInt(inning1_run) == Integer.parseInt(inning2_run)) {
            // A tie offers the super over instead of the OK button
            ok.setVisibility(View.GONE);
            layout_superover.setVisibility(View.VISIBLE);
            result.setText("Match Tie");
        }
        superover_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog_com1 is the dialog created at the end of this method, because clicks only
                // happen after it has been assigned.
                dialog_com1.dismiss();
                winner();
            }
        });
        super_overcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                matchresultstatus = "Match Tie";
                matchresult();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // playingteam is cleared on every OK, whichever screen comes next.
                dataBase = mHelper.getWritableDatabase();
                dataBase.execSQL("delete from playingteam");
                dataBase1 = SyncDB.getReadableDatabase();
                Cursor cursor = dataBase1.rawQuery("SELECT * FROM SyncData", null);
                int cc = cursor.getCount();
                // Rows in SyncData send a non-DLS match to SyncActivity instead of MainActivity.
                if (cc != 0) {
                    if (inningtypeedls.equals("DLS")) {
                        dialog_com1.dismiss();
                        matchresult();
                    } else {
                        dialog_com1.dismiss();
                        Intent intent = new Intent(view.getContext(), SyncActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // These two DLS checks are separate ifs, not else-if. When only the first
                    // innings is DLS, matchresult() runs and MainActivity is also started.
                    if (inningtypeedls.equals("DLS")) {
                        dialog_com1.dismiss();
                        matchresult();
                    }
                    if (inningtypeedls2.equals("DLS")) {
                        dialog_com1.dismiss();
                        matchresult();
                    } else {
                        Intent intent = new Intent(view.getContext(), MainActivity.class);
                        startActivity(intent);
                        dialog_com1.dismiss();
                    }
                }
            }
        });
        mBuilder.setView(mview);
        dialog_com1 = mBuilder.create();
        dialog_com1.show();
        // Not cancellable, so back or an outside tap cannot close it; only the buttons do.
        dialog_com1.setCancelable(false);
    }

    /**
     * Over-complete dialog. OK rolls the last over back so it can be edited. Cancel accepts the
     * over and moves on to choosing a new bowler.
     */
    public void start_secondinning() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_undu_lastball, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        Button cancel = (Button) mview.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                database4 = score.getReadableDatabase();
                // Rolls back one over and stores it as six balls, e.g. "5" becomes over "4", balls
                // "6" (4.6 rather than 5.0). current_battingteamover must hold an integer string.
                String over = String.valueOf(Integer.parseInt(current_battingteamover) - 1);
                score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), over, "6", database4);
                dataBase3 = bowlingDB.getReadableDatabase();
                String b = PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                // If the bowler has no row, the values read earlier are kept, and
                // currentbowler_over must already be numeric.
                if (cursor.moveToFirst()) {
                    current_bowlerrun = cursor.getString(0);
                    currentbowler_over = cursor.getString(2);
                    current_bowl = cursor.getString(4);
                    current_bowlerwicket = cursor.getString(1);
                    current_bowlermidden = cursor.getString(3);
                }
                // Applies the same rollback to the bowler, e.g. 3 overs becomes 2 overs and 6
                // balls.
                String over1 = String.valueOf(Integer.parseInt(currentbowler_over) - 1);
                bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), over1, "6", dataBase3);
                updatenewdata();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                // Resets the bowler panel and the ball counter so the next over starts at zero.
                bowler_over.setText("0");
                bowler_run.setText("0");
                bowler_wicket.setText(("0"));
                bowlermidden.setText("0");
                boll = 0;
                cuover.delete();
                // Strike changes at the end of an over. When the last ball was a wicket, the ends
                // are left as they are.
                if (!outlastball.equals("Yes")) {
                    dataBase2 = battingDB.getWritableDatabase();
                    battingDB.updatbatsmanside(PreferancesSavedData.getstriker(MatchScoreTActivity.this), "NonStrike", dataBase2);
                    battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
                    dataBase2.close();
                }
                // The over is marked complete before the list is cleared and NewBowlerActivity
                // opens.
                updtaedata_overcomplete();
                movieList.clear();
                movieList.isEmpty();
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent(MatchScoreTActivity.this, NewBowlerActivity.class);
                startActivity(intent);
            }
        });
        mBuilder.setView(mview);
        dialog_com1 = mBuilder.create();
        dialog_com1.show();
        dialog_com1.setCancelable(false);
    }

    /**
     * First-innings-end dialog. Precondition: dialog_com1 must already hold a dialog, because it
     * is dismissed here without a null check.
     */
    public void undo_last() {
        dialog_com1.dismiss();
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_undu_lastball, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        TextView title = (TextView) mview.findViewById(R.id.title);
        Button cancel = (Button) mview.findViewById(R.id.cancel);
        title.setText("First inning finish");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                // The rollback only happens when the over was completed. Otherwise OK just closes
                // the dialog.
                if (boll == 6) {
                    database4 = score.getReadableDatabase();
                    String over = String.valueOf(Integer.parseInt(current_battingteamover) - 1);
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), over, "6", database4);
                    dataBase3 = bowlingDB.getReadableDatabase();
                    String b = PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                    Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                    if (cursor.moveToFirst()) {
                        current_bowlerrun = cursor.getString(0);
                        currentbowler_over = cursor.getString(2);
                        current_bowl = cursor.getString(4);
                        current_bowlerwicket = cursor.getString(1);
                        current_bowlermidden = cursor.getString(3);
                    }
                    String over1 = String.valueOf(Integer.parseInt(currentbowler_over) - 1);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), over1, "6", dataBase3);
                    updatenewdata();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                // Set before the tables are emptied, so anything reading it later sees the second
                // innings.
                innnignumber = 2;
                bowler_over.setText("0");
                bowler_run.setText("0");
                bowler_wicket.setText(("0"));
                bowlermidden.setText("0");
                // clear the per-inning tables before the second inning starts
                dataBase2 = battingDB.getWritableDatabase();
                dataBase3 = bowlingDB.getWritableDatabase();
                database5 = cuover.getWritableDatabase();
                database6 = unsyncdata.getWritableDatabase();
                dataBase2.execSQL("delete from Batting");
                dataBase3.execSQL("delete from Bowling");
                database5.execSQL("delete from currentover_data");
                Intent intent = new Intent(MatchScoreTActivity.this, SecondInning.class);
                startActivity(intent);
            }
        });
        mBuilder.setView(mview);
        dialog_com1 = mBuilder.create();
        dialog_com1.show();
        dialog_com1.setCancelable(false);
    }

    /**
     * Match-end dialog, kept in dialog_com2; any dialog_com1 still showing is closed first.
     */
    public void undo_secondinning() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_undu_lastball, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        TextView title = (TextView) mview.findViewById(R.id.title);
        Button cancel = (Button) mview.findViewById(R.id.cancel);
        title.setText("Match finish");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com2.dismiss();
                // Same rule as undo_last: only a six-ball over is rolled back.
                if (boll == 6) {
                    database4 = score.getReadableDatabase();
                    String over = String.valueOf(Integer.parseInt(current_battingteamover) - 1);
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), over, "6", database4);
                    dataBase3 = bowlingDB.getReadableDatabase();
                    String b = PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                    Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                    if (cursor.moveToFirst()) {
                        current_bowlerrun = cursor.getString(0);
                        currentbowler_over = cursor.getString(2);
                        current_bowl = cursor.getString(4);
                        current_bowlerwicket = cursor.getString(1);
                        current_bowlermidden = cursor.getString(3);
                    }
                    String over1 = String.valueOf(Integer.parseInt(currentbowler_over) - 1);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), over1, "6", dataBase3);
                    updatenewdata();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dialogs are closed before matchfinish_fun creates a new dialog_com1.
                if (dialog_com1 != null && dialog_com1.isShowing()) {
                    dialog_com1.dismiss();
                }
                if (dialog_com2 != null && dialog_com2.isShowing()) {
                    dialog_com2.dismiss();
                }
                matchfinish_fun();
            }
        });
        mBuilder.setView(mview);
        dialog_com2 = mBuilder.create();
        dialog_com2.show();
        dialog_com2.setCancelable(false);
    }
}
