package jalrivo.com.scorecard;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import jalrivo.com.R;

/**
 * This is an Activity, despite its name. Adds players to a team: it hosts
 * AddATournamentPlayerSerachFragment, which reads the "teamId" and "teamName" extras of this
 * activity's intent. TournamentSelectPlayerActivity reloads its list when this screen closes.
 */
public final class CreatePlayer_Tab_Fragment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_player_tab);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("teamName"));
        // On re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new AddATournamentPlayerSerachFragment())
                    .commit();
        }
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
