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

import jalrivo.com.R;
import jalrivo.com.SplashScreen;

import org.json.JSONObject;

/**
 * Login screen: posts phone and password to applogin and saves the user as SplashScreen's
 * auto-login does (SplashScreen.saveLogin), plus the password, so the next start logs in by itself.
 * Started with the extra "Action"="finish" (cart, checkout) it closes after login; otherwise it
 * goes on as SplashScreen does (SplashScreen.live_match: live matches, news, MainActivity).
 */
public class LoginActivity2 extends AppCompatActivity {

    EditText phone, password;
    Button login;
    String action;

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
                return "Exception: " + e.getMessage();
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
                        return;
                    }

                    // Opened from the cart or checkout: go back there instead of to the home screen.
                    if ("finish".equals(action)) {
                        finish();
                    } else {
                        SplashScreen.live_match(LoginActivity2.this);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d("InputStream1", "" + e.getLocalizedMessage());
                Toast.makeText(getApplicationContext(), "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }

        }

    }

}
