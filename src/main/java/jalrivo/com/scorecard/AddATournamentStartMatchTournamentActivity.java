/*
 * Lets the user choose team A and team B through TournamentSelectTeamActivity, then start a
 * tournament match. When the activity is created, it reads the chosen teams' names and pictures
 * from PreferancesSavedData. Each team tap first writes flags there that mark which side is being
 * picked, then opens the selection screen. The start button moves on to
 * StartTournamentMatchActivity only once saved ids exist for both teams.
 */
package jalrivo.com.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

public final class AddATournamentStartMatchTournamentActivity extends AppCompatActivity {
    TextView edittext;
    TextView enddate;
    private String bowltype = "TENIS";
    private int requestCode = 2;
    private Intent data;
    Toolbar mToolbar;
    TextView teamaname;
    ImageView teamaimage;
    TextView teamanameb;
    ImageView teamaimageb;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_start_match_tournament);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        teamaname = (TextView) findViewById(R.id.teamaname);
        teamaimage = (ImageView) findViewById(R.id.selectteam);
        teamanameb = (TextView) findViewById(R.id.slecteteambname);
        teamaimageb = (ImageView) findViewById(R.id.selectteamb);
        // Team A's name and picture are shown whenever the select-team flag holds any value, and
        // both team taps set that flag; the inner YES check then sets the same values again.
        if (PreferancesSavedData.getSelectTeam(this) != null) {
            teamaname.setText(PreferancesSavedData.getTeamanamea(this));
            Picasso.with(this).load(PreferancesSavedData.getTeamaapic(this)).into(teamaimage);

            if ((PreferancesSavedData.getSelectTeam(this)).equals("YES")) {
                teamaname.setText(PreferancesSavedData.getTeamanamea(this));
                Picasso.with(this).load(PreferancesSavedData.getTeamaapic(this)).into(teamaimage);
            }
        }
        // Team B is shown only while its flag is YES. The team B tap writes YES to that flag, and
        // the team A tap replaces it with NO.
        if (PreferancesSavedData.getSelectTeamB(this) != null) {
            if ((PreferancesSavedData.getSelectTeamB(this)).equals("YES")) {
                teamanameb.setText(PreferancesSavedData.getTeamanameb(this));
                Picasso.with(this).load(PreferancesSavedData.getTeambpic(this)).into(teamaimageb);


            }

        }
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setTitle("Start Match");

        // This is the same view as teamaimage. A tap marks side A: select-team and teamc become A
        // and the B flag becomes NO, before the team list opens.
        final ImageView imageView = (ImageView) this.findViewById(R.id.selectteam);
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {

                PreferancesSavedData.saveSelectTeam(AddATournamentStartMatchTournamentActivity.this, "A");
                PreferancesSavedData.saveteamc(AddATournamentStartMatchTournamentActivity.this, "A");
                PreferancesSavedData.saveSelectTeamB(AddATournamentStartMatchTournamentActivity.this, "NO");
                Intent intent = new Intent(AddATournamentStartMatchTournamentActivity.this, TournamentSelectTeamActivity.class);
                intent.putExtra("itemSerialId", 2);
                startActivity(intent);
            }
        });
        // A tap marks side B: the B flag becomes YES, and the shared select-team and teamc flags
        // become B.
        final ImageView imageView2 = (ImageView) this.findViewById(R.id.selectteamb);
        imageView2.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {

                PreferancesSavedData.saveSelectTeamB(AddATournamentStartMatchTournamentActivity.this, "YES");
                PreferancesSavedData.saveSelectTeam(AddATournamentStartMatchTournamentActivity.this, "B");
                PreferancesSavedData.saveteamc(AddATournamentStartMatchTournamentActivity.this, "B");
                Intent intent = new Intent(AddATournamentStartMatchTournamentActivity.this, TournamentSelectTeamActivity.class);
                // Both team taps send the same itemSerialId value, so only the saved flags tell
                // the two sides apart.
                intent.putExtra("itemSerialId", 2);
                startActivity(intent);
            }
        });


        final Button button = (Button) this.findViewById(R.id.startMatch);
        button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Both ids are read when the button is tapped, so teams picked after this screen
                // opened still count. Only a null id blocks the start, and team A is checked
                // first, so at most one toast shows per tap.
                String teamidA = PreferancesSavedData.getTeamidA(AddATournamentStartMatchTournamentActivity.this);
                String teamidB = PreferancesSavedData.getTeamidB(AddATournamentStartMatchTournamentActivity.this);

                if (teamidA == null) {
                    Toast.makeText(AddATournamentStartMatchTournamentActivity.this, "Please select Team A", Toast.LENGTH_SHORT).show();

                } else if (teamidB == null) {
                    Toast.makeText(AddATournamentStartMatchTournamentActivity.this, "Please select Team B", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(getApplicationContext(), StartTournamentMatchActivity.class));
                }
            }
        });
    }


}
