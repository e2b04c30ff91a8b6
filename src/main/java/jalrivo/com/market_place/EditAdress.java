package jalrivo.com.market_place;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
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
 * Adds a shipping address for the logged-in user (AddressBook's "address_managee"). On success it
 * closes and reopens AddressBook so the list is fetched again.
 */
public class EditAdress extends AppCompatActivity {

    EditText name, mobilenumber, address1, address2, landmark, pincode, city, state, country;
    Button save_address;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_adress);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Address");

        name = (EditText) findViewById(R.id.ed_name);
        mobilenumber = (EditText) findViewById(R.id.ed_mobile);
        address1 = (EditText) findViewById(R.id.ed_address1);
        address2 = (EditText) findViewById(R.id.ed_address2);
        landmark = (EditText) findViewById(R.id.ed_landmark);
        pincode = (EditText) findViewById(R.id.ed_pincode);
        city = (EditText) findViewById(R.id.ed_city);
        state = (EditText) findViewById(R.id.ed_state);
        country = (EditText) findViewById(R.id.ed_country);
        save_address = (Button) findViewById(R.id.save_address);

        save_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (name.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_LONG).show();
                } else if (mobilenumber.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter mobile number", Toast.LENGTH_LONG).show();
                } else if (pincode.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter pincode", Toast.LENGTH_LONG).show();
                } else {
                    new AddAddress().execute("");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }

    /**
     * Builds a form-encoded body from the keys of params, joined with '&' in insertion order.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Posts the form to add_address and hands the first line of the answer to onPostExecute.
     */
    class AddAddress extends AsyncTask<String, Void, String> {
        JSONObject objects = new JSONObject();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(EditAdress.this);
            pd.setMessage("Please wait.");
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
            // The fields are read here, on the UI thread.
            try {
                objects.put("user_id", PreferancesUserData.getUserID(EditAdress.this));
                objects.put("shipping_name", name.getText().toString().trim());
                objects.put("shipping_mobile", mobilenumber.getText().toString().trim());
                objects.put("address1", address1.getText().toString().trim());
                objects.put("address2", address2.getText().toString().trim());
                objects.put("land_mark", landmark.getText().toString().trim());
                objects.put("pincode", pincode.getText().toString().trim());
                objects.put("city", city.getText().toString().trim());
                objects.put("state", state.getText().toString().trim());
                objects.put("country", country.getText().toString().trim());
            } catch (Exception e) {
                Log.d("EditAdress", e.toString());
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                URL url = new URL(Constant.MarketPlaceBase_URL_Local + "Addressapi/add_address");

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
                    // Only the first line is kept, so the server's JSON must arrive on one line.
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
                pd.dismiss();
                JSONObject jsonObject = new JSONObject(s);
                String error = jsonObject.getString("error");
                String msg = jsonObject.getString("msg");
                if (error.equals("false")) {
                    // Reopen the address book so the list is fetched again with the new address.
                    finish();
                    Intent i = new Intent(getApplicationContext(), AddressBook.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.d("InputStream1", e.getLocalizedMessage());
            }
        }
    }
}
