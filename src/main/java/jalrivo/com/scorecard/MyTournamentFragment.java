/*
 * Hosts a two-tab tournament screen: a ViewPager driven by PageAdapter holds TournamentFragment
 * and AllTournamentFragment, and the TabLayout is linked to it. The action bar shows an Up arrow
 * and the search_scorecard menu, whose search and home items open their activities.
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

public final class MyTournamentFragment extends AppCompatActivity {

    Toolbar mToolbar;
    TabLayout tabs;
    PageAdapter pageAdapter;
    private ViewPager viewPager;
    FragmentPagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout);

        // Relies on the theme supplying an action bar for the Up arrow and title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tournament");

        pageAdapter = new PageAdapter(getSupportFragmentManager());
        ProgressBar progressBarLoader = (ProgressBar) findViewById(R.id.progressBarLoader);
        progressBarLoader.setVisibility(View.GONE);
        progressBarLoader.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Tabs follow the order of add calls; the second argument becomes the tab label.
        pageAdapter.add(new TournamentFragment(), "Tournament");
        pageAdapter.add(new AllTournamentFragment(), "All Tournament");
        viewPager.setAdapter(pageAdapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages and
        // titles.
        tabs.setupWithViewPager(viewPager);

    }

    private void openFragment(Fragment fragment) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity, then control falls through to the id checks, which do not
        // match, and true is returned.
        if (item.getItemId() == android.R.id.home)
            this.finish();
        int id = item.getItemId();

        if (id == R.id.action_search) {
            Intent intent = new Intent(getApplicationContext(), Search_Activity.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_home) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            return true;
        }
        // Every path returns true, marking any item as handled.
        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_scorecard, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }


}
