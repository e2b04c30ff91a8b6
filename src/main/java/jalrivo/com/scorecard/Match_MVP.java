/*
 * Shows a ranked grid of a match's most valuable players. When the view is created, the match id
 * is read from TournamentScoreCardActivity and a Volley GET fetches the list behind a blocking
 * progress dialog. Each array entry becomes a LeaderBoard_Model that is appended to productlist.
 * MyArrayAdapter wraps that same list, so one notifyDataSetChanged call redraws the grid. The
 * adapter styles the first three positions differently and numbers each row from its position, so
 * the server's array order is the ranking.
 */
package jalrivo.com.scorecard;

import android.annotation.SuppressLint;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import jalrivo.com.model.LeaderBoard_Model;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Match_MVP extends Fragment {
    JSONObject json;
    String logo, banner, tournamentid;

    Toolbar mToolbar;

    /**
     * requestQueue is created lazily in get_playerlist and stopped in onDestroy.
     */
    private RequestQueue requestQueue,requestQueue2;

    static String teamaname, teambname, teamascore, teambscore;

    Object response;
    JSONObject response1;
    UserRequestCustom stringRequest;
    static String matchid;
    List<LeaderBoard_Model> productlist;
    private MyArrayAdapter productadapter_state;
    /**
     * Set by the MyArrayAdapter constructor and read by its getItem. It therefore holds the list
     * passed to the most recently constructed adapter, which here is productlist.
     */
    static List<LeaderBoard_Model> modelList;
    private GridView gridview;
    Button addmatch;
    Context context;
    ProgressDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatch threads, so no further response is delivered after
        // the fragment is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.matchmvp,container,false);
        // The context is taken from the container and kept for the adapter and the Toast shown on
        // parse failure.
        context = container.getContext();
         // A new list and adapter are made for each view. The adapter holds this same list object,
         // so entries appended in the callback appear after notifyDataSetChanged.
         productlist = new ArrayList<>();
        productadapter_state = new MyArrayAdapter(context, productlist);

        gridview = ( GridView) root.findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);

        // Sent on each view creation. Because productlist is new for each view, entries from an
        // earlier load are not shown twice.
        get_playerlist();
        return  root;
    }
    /**
     * The dialog and queue are created only while requestQueue is null. Each call enqueues a GET
     * to Constant.Base_Scorecard + "matchmvp/" + the activity's match id.
     */
    private void get_playerlist() {
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        }
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard + "matchmvp/" +
                TournamentScoreCardActivity.matchid,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse (String response){
                        JSONObject json = null;
                        try {
                            // The dialog is dismissed before parsing, so it closes even when the
                            // body is not JSON.
                            dialog.dismiss();

                            json = new JSONObject(response);
                            if (json == null) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unparseable body ends the callback with the grid still empty and
                            // no message shown.
                            return;
                        }
                        try {
                            // If "data" is missing, the JSONException is reported below and the
                            // grid stays empty.
                            JSONArray array = json.getJSONArray("data");
                            int length = array.length();

                            if (json.length()>0) {
                                // Entries are appended in array order, and that order becomes the
                                // rank shown by getView.
                                for (int i = 0; i < length; i++) {
                                    LeaderBoard_Model listModel = new LeaderBoard_Model();
                                    JSONObject jsonObjectInner = array.getJSONObject(i);

                                    // All four keys are read before the model is filled. A missing
                                    // key throws, which ends the loop; entries added before it
                                    // stay in productlist.
                                    String status =jsonObjectInner.getString("name");
                                    String match= jsonObjectInner.getString("profile_img_Path");
                                    String  matchdata1= jsonObjectInner.getString("teamName");
                                    String match2= jsonObjectInner.getString("points");


                                    listModel.setplayer_name(status);
                                    listModel.setPlayerimage(match);
                                    listModel.setdata1(matchdata1);
                                    listModel.setdata2(match2);

                                    productlist.add(listModel);

                                }
                            }
                            productadapter_state.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Notifying here shows any entries parsed before the failure,
                            // alongside the Toast.
                            productadapter_state.notifyDataSetChanged();
                            Toast.makeText(context, "Could not load MVP list", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the dialog closes, and the grid stays empty.
                dialog.dismiss();
            }
        }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Caches a row's child views, so each recycled row skips repeated findViewById lookups.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView player_name,team,point,rankingg;
        public final LinearLayout mainlayout;

        ImageView  flag_url1;

        private ViewHolder(LinearLayout rootView, ImageView flag_url1,
                           TextView player_name,TextView team,TextView point,TextView rankingg,LinearLayout mainlayout) {
            this.rootView = rootView;

            this.player_name = player_name;
            this.team = team;
            this.point = point;
            this.flag_url1 = flag_url1;
            this.mainlayout = mainlayout;
            this.rankingg = rankingg;

        }

        /**
         * Looks up every child by id inside the given row root. The root must be the LinearLayout
         * inflated from matches_mvp_adapter.
         */
        public static ViewHolder create(LinearLayout rootView) {

            ImageView flag_url1 = (ImageView) rootView.findViewById(R.id.flag_url1);
            TextView team = (TextView) rootView .findViewById(R.id.teamname);

            TextView player_name = (TextView)  rootView .findViewById(R.id.player_name);

            TextView point = (TextView)  rootView .findViewById(R.id.point);

            TextView rankingg=(TextView)rootView.findViewById(R.id.rankingg);

            LinearLayout mainlayout = (LinearLayout) rootView.findViewById(R.id.mainlayout);
            return new ViewHolder(rootView, flag_url1,player_name,team,point,rankingg,mainlayout);
        }
    }

    /**
     * Renders one LeaderBoard_Model per grid cell: player name, team, points, rank and image.
     */
    public static class MyArrayAdapter extends ArrayAdapter<LeaderBoard_Model> {
        Context context;
        private LayoutInflater mInflater;



        public MyArrayAdapter(Context context,
                              List<LeaderBoard_Model> objects) {
            // The resource id is 0 because getView inflates its own layout and never uses
            // ArrayAdapter's default view creation.
            super(context, 0, objects);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            modelList = objects;
        }

        /**
         * Reads the static modelList rather than the base class's storage. Both refer to
         * productlist here.
         */
        @Override
        public LeaderBoard_Model getItem(int i) {
            return modelList.get(i);
        }

        @SuppressLint("ResourceType")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A new row is inflated and its holder is stored in the tag. A recycled row gets its
            // holder back from that tag.
            if (convertView == null) {
                View view = mInflater.inflate(
                        R.layout.matches_mvp_adapter
                        , parent, false);
                holder = ViewHolder.create((LinearLayout) view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // top three ranks get their own backgrounds
            if (position == 0) {
                holder.mainlayout.setBackgroundResource(R.drawable.gradiant_colormvp1);
                holder.team.setTextColor(Color.parseColor("#ffffff"));
            }
            else if (position == 1) {
                holder.mainlayout.setBackgroundResource(R.drawable.gradiant_colormvp2);
                holder.team.setTextColor(Color.parseColor("#ffffff"));
            }
            else if (position == 2) {
                holder.mainlayout.setBackgroundResource(R.drawable.gradiant_colormvp3);
                holder.team.setTextColor(Color.parseColor("#ffffff"));
            }
            else {
                    // Every branch sets both the background and the team text color, because a
                    // recycled row keeps the styling of its previous position. Without this reset,
                    // a row reused from position 0 would keep the first-place gradient.
                    holder.mainlayout.setBackgroundResource(R.drawable.gradiant_black);
                holder.team.setTextColor(Color.parseColor("#686868"));


            }
            LeaderBoard_Model documentModel = getItem(position);

            holder.player_name.setText(documentModel.getplayer_name());
            // The rank comes from the position alone. For example, position 2 shows "3" and uses
            // gradiant_colormvp3.
            holder.rankingg.setText(Integer.toString(position+1));
            holder.team.setText(documentModel.getdata1());

            holder.point.setText(documentModel.getdata2());

            // An empty image path is turned into null, so Picasso issues no request for it instead
            // of being handed an empty path.
            Picasso.with(getContext()).load(TextUtils.isEmpty(documentModel.getPlayerimage()) ? null : documentModel.getPlayerimage()).into(holder.flag_url1);


            holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


            }
        });

            // The row returned is the inflated root that carries the holder tag, so it can come
            // back later as convertView.
            return holder.rootView;
        }
    }
}
