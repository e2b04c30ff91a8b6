/*
 * Activity that only shows the activity_payment_page layout; it has no logic of its own.
 */
package jalrivo.com.market_place;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import jalrivo.com.R;

public class PaymentPage extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);

    }
}
