/*
 * Records the coin toss for a tournament match before the innings start. The user first taps one
 * of two team panels to name the toss winner, then a batting or bowling panel to record that
 * team's choice, and finally Next. Team names and pictures come from saved preferences for teams A
 * and B, and every choice is written straight back into those preferences rather than kept in the
 * activity. The tosswinerid field links the steps, because the election panels do nothing until a
 * winner has been tapped. Next only opens StartInningsTournamentActivity once a toss result and a
 * batting team can be read back from preferences.
 */
package jalrivo.com.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

public final class TossTournamentActivity extends AppCompatActivity {

    TextView teamName1, teamName2;
    ImageView teamImg1, teamImg2, selectbating, selectbowling, selectImg1, selectImg2;
    LinearLayout nonstriker, striker, batting, bowwling;
    Button next;
    /**
     * Which team won the toss: "A" or "B" once a team panel is tapped, and "C" as the marker for
     * no choice yet.
     */
    public String tosswinerid;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toss_tournament);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Toss");
        // onCreate resets this to "C" every time the screen is built, so both election panels show
        // a prompt until a winner is tapped again, whatever preferences already hold.
        tosswinerid = "C";
        next = (Button) findViewById(R.id.next);
        teamImg1 = (ImageView) findViewById(R.id.teamImg1);
        striker = (LinearLayout) findViewById(R.id.striker);
        nonstriker = (LinearLayout) findViewById(R.id.nonstriker);
        teamName1 = (TextView) findViewById(R.id.teamName1);
        batting = (LinearLayout) findViewById(R.id.batting);
        bowwling = (LinearLayout) findViewById(R.id.bowling);
        teamImg2 = (ImageView) findViewById(R.id.teamImg2);
        teamName2 = (TextView) findViewById(R.id.teamName2);
        selectImg1 = (ImageView) findViewById(R.id.selectImg1);
        selectImg2 = (ImageView) findViewById(R.id.selectImg2);
        selectbating = (ImageView) findViewById(R.id.tossElected1);
        selectbowling = (ImageView) findViewById(R.id.tossElected2);

        Picasso.with(this).load((PreferancesSavedData.getTeamaapic(this))).into(teamImg1);
        teamName1.setText(PreferancesSavedData.getTeamanamea(this));

        Picasso.with(this).load((PreferancesSavedData.getTeambpic(this))).into(teamImg2);
        teamName2.setText(PreferancesSavedData.getTeamanameb(this));

        // Batting means the toss winner bats. Winner A makes team A the batting team and team B
        // the bowling team, and winner B swaps them.
        batting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no winner picked nothing is saved, so the stored batting team stays as it
                // was.
                if(tosswinerid.equals("C"))
                {
                    Toast.makeText(getApplicationContext(), "Please select toss result", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(tosswinerid.equals("A"))
                    {
                       PreferancesSavedData.savebattingteam(TossTournamentActivity.this,PreferancesSavedData.getTeamidA(TossTournamentActivity.this));
                        PreferancesSavedData.savebattingteamname(TossTournamentActivity.this,PreferancesSavedData.getTeamanamea(TossTournamentActivity.this));
                        PreferancesSavedData.savebowlling(TossTournamentActivity.this,PreferancesSavedData.getTeamidB(TossTournamentActivity.this));
                    }
                    if(tosswinerid.equals("B"))
                    {
                        PreferancesSavedData.savebattingteam(TossTournamentActivity.this,PreferancesSavedData.getTeamidB(TossTournamentActivity.this));
                        PreferancesSavedData.savebowlling(TossTournamentActivity.this,PreferancesSavedData.getTeamidA(TossTournamentActivity.this));
                        PreferancesSavedData.savebattingteamname(TossTournamentActivity.this,PreferancesSavedData.getTeamanameb(TossTournamentActivity.this));
                    }
                    PreferancesSavedData.saveelected(TossTournamentActivity.this,"A");
                    // The arrow moves to the batting marker and the bowling marker gets the blank
                    // drawable, so only one election shows as chosen.
                    selectbating.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getApplicationContext().getTheme()));
                    selectbowling.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getApplicationContext().getTheme()));
                    PreferancesSavedData.savetossresult(TossTournamentActivity.this, "Batting");
                }
            }
        });

        // Bowling means the toss winner fields, so the team pairs here mirror the batting handler.
        // Winner A makes team B bat and team A bowl, and winner B does the reverse.
        bowwling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(tosswinerid.equals("C"))
                {
                    Toast.makeText(getApplicationContext(), "Please select toss result", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(tosswinerid.equals("A"))
                    {
                        PreferancesSavedData.savetossresult(TossTournamentActivity.this,"A");
                        PreferancesSavedData.savebattingteam(TossTournamentActivity.this,PreferancesSavedData.getTeamidB(TossTournamentActivity.this));
                        PreferancesSavedData.savebowlling(TossTournamentActivity.this,PreferancesSavedData.getTeamidA(TossTournamentActivity.this));
                        PreferancesSavedData.savebattingteamname(TossTournamentActivity.this,PreferancesSavedData.getTeamanameb(TossTournamentActivity.this));
                    }
                    if(tosswinerid.equals("B"))
                    {
                        PreferancesSavedData.savebattingteamname(TossTournamentActivity.this,PreferancesSavedData.getTeamanamea(TossTournamentActivity.this));
                        PreferancesSavedData.savebattingteam(TossTournamentActivity.this,PreferancesSavedData.getTeamidA(TossTournamentActivity.this));
                        PreferancesSavedData.savebowlling(TossTournamentActivity.this,PreferancesSavedData.getTeamidB(TossTournamentActivity.this));
                    }
                    PreferancesSavedData.saveelected(TossTournamentActivity.this,"Bowlling");

                    selectbowling.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getApplicationContext().getTheme()));
                   selectbating.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getApplicationContext().getTheme()));

                }
            }
        });

        // Tapping team A's panel records A as toss winner, both in preferences and in tosswinerid.
        // It does not recompute a batting team already saved, so after changing the winner the
        // batting or bowling panel must be tapped again to match.
        striker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               PreferancesSavedData.savetossresult(TossTournamentActivity.this,"A");
                PreferancesSavedData.savefinaltoss(TossTournamentActivity.this,PreferancesSavedData.getTeamidA(TossTournamentActivity.this));
                tosswinerid = "A";
                selectImg1.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
                selectImg2.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
            }
        });

        // Mirrors the team A handler for team B, with the arrow moved to the second selection
        // image.
        nonstriker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            PreferancesSavedData.savetossresult(TossTournamentActivity.this,"B");
                PreferancesSavedData.savefinaltoss(TossTournamentActivity.this,PreferancesSavedData.getTeamidB(TossTournamentActivity.this));
                tosswinerid = "B";
                selectImg2.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
                selectImg1.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
            }
        });


        // Next checks only stored values, not tosswinerid. A null toss result gives the winner
        // prompt first; otherwise a null batting team gives the election prompt. Only when both
        // are present does the innings screen open.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tossresult = PreferancesSavedData.gettossresult(TossTournamentActivity.this);
                String elected_to = PreferancesSavedData.getbattingteam(TossTournamentActivity.this);
                if (tossresult == null) {
                    Toast.makeText(getApplicationContext(), "Please select toss winner team", Toast.LENGTH_LONG).show();
                }
                else if (elected_to == null) {
                    Toast.makeText(getApplicationContext(), "Please select toss elected to ", Toast.LENGTH_LONG).show();
                }
                else {
                    // This activity is not finished here, so going back from the innings screen
                    // returns to the toss screen.
                    Intent intent = new Intent(TossTournamentActivity.this, StartInningsTournamentActivity.class);
                    startActivity(intent);
                }

            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. Returning true marks every menu item as handled,
        // including ones other than home.
        if(item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
