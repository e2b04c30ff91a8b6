package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BattingRetiredHeartDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.network.UserRequestCustom;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;
import com.squareup.picasso.Picasso;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.Window;
import android.content.ContentValues;
import android.widget.LinearLayout;
import jalrivo.com.MainActivity;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.view.Gravity;
import android.view.ViewGroup;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.utility.Constant;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.EditText;
import android.graphics.Color;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

/**
 * Most views, dialogs, database helpers and match fields below are static, so every instance of
 * this activity shares one copy. They keep their values after an instance is gone, and they point
 * at whatever the last assignment stored.
 */
public class MatchScoreTActivity extends AppCompatActivity {
    static TextView ball1;
    static TextView ball2;
    static TextView ball3;
    static TextView ball4;
    static TextView ball5;
    static TextView ball6;
    static TextView over;
    static TextView patnershipScore;
    static TextView patnershipOver;
    static TextView playerName1;
    static TextView playerName2;
    static TextView playerScore1;
    static TextView playerScore2;
    /**
     * Starts as an empty string rather than null, like how_out, striker_how_out,
     * nonstriker_how_out, outlastball and the DLS innings fields.
     */
    static String firstinning="";
     static ImageView teamLogo1;
    static ImageView battingPlayer1,battingPlayer2;
    String strike;
    String nonstrike;
    String run;
    String out_tv;
    String who_out1;

    Button zero,one,two,three,four,fiveOrSeven,six,wide,noBall,bye,legBye,undu;
    Button out;
    Button legbuyrun_tv;
    String outtype;
    private RecyclerView recyclerView;
    String inning1_team;
    String inning1_over;
    String inning1_wicket;
    String inning2_team;
    String inning2_over;
    String inning2_wicket;
    String matchfinish_inning_1;
    String matchfinish_inning_2;
    String current_battingteamwicket;
    static String match_finish;
    static String how_out="";
    static String striker_how_out="";
    static String nonstriker_how_out="";
    int current_run=0;
    static ImageView menuicon ,backButton;
    static ImageView flag_url1;
    NetworkInfo netInfo;
    private static boolean isUpdate=false;
    static AlertDialog dialog_com,dialog_com1,dialog_com2;
    ProgressDialog dialog;
    static String id;
    /**
     * Null until something assigns it. Because it is static, it holds one activity reference for
     * the whole class.
     */
    static MatchScoreTActivity instance = null;
    static Context contect2;
    /**
     * Starts at 1, the first innings. Being static, it keeps its last value when a new instance is
     * created unless it is reset.
     */
    static int innnignumber=1;
    static TextView tossMsg;
    static TextView playingteam;
    static TextView team1vsTeam2;
    static String feilderidd;
    static String feilderiddd;
    static TextView runout_feildername;
    static String currentpatnership_bowl;
    String current_batsmanrun;
    String current_batsmanbowl;
    String current_battingteamrun;
    String current_battingteamover;
    String current_battingteambowl;
    String current_battingteampatnership;
    String current_battingteampatnershipbowl;
    static String dlstmatode;
    CheckBox nb_boundry;
    CheckBox wd_BOUNDRY;
    String matchidd;
    String matchresultstatus;
   /**
    * Static ints with no initializer start at 0, so reading them before they are set gives zero
    * rather than failing.
    */
   static int reviced_over;
   static int revisedtarget_run;
    RadioGroup radiogroup;
    TextView bowler_wicket;
    TextView bowler_run;
    TextView bowler_over;
    static TextView scoring;
    TextView bowlermidden;
    TextView firstinngg;
    static TextView buyrun_tv;
    static TextView widerun_tv;
    static TextView noballrun_tv;
    static TextView bowlername;
    static TextView playernamee;
    private  static  SyncDataBase_ScoreCard SyncDB;
    private static UnduSync unsyncdata;
    private static CurrentOverDatabase cuover;
    static String sync_tournamentid;
    static String sync_matchid;
    static String sync_liveeningnumber;
    static String sync_teamid;
    static String sync_userid;
    static String sync_bowlerid;
    static String sync_strikerid;
    static String sync_nonstrikerid;
    static String sync_totalextra;
    static String sync_currentballrun;
    static String sync_extrarun;
    static String sync_noball;
    static String sync_status;
    static String sync_bowlingid;
    static String sync_teambowlingid;
    static String sync_teambattingid;
    static String syn_wide;
    static String sync_legby;
    static String sync_buys;
    static String sync_striker4s;
    static String sync_striker6s;
    static String sync_strikerout;
    static String sync_nonstrikerout;
    static String team_allout;
    static String dlstmatode_secondinning="";
    static String unduid_sync;
    String unduid;
    int buyrun=0;
    int legbuyrun=0;
    UserRequestCustom stringRequest,stringRequest12;
    private RequestQueue requestQueue;
    Thread thread;
    private ProgressDialog pDialog;
    static String currentpatnership;
    int b6s=0;
    /**
     * Has no initializer, but as an int field it still starts at 0, the same as b6s.
     */
    int b4s;
    String bowling,current_bowl,current_bowlerwicket,current_bowlerrun,currentbowler_over;
    private static Match_Score score;
    private SQLiteDatabase database4;
    private DbHelper mHelper;
    private BowlingAdpter mAdapter;
    private SQLiteDatabase dataBase;
    private SQLiteDatabase dataBase1;
    private static  BowlingDatabase bowlingDB;
    private SQLiteDatabase database5;
    private SQLiteDatabase dataBase2;
   private static BattingDataBase battingDB;
    private static BattingRetiredHeartDataBase retiredbattingDB;
    private SQLiteDatabase dataBase3;
    private SQLiteDatabase database6;
    private SQLiteDatabase database7;
    String current_bowlermidden ;
    static String winnerteamid;
   static String inning1_teamaname1,inning2_teamaname2;
   static String lostteam_id;
    static String nonstrikerball,strikerball;
    static String nonstrikerrun,strikerrun;
    static String batsmanRuns,batsmanBallsFaced;
    static String batsmanRuns_n,batsmanBallsFaced_n;
    static String outlastball="";
    JsonObject json;
    JsonObject jObj;
    private long mLastClickTime = 0;
    /**
     * Stored as the string "0" rather than null, so it reads as zero runs before an innings total
     * is written.
     */
    String inning1_run="0";
    String inning2_run="0";
    int totalrun=0;
    String no_ball_run_type="";
    int wicket=0;
    static String inningtypeedls="";
    static String inningtypeedls2="";
    static String newbatsman_id;
    /**
     * Created once when the class loads and shared by all instances. Entries stay in the list
     * across instances unless it is cleared.
     */
    static ArrayList<String> uotbatsman = new ArrayList<>();
    // Timestamp format, e.g. 20240131235959
    private static final DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
    private List<String> ballLabels = new ArrayList<>();
    /**
     * Only noball_other is set explicitly. total_noball, widerun and noballrun also start at 0 as
     * int fields.
     */
    int noball_other=0,total_noball,widerun,noballrun;
    int boll=0;


/*
 * Scoring screen of a tournament match: reads the intent extras, wires the scoring
 * buttons and the popup menu, and shows the toss and team details.
 */
    /**
     * Runs added by the one to six buttons since this screen was created.
     */
    /**
     * The database helpers are static and recreated in every onCreate, so they always belong to
     * the latest screen instance.
     */
    /**
     * Points to the most recently created screen. It is replaced on each onCreate.
     */
    /**
     * One timestamp is shared by every throttled button. A tap on one button within 1500 ms of a
     * handled tap on another is refused. A refused tap does not move the timestamp.
     */
    /**
     * Balls counted in the current over, from 0 to 6. At 6, the next scoring press closes the
     * over.
     */
    /**
     * Static, so it keeps its value from the previous screen unless the "Inning" extra sets it
     * again.
     */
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
        SyncDB = new SyncDataBase_ScoreCard(getApplicationContext());
        battingDB = new BattingDataBase(getApplicationContext());
        retiredbattingDB = new BattingRetiredHeartDataBase(getApplicationContext());
        bowlingDB = new BowlingDatabase(getApplicationContext());
        score = new Match_Score(getApplicationContext());
        cuover =  new CurrentOverDatabase(getApplicationContext());
        unsyncdata = new UnduSync(getApplicationContext());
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
        mAdapter = new BowlingAdpter(ballLabels);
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
             String bowlerwicket = bundle.getString("bowlerwicket");
             String boweroverr = bundle.getString("bowlerball");
             String bowlerMaidens = bundle.getString("bowlermidden");
             String balls = bundle.getString("ball");
             bowler_over.setText(boweroverr);
             bowler_run.setText(bowlerruns);
             bowler_wicket.setText(bowlerwicket);
             bowlermidden.setText(bowlerMaidens);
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
                                String strikerName = (c.getString(2));
                                String strikerId = (c.getString(3));
                                String strikerPic = (c.getString(4));
                                PreferancesSavedData.savestriker(MatchScoreTActivity.this, strikerId);
                                PreferancesSavedData.savestrikername(MatchScoreTActivity.this, strikerName);
                                PreferancesSavedData.savestrikerpic(MatchScoreTActivity.this, strikerPic);
                                playerScore1.setText(strikerrun + "(" + strikerball + ")");
                                playerName1.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                                Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this)).into(battingPlayer1);
                            }
                            Cursor c2 = battingDB.getBatsmanSide("NonStrike", dataBase2);
                            if (c2.moveToFirst()) {
                                nonstrikerrun = (c2.getString(0));
                                nonstrikerball = (c2.getString(1));
                                String nonStrikerName = (c2.getString(2));
                                String nonStrikerId = (c2.getString(3));
                                String nonStrikerPic = (c2.getString(4));
                                PreferancesSavedData.savestrikern(MatchScoreTActivity.this, nonStrikerId);
                                PreferancesSavedData.savestrikernname(MatchScoreTActivity.this, nonStrikerName);
                                PreferancesSavedData.savestrikernpic(MatchScoreTActivity.this, nonStrikerPic);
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


/**
 * Scoring screen for one innings. Balls of the current over go to ball1..ball6 by position, and
 * every delivery string is pushed onto the front of ballLabels, so the adapter shows the newest
 * entry first. The views, dialog_com1 and both how-out strings are static, so they are shared by
 * every instance of this activity.
 */

    /**
     * Set by checkinternet(). It is null when the device has no active network, so check for null
     * before use.
     */
    /**
     * Holds the one scoring dialog on screen now. Each dialog method replaces it, and every
     * listener dismisses whatever it points to at click time.
     */

    /**
     * Total runs of the last delivery picked. For a wide this is the wide plus the runs taken,
     * e.g. "three" gives 1 + 3 = 4.
     */


    /**
     * Read with SystemClock.elapsedRealtime(), so the 1500 ms throttle is not thrown off by
     * changes to the wall clock. Starting at 0 lets the first dialog open at once.
     */
    /**
     * Ball number within the over. Handlers increment it before calling updatedata(), so 1..6 name
     * a ball slot and 7 means the over is done.
     */
    /**
     * widerun is 1 once any wide option is picked and 0 until then. buyrun is the runs taken off
     * the wide (0..5).
     */


    public void checkinternet(){
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        netInfo = cm.getActiveNetworkInfo();
    }

    /**
     * Writes run into the slot picked by boll and prepends it to the list. boll == 7 ends the over
     * instead, and any other value changes nothing.
     */
    public void updatedata() {
        if (boll == 1) {
            ball1.setText(run);
            ballLabels.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 2) {

            ball2.setText(run);
            ballLabels.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 3) {

            ball3.setText(run);
            ballLabels.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 4) {
            ball4.setText(run);
            ballLabels.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 5) {

            ball5.setText(run);
            ballLabels.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 6) {
            ball6.setText(run);
            ballLabels.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if(boll==7){
            over_complete();
        }

        if(current_run==6)
        {
            mAdapter.notifyDataSetChanged();
        }
    }
    public void out_dailog() {
        // Throttle: a second dialog within 1500 ms of the last one opening is refused. The
        // timestamp is only set after a dialog is shown.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();
            return;

        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alert = new AlertDialog.Builder(getApplicationContext()).create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Button bowled,cought,cought_behind,cought_bowls,stumped,run_out,lbw,action_out,absent,retired_out,retired_hurt,cancel,ok;

        LayoutInflater layoutInflater = (LayoutInflater) MatchScoreTActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View acceptorderView = layoutInflater.inflate(R.layout.layout_scoring_out_tournament, null);

        bowled = (Button) acceptorderView.findViewById(R.id.bowled);
        cought = (Button) acceptorderView.findViewById(R.id.cought);
        cought_behind = (Button) acceptorderView.findViewById(R.id.coughtBehind);
        cought_bowls = (Button) acceptorderView.findViewById(R.id.coughtBowled);
        stumped = (Button) acceptorderView.findViewById(R.id.stumped);
        run_out=(Button)acceptorderView.findViewById(R.id.runOut);
        lbw=(Button)acceptorderView.findViewById(R.id.lbw);
        action_out=(Button)acceptorderView.findViewById(R.id.actionOut);
        absent=(Button)acceptorderView.findViewById(R.id.absent);
        retired_out=(Button)acceptorderView.findViewById(R.id.retired_out);
        retired_hurt=(Button)acceptorderView.findViewById(R.id.retired_hurt);
        ok=(Button)acceptorderView.findViewById(R.id.ok);

        playernamee=(TextView)acceptorderView.findViewById(R.id.playernamee);
        cancel=(Button)acceptorderView.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_com1.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // OK only records a wicket if an out method has already set a how-out string. Both
                // strings are static, so a value left from an earlier wicket also counts.
                if(nonstriker_how_out.equals("") && striker_how_out.equals(""))
                {
                    dialog_com1.dismiss();
                    Toast.makeText(MatchScoreTActivity.this,"Please select any out method",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ballLabels.add(0, "W");
                    mAdapter.notifyDataSetChanged();
                    boll++;
                    dialog_com1.dismiss();
                    updateLocalDB();
                }
            }
        });

        // Direct dismissals count as a legal ball (boll++) and log "W". They skip updatedata(), so
        // no ball slot is filled here and boll reaching 7 does not call over_complete() from this
        // dialog.
        bowled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                boll++;
                ballLabels.add(0, "W");
                mAdapter.notifyDataSetChanged();

                striker_how_out = "b "+PreferancesSavedData.getbowllingname(MatchScoreTActivity.this);
                dialog_com1.dismiss();
                updateLocalDB();
            }
        });
        // Caught needs the fielder, so this hands off to FeildingTeam. No ball is counted and the
        // dialog stays open.
        cought.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent(MatchScoreTActivity.this,FeildingTeam.class);
                intent.putExtra("Batsman","Striker_Caught");
                startActivity(intent);
            }
        });

        cought_behind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                boll++;
                ballLabels.add(0, "W");
                mAdapter.notifyDataSetChanged();
                striker_how_out= "(C) "+ PreferancesSavedData.getfealdingwicketkeeper(MatchScoreTActivity.this)+"(b) "+PreferancesSavedData.getbowllingname(MatchScoreTActivity.this);
                dialog_com1.dismiss();
                updateLocalDB();
            }
        });
        cought_bowls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                boll++;
                ballLabels.add(0, "W");
                mAdapter.notifyDataSetChanged();
                striker_how_out = "(C&B) "+PreferancesSavedData.getbowllingname(MatchScoreTActivity.this);
                dialog_com1.dismiss();
                updateLocalDB();
            }
        });
        stumped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                boll++;
                dialog_com1.dismiss();
                ballLabels.add(0, "W");
                mAdapter.notifyDataSetChanged();
                striker_how_out= "ST "+PreferancesSavedData.getfealdingwicketkeeper(MatchScoreTActivity.this)+"B "+PreferancesSavedData.getbowllingname(MatchScoreTActivity.this);
                updateLocalDB();
            }
        });
        run_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_com1.dismiss();
                runout_dailog();
            }
        });
        lbw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                boll++;
                ballLabels.add(0, "W");
                mAdapter.notifyDataSetChanged();
                striker_how_out= "(LBW) B "+PreferancesSavedData.getbowllingname(MatchScoreTActivity.this);
                dialog_com1.dismiss();
                updateLocalDB();
            }
        });
        action_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                boll++;
                ballLabels.add(0, "W");
                mAdapter.notifyDataSetChanged();
                striker_how_out= "(HW) B "+PreferancesSavedData.getbowllingname(MatchScoreTActivity.this);
                dialog_com1.dismiss();
                updateLocalDB();
            }
        });

        // Absent only closes the dialog. No ball or wicket is recorded.
        absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_com1.dismiss();
            }
        });
        retired_hurt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialog_com1.dismiss();
                retiredout();

            }
        });
        retired_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_com1.dismiss();
                // current_run is cleared before the retired-out flow so no runs carry over from
                // the last delivery.
                current_run=0;
                newretairedout_complete();


            }
        });

        builder.setView(acceptorderView);
        dialog_com1 = builder.create();
        dialog_com1.show();
        // Back and outside taps cannot close this dialog, so it must be closed by Cancel, OK or an
        // out option.
        dialog_com1.setCancelable(false);
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    public void wd_dailog() {
        // Any open scoring dialog is closed first, even when the throttle below then refuses to
        // open the wide dialog.
        if(dialog_com1!= null && dialog_com1.isShowing() )
        {
            dialog_com1.dismiss();
        }
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();
            return;

        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alert = new AlertDialog.Builder(getApplicationContext()).create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Button zero,one,two,three,four,five,cancel,ok;

        LayoutInflater layoutInflater = (LayoutInflater) MatchScoreTActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View acceptorderView = layoutInflater.inflate(R.layout.layout_scoring_wide_ball_tournament, null);

        zero = (Button) acceptorderView.findViewById(R.id.zero);
        one = (Button) acceptorderView.findViewById(R.id.one);
        two = (Button) acceptorderView.findViewById(R.id.two);
        three = (Button) acceptorderView.findViewById(R.id.three);
        four = (Button) acceptorderView.findViewById(R.id.four);
        five=(Button)acceptorderView.findViewById(R.id.five);
        widerun_tv=(TextView)acceptorderView.findViewById(R.id.widerun);
        wd_BOUNDRY=(CheckBox)acceptorderView.findViewById(R.id.checkbox_brown);
        ok=(Button)acceptorderView.findViewById(R.id.ok);

        cancel=(Button)acceptorderView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Cancel clears widerun, buyrun and current_run.
                widerun=0;
                buyrun=0;
                current_run=0;
                dialog_com1.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // widerun == 0 means no wide option was picked, so nothing is recorded.
                if(widerun==0)
                {
                    dialog_com1.dismiss();
                }
                else
                {
                    dialog_com1.dismiss();
                    // A wide is logged without boll++, because it does not use up one of the six
                    // balls.
                    ballLabels.add(0, "WD");
                    mAdapter.notifyDataSetChanged();
                    updateLocalDB();


                }
            }
        });
        // Each option sets current_run = 1 + buyrun. "zero" leaves buyrun as it was and shows
        // widerun, which is 1 here.
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                wd_BOUNDRY.setVisibility(View.GONE);
                widerun=1;
                current_run=1;
                widerun_tv.setText("="+widerun+"Run");
            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                wd_BOUNDRY.setVisibility(View.GONE);
                widerun=1;
                buyrun=1;
                current_run=2;
                widerun_tv.setText("="+current_run+"Run");

            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                wd_BOUNDRY.setVisibility(View.GONE);
                widerun=1;
                buyrun=2;
                current_run=3;
                widerun_tv.setText("="+current_run+"Run");


            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                wd_BOUNDRY.setVisibility(View.GONE);
                widerun=1;
                buyrun=3;
                current_run=4;
                widerun_tv.setText("="+current_run+"Run");


            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The boundary checkbox is shown only for four runs off a wide. The other options
                // hide it, except "five", which leaves it as it was.
                wd_BOUNDRY.setVisibility(View.VISIBLE);
                widerun=1;
                buyrun=4;
                current_run=5;
                widerun_tv.setText("="+current_run+"Run");

            }
        });
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                widerun=1;
                buyrun=5;
                current_run=6;
                widerun_tv.setText("="+current_run+"Run");
            }
        });
        builder.setView(acceptorderView);
        dialog_com1 = builder.create();
        dialog_com1.show();

        dialog_com1.setCancelable(false);
        mLastClickTime = SystemClock.elapsedRealtime();
    }
    /**
     * Picks 1..6 runs off the bat for a legal ball. Unlike the other dialogs, this one is never
     * made non-cancelable, so Back can close it without recording anything.
     */
    public void fivesix() {
        if(dialog_com1!= null && dialog_com1.isShowing() )
        {
            dialog_com1.dismiss();
        }
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) {
            Toast.makeText(MatchScoreTActivity.this, "Slow Down", Toast.LENGTH_SHORT).show();
            return;

        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alert = new AlertDialog.Builder(getApplicationContext()).create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Button one_other,two_other,three_other,four_other,five_other,six_other;

        LayoutInflater layoutInflater = (LayoutInflater) MatchScoreTActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View acceptorderView = layoutInflater.inflate(R.layout.layout_scoring_five_six_ournament, null);

        one_other = (Button) acceptorderView.findViewById(R.id.one_other);
        two_other = (Button) acceptorderView.findViewById(R.id.two_other);
        three_other = (Button) acceptorderView.findViewById(R.id.three_other);
        four_other = (Button) acceptorderView.findViewById(R.id.four_other);
        five_other = (Button) acceptorderView.findViewById(R.id.five_other);
        six_other=(Button)acceptorderView.findViewById(R.id.six_other);

        one_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                current_run=1;
                // boll must be incremented before updatedata() so the run lands in the next ball
                // slot. run must be set before updatedata() too, because that method reads it. A
                // seventh increment makes updatedata() call over_complete().
                boll++;
                dialog_com1.dismiss();
                run="1";
                updatedata();
                updateLocalDB();
            }
        });
        two_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                current_run=2;
                boll++;

                dialog_com1.dismiss();
                run="2";
                updatedata();
                updateLocalDB();
            }
        });
        three_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                current_run=3;
                boll++;
                dialog_com1.dismiss();
                run="3";
                updatedata();
                updateLocalDB();
            }
        });
        four_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                boll++;
                current_run=4;
                dialog_com1.dismiss();
                run="4";
                updatedata();
                updateLocalDB();

            }
        });
        five_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                boll++;
                current_run=5;
                mAdapter.notifyDataSetChanged();
                dialog_com1.dismiss();
                run="5";
                updatedata();
                updateLocalDB();
            }
        });
        six_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                boll++;

                current_run=6;
                dialog_com1.dismiss();
                run="6";
                updatedata();
                updateLocalDB();
            }
        });
        builder.setView(acceptorderView);
        dialog_com1 = builder.create();
        dialog_com1.show();


        mLastClickTime = SystemClock.elapsedRealtime();
    }


/**
 * Scoring screen for extras, run outs and the end of an over. Dialog views, the database helpers
 * and the out-state are static, so they are shared by every instance of this activity.
 */


    /**
     * outlastball is compared with "Yes" when an over ends to decide whether strike changes.
     * how_out is written by the run-out dialog.
     */



    /**
     * Only one scoring dialog is tracked at a time. Each dialog builder dismisses the previous one
     * before it replaces this reference.
     */

    /**
     * Run-out dialog. Each run button records the runs completed before the run out, from 0 to 5.
     * The OK button closes the dialog and records nothing.
     */
    public void runout_dailog(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_scoring_runout_run_tournament,
                null);

        Button zero = (Button) dialogview.findViewById(R.id.zero);
        Button one = (Button) dialogview.findViewById(R.id.one);
        Button two = (Button) dialogview.findViewById(R.id.two);
        Button three = (Button) dialogview.findViewById(R.id.three);
        Button four = (Button) dialogview.findViewById(R.id.four);
        Button five = (Button) dialogview.findViewById(R.id.five);

        widerun_tv= (TextView) dialogview.findViewById(R.id.widerun);
        wd_BOUNDRY= (CheckBox) dialogview.findViewById(R.id.checkbox_brown);

        Button ok= (Button) dialogview.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
            }
        });
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=0;
                dialog_com1.dismiss();
                who_out1="";
                // new_complete() runs before how_out is assigned, so any read of how_out inside it
                // still sees the earlier value.
                new_complete();
                how_out="Run Out";

            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=1;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=2;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=3;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=4;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";

            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_run=5;
                dialog_com1.dismiss();
                who_out1="";
                new_complete();
                how_out="Run Out";
            }
        });

        dialogBuilder.setView(dialogview);

        // create an alert dialog
        dialog_com1 = dialogBuilder.create();
        dialog_com1.show();
    }

    /**
     * No-ball dialog. The penalty run is always 1 (noballrun). noball_other holds the runs taken
     * off the delivery, and current_run is their sum. no_ball_run_type and noball_other are not
     * reset here, so they keep their values from the last no-ball until a button or radio choice
     * overwrites them.
     */
    public void nb_dailog(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_scoring_no_ball_tournament,
                null);


        Button one = (Button) dialogview.findViewById(R.id.one);
        Button two = (Button) dialogview.findViewById(R.id.two);
        Button three = (Button) dialogview.findViewById(R.id.three);
        Button four = (Button) dialogview.findViewById(R.id.four);
        Button six = (Button) dialogview.findViewById(R.id.six);

        Button zero= (Button) dialogview.findViewById(R.id.zero);
        noballrun_tv= (TextView) dialogview.findViewById(R.id.noballrun);
        nb_boundry= (CheckBox) dialogview.findViewById(R.id.checkbox_brown);

        radiogroup= (RadioGroup) dialogview.findViewById(R.id.radioGroup);

        Button ok= (Button) dialogview.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK records the no-ball only when a type is chosen and noball_other is non-zero.
                // All three accepted types take the same path. A no-ball with nothing taken off it
                // is recorded by the zero button instead.
                if(no_ball_run_type.equals("")){
                    Toast.makeText(getApplicationContext(), "Please select bye, leg bye or from bat option.", Toast.LENGTH_LONG).show();
                }else {
                    if(no_ball_run_type.equals("NoBye")) {
                        if (noball_other == 0) {
                            Toast.makeText(getApplicationContext(), "Please select no ball run.", Toast.LENGTH_LONG).show();
                        } else {
                            // Index 0 puts the newest delivery at the top of the list. boll is not
                            // advanced for a no-ball, unlike the bye path.
                            ballLabels.add(0, "NB");
                            mAdapter.notifyDataSetChanged();
                            dialog_com1.dismiss();
                            updateLocalDB();

                        }
                    }else if(no_ball_run_type.equals("NoLeg Bye")){
                        if (noball_other == 0) {
                            Toast.makeText(getApplicationContext(), "Please select no ball run.", Toast.LENGTH_LONG).show();
                        } else {
                            ballLabels.add(0, "NB");
                            mAdapter.notifyDataSetChanged();
                            dialog_com1.dismiss();
                            updateLocalDB();
                        }
                    }else if(no_ball_run_type.equals("From Bat")){
                        if (noball_other == 0) {
                            Toast.makeText(getApplicationContext(), "Please select no ball run.", Toast.LENGTH_LONG).show();
                        } else {
                            ballLabels.add(0, "NB");
                            mAdapter.notifyDataSetChanged();
                            dialog_com1.dismiss();
                            updateLocalDB();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "Please select bye, leg bye or from bat option.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is the RadioButton selected
                switch (checkedId){
                    // R.id.testMaches is the button mapped to the leg-bye type.
                    case R.id.bye:
                        no_ball_run_type="NoBye";
                        break;
                    case R.id.testMaches:
                        no_ball_run_type="NoLeg Bye";
                        break;
                    case R.id.fromBat:
                        no_ball_run_type="From Bat";
                        break;
                }
            }
        });

        // Zero records the no-ball at once, bypassing the type check on OK. Total is 1 run: the
        // penalty only.
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=0;
                current_run=1;
                total_noball=noballrun;
                noballrun_tv.setText("="+total_noball+" Run");

                ballLabels.add(0, "NB");
                mAdapter.notifyDataSetChanged();
                dialog_com1.dismiss();
                updateLocalDB();
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=1;
                // current_run = penalty + runs taken, for example 1 + 1 = 2. The dialog stays open
                // until OK is pressed.
                current_run=2;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=2;
                current_run=3;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.GONE);
                noballrun=1;
                noball_other=3;
                current_run=4;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boundary checkbox is shown only for 4 and 6. Every other run button hides it
                // again.
                nb_boundry.setVisibility(View.VISIBLE);
                noballrun=1;
                noball_other=4;
                // 1 penalty + 4 = 5 runs.
                current_run=5;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");

            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nb_boundry.setVisibility(View.VISIBLE);
                noballrun=1;
                noball_other=6;
                // 1 penalty + 6 = 7 runs.
                current_run=7;
                total_noball=noballrun+noball_other;
                noballrun_tv.setText("="+total_noball+" Run");

            }
        });

        dialogBuilder.setView(dialogview);

        // create an alert dialog
        dialog_com1 = dialogBuilder.create();
        dialog_com1.show();
    }

    /**
     * Bye dialog. A run button only stages buyrun and current_run, which are equal here. OK
     * commits them. buyrun is not reset when the dialog opens, so a value staged in an earlier bye
     * dialog is still there.
     */
    public void bye_dailog(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_scoring_bye_tournament,
                null);


        Button one = (Button) dialogview.findViewById(R.id.one);
        Button two = (Button) dialogview.findViewById(R.id.two);
        Button three = (Button) dialogview.findViewById(R.id.three);
        Button four = (Button) dialogview.findViewById(R.id.four);
        Button five = (Button) dialogview.findViewById(R.id.five);
        Button six = (Button) dialogview.findViewById(R.id.six);

        buyrun_tv= (TextView) dialogview.findViewById(R.id.byerun);

        Button ok= (Button) dialogview.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no runs staged, OK just closes the dialog and nothing is recorded.
                if (buyrun == 0) {
                    dialog_com1.dismiss();
                } else {
                    ballLabels.add(0, "BY");
                    // A bye counts as a ball of the over, so boll is advanced here.
                    boll = boll + 1;
                    mAdapter.notifyDataSetChanged();
                    dialog_com1.dismiss();
                    updateLocalDB();
                }
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=1;
                current_run=1;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=2;
                current_run=2;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=3;
                current_run=3;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=4;
                current_run=4;
                buyrun_tv.setText("="+buyrun+" Run");

            }
        });

        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=5;
                current_run=5;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyrun=6;
                current_run=6;
                buyrun_tv.setText("="+buyrun+" Run");
            }
        });

        dialogBuilder.setView(dialogview);

        // create an alert dialog
        dialog_com1 = dialogBuilder.create();
        dialog_com1.show();
    }

    /**
     * Shown when an over ends. OK undoes the last ball and reopens the over; Cancel accepts the
     * over and moves on to a new bowler. The dialog cannot be dismissed any other way.
     */
    public void over_complete(){
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        Window dialogWindow = builder.create().getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the layoutinflater for inflating your view
        @SuppressWarnings("static-access")
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        // inflate the view to the layout
        View dialogview = layoutInflaterAndroid.inflate(R.layout.layout_undu_lastball,
                null);

        Button ok = (Button) dialogview.findViewById(R.id.ok);
        Button cancel = (Button) dialogview.findViewById(R.id.cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_com1.dismiss();
                database4 = score.getReadableDatabase();
                // Throws NumberFormatException if the stored over count is null or not numeric.
                // Example: "3" writes over "2" with ball "6", which puts the innings back on the
                // last ball of the previous over.
                int battingOver = Integer.parseInt(current_battingteamover);
                int previousOver = battingOver - 1;
                score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(previousOver), "6", database4);

                dataBase3 = bowlingDB.getReadableDatabase();
                PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                Cursor res = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);

                if (res.moveToFirst()) {
                    // Column order from getContact: 0 runs, 1 wickets, 2 overs, 3 maidens, 4
                    // balls. If the cursor is empty, these fields keep their earlier values.
                    current_bowlerrun = res.getString(0);
                    currentbowler_over = res.getString(2);
                    current_bowl = res.getString(4);
                    current_bowlerwicket = res.getString(1);
                    current_bowlermidden = res.getString(3);
                }
                int bowlerOver = Integer.parseInt(currentbowler_over);
                int previousBowlerOver = bowlerOver - 1;
                // Same rollback for the bowler as for the team, for example bowler overs "4"
                // becomes "3" with ball "6".
                bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(previousBowlerOver), "6", dataBase3);

                updatenewdata();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();

                // Cancel clears the per-over display and the ball counter, so the next bowler
                // starts from zero.
                bowler_over.setText("0");
                bowler_run.setText("0");
                bowler_wicket.setText("0");
                bowlermidden.setText("0");
                boll=0;
                cuover.delete();
                // Strike is not swapped when outlastball is "Yes".
                if(outlastball.equals("Yes")){

                }else {
                    // swap strike at the end of the over
                    dataBase2 = battingDB.getWritableDatabase();
                    // Both writes read the striker and non-striker ids from preferences before
                    // anything changes, so each batsman ends up on the other side.
                    battingDB.updatbatsmanside(PreferancesSavedData.getstriker(MatchScoreTActivity.this), "NonStrike", dataBase2);
                    battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
                    dataBase2.close();
                }
                // Runs after the strike swap and after the current-over table is cleared, and
                // before the ball list is emptied and the new-bowler screen opens.
                updtaedata_overcomplete();
                ballLabels.clear();
                mAdapter.notifyDataSetChanged();

                Intent x=new Intent(MatchScoreTActivity.this,NewBowlerActivity.class);
                startActivity(x);
            }
        });

        dialogBuilder.setView(dialogview);

        // create an alert dialog
        dialog_com1 = dialogBuilder.create();
        dialog_com1.show();
        // Applied after show(). Back-press and outside taps are ignored, so one of the two buttons
        // must be chosen.
        dialog_com1.setCancelable(false);
    }

/**
 * A ball-by-ball scoring screen. Each ball is written as a SyncData row, and a fresh insert is
 * then followed by one batting-side update chosen from the extras, runs and dismissal state.
 */
    /**
     * This selects between updating the SyncData row with the static id and inserting a new row.
     */
    /**
     * This gives 14 digits with the year first, so ids compare in time order as strings.
     * Resolution is one second, so two rows written within the same second get the same
     * trasactionid.
     */
    /**
     * This is written as liveInningNumber on every row. Being static, it is shared by every
     * instance of this activity in the process.
     */
    /**
     * An empty string means the batsman is not out. updateLocalDB branches on equals(""), so this
     * must never be null. The values set elsewhere are "Retired Hurt" and "Retired_Out".
     */
    /**
     * This counts deliveries recorded from these dialogs. A run out confirmed with OK and a leg
     * bye each add one, and retirements add none.
     */

    /***************************************************************
     * RUN VARIABLE
     ********************************************************************/


    /***************************************************************
     * WHO OUT
     ********************************************************************/



    /***************************************************************
     * ALL CREATE DIALOG
     ********************************************************************/

    public void retiredout() {
        // dialog_com1 is about to be replaced, so a showing dialog is closed first. Otherwise its
        // reference would be lost while it stayed on screen.
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layoutbatsman_retired, null);
        final Button ok = (Button) promptView.findViewById(R.id.ok);
        final TextView striker = (TextView) promptView.findViewById(R.id.striker);
        final LinearLayout nstriker_lin = (LinearLayout) promptView.findViewById(R.id.nstriker_lin);
        LinearLayout striker_lin = (LinearLayout) promptView.findViewById(R.id.striker_lin);

        final TextView nonstiker = (TextView) promptView.findViewById(R.id.nonstiker);
        final TextView patnersip = (TextView) promptView.findViewById(R.id.patnersip);
        // Shown as name, runs and balls, for example "name 24( 18 )". The partnership line uses
        // the same "runs( balls )" form.
        striker.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this) + " " + batsmanRuns + "( " + batsmanBallsFaced + " )");
        nonstiker.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this) + " " + batsmanRuns_n + "( " + batsmanBallsFaced_n + " )");
        patnersip.setText("Patnership-: " + currentpatnership + "( " + currentpatnership_bowl + " )");
        ok.setVisibility(View.GONE);
        striker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // striker_how_out must be set before updateLocalDB, because that value picks the
                // "StrikerOut" branch. Retired hurt neither calls batsmanout nor increments boll.
                dialog_com1.dismiss();
                striker_how_out = "Retired Hurt";
                // New entries go in at index 0 so the newest ball comes first. The adapter has to
                // be notified after each insert.
                ballLabels.add(0, "RH");
                mAdapter.notifyDataSetChanged();
                updateLocalDB();

            }
        });
        nstriker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                nonstriker_how_out = "Retired Hurt";
                ballLabels.add(0, "RH");
                mAdapter.notifyDataSetChanged();
                updateLocalDB();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();
    }

    public void new_complete() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layoutbatsman_out, null);
        final Button ok = (Button) promptView.findViewById(R.id.ok);
        final TextView striker = (TextView) promptView.findViewById(R.id.striker);
        final ImageView strikeboll = (ImageView) promptView.findViewById(R.id.strikeboll);
        final ImageView nonstrikeboll = (ImageView) promptView.findViewById(R.id.nonstrikeboll);
        final LinearLayout nstriker_lin = (LinearLayout) promptView.findViewById(R.id.nstriker_lin);
        final LinearLayout striker_lin = (LinearLayout) promptView.findViewById(R.id.striker_lin);
        final LinearLayout feilder_lin = (LinearLayout) promptView.findViewById(R.id.filder);

        final TextView nonstiker = (TextView) promptView.findViewById(R.id.nonstiker);
        runout_feildername = (TextView) promptView.findViewById(R.id.runout_feildername);
        final TextView patnersip = (TextView) promptView.findViewById(R.id.patnersip);
        striker.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this) + " " + batsmanRuns + "( " + batsmanBallsFaced + " )");
        nonstiker.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this) + " " + batsmanRuns_n + "( " + batsmanBallsFaced_n + " )");
        patnersip.setText("Patnership-: " + currentpatnership + "( " + currentpatnership_bowl + " )");

        striker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // batsmanout is written as soon as the row is tapped, not when OK is pressed.
                // Tapping the striker and then the non-striker calls batsmanout for both.
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                nonstrikeboll.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                strikeboll.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
                who_out1 = "Striker_RunOut";

            }
        });

        feilder_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // who_out1 is set by tapping a batsman row and is passed to FeildingTeam as the
                // "Batsman" extra, with the value "Striker_RunOut" or "NonStriker_RunOut".
                if (who_out1 == null || who_out1.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select batsman", Toast.LENGTH_LONG).show();
                } else {
                    Intent in = new Intent(MatchScoreTActivity.this, FeildingTeam.class);
                    in.putExtra("Batsman", who_out1);
                    startActivity(in);
                }

            }
        });

        nstriker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                who_out1 = "NonStriker_RunOut";
                nonstrikeboll.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
                strikeboll.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label still shows the layout text "Fielder", no fielder has been
                // chosen and the dialog stays open.
                if (runout_feildername.getText().toString().equals("Fielder")) {
                    Toast.makeText(getApplicationContext(), "Please select fielder", Toast.LENGTH_LONG).show();
                } else {
                    dialog_com1.dismiss();
                    ballLabels.add(0, "W");
                    mAdapter.notifyDataSetChanged();
                    // A completed run out counts as a delivery, and boll is incremented before the
                    // row is written.
                    boll++;
                    updateLocalDB();
                }


            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();
        // This dialog is not cancelable, so back or an outside tap cannot close it. It closes only
        // through OK once a fielder is shown.
        dialog_com1.setCancelable(false);
        dialog_com1.show();

    }

    public void newretairedout_complete() {
        mAdapter.notifyDataSetChanged();
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layoutbatsman_retiredout1, null);
        final Button ok = (Button) promptView.findViewById(R.id.ok);
        final TextView striker = (TextView) promptView.findViewById(R.id.striker);
        final LinearLayout nstriker_lin = (LinearLayout) promptView.findViewById(R.id.nstriker_lin);
        LinearLayout striker_lin = (LinearLayout) promptView.findViewById(R.id.striker_lin);

        final TextView nonstiker = (TextView) promptView.findViewById(R.id.nonstiker);

        final TextView patnersip = (TextView) promptView.findViewById(R.id.patnersip);
        striker.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this) + " " + batsmanRuns + "( " + batsmanBallsFaced + " )");
        nonstiker.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this) + " " + batsmanRuns_n + "( " + batsmanBallsFaced_n + " )");
        patnersip.setText("Patnership-: " + currentpatnership + "( " + currentpatnership_bowl + " )");
        ok.setVisibility(View.GONE);
        striker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ballLabels.add(0, "W");
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                // "Retired_Out" uses an underscore and is distinct from "Retired Hurt". Both lead
                // to the same "StrikerOut" dispatch, and only the stored how_out text differs.
                striker_how_out = "Retired_Out";
                dialog_com1.dismiss();
                updateLocalDB();

            }
        });
        nstriker_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ballLabels.add(0, "W");
                dataBase2 = battingDB.getWritableDatabase();
                battingDB.batsmanout(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
                dataBase2.close();
                nonstriker_how_out = "Retired_Out";
                dialog_com1.dismiss();
                updateLocalDB();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();
    }

    public void lb_dailog() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layout_scoring_leg_bye_tournament, null);
        Button one = (Button) promptView.findViewById(R.id.one);
        Button two = (Button) promptView.findViewById(R.id.two);
        Button three = (Button) promptView.findViewById(R.id.three);
        Button four = (Button) promptView.findViewById(R.id.four);
        legbuyrun_tv = (Button) promptView.findViewById(R.id.out);
        final Button ok = (Button) promptView.findViewById(R.id.ok);


        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A legbuyrun of 0 means no run button was pressed. OK then only closes the
                // dialog, and no ball is recorded.
                if (legbuyrun == 0) {


                    dialog_com1.dismiss();
                } else {
                    // A leg bye counts as a delivery, so boll is incremented before the row is
                    // written.
                    boll = boll + 1;
                    dialog_com1.dismiss();
                    ballLabels.add(0, "LB");
                    mAdapter.notifyDataSetChanged();
                    updateLocalDB();
                }

            }
        });
        one.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both fields are set because legbuyrun is stored as legbyes and current_run as
                // currentBallRun. The last button tapped wins.
                legbuyrun = 1;
                current_run = 1;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");
            }

        });
        two.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                legbuyrun = 2;
                current_run = 2;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");
            }
        });
        three.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                legbuyrun = 3;
                current_run = 3;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");
            }
        });
        four.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                legbuyrun = 4;
                current_run = 4;
                legbuyrun_tv.setText("=" + legbuyrun + " Run");

            }
        });

        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();

    }

    public void exit() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }

        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog alert22 = new AlertDialog.Builder(getApplicationContext()).create();
        alert22.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflater.inflate(R.layout.layout_scoring_exit_tournament, null);
        Button ok = (Button) promptView.findViewById(R.id.ok);
        Button cancel = (Button) promptView.findViewById(R.id.cancel);


        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // checkinternet fills netInfo, and null means there is no network. Leaving the
                // scoring screen is refused while offline.
                checkinternet();
                if (netInfo == null) {
                    Toast.makeText(MatchScoreTActivity.this, "Internet required", Toast.LENGTH_SHORT).show();
                } else {
                    dialog_com1.dismiss();
                    dataBase1 = SyncDB.getWritableDatabase();
                    String selectQuery = "SELECT * FROM SyncData";
                    Cursor cursor = dataBase1.rawQuery(selectQuery, null);
                    cursor.getCount();
                    // pending unsynced rows go through the sync screen, which sends them and
                    // then opens Home
                    if (cursor.getCount() != 0) {
                        Intent i = new Intent(MatchScoreTActivity.this, SyncActivity.class);
                        startActivity(i);

                    } else {
                        Intent i = new Intent(MatchScoreTActivity.this, MainActivity.class);
                        startActivity(i);

                    }

                }

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
            }
        });


        mBuilder.setView(promptView);
        dialog_com1 = mBuilder.create();

        dialog_com1.show();
    }

    /**
     * This clears wide and no-ball runs so the next ball starts without extras. It also reloads
     * both batsmen's names and pictures from preferences, since the striker may have changed.
     */
    public void updateData_response() {

        widerun = 0;
        noballrun = 0;
        playerName1.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
        Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this)).into(battingPlayer1);
        playerName2.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
        Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this)).into(battingPlayer2);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /***************************************************************
     * IF ANY DATA MANITUPATE IS TYPE THEN IT IS RUN ON ACTIVITY
     * ALL ENTER SCORE AUTO CALCULATION
     * ********************************************************************/
    public void updateLocalDB() {

        // The database stays open through the whole dispatch below and is closed only after
        // updateLocalDB_Batting has returned.
        dataBase1 = SyncDB.getWritableDatabase();

        // now, you need to set parameters that needs to be updated
        ContentValues values = new ContentValues();
        Date dt = new Date();
        // A new transaction id is generated for every write, including an update of an existing
        // row.
        unduid = sdf.format(dt);
        // This is reset to "No" on every call, before any branch runs.
        outlastball = "No";
        values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
        values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
        values.put("wides", widerun);
        values.put("teamBowling_id", PreferancesSavedData.getfealdingteam(MatchScoreTActivity.this));
        values.put("teamBatting_id", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
        values.put("strikerBatsmanId", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
        values.put("strikerBatsman6s", b4s);
        values.put("strikerBatsman4s", b6s);
        values.put("status", "Live");
        values.put("nonstrikerBatsmanId", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
        values.put("noballs", noballrun);
        values.put("matchId", PreferancesSavedData.getmatchid(MatchScoreTActivity.this));
        values.put("liveInningNumber", innnignumber);
        // isExtraRun is "Yes" if any of wides, no balls, byes or leg byes is non-zero.
        if (widerun == 0 && noballrun == 0 && buyrun == 0 && legbuyrun == 0) {
            values.put("isExtraRun", "No");
        } else {
            values.put("isExtraRun", "Yes");
        }
        // On a no ball with leg byes or byes, the stored count is current_run minus one. For
        // example, current_run 3 stores 2. This expects current_run to be at least 1 here, since 0
        // would store -1.
        if (noballrun != 0) {
            if (no_ball_run_type.equals("NoLeg Bye")) {
                values.put("legbyes", current_run - 1);
                values.put("byes", buyrun);
            } else if (no_ball_run_type.equals("NoBye")) {

                values.put("legbyes", legbuyrun);
                values.put("byes", current_run - 1);
            } else {
                values.put("legbyes", legbuyrun);
                values.put("byes", buyrun);
            }

        } else {
            values.put("legbyes", legbuyrun);
            values.put("byes", buyrun);
        }
        values.put("currentBallRun", current_run);
        // totalextra is always written as the string "0", whatever extras were entered.
        values.put("totalextra", "0");
        values.put("bowlerId", PreferancesSavedData.getbowlling(MatchScoreTActivity.this));
        values.put("nonstriker_how_out", nonstriker_how_out);
        values.put("striker_how_out", striker_how_out);
        values.put("trasactionid", unduid);
        values.put("feilderid", feilderidd);
        System.out.println("");
        // When isUpdate is set, the row whose id equals the static id is rewritten in place and no
        // batting-side update runs. Only a fresh insert goes on to call updateLocalDB_Batting.
        if (isUpdate) {
            dataBase1.update("SyncData", values, "id=" + id, null);
        } else {
            // After an insert, exactly one batting update is dispatched. The checks run in a fixed
            // order: wide, bye, leg bye, no ball, runs with nobody out, and then a striker or
            // non-striker dismissal. Only the first match is used, so reordering the branches
            // changes which event is recorded.
            dataBase1.insert("SyncData", null, values);

            /***************************************************************
             * AUTO CALCULTION PASSS
             ********************************************************************/


            /***************************************************************
             * FOR WIDE BALL
             ********************************************************************/

            if (widerun != 0) {
                updateLocalDB_Batting("WideBall");
            }

            /***************************************************************
             * FOR BYE BALL
             ********************************************************************/

            else if (buyrun != 0) {
                updateLocalDB_Batting("BUY");
            }

            /***************************************************************
             * FOR LEG BYE BALL
             ********************************************************************/

            else if (legbuyrun != 0) {
                updateLocalDB_Batting("LEGBUY");

            }

            /***************************************************************
             * FOR NO BALL
             ********************************************************************/
            else if (noballrun != 0) {
                // The no-ball subtypes are matched exactly. "" is a plain no ball, and the other
                // recognised values are "NoBye", "NoLeg Bye" (with a space) and "From Bat". Any
                // other value falls through to the last branch.
                if (no_ball_run_type.equals("")) {
                    updateLocalDB_Batting("NoBall");
                } else if (no_ball_run_type.equals("NoBye")) {
                    updateLocalDB_Batting("NOBALLBUY");
                } else if (no_ball_run_type.equals("NoLeg Bye")) {
                    updateLocalDB_Batting("NOBALLLEGBUY");
                } else if (no_ball_run_type.equals("From Bat")) {
                    updateLocalDB_Batting("NOBALLFromBat");
                } else {
                    // This runs after the row has been inserted, so the SyncData row keeps the
                    // earlier noballrun. The sum lives only in the field until updateData_response
                    // resets it to zero.
                    noballrun = noballrun + noball_other;
                    updateLocalDB_Batting("NoBall");
                }

            }

            /***************************************************************
             * FOR RUN TAKE OR NOT
             ********************************************************************/

            else if (current_run != 0 && striker_how_out.equals("") && nonstriker_how_out.equals("")) {
                // Odd runs such as 1 or 3 dispatch "StrikeChange_Odd", and even runs such as 2 or
                // 4 dispatch "StrikeChange_Even". This applies only while neither batsman is out.
                if (current_run % 2 != 0 && current_run != 0) {
                    if (current_run % 2 != 0) {
                        System.out.println("Entered number is odd");
                        updateLocalDB_Batting("StrikeChange_Odd");
                    }

                } else {
                    System.out.println("Entered number is even");
                    updateLocalDB_Batting("StrikeChange_Even");

                }
            }

            /***************************************************************
             * WITHOUT RUN CHANGE STRIKE
             ********************************************************************/
            else if (current_run == 0 && striker_how_out.equals("") && nonstriker_how_out.equals("")) {
                // A dot ball goes down the same even path as 2 or 4 runs.
                updateLocalDB_Batting("StrikeChange_Even");

            }

            /***************************************************************
             * STRIEKER OUT
             ********************************************************************/

            else if (!striker_how_out.equals("")) {
                // Both paths send "StrikerOut". The kind of dismissal reaches the database only
                // through the striker_how_out column.
                if (striker_how_out.equals("Retired Hurt")) {
                    updateLocalDB_Batting("StrikerOut");

                } else {
                    updateLocalDB_Batting("StrikerOut");

                }

            }

            /***************************************************************
             * NON STRIEKER OUT
             ********************************************************************/

            else if (!nonstriker_how_out.equals("")) {
                if (nonstriker_how_out.equals("Retired Hurt")) {
                    updateLocalDB_Batting("NonStrikerOut");

                } else {
                    updateLocalDB_Batting("NonStrikerOut");

                }

            }
        }
        dataBase1.close();

    }

    /*********************************************************************
     * NOBALL RUN EXTRA INSERT
     *
     **********************************************************************/

    /*********************************************************************
     * RUN VARIABLE BELOW
     *
     **********************************************************************/


    /*********************************************************************
     * CURRENT RUN VARIABLE
     *
     **********************************************************************/

    /*********************************************************************
     * RUN ALL VARIABLE
     *
     **********************************************************************/

    /**
     * Ball labels, newest at index 0, such as "W", "LB" and "RH".
     */


/**
 * Scoring screen that records each delivery in the local batting and current-over tables. State
 * that must outlive one call is kept in static fields and in PreferancesSavedData.
 */


    /**
     * Static, so it is shared by every instance and lasts as long as the process. When true,
     * writes overwrite the row whose id equals the static id instead of inserting a new row.
     */

    /**
     * Snapshot of both batsmen's runs and balls. These are copied unchanged into every row written
     * to currentover_data.
     */
    /**
     * Must never be null: it is compared with equals and passed to a regex matcher. The empty
     * default matches none of the special cases, so it falls through to the plain dismissal
     * labels.
     */
    /**
     * Stored as matchinningid on each new batting row; it starts at 1.
     */

    /**
     * Runs for the current ball. It is stored as bowlerrrun, added to the striker on normal balls
     * and dismissals, and decides the ends on a wide.
     */
    /**
     * Bye and leg-bye runs for the current ball. Only the values 1 to 6 are acted on in the
     * BUY/LEGBUY branch.
     */
    /**
     * No-ball runs: byes for NOBALLBUY/NOBALLLEGBUY, and runs off the bat for NOBALLFromBat. Only
     * the values 1 to 6 are acted on.
     */

    /**
     * Last runs and balls read from the batting table. They stay in these fields between calls.
     */



    /**
     * Records one event chosen by strikerside, using an exact, case-sensitive match. "Strike" and
     * "NonStrike" add a fresh batting row for the batsman at that end. Every other known value
     * writes one ball row, adjusts the batting rows and ends with
     * updateLocalDB_Bowling("Updatedata"). An unknown value writes nothing. battingDB, cuover and
     * the preferences for both batsmen and the bowler must be set before the call.
     */
    public void updateLocalDB_Batting(String strikerside) {

        dataBase2 = battingDB.getWritableDatabase();
        ContentValues values1 = new ContentValues();

        // The two opening-row checks are independent ifs. The ball events below form a separate
        // else-if chain, so only one of them runs per call.
        if (strikerside.equals("Strike")) {
            values1.put("batsmanid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values1.put("batsmanname", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values1.put("batsmanpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            // A new batting row always starts at "0" runs, "0" balls and "NotOut", whatever the
            // stored snapshot says.
            values1.put("batsmanrun", "0");
            values1.put("batsmanbowl", "0");
            values1.put("batsmanout", "NotOut");
            values1.put("batsmanside", strikerside);
            values1.put("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
            values1.put("matchinningid", innnignumber);
            // id is concatenated straight into the where clause, so it must hold a bare row id.
            if (isUpdate) {
                dataBase1.update("Batting", values1, "id=" + id, null);
            } else {
                dataBase2.insert("Batting", null, values1);
            }
        }

        if (strikerside.equals("NonStrike")) {
            values1.put("batsmanid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values1.put("batsmanname", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values1.put("batsmanpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values1.put("batsmanrun", "0");
            values1.put("batsmanbowl", "0");
            values1.put("batsmanout", "NotOut");
            values1.put("batsmanside", strikerside);
            values1.put("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
            values1.put("matchinningid", innnignumber);
            if (isUpdate) {
                dataBase1.update("Batting", values1, "id=" + id, null);
            } else {
                dataBase2.insert("Batting", null, values1);
            }
        }


        if (strikerside.equals("StrikerOut")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values5 = new ContentValues();
            // "Retired Hurt" uses a space and "Retired_Out" uses an underscore. The caller must
            // send exactly these strings, because any other text falls through to the dismissal
            // labels.
            if (striker_how_out.equals("Retired Hurt")) {

                values5.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values5.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                // String.valueOf turns a null unduid into the text "null", not SQL NULL.
                values5.put("blidd", String.valueOf(unduid));
                values5.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values5.put("bowlerrrun", current_run);
                values5.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values5.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values5.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values5.put("strikerrun", strikerrun);
                values5.put("strikerbowl", strikerball);
                values5.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values5.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values5.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values5.put("nonstrikerrun", nonstrikerrun);
                values5.put("nonstrikerball", nonstrikerball);

                values5.put("bowlerwicket", "Retired");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values5);
                }
                // Each branch opens and closes its own current-over handle. dataBase2 stays open
                // until the end of the method.
                database5.close();
            } else {

                values5.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values5.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values5.put("blidd", String.valueOf(unduid));
                values5.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values5.put("bowlerrrun", current_run);
                values5.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values5.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values5.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values5.put("strikerrun", strikerrun);
                values5.put("strikerbowl", strikerball);
                values5.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values5.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values5.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values5.put("nonstrikerrun", nonstrikerrun);
                values5.put("nonstrikerball", nonstrikerball);

                // The pattern has no metacharacters, so find() matches any how-out text that
                // contains "RunOut" anywhere in it. It is tested before "Retired_Out", so a text
                // containing both is stored as "RunOut".
                Pattern pattern2 = Pattern.compile("RunOut");
                Matcher match2 = pattern2.matcher(striker_how_out);
                if (match2.find()) {
                    values5.put("bowlerwicket", "RunOut");
                } else if (striker_how_out.equals("Retired_Out")) {
                    values5.put("bowlerwicket", "RetiredOut");
                } else {
                    values5.put("bowlerwicket", "StrikerOut");
                }

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values5);
                }
                database5.close();
            }
            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            // If getContact returns no row, the fields keep whatever an earlier ball left in them.
            // If none was ever read, they are null and Integer.parseInt throws
            // NumberFormatException. Every later read in this method has the same rule.
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Every striker dismissal except retired hurt first credits the ball: "12" runs
            // and "9" balls with current_run 4 become 16 and 10. Retired hurt adds no ball. Only
            // after that is the row marked out.
            int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
            int batsmanbowl = Integer.parseInt(current_batsmanbowl) + (striker_how_out.equals("Retired Hurt") ? 0 : 1);
            battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);

            // Only "Retired Hurt" goes through batsmanoutretire. "Retired_Out" and every other
            // how-out text use batsmanout.
            if (striker_how_out.equals("Retired Hurt")) {
                battingDB.batsmanoutretire(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            } else {
                battingDB.batsmanout(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("NonStrikerOut")) {
            // Both kinds of retirement store "Retired" in bowlerwicket, so the ball row does not
            // tell them apart. The batting call further down does.
            if (nonstriker_how_out.equals("Retired Hurt")) {
                database5 = cuover.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values.put("blidd", String.valueOf(unduid));
                values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values.put("bowlerrrun", current_run);
                values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values.put("strikerrun", strikerrun);
                values.put("strikerbowl", strikerball);
                values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values.put("nonstrikerrun", nonstrikerrun);
                values.put("nonstrikerball", nonstrikerball);

                values.put("bowlerwicket", "Retired");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values);
                }
                database5.close();
            } else if (nonstriker_how_out.equals("Retired_Out")) {
                database5 = cuover.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values.put("blidd", String.valueOf(unduid));
                values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values.put("bowlerrrun", current_run);
                values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values.put("strikerrun", strikerrun);
                values.put("strikerbowl", strikerball);
                values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values.put("nonstrikerrun", nonstrikerrun);
                values.put("nonstrikerball", nonstrikerball);

                values.put("bowlerwicket", "Retired");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values);
                }
                database5.close();
            } else {
                database5 = cuover.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
                values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
                values.put("blidd", String.valueOf(unduid));
                values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values.put("bowlerrrun", current_run);
                values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
                values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
                values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
                values.put("strikerrun", strikerrun);
                values.put("strikerbowl", strikerball);
                values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
                values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
                values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
                values.put("nonstrikerrun", nonstrikerrun);
                values.put("nonstrikerball", nonstrikerball);

                values.put("bowlerwicket", "NonStrikerOut");

                System.out.println("");

                if (isUpdate) {
                    database5.update("currentover_data", values1, "id=" + id, null);
                } else {
                    database5.isOpen();
                    database5.insert("currentover_data", null, values);
                    // Here the striker is credited with current_run and one ball only when a new
                    // ball row is inserted. With isUpdate set, no batting figures change before
                    // the non-striker is marked out.
                    dataBase2 = battingDB.getReadableDatabase();

                    Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
                    if (cs.moveToFirst()) {
                        current_batsmanrun = cs.getString(0);
                        current_batsmanbowl = cs.getString(1);
                    }

                    int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
                    int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                    battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                }
                database5.close();
            }

            // In the two retirement paths dataBase2 is still the handle opened at the start of the
            // method. Only the inserting dismissal path reassigns it.
            if (nonstriker_how_out.equals("Retired Hurt")) {
                battingDB.batsmanoutretire(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
            } else {
                battingDB.batsmanout(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("StrikeChange_Even")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NORMAL");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);

            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Even runs keep the ends: 30 runs off 22 balls with current_run 2 becomes 32 off 23,
            // and the side stays "Strike".
            int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
            int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
            battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("StrikeChange_Odd")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NORMAL");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            int batsmanrun = Integer.parseInt(current_batsmanrun) + current_run;
            int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
            // Odd runs swap the ends: the striker is credited and moved to "NonStrike", then the
            // non-striker becomes "Strike". This method does not write the preferences, so
            // getstriker and getstrikern still return the pair from before the swap.
            battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);

            battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("WideBall")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "WIDE");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // On a wide the striker's runs and balls are written back unchanged, and only the ends
            // may move. current_run of 1, 3 or 5 keeps the striker on "Strike". 2, 4 or 6 swaps
            // the ends. Any other value, such as 0, leaves both batting rows as they were.
            if (current_run == 3) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);

            }

            if (current_run == 2 || current_run == 4 || current_run == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);

                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            if (current_run == 1 || current_run == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("BUY") || strikerside.equals("LEGBUY")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "BUY");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Byes and leg byes count as a ball faced but add no runs to the striker. For example,
            // "10" runs and "7" balls with buyrun 1 become 10 and 8, and the ends swap. If both
            // fields lie outside 1 to 6, no block runs and the ball is not counted.
            if (buyrun == 1 || legbuyrun == 1) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            // If buyrun and legbuyrun are both non-zero with different parity, more than one of
            // these blocks runs and the last one wins. With buyrun 1 and legbuyrun 2, the ends
            // swap in the block above and are set back here.
            if (buyrun == 2 || buyrun == 4 || buyrun == 6 || legbuyrun == 2 || legbuyrun == 4 || legbuyrun == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                // The non-striker's side is set back to "NonStrike" explicitly rather than left as
                // it was read.
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "NonStrike", dataBase2);
            }

            if (buyrun == 3 || buyrun == 5 || legbuyrun == 3 || legbuyrun == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");

        } else if (strikerside.equals("NOBALLBUY") || strikerside.equals("NOBALLLEGBUY")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NoBall");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // byes off a no-ball: the striker's runs and balls stay, only the ends may change
            if (noball_other == 1) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            // Even byes off a no-ball keep the striker on strike and set the non-striker back to
            // "NonStrike".
            if (noball_other == 2 || noball_other == 4 || noball_other == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "NonStrike", dataBase2);
            }

            if (noball_other == 3 || noball_other == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun);
                int batsmanbowl = Integer.parseInt(current_batsmanbowl);
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("NoBall")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NoBall");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            updateLocalDB_Bowling("Updatedata");
        } else if (strikerside.equals("NOBALLFromBat")) {
            database5 = cuover.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("tournamentId", PreferancesSavedData.gettornamentid(MatchScoreTActivity.this));
            values.put("userId", PreferancesSavedData.getuserid(MatchScoreTActivity.this));
            values.put("blidd", String.valueOf(unduid));
            values.put("bowlerid", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
            values.put("bowlerrrun", current_run);
            values.put("strikerid", PreferancesSavedData.getstriker(MatchScoreTActivity.this));
            values.put("strikername", PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            values.put("strikerpic", PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this));
            values.put("strikerrun", strikerrun);
            values.put("strikerbowl", strikerball);
            values.put("nonstrikerid", PreferancesSavedData.getstrikern(MatchScoreTActivity.this));
            values.put("nonstrikername", PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            values.put("nonstrikerpic", PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this));
            values.put("nonstrikerrun", nonstrikerrun);
            values.put("nonstrikerball", nonstrikerball);

            values.put("bowlerwicket", "NOBALLFromBat");

            System.out.println("");

            if (isUpdate) {
                database5.update("currentover_data", values1, "id=" + id, null);
            } else {
                database5.isOpen();
                database5.insert("currentover_data", null, values);
            }
            database5.close();

            dataBase2 = battingDB.getReadableDatabase();

            Cursor cs = battingDB.getContact(PreferancesSavedData.getstriker(MatchScoreTActivity.this), dataBase2);
            if (cs.moveToFirst()) {
                current_batsmanrun = cs.getString(0);
                current_batsmanbowl = cs.getString(1);
            }

            // Runs off the bat on a no-ball go to the striker and count as one ball faced. For
            // example, "20" runs and "14" balls with noball_other 4 become 24 and 15, and the
            // striker keeps the strike. Values outside 1 to 6 change nothing.
            if (noball_other == 1) {
                int batsmanrun = Integer.parseInt(current_batsmanrun) + noball_other;
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            if (noball_other == 2 || noball_other == 4 || noball_other == 6) {
                int batsmanrun = Integer.parseInt(current_batsmanrun) + noball_other;
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "Strike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "NonStrike", dataBase2);
            }

            if (noball_other == 3 || noball_other == 5) {
                int batsmanrun = Integer.parseInt(current_batsmanrun) + noball_other;
                int batsmanbowl = Integer.parseInt(current_batsmanbowl) + 1;
                battingDB.updatedetails(PreferancesSavedData.getstriker(MatchScoreTActivity.this), String.valueOf(batsmanrun), String.valueOf(batsmanbowl), "NonStrike", dataBase2);
                battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
            }

            updateLocalDB_Bowling("Updatedata");
        }


        System.out.println("");

        // dataBase2 may have been reassigned to a readable handle inside a branch. This closes
        // whichever handle was assigned last.
        dataBase2.close();
    }


/**
 * Records each delivery into the local bowling, team score and current-over tables. The static
 * fields carry dismissal and innings state between calls.
 */

    /**
     * Stored as matchinningid on every new bowling or score row; starts at 1.
     */


    /**
     * An empty string means this batsman was not out on the delivery. Otherwise its text selects
     * one of the dismissal branches below, by prefix in the bowling update and by exact match in
     * the score update.
     */
    /**
     * For the extras only a non-zero test is made. The runs added come from current_run, except a
     * no-ball not off the bat, which charges the bowler a fixed 1.
     */


    /**
     * "Update" makes sure the current bowler has a row. "Updatedata" applies the latest delivery
     * to that row and then to the team score. Any other value does nothing, and callingfrom must
     * not be null.
     */
    public void updateLocalDB_Bowling(String callingfrom) {
        dataBase3 = bowlingDB.getWritableDatabase();

        if (callingfrom.equals("Update")) {

            // A bowler already on record is not inserted again; bowlerexit() is called instead.
            if (bowlingDB.checkIfRecordExist("bowlerid", PreferancesSavedData.getbowlling(MatchScoreTActivity.this)) == true) {

                bowlerexit();

            } else {
                dataBase3 = bowlingDB.getWritableDatabase();

                ContentValues values = new ContentValues();

                String maid= PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                values.put("bowlerid", PreferancesSavedData.getbowlling(MatchScoreTActivity.this));
                values.put("bowlername", PreferancesSavedData.getbowllingname(MatchScoreTActivity.this));
                values.put("bowlerPic", PreferancesSavedData.getbowllingpic(MatchScoreTActivity.this));
                values.put("bowlerrun", "0");
                values.put("bowlerwicket", "0");
                values.put("bowlerover", "0");
                values.put("bowlebowl", "0");
                values.put("bowlermidden", "0");
                values.put("BowlerteamID", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
                values.put("matchinningid", innnignumber);
                System.out.println("");
                // With isUpdate set, the row whose id equals id is overwritten instead of a new
                // row being added.
                if (isUpdate) {
                    dataBase3.update("Bowling", values, "id=" + id, null);
                } else {
                    dataBase3.isOpen();
                    dataBase3.insert("Bowling", null, values);
                }

            }
            dataBase3.close();
        }

        if (callingfrom.equals("Updatedata")) {

            dataBase3 = bowlingDB.getReadableDatabase();

            String bowlerid=PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
            // Column order read here: 0 runs, 1 wickets, 2 overs, 3 midden, 4 balls in the current
            // over.
            Cursor cursor2 = bowlingDB.getContact(bowlerid,dataBase3);
            // If the bowler has no row, the fields keep whatever an earlier call left.
            // Integer.parseInt then throws NumberFormatException if they are still null.
            if (cursor2.moveToFirst()) {
                current_bowlerrun = cursor2.getString(0);
                currentbowler_over = cursor2.getString(2);
                current_bowl = cursor2.getString(4);
                current_bowlerwicket = cursor2.getString(1);
                current_bowlermidden = cursor2.getString(3);
            }

            // Branches are tried in this order, so a delivery with more than one extra set is
            // handled by the first match: wide, then bye or leg bye, then no-ball, then the
            // dismissal checks.
            if (widerun!=0) {

                // A wide adds runs to the bowler but does not advance the ball count.
                int uw=current_run+Integer.parseInt(current_bowlerrun);
                String uniwick=current_bowlerwicket;

                int uibowl= Integer.parseInt(current_bowl);
                String uniowl=String.valueOf(uibowl);
                String  unimide=current_bowlermidden;

                String uniover=currentbowler_over;
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),
                        String.valueOf(uw), uniwick, uniowl, unimide, uniover, dataBase3);

                if (uibowl == 6) {
                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniowl = "0";
                    uniover = String.valueOf(overcount);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                }
            }
            else if (buyrun!=0 || legbuyrun!=0 )
            {
                // Byes and leg byes are not charged to the bowler, but the ball still counts.
                int ui=Integer.parseInt(current_bowlerrun);
                int uibowl= Integer.parseInt(current_bowl);
                uibowl++;
                String uniowl=String.valueOf(uibowl);
                String uniwick=current_bowlerwicket;
                String  unimide=current_bowlermidden;
                String uniover=currentbowler_over;
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),  String.valueOf(ui), uniwick, uniowl, unimide, uniover, dataBase3);

                if (uibowl == 6) {
                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniowl = "0";
                    uniover = String.valueOf(overcount);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                }

            }

            else if (noballrun!=0)
            {
                int ui=Integer.parseInt(current_bowlerrun);
                String uniwick=current_bowlerwicket;
                int uibowl= Integer.parseInt(current_bowl);
                String uniowl;
                String how=no_ball_run_type;
                String  unimide=current_bowlermidden;
                String uniover;

                // Off the bat, the bat runs go to the bowler; otherwise only the single no-ball
                // run is charged. In both cases the ball count stays the same.
                if (how.equals("From Bat")) {

                    int uw = ui + current_run;
                    uniowl = String.valueOf(uibowl);
                    uniover = currentbowler_over;
                    bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(uw), uniwick, uniowl, unimide, uniover, dataBase3);
                    if (uibowl == 6) {
                        int overcount=Integer.parseInt(uniover);
                        overcount++;
                        uniowl = "0";
                        uniover = String.valueOf(overcount);
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                    }
                }
                else {

                    int uw = ui + 1;
                    uniowl = String.valueOf(uibowl);
                    uniover = currentbowler_over;
                    bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(uw), uniwick, uniowl, unimide, uniover, dataBase3);

                    if (uibowl == 6) {
                        int overcount=Integer.parseInt(uniover);
                        overcount++;
                        uniowl = "0";
                        uniover = String.valueOf(overcount);
                        bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                    }
                }
            }
            else if(striker_how_out.equals("") && nonstriker_how_out.equals("")){

                // No dismissal: the runs go to the bowler and the ball counts.
                int uw=current_run+Integer.parseInt(current_bowlerrun);
                String uniwick=current_bowlerwicket;

                int uibowl= Integer.parseInt(current_bowl);
                uibowl++;
                String uniowl=String.valueOf(uibowl);
                String  unimide=current_bowlermidden;

                String uniover=currentbowler_over;
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(uw), uniwick, uniowl, unimide, uniover, dataBase3);

                // The row has just been written with 6 balls. It is rewritten with the over count
                // plus one and balls reset to 0, so over 3 with 5 balls becomes over 4 with 0
                // balls.
                if (uibowl == 6) {
                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniowl = "0";
                    uniover = String.valueOf(overcount);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                }
            }
            else if(nonstriker_how_out.startsWith("(RunOut)") || striker_how_out.startsWith("(RunOut)")){

                // a run out does not count as the bowler's wicket
                int uw=current_run+Integer.parseInt(current_bowlerrun);
                int uibowl= Integer.parseInt(current_bowl);
                // The run-out delivery still counts as a ball.
                uibowl++;
                String uniowl=String.valueOf(uibowl);
                int ui=Integer.parseInt(current_bowlerwicket);
                String  unimide=current_bowlermidden;
                String uniover=currentbowler_over;
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(uw), String.valueOf(ui), uniowl, unimide,uniover, dataBase3);

                if (uibowl == 6){
                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniowl = "0";
                    uniover = String.valueOf(overcount);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                }
            }

            else if(nonstriker_how_out.startsWith("Retired") ||  striker_how_out.startsWith("Retired") ){

                // A retirement adds the runs but changes neither the ball count nor the bowler's
                // wickets.
                int uw=current_run+Integer.parseInt(current_bowlerrun);
                int uibowl= Integer.parseInt(current_bowl);
                String uniowl=String.valueOf(uibowl);
                int ui=Integer.parseInt(current_bowlerwicket);
                String  unimide=current_bowlermidden;
                String uniover=currentbowler_over;
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(uw), String.valueOf(ui), uniowl, unimide,uniover, dataBase3);

                if (uibowl == 6){
                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniowl = "0";
                    uniover = String.valueOf(overcount);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                }
            }

            else if(nonstriker_how_out.startsWith("Retired Hurt") ||  striker_how_out.startsWith("Retired Hurt") ){

                int uw=current_run+Integer.parseInt(current_bowlerrun);

                int uibowl= Integer.parseInt(current_bowl);
                String uniowl=String.valueOf(uibowl);

                int ui=Integer.parseInt(current_bowlerwicket);
                String  unimide=current_bowlermidden;

                String uniover=currentbowler_over;
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(uw), String.valueOf(ui), uniowl, unimide, uniover, dataBase3);

                if (uibowl == 6){
                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniowl = "0";
                    uniover = String.valueOf(overcount);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                }
            }


            else {

                // Any other dismissal is credited to the bowler as a wicket and also counts as a
                // ball.
                int uw=current_run+Integer.parseInt(current_bowlerrun);
                int uibowl= Integer.parseInt(current_bowl);
                uibowl++;
                int ui=Integer.parseInt(current_bowlerwicket);
                ui++;
                String uniwick=String.valueOf(ui);
                String uniowl=String.valueOf(uibowl);
                String  unimide=current_bowlermidden;
                String uniover=currentbowler_over;
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(uw), uniwick, uniowl, unimide, uniover, dataBase3);
                if (uibowl == 6) {
                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniowl = "0";
                    uniover = String.valueOf(overcount);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this),uniover,uniowl, dataBase3);
                }
            }
            // Team totals are updated only after the bowler's row has been written.
            updatelocaldpscore("Update");
        }  }

    /**
     * "New" adds a score row for the batting team if none exists. "Update" applies the delivery to
     * the team's runs, balls, wickets and partnership, then refreshes the dashboard.
     */
    public void updatelocaldpscore(String callingfrom) {
        database4 = score.getWritableDatabase();
        if (callingfrom.equals("New")) {

            // There is one score row per batting team id; an existing row is left unchanged.
            if (score.checkIfRecordExist("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this)) == true) {
            } else {
                database4 = score.getWritableDatabase();
                ContentValues values = new ContentValues();
                // The batsman fields are only "0" placeholders; this row holds team totals.
                values.put("batsmanid", "0");
                values.put("batsmanname", "0");
                values.put("batsmanpic", "0");
                values.put("batsmanrun", "0");
                values.put("batsmanbowl", "0");
                values.put("batsmanout", "0");
                values.put("batsmanside", "0");
                values.put("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
                values.put("teamenamee", PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
                values.put("matchinningid", innnignumber);
                System.out.println("");
                if (isUpdate) {
                    database4.update("score", values, "id=" + id, null);
                } else {
                    database4.isOpen();
                    database4.insert("score", null, values);
                }
            }
            database4.close();

        }

        if (callingfrom.equals("Update")) {

            database4 = score.getReadableDatabase();
            database5 = cuover.getReadableDatabase();
            // This holds the batting team id, which is the key of the score row.
            String battingTeamId=PreferancesSavedData.getbattingteam(MatchScoreTActivity.this);
            // Column order read here: 0 wickets, 1 overs, 2 runs, 3 partnership runs, 4 balls, 5
            // partnership balls.
            Cursor cursor4 = score.getContact(battingTeamId,database4);
            if (cursor4.moveToFirst()) {
                current_battingteamrun = cursor4.getString(2);
                current_battingteamwicket = cursor4.getString(0);
                current_battingteamover = cursor4.getString(1);
                current_battingteambowl = cursor4.getString(4);
                current_battingteampatnership = cursor4.getString(3);
                current_battingteampatnershipbowl = cursor4.getString(5);
            }

            // A wide adds to team and partnership runs only. No ball is counted and no over
            // rollover is checked.
            if (widerun!=0) {

                int ui=Integer.parseInt(current_battingteamrun);
                int uiq=current_run+ui;
                String uniropa=String.valueOf(uiq);
                int u=Integer.parseInt(current_battingteampatnership);
                int partnershipRuns=current_run+u;    //for partnership
                String unipatnership=String.valueOf(partnershipRuns);
                String uniwicket=current_battingteamwicket;
                int uibowl= Integer.parseInt(current_battingteambowl);
                String uniowl=String.valueOf(uibowl);

                int u23=Integer.parseInt(current_battingteampatnershipbowl); //for partnership
                String unipatnershipbowl=String.valueOf(u23);
                String uniover=current_battingteamover;
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), uniropa, uniowl, uniover, uniwicket, unipatnership, unipatnershipbowl,database4);
            }

            else if (buyrun!=0 || legbuyrun!=0 )
            {

                int ui=Integer.parseInt(current_battingteamrun);
                int uiq=current_run+ui;
                String uniropa=String.valueOf(uiq);

                int u=Integer.parseInt(current_battingteampatnership);
                int partnershipRuns=current_run+u;    //for partnership
                String unipatnership=String.valueOf(partnershipRuns);

                String uniwicket=current_battingteamwicket;
                int uibowl= Integer.parseInt(current_battingteambowl);
                uibowl++;
                String uniowl=String.valueOf(uibowl);

                int u23=Integer.parseInt(current_battingteampatnershipbowl); //for partnership
                u23++;
                String unipatnershipbowl=String.valueOf(u23);
                String uniover=current_battingteamover;
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), uniropa, uniowl, uniover, uniwicket, unipatnership, unipatnershipbowl,database4);

                if (uibowl==6){

                    int  uibowlp=Integer.parseInt(current_battingteamover);
                    uibowlp++;
                    uniover=String.valueOf(uibowlp);
                    uniowl="0";
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this),uniover,uniowl,database4); }

            }

            else if (noballrun!=0)
            {

                // A no-ball adds current_run to team and partnership runs without counting a ball.
                int ui=Integer.parseInt(current_battingteamrun);
                int uiq=current_run+ui;
                String uniropa=String.valueOf(uiq);
                int u=Integer.parseInt(current_battingteampatnership);
                int partnershipRuns=current_run+u;    //for partnership
                String unipatnership=String.valueOf(partnershipRuns);
                String uniwicket=current_battingteamwicket;
                int  uibowl= Integer.parseInt(current_battingteambowl);
                String uniowl=String.valueOf(uibowl);
                int u23=Integer.parseInt(current_battingteampatnershipbowl); //for partnership
                String unipatnershipbowl=String.valueOf(u23);
                String uniover=current_battingteamover;
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), uniropa, uniowl, uniover, uniwicket, unipatnership, unipatnershipbowl, database4);

                if (uibowl==6){

                    int overcount=Integer.parseInt(uniover);
                    overcount++;
                    uniover=String.valueOf(overcount);
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this),uniover, "0", database4);
                }
            }

            else if(nonstriker_how_out.equals("") && striker_how_out.equals("")){

                int u=current_run+ Integer.parseInt(current_battingteamrun);

                int u4=Integer.parseInt(current_battingteampatnership);   //for partnership
                int partnershipRuns=current_run+u4;
                String unipatnership=String.valueOf(partnershipRuns);
                String uniwicket=current_battingteamwicket;
                String aaqp=String.valueOf(u);
                int ui=Integer.parseInt(current_battingteambowl);
                ui++;
                String uniowl=String.valueOf(ui);

                int u23=Integer.parseInt(current_battingteampatnershipbowl); //for partnership
                u23++;
                String unipatnershipbowl=String.valueOf(u23);

                String uniover=current_battingteamover;
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), aaqp, uniowl, uniover, uniwicket, unipatnership, unipatnershipbowl,database4);

                // The running partnership is also stored in the current-over table under unduid.
                cuover.updatedetails(String.valueOf(unduid),unipatnershipbowl,unipatnership,database5);

                if (ui==6){

                    int  uibowlp=Integer.parseInt(current_battingteamover);
                    uibowlp++;
                    uniover=String.valueOf(uibowlp);
                    uniowl="0";
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this),uniover,uniowl,database4); }

            }  else if(nonstriker_how_out.equals("Retired Hurt") ||  striker_how_out.equals("Retired Hurt") ){

                // Retired hurt: the runs count, but neither a wicket nor a ball is added.
                int ui=current_run+ Integer.parseInt(current_battingteamrun);
                String aaqp=String.valueOf(ui);

                int uilp=Integer.parseInt(current_battingteampatnership);   //for partnership
                int partnershipRuns=current_run+uilp;
                String unipatnership=String.valueOf(partnershipRuns);
                ui=Integer.parseInt(current_battingteamwicket);        //for wicket
                String uniwicket=String.valueOf(ui);

                int uilpp=Integer.parseInt(current_battingteambowl);
                String uniowl=String.valueOf(uilpp);

                int uilpb=Integer.parseInt(current_battingteampatnershipbowl); //for partnership
                String unipatnershipbowl=String.valueOf(uilpb);
                String uniover=current_battingteamover;

                // the partnership starts again from zero
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), aaqp, uniowl, uniover, uniwicket, "0", "0",database4);
                // The current-over table keeps the closing partnership, including this delivery's
                // runs, while the score row restarts it at 0.
                cuover.updatedetails(String.valueOf(unduid),unipatnershipbowl,unipatnership,database5);

                if (uilpp==6){

                    uilpp=Integer.parseInt(current_battingteamover);
                    uilpp++;
                    uniover=String.valueOf(uilpp);
                    uniowl="0";
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this),uniover,uniowl,database4); }

            } else if(nonstriker_how_out.equals("Retired_Out") ||  striker_how_out.equals("Retired_Out") ){

                // Retired out adds a wicket but no ball.
                int ui=current_run+ Integer.parseInt(current_battingteamrun);
                String aaqp=String.valueOf(ui);

                int uilp=Integer.parseInt(current_battingteampatnership);   //for partnership
                int partnershipRuns=current_run+uilp;
                String unipatnership=String.valueOf(partnershipRuns);
                ui=Integer.parseInt(current_battingteamwicket);        //for wicket
                ui++;
                String uniwicket=String.valueOf(ui);

                int uilpp=Integer.parseInt(current_battingteambowl);
                String uniowl=String.valueOf(uilpp);

                int uilpb=Integer.parseInt(current_battingteampatnershipbowl); //for partnership
                String unipatnershipbowl=String.valueOf(uilpb);
                String uniover=current_battingteamover;

                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), aaqp, uniowl, uniover, uniwicket, "0", "0",database4);
                cuover.updatedetails(String.valueOf(unduid),unipatnershipbowl,unipatnership,database5);

                if (uilpp==6){

                    uilpp=Integer.parseInt(current_battingteamover);
                    uilpp++;
                    uniover=String.valueOf(uilpp);
                    uniowl="0";
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this),uniover,uniowl,database4); }

            } else {

                // Any other dismissal adds a wicket and a ball, and the partnership ends.
                int ui=current_run+ Integer.parseInt(current_battingteamrun);
                String aaqp=String.valueOf(ui);

                int u4=Integer.parseInt(current_battingteampatnership);   //for partnership
                int partnershipRuns=current_run+u4;
                String unipatnership=String.valueOf(partnershipRuns);

                ui=Integer.parseInt(current_battingteamwicket);        //for wicket
                ui++;
                String uniwicket=String.valueOf(ui);

                ui=Integer.parseInt(current_battingteambowl);  //for over
                ui++;
                String uniowl=String.valueOf(ui);

                int u23=Integer.parseInt(current_battingteampatnershipbowl); //for partnership
                u23++;
                String unipatnershipbowl=String.valueOf(u23);

                String uniover=current_battingteamover;

                // The score row's partnership restarts at 0. The current-over table receives the
                // closing partnership with this ball counted.
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), aaqp, uniowl, uniover, uniwicket, "0", "0",database4);

                cuover.updatedetails(String.valueOf(unduid),unipatnershipbowl,unipatnership,database5);

                // ui was last set to the team ball count, so this tests for the sixth ball of the
                // over.
                if (ui==6){

                    ui=Integer.parseInt(current_battingteamover);
                    ui++;
                    uniover=String.valueOf(ui);
                    uniowl="0";
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this),uniover,uniowl,database4); }

            }
            updtaedata_dashboard();
        }

    }


/**
 * This screen records the live score. The static fields are shared by every instance of this class
 * and keep their values when the activity is recreated.
 */
    /**
     * getInstance returns this field as it is, which is null until something assigns it.
     */

    // Refreshes the scoreboard views from the database and decides how the innings
    // continues after a dismissal or the end of the innings.
    public void updtaedata_dashboard() {
        dataBase2 = battingDB.getReadableDatabase();
        dataBase3 = bowlingDB.getReadableDatabase();
        database4 = score.getReadableDatabase();

        dataBase2 = battingDB.getReadableDatabase();
        // If there is no "Strike" row, the static striker fields keep their previous values and
        // the views stay as they are.
        Cursor cursor = battingDB.getBatsmanSide("Strike", dataBase2);
        if (cursor.moveToFirst()) {
            strikerrun = cursor.getString(0);
            strikerball = cursor.getString(1);
            String name = cursor.getString(2);
            String pid = cursor.getString(3);
            String pic = cursor.getString(4);

            // The striker is saved to preferences first, and the name and picture shown on screen
            // are then read back from those preferences.
            PreferancesSavedData.savestriker(this, pid);
            PreferancesSavedData.savestrikername(this, name);
            PreferancesSavedData.savestrikerpic(this, pic);
            // The batsman score shows as runs followed by balls in brackets. For example, 23 runs
            // from 17 balls shows as "23(17)".
            playerScore1.setText((strikerrun) + "(" + (strikerball) + ")");
            playerName1.setText(PreferancesSavedData.getstrikername(this));
            Picasso.with(this)
                    .load(PreferancesSavedData.getstrikerpic(this))
                    .into(battingPlayer1);
            batsmanRuns = strikerrun;
            batsmanBallsFaced = strikerball;

        }
        Cursor cursor2 = battingDB.getBatsmanSide("NonStrike", dataBase2);
        if (cursor2.moveToFirst()) {
            nonstrikerrun = cursor2.getString(0);
            nonstrikerball = cursor2.getString(1);
            String name1 = cursor2.getString(2);
            String id1 = cursor2.getString(3);
            String picture = cursor2.getString(4);

            PreferancesSavedData.savestrikern(this, id1);
            PreferancesSavedData.savestrikernname(this, name1);
            PreferancesSavedData.savestrikernpic(this, picture);
            playerScore2.setText((nonstrikerrun) + "(" + (nonstrikerball) + ")");
            playerName2.setText(PreferancesSavedData.getstrikernname(this));
            Picasso.with(this)
                    .load(PreferancesSavedData.getstrikernpic(this))
                    .into(battingPlayer2);
            batsmanRuns_n = nonstrikerrun;
            batsmanBallsFaced_n = nonstrikerball;

        }
        Cursor cursor3 = score.getContact(PreferancesSavedData.getbattingteam(this), database4);
        if (cursor3.moveToFirst()) {
            current_battingteamrun = cursor3.getString(2);
            // The score row columns are 0 wickets, 1 completed overs, 2 runs, 3 partnership runs,
            // 4 balls in the current over and 5 partnership balls.
            current_battingteamwicket = cursor3.getString(0);
            current_battingteamover = cursor3.getString(1);
            current_battingteambowl = cursor3.getString(4);
            current_battingteampatnership = cursor3.getString(3);
            current_battingteampatnershipbowl = cursor3.getString(5);

            patnershipScore.setText((current_battingteampatnership) + "(" + (current_battingteampatnershipbowl) + ")");
            scoring.setText(current_battingteamrun + "/" + current_battingteamwicket);
            // The display reads as completed overs, then balls, then the over limit. For example,
            // 4 overs, 3 balls and a limit of 20 show as "4.3/20".
            over.setText((current_battingteamover) + "." + (current_battingteambowl) + "/" + PreferancesSavedData.getOver(this));
            currentpatnership = current_battingteampatnership;
            currentpatnership_bowl = current_battingteampatnershipbowl;

        }

        Cursor cursor4 = bowlingDB.getbowlerdetail(PreferancesSavedData.getbowlling(this), dataBase3);
        if (cursor4.moveToFirst()) {
            // In this method the bowler row is read as 0 runs, 1 overs, 2 wickets, 3 maidens and 4
            // balls.
            String run = cursor4.getString(0);
            String wicket = cursor4.getString(2);
            String bowlover = cursor4.getString(1);
            String maiden = cursor4.getString(3);
            String ball = cursor4.getString(4);

            bowler_over.setText(bowlover + "." + ball);
            bowler_run.setText(run);
            bowler_wicket.setText(wicket);
            bowlermidden.setText(maiden);
            // A ball count of "0" is also what the bowler shows before the first delivery of an
            // over, so boll must also equal 6 before the over is treated as complete.
            if (ball.equals("0")) {
                if (boll == 6) {
                    over_complete();
                }
            }


        }
        // Only a strictly higher second-innings total ends the match here, so a tie does not set
        // match_finish. For example, 150 against 151 finishes it, while 150 against 150 does not.
        // This needs current_battingteamrun to hold numeric text from the score row, because
        // Integer.parseInt throws on null or non-numeric text.
        if (innnignumber == 2) {
            Cursor cursor1 = score.geInningdata("1", database4);
            if (cursor1.moveToFirst()) {
                int first_score = Integer.parseInt(cursor1.getString(2));
                int second_score = Integer.parseInt(current_battingteamrun);

                if (first_score < second_score) {
                    undo_secondinning();
                    match_finish = "yes";
                    return;
                }
            }
        }
        // The over limit is compared as text, so the stored over count and the saved limit must
        // use the same format, for example "20" and "20". When the limit is reached, the method
        // returns here, before the counters are reset, the dismissals are handled or the data is
        // synced.
        if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
            undo_last();
            return;
        }

        if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 2) {
            undo_secondinning();
            return;

        }

        // The per-ball counters are reset only once the innings is known to continue.
        no_ball_run_type = "";
        widerun = 0;
        current_run = 0;
        buyrun = 0;
        legbuyrun = 0;
        noballrun = 0;
        b4s = 0;
        b6s = 0;
        // The non-striker's dismissal is handled before the striker's. The prefix picks the
        // Batsman extra: "(RunOut)" or "(Retired)" gives "NRunOut", "(C)" gives "Caught_Out", and
        // anything else gives "NStriker". The team is all out when NewBatsMannActivity.batsman is
        // 1 or the wicket text is "10". Those all-out branches do not return, so the striker check
        // and the sync still run afterwards.
        if (!nonstriker_how_out.equals("")) {
            if (nonstriker_how_out.startsWith("(RunOut)") || nonstriker_how_out.startsWith("(Retired)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {


                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "NRunOut");
                    startActivity(in);
                }


            } else if (nonstriker_how_out.startsWith("(C)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    undo_last();
                    team_allout = "yes";

                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {

                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "Caught_Out");
                    startActivity(in);
                }


            } else {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    // Only a dismissal that is neither a run-out, a retirement nor a catch clears
                    // the non-striker's score and the partnership on screen before the new batsman
                    // is picked.
                    playerScore2.setText("0 (0)");
                    patnershipScore.setText("0 (0)");

                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "NStriker");
                    startActivity(in);
                }

            }
        }
        // The striker branch works the same way as the non-striker branch, with "SRunOut",
        // "Caught_Out" or "Striker" as the extra. If both how_out values are set, a new-batsman
        // screen can be started twice.
        if (!striker_how_out.equals("")) {
            if (striker_how_out.startsWith("(RunOut)") || striker_how_out.startsWith("(Retired)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "SRunOut");
                    startActivity(in);
                }


            } else if (striker_how_out.startsWith("(C)")) {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "Caught_Out");
                    startActivity(in);
                }


            } else {
                if (NewBatsMannActivity.batsman == 1 && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 1) {
                    team_allout = "yes";
                    undo_last();
                } else if (current_battingteamwicket.equals("10") && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (NewBatsMannActivity.batsman == 1 && innnignumber == 2) {
                    team_allout = "yes";
                    undo_secondinning();
                } else if (current_battingteamover.equals(PreferancesSavedData.getOver(this)) && innnignumber == 1) {
                    undo_last();
                    return;

                } else {
                    playerScore1.setText("0 (0)");
                    patnershipScore.setText("0 (0)");
                    Intent in = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                    in.putExtra("Batsman", "Striker");
                    startActivity(in);
                }

            }
        }
        // The dismissal markers are cleared after they are handled so that the next refresh does
        // not treat the same dismissal again.
        striker_how_out = "";
        nonstriker_how_out = "";
        feilderidd = "";

        // The upload runs only when netInfo is non-null after checkinternet().
        checkinternet();
        if (netInfo != null) {
            syncdata_server();
        }


    }

    /**
     * This refreshes only the bowler's figures and does not check whether the over is complete.
     */
    public void bowlerexit() {
        dataBase3 = bowlingDB.getReadableDatabase();

        Cursor cursor4 = bowlingDB.getbowlerdetail(PreferancesSavedData.getbowlling(this), dataBase3);
        if (cursor4.moveToFirst()) {
            // getbowlerdetail gives 0 runs, 1 overs, 2 wickets, 3 maidens, 4 balls
            String run = cursor4.getString(0);
            String wicket = cursor4.getString(2);
            String bowlover = cursor4.getString(1);
            String maiden = cursor4.getString(3);
            String ball = cursor4.getString(4);

            bowler_over.setText(bowlover + "." + ball);
            bowler_run.setText(run);
            bowler_wicket.setText(wicket);
            bowlermidden.setText(maiden);

        }


    }

    /**
     * This returns the shared static instance, or null if none has been stored.
     */
    public static MatchScoreTActivity getInstance() {
        return instance;

    }


/**
 * Activity state for score entry. The database helpers and several flags are static, so every
 * instance of this activity shares them, and a value left by one instance is seen by the next.
 */
    /**
     * When isUpdate is set, id keys the undu_sync row to update. match_finish and team_allout are
     * text flags. Every undo branch except Retired sets match_finish to "no", and the dismissal
     * branches also set team_allout to "no".
     */
    /**
     * Backs mAdapter. Each undo removes index 0, so the entry for the most recent ball must sit at
     * the front. When the list is empty, as on a freshly resumed screen, nothing is removed from
     * it.
     */

    /**
     * Ball counter. Only undoing StrikerOut, NonStrikerOut, RunOut, BUY or NORMAL decrements it.
     * Wides, both no ball types, Retired and RetiredOut leave it unchanged.
     */

    // Undoes the last ball recorded in the current over and reverts the batting, bowling and team totals.
    public void unduball() {
        // Only the last row of currentover_data is undone, so repeated calls step back one ball at
        // a time and stop once the stored over is empty. Every count read below is stored as text
        // and must parse as an int. A NumberFormatException part way through keeps the writes
        // already made and skips the rest, including deleting the row.
        database5 = cuover.getReadableDatabase();
        Cursor c2 = database5.rawQuery("SELECT * FROM currentover_data", null);
        // Nothing to undo: return without touching totals, the adapter list or undu_sync.
        if (c2.getCount() == 0) {
            return;
        } else {
            c2.moveToLast();
            // blidd identifies this row. It is later written to undu_sync and passed to
            // deleteTitle, so it is read here while the row still exists.
            String ball = c2.getString(c2.getColumnIndex("blidd"));
            c2.getString(c2.getColumnIndex("bowlerid"));
            String currentRun = c2.getString(c2.getColumnIndex("bowlerrrun"));
            String currentBtslid = c2.getString(c2.getColumnIndex("strikerid"));
            c2.getString(c2.getColumnIndex("strikername"));
            c2.getString(c2.getColumnIndex("strikerpic"));
            c2.getString(c2.getColumnIndex("strikerrun"));
            c2.getString(c2.getColumnIndex("strikerbowl"));
            String nstriker = c2.getString(c2.getColumnIndex("nonstrikerid"));
            c2.getString(c2.getColumnIndex("nonstrikerrun"));
            c2.getString(c2.getColumnIndex("nonstrikerball"));
            // This column holds the ball type tag that picks the branch below. Tags are compared
            // with equals, so case matters, and "NoBall" and "NOBALLFromBat" are separate types.
            String ballType = c2.getString(c2.getColumnIndex("bowlerwicket"));
            // These two values are partnership runs and balls saved with the ball. The dismissal
            // and retirement branches rebuild the partnership from them instead of from the team
            // row's partnership columns.
            String partnershipRuns = c2.getString(c2.getColumnIndex("batsmanpatnershiprun"));
            String partnershipBalls = c2.getString(c2.getColumnIndex("batsmanpatnershipbowl"));


            // The first four checks are separate ifs, while StrikerOut through NORMAL form one
            // else-if chain. A tag matches at most one branch either way. Wide: currentRun comes
            // off bowler, team and partnership runs, and all ball counts are written back
            // unchanged.
            if (ballType.equals("WIDE")) {
                match_finish = "no";
                dataBase2 = battingDB.getReadableDatabase();
                // Restores who is on strike from the undone row, reversing any strike change the
                // ball caused. Every branch except NoBall does this.
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);
                dataBase3 = bowlingDB.getReadableDatabase();
                // If the bowler row is missing, moveToFirst fails and the current_* fields keep
                // whatever an earlier read left in them. The update below then writes those stale
                // values.
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    // Indices must match the column order of the cursor getContact returns. The
                    // team cursor read further down uses a different order.
                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                // Argument order is id, runs, wickets, balls, maidens, overs. Every branch writes
                // maidens and overs back unchanged.
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    // Team cursor order: 0 wickets, 1 overs, 2 runs, 3 partnership runs, 4 balls,
                    // 5 partnership balls.
                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl));


                // Argument order is team id, runs, balls, overs, wickets, partnership runs,
                // partnership balls. Note that wickets come after overs here, unlike the bowler
                // update.
                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                // Index 0 is treated as the display entry of the ball being undone. The adapter is
                // notified right after, so the list and view stay in step.
                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();

            }


            // No ball hit by the bat: the batsman loses one ball and one run less than currentRun.
            // Bowler, team and partnership lose the full currentRun, and their ball counts stay
            // unchanged.
            if (ballType.equals("NOBALLFromBat")) {
                match_finish = "no";

                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }
                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                // The +1 makes the net removal currentRun minus one. Example: 20 runs off 10 balls
                // with a row run of 5 becomes 16 runs off 9 balls.
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct + 1), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();

            }


            // No ball not off the bat: no batting row or strike side is changed. The bowler loses
            // exactly 1 run whatever the row holds, while team and partnership lose the full
            // currentRun. Example: with a row run of 3, the bowler goes from 30 to 29 and the team
            // from 120 to 117.
            if (ballType.equals("NoBall")) {
                match_finish = "no";
                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                // Subtracts a fixed 1, not currentRun, unlike every other bowler run update.
                int runsubtrct = (Integer.parseInt(current_bowlerrun) - 1);
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();
            }


            // Retired: the batsman loses currentRun but keeps his ball count. The bowler row is
            // rewritten with its current values. Team wickets are unchanged (the "- 0").
            // match_finish is not reset in this branch.
            if ((ballType.equals("Retired"))) {
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl));
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun));
                int wicktsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));

                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wicktsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnership);
                Integer.parseInt(currentRun);
                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 0);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                Integer.parseInt(current_battingteampatnershipbowl);
                // Partnership runs and balls go back to the saved values unmodified.
                int ballpartnsubtrct = (Integer.parseInt(partnershipBalls));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(partnershipRuns), String.valueOf(ballpartnsubtrct), database4);


                // The last row of Batting is deleted and treated as the batsman who came in after
                // this ball. The query has no ORDER BY, so this depends on the table returning
                // rows in insertion order with the newcomer last.
                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                // dataBase2 is closed here, after the batting updates above have used it.
                dataBase2.close();


                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();

            }
            // Striker out: batsman, bowler and team each lose currentRun and one ball, and bowler
            // and team each lose one wicket. Partnership runs are taken from the saved value, and
            // partnership balls are the saved value minus one, so a saved 7 becomes 6.
            if (ballType.equals("StrikerOut")) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket) - 1);
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnership);
                Integer.parseInt(currentRun);
                // The team wicket count drops by one to match the dismissal being undone.
                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(partnershipBalls) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(partnershipRuns), String.valueOf(ballpartnsubtrct), database4);

                boll = boll - 1;

                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();
            } else if (ballType.equals("NonStrikerOut")) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);

                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }
                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(partnershipRuns);
                Integer.parseInt(currentRun);

                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(partnershipBalls) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(partnershipRuns), String.valueOf(ballpartnsubtrct), database4);

                boll = boll - 1;

                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if ((ballType.equals("RunOut"))) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }
                int runpartnsubtrct = (Integer.parseInt(partnershipRuns) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(partnershipBalls) - 1);
                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));

                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);

                boll = boll - 1;

                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if ((ballType.equals("RetiredOut"))) {
                match_finish = "no";
                team_allout = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int wickpupsubtrct = (Integer.parseInt(current_bowlerwicket));
                int bowlllsubtrct = (Integer.parseInt(current_bowl));
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), String.valueOf(wickpupsubtrct), String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }
                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                Integer.parseInt(current_battingteampatnership);
                Integer.parseInt(currentRun);

                int wicktsubtrct1 = (Integer.parseInt(current_battingteamwicket) - 1);

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl));
                Integer.parseInt(current_battingteampatnershipbowl);
                int ballpartnsubtrct = (Integer.parseInt(partnershipBalls));


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, String.valueOf(wicktsubtrct1), String.valueOf(partnershipRuns), String.valueOf(ballpartnsubtrct), database4);


                String selectQuery = "SELECT * FROM Batting";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor cursor = dataBase2.rawQuery(selectQuery, null);

                if (cursor.getCount() != 0) {
                    cursor.moveToLast();
                    String lastBatsmanId = cursor.getString(cursor.getColumnIndex("batsmanid"));
                    battingDB.deleteTitle(lastBatsmanId);
                }
                dataBase2.close();


                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if (ballType.equals("BUY")) {
                match_finish = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                boll = boll - 1;

                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();

            } else if (ballType.equals("NORMAL")) {
                match_finish = "no";
                dataBase2 = battingDB.getReadableDatabase();
                Cursor getData = battingDB.getContact(currentBtslid, dataBase2);
                if (getData.moveToFirst()) {
                    current_batsmanrun = getData.getString(0);
                    current_batsmanbowl = getData.getString(1);

                }

                int batsmansubtrct = (Integer.parseInt(current_batsmanrun) - Integer.parseInt(currentRun));
                int batsmanbowlsubtrct = (Integer.parseInt(current_batsmanbowl) - 1);
                battingDB.updatbatsmanrun(currentBtslid, String.valueOf(batsmansubtrct), String.valueOf(batsmanbowlsubtrct), dataBase2);
                battingDB.updatbatsmanside(currentBtslid, "Strike", dataBase2);
                battingDB.updatbatsmanside(nstriker, "NonStrike", dataBase2);


                dataBase3 = bowlingDB.getReadableDatabase();
                Cursor Bcur = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                if (Bcur.moveToFirst()) {


                    current_bowlerrun = Bcur.getString(0);
                    currentbowler_over = Bcur.getString(2);
                    current_bowl = Bcur.getString(4);
                    current_bowlerwicket = Bcur.getString(1);
                    current_bowlermidden = Bcur.getString(3);
                }

                int runsubtrct = (Integer.parseInt(current_bowlerrun) - Integer.parseInt(currentRun));
                int bowlllsubtrct = (Integer.parseInt(current_bowl) - 1);
                bowlingDB.updatedetails(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), String.valueOf(runsubtrct), current_bowlerwicket, String.valueOf(bowlllsubtrct), current_bowlermidden, currentbowler_over, dataBase3);


                database4 = score.getReadableDatabase();
                Cursor BatTeam = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
                if (BatTeam.moveToFirst()) {

                    current_battingteamrun = BatTeam.getString(2);
                    current_battingteamwicket = BatTeam.getString(0);
                    current_battingteamover = BatTeam.getString(1);
                    current_battingteambowl = BatTeam.getString(4);
                    current_battingteampatnership = BatTeam.getString(3);
                    current_battingteampatnershipbowl = BatTeam.getString(5);
                }

                int runsubtrct1 = (Integer.parseInt(current_battingteamrun) - Integer.parseInt(currentRun));
                int runpartnsubtrct = (Integer.parseInt(current_battingteampatnership) - Integer.parseInt(currentRun));

                int bowlllsubtrct1 = (Integer.parseInt(current_battingteambowl) - 1);
                int ballpartnsubtrct = (Integer.parseInt(current_battingteampatnershipbowl) - 1);


                score.updatedetails(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), String.valueOf(runsubtrct1), String.valueOf(bowlllsubtrct1), current_battingteamover, current_battingteamwicket, String.valueOf(runpartnsubtrct), String.valueOf(ballpartnsubtrct), database4);


                boll = boll - 1;

                if (!ballLabels.isEmpty()) ballLabels.remove(0);

                mAdapter.notifyDataSetChanged();
            }


            // This runs after whichever branch matched. If the tag matched none, no totals change,
            // but the sync row is still written and the ball row still deleted. The ball id is
            // stored in the userId column.
            database6 = unsyncdata.getWritableDatabase();
            ContentValues contentvalu = new ContentValues();
            contentvalu.put("tournamentId", PreferancesSavedData.getmatchid(this));
            contentvalu.put("userId", ball);
            System.out.println("");

            if (isUpdate) {
                // id is concatenated into the where clause, so only the undu_sync row whose key
                // equals id is changed. If none matches, nothing is written.
                database6.update("undu_sync", contentvalu, "id=" + id, null);
            } else {
                database6.isOpen();
                database6.insert("undu_sync", null, contentvalu);
            }

            database6.close();
            // The ball row is deleted only after the totals are reverted and the sync row is
            // written. An exception earlier leaves the row in place, so the same ball stays last.
            cuover.deleteTitle(ball);

            database5 = cuover.getReadableDatabase();
            Cursor c22 = database5.rawQuery("SELECT * FROM currentover_data", null);
            // Called after the delete so that it sees the over without the undone ball.
            updatenewdata();
            if (c22.getCount() != 0) {
                c22.moveToLast();
            }
        }
    }

/**
 * Live scoring screen. It mirrors the local batting, bowling and score tables onto the view and
 * pushes queued balls and undo requests to the scorecard server.
 */




    /**
     * These hold the dismissal text of the last ball, and empty means not out. Being static, they
     * are shared by every instance of this activity.
     */







    /**
     * Selects which undo routine runs at the over limit and is expected to be 1 or 2. With any
     * other value, reaching the limit falls through to the dismissal and sync path.
     */


    /**
     * Refreshes batsmen, team score and bowler from the local databases, then resets the per-ball
     * extras. After that it either runs the innings-end undo or, below the over limit, prompts for
     * replacement batsmen and starts server sync.
     */
    public void updatenewdata() {
        dataBase2 = battingDB.getReadableDatabase();
        dataBase3 = bowlingDB.getReadableDatabase();
        database4 = score.getReadableDatabase();


        // Batsman cursor columns are 0 runs, 1 balls, 2 name, 3 id and 4 picture. When no row
        // matches, the previous display is left unchanged.
        Cursor c = battingDB.getBatsmanSide("Strike", dataBase2);
        if (c.moveToFirst()) {

            strikerrun = c.getString(0);
            strikerball = c.getString(1);
            String strikerName = c.getString(2);
            String strikerid = c.getString(3);
            String strikerpic = c.getString(4);

            // Values are written to preferences first and then read back for display, so the view
            // always shows what was stored.
            PreferancesSavedData.savestriker(MatchScoreTActivity.this, strikerid);
            PreferancesSavedData.savestrikername(MatchScoreTActivity.this, strikerName);
            PreferancesSavedData.savestrikerpic(MatchScoreTActivity.this, strikerpic);
            playerScore1.setText(strikerrun+"("+strikerball+")");
            playerName1.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this)).into(battingPlayer1);
        }

        Cursor c1 = battingDB.getBatsmanSide("NonStrike", dataBase2);
        if (c1.moveToFirst()) {

            nonstrikerrun = c1.getString(0);
            nonstrikerball = c1.getString(1);
            String nonStrikerName = c1.getString(2);
            String nonStrikerId = c1.getString(3);
            String nonstrikerapic = c1.getString(4);

            PreferancesSavedData.savestrikern(MatchScoreTActivity.this, nonStrikerId);
            PreferancesSavedData.savestrikernname(MatchScoreTActivity.this, nonStrikerName);
            PreferancesSavedData.savestrikernpic(MatchScoreTActivity.this, nonstrikerapic);
            playerScore2.setText(nonstrikerrun+"("+nonstrikerball+")");
            playerName2.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this)).into(battingPlayer2);

        }


        // Score cursor columns are 0 wickets, 1 overs, 2 runs, 3 partnership runs, 4 balls in the
        // current over and 5 partnership balls. For example, runs 45, wickets 2, overs 7, balls 3
        // and a limit of 20 display as "45/2" and "7.3/20".
        Cursor cc = score.getContact(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), database4);
        if (cc.moveToFirst()) {
            current_battingteamrun=cc.getString(2);
            current_battingteamwicket=cc.getString(0);
            current_battingteamover=cc.getString(1);
            current_battingteambowl=cc.getString(4);
            current_battingteampatnership=cc.getString(3);
            current_battingteampatnershipbowl=cc.getString(5);
            patnershipScore.setText(current_battingteampatnership+"("+current_battingteampatnershipbowl+")");
            scoring.setText(current_battingteamrun+"/"+current_battingteamwicket);
            over.setText(current_battingteamover+"."+current_battingteambowl+"/"+PreferancesSavedData.getOver(MatchScoreTActivity.this));
        }

        // Bowler cursor columns are 0 runs, 1 overs, 2 wickets, 3 maidens and 4 balls. For
        // example, overs 3 and balls 2 display as "3.2".
        Cursor cb = bowlingDB.getbowlerdetail(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
        if (cb.moveToFirst()) {
            String runn = cb.getString(0);
            String wicket = cb.getString(2);
            String over = cb.getString(1);
            String maiden = cb.getString(3);
            String ball=cb.getString(4);

            bowler_over.setText(over + "." + ball);
            bowler_run.setText(runn);
            bowler_wicket.setText(wicket);
            bowlermidden.setText(maiden);

        }

        // The per-ball extra counters start from zero for the next delivery.
        widerun = 0;
        current_run = 0;
        buyrun = 0;
        noballrun = 0;


        // Overs are compared as strings, so the completed-over count must be stored in the same
        // form as the saved over limit (for example "20" and "20"). Reaching the limit hands
        // control to the undo routine for innings 1 or 2 instead of handling dismissals or
        // syncing.
        if(current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this))&& innnignumber==1) {
            undo_last();
        }
        else if(current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber ==2 ){
            undo_secondinning();

        }else {

            // The non-striker's dismissal is handled before the striker's. If both are set, two
            // NewBatsMannActivity screens are started in that order.
            if (!nonstriker_how_out.equals("")) {


                if(current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this))&& innnignumber==1) {
                    undo_last();
                }
                else if(current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber ==2 ){
                    undo_secondinning();

                }else {
                    // The prefix of the dismissal text chooses the "Batsman" extra. "(RunOut)"
                    // maps to NRunOut, "(C)" to Caught_Out, and any other non-empty text to
                    // NStriker.
                    if (nonstriker_how_out.startsWith("(RunOut)")) {

                        Intent run = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                        run.putExtra("Batsman", "NRunOut");
                        startActivity(run);
                    } else if (nonstriker_how_out.startsWith("(C)")) {

                        Intent run1 = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                        run1.putExtra("Batsman", "Caught_Out");
                        startActivity(run1);
                    } else {
                        // This is the only branch that blanks the non-striker and partnership
                        // figures before the new batsman is chosen.
                        playerScore2.setText("0 (0)");
                        patnershipScore.setText("0 (0)");

                        Intent run1 = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                        run1.putExtra("Batsman", "NStriker");
                        startActivity(run1);
                    }
                }

            }
            if (!striker_how_out.equals("")) {

                if(current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this))&& innnignumber==1) {
                    undo_last();
                }
                else if(current_battingteamover.equals(PreferancesSavedData.getOver(MatchScoreTActivity.this)) && innnignumber ==2 ){
                    undo_secondinning();

                }else {
                    // This mirrors the non-striker case. "(RunOut)" maps to SRunOut, "(C)" to
                    // Caught_Out, and anything else to Striker after the striker's figures are
                    // reset.
                    if (striker_how_out.startsWith("(RunOut)")) {

                        Intent run = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                        run.putExtra("Batsman", "SRunOut");
                        startActivity(run);
                    } else if (striker_how_out.startsWith("(C)")) {

                        Intent run1 = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                        run1.putExtra("Batsman", "Caught_Out");
                        startActivity(run1);
                    } else {

                        playerScore1.setText("0 (0)");
                        patnershipScore.setText("0 (0)");

                        Intent run1 = new Intent(MatchScoreTActivity.this, NewBatsMannActivity.class);
                        run1.putExtra("Batsman", "Striker");
                        startActivity(run1);
                    }
                }
            }


            // The dismissal strings are cleared only on this path, after any new-batsman screen
            // has been started. When the over limit is reached they are not cleared here and
            // remain set for the next call.
            nonstriker_how_out = "";
            striker_how_out = "";


            // Upload is attempted only when a network is reported. Otherwise rows stay queued in
            // SyncData until a later call finds a connection.
            checkinternet();
            if (netInfo != null) {
                syncdata_server();

            }


        }

    }


    // Sends the oldest pending ball to the server; on success deletes it and continues with the next.
    public void syncdata_server(){
        dataBase1 = SyncDB.getReadableDatabase();

        // Only the first row is read per call. Each successful reply deletes that row and calls
        // this method again, so the queue drains one row per round trip.
        Cursor c  = dataBase1.rawQuery("SELECT * FROM  SyncData",null);
        if(c.getCount()!=0) {
            c.moveToFirst();

            sync_teamid=c.getString(c.getColumnIndex("tournamentId"));
            sync_tournamentid=c.getString(c.getColumnIndex("tournamentId"));
            sync_userid=c.getString(c.getColumnIndex("userId"));
            syn_wide=c.getString(c.getColumnIndex("wides"));
            sync_teambowlingid=c. getString(c.getColumnIndex("teamBowling_id"));
            sync_teambattingid=c.getString(c.getColumnIndex("teamBatting_id"));
            sync_strikerid=c.getString(c.getColumnIndex("strikerBatsmanId"));
            sync_striker4s=c.getString(c.getColumnIndex("strikerBatsman6s"));
            sync_striker6s=c.getString(c.getColumnIndex("strikerBatsman4s"));
            sync_status=c.getString(c.getColumnIndex("status"));
            sync_nonstrikerid=c.getString(c.getColumnIndex("nonstrikerBatsmanId"));
            sync_noball=c.getString(c.getColumnIndex("noballs"));
            sync_matchid=c.getString(c.getColumnIndex("matchId"));
            sync_liveeningnumber=c.getString(c.getColumnIndex("liveInningNumber"));
            sync_legby=c.getString(c.getColumnIndex("legbyes"));
            sync_extrarun=c.getString(c.getColumnIndex("isExtraRun"));
            sync_currentballrun=c.getString(c.getColumnIndex("currentBallRun"));
            sync_buys=c.getString(c.getColumnIndex("byes"));
            sync_totalextra=c.getString(c.getColumnIndex("totalextra"));
            sync_bowlerid=c.getString(c.getColumnIndex("bowlerId"));
            sync_nonstrikerout=c.getString(c.getColumnIndex("nonstriker_how_out"));
            sync_strikerout=c.getString(c.getColumnIndex("striker_how_out"));
            sync_bowlingid=c.getString(c.getColumnIndex("trasactionid"));
            feilderiddd=c.getString(c.getColumnIndex("feilderid"));
            c.close();


            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("tournamentId",sync_tournamentid);
                jsonObject.put("userId",sync_userid);
                jsonObject.put("wides",syn_wide);
                jsonObject.put("totalextra","0");
                jsonObject.put("teamBowling_id",sync_teambowlingid);
                jsonObject.put("teamBatting_id",sync_teambattingid);
                jsonObject.put("strikerBatsmanId",sync_strikerid);
                jsonObject.put("strikerBatsman6s",sync_striker6s);
                jsonObject.put("strikerBatsman4s",sync_striker4s);
                jsonObject.put("status","Live");
                jsonObject.put("nonstrikerBatsmanId",sync_nonstrikerid);
                jsonObject.put("noballs",sync_noball);
                jsonObject.put("matchId",sync_matchid);
                jsonObject.put("liveInningNumber",sync_liveeningnumber);
                jsonObject.put("legbyes",sync_legby);
                jsonObject.put("isExtraRun",sync_extrarun);
                jsonObject.put("currentBallRun",sync_currentballrun);
                jsonObject.put("byes",sync_buys);
                jsonObject.put("totalextra",  "0");
                jsonObject.put("bowlerId",sync_bowlerid);
                jsonObject.put("nonstriker_how_out", sync_nonstrikerout);
                jsonObject.put("striker_how_out", sync_strikerout);
                // The row's trasactionid travels as randomNumber and is also the key passed to
                // deleteTitle when the server accepts the ball.
                jsonObject.put("randomNumber", sync_bowlingid);
                jsonObject.put("fielder_id",feilderiddd );

                System.out.print("JSONSync-" + jsonObject);



                WebCommunication webCommunication= new WebCommunication(MatchScoreTActivity.this);
                webCommunication.commonServiceForPost(Constant.Base_Scorecard +"sync", jsonObject, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        System.out.print("DATA--"+message);
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(String.valueOf(response));
                            System.out.print("Response----" + response);

                            // Only code "300" counts as accepted. Any other code, an onError
                            // callback or a JSON parse failure leaves the row in SyncData for a
                            // later attempt.
                            if (jsonObject1.getString("code").equals("300")) {
                                System.out.print("JSON-Response-" + response);


                                LayoutInflater inflater = getLayoutInflater();
                                // The toast uses the custom_toast layout and confirms each ball
                                // the server accepts.
                                View view = inflater.inflate(R.layout.custome_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));

                                Toast toast = new Toast(getApplicationContext());
                                toast.setDuration(Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                toast.setView(view);
                                toast.show();
                                // The row is deleted before recursing so the next query returns
                                // the following ball. Without the delete, the same ball would be
                                // sent again.
                                SyncDB.deleteTitle(sync_bowlingid);
                                dataBase1.close();
                                syncdata_server();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
            }catch (Exception e){}

            try {
                // The calling thread pauses for half a second after the request has been queued.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        else {
            c.close();
            undusync();
        }
    }

    // Sends pending undo requests to the server one by one.
    public void undusync(){
        database6=unsyncdata.getReadableDatabase();
        Cursor c = database6.rawQuery("SELECT * FROM undu_sync", null);
        if(c.getCount()!=0) {
            c.moveToFirst();
            // The row's tournamentId column is sent as matchId and its userId column as random.
            // That same userId value is the key removed by deleteTitle on success.
            String tid=c.getString(c.getColumnIndex("tournamentId"));
            unduid_sync=c.getString(c.getColumnIndex("userId"));
            c.close();

            try{
                JSONObject param=new JSONObject();
                param.put("matchId",tid);
                param.put("random",unduid_sync);
                System.out.print("GetdataResponse----"+param);
                WebCommunication webCommunication=new WebCommunication(MatchScoreTActivity.this);
                webCommunication.commonServiceForPost(Constant.Base_Scorecard +"undo", param, new VolleyResponseListener() {
                    @Override
                    public void onError(String message) {
                        System.out.print("DATA--"+message);
                    }

                    @Override
                    public void onResponse(Object response) {
                        try {
                            JSONObject jsonObject=new JSONObject(String.valueOf(response));
                            System.out.print("Response----"+response);

                            // As with ball sync, only "300" removes the row and moves on to the
                            // next one. Other outcomes keep it queued.
                            if(jsonObject.getString("code").equals("300")) {
                                unsyncdata.deleteTitle(unduid_sync);
                                database6.close();
                                undusync();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
            }

        } else {
            c.close();
        }
    }

    /**
     * Refreshes only the two batsmen panels, without touching the team score, bowler, extras or
     * sync.
     */
    public void updtaedata_overcomplete(){
        dataBase2 = battingDB.getReadableDatabase();

        Cursor c = battingDB.getBatsmanSide("Strike", dataBase2);
        if (c.moveToFirst()) {

            strikerrun = c.getString(0);
            strikerball = c.getString(1);
            String strikerName = c.getString(2);
            String strikerid = c.getString(3);
            String strikerpic = c.getString(4);

            PreferancesSavedData.savestriker(MatchScoreTActivity.this, strikerid);
            PreferancesSavedData.savestrikername(MatchScoreTActivity.this, strikerName);
            PreferancesSavedData.savestrikerpic(MatchScoreTActivity.this, strikerpic);
            playerScore1.setText(strikerrun+"("+strikerball+")");
            playerName1.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this)).into(battingPlayer1);


            // The striker's runs and balls are also kept as strings in static fields, which are
            // shared across instances.
            batsmanRuns = strikerrun;
            batsmanBallsFaced = strikerball;


        }
        Cursor c1 = battingDB.getBatsmanSide("NonStrike", dataBase2);
        if (c1.moveToFirst()) {

            nonstrikerrun = c1.getString(0);
            nonstrikerball = c1.getString(1);
            String nonStrikerName = c1.getString(2);
            String nonStrikerId = c1.getString(3);
            String nonstrikerapic = c1.getString(4);

            PreferancesSavedData.savestrikern(MatchScoreTActivity.this, nonStrikerId);
            PreferancesSavedData.savestrikernname(MatchScoreTActivity.this, nonStrikerName);
            PreferancesSavedData.savestrikernpic(MatchScoreTActivity.this, nonstrikerapic);
            playerScore2.setText(nonstrikerrun+"("+nonstrikerball+")");
            playerName2.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this)).into(battingPlayer2);

            // This is the same snapshot for the non-striker.
            batsmanRuns_n = nonstrikerrun;
            batsmanBallsFaced_n = nonstrikerball;

        }


    }


/**
 * Scoring screen: end-of-innings and match-finish dialogs.
 */
    /**
     * dialog_com2 holds only the match-finish confirmation from undo_secondinning, so that
     * matchfinish_fun can put its own dialog in dialog_com1 while this one is still being closed.
     */
    /**
     * Static, so it keeps its value across instances of this screen; it is set to 2 once the first
     * innings is confirmed finished.
     */
    /**
     * Filled from column 6 of the innings rows; "DLS" switches matchfinish_fun to the DLS result
     * wording.
     */
    /**
     * When this is "Yes", the strike swap at the end of the over is skipped.
     */
    /**
     * Balls in the current over; only the value 6 lets the undo dialogs roll a completed over
     * back.
     */

    /**
     * Builds the result dialog from the innings 1 and 2 rows of score. If a row is missing, its
     * runs stay at "0" for the comparison.
     */
    public void matchfinish_fun() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_scoring_matchfinish, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        TextView team1 = (TextView) mview.findViewById(R.id.team1);
        TextView title = (TextView) mview.findViewById(R.id.title);
        TextView team2 = (TextView) mview.findViewById(R.id.team2);
        TextView team1run = (TextView) mview.findViewById(R.id.team1run);
        TextView team1w = (TextView) mview.findViewById(R.id.team1w);
        TextView team1o = (TextView) mview.findViewById(R.id.team1o);
        TextView team2run = (TextView) mview.findViewById(R.id.team2run);
        TextView team2w = (TextView) mview.findViewById(R.id.team2w);
        TextView team2o = (TextView) mview.findViewById(R.id.team2o);
        TextView result = (TextView) mview.findViewById(R.id.winnerteam);
        TextView superover_start = (TextView) mview.findViewById(R.id.superover_start);
        TextView super_overcancel = (TextView) mview.findViewById(R.id.super_overcancel);
        LinearLayout layout_superover = (LinearLayout) mview.findViewById(R.id.superover);
        LinearLayout matchdetail_first = (LinearLayout) mview.findViewById(R.id.matchdetail_first);
        database4 = score.getReadableDatabase();
        Cursor cursor1 = score.geInningdata("1", database4);
        // Columns used: 0 wickets, 1 overs, 2 runs, 4 balls, 6 innings type, 7 team.
        if (cursor1.moveToFirst()) {
            String run1 = cursor1.getString(2);
            String wicket1 = cursor1.getString(0);
            String over1 = cursor1.getString(1);
            String team1_S = cursor1.getString(7);
            String balls = cursor1.getString(4);
            inningtypeedls = cursor1.getString(6);
            inning1_run = run1;
            inning1_wicket = wicket1;
            inning1_over = over1;
            inning1_team = team1_S;
            team1run.setText(run1);
            team1w.setText(wicket1);
            // Overs are shown as whole overs, then balls, e.g. 19 and 3 become "19.3".
            team1o.setText(over1 + "." + balls);
            team1.setText(team1_S);
        }
        Cursor cursor2 = score.geInningdata("2", database4);
        if (cursor2.moveToFirst()) {
            String runt2 = cursor2.getString(2);
            String wickett2 = cursor2.getString(0);
            String overt2 = cursor2.getString(1);
            String team2_U = cursor2.getString(7);
            String ballt2 = cursor2.getString(4);
            inningtypeedls2 = cursor2.getString(6);
            inning2_run = runt2;
            inning2_wicket = wickett2;
            inning2_over = ballt2;
            inning2_team = team2_U;
            team2run.setText(runt2);
            team2w.setText(wickett2);
            team2o.setText(overt2 + "." + ballt2);
            team2.setText(team2_U);
        }
        // A DLS first innings is checked before a DLS second innings. matchresultstatus is set
        // only in the DLS branches and by the super-over cancel button, never in the plain win
        // branches below.
        if (inningtypeedls.equals("DLS")) {
            matchdetail_first.setVisibility(View.GONE);
            if (Integer.parseInt(inning1_run) > Integer.parseInt(inning2_run)) {
                // Margin in runs, e.g. 180 against 165 gives 15.
                int total_run = Integer.parseInt(inning1_run) - Integer.parseInt(inning2_run);
                result.setText("Team " + inning1_team + " won the match by " + total_run + ". (DLS method)");
                matchresultstatus = "Team " + inning1_team + " won the match by " + total_run + ". (DLS method)";
            } else if (Integer.parseInt(inning1_run) < Integer.parseInt(inning2_run)) {
                result.setText("Team " + inning2_team + " won the match (DLS method)");
                matchresultstatus = "Team " + inning2_team + " won the match (DLS method)";
            } else if (Integer.parseInt(inning1_run) == Integer.parseInt(inning2_run)) {
                // On a tie, OK is hidden, so the dialog can only be left through the super-over
                // start or cancel buttons.
                ok.setVisibility(View.GONE);
                layout_superover.setVisibility(View.VISIBLE);
                result.setText("Match Tie (DLS method)");
            }
        } else if (inningtypeedls2.equals("DLS")) {
            matchdetail_first.setVisibility(View.GONE);
            if (Integer.parseInt(inning1_run) > Integer.parseInt(inning2_run)) {
                result.setText("Team " + inning1_team + " won the match (DLS method)");
                matchresultstatus = "Team " + inning1_team + " won the match (DLS method)";
            } else if (Integer.parseInt(inning1_run) < Integer.parseInt(inning2_run)) {
                result.setText("Team " + inning2_team + " won the match (DLS method)");
                matchresultstatus = "Team " + inning2_team + " won the match (DLS method)";
            } else if (Integer.parseInt(inning1_run) == Integer.parseInt(inning2_run)) {
                ok.setVisibility(View.GONE);
                layout_superover.setVisibility(View.VISIBLE);
                result.setText("Match Tie (DLS method)");
            }
        } else if (Integer.parseInt(inning1_run) > Integer.parseInt(inning2_run)) {
            result.setText("Team " + inning1_team + " won the match");
        } else if (Integer.parseInt(inning1_run) < Integer.parseInt(inning2_run)) {
            result.setText("Team " + inning2_team + " won the match");
        } else if (Integer.parseInt(inning1_run) == Integer.parseInt(inning2_run)) {
            // A tie offers the super over instead of the OK button
            ok.setVisibility(View.GONE);
            layout_superover.setVisibility(View.VISIBLE);
            result.setText("Match Tie");
        }
        superover_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog_com1 is the dialog created at the end of this method, because clicks only
                // happen after it has been assigned.
                dialog_com1.dismiss();
                winner();
            }
        });
        super_overcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_com1.dismiss();
                matchresultstatus = "Match Tie";
                matchresult();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // playingteam is cleared on every OK, whichever screen comes next.
                dataBase = mHelper.getWritableDatabase();
                dataBase.execSQL("delete from playingteam");
                dataBase1 = SyncDB.getReadableDatabase();
                Cursor cursor = dataBase1.rawQuery("SELECT * FROM SyncData", null);
                // Rows in SyncData send a non-DLS match to SyncActivity instead of MainActivity.
                if (cursor.getCount() != 0) {
                    if (inningtypeedls.equals("DLS")) {
                        dialog_com1.dismiss();
                        matchresult();
                    } else {
                        dialog_com1.dismiss();
                        Intent intent = new Intent(view.getContext(), SyncActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // These DLS checks form one chain, so only one of the result paths runs.
                    if (inningtypeedls.equals("DLS")) {
                        dialog_com1.dismiss();
                        matchresult();
                    } else if (inningtypeedls2.equals("DLS")) {
                        dialog_com1.dismiss();
                        matchresult();
                    } else {
                        Intent intent = new Intent(view.getContext(), MainActivity.class);
                        startActivity(intent);
                        dialog_com1.dismiss();
                    }
                }
            }
        });
        mBuilder.setView(mview);
        dialog_com1 = mBuilder.create();
        dialog_com1.show();
        // Not cancellable, so back or an outside tap cannot close it; only the buttons do.
        dialog_com1.setCancelable(false);
    }

    /**
     * Over-complete dialog. OK rolls the last over back so it can be edited. Cancel accepts the
     * over and moves on to choosing a new bowler.
     */
    public void start_secondinning() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_undu_lastball, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        Button cancel = (Button) mview.findViewById(R.id.cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                database4 = score.getReadableDatabase();
                // Rolls back one over and stores it as six balls, e.g. "5" becomes over "4", balls
                // "6" (4.6 rather than 5.0). current_battingteamover must hold an integer string.
                String over = String.valueOf(Integer.parseInt(current_battingteamover) - 1);
                score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), over, "6", database4);
                dataBase3 = bowlingDB.getReadableDatabase();
                String b = PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                // If the bowler has no row, the values read earlier are kept, and
                // currentbowler_over must already be numeric.
                if (cursor.moveToFirst()) {
                    current_bowlerrun = cursor.getString(0);
                    currentbowler_over = cursor.getString(2);
                    current_bowl = cursor.getString(4);
                    current_bowlerwicket = cursor.getString(1);
                    current_bowlermidden = cursor.getString(3);
                }
                // Applies the same rollback to the bowler, e.g. 3 overs becomes 2 overs and 6
                // balls.
                String over1 = String.valueOf(Integer.parseInt(currentbowler_over) - 1);
                bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), over1, "6", dataBase3);
                updatenewdata();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                // Resets the bowler panel and the ball counter so the next over starts at zero.
                bowler_over.setText("0");
                bowler_run.setText("0");
                bowler_wicket.setText(("0"));
                bowlermidden.setText("0");
                boll = 0;
                cuover.delete();
                // Strike changes at the end of an over. When the last ball was a wicket, the ends
                // are left as they are.
                if (!outlastball.equals("Yes")) {
                    dataBase2 = battingDB.getWritableDatabase();
                    battingDB.updatbatsmanside(PreferancesSavedData.getstriker(MatchScoreTActivity.this), "NonStrike", dataBase2);
                    battingDB.updatbatsmanside(PreferancesSavedData.getstrikern(MatchScoreTActivity.this), "Strike", dataBase2);
                    dataBase2.close();
                }
                // The over is marked complete before the list is cleared and NewBowlerActivity
                // opens.
                updtaedata_overcomplete();
                ballLabels.clear();
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent(MatchScoreTActivity.this, NewBowlerActivity.class);
                startActivity(intent);
            }
        });
        mBuilder.setView(mview);
        dialog_com1 = mBuilder.create();
        dialog_com1.show();
        dialog_com1.setCancelable(false);
    }

    /**
     * First-innings-end dialog; any dialog_com1 still showing is closed first.
     */
    public void undo_last() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_undu_lastball, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        TextView title = (TextView) mview.findViewById(R.id.title);
        Button cancel = (Button) mview.findViewById(R.id.cancel);
        title.setText("First inning finish");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                // The rollback only happens when the over was completed. Otherwise OK just closes
                // the dialog.
                if (boll == 6) {
                    database4 = score.getReadableDatabase();
                    String over = String.valueOf(Integer.parseInt(current_battingteamover) - 1);
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), over, "6", database4);
                    dataBase3 = bowlingDB.getReadableDatabase();
                    String b = PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                    Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                    if (cursor.moveToFirst()) {
                        current_bowlerrun = cursor.getString(0);
                        currentbowler_over = cursor.getString(2);
                        current_bowl = cursor.getString(4);
                        current_bowlerwicket = cursor.getString(1);
                        current_bowlermidden = cursor.getString(3);
                    }
                    String over1 = String.valueOf(Integer.parseInt(currentbowler_over) - 1);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), over1, "6", dataBase3);
                    updatenewdata();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
                // Set before the tables are emptied, so anything reading it later sees the second
                // innings.
                innnignumber = 2;
                bowler_over.setText("0");
                bowler_run.setText("0");
                bowler_wicket.setText(("0"));
                bowlermidden.setText("0");
                // clear the per-inning tables before the second inning starts
                dataBase2 = battingDB.getWritableDatabase();
                dataBase3 = bowlingDB.getWritableDatabase();
                database5 = cuover.getWritableDatabase();
                database6 = unsyncdata.getWritableDatabase();
                dataBase2.execSQL("delete from Batting");
                dataBase3.execSQL("delete from Bowling");
                database5.execSQL("delete from currentover_data");
                Intent intent = new Intent(MatchScoreTActivity.this, SecondInning.class);
                startActivity(intent);
            }
        });
        mBuilder.setView(mview);
        dialog_com1 = mBuilder.create();
        dialog_com1.show();
        dialog_com1.setCancelable(false);
    }

    /**
     * Match-end dialog, kept in dialog_com2; any dialog_com1 still showing is closed first.
     */
    public void undo_secondinning() {
        if (dialog_com1 != null && dialog_com1.isShowing()) {
            dialog_com1.dismiss();
        }
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MatchScoreTActivity.this);
        AlertDialog dialog_com = new AlertDialog.Builder(getApplicationContext()).create();
        dialog_com.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context context = getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = layoutInflater.inflate(R.layout.layout_undu_lastball, null);
        Button ok = (Button) mview.findViewById(R.id.ok);
        TextView title = (TextView) mview.findViewById(R.id.title);
        Button cancel = (Button) mview.findViewById(R.id.cancel);
        title.setText("Match finish");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com2.dismiss();
                // Same rule as undo_last: only a six-ball over is rolled back.
                if (boll == 6) {
                    database4 = score.getReadableDatabase();
                    String over = String.valueOf(Integer.parseInt(current_battingteamover) - 1);
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this), over, "6", database4);
                    dataBase3 = bowlingDB.getReadableDatabase();
                    String b = PreferancesSavedData.getbowlling(MatchScoreTActivity.this);
                    Cursor cursor = bowlingDB.getContact(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), dataBase3);
                    if (cursor.moveToFirst()) {
                        current_bowlerrun = cursor.getString(0);
                        currentbowler_over = cursor.getString(2);
                        current_bowl = cursor.getString(4);
                        current_bowlerwicket = cursor.getString(1);
                        current_bowlermidden = cursor.getString(3);
                    }
                    String over1 = String.valueOf(Integer.parseInt(currentbowler_over) - 1);
                    bowlingDB.updatedetails_over(PreferancesSavedData.getbowlling(MatchScoreTActivity.this), over1, "6", dataBase3);
                    updatenewdata();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dialogs are closed before matchfinish_fun creates a new dialog_com1.
                if (dialog_com1 != null && dialog_com1.isShowing()) {
                    dialog_com1.dismiss();
                }
                if (dialog_com2 != null && dialog_com2.isShowing()) {
                    dialog_com2.dismiss();
                }
                matchfinish_fun();
            }
        });
        mBuilder.setView(mview);
        dialog_com2 = mBuilder.create();
        dialog_com2.show();
        dialog_com2.setCancelable(false);
    }

/**
 * Hosts the end-of-match dialogs: second-innings result, Super Over winner, abandoned match and
 * DLS target revision. The first three all finish through matchresult(). Many fields are static,
 * so their values outlive a single dialog and are shared by every instance of this activity.
 */



    /**
     * winnerteamid and lostteam_id are set only by the secon_enning_end() team pickers. winner()
     * and abandend() leave them as they were, so matchresult() posts whatever values they last
     * held.
     */
    /**
     * reviced_over and revisedtarget_run come from the DLS dialog as whole numbers, parsed with
     * Integer.parseInt.
     */








    /**
     * Asks which team won after the second innings. Team 1 is the saved batting team and team 2 is
     * the saved fielding team. The ids are read back from the team1id and team2id views when a
     * team is tapped.
     */
    public void secon_enning_end() {
        // The status is reset on every opening so that OK is refused until a team is tapped in
        // this dialog.
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_scoring_endinning, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);

        final TextView team1name = (TextView) layoutView.findViewById(R.id.team1name);
        final TextView team2name = (TextView) layoutView.findViewById(R.id.team2name);

        final TextView team1id = (TextView) layoutView.findViewById(R.id.team1id);
        final TextView team2id = (TextView) layoutView.findViewById(R.id.team2id);
        final LinearLayout team2click = (LinearLayout) layoutView.findViewById(R.id.team2);
        final LinearLayout team1click = (LinearLayout) layoutView.findViewById(R.id.team1);

        final ImageView team1select = (ImageView) layoutView.findViewById(R.id.team1select);
        final ImageView team2select = (ImageView) layoutView.findViewById(R.id.team2select);

        team1name.setText(PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
        team1id.setText(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));

        team2name.setText(PreferancesSavedData.getfealdingteamname(MatchScoreTActivity.this));
        team2id.setText(PreferancesSavedData.getfealdingteam(MatchScoreTActivity.this));

        team2click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a team also sets the loser to the other team's id. The two arrow images
                // mark the single current choice.
                matchresultstatus = team2name.getText().toString() + " won the match ";
                winnerteamid = team2id.getText().toString();
                lostteam_id = team1id.getText().toString();
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));

            }
        });


        team1click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchresultstatus = team1name.getText().toString() + " won the match ";
                winnerteamid = team1id.getText().toString();
                lostteam_id = team2id.getText().toString();
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
            }
        });


        // ok button submits the result once a team is selected
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (matchresultstatus.equals("")) {
                    Toast.makeText(MatchScoreTActivity.this, "Please select team", Toast.LENGTH_SHORT).show();
                } else {
                    // matchresult() only starts an asynchronous post. This dialog closes before
                    // the server replies, and a failed post does not reopen it.
                    matchresult();

                    dialog_com1.dismiss();
                }


            }

        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();
        // Back and outside taps cannot close this dialog, so the user must pick a team and press
        // OK.
        dialog_com1.setCancelable(false);


    }


    /**
     * Super Over variant of the winner dialog. It sets only the result text; the winner and loser
     * ids are left unchanged.
     */
    public void winner() {
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_scoring_matchwinner, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);

        final TextView team1name = (TextView) layoutView.findViewById(R.id.team1name);
        final TextView team2name = (TextView) layoutView.findViewById(R.id.team2name);

        final LinearLayout team2click = (LinearLayout) layoutView.findViewById(R.id.team2);
        final LinearLayout team1click = (LinearLayout) layoutView.findViewById(R.id.team1);

        final ImageView team1select = (ImageView) layoutView.findViewById(R.id.team1select);
        final ImageView team2select = (ImageView) layoutView.findViewById(R.id.team2select);

        team1name.setText(PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
        team2name.setText(PreferancesSavedData.getfealdingteamname(MatchScoreTActivity.this));

        team2click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchresultstatus = team2name.getText().toString() + " won the match due to Super Over";
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));

            }
        });


        team1click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                matchresultstatus = team1name.getText().toString() + " won the match due to Super Over";
                team2select.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll, getTheme()));
                team1select.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow, getTheme()));
            }
        });


        // ok button submits the result once a team is selected
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (matchresultstatus.equals("")) {
                    Toast.makeText(MatchScoreTActivity.this, "Please select team", Toast.LENGTH_SHORT).show();
                } else {
                    matchresult();

                    dialog_com1.dismiss();
                }


            }

        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();
        dialog_com1.setCancelable(false);


    }

    /**
     * Abandoned match. The typed reason is sent as match_result. This dialog stays cancelable and
     * has a cancel button, unlike the winner dialogs.
     */
    public void abendend() {
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_scoring_abendend, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);
        Button dialogButtoncancle = (Button) layoutView.findViewById(R.id.cancel);
        final EditText txtStaus = (EditText) layoutView.findViewById(R.id.txtStatus);

        // if decline button is clicked, close the custom dialog
        dialogButtoncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog_com1.dismiss();
            }
        });
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                matchresultstatus = txtStaus.getText().toString();
                // Only an empty string is refused; whitespace-only text is accepted as a reason.
                if (matchresultstatus.equals("")) {
                    Toast.makeText(MatchScoreTActivity.this, "Please enter Abandoned reason", Toast.LENGTH_SHORT).show();
                } else {
                    dialog_com1.dismiss();
                    matchresult();
                }


            }
        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();


    }

    /**
     * Posts the result to the endmatch service with match_id, match_result, teamWonId and
     * teamLostId. A blocking progress dialog stays up until a reply or error arrives.
     */
    public void matchresult() {

        try {
            dialog = new ProgressDialog(MatchScoreTActivity.this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);

            JSONObject jsObject = new JSONObject();

            jsObject.put("match_id", PreferancesSavedData.getmatchid(MatchScoreTActivity.this));
            jsObject.put("match_result", matchresultstatus);
            jsObject.put("teamWonId", winnerteamid);
            jsObject.put("teamLostId", lostteam_id);
            System.out.print("JSON-" + jsObject);
            WebCommunication wc = new WebCommunication(MatchScoreTActivity.this);

            wc.commonServiceForPost(Constant.Base_Scorecard + "endmatch", jsObject, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    System.out.print("DATA--" + message);

                    dialog.dismiss();
                    Toast.makeText(MatchScoreTActivity.this, "Please try again", Toast.LENGTH_SHORT).show();


                }

                @Override
                public void onResponse(Object response) {
                    try {
                        JSONObject jsObjectResult = new JSONObject(String.valueOf(response));
                        System.out.print("Response----" + response);
                        String error_code = jsObjectResult.getString("code");

                        // "301" is the only code handled as success. Any other code, or a reply
                        // without "code", leaves the match open. The JSONException path does not
                        // dismiss the progress dialog.
                        if (error_code.equals("301")) {
                            matchresultstatus = "";
                            dialog.dismiss();

                            // mHelper and SyncDB must be set before a 301 reply arrives. The
                            // playingteam rows are cleared only after the server has accepted the
                            // result.
                            dataBase = mHelper.getWritableDatabase();
                            dataBase.execSQL("delete from playingteam");


                            dataBase1 = SyncDB.getReadableDatabase();
                            Cursor db_cur = dataBase1.rawQuery("SELECT * FROM SyncData", null);
                            int icount = db_cur.getCount();
                            // Rows still in SyncData send the user to SyncActivity before the main
                            // screen. Otherwise the flow returns straight to MainActivity.
                            if (db_cur.getCount() != 0) {

                                Intent i = new Intent(getApplicationContext(), SyncActivity.class);

                                startActivity(i);

                            } else {


                                Intent i = new Intent(getApplicationContext(), MainActivity.class);

                                startActivity(i);

                                dialog_com1.dismiss();


                            }
                            System.out.print("JSON-Response-" + response);
                        } else {
                            dialog.dismiss();
                            Toast.makeText(MatchScoreTActivity.this, "Please try again", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
        }
    }


    /**
     * DLS revision dialog. type is used only in the title, for example "Revise Target(DLS)".
     * "Continue" shortens the current innings; "End Match" closes it with a revised target and
     * moves to the second innings.
     */
    public void dlsmethod(String type) {
        // Only matchresultstatus is reset here. dlstmatode keeps the choice from any earlier DLS
        // dialog until an option is tapped.
        matchresultstatus = "";
        // custom dialog
        AlertDialog.Builder dialog1 = new AlertDialog.Builder(MatchScoreTActivity.this);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getApplicationContext());
        dialog.create().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Context mContext = getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layoutView = null;
        layoutView = inflater.inflate(R.layout.layout_dlsmethod, null);

        Button dialogButtonok = (Button) layoutView.findViewById(R.id.ok);
        TextView tv_title = (TextView) layoutView.findViewById(R.id.title);
        Button dialogButtoncancle = (Button) layoutView.findViewById(R.id.cancel);

        final LinearLayout continue_match_ll = (LinearLayout) layoutView.findViewById(R.id.conttt);
        final LinearLayout end_match_ll = (LinearLayout) layoutView.findViewById(R.id.radiobutton);

        final LinearLayout continueinning = (LinearLayout) layoutView.findViewById(R.id.continueinning);
        final LinearLayout continueinningtarget = (LinearLayout) layoutView.findViewById(R.id.continueinningtarget);


        tv_title.setText("Revise Target(" + type + ")");

        final EditText txt_over = (EditText) layoutView.findViewById(R.id.overr);
        final EditText txt_run = (EditText) layoutView.findViewById(R.id.run);
        final EditText txt_continue_over = (EditText) layoutView.findViewById(R.id.continue_over);

        end_match_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlstmatode = "End Match";
                continueinning.setVisibility(View.GONE);
                continueinningtarget.setVisibility(View.VISIBLE);
            }
        });
        continue_match_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlstmatode = "Continue";
                continueinning.setVisibility(View.VISIBLE);
                continueinningtarget.setVisibility(View.GONE);
            }
        });

        dialogButtoncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog_com1.dismiss();
            }
        });
        dialogButtonok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no option chosen in this or an earlier dialog, dlstmatode matches neither
                // branch and only the toast is shown.
                if ("Continue".equals(dlstmatode)) {
                    // Empty or non-numeric input is refused with a toast and the dialog stays
                    // open.
                    try {
                        reviced_over = Integer.parseInt(txt_continue_over.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(MatchScoreTActivity.this, "Please enter over", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PreferancesSavedData.saveOver(MatchScoreTActivity.this, String.valueOf(reviced_over));

                    // over must hold "<bowled>/<total>". Text without "/" makes starr[1] throw
                    // ArrayIndexOutOfBoundsException.
                    String ss = over.getText().toString();
                    String starr[] = ss.split("/");
                    String c1 = starr[0];
                    String r1 = starr[1];

                    // Keeps the bowled part and replaces the total with the saved revised overs,
                    // e.g. "12.3/20" with 15 entered becomes "12.3/15".
                    over.setText(c1 + "/" + PreferancesSavedData.getOver(MatchScoreTActivity.this));


                    dialog_com1.dismiss();
                } else if ("End Match".equals(dlstmatode)) {
                    // Both fields must parse before anything is written, so bad input is refused
                    // with a toast and leaves the stored target and overs unchanged.
                    try {
                        reviced_over = Integer.parseInt(txt_over.getText().toString());
                        revisedtarget_run = Integer.parseInt(txt_run.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(MatchScoreTActivity.this, "Please enter over", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    database4 = score.getWritableDatabase();
                    // The revised run target is stored first, with "1" and "DLS" as the other
                    // arguments, and that handle is closed right after.
                    score.dlsmethod("1", String.valueOf(revisedtarget_run), "DLS", database4);
                    database4.close();
                    PreferancesSavedData.saveOver(MatchScoreTActivity.this, String.valueOf(reviced_over));

                    // Bowler figures on screen are zeroed so the next innings starts from 0 runs,
                    // overs, wickets and maidens.
                    bowler_over.setText("0");
                    bowler_run.setText("0");
                    bowler_wicket.setText("0");
                    bowlermidden.setText("0");
                    dataBase2 = battingDB.getWritableDatabase();
                    dataBase3 = bowlingDB.getWritableDatabase();
                    database5 = cuover.getWritableDatabase();
                    database6 = unsyncdata.getWritableDatabase();
                    // The per-innings batting, bowling and current-over tables are cleared before
                    // SecondInning starts, so it opens with empty scorecards. The UnduSync handle
                    // is opened but no rows are deleted from it.
                    dataBase2.execSQL("delete from Batting");
                    dataBase3.execSQL("delete from Bowling");
                    database5.execSQL("delete from currentover_data");

                    // In this branch the DLS dialog is left open behind the started SecondInning
                    // screen.
                    Intent i = new Intent(MatchScoreTActivity.this, SecondInning.class);

                    startActivity(i);
                }else{
                    Toast.makeText(MatchScoreTActivity.this,"Please select one option",Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Attach the layout to the dialog
        dialog1.setView(layoutView);

        dialog_com1 = dialog1.create();

        dialog_com1.show();


    }



    /**
     * Only dlstmatode_secondinning starts as ""; id, dlstmatode, lostteam_id and winnerteamid
     * start as null. All are static, so every instance of this activity shares them.
     */


    public void dlsmethod_second(String title) {
        this.matchresultstatus = "";
        // Cleared on each opening so a team picked in an earlier dialog doesn't pass the "Please
        // select team" check.
        dlstmatode_secondinning = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = new AlertDialog.Builder(
                getApplicationContext()).create();
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View factory_view = factory.inflate(
                R.layout.layout_dlsmethod_second, null);


        Button ok = (Button) factory_view.findViewById(R.id.ok);
        TextView title_tv = (TextView) factory_view.findViewById(R.id.title);

        Button cancel = (Button) factory_view.findViewById(R.id.cancel);
        final LinearLayout conti = (LinearLayout) factory_view.findViewById(R.id.conttt);
        final LinearLayout conti_name = (LinearLayout) factory_view.findViewById(R.id.radiobutton);
        final LinearLayout conti_overr = (LinearLayout) factory_view.findViewById(R.id.continueinning);
        final LinearLayout conti_target = (LinearLayout) factory_view.findViewById(R.id.continueinningtarget);
        final LinearLayout team1_l = (LinearLayout) factory_view.findViewById(R.id.team1);
        final LinearLayout team2_l = (LinearLayout) factory_view.findViewById(R.id.team2);
        title_tv.setText("Revise Target " +"(" + title+ ")");


        final EditText overr = (EditText) factory_view.findViewById(R.id.overr);
        final EditText run = (EditText) factory_view.findViewById(R.id.run);
        final EditText continue_over = (EditText) factory_view.findViewById(R.id.continue_over);
        ImageView team1img =(ImageView) factory_view.findViewById(R.id.team1img) ;
        ImageView team2img =(ImageView) factory_view.findViewById(R.id.team2img) ;
        TextView team1name =(TextView) factory_view.findViewById(R.id.team1name) ;
        TextView team2name =(TextView) factory_view.findViewById(R.id.team2name) ;
        // Team 1 is always the batting side and team 2 the fielding side, as read from saved
        // preferences.
        team1name.setText(PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
        team2name.setText(PreferancesSavedData.getfealdingteamname(MatchScoreTActivity.this));


        // The mode string set here decides which branch the OK handler takes. "End Match" shows
        // the margin-entry panel and hides the target panel.
        conti_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlstmatode = "End Match";
                conti_target.setVisibility(View.GONE);
                conti_overr.setVisibility(View.VISIBLE);
            }
        });

        team1_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                team2img.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll,getTheme()));
                team1img.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow,getTheme()));
                // Stores the displayed team name, not a team id.
                dlstmatode_secondinning =team1name.getText().toString();
            }
        });

        team2_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    team1img.setImageDrawable(getResources().getDrawable(R.drawable.blanckboll,getTheme()));
                    team2img.setImageDrawable(getResources().getDrawable(R.drawable.select_arrow,getTheme()));
                    dlstmatode_secondinning =team2name.getText().toString();
                }
        });


        // "Continue" shows the revised over/target panel instead.
        conti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlstmatode = "Continue";
                conti_overr.setVisibility(View.GONE);
                conti_target.setVisibility(View.VISIBLE);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                dialog_com1.dismiss();
            }
        });


        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ("Continue".equals(dlstmatode)) {
                    // Both fields must hold whole numbers; empty or non-numeric text is refused
                    // with a toast and the dialog stays open.
                    try {
                        MatchScoreTActivity.reviced_over = Integer.parseInt(overr.getText().toString());
                        MatchScoreTActivity.revisedtarget_run = Integer.parseInt(run.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(MatchScoreTActivity.this, "Please enter over", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PreferancesSavedData.saveOver(MatchScoreTActivity.this,String.valueOf(reviced_over));
                    // keep the bowled overs, replace the total overs with the revised value
                    String[] parts = over.getText().toString().split("/");
                    String part1 = parts[0];
                    String part2 = parts[1];
                    // Keeps the bowled part and swaps only the total. For example, "12.3/20" with
                    // a revised over of 15 becomes "12.3/15". The text must contain "/", or
                    // parts[1] above throws.
                    over.setText(part1 + "/" + PreferancesSavedData.getOver(MatchScoreTActivity.this));
                    // The writable database is opened for this one call and closed right after it.
                    database4 = score.getWritableDatabase();
                    score.dlsmethod("1" , String.valueOf(revisedtarget_run),"DLS",database4);
                    database4.close();
                    PreferancesSavedData.saveOver(MatchScoreTActivity.this , String.valueOf(reviced_over));
                    dialog_com1.dismiss();
                }
                else if ("End Match".equals(dlstmatode)) {
                    if (continue_over.getText().toString().equals(""))
                    {
                        Toast.makeText(MatchScoreTActivity.this, "Please enter run", Toast.LENGTH_SHORT).show();
                    }
                        else if (dlstmatode_secondinning.equals(""))
                        {
                            Toast.makeText(MatchScoreTActivity.this, "Please select team", Toast.LENGTH_SHORT).show();
                        }
                    else {

                        String run = continue_over.getText().toString();
                        // The margin text is used exactly as typed. With team "A" and "25 runs",
                        // this gives "Team A won the match by 25 runs. (DLS Method)".
                        matchresultstatus = "Team " + dlstmatode_secondinning + " won the match by " + run + ". (DLS Method)";
                        // Ids are blanked here, so this path names the winner only through the
                        // team name inside matchresultstatus.
                        winnerteamid = "";
                        lostteam_id = "";
                        matchresult();
                    }
                }
                else {
                    Toast.makeText(MatchScoreTActivity.this, "Please select one option", Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setView(factory_view);
        // Static, so the cancel and OK handlers can dismiss it. Each call replaces the previous
        // reference.
        dialog_com1 = builder.create();

        dialog_com1.show();

    }


    private void resume_score() {
        // The queue and the progress dialog are created together only on the first call. Later
        // calls reuse both and don't show the dialog again.
        if (requestQueue == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);

            requestQueue = Volley.newRequestQueue(MatchScoreTActivity.this);
        }
        stringRequest = new UserRequestCustom(MatchScoreTActivity.this, Request.Method.GET, Constant.Base_URLTournament + "api/live/scorecard/" + PreferancesSavedData.getmatchid(this), new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {


                try {
                    // Dismissed before parsing, so the dialog closes even when the JSON below
                    // fails.
                    dialog.dismiss();
                    JSONObject obj = new JSONObject(response);
                    // The result is discarded, but a missing "response" key still throws and skips
                    // the database write.
                    obj.getJSONObject("response");
                    JSONObject batting1 = obj.getJSONObject("inning_one_score");
                    String batsmanpic = batting1.getString("name");
                    String batsmanid = batting1.getString("name");
                    String batsmanname = batting1.getString("name");
                    database4 = score.getWritableDatabase();
                    // A row is added only when none exists yet for the batting team id, so
                    // repeated responses don't duplicate it.
                    boolean myrecord = score.checkIfRecordExist("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
                    if (!myrecord) {
                        database4 = score.getWritableDatabase();
                        ContentValues contentValuesBatting = new ContentValues();
                        contentValuesBatting.put("batsmanid", batsmanid);
                        contentValuesBatting.put("batsmanname", batsmanname);
                        contentValuesBatting.put("batsmanpic", batsmanpic);
                        contentValuesBatting.put("batsmanrun", "0");
                        contentValuesBatting.put("batsmanbowl", "0");
                        contentValuesBatting.put("batsmanout", "0");
                        contentValuesBatting.put("batsmanside", "0");
                        contentValuesBatting.put("batsmanteamid", PreferancesSavedData.getbattingteam(MatchScoreTActivity.this));
                        contentValuesBatting.put("teamenamee", PreferancesSavedData.getbattingteamname(MatchScoreTActivity.this));
                        // innnignumber starts at 1 and tags the row with the inning it belongs to.
                        contentValuesBatting.put("matchinningid", innnignumber);
                        System.out.println("");
                        // The static isUpdate flag picks between updating the row with the static
                        // id and inserting a new one.
                        if (isUpdate) {
                            database4.update("score", contentValuesBatting, "id=" + id, null);
                        } else {
                            database4.isOpen();
                            database4.insert("score", null, contentValuesBatting);
                        }
                    }
                    database4.close();

                } catch (JSONException e) {
                    // Parse errors are only logged; no row is written for that response.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network failure only the dialog is closed; nothing is retried beyond the
                // retry policy.
                dialog.dismiss();
            }
        }) {

        };
        // Default initial timeout, one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Renders one ball outcome per item, colouring it by the outcome string.
     */
    public class BowlingAdpter extends RecyclerView.Adapter<BowlingAdpter.MyViewHolder> {

        private List<String> ballLabels;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView genre, year, title;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.ball1);
            }
        }


        public BowlingAdpter(List<String> ballLabels) {
            // Keeps the caller's list by reference, so later changes to it need a notify call to
            // show.
            this.ballLabels = ballLabels;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_bowling_text, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            String label = ballLabels.get(position);
            // "2" and "3" share the white style with black text. Any value not listed falls to the
            // default style.
            if (label.equals("W")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_wixket);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else if (label.equals("2")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_white);
                holder.title.setTextColor(Color.parseColor("#000000"));
            } else if (label.equals("3")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_white);
                holder.title.setTextColor(Color.parseColor("#000000"));
            } else if (label.equals("6")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_four);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else if (label.equals("4")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_blue);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else if (label.equals("0")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_silver);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            }
            holder.title.setText(label);
        }

        @Override
        public int getItemCount() {
            return ballLabels.size();
        }
    }
}
