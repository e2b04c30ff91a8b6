/*
 * Shows the profile details of the player in ProfileFragmentTab.userid, fetched from the
 * marketplace player-data endpoint. For the user's own profile ("My") it also offers edit,
 * password reset and logout. onCreateView binds the views and the button actions, then user_data
 * sends the request, and its handler fills the static text fields.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.Edit_Profile;
import jalrivo.com.R;
import jalrivo.com.market_place.ChangePassword;
import jalrivo.com.market_place.LoginActivity2;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyProfile_Tab extends Fragment {

Button editprofile,resetpin;
    private RequestQueue requestQueue;
    UserRequestCustom stringRequest;
    ProgressDialog dialog;
    /**
     * Static, so each onCreateView rebinds them to the newest view, and a late response writes
     * into whatever views they hold when it arrives.
     */
    static  TextView user_battingstyle,user_bowlingstyle,user_playerrole,user_dob,user_emailid,user_mobilenumber,logout,username,location,dob;


    public MyProfile_Tab() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.my_profile_tab, container, false);

        user_mobilenumber=(TextView)view.findViewById(R.id.user_mobilenumber);
        user_emailid=(TextView)view.findViewById(R.id.user_emailid);
        user_dob=(TextView)view.findViewById(R.id.user_dob);
        user_playerrole=(TextView)view.findViewById(R.id.user_playerrole);
        user_bowlingstyle=(TextView)view.findViewById(R.id.user_bowlingstyle);
        user_battingstyle=(TextView)view.findViewById(R.id.user_battingstyle);
        logout=(TextView)view.findViewById(R.id.logout);
        resetpin=(Button) view.findViewById(R.id.resetpin);
         editprofile=(Button)view.findViewById(R.id.editprofile);
        resetpin=(Button) view.findViewById(R.id.resetpin);
        // ProfileFragmentTab.usertype must be non-null here. Only "My" shows the reset, edit and
        // logout controls; any other value hides all three.
        if (ProfileFragmentTab.usertype.equals("My"))
        {
            resetpin.setVisibility(View.VISIBLE);
            editprofile.setVisibility(View.VISIBLE);
            logout.setVisibility(View.VISIBLE);
        }
        else
        {
            resetpin.setVisibility(View.GONE);
            editprofile.setVisibility(View.GONE);
            logout.setVisibility(View.GONE);
        }

        editprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent playerprofile = new Intent(getContext(), Edit_Profile.class);
                startActivity(playerprofile);
            }
        });

        resetpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent login_intent = new Intent(MyProfile_Tab.this.getContext(), ChangePassword.class);
                MyProfile_Tab.this.startActivity(login_intent);
            }
        });

        // Clears the stored user id in both preference stores and then opens the login screen. The
        // current activity is not finished here.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferancesSavedData.saveuserid(MyProfile_Tab.this.getContext(), null);
                PreferancesUserData.saveUserID(MyProfile_Tab.this.getContext(), null);
                Intent login_intent = new Intent(MyProfile_Tab.this.getContext(), LoginActivity2.class);
                MyProfile_Tab.this.startActivity(login_intent);
            }

        });


        // Asynchronous: the profile fields show layout defaults until the response arrives.
        user_data();
        return view;
    }

    private void user_data() {

        // The queue and dialog are created together on first use. The queue is never cleared in
        // this class, so a later call on the same fragment shows no dialog.
        if (requestQueue == null) {
            requestQueue= Volley.newRequestQueue(getContext());
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("Please wait");
            dialog.show();
            dialog.setCancelable(false);
        }
        // The player id comes from ProfileFragmentTab's static userid field, read at the moment
        // the request is built.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET,"https://scores.example/marketplacedev/api/getplayerdata/"+ProfileFragmentTab.userid,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject obj = null;
                        try {

                            // Dismissed before parsing, so the dialog closes even on a malformed
                            // body.
                            dialog.dismiss();
                            JSONObject jsonObject1=new JSONObject(response);
                            // Expects the response shape result.userData. If either level is
                            // missing, obj stays null and the handler returns without changing any
                            // view.
                            obj =jsonObject1.getJSONObject("result").getJSONObject("userData");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (obj == null) {
                                return;
                            }


                            // The username and city values are discarded, but getString still
                            // throws if either key is missing. In that case none of the fields are
                            // filled, since every setText comes after these reads.
                            obj.getString("username");
                            String phone=obj.getString("phone");
                            String email = obj.getString("email");
                            String dob = obj.getString("DOB");
                            String playerrole=obj.getString("player_role");

                            String battingstyle=obj.getString("batting_style");
                            String bowlingstyle=obj.getString("bowling_style");
                            obj.getString("city");
                            user_mobilenumber.setText(phone);
                            user_dob.setText(dob);
                            user_emailid.setText(email);
                            user_playerrole.setText(playerrole);
                            user_bowlingstyle.setText(bowlingstyle);
                            user_battingstyle.setText(battingstyle);

                        } catch (JSONException e) {

                            return;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Guarded against null in case no dialog was ever created.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        })
        {
        };
        // Default initial timeout, one retry and backoff multiplier 1, as in the scorecard
        // fragment's requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1));
        requestQueue.add(stringRequest);
    }
}
