/*
 * Hosts two tabs under the title "Add Team": "My Team", backed by MyTeamAddTournament, and "Add",
 * backed by CreateTournamentTeam_Add. Both fragments are registered in PageAdapter, which feeds
 * the ViewPager, and setupWithViewPager then creates one tab per adapter page.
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

public final class Tournament_Add_Team extends AppCompatActivity {
	FragmentPagerAdapter adapterViewPager;
	PageAdapter pageAdapter;
	TabLayout tabs;
	private HashMap _$_findViewCache;
	private ViewPager viewPager;
	Toolbar mToolbar;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the activity_live_score layout; its loader bar is hidden because nothing is
		// loaded here.
		this.setContentView(R.layout.activity_live_score);
		this.pageAdapter = new PageAdapter(this.getSupportFragmentManager());
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBarLoader);
		progressBar.setVisibility(View.GONE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Add Team");
		progressBar.setVisibility(View.GONE);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		tabs = (TabLayout) findViewById(R.id.tabs);
		// Tabs follow the order of these add calls, so "My Team" is the first page shown.
		pageAdapter.add(new MyTeamAddTournament(), "My Team");
		pageAdapter.add(new CreateTournamentTeam_Add(), "Add");

		viewPager.setAdapter(this.pageAdapter);
		tabs.setupWithViewPager(this.viewPager);

	}

	private final void openFragment(Fragment fragment) {
	}




	/**
	 * Home closes the activity; every item returns true.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
		}
		return true;
	}
}
