/*
 * Reuses the parent's form and submit flow through three overridden hooks. endpoint picks the
 * request path, putFields puts the tournament id into the body before the parent adds its own
 * fields, and saved runs after success. onCreate lets the parent build the form first, then
 * overwrites the fields with the values saved in preferences.
 */
package jalrivo.com.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import jalrivo.com.utility.PreferancesSavedData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the current tournament (the one saved in PreferancesSavedData). AddATournamentFragment's
 * form, filled from the saved values; a successful update writes the new values back to
 * preferences and opens the tournament screen again (in place of the one underneath), so
 * Tournament_About_Us shows them.
 */
public final class UpdateTournament extends AddATournamentFragment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because the views and bowlAdapter used below are the parent's fields
        // and are filled only by its onCreate.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Update Tournament");
        submit.setText("Update");

        // An unset preference comes back null, and setText(null) simply shows an empty field.
        tournament_name.setText(PreferancesSavedData.gettornamentname(this));
        start_date.setText(PreferancesSavedData.gettornamentstartdate(this));
        end_date.setText(PreferancesSavedData.gettornamentenddate(this));
        tournament_city.setText(PreferancesSavedData.gettornamentcity(this));
        ground.setText(PreferancesSavedData.gettornamentground(this));
        description.setText(PreferancesSavedData.gettournamentdescription(this));
        organiser_name.setText(PreferancesSavedData.gettournamentorganizername(this));
        organiser_phone.setText(PreferancesSavedData.gettournamentorganizernumber(this));

        // The saved ball type is kept selectable even when it is not one of the form's own values.
        String savedBowlType = PreferancesSavedData.gettournamentbowltype(this);
        // Example: a saved "Leather" that is not in the adapter gives position -1, so it is
        // appended. The next check then finds it and selects it. A null value is never added and
        // is not found, so the spinner keeps its current selection.
        if (savedBowlType != null && !savedBowlType.equals("") && bowlAdapter.getPosition(savedBowlType) < 0) {
            bowlAdapter.add(savedBowlType);
        }
        if (bowlAdapter.getPosition(savedBowlType) >= 0) {
            bowl_type.setSelection(bowlAdapter.getPosition(savedBowlType));
        }
    }

    @Override
    String endpoint() {
        return "updatetournament";
    }

    @Override
    void putFields(JSONObject jsonBody) throws JSONException {
        // The tournament id is put into the body before the parent's fields.
        jsonBody.put("tournament_id", PreferancesSavedData.gettornamentid(this));
        super.putFields(jsonBody);
    }

    @Override
    void saved(JSONObject jsonBody) throws JSONException {
        // Each getString throws JSONException on a missing key. That stops the remaining writes,
        // the toast and the navigation, while values already written stay saved.
        PreferancesSavedData.savetornamentname(getApplicationContext(), jsonBody.getString("tournament_name"));
        PreferancesSavedData.savetornamentstartdate(getApplicationContext(), jsonBody.getString("start_date"));
        PreferancesSavedData.savetornamentenddate(getApplicationContext(), jsonBody.getString("end_date"));
        PreferancesSavedData.savetornamentcity(getApplicationContext(), jsonBody.getString("tournament_city"));
        PreferancesSavedData.savetornamentground(getApplicationContext(), jsonBody.getString("ground"));
        // Saved under tournamentbowltype, which onCreate reads back to preselect the spinner next
        // time.
        PreferancesSavedData.savetournamentbowltype(getApplicationContext(), jsonBody.getString("bowl_type"));
        PreferancesSavedData.savetournamentdescription(getApplicationContext(), jsonBody.getString("description"));
        PreferancesSavedData.savetournamentorganizername(getApplicationContext(), jsonBody.getString("organiser_name"));
        PreferancesSavedData.savetournamentorganizernumber(getApplicationContext(), jsonBody.getString("organiser_phone"));
        Toast.makeText(getApplicationContext(), "Tournament updated", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(UpdateTournament.this, TornamentFragmentTab.class);
        // If a TornamentFragmentTab is already in the task, it and everything above it are
        // finished. Without SINGLE_TOP a fresh one then starts, so it reads the updated
        // preferences.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Closes this form even when no earlier tournament screen existed for CLEAR_TOP to clear.
        finish();
    }
}
