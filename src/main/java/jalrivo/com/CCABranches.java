/*
 * Lists branches as cards in a grid, loaded by one GET request made when the screen opens.
 * onCreate wraps an empty list in MyArrayAdapter and calls get_branch, which shows a modal dialog
 * and sends the request. On reply, the listener copies name, image, address, phone and email from
 * each element of the data array into a CCABranchesModel, appends it to that list and notifies the
 * adapter. getView binds each model to a recycled card and loads its image with Picasso. onDestroy
 * cancels every request in the queue, stops the queue and dismisses the dialog.
 */
package jalrivo.com;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.model.CCABranchesModel;
import jalrivo.com.network.UserRequestCustom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCABranches extends AppCompatActivity {
    private GridView gridview;
    private GridView team_gridview;
    /**
     * Shared with the adapter by reference; only the response listener adds rows, and it runs on
     * the main thread.
     */
    List<CCABranchesModel> productlist;
    /**
     * The adapter built by this screen's onCreate.
     */
    private MyArrayAdapter productadapter_state;
    /**
     * Created once by get_branch; onDestroy stops it, so no further requests run after the screen
     * is destroyed.
     */
    private RequestQueue requestQueue;
    /**
     * Set by every adapter constructor, so it refers to the list of the most recently created
     * adapter of any instance.
     */
    static List<CCABranchesModel> modelList;
    public  ProgressBar progressBarLoader;
    ProgressDialog dialog;
    UserRequestCustom stringRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccabranches);
        getSupportActionBar().setTitle("CCA Branches");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        productlist = new ArrayList<>();
        productadapter_state = new MyArrayAdapter(CCABranches.this,productlist);
        gridview = findViewById(R.id.lv_viewall);
        gridview.setAdapter(productadapter_state);
        get_branch();
    }

    @Override
    protected void onDestroy()
    {
        // Null only if get_branch never ran. The filter returns true for every request, so all
        // queued or running ones are canceled and their listeners skipped.
        if (requestQueue != null)
        {
            requestQueue.cancelAll(new RequestQueue.RequestFilter()
            {
                @Override
                public boolean apply(Request<?> request)
                {
                    return true;
                }
            });
            // Stops the dispatcher threads that Volley.newRequestQueue started for this screen.
            requestQueue.stop();
        }
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (dialog != null)
        {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Only the up arrow closes the screen; returning true still marks every menu selection as
        // handled.
        if (id == android.R.id.home)
        {
            finish();
        }
        return true;
    }
    private void get_branch()
    {
        // Only the first call builds the queue and shows the dialog.
        if (requestQueue == null)
        {
            dialog = new ProgressDialog(CCABranches.this);
            dialog.setMessage("please wait");
            dialog.show();
            // Made non-cancelable after showing; only the two listeners dismiss it.
            dialog.setCancelable(false);
            requestQueue = Volley.newRequestQueue(CCABranches.this);
        }
        stringRequest = new UserRequestCustom(CCABranches.this, Request.Method.GET, "http://sports-club.example/example/ccabranch",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            // Cleared before parsing, so a malformed reply still releases the
                            // screen.
                            dialog.dismiss();
                            JSONObject root = new JSONObject(response);
                            // Without a data array this throws to the outer catch, which only
                            // logs, so the list stays empty and the adapter is not notified.
                            JSONArray branchArray = root.getJSONArray("data");
                            if (root != null)
                            {
                                try
                                {
                                    if (root.length() > 0)
                                    {
                                        int branchCount = branchArray.length();
                                        if (branchCount > 0)
                                        {
                                            // All five keys are required. A missing one jumps to
                                            // the catch, which logs it and redraws the rows added
                                            // earlier to productlist.
                                            for (int j = 0; j < branchCount; j++)
                                            {
                                                CCABranchesModel m = new CCABranchesModel();
                                                JSONObject o = branchArray.getJSONObject(j);

                                                String name = o.getString("name");
                                                String image = o.getString("image");
                                                String address = o.getString("address");
                                                String phone = o.getString("phone");
                                                String email = o.getString("email");

                                                m.setbranchname(name);
                                                m.setbranchaddress(address);
                                                m.setemailid(email);
                                                // No id key is read, so every row gets an empty id.
                                                m.setId("");
                                                m.setlogo(image);
                                                m.setphone(phone);

                                                productlist.add(m);
                                            }
                                        }
                                    }
                                    productadapter_state.notifyDataSetChanged();
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    productadapter_state.notifyDataSetChanged();
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // On a network or server error only the dialog is cleared, and the grid
                        // stays empty.
                        dialog.dismiss();
                    }
                }
        )
        {
        };
        // The default timeout bounds each attempt, so the dialog stays until a response or an
        // error.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley runs both listeners on the main thread, so they can change the list and the
        // dialog directly.
        requestQueue.add(stringRequest);
    }

    /**
     * Renders CCABranchesModel rows into cca_branchadapter cards, reusing views through a
     * ViewHolder stored as each card's tag.
     */
    public static class MyArrayAdapter extends ArrayAdapter<CCABranchesModel>
    {
        Context context;
        private LayoutInflater mInflater;

        public MyArrayAdapter(Context context, List<CCABranchesModel> objects)
        {
            super(context, 0, objects);
            this.context = context;
            mInflater = LayoutInflater.from(context);
            modelList = objects;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder view;
            // A new card is inflated and its views looked up once. Recycled cards reuse the
            // holder, so all four texts and the image are set on every call to replace the
            // previous row.
            if (convertView == null)
            {
                convertView = mInflater.inflate(R.layout.cca_branchadapter, parent, false);
                view = ViewHolder.create((LinearLayout) convertView);
                convertView.setTag(view);
            }
            else
            {
                view = (ViewHolder) convertView.getTag();
            }
            final CCABranchesModel  item = getItem(position);

            view.branchname.setText(item.getbranchname());
            view.mobilenumber.setText(item.getphone());
            view.emailid.setText(item.getemailid());
            view.addresss.setText(item.getbranchaddress());

            // Null, empty or whitespace-only logos become null, which Picasso takes as no image to
            // fetch; an empty path would be rejected.
            Picasso.with(context).load(item.getlogo() == null || item.getlogo().trim().isEmpty() ? null : item.getlogo()).into(view.image_branch);
            return view.rootView;
        }
        /**
         * Caches a card's child views so findViewById runs only when a card is first inflated.
         */
        private static class ViewHolder
        {
            public final LinearLayout rootView;
            public final TextView branchname;
            public final TextView mobilenumber;
            public final TextView emailid;
            public final TextView addresss;
            public ImageView image_branch;

            private ViewHolder(LinearLayout rootView, TextView branchname, TextView mobilenumber, TextView emailid, TextView addresss, ImageView image_branch) {
                this.rootView = rootView;
                this.branchname = branchname;
                this.mobilenumber = mobilenumber;
                this.emailid = emailid;
                this.addresss = addresss;
                this.image_branch = image_branch;
            }

            /**
             * The caller casts the inflated view, so the root of cca_branchadapter must be a
             * LinearLayout.
             */
            public static ViewHolder create(LinearLayout rootView)
            {
                TextView branchname = rootView.findViewById(R.id.branchname);
                TextView mobilenumber = rootView.findViewById(R.id.mobilenumber);
                TextView emailid = rootView.findViewById(R.id.emailid);
                TextView addresss = rootView.findViewById(R.id.addresss);
                ImageView image_branch = rootView.findViewById(R.id.image_branch);
                return new ViewHolder(rootView, branchname, mobilenumber, emailid, addresss,image_branch);
            }
        }
    }
}
