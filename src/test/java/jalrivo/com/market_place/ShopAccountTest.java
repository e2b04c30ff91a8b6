/*
 * Tests the shop's account features under Robolectric, starting from MainActivity_MarketPlace as
 * opened by ShopSteps for one test user. The address test saves, edits, sets as default and
 * deletes addresses through the address book and its forms, and checks each change in the list
 * rows. The payment tests place orders through checkout, then compare the payment screen, the
 * order history and the order details with the order the server returns. The last test checks the
 * shop's account screen against the user's details and follows it to Edit_Profile.
 */
package jalrivo.com.market_place;

import static jalrivo.com.market_place.ShopSteps.assertText;
import static jalrivo.com.market_place.ShopSteps.list;
import static jalrivo.com.market_place.ShopSteps.row;
import static jalrivo.com.market_place.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import jalrivo.com.Edit_Profile;
import jalrivo.com.Flow;
import jalrivo.com.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The address book, orders, online payment and the shop account, from the shop's home. */
@RunWith(RobolectricTestRunner.class)
public class ShopAccountTest {

    @Test
    public void theAddressBookAddsEditsMakesDefaultAndDeletes() {
        MainActivity_MarketPlace home = ShopSteps.shopAs(123);
        shadowOf(home).clickMenuItem(R.id.action_address);
        Flow.next(AddressBook.class).findViewById(R.id.address_managee).performClick();
        EditAdress form = Flow.next(EditAdress.class);
        // The first save has an empty name and must be refused with a toast, leaving the form
        // open.
        ShopSteps.fillAddress(form, "", "9833300001", "7 Lake View", "411002", "Pune");
        form.findViewById(R.id.save_address).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        // This second call only supplies a name, so the save succeeds and the book opens again.
        ShopSteps.fillAddress(form, "Asha Rao", null, null, null, null);
        form.findViewById(R.id.save_address).performClick();
        Flow.next(AddressBook.class).findViewById(R.id.address_managee).performClick();
        form = Flow.next(EditAdress.class);
        ShopSteps.fillAddress(form, "Vikram Rao", "9833300002", "9 Park Street", "400001", "Mumbai");
        form.findViewById(R.id.save_address).performClick();

        // Rows are found by the name they show, so the test does not depend on the order of the
        // address list.
        row(list(Flow.next(AddressBook.class)), "Asha Rao").findViewById(R.id.editt).performClick();
        Update_Address edit = Flow.next(Update_Address.class);
        assertEquals("Pune", text(edit, R.id.ed_city));
        ShopSteps.fillAddress(edit, null, null, null, null, "Nashik");
        edit.findViewById(R.id.save_address).performClick();
        View asha = row(list(Flow.next(AddressBook.class)), "Asha Rao");
        assertTrue(Flow.texts(asha).contains("Nashik"));

        // Making an address the default changes the delivery line on the shop's home to its name,
        // city and pin code.
        asha.findViewById(R.id.mit_default).performClick();
        assertText("Deliver To Asha Rao-Nashik 411002", home, R.id.user_defaultaddress);
        AddressBook book = Flow.next(AddressBook.class);
        // Only the default address shows the default marker; the other row hides it.
        assertEquals(View.VISIBLE, row(list(book), "Asha Rao").findViewById(R.id.default_address).getVisibility());
        View vikram = row(list(book), "Vikram Rao");
        assertEquals(View.GONE, vikram.findViewById(R.id.default_address).getVisibility());

        // Deleting asks for confirmation in a dialog, and the book reopens after OK.
        vikram.findViewById(R.id.delete).performClick();
        Flow.dialog().findViewById(R.id.ok).performClick();
        AddressBook after = Flow.next(AddressBook.class);
        row(list(after), "Asha Rao");
        // After the delete exactly one address remains, the one that was made default.
        assertEquals(1, list(after).getAdapter().getItemCount());
    }

    @Test
    public void payingOnlineAtCheckoutPlacesTheOrderAndThePaymentStandInLeavesItDue() throws Exception {
        MainActivity_MarketPlace home = ShopSteps.shopAs(124);
        ShopSteps.addDefaultAddress(home, "Ravi Reddy", "570001", "Mysuru");
        Buy buy = ShopSteps.checkout(home, "Protective Gear", "Helmets", "Steel Grille Helmet");
        ShopSteps.placeOrder(buy, R.id.paynow);
        PayuMoney pay = Flow.next(PayuMoney.class);

        // Reads the user's first order from the server, so the screen's order id is checked
        // against the sale code the server stored.
        JSONObject order = ShopSteps.server("Mobileapi/order_detail_by_user_id/124").getJSONArray("order").getJSONObject(0);
        assertText("Order Id : " + order.getString("sale_code"), pay, R.id.payu_orderid);
        // The amount must match the price of the item in the cart.
        assertText("Amount : ₹ 2250.0", pay, R.id.payu_amount);
        assertText("Payment Status : Unpaid", pay, R.id.payu_status);
        // Choosing online payment places the order as due on the server before any payment is
        // made.
        assertEquals("due", order.getJSONArray("payment_status").getJSONObject(0).getString("status"));
    }

    @Test
    public void theOrderHistoryShowsPlacedOrdersAndOnlyADueOnlineOrderOffersPayNow() {
        MainActivity_MarketPlace home = ShopSteps.shopAs(117);
        ShopSteps.addDefaultAddress(home, "Jatin Iyer", "411017", "Pune");
        ShopSteps.placeOrder(ShopSteps.checkout(home, "Balls", "Tennis Balls", "Heavy Tennis Ball (6)"), R.id.cod);
        Flow.next(MainActivity_MarketPlace.class);
        // The online order is placed second, after a cash-on-delivery one.
        ShopSteps.placeOrder(ShopSteps.checkout(home, "Protective Gear", "Helmets", "Steel Grille Helmet"), R.id.paynow);
        Flow.next(PayuMoney.class);

        shadowOf(home).clickMenuItem(R.id.action_orders);
        OrderHistory history = Flow.next(OrderHistory.class);
        View helmet = row(list(history), "Steel Grille Helmet");
        assertTrue(Flow.texts(helmet).contains("Payment Status due"));
        // The online order, placed last, must be the first row of the history.
        assertEquals(helmet, list(history).getChildAt(0));

        helmet.findViewById(R.id.mainlayout).performClick();
        Order_Detail detail = Flow.next(Order_Detail.class);
        Flow.waitFor("the order's items", () -> list(detail).getChildCount() == 1);
        assertText("PayU Money", detail, R.id.paymenttype);
        assertText("Jatin Iyer", detail, R.id.shipingname);
        assertText(" ₹ 2250", detail, R.id.order_total);
        // Pay now is shown only for an order that is due and paid online.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.paynow).getVisibility());
        detail.findViewById(R.id.submit_data).performClick();
        // Paying again from the order details opens the payment screen, which still shows the
        // order as unpaid.
        assertText("Payment Status : Unpaid", Flow.next(PayuMoney.class), R.id.payu_status);

        row(list(history), "Heavy Tennis Ball (6)").findViewById(R.id.mainlayout).performClick();
        Order_Detail cod = Flow.next(Order_Detail.class);
        Flow.waitFor("the order's items", () -> list(cod).getChildCount() == 1);
        assertText("COD", cod, R.id.paymenttype);
        // A cash-on-delivery order must hide pay now.
        assertEquals(View.GONE, cod.findViewById(R.id.paynow).getVisibility());
    }

    @Test
    public void theShopAccountShowsTheUserAndOpensTheProfileEditor() {
        MainActivity_MarketPlace home = ShopSteps.shopAs(116);
        shadowOf(home).clickMenuItem(R.id.action_account);
        User_Profile profile = Flow.next(User_Profile.class);
        assertText("Harsh Verma", profile, R.id.username);
        assertText("9000000116", profile, R.id.mobilenumber);
        assertText("harsh@players.example", profile, R.id.email_id);
        assertText("Karnataka", profile, R.id.state);
        assertText("Mysuru", profile, R.id.city);
        profile.findViewById(R.id.editaddress).performClick();
        Edit_Profile edit = Flow.next(Edit_Profile.class);
        // The editor gets the user's name as the "username" extra and shows the saved street
        // address in its address field.
        assertEquals("Harsh Verma", edit.getIntent().getStringExtra("username"));
        assertText("16 Club Road", edit, R.id.address);
    }
}
