/*
 * Wraps a Volley StringRequest so callers pass a JSONObject and receive the raw answer text. The
 * body is the object's JSON text in UTF-8 under a JSON content type, in place of Volley's form
 * encoding. The request goes to the shared VolleySingleton queue, and Volley delivers both
 * callbacks on the main thread.
 */
package jalrivo.com.scorecard;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

import jalrivo.com.Interface.VolleyResponseListener;
import jalrivo.com.utility.VolleySingleton;

/**
 * Posts a JSON body and hands the answer, or the error, to a VolleyResponseListener.
 */
public class WebCommunication {

    private final Context context;

    /**
     * The context is used only to reach the shared request queue.
     */
    public WebCommunication(Context context) {
        this.context = context;
    }

    public void commonServiceForPost(String url, final JSONObject body, final VolleyResponseListener listener) {
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // getMessage can be null. String.valueOf turns that into "null", so the
                        // listener always receives a non-null string.
                        listener.onError(String.valueOf(error.getMessage()));
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    return body.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
        // A 30000 ms timeout with zero retries means the POST is sent once. A slow answer ends in
        // onError instead of being sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(request);
    }
}
