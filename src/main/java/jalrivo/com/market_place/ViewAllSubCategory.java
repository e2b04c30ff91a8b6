/*
 * Lists the sub-categories of one category as a two-column grid of image cards and shows a cart
 * count in the action bar. onCreate keeps the category title and id from the intent in static
 * fields and starts GetDataTask, whose background step fetches through getDataFromWeb1 and turns
 * the "category" array into SectionDataModel rows. onPostExecute then appends them to the
 * adapter's list. onResume reads the cart size from CardDatabase and rebuilds the menu, and
 * tapping a card opens ViewAllProduct for that sub-category.
 */
package jalrivo.com.market_place;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import jalrivo.com.model.SectionDataModel;
import jalrivo.com.model.SingleItemModel;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewAllSubCategory extends AppCompatActivity {

    RecyclerViewDataAdapter adapter;
    ArrayList<SectionDataModel> allSampleData;
    String product_id;
    /**
     * Static so the static getDataFromWeb1 can read cat_id; they hold the values of the most
     * recently created instance.
     */
    static String cat_name, cat_id;

    RecyclerView recycler_view_list;
    String name, image1, type, pricecart, Product_namecode;
    ArrayList<SingleItemModel> singleItem;

    private static Response response1 = null;
    String category, discount, discounttype, pricev;
    /**
     * Static and replaced in each onCreate; getCartCount reads the cart through it.
     */
    private static CardDatabase mHelper;
    /**
     * Cart row count set by getCartCount and read by the badge and the cart click handler.
     */
    int cnt;
    GetDataTask getDataTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_sub_category);
        mHelper = new CardDatabase(getApplicationContext());
        Intent mIntent = getIntent();
        // The displayed title comes from the extra "name1" and the category id from the extra
        // "name".
        cat_name = mIntent.getStringExtra("name1");
        cat_id = mIntent.getStringExtra("name");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_cricologo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(cat_name);
        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);

        allSampleData = new ArrayList<SectionDataModel>();
        recycler_view_list.setHasFixedSize(true);
        adapter = new RecyclerViewDataAdapter(getApplicationContext(), allSampleData);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_list.setLayoutManager(layoutManager);
        recycler_view_list.setAdapter(adapter);

        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        // Replaces the LinearLayoutManager set above, so two cards show per row.
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 2);
        recycler_view_list.setLayoutManager(layoutManager1);

        // Kept so onDestroy can cancel it and close its dialog.
        getDataTask = new GetDataTask();
        getDataTask.execute();

    }

    @Override
    protected void onDestroy() {
        if (getDataTask != null) {
            getDataTask.cancel(true);
            // cancel(true) keeps onPostExecute from running, so an open dialog is dismissed here;
            // the isShowing check skips one already closed.
            if (getDataTask.dialog != null && getDataTask.dialog.isShowing()) {
                getDataTask.dialog.dismiss();
            }
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_activity__market_place, menu);

        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItemCompat.setActionView(item, R.layout.feed_update_count); // your custom view here
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        TextView tv = (TextView) notifCount.findViewById(R.id.notif_count);
        // Rebuilt after each invalidateOptionsMenu in onResume, so the badge shows cnt as last
        // counted.
        tv.setText(String.valueOf(cnt));
        MenuItemCompat.getActionView(item).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty cart gives a toast instead of DisplayActivity.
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

        // Only the up arrow is acted on and closes this screen; every item is reported as handled.
        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }
    /**
     * This blocks on the network and must run off the UI thread. It returns null on IO or parse
     * failure, and the caller then shows a toast.
     */
    public static JSONObject getDataFromWeb1() {
        JSONObject jsonObject = null;
        try {
            Request.Builder builder = new Request.Builder();
            // For cat_id 7 the request goes to the base URL followed by
            // Mobileapi/get_subcategory_by_categoryid/7; a missing id extra leaves the text null
            // at the end.
            builder.url(Constant.MarketPlaceBase_URL_Local + "Mobileapi/get_subcategory_by_categoryid/" + cat_id);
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
     * Shows one image card per SectionDataModel from the list it shares with the activity.
     */
    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;
        LinearLayoutManager linearLayoutManager;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder binds only a title and an image from list_single_card.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {

            final String sectionName = dataList.get(position).getHeaderTitle();
            final String headertype= dataList.get(position).getheaderType();
            final ArrayList<SingleItemModel> singleSectionItems = dataList.get(position).getAllItemsInSection();
            // headerType holds the image URL parsed from "image"; Picasso loads it without
            // blocking the bind.
            Picasso.with(mContext).load(headertype).into(itemRowHolder.itemImage);
            itemRowHolder.tvTitle.setText(sectionName);
            // The tap sends the title as "name" and the sub_category_id as "iddd", the two extras
            // ViewAllProduct.onCreate reads to set its title and request that sub-category's
            // products.
            itemRowHolder.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String img = dataList.get(position).getheaderType();
                    String title = dataList.get(position).getHeaderTitle();
                    String id=dataList.get(position).getID();
                    Intent mIntent = new Intent(v.getContext(), ViewAllProduct.class);
                    mIntent.putExtra("name", title);
                    mIntent.putExtra("imagee", img);
                    mIntent.putExtra("iddd", id);
                    v.getContext().startActivity(mIntent);

                }
            });

        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView tvTitle;
            protected ImageView  itemImage;
            protected RecyclerView recycler_view_list;

            public ItemRowHolder(View view) {
                super(view);
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                itemImage = (ImageView) view.findViewById(R.id.itemImage);

            }

        }

    }
    /**
     * Builds its rows in loaded on the background thread and appends them to allSampleData in
     * onPostExecute, so the adapter's list changes only on the UI thread.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        final ArrayList<SectionDataModel> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is bound to this activity and is closed in onPostExecute, or in onDestroy
            // when the task is cancelled.
            dialog = new ProgressDialog(ViewAllSubCategory.this);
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
            // Null means the request or parsing failed, giving "Unable to load data".
            JSONObject jsonObject = getDataFromWeb1();
            if (jsonObject != null) {
                /**
                 Checking response **/
                try {
                    /**
                     Check Length of Array...**/
                    int lenArray = 0;
                    // An empty JSON object shows "Product not found".
                    if (jsonObject.length() > 0) {
                        // A missing or non-array "category" value throws, and the catch shows
                        // "Product not found".
                        JSONArray jsonArray = jsonObject.getJSONArray("category");
                        singleItem = new ArrayList<>();
                        lenArray = jsonArray.length();
                        // An empty array shows no toast and leaves the grid empty.
                        if (lenArray > 0) {

                            for (int jIndex = 0; jIndex < lenArray; jIndex++) {

                                JSONObject jsonObject1 = jsonArray.getJSONObject(jIndex);
                                // getString throws on a missing key and stops the loop there; rows
                                // already in loaded still appear, so four entries with the third
                                // lacking "image" yield two cards and a toast.
                                product_id = jsonObject1.getString("sub_category_id");
                                name = jsonObject1.getString("sub_category_name");
                                image1 = jsonObject1.getString("image");

                                singleItem.add(new SingleItemModel(product_id, name, type, image1, pricecart, Product_namecode));
                                System.out.println("lenArray1111111:" + jIndex);
                                final SectionDataModel dm = new SectionDataModel();
                                dm.setheaderType(image1);
                                dm.setHeaderTitle(name);
                                dm.setID(product_id);
                                // Rows are collected here, off the UI thread, and moved into
                                // allSampleData by onPostExecute, which notifies the adapter.
                                loaded.add(dm);

                            }

                        }

                    } else {
                        showToast("Product not found");
                    }
                } catch (JSONException je) {
                    showToast("Product not found");
                }
            } else {
                showToast("Unable to load data");
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs only when the task was not cancelled; it closes the dialog, then adds the
            // loaded rows.
            dialog.dismiss();
            allSampleData.addAll(loaded);
            // With nothing loaded the adapter is not notified and the grid stays empty.
            if (allSampleData.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        // Counts the cart before invalidateOptionsMenu so the rebuilt badge shows the current
        // value, also after returning from DisplayActivity.
        getCartCount();
        invalidateOptionsMenu();
        super.onResume();
    }

    /**
     * Counts each row of the user table in CardDatabase as one cart entry by reading a full
     * cursor, stores it in cnt and returns it; it runs on the UI thread from onResume.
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
