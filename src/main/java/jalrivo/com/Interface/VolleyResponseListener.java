/*
 * Callback pair: onError receives a message string, onResponse an untyped object.
 */
package jalrivo.com.Interface;

public interface VolleyResponseListener {
    void onError(String message);
    void onResponse(Object response);
}
