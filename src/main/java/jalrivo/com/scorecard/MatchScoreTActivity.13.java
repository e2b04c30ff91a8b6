package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import jalrivo.com.DataBase.Match_Score;
import jalrivo.com.R;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchScoreTActivity extends AppCompatActivity

{
    /**
     * Only dlstmatode_secondinning starts as ""; id, dlstmatode, lostteam_id and winnerteamid
     * start as null. All are static, so every instance of this activity shares them.
     */
    static String id, dlstmatode, lostteam_id, winnerteamid, dlstmatode_secondinning = "";
    private static Match_Score score;
    private static boolean isUpdate;
    static AlertDialog dialog_com1;
    static int reviced_over;
    static int revisedtarget_run;

    static TextView over;
    UserRequestCustom stringRequest;
    private RequestQueue requestQueue;
    private SQLiteDatabase database4;
    ProgressDialog dialog;
    String matchresultstatus;
    static int innnignumber = 1;
    Button out;
    String run;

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
                if (dlstmatode.equals("Continue")) {
                    // Both fields must hold whole numbers. Integer.parseInt throws
                    // NumberFormatException on empty or non-numeric text.
                    MatchScoreTActivity.reviced_over = Integer.parseInt(overr.getText().toString());
                    MatchScoreTActivity.revisedtarget_run = Integer.parseInt(run.getText().toString());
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
                else if (dlstmatode.equals("End Match")) {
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
        // Initial timeout 0 ms, one retry, backoff multiplier 1.0. Volley's default stack hands
        // this timeout to HttpURLConnection, where 0 means no time limit.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Renders one ball outcome per item, colouring it by the outcome string.
     */
    public class BowlingAdpter extends RecyclerView.Adapter<BowlingAdpter.MyViewHolder> {

        private List<String> moviesList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView genre, year, title;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.ball1);
            }
        }


        public BowlingAdpter(List<String> moviesList) {
            // Keeps the caller's list by reference, so later changes to it need a notify call to
            // show.
            this.moviesList = moviesList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_bowling_text, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            String movie = moviesList.get(position);
            // "2" and "3" share the white style with black text. Any value not listed falls to the
            // default style.
            if (movie.equals("W")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_wixket);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else if (movie.equals("2")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_white);
                holder.title.setTextColor(Color.parseColor("#000000"));
            } else if (movie.equals("3")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_white);
                holder.title.setTextColor(Color.parseColor("#000000"));
            } else if (movie.equals("6")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_four);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else if (movie.equals("4")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_blue);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else if (movie.equals("0")) {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text_silver);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.title.setBackgroundResource(R.drawable.cirlcle_image_text);
                holder.title.setTextColor(Color.parseColor("#ffffff"));
            }
            holder.title.setText(movie);
        }

        @Override
        public int getItemCount() {
            return moviesList.size();
        }
    }
}
