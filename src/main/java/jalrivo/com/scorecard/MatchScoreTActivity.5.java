package jalrivo.com.scorecard;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A ball-by-ball scoring screen. Each ball is written as a SyncData row, and a fresh insert is
 * then followed by one batting-side update chosen from the extras, runs and dismissal state.
 */
public class MatchScoreTActivity extends AppCompatActivity {
    private static BattingDataBase battingDB;
    private static SyncDataBase_ScoreCard SyncDB;
    /**
     * This selects between updating the SyncData row with the static id and inserting a new row.
     */
    private static boolean isUpdate;
    /**
     * This gives 14 digits with the year first, so ids compare in time order as strings.
     * Resolution is one second, so two rows written within the same second get the same
     * trasactionid.
     */
    private static final DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    static AlertDialog dialog_com1;
    static TextView playerName1, playerName2, runout_feildername;
    static ImageView battingPlayer1, battingPlayer2;
    static String id, feilderidd;
    /**
     * This is written as liveInningNumber on every row. Being static, it is shared by every
     * instance of this activity in the process.
     */
    static int innnignumber = 1;
    /**
     * An empty string means the batsman is not out. updateLocalDB branches on equals(""), so this
     * must never be null. The values set elsewhere are "Retired Hurt" and "Retired_Out".
     */
    static String striker_how_out = "";
    static String nonstriker_how_out = "";
    static String outlastball = "";
    static String batsmanRuns, batsmanRuns_n, batsmanBallsFaced, batsmanBallsFaced_n, currentpatnership, currentpatnership_bowl;
    NetworkInfo netInfo;
    Button legbuyrun_tv;
    String unduid;
    private SQLiteDatabase dataBase1, dataBase2;
    private BowlingAdpter mAdapter;
    Button out, one, two, three, four;
    String no_ball_run_type = "";
    /**
     * This counts deliveries recorded from these dialogs. A run out confirmed with OK and a leg
     * bye each add one, and retirements add none.
     */
    int boll = 0;

    /***************************************************************
     * RUN VARIABLE
     ********************************************************************/

    int noballrun = 0, widerun = 0, buyrun = 0;

    /***************************************************************
     * WHO OUT
     ********************************************************************/

    String who_out1;


    /***************************************************************
     * ALL CREATE DIALOG
     ********************************************************************/

    public void retiredout() {
        // dialog_com1 is about to be replaced, so a showing dialog is closed first. Otherwise its
        // reference would be lost while it stayed on screen.
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layoutbatsman_retired, null);
        final Button ok = (Button) promptView.findViewById(R.id.ok);
        final TextView striker = (TextView) promptView.findViewById(R.id.striker);
        final LinearLayout nstriker_lin = (LinearLayout) promptView.findViewById(R.id.nstriker_lin);
        LinearLayout striker_lin = (LinearLayout) promptView.findViewById(R.id.striker_lin);

        final TextView nonstiker = (TextView) promptView.findViewById(R.id.nonstiker);
        final TextView patnersip = (TextView) promptView.findViewById(R.id.patnersip);
        // Shown as name, runs and balls, for example "name 24( 18 )". The partnership line uses
        // the same "runs( balls )" form.
        striker.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this) + " " + batsmanRuns + "( " + batsmanBallsFaced + " )");
        nonstiker.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this) + " " + batsmanRuns_n + "( " + batsmanBallsFaced_n + " )");
        patnersip.setText("Patnership-: " + currentpatnership + "( " + currentpatnership_bowl + " )");
        ok.setVisibility(View.GONE);
        striker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // striker_how_out must be set before updateLocalDB, because that value picks the
                // "StrikerOut" branch. Retired hurt neither calls batsmanout nor increments boll.
                dialog_com1.dismiss();
                striker_how_out = "Retired Hurt";
                // New entries go in at index 0 so the newest ball comes first. The adapter has to
                // be notified after each insert.
                movieList.add(0, "RH");
                mAdapter.notifyDataSetChanged();
                updateLocalDB();

            }
        });
        nstriker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                nonstriker_how_out = "Retired Hurt";
                movieList.add(0, "RH");
                mAdapter.notifyDataSetChanged();
                updateLocalDB();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();
    }

    public void new_complete() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layoutbatsman_out, null);
        final Button ok = (Button) promptView.findViewById(R.id.ok);
        final TextView striker = (TextView) promptView.findViewById(R.id.striker);
        final ImageView strikeboll = (ImageView) promptView.findViewById(R.id.strikeboll);
        final ImageView nonstrikeboll = (ImageView) promptView.findViewById(R.id.nonstrikeboll);
        final LinearLayout nstriker_lin = (LinearLayout) promptView.findViewById(R.id.nstriker_lin);
        final LinearLayout striker_lin = (LinearLayout) promptView.findViewById(R.id.striker_lin);
        final LinearLayout feilder_lin = (LinearLayout) promptView.findViewById(R.id.filder);

        final TextView nonstiker = (TextView) promptView.findViewById(R.id.nonstiker);
        runout_feildername = (TextView) promptView.findViewById(R.id.runout_feildername);
        final TextView patnersip = (TextView) promptView.findViewById(R.id.patnersip);
        striker.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this) + " " + batsmanRuns + "( " + batsmanBallsFaced + " )");
        nonstiker.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this) + " " + batsmanRuns_n + "( " + batsmanBallsFaced_n + " )");
        patnersip.setText("Patnership-: " + currentpatnership + "( " + currentpatnership_bowl + " )");

        striker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // batsmanout is written as soon as the row is tapped, not when OK is pressed.
                // Tapping the striker and then the non-striker calls batsmanout for both.
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                nonstrikeboll.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                strikeboll.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
                who_out1 = "Striker_RunOut";

            }
        });

        feilder_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // who_out1 is set by tapping a batsman row and is passed to FeildingTeam as the
                // "Batsman" extra, with the value "Striker_RunOut" or "NonStriker_RunOut".
                if (who_out1 == null || who_out1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select batsman", Toast.LENGTH_LONG).show();
                } else {
                    Intent in = new Intent(MatchScoreTActivity.this, FeildingTeam.class);
                    in.putExtra("Batsman", who_out1);
                    startActivity(in);
                }

            }
        });

        nstriker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                who_out1 = "NonStriker_RunOut";
                nonstrikeboll.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
                strikeboll.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label still shows the layout text "Fielder", no fielder has been
                // chosen and the dialog stays open.
                if (runout_feildername.getText().toString().equals("Fielder")) {
                    Toast.makeText(getApplicationContext(), "Please select fielder", Toast.LENGTH_LONG).show();
                } else {
                    dialog_com1.dismiss();
                    movieList.add(0, "W");
                    mAdapter.notifyDataSetChanged();
                    // A completed run out counts as a delivery, and boll is incremented before the
                    // row is written.
                    boll++;
                    updateLocalDB();
                }


            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();
        // This dialog is not cancelable, so back or an outside tap cannot close it. It closes only
        // through OK once a fielder is shown.
        dialog_com1.setCancelable(false);
        dialog_com1.show();

    }

    public void newretairedout_complete() {
        mAdapter.notifyDataSetChanged();
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layoutbatsman_retiredout1, null);
        final Button ok = (Button) promptView.findViewById(R.id.ok);
        final TextView striker = (TextView) promptView.findViewById(R.id.striker);
        final LinearLayout nstriker_lin = (LinearLayout) promptView.findViewById(R.id.nstriker_lin);
        LinearLayout striker_lin = (LinearLayout) promptView.findViewById(R.id.striker_lin);

        final TextView nonstiker = (TextView) promptView.findViewById(R.id.nonstiker);

        final TextView patnersip = (TextView) promptView.findViewById(R.id.patnersip);
        striker.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this) + " " + batsmanRuns + "( " + batsmanBallsFaced + " )");
        nonstiker.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this) + " " + batsmanRuns_n + "( " + batsmanBallsFaced_n + " )");
        patnersip.setText("Patnership-: " + currentpatnership + "( " + currentpatnership_bowl + " )");
        ok.setVisibility(View.GONE);
        striker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieList.add(0, "W");
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                // "Retired_Out" uses an underscore and is distinct from "Retired Hurt". Both lead
                // to the same "StrikerOut" dispatch, and only the stored how_out text differs.
                striker_how_out = "Retired_Out";
                dialog_com1.dismiss();
                updateLocalDB();

            }
        });
        nstriker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieList.add(0, "W");
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                nonstriker_how_out = "Retired_Out";
                dialog_com1.dismiss();
                updateLocalDB();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();
    }

    public void lb_dailog() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layout_scoring_leg_bye_tournament, null);
        Button one = (Button) promptView.findViewById(R.id.one);
        Button two = (Button) promptView.findViewById(R.id.two);
        Button three = (Button) promptView.findViewById(R.id.three);
        Button four = (Button) promptView.findViewById(R.id.four);
        legbuyrun_tv = (Button) promptView.findViewById(R.id.out);
        final Button ok = (Button) promptView.findViewById(R.id.ok);


        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A legbuyrun of 0 means no run button was pressed. OK then only closes the
                // dialog, and no ball is recorded.
                if (legbuyrun == 0) {


                    dialog_com1.dismiss();
                } else {
                    // A leg bye counts as a delivery, so boll is incremented before the row is
                    // written.
                    boll = boll + 1;
                    dialog_com1.dismiss();
                    movieList.add(0, "LB");
                    mAdapter.notifyDataSetChanged();
                    updateLocalDB();
                }

            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both fields are set because legbuyrun is stored as legbyes and current_run as
                // currentBallRun. The last button tapped wins.
                legbuyrun = 1;
                current_run = 1;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");
            }

        });
        two.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                legbuyrun = 2;
                current_run = 2;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                legbuyrun = 3;
                current_run = 3;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                legbuyrun = 4;
                current_run = 4;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");

            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();

    }

    public void exit() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layout_scoring_exit_tournament, null);
        Button ok = (Button) promptView.findViewById(R.id.ok);
        Button cancel = (Button) promptView.findViewById(R.id.cancel);


        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // checkinternet fills netInfo, and null means there is no network. Leaving the
                // scoring screen is refused while offline.
                checkinternet();
                if (netInfo == null) {
                    Toast.makeText(MatchScoreTActivity.this, "Internet required", Toast.LENGTH_SHORT).show();
                } else {
                    dialog_com1.dismiss();
                    dataBase1 = SyncDB.getWritableDatabase();
                    String selectQuery = "SELECT * FROM SyncData";
                    Cursor cursor = dataBase1.rawQuery(selectQuery, null);
                    cursor.getCount();
                    // pending unsynced rows keep the scorer on this screen
                    if (cursor.getCount() != 0) {
                        // A new instance of this activity is started on top. The static fields,
                        // including the dialog, player views, innings number and dismissal
                        // strings, are shared with it.
                        Intent i = new Intent(MatchScoreTActivity.this, MatchScoreTActivity.class);
                        startActivity(i);

                    } else {
                        Intent i = new Intent(MatchScoreTActivity.this, MainActivity.class);
                        startActivity(i);

                    }

                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
            }
        });


        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();
    }

    /**
     * This clears wide and no-ball runs so the next ball starts without extras. It also reloads
     * both batsmen's names and pictures from preferences, since the striker may have changed.
     */
    public void updateData_response() {

        widerun = 0;
        noballrun = 0;
        playerName1.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
        Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this)).into(battingPlayer1);
        playerName2.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
        Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this)).into(battingPlayer2);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /***************************************************************
     * IF ANY DATA MANITUPATE IS TYPE THEN IT IS RUN ON ACTIVITY
     * ALL ENTER SCORE AUTO CALCULATION
     * ********************************************************************/
    public void updateLocalDB() {

        // The database stays open through the whole dispatch below and is closed only after
        // updateLocalDB_Batting has returned.
        dataBase1 = SyncDB.getWritableDatabase();

        // now, you need to set parameters that needs to be updated
        ContentValues values = new ContentValues();
        Date dt = new Date();
        // A new transaction id is generated for every write, including an update of an existing
        // row.
        unduid = sdf.format(dt);
        // This is reset to "No" on every call, before any branch runs.
        outlastball = "No";
        values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
        values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
        values.put("wides", widerun);
        values.put("teamBowling_id", PreferancesSavedData.getfealdingteam(MatchScoreTActivity.this));
        values.put("teamBatting_id", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
        values.put("strikerBatsmanId", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
        values.put("strikerBatsman6s", b4s);
        values.put("strikerBatsman4s", b6s);
        values.put("status", "Live");
        values.put("nonstrikerBatsmanId", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
        values.put("noballs", noballrun);
        values.put("matchId", PreferancesSavedData.getmatchid(MatchScoreTActivity.this));
        values.put("liveInningNumber", innnignumber);
        // isExtraRun is "Yes" if any of wides, no balls, byes or leg byes is non-zero.
        if (widerun == 0 && noballrun == 0 && buyrun == 0 && legbuyrun == 0) {
            values.put("isExtraRun", "No");
        } else {
            values.put("isExtraRun", "Yes");
        }
        // On a no ball with leg byes or byes, the stored count is current_run minus one. For
        // example, current_run 3 stores 2. This expects current_run to be at least 1 here, since 0
        // would store -1.
        if (noballrun != 0) {
            if (no_ball_run_type.equals("NoLeg Bye")) {
                values.put("legbyes", current_run - 1);
                values.put("byes", buyrun);
            } else if (no_ball_run_type.equals("NoBye")) {

                values.put("legbyes", legbuyrun);
                values.put("byes", current_run - 1);
            } else {
                values.put("legbyes", legbuyrun);
                values.put("byes", buyrun);
            }

        } else {
            values.put("legbyes", legbuyrun);
            values.put("byes", buyrun);
        }
        values.put("currentBallRun", current_run);
        // totalextra is always written as the string "0", whatever extras were entered.
        values.put("totalextra", "0");
        values.put("bowlerId", PreferancesSavedData.getbowlling(MatchScoreTActivity.this));
        values.put("nonstriker_how_out", nonstriker_how_out);
        values.put("striker_how_out", striker_how_out);
        values.put("trasactionid", unduid);
        values.put("feilderid", feilderidd);
        System.out.println("");
        // When isUpdate is set, the row whose id equals the static id is rewritten in place and no
        // batting-side update runs. Only a fresh insert goes on to call updateLocalDB_Batting.
        if (isUpdate) {
            dataBase1.update("SyncData", values, "id=" + id, null);
        } else {
            // After an insert, exactly one batting update is dispatched. The checks run in a fixed
            // order: wide, bye, leg bye, no ball, runs with nobody out, and then a striker or
            // non-striker dismissal. Only the first match is used, so reordering the branches
            // changes which event is recorded.
            dataBase1.insert("SyncData", null, values);

            /***************************************************************
             * AUTO CALCULTION PASSS
             ********************************************************************/


            /***************************************************************
             * FOR WIDE BALL
             ********************************************************************/

            if (widerun != 0) {
                updateLocalDB_Batting("WideBall");
            }

            /***************************************************************
             * FOR BYE BALL
             ********************************************************************/

            else if (buyrun != 0) {
                updateLocalDB_Batting("BUY");
            }

            /***************************************************************
             * FOR LEG BYE BALL
             ********************************************************************/

            else if (legbuyrun != 0) {
                updateLocalDB_Batting("LEGBUY");

            }

            /***************************************************************
             * FOR NO BALL
             ********************************************************************/
            else if (noballrun != 0) {
                // The no-ball subtypes are matched exactly. "" is a plain no ball, and the other
                // recognised values are "NoBye", "NoLeg Bye" (with a space) and "From Bat". Any
                // other value falls through to the last branch.
                if (no_ball_run_type.equals("")) {
                    updateLocalDB_Batting("NoBall");
                } else if (no_ball_run_type.equals("NoBye")) {
                    updateLocalDB_Batting("NOBALLBUY");
                } else if (no_ball_run_type.equals("NoLeg Bye")) {
                    updateLocalDB_Batting("NOBALLLEGBUY");
                } else if (no_ball_run_type.equals("From Bat")) {
                    updateLocalDB_Batting("NOBALLFromBat");
                } else {
                    // This runs after the row has been inserted, so the SyncData row keeps the
                    // earlier noballrun. The sum lives only in the field until updateData_response
                    // resets it to zero.
                    noballrun = noballrun + noball_other;
                    updateLocalDB_Batting("NoBall");
                }

            }

            /***************************************************************
             * FOR RUN TAKE OR NOT
             ********************************************************************/

            else if (current_run != 0 && striker_how_out.equals("") && nonstriker_how_out.equals("")) {
                // Odd runs such as 1 or 3 dispatch "StrikeChange_Odd", and even runs such as 2 or
                // 4 dispatch "StrikeChange_Even". This applies only while neither batsman is out.
                if (current_run % 2 != 0 && current_run != 0) {
                    if (current_run % 2 != 0) {
                        System.out.println("Entered number is odd");
                        updateLocalDB_Batting("StrikeChange_Odd");
                    }

                } else {
                    System.out.println("Entered number is even");
                    updateLocalDB_Batting("StrikeChange_Even");

                }
            }

            /***************************************************************
             * WITHOUT RUN CHANGE STRIKE
             ********************************************************************/
            else if (current_run == 0 && striker_how_out.equals("") && nonstriker_how_out.equals("")) {
                // A dot ball goes down the same even path as 2 or 4 runs.
                updateLocalDB_Batting("StrikeChange_Even");

            }

            /***************************************************************
             * STRIEKER OUT
             ********************************************************************/

            else if (!striker_how_out.equals("")) {
                // Both paths send "StrikerOut". The kind of dismissal reaches the database only
                // through the striker_how_out column.
                if (striker_how_out.equals("Retired Hurt")) {
                    updateLocalDB_Batting("StrikerOut");

                } else {
                    updateLocalDB_Batting("StrikerOut");

                }

            }

            /***************************************************************
             * NON STRIEKER OUT
             ********************************************************************/

            else if (!nonstriker_how_out.equals("")) {
                if (nonstriker_how_out.equals("Retired Hurt")) {
                    updateLocalDB_Batting("NonStrikerOut");

                } else {
                    updateLocalDB_Batting("NonStrikerOut");

                }

            }
        }
        dataBase1.close();

    }

    /*********************************************************************
     * NOBALL RUN EXTRA INSERT
     *
     **********************************************************************/

    int noball_other = 0;
    /*********************************************************************
     * RUN VARIABLE BELOW
     *
     **********************************************************************/

    int b4s = 0, b6s = 0;

    /*********************************************************************
     * CURRENT RUN VARIABLE
     *
     **********************************************************************/
    int current_run = 0;

    /*********************************************************************
     * RUN ALL VARIABLE
     *
     **********************************************************************/
    int legbuyrun = 0;

    /**
     * Ball labels, newest at index 0, such as "W", "LB" and "RH".
     */
    private List<String> movieList = new ArrayList<>();

}
