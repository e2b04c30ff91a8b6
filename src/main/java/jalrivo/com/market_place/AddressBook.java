/*
 * Shows the signed-in user's saved shipping addresses, fetched from a remote address API, and lets
 * the user edit or delete one or make it the default. onCreate reads the user id and the caller's
 * "ActivityName" extra into static fields, hands an empty list to the adapter, and starts
 * GetDataTask, which fetches and parses the addresses in the background and appends them on the
 * main thread. Row clicks store the chosen address id in a static field before starting
 * DeleteAddress or setDefaultAddress, which read that field in the background. Both tasks then
 * finish this screen and start a fresh AddressBook so the list is loaded again from the server.
 * DeleteAddress does this after every run, and setDefaultAddress only when the server reports no
 * error. Choosing a default also copies the address into preferences and rewrites delivery labels
 * held in static views of other screens.
 */
package jalrivo.com.market_place;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jalrivo.com.R;
import jalrivo.com.model.MarketPlace_AddressBook_Model;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBook extends AppCompatActivity {
    /**
     * Written during binding with the position of a row whose enble_address is "yes", so it holds
     * the last such position bound, not necessarily the first in the list.
     */
    static int default_address_row;
    TextView address_managee;
    RecyclerView recycler_view_list;
    ArrayList<MarketPlace_AddressBook_Model> allSampleData;
    RecyclerViewDataAdapter adapter;
    /**
     * Static because the static fetch methods read them: userid is set in onCreate, and
     * deletadressid is set by a row's delete click before DeleteAddress starts.
     */
    static String userid, deletadressid;
    private static CardDatabase mHelper;
    /**
     * Shared by both fetch methods and overwritten by each call, so it only ever refers to the
     * most recent OkHttp response.
     */
    private static Response response1;
    /**
     * Null when the starting Intent carries no "ActivityName" extra; the default-address click
     * uses it to decide which other screens' labels to update.
     */
    static String type_activity;
    /**
     * Set by the "make default" click just before setDefaultAddress runs, which sends it as the
     * "id" form field.
     */
    static String setDefaultAddress_id;
    int cnt;
    /**
     * Owned by setDefaultAddress: created and shown in its onPreExecute, dismissed in its
     * onPostExecute.
     */
    ProgressDialog pd;
    /**
     * Kept in a field so onDestroy can cancel the load and close its dialog.
     */
    GetDataTask getDataTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        type_activity = getIntent().getStringExtra("ActivityName");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Your Address");
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // Must be set before GetDataTask starts below, because getDataFromWeb1 builds its URL from
        // this static field.
        userid = PreferancesUserData.getUserID(AddressBook.this);

        address_managee = (TextView) findViewById(R.id.address_managee);
        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);

        // This same list object is passed to the adapter, so GetDataTask only has to append to it
        // and call notifyDataSetChanged for rows to appear.
        allSampleData = new ArrayList<MarketPlace_AddressBook_Model>();
        recycler_view_list.setHasFixedSize(true);
        adapter = new RecyclerViewDataAdapter(getApplicationContext(), allSampleData);
        recycler_view_list.setLayoutManager(new LinearLayoutManager(AddressBook.this, LinearLayoutManager.VERTICAL, false));
        recycler_view_list.setAdapter(adapter);
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());

        // Replaces the LinearLayoutManager set a few lines above; with a span count of 1 the list
        // still shows one address per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recycler_view_list.setLayoutManager(gridLayoutManager);

        getDataTask = new GetDataTask();
        getDataTask.execute();

        address_managee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selected state for visual feedback, then opens the add-address screen.
                view.setSelected(!view.isSelected());

                Intent i = new Intent(getApplicationContext(), EditAdress.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // cancel(true) asks the background work to stop; a cancelled AsyncTask does not run
        // onPostExecute, so its progress dialog has to be dismissed here instead.
        if (getDataTask != null) {
            getDataTask.cancel(true);
            if (getDataTask.dialog != null && getDataTask.dialog.isShowing()) {
                getDataTask.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Runs the HTTP call synchronously on the calling thread, so call it only from a background
     * task such as GetDataTask.doInBackground. It reads the static userid, which onCreate sets
     * before the task starts. Any IOException or non-JSON body is swallowed and gives null, which
     * GetDataTask reports to the user as a failed load.
     */
    public static JSONObject getDataFromWeb1() {
        JSONObject jObject = null;
        try {

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()

                    .url(Constant.MarketPlaceBase_URL_Local + "Addressapi/address_get/" + userid)

                    .build();
            response1 = client.newCall(request).execute();

            // The body is read once as a string; a body that is not a JSON object throws
            // JSONException and the method returns null.
            jObject = new JSONObject(response1.body().string());

            return jObject;
        } catch (IOException io) {

        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * Runs the delete request synchronously on the calling thread, using the static deletadressid
     * set by the row's delete click, so call it only from a background task such as DeleteAddress.
     * Network or parse failures are swallowed and give null.
     */
    public static JSONObject getDataFromWeb122() {
        JSONObject jObject = null;
        try {

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()

                    .url(Constant.MarketPlaceBase_URL_Local + "Addressapi/delete_address/" + deletadressid)
                    .build();
            response1 = client.newCall(request).execute();

            jObject = new JSONObject(response1.body().string());

            return jObject;
        } catch (IOException io) {

        } catch (JSONException e) {

        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow closes the screen; every other item also returns true, so the click
        // counts as handled.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return true;

        }
    }

    /**
     * Binds each address model to a row and attaches edit, make-default and delete handlers; each
     * handler reads dataList at the position i captured when the row was bound.
     */
    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        private ArrayList<MarketPlace_AddressBook_Model> dataList;
        private Context mContext;
        LinearLayoutManager linearLayoutManager;


        public RecyclerViewDataAdapter(Context context, ArrayList<MarketPlace_AddressBook_Model> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Passing null as the parent inflates the row without attaching it; RecyclerView
            // attaches it when the holder is used.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.address_book_adapter, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, final int i) {


            itemRowHolder.name.setText(dataList.get(i).getname());
            itemRowHolder.state.setText(dataList.get(i).getstate());
            itemRowHolder.city.setText(dataList.get(i).getcity());
            itemRowHolder.landmark.setText(dataList.get(i).getlandmark());
            itemRowHolder.mobilenumber.setText(dataList.get(i).getmobile());
            itemRowHolder.country.setText(dataList.get(i).getcountry());
            // Both address lines are joined with one space, e.g. "12 Main St" and "Flat 4" show as
            // "12 Main St Flat 4".
            itemRowHolder.address.setText(dataList.get(i).getaddress() + " " + dataList.get(i).getaddress2());
            itemRowHolder.pincode.setText(dataList.get(i).getpincode());
            // Only the exact string "yes" marks the default; that row shows the default badge, and
            // every other row shows the "make default" control instead, so exactly one of the two
            // is visible per row.
            if (dataList.get(i).getenble_address().equals("yes")) {
                itemRowHolder.default_address.setVisibility(View.VISIBLE);
                itemRowHolder.mit_default.setVisibility(View.GONE);
                default_address_row = i;

            } else {
                itemRowHolder.mit_default.setVisibility(View.VISIBLE);
                itemRowHolder.default_address.setVisibility(View.GONE);
            }
            // Opens Update_Address with every field of this address as Intent extras, keyed by the
            // names below.
            itemRowHolder.editt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(view.getContext(), Update_Address.class);
                    intent.putExtra("addressid", dataList.get(i).getaddressid());
                    intent.putExtra("name", dataList.get(i).getname());
                    intent.putExtra("mobilenumber", dataList.get(i).getmobile());
                    intent.putExtra("address1", dataList.get(i).getaddress());
                    intent.putExtra("address2", dataList.get(i).getaddress2());
                    intent.putExtra("pincode", dataList.get(i).getpincode());
                    intent.putExtra("state", dataList.get(i).getstate());
                    intent.putExtra("city", dataList.get(i).getcity());
                    intent.putExtra("landmark", dataList.get(i).getlandmark());
                    intent.putExtra("country", dataList.get(i).getcountry());
                    startActivity(intent);
                }
            });
            itemRowHolder.mit_default.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored in a static field rather than passed to the task, because
                    // setDefaultAddress reads it from there in doInBackground.
                    setDefaultAddress_id = dataList.get(i).getaddressid();

                    // Copies the chosen address into the saved shipping preferences first, because
                    // the labels below are built by reading those preferences back.
                    PreferancesUserData.saveshiping_name(AddressBook.this, dataList.get(i).getname());
                    PreferancesUserData.saveshiping_mobilenumber(AddressBook.this, dataList.get(i).getmobile());
                    PreferancesUserData.saveshiping_city(AddressBook.this, dataList.get(i).getcity());
                    PreferancesUserData.saveshiping_state(AddressBook.this, dataList.get(i).getstate());
                    PreferancesUserData.saveshiping_pincode(AddressBook.this, dataList.get(i).getpincode());
                    PreferancesUserData.saveshiping_country(AddressBook.this, dataList.get(i).getcountry());
                    PreferancesUserData.savelandmark(AddressBook.this, dataList.get(i).getlandmark());
                    PreferancesUserData.saveaddress1(AddressBook.this, dataList.get(i).getaddress());
                    PreferancesUserData.saveaddress2(AddressBook.this, dataList.get(i).getaddress2());

                    // Null or any value other than "buy" updates only the main screen's label;
                    // "buy" also updates the Buy screen's header. Each label has the form "Deliver
                    // To <name>-<city> <pincode>".
                    if (type_activity == null) {
                        MainActivity_MarketPlace.user_defaultaddress.setText("Deliver To " + PreferancesUserData.getshiping_name(AddressBook.this) + "-" + PreferancesUserData.getshiping_city(AddressBook.this) + " " + PreferancesUserData.getshiping_pincode(AddressBook.this));
                    } else if (type_activity.equals("buy")) {
                        Buy.head_list_ll.setText("Deliver To " + PreferancesUserData.getshiping_name(AddressBook.this) + "-" + PreferancesUserData.getshiping_city(AddressBook.this) + " " + PreferancesUserData.getshiping_pincode(AddressBook.this));
                        MainActivity_MarketPlace.user_defaultaddress.setText("Deliver To " + PreferancesUserData.getshiping_name(AddressBook.this) + "-" + PreferancesUserData.getshiping_city(AddressBook.this) + " " + PreferancesUserData.getshiping_pincode(AddressBook.this));

                    } else {
                        MainActivity_MarketPlace.user_defaultaddress.setText("Deliver To " + PreferancesUserData.getshiping_name(AddressBook.this) + "-" + PreferancesUserData.getshiping_city(AddressBook.this) + " " + PreferancesUserData.getshiping_pincode(AddressBook.this));

                    }

                    // Posts the new default to the server; on success the task restarts this
                    // screen so the badge moves to the chosen row.
                    setDefaultAddress setDefaultAddress = new setDefaultAddress();
                    setDefaultAddress.execute("");
                }
            });
            itemRowHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before the confirmation dialog opens, because getDataFromWeb122 reads
                    // this static field when the user confirms.
                    deletadressid = dataList.get(i).getaddressid();
                    final Dialog dialog = new Dialog(AddressBook.this);
                    dialog.setContentView(R.layout.custome);
                    dialog.setTitle("Title...");
                    Button yes = (Button) dialog.findViewById(R.id.ok);
                    Button cancel = (Button) dialog.findViewById(R.id.cancel);
                    // Confirming closes the dialog and starts the delete; cancelling just closes
                    // it and leaves deletadressid set to this row's id.
                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            DeleteAddress deleteaddress = new DeleteAddress();
                            deleteaddress.execute();

                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

        }


        @Override
        public int getItemCount() {
            // Treats a null list as empty instead of throwing.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Caches the row's views once per holder so binding does not repeat findViewById.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {
            protected TextView name;
            protected TextView address;
            protected TextView city;
            protected TextView pincode;
            protected TextView state;
            protected TextView country;
            protected TextView mobilenumber;
            protected TextView mit_default;
            protected TextView default_address;
            protected TextView landmark;
            protected ImageView delete;
            protected ImageView editt;


            public ItemRowHolder(View view) {
                super(view);
                mit_default = (TextView) view.findViewById(R.id.mit_default);
                default_address = (TextView) view.findViewById(R.id.default_address);
                this.name = (TextView) view.findViewById(R.id.name);
                this.address = (TextView) view.findViewById(R.id.address);
                this.city = (TextView) view.findViewById(R.id.city);
                this.pincode = (TextView) view.findViewById(R.id.pincode);
                this.state = (TextView) view.findViewById(R.id.state);
                this.country = (TextView) view.findViewById(R.id.country);
                this.mobilenumber = (TextView) view.findViewById(R.id.mobilenumber);
                this.landmark = (TextView) view.findViewById(R.id.landmark);
                this.delete = (ImageView) view.findViewById(R.id.delete);
                this.editt = (ImageView) view.findViewById(R.id.editt);
            }

        }

    }

    /**
     * Loads the address list: shows a progress dialog, fetches and parses in the background into
     * its own list, and touches the adapter's list only on the main thread in onPostExecute.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog dialog;
        /**
         * True only when the fetch or the top-level parse gave null; a reply without usable rows
         * still counts as success with no addresses.
         */
        boolean failed;
        /**
         * Buffer filled on the worker thread so allSampleData, which the adapter reads, is changed
         * only on the main thread.
         */
        ArrayList<MarketPlace_AddressBook_Model> loaded = new ArrayList<MarketPlace_AddressBook_Model>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(AddressBook.this);
            dialog.setMessage("Please Wait...");
            dialog.show();
        }

        @Override
        protected @Nullable
        Void doInBackground(Void... params) {

            JSONObject jsonObject1 = getDataFromWeb1();
            failed = jsonObject1 == null;

            if (jsonObject1 != null) {
                try {

                    // An empty object {} is skipped. A missing "address_details" key throws
                    // JSONException, which is caught, so loaded keeps whatever rows were already
                    // added.
                    if (jsonObject1.length() > 0) {
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("address_details");

                        int lengthJsonArr1 = jsonArray1.length();
                        if (lengthJsonArr1 > 0) {
                            // Each element must supply all eleven string fields; a missing key
                            // throws on that element and stops the loop, keeping only the rows
                            // parsed before it.
                            for (int j = 0; j < lengthJsonArr1; j++) {
                                MarketPlace_AddressBook_Model homeaddressBean = new MarketPlace_AddressBook_Model();
                                JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                String id = jsonObject.getString("id");
                                String name = jsonObject.getString("shipping_name");
                                String shipping_mobile = jsonObject.getString("shipping_mobile");
                                String address1 = jsonObject.getString("address1");
                                String address2 = jsonObject.getString("address2");
                                String land_mark = jsonObject.getString("land_mark");
                                String pincode = jsonObject.getString("pincode");
                                String city = jsonObject.getString("city");
                                String state = jsonObject.getString("state");
                                String country = jsonObject.getString("country");
                                String enble_address = jsonObject.getString("enble_address");

                                homeaddressBean.setenble_address(enble_address);
                                homeaddressBean.setaddressid(id);
                                homeaddressBean.setname(name);
                                homeaddressBean.setmobile(shipping_mobile);
                                homeaddressBean.setaddress(address1);
                                homeaddressBean.setaddress2(address2);
                                homeaddressBean.setcity(city);
                                homeaddressBean.setcountry(country);
                                homeaddressBean.setlandmark(land_mark);
                                homeaddressBean.setpincode(pincode);
                                homeaddressBean.setstate(state);
                                loaded.add(homeaddressBean);
                            }
                        }
                    }

                } catch (JSONException e) {
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // On failure a toast is shown, and loaded is still appended, though it is empty in
            // that case.
            if (failed) {
                Toast.makeText(AddressBook.this, "Unable to load addresses", Toast.LENGTH_SHORT).show();
            }
            // Appends rather than replaces; each reload creates a new activity, so the list starts
            // empty anyway.
            allSampleData.addAll(loaded);

            // With no rows the adapter is not notified and the list stays empty.
            if (allSampleData.size() > 0) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Deletes the address whose id is in deletadressid, then reloads the screen by starting a new
     * AddressBook.
     */
    class DeleteAddress extends AsyncTask<Void, Void, Void> {

        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(AddressBook.this);
            dialog.setMessage("Please Wait...");
            dialog.show();
        }

        @Override
        protected @Nullable
        Void doInBackground(Void... params) {

            // The reply is parsed and probed for "address_details", but onPostExecute finishes and
            // restarts the screen whatever the reply contains, including null.
            JSONObject jsonObject1 = getDataFromWeb122();

            if (jsonObject1 != null) {
                try {

                    if (jsonObject1.length() > 0) {
                        jsonObject1.getJSONArray("address_details");
                    }

                } catch (JSONException e) {
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dialog.dismiss();

            // reload the list after the delete
            finish();
            // Finishing this instance and starting a new one runs GetDataTask again, so the list
            // reflects the server after the delete; CLEAR_TOP also removes any AddressBook
            // instances above it in the task.
            Intent i = new Intent(getApplicationContext(), AddressBook.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

            if (allSampleData.size() > 0) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    public void delete_address() {
    }

    /**
     * Turns a JSON object into a form-url-encoded body, in the order keys() returns the keys, e.g.
     * {"user_id":"7","id":"3"} becomes "user_id=7&id=3". Values are written with toString, and
     * encoding errors are passed on to the caller.
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);
            // The flag puts "&" only between pairs, never before the first one.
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
     * Sends user_id and setDefaultAddress_id as a form POST to the change_status endpoint. The
     * result string goes to onPostExecute, which expects a JSON object with "error" and "msg".
     */
    class setDefaultAddress extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AddressBook.this);
            pd.setMessage("Please wait.");
            // Not cancelable, so the user cannot back out of the screen while the request runs.
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();


        }

        @Override
        protected String doInBackground(String... params) {
            try {

                URL url = new URL(Constant.MarketPlaceBase_URL_Local + "Addressapi/change_status");
                JSONObject objects = new JSONObject();
                objects.put("user_id", PreferancesUserData.getUserID(AddressBook.this));
                objects.put("id", setDefaultAddress_id);

                HttpURLConnection conn;
                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 15 seconds; on a timeout the exception branch returns an error
                // string instead of a reply.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // The body must be fully written and the stream closed before getResponseCode,
                // which sends the request and waits for the status line.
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

                    // A non-200 reply gives a plain string such as "false : 500"; it is not JSON,
                    // so onPostExecute falls into its catch and shows the generic failure toast.
                    return "false : " + responseCode;
                }

            } catch (Exception e) {
                String a = String.valueOf(e.getMessage());
                System.out.println("zinccccc" + a);
                // Any failure, including URL, JSON or I/O errors, becomes a non-JSON string and so
                // also ends in the generic toast.
                return "Exception: " + e.getMessage();
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            try {

                // Dismissed before parsing so the dialog closes even when the reply turns out not
                // to be JSON.
                pd.dismiss();
                JSONObject jsonObject = new JSONObject(s);
                String error = jsonObject.getString("error");
                String msg = jsonObject.getString("msg");
                // The string "false" in "error" means success; any other value shows the server's
                // msg text as a toast.
                if (error.equals("false")) {

                    finish();
                    // Restarts the screen without CLEAR_TOP, so the reloaded list shows the new
                    // default badge.
                    Intent i = new Intent(getApplicationContext(), AddressBook.class);
                    startActivity(i);

                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Default address could not be saved, please try again", Toast.LENGTH_LONG).show();
                Log.d("InputStream1", "" + e.getLocalizedMessage());
            }
        }
    }

}
