package jalrivo.com.scorecard;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;
import java.util.ArrayList;
import java.util.List;

/**
 * Scoring screen for extras, run outs and the end of an over. Dialog views, the database helpers
 * and the out-state are static, so they are shared by every instance of this activity.
 */
public class MatchScoreTActivity extends AppCompatActivity {

    TextView bowler_over,bowler_wicket,bowler_run,bowlermidden;
    String current_battingteamover,currentbowler_over,current_bowlerrun,current_bowlerwicket,current_bowlermidden,current_bowl,no_ball_run_type="";

    Button one,two,three,four,six,bye,zero;
    int current_run=0;
    int widerun=0, noballrun=0, buyrun=0,noball_other=0,total_noball=0;
    /**
     * outlastball is compared with "Yes" when an over ends to decide whether strike changes.
     * how_out is written by the run-out dialog.
     */
    static String outlastball="",how_out="";

    private BowlingAdpter mAdapter;
    private List<String> movieList = new ArrayList<>();
    int boll = 0;

    private SQLiteDatabase dataBase2,dataBase3,database4;
    static String id;
    private static Match_Score score;
    private static BattingDataBase battingDB;
    private static BowlingDatabase bowlingDB;
    private static CurrentOverDatabase cuover;

    static TextView widerun_tv;
    RadioGroup radiogroup;
    static TextView noballrun_tv,buyrun_tv;
    /**
     * Only one scoring dialog is tracked at a time. Each dialog builder dismisses the previous one
     * before it replaces this reference.
     */
    static AlertDialog dialog_com1;
    CheckBox wd_BOUNDRY,nb_boundry;
    String who_out1;

    /**
     * Run-out dialog. Each run button records the runs completed before the run out, from 0 to 5.
     * The OK button closes the dialog and records nothing.
     */
    public void runout_dailog(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder bankid = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_scoring_runout_run_tournament,
                null);

        Button zero = (Button) dialogview.findViewById(R.id.zero);
        Button one = (Button) dialogview.findViewById(R.id.one);
        Button two = (Button) dialogview.findViewById(R.id.two);
        Button three = (Button) dialogview.findViewById(R.id.three);
        Button four = (Button) dialogview.findViewById(R.id.four);
        Button five = (Button) dialogview.findViewById(R.id.five);

        widerun_tv= (TextView) dialogview.findViewById(R.id.widerun);
        wd_BOUNDRY= (CheckBox) dialogview.findViewById(R.id.checkbox_brown);

        Button ok= (Button) dialogview.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
            }
        });
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=0;
                dialog_com1.dismiss();
                who_out1="";
                // new_complete() runs before how_out is assigned, so any read of how_out inside it
                // still sees the earlier value.
                new_complete();
                how_out="Run Out";

            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=1;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=2;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=3;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=4;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";

            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=5;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        bankid.setView(dialogview);

        // create an alert dialog
        dialog_com1 = bankid.create();
        dialog_com1.show();
    }

    /**
     * No-ball dialog. The penalty run is always 1 (noballrun). noball_other holds the runs taken
     * off the delivery, and current_run is their sum. no_ball_run_type and noball_other are not
     * reset here, so they keep their values from the last no-ball until a button or radio choice
     * overwrites them.
     */
    public void nb_dailog(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder bankid = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_scoring_no_ball_tournament,
                null);


        Button one = (Button) dialogview.findViewById(R.id.one);
        Button two = (Button) dialogview.findViewById(R.id.two);
        Button three = (Button) dialogview.findViewById(R.id.three);
        Button four = (Button) dialogview.findViewById(R.id.four);
        Button six = (Button) dialogview.findViewById(R.id.six);

        Button zero= (Button) dialogview.findViewById(R.id.zero);
        noballrun_tv= (TextView) dialogview.findViewById(R.id.noballrun);
        nb_boundry= (CheckBox) dialogview.findViewById(R.id.checkbox_brown);

        radiogroup= (RadioGroup) dialogview.findViewById(R.id.radioGroup);

        Button ok= (Button) dialogview.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK records the no-ball only when a type is chosen and noball_other is non-zero.
                // All three accepted types take the same path. A no-ball with nothing taken off it
                // is recorded by the zero button instead.
                if(no_ball_run_type.equals("")){
                    Toast.makeText(getApplicationContext(), "Please select bye, leg bye or from bat option.", Toast.LENGTH_LONG).show();
                }else {
                    if(no_ball_run_type.equals("NoBye")) {
                        if (noball_other == 0) {
                            Toast.makeText(getApplicationContext(), "Please select no ball run.", Toast.LENGTH_LONG).show();
                        } else {
                            // Index 0 puts the newest delivery at the top of the list. boll is not
                            // advanced for a no-ball, unlike the bye path.
                            movieList.add(0, "NB");
                            mAdapter.notifyDataSetChanged();
                            dialog_com1.dismiss();
                            updateLocalDB();

                        }
                    }else if(no_ball_run_type.equals("NoLeg Bye")){
                        if (noball_other == 0) {
                            Toast.makeText(getApplicationContext(), "Please select no ball run.", Toast.LENGTH_LONG).show();
                        } else {
                            movieList.add(0, "NB");
                            mAdapter.notifyDataSetChanged();
                            dialog_com1.dismiss();
                            updateLocalDB();
                        }
                    }else if(no_ball_run_type.equals("From Bat")){
                        if (noball_other == 0) {
                            Toast.makeText(getApplicationContext(), "Please select no ball run.", Toast.LENGTH_LONG).show();
                        } else {
                            movieList.add(0, "NB");
                            mAdapter.notifyDataSetChanged();
                            dialog_com1.dismiss();
                            updateLocalDB();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "Please select bye, leg bye or from bat option.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is the RadioButton selected
                switch (checkedId){
                    // R.id.testMaches is the button mapped to the leg-bye type.
                    case R.id.bye:
                        no_ball_run_type="NoBye";
                        break;
                    case R.id.testMaches:
                        no_ball_run_type="NoLeg Bye";
                        break;
                    case R.id.fromBat:
                        no_ball_run_type="From Bat";
                        break;
                }
            }
        });

        // Zero records the no-ball at once, bypassing the type check on OK. Total is 1 run: the
        // penalty only.
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=0;
                current_run=1;
                total_noball=noballrun;
                noballrun_tv.setText("="+total_noball+" Run");

                movieList.add(0, "NB");
                mAdapter.notifyDataSetChanged();
                dialog_com1.dismiss();
                updateLocalDB();
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=1;
                // current_run = penalty + runs taken, for example 1 + 1 = 2. The dialog stays open
                // until OK is pressed.
                current_run=2;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=2;
                current_run=3;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=3;
                current_run=4;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boundary checkbox is shown only for 4 and 6. Every other run button hides it
                // again.
                nb_boundry.setVisibility(View.VISIBLE);
                noballrun=1;
                noball_other=4;
                // 1 penalty + 4 = 5 runs.
                current_run=5;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");

            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.VISIBLE);
                noballrun=1;
                noball_other=6;
                // 1 penalty + 6 = 7 runs.
                current_run=7;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");

            }
        });

        bankid.setView(dialogview);

        // create an alert dialog
        dialog_com1 = bankid.create();
        dialog_com1.show();
    }

    /**
     * Bye dialog. A run button only stages buyrun and current_run, which are equal here. OK
     * commits them. buyrun is not reset when the dialog opens, so a value staged in an earlier bye
     * dialog is still there.
     */
    public void bye_dailog(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder bankid = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_scoring_bye_tournament,
                null);


        Button one = (Button) dialogview.findViewById(R.id.one);
        Button two = (Button) dialogview.findViewById(R.id.two);
        Button three = (Button) dialogview.findViewById(R.id.three);
        Button four = (Button) dialogview.findViewById(R.id.four);
        Button five = (Button) dialogview.findViewById(R.id.five);
        Button six = (Button) dialogview.findViewById(R.id.six);

        buyrun_tv= (TextView) dialogview.findViewById(R.id.byerun);

        Button ok= (Button) dialogview.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no runs staged, OK just closes the dialog and nothing is recorded.
                if (buyrun == 0) {
                    dialog_com1.dismiss();
                } else {
                    movieList.add(0, "BY");
                    // A bye counts as a ball of the over, so boll is advanced here.
                    boll = boll + 1;
                    mAdapter.notifyDataSetChanged();
                    dialog_com1.dismiss();
                    updateLocalDB();
                }
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=1;
                current_run=1;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=2;
                current_run=2;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=3;
                current_run=3;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=4;
                current_run=4;
                buyrun_tv.setText("="+buyrun+" Run");

            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=5;
                current_run=5;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=6;
                current_run=6;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        bankid.setView(dialogview);

        // create an alert dialog
        dialog_com1 = bankid.create();
        dialog_com1.show();
    }

    /**
     * Shown when an over ends. OK undoes the last ball and reopens the over; Cancel accepts the
     * over and moves on to a new bowler. The dialog cannot be dismissed any other way.
     */
    public void over_complete(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder bankid = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_undu_lastball,
                null);

        Button ok = (Button) dialogview.findViewById(R.id.ok);
        Button cancel = (Button) dialogview.findViewById(R.id.cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_com1.dismiss();
                database4 = score.getReadableDatabase();
                // Throws NumberFormatException if the stored over count is null or not numeric.
                // Example: "3" writes over "2" with ball "6", which puts the innings back on the
                // last ball of the previous over.
                int battingOver = Integer.parseInt(current_battingteamover);
                int previousOver = battingOver - 1;
                score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(previousOver), "6", database4);

                dataBase3 = bowlingDB.getReadableDatabase();
                PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                Cursor res = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);

                if (res.moveToFirst()) {
                    // Column order from getContact: 0 runs, 1 wickets, 2 overs, 3 maidens, 4
                    // balls. If the cursor is empty, these fields keep their earlier values.
                    current_bowlerrun = res.getString(0);
                    currentbowler_over = res.getString(2);
                    current_bowl = res.getString(4);
                    current_bowlerwicket = res.getString(1);
                    current_bowlermidden = res.getString(3);
                }
                int bowlerOver = Integer.parseInt(currentbowler_over);
                int previousBowlerOver = bowlerOver - 1;
                // Same rollback for the bowler as for the team, for example bowler overs "4"
                // becomes "3" with ball "6".
                bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(previousBowlerOver), "6", dataBase3);

                updatenewdata();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();

                // Cancel clears the per-over display and the ball counter, so the next bowler
                // starts from zero.
                bowler_over.setText("0");
                bowler_run.setText("0");
                bowler_wicket.setText("0");
                bowlermidden.setText("0");
                boll=0;
                cuover.delete();
                // Strike is not swapped when outlastball is "Yes".
                if(outlastball.equals("Yes")){

                }else {
                    // swap strike at the end of the over
                    dataBase2 = battingDB.getWritableDatabase();
                    // Both writes read the striker and non-striker ids from preferences before
                    // anything changes, so each batsman ends up on the other side.
                    battingDB.updatbatsmanside(PreferancesSavedData.getstriker(MatchScoreTActivity.this), "NonStrike", dataBase2);
                    battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
                    dataBase2.close();
                }
                // Runs after the strike swap and after the current-over table is cleared, and
                // before the ball list is emptied and the new-bowler screen opens.
                updtaedata_overcomplete();
                movieList.clear();
                movieList.isEmpty();
                mAdapter.notifyDataSetChanged();

                Intent x=new Intent(MatchScoreTActivity.this,NewBowlerActivity.class);
                startActivity(x);
            }
        });

        bankid.setView(dialogview);

        // create an alert dialog
        dialog_com1 = bankid.create();
        dialog_com1.show();
        // Applied after show(). Back-press and outside taps are ignored, so one of the two buttons
        // must be chosen.
        dialog_com1.setCancelable(false);
    }
}
