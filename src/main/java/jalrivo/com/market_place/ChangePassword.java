/*
 * Collects the old and new password, requires both, and sends them with the stored user id in an
 * UpdatePassword task. doInBackground keeps the new password aside while posting. onPostExecute
 * saves it to PreferancesUserData only when the reply's error is "false", then closes; otherwise
 * it shows the server's message or a fallback message and stays open.
 */
package jalrivo.com.market_place;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import jalrivo.com.R;

import org.json.JSONObject;

/**
 * Opened from the profile tab's "resetpin": posts the old and new password to
 * Userapi/change_password and, on success, saves the new one so the next start logs in with it.
 */
public class ChangePassword extends AppCompatActivity {

    EditText old_password, new_password;
    Button change_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        old_password = (EditText) findViewById(R.id.old_password);
        new_password = (EditText) findViewById(R.id.new_password);
        change_password = (Button) findViewById(R.id.change_password);

        change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order on untrimmed text, so only the first empty field is
                // reported.
                if (old_password.getText().toString().equals("")) {
                    Toast.makeText(ChangePassword.this, "Please enter old password", Toast.LENGTH_SHORT).show();
                } else if (new_password.getText().toString().equals("")) {
                    Toast.makeText(ChangePassword.this, "Please enter new password", Toast.LENGTH_SHORT).show();
                } else {
                    new UpdatePassword().execute(old_password.getText().toString(), new_password.getText().toString());
                }
            }
        });
    }

    /**
     * Posts user_id, params[0] as old_password and params[1] as new_password; the first line of
     * the answer goes to onPostExecute.
     */
    class UpdatePassword extends AsyncTask<String, Void, String> {

        /**
         * Written in doInBackground and read in onPostExecute, which runs after it on the UI
         * thread.
         */
        String entered_password;

        @Override
        protected String doInBackground(String... params) {
            entered_password = params[1];
            try {
                JSONObject objects = new JSONObject();
                objects.put("user_id", PreferancesUserData.getUserID(ChangePassword.this));
                objects.put("old_password", params[0]);
                objects.put("new_password", params[1]);
                // A non-200 status and a thrown error both return text that is not JSON, which
                // sends onPostExecute to its catch.
                return FormPost.post(Constant.MarketPlaceBase_URL_Local + "Userapi/change_password", objects);
            } catch (Exception e) {
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                String error = jsonObject.getString("error");
                String msg = jsonObject.getString("msg");
                if (error.equals("false")) {
                    // The stored password changes only after the server confirms, so a rejected
                    // change keeps the old one for the next automatic login.
                    PreferancesUserData.savePassword(ChangePassword.this, entered_password);
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Reached for any reply that is not JSON or lacks error or msg; the stored
                // password is left untouched.
                Log.d("InputStream1", "" + e.getLocalizedMessage());
                Toast.makeText(getApplicationContext(), "Password could not be changed, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
