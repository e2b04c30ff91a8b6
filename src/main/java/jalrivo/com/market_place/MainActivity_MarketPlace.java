/*
 * Builds the market place home screen from three sources: the category list from the server, the
 * shipping details from PreferancesUserData, and the cart row count from CardDatabase. onCreate
 * opens the database helper, binds an empty allSampleData to the grid, and starts GetDataTask.
 * That task fetches through getDataFromWeb1 off the UI thread, collects the categories in its own
 * list, and merges them into allSampleData in onPostExecute. Each onResume rebuilds the address
 * line, recounts the cart into cnt and invalidates the menu, so the cart badge and the cart action
 * both use that cnt.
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

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home of the market place: the "Deliver To" line and a two-column grid of the shop's categories.
 * Tapping a category opens ViewAllSubCategory for it. The menu leads to the cart, the orders, the
 * address book and the profile.
 */
public class MainActivity_MarketPlace extends AppCompatActivity {

    /**
     * AddressBook writes the new default address here, so it is static and set in onCreate.
     */
    public static TextView user_defaultaddress;

    RecyclerView recycler_view_list;
    RecyclerViewDataAdapter adapter;
    /**
     * The adapter's backing list; it is changed only in GetDataTask.onPostExecute, on the UI
     * thread.
     */
    ArrayList<SectionDataModel> allSampleData;
    /**
     * Scratch values that doInBackground overwrites for each category; after loading they hold the
     * last category's values.
     */
    String category_id, name, image1;

    /**
     * Holds the last category response; it is static, so every instance of this screen shares it.
     */
    private static Response response1 = null;
    /**
     * Static and replaced on each onCreate, so getCartCount uses the helper of the most recently
     * created instance.
     */
    private static CardDatabase mHelper;
    /**
     * Cart size from the last getCartCount, and 0 before the first count.
     */
    int cnt;
    /**
     * Kept so that onDestroy can cancel the load.
     */
    GetDataTask getDataTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity__market_place);
        // This must exist before onResume calls getCartCount.
        mHelper = new CardDatabase(getApplicationContext());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_cricologo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle("Market Place");

        user_defaultaddress = (TextView) findViewById(R.id.user_defaultaddress);
        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);

        allSampleData = new ArrayList<SectionDataModel>();
        // The grid's size does not depend on its contents, which lets RecyclerView skip
        // re-measuring it when items change.
        recycler_view_list.setHasFixedSize(true);
        adapter = new RecyclerViewDataAdapter(getApplicationContext(), allSampleData);
        recycler_view_list.setLayoutManager(new GridLayoutManager(this, 2));
        recycler_view_list.setAdapter(adapter);
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());

        // The categories are loaded once per onCreate, not again on resume.
        getDataTask = new GetDataTask();
        getDataTask.execute();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the blocking network call. A cancelled task never reaches
        // onPostExecute, so its dialog would stay on screen unless it is dismissed here.
        if (getDataTask != null) {
            getDataTask.cancel(true);
            if (getDataTask.dialog != null && getDataTask.dialog.isShowing()) {
                getDataTask.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_activity__market_place, menu);

        final MenuItem item = menu.findItem(R.id.action_cart);
        // A custom action view takes the item's clicks, so the listener below forwards them to
        // onOptionsItemSelected, keeping a single handling path.
        MenuItemCompat.setActionView(item, R.layout.feed_update_count);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(item);
        TextView tv = (TextView) notifCount.findViewById(R.id.notif_count);
        // Shows the count from the last getCartCount. onResume refreshes it through
        // invalidateOptionsMenu.
        tv.setText(String.valueOf(cnt));
        MenuItemCompat.getActionView(item).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the click through the same handler a plain menu item would use.
                onOptionsItemSelected(item);
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_cart:
                // An empty cart gives a toast instead of DisplayActivity.
                if (cnt == 0) {
                    Toast.makeText(getApplicationContext(), "Cart Empty", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(getApplicationContext(), DisplayActivity.class));
                }
                return true;
            case R.id.action_orders:
                startActivity(new Intent(getApplicationContext(), OrderHistory.class));
                return true;
            case R.id.action_address:
                // No "ActivityName" extra: AddressBook then updates only user_defaultaddress.
                startActivity(new Intent(getApplicationContext(), AddressBook.class));
                return true;
            case R.id.action_account:
                startActivity(new Intent(getApplicationContext(), User_Profile.class));
                return true;
            default:
                // Unhandled items are still reported as handled.
                return true;
        }
    }

    /**
     * This blocks on the network and must run off the UI thread. It returns null on IO or parse
     * failure, and the caller then does nothing.
     */
    public static JSONObject getDataFromWeb1() {
        JSONObject jsonObject = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(Constant.MarketPlaceBase_URL_Local + "Mobileapi/get_category");
            Request request = builder.build();
            // execute blocks this thread until the server answers, and body().string() then reads
            // the full body.
            OkHttpClient client = new OkHttpClient();
            response1 = client.newCall(request).execute();
            // OkHttp does not throw on an error status, so any status is parsed here; only a body
            // that is not a JSON object leads to the null return.
            jsonObject = new JSONObject(response1.body().string());

        } catch (IOException | JSONException e) {
            return null;
        }
        return jsonObject;
    }

    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {

        private ArrayList<SectionDataModel> dataList;
        private Context mContext;

        public RecyclerViewDataAdapter(Context context, ArrayList<SectionDataModel> dataList) {
            this.dataList = dataList;
            this.mContext = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_single_card, null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder itemRowHolder, final int position) {

            // headertype holds the category image URL.
            Picasso.with(mContext).load(dataList.get(position).getheaderType()).into(itemRowHolder.itemImage);
            itemRowHolder.tvTitle.setText(dataList.get(position).getHeaderTitle());
            itemRowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(v.getContext(), ViewAllSubCategory.class);
                    // ViewAllSubCategory reads "name1" as its title and "name" as the category id
                    // for its request.
                    mIntent.putExtra("name1", dataList.get(position).getHeaderTitle());
                    mIntent.putExtra("name", dataList.get(position).getID());
                    v.getContext().startActivity(mIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {

            protected TextView tvTitle;
            protected ImageView itemImage;

            public ItemRowHolder(View view) {
                super(view);
                tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                itemImage = (ImageView) view.findViewById(R.id.itemImage);
            }
        }
    }

    /**
     * Loads the categories into allSampleData behind a progress dialog.
     */
    class GetDataTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        /**
         * Filled on the background thread and only copied into allSampleData in onPostExecute, so
         * the adapter's list never changes off the UI thread.
         */
        ArrayList<SectionDataModel> loaded = new ArrayList<SectionDataModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(MainActivity_MarketPlace.this);
            dialog.setMessage("Please Wait...");
            // Left cancelable, so back hides the dialog while the task goes on loading.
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
            // Runs on the background thread, where the blocking call inside getDataFromWeb1 is
            // allowed.
            JSONObject jsonObject = getDataFromWeb1();
            if (jsonObject != null) {
                try {
                    // An empty JSON object counts as no categories.
                    if (jsonObject.length() > 0) {
                        JSONArray jsonArray = jsonObject.getJSONArray("category");
                        for (int jIndex = 0; jIndex < jsonArray.length(); jIndex++) {

                            JSONObject jsonObject1 = jsonArray.getJSONObject(jIndex);
                            category_id = jsonObject1.getString("category_id");
                            name = jsonObject1.getString("category_name");
                            image1 = jsonObject1.getString("image");

                            final SectionDataModel dm = new SectionDataModel();
                            dm.setheaderType(image1);
                            dm.setHeaderTitle(name);
                            dm.setID(category_id);
                            loaded.add(dm);
                        }
                    } else {
                        showToast("Category not found");
                    }
                } catch (JSONException je) {
                    // Reached when there is no category array or an element lacks a field. That
                    // ends the loop, but categories read before it stay in loaded and are still
                    // shown.
                    showToast("Category not found");
                }
            } else {
                showToast("Unable to load data");
            }
            // Results travel through loaded, not through the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismissed in every case, including after a failed or empty load.
            dialog.dismiss();
            allSampleData.addAll(loaded);
            // The adapter is notified only when there is something to show.
            if (allSampleData.size() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        // The shipping address may have been changed on another screen (Buy's address sheet),
        // so the "Deliver To" line is rebuilt the way Buy builds it.
        if (PreferancesUserData.getshiping_name(this) == null) {
            user_defaultaddress.setText("Deliver To ");
        } else {
            user_defaultaddress.setText("Deliver To " + PreferancesUserData.getshiping_name(this) + "-" + PreferancesUserData.getshiping_city(this) + " " + PreferancesUserData.getshiping_pincode(this));
        }
        // Recount first so the menu rebuilt by invalidateOptionsMenu shows the current cart size.
        getCartCount();
        invalidateOptionsMenu();
        // super.onResume runs last, after the address line and the cart count are refreshed.
        super.onResume();
    }

    /**
     * Returns the number of rows in CardDatabase's "user" table (the cart) and stores it in cnt.
     */
    public int getCartCount() {

        // Reads the whole user table only to count its rows; an empty table gives 0, which the
        // cart action treats as an empty cart.
        final SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM user", null);
        cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }
}
