package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/** The app's start: version check, log in, account edits, and the home screen's content. */
class SessionApi {

    static void register(Router r, Store store) {
        r.on("GET", "/marketplacedev/api/checkversion",
                (q, p) -> new JSONObject().put("data", new JSONObject().put("version", store.data.getString("version"))));
        r.on("POST", "/marketplace/Userapi/applogin", (q, p) -> login(store, q.param("phone"), q.param("password")));
        r.on("GET", "/Example/news", (q, p) -> new JSONObject().put("data", store.data.getJSONArray("news")));
        r.on("GET", "/marketplacedev/api/superstar", (q, p) -> new JSONObject().put("data", store.data.getJSONArray("superstar")));
        r.on("GET", "/example/ccabranch", (q, p) -> new JSONObject().put("data", store.data.getJSONArray("branches")));
        r.on("GET", "/example/gallery_photo_category", (q, p) -> {
            JSONArray out = new JSONArray();
            JSONArray g = store.data.getJSONArray("gallery");
            for (int i = 0; i < g.length(); i++) {
                JSONObject c = g.getJSONObject(i);
                out.put(new JSONObject().put("id", c.getString("id")).put("title", c.getString("title"))
                        .put("image", c.getString("image")).put("imgcounter", String.valueOf(c.getJSONArray("photos").length())));
            }
            return new JSONObject().put("data", out);
        });
        r.on("GET", "/example/gallery_photos/{id}", (q, p) -> {
            JSONArray g = store.data.getJSONArray("gallery");
            for (int i = 0; i < g.length(); i++) {
                if (g.getJSONObject(i).getString("id").equals(p.get("id"))) {
                    return new JSONObject().put("data", g.getJSONObject(i).getJSONArray("photos"));
                }
            }
            return new JSONObject().put("data", new JSONArray());
        });
    }

    /** The one-line answer of Userapi/applogin. */
    static JSONObject login(Store store, String phone, String password) {
        for (JSONObject u : store.users) {
            if (u.getString("phone").equals(phone) && u.getString("password").equals(password)) {
                JSONObject user = new JSONObject();
                for (String k : new String[]{"user_id", "username", "email", "phone", "state", "city", "address1",
                        "player_role", "batting_style", "bowling_style", "profile_img_path"}) {
                    user.put(k, u.getString(k));
                }
                // the app keeps the last address it reads as the shipping address: the default goes last
                JSONArray address = new JSONArray();
                JSONObject chosen = null;
                for (JSONObject a : store.addresses) {
                    if (a.getString("user_id").equals(u.getString("user_id"))) {
                        if ("yes".equals(a.optString("enble_address"))) {
                            chosen = a;
                        } else {
                            address.put(a);
                        }
                    }
                }
                if (chosen != null) {
                    address.put(chosen);
                }
                return new JSONObject().put("error", "false").put("msg", "login successfully").put("user", user)
                        .put("address", address);
            }
        }
        return new JSONObject().put("error", "true").put("msg", "Wrong phone number or password");
    }
}
