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
    private List<String> movieList = new ArrayList<>();
    /**
     * Only noball_other is set explicitly. total_noball, widerun and noballrun also start at 0 as
     * int fields.
     */
    int noball_other=0,total_noball,widerun,noballrun;
    int boll=0;

}
