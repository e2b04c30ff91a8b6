/*
 * Shows every match as a card in a grid, filled from one GET request sent when the screen is
 * created. onCreate binds an empty list to MyArrayAdapter, then get_matches queues the request
 * behind a modal progress dialog. The response listener turns each element of the reply's data
 * array into a MatchModel, appends it to that same list and tells the adapter to redraw. getView
 * binds each model to a recycled card, and tapping a card opens TournamentScoreCardActivity with
 * that match's ids. onDestroy cancels the pending request so its listeners are not run after the
 * screen closes.
 */
package jalrivo.com;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.model.MatchModel;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.scorecard.TournamentScoreCardActivity;
import jalrivo.com.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllMatches extends AppCompatActivity{
    private GridView gridview;
    private GridView team_gridview;
    /**
     * Rows of the grid. The adapter holds this same list, so adding to it and calling
     * notifyDataSetChanged is how new rows appear; it is changed only from Volley's listeners,
     * which run on the main thread.
     */
    List<MatchModel> productlist;
    /**
     * The adapter built by this screen's onCreate.
     */
    private MyArrayAdapter productadapter_state;
    /**
     * Created on the first get_matches call, and its null check also decides whether the progress
     * dialog is built and shown.
     */
    private RequestQueue requestQueue;
    /**
     * Set by each MyArrayAdapter constructor to the list it was given; being static, it refers to
     * the list of whichever adapter of any instance of this screen was created last.
     */
    static List<MatchModel> modelList;
    public  ProgressBar progressBarLoader;
    /**
     * Shown by get_matches and dismissed by either listener.
     */
    ProgressDialog dialog;
    /**
     * Kept so onDestroy can cancel it; onCreate always calls get_matches, which assigns it, so it
     * is set before onDestroy runs.
     */
    UserRequestCustom stringRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_matches);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("All Matches");
        // The list must exist before the adapter is made, since the adapter wraps this very list
        // and later additions to it show up in the grid.
        productlist = new ArrayList<>();
        productadapter_state = new MyArrayAdapter(AllMatches.this,productlist);
        gridview = findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);
        // Called only after the grid has its adapter, so the rows the response adds are drawn.
        get_matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Volley delivers no callback for a canceled request, so the listeners will not touch the
        // dialog or adapter of a destroyed screen.
        stringRequest.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Only the up arrow closes the screen, yet returning true marks every menu selection as
        // handled.
        if (id == android.R.id.home)
        {
            finish();
        }
        return true;
    }
    /**
     * Sends the match-list request; on the first call it also creates the queue and a progress
     * dialog.
     */
    private void get_matches()
    {
        if (requestQueue == null)
        {
            dialog = new ProgressDialog(AllMatches.this);
            dialog.setMessage("please wait");
            dialog.show();
            // Made non-cancelable right after showing, so the user cannot close it; only the two
            // listeners dismiss it.
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(AllMatches.this);
        }
        stringRequest = new UserRequestCustom(AllMatches.this, Request.Method.GET, Constant.Base_Scorecard+"getallmatches",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            // Dismissed before parsing, so a malformed reply, which jumps to the
                            // outer catch, does not leave the dialog on screen.
                            dialog.dismiss();
                            JSONObject root = new JSONObject(response);
                            JSONArray matchArray = root.getJSONArray("data");
                            if (root != null)
                            {
                                try
                                {
                                    if (root.length() > 0)
                                    {
                                        int matchCount = matchArray.length();
                                        if (matchCount > 0)
                                        {
                                            // Each element becomes one card. A missing key among
                                            // the fields read before the inner try jumps to the
                                            // catch below, which still refreshes the grid with
                                            // the rows added earlier to productlist.
                                            for (int j = 0; j < matchCount; j++)
                                            {
                                                String score1;
                                                String overs1;

                                                MatchModel m = new MatchModel();

                                                JSONObject o = matchArray.getJSONObject(j);

                                                // getString throws JSONException on a missing key,
                                                // and returns the text "null" for a JSON null
                                                // instead of failing.
                                                String id = o.getString("id");
                                                String team_a_name = o.getString("teama_name");
                                                String team_a_id = o.getString("teama_id");
                                                String team_b_name = o.getString("teamb_name");
                                                String team_b_id = o.getString("teamb_id");
                                                String eamA_logo = o.getString("teama_logo");
                                                String teamBlogo = o.getString("teamb_logo");
                                                String tossResult = o.getString("tossResult");
                                                String electedToBat = o.getString("electedToBat");
                                                String datetime = o.getString("datetime");
                                                String groundlocation = o.getString("groundlocation");
                                                String teamA_score = o.getString("teama_score");

                                                // A missing key in this block skips this row only;
                                                // later rows are still read.
                                                try
                                                {
                                                    // toss_overs receives team A's wickets and
                                                    // otherteamoversrun team B's; each is shown after
                                                    // the runs, as in 145/3.
                                                    String toss_overs = o.getString("teama_wicket");
                                                    String teamB_score = o.getString("teamb_score");
                                                    String otherteamoversrun = o.getString("teamb_wicket");
                                                    String matchResult = o.getString("matchResult");

                                                    score1 = teamA_score;
                                                    overs1 = toss_overs;

                                                    String teama_overs = o.getString("teama_overs");
                                                    String teamb_overs = o.getString("teamb_overs");

                                                    // overs arrive as a ball count and are shown as overs.balls
                                                    if (teama_overs.equals("0") || !teama_overs.matches("\\d{1,9}"))
                                                    {
                                                        m.setteama_score(score1 +"/"+overs1);
                                                        m.setteama_over("(" + "0" + ")");
                                                    }
                                                    else
                                                    {
                                                        // Six balls make an over: 27 balls gives 27 / 6 = 4
                                                        // and 27 % 6 = 3, shown as (4.3).
                                                        int team_a_overs2 = Integer.parseInt(teama_overs) / 6;
                                                        int team_a_test = Integer.parseInt(teama_overs) % 6;
                                                        String final_over = team_a_overs2 + "." + team_a_test;
                                                        m.setteama_score(score1 +"/"+overs1);
                                                        m.setteama_over("(" + final_over + ")");
                                                    }
                                                    // Same rule for team B: 120 balls gives 120 / 6 = 20
                                                    // and 120 % 6 = 0, shown as (20.0).
                                                    if (teamb_overs.equals("0") || !teamb_overs.matches("\\d{1,9}"))
                                                    {
                                                        m.setteamb_score(teamB_score+"/"+otherteamoversrun);
                                                        m.setteamb_over("(" + "0" + ")");
                                                    }
                                                    else
                                                    {
                                                        int team_b_overs2 = Integer.parseInt(teamb_overs) / 6;
                                                        int team_b_test = Integer.parseInt(teamb_overs) % 6;
                                                        String final_over = team_b_overs2 + "." + team_b_test;
                                                        m.setteamb_score(teamB_score+"/"+otherteamoversrun);
                                                        m.setteamb_over("("+final_over+")");
                                                    }

                                                    m.setteam1(team_a_name);
                                                    m.setteam1(team_a_name);
                                                    m.setmatch_date(datetime);
                                                    m.setmatchcounting(groundlocation);
                                                    // A JSON null arrives as the text "null". It and an
                                                    // empty result both mark the match as Live, and
                                                    // getView then shows the toss line in place of a
                                                    // result.
                                                    if (matchResult.equals("null"))
                                                    {
                                                        m.setwinner("Live");
                                                    }
                                                    else if (matchResult.equals(""))
                                                    {
                                                        m.setwinner("Live");
                                                    }
                                                    else
                                                    {
                                                        m.setwinner(matchResult);
                                                    }

                                                    m.setteam2(team_b_name);
                                                    m.setpicture(eamA_logo);
                                                    m.setpicture2(teamBlogo);

                                                    // The toss line says bat when tossResult equals
                                                    // electedToBat and bowling otherwise; tossResult
                                                    // "Lions" with electedToBat "Lions" gives "Lions won
                                                    // the toss & elected to bat".
                                                    if (tossResult.equals(electedToBat))
                                                    {
                                                        m.settoswinner(tossResult + " won the toss & elected to bat");
                                                    }
                                                    else
                                                    {
                                                        m.settoswinner(tossResult + " won the toss & elected to bowling");
                                                    }
                                                    // The match and team ids are stored only to be
                                                    // passed on when the card is tapped.
                                                    m.setmatchid(id);
                                                    m.setAid(team_a_id);
                                                    m.setBid(team_b_id);

                                                }
                                                catch (JSONException e)
                                                {
                                                    continue;
                                                }
                                                productlist.add(m);
                                            }
                                        }
                                    }
                                    // Runs once after the whole loop, so the grid redraws one time
                                    // per response.
                                    productadapter_state.notifyDataSetChanged();
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    productadapter_state.notifyDataSetChanged();
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            // Invalid JSON or a missing data array ends here: nothing is added,
                            // the adapter is not notified, and the grid stays empty.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On a network or server error only the dialog is cleared; the grid stays
                        // empty, and there are no retries beyond those the retry policy makes.
                        dialog.dismiss();
                    }
                }
        )
        {
        };
        // Volley's default timeout bounds each attempt, so the dialog stays until the server
        // answers or the request fails.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley runs both listeners on the main thread, so they can change the list, the adapter
        // and the dialog directly.
        requestQueue.add(stringRequest);
    }

    /**
     * Renders MatchModel rows into live_match_adapter cards, reusing views through a ViewHolder
     * stored as each card's tag.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MatchModel>
    {
        Context context;
        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<MatchModel> objects)
        {
            super(context, 0, objects);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            // Publishes the wrapped list through the outer class's static modelList.
            modelList = objects;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder view;
            // A new card is inflated and its child views looked up once, and the holder is saved
            // as its tag. Recycled cards reuse that holder, so every field below must be set on
            // each call to replace what an earlier row showed.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.live_match_adapter, parent, false);
                view = ViewHolder.create((LinearLayout) convertView);
                convertView.setTag(view);
            }
            else
            {
                view = (ViewHolder) convertView.getTag();
            }
            final MatchModel  item = getItem(position);

            view.matchdate.setText(item.getmatchcounting() + "," + item.getmatch_date());
            view.user_name1.setText(item.getteam1());
            view.user_name2.setText(item.getteam2());
            view.score1.setText(item.getteama_score());
            view.over1.setText(item.getteama_over());
            view.over2.setText(item.getteamb_over());

            // Both branches set the status text, both backgrounds and the winner text, so a
            // recycled card never keeps the other state's look. While live, the winner view holds
            // the toss line; otherwise it holds the result.
            if (item.getwinner().equals("Live"))
            {
                view.winner.setText(item.gettoswinner());
                view.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.live_button));
                view.winner.setBackgroundDrawable(getContext().getDrawable(R.color.navigation_header_color));
                view.status_icon.setText("Live");
            }
            else
            {
                view.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.result_button));
                view.winner.setBackgroundDrawable(getContext().getDrawable(R.color.new_orange));
                view.status_icon.setText("Result");
                view.winner.setText(item.getwinner());
            }

            view.score2.setText(item.getteamb_score());

            // Picasso rejects an empty path but takes null as no image to fetch, so blank logos
            // are turned into null.
            Picasso.with(context).load(TextUtils.isEmpty(item.getpicture()) ? null : item.getpicture()).into(view.picture);
            Picasso.with(context).load(TextUtils.isEmpty(item.getpicture2()) ? null : item.getpicture2()).into(view.picture2);

            // Each bind replaces the card's listener, and it captures this position's item, so a
            // tap opens the match now on the card rather than one it showed before recycling.
            view.rootView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The scorecard screen receives both team names, both team ids, the toss line
                    // and the match id under these keys.
                    Intent intent = new Intent(view.getContext(),TournamentScoreCardActivity.class);
                    intent.putExtra("teamA",item.getteam1());
                    intent.putExtra("teamA_id",item.getAid());
                    intent.putExtra("teamB",item.getteam2());
                    intent.putExtra("teamB_id",item.getBid());
                    intent.putExtra("toss",item.gettoswinner());
                    intent.putExtra("matchid",item.getmatchid());
                    view.getContext().startActivity(intent);
                }
            });
            return view.rootView;
        }
        /**
         * Caches a card's child views so findViewById runs only when a card is first inflated.
         */
        private static class ViewHolder
        {
            public final LinearLayout rootView;
            public final TextView matchdate;
            public final TextView user_name1;
            public final TextView user_name2;
            public final TextView score1;
            public final TextView score2;
            public final TextView status_icon;
            public ImageView picture;
            public ImageView picture2;
            public TextView winner;
            public TextView over1;
            public TextView over2;

            private ViewHolder(LinearLayout rootView, TextView matchdate, TextView user_name1, TextView user_name2, TextView score1, TextView score2, TextView status_icon, ImageView picture, ImageView picture2, TextView winner, TextView over1, TextView over2) {
                this.rootView = rootView;
                this.matchdate = matchdate;
                this.user_name1 = user_name1;
                this.user_name2 = user_name2;
                this.score1 = score1;
                this.score2 = score2;
                this.status_icon = status_icon;
                this.picture = picture;
                this.picture2 = picture2;
                this.winner = winner;
                this.over1 = over1;
                this.over2 = over2;
            }

            /**
             * The caller casts the inflated view, so the root of live_match_adapter must be a
             * LinearLayout. user_name1 and user_name2 are the country1 and country2 views.
             */
            public static ViewHolder create(LinearLayout rootView)
            {
                TextView matchdate = rootView.findViewById(R.id.matchdate);
                TextView user_name1 = rootView.findViewById(R.id.country1);
                TextView user_name2 = rootView.findViewById(R.id.country2);
                TextView score1 = rootView.findViewById(R.id.score1);
                TextView score2 = rootView.findViewById(R.id.score2);
                TextView status_icon = rootView.findViewById(R.id.status_icon);
                ImageView picture = rootView.findViewById(R.id.flag_url1);
                ImageView picture2 = rootView.findViewById(R.id.flag_url2);
                TextView winner = rootView.findViewById(R.id.tossresult_text);
                TextView over1 = rootView.findViewById(R.id.over1);
                TextView over2 = rootView.findViewById(R.id.over2);
                return new ViewHolder(rootView, matchdate, user_name1, user_name2, score1, score2,status_icon,picture,picture2,winner,over1,over2);
            }
        }
    }
}
