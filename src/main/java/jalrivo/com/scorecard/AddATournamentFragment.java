/*
 * Collects a tournament's name, dates, city, ground, ball type, description and organiser details,
 * posts them as JSON to the scorecard service, and on a success code opens the tournament list.
 * createTournament() calls endpoint(), then putFields() and then saved(). A subclass can override
 * these three to change the URL, the posted fields or the follow-up while keeping the network and
 * answer handling. Only the name is checked before sending; every other field is posted as typed,
 * empty ones included.
 */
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
 * This is an Activity, despite its name. The create-tournament form: the new tournament belongs to
 * the signed-in user and then shows in the "Tournament" list. UpdateTournament edits one through
 * the same form.
 */
public class AddATournamentFragment extends AppCompatActivity {

    /** Ball types offered by the form; "TENIS" is the default used elsewhere in the app. */
    static final String[] BOWL_TYPES = {"TENIS", "LEATHER", "OTHER"};

    /**
     * putFields reads these fields at submit time. start_date and end_date are filled by the date
     * picker when they are tapped.
     */
    EditText tournament_name, start_date, end_date, tournament_city, ground, description, organiser_name, organiser_phone;
    Spinner bowl_type;
    Button submit;
    ArrayAdapter<String> bowlAdapter;
    /**
     * Reset to today each time the picker opens, so the dialog always starts on the current date,
     * not on a previous choice.
     */
    private int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tournament);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Tournament");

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

        // The adapter gets a mutable copy of BOWL_TYPES, so the static array is not changed
        // through it. The spinner starts on the first entry, TENIS.
        bowlAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new ArrayList<String>(Arrays.asList(BOWL_TYPES)));
        bowlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bowl_type.setAdapter(bowlAdapter);

        // Each date field opens its own picker, which writes back into the field that was tapped.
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
                // Trimming means a name made only of spaces counts as empty. No other field is
                // checked, so empty dates or city are posted as empty strings.
                if (tournament_name.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter tournament name", Toast.LENGTH_SHORT).show();
                } else {
                    createTournament();
                }
            }
        });
    }

    /**
     * Opens a date picker on today's date and writes the choice as "day-month-year", the format
     * StartTournamentMatchActivity uses.
     */
    private void pickDate(final EditText target) {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(AddATournamentFragment.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1, and there is no zero padding.
                // For example, dayOfMonth 5 and monthOfYear 2 give "5-3-" followed by the year.
                target.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /** The endpoint the form is posted to. */
    String endpoint() {
        return "createtournament";
    }

    /** The form's fields as posted; UpdateTournament puts the tournament id first. */
    void putFields(JSONObject jsonBody) throws JSONException {
        jsonBody.put("userId", PreferancesSavedData.getuserid(this));
        jsonBody.put("tournament_name", tournament_name.getText().toString());
        jsonBody.put("start_date", start_date.getText().toString());
        jsonBody.put("end_date", end_date.getText().toString());
        jsonBody.put("tournament_city", tournament_city.getText().toString());
        jsonBody.put("ground", ground.getText().toString());
        // The adapter always holds the three BOWL_TYPES entries, so a selection exists and
        // toString() has an item to work on.
        jsonBody.put("bowl_type", bowl_type.getSelectedItem().toString());
        jsonBody.put("description", description.getText().toString());
        jsonBody.put("organiser_name", organiser_name.getText().toString());
        jsonBody.put("organiser_phone", organiser_phone.getText().toString());
    }

    /** Called once the server has accepted the posted fields. */
    void saved(JSONObject jsonBody) throws JSONException {
        // Receives the posted body so an override can use what was sent, such as the tournament
        // id.
        Toast.makeText(getApplicationContext(), "Tournament created", Toast.LENGTH_SHORT).show();
        // Opens the tournament list the same way the side menu does.
        Intent intent = new Intent(AddATournamentFragment.this, SideMenuTournamentActivity.class);
        // The value is passed as a String, not an int, so the receiving screen must read it as a
        // String extra.
        intent.putExtra("itemSerialId", "2");
        startActivity(intent);
        // Closing this form removes it from the back stack, so Back from the list does not return
        // to a form that was already submitted.
        finish();
    }

    private void createTournament() {
        try {
            // Declared final so the anonymous listener can hand the same object to saved().
            final JSONObject jsonBody = new JSONObject();
            putFields(jsonBody);
            // The URL is the scorecard base plus endpoint(), so overriding endpoint() sends the
            // whole post to a different address.
            new WebCommunication(this).commonServiceForPost(Constant.Base_Scorecard + endpoint(), jsonBody, new VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    // A failure is only printed. The user sees no message, and the form stays open
                    // for another try.
                    System.out.print("DATA--" + message);
                }

                @Override
                public void onResponse(Object response) {
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(response));
                        // Only code "300" counts as success; any other code is ignored without a
                        // message. A missing "code" key makes getString throw a JSONException,
                        // which the catch below prints.
                        if (jsonObject.getString("code").equals("300")) {
                            saved(jsonBody);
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
        // The up arrow just closes the form, discarding anything typed.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so no menu selection falls through to the default handling.
        return true;
    }
}
