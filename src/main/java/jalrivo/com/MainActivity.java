/*
 * Runs the app's home screen: on creation it empties the per-match scoring tables, sends a user
 * with no usable stored user id to the login screen, and fills a live-match pager and three lists.
 * The pager and the news list come from JSON cached in PreferancesUserData, while the top-player
 * list and the gallery categories are fetched with Volley and shown through the inner RecyclerView
 * adapters. Live matches are written into parallel static lists on ViewPagerAdapter_Home, where
 * index i of every list describes the same match, and the pager adapter is built only after those
 * lists are filled. A toolbar popup resets saved scoring preferences before it opens tournament or
 * match screens, and any row left in SyncData prompts the user to sync.
 */
package jalrivo.com;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.market_place.LoginActivity2;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.model.Gallery_Model;
import jalrivo.com.model.MatchModel;
import jalrivo.com.model.News_Model;
import jalrivo.com.model.SuperStarModel;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.scorecard.AddATournamentStartMatchTournamentActivity;
import jalrivo.com.scorecard.SideMenuTournamentActivity;
import jalrivo.com.scorecard.SyncActivity;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the home screen's views, the three list models with their adapters, and the database
 * handles it opens in onCreate. The network fetch methods and the popup builders run on this
 * instance and update its fields directly.
 */
public class MainActivity extends AppCompatActivity {
    DbHelper mHelper;
    /**
     * The helpers are static and are replaced each time onCreate runs, so they refer to the most
     * recently created home screen.
     */
    private static SyncDataBase_ScoreCard SyncDB;
    private static BattingDataBase battingDB;
    private static BowlingDatabase bowlingDB;
    private static Match_Score score;
    private static CurrentOverDatabase cuover;
    private static UnduSync unsyncdata;
    TabLayout tabs;
    String user_id;
    /**
     * Static so that code holding no activity reference can reach the drawer. onResume points it
     * at this instance's drawer, and onDestroy clears it only if it still refers to that drawer.
     */
    static DrawerLayout drawer_layout;
    ViewPager viewPager;
    PageAdapter pageAdapter;
    /**
     * One indicator image per pager page. onPageSelected indexes this array by page position, so
     * it must have at least as many entries as the adapter has pages.
     */
    private ImageView[] dots;
    /**
     * Set from the pager adapter's page count when the dots are built, and used as the loop bound
     * when they are reset.
     */
    private int dotscount;
    LinearLayout sliderDotspanel;
    FragmentDrawer navigationView;

    /**
     * recycler_view_list shows top players, recycler_view_news shows news items and
     * recycler_view_gallery shows gallery categories. Each adapter is given its model list by
     * reference, so adding to or clearing that list and then calling notifyDataSetChanged is how
     * the screen gets updated.
     */
    RecyclerView recycler_view_list,recycler_view_news,recycler_view_gallery;
    ArrayList<SuperStarModel> superstarmode;
    ArrayList<News_Model> newsmodel;
    ArrayList<Gallery_Model> gallerymodel;
    List<MatchModel> productlist;

    RecyclerViewDataAdapter adapter;
    RecyclerViewDataAdapter_News newsadapter;
    RecyclerViewDataAdapter_Gallery galleryadapter;

    LinearLayout home_layout,gallery_layout,trainee_layout,registration,home_layout_set,gallerymain,traineemain,registration_main;
    ImageView image_registration,image_trainee,image_home,image_gallery;

    /**
     * Writable handles on the local scoring stores, opened once in onCreate and reused by the menu
     * actions that empty SyncData and playingteam.
     */
    SQLiteDatabase dataBase;private SQLiteDatabase dataBase1;private SQLiteDatabase dataBase2;private SQLiteDatabase dataBase3;
    private SQLiteDatabase database4;private SQLiteDatabase database5;private SQLiteDatabase database6;
    /**
     * dialog_com1 holds whichever popup tournament_popup or sync_popup built last. The button
     * listeners of both popups dismiss the dialog stored here, not a local reference.
     */
    static AlertDialog dialog_com,dialog_com1;
    ProgressDialog dialog;
    TableLayout syncdata;
    /**
     * Created lazily by the first fetch method that runs, then shared by the others, so every
     * request goes through a single Volley queue.
     */
    private RequestQueue requestQueue;
    /**
     * Overwritten by each fetch method. Replacing the field does not cancel a request that has
     * already been added to the queue.
     */
    UserRequestCustom stringRequest;
    Handler handler = new Handler();
    int delay = 10000;
    TextView viewallmatches;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Each helper is created on the application context, so it does not keep this activity
        // alive. getWritableDatabase creates or upgrades its tables on first use.
        mHelper = new DbHelper(this);
        SyncDB = new SyncDataBase_ScoreCard(getApplicationContext());
        battingDB = new BattingDataBase(getApplicationContext());
        bowlingDB = new BowlingDatabase(getApplicationContext());
        score = new Match_Score(getApplicationContext());
        cuover = new CurrentOverDatabase(getApplicationContext());
        unsyncdata = new UnduSync(getApplicationContext());
        dataBase = mHelper.getWritableDatabase();
        dataBase1 = SyncDB.getWritableDatabase();
        dataBase = mHelper.getWritableDatabase();
        dataBase2 = battingDB.getWritableDatabase();
        dataBase3 = bowlingDB.getWritableDatabase();
        database4 = score.getWritableDatabase();
        database5 = cuover.getWritableDatabase();
        database6 = unsyncdata.getWritableDatabase();

        // Empties the per-match working tables (playing teams, batting, bowling, score and current
        // over) each time the home screen is created. SyncData and the unsynced store are left
        // alone here, so the SyncData row count checked further down can still decide whether to
        // offer a sync.
        dataBase.execSQL("delete from playingteam");
        dataBase2.execSQL("delete from Batting");
        dataBase3.execSQL("delete from Bowling");
        database4.execSQL("delete from score");
        database5.execSQL("delete from currentover_data");


        // The pager shows the live-match cards, and SliderDots is the row that receives one
        // indicator per page once the pager adapter exists.
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        sliderDotspanel = (LinearLayout) findViewById(R.id.SliderDots);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The four tab buttons (home, gallery, trainee, registration) each switch which of the
        // four main panels is visible and which tab icon shows in colour.
        home_layout=(LinearLayout)findViewById(R.id.home_layout);
        gallery_layout =(LinearLayout)findViewById(R.id.gallery_layout);
        trainee_layout=(LinearLayout)findViewById(R.id.trainee_layout);
        registration =(LinearLayout)findViewById(R.id.registration);
        registration_main =(LinearLayout)findViewById(R.id.registration_main);
        traineemain =(LinearLayout)findViewById(R.id.traineemain);
        gallerymain =(LinearLayout)findViewById(R.id.gallerymain);
        home_layout_set =(LinearLayout)findViewById(R.id.home_layout_set);

        image_registration =(ImageView)findViewById(R.id.image_registration);
        image_trainee=(ImageView)findViewById(R.id.image_trainee);
        image_home =(ImageView)findViewById(R.id.image_home);
        image_gallery =(ImageView)findViewById(R.id.image_gallery);
        viewallmatches=(TextView)findViewById(R.id.viewallmatches);

        // Opens the full match list; nothing is passed to AllMatches.
        viewallmatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this,AllMatches.class);
                startActivity(intent);
            }
        });
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.drawable.home_search);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // A stored id of null, the empty string or the literal text "null" all count as signed out
        // and start the login screen. onCreate neither returns nor finishes here, so the rest of
        // the setup still runs beneath the login screen.
        user_id= PreferancesUserData.getUserID(this);

        if (user_id==null){
            Intent i=new Intent(MainActivity.this,LoginActivity2.class);
            startActivity(i);
        }else if (user_id.equals("")){
            Intent i=new Intent(MainActivity.this,LoginActivity2.class);
            startActivity(i);
        }
       else if (user_id.equals("null")){
            Intent i=new Intent(MainActivity.this,LoginActivity2.class);
            startActivity(i);
        }
        // Only onPageSelected does work: it sets every dot to the inactive drawable and then marks
        // the selected one. It relies on dots having been built for the current adapter, because
        // dots[position] is read without a bounds check.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Resetting all dots first ensures only one dot is active at a time, whichever
                // page was active before.
                for (int i = 0; i< dotscount; i++){
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shows only the gallery panel, colours the gallery icon and reloads the gallery
        // categories on every tap.
        gallery_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                home_layout_set.setVisibility(View.GONE);
                gallerymain.setVisibility(View.VISIBLE);
                traineemain.setVisibility(View.GONE);
                registration_main.setVisibility(View.GONE);
                image_gallery.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.gallery_color));
                image_home.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.home_blank));
                image_trainee.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.trainession_blank));
                image_registration.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.registration_blank));

                // The list is emptied before each request as well as when its response is applied.
                // Notifying first keeps the old categories off screen while the new ones load.
                gallerymodel.clear();
                galleryadapter.notifyDataSetChanged();
                // The request is asynchronous; the list stays empty until its response is parsed
                // in gallery_data.
                gallery_data();
            }
        });

        // Shows only the trainee panel and colours its icon. No data is loaded for this tab.
        trainee_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_layout_set.setVisibility(View.GONE);
                gallerymain.setVisibility(View.GONE);
                traineemain.setVisibility(View.VISIBLE);
                registration_main.setVisibility(View.GONE);
                image_gallery.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.gallery_blank));
                image_home.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.home_blank));
                image_trainee.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.trainession_color));
                image_registration.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.registration_blank));

            }
        });

        // Returns to the home panel, which holds the match pager, top players and news already
        // loaded in onCreate. Nothing is fetched again.
        home_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                home_layout_set.setVisibility(View.VISIBLE);
                gallerymain.setVisibility(View.GONE);
                traineemain.setVisibility(View.GONE);
                registration_main.setVisibility(View.GONE);
                image_gallery.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.gallery_blank));
                image_home.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.home_color));
                image_trainee.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.trainession_blank));
                image_registration.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.registration_blank));

            }
        });

        // Shows only the registration panel and sets the other three tab icons to their blank
        // drawables.
        registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                home_layout_set.setVisibility(View.GONE);
                gallerymain.setVisibility(View.GONE);
                traineemain.setVisibility(View.GONE);
                registration_main.setVisibility(View.VISIBLE);
                image_gallery.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.gallery_blank));
                image_home.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.home_blank));
                image_trainee.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.trainession_blank));
                image_registration.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.registration_blank));
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's navigation button. syncState makes the button's
        // indicator match whether the drawer is currently open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Prints the stored profile picture value to standard output.
        System.out.print("UserPic_URL "+PreferancesUserData.getUserPic(this));

        recycler_view_list = (RecyclerView) findViewById(R.id.recycler_view_list);
        // The list must exist before the adapter is made, because the adapter keeps this same list
        // object and superstar adds to it later.
        superstarmode=new ArrayList<>();
        recycler_view_list.setHasFixedSize(true);
        adapter = new RecyclerViewDataAdapter(getApplicationContext(), superstarmode);
        recycler_view_list.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        recycler_view_list.setAdapter(adapter);
        recycler_view_list.setItemAnimator(new DefaultItemAnimator());
        // This second layout manager replaces the vertical one set above, so top players are laid
        // out in a grid four columns wide.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recycler_view_list.setLayoutManager(mLayoutManager);

        recycler_view_news = (RecyclerView) findViewById(R.id.recycler_view_news);
        newsmodel=new ArrayList<>();
        recycler_view_news.setHasFixedSize(true);
        newsadapter = new RecyclerViewDataAdapter_News(getApplicationContext(), newsmodel);
        recycler_view_news.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        recycler_view_news.setAdapter(newsadapter);
        recycler_view_news.setItemAnimator(new DefaultItemAnimator());
        // A one-column grid lays the news items out in a single vertical column. Nested scrolling
        // is turned off so this list scrolls together with its enclosing scroll view.
        GridLayoutManager mLayoutManager1 = new GridLayoutManager(this, 1);
        recycler_view_news.setLayoutManager(mLayoutManager1);
        recycler_view_news.setNestedScrollingEnabled(false);
        // Starts the top-player fetch. The response arrives later on the main thread and fills
        // superstarmode through the adapter that is already attached.
        superstar();

        recycler_view_gallery = (RecyclerView) findViewById(R.id.recycler_view_gallery);
        // Created here, before any tap on the gallery tab can call gallery_data, because that
        // method and the tab's listener both clear and refill this list.
        gallerymodel=new ArrayList<>();
        recycler_view_gallery.setHasFixedSize(true);
        galleryadapter = new RecyclerViewDataAdapter_Gallery(getApplicationContext(), gallerymodel);
        recycler_view_gallery.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        recycler_view_gallery.setAdapter(galleryadapter);
        recycler_view_gallery.setItemAnimator(new DefaultItemAnimator());
        // One column, so each gallery category spans the full width of the list.
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(this, 1);
        recycler_view_gallery.setLayoutManager(mLayoutManager2);

        // Only the number of rows matters, so the cursor is closed right after counting. Any row
        // at all in SyncData opens the sync prompt; an empty table shows nothing.
        Cursor cursor2 = dataBase1.rawQuery("SELECT * FROM SyncData", null);
        int length2 = cursor2.getCount();
        cursor2.close();
        if (length2==0) {

        }else{
            sync_popup();
        }

        try {
            // Reads the live-match JSON cached in preferences. If nothing is cached,
            // String.valueOf gives the text "null", which JSONObject rejects with a JSONException,
            // so the outer catch runs and no pager adapter or dots are built.
            JSONObject jsonObj = new JSONObject(String.valueOf(PreferancesUserData.getlivematch(MainActivity.this)));
            // A missing or non-array "data" field also throws here and ends up in the outer catch.
            JSONArray Json_data1 = jsonObj.getJSONArray("data");
            // The lists are static: empty them so a Home created again does not show every match twice.
            for (ArrayList<String> list : Arrays.asList(ViewPagerAdapter_Home.team1image, ViewPagerAdapter_Home.team2image,
                    ViewPagerAdapter_Home.team1name, ViewPagerAdapter_Home.team2name, ViewPagerAdapter_Home.matchid,
                    ViewPagerAdapter_Home.team1id, ViewPagerAdapter_Home.team2id, ViewPagerAdapter_Home.matchresult,
                    ViewPagerAdapter_Home.datee, ViewPagerAdapter_Home.tossresult, ViewPagerAdapter_Home.team1score,
                    ViewPagerAdapter_Home.team1over, ViewPagerAdapter_Home.team2score, ViewPagerAdapter_Home.team2over)) {
                list.clear();
            }
            try {
                // jsonObj cannot be null at this point, and an empty data array skips the pager
                // entirely, leaving it without an adapter.
                if (jsonObj != null) {
                    if (jsonObj.length() > 0) {
                        int lenght=Json_data1.length();
                        if (lenght > 0) {
                            for (int i = 0; i <lenght; i++) {
                                MatchModel matchModel = new MatchModel();

                                JSONObject c = Json_data1.getJSONObject(i);
                                // All fields are read before anything is appended. If a key is
                                // missing, getString throws before this match adds any entry, so
                                // the static lists stay the same length; the inner catch then ends
                                // the loop and skips building the pager.
                                String id = c.getString("id");
                                String teama_name = c.getString("teama_name");
                                String teama_id = c.getString("teama_id");
                                String teamb_name = c.getString("teamb_name");
                                String teamb_id = c.getString("teamb_id");
                                String teama_logo = c.getString("teama_logo");
                                String teamb_logo = c.getString("teamb_logo");
                                String tossResult = c.getString("tossResult");
                                String electedToBat = c.getString("electedToBat");
                                String datetime = c.getString("datetime");
                                String groundlocation = c.getString("groundlocation");
                                String teama_score = c.getString("teama_score");
                                String teama_wicket = c.getString("teama_wicket");
                                String teamb_score = c.getString("teamb_score");
                                String teamb_wicket = c.getString("teamb_wicket");
                                String matchresult = c.getString("matchResult");
                                String teama_over = c.getString("teama_overs");
                                String teamb_over= c.getString("teamb_overs");


                                // Each match adds exactly one entry to every static list of
                                // ViewPagerAdapter_Home, always in the same order. That way index
                                // i in any list refers to the same match, and every branch below
                                // must keep adding one entry per list.
                                ViewPagerAdapter_Home.team1image .add(teama_logo);
                                ViewPagerAdapter_Home.team2image .add(teamb_logo);
                                ViewPagerAdapter_Home.team1name .add(teama_name);
                                ViewPagerAdapter_Home.team2name .add(teamb_name);
                                ViewPagerAdapter_Home.matchid .add(id);
                                ViewPagerAdapter_Home.team1id .add(teama_id);
                                ViewPagerAdapter_Home.team2id .add(teamb_id);
                                ViewPagerAdapter_Home.matchresult .add(matchresult);
                                // Location and date are joined with one space into a single string
                                // for the card's date line.
                                ViewPagerAdapter_Home.datee .add(groundlocation+" "+datetime);

                                // The toss text depends on whether the toss winner equals the
                                // electedToBat value. For example, tossResult "Lions" with
                                // electedToBat "Lions" gives "Lions won the toss & elected to bat
                                // "; any other electedToBat gives the fielding wording.
                                if (tossResult.equals(electedToBat)) {
                                    ViewPagerAdapter_Home.tossresult.add(tossResult + " won the toss & elected to bat ");
                                } else {
                                    ViewPagerAdapter_Home.tossresult.add(tossResult + " won the toss & elected to feilding ");
                                }

                                // A value of exactly "0" or "null" is shown as "(0 OV)" without parsing;
                                // every other value goes through the conversion below.
                                if (teama_over.equals("0") || teama_over.equals("null")) {
                                    // The score is shown as runs slash wickets, for example
                                    // "142/6", whichever branch handles the overs.
                                    ViewPagerAdapter_Home.team1score .add(teama_score+"/"+teama_wicket);
                                    ViewPagerAdapter_Home.team1over .add("("+"0 OV)");
                                } else {

                                    // overs are stored as balls; show as overs.balls
                                    int a = Integer.parseInt(teama_over);
                                    int b = 6;
                                    // Example: teama_over "23" means 23 balls; 23 / 6 = 3 complete
                                    // overs and 23 % 6 = 5 balls, so the text is "(3.5 OV)". A
                                    // value that is not an integer makes parseInt throw
                                    // NumberFormatException, which neither JSONException handler
                                    // catches.
                                    int c1 = a / b;
                                    int d = a % b;
                                    String over = c1 + "." + d;
                                    ViewPagerAdapter_Home.team1score .add(teama_score+"/"+teama_wicket);

                                    ViewPagerAdapter_Home.team1over .add("("+over+" OV)");
                                }
                                // Team B follows the same rules as team A: "0" or "null" is shown
                                // as "(0 OV)" without parsing, and any other value is split into
                                // whole overs and leftover balls, so 12 balls become "(2.0 OV)".
                                if (teamb_over.equals("0") || teamb_over.equals("null")) {
                                    ViewPagerAdapter_Home.team2score .add(teamb_score+"/"+teamb_wicket);
                                    ViewPagerAdapter_Home.team2over .add("("+"0 OV)");
                                } else {
                                    int a = Integer.parseInt(teamb_over);
                                    int b = 6;
                                    int c1 = a / b;
                                    int d = a % b;
                                    String over = c1 + "." + d;
                                    ViewPagerAdapter_Home.team2score .add(teamb_score+"/"+teamb_wicket);
                                    ViewPagerAdapter_Home.team2over .add("("+over+" OV)");
                                }
                                if (matchresult.equals("null")) {

                                } else if (matchresult.equals("")) {

                                }
                               if (tossResult.equals(electedToBat)){

                               }else{

                               }

                            }

                            // The adapter is created only after every match has been appended, and
                            // its page count decides how many dots are made.
                            ViewPagerAdapter_Home adapter = new ViewPagerAdapter_Home(this);
                            viewPager.setAdapter(adapter);
                            dotscount = adapter.getCount();
                            dots = new ImageView[dotscount];

                            // One dot per page, each starting with the inactive drawable and
                            // separated by 8 pixel side margins. Dots are added to sliderDotspanel
                            // after any views it already holds.
                            for (int i = 0; i < dotscount; i++) {

                                dots[i] = new ImageView(this);
                                dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );

                                params.setMargins(8, 0, 8, 0);
                                sliderDotspanel.addView(dots[i], params);
                            }

                        }else{

                        }


                    }else{

                    }
                }else{

                }
            } catch (final JSONException e) {

            }

        } catch (final JSONException e) {
            e.printStackTrace();


        }

        try {
            // Reads the news JSON cached in preferences. A missing cache or a missing "data" array
            // throws a JSONException here, which the outer catch handles, leaving the news list
            // empty.
            JSONObject jsonObj = new JSONObject(String.valueOf(PreferancesUserData.getnews(MainActivity.this)));
            JSONArray Json_data1 = jsonObj.getJSONArray("data");
            if (jsonObj != null) {
                try {
                    if (jsonObj.length() > 0 && Json_data1.length() > 0) {
                        // Reads exactly five entries. With three entries, index 3 makes
                        // getJSONObject throw, the inner catch notifies the adapter, and the three
                        // items already added are shown. Entries beyond the fifth are ignored.
                        for (int i = 0; i < 5; i++) {
                            News_Model superStarModel = new News_Model();

                            JSONObject c = Json_data1.getJSONObject(i);
                            String id = c.getString("id");
                            String heading = c.getString("heading");
                            String summery = c.getString("summery");
                            String image = c.getString("image");
                            String content = c.getString("content");

                            // The heading is stored through settitel and the summary through
                            // setheading, so the adapter's title view shows the heading and its
                            // second line shows the summary.
                            superStarModel.setID(id);
                            superStarModel.settitel(heading);
                            superStarModel.setheading(summery);
                            // The image field is only a file name; it is joined to the fixed news
                            // image path so Picasso can load it.
                            superStarModel.setimage( "https://www.site.example//news_images/"+image);

                            newsmodel.add(superStarModel);
                        }
                        newsadapter.notifyDataSetChanged();
                    } else {

                    }
                } catch (JSONException e) {
                    // Notifying here shows whatever items were added before the failing entry.
                    newsadapter.notifyDataSetChanged();
                }

            } else {

            }

        } catch (final JSONException e) {
            e.printStackTrace();


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static field back at this instance's drawer when the screen returns, so it
        // does not keep referring to another instance's drawer.
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing against this instance's drawer means that a newer home screen which has
        // already set the field does not lose its reference when an older one is destroyed.
        if (drawer_layout == findViewById(R.id.drawer_layout)) {
            drawer_layout = null;
        }
    }

    @Override
    public void onBackPressed() {

        // An open drawer is closed first; only a second press leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Starts the device home screen in a new task, then lets the default handling finish
            // this activity, so the app moves to the background instead of returning to an earlier
            // screen.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The view of the search action item is used as the anchor the popup opens from. It is
        // looked up before the id check, so it is read on every menu click.
        View menuItemView = findViewById(R.id.action_search); // SAME ID AS MENU ID
        if (id == R.id.action_search) {
            // The popup's items are matched by title text, so titles in scorecard_menu must match
            // these strings exactly. The titles are distinct, so at most one branch runs per
            // click.
            PopupMenu popupMenu = new PopupMenu(this, menuItemView);
            popupMenu.getMenuInflater().inflate(R.menu.scorecard_menu, popupMenu.getMenu());

            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Clears the toss, batting team, striker, non-striker, bowler, and the keeper
                    // and captain selections of both teams, then asks for confirmation before the
                    // tournament screen opens.
                    if(item.getTitle().equals("Add Tournament")){
                        PreferancesSavedData.savetossresult(MainActivity.this, null);
                        PreferancesSavedData.savebattingteam(MainActivity.this, null);
                        PreferancesSavedData.savestriker(MainActivity.this, null);
                        PreferancesSavedData.savestrikern(MainActivity.this, null);
                        PreferancesSavedData. savebowlling(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamawk(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamBwk(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamBcp(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamacp(MainActivity.this, null);

                        tournament_popup();
                    }
                    // Empties the unsynced SyncData table, clears the saved players, teams, team
                    // ids, toss and captain and keeper selections, and opens the tournament screen
                    // with itemSerialId "2".
                    if(item.getTitle().equals("Tournament")){
                        dataBase1= SyncDB.getWritableDatabase();
                        dataBase1.execSQL("delete from SyncData");

                        PreferancesSavedData. savestriker(MainActivity.this, null);
                        PreferancesSavedData. savestrikern(MainActivity.this, null);
                        PreferancesSavedData. savebowlling(MainActivity.this, null);
                        PreferancesSavedData. saveSelectTeamB(MainActivity.this, null);
                        PreferancesSavedData. saveSelectTeam(MainActivity.this, null);
                        PreferancesSavedData. savestrikernpic(MainActivity.this, null);
                        PreferancesSavedData. savestrikernname(MainActivity.this, null);
                        PreferancesSavedData. savestrikername(MainActivity.this, null);
                        PreferancesSavedData. savestrikerpic(MainActivity.this, null);
                        PreferancesSavedData. savebowllingname(MainActivity.this, null);
                        PreferancesSavedData. savebowllingpic(MainActivity.this, null);
                        PreferancesSavedData. saveTeamidA(MainActivity.this, null);
                        PreferancesSavedData. saveTeamidB(MainActivity.this, null);

                        PreferancesSavedData. savetossresult(MainActivity.this, null);
                        PreferancesSavedData. savebattingteam(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamawk(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamBwk(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamBcp(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamacp(MainActivity.this, null);
                        Intent intent=new Intent(MainActivity.this, SideMenuTournamentActivity.class);
                        intent.putExtra("itemSerialId","2");
                        startActivity(intent);
                    }

                    // Performs the fullest reset: it clears SyncData, every player, team and
                    // tournament preference, and the playingteam table before the new-match screen
                    // opens. The tournament id is saved as "0" rather than null.
                    if(item.getTitle().equals("Start Match")){
                        dataBase1= SyncDB.getWritableDatabase();
                        dataBase1.execSQL("delete from SyncData");

                        PreferancesSavedData. savestriker(MainActivity.this, null);
                        PreferancesSavedData. savestrikern(MainActivity.this, null);
                        PreferancesSavedData. savebowlling(MainActivity.this, null);
                        PreferancesSavedData. savetossresult(MainActivity.this, null);
                        PreferancesSavedData. savebattingteam(MainActivity.this, null);
                        PreferancesSavedData. saveSelectTeamB(MainActivity.this, null);
                        PreferancesSavedData. saveSelectTeam(MainActivity.this, null);
                        PreferancesSavedData. savestrikernpic(MainActivity.this, null);
                        PreferancesSavedData. savestrikernname(MainActivity.this, null);
                        PreferancesSavedData. savestrikername(MainActivity.this, null);
                        PreferancesSavedData. savestrikerpic(MainActivity.this, null);
                        PreferancesSavedData. savebowllingname(MainActivity.this, null);
                        PreferancesSavedData. savebowllingpic(MainActivity.this, null);
                        PreferancesSavedData. saveTeamidA(MainActivity.this, null);
                        PreferancesSavedData. saveTeamidB(MainActivity.this, null);
                        PreferancesSavedData. savetornamentname(MainActivity.this, null);
                        PreferancesSavedData. savetornamentlogo(MainActivity.this, null);
                        PreferancesSavedData. savetornamentbanner(MainActivity.this, null);
                        PreferancesSavedData. savetornamentid(MainActivity.this, "0");
                        PreferancesSavedData. savetournamenttype(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamawk(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamBwk(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamBcp(MainActivity.this, null);
                        PreferancesSavedData.saveSelectTeamacp(MainActivity.this, null);
                        dataBase.execSQL("delete from playingteam");
                        Intent intent=new Intent(MainActivity.this, AddATournamentStartMatchTournamentActivity.class);
                        startActivity(intent);
                    }
                    // Opens the tournament screen with itemSerialId "3" and changes no saved
                    // state.
                    if(item.getTitle().equals("Matches")){
                        Intent intent=new Intent(MainActivity.this, SideMenuTournamentActivity.class);
                        intent.putExtra("itemSerialId","3");
                        startActivity(intent);
                    }
                    // Clears the saved tournament, stores "C" as the selected team, and opens the
                    // tournament screen with itemSerialId "5".
                    if(item.getTitle().equals("My Team")){
                        PreferancesSavedData. savetornamentname(MainActivity.this, null);
                        PreferancesSavedData. savetornamentlogo(MainActivity.this, null);
                        PreferancesSavedData. savetornamentbanner(MainActivity.this, null);
                        PreferancesSavedData. savetornamentid(MainActivity.this, null);
                        PreferancesSavedData. savetournamenttype(MainActivity.this, null);
                        PreferancesSavedData. saveSelectTeam(MainActivity.this, "C");
                        Intent intent=new Intent(MainActivity.this, SideMenuTournamentActivity.class);
                        intent.putExtra("itemSerialId","5");
                        startActivity(intent);
                    }
                    // Every popup item is reported as handled, whether or not its title matched a
                    // branch.
                    return true;
                }
            });
            popupMenu.show();

            return true;
        }


        // Items other than the search action go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the live-match pager from the live-match JSON saved in preferences once the request
     * completes; the response body finalResponse is not read in this listener.
     */
    private void live_match() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        stringRequest = new UserRequestCustom(getApplicationContext(),Request.Method.GET, "http://api.example/marketplacedev/api/getlivematches", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String finalResponse) {
                try {
                    // Unlike onCreate, the value is not passed through String.valueOf here, so it
                    // goes to the JSONObject constructor directly.
                    JSONObject jsonObj = new JSONObject(PreferancesUserData.getlivematch(MainActivity.this));
                    JSONArray Json_data1 = jsonObj.getJSONArray("data");
                    try {
                        if (jsonObj != null) {
                            if (jsonObj.length() > 0) {
                                int lenght=Json_data1.length();
                                if (lenght > 0) {
                                    // Entries are appended after any already in the static lists;
                                    // the indices stay aligned because each match still adds
                                    // exactly one entry to every list.
                                    for (int i = 0; i <lenght; i++) {
                                        MatchModel matchModel = new MatchModel();

                                        JSONObject c = Json_data1.getJSONObject(i);
                                        String id = c.getString("id");
                                        String teama_name = c.getString("teama_name");
                                        String teama_id = c.getString("teama_id");
                                        String teamb_name = c.getString("teamb_name");
                                        String teamb_id = c.getString("teamb_id");
                                        String teama_logo = c.getString("teama_logo");
                                        String teamb_logo = c.getString("teamb_logo");
                                        String tossResult = c.getString("tossResult");
                                        String electedToBat = c.getString("electedToBat");
                                        String datetime = c.getString("datetime");
                                        String groundlocation = c.getString("groundlocation");
                                        String teama_score = c.getString("teama_score");
                                        String teama_wicket = c.getString("teama_wicket");
                                        String teamb_score = c.getString("teamb_score");
                                        String teamb_wicket = c.getString("teamb_wicket");
                                        String matchresult = c.getString("matchResult");
                                        String teama_over = c.getString("teama_overs");
                                        String teamb_over= c.getString("teamb_overs");


                                        ViewPagerAdapter_Home.team1image .add(teama_logo);
                                        ViewPagerAdapter_Home.team2image .add(teamb_logo);
                                        ViewPagerAdapter_Home.team1name .add(teama_name);
                                        ViewPagerAdapter_Home.team2name .add(teamb_name);
                                        ViewPagerAdapter_Home.matchid .add(id);
                                        ViewPagerAdapter_Home.team1id .add(teama_id);
                                        ViewPagerAdapter_Home.team2id .add(teamb_id);
                                        ViewPagerAdapter_Home.matchresult .add(matchresult);
                                        ViewPagerAdapter_Home.datee .add(groundlocation+" "+datetime);

                                        if (tossResult.equals(electedToBat)) {
                                            ViewPagerAdapter_Home.tossresult.add(tossResult + " won the toss & elected to bat ");
                                        } else {
                                            ViewPagerAdapter_Home.tossresult.add(tossResult + " won the toss & elected to feilding ");
                                        }

                                        if (teama_over.equals("0") || teama_over.equals("null")) {
                                            ViewPagerAdapter_Home.team1score .add(teama_score+"/"+teama_wicket);
                                            ViewPagerAdapter_Home.team1over .add("("+"0 OV)");
                                        } else {

                                            // Example: "40" balls gives 40 / 6 = 6 and 40 % 6 = 4,
                                            // so "(6.4 OV)".
                                            int a = Integer.parseInt(teama_over);
                                            int b = 6;
                                            int c1 = a / b;
                                            int d = a % b;
                                            String over = c1 + "." + d;
                                            ViewPagerAdapter_Home.team1score .add(teama_score+"/"+teama_wicket);

                                            ViewPagerAdapter_Home.team1over .add("("+over+" OV)");
                                        }
                                        if (teamb_over.equals("0") || teamb_over.equals("null")) {
                                            ViewPagerAdapter_Home.team2score .add(teamb_score+"/"+teamb_wicket);
                                            ViewPagerAdapter_Home.team2over .add("("+"0 OV)");
                                        } else {
                                            int a = Integer.parseInt(teamb_over);
                                            int b = 6;
                                            int c1 = a / b;
                                            int d = a % b;
                                            String over = c1 + "." + d;
                                            ViewPagerAdapter_Home.team2score .add(teamb_score+"/"+teamb_wicket);
                                            ViewPagerAdapter_Home.team2over .add("("+over+" OV)");
                                        }
                                        if (matchresult.equals("null")) {

                                        } else if (matchresult.equals("")) {

                                        }
                                        if (tossResult.equals(electedToBat)){

                                        }else{

                                        }

                                    }

                                    // The adapter is created from the activity rather than from
                                    // the listener, and its page count again decides how many dots
                                    // are added.
                                    ViewPagerAdapter_Home adapter = new ViewPagerAdapter_Home(MainActivity.this);
                                    viewPager.setAdapter(adapter);
                                    dotscount = adapter.getCount();
                                    dots = new ImageView[dotscount];

                                    for (int i = 0; i < dotscount; i++) {

                                        // The new dots are added to sliderDotspanel after any dots
                                        // it already holds from an earlier build.
                                        dots[i] = new ImageView(MainActivity.this);
                                        dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.non_active_dot));
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                        );

                                        params.setMargins(8, 0, 8, 0);
                                        sliderDotspanel.addView(dots[i], params);
                                    }

                                }else{

                                }


                            }else{

                            }
                        }else{

                        }

                    } catch (final JSONException e) {



                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        // Volley's default initial timeout, one retry and a backoff multiplier of 1, so the
        // retry's timeout is twice the first.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,1,1));
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the top players and appends up to four of them to superstarmode, which the grid
     * adapter displays.
     */
    private void superstar() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        stringRequest = new UserRequestCustom(getApplicationContext(),Request.Method.GET, "http://api.example/marketplacedev/api/superstar", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String finalResponse) {
                try {
                    // This request parses its own response body, unlike live_match.
                    JSONObject jsonObj = new JSONObject(finalResponse);
                    JSONArray Json_data1 = jsonObj.getJSONArray("data");
                    try {
                        if (jsonObj != null) {
                            if (jsonObj.length() > 0) {
                                if (Json_data1.length() > 0) {
                                    // Stops at four players or at the end of the array, whichever
                                    // comes first; with two players the loop runs twice. New
                                    // players are added after any already in the list.
                                    for (int i = 0; i < 4 && i < Json_data1.length(); i++) {
                                        SuperStarModel superStarModel = new SuperStarModel();

                                        JSONObject c = Json_data1.getJSONObject(i);
                                        String name = c.getString("name");
                                        String Teamname = c.getString("Teamname");
                                        String profile_img_Path = c.getString("profile_img_Path");
                                        String player_role = c.getString("player_role");
                                        superStarModel.setsuperstar_name(name);
                                        superStarModel.setsuperstar_desigation(Teamname);
                                        superStarModel.setsuperstar_image(profile_img_Path);
                                        superStarModel.setsuperstar_detail(player_role);
                                        superstarmode.add(superStarModel);
                                    }
                                    // The adapter is notified once, after the loop. If a getString
                                    // call throws partway through, the inner catch skips this
                                    // call, so the players added so far appear only when something
                                    // else refreshes the list.
                                    adapter.notifyDataSetChanged();

                                } else {

                                }
                            }else{

                            }
                        } else {

                        }

                    }catch (final JSONException e) {



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        // Same retry policy as live_match: default timeout, one retry, multiplier 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,1,1));
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the gallery categories and refills gallerymodel with up to four of them. Errors leave
     * the list unchanged.
     */
    private void gallery_data() {
        // Uses the shared queue; it is created here only if no other fetch method has created it
        // yet.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        stringRequest = new UserRequestCustom(getApplicationContext(),Request.Method.GET, "https://www.site.example/example/gallery_photo_category", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String finalResponse) {
                try {
                    // A body that is not JSON, or that has no "data" array, goes to the outer
                    // catch and leaves the list as the tab listener left it, which is empty.
                    JSONObject jsonObj = new JSONObject(finalResponse);
                    JSONArray Json_data1 = jsonObj.getJSONArray("data");
                    try {
                        if (jsonObj != null) {
                            if (jsonObj.length() > 0) {
                                // An empty data array leaves the list empty, because the tab
                                // listener cleared it before this request.
                                if (Json_data1.length() > 0) {
                                    // Capped at four categories, or fewer if the array is shorter.
                                    // The list is emptied first, so a later response replaces an
                                    // earlier one instead of adding to it.
                                    gallerymodel.clear();
                                    for (int i = 0; i < 4 && i < Json_data1.length(); i++) {
                                        Gallery_Model superStarModel = new Gallery_Model();

                                        JSONObject c = Json_data1.getJSONObject(i);
                                        String id = c.getString("id");
                                        String title = c.getString("title");
                                        String image = c.getString("image");
                                        String imgcounter = c.getString("imgcounter");

                                        superStarModel.setID(id);
                                        superStarModel.settitel(title);
                                        // The image file name is joined to the gallery image path,
                                        // and the count becomes display text, so an imgcounter of
                                        // "12" is shown as "12 Photos".
                                        superStarModel.setimage( "https://www.site.example//gallery_images/"+image);
                                        superStarModel.setsuperstar_detail(imgcounter+" Photos");

                                        gallerymodel.add(superStarModel);
                                    }
                                    galleryadapter.notifyDataSetChanged();

                                } else {

                                }

                            }else{

                            }
                        } else {

                        }

                    }catch (final JSONException e) {



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        // Each call builds a new request and replaces stringRequest, so repeated taps can queue
        // several requests; the clear in the response handler keeps the last response applied from
        // adding to earlier ones.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,1,1));
        requestQueue.add(stringRequest);
    }

    /**
     * Shows news items with an image, a title and a summary line; tapping an item opens the item's
     * page in a browser.
     */
    class RecyclerViewDataAdapter_News extends RecyclerView.Adapter<RecyclerViewDataAdapter_News.ItemRowHolder> {
        private ArrayList<News_Model> dataList;
        private Context mContext;
        LinearLayoutManager linearLayoutManager;

        public  RecyclerViewDataAdapter_News(Context mContext, ArrayList<News_Model> dataList) {

            this.dataList = dataList;
            this.mContext = mContext;
        }
        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Inflating without a parent means the root layout's layout_ attributes from the XML
            // are not applied; RecyclerView then gives the row default layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_adapter,null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder holder, final int position) {
            // Picasso loads the image asynchronously into the row's image view, and the text
            // fields are set at once.
            Picasso.with(mContext).load(dataList.get(position).getimage()).into(holder.user_image);
            holder.usernAME.setText(dataList.get(position).gettitel());
            holder.desiganation.setText(dataList.get(position).getheading());


            holder.rootview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The page address is built from the item's id and title in the order id then
                    // title. The position captured at bind time selects the item.
                    Uri uri = Uri.parse("https://www.site.example/cca-news-view/"+dataList.get(position).getID()+"/"+dataList.get(position).gettitel());
                    Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list so the RecyclerView shows nothing instead of failing.
            return (null != dataList ? dataList.size() : 0);
        }


        /**
         * Looks up the row's views once per created holder, so binding does not search the view
         * tree again.
         */
        public  class ItemRowHolder extends RecyclerView.ViewHolder{
            protected TextView usernAME,desiganation;
            protected ImageView user_image;
            protected LinearLayout imglayout,rootview;
            public  ItemRowHolder(View view){
                super(view);
                usernAME=(TextView)view.findViewById(R.id.usernAME);
                desiganation=(TextView)view.findViewById(R.id.desiganation);
                user_image=(ImageView)view.findViewById(R.id.user_image);
                imglayout=(LinearLayout) view.findViewById(R.id.imglayout);
                rootview=(LinearLayout) view.findViewById(R.id.rootview);
            }
        }
    }

    /**
     * Shows gallery categories, each drawn over its category image with its title and photo count;
     * tapping the image opens that category's photos.
     */
    class RecyclerViewDataAdapter_Gallery extends RecyclerView.Adapter<RecyclerViewDataAdapter_Gallery.ItemRowHolder> {
        private ArrayList<Gallery_Model> dataList;
        private Context mContext;
        LinearLayoutManager linearLayoutManager;

        public RecyclerViewDataAdapter_Gallery(Context mContext, ArrayList<Gallery_Model> dataList) {

            this.dataList = dataList;
            this.mContext = mContext;
        }
        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_adapter,null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(final ItemRowHolder holder, final int position) {
            holder.imagetitel.setText(dataList.get(position).gettitel());
            holder.totalimage.setText(dataList.get(position).getsuperstar_detail());
            // The bitmap is loaded into a Target rather than an ImageView because it becomes the
            // background of a RelativeLayout, so the title and count text are drawn on top of it.
            Picasso.with(getApplicationContext()).load(dataList.get(position).getimage()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    holder.img.setBackground(new BitmapDrawable(getApplicationContext().getResources(), bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                    // A failed load only logs; the row keeps whatever background it had before.
                    Log.d("TAG", "FAILED");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    Log.d("TAG", "Prepare Load");

                }
            });

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the category id, title, banner image address and the photo-count text
                    // to Gallery_Images. The intent is started from the clicked view's context.
                    Intent intent=new Intent(view.getContext(), Gallery_Images.class);
                    intent.putExtra("imageid",dataList.get(position).getID());
                    intent.putExtra("imagetittel",dataList.get(position).gettitel());
                    intent.putExtra("imagebanner",dataList.get(position).getimage());
                    intent.putExtra("totalphoto",dataList.get(position).getsuperstar_detail());
                    view.getContext().startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, so an adapter without data shows no rows.
            return (null != dataList ? dataList.size() : 0);
        }


        public  class ItemRowHolder extends RecyclerView.ViewHolder{
            protected TextView imagetitel,totalimage;
            protected RelativeLayout img;
            public  ItemRowHolder(View view){
                super(view);
                img=(RelativeLayout) view.findViewById(R.id.img);
                imagetitel=(TextView)view.findViewById(R.id.imagetitel);
                totalimage=(TextView)view.findViewById(R.id.totalimage);
            }
        }
    }

    /**
     * Shows top players in the four-column grid: each cell has a profile image, the player name
     * and the team name. The player role stored on the model is not shown by this adapter.
     */
    class RecyclerViewDataAdapter extends RecyclerView.Adapter<RecyclerViewDataAdapter.ItemRowHolder> {
        private ArrayList<SuperStarModel> dataList;
        private Context mContext;
        LinearLayoutManager linearLayoutManager;

        public RecyclerViewDataAdapter(Context mContext, ArrayList<SuperStarModel> dataList) {

            this.dataList = dataList;
            this.mContext = mContext;
        }
        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.super_star_adapter,null);
            ItemRowHolder mh = new ItemRowHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(ItemRowHolder holder, final int position) {
            // The stored profile path is passed to Picasso as is, without any prefix.
            Picasso.with(mContext).load(dataList.get(position).getsuperstar_image()).into(holder.user_image);
            holder.usernAME.setText(dataList.get(position).getsuperstar_name());
            // The designation view receives the team name, because superstar stores Teamname
            // through setsuperstar_desigation.
            holder.desiganation.setText(dataList.get(position).getsuperstar_desigation());


            holder.user_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list, matching the other two adapters.
            return (null != dataList ? dataList.size() : 0);
        }


        public  class ItemRowHolder extends RecyclerView.ViewHolder{
            protected TextView usernAME,desiganation;
            protected ImageView user_image;
            protected LinearLayout imglayout;
            public  ItemRowHolder(View view){
                super(view);
                usernAME=(TextView)view.findViewById(R.id.usernAME);
                desiganation=(TextView)view.findViewById(R.id.desiganation);
                user_image=(ImageView)view.findViewById(R.id.user_image);
                imglayout=(LinearLayout) view.findViewById(R.id.imglayout);

            }
        }
    }

    /**
     * Shows the add-tournament confirmation. Cancel only closes it; register clears the saved team
     * and player selections and opens the tournament screen with itemSerialId "1".
     */
    public void tournament_popup(){

        Button cancel,register;

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext()).create();
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Context context = getApplicationContext();
        LayoutInflater factory = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // The inflater comes from this activity, so the popup's views use the activity theme.
        final View textEntryView = factory.inflate(R.layout.add_tournament_popup,null);
        cancel=(Button) textEntryView.findViewById(R.id.cancel);
        register=(Button) textEntryView.findViewById(R.id.register);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the next screen starts, so it does not stay
                // attached to this activity.
                dialog_com1.dismiss();

                // These eight preferences are cleared only when the user confirms; the menu branch
                // that opened this popup has already cleared the toss, batting, striker and
                // captain and keeper selections.
                PreferancesSavedData. saveSelectTeamB(MainActivity.this, null);
                PreferancesSavedData. saveSelectTeam(MainActivity.this, null);
                PreferancesSavedData. savestrikernpic(MainActivity.this, null);
                PreferancesSavedData. savestrikernname(MainActivity.this, null);
                PreferancesSavedData. savestrikername(MainActivity.this, null);
                PreferancesSavedData. savestrikerpic(MainActivity.this, null);
                PreferancesSavedData. savebowllingname(MainActivity.this, null);
                PreferancesSavedData. savebowllingpic(MainActivity.this, null);
                Intent intent=new Intent(MainActivity.this, SideMenuTournamentActivity.class);
                intent.putExtra("itemSerialId","1");
                startActivity(intent);
            }
        });
        alert.setView(textEntryView);
        // dialog_com1 is assigned before show, and the buttons can only be pressed after that, so
        // both listeners find this dialog in the field.
        dialog_com1=alert.create();
        dialog_com1.show();
        // With cancel disabled, back presses and taps outside do not close the popup; only its two
        // buttons do.
        dialog_com1.setCancelable(false);
    }

    /**
     * Offers to sync the scoring data still stored in SyncData. Cancel leaves the rows in place,
     * so the prompt appears again the next time onCreate runs; the other button opens
     * SyncActivity.
     */
    public void sync_popup(){

        Button cancel,register;

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        AlertDialog alertDialog = new AlertDialog.Builder(getApplicationContext()).create();
        alertDialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Context context = getApplicationContext();
        LayoutInflater factory = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Uses the sync_scoring_popup layout, whose buttons use the same cancel and register ids
        // as the tournament popup.
        final View textEntryView = factory.inflate(R.layout.sync_scoring_popup,null);
        cancel=(Button) textEntryView.findViewById(R.id.cancel);
        register=(Button) textEntryView.findViewById(R.id.register);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_com1.dismiss();

                // SyncActivity is opened with no extras.
                Intent intent=new Intent(MainActivity.this, SyncActivity.class);
                startActivity(intent);
            }
        });
        alert.setView(textEntryView);
        // As in tournament_popup, the dialog is stored in the shared static field that the button
        // listeners dismiss, so it is assigned before show.
        dialog_com1=alert.create();
        dialog_com1.show();
        dialog_com1.setCancelable(false);
    }

}
