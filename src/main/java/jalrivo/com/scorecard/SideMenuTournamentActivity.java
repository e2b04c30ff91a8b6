/*
 * Routes side-menu entries: it reads the "itemSerialId" extra as a number, starts the screen that
 * number maps to, and finishes itself so it is not left in the back stack. Entries 1 and 2 first
 * write null to both saved team selections. Values with no case, such as 4 or 6, start nothing and
 * leave this screen open with only its toolbar.
 */
package jalrivo.com.scorecard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

public final class SideMenuTournamentActivity extends AppCompatActivity {


    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_menu);

        // The toolbar's back arrow just closes the screen, which only matters when no route below
        // has fired.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.app_secondary_color));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(@Nullable View view) {
            finish();
            }
        });
        String message = getIntent().getStringExtra("itemSerialId");

        // The extra must be a decimal string. A missing or non-numeric value makes
        // Integer.parseInt throw NumberFormatException, and nothing here catches it.
        switch (Integer.parseInt(message)) {
            case 1:
                // Null is written to both team-selection preferences, so the opened screen cannot
                // read an earlier team choice through them.
                String dt = null;
                PreferancesSavedData.saveSelectTeamB(SideMenuTournamentActivity.this, dt);
                PreferancesSavedData.saveSelectTeam(SideMenuTournamentActivity.this, dt);
                Intent intent = new Intent(SideMenuTournamentActivity.this, AddATournamentFragment.class);
                startActivity(intent);
                finish();
                break;

            case 2:
                String dt1 = null;
                PreferancesSavedData.saveSelectTeamB(SideMenuTournamentActivity.this, dt1);
                PreferancesSavedData.saveSelectTeam(SideMenuTournamentActivity.this, dt1);
                 intent = new Intent(SideMenuTournamentActivity.this, MyTournamentFragment.class);
                startActivity(intent);
                finish();
                break;


            case 3:
             // Cases 3, 5 and 7 open their screens without touching the saved preferences.
             intent = new Intent(SideMenuTournamentActivity.this, jalrivo.com.scorecard.MatchesFragmentTabs.class);
                startActivity(intent);
                finish();

                break;

            case 5:
                intent = new Intent(SideMenuTournamentActivity.this, TeamFragmentTab.class);
                startActivity(intent);
                finish();
                break;
            case 7:
                intent = new Intent(SideMenuTournamentActivity.this, TornamentFragmentTab.class);
                startActivity(intent);
                finish();
                break;


        }

    }

    /**
     * Swaps the given fragment into slide_frame_layout under the tag SlideFrameLayout. commit
     * schedules the change instead of running it at once.
     */
    private final void openFragment(Fragment newInstance) {
        getSupportFragmentManager().beginTransaction().replace(R.id.slide_frame_layout, newInstance, "SlideFrameLayout").commit();
    }
}
