/*
 * Searches players by the text typed into a box and lists them with one checkbox each; checking a
 * box posts that player to the team whose id came in the host activity's intent extras. The search
 * button empties the list and calls get_playerlist, whose Volley GET response is parsed into
 * PlayerModel rows appended to productItem, the same list object the adapter reads. The static
 * adapter cannot reach the fragment instance, so its click handler passes the player id through
 * the static field mobile and calls the static addplayer_team. addplayer_team also reads the
 * static teamId and context fields. onDestroy stops the queue that the first search creates.
 */
package jalrivo.com.scorecard;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.DataBase.DbHelper;
import jalrivo.com.R;
import jalrivo.com.model.PlayerModel;
import jalrivo.com.network.UserRequestCustom;
import jalrivo.com.network.VolleyMultipartRequest;
import jalrivo.com.utility.Constant;
import jalrivo.com.utility.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddATournamentPlayerSerachFragment extends Fragment {
    private RequestQueue requestQueue;
    ImageView user_profile_photo;
    EditText userName;
    EditText city;
    String userChoosenTask;
    EditText tournament_name;
    TextView edittext;
    Button next;
    Button addnew;
    TextView enddate;
    ImageView button1;
    EditText orgname;
    EditText ground_location;
    LinearLayout header_cover_image;
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener date;
    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;
    private int itemSerialId;


    /**
     * Static so that the static adapter class and the static methods can share it; onCreateView
     * assigns a new adapter each time the view is built.
     */
    private static MyArrayAdapter1 productadapter_state;
    boolean isSelect;
    static String selectplayer11;
    static String selectplayerimage;
    static int npage_number;
    /**
     * Application context set in onCreateView; addplayer_team uses it for its toasts and to reach
     * the VolleySingleton queue.
     */
    static Context context;
    RecyclerView lv_viewall;
    SearchView searchView;
    ProgressDialog dialog;
    UserRequestCustom stringRequest;
    private static SQLiteDatabase dataBase;
    private static boolean isUpdate;
    ArrayList<PlayerModel> productItem;
    private GridView gridview;
    String teamName;
    /**
     * Read from the host activity's intent in onCreateView and sent as team_id by addplayer_team.
     * If the intent has no extras, it keeps its earlier value, which is null at first.
     */
    static String teamId;
    EditText editText1;
    /**
     * Holds the id of the player whose box was checked last; it is set just before addplayer_team
     * sends it as player_ids.
     */
    static String mobile;
    static String actiontype;
    static private DbHelper mHelper;
    static String teamname;
    static String temamid;
    Intent data;
    static String playerid;
    static String check;
    static String tournamentid;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter so the RecyclerView lets go of its row views when the fragment's
        // view is torn down.
        lv_viewall.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The queue exists only after the first search, so it can still be null here.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    String bowltype = "TENIS";
    ImageView tenisimg;
    ImageView lather;
    ImageView otherimg;
    int requestCode = 2;
    int checkfile = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_search_tournament, container, false);
        editText1=view.findViewById(R.id.editText1);


        productItem = new ArrayList<>();
        // The team name and id come from the intent of the activity hosting this fragment, not
        // from fragment arguments.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            teamName = extras.getString("teamName");
            teamId = extras.getString("teamId");

        }
        // The application context outlives this fragment, which matters because the value is kept
        // in a static field.
        context = container.getContext().getApplicationContext();
        // A span count of one makes the grid a single vertical column.
        final GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 1);
        productadapter_state = new MyArrayAdapter1(context, productItem);
        lv_viewall = view.findViewById(R.id.lv_viewall);
        lv_viewall.setLayoutManager(linearLayoutManager);
        lv_viewall.setHasFixedSize(true);
        lv_viewall.setNestedScrollingEnabled(false);
        lv_viewall.setAdapter(productadapter_state);
        button1=(ImageView)view.findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each search replaces the earlier results. The response handler only appends, so
                // the list is emptied and the adapter notified before the request goes out.
                productItem.clear();
                productadapter_state.notifyDataSetChanged();
                get_playerlist();

            }
        });

        // updateLabel formats the date held by this calendar.
        myCalendar = Calendar.getInstance();
        return view;

    }

    /**
     * Writes myCalendar's date into edittext as a two-digit month, day and year separated by
     * slashes. The US locale keeps that order and those digits whatever the device locale is.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        edittext.setText(sdf.format(myCalendar.getTime()));
    }

    private void dailogbox() {
    }

    public void next(View view) {


    }

    private void get_playerlist()  {
        // The queue, and the progress dialog with it, are created only on the first search. Later
        // searches reuse the queue and show no dialog, though both handlers still dismiss the
        // first one.
        if (requestQueue == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("please wait");
            dialog.show();
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(context);
        }
        // The search text is encoded into the path, so an empty box requests a URL ending in
        // "searchplayer/".
        stringRequest = new UserRequestCustom(context, Request.Method.GET, Constant.Base_Scorecard+"searchplayer/"+Uri.encode(editText1.getText().toString()), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object;
                JSONArray data;
                try {
                    // The dialog is closed before parsing, so a body that fails to parse does not
                    // leave the non-cancelable dialog on screen.
                    dialog.dismiss();
                    object = new JSONObject(response);
                    // If the body is not JSON or has no data array, the exception ends the handler
                    // here and no rows are added.
                    data = object.getJSONArray("data");
                    if (object == null) {
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    if (object.length() > 0) {
                        if (data.length()>0){
                            // Each entry must carry user_id, name and profile_img_Path. Rows are
                            // appended in the order the server sent them, and each new row starts
                            // with the checkbox state held in isSelect.
                            for (int i = 0; i < data.length(); i++) {
                                PlayerModel playerModel=new PlayerModel();
                                JSONObject jsonObject = data.getJSONObject(i);
                                String _id = jsonObject.getString("user_id");
                                String name = jsonObject.getString("name");
                                String profile_img_Path = jsonObject.getString("profile_img_Path");
                                playerModel.setplayerid(_id);
                                playerModel.setSelected(isSelect);
                                playerModel.setplayername(name);
                                playerModel.setplayerpic(profile_img_Path);



                                productItem.add(playerModel);

                            }

                        }

                    }
                    // Refreshes the rows whether or not the array had any entries.
                    productadapter_state.notifyDataSetChanged();
                } catch (JSONException e) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // the progress dialog is not cancelable, so close it on failure too
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        })
        {
        };
        // Volley's default timeout, with one retry and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                1,
                1));

        requestQueue.add(stringRequest);
    }

    /**
     * Static nested adapter with no reference to the fragment, so its checkbox handler reaches the
     * fragment's state only through static fields. It wraps the list object the fragment fills, so
     * the fragment's notifyDataSetChanged calls make the new rows appear.
     */
    public static class MyArrayAdapter1 extends RecyclerView.Adapter<MyArrayAdapter1.ItemRowHolder> {
        CheckBox checkBox = null;
        private ArrayList<PlayerModel> dataList;
        private Context context;
        public MyArrayAdapter1(Context context, ArrayList<PlayerModel> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the inflater does not apply the layout parameters of
            // the row's XML root.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tournament_player_adapter, null);
            return new ItemRowHolder(v);
        }

        private ArrayList<String> id1;

        @Override
        public void onBindViewHolder(ItemRowHolder holder, final int position) {
            holder.name.setText(dataList.get(position).getplayername());
            holder.playerselection.setText("1");
            // The check state is restored from the model on each bind; otherwise a recycled row
            // would keep the box state of the row it showed before.
            holder.addtocart.setChecked(dataList.get(position).getSelected());
            holder.addtocart.setTag(position);
            holder.addtocart.setTag(position);
            holder.addtocart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The model records both checking and unchecking, but only a newly checked box
                    // triggers a request; unchecking sends nothing.
                    dataList.get(position).setSelected(((CheckBox) v).isChecked());
                    if (!((CheckBox) v).isChecked()) {
                        return;
                    }

                    // addplayer_team takes no arguments, so this static field is how the chosen
                    // player id reaches it.
                    mobile = dataList.get(position).getplayerid();




                    addplayer_team();



                }
            });


            // An empty picture path is turned into null, which Picasso treats as no image instead
            // of rejecting the empty path.
            Picasso.with(context).load(TextUtils.isEmpty(dataList.get(position).getplayerpic()) ? null : dataList.get(position).getplayerpic()).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return (null != dataList ? dataList.size() : 0);
        }

        public class ItemRowHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView playerselection;
            public TextView pri;
            public LinearLayout rootView;
            public ImageView imageView;
            public ImageView selectplayer;
            public CheckBox addtocart;

            public ItemRowHolder(View view) {
                super(view);
                this.name = (TextView) view.findViewById(R.id.user_name1);
                this.playerselection = (TextView) view.findViewById(R.id.playerselection);
                this.pri = (TextView) view.findViewById(R.id.playerselection);
                this.imageView = (ImageView) view.findViewById(R.id.picture);
                this.selectplayer = (ImageView) view.findViewById(R.id.selectplayer);

                this.addtocart = (CheckBox) view.findViewById(R.id.checktc);

            }
        }


    }

    /**
     * Posts the player id in mobile and the team id in teamId as a multipart form. The request
     * goes on the VolleySingleton queue rather than the fragment's own queue.
     */
    private static void addplayer_team() {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                Constant.Base_Scorecard+"addteamplayer",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        Log.d("response", "response=" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(new String(response.data));
                            // Code 300 means the player was added, and code 301 comes with a msg
                            // text that is shown as it is; any other code shows nothing.
                            if (jsonObject.getString("code").equals("300")) {
                                Toast.makeText(context, "Player is successfully added in current team.", Toast.LENGTH_LONG).show();

                            }
                            else if (jsonObject.getString("code").equals("301")){
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String _error = "Unknown error";
                        NetworkResponse response = error.networkResponse;

                        // When there is no HTTP response, the error's class chooses the text; any
                        // other class keeps Unknown error.
                        if (response == null) {

                            if (error.getClass().equals(TimeoutError.class)) {
                                _error = "Request timeout";
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                                _error = "Failed to connect server";
                            }
                        } else {
                            String result = new String(response.data);
                            try {
                                // The body must hold both status and message. If either is missing
                                // or the body is not JSON, the exception leaves Unknown error in
                                // place even for the status codes below.
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");

                                Log.e("Error Status", status);
                                Log.e("Error Message", message);

                                // Only 404, 401, 400 and 500 get their own text. For example, a
                                // 403 with a valid body still shows Unknown error.
                                if (response.statusCode == 404) {
                                    _error = "Resource not found";
                                } else if (response.statusCode == 401) {
                                    _error = message + " Please login again";
                                } else if (response.statusCode == 400) {
                                    _error = message + " Check your inputs";
                                } else if (response.statusCode == 500) {
                                    _error = message + " Something is getting wrong";
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The message is logged and shown to the user.
                        Log.i("Error", _error);
                        Toast.makeText(context, _error, Toast.LENGTH_LONG).show();
                        error.printStackTrace();

                    }


                }) {

            @Override
            protected Map<String, String> getParams() {
                // One request carries exactly one player id, the one checked last.
                Map<String, String> params = new HashMap<>();
                params.put("player_ids", mobile);
                params.put("team_id", teamId);
                return params;
            }
        };
        //adding the request to volley
        VolleySingleton.getInstance(context).addToRequestQueue(volleyMultipartRequest);
    }
}
