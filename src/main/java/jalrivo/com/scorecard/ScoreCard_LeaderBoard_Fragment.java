/*
 * Shows a tournament leaderboard in one of four categories chosen from a spinner. Batting, bowling
 * and fielding rows go to one grid, and MVP rows go to a second grid that highlights rank.
 * Choosing a category cancels the request in flight, empties the lists, resets that category's
 * page counter and starts its loader. Each loader fetches one numbered page through a shared
 * Volley queue, appends the parsed rows to the list behind the visible adapter, and calls itself
 * for the next page until a page comes back empty or fails. The queue and progress dialog are
 * created on the first request and torn down in onDestroyView.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import jalrivo.com.model.LeaderBoard_Model;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for spinner selections itself. The spinner adapter supplies only icons and labels, so
 * the category is picked by the label string at the chosen index.
 */
public class ScoreCard_LeaderBoard_Fragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private RequestQueue requestQueue, requestQueue2;

    Object response;
    /**
     * Icons for the spinner rows. They are index-aligned with countryNames, so entry i of each
     * array describes the same category. CustomAdapter counts rows by this array.
     */
    int[] flags = {
            R.drawable.ic_batting_new,
            R.drawable.ic_bowling_new,
            R.drawable.ic_fielding_new,
            R.drawable.mvp_ic,

    };
    /**
     * Category labels. onItemSelected compares them by exact text, so renaming one here also
     * requires changing the matching branch there.
     */
    String[] countryNames = {
            "Batting",
            "Bowling",
            "Fielding",
            "MVP",


    };
    /**
     * Created only together with requestQueue. Every loader's success listener dismisses it, and
     * onDestroyView dismisses it too.
     */
    ProgressDialog dialog;
    /**
     * Next page to request for batting, bowling, fielding and MVP, in that order. Being static,
     * they are shared by every instance of this fragment. Each loader increments its own counter
     * only after a non-empty page.
     */
    static int pagenumber, pagenumber2, pagenumber3, pagenumber4;
    Button addmatch;
    /**
     * productlist backs the first grid for batting, bowling and fielding, and productlist2 backs
     * the MVP grid. Loaders append to these lists and then notify the adapters.
     */
    List<LeaderBoard_Model> productlist, productlist2;
    private GridView gridview, gridview1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    String tournamentid;
    Toolbar mToolbar;
    Context context;
    static String teamaname, teambname, teamascore, teambscore, matchid;


    /**
     * Wires the category spinner, builds both grids over fresh empty lists and reads the
     * tournament id. No request is sent here; loading starts from onItemSelected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_cppl_leaderboard, container, false);
        context = container.getContext();
        Spinner spin = (Spinner) rootView.findViewById(R.id.simpleSpinner);
        spin.setOnItemSelectedListener(this);
        // Read once per view creation. Every loader builds its URL from this static copy.
        tournamentid_get = PreferancesSavedData.gettornamentid(getActivity());
        CustomAdapter customAdapter = new CustomAdapter(getContext(), flags, countryNames);
        spin.setAdapter(customAdapter);
        // New lists are made on every view creation. The adapters built on them also re-point the
        // static modelList and modelList2 to these lists.
        productlist = new ArrayList<>();
        productlist2 = new ArrayList<>();
        // Only the batting counter is reset here. The others are reset when their category is
        // chosen.
        pagenumber = 0;
        productadapter_state = new MyArrayAdapter(context, productlist);
        gridview = (GridView) rootView.findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);
        productadapter_state1 = new MyArrayAdapter1(context, productlist2);
        gridview1 = (GridView) rootView.findViewById(R.id.lv_viewall1);
        gridview1.setAdapter(productadapter_state1);

        return rootView;
    }

    /**
     * Cancelling the latest request keeps its listener from touching the grids after the view is
     * gone. Stopping and nulling the queue means the next loader call builds a new queue and shows
     * a new dialog. Dismissing the dialog detaches it from the window being torn down.
     */
    @Override
    public void onDestroyView() {
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
    /**
     * Each adapter constructor assigns the list it was given, and getItem reads from here. After
     * onCreateView, modelList is productlist and modelList2 is productlist2, so clearing either
     * name empties the same list.
     */
    static List<LeaderBoard_Model> modelList,modelList2;
    private MyArrayAdapter productadapter_state;
    private MyArrayAdapter1 productadapter_state1;
    /**
     * Binds batting, bowling or fielding rows to the leaderboard_fragment layout. It shows the
     * name, the team text from data5 and four prefixed stat strings from data1 to data4, whose
     * meaning depends on the loader that filled them.
     */
    public static class MyArrayAdapter extends ArrayAdapter<LeaderBoard_Model> {
        Context context;
        private LayoutInflater mInflater;
        public MyArrayAdapter(Context context, List<LeaderBoard_Model> objects) {



            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0, objects);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            modelList = objects;
        }


        @Override
        public LeaderBoard_Model getItem(int position) {
            // Reads the static modelList, which the constructor pointed at the same list handed to
            // super, so positions line up with the adapter's count.
            return modelList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its child views looked up only once. Recycled rows reuse
            // the holder stored in their tag. The row layout's root must be a LinearLayout for the
            // cast in ViewHolder.create.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.leaderboard_fragment, parent, false);
                viewHolder = ViewHolder.create((LinearLayout) convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final LeaderBoard_Model item = getItem(position);

            viewHolder.player_name.setText(item.getplayer_name());
            viewHolder.data1.setText(item.getdata1());
            viewHolder.data2.setText(item.getdata2());
            viewHolder.data3.setText(item.getdata3());
            viewHolder.data4.setText(item.getdata4());
            viewHolder.teamname.setText(item.getdata5());


            // Empty image paths are turned into null because Picasso rejects an empty path string.
            // Passing null makes it skip the load instead of throwing.
            Picasso.with(context)
                    .load(TextUtils.isEmpty(item.getPlayerimage()) ? null : item.getPlayerimage())
                    .into(viewHolder.flag_url1);


            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return viewHolder.rootView;
        }

        /**
         * Keeps the row's child views so getView does not repeat findViewById for recycled rows.
         */
        private static class ViewHolder {

            public final LinearLayout rootView;
            ImageView flag_url1;
            public final TextView player_name;
            public final TextView data1;
            public final TextView data2;
            public final TextView data3;
            public final TextView data4;
            public final TextView teamname;

            private ViewHolder(LinearLayout rootView, ImageView flag_url1, TextView player_name, TextView data1, TextView data2, TextView data3, TextView data4, TextView teamname) {
                this.rootView = rootView;
                this.player_name = player_name;
                this.data1 = data1;
                this.data2 = data2;
                this.data3 = data3;
                this.data4 = data4;
                this.flag_url1 = flag_url1;
                this.teamname = teamname;

            }

            /**
             * Each id must exist in the row layout, since getView sets text on every field without
             * checking for null.
             */
            public static ViewHolder create(LinearLayout rootView) {
                ImageView flag_url1 = (ImageView) rootView.findViewById(R.id.flag_url1);
                TextView data1 = (TextView) rootView.findViewById(R.id.data1);
                TextView player_name = (TextView) rootView.findViewById(R.id.player_name);
                TextView data2 = (TextView) rootView.findViewById(R.id.data2);
                TextView data3 = (TextView) rootView.findViewById(R.id.data3);
                TextView data4 = (TextView) rootView.findViewById(R.id.data4);
                TextView teamname = (TextView) rootView.findViewById(R.id.teamname);

                return new ViewHolder(rootView, flag_url1, player_name, data1, data2, data3, data4, teamname);
            }
        }

    }
    /**
     * Binds MVP rows to the matches_mvp_adapter layout. It shows the name, the team from data1,
     * the points from data2, and a rank derived from the row's position.
     */
    public static class MyArrayAdapter1 extends ArrayAdapter<LeaderBoard_Model> {
        Context context;
        private LayoutInflater mInflater;
        public MyArrayAdapter1(Context context, List<LeaderBoard_Model> objects) {
            super(context, 0, objects);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            modelList2 = objects;
        }


        @Override
        public LeaderBoard_Model getItem(int position) {
            return modelList2.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.matches_mvp_adapter, parent, false);
                viewHolder = ViewHolder.create((LinearLayout) convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final LeaderBoard_Model item = getItem(position);


            // The top three places get their own highlight
            if (position == 0) {
                viewHolder.mainlayout.setBackgroundResource(R.drawable.gradiant_colormvp1);
                viewHolder.team.setTextColor(Color.parseColor("#ffffff"));

            } else if (position == 1) {
                viewHolder.mainlayout.setBackgroundResource(R.drawable.gradiant_colormvp2);
                viewHolder.team.setTextColor(Color.parseColor("#ffffff"));

            } else if (position == 2) {
                viewHolder.mainlayout.setBackgroundResource(R.drawable.gradiant_colormvp3);
                viewHolder.team.setTextColor(Color.parseColor("#ffffff"));

            } else {
                viewHolder.mainlayout.setBackgroundResource(R.drawable.gradiant_black);
                viewHolder.team.setTextColor(Color.parseColor("#686868"));
            }

            viewHolder.player_name.setText(item.getplayer_name());
            viewHolder.team.setText(item.getdata1());
            // Rank is position plus one, so it follows the order rows arrived in across pages. For
            // example, the fifth row appended shows 5 and takes the gradiant_black branch.
            viewHolder.rankingg.setText(Integer.toString(position+1));
            viewHolder.point.setText(item.getdata2());


            // Uses the adapter's own getContext(), which returns the context passed to the
            // constructor, the same one the field holds.
            Picasso.with(getContext())
                    .load(TextUtils.isEmpty(item.getPlayerimage()) ? null : item.getPlayerimage())
                    .into(viewHolder.flag_url1);

            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            return viewHolder.rootView;
        }

        private static class ViewHolder {

            /**
             * mainlayout is the child that gets the rank background, separate from rootView, which
             * is returned as the row.
             */
            public final LinearLayout rootView,mainlayout;
            ImageView flag_url1;
            public final TextView player_name;
            public final TextView team;
            public final TextView point,rankingg;


            private ViewHolder(LinearLayout rootView, ImageView flag_url1, TextView player_name, TextView team, TextView point,TextView rankingg, LinearLayout mainlayout) {
                this.rootView = rootView;
                this.player_name = player_name;
                this.team = team;
                this.point = point;
                this.flag_url1 = flag_url1;
               this.mainlayout=mainlayout;
               this.rankingg=rankingg;
            }

            /**
             * team is looked up by R.id.teamname and mainlayout by R.id.mainlayout. Both ids must
             * exist in the MVP row layout.
             */
            public static ViewHolder create(LinearLayout rootView) {
                ImageView flag_url1 = (ImageView) rootView.findViewById(R.id.flag_url1);
                TextView team = (TextView) rootView.findViewById(R.id.teamname);

                TextView player_name = (TextView) rootView.findViewById(R.id.player_name);
                TextView point = (TextView) rootView.findViewById(R.id.point);
                TextView rankingg = (TextView) rootView.findViewById(R.id.rankingg);
                LinearLayout mainlayout = (LinearLayout) rootView.findViewById(R.id.mainlayout);


                return new ViewHolder(rootView, flag_url1, player_name, team, point,rankingg,mainlayout );
            }
        }

    }

    /**
     * Spinner adapter that draws each category as an icon plus a label from the two parallel
     * arrays. getItem returns null and getItemId returns 0, so selection handling indexes
     * countryNames directly instead of asking the adapter.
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
            // Row count comes from flags, so countryNames must be at least as long or getView will
            // index past its end.
            return flags.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call and ignores the recycled view, which costs little
            // with four rows. Passing null as the parent means the layout parameters on the row's
            // root are not applied.
            view = inflter.inflate(R.layout.spinner_status, null);
            ImageView icon = (ImageView) view.findViewById(R.id.imageView);
            TextView names = (TextView) view.findViewById(R.id.textView);
            icon.setImageResource(flags[i]);
            names.setText(countryNames[i]);
            return view;
        }
    }

    /**
     * Dispatches on the label at index i. Each branch shows the grid for its category, empties the
     * shared list, resets that category's page counter and starts its loader from page 0.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Cancelling first stops a page still in flight for the previous category from being
        // delivered into the list that is about to be cleared. This works because each loader call
        // replaces stringRequest with its newest request.
        if (stringRequest != null) stringRequest.cancel();
        if (countryNames[i].equals("Batting"))
        {
            // Batting loads only when a tournament id is saved in preferences; otherwise both
            // grids are left as they were. The URL still uses the copy read in onCreateView.
            if (PreferancesSavedData.gettornamentid(getContext()) != null) {
                gridview.setVisibility(View.VISIBLE);
                gridview1.setVisibility(View.GONE);
                productlist.clear();
                // modelList refers to productlist once the adapter is built, so this clears the
                // same list a second time.
                modelList.clear();
                productadapter_state.notifyDataSetChanged();
                pagenumber = 0;
                get_playerlist();
            }

        }
        else if (countryNames[i].equals("Bowling")) {
            gridview.setVisibility(View.VISIBLE);
            gridview1.setVisibility(View.GONE);
            productlist.clear();
            modelList.clear();
            // ArrayAdapter.clear empties the adapter's backing list and notifies, the list already
            // emptied above.
            productadapter_state.clear();
            productadapter_state.notifyDataSetChanged();
            pagenumber2 = 0;
            get_playerbowl();
        }
        else if (countryNames[i].equals("Fielding")) {
            gridview.setVisibility(View.VISIBLE);
            gridview1.setVisibility(View.GONE);
            productlist.clear();
            modelList.clear();
            productadapter_state.clear();
            productadapter_state.notifyDataSetChanged();
            pagenumber3 = 0;
            get_playerfeilding();
        }
        else if (countryNames[i].equals("MVP")) {
            // The MVP branch swaps which grid is visible and empties productlist2 before loading
            // into the second grid.
            gridview.setVisibility(View.GONE);
            gridview1.setVisibility(View.VISIBLE);
            productlist.clear();
            productlist2.clear();
            modelList.clear();
            productadapter_state1.notifyDataSetChanged();
            pagenumber4 = 0;
            get_mvp();

            pagenumber = 0;




        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }



    /**
     * The most recent request from any loader. onItemSelected and onDestroyView cancel through it.
     */
    UserRequestCustom stringRequest;
    /**
     * Static copy of the saved tournament id, set in onCreateView and used in every loader URL.
     */
    static String tournamentid_get;

    /**
     * Loads batting pages starting at pagenumber. Each successful page appends its rows, advances
     * pagenumber and calls this method again. The chain ends when a page has no rows, when a
     * response does not parse, lacks a "data" array or has a row missing a key, or when the request
     * fails.
     */
    private void get_playerlist() {
        // The progress dialog is created and shown only when the queue is first made, that is on
        // the first request after the view is created. Later pages and categories run without it.
        if (requestQueue == null) {

            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();

            dialog.setCancelable(false);

            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The URL is the base plus leaderboard/batting/, the tournament id, a slash and the page.
        // With pagenumber 2, the path ends in /2.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "leaderboard/batting/" + tournamentid_get + "/" + pagenumber, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject pageObject = null;
                try {
                    // Dismissed before parsing, so the dialog closes on the first response even if
                    // the body fails to parse. Dismissing again on later pages has no effect.
                    dialog.dismiss();
                    pageObject = new JSONObject(response);
                    if (pageObject != null) {
                        try {
                            JSONArray jsonArray = null;

                            // getJSONArray throws when "data" is absent or not an array. The inner
                            // catch then ends the chain without logging anything.
                            jsonArray = pageObject.getJSONArray("data");

                            int n = jsonArray.length();
                            // An empty page is the normal stop: nothing is appended and no further
                            // request is sent.
                            if (n > 0) {
                                for (int i = 0; i < n; i++) {
                                    final LeaderBoard_Model subCategoryModel = new LeaderBoard_Model();
                                    final JSONObject innerObject = jsonArray.getJSONObject(i);

                                    // getString returns numeric values as text, and it throws for
                                    // any missing key, which ends the chain at this row through
                                    // the inner catch.
                                    String batsman_runs = innerObject.getString("batsman_runs");
                                    String name = innerObject.getString("name");
                                    String innings = innerObject.getString("innings");
                                    String matches = innerObject.getString("matches");
                                    String team = innerObject.getString("team");
                                    String average = innerObject.getString("average");
                                    String profile_img_Path = innerObject.getString("profile_img_Path");

                                    subCategoryModel.setplayer_name(name);
                                    subCategoryModel.setPlayerimage(profile_img_Path);
                                    // Labels are built by prefixing. Team A gives "(A)", and
                                    // innings 7 gives "Inn7", with no dash, unlike the other stat
                                    // labels.
                                    subCategoryModel.setdata5("(" + team + ")");
                                    subCategoryModel.setdata1("Inn" + innings);
                                    subCategoryModel.setdata2("run-" + batsman_runs);
                                    subCategoryModel.setdata3("avg-" + average);
                                    subCategoryModel.setdata4("match--" + matches);


                                    productlist.add(subCategoryModel);

                                }

                                // Notifying once per page rather than per row redraws the grid
                                // once for each page added.
                                productadapter_state.notifyDataSetChanged();
                                // Request the next page after each loaded one
                                pagenumber = pagenumber + 1;
                                get_playerlist();
                            }
                        } catch (
                                JSONException e) {

                        }

                    }
                } catch (JSONException e) {
                    // Reached only when the body itself is not a JSON object. The chain stops and
                    // nothing is appended.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // A request that still fails after its one retry ends the chain here, and
                // pagenumber is not advanced.
                dialog.dismiss();
            }
        }) {
        };
        // The Volley arguments are the default initial timeout, one retry, and a backoff
        // multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.f));
        // Volley delivers the callbacks on the main thread, so the listener can change the lists
        // and adapters directly.
        requestQueue.add(stringRequest);

    }
    /**
     * Same paging chain as get_playerlist, but for the bowling leaderboard and driven by
     * pagenumber2. Its error listener does nothing, so a failed page simply ends the chain.
     */
    private void get_playerbowl() {
        // The queue and dialog already exist if any loader ran since the view was created, so a
        // dialog shows here only when bowling is the first request.
        if (requestQueue == null) {

            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();

            dialog.setCancelable(false);

            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The path is leaderboard/bowling/ plus the tournament id and pagenumber2.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "leaderboard/bowling/" + tournamentid_get + "/" + pagenumber2, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject pageObject = null;
                try {
                    dialog.dismiss();
                    pageObject = new JSONObject(response);
                    if (pageObject != null) {
                        try {
                            JSONArray jsonArray = null;

                            jsonArray = pageObject.getJSONArray("data");

                            int n = jsonArray.length();
                            if (n > 0) {
                                for (int i = 0; i < n; i++) {
                                    final LeaderBoard_Model subCategoryModel = new LeaderBoard_Model();
                                    final JSONObject innerObject = jsonArray.getJSONObject(i);

                                    String bowler_overs = innerObject.getString("bowler_overs");
                                    String name = innerObject.getString("name");
                                    String innings = innerObject.getString("innings");
                                    String matches = innerObject.getString("matches");
                                    String team = innerObject.getString("team");
                                    String wickets = innerObject.getString("wickets");
                                    String profile_img_Path = innerObject.getString("profile_img_Path");

                                    // bowler_overs counts balls; shown as overs.balls
                                    int over_new = Integer.parseInt(bowler_overs) / 6;
                                    // Example: bowler_overs "27" gives 27 / 6 = 4 and 27 % 6 = 3,
                                    // shown as "4.3"; "12" gives "2.0".
                                    int reminder = Integer.parseInt(bowler_overs)%6;

                                    String over =  over_new + "." + reminder;
                                    subCategoryModel.setplayer_name(name);
                                    subCategoryModel.setPlayerimage(profile_img_Path);
                                    subCategoryModel.setdata5("(" + team + ")");
                                    subCategoryModel.setdata1("Inn-" + innings);
                                    // With the example above, the row reads "ov-4.3" for 27 balls.
                                    subCategoryModel.setdata2("ov-" + over);
                                    subCategoryModel.setdata3("w-" + wickets);
                                    subCategoryModel.setdata4("match--" + matches);

                                    productlist.add(subCategoryModel);

                                }

                                productadapter_state.notifyDataSetChanged();
                                // Advanced only after a non-empty page, just before the next page
                                // is requested.
                                pagenumber2 = pagenumber2 + 1;
                                get_playerbowl();
                            }
                        } catch (
                                JSONException e) {

                        }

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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.f));
        requestQueue.add(stringRequest);

    }
    /**
     * Same paging chain for fielding, driven by pagenumber3. It reads the keys catch, dismissals,
     * macthes, teamName and runOut, so the response must use exactly these spellings.
     */
    private void get_playerfeilding() {
        if (requestQueue == null) {

            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();

            dialog.setCancelable(false);

            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The path is leaderboard/fielding/ plus the tournament id and pagenumber3.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "leaderboard/fielding/" + tournamentid_get + "/" + pagenumber3, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject pageObject = null;
                try {
                    dialog.dismiss();
                    pageObject = new JSONObject(response);
                    if (pageObject != null) {
                        try {
                            JSONArray jsonArray = null;

                            jsonArray = pageObject.getJSONArray("data");

                            int n = jsonArray.length();
                            if (n > 0) {
                                for (int i = 0; i < n; i++) {
                                    final LeaderBoard_Model subCategoryModel = new LeaderBoard_Model();
                                    final JSONObject innerObject = jsonArray.getJSONObject(i);

                                    String Catch = innerObject.getString("catch");
                                    String name = innerObject.getString("name");
                                    String dismissals = innerObject.getString("dismissals");
                                    // The key read here is "macthes", while the batting and
                                    // bowling rows read "matches".
                                    String macthes = innerObject.getString("macthes");
                                    String teamName = innerObject.getString("teamName");
                                    String runOut = innerObject.getString("runOut");
                                    String profile_img_Path = innerObject.getString("profile_img_Path");

                                    subCategoryModel.setplayer_name(name);
                                    subCategoryModel.setPlayerimage(profile_img_Path);
                                    // The team comes from teamName here, not from team as in
                                    // batting and bowling.
                                    subCategoryModel.setdata5("(" + teamName + ")");
                                    subCategoryModel.setdata1("dis-" + dismissals);
                                    subCategoryModel.setdata2("catch-" + Catch);
                                    subCategoryModel.setdata3("runout-" + runOut);
                                    subCategoryModel.setdata4("match--" + macthes);


                                    productlist.add(subCategoryModel);

                                }

                                productadapter_state.notifyDataSetChanged();
                                pagenumber3 = pagenumber3 + 1;
                                get_playerfeilding();
                            }
                        } catch (
                                JSONException e) {

                        }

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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.f));
        requestQueue.add(stringRequest);

    }
    JSONObject json;
    JSONObject response1;
    String banner, logo;

    /**
     * Paging chain for the MVP list, driven by pagenumber4. Rows go to productlist2 and the second
     * adapter. Only name, image, teamName and points are read, and they are stored without
     * prefixes.
     */
    private void get_mvp() {
        // As in the other loaders, the dialog appears only when no queue exists yet.
        if (requestQueue == null) {

            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The path is tournamentmvp/ plus the tournament id and page, without the leaderboard/
        // segment the other three loaders use.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "tournamentmvp/" + tournamentid_get + "/" + pagenumber4, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject pageObject = null;
                try {
                    dialog.dismiss();
                    pageObject = new JSONObject(response);
                    if (pageObject != null) {
                        try {
                            JSONArray jsonArray = null;

                            jsonArray = pageObject.getJSONArray("data");

                            int n = jsonArray.length();
                            if (n > 0) {
                                for (int i = 0; i < n; i++) {
                                    final LeaderBoard_Model subCategoryModel = new LeaderBoard_Model();
                                    final JSONObject innerObject = jsonArray.getJSONObject(i);

                                    String name = innerObject.getString("name");
                                    String profile_img_Path = innerObject.getString("profile_img_Path");
                                    String teamName = innerObject.getString("teamName");
                                    String points = innerObject.getString("points");



                                    subCategoryModel.setplayer_name(name);
                                    subCategoryModel. setPlayerimage(profile_img_Path);
                                    // Stored unprefixed because the MVP row shows team and points
                                    // in their own text views.
                                    subCategoryModel.setdata1(teamName);
                                    subCategoryModel.setdata2(points);



                                    // Appended in server order, which the MVP adapter turns into
                                    // ranks, so the first row of page 0 is ranked 1 and gets the
                                    // first highlight.
                                    productlist2.add(subCategoryModel);

                                }

                                // Notifies the MVP adapter, not the first grid's adapter, since
                                // only productlist2 changed.
                                productadapter_state1.notifyDataSetChanged();
                                pagenumber4 = pagenumber4 + 1;
                                // Recursion continues until an empty page, a parse error or a
                                // failed request.
                                get_mvp();
                            }
                        } catch (
                                JSONException e) {

                        }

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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.f));
        // Shares the one queue with the other loaders, so it is stopped along with them in
        // onDestroyView.
        requestQueue.add(stringRequest);

    }
}
