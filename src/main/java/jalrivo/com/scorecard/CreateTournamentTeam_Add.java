/*
 * Extends CreateTournamentTeam only through its created hook, so the parent still validates the
 * form, posts createuserteam and clears the fields. The add request starts only after that first
 * answer comes back with code "300", and it carries the new team's id together with the saved
 * tournament id.
 */
package jalrivo.com.scorecard;

import android.content.Intent;
import android.widget.Toast;

import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Add" tab of Tournament_Add_Team: creates a team owned by the signed-in user, as
 * CreateTournamentTeam does, and adds it to the current tournament
 * (PreferancesSavedData.gettornamentid), as MyTeamAddTournament does for an existing team.
 */
public class CreateTournamentTeam_Add extends CreateTournamentTeam {

    @Override
    void created(JSONObject answer) throws JSONException {
        // The new id is read from the "data" object of the createuserteam answer. A missing key
        // throws JSONException, which the parent's onResponse catches and prints, so no add
        // request is sent.
        addTournamentTeam(answer.getJSONObject("data").getString("team_id"));
    }

    /**
     * The same request and answer handling as MyTeamAddTournament.saveProfileAccount.
     */
    private void addTournamentTeam(String team_id) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("team_id", team_id);
            jsonBody.put("tournament_id", PreferancesSavedData.gettornamentid(context));

            new WebCommunication(context).commonServiceForPost(Constant.Base_Scorecard + "addtournamentteam", jsonBody, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    System.out.print("DATA--" + message);
                }

                @Override
                public void onResponse(Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(response));
                        // On any other code, or on a network error (onError only prints), the user
                        // stays on this tab with the form already emptied by the parent.
                        if (jsonObject.getString("code").equals("300")) {
                            Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
                            // No flags are set, so a new tournament tabs screen is pushed on top
                            // of the current task.
                            Intent intent = new Intent(context, TornamentFragmentTab.class);
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
