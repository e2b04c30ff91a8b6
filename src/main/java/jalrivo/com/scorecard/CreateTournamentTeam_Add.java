package jalrivo.com.scorecard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Add" tab of Tournament_Add_Team: creates a team owned by the signed-in user and adds it to the
 * current tournament (PreferancesSavedData.gettornamentid), as MyTeamAddTournament does for an
 * existing team.
 */
public class CreateTournamentTeam_Add extends Fragment {

    EditText team_name, team_location;
    Button create_team;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_team, container, false);
        context = getActivity();
        team_name = (EditText) view.findViewById(R.id.team_name);
        team_location = (EditText) view.findViewById(R.id.team_location);
        create_team = (Button) view.findViewById(R.id.create_team);
        create_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (team_name.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Please enter team name", Toast.LENGTH_SHORT).show();
                } else {
                    createTeam();
                }
            }
        });
        return view;
    }

    private void createTeam() {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("userId", PreferancesSavedData.getuserid(context));
            jsonBody.put("name", team_name.getText().toString());
            jsonBody.put("location", team_location.getText().toString());

            new WebCommunication(context).commonServiceForPost(Constant.Base_Scorecard + "createuserteam", jsonBody, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    System.out.print("DATA--" + message);
                }

                @Override
                public void onResponse(Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(response));
                        if (jsonObject.getString("code").equals("300")) {
                            team_name.setText("");
                            team_location.setText("");
                            addTournamentTeam(jsonObject.getJSONObject("data").getString("team_id"));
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
                        if (jsonObject.getString("code").equals("300")) {
                            Toast.makeText(context, "Added Successfully", Toast.LENGTH_SHORT).show();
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
