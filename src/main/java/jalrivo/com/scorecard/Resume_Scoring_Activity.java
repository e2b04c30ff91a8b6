/*
 * Resumes scoring of a saved match: it fetches the match's state from the scorecard service,
 * rebuilds local preferences and SQLite rows, then opens the matching scoring screen. onCreate
 * reads the match id and builds the three database helpers, and resume_score fetches the resume
 * endpoint and saves the striker, non-striker, bowler, toss and team details through
 * PreferancesSavedData. checkInningscore then fetches the full scoreboard and, from the first
 * innings status and whether a second innings exists, goes to resume_firstInningscore,
 * resume_secondInningscore, or secondinning_interchangedata followed by resume_SecondInningscore.
 * Each step runs inside the previous Volley response callback, so later steps can rely on the
 * preferences saved earlier. The static striker and bowler fields carry figures from the parsing
 * loops into the intent extras.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.R;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no screen logic of its own beyond its layout and a progress dialog. Volley delivers
 * responses on the main thread, so every JSON parse and database insert below runs on that thread.
 * Each handler ends by starting another activity, and this activity is not finished afterwards.
 */
public class Resume_Scoring_Activity extends AppCompatActivity {

    /**
     * Every method overwrites this field with its own new request, so it only ever points at the
     * most recently built request.
     */
    UserRequestCustom stringRequest;
    /**
     * Writable handle on the batting helper, reopened for each batsman row inserted by the first-
     * and second-innings handlers.
     */
    private SQLiteDatabase dataBase2;
    /**
     * Writable handle on the bowling helper, reopened for each bowler row inserted by the innings
     * handlers.
     */
    private SQLiteDatabase dataBase3;
    /**
     * Set from the launching intent in onCreate and used in the resume URL. resume_score also
     * saves it to preferences, and every fullscoreboard URL reads the id back from there rather
     * than from this field.
     */
    static String matchid;
    /**
     * Handle on the score table, opened before each innings-total write and closed once that write
     * is done.
     */
    private SQLiteDatabase database4;
    /**
     * Shared by the four fullscoreboard requests. A null value marks the first of them, which is
     * the only one that creates and shows a new progress dialog.
     */
    private RequestQueue requestQueue;
    /**
     * Used only by resume_score. It has its own null check, so the first request of the chain
     * shows its own dialog.
     */
    private RequestQueue requestQueue2;
    /**
     * Static, so the values outlive the activity instance. They are assigned inside the parsing
     * loops only when a row's id matches the saved striker, non-striker or bowler, and they are
     * never reset. When no row matches, the intent extras carry whatever the field last held,
     * which is null on first use.
     */
    static String striker_run, striker_ball, nonstriker_run, nonstriker_ball, bowlerrun_txt, bowlerbowl_txt, bowlerwicket_txt, bowler_over_text;
    /**
     * Only secondinning_interchangedata uses these, as temporary holders while it swaps the
     * batting and fielding preferences and the two playing-eleven strings.
     */
    String batingteam, batingteamname, batingteampic, feildingteam, feildingteamname, feildingteampic, team1, team2;
    /**
     * Bowling table helper, rebuilt with the application context on every onCreate. Being static,
     * it stays reachable after the activity instance is gone.
     */
    private static BowlingDatabase bowlingDB;
    /**
     * Batting table helper, created in onCreate before any callback can write batsman rows.
     */
    private static BattingDataBase battingDB;
    /**
     * Helper for the innings-total table. Its checkIfRecordExist result decides whether an innings
     * total row is written at all.
     */
    private static Match_Score score;
    /**
     * One dialog shared by all requests. Each response or error dismisses whichever dialog is
     * currently stored here.
     */
    ProgressDialog dialog;
    /**
     * Nothing in this class assigns true, so every write below takes the insert branch. The update
     * branch would always target the row with id=1, whatever the row's content.
     */
    private static boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume__scoring_);
        matchid = getIntent().getStringExtra("matchid");
        score = new Match_Score(getApplicationContext());
        battingDB = new BattingDataBase(getApplicationContext());
        bowlingDB = new BowlingDatabase(getApplicationContext());

        resume_score();
    }

    /**
     * First step of the chain. It fetches the resume endpoint, copies the current players, toss
     * and teams into preferences, and only when every field was read without a JSONException does
     * it call checkInningscore.
     */
    private void resume_score() {
        // The dialog and queue are created together only on the first call. A later call reuses
        // the queue and dismisses the previous dialog again on response.
        if (requestQueue2 == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            // Set after show, so the back key cannot close the dialog while the request is in
            // flight. Only the response or error callbacks close it.
            dialog.setCancelable(false);
            requestQueue2 = Volley.newRequestQueue(this);
        }
        // GET request to Base_Scorecard + "resumematch/" + matchid. The anonymous subclass body is
        // empty, so UserRequestCustom's own behaviour applies unchanged.
        stringRequest = new UserRequestCustom(this, Request.Method.GET, Constant.Base_Scorecard + "resumematch/" + matchid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissing before parsing means the dialog closes even when one of the
                    // lookups below throws.
                    dialog.dismiss();
                    JSONObject jsnobjj = new JSONObject(response);
                    // Each getJSONObject and getString throws JSONException when its key is
                    // missing or has the wrong type. The catch then only prints the stack trace,
                    // so preferences saved before the failing key stay written and the chain stops
                    // here.
                    JSONObject jsnobjData = jsnobjj.getJSONObject("data");
                    JSONObject jsonnstrikerbatsman = jsnobjData.getJSONObject("non_striker_batsman");
                    JSONObject jsonstrikerbatsman = jsnobjData.getJSONObject("striker_batsman");
                    JSONObject wicketKeeper = jsnobjData.getJSONObject("bowling_wicketkeeper");
                    String fealidingwicketkeeper = wicketKeeper.getString("name");
                    // The wicketkeeper name is saved before any player or team field is read. A
                    // later parsing failure therefore leaves this value updated while the rest
                    // keep their old contents.
                    PreferancesSavedData.savefealdingwicketkeeper(Resume_Scoring_Activity.this, fealidingwicketkeeper);
                    JSONObject jsonbowler = jsnobjData.getJSONObject("bowler");
                    // The over limit is kept as the raw string from the response and saved without
                    // parsing.
                    String no_of_overs = jsnobjData.getString("no_of_overs");

                    /**Striker*/
                    String striker_id = jsonstrikerbatsman.getString("user_id");
                    String striker_name = jsonstrikerbatsman.getString("name");
                    String striker_pic = jsonstrikerbatsman.getString("profile_img_Path");

                    // Both playing elevens are read with getString and stored as text, whatever
                    // shape the value has in the response.
                    String menberbattingteam = jsnobjData.getString("batting_team_playing_eleven");
                    String menberfeildingteam = jsnobjData.getString("fielding_team_playing_eleven");
                    // The fielding eleven is saved as team2 and the batting eleven as team1.
                    // secondinning_interchangedata later swaps these two when the second innings
                    // has started.
                    PreferancesSavedData.saveteam2(Resume_Scoring_Activity.this, menberfeildingteam);
                    PreferancesSavedData.saveteam1(Resume_Scoring_Activity.this, menberbattingteam);
                    PreferancesSavedData.savestriker(Resume_Scoring_Activity.this, striker_id);
                    PreferancesSavedData.saveOver(Resume_Scoring_Activity.this, no_of_overs);
                    // Must be saved before checkInningscore runs, because every fullscoreboard
                    // request builds its URL from the preference rather than from the static
                    // field.
                    PreferancesSavedData.savematchid(Resume_Scoring_Activity.this, matchid);
                    PreferancesSavedData.savestrikername(Resume_Scoring_Activity.this, striker_name);
                    PreferancesSavedData.savestrikerpic(Resume_Scoring_Activity.this, striker_pic);

                    /**NonStriker*/
                    String nonstriker_id = jsonnstrikerbatsman.getString("user_id");
                    String nonstriker_name = jsonnstrikerbatsman.getString("name");
                    String nonstriker_pic = jsonnstrikerbatsman.getString("profile_img_Path");
                    // The non-striker uses the same id, name and picture trio as the striker,
                    // stored under the "strikern" family of keys. The innings loops compare
                    // batsman ids against these saved ids.
                    PreferancesSavedData.savestrikern(Resume_Scoring_Activity.this, nonstriker_id);
                    PreferancesSavedData.savestrikernname(Resume_Scoring_Activity.this, nonstriker_name);
                    PreferancesSavedData.savestrikernpic(Resume_Scoring_Activity.this, nonstriker_pic);

                    /**Bowling*/
                    String bowlling_id = jsonbowler.getString("user_id");
                    String bowlling_name = jsonbowler.getString("name");
                    String bowlling_pic = jsonbowler.getString("profile_img_Path");
                    // The bowler id saved here is what the innings loops match against when
                    // choosing which bowler's figures go into the intent extras.
                    PreferancesSavedData.savebowlling(Resume_Scoring_Activity.this, bowlling_id);
                    PreferancesSavedData.savebowllingname(Resume_Scoring_Activity.this, bowlling_name);
                    PreferancesSavedData.savebowllingpic(Resume_Scoring_Activity.this, bowlling_pic);

                    String electedtobat = jsnobjData.getString("electedtobat");
                    String tossresult = jsnobjData.getString("toss_result");
                    PreferancesSavedData.savetossresult(Resume_Scoring_Activity.this, tossresult);
                    // The same toss_result string is stored under two keys, savetossresult and
                    // savefinaltoss.
                    PreferancesSavedData.savefinaltoss(Resume_Scoring_Activity.this, tossresult);
                    PreferancesSavedData.saveelected(Resume_Scoring_Activity.this, electedtobat);

                    JSONObject feildingjsonobj = jsnobjData.getJSONObject("fielding_team");
                    String feildingteamid = feildingjsonobj.getString("id");
                    String feildingteamname = feildingjsonobj.getString("name");
                    String feildingteampic = feildingjsonobj.getString("logo_img_path");
                    // The fielding team id, name and logo path are saved as one group.
                    // secondinning_interchangedata reads and rewrites exactly these three.
                    PreferancesSavedData.savefealdingteam(Resume_Scoring_Activity.this, feildingteamid);
                    PreferancesSavedData.savefealdingteamname(Resume_Scoring_Activity.this, feildingteamname);
                    PreferancesSavedData.savefealdingteampic(Resume_Scoring_Activity.this, feildingteampic);


                    JSONObject jsonobjbattingteam = jsnobjData.getJSONObject("batting_team");
                    String battingteamid = jsonobjbattingteam.getString("id");
                    String battingteamname = jsonobjbattingteam.getString("name");
                    final String battingteampic = jsonobjbattingteam.getString("logo_img_path");
                    // The batting team id saved here is the key that the score table checks before
                    // writing an innings total.
                    PreferancesSavedData.savebattingteam(Resume_Scoring_Activity.this, battingteamid);
                    PreferancesSavedData.savebattingteamname(Resume_Scoring_Activity.this, battingteamname);
                    PreferancesSavedData.savebattingteampic(Resume_Scoring_Activity.this, battingteampic);

                    // The whole parsed response object is stored as well, alongside the individual
                    // fields.
                    PreferancesSavedData.savejsnobjj(Resume_Scoring_Activity.this, jsnobjj);

                    // Reached only when all lookups above succeeded, so the next request can rely
                    // on the match id and team preferences being current.
                    checkInningscore();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes and nothing else happens: no
                // preferences change, and no next screen is started.
                dialog.dismiss();
            }
        }) {
        };
        // Volley's default initial timeout, retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously, so resume_score returns at once and the rest of the
        // flow continues from the listener.
        requestQueue2.add(stringRequest);
    }


    /**
     * Chosen by checkInningscore when inning_one has status "2" and inning_two is null. It records
     * the first innings total once and opens SecondInning with Inning "1" and ScoringType
     * "Resume". Unlike the other handlers, it stores current_overs unsplit and puts "0" in
     * batsmanbowl.
     */
    private void resume_secondInningscore() {
        // checkInningscore has already created requestQueue, so no new dialog is shown here. The
        // dismiss in the callbacks acts on the dialog that checkInningscore already closed.
        if (requestQueue == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(this);
        }
        // Fetches the full scoreboard again for the match id saved in preferences, the same URL
        // that checkInningscore just requested.
        stringRequest = new UserRequestCustom(this, Request.Method.GET, Constant.Base_Scorecard + "fullscoreboard/" + PreferancesSavedData.getmatchid(Resume_Scoring_Activity.this), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    JSONObject jsnobjj = new JSONObject(response);
                    JSONObject jsnobjData = jsnobjj.getJSONObject("data");
                    JSONObject jsonobjinningonescor = jsnobjData.getJSONObject("inning_one_score");
                    String runs = jsonobjinningonescor.getString("runs");
                    String wickets = jsonobjinningonescor.getString("wickets");
                    String current_overs = jsonobjinningonescor.getString("current_overs");

                    database4 = score.getWritableDatabase();
                    // The total is written only when checkIfRecordExist returns false for the
                    // current batting team id in column batsmanteamid. Otherwise the existing
                    // table is left as it is and the method goes straight on to SecondInning.
                    if (!score.checkIfRecordExist("batsmanteamid", PreferancesSavedData.getbattingteam(Resume_Scoring_Activity.this))) {
                        database4 = score.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        // The score table reuses batsman column names: wickets go in batsmanid,
                        // current_overs in batsmanname and runs in batsmanpic. For example, 120
                        // runs for 4 wickets after "20" is stored as batsmanid "4", batsmanname
                        // "20", batsmanpic "120". Any reader of this table must use the same
                        // mapping.
                        cv.put("batsmanid", wickets);
                        cv.put("batsmanname", current_overs);
                        cv.put("batsmanpic", runs);
                        cv.put("batsmanrun", "0");
                        cv.put("batsmanbowl", "0");
                        cv.put("batsmanout", "0");
                        cv.put("batsmanside", "0");
                        cv.put("batsmanteamid", PreferancesSavedData.getbattingteam(Resume_Scoring_Activity.this));
                        cv.put("teamenamee", PreferancesSavedData.getbattingteamname(Resume_Scoring_Activity.this));
                        // Marks this total as belonging to innings 1, the innings that has just
                        // finished in this branch.
                        cv.put("matchinningid", "1");
                        System.out.println("");
                        if (isUpdate) {
                            database4.update("score", cv, "id=1", null);
                        } else {
                            database4.isOpen();
                            database4.insert("score", null, cv);
                        }
                    }
                    // Closed whether or not a row was inserted, because the handle was opened
                    // before the existence check.
                    database4.close();
                    // Passes only the innings number and scoring type. The figures themselves
                    // travel through the score table and preferences, not through extras.
                    Intent in = new Intent(Resume_Scoring_Activity.this, SecondInning.class);
                    in.putExtra("Inning", "1");
                    in.putExtra("ScoringType", "Resume");
                    startActivity(in);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Decides which resume path applies from the fullscoreboard response: no first innings starts
     * fresh scoring, status "1" resumes the first innings, and status "2" resumes the second
     * innings. In that last case it first swaps the teams when inning_two exists, or records the
     * first innings total when it does not.
     */
    private void checkInningscore() {
        // First fullscoreboard request of the chain, so requestQueue is still null here and a new
        // dialog is shown. The later handlers skip this block.
        if (requestQueue == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(this);
        }
        stringRequest = new UserRequestCustom(this, Request.Method.GET, Constant.Base_Scorecard + "fullscoreboard/" + PreferancesSavedData.getmatchid(Resume_Scoring_Activity.this), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    JSONObject jsnobjj = new JSONObject(response);
                    JSONObject jsnobjData = jsnobjj.getJSONObject("data");
                    // isNull is true both when the key is absent and when it holds JSON null.
                    if (jsnobjData.isNull("inning_one")) {
                        // Starts MatchScoreTActivity as a new first innings. Execution then
                        // continues: getJSONObject on the null entry throws JSONException, the
                        // catch prints it, and no other branch runs.
                        Intent in = new Intent(Resume_Scoring_Activity.this, MatchScoreTActivity.class);
                        in.putExtra("Inning", "1");
                        in.putExtra("ScoringType", "New");
                        startActivity(in);
                    }
                    JSONObject jsonobjinning_one = jsnobjData.getJSONObject("inning_one");
                    String status = jsonobjinning_one.getString("status");
                    // Status is compared as a string. Any value other than "1" or "2" matches
                    // neither branch, so the dialog is already closed and no further screen
                    // starts.
                    if (status.equals("1")) {
                        resume_firstInningscore();
                    } else if (status.equals("2")) {
                        // With the first innings finished, a null inning_two sends the flow to
                        // store the total and open SecondInning. Otherwise the second innings is
                        // resumed after the team swap.
                        if (jsnobjData.isNull("inning_two")) {
                            resume_secondInningscore();
                        } else {
                            secondinning_interchangedata();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Resumes an unfinished first innings. It records the innings total, inserts one Batting row
     * per dismissed or current batsman and one Bowling row per bowler, and then opens
     * MatchScoreTActivity with the current figures as extras.
     */
    private void resume_firstInningscore() {
        if (requestQueue == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(this);
        }
        stringRequest = new UserRequestCustom(this, Request.Method.GET, Constant.Base_Scorecard + "fullscoreboard/" + PreferancesSavedData.getmatchid(Resume_Scoring_Activity.this), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    JSONObject jsnobjj = new JSONObject(response);
                    JSONObject jsnobjData = jsnobjj.getJSONObject("data");
                    // inning_one_score must be present. If it is missing, the JSONException ends
                    // the handler before any table is touched.
                    JSONObject jsonobjinningonescor = jsnobjData.getJSONObject("inning_one_score");
                    final String runs = jsonobjinningonescor.getString("runs");
                    final String wickets = jsonobjinningonescor.getString("wickets");
                    String current_overs = jsonobjinningonescor.getString("current_overs");

                    // current_overs is a ball count split into whole overs and balls. For example,
                    // "23" gives over "3" (23 / 6) and ball "5" (23 % 6). A non-integer value
                    // throws NumberFormatException, which is not a JSONException, so this catch
                    // does not handle it.
                    final String over = String.valueOf(Integer.parseInt(current_overs) / 6);
                    final String ball = String.valueOf(Integer.parseInt(current_overs) % 6);

                    database4 = score.getWritableDatabase();
                    // As in resume_secondInningscore, the total is inserted only if no row exists
                    // yet for the batting team id. A resumed match that already has the row keeps
                    // its old total.
                    if (!score.checkIfRecordExist("batsmanteamid", PreferancesSavedData.getbattingteam(Resume_Scoring_Activity.this))) {
                        database4 = score.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        // Same column reuse as the other total rows, except that the over count
                        // goes in batsmanname and the ball remainder in batsmanbowl. For "23"
                        // balls with 5 wickets, that stores batsmanname "3" and batsmanbowl "5".
                        cv.put("batsmanid", wickets);
                        cv.put("batsmanname", over);
                        cv.put("batsmanpic", runs);
                        cv.put("batsmanrun", "0");
                        cv.put("batsmanbowl", ball);
                        cv.put("batsmanout", "0");
                        cv.put("batsmanside", "0");
                        cv.put("batsmanteamid", PreferancesSavedData.getbattingteam(Resume_Scoring_Activity.this));
                        cv.put("teamenamee", PreferancesSavedData.getbattingteamname(Resume_Scoring_Activity.this));
                        cv.put("matchinningid", "1");
                        System.out.println("");
                        if (isUpdate) {
                            database4.update("score", cv, "id=1", null);
                        } else {
                            database4.isOpen();
                            database4.insert("score", null, cv);
                        }
                    }
                    // The score handle is closed here, before the batting and bowling inserts,
                    // which use their own helpers.
                    database4.close();
                    // getJSONArray throws if inning_one_batsmen is missing. An empty array leaves
                    // battingteamcount at 0, so the batsman loop is skipped.
                    JSONArray jsonarraybattingteam = jsnobjData.getJSONArray("inning_one_batsmen");
                    int battingteamcount = jsonarraybattingteam.length();
                    if (battingteamcount > 0) {
                        for (int i = 0; i < battingteamcount; i++) {
                            JSONObject battingjsonobj = jsonarraybattingteam.getJSONObject(i);
                            String batsmanname = battingjsonobj.getString("batsmanName");
                            String batsmanId = battingjsonobj.getString("batsmanId");
                            String batsmanRuns = battingjsonobj.getString("batsmanRuns");
                            String teamId = battingjsonobj.getString("teamId");
                            String batsmanBallsFaced = battingjsonobj.getString("batsmanBallsFaced");
                            String batsmanHowOut = battingjsonobj.getString("batsmanHowOut");
                            // Only the exact text "Not Out" counts as still batting. Any other
                            // batsmanHowOut value, including different spacing or case, takes the
                            // Out branch.
                            if (batsmanHowOut.equals("Not Out")) {
                                // The id is compared with the striker saved by resume_score. The
                                // match fills the static striker figures and inserts a row with
                                // the saved striker picture and side "Strike".
                                if (batsmanId.equals(PreferancesSavedData.getstriker(Resume_Scoring_Activity.this))) {
                                    striker_run = batsmanRuns;
                                    striker_ball = batsmanBallsFaced;
                                    dataBase2 = battingDB.getWritableDatabase();
                                    ContentValues cv = new ContentValues();
                                    cv.put("batsmanid", batsmanId);
                                    cv.put("batsmanname", batsmanname);
                                    cv.put("batsmanpic", PreferancesSavedData.getstrikerpic(Resume_Scoring_Activity.this));
                                    cv.put("batsmanrun", batsmanRuns);
                                    cv.put("batsmanbowl", batsmanBallsFaced);
                                    cv.put("batsmanout", "NotOut");
                                    cv.put("batsmanside", "Strike");
                                    cv.put("batsmanteamid", teamId);
                                    cv.put("matchinningid", "1");
                                    if (isUpdate) {
                                        dataBase2.update("Batting", cv, "id=1", null);
                                    } else {
                                        dataBase2.insert("Batting", null, cv);
                                    }
                                } else
                                if (batsmanId.equals(PreferancesSavedData.getstrikern(Resume_Scoring_Activity.this))) {
                                    nonstriker_run = batsmanRuns;
                                    nonstriker_ball = batsmanBallsFaced;
                                    dataBase2 = battingDB.getWritableDatabase();
                                    ContentValues cv = new ContentValues();
                                    cv.put("batsmanid", batsmanId);
                                    cv.put("batsmanname", batsmanname);
                                    cv.put("batsmanpic", PreferancesSavedData.getstrikernpic(Resume_Scoring_Activity.this));
                                    cv.put("batsmanrun", batsmanRuns);
                                    cv.put("batsmanbowl", batsmanBallsFaced);
                                    cv.put("batsmanout", "NotOut");
                                    cv.put("batsmanside", "NonStrike");
                                    cv.put("batsmanteamid", teamId);
                                    cv.put("matchinningid", "1");
                                    if (isUpdate) {
                                        dataBase2.update("Batting", cv, "id=1", null);
                                    } else {
                                        dataBase2.insert("Batting", null, cv);
                                    }
                                }
                            } else {
                                // Dismissed batsmen are stored with an empty picture and "Out" in
                                // both batsmanout and batsmanside. Their figures do not reach the
                                // intent extras.
                                dataBase2 = battingDB.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("batsmanid", batsmanId);
                                cv.put("batsmanname", batsmanname);
                                cv.put("batsmanpic", "");
                                cv.put("batsmanrun", batsmanRuns);
                                cv.put("batsmanbowl", batsmanBallsFaced);
                                cv.put("batsmanout", "Out");
                                cv.put("batsmanside", "Out");
                                cv.put("batsmanteamid", teamId);
                                cv.put("matchinningid", "1");
                                if (isUpdate) {
                                    dataBase2.update("Batting", cv, "id=1", null);
                                } else {
                                    dataBase2.insert("Batting", null, cv);
                                }
                            }
                        }
                    }

                    /*****bowlerteam****/

                    JSONArray jsonarraybowlerteam = jsnobjData.getJSONArray("inning_one_bowler");
                    // The loop below runs only when battingteamcount is above zero, while its
                    // bound is the bowler count. With an empty batsmen list, no Bowling rows are
                    // inserted even if bowlers exist.
                    int bowlerteamcount = jsonarraybowlerteam.length();
                    if (battingteamcount > 0) {
                        for (int i = 0; i < bowlerteamcount; i++) {
                            JSONObject battingjsonobj = jsonarraybowlerteam.getJSONObject(i);
                            String bowlername = battingjsonobj.getString("bowlerName");
                            String bowlerId = battingjsonobj.getString("bowlerId");
                            String bowlerrn_text = battingjsonobj.getString("bowlerOvers");
                            String bowlerrun_txt = battingjsonobj.getString("bowlerRunsConceded");
                            String bowlerwicket_txt = battingjsonobj.getString("bowlerWickets");
                            String bowlermidden_txt = battingjsonobj.getString("bowlerMaidens");
                            String bowlerteamID = battingjsonobj.getString("teamId");
                            // Both sides of this test compute over and ball the same way, by
                            // dividing and taking the remainder by 6. For example, "9" gives over
                            // "1", ball "3", and "14" gives over "2", ball "2".
                            if (Integer.parseInt(bowlerrn_text) < 10) {
                                String bowlerovertext = String.valueOf(Integer.parseInt(bowlerrn_text) / 6);
                                String bowlerbowltext = String.valueOf(Integer.parseInt(bowlerrn_text) % 6);
                                // The local variables shadow the static fields of the same names.
                                // That is why the class-qualified form is needed to copy the
                                // current bowler's runs and wickets into the statics that the
                                // intent reads.
                                if (bowlerId.equals(PreferancesSavedData.getbowlling(Resume_Scoring_Activity.this))) {
                                    bowler_over_text = bowlerovertext;
                                    Resume_Scoring_Activity.bowlerrun_txt = bowlerrun_txt;
                                    bowlerbowl_txt = bowlerbowltext;
                                    Resume_Scoring_Activity.bowlerwicket_txt = bowlerwicket_txt;
                                }
                                // Every bowler gets a row, not only the current one. The row
                                // stores the over and ball split separately, plus maidens from the
                                // response.
                                dataBase3 = bowlingDB.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("bowlerid", bowlerId);
                                cv.put("bowlername", bowlername);
                                cv.put("bowlerPic", "");
                                cv.put("bowlerrun", bowlerrun_txt);
                                cv.put("bowlerwicket", bowlerwicket_txt);
                                cv.put("bowlerover", bowlerovertext);
                                cv.put("bowlebowl", bowlerbowltext);
                                cv.put("bowlermidden", bowlermidden_txt);
                                cv.put("BowlerteamID", bowlerteamID);
                                cv.put("matchinningid", "1");
                                System.out.println("");
                                if (isUpdate) {
                                    dataBase3.update("Bowling", cv, "id=1", null);
                                } else {
                                    dataBase3.isOpen();
                                    dataBase3.insert("Bowling", null, cv);
                                }
                            } else {
                                String bowlerovertext = String.valueOf(Integer.parseInt(bowlerrn_text) / 6);
                                String bowlerbowltext = String.valueOf(Integer.parseInt(bowlerrn_text) % 6);
                                if (bowlerId.equals(PreferancesSavedData.getbowlling(Resume_Scoring_Activity.this))) {
                                    bowler_over_text = bowlerovertext;
                                    Resume_Scoring_Activity.bowlerrun_txt = bowlerrun_txt;
                                    bowlerbowl_txt = bowlerbowltext;
                                    Resume_Scoring_Activity.bowlerwicket_txt = bowlerwicket_txt;
                                }
                                dataBase3 = bowlingDB.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("bowlerid", bowlerId);
                                cv.put("bowlername", bowlername);
                                cv.put("bowlerPic", "");
                                cv.put("bowlerrun", bowlerrun_txt);
                                cv.put("bowlerwicket", bowlerwicket_txt);
                                cv.put("bowlerover", bowlerovertext);
                                cv.put("bowlebowl", bowlerbowltext);
                                cv.put("bowlermidden", bowlermidden_txt);
                                cv.put("BowlerteamID", bowlerteamID);
                                cv.put("matchinningid", "1");

                                System.out.println("");
                                if (isUpdate) {
                                    dataBase3.update("Bowling", cv, "id=1", null);
                                } else {
                                    dataBase3.isOpen();
                                    dataBase3.insert("Bowling", null, cv);
                                }
                            }
                        }
                    }
                    // Run, Wicket and Over come from the innings total. The batsman and bowler
                    // figures come from the static fields, which hold whatever the loops last
                    // matched.
                    Intent in = new Intent(Resume_Scoring_Activity.this, MatchScoreTActivity.class);
                    in.putExtra("Inning", "1");
                    in.putExtra("ScoringType", "Resume");
                    in.putExtra("Run", runs);
                    in.putExtra("Wicket", wickets);
                    in.putExtra("Over", over);
                    // This "ball" extra holds the innings ball remainder, but the second put of
                    // the same key replaces it, so MatchScoreTActivity receives the current
                    // bowler's ball count.
                    in.putExtra("ball", ball);
                    in.putExtra("strikerball", striker_ball);
                    in.putExtra("strikerrun", striker_run);
                    in.putExtra("nonstrikerball", nonstriker_ball);
                    in.putExtra("nonstrikerrun", nonstriker_run);
                    in.putExtra("bowlerrun", bowlerrun_txt);
                    // Formatted as over, a dot, then balls. Bowler figures of over "2" and ball
                    // "2" give "2.2". If no bowler matched on first use, both statics are null and
                    // the text is "null.null".
                    in.putExtra("bowlerball", bowler_over_text + "." + bowlerbowl_txt);
                    in.putExtra("bowlerwicket", bowlerwicket_txt);
                    // The maidens extra is fixed at "0" even though each Bowling row stores the
                    // bowlerMaidens value from the response.
                    in.putExtra("bowlermidden", "0");
                    in.putExtra("ball", bowlerbowl_txt);
                    startActivity(in);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Resumes a second innings already in progress. It runs only from
     * secondinning_interchangedata, after the batting and fielding preferences were swapped, so
     * "fielding team" now names the side that batted first. It writes both innings totals, the
     * second innings batting and bowling rows, and opens MatchScoreTActivity for innings 2.
     */
    private void resume_SecondInningscore() {
        if (requestQueue == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(this);
        }
        stringRequest = new UserRequestCustom(this, Request.Method.GET, Constant.Base_Scorecard + "fullscoreboard/" + PreferancesSavedData.getmatchid(Resume_Scoring_Activity.this), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    JSONObject jsnobjj = new JSONObject(response);
                    JSONObject jsnobjData = jsnobjj.getJSONObject("data");

                    //first inning
                    JSONObject jsonobjinningonescor = jsnobjData.getJSONObject("inning_one_score");
                    String runs = jsonobjinningonescor.getString("runs");
                    String wickets = jsonobjinningonescor.getString("wickets");
                    String current_overs = jsonobjinningonescor.getString("current_overs");
                    String over = String.valueOf(Integer.parseInt(current_overs) / 6);
                    String ball = String.valueOf(Integer.parseInt(current_overs) % 6);

                    database4 = score.getWritableDatabase();
                    // The first innings total is keyed by the fielding team id, which after the
                    // swap is the team that batted first. It is still marked matchinningid "1".
                    if (!score.checkIfRecordExist("batsmanteamid", PreferancesSavedData.getfealdingteam(Resume_Scoring_Activity.this))) {
                        database4 = score.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("batsmanid", wickets);
                        cv.put("batsmanname", over);
                        cv.put("batsmanpic", runs);
                        cv.put("batsmanrun", "0");
                        cv.put("batsmanbowl", ball);
                        cv.put("batsmanout", "0");
                        cv.put("batsmanside", "0");
                        cv.put("batsmanteamid", PreferancesSavedData.getfealdingteam(Resume_Scoring_Activity.this));
                        cv.put("teamenamee", PreferancesSavedData.getfealdingteamname(Resume_Scoring_Activity.this));
                        cv.put("matchinningid", "1");
                        System.out.println("");
                        if (isUpdate) {
                            database4.update("score", cv, "id=1", null);
                        } else {
                            database4.isOpen();
                            database4.insert("score", null, cv);
                        }
                    }
                    // Closed between the two total writes. The second write reopens the handle
                    // through getWritableDatabase.
                    database4.close();

                    //Second inning

                    JSONObject jsonobjinningTwoscor = jsnobjData.getJSONObject("inning_two_score");
                    String insingtwo_runs = jsonobjinningTwoscor.getString("runs");
                    String insingtwo_wickets = jsonobjinningTwoscor.getString("wickets");
                    String insingtwo_current_overs = jsonobjinningTwoscor.getString("current_overs");
                    // Same ball-count split as the first innings. For example, "40" gives over "6"
                    // and ball "4".
                    String insingtwo_over = String.valueOf(Integer.parseInt(insingtwo_current_overs) / 6);
                    String insingtwo_ball = String.valueOf(Integer.parseInt(insingtwo_current_overs) % 6);

                    database4 = score.getWritableDatabase();
                    // Keyed by the current batting team with matchinningid "2". Each total is
                    // written only if its own team id has no row yet, so either, both or neither
                    // may be inserted.
                    if (!score.checkIfRecordExist("batsmanteamid", PreferancesSavedData.getbattingteam(Resume_Scoring_Activity.this))) {
                        database4 = score.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("batsmanid", insingtwo_wickets);
                        cv.put("batsmanname", insingtwo_over);
                        cv.put("batsmanpic", insingtwo_runs);
                        cv.put("batsmanrun", "0");
                        cv.put("batsmanbowl", insingtwo_ball);
                        cv.put("batsmanout", "0");
                        cv.put("batsmanside", "0");
                        cv.put("batsmanteamid", PreferancesSavedData.getbattingteam(Resume_Scoring_Activity.this));
                        cv.put("teamenamee", PreferancesSavedData.getbattingteamname(Resume_Scoring_Activity.this));
                        cv.put("matchinningid", "2");
                        System.out.println("");
                        if (isUpdate) {
                            database4.update("score", cv, "id=1", null);
                        } else {
                            database4.isOpen();
                            database4.insert("score", null, cv);
                        }
                    }
                    database4.close();
                    /***second inning batsman team*********/
                    JSONArray jsonarraysecondjinningteambatsman = jsnobjData.getJSONArray("inning_two_batsmen");
                    int jinningtwobatsmancount = jsonarraysecondjinningteambatsman.length();
                    if (jinningtwobatsmancount > 0) {
                        for (int i = 0; i < jinningtwobatsmancount; i++) {
                            JSONObject battingjsonobj = jsonarraysecondjinningteambatsman.getJSONObject(i);
                            String batsmanname = battingjsonobj.getString("batsmanName");
                            String batsmanId = battingjsonobj.getString("batsmanId");
                            String batsmanRuns = battingjsonobj.getString("batsmanRuns");
                            String teamId = battingjsonobj.getString("teamId");
                            String batsmanBallsFaced = battingjsonobj.getString("batsmanBallsFaced");
                            String batsmanHowOut = battingjsonobj.getString("batsmanHowOut");
                            if (batsmanHowOut.equals("Not Out")) {
                                // Striker and non-striker ids are not swapped by
                                // secondinning_interchangedata. They are compared as saved by
                                // resume_score from the resume endpoint.
                                if (batsmanId.equals(PreferancesSavedData.getstriker(Resume_Scoring_Activity.this))) {
                                    striker_run = batsmanRuns;
                                    striker_ball = batsmanBallsFaced;
                                    dataBase2 = battingDB.getWritableDatabase();
                                    ContentValues cv = new ContentValues();
                                    cv.put("batsmanid", batsmanId);
                                    cv.put("batsmanname", batsmanname);
                                    cv.put("batsmanpic", PreferancesSavedData.getstrikerpic(Resume_Scoring_Activity.this));
                                    cv.put("batsmanrun", batsmanRuns);
                                    cv.put("batsmanbowl", batsmanBallsFaced);
                                    cv.put("batsmanout", "NotOut");
                                    cv.put("batsmanside", "Strike");
                                    cv.put("batsmanteamid", teamId);
                                    cv.put("matchinningid", "2");
                                    if (isUpdate) {
                                        dataBase2.update("Batting", cv, "id=1", null);
                                    } else {
                                        dataBase2.insert("Batting", null, cv);
                                    }
                                } else if (batsmanId.equals(PreferancesSavedData.getstrikern(Resume_Scoring_Activity.this))) {
                                    nonstriker_run = batsmanRuns;
                                    nonstriker_ball = batsmanBallsFaced;
                                    dataBase2 = battingDB.getWritableDatabase();
                                    ContentValues cv = new ContentValues();
                                    cv.put("batsmanid", batsmanId);
                                    cv.put("batsmanname", batsmanname);
                                    cv.put("batsmanpic", PreferancesSavedData.getstrikernpic(Resume_Scoring_Activity.this));
                                    cv.put("batsmanrun", batsmanRuns);
                                    cv.put("batsmanbowl", batsmanBallsFaced);
                                    cv.put("batsmanout", "NotOut");
                                    cv.put("batsmanside", "NonStrike");
                                    cv.put("batsmanteamid", teamId);
                                    cv.put("matchinningid", "2");
                                    if (isUpdate) {
                                        dataBase2.update("Batting", cv, "id=1", null);
                                    } else {
                                        dataBase2.insert("Batting", null, cv);
                                    }
                                }
                            } else {
                                dataBase2 = battingDB.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("batsmanid", batsmanId);
                                cv.put("batsmanname", batsmanname);
                                cv.put("batsmanpic", "");
                                cv.put("batsmanrun", batsmanRuns);
                                cv.put("batsmanbowl", batsmanBallsFaced);
                                // Dismissed second innings batsmen are stored the same way as in
                                // the first innings, with an empty picture and "Out" in both
                                // status columns, but with matchinningid "2".
                                cv.put("batsmanout", "Out");
                                cv.put("batsmanside", "Out");
                                cv.put("batsmanteamid", teamId);
                                cv.put("matchinningid", "2");
                                if (isUpdate) {
                                    dataBase2.update("Batting", cv, "id=1", null);
                                } else {
                                    dataBase2.insert("Batting", null, cv);
                                }
                            }
                        }
                    }
                    /***Second inning bowler team***/

                    JSONArray jsonarraysecondjinningteambowler = jsnobjData.getJSONArray("inning_two_bowler");
                    int jinningtwobowlercount = jsonarraysecondjinningteambowler.length();
                    // As in the first innings, the loop runs only when the batsmen count is above
                    // zero, while its bound is the bowler count.
                    if (jinningtwobatsmancount > 0) {
                        for (int i = 0; i < jinningtwobowlercount; i++) {
                            JSONObject battingjsonobj = jsonarraysecondjinningteambowler.getJSONObject(i);
                            String bowlername = battingjsonobj.getString("bowlerName");
                            String bowlerId = battingjsonobj.getString("bowlerId");
                            String bowlerrn_text = battingjsonobj.getString("bowlerOvers");
                            String bowlerrun_txt = battingjsonobj.getString("bowlerRunsConceded");
                            String bowlerwicket_txt = battingjsonobj.getString("bowlerWickets");
                            String bowlermidden_txt = battingjsonobj.getString("bowlerMaidens");
                            String bowlerteamID = battingjsonobj.getString("teamId");
                            // This test does not split up to six balls into overs: "6" stores over
                            // "0" and ball "6", and "4" stores "0" and "4". From "7" upward the
                            // else branch divides, so "7" gives over "1" and ball "1".
                            if (Integer.parseInt(bowlerrn_text) <= 6) {
                                String bowlerovertext = "0";
                                String bowlerbowltext = bowlerrn_text;
                                if (bowlerId.equals(PreferancesSavedData.getbowlling(Resume_Scoring_Activity.this))) {
                                    bowler_over_text = bowlerovertext;
                                    Resume_Scoring_Activity.bowlerrun_txt = bowlerrun_txt;
                                    bowlerbowl_txt = bowlerbowltext;
                                    Resume_Scoring_Activity.bowlerwicket_txt = bowlerwicket_txt;
                                }
                                dataBase3 = bowlingDB.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("bowlerid", bowlerId);
                                cv.put("bowlername", bowlername);
                                cv.put("bowlerPic", "");
                                cv.put("bowlerrun", bowlerrun_txt);
                                cv.put("bowlerwicket", bowlerwicket_txt);
                                cv.put("bowlerover", bowlerovertext);
                                cv.put("bowlebowl", bowlerbowltext);
                                cv.put("bowlermidden", bowlermidden_txt);
                                cv.put("BowlerteamID", bowlerteamID);
                                cv.put("matchinningid", "2");
                                System.out.println("");
                                if (isUpdate) {
                                    dataBase3.update("Bowling", cv, "id=1", null);
                                } else {
                                    dataBase3.isOpen();
                                    dataBase3.insert("Bowling", null, cv);
                                }
                            } else {
                                // For counts above six, the split matches the first innings rule.
                                // For example, "13" gives over "2" and ball "1".
                                String bowlerovertext = String.valueOf(Integer.parseInt(bowlerrn_text) / 6);
                                String bowlerbowltext = String.valueOf(Integer.parseInt(bowlerrn_text) % 6);
                                if (bowlerId.equals(PreferancesSavedData.getbowlling(Resume_Scoring_Activity.this))) {
                                    bowler_over_text = bowlerovertext;
                                    Resume_Scoring_Activity.bowlerrun_txt = bowlerrun_txt;
                                    bowlerbowl_txt = bowlerbowltext;
                                    Resume_Scoring_Activity.bowlerwicket_txt = bowlerwicket_txt;
                                }
                                dataBase3 = bowlingDB.getWritableDatabase();
                                ContentValues cv = new ContentValues();
                                cv.put("bowlerid", bowlerId);
                                cv.put("bowlername", bowlername);
                                cv.put("bowlerPic", "");
                                cv.put("bowlerrun", bowlerrun_txt);
                                cv.put("bowlerwicket", bowlerwicket_txt);
                                cv.put("bowlerover", bowlerovertext);
                                cv.put("bowlebowl", bowlerbowltext);
                                cv.put("bowlermidden", bowlermidden_txt);
                                cv.put("BowlerteamID", bowlerteamID);
                                cv.put("matchinningid", "2");

                                System.out.println("");
                                if (isUpdate) {
                                    dataBase3.update("Bowling", cv, "id=1", null);
                                } else {
                                    dataBase3.isOpen();
                                    dataBase3.insert("Bowling", null, cv);
                                }
                            }
                        }
                    }

                    // Run, Wicket and Over come from the second innings total. The first "ball"
                    // put carries the first innings remainder but is replaced by the bowler ball
                    // count set a few puts later.
                    Intent in = new Intent(Resume_Scoring_Activity.this, MatchScoreTActivity.class);
                    in.putExtra("Inning", "2");
                    in.putExtra("ScoringType", "Resume");
                    in.putExtra("Run", insingtwo_runs);
                    in.putExtra("Wicket", insingtwo_wickets);
                    in.putExtra("Over", insingtwo_over);
                    in.putExtra("ball", ball);
                    in.putExtra("strikerball", striker_ball);
                    in.putExtra("strikerrun", striker_run);
                    in.putExtra("nonstrikerball", nonstriker_ball);
                    in.putExtra("nonstrikerrun", nonstriker_run);
                    in.putExtra("bowlerrun", bowlerrun_txt);
                    in.putExtra("bowlerball", bowler_over_text + "." + bowlerbowl_txt);
                    in.putExtra("bowlerwicket", bowlerwicket_txt);
                    in.putExtra("bowlermidden", "0");
                    in.putExtra("ball", bowlerbowl_txt);
                    startActivity(in);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Swaps the saved batting and fielding teams, including id, name and logo, and the two
     * playing-eleven strings, so the preferences describe the second innings before its state is
     * rebuilt. All reads happen before any write, because reading after a save would return the
     * value just overwritten.
     */
    private void secondinning_interchangedata() {
        // team1 takes the stored team2 value and team2 takes team1, reversing the assignment that
        // resume_score made from the batting and fielding elevens.
        team1 = PreferancesSavedData.getteam2(Resume_Scoring_Activity.this);
        team2 = PreferancesSavedData.getteam1(Resume_Scoring_Activity.this);

        batingteam = PreferancesSavedData.getfealdingteam(Resume_Scoring_Activity.this);
        batingteamname = PreferancesSavedData.getfealdingteamname(Resume_Scoring_Activity.this);
        batingteampic = PreferancesSavedData.getfealdingteampic(Resume_Scoring_Activity.this);

        feildingteam = PreferancesSavedData.getbattingteam(Resume_Scoring_Activity.this);
        feildingteamname = PreferancesSavedData.getbattingteamname(Resume_Scoring_Activity.this);
        feildingteampic = PreferancesSavedData.getbattingteampic(Resume_Scoring_Activity.this);

        // The old batting team becomes the fielding team. After this point, getfealdingteam
        // returns the side that batted first.
        PreferancesSavedData.savefealdingteam(Resume_Scoring_Activity.this, feildingteam);
        PreferancesSavedData.savefealdingteamname(Resume_Scoring_Activity.this, feildingteamname);
        PreferancesSavedData.savefealdingteampic(Resume_Scoring_Activity.this, feildingteampic);

        PreferancesSavedData.savebattingteam(Resume_Scoring_Activity.this, batingteam);
        PreferancesSavedData.savebattingteamname(Resume_Scoring_Activity.this, batingteamname);
        PreferancesSavedData.savebattingteampic(Resume_Scoring_Activity.this, batingteampic);

        PreferancesSavedData.saveteam1(Resume_Scoring_Activity.this, team1);
        PreferancesSavedData.saveteam2(Resume_Scoring_Activity.this, team2);

        // Must run after the swap, because resume_SecondInningscore keys the first innings total
        // by the fielding team and the second by the batting team, both read from the preferences
        // just rewritten.
        resume_SecondInningscore();

    }
}
