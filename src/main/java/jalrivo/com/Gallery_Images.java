/*
 * Shows one gallery category: the header text and banner come straight from the intent extras,
 * then a single Volley GET fetches the category's photos. onCreate binds an empty imagelist to
 * ImageAdapter first. gallery_photos appends parsed entries to that same list in the response
 * callback and then notifies the adapter. getView draws each entry with Picasso.
 */
package jalrivo.com;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import jalrivo.com.model.GalleryImage_Model;
import jalrivo.com.network.UserRequestCustom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Photos of one gallery category, opened from MainActivity's gallery card with the extras
 * imageid, imagetittel, imagebanner (URL) and totalphoto ("N Photos"). The photos come from
 * gallery_photos/{imageid} and are shown in a grid.
 */
public class Gallery_Images extends AppCompatActivity {

    TextView imagetitel, totalimage;
    ImageView imagebanner;
    GridView gridview;
    /**
     * Shared with imageadapter, which ArrayAdapter holds by reference, so appending here and
     * notifying the adapter is how photos reach the grid.
     */
    ArrayList<GalleryImage_Model> imagelist;
    ImageAdapter imageadapter;
    String imageid;
    private RequestQueue requestQueue;
    UserRequestCustom stringRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_images);
        imagetitel = (TextView) findViewById(R.id.imagetitel);
        totalimage = (TextView) findViewById(R.id.totalimage);
        imagebanner = (ImageView) findViewById(R.id.imagebanner);
        gridview = (GridView) findViewById(R.id.gridview_images);

        imageid = getIntent().getStringExtra("imageid");
        imagetitel.setText(getIntent().getStringExtra("imagetittel"));
        totalimage.setText(getIntent().getStringExtra("totalphoto"));
        // Picasso fetches the banner in the background and sets it on the view when it arrives.
        Picasso.with(getApplicationContext()).load(getIntent().getStringExtra("imagebanner")).into(imagebanner);

        imagelist = new ArrayList<>();
        imageadapter = new ImageAdapter(Gallery_Images.this, imagelist);
        gridview.setAdapter(imageadapter);
        gallery_photos();
    }

    /**
     * Requests the photos of category imageid and appends them to imagelist. Errors leave the
     * grid empty.
     */
    private void gallery_photos() {
        // The queue is created once and reused if gallery_photos runs again.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        stringRequest = new UserRequestCustom(getApplicationContext(), Request.Method.GET, "https://www.site.example/example/gallery_photos/" + imageid, new Response.Listener<String>() {
            @Override
            public void onResponse(String finalResponse) {
                try {
                    JSONObject jsonObj = new JSONObject(finalResponse);
                    JSONArray Json_data1 = jsonObj.getJSONArray("data");
                    // Each element must have id, title and image. A missing key throws
                    // JSONException, which leaves the photos added before it in imagelist and
                    // skips the adapter notification.
                    for (int i = 0; i < Json_data1.length(); i++) {
                        GalleryImage_Model imageModel = new GalleryImage_Model();

                        JSONObject c = Json_data1.getJSONObject(i);
                        String id = c.getString("id");
                        String title = c.getString("title");
                        String image = c.getString("image");

                        imageModel.setID(id);
                        imageModel.settitel(title);
                        // The API returns a bare file name, so the full URL is built by appending
                        // it to the gallery_images base path.
                        imageModel.setimage("https://www.site.example//gallery_images/" + image);

                        imagelist.add(imageModel);
                    }
                    // The grid is refreshed once, after the whole array is parsed, not once per
                    // photo.
                    imageadapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        // Volley's default timeout, one retry, and a backoff multiplier of 1, so the retry waits
        // as long as the first attempt did.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,1,1));
        // Volley delivers onResponse on the main thread, which is why the list and the adapter are
        // changed there without switching threads.
        requestQueue.add(stringRequest);
    }

    /**
     * One grid cell per photo: the picture and its title.
     */
    class ImageAdapter extends ArrayAdapter<GalleryImage_Model> {
        Context context;
        private LayoutInflater mInflater;

        public ImageAdapter(Context context, List<GalleryImage_Model> objects) {
            // Resource id 0 because getView inflates gallery_image_item itself instead of using
            // ArrayAdapter's default row.
            super(context, 0, objects);
            this.context = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; only its title and photo are reset below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gallery_image_item, parent, false);
            }
            GalleryImage_Model item = getItem(position);
            ImageView photo = (ImageView) convertView.findViewById(R.id.photo);
            TextView phototitle = (TextView) convertView.findViewById(R.id.phototitle);
            phototitle.setText(item.gettitel());
            // Picasso cancels any earlier load aimed at the same ImageView, so a recycled cell
            // does not end up showing the photo of its previous position.
            Picasso.with(context).load(item.getimage()).into(photo);
            return convertView;
        }
    }
}
