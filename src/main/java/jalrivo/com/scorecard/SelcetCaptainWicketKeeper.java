/*
 * Shows two swipeable tabs, Captain and Wicket Keeper, each backed by its own fragment held in a
 * PageAdapter. The TabLayout is wired to the ViewPager so tab taps and swipes stay in step. The
 * loader bar from the shared tab layout is hidden straight away, and the up arrow closes the
 * screen.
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

public final class SelcetCaptainWicketKeeper extends AppCompatActivity {


    private ViewPager viewPager;
    TabLayout tabs;
    Toolbar mToolbar;
    private HashMap viewCache;
    PageAdapter pageAdapter;
    FragmentPagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_layout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Team");
        pageAdapter=new PageAdapter(getSupportFragmentManager());


        ProgressBar mProgressBar = (ProgressBar)findViewById(R.id.progressBarLoader);
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Both pages are added before setAdapter, and setupWithViewPager runs after it, so the
        // tabs are built from the filled adapter.
        pageAdapter.add(new AddATournamentTeamCaption(),"Captain");
        pageAdapter.add(new AddATournamentTeamWicketKeeperFragement(),"Wicket Keeper");
        viewPager.setAdapter(pageAdapter);
        tabs.setupWithViewPager(viewPager);

    }


    private final void openFragment(Fragment newInstance) {

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, and every item, home or not, is reported as handled by returning
        // true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return true;
    }
}
