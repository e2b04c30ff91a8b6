/*
 * Shows team selection as swipeable tabs: "My Team", a "Tournament Team" tab only when the saved
 * tournament id is not "0", and "Add". Tabs are added to the page adapter in that order before the
 * pager is attached, so tab order follows the add calls.
 */
package jalrivo.com.scorecard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.HashMap;

public final class TournamentSelectTeamActivity extends AppCompatActivity {
    Toolbar mToolbar;
    PageAdapter pageAdapter;
    TabLayout tabs;
    private HashMap _$_findViewCache;
    private ViewPager viewPager;

    FragmentPagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);
        pageAdapter = new PageAdapter(getSupportFragmentManager());

        // The shared layout's loader is not used here, so it is hidden.
        ProgressBar progressBar_loader = (ProgressBar) findViewById(R.id.progressBarLoader);
        progressBar_loader.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Select Team");
        progressBar_loader.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabs = (TabLayout) findViewById(R.id.tabs);


        pageAdapter.add(new TournamentMyMatchesTeamSelectFragment(), "My Team");
        // A saved tournament id of "0" means no tournament is selected, which leaves two tabs
        // instead of three.
        if (!PreferancesSavedData.gettornamentid(TournamentSelectTeamActivity.this).equals("0")) {
            pageAdapter.add(new ScoreCard_Stats_Fragment(), "Tournament Team");
        }
        pageAdapter.add(new CreateTournamentTeam(), "Add");
        viewPager.setAdapter(pageAdapter);
        // Builds the tab titles from the page adapter, so it must follow setAdapter.
        tabs.setupWithViewPager(viewPager);
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; the method returns true for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return true;
    }

    private final void openFragment(Fragment fragment) {

    }
}
