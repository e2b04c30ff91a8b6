/*
 * Shows one team's players in a single-column list fetched from the scorecard server. onCreate
 * reads the team name, team id, start flag and action mode from the intent and wires the
 * RecyclerView to productItem through MyArrayAdapter1. onResume then calls get_playerlist each
 * time the screen comes to the foreground, and the reply refills productItem in place before the
 * adapter is told to redraw. Tapping a row either opens that player's profile or reveals the row's
 * check box, depending on the action extra. Many fields are static, so their values are shared by
 * every instance of this screen, by the static adapter and by saveData.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.R;
import jalrivo.com.model.PlayerModel;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentTeamPlayerActivity extends AppCompatActivity {
	String teamName;
	/**
	 * Static, so the team id read in onCreate is also visible to the static saveData and outlives
	 * this instance.
	 */
	static String teamname,teamId;
	RecyclerView lv_viewall;
	/**
	 * actiontype holds the "action" extra; the adapter compares it with "no" on every row tap, so
	 * it has to be set before the list can be tapped.
	 */
	static String selectplayerimage,playerid,actiontype;
	static String selectplayer11;
	static int npage_number;
	/**
	 * Selected-player count, reset to 0 in onCreate and written into totalplayer.
	 */
	static int ceckplayer;
	private static SQLiteDatabase dataBase;
	private static DbHelper mHelper;
	Button addnew;
	Button next;
	ProgressDialog dialog;
	List<PlayerModel> playerlist;
	TextView totalplayer;
	ArrayList<PlayerModel> productItem;
	static String check;
	private MyArrayAdapter1  productadapter_state;
	private  RequestQueue requestQueue;
	UserRequestCustom stringRequest;
	static String tournamentid;
	static String temamid;
	public TournamentTeamPlayerActivity() {
		
	}
	boolean startMatch;
	private GridView gridview;
	/**
	 * Never assigned here, so it keeps Java's default false and every loaded player starts
	 * unselected.
	 */
	boolean isSelect;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no extras, teamName stays null and so does the action bar title, while the static
		// teamId and actiontype keep whatever an earlier instance stored.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			teamName = extras.getString("teamName");
			teamId = extras.getString("teamId");
			 startMatch = extras.getBoolean("startMatch");
			actiontype=extras.getString("action");

		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(teamName);
		setContentView(R.layout.activity_tournament_select_player);
		// The adapter holds this same list object, so later loads change it in place and only need
		// notifyDataSetChanged.
		productItem=new  ArrayList<>();
		ceckplayer=0;
		RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,1);
		productadapter_state = new MyArrayAdapter1(this,productItem);
		lv_viewall = (RecyclerView)findViewById(R.id.lv_viewall);
		totalplayer=(TextView)findViewById(R.id.totalplayer);
		lv_viewall.setLayoutManager(mLayoutManager);
		lv_viewall.setHasFixedSize(true);
		lv_viewall.setNestedScrollingEnabled(false);
		lv_viewall.setAdapter(productadapter_state);
		addnew=(Button)findViewById(R.id.addnew);
		totalplayer.setText("Total Select Player :"+ceckplayer);

		// mHelper is static and saveData opens the database through it, so saveData depends on
		// this line having run first.
		mHelper=new DbHelper(getApplicationContext());
		next=(Button)findViewById(R.id.next);

		next.setVisibility(View.GONE);
		addnew.setVisibility(View.GONE);
		totalplayer.setVisibility(View.GONE);

	}
	/**
	 * Builds one row for the playingteam table from the static fields: teamId goes into
	 * tournamentid, teamname into matchid, selectplayer11 into player and playerid into id, with
	 * caption and wicketkeeper both "No". When isUpdate is true the row whose id equals playerid
	 * is updated, otherwise a new row is inserted; the database is closed either way.
	 */
	static void saveData() {

		            dataBase=mHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("tournamentid", teamId);
			values.put("matchid",teamname);
			values.put("player",selectplayer11);
			values.put("caption","No");
			values.put("wicketkeeper","No");
			values.put("image",selectplayerimage);
			values.put("id",playerid);


			System.out.println("");
			if(isUpdate) {
						dataBase.update("playingteam",values,"id" + "=" + playerid,null);
					}
					else {
						dataBase.insert("playingteam", null, values);
					}
				dataBase.close();
	}
	private static boolean isUpdate;
	 /**
	  * Requests this team's players with a GET to getteamplayers/<teamId>. The queue and the
	  * progress dialog are created only on the first call, so later calls from onResume reuse the
	  * queue, show no new dialog and dismiss the first one again.
	  */
	 private void get_playerlist(){
		 if (requestQueue == null) {
			
			 dialog = new ProgressDialog(this);
			 dialog.setMessage("please wait");
			 dialog.show();
			 dialog.setCancelable(false);
			 requestQueue = Volley.newRequestQueue(this);

		 }

		 stringRequest=new UserRequestCustom(this ,Request.Method.GET, Constant.Base_Scorecard+"getteamplayers/"+teamId,

new Response.Listener<String>() {
	@Override
	public void onResponse(String response) {

		try {
			dialog.dismiss();

			// A reply without a "data" array throws here and is only logged by the outer catch,
			// leaving the list as it was.
			JSONObject jo = new JSONObject(response);

			JSONArray jsonArray = jo.getJSONArray("data");

			if (jo != null) {



				try {

					if (jo.length() > 0) {



						int len =

								jsonArray.length();



						// Cleared before refilling so repeated onResume loads don't duplicate
						// rows, and an empty array empties the list.
						productItem.clear();
						if (len > 0) {




							// Each entry needs user_id, name and profile_img_Path; a missing key
							// throws into the inner catch, which skips notifyDataSetChanged. For
							// example {"data":[{"user_id":"7","name":"A","profile_img_Path":""}]}
							// yields one unselected model with id "7" and a blank picture path.
							for (int i = 0; i < len; i++) {



								PlayerModel model = new PlayerModel();

								JSONObject mainObj = jsonArray.getJSONObject(i);







								String id = mainObj.getString("user_id");





								String name = mainObj.getString("name");

								String pic = mainObj.getString("profile_img_Path");
								model.setplayerid(id);
								model.setSelected(isSelect);
								model.setplayername(name);
								model.setplayerpic(pic);
								productItem.add(model);





							}
						}
					}
					// Runs after the whole array is read, including when it is empty, so the list
					// redraws to match productItem.
					productadapter_state.notifyDataSetChanged();

				} catch (JSONException e) {

				}



			}






		} catch (JSONException e) {



			e.printStackTrace();

		}



	}



},
							new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
					dialog.dismiss();
					Toast.makeText(TournamentTeamPlayerActivity.this, "Unable to load players", Toast.LENGTH_SHORT).show();
					}

            }) {

        };
        // Default timeout, at most one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1.0f));
        // Nothing is sent until the request is added to the queue.
        requestQueue.add(stringRequest);


	}
	/**
	 * Binds PlayerModel entries to tournament_player_adapter rows. Being static, it reads the
	 * activity's static actiontype directly, and dataList is the very list passed in, so changes
	 * made by the activity show up on the next notify.
	 */
	public static class MyArrayAdapter1 extends RecyclerView.Adapter<MyArrayAdapter1.ItemRowHolder>  {
		private ArrayList<String> id1;
		
		private ArrayList<PlayerModel> dataList;
		private Context context;
		CheckBox checkBox = null;

		public MyArrayAdapter1(Context context,ArrayList<PlayerModel> dataList) {
			this.dataList=dataList;
			this.context=context;
		}
		
		
		
		@Override
		public  ItemRowHolder  onCreateViewHolder(ViewGroup parent, int position) {


			// Inflated without a parent, so layout parameters on the row's root XML element are
			// not applied.
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_player_adapter, null);
			return new  ItemRowHolder(v);
		}

		@Override
		public void onBindViewHolder(final ItemRowHolder holder, final int position) {

			holder.name.setText(dataList.get(position).getplayername());
			holder.playerselection.setText("1");
			// The box mirrors the model's selection but stays hidden until the row is tapped in a
			// mode other than "no".
			holder.addtocart.setChecked(dataList.get(position).getSelected());
			holder. addtocart.setTag(position);
			holder. addtocart.setVisibility(View.GONE);

			holder.mailin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With "no" the tap opens ProfileFragmentTab for this player, passing its id
					// and UserType "Other"; any other action value only shows the check box.
					if(actiontype.equals("no")) {
						Intent intent = new Intent(context, ProfileFragmentTab.class);
						intent.putExtra("userid", dataList.get(position).getplayerid());
						intent.putExtra("UserType", "Other");
						context.startActivity(intent);
					}
					else{
						holder. addtocart.setVisibility(View.VISIBLE);
					}
				}
			});

			// Blank or empty paths become null, because Picasso rejects an empty path string but
			// accepts null and then just cancels any pending load into this view.
			String pic = dataList.get(position).getplayerpic();
			Picasso.with(context)
					.load(pic == null || pic.trim().isEmpty() ? null : pic)
					.into(holder.imageView);
			
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero rows.
			return (null != dataList ? dataList.size() : 0);
		}

		 public class ItemRowHolder extends RecyclerView.ViewHolder  {

			public TextView name,pri;
			public LinearLayout rootView;
			public TextView playerselection;
			public ImageView imageView;
			public CheckBox addtocart;
			public LinearLayout mailin;
			public ImageView selectplayer;

			public ItemRowHolder(View view) {
				super(view);

				this.name = (TextView) view.findViewById(R.id.user_name1);
				this.playerselection=(TextView) view.findViewById(R.id.playerselection);
				// pri and playerselection refer to the same view.
				this.pri = (TextView) view.findViewById(R.id.playerselection);
				this.imageView = (ImageView) view.findViewById(R.id.picture);
				this.selectplayer=(ImageView) view.findViewById(R.id.selectplayer);
				this. mailin = (LinearLayout) view.findViewById(R.id.mailin);
				addtocart=(CheckBox) view.findViewById(R.id.checktc);
			}

			



		}


	}
	

	
	@Override
	protected void onResume() {
		super.onResume();

		// Runs on first display and on every later return to this screen.
		get_playerlist();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Home finishes the activity; true is returned for every item, handled or not.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	    }
	    return true;
	}

}
