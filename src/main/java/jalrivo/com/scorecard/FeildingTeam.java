/*
 * Builds five index-aligned lists from the team2 JSON text in preferences and shows them through
 * an inner adapter. Tapping a row writes the chosen fielder into static fields of
 * MatchScoreTActivity and closes this screen. The "Batsman" extra picks which out description is
 * built and which label on the score screen gets the name. Nothing is passed back through
 * setResult, so the score screen must read those statics itself once this activity is gone.
 */
package jalrivo.com.scorecard;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the fielding team's players from the saved team2 JSON. Tapping one names the fielder of a
 * catch or run out on the score screen and closes this screen. The out dialog that started it stays
 * open, and its own OK records the ball.
 */
public class FeildingTeam extends AppCompatActivity {

    DisplayAdapter disadpt;
    ListView userList;
    /**
     * Entry i of each of the five lists belongs to element i of the team2 array, and the adapter
     * relies on that shared index.
     */
    private ArrayList<String> playerid = new ArrayList<String>();
    private ArrayList<String> playername = new ArrayList<String>();
    private ArrayList<String> playerimage = new ArrayList<String>();
    private ArrayList<String> tournamentid = new ArrayList<String>();
    private ArrayList<String> teamid = new ArrayList<String>();
    String type, team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bowler);
        getSupportActionBar().setTitle("Select Fielder");
        userList = (ListView) findViewById(R.id.List);

        // "Striker_Caught", "Striker_RunOut" or "NonStriker_RunOut".
        type = getIntent().getStringExtra("Batsman");
        team = PreferancesSavedData.getteam2(FeildingTeam.this);

        try {

            // When team2 is unset, the getter gives null and String.valueOf turns it into "null".
            // That text is not an array, so JSONArray throws and the list stays empty.
            JSONArray jArray = new JSONArray(String.valueOf(team));
            int len = jArray.length();

            // For an empty array no adapter is set at all, so the ListView shows nothing.
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    JSONObject jObject = jArray.getJSONObject(i);

                    // getString throws if any of the three keys is missing. That exception ends
                    // the loop, and because the adapter is set only after the loop, no players are
                    // shown, not even those already read.
                    String id = jObject.getString("user_id");
                    String name = jObject.getString("name");
                    String image = jObject.getString("profile_img_Path");

                    playerid.add(id);
                    playername.add(name);
                    playerimage.add(image);
                    // The team2 entries carry no tournament or team id, so empty strings keep
                    // these two lists the same length as the others.
                    tournamentid.add("");
                    teamid.add("");
                }

                disadpt = new DisplayAdapter(this, playerid, playername, playerimage,
                        tournamentid, teamid);
                userList.setAdapter(disadpt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Row count comes from the id list, while getView reads names, pictures and ids from the outer
     * activity's lists, which are the same list objects passed in here.
     */
    public class DisplayAdapter extends BaseAdapter {

        private ArrayList<String> id;
        private ArrayList<String> productName;
        private ArrayList<String> qty;
        private ArrayList<String> productsbcat;
        private ArrayList<String> playerimage;
        private Context mContext;

        /**
         * The picture list is the third argument. The fourth and fifth receive tournamentid and
         * teamid in the call from onCreate.
         */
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

            // The listener is set again on every call, so a recycled row captures its current pos
            // and not the position it was first built for.
            holder.mainlayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    String feildername = playername.get(pos);
                    // Stored with the ball as column feilderid by updateLocalDB.
                    MatchScoreTActivity.feilderidd = playerid.get(pos);

                    if (type.equals("Striker_Caught")) {
                        // Same form as caught behind, with the fielder in place of the keeper.
                        MatchScoreTActivity.striker_how_out = "(C) " + feildername + "(b) " + PreferancesSavedData.getbowllingname(FeildingTeam.this);
                        MatchScoreTActivity.playernamee.setText(feildername);
                    } else if (type.equals("Striker_RunOut")) {
                        // The "(RunOut)" prefix is what the score screen looks for after the ball.
                        MatchScoreTActivity.striker_how_out = "(RunOut) " + feildername;
                        // Both run-out cases fill the same label. They differ only in which
                        // batsman's how-out text is set.
                        MatchScoreTActivity.runout_feildername.setText(feildername);
                    } else if (type.equals("NonStriker_RunOut")) {
                        MatchScoreTActivity.nonstriker_how_out = "(RunOut) " + feildername;
                        MatchScoreTActivity.runout_feildername.setText(feildername);
                    }
                    // The choice is left in the static fields above. The caller reads them after
                    // this screen closes.
                    finish();
                }
            });

            holder.txt_id.setText(playername.get(pos));
            // The row layout's radio button and tick are hidden, because a single tap here already
            // makes the choice.
            holder.yes.setVisibility(View.GONE);
            String image = playerimage.get(pos);
            // A blank path is passed as null, for which Picasso starts no request, rather than as
            // an empty string, which Picasso rejects.
            Picasso.with(mContext).load(image.trim().isEmpty() ? null : image).into(holder.uploadimage);
            holder.select.setVisibility(View.GONE);
            return view;
        }

        /**
         * Caches a row's child views in its tag so a recycled row skips findViewById.
         */
        public class Holder {
            LinearLayout mainlayout;
            TextView txt_id;
            ImageView uploadimage;
            ImageView select;
            RadioButton yes;
        }

    }

}
