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
import jalrivo.com.SplashScreen;
import jalrivo.com.network.UserRequestCustom;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen: posts phone and password to applogin and saves the user as SplashScreen's
 * auto-login does (SplashScreen.saveLogin), plus the password, so the next start logs in by itself.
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
            entered_password = params[1];
            try {
                JSONObject userdetails = new JSONObject();
                userdetails.put("phone", params[0]);
                userdetails.put("password", params[1]);
                return FormPost.post(Constant.MarketPlaceBase_URL_Local + "Userapi/applogin", userdetails);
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
                        SplashScreen.saveLogin(LoginActivity2.this, j);
                        PreferancesUserData.savePassword(LoginActivity2.this, entered_password);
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
