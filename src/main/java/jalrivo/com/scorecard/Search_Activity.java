/*
 * Shows a search screen with an up button; its options menu inflates search_result and connects
 * the action_search SearchView to the searchable configuration registered for this component, so
 * submitted queries go through the system search framework. submit shows a "No internet" toast
 * whatever its argument.
 */
package jalrivo.com.scorecard;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.SearchView;
import android.widget.Toast;

import jalrivo.com.R;

public class Search_Activity extends AppCompatActivity {
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_);



        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater();
        this.getMenuInflater().inflate(R.menu.search_result, menu);
        // The inflated menu is kept in a field.
        this.menu = menu;
        // android.widget.SearchView exists from API 11, so on older devices the menu is inflated
        // without being connected.
        if (Build.VERSION.SDK_INT >= 11) {
            // Associate searchable configuration with the SearchView
            SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            // getSearchableInfo looks up the searchable metadata declared for this activity's
            // component.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }
        return true;
    }

    void submit(String sb) {
        Toast.makeText(this,"No internet",Toast.LENGTH_SHORT).show();
    }

}
