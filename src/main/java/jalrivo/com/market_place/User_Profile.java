/*
 * Shows the user's details as stored in PreferancesUserData and opens Edit_Profile from the edit
 * link, passing the current values along as intent extras.
 */
package jalrivo.com.market_place;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import jalrivo.com.Edit_Profile;
import jalrivo.com.R;

public class User_Profile extends AppCompatActivity {

    TextView  username,mobilenumber,
              email_id,address1,city,state,countryy,update_profile,editaddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user__profile);

        // The up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Your Profile");
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // update_profile and editaddress are bound to the same view, R.id.editaddress; its click
        // opens the editor.
        update_profile = (TextView) findViewById(R.id.editaddress);
        mobilenumber = (TextView) findViewById(R.id.mobilenumber);
        email_id = (TextView) findViewById(R.id.email_id);
        city = (TextView) findViewById(R.id.city);
        state = (TextView) findViewById(R.id.state);
        countryy = (TextView) findViewById(R.id.countryy);
        username = (TextView) findViewById(R.id.username);
        editaddress=(TextView) findViewById(R.id.editaddress);

        // Values are read from PreferancesUserData only here in onCreate, so a change to the
        // stored values appears on this screen only after the activity is created again.
        username.setText(PreferancesUserData.getUserName(User_Profile.this));
        mobilenumber.setText(PreferancesUserData.getUserMobilenumber(User_Profile.this));
        email_id.setText(PreferancesUserData.getUserEmail(User_Profile.this));
        username.setText(PreferancesUserData.getUserName(User_Profile.this));
        state.setText(PreferancesUserData.getUserState(User_Profile.this));
        city.setText(PreferancesUserData.getUserCity(User_Profile.this));

        update_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras come from the displayed text, and the address from the saved one.
                Intent mIntent = new Intent(getApplicationContext(), Edit_Profile.class);
                mIntent.putExtra("email_id",email_id.getText().toString());
                mIntent.putExtra("username",username.getText().toString());
                // No view on this screen holds the address, so it is read straight from
                // PreferancesUserData.
                mIntent.putExtra("address",PreferancesUserData.getUseraddress(User_Profile.this));
                mIntent.putExtra("city",city.getText().toString());
                mIntent.putExtra("state",state.getText().toString());
                startActivity(mIntent);

            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is acted on, closing this screen and returning to the previous one;
        // every item is still reported as handled by returning true.
        if (item.getItemId() == android.R.id.home)
            finish();

        return true;
    }

}
