/*
 * Shows one match's summary: the two teams, their scores, logos, result, venue, date and toss
 * text. When the view is created, the match id is read from TournamentScoreCardActivity and a
 * single Volley GET for that match is sent while a blocking progress dialog is shown. The response
 * callback parses the JSON and fills the views. onDestroy cancels the pending request, closes the
 * dialog and stops the queue so no callback writes into a dead fragment.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class Match_Info extends Fragment {
    /**
     * Static, so all Match_Info instances share one id. Each onCreateView overwrites it from
     * TournamentScoreCardActivity.matchid before get_Team builds the request URL.
     */
    static String matchidd;
    TextView team1,team2,over,score1,score2,matchresult,location,date_time,toss_result;
    UserRequestCustom stringRequest;
    ImageView team_photo2,user_profile_photo;
    ProgressDialog dialog;
    public ProgressBar progressBarLoader;
    private RequestQueue requestQueue;
    public Match_Info() {
        // Required empty public constructor
    }


    /**
     * Every view field is bound before get_Team runs, because its callback writes into these
     * fields. The request is sent on each view creation, so the match is reloaded whenever the
     * view is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.match_info,container,false);
        user_profile_photo=(ImageView)view.findViewById(R.id.user_profile_photo);
        team_photo2=(ImageView)view.findViewById(R.id.team_photo2);
       team1=(TextView)view.findViewById(R.id.team1);
        team2=(TextView)view.findViewById(R.id.team2);
        score1=(TextView)view.findViewById(R.id.score1);
        score2=(TextView)view.findViewById(R.id.score2);
        matchresult=(TextView)view.findViewById(R.id.matchresult);
        location=(TextView)view.findViewById(R.id.location);
        date_time=(TextView)view.findViewById(R.id.date_time);
        toss_result=(TextView)view.findViewById(R.id.toss_result);
        over=(TextView)view.findViewById(R.id.over);
        matchidd = TournamentScoreCardActivity.matchid;
        get_Team();

        return  view;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops Volley from delivering the response, so the listener never touches
        // views of a destroyed fragment.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        // A dialog still showing when its window goes away would leak it, so it is closed here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * The dialog and queue are created only on the first call, while requestQueue is still null.
     * Later calls reuse both and enqueue a new request to Constant.Base_Scorecard + "matchinfo/" +
     * the current id.
     */
    private void get_Team() {
        if (requestQueue == null) {

            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);

            requestQueue = Volley.newRequestQueue(getContext());

        }
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard+"matchinfo/" + matchidd, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The dialog is dismissed before parsing, so it closes even when the body is
                    // not valid JSON.
                    dialog.dismiss();

                    JSONObject obj1 = new JSONObject(response);
                    try {
                        // Views are filled only when code is "300". Any other code leaves the
                        // layout as inflated, with the dialog already closed.
                        if ((obj1.getString("code").equals("300"))) {


                            JSONObject data = obj1.getJSONObject("data");
                            JSONObject teama = data.getJSONObject("teama");
                            JSONObject teamb = data.getJSONObject("teamb");
                            // Every field is read before any view is set. A missing key or a
                            // non-integer over count therefore leaves all views unchanged instead
                            // of half filled.
                            String name1=teama.getString("name");
                            String team2name=teamb.getString("name");
                            String imgpath1=teama.getString("logo_img_path");
                            String runs1=teama.getString("match_runs");
                            String match_wickets=teama.getString("match_wickets");
                            String match_overs=teama.getString("match_overs");
                            // match_overs is a ball count; shown as overs.balls
                            int year = (Integer.parseInt(match_overs));
                            // Example: 125 balls gives "20.5" and 120 gives "20.0". A value that
                            // is not an integer throws NumberFormatException, which the inner
                            // handler catches.
                            String matchoverr = (year / 6) + "." + (year % 6);

                            String  imgpath2=teamb.getString("logo_img_path");
                            String runs2=teamb.getString("match_runs");
                            String match_wicketss=teamb.getString("match_wickets");
                            String match_overss=teamb.getString("match_overs");
                            int years = (Integer.parseInt(match_overss));
                            String matchoverr1 = (years / 6) + "." + (years % 6);
                            String matchresults=data.getString("matchresult");
                            String date_time1=data.getString("datetime");
                            String toss_result1=data.getString("tosstext");
                            String location1=data.getString("venue");
                            // noofover is shown as received, unlike the per-team ball counts,
                            // which are converted above.
                            String overs=data.getString("noofover");


                            team2.setText(team2name);
                            over.setText(overs);
                            team1.setText(name1);
                            // Example: runs "145", wickets "6" and 125 balls give "145/6  (20.5
                            // ov)".
                            score1.setText(runs1+"/"+match_wickets+"  ("+matchoverr+" ov)");
                            score2.setText(runs2+"/"+match_wicketss+"  ("+matchoverr1+" ov)");
                            matchresult.setText(matchresults);
                            location.setText(location1);
                            date_time.setText(date_time1);
                            toss_result.setText(toss_result1);


                               // Logos are fetched asynchronously after the text is set. teama's
                               // logo goes into user_profile_photo and teamb's into team_photo2.
                               Picasso.with(getActivity())
                                    .load(imgpath1)
                                    .into(user_profile_photo);
                            Picasso.with(getActivity())
                                    .load(imgpath2)
                                    .into(team_photo2);

                        }
                    }catch (JSONException | NumberFormatException e){
                        e.printStackTrace();
                    }


                } catch (JSONException e) {
                    // Reached only when the body itself cannot be parsed as a JSON object.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the dialog closes. No message is shown, and the
                // views keep their layout contents.
                dialog.dismiss();
            }
        })

        {
        };
        // Volley's default initial timeout, retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley runs the request off the main thread and delivers either listener on the main
        // thread, which is what allows the callbacks to touch views directly.
        requestQueue.add(stringRequest);
    }
}
