/*
 * Shows a tournament's points table split into groups, each drawn as a heading over a nested list
 * of team rows. onCreateView stores the saved tournament id in a static field, attaches
 * RecyclerViewDataAdapter over allSampleData, and then starts GetDataTask. The task shows a
 * progress dialog and calls getDataFromWeb1 on a background thread. It parses "data1" into
 * PonttabelGroup objects, each holding PointTable_ScoreCarde rows. On the main thread, it appends
 * the groups to allSampleData and notifies the adapter. Each bound group row builds its own
 * PointtabelScore_Adapter for that group's teams.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalrivo.com.Adapter.PointtabelScore_Adapter;
import jalrivo.com.R;
import jalrivo.com.market_place.SlideActor;
import jalrivo.com.model.PointTable_ScoreCarde;
import jalrivo.com.model.PonttabelGroup;
import jalrivo.com.model.SectionProductDataModel;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCard_Pointtable_Fragment_New  extends Fragment {

    static String Product_namecode, category;

    Context context;
    RecyclerView serch_recycler, recycler_address_list;
    RecyclerViewDataAdapter adapter;
    ArrayList<SectionProductDataModel> serch_alldata;
    ArrayList<PonttabelGroup> allSampleData;

    private static RecyclerView recyclerView1;

    ArrayList<PointTable_ScoreCarde> singleItem;
    static String name, type, product_id;

    private BottomSheetDialog mBottomSheetDialog;

    static TextView toss,target,team1,team2,result;

    LinearLayout inning1,inning2;
    private ArrayList<SlideActor> list;
    SlideActor actor;

    private static DecimalFormat df2 = new DecimalFormat("#.##");
    static String inningnumber1 = "1";
    int lenArray;
    int lenArray2;
    static float total, original;
    static float percentage;

    /**
     * Static because the static getDataFromWeb1 builds its URL from it. It must be set before
     * GetDataTask runs.
     */
    static String tournament_id;

    Handler handler = new Handler();
    JSONObject jsonObject;
    /**
     * response1 holds the OkHttp response of the most recent getDataFromWeb1 call.
     */
    private static Response response,response1;


    public ScoreCard_Pointtable_Fragment_New() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_pointtabel_score, container, false);

        context = container.getContext();
        // This must run before the task is started below, because the background fetch reads the
        // static tournament_id.
        tournament_id= PreferancesSavedData.gettornamentid(context);


        recyclerView1= (RecyclerView) view.findViewById(R.id.my_recycler_view);
        allSampleData = new ArrayList<PonttabelGroup>();
        // The adapter keeps a reference to allSampleData itself, so groups added to that list in
        // onPostExecute become visible after the notify.
        adapter = new RecyclerViewDataAdapter(this,allSampleData);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(mLayoutManager);

        recyclerView1.setAdapter(adapter);
        recyclerView1.setItemAnimator(new DefaultItemAnimator());
        new GetDataTask().execute();




        return view;
    }

    /**
     * Runs a synchronous OkHttp call, which blocks the calling thread, so it is called from
     * doInBackground. The URL is Base_Scorecard + "pointstable/" + tournament_id; an id of 7 gives
     * ".../pointstable/7". It returns null on an IO error or a body that is not a JSON object.
     */
    public static JSONObject getDataFromWeb1() {
        try {
            OkHttpClient client = new OkHttpClient();

            Request request1 = new Request.Builder()
                    .url(Constant.Base_Scorecard+"pointstable/"+tournament_id)
                    .build();

            response1 = client.newCall(request1).execute();

            JSONObject jsonRootObject = new JSONObject(response1.body().string());

            return jsonRootObject;
        } catch (IOException | JSONException e) {

            return null;
        }
    }



    /**
     * An inner AsyncTask, so it reaches the fragment's adapter and list. parsedGroups is filled on
     * the worker thread and read only in onPostExecute.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        private final ArrayList<PonttabelGroup> parsedGroups = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is shown on the main thread before the background work starts and is
            // dismissed in onPostExecute.
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Please Wait...");
            dialog.show();

        }

        @Override
        protected @Nullable
        Void doInBackground(Void... params) {

            JSONObject jsonObject = getDataFromWeb1();


            if (jsonObject != null) {

                try {
                    if (jsonObject.length() > 0) {
                        // "data1" must be an array of objects, each with "group_name" and a
                        // "pointTable" array. A missing key throws to the catch below and leaves
                        // parsedGroups as it stands.
                        JSONArray array = jsonObject.getJSONArray("data1");
                        lenArray = array.length();
                        if (lenArray > 0) {
                            for (int i = 0; i < lenArray; i++) {

                                JSONObject innerObject = array.getJSONObject(i);

                                PonttabelGroup City=new PonttabelGroup();
                                String section = innerObject.getString("group_name");

                                City.setgruopname(section);

                                JSONArray innerObject1 = innerObject.getJSONArray("pointTable");

                                // Each group gets its own row list, so groups do not share rows;
                                // the field ends up pointing at the last group's list.
                                singleItem = new ArrayList<>();


                                lenArray2 = innerObject1.length();

                                for (int j = 0; j < lenArray2; j++) {

                                    JSONObject innerObject2 = innerObject1.getJSONObject(j);

                                    String match_played = innerObject2.getString("match_played");
                                    String match_won = innerObject2.getString("match_won");
                                    // optString returns an empty string for a missing
                                    // "match_tied", while the other keys use getString and throw
                                    // when absent.
                                    String match_tied = innerObject2.optString("match_tied");
                                    String match_lost = innerObject2.getString("match_lost");
                                    String team_name = innerObject2.getString("name");
                                    String match_no_result = innerObject2.getString("match_no_result");
                                    String points = innerObject2.getString("points");
                                    String netrunrate = innerObject2.getString("netrunrate");


                                    // Constructor order is team name, played, won, lost, no
                                    // result, points and net run rate.
                                    singleItem.add(new PointTable_ScoreCarde(team_name, match_played, match_won, match_lost, match_no_result, points, netrunrate));



                                }


                                City.setAllItemsInSection(singleItem);

                                // Groups are collected on the worker thread and handed to the
                                // adapter's list in onPostExecute.
                                parsedGroups.add(City);

                            }

                        }
                    }
                } catch (JSONException e) {

                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // Groups are appended rather than replacing the list. The notify is skipped when
            // nothing was parsed, since the empty list needs no redraw.
            allSampleData.addAll(parsedGroups);
            if (allSampleData.size() > 0) {
                adapter.notifyDataSetChanged();
            }

        }


    }


    /**
     * Shows one row per PonttabelGroup: the group name plus an inner RecyclerView of its teams.
     * dataList is the same list object as allSampleData.
     */
    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        android.support.v7.widget.LinearLayoutManager linearLayoutManager;

        private ArrayList<PonttabelGroup> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(ScoreCard_Pointtable_Fragment_New productDetails, ArrayList<PonttabelGroup> allSampleData) {

            this.dataList = allSampleData;

        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pointtabelscoring_group, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, int i) {

            final String sectionName = dataList.get(i).getgruopname();

            ArrayList<PointTable_ScoreCarde> singleSectionItems = dataList.get(i).getAllItemsInSection();

            itemRowHolder.groupname.setText(sectionName);

            PointtabelScore_Adapter itemListDataAdapter = new PointtabelScore_Adapter(mContext, singleSectionItems);


            itemRowHolder.recycler_view_list.setHasFixedSize(true);
            itemRowHolder.recycler_view_list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);

            // Nested scrolling is turned off, so the inner list moves with the outer list instead
            // of scrolling on its own.
            itemRowHolder.recycler_view_list.setNestedScrollingEnabled(false);



            final int spanCount = 1;
            // This GridLayoutManager replaces the LinearLayoutManager set above. With a span count
            // of 1, it lays out one team per line.
            GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
            itemRowHolder.recycler_view_list.setLayoutManager(manager);

            }

        @Override
        public int getItemCount() {
            // Reports zero rows when dataList is null, so nothing is bound.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Caches the group heading and the inner RecyclerView for reuse across binds.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView groupname;
            protected RecyclerView recycler_view_list;

            public ItemRowHolder(View view) {
                super(view);


                this.groupname = (TextView) view.findViewById(R.id.groupname);
                this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);


            }

        }


    }



}
