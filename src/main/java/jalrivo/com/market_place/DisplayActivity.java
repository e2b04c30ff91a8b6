/*
 * Shows the shopping cart held in the "user" table of CardDatabase as a list, and lets the user
 * change quantities, delete items and go on to checkout. onResume drives the refresh: displayData
 * reloads every row into parallel string lists, and the inner DisplayAdapter holds those same
 * lists. Then totalData and totalData2 sum the table and getCartCount counts its rows. The
 * adapter's row buttons write to the database directly, then either call totalData to refresh the
 * shown total or restart the activity to rebuild the list. The dataBase field is shared by all of
 * these and is only assigned in displayData, totalData and the row handlers, so any code that uses
 * it first needs one of them to have run.
 */
package jalrivo.com.market_place;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DisplayActivity extends AppCompatActivity {
    public static final int DB_VERSION = 1;
    private ListView userList;
    /**
     * Parallel lists filled row by row in displayData; index i in each list belongs to the same
     * cart row, and the adapter reads them by list position.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_fName = new ArrayList<String>();
    private ArrayList<String> user_lName = new ArrayList<String>();
    private ArrayList<String> user_quantity = new ArrayList<String>();
    private ArrayList<String> product_image = new ArrayList<String>();
    private ArrayList<String> tax = new ArrayList<String>();
    private ArrayList<String> sum = new ArrayList<String>();
    private ArrayList<String> KEY_PRODUCT_ID = new ArrayList<String>();
    /**
     * Shared handle assigned by displayData, totalData and the plus, minus and refresh handlers;
     * totalData2, the delete handlers and clear_cart use whichever handle was last assigned.
     */
    private SQLiteDatabase dataBase;
    private AlertDialog.Builder build;
    DisplayAdapter disadpt;

    private CardDatabase mHelper;
    /**
     * Static fields are shared by every instance of the activity; the adapter overwrites the price
     * and tax ones on each row it binds, so they hold the values of the last row drawn.
     */
    static int totalammount;
    public static int ik;
    public static String s1;
    static String total_price;
    static String quantity;
    static String subtotal;
    TextView total;
    static int price_ammount = 0;
    static int tax_ammount = 0;
    int cnt;
    static int finalammount1 = 0;
    public static int totalvat = 0;
    public static String total_intent;
    public static String taxget;
    static int w_tax;
    public static String total_intent2;
    public static String total_intent3;
    Cursor cur;
    Cursor cur2;
    Button clear;
    public static final String TAG = "Mess";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.display_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Static, so it is set back to 0 on each create rather than keeping a value from an
        // earlier instance.
        finalammount1 = 0;
        userList = (ListView) findViewById(R.id.List);
        total = (TextView) findViewById(R.id.total);

        // Only the helper is created here; the database handle itself is first opened in onResume
        // through displayData.
        mHelper = new CardDatabase(this);

        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checkout needs a stored user ID; without one the login screen is opened with an
                // Action extra of "finish" instead of Buy.
                if (PreferancesUserData.getUserID(DisplayActivity.this) == null) {
                    Intent i = new Intent(DisplayActivity.this, LoginActivity2.class);
                    i.putExtra("Action", "finish");
                    startActivity(i);
                } else {

                    // The total view holds "₹ N" as set by totalData; removing the rupee sign
                    // keeps the space after it, so "₹ 250" is sent as " 250".
                    String tots = total.getText().toString();
                    Intent in = new Intent(getApplicationContext(), Buy.class);
                    in.putExtra("total_amount", tots.replace("₹", ""));
                    startActivity(in);

                }

            }
        });

        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int arg2, long arg3) {

                // arg2 is the list position, which indexes the parallel lists filled by
                // displayData.
                build = new AlertDialog.Builder(DisplayActivity.this);
                build.setTitle("delete " + user_fName.get(arg2));
                build.setMessage("Do you want to delete ?");
                build.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                Toast.makeText(getApplicationContext(),
                                        user_fName.get(arg2) + "  is deleted.",
                                        Toast.LENGTH_LONG).show();

                                // Deletes by the row's id1 value placed in the where clause as a
                                // number; dataBase is already open here because displayData ran in
                                // onResume.
                                dataBase.delete("user",
                                        "id1=" + userId.get(arg2), null);
                                // The activity restarts itself so the new instance reloads the
                                // list and totals from the table in its own onResume.
                                Intent intent = new Intent(getApplicationContext(), DisplayActivity.class);
                                startActivity(intent);
                                finish();
                                displayData();
                                dialog.cancel();
                            }
                        });

                build.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.cancel();

                            }
                        });

                AlertDialog alert = build.create();

                alert.show();
            }
        });

    }

    @Override
    protected void onResume() {

        // displayData and totalData open dataBase, and totalData2 queries it without opening it,
        // so totalData2 has to come after them.
        displayData();
        totalData();
        totalData2();
        getCartCount();

        super.onResume();
    }


    /**
     * Fallback results returned when a sum query yields no row; both stay 0.
     */
    Integer total1 = 0;
    Integer total2 = 0;
    /**
     * The text "1", compared with the size of the row list in the row delete handler.
     */
    String yyy = String.valueOf(1);

    /**
     * Sums the return column over all cart rows, keeps the text form in the static total_intent2
     * and returns the sum. An aggregate query yields one row even on an empty table, so total2 is
     * returned only if no row comes back at all.
     */
    private int totalData2() {

        cur2 = dataBase.rawQuery(
                "SELECT SUM(return) FROM (user)",
                null);
        if (cur2.moveToFirst()) {
            total_intent2 = Integer.toString(cur2.getInt(0));
            int result2 = cur2.getInt(0);
            cur2.close();
            return result2;
        }

        cur2.close();
        return total2;
    }

    /**
     * Sums the subtotal column, shows it as "₹ N" in the total view, stores it in the static
     * total_intent and in the "pref" preferences under "total", and returns it. The sum is read
     * with getInt, so a fractional total such as 749.5 is shown and saved as 749. Called from
     * onResume and after each plus or minus click.
     */
    private int totalData() {

        dataBase = mHelper.getWritableDatabase();
        cur = dataBase.rawQuery(
                "SELECT SUM(subtotal) FROM (user)",
                null);
        if (cur.moveToFirst()) {

            System.out.println("total hari " + cur.getInt(0));

            total.setText("\u20B9" + " " + Integer.toString(cur.getInt(0)));
            total_intent = Integer.toString(cur.getInt(0));
            SharedPreferences pref = getSharedPreferences("pref",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("total", Integer.toString(cur.getInt(0)));
            editor.commit();

            int result = cur.getInt(0);
            cur.close();
            return result;
        }

        cur.close();
        return total1;
    }

    /**
     * Counts all cart rows through a separate readable handle and keeps the result in cnt;
     * onResume ignores the returned value.
     */
    public int getCartCount() {
        SQLiteDatabase sql = mHelper.getReadableDatabase();
        String query = "SELECT  * FROM user";
        Cursor c = sql.rawQuery(query, null);
        cnt = c.getCount();
        System.out.println("count" + cnt);
        c.close();
        return cnt;
    }


    /**
     * Reloads every cart row into the parallel lists and attaches a new adapter to the list view.
     * The lists are cleared in place rather than replaced, since the adapter keeps references to
     * these same list objects. Each column is looked up by name, while the dataArray strings read
     * columns 0 to 7 by position. Returns null, and onResume ignores the result.
     */
    ArrayList<ArrayList<Object>> displayData() {

        ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
        ArrayList<ArrayList<Object>> dataArrays1 = new ArrayList<ArrayList<Object>>();
        dataBase = mHelper.getWritableDatabase();

        String query = "SELECT * FROM user";
        Cursor cursor = dataBase.rawQuery(query, null);

        userId.clear();
        user_fName.clear();
        tax.clear();
        user_lName.clear();
        user_quantity.clear();
        product_image.clear();
        sum.clear();
        KEY_PRODUCT_ID.clear();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    ArrayList<Object> dataArray = new ArrayList<Object>();
                    ArrayList<Object> dataArray1 = new ArrayList<Object>();
                    userId.add(cursor.getString(cursor
                            .getColumnIndex("id1")));
                    user_fName.add(cursor.getString(cursor
                            .getColumnIndex("name")));
                    user_lName.add(cursor.getString(cursor
                            .getColumnIndex("price")));
                    user_quantity
                            .add(cursor.getString(cursor
                                    .getColumnIndex("qty")));
                    product_image
                            .add(cursor.getString(cursor
                                    .getColumnIndex("image")));


                    tax.add(cursor.getString(cursor
                            .getColumnIndex("tax")));


                    sum.add(cursor.getString(cursor
                            .getColumnIndex("subtotal")));

                    KEY_PRODUCT_ID.add(cursor.getString(cursor
                            .getColumnIndex("id")));

                    dataArray.add(cursor.getString(0) + "userId");
                    dataArray.add(cursor.getString(1) + " PNAME");

                    // Each row's inner list holds one element, the name followed by " ,", so its
                    // toString looks like "[Apple ,]".
                    dataArray1.add(cursor.getString(1) + " ," );
                    dataArray.add(cursor.getString(2) + " KEY_PRICE");
                    dataArray.add(cursor.getString(3) + " KEY_QTY");
                    dataArray.add(cursor.getString(4) + " KEY_IMAGE");
                    dataArray.add(cursor.getString(5) + " KEY_TEX");
                    dataArray.add(cursor.getString(6) + " KEY_SUM");
                    dataArray.add(cursor.getString(6) + " KEY_TEX_SUM");
                    dataArray.add(cursor.getString(7) + " KEY_PRODUCT_ID");


                    dataArrays.add(dataArray);
                    dataArrays1.add(dataArray1);

                    StringBuilder sb1 = new StringBuilder();

                    for (Object dataArrays2 : dataArrays) {
                        sb1.append(dataArrays2 + "\n");
                    }

                    StringBuilder builder = new StringBuilder();
                    for (Object currentArray : dataArrays) {
                        builder.append(currentArray);
                    }

                    StringBuilder builder1 = new StringBuilder();
                    // Every pass rebuilds the joined name string from all rows read so far, so the
                    // value saved on the last pass covers the whole cart.
                    for (Object currentArray1 : dataArrays1) {
                        builder1.append(currentArray1);
                    }

                    // Product names joined with " ," and the trailing separator character cut off
                    System.out.println("kunal"
                            + builder1.toString().replace("[", "").replaceAll("]","").substring(0, builder1.toString().replace("[", "").replaceAll("]","").length()-1));
                    // For rows Apple and Banana the builder holds "[Apple ,][Banana ,]"; removing
                    // the brackets gives "Apple ,Banana ," and dropping the last character saves
                    // "Apple ,Banana " under "val" in the "pref" preferences.
                    SharedPreferences pref = getSharedPreferences("pref",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("val", builder1.toString().replace("[", "").replaceAll("]", "").substring(0, builder1.toString().replace("[", "").replaceAll("]", "").length() - 1));
                    editor.commit();

                } while (cursor.moveToNext());
            }
        }

        // By argument order, user_lName becomes the adapter's price list and sum becomes sumName;
        // the adapter keeps these list objects, so later clears and adds in displayData change
        // what it shows.
        disadpt = new DisplayAdapter(this, userId, user_fName, user_lName,
                user_quantity, product_image, sum, tax, KEY_PRODUCT_ID);
        userList.setAdapter(disadpt);

        cursor.close();
        return null;
    }


    String[] strings;
    List<String> stringList;
    Set<String> set;
    TextView quantitys;
    TextView quantitys1;

    /**
     * Binds one cart row per entry of the id list, reading every field by position from parallel
     * lists owned by the activity. Its buttons write to CardDatabase through the activity's
     * mHelper and dataBase fields.
     */
    public class DisplayAdapter extends BaseAdapter {

        private Context mContext;

        private ArrayList<String> id;
        private ArrayList<String> productName;
        private ArrayList<String> price;
        private ArrayList<String> product_image;
        private ArrayList<String> qty;
        private ArrayList<String> sumName;
        private ArrayList<String> tax;
        private ArrayList<String> KEY_PRODUCT_ID;

        public DisplayAdapter(Context c, ArrayList<String> id,
                              ArrayList<String> productName, ArrayList<String> price,
                              ArrayList<String> qty, ArrayList<String> product_image,
                              ArrayList<String> sumName, ArrayList<String> tax, ArrayList<String> KEY_PRODUCT_ID) {
            mContext = c;
            this.id = id;
            this.productName = productName;
            this.price = price;
            this.qty = qty;
            this.sumName = sumName;
            this.product_image = product_image;
            this.tax = tax;
            this.KEY_PRODUCT_ID = KEY_PRODUCT_ID;
        }

        /**
         * The row count comes from the id list alone, so every other list must be at least as
         * long.
         */
        @Override
        public int getCount() {
            return id.size();
        }

        /**
         * No item objects or ids are exposed; code reads the activity's lists by position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int pos, View inView, ViewGroup parent) {
            Holder mHolder;
            // A recycled view already carries its Holder in its tag, so the lookups below run only
            // for freshly inflated rows.
            if (inView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                inView = inflater.inflate(R.layout.cart_list_adapter_layout,
                        null);

                mHolder = new Holder();
                mHolder.txt_id = (TextView) inView.findViewById(R.id.txt_id);
                mHolder.uploadimage = (ImageView) inView.findViewById(R.id.uploadimage);
                mHolder.productName = (TextView) inView
                        .findViewById(R.id.productName);

                mHolder.price = (TextView) inView.findViewById(R.id.price);
                mHolder.txt_qName1 = (TextView) inView
                        .findViewById(R.id.txt_qName1);
                mHolder.txt_qName = (EditText) inView
                        .findViewById(R.id.txt_qName);
                mHolder.txt_sum = (TextView) inView.findViewById(R.id.txt_sum);
                mHolder.product_image = (TextView) inView
                        .findViewById(R.id.product_image);

                mHolder.view_image = (ImageView) inView
                        .findViewById(R.id.confirmorder_itemimage_adapterpart);
                mHolder.cancel = (Button) inView.findViewById(R.id.cancel);
                mHolder.refresh = (Button) inView.findViewById(R.id.refresh);
                mHolder.tax = (TextView) inView.findViewById(R.id.tax);
                mHolder.minus = (ImageView) inView.findViewById(R.id.minus);
                mHolder.plus = (ImageView) inView.findViewById(R.id.plus);


                inView.setTag(mHolder);
            } else {
                mHolder = (Holder) inView.getTag();
            }

            mHolder.txt_id.setText(id.get(pos));
            mHolder.productName.setText(productName.get(pos));
            mHolder.price.setText("\u20B9" + " " + price.get(pos));
            // Reads the activity's sum list, which is the same object passed in as sumName.
            mHolder.txt_sum.setText("Sub-Total:" + " " + "\u20B9" + " "
                    + sum.get(pos));

            // Static and overwritten on each bind, so it holds the tax text of the most recently
            // drawn row.
            taxget = tax.get(pos);


            // A tax of "0" or an empty string both show 0 % and skip the tax math, leaving w_tax
            // and totalammount at their earlier values. Otherwise, with price 250 and tax 18,
            // w_tax is 250*18/100 = 45 and totalammount is 295; price and tax are cut to int
            // first, so "99.9" becomes 99.
            if (tax.get(pos).equals("0")) {
                price_ammount = (int) Float.parseFloat(price.get(pos));
                mHolder.tax.setText("Tax: 0" + " " + "%");

            } else if (tax.get(pos).equals("")) {
                price_ammount = (int) Float.parseFloat(price.get(pos));
                mHolder.tax.setText("Tax: 0" + " " + "%");
            } else {
                mHolder.tax.setText("Tax:" + " " + tax.get(pos) + "%");
                price_ammount = (int) Float.parseFloat(price.get(pos));
                tax_ammount = (int) Float.parseFloat(tax.get(pos));

                w_tax = (price_ammount * tax_ammount) / 100;

                totalammount = price_ammount + w_tax;

            }

            // txt_qName1 is the label showing the quantity; txt_qName is the editable field that
            // the refresh button reads.
            mHolder.txt_qName1.setText(qty.get(pos));


            final Holder finalMHolder1 = mHolder;
            // qty is the list loaded by displayData and is not changed by plus or minus, so a tap
            // shows the quantity as it was at the last reload.
            mHolder.txt_qName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finalMHolder1.txt_qName1.setText(qty.get(pos));

                }
            });
            mHolder.product_image.setText(product_image.get(pos));

            mHolder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getContact's cursor is read as unit price, subtotal and quantity from
                    // columns 0, 1 and 2; if no row matches, the static fields keep the values
                    // from an earlier click.
                    dataBase = mHelper.getReadableDatabase();

                    Cursor cursor = mHelper.getContact(KEY_PRODUCT_ID.get(pos), dataBase);

                    if (cursor.moveToFirst()) {

                        total_price = cursor.getString(0);
                        subtotal = cursor.getString(1);
                        quantity = cursor.getString(2);

                    }
                    cursor.close();

                    // Example: unit price 250, subtotal 500 and quantity 2 become quantity 3 and
                    // subtotal 750.0, which is written back as the text "750.0".
                    int quantitys = Integer.parseInt(quantity) + 1;

                    float new_sums = Float.parseFloat(subtotal) + Float.parseFloat(total_price);

                    mHelper.updatedetails(KEY_PRODUCT_ID.get(pos), String.valueOf(new_sums), String.valueOf(quantitys), dataBase);
                    // The helper is closed after the write; totalData then opens a new handle with
                    // getWritableDatabase to recompute the shown total.
                    mHelper.close();
                    finalMHolder1.txt_qName1.setText(String.valueOf(quantitys));
                    finalMHolder1.txt_sum.setText("Sub-Total:" + " " + "₹" + " " + new_sums);

                    totalData();


                }
            });

            mHolder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dataBase = mHelper.getReadableDatabase();

                    Cursor cursor = mHelper.getContact(KEY_PRODUCT_ID.get(pos), dataBase);

                    if (cursor.moveToFirst()) {

                        total_price = cursor.getString(0);
                        subtotal = cursor.getString(1);
                        quantity = cursor.getString(2);

                    }
                    cursor.close();
                    // Quantity stays at 1 or more, so at 1 the click does nothing. From quantity 3
                    // and subtotal 750 with unit price 250, it goes to quantity 2 and subtotal
                    // 500.0.
                    if (Integer.parseInt(quantity) != 1) {
                        int quantitys = Integer.parseInt(quantity) - 1;

                        float new_sums = Float.parseFloat(subtotal) - Float.parseFloat(total_price);

                        mHelper.updatedetails(KEY_PRODUCT_ID.get(pos), String.valueOf(new_sums), String.valueOf(quantitys), dataBase);
                        mHelper.close();
                        finalMHolder1.txt_qName1.setText(String.valueOf(quantitys));
                        finalMHolder1.txt_sum.setText("Sub-Total:" + " " + "₹" + " " + new_sums);

                        totalData();
                    }


                }
            });

            mHolder.cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Toast.makeText(getApplicationContext(),
                            productName.get(pos) + "  is deleted..", Toast.LENGTH_LONG).show();

                    // The id list is not reloaded after this delete, so its size still counts the
                    // removed row, and a size of 1 means the cart is now empty. Otherwise the
                    // activity restarts with its own intent to rebuild the list.
                    dataBase.delete("user",
                            "id1=" + userId.get(pos), null);

                    // Removing the last item leaves the cart empty, so go back to the market place
                    if (Objects.equals(String.valueOf(id.size()), yyy)) {

                        Intent in = new Intent(getApplicationContext(), MainActivity_MarketPlace.class);
                        startActivity(in);
                        finish();
                    } else if (!Objects.equals(String.valueOf(id.size()), yyy)) {

                        Intent intent = getIntent();
                        finish();
                        startActivity(intent);


                    }

                }
            });

            final Holder finalMHolder = mHolder;
            mHolder.refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Only the exact text "0" is refused; an empty or non-numeric field, or a
                        // price with a decimal point, makes parseInt throw, and the catch below
                        // only logs it.
                        if (!finalMHolder.txt_qName.getText().toString().equalsIgnoreCase("0")) {
                            int c = Integer.parseInt(price.get(pos));
                            int a = Integer.parseInt(finalMHolder.txt_qName.getText().toString());

                            // The subtotal here is the list price times the typed quantity in
                            // whole numbers, for example 120 * 3 = 360, with no tax added. It
                            // replaces subtotal and qty for the row with this id1, then the
                            // activity restarts to show the reloaded row.
                            int k = c * a;

                            Toast.makeText(getApplicationContext(),
                                    k + "  is total.", Toast.LENGTH_LONG).show();

                            finalMHolder.txt_sum.setText(Integer.toString(k));
                            finalMHolder.txt_qName1
                                    .setText("quantity: " + Integer.toString(a));
                            dataBase = mHelper.getWritableDatabase();

                            ContentValues values = new ContentValues();
                            values.put("subtotal", Integer.toString(k));

                            values.put("qty", Integer.toString(a));
                            dataBase.update("user", values, "id1=" + id.get(pos), null);
                            Intent in = new Intent(getApplicationContext(), DisplayActivity.class);
                            startActivity(in);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "quantity is not set to 0", Toast.LENGTH_LONG).show();

                        }


                    } catch (NumberFormatException nfe) {
                        Log.i(TAG, "" + nfe.getLocalizedMessage());
                    }

                }
            });

            // Picasso loads the image column's value into the row image in the background; the
            // same value is also shown as text in the product_image view.
            Picasso.with(mContext).load(product_image.get(pos))
                    .into(mHolder.view_image);

            return inView;
        }

        /**
         * View lookups cached per inflated row through setTag, so recycled rows skip findViewById.
         */
        public class Holder {
            TextView txt_id;
            TextView productName;
            public EditText txt_qName;
            public TextView txt_qName1;
            TextView price;
            public TextView txt_sum;
            TextView product_image;
            ImageView view_image;
            ImageView uploadimage;

            Button cancel;
            Button refresh;
            TextView tax;
            ImageView minus;
            ImageView plus;
        }
    }

    /**
     * Any menu item, including the home-up arrow turned on in onCreate, closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Back finishes this activity with no other step.
     */
    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Deletes every cart row through the shared dataBase handle, so it needs displayData or
     * totalData to have opened that handle first; the list and totals on screen are not refreshed
     * here.
     */
    public void clear_cart() {
        dataBase.delete("user", null, null);

    }
}
