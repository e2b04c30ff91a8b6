/*
 * Lets the scorer pick the next batsman from the batting team and pushes that choice into the live
 * scoring screen. onCreate reads the team's players as a JSON array from saved preferences. It
 * lists those with no row in the Batting table, plus those whose out type there is "Retire".
 * Tapping a row stores the player's id, name and picture in the id1, name and pic fields, then
 * acts on the "Batsman" intent extra: it either fills the striker or non-striker slot of
 * MatchScoreTActivity directly, or opens a dialog asking which end the newcomer takes. Each
 * completed path writes the striker or non-striker preferences, calls updateLocalDB_Batting with
 * "Strike" or "NonStrike", and finishes; back is blocked until a player is chosen.
 */
package jalrivo.com.scorecard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBatsMannActivity extends AppCompatActivity {
    JSONObject teamplayer;
    ListView userList;
    String team;
    DisplayAdapter disadpt;
    /**
     * Mode set by the caller through the "Batsman" extra. The row click compares it with Striker,
     * RetiredddS, RetiredddN, NStriker, SRunOut, Caught_Out and NRunOut; with any other value a
     * tap only records the player and does nothing more.
     */
    String type;
    String outtype;
    private SQLiteDatabase dataBase;
    /**
     * Static, and replaced by a new helper on every onCreate.
     */
    private static BattingDataBase battingDB;
    /**
     * Set together with name and pic on each row tap. The dialog handlers in new_complete and
     * new_complete2 read these fields when an end is chosen, so they act on the player tapped
     * last.
     */
    String id1;
    /**
     * dialog_com1 holds the end-choice dialog so onDestroy can dismiss it.
     */
    static AlertDialog dialog_com, dialog_com1;
    String pic,name;
    /**
     * Reset to 0 in onCreate and incremented once for each player added to the list, so it ends
     * equal to the list size.
     */
    static int batsman;
    /**
     * Parallel lists: index i in each one describes the same listed player. tournamentid, teamid
     * and product_image receive only empty strings.
     */
    private ArrayList<String> playerid = new ArrayList<>();
    private ArrayList<String> playername = new ArrayList<>();
    private ArrayList<String> playerimage = new ArrayList<>();
    private ArrayList<String> tournamentid = new ArrayList<>();
    private ArrayList<String> teamid = new ArrayList<>();

    private ArrayList<String> product_image = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bowler);
        // Must be non-null, because the row click calls equals on it.
        type=getIntent().getStringExtra("Batsman");
        battingDB = new BattingDataBase(getApplicationContext());
        batsman=0;
        getSupportActionBar().setTitle("Batsman");
        userList=(ListView)findViewById(R.id.List);

        // Expected to be a JSON array of player objects with user_id, name and profile_img_Path. A
        // parse failure jumps to the catch below and leaves the list without an adapter.
        team=PreferancesSavedData.getteam1(this);
        System.out.println(team);


        try {

            JSONArray jsonArray = new JSONArray(String.valueOf(team));
            ArrayList<List<String>> finalBatList = new ArrayList<>();
            ArrayList<List<String>> fianlsixlist = new ArrayList<>();
            List<String> batFoursList = new ArrayList<>();
            List<String> sixList = new ArrayList<>();
            int len;
            // For an empty array no adapter is set, so the list stays blank.
            if (jsonArray.length() > 0) {
                len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("user_id");
                    String name = jsonObject.getString("name");
                    String pic = jsonObject.getString("profile_img_Path");

                    // The database is opened for each player and closed at the end of the same
                    // iteration.
                    dataBase = battingDB.getWritableDatabase();

                    // Only players who have not batted yet, or who retired, can come in
                    if (!battingDB.CheckIsDataAlreadyInDBorNot("Batting", "batsmanid", id)) {
                        // Appends the player at the same index in every parallel list, keeping
                        // them aligned.
                        batsman++;
                        playerid.add(id);
                        playername.add(name);
                        playerimage.add(pic);
                        tournamentid.add("");
                        teamid.add("");
                        product_image.add("");


                        finalBatList.add(batFoursList);
                        fianlsixlist.add(sixList);
                        System.out.println("Account not found");

                    } else {
                        // For a player already in Batting, the first column of the first row is
                        // read as the out type. Only the exact string "Retire" puts the player
                        // back in the list; an empty cursor leaves the player out.
                        Cursor cursor = battingDB.batsmanout_retire(id,dataBase);
                        if(cursor.moveToFirst()) {

                            String outtype=cursor.getString(0);
                            if(outtype.equals("Retire")){
                                batsman++;
                                playerid.add(id);
                                playername.add(name);
                                playerimage.add(pic);
                                tournamentid.add("");
                                teamid.add("");
                                product_image.add("");


                                finalBatList.add(batFoursList);
                                fianlsixlist.add(sixList);
                            }
                        }
                        // Closed whether or not a row was found.
                        cursor.close();

                    }



                    dataBase.close();
                }
                // The adapter receives the same list objects, so rows follow the order of the JSON
                // array; tournamentid and teamid fill its qty and productsbcat slots.
                disadpt = new DisplayAdapter(NewBatsMannActivity.this, playerid, playername,
                        playerimage, tournamentid, teamid);
                userList.setAdapter(disadpt);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Renders one row per entry of its id list, showing the name and picture. getItem and
     * getItemId return fixed values, so a choice is acted on only through the click listener
     * attached in getView.
     */
    public class DisplayAdapter extends BaseAdapter {

        private ArrayList<String> id, productName, playerimage, qty,productsbcat;
        private Context mContext;

        public DisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> productName,
                              ArrayList<String> playerimage, ArrayList<String> qty, ArrayList<String> productsbcat) {
            mContext = c;
            this.id = id;
            this.productName = productName;
            this.playerimage = playerimage;
            this.qty = qty;
            this.productsbcat = productsbcat;
        }

        @Override
        public int getCount() {
            return id.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int pos, View child, ViewGroup parent) {
            Holder mHolder;
            LayoutInflater layoutInflater;
            // Rows are inflated once and recycled afterwards; the Holder stored as the tag caches
            // the child views.
            if (child == null) {
                layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                child = layoutInflater.inflate(R.layout.playing11_player_adapter, null);
                mHolder = new Holder();
                mHolder.txt_id = (TextView) child.findViewById(R.id.productName);
                mHolder.uploadimage = (ImageView) child.findViewById(R.id.uploadimage);
                mHolder.select = (ImageView) child.findViewById(R.id.select);
                mHolder.mainlayout = (LinearLayout) child.findViewById(R.id.mainlayout);
                mHolder.yes = (RadioButton) child.findViewById(R.id.yes);
                child.setTag(mHolder);
            } else {
                mHolder = (Holder) child.getTag();
            }
            // A fresh listener is attached on every bind so that it captures the current pos; on a
            // recycled row it replaces the listener of the previous position.
            mHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int size=disadpt.getCount();

                        // Reads the activity's own lists rather than the adapter fields; they are
                        // the same objects passed in onCreate.
                        id1 = playerid.get(pos);
                        pic = playerimage.get(pos);
                        name = playername.get(pos);



                    // Striker: the chosen player fills slot 1 of the scoring screen and the
                    // striker preferences. The slot 1 score text is left unchanged.
                    if(type.equals("Striker")) {

                        MatchScoreTActivity.playerName1.setText(name);
                        Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer1);

                        PreferancesSavedData.savestriker(NewBatsMannActivity.this, id1);
                        PreferancesSavedData.savestrikername(NewBatsMannActivity.this, name);
                        PreferancesSavedData.savestrikerpic(NewBatsMannActivity.this, pic);
                        MatchScoreTActivity.getInstance().updateLocalDB_Batting("Strike");


                            finish();
                    }
                    // Same as Striker, but also resets the slot 1 score to "0 (0)".
                    if(type.equals("RetiredddS")) {

                        MatchScoreTActivity.playerName1.setText(name);
                        MatchScoreTActivity.playerScore1.setText("0 (0)");
                        Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer1);

                        PreferancesSavedData.savestriker(NewBatsMannActivity.this, id1);
                        PreferancesSavedData.savestrikername(NewBatsMannActivity.this, name);
                        PreferancesSavedData.savestrikerpic(NewBatsMannActivity.this, pic);
                        MatchScoreTActivity.getInstance().updateLocalDB_Batting("Strike");


                       finish();


                    }

                    // RetiredddN and NStriker mirror the two cases above for slot 2 and the
                    // non-striker preferences, passing "NonStrike" to updateLocalDB_Batting.
                    if(type.equals("RetiredddN")){
                        MatchScoreTActivity.playerName2.setText(name);
                        MatchScoreTActivity.playerScore2.setText("0 (0)");
                        Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer2);

                        PreferancesSavedData.savestrikern(NewBatsMannActivity.this, id1);
                        PreferancesSavedData.savestrikernname(NewBatsMannActivity.this, name);
                        PreferancesSavedData.savestrikernpic(NewBatsMannActivity.this, pic);
                        MatchScoreTActivity.getInstance().updateLocalDB_Batting("NonStrike");

                        finish();

                    }
                    if(type.equals("NStriker")) {
                        MatchScoreTActivity.playerName2.setText(name);
                        Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer2);

                        PreferancesSavedData.savestrikern(NewBatsMannActivity.this, id1);
                        PreferancesSavedData.savestrikernname(NewBatsMannActivity.this, name);
                        PreferancesSavedData.savestrikernpic(NewBatsMannActivity.this, pic);
                        MatchScoreTActivity.getInstance().updateLocalDB_Batting("NonStrike");

                            finish();

                    }

                    // The three out modes do not finish here. The dialog decides the end, and the
                    // activity finishes from its handler. SRunOut and Caught_Out share
                    // new_complete, while NRunOut uses new_complete2.
                    if(type.equals("SRunOut")){

                        new_complete();


                    }
                    if(type.equals("Caught_Out")){

                        new_complete();


                    }
                    if(type.equals("NRunOut")){

                        new_complete2();


                    }


                }
            });

            mHolder.txt_id.setText(playername.get(pos));
            // The selection widgets of the shared row layout are hidden in this list.
            mHolder.yes.setVisibility(View.GONE);

            // An empty picture path is passed as null, so Picasso makes no request for that row.
            Picasso.with(mContext)
                    .load(TextUtils.isEmpty(playerimage.get(pos)) ? null : playerimage.get(pos))
                    .into(mHolder.uploadimage);

            mHolder.select.setVisibility(View.GONE);

            return child;
        }

        public class Holder {
            TextView txt_id;
            ImageView uploadimage;
            ImageView select;
            LinearLayout mainlayout;
            RadioButton yes;

        }
    }

    // Striker is out: ask at which end the new batsman comes in
    public void new_complete() {
        // The shown dialog is built from this activity's context.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext()).create();
        // outlastball is set to "Yes" as soon as the dialog is prepared, before any end is chosen.
        MatchScoreTActivity.outlastball="Yes";
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptUserView = layoutinflater.inflate(R.layout.layout_selectbatsman, null);


        Button btnClose22 = (Button) promptUserView.findViewById(R.id.ok);
        TextView strike=(TextView)promptUserView.findViewById(R.id.striker);
        LinearLayout nstr=(LinearLayout)promptUserView.findViewById(R.id.nstriker_lin);
        LinearLayout str=(LinearLayout)promptUserView.findViewById(R.id.striker_lin);

        // New batsman goes to the non-striker end, so the surviving non-striker takes strike. Its
        // side in Batting, its score, name and picture, and the striker preferences all move to
        // slot 1.
        nstr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchScoreTActivity.patnershipScore.setText("0 (0)");

                // The current non-striker moves to strike
                dataBase = battingDB.getWritableDatabase();
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(NewBatsMannActivity.this),"Strike",dataBase);

                // If slot 2 shows "12 (9)", slot 1 now shows "12 (9)", and slot 2 is reset to "0
                // (0)" further down.
                MatchScoreTActivity.playerScore1.setText(MatchScoreTActivity.playerScore2.getText().toString());

                MatchScoreTActivity.playerName1.setText(PreferancesSavedData.getstrikernname(NewBatsMannActivity.this));
                Picasso.with(MatchScoreTActivity.contect2).load(PreferancesSavedData.getstrikernpic(NewBatsMannActivity.this))
                        .into(MatchScoreTActivity.battingPlayer1);

                // The non-striker preferences are copied into the striker ones before they are
                // overwritten with the new player below; reversing the order would lose the
                // surviving batsman.
                PreferancesSavedData.savestriker(NewBatsMannActivity.this, PreferancesSavedData.getstrikern(NewBatsMannActivity.this));
                PreferancesSavedData.savestrikername(NewBatsMannActivity.this, PreferancesSavedData.getstrikernname(NewBatsMannActivity.this));
                PreferancesSavedData.savestrikerpic(NewBatsMannActivity.this, PreferancesSavedData.getstrikernpic(NewBatsMannActivity.this));



                MatchScoreTActivity.playerScore2.setText("0 (0)");
                MatchScoreTActivity.playerName2.setText(name);
                Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer2);

                PreferancesSavedData.savestrikern(NewBatsMannActivity.this, id1);
                PreferancesSavedData.savestrikernname(NewBatsMannActivity.this, name);
                PreferancesSavedData.savestrikernpic(NewBatsMannActivity.this, pic);
                MatchScoreTActivity.getInstance().updateLocalDB_Batting("NonStrike");

                finish();
            }

        });
        // New batsman takes strike straight away; the non-striker slot and its preferences are
        // untouched.
        str.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MatchScoreTActivity.playerScore1.setText("0 (0)");
                MatchScoreTActivity.patnershipScore.setText("0 (0)");

                MatchScoreTActivity.playerName1.setText(name);
                Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer1);

                PreferancesSavedData.savestriker(NewBatsMannActivity.this, id1);
                PreferancesSavedData.savestrikername(NewBatsMannActivity.this, name);
                PreferancesSavedData.savestrikerpic(NewBatsMannActivity.this, pic);
                MatchScoreTActivity.getInstance().updateLocalDB_Batting("Strike");

                finish();

            }

        });




        // Stored in the static field so that onDestroy can dismiss it.
        builder.setView(promptUserView);
        dialog_com1 = builder.create();
        dialog_com1.show();

    }

    // Non-striker is run out: ask at which end the new batsman comes in
    public void new_complete2() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext()).create();
        // Same setup as new_complete; outlastball is marked before the end is chosen.
        MatchScoreTActivity.outlastball="Yes";
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptUserView = layoutinflater.inflate(R.layout.layout_selectbatsman, null);


        Button btnClose22 = (Button) promptUserView.findViewById(R.id.ok);
        TextView strike=(TextView)promptUserView.findViewById(R.id.striker);
        LinearLayout nstr=(LinearLayout)promptUserView.findViewById(R.id.nstriker_lin);
        LinearLayout str=(LinearLayout)promptUserView.findViewById(R.id.striker_lin);

        // New batsman replaces the non-striker while the striker stays in slot 1.
        nstr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchScoreTActivity.patnershipScore.setText("0 (0)");
                MatchScoreTActivity.playerScore2.setText("0 (0)");
                MatchScoreTActivity.playerName2.setText(name);
                Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer2);

                PreferancesSavedData.savestrikern(NewBatsMannActivity.this, id1);
                PreferancesSavedData.savestrikernname(NewBatsMannActivity.this, name);
                PreferancesSavedData.savestrikernpic(NewBatsMannActivity.this, pic);
                MatchScoreTActivity.getInstance().updateLocalDB_Batting("NonStrike");

                finish();
            }

        });
        // New batsman takes strike, so the current striker moves to slot 2 in the database, on
        // screen and in the non-striker preferences.
        str.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchScoreTActivity.patnershipScore.setText("0 (0)");
                // The current striker moves to the non-striker end
                dataBase = battingDB.getWritableDatabase();
                battingDB.updatbatsmanside(PreferancesSavedData.getstriker(NewBatsMannActivity.this),"NonStrike",dataBase);

                // A striker showing "30 (22)" now shows that score in slot 2, while slot 1
                // restarts at "0 (0)".
                MatchScoreTActivity.playerScore2.setText(MatchScoreTActivity.playerScore1.getText().toString());
                MatchScoreTActivity.playerName2.setText(PreferancesSavedData.getstrikername(NewBatsMannActivity.this));
                Picasso.with(MatchScoreTActivity.contect2).load(PreferancesSavedData.getstrikerpic(NewBatsMannActivity.this))
                        .into(MatchScoreTActivity.battingPlayer2);


                MatchScoreTActivity.playerScore1.setText("0 (0)");
                // The striker values are copied into the non-striker preferences first, because
                // the striker preferences are replaced with the new player just after.
                PreferancesSavedData.savestrikern(NewBatsMannActivity.this, PreferancesSavedData.getstriker(NewBatsMannActivity.this));
                PreferancesSavedData.savestrikernname(NewBatsMannActivity.this, PreferancesSavedData.getstrikername(NewBatsMannActivity.this));
                PreferancesSavedData.savestrikernpic(NewBatsMannActivity.this, PreferancesSavedData.getstrikerpic(NewBatsMannActivity.this));


                MatchScoreTActivity.playerName1.setText(name);
                Picasso.with(MatchScoreTActivity.contect2).load(pic).into(MatchScoreTActivity.battingPlayer1);
                PreferancesSavedData.savestriker(NewBatsMannActivity.this, id1);
                PreferancesSavedData.savestrikername(NewBatsMannActivity.this, name);
                PreferancesSavedData.savestrikerpic(NewBatsMannActivity.this, pic);
                MatchScoreTActivity.getInstance().updateLocalDB_Batting("Strike");

                finish();
            }

        });




        builder.setView(promptUserView);
        dialog_com1 = builder.create();
        dialog_com1.show();

    }

    @Override
    protected void onDestroy() {
        // The handlers call finish() while the dialog is still open; dismissing it here keeps its
        // window from outliving the activity.
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen; only a selection that reaches
        // finish() does.
        Toast.makeText(NewBatsMannActivity.this, "Please Select new batsman", Toast.LENGTH_SHORT).show();
    }
}
