/*
 * Lists a team's players fetched from the server and lets the user tick players into the local
 * "playingteam" SQLite table, then continue to captain and wicketkeeper selection. onCreate reads
 * the intent extras and the saved team slot to decide whether checkboxes and the Next button show,
 * and onResume reloads the list each time the screen comes back. The adapter's checkbox handler
 * shares static fields with the activity: it sets playerid, selectplayer11 and selectplayerimage,
 * then calls saveData, which reads them. It also keeps the static count shown in totalplayer,
 * which Next needs to reach at least 4.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.R;
import jalrivo.com.model.PlayerModel;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentSelectPlayerActivity extends AppCompatActivity {

    /**
     * Name of the player just ticked; the adapter sets it right before saveData, which writes it
     * to the player column.
     */
    static String selectplayer11;
    /**
     * Team slot "A" or "B" from saved preferences; saveData stores it in the matchid column.
     */
    static String teamname;
    /**
     * Team id from the intent, used in the request URL and stored by saveData in the tournamentid
     * column.
     */
    static String teamId;
    static String temamid;
    /**
     * When true, saveData updates the row whose id matches playerid instead of inserting a new
     * row.
     */
    private static boolean isUpdate;
    Button addnew;
    ProgressDialog dialog;
    String teamName;
    RecyclerView lv_viewall;
    /**
     * Static so the adapter's click handler can update the count label.
     */
    static TextView totalplayer;
    private GridView gridview;
    static int npage_number = 0;
    /**
     * Shared by reference with the adapter; get_playerlist refills this same list so the adapter
     * sees each reload.
     */
    ArrayList<PlayerModel> productItem;
    private RequestQueue requestQueue;
    private MyArrayAdapter1 productadapter_state;
    /**
     * Created in onCreate; saveData and the checkbox handler rely on onCreate having run first.
     */
    private static DbHelper mHelper;
    private static SQLiteDatabase dataBase;
    List<PlayerModel> playerlist;
    static String playerid;
    /**
     * "no" hides row checkboxes and Next and makes row taps open the player's profile; "yes"
     * enables ticking.
     */
    static String actiontype;
    static String selectplayerimage;
    static String check;
    boolean startMatch;
    /**
     * Number of rows ticked on this screen; reset to 0 on create, on Add and on a successful Next.
     */
    static int ceckplayer;
    Button next;
    UserRequestCustom stringRequest;

    static String tournamentid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            teamName = extras.getString("teamName");
            teamId = extras.getString("teamId");
            startMatch = extras.getBoolean("startMatch");
            // The value read here is replaced below by the decision based on the saved team slot.
            actiontype = extras.getString("action");
        }
        setContentView(R.layout.activity_tournament_select_player);
        productItem = new ArrayList<PlayerModel>();
        ceckplayer=0;
        GridLayoutManager mLayoutManager = new GridLayoutManager(TournamentSelectPlayerActivity.this, 1);
        productadapter_state = new MyArrayAdapter1(TournamentSelectPlayerActivity.this, productItem);
        lv_viewall = (RecyclerView) findViewById(R.id.lv_viewall);
        totalplayer = (TextView) findViewById(R.id.totalplayer);
        lv_viewall.setLayoutManager(mLayoutManager);
        lv_viewall.setHasFixedSize(true);
        lv_viewall.setNestedScrollingEnabled(false);
        lv_viewall.setAdapter(productadapter_state);
        addnew = (Button) findViewById(R.id.addnew);
        totalplayer.setText("Total Select Player :"+ceckplayer);
        mHelper = new DbHelper(getApplicationContext());
        // Slot null or "C" gives a read-only list; "A" or "B" enables selection and sets teamname
        // to that letter, so slot "B" gives actiontype "yes" and teamname "B".
        if (PreferancesSavedData.getSelectTeam(this) == null) {
            actiontype = "no";

        } else if (PreferancesSavedData.getSelectTeam(this).equals("C")) {
            actiontype = "no";

        } else {
            actiontype = "yes";

            if (PreferancesSavedData.getSelectTeam(this).equals("A")) {
                teamname = "A";
            }
            if (PreferancesSavedData.getSelectTeam(this).equals("B")) {
                teamname = "B";

            }
            tournamentid = "T";
        }

        next = (Button) findViewById(R.id.next);
        if (actiontype.equals("no")) {
            next.setVisibility(View.GONE);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Player");
        addnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Count is reset before opening player creation; the list reloads through onResume
                // on return.
                ceckplayer=0;
                totalplayer.setText("Total Select Player :"+ceckplayer);

                Intent intent = new Intent(TournamentSelectPlayerActivity.this, CreatePlayer_Tab_Fragment.class);
                intent.putExtra("teamId", teamId);
                intent.putExtra("teamName", teamName);
                TournamentSelectPlayerActivity.this.startActivity(intent);

            }
        });
        // Next stays hidden unless the startMatch extra is true, and the check below hides it
        // again for "no", so it shows only when startMatch is set and the slot is A or B.
        next.setVisibility(View.GONE);
        next.setEnabled(false);
        if (startMatch) {
            next.setVisibility(View.VISIBLE);
            next.setEnabled(true);
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With 3 ticks a toast is shown and nothing else happens; with 4 or more the count
                // resets and the captain and wicketkeeper screen opens with the team name and id.
                if (ceckplayer<4) {
                    Toast.makeText(v.getContext(), "Please select minimum 4 Player", Toast.LENGTH_SHORT).show();

                }else {
                    ceckplayer=0;
                    totalplayer.setText("Total Select Player :"+ceckplayer);

                    Intent intent = new Intent(getApplicationContext(), SelcetCaptainWicketKeeper.class);
                    intent.putExtra("teamName", teamName);
                    intent.putExtra("teamId", teamId);
                    startActivity(intent);
                }

            }
        });
        if (actiontype!=null) {
            if (actiontype.equals("no")) {
                next.setVisibility(View.GONE);
            }
        }
    }


    // Stores the currently selected player in the local "playingteam" table.
    static void saveData() {
        // Called once per tick; each call opens the database, writes one row with both role flags
        // "No", and closes it again.
        dataBase = mHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("tournamentid", teamId);
        cv.put("matchid", teamname);
        cv.put("player", selectplayer11);
        cv.put("wicketkeeper", "No");
        cv.put("caption", "No");
        cv.put("image", selectplayerimage);
        cv.put("id", playerid);
        System.out.println("");
        if (isUpdate)
            dataBase.update("playingteam", cv, "id=?", new String[]{String.valueOf(playerid)});
        else
            dataBase.insert("playingteam", null, cv);
        dataBase.close();
    }

    /**
     * GETs getteamplayers/ plus teamId and maps each entry of the "data" array (user_id, name,
     * profile_img_Path) to a PlayerModel in productItem.
     */
    private void get_playerlist() {
        // Queue and progress dialog are created only on the first call; later reloads reuse the
        // queue and show no dialog.
        if (requestQueue == null) {
            dialog = new ProgressDialog(TournamentSelectPlayerActivity.this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(TournamentSelectPlayerActivity.this);

        }

        stringRequest = new UserRequestCustom(TournamentSelectPlayerActivity.this, Request.Method.GET, Constant.Base_Scorecard + "getteamplayers/" + teamId, new com.android.volley.Response.Listener<String>() {
            @Override

            public void onResponse(String response) {

                try {
                    // Dismissed before parsing so the dialog closes even when the body fails to
                    // parse.
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // A body without a "data" array throws here, is caught below, and leaves the
                    // list unchanged.
                    JSONArray array = jsonObject.getJSONArray("data");
                    if (jsonObject == null) {

                    } else {


                        try {
                            if (jsonObject.length() > 0) {
                                int lengthJsonArr = array.length();
                                // Cleared before refilling, so an empty array empties the list.
                                productItem.clear();
                                if (lengthJsonArr > 0) {

                                    for (int i = 0; i < lengthJsonArr; i++) {
                                        PlayerModel prodpojoObj = new PlayerModel();
                                        JSONObject gradeObj = array.getJSONObject(i);
                                        String openid = gradeObj.getString("user_id");
                                        String name = gradeObj.getString("name");
                                        String imagepath = gradeObj.getString("profile_img_Path");
                                        prodpojoObj.setplayerid(openid);
                                        // Every row starts from the isSelect field, so checkbox
                                        // state from before the reload is not carried over.
                                        prodpojoObj.setSelected(isSelect);
                                        prodpojoObj.setplayername(name);
                                        prodpojoObj.setplayerpic(imagepath);
                                        productItem.add(prodpojoObj);
                                    }
                                }
                            }
                            // Refreshes the list even when the array was empty, which shows no
                            // rows.
                            productadapter_state.notifyDataSetChanged();
                        } catch (JSONException e) {
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses the dialog on failure; the list keeps its previous rows.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

        }
        ) {
        };
        // Default timeout, at most 1 retry, backoff multiplier 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1f));
        // Allows one retry at the default timeout with no backoff growth.
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and again after returning from Add, so newly created players appear.
        get_playerlist();
    }

    boolean isSelect;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }

        return true;
    }


    /**
     * Binds one player per row; in selection mode the checkbox writes or deletes that player's
     * "playingteam" row and updates the shared count.
     */
    public static class MyArrayAdapter1 extends RecyclerView.Adapter<MyArrayAdapter1.ItemRowHolder> {
        CheckBox checkBox = null;
        private ArrayList<PlayerModel> dataList;
        private Context context;
        private ArrayList<String> id1;

        public MyArrayAdapter1(Context context, ArrayList<PlayerModel> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public MyArrayAdapter1.ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_player_adapter, null);
            MyArrayAdapter1.ItemRowHolder mh = new MyArrayAdapter1.ItemRowHolder(view);
            return mh;
        }

        @Override
        public void onBindViewHolder(final MyArrayAdapter1.ItemRowHolder holder, final int i) {
            final ItemRowHolder itemRowHolder = (ItemRowHolder) holder;
            itemRowHolder.name.setText(dataList.get(i).getplayername());
            // Reset to "1" on every bind; any checkbox click sets it to "2".
            itemRowHolder.playerselection.setText("1");

            // Checkbox state comes from the model so recycled rows show the right state.
            itemRowHolder.addtocart.setChecked(dataList.get(i).getSelected());
            // The position tag is read back as pos in the click handler to flip that row's
            // selected flag.
            itemRowHolder.addtocart.setTag(i);
             itemRowHolder.addtocart.setTag(i);
            if (actiontype.equals("no")) {
                itemRowHolder.addtocart.setVisibility(View.GONE);
            } else {
                itemRowHolder.addtocart.setVisibility(View.VISIBLE);
            }
            itemRowHolder.mailin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In read-only mode a row tap opens the player's profile with their user id
                    // and type "Other".
                    if (actiontype.equals("no")) {
                        Intent catIn = new Intent(v.getContext(), ProfileFragmentTab.class);
                        catIn.putExtra("userid", dataList.get(i).getplayerid());
                        catIn.putExtra("UserType","Other");
                        v.getContext().startActivity(catIn);

                    } else {
                        itemRowHolder.addtocart.setVisibility(View.VISIBLE);


                    }

                }
            });

                itemRowHolder.addtocart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dataBase = mHelper.getWritableDatabase();
                    Integer pos = (Integer) (itemRowHolder.addtocart.getTag());
                    dataBase = mHelper.getWritableDatabase();


                    // CheckBox toggles before the click listener runs, so isChecked already holds
                    // the new state.
                    if (itemRowHolder.addtocart.isChecked()) {
                        ceckplayer++;
                        totalplayer.setText("Total Select Player :"+ceckplayer);
                        ContentValues cv = new ContentValues();

                        itemRowHolder.selectplayer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.select));
                        itemRowHolder.playerselection.setText("2");
                        // These statics must be set before saveData, which reads them to build the
                        // row.
                        playerid = dataList.get(i).getplayerid();
                        selectplayer11 = dataList.get(i).getplayername();
                        selectplayerimage = dataList.get(i).getplayerpic();
                        saveData();


                    } else {

                        // Unticking when the count is already 0 leaves it at 0 instead of going
                        // negative.
                        if (ceckplayer==0)
                        {
                            totalplayer.setText("Total Select Player :"+ceckplayer);

                        }
                        else {
                            ceckplayer--;
                            totalplayer.setText("Total Select Player :"+ceckplayer);
                        }
                        itemRowHolder.playerselection.setText("2");
                        itemRowHolder.selectplayer.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unselect));
                        dataBase = mHelper.getWritableDatabase();
                        // Removes the player's row by id, matching the id saveData stored.
                        dataBase.delete("playingteam", "id=?", new String[]{String.valueOf(dataList.get(i).getplayerid())});
                    }


                    // Flips the model flag so a later bind keeps the checkbox state; check records
                    // which way it went.
                    if (dataList.get(pos).getSelected()) {
                        dataList.get(pos).setSelected(false);
                        check = "correct1";
                    } else {
                        dataList.get(pos).setSelected(true);
                        check = "correct";
                    }
                }
            });
            // An empty picture path is passed as null, which Picasso treats as no image to load.
            Picasso.with(context).load(TextUtils.isEmpty(dataList.get(i).getplayerpic()) ? null : dataList.get(i).getplayerpic()).into(itemRowHolder.imageView);

        }

        @Override
        public int getItemCount() {
            // Returns 0 when there is no list, so an empty adapter renders no rows.
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView pri;
            public TextView playerselection;
            public LinearLayout rootView;
            public ImageView selectplayer;
            public ImageView imageView;
            public LinearLayout mailin;
            public CheckBox addtocart;

            public ItemRowHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.user_name1);
                this.playerselection = (TextView) view.findViewById(R.id.playerselection);
                // pri looks up the same view id as playerselection, so both fields refer to one
                // TextView.
                this.pri = (TextView) view.findViewById(R.id.playerselection);
                this.imageView = (ImageView) view.findViewById(R.id.picture);
                this.selectplayer = (ImageView) view.findViewById(R.id.selectplayer);
                this.mailin = (LinearLayout) view.findViewById(R.id.mailin);
                this.addtocart = (CheckBox) view.findViewById(R.id.checktc);
            }
        }

    }
}
