/*
 * Collects the settings for a tournament match (overs, city, ground, date and time) and shows both
 * teams' names and flag images from saved preferences. Tapping Next checks the fields, stores them
 * through PreferancesSavedData and opens TossTournamentActivity. The date and time fields open
 * picker dialogs, and their callbacks write formatted text back into the fields, so the text that
 * Next checks comes from the pickers. The schedule button only shows a placeholder toast.
 */
package jalrivo.com.scorecard;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.Calendar;

public class StartTournamentMatchActivity extends AppCompatActivity {

    TextView team1, team2;
    EditText city, location, date, noOfOvers, time;
    Button nextToss, scheduleAMatch;
    ImageView flag_url1, flag_url2;

    /**
     * calendar, currentHour and currentMinute are reset from the clock on every tap of the time
     * field and only set where the time picker starts; amPm holds the suffix of the last time
     * chosen.
     */
    Calendar calendar;
    TimePickerDialog timePickerDialog;
    int currentHour;
    int currentMinute;
    String amPm;
    /**
     * mYear, mMonth and mDay are reset to today on each tap of the date field and become the date
     * picker's starting selection; mHour and mMinute are not read in this class.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_tournament_match_activity);
        team1 = (TextView) findViewById(R.id.team1);
        team2 = (TextView) findViewById(R.id.team2);
        noOfOvers = (EditText) findViewById(R.id.noOfOvers);
        city = (EditText) findViewById(R.id.city);
        location = (EditText) findViewById(R.id.location);
        date = (EditText) findViewById(R.id.date);
        time = (EditText) findViewById(R.id.time);
        nextToss = (Button) findViewById(R.id.nextToss);
        flag_url1 = (ImageView) findViewById(R.id.flag_url1);
        flag_url2 = (ImageView) findViewById(R.id.flag_url2);
        // The flag paths and team names are saved in preferences before this screen opens; these
        // views only display them.
        Picasso.with(this).load(PreferancesSavedData.getTeamaapic(this)).into(flag_url1);
        Picasso.with(this).load(PreferancesSavedData.getTeambpic(this)).into(flag_url2);
        team1.setText(PreferancesSavedData.getTeamanamea(this));
        team2.setText(PreferancesSavedData.getTeamanameb(this));
        scheduleAMatch = (Button) findViewById(R.id.scheduleAMatch);

        nextToss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one toast. The overs text is parsed only after it is known to be non-empty;
                // 4 is rejected and 5 passes.
                if (noOfOvers.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter over", Toast.LENGTH_LONG).show();
                } else if (city.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter city name", Toast.LENGTH_LONG).show();
                } else if (location.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter ground Location", Toast.LENGTH_SHORT).show();
                } else if (date.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(noOfOvers.getText().toString()) < 5) {
                    Toast.makeText(getApplicationContext(), "Please select atleast min 5 Over", Toast.LENGTH_SHORT).show();
                } else {
                    PreferancesSavedData.saveground(getApplicationContext(), location.getText().toString());
                    PreferancesSavedData.savecity(getApplicationContext(), city.getText().toString());
                    PreferancesSavedData.saveOver(getApplicationContext(), noOfOvers.getText().toString());
                    // Time is not checked, so if no time was picked the stored value is the date
                    // text followed by one space.
                    PreferancesSavedData.savedatetime(getApplicationContext(), date.getText().toString() + " " + time.getText().toString());
                    // The values are written before the toss screen starts, so that screen can
                    // read them from preferences.
                    Intent intent = new Intent(StartTournamentMatchActivity.this, TossTournamentActivity.class);
                    startActivity(intent);
                }
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date each time, not on the date already in the
                // field.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(StartTournamentMatchActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Calendar months start at zero, so monthOfYear 2 is written as 3. No part
                        // is zero-padded, so day 5 of month index 2 gives 5-3- followed by the
                        // year.
                        date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        scheduleAMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(), "Comming Sonn", Toast.LENGTH_LONG).show();
            }
        });


        // Setting a listener again on the same view replaces the earlier one, so this handler runs
        // when the time field is tapped.
        time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // calendar instance to get the current hour and minute
                calendar = Calendar.getInstance();
                currentHour = calendar.get(Calendar.HOUR_OF_DAY); // current hour
                currentMinute = calendar.get(Calendar.MINUTE); // current minute

                // time picker dialog
                timePickerDialog = new TimePickerDialog(StartTournamentMatchActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {

                                //Format: %[argument_index$][flags][width]conversion

                                if (sHour >= 12) {
                                    // Hours 12 to 23 get PM and hours 0 to 11 get AM.
                                    amPm = "PM";
                                } else {
                                    amPm = "AM";
                                }

                                // Converts the 24-hour value to a 12-hour value. Hours 0 and 12
                                // both show as 12, and 13 becomes 01, so 13:05 becomes "01:05" and
                                // then "01:05PM", with no space before the suffix.
                                String MyFormatedText = String.format("%02d:%02d", sHour % 12 == 0 ? 12 : sHour % 12, sMinute);

                                time.setText(MyFormatedText + amPm);
                            }
                        }, currentHour, currentMinute, false);

                // The dialog above is built for a 12-hour clock (the false argument) and starts at
                // the current hour and minute.
                timePickerDialog.show();

            }
        });


    }
}
