package jalrivo.com.scorecard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import jalrivo.com.R;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Star" tab: the man of the match of TournamentScoreCardActivity.matchid, name and picture, as
 * the commentary answer for that match carries them in "mom" and "momPic".
 */
public class ManOfTheMatch extends Fragment {
    TextView mom_name;
    ImageView mom_pic;
    String matchidd, momname, mompic;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.man_of_the_match, container, false);
        mom_name = (TextView) view.findViewById(R.id.mom_name);
        mom_pic = (ImageView) view.findViewById(R.id.mom_pic);
        matchidd = TournamentScoreCardActivity.matchid;
        new GetDataTask().execute();
        return view;
    }

    /**
     * Blocks on the network, so it is called only from doInBackground. Returns null on any I/O or
     * JSON parse failure.
     */
    public JSONObject getDataFromWeb() {
        try {
            Request request = new Request.Builder()
                    .url("http://scores.example/marketplacedev/api/commentary/" + matchidd + "/1").build();
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    class GetDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            JSONObject out = getDataFromWeb();
            if (out != null) {
                try {
                    momname = out.getString("mom");
                    mompic = out.getString("momPic");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The server names nobody until the match has a result; the layout's text stays then.
            if (momname != null && !momname.equals("")) {
                mom_name.setText(momname);
            }
            // Skips the image load for a null or empty URL so the placeholder stays.
            if (mompic != null && !mompic.equals("")) {
                Picasso.with(mom_pic.getContext()).load(mompic).into(mom_pic);
            }
        }
    }
}
