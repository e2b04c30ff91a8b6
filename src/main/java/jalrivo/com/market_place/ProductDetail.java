/*
 * Shows one product's detail screen from the extras passed in the launching Intent, lets the user
 * pick a quantity, and writes that choice into the local cart table through CardDatabase. onCreate
 * reads the extras into static fields, fills the price views, and loads a description page into a
 * WebView. It then wires the quantity and cart buttons and starts GetDataTaskslider, which fetches
 * the product JSON off the main thread through getDataFromWeb12 and builds the image pager with
 * its dot indicators. The click listeners, the background task and the static fetch method share
 * state through static fields such as productid, quan and original. getCartCount refreshes cnt
 * before invalidateOptionsMenu, so onCreateOptionsMenu shows the current number of cart rows.
 */
package jalrivo.com.market_place;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.squareup.picasso.Picasso;

import jalrivo.com.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetail extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,ViewPagerEx.OnPageChangeListener,BaseSliderView.OnSliderClickListener{
    ViewPager viewPager;

    /**
     * total_price, subtotal and quantity receive columns 0, 1 and 2 of the existing cart row from
     * mHelper.getContact. They stay strings until the merge arithmetic in the cart click handlers
     * parses them.
     */
    static String total_price;
    static String subtotal;
    static String quantity;
    private int dotscount;
    private ImageView[] dots;
    LinearLayout sliderDotspanel;
    JSONObject jsonObject;
    TextView productname;
    static String id;
    SlideActor actor;
    LinearLayout address;
    TextView productnewprice,deliveryaddress;
    ImageView productimage1;
    TextView stock;
    static String firstname,email;
    /**
     * Number of rows in the "user" cart table, as last counted by getCartCount.
     * onCreateOptionsMenu shows it in the cart badge, and its click handler treats zero as an
     * empty cart.
     */
    int cnt;
    static String productprice;
    /**
     * Selected quantity, shared by the plus, minus and cart handlers. Because it is static,
     * onCreate resets it to 1 so a previous product screen's count does not carry over.
     */
    static int quan=1;
    static String image;
    static String productid;
    /**
     * Running price shown in productnewprice, equal to quan times the unit sale price. For
     * example, a sale price of 250 after two plus clicks reads 750.0.
     */
    static float total;
    ImageView cart_minus;
    TableLayout  savettttttttt5;
    ImageView cart_plus;
    static String productsaleprice;
    static String product_titel;
    static String c_proprice;
    TextView saveprice;
    private static Response response;
    /**
     * Unit sale price, parsed once in onCreate. The plus and minus handlers add or subtract it
     * from the displayed total.
     */
    static float original;
    static float percentage;
    private static Response response1;
    TextView addtocart,sizeno,buynow,actual;
    SliderLayout mDemoSlider;
    HashMap<String,String> file_maps;
    private ArrayList<String> list;
    static String productimage;
    private ArrayList<String>ImagesArray=new ArrayList<String>();
   private static String[] IMAGES;
    private static boolean isUpdate;
    private static CardDatabase mHelper;
    private static SQLiteDatabase dataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        quan =1;
        list = new ArrayList<>();
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        stock=(TextView)findViewById(R.id.stock);
        savettttttttt5=(TableLayout)findViewById(R.id.savettttttttt5);
        sliderDotspanel = (LinearLayout)findViewById(R.id.SliderDots);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Every dot is first reset to the inactive drawable, then the selected page's dot
                // is marked active, so exactly one dot stays highlighted. The dots array is filled
                // in GetDataTaskslider.onPostExecute.
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // listofimage is a static list on ViewPagerAdapter. It is cleared here so a previously
        // viewed product's images are gone before GetDataTaskslider adds this product's images.
        ViewPagerAdapter.listofimage.clear();
        Intent n=getIntent();
        // The extra keys must match the sender's keys exactly, including the spelling
        // "productsalepeice" used below.
        productid    =  n.getStringExtra("productid");
        product_titel   =n.getStringExtra("producttitel");
        productimage=n.getStringExtra("productimage");
        productprice=n.getStringExtra("productprice");
        productsaleprice=n.getStringExtra("productsalepeice");
        String screenTitle=n.getStringExtra("productname");
        // productsaleprice must be a numeric string. Float.parseFloat throws on null or
        // non-numeric text, which would end onCreate at this point.
        original = Float.parseFloat(this.productsaleprice);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.drawable.ic_cricologo);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        mHelper= new CardDatabase(getApplicationContext());
        getSupportActionBar().setTitle(screenTitle);
        address=(LinearLayout)findViewById(R.id.address);
        saveprice=(TextView)findViewById(R.id.saveprice);
        deliveryaddress=(TextView)findViewById(R.id.deliveryaddress);
        productnewprice=(TextView)findViewById(R.id.productnewprice);
        actual=(TextView)findViewById(R.id.actual);
        productname=(TextView)findViewById(R.id.productname);
        addtocart=(TextView)findViewById(R.id.addtocart);
        sizeno=(TextView)findViewById(R.id.sizeno);
        buynow=(TextView)findViewById(R.id.buynow);
        productimage1=(ImageView)findViewById(R.id.productimage1);
        cart_plus=(ImageView)findViewById(R.id.plus);
        cart_minus=(ImageView)findViewById(R.id.minus);
        // Only a user with a stored user ID sees the "Deliver To" line built from the saved
        // shipping name, city and pincode; otherwise the whole address row is hidden.
        if(PreferancesUserData.getUserID(this)==null)
        {
            address.setVisibility(View.GONE);
        }
        else
        {
            deliveryaddress.setText("Deliver To "+ PreferancesUserData.getshiping_name(this) +"-"+PreferancesUserData.getshiping_city(this)+ " "+PreferancesUserData.getshiping_pincode(this));

        }
        // productnewprice starts at the unit sale price. The plus and minus handlers later parse
        // this same text back as the running total.
        productnewprice.setText("₹ "+productsaleprice);
        actual.setText("₹ "+productprice);
        productname.setText(product_titel);
        // Saving is list price minus sale price. For example, 999 and 799 give 200.0, displayed as
        // "₹ 200.0" because a float is concatenated.
        float save=Float.parseFloat(productprice)-Float.parseFloat(productsaleprice);
        saveprice.setText("₹ "+save);
        Picasso.with(ProductDetail.this).load(productimage).into(productimage1);
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags and crosses out
        // the list price.
        actual.setPaintFlags(actual.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        WebView descr=(WebView)findViewById(R.id.webview);
        String   url="https://www.shop.example/marketplace/Mobileapi/get_detail_web_by_productid/"+productid;
        descr.loadUrl(url);
        descr.getSettings().setJavaScriptEnabled(true);
        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sizeno is refreshed to quan before the cart row is written, so the shown count
                // matches what is stored.
                sizeno.setText(String.valueOf(quan));
                dataBase = mHelper.getWritableDatabase();
                // When a row with this product id already exists, the handler merges into it
                // instead of inserting a duplicate row.
                if (mHelper.checkIfRecordExist("id", productid)) {
                    Toast.makeText(getBaseContext(), "Item already added in cart", Toast.LENGTH_SHORT).show();
                    dataBase = mHelper.getReadableDatabase();
                    Cursor c = mHelper.getContact(productid, dataBase);
                    if (c.moveToFirst()) {
                        total_price = c.getString(0);
                        subtotal = c.getString(1);
                        quantity = c.getString(2);
                    }
                    c.close();
                    int qna = Integer.parseInt(quantity);
                    // Merge example: a stored row with price 250, subtotal 500 and qty 2, plus
                    // quan 3, becomes qty 5 and subtotal 500 + 250 × 3 = 1250.0. Column 0 is
                    // multiplied by quan, so it acts as the unit price.
                    int qnab = qna + quan;
                    float c_subtotal = (Float.parseFloat( total_price) * quan);
                    float inr_subtotal = c_subtotal + (Float.parseFloat(subtotal));
                    mHelper.updatedetails(productid,String.valueOf(inr_subtotal),String.valueOf(qnab),dataBase);
                    mHelper.close();
                    Intent d=new Intent(getApplicationContext(), DisplayActivity.class);
                    startActivity(d);
                } else {
                    // A new row is written by saveData, and the user stays on this screen. The
                    // buy-now path uses saveData2, which also opens DisplayActivity.
                    saveData();
                }
            }
        });

        // The fetch starts only after all views are bound, because onPostExecute writes into
        // stock, savettttttttt5, viewPager and sliderDotspanel.
        new GetDataTaskslider().execute();
        cart_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quan++;
                // Stripping "₹" leaves text such as " 500.0"; Float.parseFloat ignores the leading
                // space. With original 250, the next total is 750.0.
                total=Float.parseFloat(productnewprice.getText().toString().replace("₹","")) + original;
                c_proprice=String.valueOf(total);
                productnewprice.setText("₹ "+total);
                sizeno.setText(String.valueOf(quan));
            }
        });
        cart_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus handler stops at 1, so the quantity and the displayed total never fall
                // below one unit.
                if (quan != 1) {
                    quan--;
                    total=Float.parseFloat(productnewprice.getText().toString().replace("₹","")) - original;
                    c_proprice=String.valueOf(total);
                    productnewprice.setText("₹ "+total);
                    sizeno.setText(String.valueOf(quan));
                }
            }
        });

        // Buy now uses the same merge as add to cart for an existing row. For a new row it calls
        // saveData2, which inserts the row and then goes to the cart screen.
        buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBase = mHelper.getWritableDatabase();
                sizeno.setText(String.valueOf(quan));
                if (mHelper.checkIfRecordExist("id", productid)) {
                    Toast.makeText(getBaseContext(), "Item already added in cart", Toast.LENGTH_SHORT).show();
                    dataBase = mHelper.getReadableDatabase();
                    Cursor c = mHelper.getContact(productid, dataBase);
                    if (c.moveToFirst()) {
                        total_price = c.getString(0);
                        subtotal = c.getString(1);
                        quantity = c.getString(2);
                    }
                    c.close();
                    int qna = Integer.parseInt(quantity);
                    int qnab = qna + quan;
                    float c_subtotal = (Float.parseFloat( total_price) * quan);
                    float inr_subtotal = c_subtotal + (Float.parseFloat(subtotal));
                    mHelper.updatedetails(productid,String.valueOf(inr_subtotal),String.valueOf(qnab),dataBase);
                    mHelper.close();
                    Intent d=new Intent(getApplicationContext(), DisplayActivity.class);
                    startActivity(d);
                } else {
                    saveData2();
                }
            }
        });
    }

    /**
     * Builds a cart row from the static product fields and the current quantity. The subtotal
     * comes from the displayed running total with "₹" and spaces removed, so "₹ 750.0" is stored
     * as "750.0", matching quan × price.
     */
    private void saveData() {
        dataBase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",product_titel);
        // The cart steps a row's subtotal by its "price", so it holds the unit sale price.
        values.put("price", productsaleprice);
        values.put("qty", quan);
        values.put("image", productimage);
        values.put("subtotal",productnewprice.getText().toString().replace("₹","").replaceAll(" ",""));
        values.put("id", productid);
        values.put("tax_type", "");
        values.put("discount_type", "");
        values.put("tax", "");
        values.put("return", "");
        System.out.println("");
        // The update branch matches column id1 against the static id. The insert branch adds a new
        // row and confirms it with a toast.
        if (isUpdate) {
            dataBase.update("user", values, "id1" + "=" + id, null);
        } else {
            dataBase.insert("user", null, values);
            Toast.makeText(getApplicationContext(), "Add To Cart", Toast.LENGTH_LONG).show();
        }
        dataBase.close();
        // cnt must be recounted before invalidateOptionsMenu, because onCreateOptionsMenu reads
        // cnt to fill the badge.
        getCartCount();
        invalidateOptionsMenu();

    }
    /**
     * Writes the same row as saveData and refreshes the badge the same way, then opens
     * DisplayActivity for checkout.
     */
    private void saveData2() {
        dataBase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",product_titel);
        values.put("price", productsaleprice);
        values.put("qty", quan);
        values.put("image", productimage);
        values.put("subtotal",productnewprice.getText().toString().replace("₹","").replaceAll(" ",""));
        values.put("id", productid);
        values.put("tax_type", "");
        values.put("discount_type", "");
        values.put("tax", "");
        values.put("return", "");
        System.out.println("");
        if (isUpdate) {
            dataBase.update("user", values, "id1" + "=" + id, null);


        } else {
            dataBase.insert("user", null, values);
            Toast.makeText(getApplicationContext(), "Add To Cart", Toast.LENGTH_LONG).show();
        }
        dataBase.close();
        getCartCount();
        invalidateOptionsMenu();
        Intent d=new Intent(getApplicationContext(), DisplayActivity.class);
        startActivity(d);
    }


    /**
     * Counts cart rows by running a select-all query on the "user" table and reading the cursor's
     * row count. The result is stored in cnt for the menu and also returned.
     */
    public int getCartCount() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String countQuery = "SELECT  * FROM " + "user";
        Cursor cursor = db.rawQuery(countQuery, null);
         cnt = cursor.getCount();
        System.out.println("counter attack"+cnt);
        cursor.close();
        return  cnt;
    }

    @Override
    protected void onResume() {
        // The cart can change on other screens, so the count is refreshed and the menu redrawn
        // each time this screen returns to the foreground.
        getCartCount();
        invalidateOptionsMenu();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity__market_place, menu);
        // The cart item gets a custom action view so the count can be drawn over it. Tapping it
        // opens DisplayActivity, or shows "Cart Empty" when cnt is 0.
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        MenuItemCompat.setActionView(menuItem, R.layout.feed_update_count);
        RelativeLayout notifCount = (RelativeLayout) MenuItemCompat.getActionView(menuItem);
        TextView tv = (TextView) notifCount.findViewById(R.id.notif_count);
        tv.setText(String.valueOf(cnt));
        MenuItemCompat.getActionView(menuItem).setOnClickListener(new View.OnClickListener() {  @Override
        public void onClick(View v) {
            if (cnt == 0) {
                Toast.makeText(getApplicationContext(), "Cart Empty", Toast.LENGTH_LONG).show();
            } else
            {
                Intent n=new Intent(getApplicationContext(), DisplayActivity.class);
                startActivity(n);
            }
        }
        });

        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returns false, so no navigation drawer item is handled here.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes this screen. Every item returns true, so all selections count as
        // consumed here.
        if(id==android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Shows a progress dialog, runs the blocking fetch in doInBackground, and then parses the
     * result and updates the views on the UI thread in onPostExecute.
     */
    class GetDataTaskslider extends AsyncTask<Void, Void, Void> {
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(ProductDetail.this);
            dialog.show();
        }
        @Nullable
        @Override
        protected Void doInBackground(Void... voids) {
            // The result goes into the activity field jsonObject, which onPostExecute reads after
            // the background work finishes.
            jsonObject = getDataFromWeb12();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialog.dismiss();
                try {
                    // A null object means the fetch or the parse failed, and an empty object has
                    // nothing to show. In both cases the stock text and image pager are left as
                    // onCreate set them.
                    if (jsonObject != null)
                    {
                        if (jsonObject.length() > 0)
                        {
                            JSONObject o=jsonObject.getJSONObject("product");
                            String stock1=o.getString("current_stock");
                            // Only the exact text "in stock" shows savettttttttt5. Any other stock
                            // value is still displayed, but recolored, and savettttttttt5 is
                            // hidden.
                            if((stock1.equals("in stock")))
                            {
                                stock.setText(stock1);
                                savettttttttt5.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                 stock.setText(stock1);
                                 stock.setTextColor(Color.parseColor("#FFB6092B"));
                                savettttttttt5.setVisibility(View.GONE);
                            }
                            // Each entry of the "image" array is read as a string and appended to
                            // the static listofimage. The adapter constructed after the loop takes
                            // its pages from that list.
                            JSONArray array=o.getJSONArray("image");
                            int count =array.length();
                            if (count > 0) {
                                for (int i = 0; i < count; i++) {
                                    actor = new SlideActor();
                                    image = array.getString(i);
                                    ViewPagerAdapter.listofimage.add(image);
                                }
                            }
                            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(ProductDetail.this);
                            viewPager.setAdapter(viewPagerAdapter);
                            // One dot is created per adapter page, each with 8-pixel left and
                            // right margins, since setMargins takes pixels. This array is what the
                            // page listener set up in onCreate indexes.
                            dotscount = viewPagerAdapter.getCount();
                            dots = new ImageView[dotscount];

                            for (int i = 0; i < dotscount; i++) {

                                dots[i] = new ImageView(ProductDetail.this);
                                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                params.setMargins(8, 0, 8, 0);

                                sliderDotspanel.addView(dots[i], params);

                            }
                        }
                    }
                    } catch (JSONException e) {
                }
            }

    }



    /**
     * Performs a synchronous OkHttp GET to the base URL plus the product-detail path and the
     * static productid, so onCreate must set productid first. The whole response body is parsed as
     * one JSONObject. Any IOException or JSONException returns null, which onPostExecute checks
     * before use. Because execute() blocks, this method must run off the main thread, as
     * GetDataTaskslider does.
     */
    public static JSONObject getDataFromWeb12() {

        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(Constant.MarketPlaceBase_URL_Local + "Mobileapi/get_detail_by_productid/"+productid)
                    .build();

            response = client.newCall(request).execute();
            JSONObject jsonResponse = new JSONObject((response.body().string()));
            return jsonResponse;
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Empty implementations needed by the slider and page-change interfaces. The dot highlighting
     * is handled by the anonymous listener attached to viewPager in onCreate.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }
    @Override
    public void onPageSelected(int i) {
    }
    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
