/*
 * Shows the chosen opening striker, non-striker and bowler, and starts a tournament match on the
 * server. The chosen players are kept in PreferancesSavedData, and each of the three rows opens
 * its own picker screen. Tapping start reads the playingteam table into two id lists, checks that
 * all three players are set, then posts a JSON body built from the stored match settings. A reply
 * with code "300" writes the returned players, teams, toss and match id back into preferences and
 * opens the scoring screen for the first innings. A second builder sends the same fields as
 * multipart form parameters to a different endpoint.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.R;
import jalrivo.com.network.VolleyMultipartRequest;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;
import jalrivo.com.utility.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartInningsTournamentActivity extends AppCompatActivity {
    /**
     * Helper created in onCreate; displaydata opens a writable database from it on each start tap.
     */
    DbHelper mHelper;
    SQLiteDatabase dataBase;
    ProgressDialog pd;
    Button startInnings;
    TextView teamName1,teamName2,bowlername;
    /**
     * Progress dialog created by syncdata_server and dismissed from its error or response
     * callback.
     */
    ProgressDialog dialog;
    ImageView bowwlerimage,nonstrikerimage,striker1;
    /**
     * Player ids for side "A" and side "B", filled by displaydata. They are fields, and
     * displaydata clears them before it reads the table rows again.
     */
    JSONArray arr = new JSONArray();
    JSONArray arr2 = new JSONArray();
    LinearLayout strikerLinear,nonStrikerLinear,bowlingLinear;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_inning_tournament);
        mHelper = new DbHelper(this);
        // teamName1 and teamName2 hold the striker and non-striker names, not team names, as the
        // blocks at the end of onCreate show.
        nonstrikerimage = (ImageView) findViewById(R.id.teamImg2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Start Inning");
        striker1 = (ImageView) findViewById(R.id.striker1);
        bowwlerimage = (ImageView) findViewById(R.id.bowwlerimage);
        teamName1 =(TextView) findViewById(R.id.teamName1);
        teamName2=(TextView) findViewById(R.id.teamName2);
        bowlername=(TextView) findViewById(R.id.bowlername);
        startInnings=(Button) findViewById(R.id.startInnings);
        strikerLinear=(LinearLayout) findViewById(R.id.strikerLinear);
        nonStrikerLinear=(LinearLayout) findViewById(R.id.nonStrikerLinear);
        bowlingLinear=(LinearLayout) findViewById(R.id.bowlingLinear);
        // The start button does not post straight away; displaydata first rebuilds the player
        // lists and checks the selections.
        startInnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaydata();

            }
        });
        // The labels below are filled from preferences only in onCreate, and there is no onResume
        // in this class, so a choice made on a picker shows here only when this activity is
        // created again.
        strikerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartInningsTournamentActivity.this,StrikerInningTournamentActivity.class);
                startActivity(intent);
            }
        });
        nonStrikerLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartInningsTournamentActivity.this,NonStrikerInningTournamentActivity.class);
                startActivity(intent);
            }
        });
        bowlingLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartInningsTournamentActivity.this,StartInningBowlingActivity.class);
                startActivity(intent);
            }
        });
        // A null name means that role is not chosen yet, and its label and image keep their layout
        // defaults; the picture url is loaded only when the name is present, and the url is not
        // checked for null on its own.
        if (PreferancesSavedData.getstrikername(this)!=null){
            teamName1.setText(PreferancesSavedData.getstrikername(this));
            Picasso.with(this).load(PreferancesSavedData.getstrikerpic(this)).into(striker1);
        }
        if (PreferancesSavedData.getstrikernname(this)!=null){
            teamName2.setText(PreferancesSavedData.getstrikernname(this));
            Picasso.with(this).load(PreferancesSavedData.getstrikernpic(this)).into(nonstrikerimage);
        }
        if (PreferancesSavedData.getbowllingname(this)!=null){
            bowlername.setText(PreferancesSavedData.getbowllingname(this));
            Picasso.with(this).load(PreferancesSavedData.getbowllingpic(this)).into(bowwlerimage);
        }
    }
    /**
     * Splits the rows of playingteam by side into arr and arr2, then validates and syncs. Example:
     * rows (id "7", matchid "A"), (id "9", matchid "B") and (id "12", matchid "A") give arr
     * ["7","12"] and arr2 ["9"]; a row with any other matchid is skipped.
     */
    public void displaydata() {
        dataBase = mHelper.getWritableDatabase();
        arr = new JSONArray();
        arr2 = new JSONArray();
        // There is no WHERE clause, so every row in the table is read.
        Cursor cursor = dataBase.rawQuery("SELECT * FROM playingteam" , null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Name holds the id column and number holds the matchid column, which carries the
                // side letter.
                String Name = cursor.getString(cursor.getColumnIndex("id"));
                String number = cursor.getString(cursor.getColumnIndex("matchid"));
                // A row whose matchid is null throws NullPointerException here, because equals is
                // called on it.
                if (number.equals("A")) {
                    // Both branches append the id, so every "A" row is added in cursor order.
                    if (arr.equals("")){
                        StartInningsTournamentActivity.this.arr.put(Name);
                    }else {
                        StartInningsTournamentActivity.this.arr.put(Name);
                    }
                }
                if (number.equals("B")) {
                    if (arr2.equals("")){
                        StartInningsTournamentActivity.this.arr2.put(Name);
                    }else {
                        StartInningsTournamentActivity.this.arr2.put(Name);
                    }
                }
            } while (cursor.moveToNext());
        }
        // Checks run in the order striker, non-striker, bowler; the first missing one shows its
        // toast and nothing is sent. The lists are rebuilt before this check whether or not it
        // passes.
        if (PreferancesSavedData.getstrikername(StartInningsTournamentActivity.this)==null){
            Toast.makeText(this, "Please select Striker", Toast.LENGTH_SHORT).show();
        }else if (PreferancesSavedData.getstrikernname(StartInningsTournamentActivity.this)==null){
            Toast.makeText(this, "Please select Non Striker", Toast.LENGTH_SHORT).show();
        }else  if (PreferancesSavedData.getbowllingname(StartInningsTournamentActivity.this)==null){
            Toast.makeText(this, "Please select Bowler", Toast.LENGTH_SHORT).show();
        }else {
            syncdata_server();
        }
        // Closed after the check and any call to syncdata_server; the ids are already held in arr
        // and arr2.
        cursor.close();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }



    /**
     * Builds the start request from preferences plus fixed values and posts it to Base_Scorecard +
     * "startmatch" through WebCommunication.
     */
    public void syncdata_server() {
        try {
            dialog = new ProgressDialog(StartInningsTournamentActivity.this);
            dialog.setMessage("please wait");
            dialog.show();
            // The dialog cannot be dismissed by the user while the request is running. It is
            // dismissed when the request returns or fails.
            dialog.setCancelable(false);

            // The playing elevens go in as strings made by JSONArray.toString, so arr ["7","12"]
            // is sent as the text ["7","12"], not as a nested array.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("teamaId", PreferancesSavedData.getTeamidA(StartInningsTournamentActivity.this));
            jsonObject.put("teambId", PreferancesSavedData.getTeamidB(StartInningsTournamentActivity.this));
            jsonObject.put("tossResult", PreferancesSavedData.getfinaltoss(StartInningsTournamentActivity.this));
            // These fixed values are sent the same on every request.
            jsonObject.put("matchType", "Limted Over");
            jsonObject.put("noOfOver", PreferancesSavedData.getOver(StartInningsTournamentActivity.this));
            jsonObject.put("groundLocation", PreferancesSavedData.getground(StartInningsTournamentActivity.this));
            jsonObject.put("datetime", PreferancesSavedData.getdatetime(StartInningsTournamentActivity.this));
            jsonObject.put("ballType", "Lather");
            jsonObject.put("countNoBallRun", "Yes");
            // The JSON body takes electedToBat from getbattingteam, while saveProfileAccount takes
            // it from getbattingteamname.
            jsonObject.put("electedToBat", PreferancesSavedData.getbattingteam(StartInningsTournamentActivity.this));
            jsonObject.put("strikerBatsman_id", PreferancesSavedData.getstriker(StartInningsTournamentActivity.this));
            jsonObject.put("nonstrikerBatsman_id",PreferancesSavedData.getstrikern(StartInningsTournamentActivity.this));
            jsonObject.put("bowler_id",PreferancesSavedData.getbowlling(StartInningsTournamentActivity.this));
            jsonObject.put("playingElevenTeama",arr.toString());
            jsonObject.put("playingElevenTeamb",arr2.toString());
            jsonObject.put("teamaCaptain_id",PreferancesSavedData.getSelectTeamacp(StartInningsTournamentActivity.this));
            jsonObject.put("teamaWicketKeeper_id",PreferancesSavedData.getSelectTeamawk(StartInningsTournamentActivity.this));
            jsonObject.put("teambCaptain_id",PreferancesSavedData.getSelectTeamBcp(StartInningsTournamentActivity.this));
            jsonObject.put("teambWicketKeeper_id",PreferancesSavedData.getSelectTeamBwk(StartInningsTournamentActivity.this));
            jsonObject.put("userId",PreferancesSavedData.getuserid(StartInningsTournamentActivity.this));
            jsonObject.put("tournamentId",PreferancesSavedData.gettornamentid(StartInningsTournamentActivity.this));


            System.out.print("JSONSync-" + jsonObject);
            WebCommunication webCommunication = new WebCommunication(this);
            webCommunication.commonServiceForPost(Constant.Base_Scorecard + "startmatch", jsonObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    System.out.print("DATA--"+message);
                    dialog.dismiss();
                    Toast.makeText(StartInningsTournamentActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Object response) {
                    try {
                        // The response is turned into a string before parsing, so a reply that is
                        // not JSON goes to the catch below.
                        JSONObject json = new JSONObject(String.valueOf(response));
                        System.out.print("Response----" + response);
                        // Only code "300" counts as success; any other code shows the retry toast
                        // and falls through to the dismiss.
                        if (json.getString("code").equals("300")){
                            JSONObject dataObject= json.getJSONObject("data");
                            String startmatch = dataObject.getString("start_a_match_id");
                            // The key "striker_batsman" is held in non_striker_batsman and feeds
                            // the savestriker, savestrikername and savestrikerpic calls below; the
                            // key "non_striker_batsman" is held in striker_batsman and feeds the
                            // savestrikern calls.
                            JSONObject striker_batsman = dataObject.getJSONObject("non_striker_batsman");
                            JSONObject non_striker_batsman = dataObject.getJSONObject("striker_batsman");
                            JSONObject wicketkeeper = dataObject.getJSONObject("bowling_wicketkeeper");
                            String wname = wicketkeeper.getString("name");
                            // A missing key anywhere in this block throws JSONException. That
                            // skips the remaining saves and the navigation; the catch dismisses the dialog.
                            PreferancesSavedData.savefealdingwicketkeeper(StartInningsTournamentActivity.this, wname);
                            JSONObject bowler = dataObject.getJSONObject("bowler");
                            String user_id =  non_striker_batsman.getString("user_id");
                            String name =  non_striker_batsman.getString("name");
                            String pic =  non_striker_batsman.getString("profile_img_Path");
                            // "batting_team_playing_eleven" is stored with saveteam1 and
                            // "fielding_team_playing_eleven" with saveteam2.
                            String fieldteam =  dataObject.getString("batting_team_playing_eleven");
                            String battingteam =  dataObject.getString("fielding_team_playing_eleven");
                            PreferancesSavedData.saveteam2(StartInningsTournamentActivity.this, battingteam);
                            PreferancesSavedData.saveteam1(StartInningsTournamentActivity.this, fieldteam);
                            PreferancesSavedData.savestriker(StartInningsTournamentActivity.this, user_id);
                            PreferancesSavedData.savematchid(StartInningsTournamentActivity.this, startmatch);
                            PreferancesSavedData.savestrikername(StartInningsTournamentActivity.this, name);
                            PreferancesSavedData.savestrikerpic(StartInningsTournamentActivity.this, pic);
                            String istriker =  striker_batsman.getString("user_id");
                            String inontstriker =  striker_batsman.getString("name");
                            String ipicnonstriker =  striker_batsman.getString("profile_img_Path");

                            PreferancesSavedData.savestrikern(StartInningsTournamentActivity.this, istriker);
                            PreferancesSavedData.savestrikernname(StartInningsTournamentActivity.this, inontstriker);
                            PreferancesSavedData.savestrikernpic(StartInningsTournamentActivity.this, ipicnonstriker);
                            String ibowler =  bowler.getString("user_id");
                            String ibowlername =  bowler.getString("name");
                            String ibowlepic =  bowler.getString("profile_img_Path");
                            PreferancesSavedData.savebowlling(StartInningsTournamentActivity.this, ibowler);
                            PreferancesSavedData.savebowllingname(StartInningsTournamentActivity.this, ibowlername);
                            PreferancesSavedData.savebowllingpic(StartInningsTournamentActivity.this, ibowlepic);
                            // The toss result is saved under both savetossresult and
                            // savefinaltoss, so later reads of either key see the server value.
                            String electedToBat =  dataObject.getString("electedtobat");
                            String toss =  dataObject.getString("toss_result");
                            PreferancesSavedData.savetossresult(StartInningsTournamentActivity.this, toss);
                            PreferancesSavedData.saveelected(StartInningsTournamentActivity.this, electedToBat);
                            PreferancesSavedData.savefinaltoss(StartInningsTournamentActivity.this, toss);
                            // Fielding and batting team id, name and logo come from the reply,
                            // replacing what was stored before the request.
                            JSONObject fielding_team = dataObject.getJSONObject("fielding_team");
                            String fid = fielding_team.getString("id");
                            String fidname = fielding_team.getString("name");
                            String fidlogo = fielding_team.getString("logo_img_path");
                            PreferancesSavedData.savefealdingteam(StartInningsTournamentActivity.this, fid);
                            PreferancesSavedData.savefealdingteamname(StartInningsTournamentActivity.this, fidname);
                            PreferancesSavedData.savefealdingteampic(StartInningsTournamentActivity.this, fidlogo);
                            JSONObject batting_team = dataObject.getJSONObject("batting_team");
                            String bid = batting_team.getString("id");
                            String bidname = batting_team.getString("name");
                            String bidlogo = batting_team.getString("logo_img_path");
                            PreferancesSavedData.savebattingteam(StartInningsTournamentActivity.this,bid);
                            PreferancesSavedData.savebattingteamname(StartInningsTournamentActivity.this,bidname);
                            PreferancesSavedData.savebattingteampic(StartInningsTournamentActivity.this,bidlogo);
                            // The scoring screen gets Inning "1" and ScoringType "New". This
                            // activity is not finished, so going back returns here.
                            Intent intent  = new Intent(StartInningsTournamentActivity.this, MatchScoreTActivity.class);
                            intent.putExtra("Inning","1");
                            intent.putExtra("ScoringType","New");
                            startActivity(intent);
                            // The whole reply object is also stored, alongside the separate fields
                            // saved above.
                            PreferancesSavedData.savejsnobjj(StartInningsTournamentActivity.this,json);
                            Toast.makeText(StartInningsTournamentActivity.this, "Match Start successfully", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(StartInningsTournamentActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                        // Reached on both the success path and the non-"300" path, so the dialog
                        // is closed in each case.
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        Toast.makeText(StartInningsTournamentActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }


            });
        } catch (Exception e) {
        }
        // The calling thread is paused for 500 ms after the request is handed off; displaydata
        // calls this from a click listener.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the same match fields as multipart form parameters to Base_Scorecard + "createteam".
     * The reply is only checked for code "300" to pick a toast, and no progress dialog is shown.
     */
    private void saveProfileAccount() {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, Constant.Base_Scorecard + "createteam",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The response bytes are decoded with the platform default charset before
                        // JSON parsing.
                        String resultResponse = new String(response.data);
                        try {
                            JSONObject result = new JSONObject(resultResponse);
                            System.out.print("Response----" + response);
                            if (result.getString("code").equals("300")){
                                Toast.makeText(StartInningsTournamentActivity.this, "Match Start successfully", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(StartInningsTournamentActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Builds a log message from the failure. With no network response, only timeout
                // and no-connection get their own text. With a response, the body must hold
                // "status" and "message"; otherwise the JSONException leaves "Unknown error".
                // Example: a 401 body with message "Invalid token" gives "Invalid token Please
                // login again". The result is only logged, never shown.
                String errorMsg = "Unknown error";
                NetworkResponse response=error.networkResponse;
                if (response==null) {
                    // The classes are compared exactly, so a subclass of TimeoutError or
                    // NoConnectionError is not matched.
                    if (error.getClass().equals(TimeoutError.class)) {
                        errorMsg = "Request timeout";
                    } else if (error.getClass().equals(NoConnectionError.class)) {
                        errorMsg = "Failed to connect server";
                    }
                } else {
                    String result = new String(response.data);
                    try {
                        JSONObject responseObj = new JSONObject(result);
                        String status = responseObj.getString("status");
                        String message = responseObj.getString("message");

                        Log.e("Error Status", status);
                        Log.e("Error Message", message);

                        // Status codes other than 404, 401, 400 and 500 keep "Unknown error" even
                        // when the body parsed.
                        if (response.statusCode == 404) {
                            errorMsg = "Resource not found";
                        } else if (response.statusCode == 401) {
                            errorMsg = message+" Please login again";
                        } else if (response.statusCode == 400) {
                            errorMsg = message+" Check your inputs";
                        } else if (response.statusCode == 500) {
                            errorMsg = message+" Something is getting wrong";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Error", errorMsg);
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("teamaId", PreferancesSavedData.getTeamidA(StartInningsTournamentActivity.this));
                params.put("teambId", PreferancesSavedData.getTeamidB(StartInningsTournamentActivity.this));
                params.put("tossResult", PreferancesSavedData.getfinaltoss(StartInningsTournamentActivity.this));
                params.put("matchType", "Limted Over");
                params.put("noOfOver", PreferancesSavedData.getOver(StartInningsTournamentActivity.this));
                params.put("groundLocation", PreferancesSavedData.getground(StartInningsTournamentActivity.this));
                params.put("datetime", PreferancesSavedData.getdatetime(StartInningsTournamentActivity.this));
                params.put("ballType", "Lather");
                params.put("countNoBallRun", "Yes");
                params.put("electedToBat", PreferancesSavedData.getbattingteamname(StartInningsTournamentActivity.this));
                params.put("strikerBatsman_id", PreferancesSavedData.getstriker(StartInningsTournamentActivity.this));
                params.put("nonstrikerBatsman_id",PreferancesSavedData.getstrikern(StartInningsTournamentActivity.this));
                params.put("bowler_id",PreferancesSavedData.getbowlling(StartInningsTournamentActivity.this));
                params.put("playingElevenTeama",arr.toString());
                params.put("playingElevenTeamb",arr2.toString());
                params.put("teamaCaptain_id",PreferancesSavedData.getSelectTeamacp(StartInningsTournamentActivity.this));
                params.put("teamaWicketKeeper_id",PreferancesSavedData.getSelectTeamawk(StartInningsTournamentActivity.this));
                params.put("teambCaptain_id",PreferancesSavedData.getSelectTeamBcp(StartInningsTournamentActivity.this));
                params.put("teambWicketKeeper_id",PreferancesSavedData.getSelectTeamBwk(StartInningsTournamentActivity.this));
                params.put("userId",PreferancesSavedData.getuserid(StartInningsTournamentActivity.this));
                params.put("tournamentId",PreferancesSavedData.gettornamentid(StartInningsTournamentActivity.this));
                return params;
            }
        };
        // The request goes on the shared queue from VolleySingleton, and its outcome arrives only
        // through the two listeners above.
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(multipartRequest);
    }
}
