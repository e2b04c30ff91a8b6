/*
 * Lists the players of the bowling side from the local playingteam table so the user can pick the
 * bowler for the innings. onCreate opens the DbHelper and calls displayData, which keeps the
 * matching cursor rows in parallel lists (one entry per list per row). The inner DisplayAdapter
 * reads those same list objects by position. Tapping a row stores that player's id, name and
 * picture in PreferancesSavedData and returns to StartInningsTournamentActivity, as the back key
 * also does. saveData writes a single playingteam row from the static fields.
 */
package jalrivo.com.scorecard;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;

public class StartInningBowlingActivity  extends AppCompatActivity {
    Context context;
    Toolbar mToolbar;
    /**
     * Parallel lists filled together in displayData, so index i in each one describes the same
     * player row; the adapter keeps references to these lists rather than copies of them.
     */
    private ArrayList<String> playerid= new ArrayList<String>();
    private ArrayList<String> playername= new ArrayList<String>();
    private ArrayList<String> playerimage= new ArrayList<String>();
    private ArrayList<String> tournamentid= new ArrayList<String>();
    private ArrayList<String> teamid= new ArrayList<String>();
    private ArrayList<String> product_image = new ArrayList<>();
    private ArrayList<String> product_image_upload = new ArrayList<>();
    private ArrayList<String> KEY_IMAGE_UPLOAD_PATH = new ArrayList<>();
    private ArrayList<String> sum = new ArrayList<>();
    private ArrayList<String> KEY_PRODUCT_ID = new ArrayList<>();


    /**
     * Static inputs that saveData reads to build its row; they must be assigned before saveData is
     * called.
     */
    static String playeridd;
    static String team;
    static String selectplayer11;
    public static final int DB_VERSION = 1;
    static SQLiteDatabase dataBase;

    /**
     * Chooses between update and insert in saveData; it defaults to false, so saveData inserts
     * unless this is set.
     */
    private static boolean isUpdate;
    /**
     * Static so that the static saveData can reach the database without an activity instance.
     */
    static DbHelper mHelper;
    static String teamidd;
    static String keeperid;
    static String tournamentidd;
    static String teamname;
    static String selectplayerimage;
    ListView userList;
    Button done,clear;
    DisplayAdapter disadpt;
    String teamid1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_inning_bowling);
        userList = (ListView) findViewById(R.id.List);
        // The helper is created before displayData runs, because displayData opens the database
        // through it.
        mHelper = new DbHelper(getApplicationContext());
        context=this;

         displayData();

    }
    /**
     * This does not call super. It opens StartInningsTournamentActivity and finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent =new Intent(context, StartInningsTournamentActivity.class);
        startActivity(intent);
        finish();
    }

    ArrayList<ArrayList<Object>> displayData()
    {
        ArrayList<ArrayList<Object>> dataArrays = new ArrayList<>();
        ArrayList<ArrayList<Object>> dataArray = new ArrayList<>();

        dataBase = mHelper.getWritableDatabase();
        // Every row of playingteam is read here and the filtering happens in Java, not in the SQL.
        Cursor cursor = dataBase.rawQuery("SELECT * FROM playingteam", null);
        sum.clear();
        KEY_PRODUCT_ID.clear();
        if (cursor != null ) {
            if  (cursor.moveToFirst()) {
                do {
                    ArrayList<Object> dataList = new ArrayList<Object>();
                    ArrayList<Object> dataList3 = new ArrayList<Object>();
                    // The row's tournamentid column is read and compared with a team id from the
                    // preferences.
                    String checkstu = cursor.getString(cursor.getColumnIndex("tournamentid"));
                    // The bowling side is the toss's other team: the bowling preference holds it
                    // only until a bowler is picked.
                    String check=PreferancesSavedData.getbattingteam(this).equals(PreferancesSavedData.getTeamidA(this))
                            ? PreferancesSavedData.getTeamidB(this) : PreferancesSavedData.getTeamidA(this);
                    // Only rows whose tournamentid equals the bowling side are kept; every other
                    // row of playingteam is skipped.
                    if(check.equals(checkstu)){
                    {
                        // Each kept row adds one entry to each of the parallel lists, which keeps
                        // their indexes aligned for getView and the click handler.
                        playerid.add(cursor.getString(cursor.getColumnIndex("id")));
                        playername.add(cursor.getString(cursor.getColumnIndex("player")));
                        playerimage.add(cursor.getString(cursor.getColumnIndex("image")));
                        tournamentid.add(cursor.getString(cursor.getColumnIndex("tournamentid")));
                        teamid.add(cursor.getString(cursor.getColumnIndex("team")));
                        product_image.add(cursor.getString(cursor.getColumnIndex("image")));

                        // Columns 0 to 4 are read here by position, not by name, so this depends
                        // on the table's column order.
                        dataList.add(cursor.getString(0) + "userId");
                        dataList.add(cursor.getString(1) + " PNAME");
                        dataList.add(cursor.getString(2) + " KEY_IMAGE");
                        dataList.add(cursor.getString(3) + " KEY_QTY");
                        dataList.add(cursor.getString(4) + " KEY_IMAGE");
                        dataArrays.add(dataList);

                        dataArray.add(dataList3);
                    }}

                    StringBuilder sb0 = new StringBuilder();
                    for (Object object : dataArrays) {

                        sb0.append(object +  "\n");
                    }
                    StringBuilder sb = new StringBuilder();
                    for (Object s : dataArrays) {
                        sb.append(s );
                    }
                    StringBuilder sb2 = new StringBuilder();
                    for (Object s2 : dataArray) {
                        sb2.append(s2);
                    }

                } while (cursor.moveToNext());
            }
            // The adapter is built once, after the loop; if no row matches, it still gets attached
            // and the list shows empty.
            disadpt = new DisplayAdapter(StartInningBowlingActivity.this, playerid, playername,playerimage,tournamentid,teamid);
            userList.setAdapter(disadpt);

        }
        // The cursor is closed after the adapter is set, since the lists already hold copies of
        // the column strings.
        cursor.close();

        return null;
    }
    /**
     * Builds one playingteam row from the static fields, with wicketkeeper and caption fixed to
     * "No".
     */
    static void saveData() {
        dataBase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("tournamentid", tournamentidd);
        values.put("matchid", teamidd);
        values.put("team", team);
        values.put("player", selectplayer11);
        values.put("wicketkeeper","No");
        values.put("caption", "No");
        values.put("image", selectplayerimage);
        values.put("id", playeridd);
        // Creating Records
        System.out.println("");

        // With isUpdate set, the row whose id equals playeridd is updated in place; otherwise a
        // new row is inserted.
        if (isUpdate){
            dataBase.update("playingteam", values, "id"+"="+playeridd, null);
        }
        else
            dataBase.insert("playingteam", null, values);
        // This closes the shared static dataBase; displayData gets a fresh handle through
        // getWritableDatabase each time.
        dataBase.close();
    }
    /**
     * Binds one row per entry of the id list; its constructor receives tournamentid as qty and
     * teamid as productsbcat.
     */
    public class DisplayAdapter extends BaseAdapter {
        private ArrayList<String> id;
        private ArrayList<String> qty;
        private ArrayList<String> playerimage;

        private ArrayList<String> productName;
        private ArrayList<String> productsbcat;



        public DisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> productName,ArrayList<String> playerimage, ArrayList<String> qty, ArrayList<String> productsbcat) {
            mContext = c;
            this.id = id;
            this.productName = productName;
            this.playerimage=playerimage;
            this.qty = qty;
            this.productsbcat = productsbcat;
        }

        public int getCount() {
            // The count comes from the player id list, which always grows in step with the other
            // lists.
            return id.size();
        }

        public Object getItem(int position) {
            // Rows are looked up through the parallel lists by position, so no item object or
            // stable id is provided.
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }
        public class Holder {
            TextView txt_id;
            LinearLayout mainlayout;
            ImageView uploadimage;
            RadioButton yes;
            ImageView select;

        }

        public View getView(final int pos, View child, ViewGroup parent) {
            final Holder mHolder;
            // View-holder reuse: views are looked up only when a row is first inflated, and
            // recycled rows get their holder back from the tag.
            if (child == null) {
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                child = layoutInflater.inflate(R.layout.playing11_player_adapter, null);
                mHolder = new Holder();
                mHolder.txt_id = (TextView) child.findViewById(R.id.productName);
                mHolder.uploadimage= (ImageView)child.findViewById(R.id.uploadimage);
                mHolder.select= (ImageView)child.findViewById(R.id.select);
                mHolder.mainlayout = (LinearLayout) child.findViewById(R.id.mainlayout);
                mHolder.yes= (RadioButton)child.findViewById(R.id.yes);
                child.setTag(mHolder);
            } else {
                mHolder = (Holder) child.getTag();
            }
            // The listener is reattached on every bind, so a recycled row always captures its
            // current pos.
            mHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHolder.mainlayout.invalidate();
                    disadpt.getCount();
                    // pos indexes the activity's own lists, which are the same objects the adapter
                    // was given.
                    String  ids = playerid.get(pos);
                    String  pic = playerimage.get(pos);
                    String  names = playername.get(pos);
                    // The chosen player's id replaces the bowling team's id in the bowling
                    // preference; displayData filters by the toss's teams instead.
                    PreferancesSavedData.savebowlling(context, ids);
                    PreferancesSavedData.savebowllingname(context, names);
                    PreferancesSavedData.savebowllingpic(context, pic);
                    // The selection mark is drawn just before this screen finishes.
                    mHolder.select.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.select));
                 Intent intent=new Intent(context,StartInningsTournamentActivity.class);
                        startActivity(intent);
                        finish();

                }
            });
            mHolder.txt_id.setText(playername.get(pos));
            // The radio button in the shared row layout is hidden, since picking a player is done
            // by tapping the whole row.
            mHolder.yes.setVisibility(View.GONE);
            // An empty image path is turned into null, so Picasso never receives an empty string.
            Picasso.with(mContext).load(TextUtils.isEmpty(playerimage.get(pos)) ? null : playerimage.get(pos)).into(mHolder.uploadimage);
            return child;
        }

        private Context mContext;

    }
}
