/*
 * Robolectric tests walk the shop as a user would: they log in or stay logged out, tap through
 * category, sub-category and product, then use the cart, checkout, addresses and order placement.
 * The ShopSteps helpers do the tapping and text lookups, and Flow passes along each screen a tap
 * reaches. The expected prices, stocks, coins and users come from the shop's fixture data. The
 * checkout test also reads the server's JSON, which checks that the placed order was stored with
 * the quantity and address picked on screen.
 */
package jalrivo.com.market_place;

import static jalrivo.com.market_place.ShopSteps.assertText;
import static jalrivo.com.market_place.ShopSteps.list;
import static jalrivo.com.market_place.ShopSteps.product;
import static jalrivo.com.market_place.ShopSteps.row;
import static jalrivo.com.market_place.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import jalrivo.com.Flow;
import jalrivo.com.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Browsing the shop, the cart and checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyingTest {

    @Test
    public void theDrawerLeadsThroughCategoriesToAProductsDetail() {
        // User 118 logs in through the splash and login screens, then opens the shop from Home's
        // drawer.
        MainActivity_MarketPlace home = ShopSteps.openShop(ShopSteps.startApp("9000000118", "pass118"));
        // Each step finds its row by the text it shows, scrolling the list when the row is not yet
        // laid out.
        ProductDetail detail = product(home, "Bats", "English Willow", "Club English Willow Bat");

        assertText("Club English Willow Bat", detail, R.id.productname);
        assertText("₹ 4500", detail, R.id.productnewprice);
        assertText("₹ 5200", detail, R.id.actual);
        // The saving is the old price less the new one: 5200 − 4500 = 700, shown with one decimal.
        assertText("₹ 700.0", detail, R.id.saveprice);
        assertText("in stock", detail, R.id.stock);
        // This block is shown for a product in stock; the out-of-stock test expects it GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.savettttttttt5).getVisibility());
        // The image pager's static list holds this product's two pictures.
        assertEquals(2, ViewPagerAdapter.listofimage.size());
        // The description is a web page loaded for product id 111.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("Mobileapi/get_detail_web_by_productid/111"));

        // the quantity picked before adding to the cart stays shown
        detail.findViewById(R.id.plus).performClick();
        // Plus takes the quantity from 1 to 2 before adding, and adding must not reset the
        // counter.
        detail.findViewById(R.id.addtocart).performClick();
        assertText("2", detail, R.id.sizeno);
    }

    @Test
    public void theCartMergesStepsAndRemovesItemsAndCheckoutFirstAsksForTheLogin() {
        // shopAs(0) opens the shop with nobody logged in, so checkout later has to ask for a
        // login.
        ProductDetail detail = product(ShopSteps.shopAs(0), "Bats", "English Willow", "Club English Willow Bat");
        detail.findViewById(R.id.addtocart).performClick();
        assertEquals("Add To Cart", ShadowToast.getTextOfLatestToast());
        // The badge counts the one item just added.
        Flow.waitFor("the badge", () -> "1".equals(ShopSteps.badge(detail).getText().toString()));
        // Buying what is already in the cart adds to its row.
        detail.findViewById(R.id.buynow).performClick();
        // Buy now on a product already in the cart adds 1 to the cart row instead of adding a
        // second row: 1 + 1 = 2 bats at 4500 makes ₹ 9000.
        DisplayActivity cart = Flow.next(DisplayActivity.class);
        ListView rows = (ListView) cart.findViewById(R.id.List);
        Flow.waitFor("the cart's row", () -> rows.getChildCount() == 1);
        View item = rows.getChildAt(0);
        assertEquals("2", text(item, R.id.txt_qName1));
        assertText("₹ 9000", cart, R.id.total);

        // Plus gives 3 × 4500 = 13500; the row shows it with a decimal and the cart total without
        // one.
        item.findViewById(R.id.plus).performClick();
        assertEquals("Sub-Total: ₹ 13500.0", text(item, R.id.txt_sum));
        assertText("₹ 13500", cart, R.id.total);
        // Three minus taps from 3 go 2, 1, 1, so the quantity stops at 1.
        item.findViewById(R.id.minus).performClick();
        item.findViewById(R.id.minus).performClick();
        item.findViewById(R.id.minus).performClick();
        assertEquals("1", text(item, R.id.txt_qName1));
        assertText("₹ 4500", cart, R.id.total);

        // Logged out, checkout opens the login screen with Action "finish", which is expected to
        // close it after login and return here.
        cart.findViewById(R.id.btnAdd).performClick();
        Intent login = Flow.nextIntent();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        assertEquals("finish", login.getStringExtra("Action"));
        // Launching the captured intent runs the login screen the cart asked for.
        LoginActivity2 screen = (LoginActivity2) Flow.launch(login);
        ((EditText) screen.findViewById(R.id.phone)).setText("9000000119");
        ((EditText) screen.findViewById(R.id.password)).setText("pass119");
        screen.findViewById(R.id.login).performClick();
        Flow.waitFor("the login", screen::isFinishing);
        // Now logged in, the same button reaches Buy with the total passed as an extra, keeping
        // its leading space.
        cart.findViewById(R.id.btnAdd).performClick();
        assertEquals(" 4500", Flow.next(Buy.class).getIntent().getStringExtra("total_amount"));

        // Removing the last item leaves an empty cart and returns to the shop.
        item.findViewById(R.id.cancel).performClick();
        // With its last item cancelled, the cart returns to the shop, and a tap on the badge
        // reports the empty cart.
        ShopSteps.tapCart(Flow.next(MainActivity_MarketPlace.class));
        assertEquals("Cart Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedQuantitySetsTheRowButZeroIsRefused() {
        // Buy now on a product puts one into the cart.
        product(ShopSteps.shopAs(0), "Bats", "Kashmir Willow", "Practice Kashmir Willow Bat").findViewById(R.id.buynow).performClick();
        DisplayActivity cart = Flow.next(DisplayActivity.class);
        ListView rows = (ListView) cart.findViewById(R.id.List);
        Flow.waitFor("the cart's row", () -> rows.getChildCount() == 1);
        EditText qty = (EditText) rows.getChildAt(0).findViewById(R.id.txt_qName);
        // A typed 0 is refused with a toast.
        qty.setText("0");
        rows.getChildAt(0).findViewById(R.id.refresh).performClick();
        assertEquals("quantity is not set to 0", ShadowToast.getTextOfLatestToast());
        qty.setText("3");
        // Refresh applies the typed 3 and reopens the cart, whose total is expected to be ₹ 4500
        // for three of this bat.
        rows.getChildAt(0).findViewById(R.id.refresh).performClick();
        assertText("₹ 4500", Flow.next(DisplayActivity.class), R.id.total);
    }

    @Test
    public void checkoutWithCoinsAndShippingPlacesACashOnDeliveryOrderForTheAddressChosenInTheSheet() throws Exception {
        // User 121 is the fixture user with 40 coins.
        MainActivity_MarketPlace home = ShopSteps.openShop(ShopSteps.startApp("9000000121", "pass121"));
        ProductDetail detail = product(home, "Bats", "English Willow", "Club English Willow Bat");
        detail.findViewById(R.id.plus).performClick();
        detail.findViewById(R.id.buynow).performClick();
        // Plus then buy now puts two bats in the cart, so checkout starts from ₹ 9000.
        Flow.next(DisplayActivity.class).findViewById(R.id.btnAdd).performClick();
        Buy buy = Flow.next(Buy.class);
        // User 121 has 40 coins: 9000 + 50 shipping - 40.
        Flow.waitFor("the amount payable", () -> text(buy, R.id.totalpayamount).length() > 0);
        assertText("₹ 9000", buy, R.id.total_price);
        assertText("₹50", buy, R.id.totaldeliverycharges);
        assertText("40", buy, R.id.usecoin);
        // 9000 + 50 − 40 = 9010, shown with one decimal.
        assertText("9010.0", buy, R.id.totalpayamount);

        // Manage address opens the address book, and the button with the same id there opens an
        // empty form.
        buy.findViewById(R.id.address_managee).performClick();
        Flow.next(AddressBook.class).findViewById(R.id.address_managee).performClick();
        EditAdress form = Flow.next(EditAdress.class);
        ShopSteps.fillAddress(form, "Ravi Kumar", "9811111121", "12 Mall Road", "411001", "Pune");
        form.findViewById(R.id.save_address).performClick();
        row(list(Flow.next(AddressBook.class)), "Ravi Kumar");

        // The header opens a sheet listing the saved addresses.
        buy.findViewById(R.id.head_list_ll).performClick();
        View sheet = Flow.dialog().getWindow().getDecorView();
        row((RecyclerView) sheet.findViewById(R.id.recycler_view_list), "Ravi Kumar")
                .findViewById(R.id.mailayout).performClick();
        assertText("Delivered To Ravi Kumar-Pune 411001", buy, R.id.head_list_ll);
        // The address picked in the sheet also becomes the default in the address book.
        View chosen = row(list(Flow.next(AddressBook.class)), "Ravi Kumar");
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.default_address).getVisibility());

        buy.findViewById(R.id.cod).performClick();
        buy.findViewById(R.id.r_checkout_ok).performClick();
        // Cash on delivery plus the checkout button places the order, empties the cart and returns
        // to the shop.
        assertEquals(0, Flow.next(MainActivity_MarketPlace.class).getCartCount());

        // The newest order is expected first in the user's list; the server keeps grand_total as a
        // whole number.
        JSONObject order = ShopSteps.server("Mobileapi/order_detail_by_user_id/121").getJSONArray("order").getJSONObject(0);
        assertEquals("9010", order.getString("grand_total"));
        // The order's sale_code is the key for its detail, which holds the quantity and the
        // address from the sheet.
        JSONObject detailOnServer = ShopSteps.server("Mobileapi/order_detail_by_sale_id/" + order.getString("sale_code"));
        assertEquals("2", detailOnServer.getJSONArray("product").getJSONObject(0).getString("qty"));
        assertEquals("12 Mall Road", detailOnServer.getJSONObject("shipping_address").getString("address1"));
    }

    @Test
    public void aProductOutOfStockOffersNoBuying() {
        // This bat is out of stock in the fixture data.
        ProductDetail detail = product(ShopSteps.shopAs(0), "Bats", "Kashmir Willow", "Junior Kashmir Willow Bat");
        assertText("out of stock", detail, R.id.stock);
        assertEquals(View.GONE, detail.findViewById(R.id.savettttttttt5).getVisibility());
    }

    @Test
    public void anOrderIsPlacedOnlyWithAPaymentTypeAndAnAddress() {
        // User 120 has no saved address, so the address check is reached.
        ProductDetail detail = product(ShopSteps.shopAs(120), "Balls", "Leather Balls", "Match Leather Ball");
        detail.findViewById(R.id.buynow).performClick();
        Flow.next(DisplayActivity.class).findViewById(R.id.btnAdd).performClick();
        Buy buy = Flow.next(Buy.class);
        Flow.waitFor("the amount payable", () -> text(buy, R.id.totalpayamount).length() > 0);
        // Here the payable is just the ball's price.
        assertText("700.0", buy, R.id.totalpayamount);

        // Checkout first checks that a payment type is chosen, then that an address exists, and
        // opens the address book when none does.
        buy.findViewById(R.id.r_checkout_ok).performClick();
        assertEquals("Please select payment type", ShadowToast.getTextOfLatestToast());
        buy.findViewById(R.id.cod).performClick();
        buy.findViewById(R.id.r_checkout_ok).performClick();
        assertEquals("Please add address", ShadowToast.getTextOfLatestToast());
        Flow.next(AddressBook.class);
    }
}
