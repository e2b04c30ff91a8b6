/*
 * Lists the players of the team whose JSON array is saved under getteam2, and sets the tapped
 * player as the wicketkeeper for the current match. onCreate parses that array into parallel lists
 * of ids, names and image paths and hands them to DisplayAdapter. A row tap copies that player
 * into static fields and calls changekeeper. changekeeper shows a blocking dialog, then POSTs the
 * match id, the fielding team id and the player id through WebCommunication. On response code
 * "300" it saves the player's name as the fielding wicketkeeper and closes the screen.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeWicketKeeper extends AppCompatActivity {
    ProgressDialog dialog;
    /**
     * Hold the tapped player between the click and the server reply; changekeeper sends playeridd,
     * and its response saves playernamee. Being static, they are shared by every instance.
     */
    static String playeridd,playernamee,playerpicc;
    ListView userList;
    JSONObject teamplayer;
    String type,bowlerid;
    static String team;
    DisplayAdapter disadpt;

    /**
     * Parallel lists: index i in each one describes the same player, so they must stay the same
     * length; getView indexes the name and image lists by positions counted from playerid.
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

        userList = (ListView) findViewById(R.id.List);
        type= getIntent().getStringExtra("Batsman");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Change Wicket Keeper");

        bowlerid = PreferancesSavedData.getbowlling(ChangeWicketKeeper.this);
        team = PreferancesSavedData.getteam2(ChangeWicketKeeper.this);

        try {

            // team must be a JSON array string. A stored null becomes "null" through
            // String.valueOf, and that, like any other non-array text, throws a JSONException; the
            // catch below then leaves the list with no adapter.
            JSONArray jsonObj2 = new JSONArray(String.valueOf(team));
            ArrayList<ArrayList<String>> q_id = new ArrayList<>();
            ArrayList<ArrayList<String>> question = new ArrayList<>();
            ArrayList<String> Listdata = new ArrayList<String>();
            ArrayList<String> listdata1 = new ArrayList<String>();
            int playerCount = jsonObj2.length();
            // An empty array sets no adapter, so the list shows nothing.
            if (playerCount > 0) {
                for (int i = 0; i < playerCount; i++) {
                    JSONObject jsonobject = jsonObj2.getJSONObject(i);
                    // A missing key throws and aborts the whole parse; because the adapter is
                    // built only after the loop, even rows already read are not shown.
                    String user_id = jsonobject.getString("user_id");
                    String user_name = jsonobject.getString("name");
                    String profile_img_Path = jsonobject.getString("profile_img_Path");


                    playerid.add(user_id);
                    playername.add(user_name);
                    playerimage.add(profile_img_Path);
                    // Empty placeholders keep these lists the same length as playerid;
                    // tournamentid and teamid are passed to the adapter as its qty and
                    // productsbcat lists.
                    tournamentid.add("");
                    teamid.add("");
                    product_image.add("");
                    q_id.add(Listdata);
                    question.add(listdata1);
                }

                disadpt = new DisplayAdapter(ChangeWicketKeeper.this,
                        playerid, playername, playerimage, tournamentid, teamid

                );
                userList.setAdapter(disadpt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one row per player with name and photo; the selection controls in the row layout are
     * hidden, and tapping the row starts the wicketkeeper change.
     */
    public class DisplayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> id;
        private ArrayList<String> productName;
        private ArrayList<String> playerimage;
        private ArrayList<String> qty;
        private ArrayList<String> productsbcat;

        public DisplayAdapter(Context mContext, ArrayList<String> id,
                              ArrayList<String> productName, ArrayList<String> playerimage,
                              ArrayList<String> qty,
                              ArrayList<String> productsbcat
        ) {

            this.mContext = mContext;
            this.id = id;
            this.productName = productName;
            this.playerimage = playerimage;
            this.qty = qty;
            this.productsbcat = productsbcat;

        }

        @Override
        public int getCount() {
            // The row count comes from the id list; the name and image lists must be at least as
            // long.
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

        public class Holder {
            TextView txt_id;
            ImageView uploadimage;
            RadioButton yes;
            LinearLayout mainlayout;
            ImageView select;
        }

        @Override
        public View getView(final int pos, View child, ViewGroup parent) {
            Holder holder;
            // A new row is inflated only when there is no recycled view to reuse; otherwise the
            // cached Holder is taken from the tag.
            if (child == null) {
                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                child = mInflater.inflate(R.layout.playing11_player_adapter, null);
                holder = new Holder();
                holder.txt_id = (TextView) child.findViewById(R.id.productName);
                holder.uploadimage = (ImageView) child.findViewById(R.id.uploadimage);
                holder.select = (ImageView) child.findViewById(R.id.select);
                holder.mainlayout = (LinearLayout) child.findViewById(R.id.mainlayout);
                holder.yes = (RadioButton) child.findViewById(R.id.yes);
                child.setTag(holder);
            } else {
                holder = (Holder) child.getTag();
            }
            // The listener is set again on every bind, so a recycled row always acts on its
            // current position rather than the one it was first built for.
            holder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playeridd = playerid.get(pos);
                    playerpicc = playerimage.get(pos);
                    playernamee = playername.get(pos);
                    changekeeper();

                }
            });
            holder.txt_id.setText(playername.get(pos));
            holder.yes.setVisibility(View.GONE);
            // An empty path is passed as null, because Picasso rejects an empty string path but
            // accepts null.
            Picasso.with(mContext).load(TextUtils.isEmpty(playerimage.get(pos)) ? null : playerimage.get(pos))
                    .into(holder.uploadimage);
            holder.select.setVisibility(View.GONE);
            return child;
        }

    }


    /**
     * Sends the wicketkeeper change for the player in playeridd, so a row tap must set that field
     * first.
     */
    public void changekeeper(){

        dialog = new ProgressDialog(ChangeWicketKeeper.this);
        dialog.setMessage("please wait");
        dialog.show();
        // Not cancelable, so the user cannot dismiss it while the request runs; both callbacks
        // dismiss it.
        dialog.setCancelable(false);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("match_id", PreferancesSavedData.getmatchid(ChangeWicketKeeper.this));
            // The keeper is recorded against the fielding team saved in preferences, not against
            // any id read from the listed players.
            jsonObject.put("team_id", PreferancesSavedData.getfealdingteam(ChangeWicketKeeper.this));
            jsonObject.put("wicketkeeper_id", playeridd);

            System.out.print("GetdataResponse----" + jsonObject);

            new WebCommunication(this).commonServiceForPost(Constant.Base_Scorecard + "changewicketkeeper ",
                    jsonObject, new VolleyResponseListener() {
                        @Override
                        public void onError(String message) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            System.out.print("DATA--" + message);
                        }

                        @Override
                        public void onResponse(Object response) {
                            try {
                                // Dismissed before parsing so the dialog goes away even if the
                                // reply is not valid JSON.
                                dialog.dismiss();
                                JSONObject myjon = new JSONObject(String.valueOf(response));
                                System.out.print("changekkper----" + response);

                                // Only code "300" counts as success; any other code leaves the
                                // screen open with no message, and a missing "code" key throws
                                // into the catch below.
                                if (myjon.getString("code").equals("300")) {

                                    // The name, not the id, is what gets saved as the fielding
                                    // side's wicketkeeper.
                                    PreferancesSavedData.savefealdingwicketkeeper(ChangeWicketKeeper.this, playernamee);
                                    finish();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception ex) {

        }
    }


}
