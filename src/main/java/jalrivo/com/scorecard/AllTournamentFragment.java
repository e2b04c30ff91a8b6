/*
 * Fetches every tournament from the scorecard server with one Volley GET and shows them in a
 * GridView. The JSON "data" array is parsed into MyTournamentDetail objects and appended to
 * productlist, which the nested MyArrayAdapter displays. onCreateView builds the list and adapter
 * before it calls get_playerlist, so the response callback always has somewhere to add rows.
 * Tapping a cell saves that tournament's fields to preferences under the type "ALL" and then
 * starts TornamentFragmentTab. onDestroyView cancels the request, stops and clears the queue, and
 * dismisses the dialog, so the next view starts fresh.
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

public final class AllTournamentFragment extends Fragment {
    private boolean hasLoadedOnce;
    private static final String PAGE_NUM = "PAGE_NUM";
    private RequestQueue requestQueue2;
    /**
     * Adapter behind the grid; it wraps productlist by reference, so adding to the list and then
     * notifying it is enough to redraw.
     */
    private MyArrayAdapter productadapter_state;
    public GridView recyclerView;
    public MyTournamentAdapter adapter;
    public String deviceId;
    ProgressDialog dialog;
    public ProgressBar progressBarLoader;
    /**
     * Static, so it is shared by all instances; each MyArrayAdapter constructor points it at that
     * adapter's list, so it holds the list of the most recently built adapter.
     */
    static List<MyTournamentDetail> modelList;
    /**
     * Created lazily in get_playerlist and set back to null in onDestroyView, so a recreated view
     * gets a new queue and a new progress dialog.
     */
    private RequestQueue requestQueue;
    List<MyTournamentDetail> productlist;
    private ArrayList list = new ArrayList();
    /**
     * Kept so that onDestroyView can cancel the request still in flight.
     */
    UserRequestCustom stringRequest;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_schedule, container, false);

        recyclerView = (GridView) view.findViewById(R.id.lv_viewall);
        productlist = new ArrayList<>();
        // The list starts empty, so the grid shows nothing until the response arrives; a new list
        // is made on each onCreateView, so rows from an earlier view are not carried over.
        productadapter_state = new MyArrayAdapter(getContext(), productlist);
        progressBarLoader = (ProgressBar) view.findViewById(R.id.progressBarLoader);
        adapter = new MyTournamentAdapter(list, getActivity());
        recyclerView.setAdapter(productadapter_state);
        // The request starts every time the view is created, not only the first time the fragment
        // is shown.
        get_playerlist();


        return view;
    }

    /**
     * Shows a non-cancelable dialog and creates the queue only when no queue exists yet; otherwise
     * it only shows a toast and reuses the queue. In both cases it builds a new GET request for
     * the tournament list and queues it.
     */
    private void get_playerlist() {
        if (requestQueue == null) {
            dialog = new ProgressDialog(getContext());
            dialog.setMessage("please wait");
            dialog.show();
            // With cancelable off, the back key cannot close the dialog; only the response, the
            // error callback or onDestroyView dismisses it.
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(getContext());
        } else {
            Toast.makeText(getContext(), "Not Null", Toast.LENGTH_LONG).show();
        }
        // The URL is Constant.Base_Scorecard followed by "getalltournaments/". Volley delivers
        // both callbacks on the main thread, so they can touch views and the adapter directly.
        stringRequest = new UserRequestCustom(getContext(), Request.Method.GET, Constant.Base_Scorecard+"getalltournaments/",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Dismissed before parsing, so the dialog closes even when the body
                            // turns out not to be JSON.
                            dialog.dismiss();
                            JSONObject obj = new JSONObject(response);
                            // Only the code "300" fills the grid. Any other code leaves the grid
                            // as it was and shows no message. A missing "code" or "data" key
                            // throws and lands in the outer catch.
                            if (obj.getString("code").equals("300")) {
                                //success
                                JSONArray jsonarray = obj.getJSONArray("data");
                                for (int i = 0, size = jsonarray.length(); i < size; i++) {
                                    // The per-entry try means an entry missing any of its twelve
                                    // keys is skipped on its own. For example, if entry 2 of 5 has
                                    // no "logo", the other 4 tournaments still appear.
                                    try {
                                        JSONObject arrayobjects = jsonarray.getJSONObject(i);
                                        MyTournamentDetail tournamentdetail = new MyTournamentDetail();
                                        String tournamentid = arrayobjects.getString("id");
                                        String tournamentname = arrayobjects.getString("tournament_name");
                                        String start_date = arrayobjects.getString("start_date");
                                        String end_date = arrayobjects.getString("end_date");
                                        String city = arrayobjects.getString("tournament_city");
                                        String ground = arrayobjects.getString("ground");
                                        String banner = arrayobjects.getString("banner");
                                        String logo = arrayobjects.getString("logo");
                                        String bowltype = arrayobjects.getString("bowl_type");
                                        String description = arrayobjects.getString("description");
                                        String organizername = arrayobjects.getString("organiser_name");
                                        String organizernumber = arrayobjects.getString("organiser_phone");
                                        tournamentdetail.setbowltype(bowltype);
                                        tournamentdetail.setorganizer(organizername);
                                        tournamentdetail.setorganizer_number(organizernumber);
                                        tournamentdetail.setdescription(description);

                                        tournamentdetail.setId(tournamentid);
                                        tournamentdetail.setTournamentName(tournamentname);
                                        tournamentdetail.setStartDate(start_date);
                                        tournamentdetail.setEndDate(end_date);
                                        tournamentdetail.setBanner(banner);
                                        // The logo is stored as the user image; both the round
                                        // image in the grid and the saved logo preference read it
                                        // back through getUserImg.
                                        tournamentdetail.setUserImg(logo);
                                        tournamentdetail.setCity(city);
                                        tournamentdetail.setGround(ground);

                                        productlist.add(tournamentdetail);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Notified once after the loop, so the grid redraws a single time
                                // rather than once per row.
                                productadapter_state.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // Reached when the body is not JSON or lacks "code" or "data"; the
                            // list is unchanged, so the grid keeps its previous contents.
                            productadapter_state.notifyDataSetChanged();
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, after Volley's retries, the dialog is closed and a toast is shown;
                // nothing is retried from here.
                dialog.dismiss();
                Toast.makeText(getContext(), "Unable to load tournaments, please try again", Toast.LENGTH_LONG).show();

            }
        }) {
        };

        // The initial timeout, the retry count and the backoff keep Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(

                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,

                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Only logs the visibility change; loading does not depend on it, because the request is
     * already sent from onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("isVisibleToUser", "info set isVisibleToUser=" + isVisibleToUser + "isResumed=" + isResumed() + "context=" + getContext());
    }

    /**
     * Cancelling the request keeps Volley from delivering its callback after the view is gone.
     * Nulling the queue makes the next get_playerlist build a new one.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * ArrayAdapter that draws one tournament card per item using the ViewHolder pattern.
     */
    public static class MyArrayAdapter extends ArrayAdapter<MyTournamentDetail> {
        Context context;
        private LayoutInflater mInflater;


        public MyArrayAdapter(Context context, List<MyTournamentDetail> modelList) {
            // Resource id 0 is never used, because getView inflates its own layout.
            super(context, 0, modelList);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            AllTournamentFragment.modelList = modelList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A new cell is inflated only when there is no view to recycle; the holder is cached
            // in the view's tag, so reused cells skip the findViewById lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_my_tournament, parent, false);
                // The cast requires the root of layout_my_tournament to be a RelativeLayout; any
                // other root throws ClassCastException here.
                viewHolder = ViewHolder.create((RelativeLayout) convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MyTournamentDetail item = getItem(position);
            viewHolder.title.setText(item.getTournamentName());
            // Start and end dates are joined by " To ", so start "A" and end "B" show as "A To B".
            viewHolder.date.setText(item.getStartDate() + " To " + item.getEndDate());
            viewHolder.place.setText(item.getGround());
            // Picasso ties each load to its target ImageView, so when a recycled cell is rebound,
            // its earlier image request is replaced by this one.
            Picasso.with(context).load(item.getBanner()).into(viewHolder.banner);
            Picasso.with(context).load(item.getUserImg()).into(viewHolder.userImage);
            // The listener is set again on every bind, so a recycled cell opens the item it now
            // shows and not an earlier one.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PreferancesSavedData.savetornamentname(getContext(), item.getTournamentName());
                    // "ALL" records that the tournament was opened from this all-tournaments list.
                    PreferancesSavedData.savetournamenttype(getContext(), "ALL");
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

                    // The activity starts only after every preference write above has been made.
                    Intent intent = new Intent(context, TornamentFragmentTab.class);
                    context.startActivity(intent);
                }
            });
            return viewHolder.rootView;
        }


        /**
         * Holds the five child views of one card together with its root, so getView can fill a
         * cell without searching the view tree again.
         */
        private static class ViewHolder {

            public final RelativeLayout rootView;
            public final ImageView banner;
            public final TextView title;
            public final CircularImageView userImage;
            public final TextView date;
            public final TextView place;


            private ViewHolder(RelativeLayout rootView, ImageView iv, TextView ti, CircularImageView ui,
                               TextView da, TextView p) {
                this.rootView = rootView;
                this.banner = iv;
                this.title = ti;
                this.userImage = ui;
                this.date = da;
                this.place = p;
            }

            /**
             * Finds each child by id inside the given card root and wraps them in a new holder.
             */
            public static ViewHolder create(RelativeLayout rootView) {

                ImageView iv = (ImageView) rootView.findViewById(R.id.banner);
                TextView ti = (TextView) rootView.findViewById(R.id.tournament_title);
                TextView da = (TextView) rootView.findViewById(R.id.date);
                TextView pl = (TextView) rootView.findViewById(R.id.place);
                CircularImageView ui = (CircularImageView) rootView.findViewById(R.id.userImage);
                return new ViewHolder(rootView, iv, ti, ui, da, pl);
            }


        }
    }
    }
