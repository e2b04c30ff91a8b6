/*
 * Fetches the matches of the saved tournament from the scorecard server and lists them in a grid,
 * with a button that starts setting up a new match. onCreateView builds the local database helpers
 * and an adapter over an empty productlist, then get_playerlist sends a GET request whose response
 * is parsed into MatchModel objects appended to that same list before the adapter is notified.
 * Each row shows both teams, runs/wickets, overs and either the toss text (live) or the result.
 * Tapping a row opens the scorecard, or, for a live match outside ALL tournaments, a dialog
 * offering to resume scoring. The add button clears the saved match-setup preferences and two
 * tables, keeping only the tournament id, then replaces the activity with the match-start screen.
 */
package jalrivo.com.scorecard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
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
 * The tournament id and type must already be saved in PreferancesSavedData before the view is
 * created, since the request URL and the add-button visibility both read them from there.
 */
public class AddTournamentInnerMatchFragment extends Fragment {
    /**
     * The adapter built by this instance's onCreateView.
     */
    private MyArrayAdapter productadapter_state;
    private GridView gridview;
    UserRequestCustom stringRequest;
    ProgressDialog dialog;
    private RequestQueue requestQueue;
    Context context;
    /**
     * Backing list shared with the adapter, which wraps this same List, so rows appended by the
     * response handler appear once notifyDataSetChanged runs; it starts empty, so the grid is
     * blank until the request answers.
     */
    List<MatchModel> productlist;
    SearchView searchView;
    DbHelper mHelper;
    SQLiteDatabase dataBase;
    private SQLiteDatabase dataBase1,dataBase2,dataBase3,database4,database5,database6;
    private static SyncDataBase_ScoreCard SyncDB;
    private static CurrentOverDatabase cuover;
    private static BowlingDatabase bowlingDB;
    private static BattingDataBase battingDB;
    /**
     * id holds the tournament id read from preferences when the view is built; the add-button
     * handler writes it back after clearing the other setup values.
     */
    String serch_key, banner, id, logo, tournamentid;
    private static Match_Score score;
    private static UnduSync unsyncdata;
     Button addshedule;
    TableLayout syncdata;
    private LinearLayout mainlinear;
    /**
     * Set by MyArrayAdapter's constructor to the list it wraps, so after onCreateView it refers to
     * the same list as productlist.
     */
    static List<MatchModel> modelList;
    /**
     * Holds the last resume/scorecard dialog built by a row tap; both dialog buttons dismiss it
     * through this field rather than through a local variable.
     */
    static AlertDialog dialog_com;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Registers this fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context = container.getContext();

        View rootView = inflater.inflate(R.layout.fragment_add_tournament_inner_my_match, container, false);
        addshedule=(Button)rootView.findViewById(R.id.addshedule);

        // The helpers are rebuilt on every view creation and the static fields overwritten with
        // fresh instances; the add button uses SyncDB and the DbHelper database.
        mHelper = new DbHelper(getContext());
        SyncDB = new SyncDataBase_ScoreCard(getContext().getApplicationContext());
        battingDB = new BattingDataBase(getContext().getApplicationContext());
        bowlingDB = new BowlingDatabase(getContext().getApplicationContext());
        score = new Match_Score(getContext().getApplicationContext());
        cuover = new CurrentOverDatabase(getContext().getApplicationContext());
        unsyncdata = new UnduSync(getContext().getApplicationContext());
        // Writable handle kept for the add button, which deletes every row of the playingteam
        // table through it.
        dataBase = mHelper.getWritableDatabase();

        productlist = new ArrayList<MatchModel>();
        id = PreferancesSavedData.gettornamentid(context);

        System.out.print("tournamentid-:"+id);
        // The adapter is attached while the list is still empty; get_playerlist fills it
        // asynchronously.
        productadapter_state = new MyArrayAdapter(getContext(), productlist);

        gridview = (GridView) rootView.findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);

        // Starts the network load before the button is wired; Volley delivers the response later
        // on the main thread, so the click listener below is in place before any rows appear.
        get_playerlist();
        // With no saved tournament type neither branch runs and the button keeps the visibility
        // set in the layout; a type of exactly ALL hides it, any other value shows it.
        if(PreferancesSavedData.gettournamenttype(context)!=null) {
            if (PreferancesSavedData.gettournamenttype(context).equals("ALL")) {
                addshedule.setVisibility(View.GONE);
            } else {
                addshedule.setVisibility(View.VISIBLE);

            }
        }
        addshedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every row of the SyncData table so the new match starts with an empty
                // sync table.
                dataBase1 = SyncDB.getWritableDatabase();
                dataBase1.execSQL("delete from SyncData");
                // Saved setup values are reset to null one by one, except the tournament id
                // further down.
                PreferancesSavedData.savestriker(getContext(), null);
                PreferancesSavedData.savestrikern(getContext(), null);
                PreferancesSavedData.savebowlling(getContext(), null);
                PreferancesSavedData.savetossresult(getContext(), null);
                PreferancesSavedData.savebattingteam(getContext(), null);
                PreferancesSavedData.saveSelectTeamB(getContext(), null);
                PreferancesSavedData.saveSelectTeam(getContext(), null);

                PreferancesSavedData.savestrikernpic(getContext(), null);
                PreferancesSavedData.savestrikernname(getContext(), null);
                PreferancesSavedData.savestrikername(getContext(), null);
                PreferancesSavedData.savestrikerpic(getContext(), null);
                PreferancesSavedData.savebowllingname(getContext(), null);
                PreferancesSavedData.savebowllingpic(getContext(), null);
                PreferancesSavedData.saveTeamidA(getContext(), null);
                PreferancesSavedData.saveTeamidB(getContext(), null);
                PreferancesSavedData.savetornamentname(getContext(), null);
                PreferancesSavedData.savetornamentlogo(getContext(), null);
                PreferancesSavedData.savetornamentbanner(getContext(), null);
                // The tournament id is written back from the field read in onCreateView rather
                // than cleared, so it stays available in preferences to the next screen.
                PreferancesSavedData.savetornamentid(getContext(), id);
                // The tournament type is cleared, so a later visit to this fragment leaves the add
                // button at its layout visibility until a type is saved again.
                PreferancesSavedData.savetournamenttype(getContext(), null);
                PreferancesSavedData.saveSelectTeamawk(getContext(), null);
                PreferancesSavedData.saveSelectTeamBwk(getContext(), null);
                PreferancesSavedData.saveSelectTeamBcp(getContext(), null);
                PreferancesSavedData.saveSelectTeamacp(getContext(), null);

                // Empties playingteam in the DbHelper database opened in onCreateView.
                dataBase.execSQL("delete from playingteam");

                Intent intent = new Intent(getContext(), AddATournamentStartMatchTournamentActivity.class);
                startActivity(intent);
                // Finishing the host activity removes this screen from the back stack, so pressing
                // back from the match-start screen does not return to this list.
                getActivity().finish();
            }
        });

        return rootView;
    }

    /**
     * Fetches the matches of the saved tournament and appends one MatchModel per match to
     * productlist. The progress dialog and queue are created together only when the queue is null;
     * a later call reuses both, and the callbacks dismiss the dialog object made earlier.
     */
    private void get_playerlist() {
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }

        // GET to the base scorecard URL plus gettournamentmatches/ and the tournament id, read
        // fresh from preferences rather than from the id field.
        stringRequest = new UserRequestCustom(context,Request.Method.GET, Constant.Base_Scorecard + "gettournamentmatches/" + PreferancesSavedData.gettornamentid(context), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed before parsing, so it closes even when the body is
                    // not valid JSON and the outer catch runs.
                    dialog.dismiss();
                    JSONObject object = new JSONObject(response);
                    // A response without a data array throws here; the outer catch only prints the
                    // trace, no rows are added and the adapter is not notified.
                    JSONArray array = object.getJSONArray("data");
                    if (object != null) {
                        if (object.length() > 0) {

                            // An empty data array adds nothing, but the adapter is still notified
                            // after the loop.
                            int len = array.length();
                            if (len > 0) {
                                for (int i = 0; i <len; i++) {
                                    MatchModel model = new MatchModel();

                                    JSONObject object1 = array.getJSONObject(i);

                                    // These fields are read outside the inner try: if any is
                                    // missing, the JSONException reaches the outer catch, the loop
                                    // stops, and matches added earlier stay in productlist without
                                    // notifyDataSetChanged being called for them.
                                    String  matchid = object1.getString("id");
                                    String  team1 = object1.getString("teama_name");
                                    String  teama_id= object1.getString("teama_id");
                                    String  team2 = object1.getString("teamb_name");
                                    String teambid= object1.getString("teamb_id");

                                    String pic1 = object1.getString("teama_logo");
                                    String pic2 = object1.getString("teamb_logo");
                                    String toswinner = object1.getString("tossResult");
                                    String decision=object1.getString("electedToBat");
                                    String match_date = object1.getString("datetime");
                                   String  matchcounting = object1.getString("groundlocation");


                                   try {

                                        String score1 = object1.getString("teama_score");
                                        String wicket1 = object1.getString("teama_wicket");
                                        String score2 = object1.getString("teamb_score");
                                        String wicket2 = object1.getString("teamb_wicket");
                                        String winner = object1.getString("matchResult");
                                        String over1 = object1.getString("teama_overs");
                                        String over2 = object1.getString("teamb_overs");
                                       // overs arrive as a ball count and are shown as overs.balls
                                       if (over1.equals("0") || over1.equals("null")) {
                                           // A zero or null ball count shows as (0) with no ball
                                           // part, while the score is still joined as
                                           // runs/wickets, for example 145/6.
                                           String overs = "(0)";
                                           model.setteama_score(score1 + "/" + wicket1);
                                           model.setteama_over(overs);
                                       } else {
                                           // For example 23 balls gives 23 / 6 = 3 overs and 23 %
                                           // 6 = 5 balls, shown as (3.5); 12 balls gives (2.0).
                                           int over3 = Integer.parseInt(over1);

                                           int o = over3 / 6;
                                           int remider = over3 % 6;

                                        String over = o + "." + remider;
                                        String overs = "(" + over + ")";
                                        model.setteama_score(score1 + "/" + wicket1);
                                        model.setteama_over(overs);
                                    }
                                        // Team B's overs follow the same rule, so 41 balls becomes
                                        // (6.5).
                                        if (over2.equals("0") || over2.equals("null")) {
                                            String overs = "(0)";
                                            model.setteamb_score(score2 + "/" + wicket2);
                                            model.setteamb_over(overs);
                                        } else {
                                            int over3 = Integer.parseInt(over2);

                                            int o = over3 / 6;
                                            int remider = over3 % 6;

                                        String over = o + "." + remider;
                                        String overs = "(" + over + ")";
                                        model.setteamb_score(score2 + "/" + wicket2);
                                        model.setteamb_over(overs);
                                    }

                                        model.setteam1(team1);
                                        model.setteam1(team1);
                                        model.setmatch_date(match_date);
                                        model.setmatchcounting(matchcounting);


                                        // A result of null or empty marks the match as Live; the
                                        // adapter relies on this exact string to choose the live
                                        // styling and the resume dialog.
                                        if (winner.equals("null")) {

                                            model.setwinner("Live");

                                        } else if(winner.equals("")){
                                            model.setwinner("Live");
                                        }else{
                                        model.setwinner(winner);
                                    }
                                        model.setteam2(team2);
                                        model.setpicture(pic1);
                                        model.setpicture2(pic2);
                                        // The toss text says bat only when tossResult and
                                        // electedToBat are equal strings, for example both Lions
                                        // gives Lions won the toss & elected to bat; any other
                                        // electedToBat value gives elected to bowling.
                                        if (toswinner.equals(decision)) {
                                            model.settoswinner(toswinner + " won the toss & elected to bat");
                                        } else {
                                            model.settoswinner(toswinner + " won the toss & elected to bowling");
                                        }
                                        model.setmatchid(matchid);
                                        model.setAid(teama_id);
                                        model.setBid(teambid);

                                    }catch (JSONException e) {
                                        // A missing score, wicket, over or result field skips
                                        // only the current match. Later matches are still parsed
                                        // and notifyDataSetChanged below is reached.
                                        continue;
                                    }catch (NumberFormatException e) {
                                        // An over count that is not a number skips only the
                                        // current match in the same way.
                                        continue;
                                    }
                                    // Only matches whose inner block finished without an exception
                                    // reach this add.
                                    productlist.add(model);

                                }
                            }

                        }
                    }
                    // Runs once after the loop, so the grid redraws a single time for the whole
                    // batch.
                    productadapter_state.notifyDataSetChanged();


                } catch (JSONException e1) {
                    // Malformed JSON or a missing top-level or per-match base field ends here with
                    // only a stack trace; the grid keeps whatever it already showed.
                    e1.printStackTrace();


                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the dialog closes; no rows are added and
                // nothing is retried beyond the retry policy.
                dialog.dismiss();
            }
        }){
        };

        // The first argument is the initial timeout in milliseconds, set here to Volley's default.
        // The retry count and backoff multiplier keep Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is queued after its retry policy is set, so every attempt uses that policy.
        requestQueue.add(stringRequest);
    }



    /**
     * Binds each MatchModel to a live_match_adapter row and routes row taps. Being static, it
     * reaches the tournament type only through PreferancesSavedData and the open dialog only
     * through the static dialog_com.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MatchModel> {

        Context context;
        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<MatchModel> users) {
            // Resource id 0 is passed because getView inflates its own layout and never asks
            // ArrayAdapter to inflate one.
            super(context, 0, users);
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            // Points the outer static modelList at the same list this adapter wraps; a second
            // adapter instance would replace it.
            modelList = users;
        }
        @Override
        @SuppressLint("ResourceAsColor")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // A row is inflated only when there is no recycled view; its ViewHolder is cached in
            // the view's tag so later binds skip the findViewById lookups.
            if (convertView == null) {
                View view = mInflater.inflate(R.layout.live_match_adapter, parent, false);

                convertView = view;

                // The cast requires the root of live_match_adapter to be a LinearLayout.
                vh = ViewHolder.create((LinearLayout) convertView);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            final MatchModel item = getItem(position);

            // Ground location comes first, then the datetime, joined by a comma with no space.
            vh.matchdate.setText(item.getmatchcounting() + "," + item.getmatch_date());
            vh.user_name1.setText(item.getteam1());
            vh.user_name2.setText(item.getteam2());
            vh.score1.setText(item.getteama_score());
            vh.over1.setText(item.getteama_over());
            vh.over2.setText(item.getteamb_over());

            // Live rows show the toss text in the result slot with live styling, others show the
            // result text with result styling; both branches set both backgrounds and both texts,
            // so a recycled row keeps nothing from its previous match.
            if (item.getwinner().equals("Live")) {
                vh.winner.setText(item.gettoswinner());
                vh.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.live_button));
                vh.winner.setBackgroundDrawable(getContext().getDrawable(R.color.navigation_header_color));
                vh.status_icon.setText("Live");
            } else {
                vh.status_icon.setBackgroundDrawable(getContext().getDrawable(R.drawable.result_button));
                vh.winner.setBackgroundDrawable(getContext().getDrawable(R.color.new_orange));
                vh.status_icon.setText("Result");

                    vh.winner.setText(item.getwinner());

            }
            vh.score2.setText(item.getteamb_score());
            // An empty logo path becomes null because Picasso rejects an empty path string, while
            // a null path loads no image into the view.
            Picasso.with(context).load(TextUtils.isEmpty(item.getpicture()) ? null : item.getpicture()).into(vh.picture);
            Picasso.with(context).load(TextUtils.isEmpty(item.getpicture2()) ? null : item.getpicture2()).into(vh.picture2);

            // The listener is set again on every bind so a recycled row opens the match it now
            // shows, not the one it showed before.
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Written as ALL.equals so a null saved type falls to the else branch instead
                    // of throwing.
                    if ("ALL".equals(PreferancesSavedData.gettournamenttype(context))) {
                        Intent intent = new Intent(view.getContext(), TournamentScoreCardActivity.class);
                        intent.putExtra("teamA", item.getteam1());
                        intent.putExtra("teamA_id",item.getAid());
                        intent.putExtra("teamB", item.getteam2());
                        intent.putExtra("teamB_id",item.getBid());
                        intent.putExtra("toss",item.gettoswinner());


                        intent.putExtra("matchid", item.getmatchid());
                        view.getContext().startActivity(intent);
                    } else {
                        // Outside ALL tournaments only a live match offers the resume choice;
                        // finished matches open the scorecard directly.
                        if(item.getwinner().equals("Live")) {
                            // a live match offers resuming the scoring or viewing the scorecard
                            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                            new AlertDialog.Builder(getContext().getApplicationContext()).create().getWindow()
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            LayoutInflater alertInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View alertLayout = alertInflater.inflate(R.layout.layout_resume_scoring, null);
                            Button resume = (Button) alertLayout.findViewById(R.id.resume);
                            Button scorecard = (Button) alertLayout.findViewById(R.id.scorecard);
                            scorecard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Each dialog button dismisses the dialog before starting the
                                    // next activity.
                                    dialog_com.dismiss();
                                    Intent intent = new Intent(view.getContext(), TournamentScoreCardActivity.class);
                                    intent.putExtra("teamA", item.getteam1());
                                    intent.putExtra("teamA_id",item.getAid());
                                    intent.putExtra("teamB", item.getteam2());
                                    intent.putExtra("teamB_id",item.getBid());
                                    intent.putExtra("toss",item.gettoswinner());
                                    intent.putExtra("matchid", item.getmatchid());
                                    view.getContext().startActivity(intent);
                                }
                            });

                            resume.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog_com.dismiss();
                                    // Resume scoring receives only the match id, while the
                                    // scorecard screen also gets both team names, their ids and
                                    // the toss text.
                                    Intent intent = new Intent(view.getContext(), Resume_Scoring_Activity.class);
                                    intent.putExtra("matchid", item.getmatchid());

                                    view.getContext().startActivity(intent);
                                }
                            });

                            alert.setView(alertLayout);
                            // dialog_com is assigned before show, so the button handlers above
                            // find this dialog when pressed.
                            dialog_com = alert.create();
                            dialog_com.show();
                        }else{
                            Intent intent = new Intent(view.getContext(), TournamentScoreCardActivity.class);
                            intent.putExtra("teamA", item.getteam1());
                            intent.putExtra("teamA_id",item.getAid());
                            intent.putExtra("teamB", item.getteam2());
                            intent.putExtra("teamB_id",item.getBid());
                            intent.putExtra("toss",item.gettoswinner());


                            intent.putExtra("matchid", item.getmatchid());
                            view.getContext().startActivity(intent);


                        }
                    }
                }
            });


            return vh.rootView;
        }

        /**
         * Holds direct references to one row's views, found once when the row is inflated.
         */
        private static class ViewHolder {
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


            private ViewHolder(LinearLayout rootView, TextView matchdate, TextView user_name1, TextView user_name2, TextView score1, TextView score2,TextView status_icon ,ImageView picture, ImageView picture2, TextView winner, TextView over1, TextView over2) {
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
             * Looks up each row view once by its id in live_match_adapter; the row root itself
             * becomes rootView, which getView returns and attaches the click handler to.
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
                return new ViewHolder(rootView, matchdate, user_name1, user_name2, score1, score2, status_icon,picture, picture2, winner, over1, over2);
            }
        }
    }
}
