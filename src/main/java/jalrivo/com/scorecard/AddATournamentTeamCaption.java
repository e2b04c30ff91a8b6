/*
 * Shows the players of the currently selected side as a single-choice list and stores the tapped
 * player's id as that side's choice through PreferancesSavedData. The players are the rows of the
 * playingteam table whose matchid equals the saved select-team value. onCreateView creates the
 * DbHelper, then displayData reads the table into parallel lists, which DisplayAdapter renders by
 * position. A radio tap records the position, redraws the list so only that row shows checked, and
 * saves the id under the A or B key. saveData is a static writer that fills one playingteam row
 * from the static fields and needs mHelper, so it works only after onCreateView has run on some
 * instance.
 */
package jalrivo.com.scorecard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class AddATournamentTeamCaption extends Fragment {

    /**
     * Static, so these values are shared by every instance of this fragment and read by the static
     * saveData; teamidd becomes the matchid column of saved rows.
     */
    static String teamidd, teamname, team, selectplayer11, selectplayerimage, tournamentidd, playeridd;

    /**
     * Parallel lists: index i in each holds the same row, and the adapter reads them by position.
     * displayData clears them before refilling, so repeated calls on one instance do not repeat rows.
     */
    private ArrayList<String> playerid = new ArrayList<String>();
    private ArrayList<String> playername = new ArrayList<String>();
    private ArrayList<String> playerimage = new ArrayList<String>();
    private ArrayList<String> tournamentid = new ArrayList<String>();
    private ArrayList<String> teamid = new ArrayList<String>();


    private ArrayList<String> product_image = new ArrayList<String>();

    private ArrayList<String> product_image_upload = new ArrayList<String>();

    private ArrayList<String> KEY_IMAGE_UPLOAD_PATH = new ArrayList<String>();
    Button next , clear;

    private ArrayList<String> sum = new ArrayList<String>();
    private ArrayList<String> KEY_PRODUCT_ID = new ArrayList<String>();

    DisplayAdapter disadpt;

    /**
     * Static and assigned in onCreateView; both displayData and saveData open the database through
     * it and close it again before returning.
     */
    static DbHelper mHelper;
    static SQLiteDatabase dataBase;
    ListView userList;

    // DATABASE VERSION
    public static final int DB_VERSION = 1;
    Context context;

    /**
     * Chooses update versus insert in saveData; as a static boolean it starts false.
     */
    private static boolean isUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_team_caption, container, false);
        // The context comes from the parent container, so this view must be inflated with a
        // non-null container; it feeds the database helper, the preferences and the adapter.
        context = container.getContext();
        userList = (ListView) view.findViewById(R.id.List);


        mHelper = new DbHelper(context.getApplicationContext());
        // Reset on each view creation; a later saveData call writes teamidd as the matchid.
        teamidd = "Team";
        teamname = "";
        // Must come after both the ListView lookup and the DbHelper creation, since displayData
        // uses both.
        displayData();

        return view;
    }

    ArrayList<ArrayList<Object>> displayData() {

        ArrayList<ArrayList<Object>> dataArray = new ArrayList<ArrayList<Object>>();
        ArrayList<ArrayList<Object>> emptyArray = new ArrayList<ArrayList<Object>>();
        dataBase = mHelper.getWritableDatabase();
        // Reads every row and filters in Java below rather than in SQL, so the whole table is
        // scanned on each call.
        Cursor dataCur = dataBase.rawQuery("SELECT * FROM playingteam", null);

        sum.clear();
        KEY_PRODUCT_ID.clear();
        playerid.clear();
        playername.clear();
        playerimage.clear();
        tournamentid.clear();
        teamid.clear();
        product_image.clear();

        // An empty table skips the loop, and the adapter is still set with zero rows.
        if (dataCur != null && dataCur.moveToFirst()) {
            do {
                ArrayList<Object> dataList = new ArrayList<Object>();
                ArrayList<Object> emptyList = new ArrayList<Object>();

                String sportscate = dataCur.getString(dataCur.getColumnIndex("matchid"));
                // Read per row; the match is an exact string comparison. For rows with matchid A,
                // B, A and a saved value of A, only the first and third rows are kept, landing at
                // positions 0 and 1.
                String selectteam = PreferancesSavedData.getSelectTeam(context);
                // Columns are taken by position here, each with a fixed label appended, while the
                // kept lists below look their columns up by name.
                dataList.add(dataCur.getString(0) + "" + "userId");
                dataList.add(dataCur.getString(1) + " " + "PNAME");
                dataList.add(dataCur.getString(2) + " " + "KEY_IMAGE");
                dataList.add(dataCur.getString(3) + " " + "KEY_QTY");
                dataList.add(dataCur.getString(4) + " " + "KEY_IMAGE");


                if (sportscate.equals(selectteam)) {


                    // Each list gets one entry per kept row, in the same order, which keeps index
                    // i aligned across them for the adapter.
                    playerid.add(dataCur.getString(dataCur.getColumnIndex("id")));
                    playername.add(dataCur.getString(dataCur.getColumnIndex("player")));
                    playerimage.add(dataCur.getString(dataCur.getColumnIndex("image")));
                    tournamentid.add(dataCur.getString(dataCur.getColumnIndex("tournamentid")));
                    teamid.add(dataCur.getString(dataCur.getColumnIndex("team")));
                    product_image.add(dataCur.getString(dataCur.getColumnIndex("image")));

                    // Add row to main array
                    dataArray.add(dataList);
                    emptyArray.add(emptyList);

                    StringBuilder sb = new StringBuilder();
                    for (ArrayList<Object> row : dataArray) {
                        sb.append(row + "\n");
                    }

                    StringBuilder builder = new StringBuilder();
                    for (ArrayList<Object> row : dataArray) {
                        builder.append(row);
                    }

                    StringBuilder builder1 = new StringBuilder();
                    for (ArrayList<Object> row : emptyArray) {
                        builder1.append(row);
                    }

                }


            } while (dataCur.moveToNext());
        }

        // A new adapter is built on every call; it keeps references to these same lists, so it
        // sees exactly what was just filled.
        disadpt = new DisplayAdapter(context, playerid, playername, playerimage, tournamentid, teamid);
        userList.setAdapter(disadpt);


        // Closing here does not affect the list, because the adapter reads only the in-memory
        // lists, never the cursor.
        dataCur.close();
        dataBase.close();
        return null;
    }

    /**
     * Single-choice adapter over the parallel lists; selectedPosition is the one checked row, -1
     * when none.
     */
    public class DisplayAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> productName;
        private ArrayList<String> playerimage;
        private ArrayList<String> qty;
        private ArrayList<String> productsbcat;

        public DisplayAdapter(Context c, ArrayList<String> id, ArrayList<String> productName, ArrayList<String> playerimage, ArrayList<String> qty, ArrayList<String> productsbcat) {

            mContext = c;

            this.id = id;
            this.productName = productName;
            this.playerimage = playerimage;
            this.qty = qty;
            this.productsbcat = productsbcat;
        }

        private int selectedPosition = -1;

        @Override
        public int getCount() {
            // Row count follows the player id list, so the name and image lists read in getView
            // must be at least as long.
            return id.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        private void itemCheckChanged(View v) {
            // The tag is the row position set in getView; notifyDataSetChanged rebinds all visible
            // rows so the previous choice is unchecked.
            selectedPosition = (Integer) v.getTag();
            notifyDataSetChanged();
        }

        // this is to remove/clear your checked position, call this method when
        // you wish to call your adapter clean state
        public void deleteSelectedPosition() {
            if (selectedPosition != -1) {
                selectedPosition = -1;
                notifyDataSetChanged();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final int pos = position;
            Holder holder;
            // Holder pattern: inflation and view lookups run only for new rows, while recycled
            // rows reuse the Holder stored in their tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.playing11_player_adapter, null);
                holder = new Holder();
                holder.txt_id = (TextView) convertView
                        .findViewById(R.id.productName);


                holder.uploadimage = (ImageView) convertView
                        .findViewById(R.id.uploadimage);

                holder.select = (ImageView) convertView
                        .findViewById(R.id.select);

                holder.mainlayout = (LinearLayout) convertView
                        .findViewById(R.id.mainlayout);
                holder.yes = (RadioButton) convertView.findViewById(R.id.yes);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // Set on every bind because a recycled row may still show the check from the position
            // it held before.
            holder.yes.setChecked(position == selectedPosition);
            // Refreshed on every bind for the same reason; itemCheckChanged reads it to learn
            // which row was tapped.
            holder.yes.setTag(position);
            holder.yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCheckChanged(v);
                    disadpt.getCount();
                    // Reads the fragment's playerid list, the same object the adapter holds as id.
                    // Example: tapping row 1 while the saved side is B stores playerid.get(1)
                    // through saveSelectTeamBcp; a side other than A or B stores nothing.
                    String teamid = playerid.get(pos);


                    if (PreferancesSavedData.getSelectTeam(context).equals("A")) {
                        PreferancesSavedData.saveSelectTeamacp(context, teamid);

                    }

                    if (PreferancesSavedData.getSelectTeam(context).equals("B")) {
                        PreferancesSavedData.saveSelectTeamBcp(context, teamid);
                    }
                }
            });


            // Name and image come from the fragment lists at the same index as the id.
            holder.txt_id.setText(playername.get(pos));
            Picasso.with(mContext).load(playerimage.get(pos)).into(holder.uploadimage);

            return convertView;

        }

        public class Holder {
            TextView txt_id;
            ImageView uploadimage, select;
            LinearLayout mainlayout;
            RadioButton yes;


        }

    }

    //        SAVING DATA
    static void saveData() {
        dataBase = mHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();

        // Every column comes from the static fields, except wicketkeeper and caption, which are
        // always "No".
        cv.put("tournamentid", tournamentidd);
        cv.put("matchid", teamidd);
        cv.put("team", team);
        cv.put("player", selectplayer11);
        cv.put("wicketkeeper", "No");
        cv.put("caption", "No");
        cv.put("image", selectplayerimage);
        cv.put("id", playeridd);


        System.out.println("");

        // On update, the row whose id equals playeridd gets these values; otherwise a new row is
        // added.
        if (isUpdate) {


            dataBase.update("playingteam", cv, "id=?", new String[]{playeridd});

        } else {
            dataBase.insert("playingteam", null, cv);
        }

        dataBase.close();
    }

}
