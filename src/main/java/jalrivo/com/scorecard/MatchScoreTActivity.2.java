package jalrivo.com.scorecard;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BattingRetiredHeartDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;
import java.util.ArrayList;
import java.util.List;

/*
 * Scoring screen of a tournament match: reads the intent extras, wires the scoring
 * buttons and the popup menu, and shows the toss and team details.
 */
public class MatchScoreTActivity extends AppCompatActivity {
    String no_ball_run_type = "";
    /**
     * Runs added by the one to six buttons since this screen was created.
     */
    int totalrun = 0;
    int wicket  = 0;
    private RecyclerView recyclerView;
    String matchfinish_inning_1,matchfinish_inning_2;
    String matchresultstatus;
    /**
     * The database helpers are static and recreated in every onCreate, so they always belong to
     * the latest screen instance.
     */
    private static  CurrentOverDatabase cuover;
    private static Match_Score score;
    private static BattingDataBase battingDB;
    private static BowlingDatabase bowlingDB;
    private static BattingRetiredHeartDataBase retiredbattingDB;
    private static SyncDataBase_ScoreCard SyncDB;
    private static UnduSync unsyncdata;
    TextView bowler_run, bowler_wicket, bowler_over;
    static ImageView backButton, menuicon;
    static Context contect2;
    static TextView scoring;
    static TextView playerScore1, playerScore2,team1vsTeam2, patnershipScore,bowlername,over, playerName1, playerName2, tossMsg,playingteam;
    TextView firstinngg;
    Button zero, one, two, three, four, six, fiveOrSeven,undu,bye;
    Button wide, out, legBye, noBall;
    /**
     * Points to the most recently created screen. It is replaced on each onCreate.
     */
    static  MatchScoreTActivity instance;
    NetworkInfo netInfo;
    String run;
    static String striker_how_out = "";
    static String nonstriker_how_out = "";
    static String feilderidd;
    static String match_finish ;
    static String team_allout ;
    static String firstinning ="";
    int widerun = 0;
    int current_run = 0;
    int buyrun = 0;
    int legbuyrun = 0;
    int noballrun = 0;
    int b4s;
    int b6s =0;
    /**
     * One timestamp is shared by every throttled button. A tap on one button within 1500 ms of a
     * handled tap on another is refused. A refused tap does not move the timestamp.
     */
    private long mLastClickTime = 0;
    static TextView ball1 ;
    static  TextView ball2 , ball3, ball4, ball5 , ball6;
    static String strikerrun , strikerball , nonstrikerrun,nonstrikerball;
    static ImageView battingPlayer1, battingPlayer2, flag_url1, teamLogo1;
    static String id;
    /**
     * Balls counted in the current over, from 0 to 6. At 6, the next scoring press closes the
     * over.
     */
    int boll = 0;
    private BowlingAdpter mAdapter;
    private List<String> movieList = new ArrayList<>();
    /**
     * Static, so it keeps its value from the previous screen unless the "Inning" extra sets it
     * again.
     */
    static int  innnignumber =1;
    private DbHelper mHelper;
    private SQLiteDatabase dataBase2;
    private SQLiteDatabase dataBase3;
    private SQLiteDatabase database4;
    private SQLiteDatabase database5;
    private SQLiteDatabase database6;
    String current_bowlerrun, current_bowlermidden, currentbowler_over, current_bowl, current_battingteamrun, current_battingteamwicket, current_battingteamover, current_battingteambowl, current_battingteampatnership, current_battingteampatnershipbowl, current_bowlerwicket, current_batsmanrun, current_batsmanbowl;
    TextView bowlermidden;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_scoring_tournament);
        instance = this;
        // match_finish and team_allout are compared against the lowercase "yes" throughout, so any
        // other casing counts as not finished.
        match_finish = "no";
        team_allout = "no";
        ball1 = (TextView) findViewById(R.id.ball1 );
        contect2 = this;
        matchresultstatus ="";
        nonstriker_how_out = "";
        striker_how_out = "";
         feilderidd ="";
         widerun = 0;
         current_run = 0;
         buyrun = 0;
         legbuyrun = 0;
         noballrun = 0;
         b4s =0;
         b6s =0;
        no_ball_run_type = "";
        final Bundle bundle = getIntent().getExtras();
        String inninng = bundle.getString("Inning");
        String showPopup = bundle.getString("ScoringType");
        // "1" maps to 1, "2" to 2, and both "3" and "4" map to 4. Any other value leaves the
        // static innnignumber from the previous screen in place. The extra must be present, or
        // equals() is called on null.
        if (inninng.equals("1")){
            innnignumber =1;
        }else if (inninng.equals("2")){
            innnignumber =2;
        }else if (inninng.equals("3")){
            innnignumber =4;
        }else if (inninng.equals("4")){
            innnignumber =4;
        }
        SyncDB = new SyncDataBase_ScoreCard(this);
        battingDB = new BattingDataBase(this);
        retiredbattingDB = new BattingRetiredHeartDataBase(this);
        bowlingDB = new BowlingDatabase(this);
        score = new Match_Score(this);
        cuover =  new CurrentOverDatabase(this);
        unsyncdata = new UnduSync(this);
        // Starts the batsman counter in NewBatsMannActivity from 0 for this screen.
        NewBatsMannActivity.batsman = 0;
        bowlermidden = (TextView) findViewById(R.id.bowlermidden);
        firstinngg = (TextView) findViewById(R.id.firstinngg);
        bowler_over = (TextView) findViewById(R.id.bowler_over);
        bowler_run = (TextView) findViewById(R.id.bowler_run);
        mHelper = new DbHelper(this);
        bowler_wicket = (TextView) findViewById(R.id.bowler_wicket);
        playerScore1 = (TextView) findViewById(R.id.playerScore1);
        playerScore2 = (TextView) findViewById(R.id.playerScore2);
        team1vsTeam2 = (TextView) findViewById(R.id.team1vsTeam2);
        patnershipScore = (TextView) findViewById(R.id.patnershipScore);
        over = (TextView) findViewById(R.id.over);
        playerName1 = (TextView) findViewById(R.id.playerName1);
        playerName2 = (TextView) findViewById(R.id.playerName2);
        tossMsg = (TextView) findViewById(R.id.tossMsg);
        playingteam = (TextView) findViewById(R.id.playingteam);
        bowlername = (TextView) findViewById(R.id.bowlername);
        ball2 = (TextView) findViewById(R.id.ball2 );
        scoring = (TextView) findViewById(R.id.scoring );
        // firstinning is static and is not reset here, so this label shows whatever was stored
        // before the screen opened.
        firstinngg.setText(firstinning);
        ball3 = (TextView) findViewById(R.id.ball3 );
        ball4 = (TextView) findViewById(R.id.ball4);
        ball5 = (TextView) findViewById(R.id.ball5 );
        ball6 = (TextView) findViewById(R.id.ball6 );
        undu = (Button) findViewById(R.id.undu );
        zero = (Button) findViewById(R.id.zero);
        one = (Button) findViewById(R.id.one);
        two = (Button) findViewById(R.id.two);
        three = (Button) findViewById(R.id.three);
        fiveOrSeven = (Button) findViewById(R.id.fiveOrSeven);
        four = (Button) findViewById(R.id.four);
        four = (Button) findViewById(R.id.four);
        six = (Button) findViewById(R.id.six);
        out = (Button) findViewById(R.id.out);
        wide = (Button) findViewById(R.id.wide);
        legBye = (Button) findViewById(R.id.legBye);
        noBall = (Button) findViewById(R.id.noBall);
        bye = (Button) findViewById(R.id.bye);
        battingPlayer1 = (ImageView) findViewById(R.id.battingPlayer1);
        battingPlayer2 = (ImageView) findViewById(R.id.battingPlayer2);
        flag_url1 = (ImageView) findViewById(R.id.flag_url1);
        teamLogo1 = (ImageView) findViewById(R.id.teamLogo1);
        backButton = (ImageView) findViewById(R.id.backButton);
        menuicon = (ImageView) findViewById(R.id.menuicon);
        playerName1 = (TextView) findViewById(R.id.playerName1);
        // The player labels and pictures come from saved preferences, not from the batting table.
        // They only match the table after a strike change or one of the update calls re-saves
        // them.
        playerName1.setText(PreferancesSavedData.getstrikername(this));
        Picasso.with(this).load(PreferancesSavedData.getstrikerpic(this)).into(battingPlayer1);
        playerName2.setText(PreferancesSavedData.getstrikernname(this));
        Picasso.with(this).load(PreferancesSavedData.getstrikernpic(this)).into(battingPlayer2);

        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(MatchScoreTActivity.this, LinearLayoutManager.HORIZONTAL, true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // netInfo is read once here. Code that needs a current value must call checkinternet()
        // again.
        netInfo = cm.getActiveNetworkInfo();
        mAdapter = new BowlingAdpter(movieList);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
         // Only a resumed match takes its totals from the extras. A new match starts the over
         // display at "0.0" against the over limit.
         if (showPopup.equals("Resume")) {
             String wicket = bundle.getString("Wicket");
             String overg = bundle.getString("Over");
             String balll = bundle.getString("ball");
             String runa = bundle.getString("Run");
             String strikerruns = bundle.getString("strikerrun");
             String strikerbals = bundle.getString("strikerball");
             String nonstrikerball = bundle.getString("nonstrikerball");
             String nonstrikerruns = bundle.getString("nonstrikerrun");
             String bowlerruns = bundle.getString("bowlerrun");
             String bowlerwicket = bundle.getString("nonstrikerrun");
             String boweroverr = bundle.getString("nonstrikerrun");
             String boewrmiddent = bundle.getString("nonstrikerrun");
             String balls = bundle.getString("ball");
             bowler_over.setText(boweroverr);
             bowler_run.setText(bowlerruns);
             bowler_wicket.setText(bowlerwicket);
             bowlermidden.setText(boewrmiddent);
             // boll is taken from the "ball" extra and must be numeric, or parseInt throws.
             // Example: over "3", ball "4" and limit "20" show "3.4/20".
             boll = Integer.parseInt(balls);
             over.setText(overg + "." + balll + "/" + PreferancesSavedData.getOver(this));
             // Shown as runs/wickets, e.g. "45/2". The player lines below show runs(balls), e.g.
             // "12(9)".
             scoring.setText(runa + "/" + wicket);
             playerScore1.setText(strikerruns + "(" + strikerbals + ")");
             playerScore2.setText(nonstrikerruns + "(" + nonstrikerball + ")");
             // The dashboard refresh only runs on resume. A new match relies on the update calls
             // at the end of onCreate.
             updtaedata_dashboard();
         } else {
             over.setText("0.0" + "/" + PreferancesSavedData.getOver(this));
         }

        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(MatchScoreTActivity.this, menuicon);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.scoring_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by their displayed title, so renaming a title in
                        // scoring_menu silently disconnects its action. Each check is a separate
                        // if, and at most one title can match.
                        if (item.getTitle().equals("End Match")) {
                            abendend();
                        }
                        if (item.getTitle().equals("Replace Bowler")) {
                            // A bowler change is only offered while boll is 0. Any counted ball in
                            // the current over, including a full six, blocks it.
                            if (boll == 0) {
                                Intent intent = new Intent(MatchScoreTActivity.this, NewBowlerActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry Bowler can not be changed because current over is running.", Toast.LENGTH_SHORT).show();
                            }

                        }
                        if (item.getTitle().equals("End Inning")) {
                            // Moving to the second inning empties Batting, Bowling and
                            // currentover_data before SecondInning opens. Match_Score and the sync
                            // tables are not touched, so the first inning's team totals remain.
                            if (innnignumber == 1) {
                                innnignumber = 2;
                                // The bowler figures on screen are zeroed by hand because the rows
                                // they came from are about to be deleted.
                                bowler_over.setText("0");
                                bowler_run.setText("0");
                                bowler_wicket.setText("0");
                                bowlermidden.setText("0");
                                dataBase2 = battingDB.getWritableDatabase();
                                dataBase3 = bowlingDB.getWritableDatabase();
                                database5 = cuover.getWritableDatabase();
                                database6 = unsyncdata.getWritableDatabase();
                                dataBase2.execSQL("delete from Batting");
                                dataBase3.execSQL("delete from Bowling");
                                database5.execSQL("delete from currentover_data");
                                Intent intent = new Intent(MatchScoreTActivity.this, SecondInning.class);
                                startActivity(intent);
                            } else {
                                secon_enning_end();
                            }

                        }
                        if (item.getTitle().equals("Walk Over")) {
                            secon_enning_end();

                        }
                        if (item.getTitle().equals("Change Wicket Keeper")) {
                            checkinternet();
                            // A null active network means no connection. checkinternet() refreshes
                            // netInfo first, so the value captured in onCreate is not what decides
                            // here.
                            if (netInfo == null) {
                                Toast.makeText(MatchScoreTActivity.this, "Internet required", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(getApplicationContext(), ChangeWicketKeeper.class);
                                startActivity(intent);
                            }


                        }
                        if (item.getTitle().equals("Full Scoreboard")) {
                            Intent intent = new Intent(getApplicationContext(), TournamentScoreCardActivity.class);

                            intent.putExtra("teamA", PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
                            intent.putExtra("teamA_id", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
                            intent.putExtra("teamB", PreferancesSavedData.getfealdingteamname(MatchScoreTActivity.this));
                            intent.putExtra("teamB_id", PreferancesSavedData.getfealdingteam(MatchScoreTActivity.this));
                            // The toss line is passed as displayed text, so the scorecard shows
                            // the same wording as this screen.
                            intent.putExtra("toss", tossMsg.getText().toString());
                            intent.putExtra("matchid", PreferancesSavedData.getmatchid(MatchScoreTActivity.this));
                            startActivity(intent);
                        }
                        if (item.getTitle().equals("Revise(DLS Method)")) {
                            // The inning number does not change between these two checks, so only
                            // one DLS screen is opened.
                            if (innnignumber == 1) {
                                dlsmethod("First Inning");

                            }if (innnignumber == 2){
                                dlsmethod_second("Second Inning");
                            }



                        }
                        if (item.getTitle().equals("Strike Change")) {
                            dataBase2= battingDB.getReadableDatabase();
                            // The run and ball values read here are overwritten by the next read.
                            // Only the side flags written by updatbatsmanside change the table.
                            Cursor cursor = battingDB.getContact( PreferancesSavedData.getstrikern(MatchScoreTActivity.this),dataBase2);
                            if (cursor.moveToFirst()) {
                                current_batsmanrun = cursor.getString(0);
                                current_batsmanbowl = cursor.getString(1);
                            }
                            // Both side updates use the ids from preferences before those
                            // preferences are overwritten below. Saving the preferences first
                            // would make the second update hit the player who was just moved.
                            battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this),"Strike",dataBase2);
                            dataBase2.close();

                            dataBase2= battingDB.getReadableDatabase();
                            Cursor cursors = battingDB.getContact( PreferancesSavedData.getstriker(MatchScoreTActivity.this),dataBase2);
                            if (cursors.moveToFirst()) {
                                current_batsmanrun = cursors.getString(0);
                                current_batsmanbowl = cursors.getString(1);
                            }
                            battingDB.updatbatsmanside(PreferancesSavedData.getstriker(MatchScoreTActivity.this),"NonStrike",dataBase2);
                            dataBase2.close();


                            dataBase2 = battingDB.getReadableDatabase();
                            // Batting cursor columns are 0 run, 1 ball, 2 name, 3 id and 4 pic.
                            // The id saved under striker and strikern comes from whichever row now
                            // carries each side flag.
                            Cursor c = battingDB.getBatsmanSide("Strike", dataBase2);
                            // If no row has the Strike flag, the preferences and labels for the
                            // first slot keep their old values.
                            if (c.moveToFirst()) {
                                strikerrun = (c.getString(0));
                                strikerball = (c.getString(1));
                                String namess = (c.getString(2));
                                String idsd = (c.getString(3));
                                String nasddmess = (c.getString(4));
                                PreferancesSavedData.savestriker(MatchScoreTActivity.this, idsd);
                                PreferancesSavedData.savestrikername(MatchScoreTActivity.this, namess);
                                PreferancesSavedData.savestrikerpic(MatchScoreTActivity.this, nasddmess);
                                playerScore1.setText(strikerrun + "(" + strikerball + ")");
                                playerName1.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                                Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this)).into(battingPlayer1);
                            }
                            Cursor c2 = battingDB.getBatsmanSide("NonStrike", dataBase2);
                            if (c2.moveToFirst()) {
                                nonstrikerrun = (c2.getString(0));
                                nonstrikerball = (c2.getString(1));
                                String namesa = (c2.getString(2));
                                String idsda = (c2.getString(3));
                                String nasddmessa = (c2.getString(4));
                                PreferancesSavedData.savestrikern(MatchScoreTActivity.this, idsda);
                                PreferancesSavedData.savestrikernname(MatchScoreTActivity.this, namesa);
                                PreferancesSavedData.savestrikernpic(MatchScoreTActivity.this, nasddmessa);
                                playerScore2.setText(nonstrikerrun + "(" + nonstrikerball + ")");
                                playerName2.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                                Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this)).into(battingPlayer2);
                            }

                        }

                        return true;
                    }
                });

                popup.show(); //showing popup menu
            }
        }); //closing the setOnClickListener method

        // Undo is throttled with the same shared timestamp as the run buttons. The timestamp is
        // updated after unduball() returns.
        undu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // elapsedRealtime is monotonic, so changing the wall clock cannot disable or
                // extend the 1.5 s throttle.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    unduball();
                }
                mLastClickTime = SystemClock.elapsedRealtime();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        if (innnignumber == 1) {
            // In inning 1 the toss winner elected to bat if it is the batting side. Outside inning
            // 1 the sides have swapped, so the same choice shows up as the toss winner being the
            // fielding side.
            if (PreferancesSavedData.getfinaltoss(this).equals(PreferancesSavedData.getbattingteamname(this))) {
                tossMsg.setText(PreferancesSavedData.getfinaltoss(this) + " won the toss and elected to batting");

            } else {
                tossMsg.setText(PreferancesSavedData.getfinaltoss(this) + " won the toss and elected to field");
            }
        } else {
            if (PreferancesSavedData.getfinaltoss(this).equals(PreferancesSavedData.getfealdingteamname(this))) {
                tossMsg.setText(PreferancesSavedData.getfinaltoss(this) + " won the toss and elected to batting");

            } else {
                tossMsg.setText(PreferancesSavedData.getfinaltoss(this) + " won the toss and elected to field");
            }
        }
        playingteam.setText(PreferancesSavedData.getbattingteamname(this));
        Picasso.with(this).load(PreferancesSavedData.getbattingteampic(this)).into(teamLogo1);
        bowlername.setText(PreferancesSavedData.getbowllingname(this));
        Picasso.with(this).load(PreferancesSavedData.getbowllingpic(this)).into(flag_url1);
        team1vsTeam2.setText(PreferancesSavedData.getbattingteamname(this)+" Vs "+PreferancesSavedData.getfealdingteamname(this));
        // This button has no 1.5 s throttle, unlike the plain run buttons. The over-closing and
        // finish checks match the other buttons.
        fiveOrSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // The same close-the-over step as the run buttons. Here the finish branches do
                  // not return early, and over_complete() is the only normal path.
                  if (boll == 6) {
                      dataBase3 = bowlingDB.getReadableDatabase();
                      PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                      Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                      if (cursor.moveToFirst()) {
                          current_bowlerrun = cursor.getString(0);
                          currentbowler_over = cursor.getString(2);
                          current_bowl = cursor.getString(4);
                          current_bowlerwicket = cursor.getString(1);
                          current_bowlermidden = cursor.getString(3);

                      }
                      int over = Integer.parseInt(currentbowler_over) + 1;
                      bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                      database4 = score.getReadableDatabase();
                      database5 = cuover.getReadableDatabase();
                      Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                      if (cursor1.moveToFirst()) {
                          current_battingteamrun = cursor1.getString(2);
                          current_battingteamwicket = cursor1.getString(0);
                          current_battingteamover = cursor1.getString(1);
                          current_battingteambowl = cursor1.getString(4);
                          current_battingteampatnership = cursor1.getString(3);
                          current_battingteampatnershipbowl = cursor1.getString(5);

                      }
                      int battingover = Integer.parseInt(current_battingteamover) + 1;
                      score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                      database4.close();
                      database5.close();
                      dataBase3.close();
                      updatenewdata();
                      if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                          undo_last();
                      } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                         undo_secondinning();
                      }else if (team_allout.equals("yes") && innnignumber == 2) {
                          undo_secondinning();
                      }else if (team_allout.equals("yes") && innnignumber == 1) {
                          undo_last();
                      }else if (match_finish.equals("yes") && innnignumber == 2) {
                          undo_secondinning();
                      } else {
                          over_complete();
                      }
                  } else {
                      if (team_allout.equals("yes") && innnignumber == 1) {
                          undo_last();
                      }else if (team_allout.equals("yes") && innnignumber == 2) {
                          undo_secondinning();
                      }else if (match_finish.equals("yes") && innnignumber == 2) {
                          undo_secondinning();
                      }else{
                          // Mid-over, fivesix() records the ball. Neither boll nor totalrun is
                          // changed in this handler.
                          fivesix();
                      }
                  }
                }
    });
        wide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wide, bye, no ball and leg bye have no throttle. Their over-closing step matches
                // the run buttons.
                if (boll == 6) {
                    dataBase3 = bowlingDB.getReadableDatabase();
                    PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                    Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                    if (cursor.moveToFirst()) {
                        current_bowlerrun = cursor.getString(0);
                        currentbowler_over = cursor.getString(2);
                        current_bowl = cursor.getString(4);
                        current_bowlerwicket = cursor.getString(1);
                        current_bowlermidden = cursor.getString(3);

                    }
                    int over = Integer.parseInt(currentbowler_over) + 1;
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                    database4 = score.getReadableDatabase();
                    database5 = cuover.getReadableDatabase();
                    Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                    if (cursor1.moveToFirst()) {
                        current_battingteamrun = cursor1.getString(2);
                        current_battingteamwicket = cursor1.getString(0);
                        current_battingteamover = cursor1.getString(1);
                        current_battingteambowl = cursor1.getString(4);
                        current_battingteampatnership = cursor1.getString(3);
                        current_battingteampatnershipbowl = cursor1.getString(5);

                    }
                    int battingover = Integer.parseInt(current_battingteamover) + 1;
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                    database4.close();
                    database5.close();
                    dataBase3.close();
                    updatenewdata();
                    if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                        // Only the wide and bye buttons set these inning-finish flags before the
                        // end-of-inning call. The other buttons reach the same call without them.
                        matchfinish_inning_1 = "Yes";
                        undo_last();
                    } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                        matchfinish_inning_2 = "Yes";
                        undo_secondinning();
                    }else if (team_allout.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else if (match_finish.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else if (team_allout.equals("yes") && innnignumber == 1) {
                        undo_last();
                    } else {
                        over_complete();
                    }
                } else {
                    if (team_allout.equals("yes") && innnignumber == 1) {
                        undo_last();
                    }else if (team_allout.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else if (match_finish.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else {
                        // The wide dialog decides the runs and the ball count. This handler
                        // changes neither boll nor current_run.
                        wd_dailog();
                    }

                }
                }
        });
        bye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boll == 6) {
                    dataBase3 = bowlingDB.getReadableDatabase();
                    PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                    Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                    if (cursor.moveToFirst()) {
                        current_bowlerrun = cursor.getString(0);
                        currentbowler_over = cursor.getString(2);
                        current_bowl = cursor.getString(4);
                        current_bowlerwicket = cursor.getString(1);
                        current_bowlermidden = cursor.getString(3);

                    }
                    int over = Integer.parseInt(currentbowler_over) + 1;
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                    database4 = score.getReadableDatabase();
                    database5 = cuover.getReadableDatabase();
                    Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                    if (cursor1.moveToFirst()) {
                        current_battingteamrun = cursor1.getString(2);
                        current_battingteamwicket = cursor1.getString(0);
                        current_battingteamover = cursor1.getString(1);
                        current_battingteambowl = cursor1.getString(4);
                        current_battingteampatnership = cursor1.getString(3);
                        current_battingteampatnershipbowl = cursor1.getString(5);

                    }
                    int battingover = Integer.parseInt(current_battingteamover) + 1;
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                    database4.close();
                    database5.close();
                    dataBase3.close();
                    updatenewdata();
                    if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                        matchfinish_inning_1 = "Yes";
                        undo_last();
                    } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                        matchfinish_inning_2 = "Yes";

                        undo_secondinning();
                    }else if (team_allout.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else if (team_allout.equals("yes") && innnignumber == 1) {
                        undo_last();
                    }else if (match_finish.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    } else {
                        over_complete();
                    }
                } else {
                    if (team_allout.equals("yes") && innnignumber == 1) {
                        undo_last();
                    }else if (team_allout.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else if (match_finish.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else {
                        // current_run is cleared before the dialog so a run from the previous ball
                        // is not carried into the extra.
                        current_run = 0;
                        bye_dailog();
                    }

                }
            }
        });
        noBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    if (boll == 6) {
                        dataBase3 = bowlingDB.getReadableDatabase();
                        PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                        Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                        if (cursor.moveToFirst()) {
                            current_bowlerrun = cursor.getString(0);
                            currentbowler_over = cursor.getString(2);
                            current_bowl = cursor.getString(4);
                            current_bowlerwicket = cursor.getString(1);
                            current_bowlermidden = cursor.getString(3);

                        }
                        int over = Integer.parseInt(currentbowler_over) + 1;
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                        database4 = score.getReadableDatabase();
                        database5 = cuover.getReadableDatabase();
                        Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                        if (cursor1.moveToFirst()) {
                            current_battingteamrun = cursor1.getString(2);
                            current_battingteamwicket = cursor1.getString(0);
                            current_battingteamover = cursor1.getString(1);
                            current_battingteambowl = cursor1.getString(4);
                            current_battingteampatnership = cursor1.getString(3);
                            current_battingteampatnershipbowl = cursor1.getString(5);

                        }
                        int battingover = Integer.parseInt(current_battingteamover) + 1;
                        score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                        database4.close();
                        database5.close();
                        dataBase3.close();
                        updatenewdata();
                        if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                            undo_last();
                        } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                            undo_secondinning();
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                        }else if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                        }else {
                            over_complete();
                        }
                    } else {
                        if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                        }else{
                            current_run = 0;
                            // The no-ball dialog decides the runs. boll is not advanced here.
                            nb_dailog();
                        }

                    }
            }
        });
        legBye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (boll == 6) {
                    dataBase3 = bowlingDB.getReadableDatabase();
                    PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                    Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                    if (cursor.moveToFirst()) {
                        current_bowlerrun = cursor.getString(0);
                        currentbowler_over = cursor.getString(2);
                        current_bowl = cursor.getString(4);
                        current_bowlerwicket = cursor.getString(1);
                        current_bowlermidden = cursor.getString(3);

                    }
                    int over = Integer.parseInt(currentbowler_over) + 1;
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                    database4 = score.getReadableDatabase();
                    database5 = cuover.getReadableDatabase();
                    Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                    if (cursor1.moveToFirst()) {
                        current_battingteamrun = cursor1.getString(2);
                        current_battingteamwicket = cursor1.getString(0);
                        current_battingteamover = cursor1.getString(1);
                        current_battingteambowl = cursor1.getString(4);
                        current_battingteampatnership = cursor1.getString(3);
                        current_battingteampatnershipbowl = cursor1.getString(5);

                    }
                    int battingover = Integer.parseInt(current_battingteamover) + 1;
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                    database4.close();
                    database5.close();
                    dataBase3.close();
                    updatenewdata();
                    if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                        undo_last();
                    } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                        undo_secondinning();
                    }else if (team_allout.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else if (team_allout.equals("yes") && innnignumber == 1) {
                        undo_last();
                    }else if (match_finish.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else {
                        over_complete();
                    }
                } else {
                    if (team_allout.equals("yes") && innnignumber == 1) {
                        undo_last();
                    }else if (team_allout.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else if (match_finish.equals("yes") && innnignumber == 2) {
                        undo_secondinning();
                    }else {
                        current_run = 0;
                        // The leg-bye dialog decides the runs and the ball count. boll is not
                        // advanced here.
                        lb_dailog();
                    }

                }

}
});
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();
                    return;
                } else {


                    // Six balls are already counted, so this press closes the over instead of
                    // scoring a ball. The bowler's and the team's over counts go up, and the
                    // finish checks below run. The run this button stands for is never recorded by
                    // this press.
                    if (boll == 6) {
                        dataBase3 = bowlingDB.getReadableDatabase();
                        PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                        // The cursor columns are 0 run, 1 wicket, 2 over, 3 midden and 4 ball. If
                        // there is no row, the current_* fields keep their values from an earlier
                        // press. If there has been no earlier press they are null, and
                        // Integer.parseInt throws NumberFormatException.
                        Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                        if (cursor.moveToFirst()) {
                            current_bowlerrun = cursor.getString(0);
                            currentbowler_over = cursor.getString(2);
                            current_bowl = cursor.getString(4);
                            current_bowlerwicket = cursor.getString(1);
                            current_bowlermidden = cursor.getString(3);

                        }
                        // Stores the over count plus one with "0" beside it, so a stored "3"
                        // becomes "4".
                        int over = Integer.parseInt(currentbowler_over) + 1;
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                        database4 = score.getReadableDatabase();
                        database5 = cuover.getReadableDatabase();
                        // The team cursor columns are 0 wicket, 1 over, 2 run, 3 partnership, 4
                        // ball and 5 partnership ball. This order differs from the bowling cursor.
                        Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                        if (cursor1.moveToFirst()) {
                            current_battingteamrun = cursor1.getString(2);
                            current_battingteamwicket = cursor1.getString(0);
                            current_battingteamover = cursor1.getString(1);
                            current_battingteambowl = cursor1.getString(4);
                            current_battingteampatnership = cursor1.getString(3);
                            current_battingteampatnershipbowl = cursor1.getString(5);

                        }
                        int battingover = Integer.parseInt(current_battingteamover) + 1;
                        score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                        database4.close();
                        database5.close();
                        dataBase3.close();
                        updatenewdata();
                        // The limit check uses the team over count read before the increment
                        // above. It is a string comparison, so it only matches when both texts are
                        // identical: "20" matches "20", but "020" does not.
                        if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                            undo_last();
                            return;
                        } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            over_complete();
                        }
                    } else {
                        // Even mid-over, an all-out side or a finished second inning sends every
                        // scoring button to the end-of-inning flow instead of recording a ball.
                        if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            // A dot ball advances the ball count but leaves totalrun unchanged.
                            // updatedata() runs before updateLocalDB(), so both see the new run,
                            // current_run and boll values.
                            run = "0";
                             boll = boll + 1;
                            current_run = 0;
                            updatedata();
                            updateLocalDB();
                        }

                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                }
            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                        Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();
                       return;
                    } else {


                        if (boll == 6) {
                            dataBase3 = bowlingDB.getReadableDatabase();
                            PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                            Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                            if (cursor.moveToFirst()) {
                                current_bowlerrun = cursor.getString(0);
                                currentbowler_over = cursor.getString(2);
                                current_bowl = cursor.getString(4);
                                current_bowlerwicket = cursor.getString(1);
                                current_bowlermidden = cursor.getString(3);

                            }
                            int over = Integer.parseInt(currentbowler_over) + 1;
                            bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                            database4 = score.getReadableDatabase();
                            database5 = cuover.getReadableDatabase();
                            Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                            if (cursor1.moveToFirst()) {
                                current_battingteamrun = cursor1.getString(2);
                                current_battingteamwicket = cursor1.getString(0);
                                current_battingteamover = cursor1.getString(1);
                                current_battingteambowl = cursor1.getString(4);
                                current_battingteampatnership = cursor1.getString(3);
                                current_battingteampatnershipbowl = cursor1.getString(5);

                            }
                            int battingover = Integer.parseInt(current_battingteamover) + 1;
                            score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                            database4.close();
                            database5.close();
                            dataBase3.close();
                            updatenewdata();
                            if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                                undo_last();
                                return;
                            } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                                undo_secondinning();
                                return;
                            }else if (team_allout.equals("yes") && innnignumber == 2) {
                                undo_secondinning();
                                return;
                            }else if (team_allout.equals("yes") && innnignumber == 1) {
                                undo_last();
                                return;
                            }else if (match_finish.equals("yes") && innnignumber == 2) {
                                undo_secondinning();
                                return;
                            }else {
                                over_complete();
                            }
                        } else {
                            if (team_allout.equals("yes") && innnignumber == 1) {
                                undo_last();
                                return;
                            }else if (team_allout.equals("yes") && innnignumber == 2) {
                                undo_secondinning();
                                return;
                            } else if (match_finish.equals("yes") && innnignumber == 2) {
                                undo_secondinning();
                                return;
                            }else {
                                run = "1";
                                // totalrun only counts runs entered through these buttons since
                                // onCreate. It is not loaded from the database on resume.
                                totalrun = totalrun + 1;
                                boll = boll + 1;
                                current_run = 1;
                                updatedata();
                                updateLocalDB();
                            }

                        }
                        mLastClickTime = SystemClock.elapsedRealtime();

            }
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();
                    return;
                } else {


                    if (boll == 6) {
                        dataBase3 = bowlingDB.getReadableDatabase();
                        PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                        Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                        if (cursor.moveToFirst()) {
                            current_bowlerrun = cursor.getString(0);
                            currentbowler_over = cursor.getString(2);
                            current_bowl = cursor.getString(4);
                            current_bowlerwicket = cursor.getString(1);
                            current_bowlermidden = cursor.getString(3);

                        }
                        int over = Integer.parseInt(currentbowler_over) + 1;
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                        database4 = score.getReadableDatabase();
                        database5 = cuover.getReadableDatabase();
                        Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                        if (cursor1.moveToFirst()) {
                            current_battingteamrun = cursor1.getString(2);
                            current_battingteamwicket = cursor1.getString(0);
                            current_battingteamover = cursor1.getString(1);
                            current_battingteambowl = cursor1.getString(4);
                            current_battingteampatnership = cursor1.getString(3);
                            current_battingteampatnershipbowl = cursor1.getString(5);

                        }
                        int battingover = Integer.parseInt(current_battingteamover) + 1;
                        score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                        database4.close();
                        database5.close();
                        dataBase3.close();
                        updatenewdata();
                        if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                            undo_last();
                            return;
                        } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            over_complete();
                        }
                    } else {
                        if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            run = "2";
                            current_run = 2;
                            totalrun = totalrun + 2;
                            boll = boll + 1;
                            updatedata();
                            updateLocalDB();
                        }

                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                }
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a refused tap, the else branch is skipped rather than returning. The effect
                // is the same as the early return in the zero to two buttons.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();

                } else {

                    if (boll == 6) {
                        dataBase3 = bowlingDB.getReadableDatabase();
                        PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                        Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                        if (cursor.moveToFirst()) {
                            current_bowlerrun = cursor.getString(0);
                            currentbowler_over = cursor.getString(2);
                            current_bowl = cursor.getString(4);
                            current_bowlerwicket = cursor.getString(1);
                            current_bowlermidden = cursor.getString(3);

                        }
                        int over = Integer.parseInt(currentbowler_over) + 1;
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                        database4 = score.getReadableDatabase();
                        database5 = cuover.getReadableDatabase();
                        Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                        if (cursor1.moveToFirst()) {
                            current_battingteamrun = cursor1.getString(2);
                            current_battingteamwicket = cursor1.getString(0);
                            current_battingteamover = cursor1.getString(1);
                            current_battingteambowl = cursor1.getString(4);
                            current_battingteampatnership = cursor1.getString(3);
                            current_battingteampatnershipbowl = cursor1.getString(5);

                        }
                        int battingover = Integer.parseInt(current_battingteamover) + 1;
                        score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                        database4.close();
                        database5.close();
                        dataBase3.close();
                        updatenewdata();
                        if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                            undo_last();
                            return;
                        } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {

                            over_complete();
                        }
                    } else {
                        if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            run = "3";
                            current_run = 3;
                            totalrun = totalrun + 3;
                            boll = boll + 1;
                            updatedata();
                            updateLocalDB();
                        }

                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                }
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();

                } else {
                    if (boll == 6) {
                        dataBase3 = bowlingDB.getReadableDatabase();
                        PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                        Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                        if (cursor.moveToFirst()) {
                            current_bowlerrun = cursor.getString(0);
                            currentbowler_over = cursor.getString(2);
                            current_bowl = cursor.getString(4);
                            current_bowlerwicket = cursor.getString(1);
                            current_bowlermidden = cursor.getString(3);

                        }
                        int over = Integer.parseInt(currentbowler_over) + 1;
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                        database4 = score.getReadableDatabase();
                        database5 = cuover.getReadableDatabase();
                        Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                        if (cursor1.moveToFirst()) {
                            current_battingteamrun = cursor1.getString(2);
                            current_battingteamwicket = cursor1.getString(0);
                            current_battingteamover = cursor1.getString(1);
                            current_battingteambowl = cursor1.getString(4);
                            current_battingteampatnership = cursor1.getString(3);
                            current_battingteampatnershipbowl = cursor1.getString(5);

                        }
                        int battingover = Integer.parseInt(current_battingteamover) + 1;
                        score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                        database4.close();
                        database5.close();
                        dataBase3.close();
                        updatenewdata();
                        if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                            undo_last();
                            return;
                        } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            over_complete();
                        }
                    } else {

                        if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            run = "4";
                            current_run = 4;
                            totalrun = totalrun + 4;
                            // b4s is set to 1 rather than incremented, and it is only cleared in
                            // onCreate.
                            b4s =1;
                            boll = boll + 1;

                            updatedata();
                            updateLocalDB();
                        }

                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                }
            }
        });
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();

                } else {
                    if (boll == 6) {
                        dataBase3 = bowlingDB.getReadableDatabase();
                        PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                        Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                        if (cursor.moveToFirst()) {
                            current_bowlerrun = cursor.getString(0);
                            currentbowler_over = cursor.getString(2);
                            current_bowl = cursor.getString(4);
                            current_bowlerwicket = cursor.getString(1);
                            current_bowlermidden = cursor.getString(3);

                        }
                        int over = Integer.parseInt(currentbowler_over) + 1;
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                        database4 = score.getReadableDatabase();
                        database5 = cuover.getReadableDatabase();
                        Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                        if (cursor1.moveToFirst()) {
                            current_battingteamrun = cursor1.getString(2);
                            current_battingteamwicket = cursor1.getString(0);
                            current_battingteamover = cursor1.getString(1);
                            current_battingteambowl = cursor1.getString(4);
                            current_battingteampatnership = cursor1.getString(3);
                            current_battingteampatnershipbowl = cursor1.getString(5);

                        }
                        int battingover = Integer.parseInt(current_battingteamover) + 1;
                        score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                        database4.close();
                        database5.close();
                        dataBase3.close();
                        updatenewdata();
                        if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                            undo_last();
                            return;
                        } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            over_complete();
                        }
                    } else {
                        if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                            return;
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                            return;
                        }else {
                            run = "6";
                            current_run = 6;
                            totalrun = totalrun + 6;
                            boll = boll + 1;
                            // b6s is set to 1 rather than incremented, and it is only cleared in
                            // onCreate.
                            b6s =1;
                            updatedata();
                            updateLocalDB();
                        }

                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                }
            }
        });

        // The wicket button is throttled, but a handled tap never updates mLastClickTime, so it
        // does not restart the 1.5 s window.
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
                    Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();

                } else {
                    if (boll == 6) {
                        dataBase3 = bowlingDB.getReadableDatabase();
                        PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                        Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                        if (cursor.moveToFirst()) {
                            current_bowlerrun = cursor.getString(0);
                            currentbowler_over = cursor.getString(2);
                            current_bowl = cursor.getString(4);
                            current_bowlerwicket = cursor.getString(1);
                            current_bowlermidden = cursor.getString(3);

                        }
                        int over = Integer.parseInt(currentbowler_over) + 1;
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(over), "0", dataBase3);
                        database4 = score.getReadableDatabase();
                        database5 = cuover.getReadableDatabase();
                        Cursor cursor1 = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                        if (cursor1.moveToFirst()) {
                            current_battingteamrun = cursor1.getString(2);
                            current_battingteamwicket = cursor1.getString(0);
                            current_battingteamover = cursor1.getString(1);
                            current_battingteambowl = cursor1.getString(4);
                            current_battingteampatnership = cursor1.getString(3);
                            current_battingteampatnershipbowl = cursor1.getString(5);

                        }
                        int battingover = Integer.parseInt(current_battingteamover) + 1;
                        score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(battingover), "0", database4);
                        database4.close();
                        database5.close();
                        dataBase3.close();
                        updatenewdata();
                        if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 1) {
                            undo_last();
                        } else if (current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber == 2) {
                            undo_secondinning();
                        }else if (team_allout.equals("yes") && innnignumber == 2) {

                            undo_secondinning();
                        }else if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                        }else {
                            over_complete();
                        }
                    } else {
                        if (team_allout.equals("yes") && innnignumber == 1) {
                            undo_last();
                        }else if (team_allout.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                        }else if (match_finish.equals("yes") && innnignumber == 2) {
                            undo_secondinning();
                        }else {
                            run = "W";
                            current_run = 0;
                            // The wicket count and the "W" marker are set before the dialog opens.
                            // out_dailog() then works from these values, and boll is not advanced
                            // here.
                            wicket = wicket + 1;
                            out_dailog();
                        }

                    }
                }
            }
        });

        // These run on every onCreate, including resume, after all listeners are wired. The
        // striker side is written before the non-striker side.
        updateLocalDB_Batting("Strike");
        updateLocalDB_Batting("NonStrike");
        updateLocalDB_Bowling("Update");
        // "New" is passed even on resume.
        updatelocaldpscore("New");
    }

}
