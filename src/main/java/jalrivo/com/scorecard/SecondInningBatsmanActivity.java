/*
 * Lets the user pick an opening batsman for the second innings from the roster saved as JSON under
 * getteam2. onCreate parses that roster into parallel lists, and DisplayAdapter shows one row per
 * player. Tapping a row writes the player's name and picture straight into SecondInning's static
 * views, saves the id, name and picture to preferences, and closes this screen. The "Batsman"
 * extra decides which slot is filled: "Striker" fills the striker slot and any other value fills
 * the second slot. The back key does not close the screen, so a pick is needed to leave it.
 */
package jalrivo.com.scorecard;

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
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecondInningBatsmanActivity extends AppCompatActivity {
    String type;
    ListView userList;
    DisplayAdapter disadpt;
    String  team;
    /**
     * Parallel lists indexed by row position, where entry i of each list describes the same
     * player. The adapter holds these same list objects, so its row count and the click handler's
     * lookups by position agree.
     */
    private ArrayList<String> playerid = new ArrayList<String>();
    private ArrayList<String> playername = new ArrayList<String>();
    private ArrayList<String> playerimage = new ArrayList<String>();
    /**
     * These get one empty string per player so they stay the same length as the player lists.
     */
    private ArrayList<String> tournamentid = new ArrayList<String>();
    private ArrayList<String> teamid = new ArrayList<String>();
    private ArrayList<String> product_image = new ArrayList<String>();
    JSONObject teamplayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_inning_batsman);
        // The row click compares this with "Striker", and any other value selects the second
        // batsman slot.
        type = getIntent().getStringExtra("Batsman");
        userList = (ListView) findViewById(R.id.List);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The batting side is the roster saved under getteam2, while the bowler picker reads
        // getteam1.
        getSupportActionBar().setTitle(type);         team= PreferancesSavedData.getteam2(SecondInningBatsmanActivity.this);
        System.out.println(team);
        try {
            // String.valueOf turns a null roster into the text "null". JSONArray rejects that with
            // a JSONException, so a missing roster ends in the catch below with no adapter set.
            JSONArray jsonArray = new JSONArray(String.valueOf(team));
            List<List<String>> layersData1 = new ArrayList<List<String>>();
            List<List<String>> layersData2 = new ArrayList<List<String>>();
            List<String> ImagesLayer1 = new ArrayList<String>();
            List<String> ImagesLayer2 = new ArrayList<String>();
            // An empty array skips adapter creation, and the ListView is left without rows.
            if (jsonArray.length()>0)
            {
                for(int i=0;i<jsonArray.length();i++)
                {
                    // Each element must carry user_id, name and profile_img_Path. getString throws
                    // JSONException on a missing key, which leaves the loop before the adapter is
                    // attached, so one bad entry leaves the whole list empty.
                    JSONObject playerJson = jsonArray.getJSONObject(i);
                    String  player_id = playerJson.getString("user_id");
                    String player_name = playerJson.getString("name");
                    String player_image = playerJson.getString("profile_img_Path");
                    playerid.add(player_id);
                    playername.add(player_name);
                    playerimage.add(player_image);
                    tournamentid.add("");
                    teamid.add("");
                    product_image.add("");
                    layersData1.add(ImagesLayer1);
                    layersData2.add(ImagesLayer2);
                    System.out.println("Account not found");
                }
                // Arguments map in order: playerid goes to id, playername to productName and
                // playerimage to playerimage, and the two empty-string lists go to qty and
                // productsbcat.
                disadpt = new DisplayAdapter(SecondInningBatsmanActivity.this, playerid,playername, playerimage,tournamentid,teamid);
                userList.setAdapter(disadpt);
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Row adapter over the activity's parallel lists: getCount reads the id list, and getView
     * takes names and images by position from the activity's own lists.
     */
    public class DisplayAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<String> productName,playerimage,id,productsbcat,qty;
        public DisplayAdapter(Context context,ArrayList<String> id,ArrayList<String> productName,ArrayList<String> playerimage,ArrayList<String> qty,ArrayList<String> productsbcat) {
            mContext = context;
            this.id = id;
            this.productName = productName;
            this.playerimage = playerimage;
            this.qty = qty;
            this.productsbcat = productsbcat;
        }
        @Override
        public int getCount() {
            // The id list is the activity's playerid, which was filled in the same loop as the
            // name and image lists, so the row count matches them.
            return id.size();
        }
        @Override
        public Object getItem(int i) {
            return null;
        }
        @Override
        public long getItemId(int i) {
            return 0;
        }
        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            Holder holder;
            // A recycled row keeps its Holder in the view tag, so the view lookups run only when a
            // row is first inflated.
            if (view == null) {
                LayoutInflater inf = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                view = inf.inflate(R.layout.playing11_player_adapter, null);
                holder = new Holder();
                holder.txt_id = (TextView) view.findViewById(R.id.productName);
                holder.uploadimage = (ImageView)view.findViewById(R.id.uploadimage);
                holder.select = (ImageView) view.findViewById(R.id.select);
                holder.mainlayout = (LinearLayout)view.findViewById(R.id.mainlayout);
                holder.yes =(RadioButton) view.findViewById(R.id.yes);
                view.setTag(holder);
            } else
                holder = (Holder) view.getTag();
            // The listener is set again on every bind and replaces the one left from a recycled
            // row's old position, so the captured pos is the row now shown.
            holder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disadpt.getCount();
                    String p_id =   playerid.get(pos);
                    String P_los =  playerimage.get(pos);
                    String p_name = playername.get(pos);
                    // Striker slot: a pick is refused only when it matches the id stored under
                    // getstrikern, which the toast calls the non-striker. For example, if that
                    // holds "12", tapping the row with id "12" shows the toast and keeps the
                    // screen open, while any other row is accepted.
                    if(type.equals("Striker")) {
                        // Nothing is stored under getstrikern yet, so there is nothing to clash
                        // with and the pick is taken directly.
                        if(PreferancesSavedData.getstrikern(SecondInningBatsmanActivity.this)==null)
                        {
                            // The SecondInning screen's static views are filled before the values
                            // are saved, so that screen shows the striker as soon as this one
                            // finishes.
                            SecondInning.teamName1.setText(p_name);
                            Picasso.with(SecondInning.cntx).load(P_los).into(SecondInning.striker1);
                            PreferancesSavedData.savestriker(SecondInningBatsmanActivity.this, p_id);
                            PreferancesSavedData.savestrikername(SecondInningBatsmanActivity.this, p_name);
                            PreferancesSavedData.savestrikerpic(SecondInningBatsmanActivity.this, P_los);
                            finish();
                        }
                        else {
                            String ds = PreferancesSavedData.getstrikern(SecondInningBatsmanActivity.this);
                            if (ds.equals(playerid.get(pos)))
                            {
                                Toast.makeText(SecondInningBatsmanActivity.this, "this batsman have selected as a NonStrike already", Toast.LENGTH_SHORT).show();
                            }
                            else
                                {
                                    SecondInning.teamName1.setText(p_name);
                                    Picasso.with(SecondInning.cntx).load(P_los).into(SecondInning.striker1);
                                    PreferancesSavedData.savestriker(SecondInningBatsmanActivity.this, p_id);
                                    PreferancesSavedData.savestrikername(SecondInningBatsmanActivity.this, p_name);
                                    PreferancesSavedData.savestrikerpic(SecondInningBatsmanActivity.this, P_los);
                                    finish();
                                }
                        }
                    }
                    else {

                        // The second slot mirrors the striker branch with the roles swapped. The
                        // clash check reads getstriker, and the result goes to teamName2, teamImg2
                        // and the strikern preferences.
                        if(PreferancesSavedData.getstriker(SecondInningBatsmanActivity.this)==null)
                        {
                            SecondInning.teamName2.setText(p_name);
                            Picasso.with(SecondInning.cntx).load(P_los).into(SecondInning.teamImg2);
                            PreferancesSavedData.savestrikern(SecondInningBatsmanActivity.this, p_id);
                            PreferancesSavedData.savestrikernname(SecondInningBatsmanActivity.this, p_name);
                            PreferancesSavedData.savestrikernpic(SecondInningBatsmanActivity.this, P_los);
                             finish();
                        }
        else {
                            String ds = PreferancesSavedData.getstriker(SecondInningBatsmanActivity.this);
                            if (ds.equals(playerid.get(pos))) {
                                Toast.makeText(SecondInningBatsmanActivity.this, "this batsman have selected as a Strike already", Toast.LENGTH_SHORT).show();
                            } else {
                                SecondInning.teamName2.setText(p_name);
                                Picasso.with(SecondInning.cntx).load(P_los).into(SecondInning.teamImg2);
                                PreferancesSavedData.savestrikern(SecondInningBatsmanActivity.this, p_id);
                                PreferancesSavedData.savestrikernname(SecondInningBatsmanActivity.this, p_name);
                                PreferancesSavedData.savestrikernpic(SecondInningBatsmanActivity.this, P_los);
                                finish();
                            }
                        }}
                        }
            });
            holder.txt_id.setText(playername.get(pos));
            // The radio button and select icon from the shared row layout stay hidden on this
            // screen.
            holder.yes.setVisibility(View.GONE);
            // Empty image paths are passed as null, because Picasso rejects an empty path string.
            Picasso.with(mContext).load(TextUtils.isEmpty(playerimage.get(pos)) ? null : playerimage.get(pos)).into(holder.uploadimage);
            holder.select.setVisibility(View.GONE);
            return view;
        }
        public class Holder {
            TextView txt_id;
            ImageView uploadimage,select;
            RadioButton yes;
            LinearLayout mainlayout;
        }
    }
    @Override
    public void onBackPressed() {
        // There is no super call, so the back key only shows this message and the screen stays
        // open until a row is picked.
        Toast.makeText(this, "Please Select Batsman", Toast.LENGTH_SHORT).show();
    }
}
