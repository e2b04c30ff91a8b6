package jalrivo.com.market_place;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Edits one shipping address (the "editt" icon of an AddressBook row): EditAdress's form, checks
 * and answer handling, started from the values AddressBook passes as extras and posted with the
 * address id to update_address.
 */
public class Update_Address extends EditAdress {

    String addressid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Edit Address");

        Intent intent = getIntent();
        addressid = intent.getStringExtra("addressid");
        name.setText(intent.getStringExtra("name"));
        mobilenumber.setText(intent.getStringExtra("mobilenumber"));
        address1.setText(intent.getStringExtra("address1"));
        address2.setText(intent.getStringExtra("address2"));
        landmark.setText(intent.getStringExtra("landmark"));
        pincode.setText(intent.getStringExtra("pincode"));
        city.setText(intent.getStringExtra("city"));
        state.setText(intent.getStringExtra("state"));
        country.setText(intent.getStringExtra("country"));
    }

    @Override
    String endpoint() {
        return "Addressapi/update_address";
    }

    @Override
    void putFields(JSONObject objects) throws Exception {
        objects.put("id", addressid);
        super.putFields(objects);
    }
}
