/*
 * Lists the batting team's players from the local playingteam table, lets the user pick the
 * non-striker, then returns to StartInningsTournamentActivity. onCreate creates the shared static
 * DbHelper and calls displayData, which filters table rows by the saved batting team into parallel
 * lists that DisplayAdapter binds by position. A row tap stores the chosen player's id, name and
 * picture as the non-striker in preferences, unless that player is already the striker. The static
 * saveData writes one playingteam row from the static selection fields through the same helper, so
 * onCreate must have run first.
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

public class NonStrikerInningTournamentActivity extends AppCompatActivity {



    /**
     * Static and shared between displayData and saveData; saveData closes it after writing, and
     * displayData reopens it through mHelper.
     */
    static SQLiteDatabase dataBase;
    public static final int DB_VERSION = 1;
    static DbHelper mHelper;
    DisplayAdapter disadpt;
    Button done, clear;
    Context context;
    ListView userList;
    /**
     * saveData reads these static fields, so they must hold the intended player, team and
     * tournament values before it is called.
     */
    static String selectplayer11, selectplayerimage, playeridd, teamidd, tournamentidd, keeperid;
    static String team, teamname;
    /**
     * Chooses between update and insert in saveData; as a static boolean it starts false, so
     * saveData inserts unless it is set.
     */
    private static boolean isUpdate;
    /**
     * Parallel lists: index i in each refers to the same table row, and the adapter and click
     * handler read them by the same position.
     */
    private ArrayList<String> playerid = new ArrayList<String>();
    private ArrayList<String> playername = new ArrayList<String>();
    private ArrayList<String> playerimage = new ArrayList<String>();
    private ArrayList<String> tournamentid = new ArrayList<String>();
    private ArrayList<String> teamid = new ArrayList<String>();
    private ArrayList<String> product_image = new ArrayList<String>();
    private ArrayList<String> product_image_upload = new ArrayList<String>();
    private ArrayList<String> KEY_IMAGE_UPLOAD_PATH = new ArrayList<String>();
    private ArrayList<String> sum = new ArrayList<String>();
    private ArrayList<String> KEY_PRODUCT_ID = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_striker_inning_tournament);

        userList = (ListView) findViewById(R.id.List);

        mHelper = new DbHelper(getApplicationContext());
        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Non-Striker");

        displayData();

    }

    /**
     * Back opens StartInningsTournamentActivity and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, StartInningsTournamentActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns null; its real output is the adapter it builds and attaches to userList. The player
     * lists are fields and are not cleared here, so each call appends another set of the matching
     * rows; only sum and KEY_PRODUCT_ID are reset.
     */
    ArrayList<ArrayList<Object>> displayData() {
        ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();
        ArrayList<Object> row;

        dataBase = mHelper.getWritableDatabase();
        Cursor cursor = dataBase.rawQuery("SELECT * FROM playingteam", null);

        sum.clear();
        KEY_PRODUCT_ID.clear();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Each row's tournamentid column is matched against the saved batting team,
                    // and equals is called on the preference, so it must not be null. With a saved
                    // value of 5, only rows whose tournamentid is 5 are listed.
                    row = new ArrayList<Object>();

                    // Only players of the batting team are listed
                    if (PreferancesSavedData.getbattingteam(
                            NonStrikerInningTournamentActivity.this).equals(
                            cursor.getString(cursor
                                    .getColumnIndex("tournamentid")))) {

                        // The id column is the value later saved as the non-striker and compared
                        // with the striker id; the image column feeds both playerimage and
                        // product_image.
                        playerid.add(cursor.getString(cursor
                                .getColumnIndex("id")));
                        playername.add(cursor.getString(cursor
                                .getColumnIndex("player")));
                        playerimage.add(cursor.getString(cursor
                                .getColumnIndex("image")));
                        tournamentid.add(cursor.getString(cursor
                                .getColumnIndex("tournamentid")));
                        teamid.add(cursor.getString(cursor
                                .getColumnIndex("team")));
                        product_image.add(cursor.getString(cursor
                                .getColumnIndex("image")));

                        // data also receives the first five columns, each tagged with a suffix, so
                        // a first column of 7 becomes the text 7userId.
                        row.add(cursor.getString(0) + "userId");
                        row.add(cursor.getString(1) + " PNAME");
                        row.add(cursor.getString(2) + " KEY_IMAGE");
                        row.add(cursor.getString(3) + " KEY_QTY");
                        row.add(cursor.getString(4) + " KEY_IMAGE");

                        data.add(row);
                    }

                    String str = "";
                    for (ArrayList<Object> a : data) {
                        str += a + "\n";
                    }

                    StringBuilder sb = new StringBuilder();
                    for (Object item : data) {
                        sb.append(item);
                    }

                    StringBuilder sb5 = new StringBuilder();

                    for (Object item : data) {
                        sb5.append(item);
                    }
                } while (cursor.moveToNext());

            }
        }

        // The adapter is created even when no row matched, which gives an empty list.
        disadpt = new NonStrikerInningTournamentActivity.DisplayAdapter(NonStrikerInningTournamentActivity.this, playerid, playername, playerimage,
                tournamentid, teamid);
        userList.setAdapter(disadpt);

        // The cursor is closed only after every row has been copied into the lists.
        cursor.close();
        return null;

    }

    /**
     * When isUpdate is true, the row whose id equals playeridd is updated; otherwise a new row is
     * inserted. Each write stores teamidd in the matchid column and sets wicketkeeper and caption
     * to No. The database is closed afterwards, so displayData has to reopen it.
     */
    static void saveData() {

        dataBase = mHelper.getWritableDatabase();

        ContentValues cn = new ContentValues();

        cn.put("tournamentid", tournamentidd);
        cn.put("matchid", teamidd);
        cn.put("team", team);
        cn.put("player", selectplayer11);
        cn.put("wicketkeeper", "No");
        cn.put("caption", "No");
        cn.put("image", selectplayerimage);
        cn.put("id", playeridd);
        System.out.println("");
        if (isUpdate) {
            dataBase.update("playingteam", cn, "id" + "=" + playeridd, null);
        } else {

            dataBase.insert("playingteam", null, cn);
        }

        dataBase.close();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home only finishes the screen and does not start StartInningsTournamentActivity the way
        // back does; every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    public class DisplayAdapter extends BaseAdapter {

        private ArrayList<String> id;
        private ArrayList<String> productName;
        private ArrayList<String> qty;
        private ArrayList<String> productsbcat;
        private ArrayList<String> playerimage;
        private Context mContext;

        public DisplayAdapter(Context context, ArrayList<String> id,
                              ArrayList<String> productName, ArrayList<String> playerimage,
                              ArrayList<String> qty, ArrayList<String> productsbcat) {
            mContext = context;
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

        /**
         * getItem and getItemId return fixed values, so rows are identified only by their position
         * in the activity's lists.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int pos, View view, final ViewGroup parent) {

            final Holder holder;
            LayoutInflater inflater;
            if (view == null) {
                holder = new Holder();
                inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.playing11_player_adapter,
                        null);

                holder.txt_id = (TextView) view.findViewById(R.id.productName);
                holder.uploadimage = (ImageView) view.findViewById(R.id.uploadimage);
                holder.select = (ImageView) view.findViewById(R.id.select);
                holder.mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
                holder.yes = (RadioButton) view.findViewById(R.id.yes);

                view.setTag(holder);

            } else {
                holder = (NonStrikerInningTournamentActivity.DisplayAdapter.Holder) view.getTag();
            }

            // The listener is set on every bind so that a recycled row acts on its current pos.
            holder.mainlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    holder.mainlayout.invalidate();
                    int size = disadpt.getCount();

                    // With no striker saved yet, any player can be chosen. Otherwise the tapped id
                    // is compared to the saved striker id: if the striker is 12, tapping player 12
                    // only shows a toast, while tapping player 15 saves 15 as the non-striker and
                    // leaves.
                    if (PreferancesSavedData.getstriker(context) == null) {

                        String nonStrikerId = playerid.get(pos);
                        String nonStrikerPic = playerimage.get(pos);

                        String nonStrikerName = playername.get(pos);
                        PreferancesSavedData.savestrikern(context, nonStrikerId);
                        PreferancesSavedData.savestrikernname(context, nonStrikerName);
                        PreferancesSavedData.savestrikernpic(context, nonStrikerPic);
                        // The select icon is set just before the screen finishes.
                        holder.select.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.select));

                        // StartInningsTournamentActivity is started and this screen is finished.
                        Intent intent = new Intent(context, StartInningsTournamentActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // The striker cannot also be the non-striker
                        if (PreferancesSavedData.getstriker(context).equals(playerid.get(pos))) {
                            Toast.makeText(context, "this batsman have selected as a Strike already", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            String nonStrikerId = playerid.get(pos);
                            String nonStrikerPic = playerimage.get(pos);

                            String nonStrikerName = playername.get(pos);
                            // This is the same save as the first branch; all three preferences are
                            // written before the next screen starts.
                            PreferancesSavedData.savestrikern(context, nonStrikerId);
                            PreferancesSavedData.savestrikernname(context, nonStrikerName);
                            PreferancesSavedData.savestrikernpic(context, nonStrikerPic);
                            holder.select.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.select));

                            Intent intent = new Intent(context, StartInningsTournamentActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    }

                }
            });

            holder.txt_id.setText(playername.get(pos));
            // The radio button is hidden; the select icon stays visible and changes only on tap.
            holder.yes.setVisibility(View.GONE);
            // Empty image paths become null because Picasso throws on an empty string path.
            Picasso.with(mContext).load(TextUtils.isEmpty(playerimage.get(pos)) ? null : playerimage.get(pos)).into(holder.uploadimage);
            return view;
        }

        public class Holder {
            LinearLayout mainlayout;
            TextView txt_id;
            ImageView uploadimage;
            ImageView select;
            RadioButton yes;
        }

    }
}
