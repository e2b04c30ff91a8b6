/*
 * Shows one match in five swipeable tabs: it reads team names, team ids, match id and toss from
 * the launching intent into static fields, titles the action bar "A Vs B", and registers the
 * fragments with a PageAdapter tied to the TabLayout.
 */
package jalrivo.com.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.R;

import java.text.DecimalFormat;

public class TournamentScoreCardActivity extends AppCompatActivity {
    PageAdapter pageAdapter;
    private ViewPager viewPager;
    TabLayout tabs;
    /**
     * Static, so the values outlive this instance and each new launch overwrites them; an absent
     * extra becomes null and would show as "null" in the title.
     */
    static String teama, teama_id, teamb, teamb_id, matchid,tosss;
    String clickid;

    String batingdata, bowlingdata, inningscore, extra;
    Toolbar mToolbar;
    static String matct_result = "";
    private static DecimalFormat df2 = new DecimalFormat("#.##");
    int totalrun = 0;
    int wicket = 0;
    double over = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_tab_layout_other);

        Intent i = getIntent();
        teama = i.getStringExtra("teamA");
        teama_id = i.getStringExtra("teamA_id");
        teamb = i.getStringExtra("teamB");
        teamb_id = i.getStringExtra("teamB_id");
        matchid = i.getStringExtra("matchid");
        tosss = i.getStringExtra("toss");
        // Starts out as team A's id.
        clickid = teama_id;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        getSupportActionBar().setTitle(teama +" Vs "+teamb);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        ProgressBar progressBarLoader = (ProgressBar) findViewById(R.id.progressBarLoader);
        progressBarLoader.setVisibility(View.GONE);

        progressBarLoader.setVisibility(View.GONE);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabs = (TabLayout) findViewById(R.id.tabs);




        // Tabs appear in the order added here, each labelled with the given title.
        pageAdapter.add(new TournamentScoreCardFragment(), "ScoreCard");
        pageAdapter.add(new ScoreCard_Commentry(), "Commentary");
        pageAdapter.add(new ManOfTheMatch(), "Star");
        pageAdapter.add(new Match_Info(), "Info");
        pageAdapter.add(new Match_MVP(), "MVP");
        viewPager.setAdapter(pageAdapter);
        tabs.setupWithViewPager(viewPager);

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly.
        finish();
            }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled; only the home button does anything, closing the
        // screen.
        switch(item.getItemId()) {
            default:
                return true;
            case android.R.id.home:
               finish();
                break;
        }

        return true;
    }


}
