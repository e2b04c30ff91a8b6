/*
 * Shows ball-by-ball commentary for one innings of a match inside a fragment. onCreateView binds
 * the header views and a RecyclerView whose adapter shares the allSampleData list, then starts a
 * GetDataTask. Tapping either innings tab stores its number in the static inningnumber1, clears
 * the list and restarts the task. The task fetches JSON in the background through getDataFromWeb1
 * and builds one Over_Counting row per commentary entry. On the main thread it appends the rows,
 * reverses them and fills the team, toss, result and player-of-match views, and currentTask holds
 * at most one task at a time.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.squareup.picasso.Picasso;

import jalrivo.com.Adapter.Commentry_Over_Adapter;
import jalrivo.com.R;
import jalrivo.com.market_place.CardDatabase;
import jalrivo.com.market_place.SlideActor;
import jalrivo.com.model.Over_BallItem;
import jalrivo.com.model.Over_Counting;
import jalrivo.com.model.SectionProductDataModel;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCard_Commentry extends Fragment {
    private static SQLiteDatabase dataBase;
    private static CardDatabase mHelper;
    ArrayList<SectionProductDataModel> serch_alldata;
    ProgressDialog pd;
    String serch_data;
    ArrayList<Over_Counting> allSampleData;
    static String email;
    static String firstname;
    static String userid;
    String type;
    ListView list2;
    private BottomSheetDialog mBottomSheetDialog ;

    private static Response response;
    static String image;
/**
 * Static, so every instance of this fragment and its task share these views; onCreateView assigns
 * them and onDestroyView clears them.
 */
static TextView team1_Score,team1_name,team2_Score,team2_name,playerofmatch,toss,target,result,team1,team2;
    static TextView user_defaultaddress,textView;
    static TextView serchtext;
    SearchView editsearch;
    private static RecyclerView recyclerView1;
static TextView view_navigation;
    RecyclerView  recycler_address_list,serch_recycler;
    RecyclerViewDataAdapter adapter;
LinearLayout serchLayout_data,inning1,inning2;
    private static DecimalFormat df2 = new DecimalFormat("#.##");
    static float total,percentage,original;
    ListView lv, lvm;
    SlideActor actor;
    private ArrayList<SlideActor> list;
    String category,name,Product_namecode;
    String product_id;
    LinearLayout maillayout;
    SliderLayout mDemoSlider;

    JSONObject jsonObject;
    private static Response response1;
    String pricecart,pricev,image1,discount,discounttype;
    HashMap<String, String> file_maps;
    int lenArray,cnt;
    static ImageView user_profile_photo;
    String setDefaultAddress_id;
    ArrayList<Over_BallItem> singleItem;
    Handler handler = new Handler();
    /**
     * The most recently started task, or null; stopTask cancels it before any new one starts.
     */
    GetDataTask currentTask;
  /**
   * Filled on the background thread in doInBackground and read on the main thread in
   * onPostExecute.
   */
  static  String team1name,team2name,team1score,team2score,playerofmatch_tv,tosss,resultt,playerofmatchpic;
    /**
     * Innings number placed in the request URL. Being static, it keeps the last tapped value even
     * for a newly created fragment.
     */
    static String  inningnumber1 = "1";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scorecard_commentry_fragment, container, false);
        inning1=(LinearLayout)view.findViewById(R.id.inningi);
       inning2=(LinearLayout)view.findViewById(R.id.inning2);
        recyclerView1=(RecyclerView)view.findViewById(R.id.my_recycler_view);
        team2=(TextView)view.findViewById(R.id.team2);
        team1=(TextView)view.findViewById(R.id.team1);
        toss=(TextView)view.findViewById(R.id.toss);
       target=(TextView)view.findViewById(R.id.target);
        result=(TextView)view.findViewById(R.id.result);
        team2_Score=(TextView)view.findViewById(R.id.team2_Score);
        team2_name=(TextView)view.findViewById(R.id.team2_name);
        team1_Score=(TextView)view.findViewById(R.id.team1_Score);
        team1_name=(TextView)view.findViewById(R.id.team1_name);
       team1_name=(TextView)view.findViewById(R.id.team1_name);
        playerofmatch=(TextView)view.findViewById(R.id.playerofmatch);
        user_profile_photo=(ImageView)view.findViewById(R.id.user_profile_photo);
        allSampleData = new ArrayList<Over_Counting>();
        // The adapter keeps this same list object, so later clear and addAll calls on
        // allSampleData change what it shows once it is notified.
        adapter = new RecyclerViewDataAdapter(this,allSampleData);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView1.setAdapter(adapter);
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        inning1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inningnumber1="1";
                // Clearing and notifying before the fetch removes the other innings' rows at once
                // instead of leaving them visible until new data arrives.
                allSampleData.clear();
                adapter.notifyDataSetChanged();
                inning1.setBackgroundColor(Color.parseColor("#172D57"));
                inning2.setBackgroundColor(Color.parseColor("#ffffff"));
                team1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                team2.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_header_color));
                // Any fetch still running for the other innings is cancelled first, so its rows
                // are never appended after this clear.
                startTask();
            }
        });
        inning2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                inningnumber1="2";
                allSampleData.clear();
                adapter.notifyDataSetChanged();
                inning2.setBackgroundColor(Color.parseColor("#172D57"));
                inning1.setBackgroundColor(Color.parseColor("#ffffff"));
                team2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                team1.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_header_color));
                startTask();

            }
        });

     // The first load requests whatever innings inningnumber1 currently holds.
     startTask();


        return view;
    }

    private void startTask() {
        // Cancelling first keeps a single task alive, so two tasks cannot both append rows to the
        // shared list.
        stopTask();
        currentTask = new GetDataTask();
        currentTask.execute();
    }

    private void stopTask() {
        if (currentTask != null) {
            currentTask.cancel(true);
            // dialog is never null here, because execute runs onPreExecute synchronously on the
            // main thread before currentTask can be read again.
            currentTask.dialog.dismiss();
            currentTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        stopTask();
        // The static fields are cleared only if they still hold this view's widgets, so views
        // assigned by a newer instance stay in place.
        if (getView() != null && team1 == getView().findViewById(R.id.team1)) {
            team1_Score = team1_name = team2_Score = team2_name = playerofmatch = toss = target = result = team1 = team2 = null;
            recyclerView1 = null;
            user_profile_photo = null;
        }
        super.onDestroyView();
    }




    /**
     * Blocking network call, so it must run off the main thread, as doInBackground does. The URL
     * is built from the activity's static matchid and inningnumber1. It returns null on a network
     * failure or when the body is not a JSON object.
     */
    public static JSONObject getDataFromWeb1() {
        try {



            Request request1 = new Request.Builder()
                    .url("http://scores.example/marketplacedev/api/commentary/" + TournamentScoreCardActivity.matchid + "/" + inningnumber1).build();
            OkHttpClient client1 = new OkHttpClient();
            response1 = client1.newCall(request1).execute();
            // The body can be read only once, so it is turned into a string and parsed right away.
            return new JSONObject(response1.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }
    }

/**
 * Collects parsed rows in its own list and merges them into the shared list only in onPostExecute
 * on the main thread. A cancelled task skips onPostExecute, so its rows are dropped.
 */
class GetDataTask extends AsyncTask<Void, Void, Void> {
    ProgressDialog dialog;
    ArrayList<Over_Counting> rows = new ArrayList<Over_Counting>();

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Please Wait...");
        dialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        JSONObject out12 = getDataFromWeb1();
        if (out12 != null) {
            try {
                // An empty object yields no rows, so onPostExecute leaves both the list and the
                // header unchanged.
                if (out12.length() <= 0) {

                } else {
                     JSONArray   jsonarray=out12.getJSONArray("data");
                    // getString throws when a key is absent, which ends parsing before any row is
                    // built.
                    tosss=out12.getString("tossResult");
                    resultt=out12.getString("match_result");
                    team1name=out12.getString("battingTeam");
                    team2name=out12.getString("fieldingTeam");
                    team1score=out12.getString("battingTeamScore");
                    team2score=out12.getString("fieldingTeamScore");
                    playerofmatch_tv=out12.getString("mom");
                    playerofmatchpic=out12.getString("momPic");
                    lenArray = jsonarray.length();
                    if (lenArray > 0) {
                        for (int jIndex = 0; jIndex < lenArray; jIndex++) {
                            // Each entry becomes its own section holding one ball item. For
                            // example, {"ball":"0.3","text":"FOUR"} gives a section whose single
                            // item is ball "0.3" with text "FOUR".
                            JSONObject branch = jsonarray.getJSONObject(jIndex);
                            Over_Counting section = new Over_Counting();
                            singleItem = new ArrayList<Over_BallItem>();
                            Over_BallItem item = new Over_BallItem();
                            String overNumber = branch.getString("ball");
                            String overHeading = branch.getString("text");
                            // The value is discarded, but an absent isextra key still throws and
                            // stops the loop, leaving only the rows built before it.
                            branch.getString("isextra");
                            singleItem.add(new Over_BallItem(overNumber, overHeading));
                            item.setover_ball_text(overHeading);
                            item.setover_by_ball(overNumber);
                            section.setAllItemsInSection(singleItem);
                            rows.add(section);
                        }
                    }
                }
            } catch (JSONException e) {

            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs on the main thread. The adapter is notified only here, after the rows parsed in
        // the background are appended to the list.
        super.onPostExecute(aVoid);
         dialog.dismiss();
        // The list was cleared when the tab was tapped, so it now holds only this task's rows.
        // Reversing then puts the last entry of the response first: balls 0.1, 0.2, 0.3 display as
        // 0.3, 0.2, 0.1.
        allSampleData.addAll(rows);
        // The header is updated only when at least one row arrived, so a failed or empty response
        // keeps the previous texts.
        if(allSampleData.size()>0) {


            Collections.reverse(allSampleData);

            adapter.notifyDataSetChanged();
            playerofmatch.setText(playerofmatch_tv);
            team1_name.setText(team1name);
            team1_Score.setText(team1score);
            team2_name.setText(team2name);
            team2_Score.setText(team2score);
            // Picasso is skipped for a null or empty URL, and the photo keeps its previous image.
            if (playerofmatchpic != null && !playerofmatchpic.equals("")) {
                Picasso.with(getContext()).load(playerofmatchpic).into(user_profile_photo);
            }
            toss.setText(tosss);
            result.setText(resultt);
        }





         }

}

    /**
     * Outer list with one row per section; each row hosts a nested list of that section's ball
     * items.
     */
    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        LinearLayoutManager linearLayoutManager;
        private Context mContext;
        private ArrayList<Over_Counting> dataList;


        /**
         * The fragment argument is unused. Only the list reference is kept, shared with
         * allSampleData.
         */
        public RecyclerViewDataAdapter(ScoreCard_Commentry scoreCard_commentry, ArrayList<Over_Counting> dataList) {

            this.dataList = dataList;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scorecard_commentry, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, int i) {

            final String sectionName = dataList.get(i).getover();
            final String sectionName1 = dataList.get(i).getovertext();

            // For sections built by GetDataTask this list holds exactly one ball item.
            ArrayList singleSectionItems = dataList.get(i).getAllItemsInSection();

            itemRowHolder.itemTitle.setText(sectionName);
           itemRowHolder.score.setText(sectionName1);
            // A new nested adapter is created on every bind, so a recycled row always shows the
            // items of its current position.
            Commentry_Over_Adapter itemListDataAdapter = new Commentry_Over_Adapter(mContext, singleSectionItems);

            itemRowHolder.recycler_view_list.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
            itemRowHolder.recycler_view_list.setLayoutManager(layoutManager);

            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);
            // This single-column grid replaces the LinearLayoutManager set above, and it is the
            // layout the nested list actually uses.
            final GridLayoutManager layoutManager2=new GridLayoutManager(getContext(),1);
              itemRowHolder.recycler_view_list.setLayoutManager(layoutManager2);




        }



        @Override
        public int getItemCount() {
            // A null list counts as empty rather than throwing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Looks up the row's title, score text and nested list once per inflated view, so binding
         * does not search the view tree again.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView itemTitle;
            protected RecyclerView recycler_view_list;
            protected TextView score;
            public ItemRowHolder(View itemView) {
                super(itemView);
                this.itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
                this.recycler_view_list = (RecyclerView) itemView.findViewById(R.id.recycler_view_list);
                this.score = (TextView) itemView.findViewById(R.id.score);
            }
        }
    }
}
