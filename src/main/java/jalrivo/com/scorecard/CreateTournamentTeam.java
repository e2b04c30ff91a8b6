package jalrivo.com.scorecard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import jalrivo.com.Adapter.PageAdapter;
import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Add" tab of TournamentSelectTeamActivity and TeamFragmentTab: creates a team owned by the
 * signed-in user, then shows the host's first tab ("My Team"), reloaded so it lists the new team.
 * CreateTournamentTeam_Add creates a team the same way and then adds it to the tournament.
 */
public class CreateTournamentTeam extends Fragment {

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
                            created(jsonObject);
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

    /** Called with the server's answer once the team is created. */
    void created(JSONObject answer) throws JSONException {
        Toast.makeText(context, "Team created", Toast.LENGTH_SHORT).show();
        showMyTeams();
    }

    /**
     * Both hosts put "My Team" first in a PageAdapter on view_pager. Its list loads in
     * onCreateView, so a page whose view is still up is detached and attached again to reload;
     * a page already detached by the pager reloads when the pager shows it.
     */
    private void showMyTeams() {
        if (!isAdded()) {
            return;
        }
        ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.view_pager);
        Fragment myTeam = ((PageAdapter) viewPager.getAdapter()).getItem(0);
        if (myTeam.isAdded() && !myTeam.isDetached()) {
            getFragmentManager().beginTransaction().detach(myTeam).commitNow();
            getFragmentManager().beginTransaction().attach(myTeam).commitNow();
        }
        viewPager.setCurrentItem(0);
    }
}
