/*
 * Hosts a tournament's screens as swipeable tabs: the action bar gets an up button and the saved
 * tournament name as its title, five fragments are registered with PageAdapter under title
 * strings, and TabLayout is bound to the ViewPager so that tab and page selection stay in step.
 * Pressing the up/home item finishes the activity.
 */
package jalrivo.com.scorecard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.HashMap;

public final class ScorecardFragmentTab extends AppCompatActivity {
    private ViewPager viewPager;
    FragmentPagerAdapter adapterViewPager;
    TabLayout tabs;
    Toolbar mToolbar;

    private final void openFragment(Fragment fragment) {}

    PageAdapter pageAdapter;

    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout_other);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(PreferancesSavedData.gettornamentname(getApplicationContext()));

        //adding tabs and its contents using pageadapter
        pageAdapter = new PageAdapter(getSupportFragmentManager());

        ProgressBar bar = (ProgressBar) findViewById(R.id.progressBarLoader);

        // The loader view is hidden before the pages are attached.
        bar.setVisibility(View.GONE);

        bar.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        tabs = (TabLayout) findViewById(R.id.tabs);
        // Each fragment is registered with its title string; the adapter then supplies these pages
        // to the ViewPager.
        pageAdapter.add(new AddTournamentInnerMatchFragment(), "Info");
        pageAdapter.add(new TournamentPlayingTeam(), "ScoreCard");
        pageAdapter.add(new ScoreCard_Pointtable_Fragment(), "Commentry");
        pageAdapter.add(new ScoreCard_LeaderBoard_Fragment(), "Star");
        pageAdapter.add(new ScoreCard_TopBoundries_Fragment(), "MVP");

        viewPager.setAdapter(pageAdapter);
        // Builds the tabs from the adapter's pages and keeps tab selection and swiping in step.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int action = item.getItemId();
        // Up/home closes the activity; true is returned for every item, so all menu clicks count
        // as handled.
        if (action == android.R.id.home) {
            finish();
        }
        return true;
    }
}
