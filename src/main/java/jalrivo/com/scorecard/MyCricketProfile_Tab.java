/*
 * Shows one player's cricket profile as a fragment with four panels: matches, teams, statistics
 * and personal details. Tapping one of four header layouts switches panels and swaps the header
 * icons between coloured and white drawables. Each panel's data comes from a Volley GET on
 * Constant.Base_Scorecard plus an endpoint and ProfileFragmentTab.userid, and the JSON callbacks
 * fill either a list behind a grid adapter or a set of static TextViews. Matches load once in
 * onCreateView, teams and personal details load on each tap of their header, and batting, bowling
 * and fielding figures load on each spinner selection. All requests share one lazily created
 * requestQueue, which onDestroy cancels, stops and clears.
 */
package jalrivo.com.scorecard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.model.MatchModel;
import jalrivo.com.model.MyTeamDetail;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the spinner's selection listener itself; onCreateView registers this with the stats
 * spinner, so onItemSelected below receives the chosen category.
 */
public class MyCricketProfile_Tab extends Fragment implements AdapterView.OnItemSelectedListener
{
    /**
     * The adapters built by this instance's onCreateView; the response callbacks refresh them.
     */
    private MyArrayAdapter productadapter_state;
    private ArrayAdapter_team team_adapter;
    /**
     * Backing list of the match grid: MyArrayAdapter is built on this same list object, so
     * get_matches adds rows here and then only calls notifyDataSetChanged. It is never cleared, so
     * each get_matches response appends to what is already shown.
     */
    List<MatchModel> productlist;
    private GridView gridview;
    private GridView team_gridview;
    Context cntxt1;
    LinearLayout my_matches,my_team,profile,status;
    /**
     * Backing list of the team grid, shared with ArrayAdapter_team in the same way; three of the
     * header taps empty it, and so does the start of each get_team response.
     */
    List<MyTeamDetail> teamlist;
    /**
     * Set from the container in onCreateView and used for the dialog, the queue and the requests
     * in get_matches, get_team and the three stats methods; user_data uses getContext() instead.
     */
    Context context;
    LinearLayout myteam_linearlayout,mymatches_linearlayout;
    /**
     * One queue for every request of this fragment, created by whichever request method runs first
     * while it is null. Its null state also decides whether get_matches, get_team and user_data
     * create and show the progress dialog, so only the first of them does so until onDestroy
     * clears the queue.
     */
    private  RequestQueue requestQueue;
    public ProgressBar progressBarLoader;
    ScrollView staus_scroll,profile_scroll;
    ImageView image_profile1,image_status,image_mymatches,image_myteam;
    LinearLayout status_lin,bowlerstatus,battingstuas,feilding_status,profile_status,status_layout;
    /**
     * Holds only the most recently built request; each request method overwrites it before adding
     * it to the queue.
     */
    UserRequestCustom stringRequest;
    /**
     * Static, so these views are shared by every instance of this fragment; each onCreateView
     * rebinds them to its own layout, and the JSON callbacks write into whichever layout was
     * inflated last.
     */
    static TextView feilding_catch,feilding_stump,feilding_runout,bowler_strikerrate,feilding_dissmissals,bowler_maiden,bowler_economy,bowler_over,bowler_wicket,bowler_run,bowler_match,batting_strikerate,batting_match,batting_run,battingfour,batting_six,batting_average,batting_highest;
    /**
     * Progress dialog shown while the first request on a new queue is in flight; later callbacks
     * call dismiss on this same reference even when they showed no new dialog.
     */
    ProgressDialog dialog;
    /**
     * Profile panel fields filled by user_data; static in the same way as the statistics views
     * above.
     */
    static  TextView user_dob,user_name,user_emailid,user_playerrole,user_battingstyle,user_bowlingstyle;
  /**
   * Set by the ArrayAdapter_team constructor to the list that adapter displays, so after
   * onCreateView it refers to the same object as teamlist.
   */
  static    List<MyTeamDetail> userteamlist;
    /**
     * Set by the MyArrayAdapter constructor, so after onCreateView it refers to the same object as
     * productlist.
     */
    static List<MatchModel> modelList;

    /**
     * Spinner labels. onItemSelected matches the selected entry by its exact text, so renaming one
     * of these strings without changing the comparisons there leaves that category with no action.
     */
    String[] countryNames = {"Batting", "Bowling", "Fielding"};
    /**
     * Icons parallel to countryNames: CustomAdapter uses index i in both arrays, so the two must
     * keep the same length and order.
     */
    int[] flags = { R.drawable.ic_batting_new, R.drawable.ic_bowling_new,
            R.drawable.ic_fielding_new, };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager attaches the returned view to
        // container itself.
        View mMainView = inflater.inflate(R.layout.mycricket_profiletab, container, false);
        my_matches = (LinearLayout) mMainView.findViewById(R.id.my_matches);
        // container must be non-null here; its Context then serves the Volley requests and the
        // progress dialog.
        context=container.getContext();
        staus_scroll=(ScrollView)mMainView.findViewById(R.id.staus_scroll);
        profile_scroll=(ScrollView)mMainView.findViewById(R.id.profile_scroll);

        my_team=(LinearLayout)mMainView.findViewById(R.id.my_team);
        status_lin=(LinearLayout)mMainView.findViewById(R.id.status);
        profile=(LinearLayout)mMainView.findViewById(R.id.profile);
        profile_status=(LinearLayout)mMainView.findViewById(R.id.profile_status);
        status_layout= (LinearLayout)mMainView.findViewById(R.id.status_layout);
        mymatches_linearlayout=(LinearLayout)mMainView.findViewById(R.id.mymatches_linearlayout);
        myteam_linearlayout=(LinearLayout)mMainView.findViewById(R.id.myteam_linearlayout);
        // Looks up the same R.id.status view as status_lin; this field is the one that gets the
        // click listener below.
        status=(LinearLayout) mMainView.findViewById(R.id.status);
        bowlerstatus=(LinearLayout)mMainView.findViewById(R.id.bowlerstatus);
        battingstuas=(LinearLayout)mMainView.findViewById(R.id.battingstuas);
        feilding_status=(LinearLayout)mMainView.findViewById(R.id.feilding_status);
        image_myteam=(ImageView)mMainView.findViewById(R.id.image_myteam);
        image_mymatches=(ImageView)mMainView.findViewById(R.id.image_mymatches);
        image_status=(ImageView)mMainView.findViewById(R.id.image_status);
        image_profile1=(ImageView)mMainView.findViewById(R.id.image_profile1);
        feilding_catch=(TextView)mMainView.findViewById(R.id.feilding_catch);
        feilding_stump=(TextView)mMainView.findViewById(R.id.feilding_stump);
        feilding_runout=(TextView)mMainView.findViewById(R.id.feilding_runout);
        bowler_strikerrate=(TextView)mMainView.findViewById(R.id.bowler_strikerrate);
        feilding_dissmissals=(TextView)mMainView.findViewById(R.id.feilding_dissmissals);
        bowler_maiden=(TextView) mMainView.findViewById(R.id.bowler_maiden);
        bowler_economy=(TextView) mMainView.findViewById(R.id.bowler_economy);
        bowler_over=(TextView) mMainView.findViewById(R.id.bowler_over);
        bowler_wicket=(TextView) mMainView.findViewById(R.id.bowler_wicket);
        bowler_run=(TextView) mMainView.findViewById(R.id.bowler_run);
        bowler_match=(TextView) mMainView.findViewById(R.id.bowler_match);
        batting_strikerate=(TextView) mMainView.findViewById(R.id.batting_strikerate);
        batting_match=(TextView) mMainView.findViewById(R.id.batting_match);
        batting_run=(TextView) mMainView.findViewById(R.id.batting_run);
        batting_highest=(TextView) mMainView.findViewById(R.id.batting_highest);
        battingfour=(TextView) mMainView.findViewById(R.id.battingfour);
        batting_six=(TextView) mMainView.findViewById(R.id.batting_six);
        batting_average=(TextView) mMainView.findViewById(R.id.batting_average);
        user_name=(TextView) mMainView.findViewById(R.id.user_name);
        user_emailid=(TextView) mMainView.findViewById(R.id.user_emailid);
        user_dob=(TextView)mMainView.findViewById(R.id.user_dob);
        user_playerrole=(TextView)mMainView.findViewById(R.id.user_playerrole);
        user_battingstyle=(TextView)mMainView.findViewById(R.id.user_battingstyle);
        user_bowlingstyle=(TextView)mMainView.findViewById(R.id.user_bowlingstyle);
        // The spinner picks which statistics group is shown; this fragment listens for its
        // selection, and CustomAdapter supplies an icon and label for each of the three entries.
        Spinner spinner = (Spinner)mMainView. findViewById(R.id.simpleSpinner);
        spinner.setOnItemSelectedListener(this);
        spinner.setAdapter(new CustomAdapter(getContext(), flags, countryNames));
        productlist = new ArrayList<>();
        PreferancesSavedData.gettornamentid(context);
        // The adapter keeps this list object as its data, so later additions to productlist appear
        // after notifyDataSetChanged.
        productadapter_state = new MyArrayAdapter(getContext(), productlist);
        gridview = (GridView) mMainView.findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);
        ////////////////////////////////////all team////////////////
        teamlist = new ArrayList<>();
        // Same arrangement as the match grid: team_adapter displays teamlist itself.
        team_adapter = new ArrayAdapter_team(getContext(), teamlist);
        team_gridview= (GridView) mMainView.findViewById(R.id.team_gridview);
        team_gridview.setAdapter(team_adapter);

//////////////////////////////////////on click/////////
        my_matches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mymatches_linearlayout.setVisibility(View.VISIBLE);
                myteam_linearlayout.setVisibility(View.GONE);
                status_layout.setVisibility(View.GONE);
                staus_scroll.setVisibility(View.GONE);
                profile_scroll.setVisibility(View.GONE);
                // The tapped header gets its coloured drawable and the other three get white ones;
                // each of the four listeners repeats this pattern for its own header.
                image_mymatches.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.my_matches_clore));
                image_myteam.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.my_team_white));
                image_status.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.status_white));
                image_profile1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.profile1_wehite));

            }
        });
        my_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the team grid at once, so teams from an earlier load are not shown while
                // the new request is pending.
                teamlist.clear();
                team_adapter.notifyDataSetChanged();

                mymatches_linearlayout.setVisibility(View.GONE);
                myteam_linearlayout.setVisibility(View.VISIBLE);
                status_layout.setVisibility(View.GONE);
                profile_status.setVisibility(View.GONE);
                staus_scroll.setVisibility(View.GONE);
                profile_scroll.setVisibility(View.GONE);
                image_mymatches.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.mymatches_white));
                image_myteam.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.myteam_color));
                image_status.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.status_white));
                image_profile1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.profile1_wehite));
                // Refetches the teams on every tap; the callback fills teamlist again.
                get_team();
            }
        });
        // Statistics panel: no request here, since onItemSelected requests the figures when a
        // spinner entry is selected.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the team list as the profile header also does, so the team panel always
                // starts empty until get_team answers.
                teamlist.clear();
                team_adapter.notifyDataSetChanged();

                mymatches_linearlayout.setVisibility(View.GONE);
                myteam_linearlayout.setVisibility(View.GONE);
                profile_status.setVisibility(View.GONE);
                status_layout.setVisibility(View.VISIBLE);
                staus_scroll.setVisibility(View.VISIBLE);
                profile_scroll.setVisibility(View.GONE);
                image_mymatches.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.mymatches_white));
                image_myteam.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.my_team_white));
                image_status.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.status_color));
                image_profile1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.profile1_wehite));

            }
        });
        // Profile panel: shows the personal details and refetches them through user_data on every
        // tap.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teamlist.clear();
                team_adapter.notifyDataSetChanged();

                mymatches_linearlayout.setVisibility(View.GONE);
                myteam_linearlayout.setVisibility(View.GONE);
                status_layout.setVisibility(View.GONE);
                profile_status.setVisibility(View.VISIBLE);
                staus_scroll.setVisibility(View.GONE);
                profile_scroll.setVisibility(View.VISIBLE);
                image_mymatches.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.mymatches_white));
                image_myteam.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.my_team_white));
                image_status.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.status_white));
                image_profile1.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.profile_colorr));
                user_data();
            }
        });
// Starts the matches request while the view is still being built, so the match grid fills as soon
// as the response arrives; this first call also creates requestQueue and the progress dialog.
get_matches();


        return mMainView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (countryNames[position].equals("Batting")) {
            battingstuas.setVisibility(View.VISIBLE);
            bowlerstatus.setVisibility(View.GONE);
            feilding_status.setVisibility(View.GONE);
            // Each choice shows its own layout, hides the other two and sends a fresh
            // getplayerdata request, so switching back and forth refetches every time.
            get_batting_status();
        }
      else   if (countryNames[position].equals("Bowling")) {
            bowlerstatus.setVisibility(View.VISIBLE);
            battingstuas.setVisibility(View.GONE);
            feilding_status.setVisibility(View.GONE);
            get_bowler_status();

        }
        else if (countryNames[position].equals("Fielding")) {
            feilding_status.setVisibility(View.VISIBLE);
            battingstuas.setVisibility(View.GONE);
            bowlerstatus.setVisibility(View.GONE);
            get_feilding_status();

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // A filter that returns true matches every request, whatever its tag.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
    /**
     * Grid adapter for match rows. It is static, so it holds no reference to the fragment and
     * reaches fragment state only through the static modelList field it sets.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MatchModel> {
        private LayoutInflater mInflater;
        Context context;
        public MyArrayAdapter(Context context, List<MatchModel> productlist) {
            // Resource id 0 is never used for inflating, because getView is overridden and
            // inflates live_match_adapter itself.
            super(context, 0, productlist);
            this.context=context;
            mInflater = LayoutInflater.from(context);
            modelList = productlist;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.live_match_adapter, parent, false);

                holder = ViewHolder.create((LinearLayout)convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // final so the click listener below can capture this row's own match.
            final MatchModel item = getItem(position);
            // get_matches stores the ground location in matchcounting, so this line reads as the
            // location, a comma, then the date string from the server.
            holder.matchdate.setText(item.getmatchcounting()+ "," + item.getmatch_date());
            holder.user_name1.setText(item.getteam1());
            holder.user_name2.setText(item.getteam2());
            holder.score1.setText(item.getteama_score());
            holder.over1.setText(item.getteama_over());
            holder.over2.setText(item.getteamb_over());
            // get_matches sets winner to Live when the server result is null or empty. A live
            // match shows the toss sentence in the result slot with the live badge; a finished one
            // shows the result text with the result badge and an orange background.
            if (item.getwinner().equals("Live")) {
                holder.winner.setText(item.gettoswinner());
                holder.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.live_button));
                holder.winner.setBackgroundDrawable(getContext().getDrawable(R.color.navigation_header_color));
                holder.status_icon.setText("Live");
            }
            else {
                holder.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.result_button));
                holder.winner.setBackgroundDrawable(getContext().getDrawable(R.color.new_orange));
                holder.status_icon.setText("Result");
                holder.winner.setText(item.getwinner());
            }
            holder.score2.setText(item.getteamb_score());
            // Picasso loads both team logos asynchronously into the row's two image views.
            Picasso.with(context)
                    .load(item.getpicture())
                    .into(holder.picture);
            Picasso.with(context)
                    .load(item.getpicture2())
                    .into(holder.picture2);
            // Set on every bind rather than once in the holder, because a recycled row must open
            // the match it now shows, not the one it was created for.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TournamentScoreCardActivity receives both team names and ids, the toss
                    // sentence and the match id as string extras.
                    Intent intent=new Intent(v.getContext(),TournamentScoreCardActivity.class);
                    intent.putExtra("teamA",item.getteam1());
                    intent.putExtra("teamA_id",item.getAid());
                    intent.putExtra("teamB",item.getteam2());
                    intent.putExtra("teamB_id",item.getBid());
                    intent.putExtra("toss",item.gettoswinner());
                    intent.putExtra("matchid",item.getmatchid());
                    v.getContext().startActivity(intent);

                }
            });

            return holder.rootView;
        }

        /**
         * Caches the row's child views so that a recycled row skips the findViewById lookups.
         */
        private static class ViewHolder {
            public final LinearLayout rootView;
            public final TextView user_name1;
            public final TextView user_name2;
            public final TextView score1;
            public final TextView score2;
            public final TextView status_icon;
            public final TextView matchdate;
            public TextView over1;
            public TextView over2;
            public TextView winner;
            public ImageView picture;
            public ImageView picture2;

            /**
             * Arguments are positional and their order differs from the field order: picture and
             * picture2 come before the tenth argument, tesult, which becomes winner. create must
             * pass them in exactly this order.
             */
            private ViewHolder(LinearLayout rootView, TextView matchdate,TextView user_name1,TextView user_name2,TextView score1,TextView score2,TextView status_icon,ImageView picture,ImageView picture2,TextView tesult,TextView over1,TextView over2) {

                this.rootView = rootView;
                this.matchdate=matchdate;
                this.user_name1 = user_name1;
                this.user_name2 = user_name2;
                this.score1 = score1;
                this.score2 = score2;
                this.status_icon = status_icon;
                this.picture = picture;
                this.picture2 = picture2;
               this.winner=tesult;
                this.over1=over1;
                this.over2=over2;
            }

            /**
             * Finds each child by id in the inflated live_match_adapter row; the two ImageViews
             * come from flag_url1 and flag_url2, and winner comes from tossresult_text.
             */
            public static ViewHolder create(LinearLayout rootView) {
                TextView matchdate= (TextView) rootView.findViewById(R.id.matchdate);
                TextView user_name1 = (TextView) rootView.findViewById(R.id.country1);
                TextView user_name2 = (TextView) rootView.findViewById(R.id.country2);
                TextView score1 = (TextView) rootView.findViewById(R.id.score1);
                TextView score2 = (TextView) rootView.findViewById(R.id.score2);
                TextView status_icon = (TextView) rootView.findViewById(R.id.status_icon);
                ImageView user_image1= (ImageView) rootView.findViewById(R.id.flag_url1);
                ImageView user_image2= (ImageView) rootView.findViewById(R.id.flag_url2);
                TextView winner= (TextView) rootView.findViewById(R.id.tossresult_text);
                TextView over1= (TextView) rootView.findViewById(R.id.over1);
                TextView over2= (TextView) rootView.findViewById(R.id.over2);

                return new ViewHolder(rootView,matchdate, user_name1, user_name2, score1,score2,status_icon,user_image1,user_image2,winner,over1,over2);
            }
        }
    }

    /**
     * Requests all matches of ProfileFragmentTab.userid from getplayermatches, turns each JSON
     * item into a MatchModel and appends it to productlist.
     */
    private void get_matches() {
        // The dialog is created and shown only together with a new queue; both the response
        // listener and the error listener dismiss it.
        if (requestQueue == null) {
            dialog=new ProgressDialog(context);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(context);
        }
        stringRequest =new UserRequestCustom (context,Request.Method.GET,
                Constant.Base_Scorecard+"getplayermatches/"+ProfileFragmentTab.userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray;
                        JSONObject root;
                        try {
                            // Dismissed before parsing, so a malformed body still removes the
                            // dialog before the early return below.
                            dialog.dismiss();
                            root = new JSONObject(response);
                            // A missing or non-array data key throws here and ends the callback
                            // with nothing added.
                            jsonArray = root.getJSONArray("data");
                            if (root == null) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return; }
                        try {
                            if (root.length() > 0) {
                                int count = jsonArray.length();
                                if (count > 0) {
                                    for (int i = 0; i < count; i++) {

                                        MatchModel targetList = new MatchModel();
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        // These first twelve keys are read outside the inner try.
                                        // If any is missing, the outer catch ends the whole loop,
                                        // and rows already added stay in productlist without a
                                        // notifyDataSetChanged call.
                                        String match_id = item.getString("id");
                                        String teama = item.getString("teama_name");
                                        String teama_id = item.getString("teama_id");
                                        String teamb = item.getString("teamb_name");
                                        String teamb_id = item.getString("teamb_id");
                                        String teama_logo = item.getString("teama_logo");
                                        String teamb_logo = item.getString("teamb_logo");
                                        String tosswinner = item.getString("tossResult");
                                        String electTobat = item.getString("electedToBat");
                                        String datetime = item.getString("datetime");
                                        String matchlocation = item.getString("groundlocation");
                                        String team1score = item.getString("teama_score");
                                        // Keys read inside this try only skip the current match
                                        // when missing, through the continue in its catch.
                                        try {
                                            String team1wicket = item.getString("teama_wicket");
                                            String team2score = item.getString("teamb_score");
                                            String team2wicket = item.getString("teamb_wicket");
                                            String result = item.getString("matchResult");
                                            String team1over = item.getString("teama_overs");
                                            String team2over = item.getString("teamb_overs");
                                            // overs arrive as a ball count; shown as overs.balls
                                            if (team1over.equals("0") || team1over.equals("null")) {
                                                targetList.setteama_score(team1score + "/" + team1wicket);
                                                targetList.setteama_over("(0)");
                                            }
                                            else {
                                                // Example: teama_overs 27 gives 27 / 6 = 4 and 27 %
                                                // 6 = 3, shown as (4.3); 12 gives (2.0). The score
                                                // always reads runs/wickets, such as 145/6.
                                                int team1overint = Integer.parseInt(team1over);
                                                int team1_newover = team1overint / 6;
                                                String after_point = String.valueOf(team1overint % 6);
                                                String total_over = team1_newover + "." + after_point;
                                                targetList.setteama_score(team1score + "/" + team1wicket);
                                                targetList.setteama_over("(" + total_over + ")");
                                            }
                                            // Same conversion for team B: 0 or the text null shows
                                            // (0), and any other value is parsed as a ball count.
                                            if (team2over.equals("0") || team2over.equals("null")) {
                                                targetList.setteamb_score(team2score + "/" + team2wicket);
                                                targetList.setteamb_over("(0)");
                                            }
                                            else {
                                                int team2overint = Integer.parseInt(team2over);
                                                int team2_newover = team2overint / 6;
                                                String after_point2 = String.valueOf(team2overint % 6);
                                                String total_over = team2_newover + "." + after_point2;
                                                targetList.setteamb_score(team2score + "/" + team2wicket);
                                                targetList.setteamb_over("(" + total_over + ")");

                                            }
                                            targetList.setteam1(teama);
                                            targetList.setteam1(teama);
                                            targetList.setmatch_date(datetime);
                                            targetList.setmatchcounting(matchlocation);

                                            // Both the literal text null and an empty result mean
                                            // the match has no result yet, which the adapter shows
                                            // as Live.
                                            if (result.equals("null")) {
                                                targetList.setwinner("Live");
                                            } else if (result.equals("")) {
                                                targetList.setwinner("Live");
                                            } else {
                                                targetList.setwinner(result);
                                            }
                                            targetList.setteam2(teamb);
                                            targetList.setpicture(teama_logo);
                                            targetList.setpicture2(teamb_logo);
                                            // The sentence says bat only when the tossResult
                                            // string equals the electedToBat string exactly; any
                                            // other value, including the text null, gives the
                                            // bowling wording.
                                            if (tosswinner.equals(electTobat)) {
                                                targetList.settoswinner(tosswinner + " " + "won the toss" + " & " + "elected to bat");
                                            } else {
                                                targetList.settoswinner(tosswinner + " " + "won the toss" + " & " + "elected to bowling");

                                            }
                                            targetList.setmatchid(match_id);
                                            targetList.setAid(teama_id);
                                            targetList.setBid(teamb_id);
                                        }
                                        catch (JSONException e){
                                            // Skips the add below, so a match missing any of these
                                            // keys never appears in the grid.
                                            continue;
                                        }
                                        // Added only after every field is set, so no half-filled
                                        // MatchModel reaches the adapter.
                                        productlist.add(targetList);
                                    }
                                }
                            }
                            // One refresh after the loop redraws the grid with every row this
                            // response added.
                            productadapter_state.notifyDataSetChanged();
                        }
                        catch (JSONException e) {
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the grid stays as it was; only the dialog
                        // goes away.
                        dialog.dismiss();
                    }
                }
        ) {

        };
        // The initial timeout, the retry count and the backoff keep Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the stringRequest to the RequestQueue.
        requestQueue.add(stringRequest);
    }
    /**
     * Grid adapter for team rows, built like MyArrayAdapter: static, inflating myteam_adapter
     * itself and caching child views in its own ViewHolder.
     */
    public static class ArrayAdapter_team extends ArrayAdapter<MyTeamDetail> {
        private LayoutInflater mInflater;
        Context context;
        public ArrayAdapter_team(Context context, List<MyTeamDetail> productlist) {
            super(context, 0, productlist);
            this.context=context;
            mInflater = LayoutInflater.from(context);
            // Leaves userteamlist pointing at the same list this adapter shows.
            userteamlist = productlist;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.myteam_adapter, parent, false);

                holder = ViewHolder.create((LinearLayout)convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MyTeamDetail item = getItem(position);
            holder.teamdate.setText(item.getteamcreatedate());
            holder.teamname.setText(item.getteamName());
            holder.teamcity.setText(item.getteamcity());

            // Loads the team logo asynchronously; the path comes from logo_img_path in get_team.
            Picasso.with(context)
                    .load(item.getlogo())
                    .into(holder.flag_url1);


            return holder.rootView;
        }

        private static class ViewHolder {
            public final LinearLayout rootView;
            public final TextView teamdate;
            public final TextView teamcity;
            public final TextView teamname;

            public ImageView flag_url1;


            /**
             * Positional like the match holder: teamdate, teamcity, teamname, then the logo view.
             */
            private ViewHolder(LinearLayout rootView, TextView teamdate, TextView teamcity, TextView teamname, ImageView flag_url1) {
                this.rootView = rootView;
                this.teamdate = teamdate;
                this.teamcity = teamcity;
                this.teamname = teamname;
                this.flag_url1 = flag_url1;
            }

            public static ViewHolder create(LinearLayout rootView) {
                TextView teamdate = (TextView) rootView.findViewById(R.id.teamdate);
                TextView teamcity = (TextView) rootView.findViewById(R.id.teamcity);
                TextView teamname = (TextView) rootView.findViewById(R.id.teamname);
                ImageView flag_url1 = (ImageView) rootView.findViewById(R.id.flag_url1);

                return new ViewHolder(rootView, teamdate, teamcity, teamname, flag_url1);
            }
        }
    }

    /**
     * Loads the teams of ProfileFragmentTab.userid into teamlist. The response replaces the
     * list's contents.
     */
    private void get_team() {
        // Shows a dialog only when no queue exists yet. After get_matches has run the queue
        // already exists, so no new dialog appears, but the callbacks still dismiss the earlier
        // reference.
        if (requestQueue == null) {
            dialog=new ProgressDialog(context);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(context);
        }
        // Calls getplayerteams with the same user id the other requests use.
        stringRequest =new UserRequestCustom (context,Request.Method.GET,
                Constant.Base_Scorecard+"getplayerteams/"+ProfileFragmentTab.userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray;
                        JSONObject root;
                        try {
                            dialog.dismiss();
                            root = new JSONObject(response);
                            jsonArray = root.getJSONArray("data");
                            if (root == null) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return; }
                        try {
                            // Cleared inside the callback as well, so responses to two quick taps
                            // do not both append; the later response's teams are the ones shown.
                            teamlist.clear();
                            if (root.length() > 0) {
                                int count = jsonArray.length();
                                if (count > 0) {
                                    for (int i = 0; i < count; i++) {

                                        // Each team needs all five keys; a missing one throws to
                                        // the catch below and ends the loop, leaving the teams
                                        // added so far in the list without a refresh.
                                        MyTeamDetail targetList = new MyTeamDetail();
                                        JSONObject item = jsonArray.getJSONObject(i);
                                        String team_id = item.getString("team_id");
                                        String name = item.getString("name");
                                        String logo_img_path = item.getString("logo_img_path");
                                        String created_at = item.getString("created_at");
                                        String location = item.getString("location");

                                        targetList.setlogo(logo_img_path);
                                        targetList.setteamName(name);
                                        targetList.setteamcity(location);
                                        targetList.setteamcreatedate(created_at);
                                        // The id is stored on the model, but the team grid does
                                        // not display it.
                                        targetList.setId(team_id);
                                        teamlist.add(targetList);
                                    }
                                }
                            }
                            team_adapter.notifyDataSetChanged();
                        }
                        catch (JSONException e) {
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the dialog is dismissed; teamlist stays empty, because the tap
                        // already cleared it.
                        dialog.dismiss();
                    }
                }
        ) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the stringRequest to the RequestQueue.
        requestQueue.add(stringRequest);
    }
    /**
     * Reads the bowler block of getplayerdata for ProfileFragmentTab.userid and writes its seven
     * figures into the bowling TextViews.
     */
    private void get_bowler_status() {
        // Unlike the list requests, the statistics methods never create or dismiss the progress
        // dialog.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        stringRequest =new UserRequestCustom (context,Request.Method.GET,
                Constant.Base_Scorecard+"getplayerdata/"+ProfileFragmentTab.userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject root_object,jsonObject,jsonObject2,jsonObject3;
                        try {
                            root_object = new JSONObject(response);
                            // The path is result, then playerStats, then bowler; if any level is
                            // missing, the callback returns with the TextViews unchanged.
                            jsonObject= root_object.getJSONObject("result");
                            jsonObject2=jsonObject.getJSONObject("playerStats");
                            jsonObject3=jsonObject2.getJSONObject("bowler");
                            if (root_object == null) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return; }
                        try {
                            // All seven keys are read before any TextView is set, so one missing
                            // key leaves the whole bowling block showing its previous values.
                            String matches_bowl = jsonObject3.getString("matches_bowl");
                            String bowler_runs = jsonObject3.getString("bowler_runs");
                            String bowler_wickets = jsonObject3.getString("bowler_wickets");
                            String overs = jsonObject3.getString("overs");
                            String strikeRate = jsonObject3.getString("bowling_strike_rate");
                            String bolwing_economy = jsonObject3.getString("bolwing_economy");
                            String maidens = jsonObject3.getString("maidens");
                            bowler_match.setText(matches_bowl);
                            bowler_run.setText(bowler_runs);
                            bowler_wicket.setText(bowler_wickets);
                            bowler_over.setText(overs);
                            bowler_economy.setText(bolwing_economy);
                            bowler_maiden.setText(maidens);
                            bowler_strikerrate.setText(strikeRate);
                        }
                        catch (JSONException e) {
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the stringRequest to the RequestQueue.
        requestQueue.add(stringRequest);
    }
    /**
     * Same request as get_bowler_status, but it reads the batting block and fills the seven
     * batting views.
     */
    private void get_batting_status() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        stringRequest =new UserRequestCustom (context,Request.Method.GET,
                Constant.Base_Scorecard+"getplayerdata/"+ProfileFragmentTab.userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject root_object,jsonObject,jsonObject2,jsonObject3;
                        try {
                            root_object = new JSONObject(response);
                            jsonObject= root_object.getJSONObject("result");
                            jsonObject2=jsonObject.getJSONObject("playerStats");
                            // batting sits beside bowler and fielder under result.playerStats.
                            jsonObject3=jsonObject2.getJSONObject("batting");
                            if (root_object == null) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return; }
                        try {
                            // All seven values are read first and only then written to the views,
                            // so a partial response changes none of them. Strike rate and average
                            // appear exactly as the server formats them; nothing is computed here.
                            String matches_bat = jsonObject3.getString("matches_bat");
                            String highest = jsonObject3.getString("batting_highest");
                            String strikeRate = jsonObject3.getString("strikeRate");
                            String average = jsonObject3.getString("average");
                            String batting_runs = jsonObject3.getString("batting_runs");
                            String batting_fours = jsonObject3.getString("batting_fours");
                            String batting_sixes = jsonObject3.getString("batting_sixes");
                            batting_match.setText(matches_bat);
                            batting_run.setText(batting_runs);
                            batting_highest.setText(highest);
                            batting_average.setText(average);
                            battingfour.setText(batting_fours);
                            batting_six.setText(batting_sixes);
                            batting_strikerate.setText(strikeRate);

                        }
                        catch (JSONException e) {
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the stringRequest to the RequestQueue.
        requestQueue.add(stringRequest);
    }
    /**
     * Same request again, this time reading the fielder block into the four fielding views.
     */
    private void get_feilding_status() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        stringRequest =new UserRequestCustom (context,Request.Method.GET,
                Constant.Base_Scorecard+"getplayerdata/"+ProfileFragmentTab.userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject root_object,jsonObject,jsonObject2,jsonObject3;
                        try {
                            root_object = new JSONObject(response);
                            jsonObject= root_object.getJSONObject("result");
                            jsonObject2=jsonObject.getJSONObject("playerStats");
                            jsonObject3=jsonObject2.getJSONObject("fielder");
                            if (root_object == null) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return; }
                        try {
                            // catch is a Java keyword, so the value of the catch key goes into
                            // catch_s.
                            String catch_s = jsonObject3.getString("catch");
                            String runOut = jsonObject3.getString("runOut");
                            String stump = jsonObject3.getString("stump");
                            String dissmissals = jsonObject3.getString("dissmissals");

                            // Written only after all four keys are read, so a missing key leaves
                            // every fielding view unchanged.
                            feilding_catch.setText(catch_s);
                            feilding_runout.setText(runOut);
                            feilding_stump.setText(stump);
                            feilding_dissmissals.setText(dissmissals);

                        }
                        catch (JSONException e) {
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the stringRequest to the RequestQueue.
        requestQueue.add(stringRequest);
    }

    /**
     * Spinner adapter that draws an icon and a label per entry from the flags and countryNames
     * arrays passed in. It is a non-static inner class, so each instance keeps a reference to the
     * fragment.
     */
    public class CustomAdapter extends BaseAdapter {
        Context context;
        int flags[];
        String[] countryNames;
        LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, int[] flags, String[] countryNames) {
            this.context = applicationContext;
            this.flags = flags;
            this.countryNames = countryNames;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            // The entry count follows flags alone; countryNames is never checked against it, so it
            // must have at least as many entries as flags.
            return flags.length;
        }

        @Override
        public Object getItem(int i) {
            // No item object is exposed; onItemSelected works from the position and the fragment's
            // own countryNames instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new view on every call and ignores the recycled one passed in.
            view = inflter.inflate(R.layout.spinner_status, null);
            ImageView icon = (ImageView) view.findViewById(R.id.imageView);
            TextView names = (TextView) view.findViewById(R.id.textView);
            icon.setImageResource(flags[i]);
            names.setText(countryNames[i]);
            return view;
        }
    }
    /**
     * Fetches getplayerdata again and fills the six profile TextViews from result.userData; it
     * runs on every tap of the profile header.
     */
    private void user_data(){
        // Creates the queue and the dialog only when no queue exists; otherwise no dialog is
        // shown, and the dismiss in the callback acts on the earlier one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
            dialog=new ProgressDialog(getContext());
            dialog.setMessage("Please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // Built with getContext() rather than the context field that the other requests use.
        stringRequest =new UserRequestCustom (getContext(),Request.Method.GET,
                Constant.Base_Scorecard +"getplayerdata/"+ProfileFragmentTab.userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject root;
                        String username,phone,email,playerrole,cityName,battingStyle,bowlingStyle,dob ;
                        JSONObject jsonobject;
                        try {
                            // Dismissed before parsing, so the dialog closes even when the body is
                            // not valid JSON.
                            dialog.dismiss();
                            root = new JSONObject(response);
                            // Descends into result, then userData; if either key is missing, the
                            // callback returns before any view changes.
                            jsonobject=root.getJSONObject("result");
                            jsonobject=jsonobject.getJSONObject("userData");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return; }
                        try {
                            // phone and city are read too, so a response missing either of them
                            // also leaves the profile unchanged, though neither value is
                            // displayed.
                            username = jsonobject.getString("username");
                            phone = jsonobject.getString("phone");
                            email = jsonobject.getString("email");
                            dob = jsonobject.getString("DOB");
                            playerrole = jsonobject.getString("player_role");
                            battingStyle = jsonobject.getString("batting_style");
                            bowlingStyle = jsonobject.getString("bowling_style");
                            cityName = jsonobject.getString("city");

                            // The six views are filled only after all eight reads have succeeded.
                            user_name.setText(username);
                            user_dob.setText(dob);
                            user_emailid.setText(email);
                            user_playerrole.setText(playerrole);
                            user_bowlingstyle.setText(bowlingStyle);
                            user_battingstyle.setText(battingStyle);
                        }
                        catch (JSONException e) {
                            return;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the stringRequest to the RequestQueue.
        requestQueue.add(stringRequest);
    }


}
