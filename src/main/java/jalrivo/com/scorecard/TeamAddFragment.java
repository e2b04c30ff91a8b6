/*
 * Activity that shows two swipeable tabs, "Tournament" and "All Tournament", each backed by a
 * fragment held in a PageAdapter. The adapter feeds a ViewPager, which the TabLayout mirrors. The
 * up arrow in the action bar finishes the activity.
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

import java.util.HashMap;

public final class TeamAddFragment extends AppCompatActivity {
    TabLayout tabs;
    FragmentPagerAdapter adapterViewPager;
    PageAdapter pageAdapter;
    Toolbar mToolbar;

    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_team_tournament);
        // Relies on the theme supplying an action bar; getSupportActionBar returns null otherwise.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tournament");

        pageAdapter = new PageAdapter(getSupportFragmentManager());
        ProgressBar mprogressbar = (ProgressBar)findViewById(R.id.progressBarLoader);
        // The loader in this layout starts hidden.
        mprogressbar.setVisibility(View.GONE);
        mprogressbar.setVisibility(View.GONE);

        viewPager =(ViewPager) findViewById(R.id.view_pager);
        tabs =(TabLayout) findViewById(R.id.tabs);
        // The tabs share the full width.
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        pageAdapter.add(new TournamentFragment(), "Tournament");
        pageAdapter.add(new AllTournamentFragment(), "All Tournament");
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
