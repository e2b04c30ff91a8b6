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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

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

    // Encodes the JSON fields as a form-urlencoded body.
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while(itr.hasNext()){

            String key= itr.next();
            Object value = params.get(key);

            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /**
     * Posts user_id, params[0] as old_password and params[1] as new_password; the first line of
     * the answer goes to onPostExecute.
     */
    class UpdatePassword extends AsyncTask<String, Void, String> {

        String entered_password;

        @Override
        protected String doInBackground(String... params) {
            entered_password = params[1];
            try {

                URL url = new URL(Constant.MarketPlaceBase_URL_Local + "Userapi/change_password");
                JSONObject objects = new JSONObject();
                objects.put("user_id", PreferancesUserData.getUserID(ChangePassword.this));
                objects.put("old_password", params[0]);
                objects.put("new_password", params[1]);

                HttpURLConnection conn;
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(objects));
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // only the first line of the response is used
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    return sb.toString();
                } else {
                    return new String("false : " + responseCode);
                }

            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());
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
                    PreferancesUserData.savePassword(ChangePassword.this, entered_password);
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d("InputStream1", "" + e.getLocalizedMessage());
            }
        }
    }
}
