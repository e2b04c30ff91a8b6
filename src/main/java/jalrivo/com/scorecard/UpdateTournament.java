package jalrivo.com.scorecard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.R;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the current tournament (the one saved in PreferancesSavedData). The same form as
 * AddATournamentFragment, filled from the saved values; a successful update writes the new values
 * back to preferences and opens the tournament screen again (in place of the one underneath), so
 * Tournament_About_Us shows them.
 */
public final class UpdateTournament extends AppCompatActivity {

    EditText tournament_name, start_date, end_date, tournament_city, ground, description, organiser_name, organiser_phone;
    Spinner bowl_type;
    Button submit;
    private int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tournament);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Update Tournament");

        tournament_name = (EditText) findViewById(R.id.tournament_name);
        start_date = (EditText) findViewById(R.id.start_date);
        end_date = (EditText) findViewById(R.id.end_date);
        tournament_city = (EditText) findViewById(R.id.tournament_city);
        ground = (EditText) findViewById(R.id.ground);
        bowl_type = (Spinner) findViewById(R.id.bowl_type_spinner);
        description = (EditText) findViewById(R.id.description);
        organiser_name = (EditText) findViewById(R.id.organiser_name);
        organiser_phone = (EditText) findViewById(R.id.organiser_phone);
        submit = (Button) findViewById(R.id.submit_tournament);
        submit.setText("Update");

        tournament_name.setText(PreferancesSavedData.gettornamentname(this));
        start_date.setText(PreferancesSavedData.gettornamentstartdate(this));
        end_date.setText(PreferancesSavedData.gettornamentenddate(this));
        tournament_city.setText(PreferancesSavedData.gettornamentcity(this));
        ground.setText(PreferancesSavedData.gettornamentground(this));
        description.setText(PreferancesSavedData.gettournamentdescription(this));
        organiser_name.setText(PreferancesSavedData.gettournamentorganizername(this));
        organiser_phone.setText(PreferancesSavedData.gettournamentorganizernumber(this));

        // The saved ball type is kept selectable even when it is not one of the form's own values.
        ArrayList<String> bowlTypes = new ArrayList<String>(Arrays.asList(AddATournamentFragment.BOWL_TYPES));
        String savedBowlType = PreferancesSavedData.gettournamentbowltype(this);
        if (savedBowlType != null && !savedBowlType.equals("") && !bowlTypes.contains(savedBowlType)) {
            bowlTypes.add(savedBowlType);
        }
        ArrayAdapter<String> bowlAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bowlTypes);
        bowlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bowl_type.setAdapter(bowlAdapter);
        if (savedBowlType != null && bowlTypes.contains(savedBowlType)) {
            bowl_type.setSelection(bowlTypes.indexOf(savedBowlType));
        }

        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(start_date);
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDate(end_date);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tournament_name.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter tournament name", Toast.LENGTH_SHORT).show();
                } else {
                    updateTournament();
                }
            }
        });
    }

    private void pickDate(final EditText target) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(UpdateTournament.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                target.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void updateTournament() {
        final String name = tournament_name.getText().toString();
        final String startDate = start_date.getText().toString();
        final String endDate = end_date.getText().toString();
        final String city = tournament_city.getText().toString();
        final String groundName = ground.getText().toString();
        final String bowlType = bowl_type.getSelectedItem().toString();
        final String about = description.getText().toString();
        final String organiser = organiser_name.getText().toString();
        final String organiserPhone = organiser_phone.getText().toString();
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("tournament_id", PreferancesSavedData.gettornamentid(this));
            jsonBody.put("userId", PreferancesSavedData.getuserid(this));
            jsonBody.put("tournament_name", name);
            jsonBody.put("start_date", startDate);
            jsonBody.put("end_date", endDate);
            jsonBody.put("tournament_city", city);
            jsonBody.put("ground", groundName);
            jsonBody.put("bowl_type", bowlType);
            jsonBody.put("description", about);
            jsonBody.put("organiser_name", organiser);
            jsonBody.put("organiser_phone", organiserPhone);

            new WebCommunication(this).commonServiceForPost(Constant.Base_Scorecard + "updatetournament", jsonBody, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    System.out.print("DATA--" + message);
                }

                @Override
                public void onResponse(Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(response));
                        if (jsonObject.getString("code").equals("300")) {
                            PreferancesSavedData.savetornamentname(getApplicationContext(), name);
                            PreferancesSavedData.savetornamentstartdate(getApplicationContext(), startDate);
                            PreferancesSavedData.savetornamentenddate(getApplicationContext(), endDate);
                            PreferancesSavedData.savetornamentcity(getApplicationContext(), city);
                            PreferancesSavedData.savetornamentground(getApplicationContext(), groundName);
                            PreferancesSavedData.savetournamentbowltype(getApplicationContext(), bowlType);
                            PreferancesSavedData.savetournamentdescription(getApplicationContext(), about);
                            PreferancesSavedData.savetournamentorganizername(getApplicationContext(), organiser);
                            PreferancesSavedData.savetournamentorganizernumber(getApplicationContext(), organiserPhone);
                            Toast.makeText(getApplicationContext(), "Tournament updated", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(UpdateTournament.this, TornamentFragmentTab.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }
}
