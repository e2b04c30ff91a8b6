/*
 * Shows a cricket match scorecard for one of two teams, chosen by tapping a team header, and
 * starts refreshing it every ten seconds when the match has no result yet. Match and team details
 * are read from static fields of TournamentScoreCardActivity when the view is built. geteame
 * fetches the full scoreboard once to learn which innings the selected team batted in, and stores
 * those JSON key names in fields. get_playerlist then fetches again and fills the two lists behind
 * the adapters; if no result is reported, it posts a Handler loop that calls get_playerlist2 with
 * the same keys. All three fetches share one Volley queue, one progress dialog and the same row
 * lists, and onDestroyView clears the Handler, cancels queued requests and dismisses the dialog.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.R;
import jalrivo.com.model.ScoreCardModelBatsman;
import jalrivo.com.model.ScoreCardModelBowler;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentScoreCardFragment extends Fragment {
    /**
     * Bound to the view with id lv_viewall2 and given the bowler adapter; the batsmen list lives
     * in gridview, which is bound to id lv_viewall.
     */
    RecyclerView lv_viewall;
    RecyclerView lv_viewall2;
    /**
     * Only its background changes in this class; the tap that selects the second team is attached
     * to the team2 text view, while the first team's tap is on text1_layout.
     */
    LinearLayout text2_layout;
    LinearLayout text1_layout;
    /**
     * Each instance keeps the adapters its onCreateView builds over its own lists.
     */
    private MyArrayAdapter productadapter_state;
    private MyArrayAdapter2 bowwler;
    /**
     * Formats strike rate and economy with at most two decimals and no trailing zeros, so 8.5714
     * becomes "8.57" and 150.0 becomes "150". It is static, so every instance shares it.
     */
    private static DecimalFormat df2 = new DecimalFormat("#.##");
    String teama_id;
    String teamb_id;
    String matchid;
    String tosss;
    /**
     * Id of the team whose innings is shown; geteame compares it with the teamId of the first
     * innings-one batsman to pick the innings keys.
     */
    String clickid;
    /**
     * Running sums that each parse adds to; only the two team taps set them back to zero.
     */
    int totalrun = 0;
    int wicket = 0;
    double over = 0;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it carries the ten-second refresh runnable.
     */
    Handler handler = new Handler();
    private RecyclerView gridview;
    /**
     * Created lazily by whichever fetch runs first. Its null check also guards creating and
     * showing the dialog, so the dialog appears only on the first fetch of a fragment instance.
     */
    private RequestQueue requestQueue;
    /**
     * Overwritten by each fetch, so it holds only the most recently built request.
     */
    UserRequestCustom stringRequest;

    TextView extrarun;
    /**
     * Created together with the queue; later fetches and error paths dismiss this same instance.
     */
    ProgressDialog dialog;
    TextView team1;
    TextView team2;
    ArrayList<ScoreCardModelBatsman> battinglist;
    ArrayList<ScoreCardModelBowler> bowlinglist;
    ArrayList<ScoreCardModelBatsman> productlist;
    ArrayList<ScoreCardModelBowler> productlist2;
    String tournamentid;
    /**
     * The innings key names (for example "inning_one_batsmen" or "inning_two_batsmen") are chosen
     * by geteame and read by both list fetches, so they must be set before either one parses a
     * response.
     */
    String banner, logo, teama, batingdata, extra, bowlingdata, inningscore, teamb;
    TextView winner_text, team_click;
    TextView teAMRUN;
    TextView totalrun_tv;
    TextView toss_w;


    /**
     * Builds the view, copies match data from the activity, attaches single-column lists to their
     * adapters, starts the first load for team A, and wires the two team taps, which reset the
     * screen and reload.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tournament_score_card, container, false);
        // These are read once per view creation from static fields on TournamentScoreCardActivity,
        // so that activity must set them before this fragment's view is built.
        teama = TournamentScoreCardActivity.teama;
        teama_id = TournamentScoreCardActivity.teama_id;
        productlist = new ArrayList<>();
        productlist2 = new ArrayList<>();
        teamb = TournamentScoreCardActivity.teamb;
        teamb_id = TournamentScoreCardActivity.teamb_id;
        matchid = TournamentScoreCardActivity.matchid;
        tosss = TournamentScoreCardActivity.tosss;
        // Team A is selected first, so the first load shows the innings batted by teama_id.
        clickid = teama_id;
        gridview = (RecyclerView) view.findViewById(R.id.lv_viewall);
        lv_viewall = (RecyclerView) view.findViewById(R.id.lv_viewall2);
        text2_layout = (LinearLayout) view.findViewById(R.id.text2_layout);
        text1_layout = (LinearLayout) view.findViewById(R.id.text1_layout);
        teAMRUN = (TextView) view.findViewById(R.id.teAMRUN);
        winner_text = (TextView) view.findViewById(R.id.winner_text);
        team1 = (TextView) view.findViewById(R.id.team1);
        totalrun_tv = (TextView) view.findViewById(R.id.totalrun);
        extrarun = (TextView) view.findViewById(R.id.extrarun);
        team_click = (TextView) view.findViewById(R.id.team_click);
        team2 = (TextView) view.findViewById(R.id.team2);
        toss_w = (TextView) view.findViewById(R.id.toss_w);
        team1.setText(teama);
        team2.setText(teamb);
        toss_w.setText(tosss);
        // A span count of 1 lays each list out one row per line.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        GridLayoutManager manager1 = new GridLayoutManager(getContext(), 1);
        // The adapters below are built on these instances. From here on, the fetch code must clear
        // and refill these same lists rather than replace them, or the adapters would stop seeing
        // the changes.
        productlist = new ArrayList<>();
        productlist2 = new ArrayList<>();
        lv_viewall.setLayoutManager(manager);
        gridview.setLayoutManager(manager1);
        productadapter_state = new MyArrayAdapter(getContext(), productlist);
        bowwler = new MyArrayAdapter2(getContext(), productlist2);
        gridview.setAdapter(productadapter_state);
        lv_viewall.setAdapter(bowwler);
        // The label under the headers starts with team A's name, to match clickid.
        team_click.setText(team1.getText().toString());
        // The first load must come after the adapters are set, because the responses notify them.
        geteame();

        // Selecting team A resets the sums and empties and notifies both lists at once, so old
        // rows vanish before the reload. It also puts zero placeholders in the score texts and
        // reruns geteame so the innings is chosen again for teama_id.
        text1_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalrun = 0;
                wicket = 0;
                over = 0;
                clickid = teama_id;
                productlist2.clear();
                bowwler.notifyDataSetChanged();
                productlist.clear();
                productadapter_state.notifyDataSetChanged();
                team_click.setText(team1.getText().toString());
                // The selected and unselected backgrounds swap between the two headers. Both team
                // names are set to white in either case.
                text1_layout.setBackgroundResource(R.drawable.burron_selectd);
                text2_layout.setBackgroundResource(R.drawable.button_unselected);
                team1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                team2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                // These placeholders stay until a response arrives; "0/0(0.0)" follows the
                // runs/wickets(overs) shape used by the fetches.
                extrarun.setText("0");
                totalrun_tv.setText("0/0(0.0)");
                teAMRUN.setText("0/0(0.0)");
                geteame();
            }
        });
        // Performs the same reset for team B, but on the team2 text view. Setting clickid to
        // teamb_id makes geteame pick the other innings.
        team2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totalrun = 0;
                wicket = 0;
                productlist2.clear();
                bowwler.notifyDataSetChanged();
                productlist.clear();
                productadapter_state.notifyDataSetChanged();
                over = 0;
                text1_layout.setBackgroundResource(R.drawable.button_unselected);
                text2_layout.setBackgroundResource(R.drawable.burron_selectd);
                team1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                team2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                clickid = teamb_id;
                team_click.setText(team2.getText().toString());
                extrarun.setText("0");
                totalrun_tv.setText("0/0(0.0)");
                teAMRUN.setText("0/0(0.0)");
                geteame();
            }
        });
        return view;
    }

    /**
     * Reached only from geteame's success path, after the innings keys are set. It fetches the
     * same scoreboard, fills the header score, extras and both lists, then decides whether to post
     * the refresh loop.
     */
    private void get_playerlist() {

        // The queue and dialog are created only on first use; the same guard opens the other two
        // fetches.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // All three fetches hit this same fullscoreboard URL for matchid; only the parsing and
        // follow-up steps differ.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "fullscoreboard/" + matchid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObj;
                        try {
                            // Dismissing before parsing means a malformed body still closes the
                            // dialog, even though the outer catch only prints the stack trace.
                            dialog.dismiss();

                            jsonObj = new JSONObject(response);

                            JSONObject jo1 = jsonObj.getJSONObject("data");
                            String matchresult = jo1.getString("match_result");
                            // getString turns a JSON null into the text "null", so that literal
                            // marks a match with no result; in that case the winner text keeps its
                            // earlier value.
                            if (!matchresult.equals("null")) {
                                winner_text.setText(matchresult);

                            }
                            // These key names come from geteame. A missing key throws
                            // JSONException into the outer catch, so nothing below runs, including
                            // the refresh scheduling.
                            JSONArray batsman_jsonArray = jo1.getJSONArray(batingdata);
                            JSONArray bowler_jsonArray = jo1.getJSONArray(bowlingdata);

                            JSONObject score_jsonArray = jo1.getJSONObject(inningscore);
                            // Extras are read as a string first, only to test for JSON null before
                            // reading them as an object.
                            String extras_total = jo1.getString(extra);

                            String runs = score_jsonArray.getString("runs");
                            String wickets = score_jsonArray.getString("wickets");
                            String current_overs = score_jsonArray.getString("current_overs");

                            // current_overs is used as a ball count and shown as overs.balls. For
                            // example, 14 gives 14 / 6 = 2 and 14 % 6 = 2, which makes "2.2", and
                            // 12 makes "2.0". The value must parse as an int.
                            String inningOver = Integer.parseInt(current_overs) / 6 + "." + Integer.parseInt(current_overs) % 6;
                            // For example, runs 87, wickets 3 and 14 balls show as "87/3 (2.2)" in
                            // both score views.
                            totalrun_tv.setText(runs + "/" + wickets + " (" + inningOver + ")");
                            teAMRUN.setText(runs + "/" + wickets + " (" + inningOver + ")");

                            if (!extras_total.equals("null")) {
                                JSONObject extras_jsonArray = jo1.getJSONObject(extra);

                                String total_extra = extras_jsonArray.getString("total");
                                String wides_extra = extras_jsonArray.getString("wides");
                                String noballs_extra = extras_jsonArray.getString("noballs");
                                String byes_extra = extras_jsonArray.getString("legbyes");

                                // byes_extra holds the legbyes value and fills the "lb" slot,
                                // while "b" reads byes directly, and the "p" slot never gets a
                                // number. For example, total 7, byes 1, legbyes 2, wides 3 and
                                // noballs 1 give "7 ( b 1,lb 2,w 3,nb 1,p )".
                                String extravalue = total_extra + " ( b " + extras_jsonArray.getString("byes") + ",lb " + byes_extra + ",w " + wides_extra + ",nb " + noballs_extra + ",p )";
                                extrarun.setText(extravalue);
                                totalrun = totalrun + Integer.parseInt(total_extra);

                            }


                            // A JSONException from any row lands in the empty catch. The lists
                            // then keep the rows parsed so far, and the refresh decision below is
                            // skipped.
                            try {

                                if (jsonObj != null) {
                                    if (jsonObj.length() > 0) {
                                        int p_leanth = batsman_jsonArray.length();
                                        int b_leanth = bowler_jsonArray.length();
                                        productlist.clear();
                                        if (p_leanth > 0) {
                                            for (int i = 0; i < p_leanth; i++) {
                                                ScoreCardModelBatsman batsmanModel = new ScoreCardModelBatsman();
                                                JSONObject oj = batsman_jsonArray.getJSONObject(i);

                                                String batsmanname = oj.getString("batsmanName");
                                                String batsmanrun = oj.getString("batsmanRuns");
                                                String batsmanfour = oj.getString("batsman4Runs");
                                                String batsmansix = oj.getString("batsman6Runs");
                                                String batsmanball = oj.getString("batsmanBallsFaced");
                                                String batsmanhowout = oj.getString("batsmanHowOut");
                                                // batsmanRuns must parse as an int.
                                                // NumberFormatException is not a JSONException, so
                                                // it would escape both catch blocks.
                                                totalrun = totalrun + Integer.parseInt(batsmanrun);
                                                batsmanModel.setbatsmanname(batsmanname);
                                                batsmanModel.setball(batsmanball);
                                                batsmanModel.setrun(batsmanrun);
                                                // Strike rate is runs / balls * 100, and it is 0
                                                // when no balls were faced, which avoids dividing by
                                                // zero. For example, 45 off 30 gives 150.0, shown as
                                                // "150", and 10 off 7 gives 142.857, shown as
                                                // "142.86".
                                                double sr = Double.parseDouble(batsmanball) == 0 ? 0 : (Double.parseDouble(batsmanrun) / Double.parseDouble(batsmanball)) * 100;
                                                batsmanModel.setsr(df2.format(sr));
                                                batsmanModel.sets4(batsmanfour);
                                                batsmanModel.sets6(batsmansix);
                                                // A JSON null for how-out reads back as "null" and
                                                // is shown as "Not Out".
                                                if (batsmanhowout.equals("null")) {
                                                    batsmanModel.sethowout("Not Out");
                                                } else {
                                                    batsmanModel.sethowout(batsmanhowout);

                                                }

                                                // The batsmen list is cleared before this loop, so
                                                // a late response replaces the rows instead of
                                                // mixing with them.
                                                productlist.add(batsmanModel);

                                            }
                                        }

                                        // One notify after the loop redraws the batsmen view with
                                        // the whole new list.
                                        productadapter_state.notifyDataSetChanged();
                                        // Bowler rows are cleared and rebuilt only when the new
                                        // array has entries; with an empty array the earlier rows
                                        // stay.
                                        if (b_leanth > 0) {
                                            productlist2.clear();
                                            bowwler.notifyDataSetChanged();
                                            for (int j = 0; j < b_leanth; j++) {
                                                ScoreCardModelBowler bowlerModel = new ScoreCardModelBowler();
                                                JSONObject ob = bowler_jsonArray.getJSONObject(j);
                                                String bowleername = ob.getString("bowlerName");
                                                String bowlerrun = ob.getString("bowlerRunsConceded");
                                                String bowlerover = ob.getString("bowlerOvers");
                                                String bowlermidden = ob.getString("bowlerMaidens");
                                                String bowlerwickets = ob.getString("bowlerWickets");
                                                // Overs add into the double sum as raw ball counts,
                                                // while wickets add as ints.
                                                over = over + Double.parseDouble(bowlerover);
                                                wicket = wicket + Integer.parseInt(bowlerwickets);


                                                bowlerModel.setbowlername(bowleername);
                                                bowlerModel.setrun(bowlerrun);
                                                bowlerModel.setmidden(bowlermidden);
                                                bowlerModel.setwicket(bowlerwickets);

                                                // bowlerOvers is also treated as a ball count: 14
                                                // becomes "2.2", and the value must parse as an int.
                                                String bowlerOver = Integer.parseInt(bowlerover) / 6 + "." + Integer.parseInt(bowlerover) % 6;
                                                bowlerModel.setover(bowlerOver);
                                                // The exact text "0" takes a fixed economy of "0",
                                                // avoiding a division by zero balls.
                                                if (bowlerover.equals("0")) {
                                                    bowlerModel.seter("0");
                                                } else {
                                                    // Economy is runs per six balls: 20 runs off 14
                                                    // balls gives 20 * 6 / 14 = 8.57 after df2.
                                                    double er = Double.parseDouble(bowlerrun) * 6 / Double.parseDouble(bowlerover);
                                                    bowlerModel.seter(df2.format(er));

                                                }


                                                productlist2.add(bowlerModel);
                                            }
                                        }
                                    }
                                }
                                // The bowler view is notified once after refilling, whether or not
                                // new rows were added.
                                bowwler.notifyDataSetChanged();
                                // keep refreshing while the match has no result yet
                                if (matchresult.equals("null") || matchresult.equals("")) {
                                    // Removing any pending post first keeps at most one queued
                                    // refresh, so a repeat load after a team tap does not start a
                                    // second loop.
                                    handler.removeCallbacks(runnable);
                                    handler.postDelayed(runnable, 10000);
                                } else {
                                    // When a result is present, this clears every pending post and
                                    // message on this Handler, which ends the refresh loop.
                                    handler.removeCallbacksAndMessages(null);
                                }
                            } catch (JSONException e) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only the dialog closes; no refresh is posted from here.
                dialog.dismiss();
            }
        }) {

        };
        // Default initial timeout, one retry, and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        // Volley delivers listener calls on the main thread, so the responses can touch views and
        // the adapter lists directly.
        requestQueue.add(stringRequest);

    }


    /**
     * Fetches the scoreboard only to choose which innings keys belong to the selected team, then
     * chains to get_playerlist, so each full load makes two requests in a row.
     */
    private void geteame() {

        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "fullscoreboard/" + matchid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObj;
                        try {
                            jsonObj = new JSONObject(response);
                            JSONObject jo1 = jsonObj.getJSONObject("data");
                            // If inning_one_batsmen is empty, no keys are chosen: the fields keep
                            // whatever they held before, and get_playerlist still runs with them.
                            JSONArray batsman_jsonArray = jo1.getJSONArray("inning_one_batsmen");
                            try {
                                JSONObject oj = null;
                                if (jsonObj != null) {
                                    if (jsonObj.length() > 0) {
                                        if (batsman_jsonArray.length() > 0) {
                                            // the first batsman's team decides which innings belongs to the selected team
                                            for (int i = 0; i < 1; i++) {
                                                ScoreCardModelBatsman batsmanModel = new ScoreCardModelBatsman();
                                                oj = batsman_jsonArray.getJSONObject(i);

                                                String key = oj.getString("teamId");
                                                // For example, if teama_id is "12" and the first
                                                // innings-one batsman has teamId "12", team A gets
                                                // the inning_one keys; with team B selected, clickid
                                                // differs and the inning_two keys are used.
                                                if (key.equals(clickid)) {
                                                    batingdata = "inning_one_batsmen";
                                                    bowlingdata = "inning_one_bowler";
                                                    extra = "inning_one_extra";
                                                    inningscore = "inning_one_score";
                                                } else {
                                                    batingdata = "inning_two_batsmen";
                                                    bowlingdata = "inning_two_bowler";
                                                    extra = "inning_two_extra";
                                                    inningscore = "inning_two_score";
                                                }
                                            }
                                        }
                                    }
                                }
                                // This is the only call site of get_playerlist. The dialog stays
                                // up until that fetch's response dismisses it.
                                get_playerlist();
                            } catch (JSONException e) {
                              // get_playerlist will not run on this path, so the dialog is closed
                              // here.
                              dialog.dismiss();
                            }
                        } catch (JSONException e) {
                           // A body that fails to parse also skips get_playerlist, so the dialog
                           // must be closed here.
                           dialog.dismiss();
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               // A network failure ends the load with the dialog closed and no innings keys
               // changed.
               dialog.dismiss();
            }
        }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        requestQueue.add(stringRequest);

    }

   /**
    * Reposts itself before fetching, so the ten-second cycle continues whatever the fetch returns.
    * It stops only when get_playerlist's result branch or onDestroyView clears the Handler.
    */
   private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 10000);
           get_playerlist2();

        }
    };

    /**
     * This is the refresh fetch run by the loop, using the innings keys from the last geteame. It
     * parses like get_playerlist, reads the score before the arrays, publishes the result text to
     * the activity, and leaves the loop alone.
     */
    private void get_playerlist2() {

        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "fullscoreboard/" + matchid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObj;
                        try {
                            dialog.dismiss();
                            jsonObj = new JSONObject(response);
                            JSONObject jo1 = jsonObj.getJSONObject("data");
                            String matchresult = jo1.getString("match_result");
                            // Publishes the raw result text, including "null" while there is none,
                            // to a static field on TournamentScoreCardActivity.
                            TournamentScoreCardActivity.matct_result = matchresult;
                            // The score object is read before the result check here, so a missing
                            // innings-score key throws before the winner text is updated.
                            JSONObject score_jsonArray = jo1.getJSONObject(inningscore);
                            if (!matchresult.equals("null")) {

                                winner_text.setText(matchresult);
                            }
                            String runs = score_jsonArray.getString("runs");
                            String wickets = score_jsonArray.getString("wickets");
                            String current_overs = score_jsonArray.getString("current_overs");

                            // The same ball-count conversion applies: 20 balls give "3.2".
                            String inningOver = Integer.parseInt(current_overs) / 6 + "." + Integer.parseInt(current_overs) % 6;
                            totalrun_tv.setText(runs + "/" + wickets + " (" + inningOver + ")");
                            teAMRUN.setText(runs + "/" + wickets + " (" + inningOver + ")");
                            JSONArray batsman_jsonArray = jo1.getJSONArray(batingdata);
                            JSONArray bowler_jsonArray = jo1.getJSONArray(bowlingdata);
                            // Read as a string only to test for JSON null, as in get_playerlist.
                            String extras_total = jo1.getString(extra);
                            if (!extras_total.equals("null")) {
                                JSONObject extras_jsonArray = jo1.getJSONObject(extra);
                                String total_extra = extras_jsonArray.getString("total");
                                String wides_extra = extras_jsonArray.getString("wides");
                                String noballs_extra = extras_jsonArray.getString("noballs");
                                String byes_extra = extras_jsonArray.getString("legbyes");
                                String extravalue = total_extra + " ( b " + extras_jsonArray.getString("byes") + ",lb " + byes_extra + ",w " + wides_extra + ",nb " + noballs_extra + ",p )";
                                extrarun.setText(extravalue);
                                totalrun = totalrun + Integer.parseInt(total_extra);
                            }



                            try {
                                if (jsonObj != null) {
                                    if (jsonObj.length() > 0) {
                                        int p_leanth = batsman_jsonArray.length();
                                        int b_leanth = bowler_jsonArray.length();
                                        // The batsmen list is cleared and notified before the
                                        // refill, and notified again once the bowlers are done.
                                        productlist.clear();
                                        productadapter_state.notifyDataSetChanged();
                                        if (p_leanth > 0) {
                                            for (int i = 0; i < p_leanth; i++) {
                                                ScoreCardModelBatsman batsmanModel = new ScoreCardModelBatsman();
                                                JSONObject oj = batsman_jsonArray.getJSONObject(i);

                                                String batsmanname = oj.getString("batsmanName");
                                                String batsmanrun = oj.getString("batsmanRuns");
                                                String batsmanfour = oj.getString("batsman4Runs");
                                                String batsmansix = oj.getString("batsman6Runs");
                                                String batsmanball = oj.getString("batsmanBallsFaced");
                                                String batsmanhowout = oj.getString("batsmanHowOut");
                                                totalrun = totalrun + Integer.parseInt(batsmanrun);
                                                batsmanModel.setbatsmanname(batsmanname);
                                                batsmanModel.setball(batsmanball);
                                                batsmanModel.setrun(batsmanrun);
                                                double sr = Double.parseDouble(batsmanball) == 0 ? 0 : (Double.parseDouble(batsmanrun) / Double.parseDouble(batsmanball)) * 100;
                                                batsmanModel.setsr(df2.format(sr));
                                                batsmanModel.sets4(batsmanfour);
                                                batsmanModel.sets6(batsmansix);
                                                if (batsmanhowout.equals("null")) {
                                                    batsmanModel.sethowout("Not Out");
                                                } else {
                                                    batsmanModel.sethowout(batsmanhowout);

                                                }

                                                productlist.add(batsmanModel);

                                            }
                                        }


                                        // As in get_playerlist, bowler rows are replaced only when
                                        // the new array is non-empty.
                                        if (b_leanth > 0) {
                                            productlist2.clear();
                                            bowwler.notifyDataSetChanged();
                                            for (int j = 0; j < b_leanth; j++) {
                                                ScoreCardModelBowler bowlerModel = new ScoreCardModelBowler();
                                                JSONObject ob = bowler_jsonArray.getJSONObject(j);
                                                String bowleername = ob.getString("bowlerName");
                                                String bowlerrun = ob.getString("bowlerRunsConceded");
                                                String bowlerover = ob.getString("bowlerOvers");
                                                String bowlermidden = ob.getString("bowlerMaidens");
                                                String bowlerwickets = ob.getString("bowlerWickets");
                                                over = over + Double.parseDouble(bowlerover);
                                                wicket = wicket + Integer.parseInt(bowlerwickets);

                                                bowlerModel.setbowlername(bowleername);
                                                bowlerModel.setrun(bowlerrun);
                                                bowlerModel.setmidden(bowlermidden);
                                                bowlerModel.setwicket(bowlerwickets);

                                                String bowlerOver = Integer.parseInt(bowlerover) / 6 + "." + Integer.parseInt(bowlerover) % 6;
                                                bowlerModel.setover(bowlerOver);
                                                if (bowlerover.equals("0")) {
                                                    bowlerModel.seter("0");
                                                } else {
                                                    // For example, 20 runs off 14 balls give 20 * 6 / 14
                                                    // = 8.57.
                                                    double er = Double.parseDouble(bowlerrun) * 6 / Double.parseDouble(bowlerover);
                                                    bowlerModel.seter(df2.format(er));

                                                }

                                                productlist2.add(bowlerModel);
                                            }
                                        }
                                    }
                                }
                                // Both views are redrawn once at the end; a row parse error
                                // reaching the empty catch skips these notifies.
                                bowwler.notifyDataSetChanged();
                                productadapter_state.notifyDataSetChanged();

                            } catch (JSONException e) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        requestQueue.add(stringRequest);

    }

    /**
     * Tears down everything that could touch the destroyed views: the refresh loop, pending
     * network callbacks, and the dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every callback and message on this Handler, including the pending
        // refresh runnable.
        handler.removeCallbacksAndMessages(null);
        if (requestQueue != null) {
            // A filter that always returns true cancels every request in this fragment's queue,
            // and Volley does not deliver responses for cancelled requests.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
        // The dialog is null when no fetch ever ran.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Binds batsman rows from the list it receives. It keeps that list by reference, so the
     * fragment's clear and add calls, followed by notify, drive what is shown.
     */
    public static class MyArrayAdapter extends RecyclerView.Adapter<MyArrayAdapter.ItemRowHolder> {


        private Context context;
        private ArrayList<ScoreCardModelBatsman> dataList;
        private ArrayList<String> id1;

        public MyArrayAdapter(Context context, ArrayList<ScoreCardModelBatsman> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.batsman_scorecard, null);
            return new ItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {

            // The columns are name, runs, balls, fours, sixes, strike rate and how-out, all taken
            // as pre-formatted strings from the model.
            holder.basman.setText(dataList.get(position).getbatsmanname());
            holder.run.setText(dataList.get(position).getrun());
            holder.boll.setText(dataList.get(position).getball());

            holder.s4.setText(dataList.get(position).gets4());
            holder.s6.setText(dataList.get(position).gets6());
            holder.sr.setText(dataList.get(position).getsr());
            holder.out.setText(dataList.get(position).gethowout());

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Looks up the seven column views once per row, so binding only sets text.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            public TextView basman;
            public TextView run;
            public TextView boll;
            public TextView s4;
            public TextView s6;
            public TextView sr;
            public TextView out;
            public LinearLayout rootView;

            public ItemRowHolder(View itemView) {
                super(itemView);
                this.basman = (TextView) itemView.findViewById(R.id.basman);
                this.run = (TextView) itemView.findViewById(R.id.run);
                this.boll = (TextView) itemView.findViewById(R.id.boll);
                this.s4 = (TextView) itemView.findViewById(R.id.s4);
                this.s6 = (TextView) itemView.findViewById(R.id.s6);
                this.sr = (TextView) itemView.findViewById(R.id.sr);
                this.out = (TextView) itemView.findViewById(R.id.out);

            }
        }
    }

    /**
     * Binds bowler rows into the same batsman_scorecard layout, reusing its column views for
     * bowling figures; it also keeps its list by reference.
     */
    public static class MyArrayAdapter2 extends RecyclerView.Adapter<MyArrayAdapter2.ItemRowHolder> {


        private Context context;
        private ArrayList<ScoreCardModelBowler> dataList;
        private ArrayList<String> id1;

        public MyArrayAdapter2(Context context, ArrayList<ScoreCardModelBowler> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.batsman_scorecard, null);
            return new ItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {

            // The mapping is basman for name, run for overs text, boll for maidens, s4 for runs
            // conceded, s6 for wickets and sr for economy. The out view is never set here, so it
            // keeps whatever text the layout gives it.
            holder.basman.setText(dataList.get(position).getbowlername());
            holder.run.setText(dataList.get(position).getover());
            holder.boll.setText(dataList.get(position).getmidden());

            holder.s4.setText(dataList.get(position).getrun());
            holder.s6.setText(dataList.get(position).getwicket());
            holder.sr.setText(dataList.get(position).geter());


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * The same seven lookups as the batsman holder, since both adapters inflate one layout.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            public TextView basman;
            public TextView run;
            public TextView boll;
            public TextView s4;
            public TextView s6;
            public TextView sr;
            public TextView out;
            public LinearLayout rootView;

            public ItemRowHolder(View itemView) {
                super(itemView);
                this.basman = (TextView) itemView.findViewById(R.id.basman);
                this.run = (TextView) itemView.findViewById(R.id.run);
                this.boll = (TextView) itemView.findViewById(R.id.boll);
                this.s4 = (TextView) itemView.findViewById(R.id.s4);
                this.s6 = (TextView) itemView.findViewById(R.id.s6);
                this.sr = (TextView) itemView.findViewById(R.id.sr);
                this.out = (TextView) itemView.findViewById(R.id.out);

            }
        }
    }


}
