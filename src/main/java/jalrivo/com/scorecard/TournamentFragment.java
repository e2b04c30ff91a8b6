/*
 * Lists the current user's tournaments in a grid and opens one when it is tapped. onCreateView
 * builds an empty list, wraps it in the nested MyArrayAdapter and calls get_playerlist. That
 * method sends one Volley GET for the user's tournaments and parses the response into
 * MyTournamentDetail objects, which are appended to that same list before the adapter is told to
 * redraw. Tapping a cell copies that tournament's details into saved preferences and starts
 * TornamentFragmentTab. The request queue lives as long as the fragment and is stopped in
 * onDestroy.
 */
package jalrivo.com.scorecard;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import jalrivo.com.Adapter.MyTournamentAdapter;
import jalrivo.com.R;
import jalrivo.com.model.MyTournamentDetail;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.PreferancesSavedData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the tournaments of the current user in a grid.
 */

public final class TournamentFragment extends Fragment {
    public MyTournamentAdapter adapter;
    private static final String PAGE_NUM = "PAGE_NUM";
    public GridView recyclerView;
    ProgressDialog dialog;
    public ProgressBar progressBarLoader;
    private boolean hasLoadedOnce;
    /**
     * Backing list of the grid adapter. The network callback appends to it directly, so new items
     * appear only after notifyDataSetChanged.
     */
    List<MyTournamentDetail> productlist;
    /**
     * Static, so it is shared by every instance of this class. Each onCreateView replaces it.
     */
    private static MyArrayAdapter productadapter_state;
    private ArrayList list = new ArrayList();

    public String deviceId;
    /**
     * Static, and set by every MyArrayAdapter constructor to the list it receives, so it points to
     * the list of whichever adapter was built last, across all instances.
     */
    static List<MyTournamentDetail> modelList;
    UserRequestCustom stringRequest;
    /**
     * Created on the first get_playerlist call, reused after that, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    private RequestQueue requestQueue2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_schedule, container, false);
        recyclerView = (GridView) view.findViewById(R.id.lv_viewall);
        productlist = new ArrayList<>();
        // A fresh list and adapter are made for each view, so a recreated view starts empty and
        // get_playerlist fetches the tournaments again.
        productadapter_state = new MyArrayAdapter(getContext(), productlist);
        this.progressBarLoader = (ProgressBar) view.findViewById(R.id.progressBarLoader);
        this.adapter = new MyTournamentAdapter(this.list, getActivity());
        this.recyclerView.setAdapter(productadapter_state);
        get_playerlist();
        return view;
    }



    /**
     * ArrayAdapter that inflates one RelativeLayout card per tournament and recycles cards through
     * a ViewHolder kept as the view tag. Because it is static it holds no fragment reference, and
     * it uses the context passed in for inflating, loading images and starting the tab activity.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MyTournamentDetail> {
        Context context;
        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<MyTournamentDetail> data) {
            // Resource id 0 is passed because getView inflates its own layout and never lets
            // ArrayAdapter build the rows.
            super(context, 0, data);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            modelList = data;
        }

        @Override

        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder rowHolder;
            // Only a new row pays for inflation and findViewById. A recycled row already carries
            // its holder as its tag, so every holder field must be rebound below or it will show
            // the previous item.
            if (convertView == null) {
                RelativeLayout rowView = (RelativeLayout) mInflater
                        .inflate(R.layout.layout_my_tournament, parent, false);
                rowHolder = ViewHolder.create(rowView);
                rowView.setTag(rowHolder);
            } else {
                rowHolder = (ViewHolder) convertView.getTag();
            }


            final MyTournamentDetail item = getItem(position);

            rowHolder.title.setText(item.getTournamentName());
            // The two dates are joined with " To " exactly as the server sent them, with no
            // reformatting.
            rowHolder.date.setText(item.getStartDate() + " To " + item.getEndDate());
            rowHolder.place.setText(item.getGround());

            Picasso.with(context).load(item.getBanner()).into(rowHolder.banner);
            Picasso.with(context).load(item.getUserImg()).into(rowHolder.userImage);



            // A new listener is set on each bind and captures this position's item, so a recycled
            // row opens the tournament it currently shows. Each detail is saved to preferences
            // with the type "My", and the intent itself carries no extras.
            rowHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.getId();
                    PreferancesSavedData.savetornamentname(getContext(), item.getTournamentName());
                    PreferancesSavedData.savetournamenttype(getContext(), "My");
                    PreferancesSavedData.savetornamentlogo(getContext(), item.getUserImg());
                    PreferancesSavedData.savetornamentbanner(getContext(), item.getBanner());
                    PreferancesSavedData.savetornamentcity(getContext(), item.getCity());
                    PreferancesSavedData.savetornamentground(getContext(), item.getGround());
                    PreferancesSavedData.savetornamentstartdate(getContext(), item.getStartDate());
                    PreferancesSavedData.savetornamentenddate(getContext(), item.getEndDate());
                    PreferancesSavedData.savetornamentid(getContext(), item.getId());
                    PreferancesSavedData.savetournamentbowltype(getContext(), item.getbowltype());
                    PreferancesSavedData.savetournamentdescription(getContext(), item.getdescription());
                    PreferancesSavedData.savetournamentorganizername(getContext(), item.getorganizer());
                    PreferancesSavedData.savetournamentorganizernumber(getContext(), item.getorganizer_number());
                    Intent intent = new Intent(TournamentFragment.MyArrayAdapter.this.context, TornamentFragmentTab.class);
                    context.startActivity(intent);
                }
            });
            return rowHolder.rootView;
        }


        private static class ViewHolder {
            public final RelativeLayout rootView;
            public final ImageView banner;
            public final TextView title, date, place;
            public final CircularImageView userImage;

            private ViewHolder(RelativeLayout rootView, ImageView banner, TextView title, CircularImageView userImage, TextView date, TextView place) {
                this.rootView = rootView;
                this.banner = banner;
                this.title = title;
                this.userImage = userImage;
                this.date = date;
                this.place = place;

            }

            /**
             * Looks up the five child views once per inflated row. findViewById returns null for
             * any id missing from the card layout, and setting text on it would then fail during
             * binding.
             */
            public static ViewHolder create(RelativeLayout rootView) {
                ImageView banner = (ImageView) rootView.findViewById(R.id.banner);
                TextView title = (TextView) rootView.findViewById(R.id.tournament_title);
                TextView date = (TextView) rootView.findViewById(R.id.date);
                TextView place = (TextView) rootView.findViewById(R.id.place);

                CircularImageView userImage = (CircularImageView) rootView.findViewById(R.id.userImage);

                return new ViewHolder(rootView, banner, title, userImage, date, place);
            }

        }
    }

    /**
     * The first call creates a blocking, non-cancelable progress dialog and the request queue. A
     * later call on the same fragment shows a toast instead and reuses the queue without showing a
     * dialog.
     */
    private void get_playerlist() {
        if (this.requestQueue == null) {
            this.dialog = new ProgressDialog(getContext());
            this.dialog.setMessage("please wait");
            this.dialog.show();
            this.dialog.setCancelable(false);
            this.requestQueue = Volley.newRequestQueue(getContext());
        } else {
            Toast.makeText(getContext(), "Not Null", Toast.LENGTH_LONG).show();
        }

        // The URL is the scorecard base, then "getusertournaments/", then the saved user id; for
        // example, user id 42 gives base + "getusertournaments/42".
        this.stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard+"getusertournaments"+"/"+PreferancesSavedData.getuserid(getContext()), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    TournamentFragment.this.dialog.dismiss();
                    // A JSONException from the outer object, the "code" field or the "data" array
                    // lands in the outer catch, which still redraws the grid with whatever the
                    // list already holds.
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a code of "300" is read as a list. Any other code leaves the grid
                    // unchanged and shows no message.
                    if (jsonObject.getString("code").equals("300")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        int size = data.length();
                        for (int i = 0; i < size; i++) {
                            // a malformed entry is skipped, the rest are still listed
                            try {
                                // getString throws if any one of the twelve keys below is missing,
                                // so that entry is dropped whole rather than added half-filled.
                                JSONObject object = data.getJSONObject(i);
                                MyTournamentDetail tournament = new MyTournamentDetail();

                                String id = object.getString("id");
                                String tournament_name = object.getString("tournament_name");
                                String start_date = object.getString("start_date");
                                String end_date = object.getString("end_date");
                                String city = object.getString("tournament_city");
                                String ground = object.getString("ground");
                                String banner = object.getString("banner");
                                String logo = object.getString("logo");
                                String bowltype = object.getString("bowl_type");
                                String description = object.getString("description");
                                String organizer_name = object.getString("organiser_name");
                                String organiser_phone = object.getString("organiser_phone");

                                tournament.setbowltype(bowltype);
                                tournament.setorganizer(organizer_name);
                                tournament.setorganizer_number(organiser_phone);
                                tournament.setdescription(description);
                                tournament.setTournamentName(tournament_name);
                                tournament.setId(id);
                                tournament.setStartDate(start_date);
                                tournament.setEndDate(end_date);
                                tournament.setBanner(banner);
                                // The logo URL is stored as the item's user image. The row shows
                                // it in its round image view, and a click saves it as the
                                // tournament logo.
                                tournament.setUserImg(logo);
                                tournament.setCity(city);
                                tournament.setGround(ground);
                                TournamentFragment.this.productlist.add(tournament);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ((MyArrayAdapter) TournamentFragment.this.recyclerView.getAdapter()).notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    ((MyArrayAdapter) TournamentFragment.this.recyclerView.getAdapter()).notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the dialog is closed; the grid stays empty and
                // no message is shown.
                TournamentFragment.this.dialog.dismiss();
            }
        })
        {
        };
        // The arguments are initial timeout in milliseconds, maximum retries and backoff
        // multiplier, so here that is the default timeout, 1 retry and a multiplier of 1.0.
        this.stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 1, 1.0f));
        // Adding the request to the queue starts it. Volley delivers both callbacks on the main
        // thread, which lets them touch the dialog and the grid directly.
        this.requestQueue.add(this.stringRequest);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the visibility change. Loading is not tied to it and happens in onCreateView.
        Log.d("isVisibleToUser", "info set isVisibleToUser=" + isVisibleToUser + "isResumed=" + isResumed() + "context=" + getContext());
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.requestQueue != null) {
            // Stopping halts the queue's dispatcher threads, so queued requests are no longer
            // processed once the fragment is destroyed.
            this.requestQueue.stop();
        }
    }
}
