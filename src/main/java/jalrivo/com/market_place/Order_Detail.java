/*
 * Shows one order. Its header fields come from the Intent sent by the order list, and its
 * products, shipping address and payment type are fetched by sale id. onCreate copies the extras
 * into static fields, fills the header views, wires an adapter to the empty allSampleData list and
 * starts GetDataTask. The task parses the product array and the shipping_address object on a
 * background thread into its parsed list and the static shipping fields. Back on the main thread,
 * it fills the address views, sets the payment label and may show the pay-now area. Tapping
 * submit_data opens PayuMoney with the order id and amount.
 */
package jalrivo.com.market_place;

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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.model.MarketPlace_OrderHistoryModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_Detail extends AppCompatActivity {
    RecyclerView recycler_view_list;
    private static Response response;
    ArrayList<MarketPlace_OrderHistoryModel> allSampleData;
    /**
     * Static so the static getDataFromWeb1 can read orderid and so the background task can hand
     * shipping values to onPostExecute; all Order_Detail instances share these fields.
     */
    static String orderid, orderdate_tv, orderammount, payment_type_tv, shipingname_tv, shiping_number_tv, shipingaddress_tv, shiping_city_tv, shiping_pincode_tv,payment_status,paument_type;

    RecyclerViewDataAdapter adapter;
    TextView submit_data, shipingname, shiping_number, shipingaddress, shiping_city_state, shiping_pincode, paymenttype, orderdate, order_total, orderidd;
    LinearLayout paynow;
    GetDataTask getDataTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order__detail2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Your Order Detail");
        Intent get_intent = getIntent();
        // These keys match the extras put by OrderHistory's row click. payment_status is later
        // compared with "due" to decide whether the pay-now area is shown.
        orderid = get_intent.getStringExtra("orderid");
        orderdate_tv = get_intent.getStringExtra("orderdate");
        orderammount = get_intent.getStringExtra("orderammount");
        payment_status = get_intent.getStringExtra("paumentstaus");
        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);
        paynow=(LinearLayout)findViewById(R.id.paynow);
        submit_data = (TextView) findViewById(R.id.submit_data);
        orderdate = (TextView) findViewById(R.id.orderdate);
        order_total = (TextView) findViewById(R.id.order_total);
        orderidd = (TextView) findViewById(R.id.orderidd);
        paymenttype = (TextView) findViewById(R.id.paymenttype);
        shipingname = (TextView) findViewById(R.id.shipingname);
        shiping_number = (TextView) findViewById(R.id.shiping_number);
        shipingaddress = (TextView) findViewById(R.id.shipingaddress);
        shiping_city_state = (TextView) findViewById(R.id.shiping_city_state);
        shiping_pincode = (TextView) findViewById(R.id.shiping_pincode);
        allSampleData = new ArrayList<>();
        orderdate.setText(orderdate_tv);
        orderidd.setText(orderid);
        // The amount is shown as received, with a rupee sign in front: an extra of "499" reads " ₹
        // 499".
        order_total.setText(" ₹ " + orderammount);
        recycler_view_list.setHasFixedSize(true);
        adapter = new RecyclerViewDataAdapter(getApplicationContext(), allSampleData);
        recycler_view_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view_list.setAdapter(adapter);
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        // Supersedes the LinearLayoutManager above; a single-column grid lists the products
        // vertically.
        GridLayoutManager lLayout = new GridLayoutManager(Order_Detail.this, 1);
        recycler_view_list.setLayoutManager(lLayout);
        submit_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the order id and amount taken from the Intent extras, not from the fetched
                // details, to the payment screen under the keys orderid and ammount.
                Intent order = new Intent(getApplicationContext(), PayuMoney.class);
                order.putExtra("orderid",orderid);
                order.putExtra("ammount",orderammount);
                startActivity(order);

            }
        });
        getDataTask = new GetDataTask();
        getDataTask.execute();
    }

    @Override
    protected void onDestroy() {
        if (getDataTask != null) {
            // As in the order list, cancelling skips onPostExecute, so the dialog is closed here
            // instead.
            getDataTask.cancel(true);
            if (getDataTask.dialog != null && getDataTask.dialog.isShowing()) {
                getDataTask.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Blocking fetch of one order by its sale id, called from GetDataTask.doInBackground; orderid
     * must already have been set by onCreate. Returns null on a network error or when the body is
     * not a JSON object.
     */
    public static JSONObject getDataFromWeb1() {

        try {

            OkHttpClient client = new OkHttpClient();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(Constant.MarketPlaceBase_URL_Local + "Mobileapi/order_detail_by_sale_id/" + orderid)
                    .build();
            response = client.newCall(request).execute();
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        // Only the up arrow is acted on, and it finishes the activity; every item reports as
        // handled.
        switch (i.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    /**
     * Binds one row per product of this order: image, name and quantity.
     */
    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        LinearLayoutManager linearLayoutManager;
        private ArrayList<MarketPlace_OrderHistoryModel> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, ArrayList<MarketPlace_OrderHistoryModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            Picasso.with(mContext).load(dataList.get(i).getProductImage()).into(itemRowHolder.productimage);
            itemRowHolder.productname.setText(dataList.get(i).getProductName());
            // The raw qty string gets a prefix: "2" shows as "Quantity: 2".
            itemRowHolder.productquantity.setText("Quantity: " + dataList.get(i).getproductQuantity());
        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView productquantity, productname;
            protected ImageView productimage;
            protected LinearLayout mainlayout;

            public ItemRowHolder(View view) {
                super(view);


                this.productquantity = (TextView) view.findViewById(R.id.productquantity);
                this.productname = (TextView) view.findViewById(R.id.productname);

                this.productimage = (ImageView) view.findViewById(R.id.productimage);

                this.mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
            }
        }
    }

    /**
     * Loads the products and shipping address. parsed and the static shipping fields are written
     * in the background, and the views and adapter list are updated only in onPostExecute.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        ArrayList<MarketPlace_OrderHistoryModel> parsed = new ArrayList<>();
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(Order_Detail.this);
            dialog.setMessage("Please Wait...");
            // Unlike the order list's dialog, this one ignores the back key, so the screen stays
            // blocked until the task finishes or the activity is destroyed.
            dialog.setCancelable(false);
            dialog.show();
        }


        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            JSONObject jsonObject = Order_Detail.getDataFromWeb1();
            failed = jsonObject == null;
            if (jsonObject != null)
            {
                try {
                    // An empty object or an empty product array skips both the products and the
                    // shipping fields.
                    if (jsonObject.length() > 0)
                    {
                        JSONArray array_data = jsonObject.getJSONArray("product");
                        int size = array_data.length();
                        if (size > 0)
                        {
                            for (int i = 0; i < size; i++)
                            {
                                MarketPlace_OrderHistoryModel obj_marketPlace_homeModel = new MarketPlace_OrderHistoryModel();
                                JSONObject object = array_data.getJSONObject(i);
                                String productname = object.getString("name");
                                String image = object.getString("image");
                                String quantity = object.getString("qty");
                                String price = object.getString("price");
                                obj_marketPlace_homeModel.setProductImage(image);
                                obj_marketPlace_homeModel.setProductName(productname);
                                obj_marketPlace_homeModel.setproductQuantity(quantity);
                                // Each product is added as soon as it is read, so a missing key in
                                // product k keeps products 0 to k-1.
                                parsed.add(obj_marketPlace_homeModel);
                            }

                            // shipping_address is read only when at least one product parsed. If
                            // it is missing, the products already added still show, and the
                            // shipping fields are cleared.
                            JSONObject shippingAddress = jsonObject.getJSONObject("shipping_address");
                            shiping_number_tv = shippingAddress.getString("phone");
                            shipingname_tv = shippingAddress.getString("firstname");
                            shipingaddress_tv = shippingAddress.getString("address1");
                            shiping_city_tv = shippingAddress.getString("address2");
                            shiping_pincode_tv = shippingAddress.getString("zip");
                            payment_type_tv = shippingAddress.getString("payment_type");


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clears all six shipping values, so onPostExecute shows blank address views
                    // and matches neither payment type.
                    shiping_number_tv = shipingname_tv = shipingaddress_tv = shiping_city_tv = shiping_pincode_tv = payment_type_tv = null;

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, so views and the adapter's list can be touched here.
            dialog.dismiss();

            shipingname.setText(shipingname_tv);
            shiping_number.setText(shiping_number_tv);
            shipingaddress.setText(shipingaddress_tv);
            shiping_city_state.setText(shiping_city_tv);
            shiping_pincode.setText(shiping_pincode_tv);
            // The constant-first equals copes with a null payment type. A "pum" order is labelled
            // PayU Money, and the pay-now area is shown only if the order list passed "due" as its
            // payment status. paynow is never hidden here, so its starting visibility comes from
            // the layout.
            if("pum".equals(payment_type_tv))
            {
                paymenttype.setText("PayU Money");
                if("due".equals(payment_status)) {
                    paynow.setVisibility(View.VISIBLE);
                }
            }

            // A payment type other than these two leaves paymenttype with the layout's own text.
            if("cash_on_delivery".equals(payment_type_tv))
            {
                paymenttype.setText("COD");
            }

            // Shown only when the fetch itself returned null, not when parsing stopped partway.
            if (failed) {
                Toast.makeText(Order_Detail.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
            // The adapter is refreshed only if products arrived.
            allSampleData.addAll(parsed);
            if (allSampleData.size()>0)
            {
                adapter.notifyDataSetChanged();
            }


        }
    }
}
