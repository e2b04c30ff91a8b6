package jalrivo.com.scorecard;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.BattingDataBase;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.DataBase.SyncDataBase_ScoreCard;
import jalrivo.com.DataBase.UnduSync;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live scoring screen. It mirrors the local batting, bowling and score tables onto the view and
 * pushes queued balls and undo requests to the scorecard server.
 */
public class MatchScoreTActivity extends AppCompatActivity {



    NetworkInfo netInfo;

    /**
     * These hold the dismissal text of the last ball, and empty means not out. Being static, they
     * are shared by every instance of this activity.
     */
    static  String striker_how_out="";
    static  String nonstriker_how_out="";

    private SQLiteDatabase dataBase1,dataBase2,dataBase3,database6,database4;
    private static BattingDataBase battingDB;
    private static BowlingDatabase bowlingDB;
    private static Match_Score score;
    private static UnduSync unsyncdata;
    private static SyncDataBase_ScoreCard SyncDB;

    Button out;

    static ImageView battingPlayer1, battingPlayer2;
    static TextView playerName1, playerScore1, playerName2, playerScore2, scoring, over,patnershipScore;
    TextView bowler_over, bowler_wicket, bowler_run, bowlermidden;


    static String id,sync_userid,unduid_sync,syn_wide,sync_teambowlingid,sync_teambattingid,sync_strikerid,sync_striker6s,sync_status,feilderiddd,sync_matchid,sync_nonstrikerid,sync_noball,sync_striker4s,sync_tournamentid,sync_liveeningnumber,sync_legby,sync_extrarun,sync_currentballrun,sync_buys,sync_totalextra,sync_bowlerid,sync_nonstrikerout,sync_strikerout,sync_bowlingid,sync_teamid;

    int current_run=0;
    int widerun=0;
    int noballrun=0;
    int buyrun=0;
    String current_battingteamrun,current_battingteamwicket,current_battingteamover,current_battingteambowl,current_battingteampatnership,current_battingteampatnershipbowl;

    static String batsmanRuns,strikerrun,strikerball,batsmanBallsFaced,nonstrikerrun,nonstrikerball,batsmanRuns_n,batsmanBallsFaced_n;
    /**
     * Selects which undo routine runs at the over limit and is expected to be 1 or 2. With any
     * other value, reaching the limit falls through to the dismissal and sync path.
     */
    static  int innnignumber=1;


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
            String stridernmae = c.getString(2);
            String strikerid = c.getString(3);
            String strikerpic = c.getString(4);

            // Values are written to preferences first and then read back for display, so the view
            // always shows what was stored.
            PreferancesSavedData.savestriker(MatchScoreTActivity.this, strikerid);
            PreferancesSavedData.savestrikername(MatchScoreTActivity.this, stridernmae);
            PreferancesSavedData.savestrikerpic(MatchScoreTActivity.this, strikerpic);
            playerScore1.setText(strikerrun+"("+strikerball+")");
            playerName1.setText(PreferancesSavedData.getstrikername(MatchScoreTActivity.this));
            Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikerpic(MatchScoreTActivity.this)).into(battingPlayer1);
        }

        Cursor c1 = battingDB.getBatsmanSide("NonStrike", dataBase2);
        if (c1.moveToFirst()) {

            nonstrikerrun = c1.getString(0);
            nonstrikerball = c1.getString(1);
            String stridernmae = c1.getString(2);
            String strikerid = c1.getString(3);
            String nonstrikerapic = c1.getString(4);

            PreferancesSavedData.savestrikern(MatchScoreTActivity.this, strikerid);
            PreferancesSavedData.savestrikernname(MatchScoreTActivity.this, stridernmae);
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
        else

            undusync();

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
            String stridernmae = c.getString(2);
            String strikerid = c.getString(3);
            String strikerpic = c.getString(4);

            PreferancesSavedData.savestriker(MatchScoreTActivity.this, strikerid);
            PreferancesSavedData.savestrikername(MatchScoreTActivity.this, stridernmae);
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
            String stridernmae = c1.getString(2);
            String strikerid = c1.getString(3);
            String nonstrikerapic = c1.getString(4);

            PreferancesSavedData.savestrikern(MatchScoreTActivity.this, strikerid);
            PreferancesSavedData.savestrikernname(MatchScoreTActivity.this, stridernmae);
            PreferancesSavedData.savestrikernpic(MatchScoreTActivity.this, nonstrikerapic);
            playerScore2.setText(nonstrikerrun+"("+nonstrikerball+")");
            playerName2.setText(PreferancesSavedData.getstrikernname(MatchScoreTActivity.this));
            Picasso.with(MatchScoreTActivity.this).load(PreferancesSavedData.getstrikernpic(MatchScoreTActivity.this)).into(battingPlayer2);

            // This is the same snapshot for the non-striker.
            batsmanRuns_n = nonstrikerrun;
            batsmanBallsFaced_n = nonstrikerball;

        }


    }

}
