package jalrivo.com.scorecard;

import android.app.ProgressDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the end-of-match dialogs: second-innings result, Super Over winner, abandoned match and
 * DLS target revision. The first three all finish through matchresult(). Many fields are static,
 * so their values outlive a single dialog and are shared by every instance of this activity.
 */
public class MatchScoreTActivity extends AppCompatActivity {

    private SQLiteDatabase dataBase;
    private SQLiteDatabase dataBase1;
    private SQLiteDatabase dataBase2;
    private SQLiteDatabase dataBase3;
    private static Match_Score score;
    private SQLiteDatabase database4;
    private SQLiteDatabase database5;
    private SQLiteDatabase database6;
    private DbHelper mHelper;


    String matchresultstatus, run;
    /**
     * winnerteamid and lostteam_id are set only by the secon_enning_end() team pickers. winner()
     * and abandend() leave them as they were, so matchresult() posts whatever values they last
     * held.
     */
    static String winnerteamid, dlstmatode;
    static String lostteam_id;
    /**
     * reviced_over and revisedtarget_run come from the DLS dialog as whole numbers, parsed with
     * Integer.parseInt.
     */
    static int reviced_over;

    Button out;
    static TextView over;


    private static BattingDataBase battingDB;
    private static BowlingDatabase bowlingDB;
    private static CurrentOverDatabase cuover;
    private static UnduSync unsyncdata;

    static AlertDialog dialog_com1;
    static String id;
    TextView bowlermidden, bowler_run, bowler_over, bowler_wicket;

    private static SyncDataBase_ScoreCard SyncDB;  //Creating Object of SQLite database class
    ProgressDialog dialog;

    static int revisedtarget_run;


    /**
     * Asks which team won after the second innings. Team 1 is the saved batting team and team 2 is
     * the saved fielding team. The ids are read back from the team1id and team2id views when a
     * team is tapped.
     */
    public void secon_enning_end() {
        // The status is reset on every opening so that OK is refused until a team is tapped in
        // this dialog.
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_scoring_endinning, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);

        final TextView team1name = (TextView) layoutView.findViewById(R.id.team1name);
        final TextView team2name = (TextView) layoutView.findViewById(R.id.team2name);

        final TextView team1id = (TextView) layoutView.findViewById(R.id.team1id);
        final TextView team2id = (TextView) layoutView.findViewById(R.id.team2id);
        final LinearLayout team2click = (LinearLayout) layoutView.findViewById(R.id.team2);
        final LinearLayout team1click = (LinearLayout) layoutView.findViewById(R.id.team1);

        final ImageView team1select = (ImageView) layoutView.findViewById(R.id.team1select);
        final ImageView team2select = (ImageView) layoutView.findViewById(R.id.team2select);

        team1name.setText(PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
        team1id.setText(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));

        team2name.setText(PreferancesSavedData.getfealdingteamname(MatchScoreTActivity.this));
        team2id.setText(PreferancesSavedData.getfealdingteam(MatchScoreTActivity.this));

        team2click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a team also sets the loser to the other team's id. The two arrow images
                // mark the single current choice.
                matchresultstatus = team2name.getText().toString() + " won the match ";
                winnerteamid = team2id.getText().toString();
                lostteam_id = team1id.getText().toString();
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));

            }
        });


        team1click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchresultstatus = team1name.getText().toString() + " won the match ";
                winnerteamid = team1id.getText().toString();
                lostteam_id = team2id.getText().toString();
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
            }
        });


        // ok button submits the result once a team is selected
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (matchresultstatus.equals("")) {
                    Toast.makeText(MatchScoreTActivity.this, "Please select team", Toast.LENGTH_SHORT).show();
                } else {
                    // matchresult() only starts an asynchronous post. This dialog closes before
                    // the server replies, and a failed post does not reopen it.
                    matchresult();

                    dialog_com1.dismiss();
                }


            }

        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();
        // Back and outside taps cannot close this dialog, so the user must pick a team and press
        // OK.
        dialog_com1.setCancelable(false);


    }


    /**
     * Super Over variant of the winner dialog. It sets only the result text; the winner and loser
     * ids are left unchanged.
     */
    public void winner() {
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_scoring_matchwinner, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);

        final TextView team1name = (TextView) layoutView.findViewById(R.id.team1name);
        final TextView team2name = (TextView) layoutView.findViewById(R.id.team2name);

        final LinearLayout team2click = (LinearLayout) layoutView.findViewById(R.id.team2);
        final LinearLayout team1click = (LinearLayout) layoutView.findViewById(R.id.team1);

        final ImageView team1select = (ImageView) layoutView.findViewById(R.id.team1select);
        final ImageView team2select = (ImageView) layoutView.findViewById(R.id.team2select);

        team1name.setText(PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
        team2name.setText(PreferancesSavedData.getfealdingteamname(MatchScoreTActivity.this));

        team2click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchresultstatus = team2name.getText().toString() + " won the match due to Super Over";
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));

            }
        });


        team1click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchresultstatus = team1name.getText().toString() + " won the match due to Super Over";
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
            }
        });


        // ok button submits the result once a team is selected
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (matchresultstatus.equals("")) {
                    Toast.makeText(MatchScoreTActivity.this, "Please select team", Toast.LENGTH_SHORT).show();
                } else {
                    matchresult();

                    dialog_com1.dismiss();
                }


            }

        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();
        dialog_com1.setCancelable(false);


    }

    /**
     * Abandoned match. The typed reason is sent as match_result. This dialog stays cancelable and
     * has a cancel button, unlike the winner dialogs.
     */
    public void abendend() {
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_scoring_abendend, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);
        Button dialogButtoncancle = (Button) layoutView.findViewById(R.id.cancel);
        final EditText txtStaus = (EditText) layoutView.findViewById(R.id.txtStatus);

        // if decline button is clicked, close the custom dialog
        dialogButtoncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog_com1.dismiss();
            }
        });
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                matchresultstatus = txtStaus.getText().toString();
                // Only an empty string is refused; whitespace-only text is accepted as a reason.
                if (matchresultstatus.equals("")) {
                    Toast.makeText(MatchScoreTActivity.this, "Please enter Abandoned reason", Toast.LENGTH_SHORT).show();
                } else {
                    dialog_com1.dismiss();
                    matchresult();
                }


            }
        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();


    }

    /**
     * Posts the result to the endmatch service with match_id, match_result, teamWonId and
     * teamLostId. A blocking progress dialog stays up until a reply or error arrives.
     */
    public void matchresult() {

        try {
            dialog = new ProgressDialog(MatchScoreTActivity.this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);

            JSONObject jsObject = new JSONObject();

            jsObject.put("match_id", PreferancesSavedData.getmatchid(MatchScoreTActivity.this));
            jsObject.put("match_result", matchresultstatus);
            jsObject.put("teamWonId", winnerteamid);
            jsObject.put("teamLostId", lostteam_id);
            System.out.print("JSON-" + jsObject);
            WebCommunication wc = new WebCommunication(MatchScoreTActivity.this);

            wc.commonServiceForPost(Constant.Base_Scorecard + "endmatch", jsObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    System.out.print("DATA--" + message);

                    dialog.dismiss();
                    Toast.makeText(MatchScoreTActivity.this, "Please try again", Toast.LENGTH_SHORT).show();


                }

                @Override
                public void onResponse(Object response) {
                    try {
                        JSONObject jsObjectResult = new JSONObject(String.valueOf(response));
                        System.out.print("Response----" + response);
                        String error_code = jsObjectResult.getString("code");

                        // "301" is the only code handled as success. Any other code, or a reply
                        // without "code", leaves the match open. The JSONException path does not
                        // dismiss the progress dialog.
                        if (error_code.equals("301")) {
                            matchresultstatus = "";
                            dialog.dismiss();

                            // mHelper and SyncDB must be set before a 301 reply arrives. The
                            // playingteam rows are cleared only after the server has accepted the
                            // result.
                            dataBase = mHelper.getWritableDatabase();
                            dataBase.execSQL("delete from playingteam");


                            dataBase1 = SyncDB.getReadableDatabase();
                            Cursor db_cur = dataBase1.rawQuery("SELECT * FROM SyncData", null);
                            int icount = db_cur.getCount();
                            // Rows still in SyncData send the user to SyncActivity before the main
                            // screen. Otherwise the flow returns straight to MainActivity.
                            if (db_cur.getCount() != 0) {

                                Intent i = new Intent(getApplicationContext(), SyncActivity.class);

                                startActivity(i);

                            } else {


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);

                                startActivity(i);

                                dialog_com1.dismiss();


                            }
                            System.out.print("JSON-Response-" + response);
                        } else {
                            dialog.dismiss();
                            Toast.makeText(MatchScoreTActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
        }
    }


    /**
     * DLS revision dialog. type is used only in the title, for example "Revise Target(DLS)".
     * "Continue" shortens the current innings; "End Match" closes it with a revised target and
     * moves to the second innings.
     */
    public void dlsmethod(String type) {
        // Only matchresultstatus is reset here. dlstmatode keeps the choice from any earlier DLS
        // dialog until an option is tapped.
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_dlsmethod, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);
        TextView tv_title = (TextView) layoutView.findViewById(R.id.title);
        Button dialogButtoncancle = (Button) layoutView.findViewById(R.id.cancel);

        final LinearLayout continue_match_ll = (LinearLayout) layoutView.findViewById(R.id.conttt);
        final LinearLayout end_match_ll = (LinearLayout) layoutView.findViewById(R.id.radiobutton);

        final LinearLayout continueinning = (LinearLayout) layoutView.findViewById(R.id.continueinning);
        final LinearLayout continueinningtarget = (LinearLayout) layoutView.findViewById(R.id.continueinningtarget);


        tv_title.setText("Revise Target(" + type + ")");

        final EditText txt_over = (EditText) layoutView.findViewById(R.id.overr);
        final EditText txt_run = (EditText) layoutView.findViewById(R.id.run);
        final EditText txt_continue_over = (EditText) layoutView.findViewById(R.id.continue_over);

        end_match_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlstmatode = "End Match";
                continueinning.setVisibility(View.GONE);
                continueinningtarget.setVisibility(View.VISIBLE);
            }
        });
        continue_match_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlstmatode = "Continue";
                continueinning.setVisibility(View.VISIBLE);
                continueinningtarget.setVisibility(View.GONE);
            }
        });

        dialogButtoncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog_com1.dismiss();
            }
        });
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no option chosen in this or an earlier dialog, dlstmatode matches neither
                // branch and only the toast is shown.
                if ("Continue".equals(dlstmatode)) {
                    // Empty or non-numeric input makes Integer.parseInt throw
                    // NumberFormatException. Nothing in this handler catches it.
                    reviced_over = Integer.parseInt(txt_continue_over.getText().toString());
                    PreferancesSavedData.saveOver(MatchScoreTActivity.this, String.valueOf(reviced_over));

                    // over must hold "<bowled>/<total>". Text without "/" makes starr[1] throw
                    // ArrayIndexOutOfBoundsException.
                    String ss = over.getText().toString();
                    String starr[] = ss.split("/");
                    String c1 = starr[0];
                    String r1 = starr[1];

                    // Keeps the bowled part and replaces the total with the saved revised overs,
                    // e.g. "12.3/20" with 15 entered becomes "12.3/15".
                    over.setText(c1 + "/" + PreferancesSavedData.getOver(MatchScoreTActivity.this));


                    dialog_com1.dismiss();
                } else if ("End Match".equals(dlstmatode)) {
                    // Both fields must parse before anything is written, so bad input leaves the
                    // stored target and overs unchanged.
                    reviced_over = Integer.parseInt(txt_over.getText().toString());
                    revisedtarget_run = Integer.parseInt(txt_run.getText().toString());

                    database4 = score.getWritableDatabase();
                    // The revised run target is stored first, with "1" and "DLS" as the other
                    // arguments, and that handle is closed right after.
                    score.dlsmethod("1", String.valueOf(revisedtarget_run), "DLS", database4);
                    database4.close();
                    PreferancesSavedData.saveOver(MatchScoreTActivity.this, String.valueOf(reviced_over));

                    // Bowler figures on screen are zeroed so the next innings starts from 0 runs,
                    // overs, wickets and maidens.
                    bowler_over.setText("0");
                    bowler_run.setText("0");
                    bowler_wicket.setText("0");
                    bowlermidden.setText("0");
                    dataBase2 = battingDB.getWritableDatabase();
                    dataBase3 = bowlingDB.getWritableDatabase();
                    database5 = cuover.getWritableDatabase();
                    database6 = unsyncdata.getWritableDatabase();
                    // The per-innings batting, bowling and current-over tables are cleared before
                    // SecondInning starts, so it opens with empty scorecards. The UnduSync handle
                    // is opened but no rows are deleted from it.
                    dataBase2.execSQL("delete from Batting");
                    dataBase3.execSQL("delete from Bowling");
                    database5.execSQL("delete from currentover_data");

                    // In this branch the DLS dialog is left open behind the started SecondInning
                    // screen.
                    Intent i = new Intent(MatchScoreTActivity.this, SecondInning.class);

                    startActivity(i);
                }else{
                    Toast.makeText(MatchScoreTActivity.this,"Please select one option",Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();


    }


}
