package jalrivo.com.scorecard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.R;

/**
 * This is an Activity, despite its name. The user's own teams ("My Team") and a tab to create a
 * new team ("Add"). Callers save SelectTeam "C" first, so a tapped team opens its players in
 * view-only mode.
 */
public final class TeamFragmentTab extends AppCompatActivity {
    PageAdapter pageAdapter;
    TabLayout tabs;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_score);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBarLoader);
        progressBar.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Team");
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        pageAdapter.add(new TournamentMyTeam(), "My Team");
        pageAdapter.add(new CreateTournamentTeam(), "Add");
        viewPager.setAdapter(pageAdapter);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
