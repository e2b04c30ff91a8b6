/*
 * Lets the user pick the bowler for the second innings from the roster saved under getteam1.
 * onCreate parses that JSON array into parallel lists, and DisplayAdapter shows one row per
 * player. Tapping a row puts the player's name and picture into SecondInning's static bowler
 * views, saves the id, name and picture to preferences, and closes the screen. Unlike the batsman
 * picker it has no clash check, so any row is accepted, and the back key does not close the
 * screen.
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

public class SecondInningBowler extends AppCompatActivity {
    String type;
    ListView userList;
    DisplayAdapter disadpt;
    String  team;
    /**
     * Parallel lists indexed by row, where entry i of each list is the same player. The adapter
     * shares these list objects rather than holding its own.
     */
    private ArrayList<String> playerid = new ArrayList<String>();
    private ArrayList<String> playername = new ArrayList<String>();
    private ArrayList<String> playerimage = new ArrayList<String>();
    private ArrayList<String> tournamentid = new ArrayList<String>();
    private ArrayList<String> teamid = new ArrayList<String>();
    private ArrayList<String> product_image = new ArrayList<String>();
    JSONObject teamplayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the batsman picker layout, which supplies the List ListView.
        setContentView(R.layout.activity_second_inning_batsman);
        type = getIntent().getStringExtra("Batsman");
        userList = (ListView) findViewById(R.id.List);
        getSupportActionBar().setTitle("Select Bowler");
        // Bowlers come from the roster under getteam1, the other side from the getteam2 roster
        // that the second-innings batsman picker reads.
        team= PreferancesSavedData.getteam1(SecondInningBowler.this);
        System.out.println(team);
        try {
            // A null roster becomes the text "null", which JSONArray rejects. The JSONException
            // lands in the catch below and no adapter is set.
            JSONArray jsonArray = new JSONArray(String.valueOf(team));
            List<List<String>> layersData1 = new ArrayList<List<String>>();
            List<List<String>> layersData2 = new ArrayList<List<String>>();
            List<String> ImagesLayer1 = new ArrayList<String>();
            List<String> ImagesLayer2 = new ArrayList<String>();
            if (jsonArray.length()>0)
            {
                for(int i=0;i<jsonArray.length();i++)
                {
                    // A missing user_id, name or profile_img_Path throws here, which skips adapter
                    // creation and leaves the list empty.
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
                // playerid becomes the adapter's id list and sets the row count. Names and images
                // are read back from the activity's lists in getView.
                disadpt = new DisplayAdapter(SecondInningBowler.this, playerid,playername, playerimage,tournamentid,teamid);
                userList.setAdapter(disadpt);
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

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
            // The row's views are inflated and looked up once, and recycled rows reuse the Holder
            // stored in the tag.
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
            // The listener is rebound on every getView, so a recycled row's click uses the
            // position it now shows.
            holder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disadpt.getCount();
                    String p_id =   playerid.get(pos);
                    String P_los =  playerimage.get(pos);
                    String p_name = playername.get(pos);
                    // Every tap is accepted without comparing against the stored batsmen. A repeat
                    // pick simply overwrites the saved bowler id, name and picture.
                    SecondInning.bowlername.setText(p_name);
                    Picasso.with(SecondInning.cntx).load(P_los).into(SecondInning.bowwlerimage);
                    PreferancesSavedData.savebowlling(SecondInningBowler.this, p_id);
                    PreferancesSavedData.savebowllingname(SecondInningBowler.this, p_name);
                    PreferancesSavedData.savebowllingpic(SecondInningBowler.this, P_los);
                    finish();
                }
            });
            holder.txt_id.setText(playername.get(pos));
            holder.yes.setVisibility(View.GONE);
            // Empty paths are sent as null, because Picasso rejects an empty path string.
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
        // open.
        Toast.makeText(this, "Please Select Bowler", Toast.LENGTH_SHORT).show();
    }
}
