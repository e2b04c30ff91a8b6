/*
 * Builds the app's navigation drawer. onCreateView inflates the menu, empties the local scoring
 * tables, attaches click listeners to the menu rows and fills the header with the stored user's
 * name, mobile number and photo. A click either switches which of three panels is visible (main
 * menu, scoring submenu, contact and help), or opens an outside app, or closes the host's drawer,
 * resets stored match preferences and starts another activity. The database helpers and menu rows
 * sit in static fields, so each newly created view overwrites them. Handles opened in onCreateView
 * are closed in onDestroyView, and the host calls setUp to tie the drawer toggle to its toolbar.
 */
package jalrivo.com;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.market_place.MainActivity_MarketPlace;
import jalrivo.com.market_place.PreferancesUserData;
import jalrivo.com.scorecard.AddATournamentStartMatchTournamentActivity;
import jalrivo.com.scorecard.ProfileFragmentTab;
import jalrivo.com.scorecard.SideMenuTournamentActivity;
import jalrivo.com.utility.PreferancesSavedData;

public class FragmentDrawer extends Fragment {
    TextView usermobile;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    TextView user_name;
    /**
     * Static, so every instance of this fragment shares one set of helpers, and each call to
     * onCreateView replaces them with new ones built on the application context.
     */
    private static SyncDataBase_ScoreCard SyncDB;
    /**
     * Writable handle from DbHelper that holds the playingteam table. It is emptied when the view
     * is built, emptied again by the start-match row, and closed in onDestroyView.
     */
    SQLiteDatabase dataBase;
    private static CurrentOverDatabase cuover;
    private static  Match_Score score;
    private static UnduSync unsyncdata;
    private static BowlingDatabase bowlingDB;
    private static BattingDataBase battingDB;


    /**
     * One writable handle per helper, all assigned in onCreateView and all closed together in
     * onDestroyView. onDestroyView therefore depends on onCreateView having completed.
     */
    private SQLiteDatabase dataBase1;
    private SQLiteDatabase dataBase2;
    private SQLiteDatabase dataBase3;
    private SQLiteDatabase database4;
    private SQLiteDatabase database5;
    private SQLiteDatabase database6;
    DbHelper        mHelper;
    ImageView  userimage_pic;
    TableLayout syncdata;
    /**
     * Menu rows and panels are static, so a view inflated later replaces the references kept from
     * an earlier one.
     */
    static LinearLayout main,startmatches,myteamm,ccabranches,registrationn,groundbooking,matches,tournament,
            addtournamnet,contactushelp,onlinescoring,mainmenu,scoringmenu,back_contact,contactt,maill,whatsapp,help,marketplace,shareapplication;
    /**
     * The framework re-creates fragments through this public no-argument constructor, so it must
     * stay and take no arguments.
     */
    public FragmentDrawer() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        mHelper         = new DbHelper(getContext());
        // The application context is used so the helpers do not keep a reference to the hosting
        // activity after it is destroyed.
        SyncDB          = new SyncDataBase_ScoreCard(getContext().getApplicationContext());
        battingDB       = new BattingDataBase(getContext().getApplicationContext());
        bowlingDB       = new BowlingDatabase(getContext().getApplicationContext());
        score           = new Match_Score(getContext().getApplicationContext());
        cuover          = new CurrentOverDatabase(getContext().getApplicationContext());
        unsyncdata      = new UnduSync(getContext().getApplicationContext());
        dataBase        = mHelper.getWritableDatabase();
        userimage_pic   = (ImageView) layout.findViewById(R.id.user_profile_photo);
        user_name       = (TextView) layout.findViewById(R.id.username);
        usermobile      = (TextView) layout.findViewById(R.id.textView);
        main            = (LinearLayout) layout.findViewById(R.id.main);
        shareapplication= (LinearLayout) layout.findViewById(R.id.shareapplication);
        scoringmenu     = (LinearLayout) layout.findViewById(R.id.scoringmenu);
        mainmenu        = (LinearLayout) layout.findViewById(R.id.mainmenu);
        onlinescoring   = (LinearLayout) layout.findViewById(R.id.onlinescoring);
        marketplace     = (LinearLayout) layout.findViewById(R.id.marketplace);
        startmatches    = (LinearLayout) layout.findViewById(R.id.startmatches);
        myteamm         = (LinearLayout) layout.findViewById(R.id.myteamm);
        matches         = (LinearLayout) layout.findViewById(R.id.matches);
        tournament      = (LinearLayout) layout.findViewById(R.id.tournament);
        addtournamnet   = (LinearLayout) layout.findViewById(R.id.addtournamnet);
        contactushelp   = (LinearLayout) layout.findViewById(R.id.contactushelp);
        contactt        = (LinearLayout) layout.findViewById(R.id.contactt);
        back_contact    = (LinearLayout) layout.findViewById(R.id.back_contact);
        maill           = (LinearLayout) layout.findViewById(R.id.maill);
        whatsapp        = (LinearLayout) layout.findViewById(R.id.whatsapp);
        help            = (LinearLayout) layout.findViewById(R.id.help);
        registrationn   = (LinearLayout) layout.findViewById(R.id.registrationn);
        groundbooking   = (LinearLayout) layout.findViewById(R.id.groundbooking);
        ccabranches     = (LinearLayout) layout.findViewById(R.id.ccabranches);
        mDrawerLayout   = (DrawerLayout) layout.findViewById(R.id.drawer_layout);
        // All handles are opened here, before the delete statements below use them.
        dataBase1       = SyncDB.getWritableDatabase();
        dataBase        = mHelper.getWritableDatabase();
        dataBase2       = battingDB.getWritableDatabase();
        dataBase3       = bowlingDB.getWritableDatabase();
        database4       = score.getWritableDatabase();
        database5       = cuover.getWritableDatabase();
        database6       = unsyncdata.getWritableDatabase();


        // Clear scoring data left over from a previous match
        dataBase.execSQL("delete from " + "playingteam");
        // These deletes run every time the view is created, for example after a rotation, and not
        // only at app start. The SyncData table is not emptied here; only the tournament and
        // start-match rows clear it.
        dataBase2.execSQL("delete from " + "Batting");
        dataBase3.execSQL("delete from " + "Bowling");
        database4.execSQL("delete from " + "score");
        database5.execSQL("delete from " + "currentover_data");
        database6.execSQL("delete from " + "undu_sync");
        // Opens the signed-in user's profile, passing the stored user id and the user type "My".
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                Intent i = new Intent(getContext(), ProfileFragmentTab.class);
                i.putExtra("userid",PreferancesUserData.getUserID(getContext()));
                i.putExtra("UserType","My");
                startActivity(i);
            }
        });
        // The three panels share the drawer. Here the main menu is hidden and the scoring submenu
        // is shown in its place.
        onlinescoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainmenu.setVisibility(LinearLayout.GONE);
                scoringmenu.setVisibility(LinearLayout.VISIBLE);
            }
        });
        // Hands a mailto URI with a preset subject and body to whichever app handles ACTION_VIEW
        // for it.
        maill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@pitchside.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "PCA Query");
                intent.putExtra(Intent.EXTRA_TEXT, "Hello PCA Team");
                startActivity(intent);
            }
        });
        // An ACTION_VIEW intent with an http URI opens the help page in the device browser.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://pitchside.example/example/pcahelp";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

    // Opens a messaging link that carries a fixed phone number and an empty text parameter, so the
    // chat starts with no message typed.
    whatsapp.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=910000000000"+"&"+"text="));
        startActivity(sendIntent);
    }
});

// Hides both the main menu and the scoring submenu so that only the contact and help panel is
// visible.
contactt.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        mainmenu.setVisibility(LinearLayout.GONE);
        scoringmenu.setVisibility(LinearLayout.GONE);
        contactushelp.setVisibility(LinearLayout.VISIBLE);
    }
});
        // Closes the drawer through MainActivity's static drawer_layout rather than mDrawerLayout.
        // All the launching rows below use that same static field.
        marketplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                Intent i = new Intent(getContext(), MainActivity_MarketPlace.class);
                startActivity(i);
            }
        });
        // Tapping the scoring submenu returns the drawer to the main menu.
        scoringmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainmenu.setVisibility(LinearLayout.VISIBLE);
                scoringmenu.setVisibility(LinearLayout.GONE);
            }
        });
        // Leaves the contact panel and restores the main menu, so only one panel is visible again.
        back_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainmenu.setVisibility(LinearLayout.VISIBLE);
                scoringmenu.setVisibility(LinearLayout.GONE);
                contactushelp.setVisibility(LinearLayout.GONE);
            }
        });
        // Sends a plain-text share message containing the store link, shown through a chooser
        // titled "choose one".
        shareapplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while building or starting the share intent is caught and
                // ignored, so the drawer simply stays as it is.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "PCA (Pitchside Cricket Academy)");
                    String shareMessage= "\nShare into the PCA app for the most amazing cricketing experience.\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.example.pitchside&hl=en";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch(Exception e) {
                }

            }
        });

        // Clears all five stored tournament values and saves "C" as the selected team before
        // opening SideMenuTournamentActivity with itemSerialId "5".
        myteamm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                PreferancesSavedData.savetornamentname(getContext(),null);
                PreferancesSavedData.savetornamentlogo(getContext(),null);
                PreferancesSavedData.savetornamentbanner(getContext(),null);
                PreferancesSavedData.savetornamentid(getContext(),null);
                PreferancesSavedData.savetournamenttype(getContext(),null);

                PreferancesSavedData.saveSelectTeam(getContext(),"C");
                Intent i=new Intent(getContext(), SideMenuTournamentActivity.class);
                i.putExtra("itemSerialId", "5");
                startActivity(i);
            }
        });
        // Empties the SyncData table and nulls the striker, non-striker, bowler, team, team-id,
        // toss and batting-team preferences. The stored tournament name, logo and id are kept, and
        // the activity opens with itemSerialId "2".
        tournament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                // The SyncDB handle is fetched again immediately before the delete runs.
                dataBase1=SyncDB.getWritableDatabase();
                dataBase1.execSQL("delete from " + "SyncData");
                PreferancesSavedData.savestriker(getContext(),null);
                PreferancesSavedData.savestrikern(getContext(),null);
                PreferancesSavedData.savebowlling(getContext(),null);
                PreferancesSavedData.saveSelectTeamB(getContext(),null);
                PreferancesSavedData.saveSelectTeam(getContext(),null);
                PreferancesSavedData.savestrikernpic(getContext(),null);
                PreferancesSavedData.savestrikernname(getContext(),null);
                PreferancesSavedData.savestrikername(getContext(),null);
                PreferancesSavedData.savestrikerpic(getContext(),null);
                PreferancesSavedData.savebowllingname(getContext(),null);
                PreferancesSavedData.savebowllingpic(getContext(),null);

                PreferancesSavedData.saveTeamidA(getContext(),null);
                PreferancesSavedData.saveTeamidB(getContext(),null);

                PreferancesSavedData.savetossresult(getContext(),null);
                PreferancesSavedData.savebattingteam(getContext(),null);
                PreferancesSavedData.saveSelectTeamawk(getContext(),null);
                PreferancesSavedData.saveSelectTeamBwk(getContext(),null);
                PreferancesSavedData.saveSelectTeamBcp(getContext(),null);
                PreferancesSavedData.saveSelectTeamacp(getContext(),null);

                Intent i=new Intent(getContext(), SideMenuTournamentActivity.class);
                i.putExtra("itemSerialId", "2");

                startActivity(i);

            }
        });
        // Nulls only the selected teams and the striker, non-striker and bowler names and
        // pictures. Striker ids, team ids, toss results and the SyncData rows are all left as they
        // are before the activity opens with itemSerialId "1".
        addtournamnet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                PreferancesSavedData.saveSelectTeamB(getContext(),null);
                PreferancesSavedData.saveSelectTeam(getContext(),null);
                PreferancesSavedData.savestrikernpic(getContext(),null);
                PreferancesSavedData.savestrikernname(getContext(),null);
                PreferancesSavedData.savestrikername(getContext(),null);
                PreferancesSavedData.savestrikerpic(getContext(),null);
                PreferancesSavedData.savebowllingname(getContext(),null);
                PreferancesSavedData.savebowllingpic(getContext(),null);

                Intent i=new Intent(getContext(), SideMenuTournamentActivity.class);
                i.putExtra("itemSerialId", "1");

                startActivity(i);
            }
        });
        // Opens the same activity with itemSerialId "3" and resets no stored data.
        matches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                Intent i=new Intent(getContext(), SideMenuTournamentActivity.class);
                i.putExtra("itemSerialId", "3");
                startActivity(i);
            }
        });
        // Each of the next three rows just closes the drawer and starts its screen, with no extras
        // and no reset.
        registrationn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                Intent i=new Intent(getContext(), RegistrationTrainee.class);
                startActivity(i);
            }
        });
        groundbooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                Intent i=new Intent(getContext(), GroundBooking.class);
                startActivity(i);
            }
        });
        ccabranches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                Intent i=new Intent(getContext(), CCABranches.class);
                startActivity(i);
            }
        });

        // Resets the most state of any row. It empties SyncData and playingteam and nulls every
        // striker, bowler, team, toss and tournament preference before the match-setup screen
        // opens.
        startmatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                dataBase1=SyncDB.getWritableDatabase();
                dataBase1.execSQL("delete from " + "SyncData");
                PreferancesSavedData.savestriker(getContext(),null);
                PreferancesSavedData.savestrikern(getContext(),null);
                PreferancesSavedData.savebowlling(getContext(),null);

                PreferancesSavedData.savetossresult(getContext(),null);
                PreferancesSavedData.savebattingteam(getContext(),null);
                PreferancesSavedData.saveSelectTeamB(getContext(),null);
                PreferancesSavedData.saveSelectTeam(getContext(),null);
                PreferancesSavedData.savestrikernpic(getContext(),null);
                PreferancesSavedData.savestrikernname(getContext(),null);
                PreferancesSavedData.savestrikername(getContext(),null);
                PreferancesSavedData.savestrikerpic(getContext(),null);
                PreferancesSavedData.savebowllingname(getContext(),null);
                PreferancesSavedData.savebowllingpic(getContext(),null);

                PreferancesSavedData.saveTeamidA(getContext(),null);
                PreferancesSavedData.saveTeamidB(getContext(),null);

                PreferancesSavedData.savetornamentname(getContext(),null);
                PreferancesSavedData.savetornamentlogo(getContext(),null);
                PreferancesSavedData.savetornamentbanner(getContext(),null);
                // The tournament id is saved as the string "0", the only non-null value written by
                // this reset.
                PreferancesSavedData.savetornamentid(getContext(),"0");
                PreferancesSavedData.savetournamenttype(getContext(),null);
                PreferancesSavedData.saveSelectTeamawk(getContext(),null);
                PreferancesSavedData.saveSelectTeamBwk(getContext(),null);
                PreferancesSavedData.saveSelectTeamBcp(getContext(),null);
                PreferancesSavedData.saveSelectTeamacp(getContext(),null);
            // Empties playingteam again, so any rows written after the view was created are
            // removed before the new match starts.
            dataBase.execSQL("delete from " + "playingteam");
                Intent i=new Intent(getContext(), AddATournamentStartMatchTournamentActivity.class);
                startActivity(i);
            }
        });
        // The header text comes from the stored user data and is read once per view creation.
        user_name.setText(PreferancesUserData.getUserName(getContext()));
        usermobile.setText(PreferancesUserData.getUserMobilenumber(getContext()));
        // Loads the saved picture first. The check below can then load a second URL into the same
        // ImageView, and Picasso replaces the earlier request for that target, so the second load
        // wins when it runs.
        Picasso.with(getContext()).load(PreferancesSavedData.getuserpic(getContext())).into(userimage_pic);
        // The stored value may be null, the literal text "null" or empty. Any of those keeps the
        // first image, while any other value replaces it.
        if (PreferancesUserData.getUserPic(getContext())!=null && !PreferancesUserData.getUserPic(getContext()).equals("null") && !PreferancesUserData.getUserPic(getContext()).equals("")) {
            Picasso.with(getContext()).load(PreferancesUserData.getUserPic(getContext())).into(userimage_pic);
        }
        // Setting the profile row's listener again here replaces the one set earlier, because a
        // view keeps only the last listener it was given.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.drawer_layout.closeDrawers();
                Intent i = new Intent(getContext(), ProfileFragmentTab.class);
                i.putExtra("userid",PreferancesUserData.getUserID(getContext()));
                i.putExtra("UserType","My");
                startActivity(i);
            }
        });
        return layout;
    }

    /**
     * Closes the seven handles opened in onCreateView. The next call to onCreateView opens them
     * again and repeats the table clearing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataBase.close();
        dataBase1.close();
        dataBase2.close();
        dataBase3.close();
        database4.close();
        database5.close();
        database6.close();
    }

    /**
     * Called by the host with its own DrawerLayout and Toolbar. That drawer replaces the one
     * looked up in this fragment's layout, and the toggle is built on it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Invalidating the options menu makes the activity rebuild it, so menu items can
                // reflect whether the drawer is open or closed.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };
       // Registers the toggle so it receives the drawer's open, close and slide events and can
       // animate the toolbar icon.
       mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted rather than called directly, so it runs after the drawer has
        // restored its open or closed state and the icon matches that state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

    }

    /**
     * Callback shape for reporting a chosen drawer item as its view and its position.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
