/*
 * Shows the orders of the user whose id is stored through PreferancesUserData, one row per order,
 * and opens the order's detail screen when a row is tapped. onCreate reads the user id into a
 * static field, wires an adapter to the empty allSampleData list and starts GetDataTask. The task
 * shows a progress dialog and calls getDataFromWeb1 on its background thread. It turns each order
 * object of the JSON reply into a MarketPlace_OrderHistoryModel, then on the main thread appends
 * the models to allSampleData and refreshes the adapter. onDestroy cancels the task and closes its
 * dialog.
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

public class OrderHistory extends AppCompatActivity {
    RecyclerView recycler_view_list;
    ArrayList<MarketPlace_OrderHistoryModel> allSampleData;
    RecyclerViewDataAdapter adapter;
    int cnt;
    GetDataTask getDataTask;
    /**
     * Static so the static getDataFromWeb1 can build its URL from it; every OrderHistory instance
     * shares this one value, and onCreate sets it before the task starts.
     */
    static String userid;
    /**
     * Holds the last OkHttp reply; written on the task's background thread and read only inside
     * getDataFromWeb1.
     */
    private static Response response;
    private static CardDatabase mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before getDataTask.execute below, because the request URL is built from this
        // static value.
        userid = PreferancesUserData.getUserID(OrderHistory.this);
        getSupportActionBar().setTitle("Your Order");
        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);

        allSampleData = new ArrayList<>();
        recycler_view_list.setHasFixedSize(true);
        // The adapter keeps a reference to allSampleData itself, so orders added to that list
        // later appear once notifyDataSetChanged is called.
        adapter = new RecyclerViewDataAdapter(getApplicationContext(), allSampleData);
        recycler_view_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view_list.setAdapter(adapter);
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        // Replaces the LinearLayoutManager set above, so only this manager is in effect; a grid
        // with one column lays the rows out as a vertical list.
        GridLayoutManager lLayout = new GridLayoutManager(OrderHistory.this, 1);
        recycler_view_list.setLayoutManager(lLayout);
        // Kept in a field so onDestroy can cancel it and close its dialog; an AsyncTask instance
        // can be executed only once.
        getDataTask = new GetDataTask();
        getDataTask.execute();
    }

    /**
     * Fetches this user's orders with a blocking OkHttp call, so it must run off the main thread,
     * as it does from GetDataTask.doInBackground. The body is read whole and parsed as one JSON
     * object. A network error, or a body that is not a JSON object, yields null, which the task
     * reports as a load failure.
     */
    public static JSONObject getDataFromWeb1() {

        try {

            OkHttpClient client = new OkHttpClient();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(Constant.MarketPlaceBase_URL_Local + "Mobileapi/order_detail_by_user_id/" + userid)
                    .build();
            response = client.newCall(request).execute();
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        // Only the action bar's up arrow is handled, and it closes this screen; true is returned
        // for every item, so none is passed on to the superclass.
        switch (i.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the background work and keeps onPostExecute from running, so the
        // dialog would never be dismissed there. Closing it here keeps the dialog from outliving
        // the activity's window.
        if (getDataTask != null) {
            getDataTask.cancel(true);
            if (getDataTask.dialog != null && getDataTask.dialog.isShowing()) {
                getDataTask.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Binds one row per order from the shared list. Each row shows the first product's image and
     * name, how many more products the order has, and its delivery and payment status.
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
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderhistoryadpter, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder itemRowHolder, final int i) {

            // Picasso loads the first product's image URL asynchronously into the row's image
            // view.
            Picasso.with(mContext).load(dataList.get(i).getProductImage()).into(itemRowHolder.productimage);
            itemRowHolder.productname.setText(dataList.get(i).getProductName());
            // Holds the "N More item" label built by GetDataTask, or an empty string for an order
            // with zero or one product.
            itemRowHolder.productquantity.setText(dataList.get(i).getproductQuantity());
            itemRowHolder.deliverystatus.setText(dataList.get(i).getdeliverystatus());
            itemRowHolder.deliverydate.setText("Order on " + dataList.get(i).getorderdate());
            itemRowHolder.orderidd.setText(dataList.get(i).getorder_id());
            itemRowHolder.paymentstaus.setText("Payment Status " + dataList.get(i).getpaymentstaus());

            // The listener captures the bound position i and reads that order from dataList only
            // when the row is tapped.
            itemRowHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order's header fields to Order_Detail. That screen reads orderid,
                    // orderdate, orderammount and paumentstaus under these exact keys, so renaming
                    // a key here leaves its value null there.
                    Intent order = new Intent(v.getContext(), Order_Detail.class);
                    order.putExtra("orderid", dataList.get(i).getorder_id());
                    order.putExtra("deliverystatus", dataList.get(i).getdeliverystatus());
                    order.putExtra("orderdate", dataList.get(i).getorderdate());
                    order.putExtra("orderammount", dataList.get(i).getorderammount());
                    order.putExtra("paumentstaus", dataList.get(i).getpaymentstaus());
                    v.getContext().startActivity(order);
                }
            });


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return (null != dataList ? dataList.size() : 0);
        }

        /**
         * Caches the row's views; they are looked up once per inflated row and reused on every
         * bind.
         */
        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView deliverystatus, productquantity, productname, deliverydate, orderidd;
            protected ImageView productimage;
            protected LinearLayout mainlayout;
            protected TextView paymentstaus;

            public ItemRowHolder(View view) {
                super(view);

                this.deliverystatus = (TextView) view.findViewById(R.id.deliverystatus);
                this.productquantity = (TextView) view.findViewById(R.id.productquantity);
                this.productname = (TextView) view.findViewById(R.id.productname);
                this.deliverydate = (TextView) view.findViewById(R.id.deliverydate);
                this.productimage = (ImageView) view.findViewById(R.id.productimage);
                this.orderidd = (TextView) view.findViewById(R.id.orderidd);
                this.paymentstaus = (TextView) view.findViewById(R.id.paymentstaus);
                this.mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
            }
        }
    }

    /**
     * parsed is filled only on the background thread and allSampleData only on the main thread, so
     * the adapter's list never changes while the RecyclerView may be reading it.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        ArrayList<MarketPlace_OrderHistoryModel> parsed = new ArrayList<>();
        /**
         * true only when getDataFromWeb1 returned null. A reply that parses but breaks partway
         * through leaves it false, so no message is shown in that case.
         */
        boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A ProgressDialog can be cancelled by default, so the back key can close it while the
            // fetch keeps running.
            dialog = new ProgressDialog(OrderHistory.this);
            dialog.setMessage("Please Wait...");
            dialog.show();
        }


        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            JSONObject jsonObject = OrderHistory.getDataFromWeb1();
            failed = jsonObject == null;
            if (jsonObject != null)
            {
                try {
                    // An empty object skips parsing entirely, which leaves no orders and no
                    // failure message.
                    if (jsonObject.length() > 0)
                    {
                        // A reply without an order array throws JSONException, and parsing ends
                        // with no orders.
                        JSONArray array_data = jsonObject.getJSONArray("order");
                        int size = array_data.length();
                        if (size > 0)
                        {
                            for (int i = 0; i < size; i++)
                            {

                                MarketPlace_OrderHistoryModel obj_marketPlace_homeModel = new MarketPlace_OrderHistoryModel();
                                JSONObject object = array_data.getJSONObject(i);
                                String saleCode = object.getString("sale_code");
                                String saledatetime = object.getString("sale_datetime");
                                String deliverystatus = object.getString("delivery_status");
                                String grandtotal = object.getString("grand_total");
                                JSONArray productdetail = object.getJSONArray("product_details");
                                JSONArray paymentstatus = object.getJSONArray("payment_status");
                                int productsize = productdetail.length();
                                int paysize = paymentstatus.length();
                                // Counts the products beyond the one shown in the row. With 3
                                // products, count is 2 and the label reads "2 More item"; with 0
                                // or 1 product the label is empty.
                                int count=productsize-1;
                                if(productsize<=1)
                                {
                                    obj_marketPlace_homeModel.setproductQuantity("");
                                }
                                else
                                {
                                    obj_marketPlace_homeModel.setproductQuantity(count +" More item");
                                }

                                // The loop runs exactly once, reading only index 0, so the row
                                // shows the first product's name and image. An order with no
                                // products leaves both unset on the model.
                                if(productsize>0)
                                {
                                    for (int juu = 0; juu < 1; juu++)
                                    {
                                        JSONObject juuobject = productdetail.getJSONObject(juu);
                                        String productname = juuobject.getString("name");
                                        String image = juuobject.getString("image");
                                        obj_marketPlace_homeModel.setProductImage(image);
                                        obj_marketPlace_homeModel.setProductName(productname);

                                    }
                                }

                                // Only the first payment_status entry is used; when the array is
                                // empty, the payment status stays unset.
                                if(paysize>0)
                                {
                                    for (int rty = 0; rty < 1; rty++)
                                    {
                                        JSONObject paymentobject = paymentstatus.getJSONObject(rty);
                                        String payment = paymentobject.getString("status");

                                        obj_marketPlace_homeModel.setpaymentstaus(payment);

                                    }
                                }


                                obj_marketPlace_homeModel.setorder_id(saleCode);
                                obj_marketPlace_homeModel.setorderammount(grandtotal);
                                obj_marketPlace_homeModel.setorderdate(saledatetime);
                                obj_marketPlace_homeModel.setdeliverystatus(deliverystatus);
                                // An order is added only after all its fields have been read. A
                                // missing key in order k keeps orders 0 to k-1 and drops k and
                                // every order after it.
                                parsed.add(obj_marketPlace_homeModel);
                            }

                        }
                    }
                } catch (JSONException e) {
                    // malformed response: keep the orders parsed so far
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the dialog can be closed and the adapter's list changed
            // here.
            dialog.dismiss();
            if (failed) {
                Toast.makeText(OrderHistory.this, "Unable to load data", Toast.LENGTH_SHORT).show();
            }
            allSampleData.addAll(parsed);
            // The adapter is notified only when orders arrived, so an empty fetch leaves the list
            // blank with no message.
            if (allSampleData.size()>0)
            {
                adapter.notifyDataSetChanged();
            }


        }
    }
}
