/*
 * Lists the signed-in user's teams in a grid and lets a tap assign one to match slot A, B or C,
 * with C sharing slot B's saved fields. onCreateView hides the create-team button, wraps
 * productlist in the adapter and calls get_team. get_team sends a single Volley GET, and its
 * response listener turns the returned "data" array into MyTeamDetail entries on that same list
 * before asking the adapter to redraw. A tap saves the tapped id and reads from
 * PreferancesSavedData which slot is being filled. For A and B it rejects the team the other slot
 * already holds; otherwise it stores the team's id, name and logo and opens
 * TournamentSelectPlayerActivity.
 */
package jalrivo.com.scorecard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.R;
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
 * Only the request queue and dialog outlive a view recreation; productlist and the adapter are
 * replaced on every onCreateView.
 */
public class TournamentMyTeam extends Fragment {

    private final ArrayList list = new ArrayList();
    public GridView recyclerView;
    LinearLayoutManager layoutManager;
    public ArrayAdapter_team adapter;
    /**
     * The adapter holds this exact list, so teams appended by the response listener become visible
     * once notifyDataSetChanged is called.
     */
    List<MyTeamDetail> productlist;
    public ProgressBar progressBarLoader;
    private static final String PAGE_NUM = "PAGE_NUM";
    private boolean hasLoadedOnce;

    /**
     * Each ArrayAdapter_team constructor overwrites this with the list it was given.
     */
    static List<MyTeamDetail> modelList;

    /**
     * Stays null until the first get_team call, which is also the only call that shows the
     * progress dialog.
     */
    private RequestQueue requestQueue;
    UserRequestCustom stringRequest;
    /**
     * Both listeners dismiss this dialog, so get_team must have run once on this instance before a
     * response or error arrives.
     */
    ProgressDialog dialog;
    Button createTeam;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState
    ) {
        // The view is not attached here because the fragment manager attaches it to container.
        View view = inflater.inflate(
                R.layout.fragment_tornament_team,
                container,
                false
        );


        // The layout must hold a GridView, or subclass, under id recycler_view, or this cast fails
        // with ClassCastException.
        recyclerView = (GridView) view.findViewById(R.id.recycler_view);
        createTeam=(Button)view.findViewById(R.id.createTeam);
        // GONE removes the button from layout rather than just hiding it, so this screen offers
        // selection only and the grid can use the button's space.
        createTeam.setVisibility(View.GONE);
        productlist = new ArrayList<>();
        // productlist is wrapped before the request is sent, so the response listener's additions
        // land in the adapter's own data.
        adapter = new ArrayAdapter_team(getContext(), productlist);
        progressBarLoader = (ProgressBar) view.findViewById(R.id.progressBarLoader);
        recyclerView.setAdapter(adapter);

        // A new empty productlist is filled on each onCreateView, so a recreated view does not
        // show the teams twice.
        get_team();
        return view;
    }


    /**
     * Issues the team request and returns immediately; the listeners run later on the main thread,
     * where Volley delivers them.
     */
    private void get_team() {
        // Only the first call builds the dialog and the queue; later calls reuse the queue, show
        // no dialog, and let the listeners dismiss the old dialog again.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            // Back presses cannot close the dialog, so it closes only when a response or error
            // arrives.
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());

        }


        // The path is getuserteams/ plus the stored user id after the base address; a user id of
        // 42 gives a path ending in getuserteams/42.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "getuserteams/" + PreferancesSavedData.getuserid(getContext()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject jsonObject1 = null;
                        try {
                            // The dialog is closed before parsing, so it also closes when the body
                            // is malformed and the outer catch handles the exception.
                            dialog.dismiss();
                            jsonObject1 = new JSONObject(response);
                            // If data is missing, getJSONArray throws here and control goes to the
                            // outer catch, adding no teams.
                            JSONArray result22 = jsonObject1.getJSONArray("data");

                            if (jsonObject1 == null) return;


                            try {

                                // With a non-empty object and array each element becomes one team;
                                // an empty array adds nothing but still reaches the redraw below.
                                if (jsonObject1.length() > 0) {
                                    int len = result22.length();
                                    if (len > 0) {
                                        for (int i = 0; i < len; i++) {
                                            MyTeamDetail team = new MyTeamDetail();
                                            JSONObject jsonObject2 = result22.getJSONObject(i);

                                            // If any of these five keys is missing, getString
                                            // throws, the loop ends early, earlier teams stay in
                                            // productlist, and the inner catch skips the redraw.
                                            String team_id = jsonObject2.getString("team_id");
                                            String team_name = jsonObject2.getString("name");
                                            String logo_img_path = jsonObject2.getString("logo_img_path");
                                            String created_at = jsonObject2.getString("created_at");
                                            String location = jsonObject2.getString("location");

                                            team.setlogo(logo_img_path);
                                            team.setteamName(team_name);
                                            team.setteamcity(location);
                                            team.setteamcreatedate(created_at);
                                            team.setId(team_id);

                                            // Teams keep the server's order, which fixes the
                                            // positions getView later receives.
                                            productlist.add(team);
                                        }
                                    }
                                }


                                // Makes the grid re-read productlist; without it the appended
                                // teams stay hidden until some other redraw.
                                adapter.notifyDataSetChanged();

                            } catch (JSONException e) {

                            }
                        } catch (JSONException e) {
                            // An unparsable body or missing data array ends here; the stack trace
                            // is printed and the grid is left unchanged.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or a timeout after the retry only the dialog is dismissed;
                // the user gets no message.
                dialog.dismiss();
            }
        }) {

        };


        // Default timeout, one retry, backoff multiplier 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1));
        // With multiplier 1 the retry's timeout is the first timeout added to itself, so the
        // second attempt waits twice as long; the request then runs on Volley's worker threads.
        requestQueue.add(stringRequest);
    }

    /**
     * Adapter drawing one team per grid cell, with a tap handler that fills slot A, B or C; it is
     * static and reaches the fragment class only through modelList.
     */
    public static class ArrayAdapter_team extends ArrayAdapter<MyTeamDetail> {

        private LayoutInflater mInflater;
        Context context;

        public ArrayAdapter_team(Context context, List<MyTeamDetail> modelList) {
            // Passing 0 as the resource is enough because getView inflates myteam_adapter itself
            // and never falls back to ArrayAdapter's own view creation.
            super(context, 0, modelList);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            // The static field now points at the list this adapter wraps, replacing any list
            // stored by an earlier adapter.
            TournamentMyTeam.modelList = modelList;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and their views found once, with the holder kept on the tag;
            // recycled rows fetch the holder instead of searching again.
            if (convertView == null) {
                final View result = mInflater.inflate(R.layout.myteam_adapter, parent, false);
                holder = ViewHolder.create((LinearLayout) result);
                result.setTag(holder);
                convertView = result;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each field is set every time, since a recycled row otherwise keeps the text and
            // image of the team it showed before.
            final MyTeamDetail item = getItem(position);
            holder.teamdate.setText(item.getteamcreatedate());
            holder.teamname.setText(item.getteamName());
            holder.teamcity.setText(item.getteamcity());
            // Empty logo paths are turned into null because Picasso refuses an empty path, whereas
            // load(null) cancels this ImageView's pending load so an older logo does not land on a
            // recycled row.
            Picasso.with(context).load(TextUtils.isEmpty(item.getlogo()) ? null : item.getlogo()).into(holder.flag_url1);


            // A listener built per getView call captures the current item, so a recycled row acts
            // on the team now shown in it.
            final View.OnClickListener boop = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String team_id = item.getId();
                    String team_logo = item.getlogo();
                    String team_name = item.getteamName();


                    // The tapped id is saved first, so it is stored even if a duplicate check
                    // below refuses the tap.
                    PreferancesSavedData.saveSelectedTeam(getContext(), team_id);

                    // Team must be non-null here; it selects the branch, and any value other than
                    // A, B or C leaves the tap with no effect beyond the save above.
                    String Team = PreferancesSavedData.getSelectTeam(getContext());
                    PreferancesSavedData.getSelectTeamB(getContext());

                    String teamAid = PreferancesSavedData.getTeamidA(getContext());
                    String teamBid = PreferancesSavedData.getTeamidB(getContext());

                    if (Team.equals("A")) {

                        // Slot A checks only slot B's stored id: with B holding 7, tapping team 7
                        // gives the toast and saves nothing for A, while tapping 9 saves 9 as A
                        // and opens the player screen.
                        if (teamBid != null) {
                            if (teamBid.equals(team_id)) {
                                Toast.makeText(getContext(), "This team already selected.Select other team", Toast.LENGTH_SHORT).show();

                            } else {
                                // Slot A's saved id is the value a later slot-B tap compares with.
                                PreferancesSavedData.saveTeamidA(getContext(), team_id);
                                PreferancesSavedData.saveTeamanamea(getContext(), team_name);
                                PreferancesSavedData.saveTeamaapic(getContext(), team_logo);
                                // The player screen receives teamId, teamName, startMatch set to
                                // true and action set to "yes"; every branch that opens it sends
                                // the same four extras.
                                Intent p = new Intent(getContext(), TournamentSelectPlayerActivity.class);
                                p.putExtra("teamId", team_id);
                                p.putExtra("teamName", team_name);
                                p.putExtra("startMatch", true);
                                p.putExtra("action", "yes");

                                getContext().startActivity(p);
                            }
                        } else {
                            // No team is stored for B, so there is nothing to compare and slot A
                            // is filled at once.
                            PreferancesSavedData.saveTeamidA(getContext(), team_id);
                            PreferancesSavedData.saveTeamanamea(getContext(), team_name);
                            PreferancesSavedData.saveTeamaapic(getContext(), team_logo);
                            Intent p = new Intent(getContext(), TournamentSelectPlayerActivity.class);
                            p.putExtra("teamId", team_id);
                            p.putExtra("teamName", team_name);
                            p.putExtra("startMatch", true);
                            p.putExtra("action", "yes");

                            getContext().startActivity(p);
                        }
                    } else

                    if (Team.equals("B")) {

                        // This mirrors slot A: the tapped id is compared with slot A's stored id,
                        // and a match only shows the toast.
                        if (teamAid != null) {
                            if (teamAid.equals(team_id)) {
                                Toast.makeText(getContext(), "This team have already selected, please select another team ", Toast.LENGTH_SHORT).show();
                            } else {
                                // Slot B's saved id is what a later slot-A tap checks against.
                                PreferancesSavedData.saveTeamidB(getContext(), team_id);
                                PreferancesSavedData.saveTeamanameb(getContext(), team_name);
                                PreferancesSavedData.saveTeambpic(getContext(), team_logo);
                                Intent p = new Intent(getContext(), TournamentSelectPlayerActivity.class);
                                p.putExtra("teamId", team_id);
                                p.putExtra("teamName", team_name);
                                p.putExtra("startMatch", true);
                                p.putExtra("action", "yes");

                                getContext().startActivity(p);
                            }
                        } else {
                            // With no team stored for A, slot B is filled without comparison.
                            PreferancesSavedData.saveTeamidB(getContext(), team_id);
                            PreferancesSavedData.saveTeamanameb(getContext(), team_name);
                            PreferancesSavedData.saveTeambpic(getContext(), team_logo);
                            Intent p = new Intent(getContext(), TournamentSelectPlayerActivity.class);
                            p.putExtra("teamId", team_id);
                            p.putExtra("teamName", team_name);
                            p.putExtra("startMatch", true);
                            p.putExtra("action", "yes");

                            getContext().startActivity(p);
                        }

                    } else
                    if (Team.equals("C")) {
                        // Team slot "C" is stored as team B without checking for a duplicate selection
                        PreferancesSavedData.saveTeamidB(getContext(), team_id);
                        PreferancesSavedData.saveTeamanameb(getContext(), team_name);
                        PreferancesSavedData.saveTeambpic(getContext(), team_logo);
                        // The extras match those of every other branch, so
                        // TournamentSelectPlayerActivity cannot tell a C selection from a B one by
                        // its extras.
                        Intent p = new Intent(getContext(), TournamentSelectPlayerActivity.class);
                        p.putExtra("teamId", team_id);
                        p.putExtra("teamName", team_name);
                        p.putExtra("startMatch", true);
                        p.putExtra("action", "yes");

                        getContext().startActivity(p);



                    }


                }
            };
            // Attaching the listener to the row root makes the whole cell tappable.
            holder.rootView.setOnClickListener(boop);

            // Whether inflated or recycled, rootView is the same view as convertView.
            return holder.rootView;
        }

        /**
         * Holds the four child views of one myteam_adapter row, stored on that row's tag.
         */
        private static class ViewHolder {
            public final LinearLayout rootView;
            public final TextView teamdate;
            public final TextView teamcity;
            public final TextView teamname;
            public ImageView flag_url1;

            private ViewHolder(LinearLayout rootView, TextView teamdate, TextView teamcity, TextView teamname, ImageView flag_url1) {
                this.rootView = rootView;
                this.teamdate = teamdate;
                this.teamcity = teamcity;
                this.teamname = teamname;
                this.flag_url1 = flag_url1;
            }

            /**
             * Runs once per inflated row; getView casts the layout root to LinearLayout before
             * calling here, so the root must be one.
             */
            public static ViewHolder create(LinearLayout rootView) {
                TextView teamdate = (TextView) rootView.findViewById(R.id.teamdate);
                TextView teamcity = (TextView) rootView.findViewById(R.id.teamcity);
                TextView teamname = (TextView) rootView.findViewById(R.id.teamname);
                ImageView flag_url1 = (ImageView) rootView.findViewById(R.id.flag_url1);
                return new ViewHolder(rootView, teamdate, teamcity, teamname, flag_url1);


            }
        }
    }
}
