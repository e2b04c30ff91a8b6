package jalrivo.com.market_place;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalrivo.com.R;

/**
 * Stand-in for the online payment screen. Online payment goes through an outside billing service,
 * which this build does not include, so this screen takes no payment: it shows the order id and
 * amount it was given ("orderid", "ammount") and says the order is still unpaid. It sends nothing
 * to the server, so the order stays due and can be paid later. Back returns to the caller.
 */
public class PayuMoney extends AppCompatActivity {

    TextView payu_orderid, payu_amount, payu_status;
    Button payu_back;
    String orderid, ammount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payu_money);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Payment");

        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        ammount = intent.getStringExtra("ammount");

        payu_orderid = (TextView) findViewById(R.id.payu_orderid);
        payu_amount = (TextView) findViewById(R.id.payu_amount);
        payu_status = (TextView) findViewById(R.id.payu_status);
        payu_back = (Button) findViewById(R.id.payu_back);

        payu_orderid.setText("Order Id : " + orderid);
        payu_amount.setText("Amount : ₹ " + ammount);
        payu_status.setText("Payment Status : Unpaid");

        payu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }
}
