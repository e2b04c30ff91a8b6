/*
 * Shows one batting statistic for the current tournament as a ranked list. The extras give the
 * screen title, the column header and the function name. The function name and the tournament id
 * saved in preferences form the GET URL. Each entry of the JSON "data" array becomes a
 * StatusModelBatsman. The column name decides which extra key fills the last column. Rows go into
 * productlist, which MyArrayAdapter2 shows in a one-column RecyclerView, numbered by position.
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

public class Batsman_Status extends AppCompatActivity {

    /**
     * Filled from the intent extras "titel", "ColumName" and "functionname" in onCreate.
     */
    String titelname, columname, functionname;
    TextView toss_w, team_click, extrarun, teAMRUN, totalrun_tv, team1, team2, otherrr, winner_text;
    ProgressDialog dialog;
    private RecyclerView gridview;
    private RequestQueue requestQueue;
    UserRequestCustom stringRequest;
    private MyArrayAdapter2 productadapter_state;
    String json_object, tournamentid, teamb, logo, banner, matchid, teama_id, teamb_id, tosss;
    /**
     * Shared by reference with the adapter; rows added in the response callback appear after
     * notifyDataSetChanged.
     */
    ArrayList<StatusModelBatsman> productlist;
    Toolbar mToolbar;
    LinearLayout text1_layout, text2_layout;
    private static DecimalFormat df2 = new DecimalFormat("#.##");
    int totalrun = (int) 0;
    int wicket = (int) 0;
    double over = 0;
    /**
     * This counter is shared by every instance. It is reset to 0 only when a response
     * parses.
     */
    static int rank;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batsman__status);
        otherrr = (TextView) findViewById(R.id.otherrr);
        Intent intent = getIntent();
        json_object = intent.getStringExtra("object");
        titelname = intent.getStringExtra("titel");
        columname = intent.getStringExtra("ColumName");
        functionname = intent.getStringExtra("functionname");
        // The header of the last column shows the column name that was passed in.
        otherrr.setText(columname);
        // The up arrow enabled here is handled by onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titelname);
        productlist = new ArrayList<>();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        gridview = (RecyclerView) findViewById(R.id.lv_viewall);
        // A span count of 1 lays the rows out as a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridview.setLayoutManager(gridLayoutManager);
        productadapter_state = new MyArrayAdapter2(this, productlist);
        gridview.setAdapter(productadapter_state);

        get_playerlist();

    }

    /**
     * The dialog and the queue are made only on the first call; later calls reuse the queue, and
     * each call adds one new request.
     */
    private void get_playerlist() {

        if (requestQueue == null) {

            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);

            requestQueue = Volley.newRequestQueue(this);
        }
        // For example, with functionname "x" and saved tournament id "7", the URL is
        // Constant.Base_Scorecard followed by "tournamentstat/x/7".
        stringRequest = new UserRequestCustom(this, Request.Method.GET, Constant.Base_Scorecard+"tournamentstat/"+functionname+"/"+PreferancesSavedData.gettornamentid(getApplicationContext()),

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject obj;
                        try {
                            // Dismissed before parsing, so a malformed body still closes the
                            // dialog.
                            dialog.dismiss();
                            obj = new JSONObject(response);
                            rank=0;
                        } catch (JSONException e) {

                            e.printStackTrace();
                            // A body that is not JSON ends the callback here; the list stays empty
                            // and nothing is shown.
                            return;

                        }

                        if (obj != null) {
                            try {
                                JSONArray jsonarray3 = obj.getJSONArray("data");
                                for (int i = 0, size = jsonarray3.length(); i < size; i++) {
                                    if (obj.length() > 0) {
                                        StatusModelBatsman team = new StatusModelBatsman();
                                        JSONObject arrayobjects3 = jsonarray3.getJSONObject(i);
                                        // The five keys read here are required. If any is missing,
                                        // the whole loop stops at that entry and jumps to the
                                        // catch below, which also skips the notifyDataSetChanged
                                        // call.
                                        String run = arrayobjects3.getString("batsman_runs");
                                        String name = arrayobjects3.getString("name");
                                        String inning = arrayobjects3.getString("innings");
                                        String match = arrayobjects3.getString("matches");
                                        String teamname = arrayobjects3.getString("team");

                                        // columname must not be null. Each column name of the
                                        // Stats tab fills the extra value from its own key.
                                        if (columname.equals("Avg")) {
                                            String other = arrayobjects3.getString("average");
                                            team.setother(other);

                                        } else if (columname.equals("SR")) {
                                            String other = arrayobjects3.getString("strikeRate");
                                            team.setother(other);
                                        } else if (columname.equals("6s")) {
                                            String other = arrayobjects3.getString("batsman_6_runs");
                                            team.setother(other);

                                        } else if (columname.equals("4s")) {

                                            String other = arrayobjects3.getString("batsman_4_runs");
                                            team.setother(other);

                                        } else if (columname.equals("50s")) {
                                            team.setother(arrayobjects3.getString("fifties"));
                                        } else if (columname.equals("100s")) {
                                            team.setother(arrayobjects3.getString("hundreds"));
                                        } else if (columname.equals("NOC")) {
                                            team.setother(arrayobjects3.getString("notOuts"));
                                        }


                                        // A column name that matches none of the branches leaves
                                        // setother uncalled for the row.
                                        team.setteamanme(teamname);
                                        team.setbatsmanname(name);
                                        team.setrun(run);
                                        team.setinning(inning);
                                        team.setmatch(match);
                                        productlist.add(team);


                                    }

                                }
                                // Notified once after every entry is added.
                                productadapter_state.notifyDataSetChanged();
                            } catch (JSONException e) {
                                // malformed stats data is ignored
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the dialog is closed and no message is shown, so the list stays empty.
                dialog.dismiss();

            }
        }) {
        };

        // The initial timeout is Volley's default timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }



    /**
     * Home finishes the activity. Every item returns true, so all menu selections are treated as
     * handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
        }
        return true;
    }

    /**
     * RecyclerView adapter over the same list the activity fills; it shows rank, name, team,
     * matches, innings, runs and the chosen extra stat.
     */
    public static class MyArrayAdapter2 extends RecyclerView.Adapter<MyArrayAdapter2.ItemRowHolder> {

        private ArrayList<StatusModelBatsman> dataList;
        private Context context;
        private ArrayList<String> id1;


        public MyArrayAdapter2(Context context, ArrayList<StatusModelBatsman> dataList) {
            this.dataList = dataList;
            this.context = context;
        }


        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.batsman_status, null);
            ItemRowHolder mh = new ItemRowHolder(v);

            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {

            // The number comes from the row's position.
            holder.basman.setText((position + 1)+". "+dataList.get(position).getbatsmanname());
            // The view ids do not match what they show: run shows matches, boll shows innings, s4
            // shows runs and sr shows the extra stat chosen by the column name.
            holder.run.setText(dataList.get(position).getmatch());
            holder.boll.setText(dataList.get(position).getinning());
            holder.s4.setText(dataList.get(position).getrun());
            holder.sr.setText(dataList.get(position).getother());
            // The team name is wrapped in parentheses, so team "T" shows as "(T)".
            holder.teamname.setText("(" + dataList.get(position).getteamanme() + ")");

        }

        @Override
        public int getItemCount() {
            // Returns 0 if no list was given, so a null list draws no rows instead of throwing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Looks up the row's text views once, when the holder is created, so binding only sets
         * their text.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            public LinearLayout rootView;
            public TextView basman, run, boll, s4, sr, out, teamname;


            public ItemRowHolder(View view) {
                super(view);
                basman = (TextView) view.findViewById(R.id.basman);
                run = (TextView) view.findViewById(R.id.run);
                boll = (TextView) view.findViewById(R.id.boll);
                s4 = (TextView) view.findViewById(R.id.s4);
                sr = (TextView) view.findViewById(R.id.sr);
                out = (TextView) view.findViewById(R.id.out);
                teamname = (TextView) view.findViewById(R.id.teamname);

            }
        }
    }
}
