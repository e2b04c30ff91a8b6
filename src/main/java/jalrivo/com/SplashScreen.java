/*
 * Runs app startup. After a short delay it reads the installed version name, checks for an active
 * network and asks a server for the current version. If the two versions match, it sends a
 * logged-out user to the login screen, or it replays a stored user's phone and password to a login
 * endpoint on a background task. A successful login is saved, and then requests for live matches
 * and then news run in a chain before the main screen opens. A version mismatch shows an update
 * dialog whose dismiss button continues down the same login path, and a network failure shows a
 * retry dialog that launches this activity again.
 */
package jalrivo.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import jalrivo.com.market_place.Constant;
import jalrivo.com.market_place.LoginActivity2;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.PreferancesSavedData;
import jalrivo.com.utility.VolleySingleton;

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

public class SplashScreen extends AppCompatActivity {



    /**
     * current_appversion comes from the package info inside the delayed runnable, and appversion
     * holds the server's value; the version check calls equals on current_appversion, so the local
     * value has to be read first.
     */
    String current_appversion,appversion;
    /**
     * A null value means there is no active network; checkinternet overwrites it right before the
     * decision in the runnable.
     */
    NetworkInfo netInfo;
    UserRequestCustom stringRequest;
    /**
     * Read once at launch; null, the empty string and the literal text "null" are all treated as
     * logged out.
     */
    String user_id;
    private RequestQueue requestQueue;
    /**
     * dialog_com1 is static and shared by both popups: each popup overwrites it, and the button
     * handlers dismiss whichever dialog was stored there last.
     */
    static AlertDialog dialog_com, dialog_com1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read before any request is queued, so every later login decision uses the id stored when
        // the activity was created.
        user_id = PreferancesUserData.getUserID(SplashScreen.this);
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        netInfo = conMgr.getActiveNetworkInfo();
        // Posting with a 100 ms delay on the main thread lets the splash layout draw before the
        // version lookup and network work begin.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    // Uses the versionName of this package; if the lookup fails, only the stack
                    // trace is printed and current_appversion is left unset.
                    PackageInfo pInfo = SplashScreen.this.getApplication().getPackageManager().getPackageInfo(getPackageName(), 0);
                    current_appversion =pInfo.versionName;
                }catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Re-reads the network state immediately before branching on it.
                checkinternet();
                // With no active network the server is not contacted at all; instead the retry
                // popup and a short toast are shown.
                if(netInfo==null) {
                    nointenrt_popup();
                    Toast.makeText(SplashScreen.this,"No internet",Toast.LENGTH_SHORT).show();
                }else {
                    version_get();
                }
            }
        },100);
    }

    private void version_get()
    {
        // The queue is created lazily and then reused by later calls on the same activity
        // instance.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());

        }
        // A GET with no parameters; the body must be a JSON object whose "data" object holds a
        // "version" string.
        stringRequest = new UserRequestCustom(getApplicationContext(), Request.Method.GET,
                " http://cricket-market.example/marketplacedev/api/checkversion",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject o = null;
                        try {
                            o = new JSONObject(response);
                            // getJSONObject throws when "data" is missing, and the outer catch
                            // only prints, so the splash stays on screen with nothing started.
                            JSONObject data= o.getJSONObject("data");
                            if(o==null) {
                            }else {
                                try {
                                    appversion = data.getString("version");
                                    // Plain string equality, so for example "1.2" and "1.2.0"
                                    // count as different versions and lead to the update dialog.
                                    if (current_appversion.equals(appversion)){

                                        // Any of the three logged-out forms of user_id opens the
                                        // login screen directly.
                                        if (user_id == null) {
                                            Intent i = new Intent(SplashScreen.this, LoginActivity2.class);
                                            startActivity(i);
                                        } else {
                                            if (user_id.equals("")) {
                                                Intent i = new Intent(SplashScreen.this, LoginActivity2.class);
                                                startActivity(i);
                                            } else if(user_id.equals("null")) {
                                                Intent i = new Intent(SplashScreen.this, LoginActivity2.class);
                                                startActivity(i);
                                            } else {
                                                // A stored user id triggers a background re-login
                                                // with the saved credentials.
                                                new AsyncT().
                                                        execute();
                                            }
                                        }

                                    }else {
                                        // Any difference, whether the installed version is older
                                        // or newer, shows the update dialog.
                                        update();
                                    }
                                } catch (JSONException e) {

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, including a timeout after the retries run out, is
                        // handled the same way as having no network.
                        nointenrt_popup();
                    }
                }) {
        };

        // The default timeout, retry count and backoff multiplier apply to this request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);
    }




    /**
     * Builds a non-cancelable dialog from the nointenrt_popup layout: the cancel button sends the
     * user to the home screen, and the register button starts a new SplashScreen, which runs the
     * whole startup check again.
     */
    public void nointenrt_popup()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashScreen.this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.nointenrt_popup, null);
        Button CancelDialog=(Button)dialogView.findViewById(R.id.cancel);
        Button RegisterDialog=(Button)dialogView.findViewById(R.id.register);

        CancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                // NEW_TASK is set because the target is the launcher's home activity rather than a
                // screen of this app.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        RegisterDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                // Starts a fresh SplashScreen instance, so the delay, the network check and the
                // version request all repeat.
                Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
                startActivity(intent);
            }
        });
        dialogBuilder.setView(dialogView);
        // Kept in the static field so that the click listeners created above can dismiss it.
        dialog_com1 = dialogBuilder.create();
        dialog_com1.show();
        // With cancelable set to false, back presses and outside touches do nothing, so the dialog
        // can only be left through its two buttons.
        dialog_com1.setCancelable(false);
    }
    /**
     * Builds the same kind of dialog from the updateapplication layout. Cancel continues with the
     * login routing used when versions match, while the other button opens the app's store
     * listing.
     */
    public void update()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SplashScreen.this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.updateapplication, null);
        Button CancelDialog=(Button)dialogView.findViewById(R.id.cancel);
        Button RegisterDialog=(Button)dialogView.findViewById(R.id.register);

        CancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                // The same three-way logged-out check as in version_get, so skipping the update
                // leads to the same place a matching version would.
                if (user_id == null) {
                    Intent i = new Intent(SplashScreen.this, LoginActivity2.class);
                    startActivity(i);
                } else {
                    if (user_id.equals("")) {
                        Intent i = new Intent(SplashScreen.this, LoginActivity2.class);
                        startActivity(i);
                    } else
                    if (user_id.equals("null")) {
                        Intent i_nologin = new Intent(SplashScreen.this, LoginActivity2.class);
                        startActivity(i_nologin);
                    } else {
                        new AsyncT().
                                execute();
                    }
                }
            }
        });
        RegisterDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                // Opens the listing in whatever app handles a VIEW intent for this URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=jalrivo.com&hl=en"));
                startActivity(intent);

            }
        });
        dialogBuilder.setView(dialogView);
        dialog_com1 = dialogBuilder.create();
        dialog_com1.show();
        dialog_com1.setCancelable(false);
    }
    /**
     * Refreshes netInfo from the connectivity service; it becomes null when no default network is
     * active.
     */
    public void checkinternet(){
        ConnectivityManager conMgr =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        netInfo = conMgr.getActiveNetworkInfo();
    }
    // Encodes the JSON fields as a form-urlencoded body.
    public String getPostDataString(JSONObject params) throws Exception {

        // Joins the keys in the order the JSON object's key iterator returns them; for example
        // phone "98 76" and password "a&b" become phone=98+76&password=a%26b.
        StringBuilder result = new StringBuilder();
        // first keeps the "&" separator from being written before the first pair.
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
            // toString turns numbers and booleans into their text form before encoding, and
            // encoding keeps characters such as & and = in a value from breaking the pair
            // structure.
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));

        }
        return result.toString();
    }

    /** Loads the live matches, then the news, then opens MainActivity (after a login). */
    public static void live_match(final Activity activity)
    {
        // Uses the activity's application context for the request; the activity itself is kept
        // only for saving data and starting the next screen.
        UserRequestCustom stringRequest = new UserRequestCustom(activity.getApplicationContext(), Request.Method.GET,
                "http://cricket-market.example/marketplacedev/api/getlivematches",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject o = null;
                        try {
                            o = new JSONObject(response);
                            // Fetching the array only confirms that "data" is a JSON array; if it
                            // is not, the response is not saved and news is never requested.
                            JSONArray array = o.getJSONArray("data");
                            // The whole raw response string is stored, not just the array.
                            PreferancesUserData.savelivematch(activity,response);
                            news(activity);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed live-match request still moves on to news, so startup can
                        // continue without match data.
                        news(activity);
                    }
                }) {
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Goes through the app-wide VolleySingleton queue because this static method has no
        // activity queue of its own.
        VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the news feed and stores its raw text, then opens MainActivity with a slide-up
     * animation; on a network error MainActivity opens without the animation.
     */
    private static void news(final Activity activity)
    {
        UserRequestCustom stringRequest = new UserRequestCustom(activity.getApplicationContext(), Request.Method.GET,
                           "https://www.academy-news.example/Example/news",
                          new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject o = null;
                        try {
                            // Parsing only checks that the body is a JSON object; if parsing
                            // fails, nothing is saved and MainActivity is not opened.
                            o = new JSONObject(response);
                            PreferancesUserData.savenews(activity,response);
                            Intent i = new Intent(activity.getApplicationContext(), MainActivity.class);
                            activity.startActivity(i);
                            // overridePendingTransition has to come right after startActivity to
                            // apply to this transition.
                            activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Even when the news request fails, startup ends at MainActivity.
                        Intent i = new Intent(activity.getApplicationContext(), MainActivity.class);
                        activity.startActivity(i);
                    }
                }) {
        };




        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));



        VolleySingleton.getInstance(activity).addToRequestQueue(stringRequest);
    }


    /**
     * Saves the user of a successful applogin answer j: the account, the last of its shipping
     * addresses and the player's details, in both preference stores.
     */
    public static void saveLogin(Context context, JSONObject j) throws JSONException {
        // Every user field is read before anything is stored, so a missing key in "user" throws
        // JSONException to the caller and leaves both stores unchanged.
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
        PreferancesUserData.saveUserID(context, user_i);
        PreferancesUserData.saveUserName(context, user_name);
        PreferancesUserData.saveUserEmail(context, email);
        PreferancesUserData.saveUserMobilenumber(context, mobile_number);
        PreferancesUserData.saveUserCity(context, city);
        PreferancesUserData.saveUserState(context, state);
        PreferancesUserData.saveUseraddress(context, address);
        PreferancesUserData.saveUserPic(context, profilepic);

        // "address" has to be present as an array even when it is empty; if a later entry lacks a
        // key, the entries before it have already been written.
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

                PreferancesUserData.saveshiping_name(context,shipping_name);
                PreferancesUserData.saveshiping_mobilenumber(context,shipping_mobile);
                PreferancesUserData.saveshiping_city(context,shipping_city);
                PreferancesUserData.saveshiping_state(context,shipping_state);
                PreferancesUserData.saveshiping_pincode(context,pincode);
                PreferancesUserData.saveshiping_country(context,shipping_country);
                PreferancesUserData.savelandmark(context,landmark);
                PreferancesUserData.saveaddress1(context,address1);
                PreferancesUserData.saveaddress2(context,address2);

            }
        }



        // The second store gets overlapping values from the same fields, with the date of birth
        // set to an empty string.
        PreferancesSavedData.saveuserid(context, user_i);
        PreferancesSavedData.saveuserplayerrole(context, player_role);
        PreferancesSavedData.saveuserbatingrole(context, batting_style);
        PreferancesSavedData.saveuserbowlingrole(context, bowling_style);
        PreferancesSavedData.saveuserpic(context, profilepic);
        PreferancesSavedData.saveusernumber(context, mobile_number);
        PreferancesSavedData.saveusername(context, user_name);
        PreferancesSavedData.saveuserlocation(context, city);
        PreferancesSavedData.saveuseremail(context, email);
        PreferancesSavedData.saveuserdob(context,"");
    }

    /**
     * Runs the stored-credential login off the main thread: doInBackground returns the raw
     * response or an error string, and onPostExecute routes the user based on it.
     */
    class AsyncT  extends AsyncTask<String,Void,String> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn;
            URL url = null;
            try {



                // The login endpoint is built from the base URL in Constant plus this path.
                url = new URL(Constant.MarketPlaceBase_URL_Local + "Userapi/applogin");
                JSONObject userdetails = new JSONObject();
                userdetails.put("phone", PreferancesUserData.getUserMobilenumber(SplashScreen.this));
                userdetails.put("password", PreferancesUserData.getPassword(SplashScreen.this));
                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and read timeouts are 15 seconds; if either one runs out, the
                // exception path below is taken.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // Sends a form-urlencoded body such as phone=...&password=... built by
                // getPostDataString.
                writer.write(getPostDataString(userdetails));
                writer.flush();
                writer.close();
                os.close();


                int responseCode = conn.getResponseCode();
                // Only HTTP 200 is read; any other code returns text such as "false : 401", which
                // is not JSON, so onPostExecute falls through to the login screen.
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

                    return "false : " + responseCode;
                }
            } catch (Exception e) {
                String a = String.valueOf(e.getMessage());
                System.out.println("zinccccc" + a);
                // Returns the exception text as the result; it is not JSON either, so this also
                // ends at the login screen.
                return "Exception: " + e.getMessage();

            }
        }






        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // The result must be a JSON object with "error" and "msg" strings, or the catch
                // below opens the login screen.
                JSONObject j = new JSONObject(result);
                String error = j.getString("error");
                String msg = j.getString("msg");
                // When error is "false" and msg is exactly "login successfully", the user is
                // saved; any other msg is only toasted, and the live-match and news chain still
                // runs on the data stored earlier.
                if (error.equals("false")) {
                    if(msg.equals("login successfully")){
                        saveLogin(SplashScreen.this, j);
                    }else {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    live_match(SplashScreen.this);
                } else {
                    Toast.makeText(getApplicationContext(), "You are Logout", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(getApplicationContext(), LoginActivity2.class);
                    startActivity(i);
                }
            } catch (Exception e) {
                // Any parse failure, including a JSONException thrown from saveLogin, sends the
                // user to the login screen.
                Intent i = new Intent(getApplicationContext(), LoginActivity2.class);
                startActivity(i);
                Log.d("InputStream1", "" + e.getLocalizedMessage());
            }

        }

    }

}
