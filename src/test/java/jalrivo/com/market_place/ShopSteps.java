package jalrivo.com.market_place;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jalrivo.com.Flow;
import jalrivo.com.MainActivity;
import jalrivo.com.R;
import jalrivo.com.SplashScreen;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/** The steps the shop's tests share: the way in, finding rows, the cart badge, the address form. */
final class ShopSteps {

    private ShopSteps() {
    }

    /** The app's start for a user: SplashScreen, the login screen, then Home. */
    static MainActivity startApp(String phone, String password) {
        Flow.launch(SplashScreen.class);
        Activity login = Flow.next(LoginActivity2.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return Flow.next(MainActivity.class);
    }

    /** Home's drawer item "marketplace". */
    static MainActivity_MarketPlace openShop(MainActivity home) {
        home.findViewById(R.id.marketplace).performClick();
        return Flow.next(MainActivity_MarketPlace.class);
    }

    /** The shop's home after logging in as user n of the data file (or as nobody for n 0). */
    static MainActivity_MarketPlace shopAs(int n) {
        if (n > 0) {
            Flow.login("9000000" + n, "pass" + n);
        }
        return Flow.launch(MainActivity_MarketPlace.class);
    }

    /** Waits for the row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        final View[] found = new View[1];
        final int[] next = new int[1];
        Flow.waitFor("a row with " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Flow.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            // scrolls on, as a user would, for rows below the screen
            if (list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        });
        return found[0];
    }

    static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_view_list);
    }

    /** Shop home → category → sub-category → product, tapping as a user would. */
    static ProductDetail product(MainActivity_MarketPlace home, String category, String sub, String product) {
        row(list(home), category).performClick();
        ViewAllSubCategory subs = Flow.next(ViewAllSubCategory.class);
        row(list(subs), sub).findViewById(R.id.itemImage).performClick();
        ViewAllProduct products = Flow.next(ViewAllProduct.class);
        row(list(products), product).findViewById(R.id.itemImage).performClick();
        ProductDetail detail = Flow.next(ProductDetail.class);
        Flow.waitFor("the stock", () -> text(detail, R.id.stock).length() > 0);
        return detail;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The cart badge in the action bar: its count, and a tap on it. */
    static TextView badge(Activity a) {
        Flow.waitFor("the cart badge", () -> a.getWindow().getDecorView().findViewById(R.id.notif_count) != null);
        return (TextView) a.getWindow().getDecorView().findViewById(R.id.notif_count);
    }

    static void tapCart(Activity a) {
        ((View) badge(a).getParent()).performClick();
    }

    /** Fills the address form of EditAdress or Update_Address; null leaves a field as it is. */
    static void fillAddress(Activity form, String name, String mobile, String line1, String pincode, String city) {
        set(form, R.id.ed_name, name);
        set(form, R.id.ed_mobile, mobile);
        set(form, R.id.ed_address1, line1);
        set(form, R.id.ed_pincode, pincode);
        set(form, R.id.ed_city, city);
        set(form, R.id.ed_state, "Maharashtra");
        set(form, R.id.ed_country, "India");
    }

    private static void set(Activity form, int id, String value) {
        if (value != null) {
            ((EditText) form.findViewById(id)).setText(value);
        }
    }

    /** What the server holds, read as the app reads it. */
    static JSONObject server(String path) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(Constant.MarketPlaceBase_URL_Local + path).build())
                .execute().body().string();
        return new JSONObject(body);
    }

    static void assertText(String expected, Activity a, int id) {
        assertEquals(expected, text(a, id));
    }

    /** The shop's menu → Your Address → a new address, made the default. */
    static void addDefaultAddress(MainActivity_MarketPlace home, String name, String pincode, String city) {
        shadowOf(home).clickMenuItem(R.id.action_address);
        Flow.next(AddressBook.class).findViewById(R.id.address_managee).performClick();
        EditAdress form = Flow.next(EditAdress.class);
        fillAddress(form, name, "9822200000", "5 Hill Road", pincode, city);
        form.findViewById(R.id.save_address).performClick();
        row(list(Flow.next(AddressBook.class)), name).findViewById(R.id.mit_default).performClick();
        Flow.next(AddressBook.class);
    }

    /** A product bought now, through the cart to the checkout, its totals loaded. */
    static Buy checkout(MainActivity_MarketPlace home, String category, String sub, String product) {
        product(home, category, sub, product).findViewById(R.id.buynow).performClick();
        Flow.next(DisplayActivity.class).findViewById(R.id.btnAdd).performClick();
        Buy buy = Flow.next(Buy.class);
        Flow.waitFor("the amount payable", () -> text(buy, R.id.totalpayamount).length() > 0);
        return buy;
    }

    /** Chooses the payment (R.id.cod or R.id.paynow) and places the order. */
    static void placeOrder(Buy buy, int payment) {
        buy.findViewById(payment).performClick();
        buy.findViewById(R.id.r_checkout_ok).performClick();
    }
}
