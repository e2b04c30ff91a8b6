/*
 * Activity for one tournament, titled with the tournament name saved in preferences. It offers
 * seven swipeable tabs: Matches, Team, PointTable, LeaderBoard, Top Boundries, Stats and About Us.
 * Each tab is a fragment registered in a PageAdapter that backs a ViewPager, and the TabLayout is
 * linked to that pager. The up arrow finishes the activity.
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

public final class TornamentFragmentTab extends AppCompatActivity {
    TabLayout tabs;
    FragmentPagerAdapter adapterViewPager;
    PageAdapter pageAdapter;
    Toolbar mToolbar;

    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout_other);
        // Relies on the theme supplying an action bar; getSupportActionBar returns null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the name stored by PreferancesSavedData, so it reflects whichever
        // tournament was saved there before this screen opened.
        getSupportActionBar().setTitle(PreferancesSavedData.gettornamentname(getApplicationContext()));
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        ProgressBar mprogressbar = (ProgressBar)findViewById(R.id.progressBarLoader);
        // The loader in this layout starts hidden.
        mprogressbar.setVisibility(View.GONE);
        mprogressbar.setVisibility(View.GONE);

        viewPager =(ViewPager) findViewById(R.id.view_pager);
        tabs =(TabLayout) findViewById(R.id.tabs);
        // A fresh fragment is created for each of the seven tabs every time onCreate runs.
        pageAdapter.add(new AddTournamentInnerMatchFragment(), "Matches");
        pageAdapter.add(new TournamentPlayingTeam(), "Team");
        pageAdapter.add(new ScoreCard_Pointtable_Fragment_New(), "PointTable");
        pageAdapter.add(new ScoreCard_LeaderBoard_Fragment(), "LeaderBoard");
        pageAdapter.add(new ScoreCard_TopBoundries_Fragment(), "Top Boundries");
        pageAdapter.add(new Tournament_Stats_Fragment(), "Stats");
        pageAdapter.add(new Tournament_About_Us(), "About Us");

        viewPager.setAdapter(pageAdapter);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter's page
        // titles, so it has to come after setAdapter.
        tabs.setupWithViewPager(viewPager);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only the up/home item does anything, and it closes this screen. True is returned for
        // every item, so all menu selections count as handled.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private ViewPager viewPager;
    private void openFragment(Fragment fragment) {
    }


}
