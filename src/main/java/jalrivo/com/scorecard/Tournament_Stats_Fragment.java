/*
 * Builds a tournament statistics menu: the layout holds 21 LinearLayout tiles, twelve for batting
 * and nine for bowling, and each one opens a detail screen when tapped. All setup happens in
 * onCreateView. It inflates the layout, keeps the container's Context, looks up each tile by id
 * and attaches a listener. Batting tiles start Batsman_Status and bowling tiles start
 * BowlerStatus. Each Intent carries four strings that pick the statistic the receiving screen
 * shows, and no data is loaded or parsed in this fragment.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;

import jalrivo.com.R;
import jalrivo.com.model.PointTable_ScoreCarde;
import jalrivo.com.network.UserRequestCustom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each tile's listener is an anonymous class that captures the fragment, so it reads the context
 * field when tapped rather than when it was created.
 */
public class Tournament_Stats_Fragment extends Fragment {
    /**
     * Twelve batting tiles, each bound to the view id of the same name in
     * fragment_tournament_status, and each wired below to open Batsman_Status.
     */
    LinearLayout highestscore,batsmaninning,highestaverage,batsmanstrike
            ,mostFifties,mostCenturies,mostsix,mostfour
            ,mostrun, nocc,mostfourinning,mostsixesinning;

    /**
     * Nine bowling tiles, each bound to the view id of the same name, and each wired below to open
     * BowlerStatus.
     */
    LinearLayout wickettrack,bowlereconomy,maidenss,bowlerstrikerate,bowlerawg,bowlingfigure,
    bowlereconomyinning,bowlerstrikerateinnings,runconnected;
  /**
   * These are static, so one value is shared by every instance of this fragment and lasts beyond
   * any single view.
   */
  static String teambname, teamaname, teambscore, teamascore,matchid;
    ProgressDialog dialog;
    String banner,logo;
    private RequestQueue requestQueue,requestQueue2;
    /**
     * Set from the container in onCreateView before any listener is attached, so it is already
     * assigned by the time a tile can be tapped.
     */
    Context context;
    private GridView gridview;
    Button addmatch;
    /**
     * Replaced with a new empty list each time onCreateView runs, so nothing in it survives a
     * rebuild of the view.
     */
    List<PointTable_ScoreCarde> productlist;
  static List<PointTable_ScoreCarde> modelList;
    UserRequestCustom stringRequest;
    Toolbar mToolbar;
    Object response;
    JSONObject json;
    JSONObject response1;
    String tournamentid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the superclass call runs here; all view work waits for onCreateView, when a
        // container exists.
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would give the view two parents.
        View rootView = inflater.inflate(R.layout.fragment_tournament_status, container,
                false);
        // The fragment must be placed inside a container view, because getContext is called on
        // container with no null check.
        context = container.getContext();
        productlist=new ArrayList<>();
        // Each lookup must find an id in this layout whose view is a LinearLayout; a missing id
        // leaves the field null, so its setOnClickListener below throws, and a view of another
        // type fails the cast here.
        highestscore=(LinearLayout)rootView.findViewById(R.id.highestscore);
        mostrun=(LinearLayout)rootView.findViewById(R.id.mostrun);
        batsmanstrike=(LinearLayout)rootView.findViewById(R.id.batsmanstrike);
        batsmaninning = (LinearLayout) rootView.findViewById(R.id.batsmaninning);
        highestaverage=(LinearLayout)rootView.findViewById(R.id.highestaverage);
        nocc=(LinearLayout)rootView.findViewById(R.id.nocc);
        mostsix=(LinearLayout)rootView.findViewById(R.id.mostsix);
        mostfour=(LinearLayout)rootView.findViewById(R.id.mostfour);
        wickettrack=(LinearLayout)rootView.findViewById(R.id.wickettrack);
        bowlereconomy=(LinearLayout)rootView.findViewById(R.id.bowlereconomy);
        maidenss=(LinearLayout)rootView.findViewById(R.id.maidenss);
        bowlerstrikerate=(LinearLayout)rootView.findViewById(R.id.bowlerstrikerate);
        bowlerawg=(LinearLayout)rootView.findViewById(R.id.bowlerawg);
        mostFifties=(LinearLayout)rootView.findViewById(R.id.mostFifties);
        mostCenturies=(LinearLayout)rootView.findViewById(R.id.mostCenturies);
        mostfourinning=(LinearLayout)rootView.findViewById(R.id.mostfourinning);
        mostsixesinning=(LinearLayout)rootView.findViewById(R.id.mostsixesinning);
        bowlingfigure=(LinearLayout)rootView.findViewById(R.id.bowlingfigure);
        bowlereconomyinning=(LinearLayout)rootView.findViewById(R.id.bowlereconomyinning);
        bowlerstrikerateinnings = (LinearLayout) rootView.findViewById(R.id.bowlerstrikerateinnings);
        runconnected=(LinearLayout)rootView.findViewById(R.id.runconnected);

        // Every tile starts BowlerStatus or Batsman_Status with the same string extras: "titel",
        // "object", "ColumName" and "functionname". The receiver reads extras by key, so a
        // key spelled another way yields null for that extra.
        wickettrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on this tile sends the title "Top Wicket Takers", the key "avg", the
                // column label "Avg" and the function name "mostWickets".
                Intent i =new Intent(context,BowlerStatus.class);
                i.putExtra("titel", "Top Wicket Takers");
                i.putExtra("object", "avg");
                i.putExtra("ColumName", "Avg");
                i.putExtra("functionname","mostWickets");
                startActivity(i);
            }
        });
        bowlereconomyinning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The column label is "Eco", but the key stays "avg", the same key the wicket and
                // average tiles send.
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel", "Best Economy Rates(Innings)");
                i.putExtra("object", "avg");
                i.putExtra("ColumName", "Eco");
                i.putExtra("functionname","bestEconomyInning");
                startActivity(i);
            }
        });
        bowlingfigure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The column label is "BBI" and the function name "bestBowling"; the key is "avg",
                // as for the other per-innings bowling tiles.
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel", "Best Bowling figures");
                i.putExtra("object", "avg");
                i.putExtra("ColumName", "BBI");
                i.putExtra("functionname","bestBowling");
                startActivity(i);
            }
        });
        runconnected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The function name "bolwingRuns" is sent exactly as written, with the column
                // label "runs".
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel", "Most runs conceded in an innings");
                i.putExtra("object", "avg");
                i.putExtra("ColumName", "runs");
                i.putExtra("functionname","bolwingRuns");
                startActivity(i);
            }
        });
        bowlerawg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tile and the wicket-takers tile send the same key and column label ("avg"
                // and "Avg"), so only the title and function name tell them apart.
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel", "Best Averages");
                i.putExtra("object", "avg");
                i.putExtra("ColumName", "Avg");
                i.putExtra("functionname","bowlingAverage");
                startActivity(i);
            }
        });
        maidenss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only bowling tile with the key "maidens"; its column label is "MI".
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel", "Maidens");
                i.putExtra("object", "maidens");
                i.putExtra("ColumName", "MI");
                i.putExtra("functionname","mostMaidens");

                startActivity(i);
            }
        });
        bowlerstrikerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same title, key and column label as the tile below; the function name
                // "bowlingStrikeRate" is the only extra that differs.
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel","Best Strike Rates");
                i.putExtra("object", "sr");
                i.putExtra("ColumName","SR");
                i.putExtra("functionname","bowlingStrikeRate");
                startActivity(i);
            }
        });
        bowlerstrikerateinnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver can tell this apart from the tile above only by the function name
                // "bowlingStrikeRateInning", because the other three extras match.
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel","Best Strike Rates");
                i.putExtra("object","sr");
                i.putExtra("ColumName","SR");
                i.putExtra("functionname","bowlingStrikeRateInning");
                startActivity(i);
            }
        });
        bowlereconomy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only bowling tile with the key "econ", while the per-innings economy tile
                // sends "avg" with the same "Eco" label.
                Intent i=new Intent(context,BowlerStatus.class);
                i.putExtra("titel", "Best Economy Rates");
                i.putExtra("object", "econ");
                i.putExtra("ColumName", "Eco");
                i.putExtra("functionname","bestEconomy");
                startActivity(i);
            }
        });
        mostrun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Batting tiles open Batsman_Status. This one pairs the title "Most Runs" with the
                // key "avg" and the function name "MostRuns".
                Intent i=new Intent(context, Batsman_Status.class);
                i.putExtra("titel", "Most Runs");
                i.putExtra("object", "avg");
                i.putExtra("ColumName", "Avg");
                i.putExtra("functionname","MostRuns");

                startActivity(i);
            }
        });
        mostfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is "fours" here, while the per-innings fours tile further down sends
                // "4s".
                Intent i=new Intent(context,Batsman_Status.class);
                i.putExtra("titel", "Most Fours");
                i.putExtra("object", "fours");
                i.putExtra("ColumName", "4s");
                i.putExtra("functionname", "mostFours");

                startActivity(i);
            }
        });
       nocc.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Key "noc", column label "NOC" and function name "mostNotOuts" are sent together.
               Intent i=new Intent(context,Batsman_Status.class);
               i.putExtra("titel", "Most NOC");
               i.putExtra("object", "noc");
               i.putExtra("ColumName", "NOC");
               i.putExtra("functionname", "mostNotOuts");
               startActivity(i);
           }
       });
         mostsix.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The key is "sixes" here, while the per-innings sixes tile sends "6s"; both show
                 // the column label "6s".
                 Intent i=new Intent(context,Batsman_Status.class);
                 i.putExtra("titel", "Most Sixes");
                 i.putExtra("object", "sixes");
                 i.putExtra("ColumName", "6s");
                 i.putExtra("functionname", "mostSixes");

                 startActivity(i);
             }
         });
         highestaverage.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Uses the key "avg" and the column label "Avg", the same pair as the Most Runs
                 // and Highest Individual Score tiles; only the function name "HighestAverages"
                 // differs.
                 Intent i=new Intent(context,Batsman_Status.class);

                 i.putExtra("titel", "Highest Average");

                 i.putExtra("object", "avg");

                 i.putExtra("ColumName", "Avg");
                 i.putExtra("functionname", "HighestAverages");

                 startActivity(i);

             }
         });
        batsmaninning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The column label is "SR" but the key is "avg", unlike the whole-tournament
                // strike rate tile, which sends "sr".
                Intent i =new Intent(context,Batsman_Status.class);
                i.putExtra("titel","Highest Strike Rates(Innings)");
                i.putExtra("object","avg");
                i.putExtra("ColumName","SR");
                i.putExtra("functionname","HighestStrikeRateInning");


                startActivity(i);
            }
        });

        highestscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends "avg" and "Avg" with the function name "HighestScore", so the function
                // name is what separates it from the other "avg" batting tiles.
                Intent i=new Intent(context,Batsman_Status.class);

                i.putExtra("titel", "Highest Individual Score");

                i.putExtra("object", "avg");

                i.putExtra("ColumName", "Avg");
                i.putExtra("functionname", "HighestScore");

                startActivity(i);

            }
        });
        mostFifties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the key and the column label are "50s", and the function name is "fifties".
                Intent i=new Intent(context,Batsman_Status.class);

                i.putExtra("titel", "Most Fifties");

                i.putExtra("object", "50s");

                i.putExtra("ColumName", "50s");

                i.putExtra("functionname", "fifties");

                startActivity(i);

            }
        });
        mostCenturies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the key and the column label are "100s", and the function name is
                // "hundreds".
                Intent i=new Intent(context,Batsman_Status.class);

                i.putExtra("titel", "Most Centuries");

                i.putExtra("object", "100s");

                i.putExtra("ColumName", "100s");

                i.putExtra("functionname", "hundreds");

                startActivity(i);
            }
        });
        batsmanstrike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Key "sr" with column label "SR"; the per-innings variant above differs in key
                // and function name.
                Intent i=new Intent(context,Batsman_Status.class);

                i.putExtra("titel", "Highest Strike Rates");

                i.putExtra("object", "sr");

                i.putExtra("ColumName", "SR");
                i.putExtra("functionname", "HighestStrikeRate");

                startActivity(i);

            }
        });

        mostsixesinning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The per-innings sixes tile sends "6s" as both key and column label, and
                // "inningSixes" as the function name.
                Intent i=new Intent(context,Batsman_Status.class);
                i.putExtra("titel", "Most Sixes (Innings)");
                i.putExtra("object", "6s");
                i.putExtra("ColumName", "6s");
                i.putExtra("functionname", "inningSixes");

                startActivity(i);
            }
        });
        mostfourinning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The per-innings fours tile sends "4s" as both key and column label, and
                // "inningFours" as the function name.
                Intent i=new Intent(context,Batsman_Status.class);
                i.putExtra("titel", "Most Four (Innings)");
                i.putExtra("object", "4s");
                i.putExtra("ColumName", "4s");
                i.putExtra("functionname", "inningFours");

                startActivity(i);
            }
        });

            // The returned view becomes this fragment's view. Its tiles already hold their
            // listeners, so taps work as soon as it is shown.
            return rootView;

        }

    }
