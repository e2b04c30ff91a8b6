/*
 * Validates a shipping-address form, posts it, and returns control to the address book. The save
 * button checks name, mobile number and pincode. SaveAddress then shows a blocking dialog, copies
 * the fields into JSON through putFields on the UI thread, and posts them to endpoint() in the
 * background. On the reply it dismisses the dialog and either reopens AddressBook or shows msg.
 * endpoint and putFields are the two hooks a subclass changes; the task, the validation and the
 * reply handling are shared.
 */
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

import org.json.JSONObject;

/**
 * Adds a shipping address for the logged-in user (AddressBook's "address_managee"); Update_Address
 * edits one through the same form. On success it closes and reopens AddressBook so the list is
 * fetched again.
 */
public class EditAdress extends AppCompatActivity {

    EditText name, mobilenumber, address1, address2, landmark, pincode, city, state, country;
    Button save_address;
    /**
     * Created in each task's onPreExecute and dismissed in its onPostExecute.
     */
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
                // Only these three fields are required, checked on trimmed text in this order; the
                // first empty one is reported and nothing is sent.
                if (name.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter name", Toast.LENGTH_LONG).show();
                } else if (mobilenumber.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter mobile number", Toast.LENGTH_LONG).show();
                } else if (pincode.getText().toString().trim().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please enter pincode", Toast.LENGTH_LONG).show();
                } else {
                    // The argument is ignored; SaveAddress reads the form itself in onPreExecute.
                    new SaveAddress().execute("");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            finish();

        // Returns true for every item, so no item reaches the default handling.
        return true;
    }

    /** The address endpoint the form is posted to. */
    String endpoint() {
        return "Addressapi/add_address";
    }

    /** The form's fields as posted; Update_Address puts the address id first. */
    void putFields(JSONObject objects) throws Exception {
        objects.put("user_id", PreferancesUserData.getUserID(this));
        objects.put("shipping_name", name.getText().toString().trim());
        objects.put("shipping_mobile", mobilenumber.getText().toString().trim());
        objects.put("address1", address1.getText().toString().trim());
        objects.put("address2", address2.getText().toString().trim());
        objects.put("land_mark", landmark.getText().toString().trim());
        objects.put("pincode", pincode.getText().toString().trim());
        objects.put("city", city.getText().toString().trim());
        objects.put("state", state.getText().toString().trim());
        objects.put("country", country.getText().toString().trim());
    }

    /**
     * Posts the form to endpoint() and hands the first line of the answer to onPostExecute.
     */
    class SaveAddress extends AsyncTask<String, Void, String> {
        /**
         * A new object for each task, so each click posts only the values read for that click.
         */
        JSONObject objects = new JSONObject();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(EditAdress.this);
            pd.setMessage("Please wait.");
            // Not cancelable, so the user cannot leave or tap save again until the reply arrives
            // and onPostExecute dismisses the dialog.
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
            // The fields are read here, on the UI thread.
            try {
                // If putFields throws, the error is only logged and the keys put before it are
                // still posted.
                putFields(objects);
            } catch (Exception e) {
                Log.d(EditAdress.this.getClass().getSimpleName(), e.toString());
            }
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // A non-200 status becomes "false : " and the code, and a thrown error becomes
                // "Exception: " text; neither is JSON, so both end in the catch toast of
                // onPostExecute.
                return FormPost.post(Constant.MarketPlaceBase_URL_Local + endpoint(), objects);
            } catch (Exception e) {
                return "Exception: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // Dismissed before parsing, so the dialog also closes when the reply cannot be
                // parsed.
                pd.dismiss();
                JSONObject jsonObject = new JSONObject(s);
                String error = jsonObject.getString("error");
                String msg = jsonObject.getString("msg");
                if (error.equals("false")) {
                    // Reopen the address book so the list is fetched again.
                    finish();
                    Intent i = new Intent(getApplicationContext(), AddressBook.class);
                    // CLEAR_TOP removes any activities above an existing AddressBook in the task
                    // instead of stacking a second AddressBook on top of them.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Address could not be saved, please try again", Toast.LENGTH_LONG).show();
                Log.d("InputStream1", "" + e.getLocalizedMessage());
            }
        }
    }
}
