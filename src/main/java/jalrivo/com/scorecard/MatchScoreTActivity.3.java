package jalrivo.com.scorecard;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;
import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;
import java.util.ArrayList;
import java.util.List;

/**
 * Scoring screen for one innings. Balls of the current over go to ball1..ball6 by position, and
 * every delivery string is pushed onto the front of movieList, so the adapter shows the newest
 * entry first. The views, dialog_com1 and both how-out strings are static, so they are shared by
 * every instance of this activity.
 */
public class MatchScoreTActivity extends AppCompatActivity {

    static TextView ball1,ball2,ball3,ball4,ball5,ball6;
    static String id;
    static String nonstriker_how_out="";
    static TextView playernamee;
    /**
     * Set by checkinternet(). It is null when the device has no active network, so check for null
     * before use.
     */
    NetworkInfo netInfo;
    /**
     * Holds the one scoring dialog on screen now. Each dialog method replaces it, and every
     * listener dismisses whatever it points to at click time.
     */
    static AlertDialog dialog_com1;

    static String striker_how_out="";
    Button zero,one,two,three,four;
    /**
     * Total runs of the last delivery picked. For a wide this is the wide plus the runs taken,
     * e.g. "three" gives 1 + 3 = 4.
     */
    int current_run=0;

    private BowlingAdpter mAdapter;
    private List<String> movieList = new ArrayList<>();

    /**
     * Read with SystemClock.elapsedRealtime(), so the 1500 ms throttle is not thrown off by
     * changes to the wall clock. Starting at 0 lets the first dialog open at once.
     */
    private long mLastClickTime = 0;
    /**
     * Ball number within the over. Handlers increment it before calling updatedata(), so 1..6 name
     * a ball slot and 7 means the over is done.
     */
    int boll=0;
    String run;
    /**
     * widerun is 1 once any wide option is picked and 0 until then. buyrun is the runs taken off
     * the wide (0..5).
     */
    int widerun=0,buyrun=0;
    CheckBox wd_BOUNDRY;
    static TextView widerun_tv;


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
            movieList.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 2) {

            ball2.setText(run);
            movieList.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 3) {

            ball3.setText(run);
            movieList.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 4) {
            ball4.setText(run);
            movieList.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 5) {

            ball5.setText(run);
            movieList.add(0, run);
            mAdapter.notifyDataSetChanged();

        } else if (boll == 6) {
            ball6.setText(run);
            movieList.add(0, run);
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
                    movieList.add(0, "W");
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
                movieList.add(0, "W");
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
                movieList.add(0, "W");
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
                movieList.add(0, "W");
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
                movieList.add(0, "W");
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
                movieList.add(0, "W");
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
                movieList.add(0, "W");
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
                // Cancel clears widerun and current_run but leaves buyrun at its last value.
                widerun=0;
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
                    movieList.add(0, "WD");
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

}
