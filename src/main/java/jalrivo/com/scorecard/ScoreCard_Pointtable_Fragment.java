/*
 * Shows a tournament's points table as a grid with one row per team, fetched over Volley.
 * onCreateView builds an empty list, wraps it in MyArrayAdapter, attaches it to the GridView, and
 * then calls get_playerlist. get_playerlist queues a GET for the saved tournament id. Its listener
 * parses the "data" array into PointTable_ScoreCarde rows, appends them to the list the adapter
 * wraps, and notifies the adapter so the grid redraws. onDestroy stops the queue that the fetch
 * created.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.R;
import jalrivo.com.model.PointTable_ScoreCarde;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCard_Pointtable_Fragment extends Fragment {

    Context context;
    ProgressDialog dialog;
    Toolbar mToolbar;
    Object response;
    static String matchid,teamaname,teambname,teamascore,teambscore;
    Button addmatch;
    private RequestQueue requestQueue2;
    String banner,logo,tournamentid;
    JSONObject json;
    JSONObject response1;
    private GridView gridview;
    private MyArrayAdapter productadapter_state;
    /**
     * This is the backing list of productadapter_state. The response listener appends to this
     * exact object, so the adapter sees new rows without being rebuilt.
     */
    List<PointTable_ScoreCarde> productlist;
    static List<PointTable_ScoreCarde> modelList;
    UserRequestCustom stringRequest;
    /**
     * Created lazily by get_playerlist on its first call, then stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue exists only if get_playerlist has run. Nulling it lets a later get_playerlist
        // build a fresh queue instead of reusing a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cppl_pointtable, container, false);
        // This context is shared by the adapter, its inflater and the Volley queue created in
        // get_playerlist.
        context=container.getContext();
        // Each new view gets a fresh empty list and adapter, so rows from an earlier view are not
        // carried over; they come only from the request started below.
        productlist = new ArrayList<PointTable_ScoreCarde>();
        productadapter_state= new MyArrayAdapter(context, productlist);
        gridview= (GridView)view.findViewById(R.id.lv_viewall);

        gridview.setAdapter(productadapter_state);
        // The fetch starts after the adapter is attached, so the listener's notifyDataSetChanged
        // refreshes this grid.
        get_playerlist();

        return view;
    }

    private void get_playerlist() {

        // One queue is reused across calls and is created on the first one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }



        // The URL is Base_Scorecard + "pointstable/" + tournament id + "/points-table", so an id
        // of 7 gives ".../pointstable/7/points-table". Volley delivers the listener on the main
        // thread, which lets it change the adapter's list directly.
        stringRequest = new UserRequestCustom(context, Request.Method.GET ,Constant.Base_Scorecard+ "pointstable/"+ PreferancesSavedData.gettornamentid(context)+"/points-table", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONObject jsonObj;
                JSONArray jsonArray;

                // If the body is not JSON or has no "data" array, the listener returns here
                // without adding rows or notifying.
                try {
                    jsonObj = new JSONObject(response);
                    jsonArray = jsonObj.getJSONArray("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                if (jsonObj == null) return;
                try {

                    if (jsonObj.length()>0) {
                        PointTable_ScoreCarde state_cityname;


                        int lenArray = jsonArray.length();

                        if (lenArray > 0) {
                            // Each array element becomes one row. The values are read with
                            // getString, so a numeric field such as points 4 is stored as the text
                            // "4".
                            for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                                state_cityname= new PointTable_ScoreCarde();

                                JSONObject innerObject = jsonArray.getJSONObject(jIndex);
                                String p_name = innerObject.getString("name");
                                String p_p = innerObject.getString("match_played");
                                String p_w = innerObject.getString("match_won");
                                String p_l = innerObject.getString("match_lost");
                                String p_t = innerObject.getString("match_tied");
                                String p_nr = innerObject.getString("match_no_result");
                                String p_pts = innerObject.getString("points");
                                String p_nrr = innerObject.getString("netrunrate");
                                state_cityname.setteam(p_name);
                                state_cityname.setteam_p(p_p);
                                state_cityname.setteam_w(p_w);
                                state_cityname.setteam_l(p_l);
                                state_cityname.setteam_nr(p_nr);
                                state_cityname.setteam_pts(p_pts);
                                state_cityname.setteam_nrr(p_nrr);
                                // Rows are appended and nothing clears the list first, so each
                                // call to get_playerlist on the same list adds a full set of
                                // teams.
                                ScoreCard_Pointtable_Fragment.this.productlist.add(state_cityname);


                            }
                        }
                    }

                    // This runs once after the loop. A missing key throws out of the loop, so rows
                    // added before it stay in the list and the catch below notifies for them.
                    productadapter_state.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    productadapter_state.notifyDataSetChanged();
                }




            }

        },  new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }

        })
        {
        };

        // Default timeout, one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        // The request runs asynchronously, and its result arrives later through the listener
        // above.
        requestQueue.add(stringRequest);

    }

    /**
     * Binds each PointTable_ScoreCarde to a row inflated from tournament_pointtable and caches the
     * row's child views in a ViewHolder.
     */
    public static class MyArrayAdapter extends ArrayAdapter<PointTable_ScoreCarde> {

        Context context;
        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<PointTable_ScoreCarde> objects) {
            // The resource id is 0 because getView is overridden and inflates its own layout, so
            // ArrayAdapter's default view creation is never used.
            super(context, 0, objects);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            // modelList is static and holds the list of the most recently constructed adapter.
            modelList = objects;
        }

        @Override
        public PointTable_ScoreCarde getItem(int position) {
            // Reads the list held by this ArrayAdapter, not the static modelList.
            return super.getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // On first use, the row is inflated and its child lookups are cached in a ViewHolder
            // stored as the view's tag. Recycled views read the holder back, so findViewById runs
            // once per row view.
            if (convertView == null) {
                final View view = mInflater.inflate(R.layout.tournament_pointtable, parent, false);

                // The cast requires the root of tournament_pointtable to be a LinearLayout; any
                // other root throws ClassCastException.
                holder = ViewHolder.create((LinearLayout) view);
                view.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final PointTable_ScoreCarde item = getItem(position);

            // All seven fields are set on every bind, because a recycled view still shows the text
            // of the row it last displayed.
            holder.teamname.setText(item.getteam());
            holder.teamp.setText(item.getteam_p());
            holder.teamw.setText(item.getteam_w());
            holder.teaml.setText(item.getteam_l());
            holder.teamnr.setText(item.getteam_nr());
            holder.teampts.setText(item.getteam_pts());
            holder.teamnrr.setText(item.getteam_nrr());


            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            return holder.rootView;
        }

        /**
         * Holds the row root and its seven TextViews. Constructor parameters are positional: the
         * second through eighth map to teamname, teamp, teamw, teaml, teamnr, teampts and teamnrr,
         * whatever the parameter names say.
         */
        private static class ViewHolder {
            public final LinearLayout rootView;
            public final TextView teamname;
            public final TextView teamp;
            public final TextView teamw;
            public final TextView teaml;
            public final TextView teamnr;
            public final TextView teampts;
            public final TextView teamnrr;

            private ViewHolder(LinearLayout rootView, TextView textname, TextView textcat, TextView textdesc, TextView numberview, TextView priceview, TextView distanceview, TextView costdate) {
                this.rootView = rootView;
                this.teamname = textname;
                this.teamp = textcat;
                this.teamw = textdesc;
                this.teaml = numberview;
                this.teamnr = priceview;
                this.teampts = distanceview;
                this.teamnrr = costdate;
            }

            /**
             * Looks up each TextView by id and passes them in constructor order. Swapping two
             * arguments here would put values under the wrong columns.
             */
            public static ViewHolder create(LinearLayout rootView) {
                TextView textname = rootView.findViewById(R.id.teamname);
                TextView textcat = rootView.findViewById(R.id.teamp);
                TextView textdesc = rootView.findViewById(R.id.teamw);
                TextView numberview = rootView.findViewById(R.id.teaml);
                TextView priceview = rootView.findViewById(R.id.teamnr);
                TextView distanceview = rootView.findViewById(R.id.teampts);
                TextView costdate = rootView.findViewById(R.id.teamnrr);
                return new ViewHolder(rootView,textname,textcat,textdesc,numberview,priceview,distanceview,costdate);
            }
        }

    }



}
