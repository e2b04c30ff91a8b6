/*
 * Loads the signed-in user's matches from the scorecard service and shows them as cards in a grid.
 * Tapping a card opens the scorecard, and tapping a match still in play first offers a choice
 * between the scorecard and resuming scoring. onCreateView builds an empty list, binds it to a
 * MyArrayAdapter and calls get_matches. The Volley response handler turns each JSON entry into a
 * MatchModel, appends it to that same list and then notifies the adapter. One request queue and
 * one progress dialog are created on the first request and released in onDestroy, while the
 * adapter keeps the open resume dialog in the static dialog_com.
 */
package jalrivo.com.scorecard;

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
import android.view.WindowManager;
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

/**
 * A simple {@link Fragment} subclass.
 */

public class MatchesInnerMatchFragment extends Fragment {
    /**
     * Taken from the container in onCreateView and passed to the request and the preference
     * lookups.
     */
    Context context;
    /**
     * Created on the first request and reused by later ones; onDestroy stops it and sets it back
     * to null.
     */
    private RequestQueue requestQueue,requestQueue2;
    String tournamentid,logo,banner;
    /**
     * The adapter's backing list. The response handlers append rows here, and the grid shows them
     * only after notifyDataSetChanged.
     */
    List<MatchModel> productlist;
    /**
     * Set by each MyArrayAdapter constructor to the list it was given, so it refers to the list of
     * the adapter built last.
     */
    static List<MatchModel> modelList;
      Button addshedule;
    static MatchesInnerMatchFragment instance;
    private GridView gridview;
    /**
     * The adapter built by this instance's onCreateView.
     */
    private MyArrayAdapter productadapter_state;
    Context cntxt1;
    UserRequestCustom stringRequest;
    /**
     * Progress dialog shown while the first request of a queue runs. It is created only together
     * with a new request queue, and the response and error handlers dismiss whichever dialog this
     * field holds.
     */
    ProgressDialog dialog;
    /**
     * Static so that the nested button listeners in the adapter can dismiss it. Each tap on a live
     * card replaces it with a new dialog.
     */
    static AlertDialog dialog_com;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses a still-showing progress dialog so it does not outlive the fragment. Stops the
     * queue's dispatchers and clears the field, so a later get_matches builds a new queue and
     * shows a new dialog.
     */
    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the context from container, so this expects a non-null container. The list, adapter
     * and grid are rebuilt on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = container.getContext();
        instance=new MatchesInnerMatchFragment();
        View view=inflater.inflate(R.layout.fragment_add_tournament_inner_my_match, container, false);

        addshedule=(Button)view.findViewById(R.id.addshedule);


        // A fresh list on each view creation, so coming back to the fragment starts with no rows
        // rather than adding duplicates to the earlier ones.
        productlist = new ArrayList<>();
        PreferancesSavedData.gettornamentid(context);

        productadapter_state =new MyArrayAdapter(getContext(), productlist) ;

        gridview = (GridView)view.findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);
        // The request is asynchronous: the grid first appears empty and fills in when the response
        // arrives.
        get_matches();
        // The null check comes first so that equals is never called on null. Every branch,
        // including "ALL", leaves the schedule button hidden.
        if (PreferancesSavedData.gettournamenttype(context)==null)
        {
            addshedule.setVisibility(View.GONE);
        }
        else if (PreferancesSavedData.gettournamenttype(context).equals("ALL"))
        {
            addshedule.setVisibility(View.GONE);
        }
        else
        {
            addshedule.setVisibility(View.GONE);
        }
        addshedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        return view;
    }

    /**
     * Calls the same matches endpoint as get_matches but puts the overs inside the score text; for
     * example, score 120, wickets 5 and ball count 27 give "120/5(4.3)". A missing key makes the
     * handler return, so that entry and all later ones are dropped and the adapter is not
     * notified.
     */
    private void get_playerlist() {

        // The queue and the progress dialog are made only when no queue exists; a later call
        // reuses both without showing a dialog again.
        if (requestQueue == null) {

            dialog = new ProgressDialog(context);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(context);

        }
        stringRequest = new UserRequestCustom(context, Request.Method.GET, Constant.Base_Scorecard+"mymacthes/"+PreferancesSavedData.getuserid(getContext()),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        JSONArray jsonArray1=null;

                        try {
                            // Dismissed before parsing, so the dialog closes even when the body is
                            // not valid JSON.
                            dialog.dismiss();
                            obj = new JSONObject(response);
                            jsonArray1 = obj.getJSONArray("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (obj == null) {
                            return;
                        }
                        try {
                            if (obj.length() > 0) {
                                int len = jsonArray1.length();


                                if (len > 0) {
                                    JSONObject obj2 = null;

                                    for (int i = 0; i < len; i++) {
                                        String score_team1,score_team2,toss_result,matchresult;
                                        MatchModel model = new MatchModel();


                                        try {

                                            obj2 = jsonArray1.getJSONObject(i);
                                            String matchid=obj2.getString("id");
                                            String teamaname = obj2.getString("teama_name");
                                            String teamaid=obj2.getString("teama_id");
                                            String teambname = obj2.getString("teamb_name");
                                            String teambid=obj2.getString("teamb_id");
                                            String team_alogo = obj2.getString("teama_logo");
                                            String team_blogo = obj2.getString("teamb_logo");
                                             toss_result=obj2.getString("tossResult");
                                            String electedtobat=obj2.getString("electedToBat");
                                            String date = obj2.getString("datetime");

                                            String location = obj2.getString("groundlocation");
                                            String teama=obj2.getString("teama_score");
                                            try {
                                                String teamawicket=obj2.getString("teama_wicket");
                                                String teamb=obj2.getString("teamb_score");
                                                String teambwicket=obj2.getString("teamb_wicket");

                                                matchresult=obj2.getString("matchResult");

                                                String teama_over=obj2.getString("teama_overs");
                                                String teamb_over=obj2.getString("teamb_overs");
                                                if (teama_over.equals("0"))
                                                {
                                                    score_team1=teama+"/"+teamawicket+"(0)";
                                                    model.setteama_score(score_team1);
                                                }
                                                else
                                                {
                                                    // The overs field holds a ball count: 27 gives 27/6
                                                    // = 4 overs and 27%6 = 3 balls, so "4.3". A
                                                    // non-numeric value throws NumberFormatException,
                                                    // which is not caught here but by the outer catch,
                                                    // and that ends the loop with no notify.
                                                    int over=Integer.parseInt(teama_over)/6;
                                                    int ball=Integer.parseInt(teama_over)%6;
                                                    String ov=over+"."+ball;
                                                    score_team1=teama+"/"+teamawicket+"("+ov+")";
                                                    model.setteama_score(score_team1);
                                                }


                                                if (teamb_over.equals("0"))
                                                {
                                                    score_team2=teamb+"/"+teambwicket+"(0)";
                                                    model.setteamb_score(score_team2);
                                                }
                                                else
                                                {
                                                    int over=Integer.parseInt(teamb_over)/6;
                                                    int ball=Integer.parseInt(teamb_over)%6;
                                                    String ov=over+"."+ball;
                                                    score_team2=teamb+"/"+teambwicket+"("+ov+")";
                                                    model.setteamb_score(score_team2);
                                                }



                                                model.setteam1(teamaname);
                                                model.setteam1(teamaname);

                                                model.setmatch_date(date);
                                                model.setmatchcounting(location);
                                                // JSONObject.getString returns the text "null" for a
                                                // JSON null, so both a null result and an empty one
                                                // mark the match as "Live".
                                                if (matchresult.equals("null"))
                                                {
                                                    String result="Live";
                                                    model.setwinner(result);
                                                }
                                                else if (matchresult.equals(""))
                                                {
                                                    String result="Live";
                                                    model.setwinner(result);
                                                }
                                                else
                                                {
                                                    model.setwinner(matchresult);
                                                }

                                                model.setteam2(teambname);
                                                model.setpicture(team_alogo);
                                                model.setpicture2(team_blogo);

                                                // tossResult holds the toss winner. The text says
                                                // "bat" only when it equals electedToBat, and in
                                                // every other case it says "bowling".
                                                if (toss_result.equals(electedtobat))
                                                {
                                                    String tosswin=toss_result+" won the toss & elected to bat";
                                                    model.settoswinner(tosswin);
                                                }
                                                else
                                                {
                                                    String tosswin=toss_result+" won the toss & elected to bowling";
                                                    model.settoswinner(tosswin);
                                                }
                                                model.setmatchid(matchid);
                                                model.setAid(teamaid);
                                                model.setBid(teambid);
                                            }

                                            catch (JSONException e){
                                                // Unlike get_matches, this returns instead of
                                                // continuing, so one incomplete entry stops the
                                                // whole load.
                                                return;
                                            }


                                        } catch (JSONException e) {
                                            return;
                                        }


                                        productlist.add(model);

                                    }


                                }



                            }
                            // Called once after the loop. Any exception thrown in this block is
                            // swallowed, and the adapter is then left un-notified.
                            productadapter_state.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the dialog; the list and grid keep whatever they
                // held before.
                dialog.dismiss();
            }
        })
        {
        };
        // Default initial timeout, one retry, backoff multiplier 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        // Volley delivers onResponse and onErrorResponse on the main thread, so the handlers can
        // touch views and the adapter directly.
        requestQueue.add(stringRequest);

    }
    /**
     * Fetches the user's matches into productlist. It keeps score and overs in separate model
     * fields, for example "120/5" and "(4.3)", and skips a bad entry with continue instead of
     * ending the load.
     */
    private void get_matches() {

        // Same lazy setup as get_playerlist: the dialog is only shown when a new queue is created
        // here.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());

        }
        // Builds the URL from the scorecard base, the "mymacthes/" path and the user id stored in
        // preferences.
        stringRequest = new UserRequestCustom(context, Request.Method.GET, Constant.Base_Scorecard+"mymacthes/"+PreferancesSavedData.getuserid(getContext()),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        JSONArray jsonArray1=null;

                        try {
                            // Closing the dialog first means it goes away even if the body fails
                            // to parse below.
                            dialog.dismiss();
                            obj = new JSONObject(response);
                            // A body without a "data" array is logged and ignored, and the grid
                            // stays empty.
                            jsonArray1 = obj.getJSONArray("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (obj == null) {
                            return;
                        }
                        try {
                            if (obj.length() > 0) {
                                int len = jsonArray1.length();


                                if (len > 0) {
                                    JSONObject obj2 = null;

                                    for (int i = 0; i < len; i++) {
                                        // A new model for each entry. It is added to the list only
                                        // after every field has been read and set.
                                        MatchModel model = new MatchModel();


                                        // Every key read below must be present in each entry. An
                                        // entry with a missing key is skipped and the later
                                        // matches are still listed.
                                        try {

                                            obj2 = jsonArray1.getJSONObject(i);
                                            String matchid=obj2.getString("id");
                                            String teamaname = obj2.getString("teama_name");
                                            String teamaid=obj2.getString("teama_id");
                                            String teambname = obj2.getString("teamb_name");
                                            String teambid=obj2.getString("teamb_id");
                                            String team_alogo = obj2.getString("teama_logo");
                                            String team_blogo = obj2.getString("teamb_logo");
                                            String toss_result=obj2.getString("tossResult");
                                            String electedtobat=obj2.getString("electedToBat");
                                            String date = obj2.getString("datetime");

                                            String location = obj2.getString("groundlocation");
                                            String teama=obj2.getString("teama_score");
                                            try {
                                                String teamawicket=obj2.getString("teama_wicket");
                                                String teamb=obj2.getString("teamb_score");
                                                String teambwicket=obj2.getString("teamb_wicket");
                                                // Read as text; a JSON null comes back as "null",
                                                // which the winner logic below treats as a match
                                                // still in play.
                                                String matchresult=obj2.getString("matchResult");
                                                String teama_over=obj2.getString("teama_overs");
                                                String teamb_over=obj2.getString("teamb_overs");
                                                // A ball count of "0" or "null" is shown as "(0)" instead of
                                                // going through the division.
                                                if (teama_over.equals("0") || teama_over.equals("null"))
                                                {
                                                    model.setteama_score(teama+"/"+teamawicket);
                                                    model.setteama_over("(0)");
                                                }
                                                else
                                                {
                                                    // Ball count to overs: "27" gives 4 and 3, shown as
                                                    // "(4.3)"; "6" gives "(1.0)". Text that is not an
                                                    // integer throws NumberFormatException, which skips
                                                    // this entry.
                                                    int over=Integer.parseInt(teama_over)/6;
                                                    int ball=Integer.parseInt(teama_over)%6;
                                                    String ov=over+"."+ball;
                                                    model.setteama_score(teama+"/"+teamawicket);
                                                    model.setteama_over("("+ov+")");
                                                }


                                                if (teamb_over.equals("0") || teamb_over.equals("null"))
                                                {
                                                    model.setteamb_score(teamb+"/"+teambwicket);
                                                    model.setteamb_over("(0)");
                                                }
                                                else
                                                {
                                                    int over=Integer.parseInt(teamb_over)/6;
                                                    int ball=Integer.parseInt(teamb_over)%6;
                                                    String ov=over+"."+ball;
                                                    model.setteamb_score(teamb+"/"+teambwicket);
                                                    model.setteamb_over("("+ov+")");
                                                }



                                                model.setteam1(teamaname);
                                                model.setteam1(teamaname);
                                                model.setmatch_date(date);
                                                model.setmatchcounting(location);
                                                // The adapter tests for the exact text "Live" to
                                                // choose the card style and the click behaviour, so
                                                // any other result string is shown as a finished
                                                // match.
                                                if (matchresult.equals("null"))
                                                {
                                                    String result="Live";
                                                    model.setwinner(result);
                                                }
                                                else if (matchresult.equals(""))
                                                {
                                                    String result="Live";
                                                    model.setwinner(result);
                                                }
                                                else
                                                {
                                                    model.setwinner(matchresult);
                                                }
                                                model.setteam2(teambname);
                                                model.setpicture(team_alogo);
                                                model.setpicture2(team_blogo);
                                                // For example, tossResult "Lions" with electedToBat
                                                // "Lions" gives "Lions won the toss & elected to
                                                // bat"; any other electedToBat value gives "elected
                                                // to bowling".
                                                if (toss_result.equals(electedtobat))
                                                {
                                                    String tosswin=toss_result+" won the toss & elected to bat";
                                                    model.settoswinner(tosswin);
                                                }
                                                else
                                                {
                                                    String tosswin=toss_result+" won the toss & elected to bowling";
                                                    model.settoswinner(tosswin);
                                                }
                                                model.setmatchid(matchid);
                                                model.setAid(teamaid);
                                                model.setBid(teambid);
                                            }
                                            catch (JSONException e){
                                                continue;
                                            }
                                            catch (NumberFormatException e){
                                                continue;
                                            }


                                        } catch (JSONException e) {
                                            continue;
                                        }


                                        // Reached only when no exception skipped the entry, so the
                                        // list holds only fully set models.
                                        productlist.add(model);

                                    }


                                }



                            }
                            // One notify after all entries are added makes the grid redraw once
                            // with the full list.
                            productadapter_state.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and no rows are added.
                dialog.dismiss();
            }
        })
        {
        };
        // Default initial timeout, one retry, backoff multiplier 1, as in get_playerlist.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        requestQueue.add(stringRequest);

    }


    /**
     * Binds MatchModel rows to match cards and routes taps by whether the match is live.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MatchModel> {

        Context context;

        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<MatchModel> users) {
            // Resource id 0 is passed because getView inflates its own layout and never uses the
            // ArrayAdapter default.
            super(context, 0, users);
            this.context=context;
            mInflater = LayoutInflater.from(context);
            // Overwrites the outer static modelList with this adapter's list on every
            // construction.
            modelList=users;
        }

        /**
         * Reuses convertView through its tagged ViewHolder, so the view lookups run only when a
         * row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {

                View view = mInflater.inflate(R.layout.live_match_adapter, parent, false);

                // The cast requires the root of the row layout to be a LinearLayout; any other
                // root type throws ClassCastException.
                holder = ViewHolder.create((LinearLayout) view);
                view.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Populate the data into the template view using the data object
            final MatchModel item = getItem(position);

            // Shown as "location,date", with the ground location stored in the model's
            // matchcounting field.
            holder.matchdate.setText(item.getmatchcounting()+","+item.getmatch_date());
            holder.user_name1.setText(item.getteam1());
            holder.user_name2.setText(item.getteam2());
            holder.score1.setText(item.getteama_score());
            holder.over1.setText(item.getteama_over());
            holder.over2.setText(item.getteamb_over());
            // getwinner must not be null. Both fetch methods set it to either "Live" or the result
            // text.
            if (item.getwinner().equals("Live"))
            {
                holder.winner.setText(item.gettoswinner());
                // Context.getDrawable(int) needs API level 21 or higher.
                holder.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.live_button));
                holder.winner.setBackgroundDrawable(getContext().getDrawable(R.color.navigation_header_color));
                holder.status_icon.setText("Live");
            }
            else
            {
                holder.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.result_button));
                holder.winner.setBackgroundDrawable(getContext().getDrawable(R.color.new_orange));
                holder.status_icon.setText("Result");
                holder.winner.setText(item.getwinner());
            }
            holder.score2.setText(item.getteamb_score());
            // Empty picture strings are turned into null, because Picasso rejects an empty path.
            Picasso.with(context).load(TextUtils.isEmpty(item.getpicture()) ? null : item.getpicture()).into(holder.picture);
            Picasso.with(context).load(TextUtils.isEmpty(item.getpicture2()) ? null : item.getpicture2()).into(holder.picture2);



            // A new listener is set on each bind, capturing the current item, so a recycled row
            // opens the match it now shows.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getwinner().equals("Live"))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        new AlertDialog.Builder(getContext().getApplicationContext()).create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.layout_resume_scoring, null);
                        Button resume=(Button)dialogView.findViewById(R.id.resume);
                        Button scorecard=(Button)dialogView.findViewById(R.id.scorecard);
                        scorecard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the shared dialog before starting the next screen, so it
                                // is not left open on return.
                                dialog_com.dismiss();
                                // The scorecard screen receives both team names and ids, the toss
                                // text and the match id under these extra keys.
                                Intent overview = new Intent(v.getContext(), TournamentScoreCardActivity.class);
                                overview.putExtra("teamA",item.getteam1());
                                overview.putExtra("teamA_id",item.getAid());
                                overview.putExtra("teamB",item.getteam2());
                                overview.putExtra("teamB_id",item.getBid());
                                overview.putExtra("toss",item.gettoswinner());
                                overview.putExtra("matchid",item.getmatchid());
                                v.getContext().startActivity(overview);
                            }
                        });
                        resume.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_com.dismiss();
                                // Resuming needs only the match id.
                                Intent overview = new Intent(v.getContext(), Resume_Scoring_Activity.class);
                                overview.putExtra("matchid",item.getmatchid());
                                v.getContext().startActivity(overview);
                            }
                        });
                        builder.setView(dialogView);
                        // Stored in the static field before the dialog is shown; the button
                        // listeners read it only when clicked, which happens after this
                        // assignment.
                        dialog_com = builder.create();
                        dialog_com.show();
                        // Not cancelable, so only the two buttons close it.
                        dialog_com.setCancelable(false);
                    }
                    else
                    {
                        // A finished match skips the dialog and opens the scorecard with the same
                        // extras as above.
                        Intent overview = new Intent(v.getContext(), TournamentScoreCardActivity.class);
                        overview.putExtra("teamA",item.getteam1());
                        overview.putExtra("teamA_id",item.getAid());
                        overview.putExtra("teamB",item.getteam2());
                        overview.putExtra("teamB_id",item.getBid());
                        overview.putExtra("toss",item.gettoswinner());
                        overview.putExtra("matchid",item.getmatchid());
                        v.getContext().startActivity(overview);
                    }

                }
            });

            // Return the completed view to render on screen
            return holder.rootView;

        }




        /**
         * Holds one card's views so they are looked up once per inflated row.
         */
        private static class ViewHolder {
            public final LinearLayout rootView;
            public final TextView matchdate;
            public final TextView user_name1;
            public final TextView user_name2;
            public final TextView score1;
            public final TextView score2;
            public final TextView status_icon;
            public ImageView picture,picture2;
            public TextView winner,over1,over2;

            private ViewHolder(LinearLayout rootView, TextView matchdate, TextView user_name1,
                               TextView user_name2, TextView score1, TextView score2,
                               TextView status_icon, ImageView picture, ImageView picture2, TextView winner,
                               TextView over1,TextView over2) {
                this.rootView = rootView;
                this.matchdate=matchdate;
                this.user_name1=user_name1;
                this.user_name2= user_name2;
                this.score1=score1;
                this.score2=score2;
                this.status_icon=status_icon;
                this.picture=picture;
                this.picture2=picture2;
                this.winner=winner;
                this.over1=over1;
                this.over2=over2;
            }

            /**
             * Finds each child by id within rootView; a layout missing one of these ids yields
             * null in that field.
             */
            public static ViewHolder create(LinearLayout rootView) {
                TextView matchdate = (TextView) rootView.findViewById(R.id.matchdate);
                TextView user_name1 = (TextView) rootView.findViewById(R.id.country1);
                TextView user_name2 = (TextView) rootView.findViewById(R.id.country2);
                TextView score1 = (TextView) rootView.findViewById(R.id.score1);
                TextView score2 = (TextView) rootView.findViewById(R.id.score2);
                TextView status_icon = (TextView) rootView.findViewById(R.id.status_icon);
                ImageView picture = (ImageView) rootView.findViewById(R.id.flag_url1);
                ImageView picture2 = (ImageView) rootView.findViewById(R.id.flag_url2);
                TextView winner = (TextView) rootView.findViewById(R.id.tossresult_text);
                TextView over1 = (TextView) rootView.findViewById(R.id.over1);
                TextView over2 = (TextView) rootView.findViewById(R.id.over2);
                return new ViewHolder(rootView, matchdate, user_name1, user_name2,score1,
                        score2,status_icon,picture,picture2,winner,over1,over2);
            }
        }

    }


}
