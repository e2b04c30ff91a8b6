/*
 * Shows a grid of cricket matches fetched from a scorecard endpoint, one card per match with team
 * names, scores, overs, flags and a live or result badge, and tapping a card opens the scorecard
 * screen for that match. onCreateView creates an empty list and binds it to the adapter, then
 * get_matches sends a Volley GET whose response listener appends parsed matches to that same list
 * and notifies the adapter. A non-cancelable progress dialog is shown on the first fetch and
 * dismissed by the response or error listener, and onDestroy stops the queue and dismisses the
 * dialog if it is still up. resume_score fetches the resume state of a started match and copies
 * its teams, players and toss data into saved preferences.
 */
package jalrivo.com.scorecard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllMatchesInnerMatchFragment extends Fragment {
    /**
     * Static, so it is shared by every instance of this fragment; each onCreateView replaces it
     * with a new instance.
     */
    static MatchesInnerMatchFragment matchesInnerMatchFragment;
    /**
     * Static, and set by the MyArrayAdapter constructor to the list that adapter wraps, so it
     * points to the same list get_matches fills; the most recently built adapter wins.
     */
    static List<MatchModel> modelList;
    private MyArrayAdapter productadapter_state;
    Button addshedule;
    String tournamentid;
    /**
     * Backing list of the grid; the adapter holds this same reference, so adding to it and calling
     * notifyDataSetChanged is what updates the screen.
     */
    List<MatchModel> productlist;
    private GridView gridview;
    /**
     * Created lazily by the first get_matches call and stopped in onDestroy so that pending
     * responses are not delivered after the fragment is gone.
     */
    private RequestQueue requestQueue;
    /**
     * Created together with requestQueue, so only the first fetch shows it; both get_matches
     * listeners dismiss it.
     */
    ProgressDialog dialog;
    Context context;
    Context cntxt1;
    String logo;
    String banner;
    /**
     * Shared by get_matches and resume_score; each call overwrites it, so it holds whichever
     * request was built last.
     */
    UserRequestCustom stringRequest;
    /**
     * Separate queue for resume requests, created on the first resume_score call with the context
     * captured in onCreateView.
     */
    private RequestQueue requestQueue2;
    static AlertDialog dialog_com;

    public AllMatchesInnerMatchFragment() {
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container must be non-null here, otherwise getContext throws a NullPointerException
        // before the view is inflated.
        context = container.getContext();
        matchesInnerMatchFragment = new MatchesInnerMatchFragment();
        View view = inflater.inflate(R.layout.fragment_add_tournament_inner_my_match, container, false);

        addshedule = view.findViewById(R.id.addshedule);

        // A fresh list on every view creation; the adapter built next wraps this exact instance.
        productlist = new ArrayList<>();
        PreferancesSavedData.gettornamentid(context);
        productadapter_state = new MyArrayAdapter(getContext(), productlist);
        gridview = (GridView) view.findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);

        // The request is asynchronous, so this returns at once and the grid fills later when the
        // response listener runs.
        get_matches();
        // The null check comes first because calling equals on a missing tournament type would
        // throw a NullPointerException.
        if (PreferancesSavedData.gettournamenttype(context) == null) {

            addshedule.setVisibility(View.GONE);
        } else {

            if (PreferancesSavedData.gettournamenttype(context).equals("ALL")) {
                addshedule.setVisibility(View.GONE);
            } else {
                addshedule.setVisibility(View.GONE);
            }
        }
        addshedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }

    /**
     * Requests Constant.Base_Scorecard plus "getallmatches", reads the "data" array of the
     * response, turns each entry into a MatchModel with formatted score, overs, status and toss
     * text, appends it to productlist and refreshes the grid once at the end.
     */
    private void get_matches() {
        // The queue and the dialog are created together only when no queue exists yet, so later
        // calls reuse the queue and show no dialog.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            // The user cannot dismiss the dialog; only the response or error listener removes it.
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "getallmatches",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the dialog goes away even if the JSON turns
                        // out to be malformed.
                        dialog.dismiss();

                        JSONObject jsonEntities = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getJSONArray throws a JSONException when "data" is missing or not an
                            // array; the outer catch then only logs it, and the list and grid stay
                            // unchanged.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            if (jsonObject != null) {

                                // length counts top-level keys, so this is at least 1 once "data"
                                // has been found.
                                if (jsonObject.length() > 0) {
                                    int lengthJsonArr = jsonArray.length();

                                    if (lengthJsonArr > 0) {
                                        // The list is not cleared before this loop, so parsed
                                        // entries are added after whatever it already holds.
                                        for (int i = 0; i < lengthJsonArr; i++) {
                                            MatchModel model = new MatchModel();
                                            // Any of the base fields read in this block being
                                            // absent makes getString throw, and the outer
                                            // per-entry catch skips just this entry.
                                            try {
                                                jsonEntities = jsonArray.getJSONObject(i);
                                                String id = jsonEntities.getString("id");
                                                String team1 = jsonEntities.getString("teama_name");
                                                String team1_id = jsonEntities.getString("teama_id");
                                                String team2 = jsonEntities.getString("teamb_name");
                                                String team2_id = jsonEntities.getString("teamb_id");
                                                String flagurl1 = jsonEntities.getString("teama_logo");
                                                String flagurl2 = jsonEntities.getString("teamb_logo");
                                                String tossWinner = jsonEntities.getString("tossResult");
                                                String electedToBat = jsonEntities.getString("electedToBat");
                                                String matchDate = jsonEntities.getString("datetime");
                                                String counting = jsonEntities.getString("groundlocation");
                                                String score1 = jsonEntities.getString("teama_score");

                                                // A missing field in this second group also skips
                                                // the entry, because the continue runs before
                                                // productlist.add.
                                                try {
                                                    String wicket1 = jsonEntities.getString("teama_wicket");
                                                    String score2 = jsonEntities.getString("teamb_score");
                                                    String wicket2 = jsonEntities.getString("teamb_wicket");
                                                    String Win = jsonEntities.getString("matchResult");
                                                    String over1 = jsonEntities.getString("teama_overs");
                                                    String over2 = jsonEntities.getString("teamb_overs");

                                                    // overs come as a ball count; shown as "overs.balls"
                                                    if (over1.equals("0") || over1.equals("null")) {
                                                        // The score is shown as runs slash wickets, e.g.
                                                        // "145/6".
                                                        model.setteama_score(score1 + "/" + wicket1);
                                                        model.setteama_over("(0)");
                                                    } else {
                                                        // Example: teama_overs "23" gives 23 / 6 = 3 and 23
                                                        // % 6 = 5, shown as "(3.5)". The value must be a
                                                        // decimal integer string; any other text throws
                                                        // NumberFormatException, which neither JSONException
                                                        // handler catches.
                                                        int over1_int = (Integer.parseInt(over1) / 6);
                                                        int over1_int_reminder = (Integer.parseInt(over1) % 6);
                                                        String final_over = over1_int + "." + over1_int_reminder;
                                                        model.setteama_score(score1 + "/" + wicket1);
                                                        model.setteama_over("(" + final_over + ")");
                                                    }
                                                    // Same conversion for team B, e.g. "12" gives 2 and
                                                    // 0, shown as "(2.0)".
                                                    if (over2.equals("0") || over2.equals("null")) {
                                                        model.setteamb_score(score2 + "/" + wicket2);
                                                        model.setteamb_over("(0)");
                                                    } else {
                                                        int over1_int = (Integer.parseInt(over2) / 6);
                                                        int over1_int_reminder = (Integer.parseInt(over2) % 6);
                                                        String final_over = over1_int + "." + over1_int_reminder;
                                                        model.setteamb_score(score2 + "/" + wicket2);
                                                        model.setteamb_over("(" + final_over + ")");
                                                    }

                                                    model.setteam1(team1);
                                                    model.setteam1(team1);
                                                    model.setmatch_date(matchDate);
                                                    model.setmatchcounting(counting);
                                                    // Both the text "null" and an empty result become
                                                    // "Live", the exact value the adapter compares
                                                    // against to choose the live badge.
                                                    if (Win.equals("null")) {
                                                        model.setwinner("Live");
                                                    } else if (Win.equals("")) {
                                                        model.setwinner("Live");
                                                    } else {
                                                        model.setwinner(Win);
                                                    }
                                                    model.setteam2(team2);
                                                    model.setpicture(flagurl1);
                                                    model.setpicture2(flagurl2);
                                                    // The phrase depends on whether the toss winner
                                                    // equals the electedToBat value. For example,
                                                    // tossResult "Lions" and electedToBat "Lions" give
                                                    // "Lions won the toss & elected to bat", and any
                                                    // other electedToBat gives the bowling phrase.
                                                    if (tossWinner.equals(electedToBat)) {
                                                        model.settoswinner(tossWinner + " won the toss & elected to bat");
                                                    } else {
                                                        model.settoswinner(tossWinner + " won the toss & elected to bowling");
                                                    }
                                                    model.setmatchid(id);
                                                    model.setAid(team1_id);
                                                    model.setBid(team2_id);
                                                } catch (JSONException e) {
                                                    // Skips the add below, so a half-filled model is
                                                    // dropped rather than shown.
                                                    continue;

                                                }

                                                // Reached only when both groups of fields parsed, so
                                                // every listed model has a winner and toss text set.
                                                productlist.add(model);


                                            } catch (JSONException e) {
                                                continue;
                                            }

                                        }
                                    }
                                }


                                // Called once after the loop, and only when the top-level parse
                                // succeeded; an empty "data" array still notifies, leaving the
                                // grid empty.
                                productadapter_state.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the dialog is closed; the grid keeps its
                // current contents, which is empty on the first load.
                dialog.dismiss();
            }
        }) {
        };
        // Volley retry policy: Volley's default initial timeout, one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1, 1.0F));
        // Volley delivers the response and error callbacks on the main thread, so the listeners
        // above can update views and the adapter directly.
        requestQueue.add(stringRequest);
    }

    /**
     * Requests Constant.Base_URLTournament plus "api/startmatch/<matchid>/resume" and stores the
     * "response" object's match id, striker, non-striker, bowler, wicketkeeper, toss, elected
     * side, batting and fielding teams, and finally the whole response, in PreferancesSavedData.
     */
    private void resume_score(String matchid) {
        // Uses the context field set in onCreateView, so this must not run before the view has
        // been created.
        if (requestQueue2 == null) {
            requestQueue2 = Volley.newRequestQueue(context);
        }
        stringRequest = new UserRequestCustom(context, Request.Method.GET, Constant.Base_URLTournament +
                "api/startmatch/" + matchid + "/resume",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        JSONObject person = null;
                        try {
                            // Fields are read and saved one after another, so a missing key stops
                            // parsing partway and leaves earlier values saved. For example, if
                            // "bowler" is absent, only the wicketkeeper name from the line before
                            // it has been stored.
                            person = new JSONObject(response);
                            JSONObject jsonObject1 = person.getJSONObject("response");
                            String startmatchid = jsonObject1.getString("start_a_match_id");
                            JSONObject non_strike = jsonObject1.getJSONObject("non_striker_batsman");
                            JSONObject strike_leak = jsonObject1.getJSONObject("striker_batsman");
                            JSONObject bow_leak = jsonObject1.getJSONObject("bowling_wicketkeeper");
                            String wic_name = bow_leak.getString("name");
                            PreferancesSavedData.savefealdingwicketkeeper(getContext(),wic_name);
                            JSONObject bow = jsonObject1.getJSONObject("bowler");
                            String strikerid = strike_leak.getString("id");
                            String strikername = strike_leak.getString("name");
                            String strikerpic = strike_leak.getString("profileImgPath");
                            // Read with getString, so if these values are arrays or objects their
                            // JSON text is what gets saved.
                            String team1 = jsonObject1.getString("batting_team_playing_eleven");
                            String team2 = jsonObject1.getString("fielding_team_playing_eleven");

                            PreferancesSavedData.saveteam2(getContext(), team2);
                            PreferancesSavedData.saveteam1(getContext(), team1);
                            PreferancesSavedData.savestriker(getContext(), strikerid);
                            PreferancesSavedData.savematchid(getContext(), startmatchid);
                            PreferancesSavedData.savestrikername(getContext(), strikername);
                            PreferancesSavedData.savestrikerpic(getContext(), strikerpic);

                            String strikerid_non = non_strike.getString("id");
                            String strikername_non = non_strike.getString("name");
                            String strikerpic_non = non_strike.getString("profileImgPath");
                            PreferancesSavedData.savestrikern(getContext(), strikerid_non);
                            PreferancesSavedData.savestrikernname(getContext(), strikername_non);
                            PreferancesSavedData.savestrikernpic(getContext(), strikerpic_non);

                            String bowllingid = bow.getString("id");
                            String bowllingame = bow.getString("name");
                            String bowllingpic = bow.getString("profileImgPath");
                            PreferancesSavedData.savebowlling(getContext(), bowllingid);
                            PreferancesSavedData.savebowllingname(getContext(), bowllingame);
                            PreferancesSavedData.savebowllingpic(getContext(), bowllingpic);

                            String elected = jsonObject1.getString("elected_to_bat");
                            String tossresult = jsonObject1.getString("toss_result");
                            PreferancesSavedData.savetossresult(getContext(), tossresult);
                            PreferancesSavedData.saveelected(getContext(), elected);


                            JSONObject obj2 = jsonObject1.getJSONObject("fielding_team");
                            String fealdingid = obj2.getString("id");
                            String fealdingname = obj2.getString("name");
                            String fealdingpic = obj2.getString("logoImgPath");
                            PreferancesSavedData.savefealdingteam(getContext(), fealdingid);
                            PreferancesSavedData.savefealdingteamname(getContext(), fealdingname);
                            PreferancesSavedData.savefealdingteampic(getContext(), fealdingpic);


                            JSONObject batting = jsonObject1.getJSONObject("batting_team");
                            String battingid = batting.getString("id");
                            String battingname = batting.getString("name");
                            String battingpic = batting.getString("logoImgPath");
                            PreferancesSavedData.savebattingteam(getContext(), battingid);
                            PreferancesSavedData.savebattingteamname(getContext(), battingname);
                            PreferancesSavedData.savebattingteampic(getContext(), battingpic);
                            // The full response is saved last, so it is stored only when every
                            // field above was present.
                            PreferancesSavedData.savejsnobjj(getContext(), person);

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
        // Retry settings: default initial timeout, one retry, multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0F));
        requestQueue2.add(stringRequest);
    }

    /**
     * A static nested class, so it reaches the fragment only through static fields such as
     * modelList.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MatchModel> {

        Context context;
        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<MatchModel> users) {
            // Passes 0 as the layout resource because getView inflates its own row layout instead
            // of relying on ArrayAdapter's default view.
            super(context, 0, users);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            modelList = users;

        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final MatchModel item = getItem(position);

            // Row recycling: a layout is inflated and its holder cached in the tag only when no
            // recycled view is offered; otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.live_match_adapter, parent, false);
                // The cast requires the root of live_match_adapter to be a LinearLayout, otherwise
                // a ClassCastException is thrown here.
                holder = ViewHolder.create((LinearLayout) convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Shown as "ground,date", using the groundlocation and datetime values stored by
            // get_matches.
            holder.matchdate.setText(item.getmatchcounting() + "," + item.getmatch_date());
            holder.user_name1.setText(item.getteam1());
            holder.user_name2.setText(item.getteam2());
            holder.score1.setText(item.getteama_score());
            holder.over1.setText(item.getteama_over());
            holder.over2.setText(item.getteamb_over());
            // getwinner must not be null; every model added by get_matches has it set to "Live" or
            // the match result.
            if (item.getwinner().equals("Live")) {
                holder.winner.setText(item.gettoswinner());
                // Both branches set the badge text, both backgrounds and the winner text, so a
                // recycled row never keeps the styling of the match it showed before.
                // Context.getDrawable(int) needs API level 21 or higher.
                holder.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.live_button));
                holder.winner.setBackgroundDrawable(getContext().getDrawable(R.color.navigation_header_color));
                holder.status_icon.setText("Live");
            } else {
                holder.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.result_button));
                holder.winner.setBackgroundDrawable(getContext().getDrawable(R.color.new_orange));
                holder.status_icon.setText("Result");
                holder.winner.setText(item.getwinner());
            }
            holder.score2.setText(item.getteamb_score());

            // An empty URL is turned into null because Picasso rejects an empty path with an
            // exception, while a null path makes no request and only applies a placeholder if one
            // is set.
            Picasso.with(context)
                    .load(TextUtils.isEmpty(item.getpicture()) ? null : item.getpicture())
                    .into(holder.picture);

            Picasso.with(context)
                    .load(TextUtils.isEmpty(item.getpicture2()) ? null : item.getpicture2())
                    .into(holder.picture2);

            // The listener is reattached on every bind and captures the current item, so a
            // recycled row opens the match it is showing now.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the team names and ids, the toss text and the match id to
                    // TournamentScoreCardActivity under these extra keys.
                    Intent inti = new Intent(v.getContext(), TournamentScoreCardActivity.class);
                    inti.putExtra("teamA", item.getteam1());
                    inti.putExtra("teamA_id", item.getAid());
                    inti.putExtra("teamB", item.getteam2());
                    inti.putExtra("teamB_id", item.getBid());
                    inti.putExtra("toss",item.gettoswinner());
                    inti.putExtra("matchid",item.getmatchid());
                    v.getContext().startActivity(inti);
                }
            });
            // holder.rootView is the same view as convertView, whether freshly inflated or
            // recycled.
            return holder.rootView;

        }

        /**
         * Caches a row's child views so that findViewById runs once per inflated row instead of on
         * every bind.
         */
        private static class ViewHolder {
            public final LinearLayout rootView;

            public final TextView matchdate;

            public TextView winner;
            public final TextView user_name1;
            public final TextView user_name2;
            public final TextView score1;
            public final TextView score2;
            public final TextView status_icon;
            public TextView over1;
            public TextView over2;
            public ImageView picture;
            public ImageView picture2;

            private ViewHolder(LinearLayout rootView, TextView matchdate, TextView user_name1,
                               TextView user_name2, TextView score1, TextView score2,
                               TextView status_icon, ImageView picture, ImageView picture2,
                               TextView winner, TextView over1, TextView over2) {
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
             * Looks up each child by id and passes them to the constructor by position; winner
             * goes after picture2 there, so the argument order must match the constructor and not
             * the lookup order.
             */
            public static ViewHolder create(LinearLayout rootView) {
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

                return new ViewHolder(rootView, matchdate, user_name1, user_name2,
                        score1, score2, status_icon, picture, picture2, winner, over1, over2);
            }
        }
    }

}
