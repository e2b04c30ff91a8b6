/*
 * Lists the players of the current batting side from the local playingteam table and lets the user
 * tap one to be the striker. displayData reads every row and keeps those whose tournamentid column
 * equals the saved batting-team value. It fills parallel lists with them and gives the lists to
 * DisplayAdapter. Tapping a row checks the player's id against the saved non-striker, stores the
 * striker's id, name and picture in preferences, and goes back to StartInningsTournamentActivity.
 * saveData writes one row to the same table from static fields.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;

public class StrikerInningTournamentActivity extends AppCompatActivity {
    ListView userList;
    /**
     * These lists are parallel: index i of each list describes the same matching row, and the
     * adapter's row position indexes straight into them.
     */
    private ArrayList<String> playerid = new ArrayList<>();
    private ArrayList<String> playername = new ArrayList<>();
    private ArrayList<String> playerimage = new ArrayList<>();
    private ArrayList<String> tournamentid = new ArrayList<>();
    private ArrayList<String> teamid = new ArrayList<>();
    private ArrayList<String> product_image = new ArrayList<>();
    private ArrayList<String> product_image_upload = new ArrayList<>();
    DisplayAdapter disadpt;
    Context context;
    /**
     * mHelper and dataBase are static and shared between displayData and the static saveData, so
     * saveData depends on onCreate having created mHelper first.
     */
    static DbHelper mHelper;
    public static final int DB_VERSION = 1;
    private ArrayList<String> KEY_IMAGE_UPLOAD_PATH = new ArrayList<>();
    private ArrayList<String> sum = new ArrayList<>();
    static SQLiteDatabase dataBase;
    private ArrayList<String> KEY_PRODUCT_ID = new ArrayList<>();
    /**
     * saveData copies these static values into a playingteam row; isUpdate chooses between
     * updating the row with that id and inserting a new one.
     */
    static String playeridd, teamidd, selectplayerimage, keeperid, team, teamname, selectplayer11, tournamentidd;
    private static boolean isUpdate;
    String teamid1;
    Toolbar mToolbar;
    Button done, clear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_striker_inning_tournament);
        userList = (ListView) findViewById(R.id.List);
        // The helper must exist before displayData runs, because displayData opens the database
        // through it.
        mHelper = new DbHelper(getApplicationContext());
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Striker");
        displayData();

    }

    @Override
    public void onBackPressed() {
        // Back starts StartInningsTournamentActivity as a new screen instead of calling super, and
        // finishes this activity.
        Intent i = new Intent(context, StartInningsTournamentActivity.class);
        startActivity(i);
        finish();

    }

    /**
     * Always returns null; its real result is the adapter it attaches to userList.
     */
    ArrayList<ArrayList<Object>> displayData() {

        ArrayList<ArrayList<Object>> dataArrays = new ArrayList<>();
        ArrayList<ArrayList<Object>> dataSums = new ArrayList<>();
        dataBase = mHelper.getWritableDatabase();

        String selectQuery = "SELECT * FROM playingteam";
        Cursor cursor = dataBase.rawQuery(selectQuery, null);
        sum.clear();
        KEY_PRODUCT_ID.clear();
        // If the table is empty, moveToFirst fails, the lists stay empty and the adapter shows no
        // rows.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ArrayList<Object> dataArray = new ArrayList<Object>();
                ArrayList<Object> dataSum = new ArrayList<Object>();
                // The saved batting-team value is compared with each row's tournamentid column.
                // Rows that don't match are skipped, but the loop still walks every row in the
                // table.
                String check = PreferancesSavedData.getbattingteam(StrikerInningTournamentActivity.this);
                if (check.equals(cursor.getString(cursor.getColumnIndex("tournamentid")))) {

                    playerid.add(cursor.getString(cursor.getColumnIndex("id")));
                    playername.add(cursor.getString(cursor.getColumnIndex("player")));
                    playerimage.add(cursor.getString(cursor.getColumnIndex("image")));
                    tournamentid.add(cursor.getString(cursor.getColumnIndex("tournamentid")));
                    teamid.add(cursor.getString(cursor.getColumnIndex("team")));
                    product_image.add(cursor.getString(cursor.getColumnIndex("image")));
                    // dataArray takes the first five columns by position and adds a label to each;
                    // it is separate from the lists that are filled by column name above.
                    dataArray.add(cursor.getString(0) + "userId");
                    dataArray.add(cursor.getString(1) + " PNAME");
                    dataArray.add(cursor.getString(2) + " KEY_IMAGE");
                    dataArray.add(cursor.getString(3) + " KEY_QTY");
                    dataArray.add(cursor.getString(4) + " KEY_IMAGE");
                    dataArrays.add(dataArray);
                    dataSums.add(dataSum);
                }
                StringBuilder data = new StringBuilder();
                for (Object object : dataArrays) {
                    data.append(object + "\n");
                }

                StringBuilder data1 = new StringBuilder();
                for (Object object : dataArrays) {
                    data1.append(object);
                }
                StringBuilder data2 = new StringBuilder();
                for (Object object : dataSums) {
                    data2.append(object);
                }
            } while (cursor.moveToNext());
        }
        // The adapter gets these list objects themselves, so its row count follows the size of
        // playerid.
        disadpt = new DisplayAdapter(context, playerid, playername, playerimage, tournamentid, teamid);
        userList.setAdapter(disadpt);
        // The cursor is closed only after every row has been read.
        cursor.close();
        return null;
    }

    public class DisplayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> productName;
        private ArrayList<String> playerimage;
        private ArrayList<String> qty;
        private ArrayList<String> productsbcat;

        public DisplayAdapter(Context context, ArrayList<String> id,
                              ArrayList<String> productName, ArrayList<String> playerimage,
                              ArrayList<String> qty, ArrayList<String> productsbcat) {
            super();
            this.mContext = context;
            this.id = id;
            this.productName = productName;
            this.playerimage = playerimage;
            this.qty = qty;
            this.productsbcat = productsbcat;
        }

        @Override
        public int getCount() {

            // The count comes from the id list, which is playerid, so there is one list row per
            // matching player.
            return id.size();
        }

        /**
         * getItem and getItemId return placeholders; rows are identified only by position in the
         * outer lists.
         */
        @Override
        public Object getItem(int series) {

            return null;
        }

        @Override
        public long getItemId(int series) {

            return 0;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup p) {


            Holder mHolder;
            LayoutInflater layoutInflater;
            // Recycles row views: the layout is inflated and its children looked up only when no
            // view is passed in. The child views are kept in a Holder on the view's tag for later
            // reuse.
            if (view == null) {
                layoutInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.playing11_player_adapter, null);

                mHolder = new Holder();
                mHolder.txt_id = (TextView) view.findViewById(R.id.productName);
                mHolder.uploadimage = (ImageView) view.findViewById(R.id.uploadimage);
                mHolder.select = (ImageView) view.findViewById(R.id.select);
                mHolder.mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
                mHolder.yes = (RadioButton) view.findViewById(R.id.yes);
                view.setTag(mHolder);
            } else {

                mHolder = (Holder) view.getTag();
            }
            final Holder mHolder1 = mHolder;
            // A new listener is attached on every getView call and captures the current pos, so a
            // recycled view always acts for the row it is showing now.
            mHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mHolder1.mainlayout.invalidate();
                    int count = disadpt.getCount();

                    // the striker must differ from the player already picked as non-striker
                    String check = PreferancesSavedData.getstrikern(context);
                    // With no non-striker saved there can be no clash, so the tapped player is
                    // saved as striker straight away.
                    if (check == null) {
                        String id = playerid.get(pos);
                        String image = playerimage.get(pos);
                        String name = playername.get(pos);
                        PreferancesSavedData.savestriker(context, id);
                        PreferancesSavedData.savestrikername(context, name);
                        PreferancesSavedData.savestrikerpic(context, image);
                        // Marks the row as chosen just before this screen is replaced by the
                        // innings screen.
                        mHolder1.select.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.select));
                        Intent intent = new Intent(context, StartInningsTournamentActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        String c = PreferancesSavedData.getstrikern(context);
                        // Compares by player id. Tapping the player already saved as non-striker
                        // only shows a toast and leaves this screen open.
                        if (c.equals(playerid.get(pos))) {
                            Toast.makeText(context, "this batsman have selected as a NonStrike already", Toast.LENGTH_SHORT).show();
                        } else {
                            String id = playerid.get(pos);
                            String image = playerimage.get(pos);
                            String name = playername.get(pos);
                            PreferancesSavedData.savestriker(context, id);
                            PreferancesSavedData.savestrikername(context, name);
                            PreferancesSavedData.savestrikerpic(context, image);
                            mHolder1.select.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.select));
                            Intent intent = new Intent(context, StartInningsTournamentActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                }
            });
            // Name and image are read from the activity's lists, which are the same objects the
            // constructor stored.
            mHolder.txt_id.setText(playername.get(pos));
            // The shared row layout includes a radio button, which is hidden here because the
            // striker is chosen by tapping the row.
            mHolder.yes.setVisibility(View.GONE);
            // An empty image path is passed as null rather than as an empty string.
            Picasso.with(mContext).load(TextUtils.isEmpty(playerimage.get(pos)) ? null : playerimage.get(pos)).into(mHolder.uploadimage);

            return view;
        }

        public class Holder {
            TextView txt_id;
            ImageView uploadimage;
            ImageView select;
            RadioButton yes;
            LinearLayout mainlayout;
        }
    }

    /**
     * Builds a playingteam row from the static fields, with wicketkeeper and caption fixed to
     * "No". If isUpdate is true it updates the row whose id equals playeridd; otherwise it inserts
     * a new row. The database is closed afterwards.
     */
    static void saveData() {
        dataBase = mHelper.getWritableDatabase();
        // Inserting or updating row
        ContentValues value = new ContentValues();
        value.put("tournamentid", tournamentidd);
        value.put("matchid", teamidd);
        value.put("team", team);
        value.put("player", selectplayer11);
        value.put("wicketkeeper", "No");
        value.put("caption", "No");
        value.put("image", selectplayerimage);
        value.put("id", playeridd);


        System.out.println("");
        if (isUpdate)
            dataBase.update("playingteam", value, "id=?", new String[]{String.valueOf(playeridd)});

        else
            dataBase.insert("playingteam", null, value);
        dataBase.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Home button only finishes this screen, unlike Back, which also starts the
        // innings screen. The method returns true for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }
}
