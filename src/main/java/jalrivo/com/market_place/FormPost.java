package jalrivo.com.market_place;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The form POST that LoginActivity2, EditAdress, ChangePassword and Edit_Profile make, as SplashScreen.AsyncT and
 * AddressBook.setDefaultAddress do: the fields of params, form-encoded in the order keys() yields
 * them, posted over HttpURLConnection.
 */
public class FormPost {

    /**
     * Returns the first line of the answer (so the server's JSON must arrive on one line), or
     * "false : " and the status when it is not 200.
     */
    public static String post(String address, JSONObject params) throws Exception {
        StringBuilder body = new StringBuilder();
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            if (body.length() > 0)
                body.append("&");
            body.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(params.get(key).toString(), "UTF-8"));
        }

        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setReadTimeout(15000);
        conn.setConnectTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
        writer.write(body.toString());
        writer.close();
        int responseCode = conn.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            return "false : " + responseCode;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line = in.readLine();
        in.close();
        return line != null ? line : "";
    }
}
