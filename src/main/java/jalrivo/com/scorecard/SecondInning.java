/*
 * Sets up the second innings of a match and uploads locally queued scoring data to the server. On
 * creation it clears the chosen striker, non-striker and bowler. If the local SyncData table has
 * rows and a network is present, it shows a progress dialog and starts syncdata_server. That
 * method sends the first SyncData row, deletes it when the server accepts it, and calls itself
 * again; once the table is empty it hands over to undusync, which drains undu_sync the same way
 * and then dismisses the dialog and hides the sync button. Start innings swaps the batting and
 * fielding team preferences and opens the scoring screen for inning 2.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondInning extends AppCompatActivity {
    LinearLayout strikerLinear, nonStrikerLinear, bowlingLinear;
    Button startInnings, syncdata;
    ImageView home;
    static TextView teamName1, teamName2, bowlername;
    static ImageView striker1, teamImg2, bowwlerimage;
    static AlertDialog dialog_com;
    static AlertDialog dialog_com1;
    private SQLiteDatabase dataBase, dataBase1, dataBase2, dataBase3;
    private static SyncDataBase_ScoreCard SyncDB;
    /**
     * These are static so the network callbacks can read them. Together with the fields on the
     * next lines they hold the SyncData row currently being sent. sync_bowlingid, read from the
     * trasactionid column, is both the randomNumber sent to the server and the key deleteTitle
     * removes once the server accepts that row.
     */
    static String sync_teamid, sync_tournamentid, sync_userid, syn_wide, sync_status;
    static String sync_teambowlingid, sync_teambattingid, sync_totalextra, sync_nonstrikerout, sync_strikerout,sync_currentballrun;
    String team1, team2, batingteam, feildingteam, batingteamname, feildingteamname, batingteampic, feildingteampic;
   /**
    * This dialog is created before every syncdata_server call started here, and the sync and undo
    * chains dismiss it when they end, so those methods must not run before it exists.
    */
   ProgressDialog dialog;
    static String sync_matchid, sync_liveeningnumber, sync_legby, sync_bowlerid, sync_noball, sync_buys
            , sync_nonstrikerid, sync_extrarun, sync_strikerid, sync_striker6s, sync_striker4s, sync_bowlingid;
    /**
     * Set by checkinternet; a null value is treated as having no network.
     */
    NetworkInfo netInfo;
    static Context cntx;
    private static UnduSync unsyncdata;
    private SQLiteDatabase database4, database5, database6;
    /**
     * Holds the userId column of the undu_sync row being sent; it goes out as random and is the
     * key used to delete that row after success.
     */
    static String unduid_sync;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_inning);
        unsyncdata = new UnduSync(getApplicationContext());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Second Inning");
        SyncDB = new SyncDataBase_ScoreCard(getApplicationContext());
        teamName1 = (TextView) findViewById(R.id.teamName1);
        teamName2 = (TextView) findViewById(R.id.teamName2);
        bowlername = (TextView) findViewById(R.id.bowlername);
        striker1 = (ImageView) findViewById(R.id.striker1);
        teamImg2 = (ImageView) findViewById(R.id.teamImg2);
        bowwlerimage = (ImageView) findViewById(R.id.bowwlerimage);

        strikerLinear = (LinearLayout) findViewById(R.id.strikerLinear);
        nonStrikerLinear = (LinearLayout) findViewById(R.id.nonStrikerLinear);
        bowlingLinear = (LinearLayout) findViewById(R.id.bowlingLinear);
        startInnings = (Button) findViewById(R.id.startInnings);
        syncdata = (Button) findViewById(R.id.syncdata);

        // The saved team slots are read crosswise here and written back when the innings starts,
        // so the two teams trade the team1 and team2 slots for the second innings.
        team1 = PreferancesSavedData.getteam2(this);
        team2 = PreferancesSavedData.getteam1(this);


        // Clearing the first-innings selections makes the Start button checks below fail until a
        // striker, non-striker and bowler are stored again.
        PreferancesSavedData.savestriker(SecondInning.this, null);
        PreferancesSavedData.savestrikern(SecondInning.this, null);
        PreferancesSavedData.savebowlling(SecondInning.this, null);

        dataBase1 = SyncDB.getWritableDatabase();
        // Only the row count is needed here. With no queued balls, the sync button is hidden and
        // no upload starts, so queued undo rows are not sent from this path either.
        Cursor cursor1 = dataBase1.rawQuery("SELECT * FROM SyncData", null);
        int rowCount1 = cursor1.getCount();
        cursor1.close();

        if (rowCount1 == 0){
            syncdata.setVisibility(View.GONE);

        }else {
            checkinternet();
            if (netInfo == null) {
                syncdata.setVisibility(View.VISIBLE);
                Toast.makeText(SecondInning.this, "No internet", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog must exist before syncdata_server runs, because every ending of the
                // sync chain dismisses it.
                dialog=new ProgressDialog(SecondInning.this);
                dialog.setMessage("please wait");
                dialog.show();
                syncdata_server();
            }
        }


        startInnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in the order striker, non-striker, bowler, and only the first
                // missing one is reported.
                if (PreferancesSavedData.getstriker(SecondInning.this)==null){
                    Toast.makeText(SecondInning.this, "Please select Striker", Toast.LENGTH_SHORT).show();
                }
                else if (PreferancesSavedData.getstrikern(SecondInning.this)==null){
                    Toast.makeText(SecondInning.this, "Please selected NonStriker", Toast.LENGTH_SHORT).show();
                }
                else if (PreferancesSavedData.getbowlling(SecondInning.this)==null){
                    Toast.makeText(SecondInning.this, "Please select Bowler", Toast.LENGTH_SHORT).show();
                }
                else {
                    // This is the innings switch. The team that fielded first is read into the
                    // batting variables and saved as the batting team, and the first-innings
                    // batting team is saved as fielding, each with its name and picture.
                    batingteam = PreferancesSavedData.getfealdingteam(SecondInning.this);
                    batingteamname = PreferancesSavedData.getfealdingteamname(SecondInning.this);
                    batingteampic = PreferancesSavedData.getfealdingteampic(SecondInning.this);

                    feildingteam = PreferancesSavedData.getbattingteam(SecondInning.this);
                    feildingteamname = PreferancesSavedData.getbattingteamname(SecondInning.this);
                    feildingteampic = PreferancesSavedData.getbattingteampic(SecondInning.this);

                    PreferancesSavedData.savefealdingteam(SecondInning.this, feildingteam);
                    PreferancesSavedData.savefealdingteamname(SecondInning.this, feildingteamname);
                    PreferancesSavedData.savefealdingteampic(SecondInning.this, feildingteampic);

                    PreferancesSavedData.savebattingteam(SecondInning.this, batingteam);
                    PreferancesSavedData.savebattingteamname(SecondInning.this, batingteamname);
                    PreferancesSavedData.savebattingteampic(SecondInning.this, batingteampic);

                    PreferancesSavedData.saveteam1(SecondInning.this, team1);
                    PreferancesSavedData.saveteam2(SecondInning.this, team2);

                    // Inning 2 and ScoringType Resumedd are passed as extras to
                    // MatchScoreTActivity.
                    Intent intent = new Intent(SecondInning.this, MatchScoreTActivity.class);
                    intent.putExtra("Inning", "2");
                    intent.putExtra("ScoringType","Resumedd");
                    startActivity(intent);
                }
            }
        });


        bowlingLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The extra is keyed Batsman even though this opens the bowler picker.
                    Intent intent = new Intent(SecondInning.this, SecondInningBowler.class);
                    intent.putExtra("Batsman", "Select Bowler");
                    startActivity(intent);
            }
        });

        syncdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkinternet();
                if (netInfo == null) {
                    Toast.makeText(SecondInning.this, "No internet", Toast.LENGTH_SHORT).show();
                } else {
                    dialog=new ProgressDialog(SecondInning.this);
                    dialog.setMessage("please wait");
                    dialog.show();
                    syncdata_server();
                }
            }
        });


        nonStrikerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Opens the same screen as the striker row; the two differ only in the value
                    // of the Batsman extra.
                    Intent intent = new Intent(SecondInning.this, SecondInningBatsmanActivity.class);
                    intent.putExtra("Batsman", "NonStriker");
                    startActivity(intent);
            }
        });

        strikerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(SecondInning.this, SecondInningBatsmanActivity.class);
                    intent.putExtra("Batsman", "Striker");
                    startActivity(intent);
            }
        });
    }

    /**
     * Refreshes netInfo from the connectivity service. Callers treat only a null result as offline
     * and do not check whether the network is actually connected.
     */
    public void checkinternet(){
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        netInfo = connectivityManager.getActiveNetworkInfo();
    }
    /**
     * Asks for confirmation before leaving. OK starts MainActivity without finishing this
     * activity, and Cancel only closes the dialog.
     */
    public void exit() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog.Builder adb = new AlertDialog.Builder(getApplicationContext());
        AlertDialog ad = adb.create();
        ad.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Button ok, cancel;
        View view = inflater.inflate(R.layout.layout_scoring_exit_tournament, null);
        ok = (Button) view.findViewById(R.id.ok);
        cancel = (Button) view.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // dialog_com1 is assigned below, before show, so it is already set by the time
                // either button can be pressed.
                dialog_com1.dismiss();
                Intent intent = new Intent(SecondInning.this, MainActivity.class);
                startActivity(intent);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog_com1.dismiss();

            }
        });
        builder.setView(view);
        dialog_com1 = builder.create();

        dialog_com1.show();

    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation instead of closing the screen directly.
        exit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                exit();
                break;

        }
        // Returns true for every item, so each menu selection is reported as handled, not only
        // home.
        return true;
    }

    /**
     * Uploads one queued ball per call. It reads the first SyncData row into the static sync
     * fields, posts it to the sync endpoint, and on acceptance deletes the row and calls itself,
     * so rows go out one at a time until none is left; then undusync runs. A network error, a JSON
     * error or an unrecognised response dismisses the dialog and leaves the row in the table for a
     * later attempt.
     */
    public void syncdata_server() {
        dataBase1 = SyncDB.getReadableDatabase();
        Cursor cursor1 = dataBase1.rawQuery("SELECT * FROM SyncData",null);
        if (cursor1.getCount()!=0) {

            // Only the first row is read; the remaining rows wait for the recursive calls.
            cursor1.moveToFirst();
            sync_teamid = cursor1.getString(cursor1.getColumnIndex("tournamentId"));
            sync_tournamentid = cursor1.getString(cursor1.getColumnIndex("tournamentId"));
            sync_userid = cursor1.getString(cursor1.getColumnIndex("userId"));
            syn_wide = cursor1.getString(cursor1.getColumnIndex("wides"));
            sync_teambowlingid = cursor1.getString(cursor1.getColumnIndex("teamBowling_id"));
            sync_teambattingid = cursor1.getString(cursor1.getColumnIndex("teamBatting_id"));
            sync_strikerid = cursor1.getString(cursor1.getColumnIndex("strikerBatsmanId"));
            sync_striker4s = cursor1.getString(cursor1.getColumnIndex("strikerBatsman6s"));
            sync_striker6s = cursor1.getString(cursor1.getColumnIndex("strikerBatsman4s"));
            sync_status = cursor1.getString(cursor1.getColumnIndex("status"));
            sync_nonstrikerid = cursor1.getString(cursor1.getColumnIndex("nonstrikerBatsmanId"));
            sync_noball = cursor1.getString(cursor1.getColumnIndex("noballs"));
            sync_matchid = cursor1.getString(cursor1.getColumnIndex("matchId"));
            sync_liveeningnumber = cursor1.getString(cursor1.getColumnIndex("liveInningNumber"));
            sync_legby = cursor1.getString(cursor1.getColumnIndex("legbyes"));
            sync_extrarun = cursor1.getString(cursor1.getColumnIndex("isExtraRun"));
            sync_currentballrun = cursor1.getString(cursor1.getColumnIndex("currentBallRun"));
            sync_buys = cursor1.getString(cursor1.getColumnIndex("byes"));
            sync_totalextra = cursor1.getString(cursor1.getColumnIndex("totalextra"));
            sync_bowlerid = cursor1.getString(cursor1.getColumnIndex("bowlerId"));
            sync_nonstrikerout = cursor1.getString(cursor1.getColumnIndex("nonstriker_how_out"));
            sync_strikerout = cursor1.getString(cursor1.getColumnIndex("striker_how_out"));
            sync_bowlingid = cursor1.getString(cursor1.getColumnIndex("trasactionid"));
            // The cursor is closed before the request is sent; the next recursive call opens a
            // fresh one.
            cursor1.close();
            try {
                JSONObject object = new JSONObject();
                object.put("tournamentId", sync_tournamentid);
                object.put("userId", sync_userid);
                object.put("wides", syn_wide);
                // status and totalextra are sent as fixed values rather than the ones read from
                // the row.
                object.put("totalextra", "0");
                object.put("teamBowling_id", sync_teambowlingid);
                object.put("teamBatting_id", sync_teambattingid);
                object.put("strikerBatsmanId", sync_strikerid);
                object.put("strikerBatsman6s", sync_striker6s);
                object.put("strikerBatsman4s", sync_striker4s);
                object.put("status", "Live");
                object.put("nonstrikerBatsmanId", sync_nonstrikerid);
                object.put("noballs", sync_noball);
                object.put("matchId", sync_matchid);
                object.put("liveInningNumber", sync_liveeningnumber);
                object.put("legbyes", sync_legby);
                object.put("isExtraRun", sync_extrarun);
                object.put("currentBallRun", sync_currentballrun);
                object.put("byes", sync_buys);
                object.put("totalextra", "0");
                object.put("bowlerId", sync_bowlerid);
                object.put("nonstriker_how_out", sync_nonstrikerout);
                object.put("striker_how_out", sync_strikerout);
                // The row's trasactionid is sent as randomNumber. The server answers Duplicate
                // Random number when it has already received that value.
                object.put("randomNumber", sync_bowlingid);
                System.out.print("JSON-Random-" + sync_bowlingid);
                System.out.print("JSON-" + object);

                WebCommunication web = new WebCommunication(this);
                web.commonServiceForPost(Constant.Base_Scorecard+"sync", object, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        dialog.dismiss();
                        System.out.print("DATA--" + message);
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject object1 = new JSONObject(String.valueOf(response));

                            // Success is code 300: the row with this transaction id is deleted,
                            // the database handle is closed and the next row is sent. For example,
                            // with three queued rows this branch runs three times, and the fourth
                            // call finds the table empty and moves on to undusync.
                            if (object1.getString("code").equals("300" )){
                                System.out.print("JSON-Response-" + response);
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.custome_toast,
                                        (ViewGroup) findViewById(R.id.custom_toast_layout));
                                Toast toast = new Toast(getApplicationContext());
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setView(layout);
                                toast.show();
                                SyncDB.deleteTitle(sync_bowlingid);
                                dataBase1.close();
                                syncdata_server();
                        }

                        else if (object1.getString("responseCode").equals("500" )){
                            // This is reached when code is not 300 and responseCode is 500. A
                            // response lacking either key makes getString throw, and the catch
                            // below dismisses the dialog.
                            System.out.print("JSON-Response-" + response);
                            String string= new JSONObject(String.valueOf(response)).getString("message");
                            // an already synced ball is dropped locally as if accepted
                            if (string.equals("Duplicate Random number")){
                                LayoutInflater inflater = getLayoutInflater();
                                View layout = inflater.inflate(R.layout.custome_toast,
                                        (ViewGroup) findViewById(R.id.custom_toast_layout));
                                Toast toast = new Toast(getApplicationContext());
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setView(layout);
                                toast.show();
                                SyncDB.deleteTitle(sync_bowlingid);
                                dataBase1.close();
                                syncdata_server();
                            }

                            else {
                                // Any other 500 message stops the chain and keeps the row queued.
                                dialog.dismiss();
                            }

                        }else{
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
              dialog.dismiss();
            }

            try {
                // Pauses the calling thread for half a second after the request has been handed to
                // WebCommunication.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        }else {

            // No balls are left to upload, so pending undo actions are sent next.
            cursor1.close();
            undusync();

        }
    }

/**
 * Sends the first undu_sync row to the undo endpoint, with its tournamentId column as matchId and
 * its userId column as random. On code 300 it deletes that row and calls itself. When the table is
 * empty it ends the whole sync run by dismissing the dialog and hiding the sync button.
 */
public void undusync(){

    database6 = unsyncdata.getReadableDatabase();
    Cursor cursor3 = database6.rawQuery("SELECT * FROM undu_sync",null);
    if (cursor3.getCount()!=0){

        cursor3.moveToFirst();
        String  tournamentid_sync=cursor3.getString(cursor3.getColumnIndex("tournamentId"));
        unduid_sync=cursor3.getString(cursor3.getColumnIndex("userId"));
        cursor3.close();

        try {
            JSONObject object = new JSONObject();
            object.put("matchId",tournamentid_sync);
            object.put("random",unduid_sync);

            System.out.print("GetdataResponse----"+object);
            WebCommunication web = new WebCommunication(this);
            web.commonServiceForPost(Constant.Base_Scorecard + "undo", object, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    dialog.dismiss();
                    System.out.print("DATA--" + message);
                }

                @Override
                public void onResponse(Object response) {
                    try {
                        JSONObject object = new JSONObject(String.valueOf(response));
                        System.out.print("Response----"+response);
                        // Only the first undo row is sent per call, and a successful undo starts
                        // another call for the next row.
                        if (object.getString("code").equals("300")){


                            // deleteTitle is keyed on unduid_sync, the static field set above, so
                            // it removes the row that was just sent.
                            unsyncdata.deleteTitle(unduid_sync);
                            Toast.makeText(SecondInning.this, "Undu done", Toast.LENGTH_SHORT).show();
                            database6.close();
                            undusync();

                        }
                        else {
                            // Any other code stops the chain and keeps the undo row for a later
                            // attempt.
                            dialog.dismiss();

                        }
                    } catch (JSONException e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e){


        }
    }else {
      // Both queues are empty on this path, because undusync is only reached once SyncData has no
      // rows left.
      cursor3.close();
      dialog.dismiss();
        syncdata.setVisibility(View.GONE);

    }
}

}
