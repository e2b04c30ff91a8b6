package jalrivo.com.scorecard;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AppCompatActivity;
import jalrivo.com.DataBase.BowlingDatabase;
import jalrivo.com.DataBase.CurrentOverDatabase;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.utility.PreferancesSavedData;

/**
 * Records each delivery into the local bowling, team score and current-over tables. The static
 * fields carry dismissal and innings state between calls.
 */
public class MatchScoreTActivity extends AppCompatActivity{

    /**
     * Stored as matchinningid on every new bowling or score row; starts at 1.
     */
    static  int innnignumber =1;

    private static boolean isUpdate;

    String no_ball_run_type="";
    /**
     * An empty string means this batsman was not out on the delivery. Otherwise its text selects
     * one of the dismissal branches below, by prefix in the bowling update and by exact match in
     * the score update.
     */
    static String striker_how_out="";
    static String nonstriker_how_out="";
    String currentbowler_over,current_battingteamover,current_bowlerrun,current_bowl,current_bowlerwicket,current_bowlermidden,
            current_battingteambowl,current_battingteamwicket,current_battingteamrun,current_battingteampatnership,
            current_battingteampatnershipbowl,
            unduid;
    /**
     * For the extras only a non-zero test is made. The runs added come from current_run, except a
     * no-ball not off the bat, which charges the bowler a fixed 1.
     */
    int current_run=0,widerun=0,noballrun=0,buyrun=0,legbuyrun=0;

    private static CurrentOverDatabase cuover;
    private static Match_Score score;
    private SQLiteDatabase database4;
    private SQLiteDatabase database5;
    private SQLiteDatabase dataBase3;
    private static BowlingDatabase bowlingDB;
    static String id;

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
            String batsmanid=PreferancesSavedData.getbattingteam(MatchScoreTActivity.this);
            // Column order read here: 0 wickets, 1 overs, 2 runs, 3 partnership runs, 4 balls, 5
            // partnership balls.
            Cursor cursor4 = score.getContact(batsmanid,database4);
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
                int u1superover_p=current_run+u;    //for partnership
                String unipatnership=String.valueOf(u1superover_p);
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
                int u1superover_p=current_run+u;    //for partnership
                String unipatnership=String.valueOf(u1superover_p);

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
                int u1superover_p=current_run+u;    //for partnership
                String unipatnership=String.valueOf(u1superover_p);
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
                    score.updatedetails_over(PreferancesSavedData.getbattingteam(MatchScoreTActivity.this),uniover, String.valueOf(0), database4);
                }
            }

            else if(nonstriker_how_out.equals("") && striker_how_out.equals("")){

                int u=current_run+ Integer.parseInt(current_battingteamrun);

                int u4=Integer.parseInt(current_battingteampatnership);   //for partnership
                int u1superover_p=current_run+u4;
                String unipatnership=String.valueOf(u1superover_p);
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
                int u1superover_p=current_run+uilp;
                String unipatnership=String.valueOf(u1superover_p);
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
                int u1superover_p=current_run+uilp;
                String unipatnership=String.valueOf(u1superover_p);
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
                int u1superover_p=current_run+u4;
                String unipatnership=String.valueOf(u1superover_p);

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

}
