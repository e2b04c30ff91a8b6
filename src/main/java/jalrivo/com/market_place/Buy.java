/*
 * Drives the marketplace checkout. It reads the cart rows from the local CardDatabase table user,
 * shows the item count and the product total passed in the starting Intent, and fetches the coin
 * balance and shipping charge to compute the payable amount. GetCoin runs first and, only if it
 * gets data, starts GetShipingCharge, which sets amount2 and re-enables the checkout button; both
 * tasks pass their result through the shared jsonObject field, and this ordering keeps them from
 * clashing. A delivery address is picked from a bottom sheet filled by GetAddressList, saved to
 * preferences and posted as the default by setDefaultAddress. Checkout posts the cart, address,
 * payment type and totals through AsyncT, then opens PayuMoney or, for cash on delivery, empties
 * the local cart.
 */
package jalrivo.com.market_place;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Buy extends AppCompatActivity {
    /**
     * Being static, these hold the views of the most recently created Buy instance; onCreate
     * reassigns them each time the activity is created.
     */
    static TextView totalitem, totaldeliverycharges, total_price, totalpayamount, List, r_checkout_ok, usecoin;
    /**
     * cartorderdetail is filled by getResults, total_intent and totalproductammount come from the
     * starting Intent, buyasguest_string is regenerated in onStart, and userid is read in onCreate
     * for the static getaddresslist.
     */
    static String cartorderdetail, total_intent, totalproductammount, buyasguest_string, userid;
    static TextView head_list_ll, address_managee, totalcoin;

    /**
     * paymenttype_txt is empty until a payment radio button is checked, then holds
     * "cash_on_delivery" or "pum"; checkout will not proceed while it is empty.
     * setDefaultAddress_id is set by an address tap just before setDefaultAddress runs.
     */
    static String paymenttype_txt, setDefaultAddress_id;

    /**
     * Static because the static getaddresslist stores its HTTP response here.
     */
    private static Response addressResponse;
    private RadioGroup radio_button;
    private SQLiteDatabase dataBase;
    private CardDatabase mHelper;
    /**
     * Order progress dialog created by AsyncT; setDefaultAddress also dismisses it when it is
     * non-null.
     */
    ProgressDialog pd;
    LinearLayout list_ll, expandabel_layout;
    /**
     * Backing list of the address adapter; recreated each time the sheet opens and appended to on
     * the main thread by GetAddressList.
     */
    ArrayList<MarketPlace_AddressBook_Model> addressdata;
    RecyclerView recycler_address_list;
    Addresslist_Adapter address_list_adapter;

    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Shared result slot for GetCoin and GetShipingCharge; they do not clash only because the
     * shipping task starts from the coin task's onPostExecute, after the coin values have been
     * read out.
     */
    JSONObject jsonObject;
    /**
     * Coin values kept as server strings: available balance, coins used, and redeem_coin_paise,
     * which GetShipingCharge subtracts from the total as it stands.
     */
    static String totalcoin_get, redempcoin, redempcoin_value;
    static String id;

    /**
     * Payable total set by GetShipingCharge and sent as grand_total; it stays at its previous
     * value, 0 at first, until that task succeeds.
     */
    static float amount2;
    private RadioButton paymentbutton;

    /**
     * Shipping charge string from the server, shown on screen and sent with the order.
     */
    static String shiping_charges;
    static String cart_order;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this precedes
        // setContentView; the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_order);

        mHelper = new CardDatabase(this);

        paymenttype_txt = "";
        userid = PreferancesUserData.getUserID(this);
        // When the stored login id is the guest marker "userId_guest" it is replaced by null;
        // commit writes the change synchronously before the screen carries on.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("userlogin", Context.MODE_PRIVATE);
        if ("userId_guest".equals(sharedPreferences.getString("userId", null))) {
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("userlogin", Context.MODE_PRIVATE).edit();
            editor.putString("userId", null);
            editor.commit();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        total_intent = intent.getStringExtra("total_intent");
        // total_amount has to be a number string, because GetShipingCharge parses it with
        // Float.parseFloat to build the payable total.
        totalproductammount = intent.getStringExtra("total_amount");

        address_managee = (TextView) findViewById(R.id.address_managee);

        head_list_ll = (TextView) findViewById(R.id.head_list_ll);

        if (PreferancesUserData.getshiping_name(this) == null) {
            head_list_ll.setText("Deliver To ");
        } else {
            // Header reads "Deliver To <name>-<city> <pincode>" from the saved shipping
            // preferences, or just the prefix when no shipping name is saved.
            head_list_ll.setText("Deliver To " + PreferancesUserData.getshiping_name(this) + "-" + PreferancesUserData.getshiping_city(this) + " " + PreferancesUserData.getshiping_pincode(this));
        }
        total_price = (TextView) findViewById(R.id.total_price);
        r_checkout_ok = (TextView) findViewById(R.id.r_checkout_ok);
        totalcoin = (TextView) findViewById(R.id.totalcoin);
        usecoin = (TextView) findViewById(R.id.usecoin);
        totalcoin = (TextView) findViewById(R.id.totalcoin);


        List = (TextView) findViewById(R.id.List);
        totalitem = (TextView) findViewById(R.id.totalitem);
        totaldeliverycharges = (TextView) findViewById(R.id.totaldeliverycharges);
        totalpayamount = (TextView) findViewById(R.id.totalpayamount);
        // The rupee sign is prefixed to the raw Intent string without any number formatting.
        total_price.setText("₹" + totalproductammount);

        radio_button = (RadioGroup) findViewById(R.id.radioSex);


        head_list_ll = (TextView) findViewById(R.id.head_list_ll);
        list_ll = (LinearLayout) findViewById(R.id.list_ll);
        expandabel_layout = (LinearLayout) findViewById(R.id.expandabel_layout);


        // A tap without a user id opens LoginActivity2 with Action "finish"; with one, it builds a
        // bottom sheet listing the user's saved addresses.
        head_list_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreferancesUserData.getUserID(Buy.this) == null) {
                    Intent intent = new Intent(Buy.this, LoginActivity2.class);
                    intent.putExtra("Action", "finish");
                    startActivity(intent);
                } else {
                    final View view1 = getLayoutInflater().inflate(R.layout.address_dailog, null);

                    recycler_address_list = (RecyclerView) view1.findViewById(R.id.recycler_view_list);
                    addressdata = new ArrayList<MarketPlace_AddressBook_Model>();
                    // The list is still empty here; the task appends results and notifies the
                    // adapter later, so the adapter below is attached before any data arrives.
                    new GetAddressList().execute();
                    address_list_adapter = new Buy.Addresslist_Adapter(getApplication(), addressdata);
                    recycler_address_list.setHasFixedSize(true);
                    recycler_address_list.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
                    recycler_address_list.setAdapter(address_list_adapter);
                    recycler_address_list.setItemAnimator(new DefaultItemAnimator());
                    // This single-column grid replaces the linear manager set above, so the list
                    // still shows one address per row.
                    GridLayoutManager layoutManager = new GridLayoutManager(Buy.this, 1);
                    recycler_address_list.setLayoutManager(layoutManager);

                    view1.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();
                        }
                    });
                    // Closes the sheet and opens AddressBook, without the ActivityName extra that
                    // address_managee sends.
                    view1.findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), AddressBook.class);
                            startActivity(intent);

                        }
                    });
                    // The sheet is created after the button listeners, which reach it through the
                    // mBottomSheetDialog field only when clicked.
                    mBottomSheetDialog = new BottomSheetDialog(Buy.this);
                    mBottomSheetDialog.setContentView(view1);


                    mBottomSheetDialog.show();
                }
            }
        });

        address_managee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AddressBook.class);
                intent.putExtra("ActivityName", "buy");
                startActivity(intent);
            }
        });

        r_checkout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (paymenttype_txt.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select payment type", Toast.LENGTH_LONG).show();
                } else if (PreferancesUserData.getaddress1(Buy.this) == null) {
                    Toast.makeText(getApplicationContext(), "Please add address", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), AddressBook.class);
                    startActivity(intent);
                } else {
                    new AsyncT().execute();
                }
            }
        });
        // Cart count and cartorderdetail come from the local database before any network call;
        // GetCoin then starts the coin-then-shipping chain that enables checkout.
        getCartCount();
        getResults();
        new GetCoin().execute();

    }

    /**
     * Receives the clicked payment radio button; only a checked button changes paymenttype_txt, so
     * the last checked choice wins, and the Pay Now toast shows on every paynow click.
     */
    public void onRadioButtonClicked(View view) {

        RadioButton pay_cod = (RadioButton) findViewById(R.id.cod);
        RadioButton pay_pum = (RadioButton) findViewById(R.id.paynow);
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.cod:
                if (checked) {
                    paymenttype_txt = "cash_on_delivery";
                }
                break;

            case R.id.paynow:

                if (checked) {
                    paymenttype_txt = "pum";
                }
                Toast.makeText(getApplicationContext(), "Pay Now", Toast.LENGTH_LONG).show();
                break;

        }
    }


    @Override
    protected void onStart() {
        super.onStart();

        //Bind the order id with variable.
        initOrderId();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    //Generate the OrderId Randomly using Random() class in Java
    private void initOrderId() {
        // Seeded with the current time, then joined as text after the multiplication runs:
        // nextInt(2)=1 and nextInt(10000)=42 give "cust" + 20000 + 42 = "cust2000042". A new id is
        // made on each start, including returns from other screens.
        Random r = new Random(System.currentTimeMillis());
        buyasguest_string = "cust" + (1 + r.nextInt(2)) * 10000 + r.nextInt(10000);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow enabled in onCreate, is handled as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Builds a form-encoded body from the JSON keys: each key and value is UTF-8 URL-encoded and
     * pairs are joined by "&", so {"user_id":"5","id":"9"} gives "user_id=5&id=9". Pair order
     * follows the JSONObject key iterator, and spaces encode as "+".
     */
    public String getPostDataString(JSONObject params) throws Exception {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> itr = params.keys();

        while (itr.hasNext()) {

            String key = itr.next();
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
     * Synchronous GET of the user's coin data, so it has to run off the main thread, as in
     * GetCoin's doInBackground. Returns null when the request fails or the body is not a JSON
     * object, which GetCoin treats as no data.
     */
    public JSONObject getDataFromWeb12() {
        try {


            response = new OkHttpClient().newCall(new Request.Builder().url(Constant.MarketPlaceBase_URL_Local + "Coinapi/coin_get/" + PreferancesUserData.getUserID(this)).build()).execute();

            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }

    }

    /**
     * Synchronous GET of the shipping charge with no user in the URL; returns null on a network or
     * JSON failure, which GetShipingCharge treats as no data.
     */
    public JSONObject getDataFromWeb_shiping() {
        try {


            response = new OkHttpClient().newCall(new Request.Builder().url(Constant.MarketPlaceBase_URL_Local + "Mobileapi/shipping_get").build()).execute();

            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }

    }

    /**
     * Last HTTP response stored by both fetch methods above.
     */
    private Response response;

    /**
     * Counts every row of the local cart table user and shows it as, for example, "(3 item )"; the
     * cursor is closed before the count is returned.
     */
    public int getCartCount() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM user", null);
        int count = cursor.getCount();
        System.out.println("count" + count);
        totalitem.setText("(" + count + " item )");
        cursor.close();
        return count;
    }

    /**
     * Turns each cart row into a JSON object of column name to string value, storing null cells as
     * "", so a row (1, null) under columns id and size becomes {"id":"1","size":""}.
     */
    public JSONArray getResults() {
        dataBase = mHelper.getWritableDatabase();
        String searchQuery = "SELECT * FROM user";
        Cursor cursor = dataBase.rawQuery(searchQuery, null);
        JSONArray resultSet = new JSONArray();
        JSONObject returnObj = new JSONObject();
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and the result is [].
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            int totalColumn = cursor.getColumnCount();
            JSONObject rowObject = new JSONObject();
            for (int i = 0; i < totalColumn; i++) {
                if (cursor.getColumnName(i) != null) {
                    try {
                        if (cursor.getString(i) != null) {
                            Log.d("TAG_NAME:12121", cursor.getString(i));
                            rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                        } else {
                            rowObject.put(cursor.getColumnName(i), "");
                        }
                    } catch (Exception e) {
                        Log.d("TAG_NAME:88", "" + e.getMessage());
                    }
                }
            }

            resultSet.put(rowObject);
            cursor.moveToNext();
        }
        cursor.close();
        Log.d("TAG_NAME_detail", "&{ \\\"NewDataSet\\\": { \\\"Cart\\\": " + resultSet.toString() + "}}");

        cartorderdetail = "&{ \\\"NewDataSet\\\": { \\\"Cart\\\": " + resultSet.toString() + "}}";

        // The value later sent as product_details is this bare array text, which replaces the
        // wrapped string assigned just above.
        cartorderdetail = resultSet.toString();


        return resultSet;
    }

    /**
     * Static, so it reads the static userid set in onCreate rather than asking preferences again;
     * returns null on a network or JSON failure.
     */
    public static JSONObject getaddresslist() {
        try {
            addressResponse = new OkHttpClient().newCall(new Request.Builder().url(Constant.MarketPlaceBase_URL_Local + "Addressapi/address_get/" + userid).build()).execute();
            return new JSONObject(addressResponse.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }

    }

    /**
     * Posts user_id and the tapped address id to change_status; a JSON reply with error "false"
     * reopens AddressBook, any other error shows the server's msg.
     */
    class setDefaultAddress extends AsyncTask<String, Void, String> {
        public setDefaultAddress() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(Constant.MarketPlaceBase_URL_Local + "Addressapi/change_status");
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("user_id", PreferancesUserData.getUserID(Buy.this));
                postDataParams.put("id", setDefaultAddress_id);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                // Any status but HTTP 200 yields "false : <code>", which is not JSON, so
                // onPostExecute lands in its catch and shows the retry toast.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // Only the first line of the response is read
                    String line = in.readLine();
                    if (line != null) {
                        sb.append(line);
                    }
                    in.close();
                    return sb.toString();
                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {

                // Network or encoding failures become an "Exception: ..." string, which
                // onPostExecute also cannot parse as JSON.
                String err = String.valueOf(e.getMessage());
                System.out.println("zinccccc" + err);

                return "Exception: " + e.getMessage();

            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                if (pd != null) {
                    pd.dismiss();
                }
                // Both error and msg must be present; a reply lacking either throws and shows the
                // retry toast instead of the server message.
                JSONObject responseobject = new JSONObject(result);
                String error = responseobject.getString("error");
                String msg = responseobject.getString("msg");

                if (error.equals("false")) {
                    Intent intent = new Intent(getApplicationContext(), AddressBook.class);
                    startActivity(intent);


                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Default address could not be saved, please try again", Toast.LENGTH_LONG).show();
                Log.d("InputStream1", "" + e.getLocalizedMessage());
            }
        }

    }


    /**
     * Lists the fetched addresses with the edit and delete icons hidden; tapping a row makes that
     * address the delivery address both in preferences and on the server.
     */
    class Addresslist_Adapter extends RecyclerView.Adapter<Addresslist_Adapter.ItemRowHolder> {
        private ArrayList<MarketPlace_AddressBook_Model> dataList;
        private Context mContext;
        LinearLayoutManager linearLayoutManager;

        public Addresslist_Adapter(Context context, ArrayList<MarketPlace_AddressBook_Model> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.address_book_adapter_dailog, null);
            Buy.Addresslist_Adapter.ItemRowHolder mh = new Buy.Addresslist_Adapter.ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder holder, final int position) {
            holder.name.setText(dataList.get(position).getname());
            holder.state.setText(dataList.get(position).getstate());
            holder.city.setText(dataList.get(position).getcity());
            holder.landmark.setText(dataList.get(position).getlandmark());
            holder.mobilenumber.setText(dataList.get(position).getmobile());
            holder.country.setText(dataList.get(position).getcountry());
            holder.address.setText(dataList.get(position).getaddress() + " " + dataList.get(position).getaddress2());
            holder.pincode.setText(dataList.get(position).getpincode());

            holder.editt.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            // A tap copies every field of the chosen address into preferences, which AsyncT later
            // reads for the order, then updates the header, posts the id as default and closes the
            // sheet.
            holder.mailayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PreferancesUserData.saveshiping_name(Buy.this, dataList.get(position).getname());
                    PreferancesUserData.saveshiping_mobilenumber(Buy.this, dataList.get(position).getmobile());
                    PreferancesUserData.saveshiping_city(Buy.this, dataList.get(position).getcity());
                    PreferancesUserData.saveshiping_state(Buy.this, dataList.get(position).getstate());
                    PreferancesUserData.saveshiping_pincode(Buy.this, dataList.get(position).getpincode());
                    PreferancesUserData.saveshiping_country(Buy.this, dataList.get(position).getcountry());
                    PreferancesUserData.savelandmark(Buy.this, dataList.get(position).getlandmark());
                    PreferancesUserData.saveaddress1(Buy.this, dataList.get(position).getaddress());
                    PreferancesUserData.saveaddress2(Buy.this, dataList.get(position).getaddress2());
                    head_list_ll.setText("Delivered To " + PreferancesUserData.getshiping_name(Buy.this) + "-" + PreferancesUserData.getshiping_city(Buy.this) + " " + PreferancesUserData.getshiping_pincode(Buy.this));
                    // Set before execute because setDefaultAddress reads this static field in the
                    // background.
                    setDefaultAddress_id = dataList.get(position).getaddressid();
                    new setDefaultAddress().execute();
                    mBottomSheetDialog.dismiss();
                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Holds the row views, looked up once for each inflated row.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView name;
            protected TextView address;
            protected TextView city;
            protected TextView pincode;
            protected TextView state;
            protected TextView country;
            protected ImageView editt;
            protected ImageView delete;
            protected TextView mobilenumber;
            protected TextView landmark;
            protected LinearLayout mailayout;


            public ItemRowHolder(View itemView) {
                super(itemView);

                this.name = (TextView) itemView.findViewById(R.id.name);

                this.address = (TextView) itemView.findViewById(R.id.address);
                this.city = (TextView) itemView.findViewById(R.id.city);
                this.pincode = (TextView) itemView.findViewById(R.id.pincode);
                this.state = (TextView) itemView.findViewById(R.id.state);
                this.country = (TextView) itemView.findViewById(R.id.country);
                this.mobilenumber = (TextView) itemView.findViewById(R.id.mobilenumber);
                this.landmark = (TextView) itemView.findViewById(R.id.landmark);
                this.delete = (ImageView) itemView.findViewById(R.id.delete);
                this.editt = (ImageView) itemView.findViewById(R.id.editt);
                this.mailayout = (LinearLayout) itemView.findViewById(R.id.mailayout);


            }

        }


    }

    /**
     * Builds addresses in its own list in the background and merges them into addressdata only on
     * the main thread, so the adapter's list is never changed off the UI thread.
     */
    class GetAddressList extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        ArrayList<MarketPlace_AddressBook_Model> loaded = new ArrayList<MarketPlace_AddressBook_Model>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new ProgressDialog(Buy.this);
            dialog.setMessage("Please Wait...");
            dialog.show();
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            JSONObject object = Buy.getaddresslist();
            if (object != null) {
                try {
                    if (object.length() > 0) {
                        // Every field is read with getString, so one missing key throws and stops
                        // parsing; entries already added to loaded are still shown.
                        JSONArray addressarray = object.getJSONArray("address_details");
                        int totalobject = addressarray.length();
                        if (totalobject > 0) {
                            for (int i = 0; i < totalobject; i++) {
                                MarketPlace_AddressBook_Model add = new MarketPlace_AddressBook_Model();
                                JSONObject c = addressarray.getJSONObject(i);
                                String addressid = c.getString("id");
                                String shipping_name1 = c.getString("shipping_name");
                                String shipping_mobilenumber = c.getString("shipping_mobile");
                                String address_1 = c.getString("address1");
                                String address2 = c.getString("address2");
                                String shipping_landmark = c.getString("land_mark");
                                String shipping_pincode = c.getString("pincode");
                                String city = c.getString("city");
                                String state = c.getString("state");
                                String country = c.getString("country");
                                String enble_address = c.getString("enble_address");
                                add.setaddressid(addressid);
                                add.setname(shipping_name1);
                                add.setmobile(shipping_mobilenumber);
                                add.setaddress(address_1);
                                add.setaddress2(address2);
                                add.setcity(city);
                                add.setcountry(country);
                                add.setlandmark(shipping_landmark);
                                add.setpincode(shipping_pincode);
                                add.setstate(state);
                                loaded.add(add);
                            }
                        }
                    }
                } catch (JSONException e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void Void) {
            super.onPostExecute(Void);
            dialog.dismiss();
            addressdata.addAll(loaded);
            // The adapter is notified only when at least one address arrived; with none the list
            // stays empty.
            if (addressdata.size() > 0) {
                address_list_adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Second step of the chain started by GetCoin: fetches the shipping charge, shows it, computes
     * amount2 and re-enables checkout.
     */
    class GetShipingCharge extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Buy.this);
            dialog.setMessage("Please Wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {

            jsonObject = getDataFromWeb_shiping();

            return null;
        }

        @Override
        protected void onPostExecute(Void Void) {
            super.onPostExecute(Void);
            dialog.dismiss();

            try {
                if (jsonObject != null && jsonObject.length() > 0) {
                    shiping_charges = jsonObject.getString("shipping");
                    totaldeliverycharges.setText("₹" + shiping_charges);
                    // Payable total is product amount plus shipping minus the coin redemption
                    // value, so "500", "40" and "10" give 530.0, shown as "530.0".
                    // redempcoin_value has to be set already, which is why this task starts only
                    // from GetCoin.
                    amount2 = Float.parseFloat(totalproductammount) + Float.parseFloat(shiping_charges) - Float.parseFloat(redempcoin_value);
                    totalpayamount.setText(String.valueOf(amount2));
                    // Only a successful shipping fetch turns checkout back on; otherwise the
                    // button stays disabled from GetCoin's onPreExecute.
                    r_checkout_ok.setEnabled(true);


                }

            } catch (JSONException e) {
            }

        }
    }

    /**
     * Disables checkout, fetches coin balances and, when data arrives, starts GetShipingCharge;
     * with no data the chain stops and checkout stays disabled.
     */
    class GetCoin extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            r_checkout_ok.setEnabled(false);
            dialog = new ProgressDialog(Buy.this);
            dialog.setMessage("Please Wait...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {

            jsonObject = getDataFromWeb12();

            return null;
        }

        @Override
        protected void onPostExecute(Void Void) {
            super.onPostExecute(Void);
            dialog.dismiss();
            try {
                if (jsonObject != null && jsonObject.length() > 0) {
                    totalcoin_get = jsonObject.getString("available_coin");
                    redempcoin = jsonObject.getString("used_coin");
                    redempcoin_value = jsonObject.getString("redeem_coin_paise");


                    usecoin.setText(redempcoin);
                    totalcoin.setText(totalcoin_get);
                    // Started here rather than in onCreate because both tasks use jsonObject and
                    // the shipping step needs redempcoin_value.
                    new GetShipingCharge().execute();
                }

            } catch (JSONException e) {
            }

        }
    }


    /**
     * Posts the order as form fields to cart_order; the name, address, pincode and phone come from
     * the preferences saved when an address was chosen.
     */
    class AsyncT extends AsyncTask<String, Void, String> {

        public AsyncT() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Buy.this);
            pd.setMessage("Please wait.");
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                URL url = new URL(Constant.MarketPlaceBase_URL_Local + "Mobileapi/cart_order");
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("firstname", PreferancesUserData.getshiping_name(Buy.this));
                postDataParams.put("lastname", "");
                postDataParams.put("user_id", PreferancesUserData.getUserID(Buy.this));

                postDataParams.put("address1", PreferancesUserData.getaddress1(Buy.this));
                postDataParams.put("address2", PreferancesUserData.getaddress2(Buy.this));
                postDataParams.put("zip", PreferancesUserData.getshiping_pincode(Buy.this));
                postDataParams.put("email", PreferancesUserData.getUserEmail(Buy.this));
                postDataParams.put("phone", PreferancesUserData.getshiping_mobilenumber(Buy.this));

                // product_details carries the JSON array text from getResults, and grand_total is
                // amount2 as text such as "530.0".
                postDataParams.put("product_details", cartorderdetail);
                postDataParams.put("payment_type", paymenttype_txt);
                postDataParams.put("grand_total", String.valueOf(amount2));
                postDataParams.put("shipping", shiping_charges);
                postDataParams.put("coin", redempcoin);
                postDataParams.put("coin_discount", redempcoin_value);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));


                writer.flush();
                writer.close();
                os.close();
                // getResponseCode sends the written body and waits for the status line; connect
                // and read each give up after 15 seconds.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));
                    StringBuffer sb = new StringBuffer("");
                    // Only the first line of the response is read
                    String line = in.readLine();
                    if (line != null) {
                        sb.append(line);
                    }
                    in.close();
                    return sb.toString();
                } else {
                    return "false : " + responseCode;
                }
            } catch (Exception e) {

                String err = String.valueOf(e.getMessage());
                System.out.println("zinccccc" + err);

                return "Exception: " + e.getMessage();

            }

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {

                pd.dismiss();
                JSONObject responseobject = new JSONObject(result);
                String error = responseobject.getString("error");
                String msg = responseobject.getString("msg");

                // Success needs both error "false" and the exact msg "Order successfully"; any
                // other parsed reply only shows msg.
                if (error.equals("false") && msg.equals("Order successfully")) {
                    String saleid = responseobject.getString("sale_id");
                    // For pum the sale_id and amount go to PayuMoney and the local cart is kept;
                    // for cash_on_delivery the cart table is emptied and MainActivity_MarketPlace
                    // opens.
                    if (paymenttype_txt.equals("pum")) {
                        Intent intent = new Intent(getApplicationContext(), PayuMoney.class);
                        intent.putExtra("orderid", saleid);
                        intent.putExtra("ammount", String.valueOf(amount2));
                        startActivity(intent);
                    } else if (paymenttype_txt.equals("cash_on_delivery")) {
                        dataBase = mHelper.getWritableDatabase();
                        dataBase.execSQL("delete from user");
                        Intent intent = new Intent(getApplicationContext(), MainActivity_MarketPlace.class);
                        startActivity(intent);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }


            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Order could not be placed, please try again", Toast.LENGTH_LONG).show();
                Log.d("InputStream1", "" + e.getLocalizedMessage());
            }
        }

    }


}
