/*
 * Shows a ranked list of bowling statistics for the tournament whose id is saved in preferences.
 * onCreate reads the title, the heading of the last column and a stat function name from the
 * intent, binds an empty list to a RecyclerView adapter, then starts get_playerlist. That method
 * sends one Volley GET. Its listener turns each "data" row into a StatusModelBatsman, appends it
 * to the list the adapter shares, and notifies the adapter. onDestroy cancels the pending request
 * and dismisses the progress dialog.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.R;
import jalrivo.com.model.StatusModelBatsman;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BowlerStatus extends AppCompatActivity {
    Toolbar mToolbar;
    /**
     * Intent extras; columname both labels the extra column and picks which JSON field fills it
     * for every row, and functionname becomes a path segment of the request URL.
     */
    String json_object,titelname,columname,functionname;
    TextView otherrr,team1,team_click,extrarun,
            toss_w,team2,winner_text,totalrun_tv,teAMRUN;
    LinearLayout text1_layout,text2_layout;

    String  teama_id,teamb_id,teamb,tosss,matchid,tournamentid,banner,logo;
    int totalrun=0, wicket=0;
    double over =0;
    /**
     * The same list object is handed to the adapter, so appending rows and calling
     * notifyDataSetChanged is enough to show them; assigning a new list here would leave the
     * adapter showing the old one.
     */
    ArrayList<StatusModelBatsman> productlist;
    /**
     * The adapter built by this screen's onCreate; the response callback notifies it.
     */
    private MyArrayAdapter2 productadapter_state;

    private static DecimalFormat df2 = new DecimalFormat("#.##");
    ProgressDialog dialog;
    Handler handler = new Handler();
    private RecyclerView gridview;
    private RequestQueue requestQueue;

    /**
     * Kept in a field so onDestroy can cancel a request still in flight when the screen closes.
     */
    UserRequestCustom stringRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bowler_status);
        otherrr=(TextView) findViewById(R.id.otherrr);
        Intent intent = getIntent();
        json_object = intent.getStringExtra("object");
        titelname = intent.getStringExtra("titel");
        columname = intent.getStringExtra("ColumName");
        functionname = intent.getStringExtra("functionname");
        otherrr.setText(columname);

        otherrr.setText(columname);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titelname);
        productlist=new ArrayList<>();
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        gridview = (RecyclerView)findViewById(R.id.lv_viewall);

        // A span count of 1 makes the grid a plain single-column list.
        GridLayoutManager layoutManager  =new GridLayoutManager(this,1);
        gridview.setLayoutManager(layoutManager);

        productadapter_state = new MyArrayAdapter2(this,
                productlist);
        gridview.setAdapter(productadapter_state);
        // Called after the adapter is attached, so the notify in the response always has an
        // adapter to refresh.
        get_playerlist();
    }
    @Override
    protected void onDestroy() {
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home arrow does anything (it closes the screen), but every item is reported as
        // handled by returning true.
        int id = item.getItemId();
        if( id == android.R.id.home)
        {
            finish();
        }
        return true;
    }

    /**
     * Creates the request queue and progress dialog lazily, then queues a GET whose listener fills
     * productlist. Example: functionname "X" and tournament id "7" give Base_Scorecard +
     * "tournamentstat/X/7".
     */
    private void get_playerlist() {

        // The queue is null only on the first call, so the blocking dialog is created and shown
        // only then; later calls reuse the queue and show no new dialog.
        if (requestQueue == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(this);        }

        stringRequest = new UserRequestCustom(this, Request.Method.GET,
                Constant.Base_Scorecard+"tournamentstat/"+functionname+"/"+PreferancesSavedData.gettornamentid(getApplicationContext()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        try {
                            // Dismissed before parsing so the dialog goes away even when the body
                            // turns out not to be valid JSON.
                            dialog.dismiss();
                            JSONObject myjon = new JSONObject(s);
                            // rank is static, so every instance of this screen shares it; each
                            // response sets it back to 0.
                            rank=0;

                            if (myjon == null)
                                return;
                            try {
                                // A missing "data" key throws here; the inner catch still
                                // notifies, and the list stays as it was.
                                JSONArray itemArray = myjon.getJSONArray("data");

                                int n = itemArray.length();
                                // This tests the size of the whole response object, not of the
                                // array; an empty "data" array gives n = 0, so the loop adds
                                // nothing.
                                if (myjon.length() > 0) {
                                    for (int i = 0; i < n; i++) {
                                        StatusModelBatsman productlist2 = new StatusModelBatsman();
                                        JSONObject jsonObject = itemArray.getJSONObject(i);
                                        // getString throws when a key is missing, which ends the
                                        // loop at that row without adding it.
                                        String wickets = jsonObject.getString("wickets");
                                        String batsman = jsonObject.getString("name");
                                        String runchanse = jsonObject.getString("bowler_overs");
                                        String runsocre = jsonObject.getString("matches");
                                        String teamanme = jsonObject.getString("team");
                                         // Matching is exact and case-sensitive; a heading that
                                         // matches none of these checks leaves setother uncalled
                                         // for the row. For "BBI", wickets "3" and runs conceded
                                         // "12" give "3/12".
                                         if (columname.equals("Avg")) {
                                            productlist2.setother(jsonObject.getString("average"));
                                        }
                                        if (columname.equals("BBI")) {
                                            productlist2.setother(wickets+"/"+jsonObject.getString("bowler_runs_conceded"));
                                        }
                                        if (columname.equals("Eco")) {
                                            productlist2.setother(jsonObject.getString("bowler_economy"));
                                        }
                                        if (columname.equals("SR")) {
                                            productlist2.setother(jsonObject.getString("strikerate"));
                                        }
                                        if (columname.equals("SR")) {
                                            productlist2.setother(jsonObject.getString("strikerate"));
                                        }
                                        if (columname.equals("runs")) {
                                            productlist2.setother(jsonObject.getString("bowler_runs_conceded"));
                                        }
                                        if (columname.equals("MI")) {
                                            productlist2.setother(jsonObject.getString("maidens"));
                                        }

                                        productlist2.setbatsmanname(batsman);
                                        productlist2.setrun(wickets);
                                        // bowler_overs holds balls; shown as overs.balls
                                        productlist2.setinning(Integer.parseInt(runchanse) / 6 + "." + Integer.parseInt(runchanse) % 6);
                                        productlist2.setmatch(runsocre);
                                        productlist2.setteamanme(teamanme);
                                        // Rows keep the server's order, and the adapter numbers
                                        // them by position, so that order is the ranking shown.
                                        productlist.add(productlist2);

                                    }

                                }
                                // Reached only if every row parses. A malformed entry stops the
                                // loop: rows already added stay in the list, and the catch below
                                // sends the notify.
                                productadapter_state.notifyDataSetChanged();

                            } catch (JSONException e) {
                                e.printStackTrace();
                                productadapter_state.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not a JSON object at all; nothing is added
                            // and the adapter is not notified.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the dialog is dismissed and the list stays empty, with no
                // message shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        ) {
        };
        // Volley's default initial timeout is used.
        // Retries use Volley's default count, and the 1.0 multiplier keeps that timeout unchanged.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                1.0f
        ));
        requestQueue.add(stringRequest);
    }

    /**
     * Renders the activity's shared list into batsman_status rows, one per StatusModelBatsman, in
     * list order.
     */
    public static class MyArrayAdapter2 extends RecyclerView.Adapter<MyArrayAdapter2.ItemRowHolder>{
        private ArrayList<StatusModelBatsman> dataList;
        private Context context;
        private ArrayList<String> id1;

        public MyArrayAdapter2(Context context, ArrayList<StatusModelBatsman> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // With a null parent, the layout params of the row's root view are not applied.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.batsman_status, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }
        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, int i) {
            // Rows are numbered from 1, so position 0 shows "1. " followed by the name.
            itemRowHolder.basman.setText((i + 1)+". "+dataList.get(i).getbatsmanname());
            // The view ids do not match what they display: run shows matches, boll the overs
            // string, s4 the wickets, and sr the extra column.
            itemRowHolder.run.setText(dataList.get(i).getmatch());
            itemRowHolder.boll.setText(dataList.get(i).getinning());
            itemRowHolder.s4.setText(dataList.get(i).getrun());
            itemRowHolder.sr.setText(dataList.get(i).getother());
            itemRowHolder.teamname.setText("("+dataList.get(i).getteamanme()+")");


        }
        @Override
        public int getItemCount() {
            // A null list shows as zero rows instead of throwing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Caches the row's views once at inflation so binding does not repeat findViewById.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            public TextView basman;
            public TextView run;
            public TextView boll;
            public TextView s4;
            public TextView sr;
            public TextView out,teamname;
            public LinearLayout rootView;

            public ItemRowHolder(View view) {
                super(view);
                this.basman = (TextView) view.findViewById(R.id.basman);
                this.run = (TextView) view.findViewById(R.id.run);
                this.boll = (TextView) view.findViewById(R.id.boll);
                this.s4 = (TextView) view.findViewById(R.id.s4);
                this.sr = (TextView) view.findViewById(R.id.sr);
                this.out = (TextView) view.findViewById(R.id.out);
                this.teamname = (TextView) view.findViewById(R.id.teamname);

            }

        }
    }
    static int rank=0;
}
