/*
 * Loads the signed-in user's teams from the scorecard server, shows them in a grid, and adds a
 * tapped team to the tournament id kept in saved preferences. onCreateView binds an empty list to
 * ArrayAdapter_team and calls get_Team, whose GET response appends parsed teams into that same
 * list before refreshing the adapter. A tap stores the team's id in the static team_id_add and
 * calls the static saveProfileAccount, which posts that id with the tournament id through the
 * static context set in onCreateView, so onCreateView must run before any tap. A "300" reply shows
 * a toast and opens TornamentFragmentTab.
 */
package jalrivo.com.scorecard;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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

import jalrivo.com.Interface.VolleyResponseListener;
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

public final class MyTeamAddTournament extends Fragment {
    private static final String PAGE_NUM = "PAGE_NUM";
    private final ArrayList list = new ArrayList();
    /**
     * Static so the static saveProfileAccount can reach it; it is set to the hosting activity in
     * onCreateView.
     */
    static Context context;
    Button createTeam;
    private boolean hasLoadedOnce;
    public GridView recyclerView;
    public ArrayAdapter_team adapter;
    /**
     * The adapter and the response handler share this list instance, which lets
     * notifyDataSetChanged show rows added by the handler.
     */
    List<MyTeamDetail> productlist;

    ProgressDialog dialog;
    public ProgressBar progressBarLoader;
    private RequestQueue requestQueue;
    UserRequestCustom stringRequest;
    /**
     * Each adapter constructor overwrites this with the list it wraps.
     */
    static List<MyTeamDetail> modelList;
    /**
     * Passes the tapped team's id from a row's click listener to saveProfileAccount, which reads
     * it right after it is set.
     */
    static String team_id_add;

    LinearLayoutManager layoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tornament_team, container, false);

        context = getActivity();

        recyclerView = (GridView) view.findViewById(R.id.recycler_view);
        createTeam = (Button) view.findViewById(R.id.createTeam);

        // Created before the adapter so both refer to the same list; replacing it later would
        // detach the grid from new data.
        productlist = new ArrayList<MyTeamDetail>();
        adapter = new ArrayAdapter_team(getContext(), productlist);
        progressBarLoader = (ProgressBar) view.findViewById(R.id.progressBarLoader);
        createTeam.setVisibility(View.GONE);


        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so rows appear as soon as the response is parsed.
        get_Team();

        return view;
    }


    private void get_Team() {
        // Only the first call for this fragment instance creates the progress dialog and the
        // request queue; later calls reuse the queue and show a toast instead.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            // Not cancelable, so the dialog stays until one of the two listeners dismisses it.
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        } else
            Toast.makeText(getContext(), "Not Null", Toast.LENGTH_LONG).show();

        // The URL is the base address plus "getuserteams/" plus the stored user id, e.g. a user id
        // of 42 gives base + "getuserteams/42".
        String url = Constant.Base_Scorecard + "getuserteams/" + PreferancesSavedData.getuserid(getContext());
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so a body that is not valid JSON still clears the
                    // dialog.
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    try {
                        // Only code "300" fills the list; any other code leaves it unchanged and
                        // shows nothing.
                        if (jsonObject.getString("code").equals("300")) {
                            JSONArray loc3 = jsonObject.getJSONArray("data");
                            MyTeamDetail lazyItem;
                            for (int j = 0; j < loc3.length(); j++) {
                                // The try is per row, so a row missing any of the five keys is
                                // skipped while the rest are still added.
                                try {
                                    JSONObject row = loc3.getJSONObject(j);
                                    lazyItem = new MyTeamDetail();
                                    String team_id = row.getString("team_id");
                                    String name = row.getString("name");
                                    String logo_img_path = row.getString("logo_img_path");
                                    String created_at = row.getString("created_at");
                                    String location = row.getString("location");
                                    lazyItem.setlogo(logo_img_path);
                                    lazyItem.setteamName(name);
                                    lazyItem.setteamcity(location);
                                    lazyItem.setteamcreatedate(created_at);
                                    lazyItem.setId(team_id);
                                    // Rows are appended to whatever the list already holds rather
                                    // than replacing it.
                                    productlist.add(lazyItem);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // One refresh after the loop redraws the grid with every row added.
                            adapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        });

        // default timeout, 1 retry, backoff multiplier 1
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        // Volley sends the request in the background and calls the listeners on the main thread
        // once the response or error arrives.
        requestQueue.add(stringRequest);
    }


    /**
     * Shows only the team name and logo, using layout_my_team; a tap does the same as in
     * ArrayAdapter_team.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MyTeamDetail> {
        Context context;
        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<MyTeamDetail> models) {
            super(context, 0, models);
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            MyTeamAddTournament.modelList = models;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means no recycled cell, so one is inflated and its holder stored
            // as the tag; otherwise the stored holder is reused.
            if (convertView == null) {
                View view1 = mInflater.inflate(R.layout.layout_my_team, parent, false);
                holder = ViewHolder.create((LinearLayout) view1);
                view1.setTag(holder);
            } else {
                holder = (MyArrayAdapter.ViewHolder) convertView.getTag();
            }

            final MyTeamDetail item = getItem(position);
            holder.teamName.setText(item.getteamName());
            // Picasso fetches the logo URL asynchronously and places it in the image view when
            // loaded.
            Picasso.with(context).load(item.getlogo()).into(holder.logo_img);
            // The listener is set again on each bind so a recycled cell acts on the item now at
            // this position.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    team_id_add = item.getId();
                    saveProfileAccount();

                }
            });
            return holder.rootView;
        }

        private static class ViewHolder {
            public final LinearLayout rootView;
            public final ImageView logo_img;
            public final TextView teamName;

            private ViewHolder(LinearLayout rootView, ImageView logo_img, TextView teamName) {
                this.rootView = rootView;
                this.logo_img = logo_img;
                this.teamName = teamName;
            }

            /**
             * Looks up the child views once per inflated cell, so rebinding needs no further
             * lookups.
             */
            public static MyArrayAdapter.ViewHolder create(LinearLayout rootView) {
                ImageView logo_img = rootView.findViewById(R.id.logo_img);
                TextView teamName = rootView.findViewById(R.id.teamName);
                return new MyArrayAdapter.ViewHolder(rootView, logo_img, teamName);
            }
        }

    }

    /**
     * The grid adapter the fragment uses, showing the creation date, name, city and logo of each
     * team.
     */
    public static class ArrayAdapter_team extends ArrayAdapter<MyTeamDetail> {
        Context context;
        private LayoutInflater mInflater;


        public ArrayAdapter_team(Context context, List<MyTeamDetail> models) {
            super(context, 0, models);
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            MyTeamAddTournament.modelList = models;
        }

        @Override
        @SuppressLint("ResourceAsColor")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated with the parent for layout parameters but not attached; the grid
                // attaches the returned view.
                View view1 = mInflater.inflate(R.layout.myteam_adapter, parent, false);
                holder = ViewHolder.create((LinearLayout) view1);
                view1.setTag(holder);
            } else {
                holder = (ArrayAdapter_team.ViewHolder) convertView.getTag();
            }

            final MyTeamDetail item = getItem(position);
            holder.teamdate.setText(item.getteamcreatedate());
            holder.teamname.setText(item.getteamName());
            holder.teamcity.setText(item.getteamcity());
            Picasso.with(context).load(item.getlogo()).into(holder.flag_url1);
            // The listener captures this position's item, so a tap sends that team's id.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    team_id_add = item.getId();
                    saveProfileAccount();

                }
            });

            return holder.rootView;
        }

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
             * Finds the four child views of a freshly inflated myteam_adapter cell and wraps them
             * with the root.
             */
            public static jalrivo.com.scorecard.MyTeamAddTournament.ArrayAdapter_team.ViewHolder create(LinearLayout rootView) {
                TextView teamdate = rootView.findViewById(R.id.teamdate);
                TextView teamcity = rootView.findViewById(R.id.teamcity);
                TextView teamname = rootView.findViewById(R.id.teamname);
                ImageView flag_url1 = rootView.findViewById(R.id.flag_url1);
                return new jalrivo.com.scorecard.MyTeamAddTournament.ArrayAdapter_team.ViewHolder(rootView, teamdate, teamcity, teamname, flag_url1);
            }


        }

    }

    /**
     * Builds a body of team_id from team_id_add and tournament_id from preferences, e.g. a tapped
     * team "7" gives {"team_id":"7","tournament_id":<stored id>}, and posts it to
     * "addtournamentteam" through WebCommunication.
     */
    private static void saveProfileAccount() {

            try {
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("team_id", team_id_add);
                jsonBody.put("tournament_id", PreferancesSavedData.gettornamentid(context));

                System.out.print("ResponseUndu----" + jsonBody);
                new WebCommunication(context).commonServiceForPost(Constant.Base_Scorecard + "addtournamentteam", jsonBody, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        System.out.print("DATA--" + message);
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            // The response arrives as an Object, so it is turned into a string
                            // before JSON parsing.
                            JSONObject jsonObject = new JSONObject(String.valueOf(response));
                            System.out.print("Responseserver----" + response);
                            // Only code "300" counts as added; other codes print nothing to the
                            // user.
                            if (jsonObject.getString("code").equals("300")) {

                               Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
                                // context is the activity from onCreateView, so the activity
                                // starts without a new-task flag.
                                Intent intent = new Intent(context, TornamentFragmentTab.class);
                                context.startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
            }
        }

}
