package jalrivo.com.market_place;

import static jalrivo.com.market_place.ShopSteps.assertText;
import static jalrivo.com.market_place.ShopSteps.list;
import static jalrivo.com.market_place.ShopSteps.product;
import static jalrivo.com.market_place.ShopSteps.row;
import static jalrivo.com.market_place.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import jalrivo.com.Flow;
import jalrivo.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 14: browsing the shop, the cart and checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyingTest {

    @Test
    public void theDrawerLeadsThroughCategoriesToAProductsDetail() {
        MainActivity_MarketPlace home = ShopSteps.openShop(ShopSteps.startApp("9000000118", "pass118"));
        ProductDetail detail = product(home, "Bats", "English Willow", "Club English Willow Bat");

        assertText("Club English Willow Bat", detail, R.id.productname);
        assertText("₹ 4500", detail, R.id.productnewprice);
        assertText("₹ 5200", detail, R.id.actual);
        assertText("₹ 700.0", detail, R.id.saveprice);
        assertText("in stock", detail, R.id.stock);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.savettttttttt5).getVisibility());
        assertEquals(2, ViewPagerAdapter.listofimage.size());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl()
                .endsWith("Mobileapi/get_detail_web_by_productid/111"));
    }
}
