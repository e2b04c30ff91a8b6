/*
 * Shows a paged tournament leaderboard of boundary hitters and switches between a fours list and a
 * sixes list through a spinner. onCreateView reads the tournament id from saved preferences, fills
 * the spinner with the two categories, and binds an empty list to a grid through MyArrayAdapter,
 * whose constructor also points the static modelList at that list. Selecting a category cancels
 * any request still held in stringRequest, empties the list, resets pagenumber to 0 and calls
 * get_four or get_six. Those methods send a Volley GET for that page, append the parsed rows and
 * advance pagenumber. The request queue and progress dialog are built on the first fetch only, and
 * the queue is stopped in onDestroy.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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
 * Implements OnItemSelectedListener so that the category spinner calls back into this fragment.
 */
public class ScoreCard_TopBoundries_Fragment extends Fragment implements AdapterView.OnItemSelectedListener {

    Toolbar mToolbar;
    String logo, banner, tournamentid;
    Object response;

    ProgressDialog dialog;
    JSONObject jsonResponse;
    Context context;
    JSONObject json;
    /**
     * Each instance of this fragment holds its own adapter. It is rebuilt in
     * onCreateView.
     */
    private MyArrayAdapter productadapter_state;
    /**
     * Rows shown in the grid; both fetch methods append to it and onItemSelected clears it.
     */
    List<LeaderBoard_Model> productlist;
    Button addmatch;
    UserRequestCustom stringRequest;
    private RequestQueue requestQueue, requestQueue2;
    /**
     * Parallel to flags: the spinner position indexes both arrays, so index 0 pairs "Four" with
     * ic_four and index 1 pairs "Six" with the second icon.
     */
    String[] countryNames = {"Four", "Six"};

    int[] flags = { R.drawable.ic_four, R.drawable.sic_ic};


    private GridView gridview;

    /**
     * Static fields are shared by every instance of this class, not held per fragment.
     */
    static String tournamentid_get;
    static String matchid;
    static String teamascore;
    static String teambscore;
    static String teamaname;
    static String teambname;
    /**
     * Set by the MyArrayAdapter constructor to the list it wraps; MyArrayAdapter.getItem reads
     * rows from here.
     */
    static List<LeaderBoard_Model> modelList;
    /**
     * Index of the next page to request; reset to 0 on each category change and raised by one
     * after each page parses.
     */
    static int pagenumber;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still queued are not processed after the
        // fragment is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cppl_leaderboard, container, false);

        // Context taken from the parent container and handed to the grid adapter.
        context = container.getContext();

        // Read on each view creation; both fetch URLs embed this id.
        tournamentid_get = (PreferancesSavedData.gettornamentid(getActivity()));


        Spinner simpleSpinner = (Spinner) rootView.findViewById(R.id.simpleSpinner);
        // A Spinner reports its initial selection once laid out, so the first fetch comes from
        // onItemSelected for position 0, "Four".
        simpleSpinner.setOnItemSelectedListener(this);

        CustomAdapter customAdapter = new CustomAdapter(getContext(), flags, countryNames);
        simpleSpinner.setAdapter(customAdapter);

        productlist = new ArrayList<LeaderBoard_Model>();
        pagenumber = 0;
        // Building the adapter also sets the static modelList to this same productlist.
        productadapter_state = new MyArrayAdapter(context, productlist);
        gridview = (GridView) rootView.findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);

        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A response still pending for the previous category is dropped.
        if (stringRequest != null) {
            stringRequest.cancel();
        }


        // The category is chosen by the name at the selected position, e.g. position 1 gives "Six"
        // and leads to get_six.
        if (countryNames[position].equals("Four")) {

            productlist.clear();

            // modelList points at the list most recently passed to a MyArrayAdapter constructor,
            // which here is productlist, so this clear finds it already empty.
            modelList.clear();

            // Redraws the grid as empty before the new page arrives.
            productadapter_state.notifyDataSetChanged();
            pagenumber = 0;
            get_four();
        } else if (countryNames[position].equals("Six")) {
            productlist.clear();
            modelList.clear();


            productadapter_state.notifyDataSetChanged();
            pagenumber = 0;

            get_six();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Requests one page of the fours leaderboard; with tournament id "7" and pagenumber 0 the path
     * is Base_Scorecard + "leaderboard/fours/7/0".
     */
    private void get_four() {

        // Only the first fetch builds the dialog and queue, so later fetches reuse the queue and
        // do not show the dialog again.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            //show dialog
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());

        }

        stringRequest = new UserRequestCustom(getContext(),
                Request.Method.GET, Constant.Base_Scorecard + "leaderboard/fours/" + tournamentid_get + "/" + pagenumber, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // Dismissed before parsing, so a response that fails to parse still hides the
                    // dialog.
                    dialog.dismiss();
                    JSONObject j_obj = new JSONObject(response);
                    if (j_obj == null)
                        return;
                    try {
                        // Throws JSONException if "data" is missing or not an array; the inner
                        // catch then leaves the list and pagenumber unchanged.
                        JSONArray jsonArray = j_obj.getJSONArray("data");

                        int count = jsonArray.length();
                        // "data" was already read, so the object has at least one key and the loop
                        // runs count times; an empty array adds no rows but still advances
                        // pagenumber.
                        if (j_obj.length() > 0) {
                            for (int i = 0; i < count; i++) {

                                LeaderBoard_Model lb_model = new LeaderBoard_Model();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString throws if any key is absent, which ends the page
                                // early: rows already added stay in the list, but the refresh and
                                // the page increment are skipped.
                                String bowlers = jsonObject.getString("batsman_4_runs");
                                String playername = jsonObject.getString("name");
                                String teamfour = jsonObject.getString("innings");
                                String seriers = jsonObject.getString("matches");
                                String data3 = jsonObject.getString("team");
                                String flag = jsonObject.getString("profile_img_Path");

                                lb_model.setplayer_name(playername);
                                lb_model.setPlayerimage(flag);
                                // The team is wrapped in parentheses, e.g. "Lions" becomes
                                // "(Lions)", and shown in the teamname view.
                                lb_model.setdata5("("+data3+")");
                                // The fours count goes into data1, which the row shows in its
                                // data1 text view.
                                lb_model.setdata1(bowlers);
                                productlist.add(lb_model);


                            }
                            productadapter_state.notifyDataSetChanged();

                            // Advanced only after a page parses, so a later call for the same
                            // category asks for the following page.
                            pagenumber = pagenumber + 1;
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
                // On a network error only the dialog is closed; the list and pagenumber stay as
                // they were.
                dialog.dismiss();

            }
        }) {


        };


        // Default initial timeout, one retry, and backoff multiplier 1.0 (the timeout does not grow
        // between attempts).
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1, 1.0f));

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);


    }

    /**
     * Mirrors get_four, except that it uses the "sixes" path and reads the count from
     * "batsman_6_runs".
     */
    private void get_six() {
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            //show dialog
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());

        }

        stringRequest = new UserRequestCustom(getContext(),
                Request.Method.GET, Constant.Base_Scorecard + "leaderboard/sixes/" + tournamentid_get + "/" + pagenumber, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    dialog.dismiss();
                    JSONObject j_obj = new JSONObject(response);
                    if (j_obj == null)
                        return;
                    try {
                        JSONArray jsonArray = j_obj.getJSONArray("data");

                        int count = jsonArray.length();

                        if (j_obj.length() > 0) {
                            for (int i = 0; i < count; i++) {


                                LeaderBoard_Model lb_model = new LeaderBoard_Model();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String bowlers = jsonObject.getString("batsman_6_runs");
                                String playername = jsonObject.getString("name");
                                String teamfour = jsonObject.getString("innings");
                                String seriers = jsonObject.getString("matches");
                                String data3 = jsonObject.getString("team");
                                String flag = jsonObject.getString("profile_img_Path");

                                lb_model.setplayer_name(playername);
                                lb_model.setPlayerimage(flag);
                                lb_model.setdata5("("+ data3+ ")" );
                                lb_model.setdata1(bowlers);

                                productlist.add(lb_model);

                            }
                            productadapter_state.notifyDataSetChanged();

                            // Same page advance as in get_four, done only after a full parse.
                            pagenumber = pagenumber + 1;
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
                dialog.dismiss();

            }
        }) {


        };


        // Same retry settings as get_four: default timeout, one retry, no timeout growth.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1, 1.0f));

        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);

    }


    /**
     * Spinner adapter that draws each category as an icon and a label; the selection is handled by
     * position, so getItem and getItemId are not relied on.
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
            // The count comes from flags, so countryNames needs at least as many entries, here 2
            // and 2.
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
            // A new row is inflated on each call and the recycled view passed in is ignored.
            view = inflter.inflate(R.layout.spinner_status, null);
            ImageView icon = (ImageView) view.findViewById(R.id.imageView);
            TextView names = (TextView) view.findViewById(R.id.textView);
            icon.setImageResource(flags[i]);
            names.setText(countryNames[i]);
            return view;
        }
    }


    /**
     * Binds LeaderBoard_Model rows to the top_boundries layout; resource 0 goes to super because
     * getView inflates rows itself.
     */
    public static class MyArrayAdapter extends ArrayAdapter<LeaderBoard_Model> {

        Context context;


        private LayoutInflater mInflater;


        public MyArrayAdapter(Context context, List<LeaderBoard_Model> objects) {
            super(context, 0, objects);

            this.context = context;
            mInflater = LayoutInflater.from(context);


            // Publishes the wrapped list through the static modelList, which onItemSelected also
            // clears.
            modelList = objects;

        }


        /**
         * Reads from modelList rather than ArrayAdapter's own storage; the two agree while
         * modelList is the list given to this adapter.
         */
        public LeaderBoard_Model getItem(int position) {
            return modelList.get(position);
        }
        @Override
         public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // A new row gets a ViewHolder stored as its tag, and a recycled row reuses that holder
            // without repeating the findViewById lookups.
            if (view == null) {
                view = mInflater.inflate(R.layout.top_boundries, parent, false);
                holder = ViewHolder.create((LinearLayout) view);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final LeaderBoard_Model item = getItem(position);

            holder.player_name.setText(item.getplayer_name());
            holder.data1.setText(item.getdata1());
            holder.teamname.setText(item.getdata5());

            // Picasso rejects an empty path string but accepts null, so empty image paths are
            // passed as null.
            Picasso.with(context).load(TextUtils.isEmpty(item.getPlayerimage()) ? null : item.getPlayerimage()).into(holder.flag_url1);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            return holder.rootView;
        }

        /**
         * Caches the views of one row so rebinding a recycled row needs no lookups.
         */
        private static class ViewHolder {
            public final LinearLayout rootView;
            public final TextView player_name;
            public final TextView data1;
          ImageView flag_url1;
            public final TextView teamname;



            private ViewHolder(LinearLayout rootView,ImageView flag_url1,TextView player_name, TextView data1,TextView teamname) {
                this.rootView = rootView;

                this.player_name = player_name;
                this.data1 = data1;

            this.flag_url1 = flag_url1;
                this.teamname = teamname;

            }

            /**
             * Finds the row's views by id and keeps only those the adapter binds.
             */
            public static ViewHolder create(LinearLayout rootView) {


                ImageView flag_url1 = (ImageView) rootView.findViewById(R.id.flag_url1);
                TextView data1 = (TextView) rootView.findViewById(R.id.data1);

                TextView player_name = (TextView) rootView.findViewById(R.id.player_name);
                TextView data2 = (TextView) rootView.findViewById(R.id.data2);
                TextView data3 = (TextView) rootView.findViewById(R.id.data3);
                TextView data4 = (TextView) rootView.findViewById(R.id.data4);

                TextView teamname = (TextView) rootView.findViewById(R.id.teamname);



                return new ViewHolder(rootView,flag_url1,player_name, data1,teamname);
            }
        }

    }

}
