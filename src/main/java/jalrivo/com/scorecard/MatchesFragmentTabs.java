/*
 * Hosts two match lists as swipeable tabs, "My Matches" and "All Matches". Both fragments go into
 * a PageAdapter that drives a ViewPager, and the ViewPager is linked to a TabLayout. The toolbar
 * menu offers search and home shortcuts, and the Up arrow closes the activity.
 */
package jalrivo.com.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.MainActivity;
import jalrivo.com.R;

import java.util.HashMap;

public final class MatchesFragmentTabs extends AppCompatActivity {
    TabLayout tabs;
    Toolbar mToolbar;
    PageAdapter pageAdapter;

    FragmentPagerAdapter adapterViewPager;

    private ViewPager viewPager;
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_tab_layout);
        // This needs the content view to be set and the theme to provide an action bar. The Up
        // arrow shown here arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Matches");

        pageAdapter = new PageAdapter(getSupportFragmentManager());
        ProgressBar loader = (ProgressBar) this.findViewById(R.id.progressBarLoader);
        // Hidden at once, because this screen shows no loading state of its own.
        loader.setVisibility(View.GONE);
        this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabs);
        this.tabs = tabLayout;
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The order of add calls sets the tab order. The adapter is filled before setAdapter, so
        // the pager starts with both pages.
        pageAdapter.add(new MatchesInnerMatchFragment(), "My Matches");
        pageAdapter.add(new AllMatchesInnerMatchFragment(), "All Matches");
        viewPager.setAdapter(pageAdapter);
        // Called after setAdapter, because the tabs are built from the pager's adapter.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, then falls through the switch, which matches neither case,
        // and returns true.
        if (item.getItemId() == android.R.id.home) {

            finish();
        }
        switch (item.getItemId()) {

            case R.id.action_search:

                startActivity(new Intent(getApplicationContext(), Search_Activity.class));

                return true;

            case R.id.action_home:

                startActivity(new Intent(getApplicationContext(), MainActivity.class));

                return true;
        }
        // Any item, listed or not, is reported as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the search and home actions that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.search_scorecard, menu);
        return true;
    }


    private final void openFragment(Fragment fragment) {

    }
}
