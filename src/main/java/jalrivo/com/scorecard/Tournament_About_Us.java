/*
 * Shows a tournament's details and lets its owner update or delete it. onCreateView fills the
 * logo, banner and text fields from values stored in PreferancesSavedData instead of from the
 * network, and shows the editing row only when the stored tournament type is "My". Update opens
 * UpdateTournament. Delete first opens a confirmation dialog, and confirming sends a GET to
 * deletetournament/<stored id>. A reply with code "300" and message "success" writes null into a
 * set of stored values and then opens SideMenuTournamentActivity. Each delete request is built
 * fresh but goes through one queue per fragment, created on first use.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.model.PointTable_ScoreCarde;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Tournament_About_Us extends Fragment {

	Object response;
	JSONObject response1;
	JSONObject json;
	private GridView gridview;
	Button update;
	Toolbar mToolbar;
	ImageView header_cover_image;
	TextView abouttournmanet;

	String tournamentid;
	String banner;
	String logo;
	TextView tournament_number, organizer_name, groundlocation, phonenumber, startdate, cityname, enddate,bowl_type;
	ImageView user_profile_photo;
	Button delet;
	LinearLayout liniarpayout_editing;
	static List<PointTable_ScoreCarde> modelList;
	private RequestQueue requestQueue, requestQueue2;
	UserRequestCustom stringRequest;
	ProgressDialog dialog;

	static  String matchid;
	static  String teamascore;
	static  String teambscore;
	static  String teamaname;
	static  String teambname;
	/**
	 * dialog_com1 holds the confirmation dialog; the button listeners read it when clicked, after
	 * delet_tournament has assigned it, and being static it is shared by every instance.
	 */
	static AlertDialog dialog_com,dialog_com1;
	Button addmatch;
	Context context;
	public Tournament_About_Us() {


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Uses the container's context, so the fragment must be inflated into a parent view; a
		// null container throws here.
		context=container.getContext();

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.tournament_about, container, false);

		header_cover_image = (ImageView) view.findViewById(R.id.header_cover_image);

		user_profile_photo = (ImageView) view.findViewById(R.id.user_profile_photo);
		bowl_type = (TextView) view.findViewById(R.id.bowl_type);
		tournament_number = (TextView) view.findViewById(R.id.tournament_number);
		organizer_name = (TextView) view.findViewById(R.id.organizer_name);

		groundlocation = (TextView) view.findViewById(R.id.groundlocation);

		phonenumber = (TextView) view.findViewById(R.id.phonenumber);
		startdate = (TextView) view.findViewById(R.id.startdate);
		cityname = (TextView) view.findViewById(R.id.cityname);
		enddate = (TextView) view.findViewById(R.id.enddate);
		abouttournmanet = (TextView) view.findViewById(R.id.abouttournmanet);
		delet = (Button) view.findViewById(R.id.delet);
		update = (Button) view.findViewById(R.id.update);
		liniarpayout_editing = (LinearLayout) view.findViewById(R.id.liniarpayout_editing);
		PreferancesSavedData.gettornamentlogo(context);
		// The logo and banner paths come from saved preferences, and each Picasso call loads
		// asynchronously into its view.
		Picasso.with(context)
				.load(PreferancesSavedData.gettornamentlogo(context))
				.into(user_profile_photo);
		Picasso.with(context)
				.load(PreferancesSavedData.gettornamentbanner(context))
				.into(header_cover_image);
tournament_number.setText(PreferancesSavedData.gettornamentname(context));
		groundlocation.setText(PreferancesSavedData.gettornamentground(context));
		enddate.setText(PreferancesSavedData.gettornamentenddate(context));
		cityname.setText(PreferancesSavedData.gettornamentcity(context));
		startdate.setText(PreferancesSavedData.gettornamentstartdate(context));
		organizer_name.setText(PreferancesSavedData.gettournamentorganizername(context));
		phonenumber.setText(PreferancesSavedData.gettournamentorganizernumber(context));
		bowl_type.setText(PreferancesSavedData.gettournamentbowltype(context));
		abouttournmanet.setText(PreferancesSavedData.gettournamentdescription(context));
		delet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				delet_tournament();
			}
		});
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(context,UpdateTournament.class);
				startActivity(intent);
			}
		});


		// For any other type the editing row keeps the visibility given in the layout.
		if	(PreferancesSavedData.gettournamenttype(getContext()).equals("My")) {
			liniarpayout_editing.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Home closes the host activity; true is returned for every item.
				getActivity().finish();
		}
		return true;
	}
	/**
	 * Builds and shows a confirmation dialog from delete_tournament_popup. Cancel only dismisses
	 * it; the register button dismisses it and then calls delete_tournament, so no delete request
	 * is sent without that second tap.
	 */
	public void delet_tournament(){
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		new AlertDialog.Builder(context.getApplicationContext()).create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View linearLayout = inflater.inflate(R.layout.delete_tournament_popup, null);
		final Button cancel=(Button)linearLayout.findViewById(R.id.cancel);
		final Button submit=(Button)linearLayout.findViewById(R.id.register);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog_com1.dismiss();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog_com1.dismiss();
				delete_tournament();
			}
		});
		alert.setView(linearLayout);
		// Assigned before show, so the button listeners, which run later, find the dialog.
		dialog_com1= alert.create();

		dialog_com1.show();
		// Also applies after show: the back key and outside taps no longer close the dialog,
		// leaving its two buttons as the only way out.
		dialog_com1.setCancelable(false);
	}
	/**
	 * The queue and progress dialog are created only on the first call; later calls reuse the
	 * queue without showing a dialog, while both listeners still dismiss the first one.
	 */
	private void delete_tournament(){
		if (requestQueue == null) {

			dialog = new ProgressDialog(context);
			dialog.setMessage("please wait");
			dialog.show();
			dialog.setCancelable(false);
			requestQueue = Volley.newRequestQueue(context);

		}

		stringRequest=new UserRequestCustom(context ,Request.Method.GET, Constant.Base_Scorecard+"deletetournament/"+PreferancesSavedData.gettornamentid(getContext()),

				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						try {
							dialog.dismiss();

							JSONObject jo = new JSONObject(response);
							// getString coerces numbers, so "code":300 and "code":"300" both
							// match; a missing code or message key throws and is only logged.
							String codee= jo.getString("code");
							final String	messagegg= jo.getString("message");
							// Any other code or message leaves the screen as it is, with nothing
							// shown to the user.
							if(codee.equals("300")){
								if(messagegg.equals("success")){
									// Writes null into each of the nineteen saved values below
									// before navigating away.
									PreferancesSavedData.savestriker(
											getContext(),
											null);
									PreferancesSavedData.savestrikern(
											getContext(),
											null);
									PreferancesSavedData.savebowlling(
											getContext(),
											null);
									PreferancesSavedData.saveSelectTeamB(
											getContext(),
											null);
									PreferancesSavedData.saveSelectTeam(
											getContext(),
											null);
									PreferancesSavedData.savestrikernpic(
											getContext(),
											null);
									PreferancesSavedData.savestrikernname(
											getContext(),
											null);
									PreferancesSavedData.savestrikername(
											getContext(),
											null);
									PreferancesSavedData.savestrikerpic(
											getContext(),
											null);
									PreferancesSavedData.savebowllingname(
											getContext(),
											null);
									PreferancesSavedData.savebowllingpic(
											getContext(),
											null);
									PreferancesSavedData.saveTeamidA(
											getContext(),
											null);
									PreferancesSavedData.saveTeamidB(
											getContext(),
											null);
									PreferancesSavedData.savetossresult(
											getContext(),
											null);
									PreferancesSavedData.savebattingteam(
											getContext(),
											null);
									PreferancesSavedData.saveSelectTeamawk(
											getContext(),
											null);
									PreferancesSavedData.saveSelectTeamBwk(
											getContext(),
											null);
									PreferancesSavedData.saveSelectTeamBcp(
											getContext(),
											null);
									PreferancesSavedData.saveSelectTeamacp(
											getContext(),
											null);
									// Opens the side menu screen with itemSerialId "2"; the
									// activity holding this fragment is not finished here.
									Intent intent = new Intent(getContext(),SideMenuTournamentActivity.class);
									intent.putExtra("itemSerialId", "2");
									startActivity(intent);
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
						// Network or HTTP failures only close the progress dialog; the user gets
						// no message.
						dialog.dismiss();

					}

				}) {

		};
		// Default timeout, at most one retry, backoff multiplier 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
				1,
				1.0f));
		requestQueue.add(stringRequest);


	}
}
