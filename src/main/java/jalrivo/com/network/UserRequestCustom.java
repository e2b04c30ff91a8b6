/*
 * Passes the method, URL and both listeners straight to Volley's StringRequest, which delivers the
 * response body to the listener as a String.
 */
package jalrivo.com.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * The string request that every screen's GET goes through.
 */
public class UserRequestCustom extends StringRequest {

    public UserRequestCustom(Context context, int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
