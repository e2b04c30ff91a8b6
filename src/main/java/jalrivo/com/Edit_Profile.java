/*
 * Fills a profile form, sends it to the server, and copies the server's answer into local
 * preferences. onCreate fills five fields through extraOr and the other four straight from
 * PreferancesSavedData, then wires the update button. A click with a non-empty name starts an
 * UpdateProfile task with the nine values in a fixed order. onPostExecute reads error, msg and
 * user from the reply. On success it writes the user to PreferancesUserData and
 * PreferancesSavedData and closes the screen; otherwise it shows the message and stays open.
 */
package jalrivo.com;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import jalrivo.com.market_place.Constant;
import jalrivo.com.market_place.FormPost;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONObject;

/**
 * Edits the signed-in user's profile. Opened from the cricket profile tab (no extras) and from the
 * market-place User_Profile (extras email_id, username, address, city, state); a field takes its
 * extra when one was passed, else the saved value. The form is posted to Userapi/edit_profile and
 * the answered user is saved in both preference stores.
 */
public class Edit_Profile extends AppCompatActivity {

    EditText username, email, city, state, address, dob, player_role, batting_style, bowling_style;
    Button update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        username = (EditText) findViewById(R.id.username);
        email = (EditText) findViewById(R.id.email);
        city = (EditText) findViewById(R.id.city);
        state = (EditText) findViewById(R.id.state);
        address = (EditText) findViewById(R.id.address);
        dob = (EditText) findViewById(R.id.dob);
        player_role = (EditText) findViewById(R.id.player_role);
        batting_style = (EditText) findViewById(R.id.batting_style);
        bowling_style = (EditText) findViewById(R.id.bowling_style);
        update = (Button) findViewById(R.id.update);

        // Each of these five fields shows its intent extra when the opener passed one, else the
        // stored value, so an opener that passes extras overrides the stored values field by
        // field.
        username.setText(extraOr("username", PreferancesUserData.getUserName(Edit_Profile.this)));
        email.setText(extraOr("email_id", PreferancesUserData.getUserEmail(Edit_Profile.this)));
        city.setText(extraOr("city", PreferancesUserData.getUserCity(Edit_Profile.this)));
        state.setText(extraOr("state", PreferancesUserData.getUserState(Edit_Profile.this)));
        address.setText(extraOr("address", PreferancesUserData.getUseraddress(Edit_Profile.this)));
        dob.setText(PreferancesSavedData.getuserdob(Edit_Profile.this));
        player_role.setText(PreferancesSavedData.getuserplayerrole(Edit_Profile.this));
        batting_style.setText(PreferancesSavedData.getuserbatingrole(Edit_Profile.this));
        bowling_style.setText(PreferancesSavedData.getuserbowlingrole(Edit_Profile.this));

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a fully empty name is refused; a name made of spaces passes because the
                // text is not trimmed.
                if (username.getText().toString().equals("")) {
                    Toast.makeText(Edit_Profile.this, "Please enter name", Toast.LENGTH_SHORT).show();
                } else {
                    // Reordering these arguments swaps fields on the server without any error,
                    // because doInBackground maps params by position, not by name.
                    new UpdateProfile().execute(username.getText().toString(), email.getText().toString(),
                            city.getText().toString(), state.getText().toString(), address.getText().toString(),
                            dob.getText().toString(), player_role.getText().toString(),
                            batting_style.getText().toString(), bowling_style.getText().toString());
                }
            }
        });
    }

    /**
     * Only a missing extra falls back to the saved value; an extra that is present but empty wins,
     * so a passed "" clears the field.
     */
    private String extraOr(String key, String saved) {
        String value = getIntent().getStringExtra(key);
        return value != null ? value : saved;
    }

    /**
     * Posts the form values (username, email, city, state, address, dob, player role, batting
     * style, bowling style, in that order) to edit_profile; the first line of the answer goes to onPostExecute.
     */
    class UpdateProfile extends AsyncTask<String, Void, String> {

        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * UI thread, so the value is always set by then.
         */
        String entered_dob;

        @Override
        protected String doInBackground(String... params) {
            entered_dob = params[5];
            try {
                JSONObject objects = new JSONObject();
                objects.put("user_id", PreferancesUserData.getUserID(Edit_Profile.this));
                objects.put("username", params[0]);
                objects.put("email", params[1]);
                objects.put("city", params[2]);
                objects.put("state", params[3]);
                objects.put("address1", params[4]);
                objects.put("dob", params[5]);
                objects.put("player_role", params[6]);
                objects.put("batting_style", params[7]);
                objects.put("bowling_style", params[8]);
                // A non-200 status comes back as "false : " plus the code, which is not JSON, so
                // onPostExecute ends in its catch and shows the generic failure toast.
                return FormPost.post(Constant.MarketPlaceBase_URL_Local + "Userapi/edit_profile", objects);
            } catch (Exception e) {
                // Any failure while building or sending the request becomes text instead of being
                // thrown; that text also fails JSON parsing and leads to the same toast.
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                JSONObject j = new JSONObject(s);
                // getString coerces values, so a JSON boolean false and the string "false" both
                // yield "false" and pass the check below.
                String error = j.getString("error");
                String msg = j.getString("msg");
                if (error.equals("false")) {
                    JSONObject jsonObject = j.getJSONObject("user");
                    // All reads of the user object happen before any save, so a missing key throws
                    // here and neither store is written.
                    String user_name = jsonObject.getString("username");
                    String email = jsonObject.getString("email");
                    String state = jsonObject.getString("state");
                    String city = jsonObject.getString("city");
                    String address = jsonObject.getString("address1");
                    String player_role = jsonObject.getString("player_role");
                    String batting_style = jsonObject.getString("batting_style");
                    String bowling_style = jsonObject.getString("bowling_style");

                    PreferancesUserData.saveUserName(Edit_Profile.this, user_name);
                    PreferancesUserData.saveUserEmail(Edit_Profile.this, email);
                    PreferancesUserData.saveUserCity(Edit_Profile.this, city);
                    PreferancesUserData.saveUserState(Edit_Profile.this, state);
                    PreferancesUserData.saveUseraddress(Edit_Profile.this, address);

                    // PreferancesSavedData keeps its own copy of the user, with city doubling as
                    // its location, so both stores hold the same values after a successful edit.
                    PreferancesSavedData.saveuserplayerrole(Edit_Profile.this, player_role);
                    PreferancesSavedData.saveuserbatingrole(Edit_Profile.this, batting_style);
                    PreferancesSavedData.saveuserbowlingrole(Edit_Profile.this, bowling_style);
                    PreferancesSavedData.saveusername(Edit_Profile.this, user_name);
                    PreferancesSavedData.saveuserlocation(Edit_Profile.this, city);
                    PreferancesSavedData.saveuseremail(Edit_Profile.this, email);
                    // The answered user carries no date of birth, so the entered one is kept.
                    PreferancesSavedData.saveuserdob(Edit_Profile.this, entered_dob);

                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    // The screen closes only on success; after an error reply it stays open with
                    // the typed values so the user can try again.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Reached when the reply is not JSON or lacks error, msg or a user key; nothing is
                // saved and the screen stays open.
                Log.d("InputStream1", "" + e.getLocalizedMessage());
                Toast.makeText(getApplicationContext(), "Could not update profile, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
