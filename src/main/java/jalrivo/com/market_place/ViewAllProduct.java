/*
 * Lists the products of one sub-category as a two-column grid of cards and shows a cart count in
 * the action bar. onCreate stores the sub-category name and id from the intent in static fields
 * and starts GetDataTask. The task's background step calls getDataFromWeb1 with that id and turns
 * the "product" array into SectionProductDataModel rows, which onPostExecute appends to the list
 * the adapter shows. onResume reads the cart size from CardDatabase and rebuilds the menu so the
 * badge shows it, and tapping a product image opens ProductDetail.
 */
package jalrivo.com.market_place;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.model.SectionProductDataModel;
import jalrivo.com.model.SingleItemModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAllProduct extends AppCompatActivity {
    RecyclerViewDataAdapter adapter;
    ArrayList<SectionProductDataModel> allSampleData;
    String product_id;
    /**
     * Static so the static getDataFromWeb1 can read productid; both hold whatever the most
     * recently created ViewAllProduct put there.
     */
    static String productname, productid;
    RecyclerView recycler_view_list;
    String name, image1, type, pricecart, Product_namecode;
    ArrayList<SingleItemModel> singleItem;
    private static Response response1 = null;
    String category, discount, discounttype, pricev;
    /**
     * Static and replaced by every onCreate; getCartCount reads the cart through it.
     */
    private static CardDatabase mHelper;
    /**
     * Cart row count from the last getCartCount call, read by the badge and by the cart click
     * handler.
     */
    int cnt;
    GetDataTask getDataTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_product);
        mHelper = new CardDatabase(getApplicationContext());
        Intent mIntent = getIntent();
        // ViewAllSubCategory sends the sub-category title as "name" and its id as "iddd"; a
        // missing id makes the request URL end in the text null, by Java string concatenation.
        productname = mIntent.getStringExtra("name");
        productid = mIntent.getStringExtra("iddd");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_cricologo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(productname);
        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);

        allSampleData = new ArrayList<SectionProductDataModel>();
        recycler_view_list.setHasFixedSize(true);
        adapter = new RecyclerViewDataAdapter(getApplicationContext(), allSampleData);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_list.setLayoutManager(layoutManager);
        recycler_view_list.setAdapter(adapter);

        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        // This replaces the LinearLayoutManager set above, so the list is laid out as a grid of
        // two cards per row.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
        recycler_view_list.setLayoutManager(layoutManager1);

        // The task is kept so onDestroy can cancel it and dismiss its progress dialog.
        getDataTask = (GetDataTask) new GetDataTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_activity__market_place, menu);

        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItemCompat.setActionView(item, R.layout.feed_update_count); // your custom view here
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        TextView tv = (TextView) notifCount.findViewById(R.id.notif_count);
        // The menu is rebuilt after each invalidateOptionsMenu in onResume, so the badge shows cnt
        // as last read there; three cart rows show as 3.
        tv.setText(String.valueOf(cnt));
        MenuItemCompat.getActionView(item).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty cart shows a toast instead of opening DisplayActivity.
                if(cnt == 0){

                    Toast.makeText(getApplicationContext(), "Cart Empty", Toast.LENGTH_LONG).show();
                }else {
                    Intent mIntent = new Intent(getApplicationContext(), DisplayActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }
    /**
     * Blocks on the network, so it must run off the UI thread, as GetDataTask does. It returns
     * null when the call throws IOException or the body is not a JSON object, and the caller then
     * shows "Unable to load data". For productid 12 the request goes to the base URL followed by
     * Mobileapi/get_productby_sub_categoryid/12.
     */
    public static JSONObject getDataFromWeb1() {
        JSONObject jsonObject = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(Constant.MarketPlaceBase_URL_Local + "Mobileapi/get_productby_sub_categoryid/" + productid);
            Request request = builder.build();
            OkHttpClient client = new OkHttpClient();
            response1 = client.newCall(request).execute();
            jsonObject = new JSONObject(response1.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Binds one card per SectionProductDataModel in the list it shares with the activity, so rows
     * appended in onPostExecute appear after notifyDataSetChanged.
     */
    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionProductDataModel> dataList;
        private Context mContext;
        LinearLayoutManager linearLayoutManager;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionProductDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card_product, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {

            final String sectionName = dataList.get(position).getHeaderTitle();
            final String headertype= dataList.get(position).getheaderType();
            final ArrayList<SingleItemModel> singleSectionItems = dataList.get(position).getAllItemsInSection();
            // headerType holds the product image URL, filled from the "image" key in
            // doInBackground; Picasso loads it into the card without blocking the bind.
            Picasso.with(mContext).load(headertype).into(itemRowHolder.itemImage);
            itemRowHolder.tvTitle.setText(sectionName);
            // The price view shows the sale price and the sale view shows the purchase price
            // struck through, so a product with sale_price 499 and purchase_price 799 shows the
            // rupee sign with 499 and a crossed-out 799.
            itemRowHolder.price.setText("\u20B9"+" "+dataList.get(position).getsaleprice());
            itemRowHolder.sale.setText("\u20B9"+" "+dataList.get(position).getpurchaceprice());
            itemRowHolder.sale.setPaintFlags(itemRowHolder.sale.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

            // The listener reads the row at the position captured at bind time and opens
            // ProductDetail; productname and producttitel both carry the title, productprice
            // carries the purchase price and productsalepeice the sale price.
            itemRowHolder.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String img = dataList.get(position).getheaderType();
                    String title = dataList.get(position).getHeaderTitle();
                    String id=dataList.get(position).getID();
                    Intent mIntent = new Intent(v.getContext(), ProductDetail.class);
                    mIntent.putExtra("productid", dataList.get(position).getID());
                    mIntent.putExtra("productname", dataList.get(position).getHeaderTitle());
                    mIntent.putExtra("producttitel", dataList.get(position).getHeaderTitle());
                    mIntent.putExtra("productimage", dataList.get(position).getheaderType());
                    mIntent.putExtra("productprice", dataList.get(position).getpurchaceprice());
                    mIntent.putExtra("productsalepeice", dataList.get(position).getsaleprice());
                    v.getContext().startActivity(mIntent);

                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView tvTitle,sale,price;
            protected ImageView  itemImage;
            protected RecyclerView recycler_view_list;

            public ItemRowHolder(View view) {
                super(view);
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                price = (TextView) view.findViewById(R.id.price);
                sale = (TextView) view.findViewById(R.id.sale);
                itemImage = (ImageView) view.findViewById(R.id.itemImage);
            }
        }
    }
    /**
     * Parses into its own loaded list on the background thread and touches allSampleData only in
     * onPostExecute, so the adapter's list is changed only on the UI thread.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        ArrayList<SectionProductDataModel> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is bound to this activity; it is dismissed in onPostExecute, or in
            // onDestroy when the task is cancelled first.
            dialog = new ProgressDialog(ViewAllProduct.this);
            dialog.setMessage("Please Wait...");
            dialog.show();
        }

        // Toasts must be shown from the UI thread, not from doInBackground
        private void showToast(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            });
        }

        @Nullable
        @Override
        protected Void doInBackground(Void... params) {
            // A null result means the request or parsing failed and leads to the "Unable to load
            // data" toast with no rows.
            JSONObject jsonObject = getDataFromWeb1();
            if (jsonObject != null) {
                /**
                 Checking response **/
                try {
                    /**
                     Check Length of Array...**/
                    int lenArray = 0;
                    // An empty JSON object gives the "No Product Found" toast and no rows.
                    if (jsonObject.length() > 0) {
                        // If the "product" key is missing or not an array, getJSONArray throws and
                        // the catch below shows "No Product Found".
                        JSONArray jsonArray = jsonObject.getJSONArray("product");
                        if (jsonArray.equals("null")) {
                            showToast("No Product Found");

                        } else {
                            singleItem = new ArrayList<>();
                            lenArray = jsonArray.length();
                            if (lenArray > 0) {

                                for (int jIndex = 0; jIndex < lenArray; jIndex++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(jIndex);
                                    // getString throws when a key is missing, which ends the loop
                                    // at that product; rows already in loaded are still shown, so
                                    // with five products where the third lacks sale_price, two
                                    // cards appear along with the toast.
                                    product_id = jsonObject1.getString("product_id");
                                    name = jsonObject1.getString("title");
                                    image1 = jsonObject1.getString("image");
                                    String saleprice=jsonObject1.getString("sale_price");
                                    String purchaceprice=jsonObject1.getString("purchase_price");

                                    singleItem.add(new SingleItemModel(product_id, name, type, image1, pricecart, Product_namecode));
                                    System.out.println("lenArray1111111:" + jIndex);
                                    final SectionProductDataModel dm = new SectionProductDataModel();
                                    dm.setheaderType(image1);
                                    dm.setHeaderTitle(name);
                                    dm.setID(product_id);
                                    dm.setsaleprice(saleprice);
                                    dm.setpurchaceprice(purchaceprice);
                                    loaded.add(dm);

                                }

                            }
                        }
                    } else {
                        showToast("No Product Found");
                    }
                } catch (JSONException je) {
                    showToast("No Product Found");
                }
            } else {
                showToast("Unable to load data");
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread only if the task was not cancelled, so a cancelled task's
            // dialog is closed by onDestroy instead.
            dialog.dismiss();
            allSampleData.addAll(loaded);
            // With no rows loaded the adapter is not notified and the grid stays empty.
            if (allSampleData.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (getDataTask != null) {
            // cancel(true) interrupts the background thread and keeps onPostExecute from running,
            // so the dialog is dismissed here before the activity goes away.
            getDataTask.cancel(true);
            if (getDataTask.dialog != null) {
                getDataTask.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The count is read before invalidateOptionsMenu so the rebuilt menu shows it; this also
        // refreshes the badge on return from DisplayActivity.
        getCartCount();
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * Counts every row of the user table in CardDatabase as one cart entry by reading a full
     * cursor, stores the result in cnt and returns it; it runs on the UI thread from onResume.
     */
    public int getCartCount() {

        final SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM user", null);
        cnt = cursor.getCount();
        System.out.println("counter attack" + cnt);
        cursor.close();
        return cnt;

    }
}
