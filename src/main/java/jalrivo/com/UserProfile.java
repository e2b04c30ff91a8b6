/*
 * Shows a player's profile as two tabs in a ViewPager, together with header text views that are
 * filled from one GET request for the user id passed in the intent. A progress dialog covers the
 * first request and is dismissed on either the response or an error. onDestroy cancels the
 * request, stops the queue and clears the static view references.
 */
package jalrivo.com;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.scorecard.ScoreCard_Stats_Fragment;
import jalrivo.com.scorecard.TournamentMyTeam;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends AppCompatActivity{

    private TabLayout tabLayout;
    private ViewPager viewPager;
    PageAdapter pageAdapter;
    /**
     * Both values come from the "userid" and "UserType" intent extras and are null when absent;
     * string concatenation turns a null userid into the text "null" in the request path.
     */
    String userid,usertype;
    private RequestQueue requestQueue;
    UserRequestCustom stringRequest;
    ProgressDialog dialog;
    ImageView backarrow;
    /**
     * The views are static, so they are shared across instances; onCreate assigns them and
     * onDestroy sets them back to null.
     */
    static TextView user_battingstyle, user_bowlingstyle, user_dob, user_mobilenumber, user_emailid, user_playerrole,username,location,dob;
    Button editprofile,resetpin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        Intent i = getIntent();
        userid = i.getStringExtra("userid");
        usertype = i.getStringExtra("UserType");
        tabLayout =  findViewById(R.id.tabLayout);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        ProgressBar bar = (ProgressBar) findViewById(R.id.progressBarLoader);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        TournamentMyTeam tab1 = new TournamentMyTeam();
        // Tabs appear in the order they are added: "My Profile" first, then "My Cricket Profile".
        pageAdapter.add(tab1, "My Profile");
        ScoreCard_Stats_Fragment tab3 = new ScoreCard_Stats_Fragment();
        pageAdapter.add(tab3, "My Cricket Profile");
        viewPager.setAdapter(pageAdapter);
        // Setting up the TabLayout after the adapter is attached lets it build its tabs from the
        // adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        user_mobilenumber = (TextView) findViewById(R.id.user_mobilenumber);
        user_emailid= (TextView) findViewById(R.id.user_emailid);
        user_dob = (TextView) findViewById(R.id.user_dob);
        user_playerrole= (TextView) findViewById(R.id.user_playerrole);
        user_bowlingstyle= (TextView) findViewById(R.id.user_bowlingstyle);
        user_battingstyle= (TextView) findViewById(R.id.user_battingstyle);
        username= (TextView) findViewById(R.id.username);
        location= (TextView) findViewById(R.id.location);
        dob= (TextView) findViewById(R.id.dob);
        resetpin = (Button) findViewById(R.id.resetpin);
        editprofile = (Button) findViewById(R.id.editprofile);
        resetpin = (Button) findViewById(R.id.resetpin);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is sent only after all the views have been found, because the response
        // handler writes straight into them.
        user_data();
    }

    @Override
    protected void onDestroy() {
        // Canceling here keeps the response listener from running against views that are nulled
        // below.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (requestQueue != null) {
            // Stops the queue this activity created in user_data.
            requestQueue.stop();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        user_battingstyle = null;
        user_bowlingstyle = null;
        user_dob = null;
        user_mobilenumber = null;
        user_emailid = null;
        user_playerrole = null;
        username = null;
        location = null;
        dob = null;
        super.onDestroy();
    }

    private void user_data()
    {
        // The progress dialog is created only on the call that creates the queue, so it appears
        // just for the first request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
            dialog = new ProgressDialog(UserProfile.this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
        }

        stringRequest = new UserRequestCustom(getApplicationContext(), Request.Method.GET,
                                   "https://cricket-market.example/marketplacedev/api/getplayerdata/" + userid,
                                  new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject o = null;
                        try {
                            // The dialog is dismissed before parsing, so a malformed body does not
                            // leave it on screen.
                            dialog.dismiss();
                            o = new JSONObject(response);
                            // The expected path is result.userData; optString returns an empty
                            // string for any missing field, which leaves that text view blank.
                            JSONObject data= o.getJSONObject("result");
                            JSONObject userData = data.getJSONObject("userData");

                                String phone = userData.optString("phone");
                                String username_ = userData.optString("username");
                                String email = userData.optString("email");
                                String DOB = userData.optString("DOB");
                                String  player_role= userData.optString("player_role");
                                String batting_style = userData.optString("batting_style");
                                String bowling_style = userData.optString("bowling_style");
                                String city = userData.optString("city");

                                username.setText(username_);
                                user_mobilenumber.setText(phone);
                                location.setText(city);
                                dob.setText(DOB);
                                user_emailid.setText(email);
                                user_playerrole.setText(player_role);
                                user_bowlingstyle.setText(bowling_style);
                                user_battingstyle.setText(batting_style);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error only the dialog is dismissed, and the text views keep the text
                        // from the layout.
                        dialog.dismiss();
                    }
                }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
