/*
 * Loads the teams of the tournament whose id is stored in preferences, shows them in a grid and,
 * on a tap, records the tapped team as team B before opening a player screen. onCreateView builds
 * an empty list and an adapter over that same list, then get_Team sends a Volley GET whose
 * response handler appends parsed teams to the list and tells the adapter to redraw. The stored
 * tournament type "My" decides whether the create-team button shows and which player activity a
 * tap opens, with action "yes" or "no". onDestroyView cancels the pending request and closes the
 * dialog, while onDestroy stops the request queue, which lives across view re-creations.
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

public class TournamentPlayingTeam extends Fragment {
    Button createTeam;
    private static final String PAGE_NUM = "PAGE_NUM";
    /**
     * Grid adapter built in onCreateView over productlist, so adding to productlist and calling
     * notifyDataSetChanged is how fetched teams reach the screen.
     */
    public ArrayAdapter_team adapter;
    public ProgressBar progressBarLoader;
    public GridView recyclerView;
    LinearLayoutManager layoutManager;
    List<MyTeamDetail> productlist;
    UserRequestCustom stringRequest;
    ProgressDialog dialog;
    private final ArrayList list = new ArrayList();
    private RequestQueue requestQueue;
    private boolean hasLoadedOnce;

    /**
     * Static, so it is shared by every instance; each adapter constructor points it at its own
     * backing list, leaving it at the list of the last adapter built.
     */
    static List<MyTeamDetail> modelList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tornament_team, container, false);
        recyclerView = (GridView) view.findViewById(R.id.recycler_view);
        createTeam=(Button)view.findViewById(R.id.createTeam);
        // Only the tournament type "My" shows the create-team button; any other value hides it.
        if(PreferancesSavedData.gettournamenttype(getContext()).equals("My")){
            createTeam.setVisibility(View.VISIBLE);
        }else{
            createTeam.setVisibility(View.GONE);
        }


        // A fresh list on each view creation, so a repeated fetch after the view is rebuilt does
        // not append duplicates to an old list.
        productlist = new ArrayList<>();
        adapter = new ArrayAdapter_team(getContext(), productlist);
        progressBarLoader = (ProgressBar) view.findViewById(R.id.progressBarLoader);

        recyclerView.setAdapter(adapter);
        // Same view as createTeam (same id), so the listener lives on the button whose visibility
        // was set above.
        Button button = (Button) view.findViewById(R.id.createTeam);
        button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), Tournament_Add_Team.class);
                        startActivity(intent);
                    }
                });

        // The fetch runs on each view creation; results land asynchronously in productlist.
        get_Team();

        return view;


    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps Volley from delivering the response to a listener that would touch the
        // dialog and adapter of a destroyed view.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The queue is stopped only here, not in onDestroyView, because get_Team reuses it when
        // the view is created again.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void get_Team() {
        // Dialog and queue are made together only on the first call; later calls reuse the queue
        // and show no new dialog, though the listeners still dismiss the earlier one.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());

        }
        // URL is Constant.Base_Scorecard + "tournamentteams/" + the stored tournament id; Volley
        // runs both listeners on the main thread.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "tournamentteams/" + PreferancesSavedData.gettornamentid(getContext()), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so the dialog closes even when parsing then
                    // throws.
                    dialog.dismiss();
                    JSONObject obj = new JSONObject(response);
                    // A body that is not JSON, or one without a "data" array, throws here and
                    // lands in the outer catch, where the adapter is not notified and the grid
                    // stays empty.
                    JSONArray test_serachlist = obj.getJSONArray("data");
                    if (obj == null) {
                        return;
                    }
                    try {
                        // Each entry needs team_id, name, logo_img_path, created_at and location.
                        // One missing key throws and ends the loop. Entries added before it stay
                        // in the list and the catch below announces them to the adapter.
                        if (obj.length() > 0) {

                            int len = test_serachlist.length();
                            if (len > 0)
                                for (int i = 0; i < len; i++) {
                                    MyTeamDetail team = new MyTeamDetail();
                                    JSONObject innner = test_serachlist.getJSONObject(i);

                                    String team_id = innner.getString("team_id");
                                    String team_name = innner.getString("name");
                                    String image = innner.getString("logo_img_path");
                                    String createdate = innner.getString("created_at");
                                    String team_city = innner.getString("location");

                                    // Mapping: name becomes the team name, location the city,
                                    // created_at the date text and team_id the id used on a tap.
                                    team.setlogo(image);
                                    team.setteamName(team_name);
                                    team.setteamcity(team_city);
                                    team.setteamcreatedate(createdate);
                                    team.setId(team_id);
                                    productlist.add(team);
                                }

                        }
                        // One notification after the whole loop redraws the grid once, not per
                        // team.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                    }

                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {


                // A network or server error only closes the dialog; the grid stays empty and no
                // message is shown.
                dialog.dismiss();
            }
        })

        {

        };
        // Initial timeout of Volley's default and at most one retry. The backoff multiplier of 1.0
        // keeps the timeout from growing between attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Row adapter over layout_my_team showing only name and logo; its tap handling matches
     * ArrayAdapter_team.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MyTeamDetail> {
        private LayoutInflater mInflater;
        Context context;


        public MyArrayAdapter(Context context, List<MyTeamDetail> objects) {
            super(context, 0, objects);
            this.context=context;

            mInflater = LayoutInflater.from(context);
            modelList = objects;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder vh;
            // Recycled rows carry their ViewHolder in the tag, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                view = mInflater.inflate(R.layout.layout_my_team, parent, false);
                vh = ViewHolder.create((LinearLayout) view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            final MyTeamDetail item = getItem(position);
            vh.teamName.setText(item.getteamName());

            // An empty logo string is passed to Picasso as null rather than as an empty path.
            Picasso.with(context).load(TextUtils.isEmpty(item.getlogo()) ? null : item.getlogo()).into(vh.logo_img);


            // The listener is set again on every bind, so a recycled row opens the item it shows
            // now, not the one it showed before.
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id=item.getId();
                    String getteamName=item.getteamName();
                    String logo=item.getlogo();
                    PreferancesSavedData.saveSelectedTeam(getContext(),id);
                    String s=PreferancesSavedData.getSelectTeam(getContext());
                    String sb=PreferancesSavedData.getSelectTeamB(getContext());
                    String ida=PreferancesSavedData.getTeamidA(getContext());
                    String idb=PreferancesSavedData.getTeamidB(getContext());
                    // Both branches store the tapped team as team B (id, name, logo) and pass
                    // teamId, teamName and startMatch true; they differ only in the activity
                    // opened and in action "yes" for "My" versus "no".
                    if(PreferancesSavedData.gettournamenttype(getContext()).equals("My")) {
                        PreferancesSavedData.saveTeamidB(getContext(), id);
                        PreferancesSavedData.saveTeamanameb(getContext(), getteamName);
                        PreferancesSavedData.saveTeambpic(getContext(), logo);
                        Intent i = new Intent(getContext(),TournamentSelectPlayerActivity.class);
                        i.putExtra("teamId",id);
                        i.putExtra("teamName",getteamName);
                        i.putExtra("startMatch",true);
                        i.putExtra("action","yes");
                        getContext().startActivity(i);
                    }else{
                        PreferancesSavedData.saveTeamidB(getContext(), id);
                        PreferancesSavedData.saveTeamanameb(getContext(),getteamName);
                        PreferancesSavedData.saveTeambpic(getContext(), logo);
                        Intent i = new Intent(getContext(), TournamentTeamPlayerActivity.class);
                        i.putExtra("teamId",id);
                        i.putExtra("teamName",getteamName);
                        i.putExtra("startMatch",true);
                        i.putExtra("action","no");
                        getContext().startActivity(i);
                    }




                }
            });

            return vh.rootView;
        }

        /**
         * Caches the row's logo and name views found once in create.
         */
        private static class ViewHolder {
            public final LinearLayout rootView;

            public final ImageView logo_img;
            public final TextView teamName;


            private ViewHolder(LinearLayout rootView, ImageView logo_img, TextView teamName) {
                this.rootView = rootView;
                this.logo_img = logo_img;

                this.teamName = teamName;

            }

            public static ViewHolder create(LinearLayout rootView) {
                ImageView logo_img = (ImageView) rootView.findViewById(R.id.logo_img);
                TextView teamName = (TextView) rootView.findViewById(R.id.teamName);

                return new ViewHolder(rootView, logo_img, teamName);
            }

        }
    }

    /**
     * Adapter used by the grid; each row from myteam_adapter shows created date, name, city and
     * logo.
     */
    public static class ArrayAdapter_team extends ArrayAdapter<MyTeamDetail> {
        private LayoutInflater mInflater;
        Context context;


        public ArrayAdapter_team(Context context, List<MyTeamDetail> objects) {
            super(context, 0, objects);
            this.context=context;

            mInflater = LayoutInflater.from(context);
            modelList = objects;
        }


        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder vh;
            if (view == null) {
                view = mInflater.inflate(R.layout.myteam_adapter, parent, false);
                vh = ViewHolder.create((LinearLayout) view);
                view.setTag(vh);
            } else {
                vh = (ViewHolder) view.getTag();
            }
            final MyTeamDetail item = getItem(position);
            // created_at is shown exactly as the server sent it.
            vh.teamdate.setText(item.getteamcreatedate());
            vh.teamname.setText(item.getteamName());
            vh.teamcity.setText(item.getteamcity());
            Picasso.with(context).load(TextUtils.isEmpty(item.getlogo()) ? null : item.getlogo()).into(vh.flag_url1);

            // Rebound on every getView call so a recycled row opens the team it currently
            // displays.
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String id=item.getId();
                    String getteamName=item.getteamName();
                    String logo=item.getlogo();
                    PreferancesSavedData.saveSelectedTeam(getContext(),id);
                    String s=PreferancesSavedData.getSelectTeam(getContext());
                    String sb=PreferancesSavedData.getSelectTeamB(getContext());
                    String ida=PreferancesSavedData.getTeamidA(getContext());
                    String idb=PreferancesSavedData.getTeamidB(getContext());
                    // Same branching as MyArrayAdapter: the tapped team becomes team B, and "My"
                    // opens TournamentSelectPlayerActivity with action "yes", anything else
                    // TournamentTeamPlayerActivity with action "no".
                    if(PreferancesSavedData.gettournamenttype(getContext()).equals("My")) {
                        PreferancesSavedData.saveTeamidB(getContext(), id);
                        PreferancesSavedData.saveTeamanameb(getContext(), getteamName);
                        PreferancesSavedData.saveTeambpic(getContext(), logo);
                        Intent i = new Intent(getContext(),TournamentSelectPlayerActivity.class);
                        i.putExtra("teamId",id);
                        i.putExtra("teamName",getteamName);
                        i.putExtra("startMatch",true);
                        i.putExtra("action","yes");
                        getContext().startActivity(i);
                    }else{
                        PreferancesSavedData.saveTeamidB(getContext(), id);
                        PreferancesSavedData.saveTeamanameb(getContext(), getteamName);
                        PreferancesSavedData.saveTeambpic(getContext(), logo);
                        Intent i = new Intent(getContext(), TournamentTeamPlayerActivity.class);
                        i.putExtra("teamId",id);
                        i.putExtra("teamName",getteamName);
                        i.putExtra("startMatch",true);
                        i.putExtra("action","no");
                        getContext().startActivity(i);
                    }




                }
            });


            return vh.rootView;
        }

        /**
         * Holds the four views found once per inflated row so rebinding only sets text and image.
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
