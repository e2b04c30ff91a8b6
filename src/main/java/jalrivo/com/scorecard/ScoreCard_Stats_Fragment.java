/*
 * Inflates the fragment_cppl_stats layout and keeps the container's context. It issues no requests
 * and binds no data, so the screen shows only what the layout itself defines.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.android.volley.RequestQueue;

import jalrivo.com.R;

import org.json.JSONObject;

public class ScoreCard_Stats_Fragment extends Fragment {

    Context context;
    ProgressDialog dialog;
    Toolbar mToolbar;
    Object response;
    static String matchid,teamaname,teambname,teamascore,teambscore;
    Button addmatch;
    private RequestQueue requestQueue2;
    String banner,logo,tournamentid;
    JSONObject json;
    JSONObject response1;
    private GridView gridview;
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_cppl_stats, container, false);
        context=container.getContext();




        return view;
    }




}
