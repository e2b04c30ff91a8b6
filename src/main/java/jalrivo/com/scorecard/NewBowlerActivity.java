/*
 * Shows the players saved as the second team, minus the current bowler, and lets the user tap one
 * to become the new bowler. onCreate reads the team JSON and the current bowler id from
 * preferences and fills parallel lists that DisplayAdapter binds by position. A row click writes
 * the chosen id, name and picture back to preferences, pushes the name and picture onto
 * MatchScoreTActivity's static views, asks that activity to update its local bowling record, and
 * closes this screen. The back button is swallowed, so picking a bowler is the only way out.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewBowlerActivity extends AppCompatActivity {

    DisplayAdapter disadpt;
    ListView userList;
    /**
     * The six lists are parallel: index i in each belongs to the same player, and both onCreate
     * and the adapter rely on them staying the same length.
     */
    private ArrayList<String> playerid = new ArrayList<String>();
    private ArrayList<String> playername = new ArrayList<String>();
    private ArrayList<String> playerimage = new ArrayList<String>();
    private ArrayList<String> tournamentid = new ArrayList<String>();
    private ArrayList<String> teamid = new ArrayList<String>();
    private ArrayList<String> product_image = new ArrayList<String>();
    String bowlerid, team;
    JSONObject teamplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bowler);
        getSupportActionBar().setTitle("Select Bowler");
        userList = (ListView) findViewById(R.id.List);

        // The saved bowler id is used only to leave that player out; if no bowler is saved, equals
        // never matches and nobody is excluded.
        bowlerid = PreferancesSavedData.getbowlling(NewBowlerActivity.this);
        team = PreferancesSavedData.getteam2(NewBowlerActivity.this);

        try {

            // If no team is saved, String.valueOf turns the null into the text null, which
            // JSONArray rejects, so the catch below runs and no adapter is set.
            JSONArray jArray = new JSONArray(String.valueOf(team));
            ArrayList<ArrayList<Object>> data = new ArrayList<ArrayList<Object>>();
            ArrayList<Object> row = new ArrayList<Object>();
            int len = jArray.length();

            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    JSONObject jObject = jArray.getJSONObject(i);

                    // getString throws when a key is missing, which aborts the whole loop; players
                    // already parsed are then never shown, because the adapter is only created
                    // after the loop.
                    String id = jObject.getString("user_id");
                    String name = jObject.getString("name");
                    String image = jObject.getString("profile_img_Path");

                    // The current bowler is left out of the list
                    if (id.equals(bowlerid)) {

                    } else {

                        // The last three lists get an empty string for each kept player so all six
                        // keep equal length; an eleven-player team that includes the bowler yields
                        // ten rows.
                        playerid.add(id);
                        playername.add(name);
                        playerimage.add(image);
                        tournamentid.add("");
                        teamid.add("");
                        product_image.add("");

                        data.add(row);
                    }
                }

                // The adapter is attached only when the array has at least one entry, so an empty
                // array leaves the list view without an adapter; tournamentid and teamid fill the
                // qty and productsbcat slots.
                disadpt = new DisplayAdapter(this, playerid, playername, playerimage,
                        tournamentid, teamid);
                userList.setAdapter(disadpt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Not calling super keeps the activity open, so back only shows this hint.
        Toast.makeText(NewBowlerActivity.this, "Please Select New Bowler", Toast.LENGTH_SHORT).show();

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
         * getItem and getItemId return fixed values, so row data is read from the activity's lists
         * by position instead.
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
                holder = (Holder) view.getTag();
            }

            // The listener is set on every bind, not only on inflation, because a recycled row
            // must act on its new position pos.
            holder.mainlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int size = disadpt.getCount();
                    String bowleridd = playerid.get(pos);
                    String image =playerimage.get(pos);

                    String bowleridname = playername.get(pos);
                    // The values are saved first and then read back through the same preference
                    // getters into MatchScoreTActivity's static views; that activity must already
                    // have set bowlername, flag_url1 and contect2, or these calls fail.
                    PreferancesSavedData.savebowlling(NewBowlerActivity.this, bowleridd);
                    PreferancesSavedData.savebowllingname(NewBowlerActivity.this, bowleridname);
                    PreferancesSavedData.savebowllingpic(NewBowlerActivity.this, image);

                    MatchScoreTActivity.bowlername.setText(PreferancesSavedData.getbowllingname(MatchScoreTActivity.contect2));
                    Picasso.with(MatchScoreTActivity.contect2).load(PreferancesSavedData.getbowllingpic(MatchScoreTActivity.contect2)).into(MatchScoreTActivity.flag_url1);
                    MatchScoreTActivity.getInstance().updateLocalDB_Bowling("Update");
                    finish();
                }
            });

            holder.txt_id.setText(playername.get(pos));
            holder.yes.setVisibility(View.GONE);
            // An empty path is passed as null, because Picasso throws on an empty string path,
            // while a null path just leaves the view without a loaded image.
            Picasso.with(mContext).load(TextUtils.isEmpty(playerimage.get(pos)) ? null : playerimage.get(pos)).into(holder.uploadimage);
            holder.select.setVisibility(View.GONE);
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
