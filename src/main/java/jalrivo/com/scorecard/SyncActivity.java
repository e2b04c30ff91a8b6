/*
 * Uploads scoring records kept on the device to the scorecard server one row at a time, then sends
 * stored undo records, then returns to MainActivity. A button press checks for a network, shows a
 * progress dialog and calls syncdata_server, which posts the first SyncData row to the "sync"
 * endpoint. On a "300" reply the callback deletes that row and calls syncdata_server again, so
 * each request starts only after the previous reply. When SyncData is empty, undusync repeats the
 * pattern for undu_sync against the "undo" endpoint. The static fields carry the current row's
 * values into the callbacks, and the shared progress dialog stays up until the chain stops.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.GifImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncActivity extends AppCompatActivity {
    Button addnew;
    NetworkInfo netInfo;
    /**
     * Shown for the whole upload chain; it is dismissed on a network error, on a reply code other
     * than "300", on a JSON or request-building error, or once both tables are empty.
     */
    ProgressDialog dialog;
    ImageView home;
    private static UnduSync unsyncdata;
        private static  SyncDataBase_ScoreCard SyncDB;
   /**
    * dialog_com1 holds the exit confirmation built in exit(), so that its button listeners can
    * dismiss it.
    */
   static AlertDialog dialog_com1,dialog_com,dialog_com2;
        private SQLiteDatabase dataBase,dataBase1,dataBase2,dataBase3,database4,database5,database6;
     /**
      * Values copied from the SyncData row being uploaded; they outlive the cursor so the reply
      * callback can still use sync_bowlingid to delete that same row. unduid_sync plays the same
      * part for undu_sync.
      */
     static  String sync_teamid,sync_tournamentid,sync_userid,syn_wide,sync_striker4s,sync_striker6s,sync_status,sync_nonstrikerid,sync_noball,sync_matchid,
             sync_liveeningnumber,sync_legby,sync_extrarun,sync_currentballrun,sync_buys,sync_totalextra,sync_strikerid,sync_bowlerid,sync_teambattingid,sync_teambowlingid,
             sync_nonstrikerout,sync_strikerout,sync_bowlingid,unduid_sync;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        unsyncdata = new UnduSync(getApplicationContext());
        SyncDB = new SyncDataBase_ScoreCard(getApplicationContext());
        GifImageView GifImageView = (GifImageView) findViewById(R.id.GifImageView);
        home = (ImageView) findViewById(R.id.home);
        GifImageView.setGifImageResource(R.drawable.sync_gif);
        addnew = (Button) findViewById(R.id.addnew);
        // The home icon does not leave directly; it opens a confirmation dialog first.
        home. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    exit();
            }
        });
        addnew. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkinternet refreshes netInfo; a null value means there is no active network,
                // so nothing is sent.
                checkinternet();
                if (netInfo == null) {
                    Toast.makeText(SyncActivity.this, "No internet", Toast.LENGTH_SHORT).show();
                }else{
                    dialog = new ProgressDialog(SyncActivity.this);
                    dialog.setMessage("please wait");
                    dialog.show();
                    // Not cancelable, so the user cannot dismiss the dialog while requests are
                    // still chained; only the sync and undo code dismisses it.
                    dialog.setCancelable(false);
                    syncdata_server();
                }

            }
        });
    }
   public  void checkinternet() {
        ConnectivityManager cn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; this is the only
        // check made, and it is read by the button listener right after this call.
        netInfo = cn.getActiveNetworkInfo();
    }
    /**
     * Handles only the first row of SyncData per call. A "300" reply deletes that row and calls
     * this method again, so rows go out one per request until the table is empty; then undusync
     * starts the undo phase.
     */
    public void syncdata_server() {

        dataBase1 = SyncDB.getReadableDatabase();
        Cursor cursor = dataBase1.rawQuery("SELECT * FROM SyncData", null);
        cursor.getCount();
        // For example, with three rows stored, three requests are sent in turn, and the fourth
        // call finds an empty table and moves on to undusync.
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
           sync_teamid = cursor.getString(cursor.getColumnIndex("tournamentId"));
            sync_tournamentid = cursor.getString(cursor.getColumnIndex("tournamentId"));
           sync_userid = cursor.getString(cursor.getColumnIndex("userId"));
             syn_wide = cursor.getString(cursor.getColumnIndex("wides"));
            sync_teambowlingid = cursor.getString(cursor.getColumnIndex("teamBowling_id"));
            sync_teambattingid = cursor.getString(cursor.getColumnIndex("teamBatting_id"));
            sync_strikerid = cursor.getString(cursor.getColumnIndex("strikerBatsmanId"));
         sync_striker4s = cursor.getString(cursor.getColumnIndex("strikerBatsman6s"));
            sync_striker6s = cursor.getString(cursor.getColumnIndex("strikerBatsman4s"));
            sync_status = cursor.getString(cursor.getColumnIndex("status"));
           sync_nonstrikerid = cursor.getString(cursor.getColumnIndex("nonstrikerBatsmanId"));
            sync_noball = cursor.getString(cursor.getColumnIndex("noballs"));
          sync_matchid = cursor.getString(cursor.getColumnIndex("matchId"));
          sync_liveeningnumber = cursor.getString(cursor.getColumnIndex("liveInningNumber"));
           sync_legby = cursor.getString(cursor.getColumnIndex("legbyes"));
           sync_extrarun = cursor.getString(cursor.getColumnIndex("isExtraRun"));
          sync_currentballrun = cursor.getString(cursor.getColumnIndex("currentBallRun"));
            sync_buys = cursor.getString(cursor.getColumnIndex("byes"));
            sync_totalextra = cursor.getString(cursor.getColumnIndex("totalextra"));
           sync_bowlerid = cursor.getString(cursor.getColumnIndex("bowlerId"));
           sync_nonstrikerout = cursor.getString(cursor.getColumnIndex("nonstriker_how_out"));
           sync_strikerout = cursor.getString(cursor.getColumnIndex("striker_how_out"));
           // The trasactionid column is sent as randomNumber and is also the key that deleteTitle
           // uses to remove this row after a "300" reply.
           sync_bowlingid = cursor.getString(cursor.getColumnIndex("trasactionid"));
           // The cursor is closed here because every needed value has already been copied into the
           // static fields.
           cursor.close();
            try {
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("tournamentId", sync_tournamentid);
                jsonRequest.put("userId", sync_userid);
                jsonRequest.put("wides", syn_wide);
                // totalextra and status are sent as fixed values ("0" and "Live"), not the stored
                // columns; the second put of totalextra replaces the first with the same value.
                jsonRequest.put("totalextra", "0");
                jsonRequest.put("teamBowling_id", sync_teambowlingid);
                jsonRequest.put("teamBatting_id", sync_teambattingid);
                jsonRequest.put("strikerBatsmanId", sync_strikerid);
                jsonRequest.put("strikerBatsman6s", sync_striker6s);
                jsonRequest.put("strikerBatsman4s", sync_striker4s);
                jsonRequest.put("status", "Live");
                jsonRequest.put("nonstrikerBatsmanId", sync_nonstrikerid);
                jsonRequest.put("noballs", sync_noball);
                jsonRequest.put("matchId", sync_matchid);
                jsonRequest.put("liveInningNumber", sync_liveeningnumber);
                jsonRequest.put("legbyes", sync_legby);
                jsonRequest.put("isExtraRun", sync_extrarun);
                jsonRequest.put("currentBallRun", sync_currentballrun);
                jsonRequest.put("byes", sync_buys);
                jsonRequest.put("totalextra", "0");
                jsonRequest.put("bowlerId", sync_bowlerid);
                jsonRequest.put("nonstriker_how_out", sync_nonstrikerout);
                jsonRequest.put("striker_how_out", sync_strikerout);
                jsonRequest.put("randomNumber", sync_bowlingid);

                System.out.print("JSON-Random-"+sync_bowlingid);
                System.out.print("JSON-"+jsonRequest);

                // The request goes to Constant.Base_Scorecard + "sync". On error the row stays in
                // SyncData, so the next button press sends it again.
                new WebCommunication(this).commonServiceForPost(Constant.Base_Scorecard+"sync", jsonRequest, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        dialog.dismiss();
                        System.out.print("DATA--"+message);

                    }
                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));

                            System.out.print("Response----"+response);
                            // "300" is the only reply code treated as accepted; any other code
                            // stops the chain and leaves the row for a later attempt.
                            if(jsonObject.getString("code").equals("300")) {
                                System.out.print("JSON-Response-"+response);

                                        LayoutInflater inflater = getLayoutInflater();
                                        View layout = inflater.inflate(R.layout.custome_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));

                                        Toast toast = new Toast(getApplicationContext());
                                        toast.setDuration(Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.BOTTOM, 0, 0);
                                        toast.setView(layout);
                                        toast.show();



                                // The row is deleted before the recursive call, otherwise the next
                                // call would read and send the same row again.
                                SyncDB.deleteTitle(sync_bowlingid);
                                // The handle is closed before the next call reopens it with
                                // getReadableDatabase.
                                dataBase1.close();
                                syncdata_server();

                            }
                            else if(jsonObject.getString("code").equals("300")) {
                                System.out.print("JSON-Response-" + response);
                              String data=  new JSONObject(String.valueOf(response)).getString("message");
                              if(data.equals("Duplicate Random number")){
                                  LayoutInflater inflater = getLayoutInflater();
                                  View layout = inflater.inflate(R.layout.custome_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));

                                  Toast toast = new Toast(getApplicationContext());
                                  toast.setDuration(Toast.LENGTH_SHORT);
                                  toast.setGravity(Gravity.BOTTOM, 0, 0);
                                  toast.setView(layout);
                                  toast.show();


                                  SyncDB.deleteTitle(sync_bowlingid);
                                  dataBase1.close();
                                  syncdata_server();

                              }

                            } else {
                                dialog.dismiss();
                            }
                        }catch (JSONException e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                dialog.dismiss();
            }
            try {
                // Blocks the calling thread for 500 ms after the request has been handed to
                // WebCommunication.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                dialog.dismiss();
                e.printStackTrace();
            }
        } else {
                cursor.close();
                undusync();
        }
    }
    /**
     * Mirrors syncdata_server for the undu_sync table: the first row's tournamentId is sent as
     * matchId and its userId column as random to the "undo" endpoint. A "300" reply deletes the
     * row by that random value and recurses. An empty table ends the whole chain.
     */
    public void undusync() {

        database6 = unsyncdata.getReadableDatabase();
        Cursor cursor = database6.rawQuery("SELECT * FROM undu_sync", null);
        cursor.getCount();
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
             // A local variable; the static field of the same name keeps the value from the sync
             // phase.
             String   sync_tournamentid = cursor.getString(cursor.getColumnIndex("tournamentId"));
             unduid_sync = cursor.getString(cursor.getColumnIndex("userId"));
             cursor.close();


            try {
                JSONObject jsonRequest = new JSONObject();
               jsonRequest.put("matchId", sync_tournamentid);
                jsonRequest.put("random", unduid_sync);
                System.out.print("ResponseUndu----"+jsonRequest);



                new WebCommunication(this).commonServiceForPost(Constant.Base_Scorecard + "undo", jsonRequest, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        dialog.dismiss();
                        System.out.print("DATA--" + message);

                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));

                            System.out.print("Responseserver----" + response);
                            if (jsonObject.getString("code").equals("300")) {

                                // Deleting by unduid_sync removes the row just sent, so the
                                // recursive call picks up the next one.
                                unsyncdata.deleteTitle(unduid_sync);
                                database6.close();
                                undusync();

                            } else {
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
        } else {
            cursor.close();
            dialog.dismiss();

              startActivity(new Intent(this, MainActivity.class));
        }
    }
    /**
     * Builds a confirmation dialog from layout_scoring_exit_tournament. OK dismisses it and opens
     * MainActivity; Cancel only dismisses it.
     */
    public void exit(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext()).create();

        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Context context = getApplicationContext();
        LayoutInflater layoutInflater
                = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View promptView = layoutInflater.inflate(R.layout.layout_scoring_exit_tournament, null);
        Button btu=(Button)promptView.findViewById(R.id.ok);
        Button Cancel=(Button)promptView.findViewById(R.id.cancel);
        btu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog_com1 is assigned when the dialog is created below, before it is shown, so
                // it already refers to this dialog by the time a button can be tapped.
                dialog_com1.dismiss();
                Intent intent=new Intent(SyncActivity.this,MainActivity.class);
                startActivity(intent);
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();

            }
        });
        dialogBuilder.setView(promptView);
        dialog_com1 = dialogBuilder.create();
        dialog_com1.show();

    }
}
