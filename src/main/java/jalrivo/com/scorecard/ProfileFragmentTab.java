/*
 * Shows a user's profile: a header filled from a network call, plus a view pager with My Profile
 * and My Cricket Profile tabs. onCreate copies userid and UserType from the launching intent into
 * static fields, looks up the header views, sets up the tabs, then calls user_data. user_data
 * sends one GET request for the player's data through a Volley queue and, on success, fills the
 * name, city, date and photo, while a progress dialog blocks input. onDestroy cancels the request
 * and stops the queue so no callback reaches the closed screen.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.R;
import jalrivo.com.network.UserRequestCustom;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileFragmentTab extends AppCompatActivity {

    PageAdapter pageAdapter;
    FragmentPagerAdapter adapterViewPager;
    ImageView backarrow;
    TabLayout tabs;
    private ViewPager viewPager;
    /**
     * The header views are static, so they refer to whichever instance last ran onCreate.
     */
    static TextView username, location, dob,
            user_emailid, user_mobilenumber, user_dob,
            user_playerrole, user_battingstyle, user_bowlingstyle;
    static String userid, usertype;
    ProgressDialog dialog;
    Button editprofile;
    ImageView user_profile_photo;
    Toolbar mToolbar;
    UserRequestCustom stringRequest;
    private RequestQueue requestQueue;
    Button resetpin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_fragment_tab_layout);

        Intent intent = getIntent();
        // If the caller left out the extra, userid is null, and string concatenation then appends
        // the text null to the request path.
        userid = intent.getStringExtra("userid");
        usertype = intent.getStringExtra("UserType");


        username = (TextView) findViewById(R.id.username);
        location = (TextView) findViewById(R.id.location);
        dob = (TextView) findViewById(R.id.dob);

        dob = (TextView) findViewById(R.id.dob);

        backarrow = (ImageView) findViewById(R.id.backarrow);


        user_profile_photo = (ImageView) findViewById(R.id.user_profile_photo);


        pageAdapter = new PageAdapter(getSupportFragmentManager());

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        pageAdapter.add(new MyProfile_Tab(), "My Profile");
        pageAdapter.add(new MyCricketProfile_Tab(), "My Cricket Profile");


        viewPager.setAdapter(pageAdapter);
        tabs.setupWithViewPager(viewPager);
        // user_data runs last, after every header view it writes has been looked up.
        user_data();

    }

    /**
     * Home finishes the activity; every item is reported as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_scorecard, menu);
        return true;
    }


    private void user_data() {
        // Initialize a new RequestQueue instance
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());

            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            // Because the dialog cannot be cancelled, it stays up until a response or an error
            // dismisses it.
            dialog.setCancelable(false);
        }

        stringRequest = new UserRequestCustom(
                getApplicationContext(),
                Request.Method.GET,
                "https://scoreapp.example/marketplacedev/api/getplayerdata/" + userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        String userNames = null, phoneno, email, player_role, batting_style, bowling_style, image, city;
                        JSONObject result = null;
                        try {
                            // The dialog is dismissed before parsing, so a malformed reply still
                            // releases the screen; if result or userData is missing, the method
                            // returns with the header unchanged.
                            dialog.dismiss();
                            JSONObject con_offer_obj = new JSONObject(response);
                            result = con_offer_obj.getJSONObject("result");
                            result = result.getJSONObject("userData");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }


                        try {
                            // All nine keys must be present. getString throws on the first missing
                            // one, and because the views are set only after every read, a single
                            // missing key leaves the whole header unchanged and shows the toast.
                            userNames = result.getString("username");
                            phoneno = result.getString("phone");
                            email = result.getString("email");
                            // This local dob shadows the static TextView dob, which is why the
                            // view is written as ProfileFragmentTab.dob below; created_date is the
                            // value shown in that field.
                            String dob = result.getString("created_date");
                            player_role = result.getString("player_role");
                            batting_style = result.getString("batting_style");
                            bowling_style = result.getString("bowling_style");
                            image = result.getString("profile_img_Path");
                            city = result.getString("city");


                            username.setText((userNames));
                            location.setText("   " + city);
                            ProfileFragmentTab.dob.setText("   " + dob);

                            Picasso.with(getApplicationContext()).load(image).into(user_profile_photo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Could not load profile", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path only dismisses the dialog; no message is shown and the header is
                // left as it was.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

        ) {
        };

        // Default initial timeout, one retry, default backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        requestQueue.add(stringRequest);
    }


    @Override
    protected void onDestroy() {
        // A cancelled request's response is not delivered by Volley, so the listeners never touch
        // views of a destroyed activity; stopping the queue then halts its dispatcher threads.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void openFragment(final Fragment fragment) {

    }


}
