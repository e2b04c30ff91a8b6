package jalrivo.com.market_place;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.PreferancesSavedData;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: posts phone and password to applogin and saves the user the way SplashScreen's
 * auto-login does, plus the phone, password and picture, so the next start logs in by itself.
 * Started with the extra "Action"="finish" (cart, checkout) it closes after login; otherwise it
 * loads the live matches and news and opens MainActivity, as SplashScreen does.
 */
public class LoginActivity2 extends AppCompatActivity {

    EditText phone, password;
    Button login;
    String action;
    private RequestQueue requestQueue;
    UserRequestCustom stringRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        action = getIntent().getStringExtra("Action");
        phone = (EditText) findViewById(R.id.phone);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity2.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                } else if (password.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity2.this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    new AsyncT().execute(phone.getText().toString(), password.getText().toString());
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

    private void live_match()
    {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        }

        stringRequest = new UserRequestCustom(getApplicationContext(), Request.Method.GET,
                "http://cricket-market.example/marketplacedev/api/getlivematches",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject o = null;
                        try {
                            o = new JSONObject(response);
                            JSONArray array = o.getJSONArray("data");
                            PreferancesUserData.savelivematch(LoginActivity2.this,response);
                            news();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void news()
    {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        }

        stringRequest = new UserRequestCustom(getApplicationContext(), Request.Method.GET,
                "https://www.academy-news.example/Example/news",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject o = null;
                        try {
                            o = new JSONObject(response);
                            PreferancesUserData.savenews(LoginActivity2.this,response);
                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                0,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }

    /**
     * Posts params[0] as phone and params[1] as password to applogin; the first line of the
     * answer goes to onPostExecute.
     */
    class AsyncT  extends AsyncTask<String,Void,String> {

        String entered_password;

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn;
            URL url = null;
            entered_password = params[1];
            try {

                url = new URL(Constant.MarketPlaceBase_URL_Local + "Userapi/applogin");
                JSONObject userdetails = new JSONObject();
                userdetails.put("phone", params[0]);
                userdetails.put("password", params[1]);
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(userdetails));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                    StringBuffer sb = new StringBuffer("");
                    String line = "";
                    // Only the first line of the response is read.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                        break;
                    }
                    in.close();
                    return sb.toString();

                }

                else {

                    return new String("false : " + responseCode);
                }
            } catch (Exception e) {
                return new String("Exception: " + e.getMessage());

            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject j = new JSONObject(result);
                String error = j.getString("error");
                String msg = j.getString("msg");
                if (error.equals("false")) {
                    if(msg.equals("login successfully")){
                        JSONObject jsonObject = j.getJSONObject("user");
                        String user_i = jsonObject.getString("user_id");
                        String user_name = jsonObject.getString("username");
                        String email = jsonObject.getString("email");
                        String mobile_number = jsonObject.getString("phone");

                        String state = jsonObject.getString("state");
                        String city = jsonObject.getString("city");
                        String address = jsonObject.getString("address1");
                        String player_role = jsonObject.getString("player_role");
                        String batting_style =  jsonObject.getString("batting_style");
                        String bowling_style = jsonObject.getString("bowling_style");
                        String profilepic = jsonObject.getString("profile_img_path");
                        PreferancesUserData.saveUserID(LoginActivity2.this, user_i);
                        PreferancesUserData.saveUserName(LoginActivity2.this, user_name);
                        PreferancesUserData.saveUserEmail(LoginActivity2.this, email);
                        PreferancesUserData.saveUserMobilenumber(LoginActivity2.this, mobile_number);
                        PreferancesUserData.savePassword(LoginActivity2.this, entered_password);
                        PreferancesUserData.saveUserCity(LoginActivity2.this, city);
                        PreferancesUserData.saveUserState(LoginActivity2.this, state);
                        PreferancesUserData.saveUseraddress(LoginActivity2.this, address);
                        PreferancesUserData.saveUserPic(LoginActivity2.this, profilepic);

                        JSONArray jsonArray_address  = j.getJSONArray("address");
                        int address_length = jsonArray_address.length();
                        if(address_length>0){
                            for(int i = 0;i<address_length;i++){
                                JSONObject  json_a= jsonArray_address.getJSONObject(i);
                                String shipping_name = json_a.getString("shipping_name");
                                String shipping_mobile = json_a.getString("shipping_mobile");
                                String address1 = json_a.getString("address1");
                                String address2 = json_a.getString("address2");
                                String landmark = json_a.getString("land_mark");
                                String pincode = json_a.getString("pincode");
                                String  shipping_city= json_a.getString("city");
                                String shipping_state = json_a.getString("state");
                                String shipping_country = json_a.getString("country");

                                PreferancesUserData.saveshiping_name(LoginActivity2.this,shipping_name);
                                PreferancesUserData.saveshiping_mobilenumber(LoginActivity2.this,shipping_mobile);
                                PreferancesUserData.saveshiping_city(LoginActivity2.this,shipping_city);
                                PreferancesUserData.saveshiping_state(LoginActivity2.this,shipping_state);
                                PreferancesUserData.saveshiping_pincode(LoginActivity2.this,pincode);
                                PreferancesUserData.saveshiping_country(LoginActivity2.this,shipping_country);
                                PreferancesUserData.savelandmark(LoginActivity2.this,landmark);
                                PreferancesUserData.saveaddress1(LoginActivity2.this,address1);
                                PreferancesUserData.saveaddress2(LoginActivity2.this,address2);

                            }
                        }

                        PreferancesSavedData.saveuserid(LoginActivity2.this, user_i);
                        PreferancesSavedData.saveuserplayerrole(LoginActivity2.this, player_role);
                        PreferancesSavedData.saveuserbatingrole(LoginActivity2.this, batting_style);
                        PreferancesSavedData.saveuserbowlingrole(LoginActivity2.this, bowling_style);
                        PreferancesSavedData.saveuserpic(LoginActivity2.this, profilepic);
                        PreferancesSavedData.saveusernumber(LoginActivity2.this, mobile_number);
                        PreferancesSavedData.saveusername(LoginActivity2.this, user_name);
                        PreferancesSavedData.saveuserlocation(LoginActivity2.this, city);
                        PreferancesSavedData.saveuseremail(LoginActivity2.this, email);
                        PreferancesSavedData.saveuserdob(LoginActivity2.this,"");
                    }else {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    // Opened from the cart or checkout: go back there instead of to the home screen.
                    if ("finish".equals(action)) {
                        finish();
                    } else {
                        live_match();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d("InputStream1", "" + e.getLocalizedMessage());
            }

        }

    }

}
