package stub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The market place: catalogue, cart orders, addresses, coins and shipping.
 *
 * The catalogue, the shipping charge and each user's coin balance come from data.json's "shop"
 * section. Addresses (Store.addresses, in the keys applogin's reader uses) and orders
 * (Store.orders) are what the app sent. A coin is worth one rupee; an order redeems the coins the
 * app says it uses (at most the user's balance), and its totals are computed here from the
 * catalogue's sale prices, the cart's quantities, the shipping charge and the coins.
 */
class ShopApi {

    static final String MP = "/marketplace/";

    static void register(Router r, Store store) {
        JSONObject shop = store.data.getJSONObject("shop");

        r.on("GET", MP + "Mobileapi/get_category", (q, p) -> {
            JSONArray out = new JSONArray();
            JSONArray cats = shop.getJSONArray("categories");
            for (int i = 0; i < cats.length(); i++) {
                JSONObject c = cats.getJSONObject(i);
                out.put(new JSONObject().put("category_id", c.getString("category_id"))
                        .put("category_name", c.getString("category_name")).put("image", c.getString("image")));
            }
            return new JSONObject().put("category", out);
        });
        r.on("GET", MP + "Mobileapi/get_subcategory_by_categoryid/{id}", (q, p) -> {
            JSONArray cats = shop.getJSONArray("categories");
            for (int i = 0; i < cats.length(); i++) {
                JSONObject c = cats.getJSONObject(i);
                if (c.getString("category_id").equals(p.get("id"))) {
                    JSONArray out = new JSONArray();
                    JSONArray subs = c.getJSONArray("sub_categories");
                    for (int j = 0; j < subs.length(); j++) {
                        JSONObject s = subs.getJSONObject(j);
                        out.put(new JSONObject().put("sub_category_id", s.getString("sub_category_id"))
                                .put("sub_category_name", s.getString("sub_category_name")).put("image", s.getString("image")));
                    }
                    return new JSONObject().put("category", out);
                }
            }
            return new JSONObject();
        });
        r.on("GET", MP + "Mobileapi/get_productby_sub_categoryid/{id}", (q, p) -> {
            for (JSONObject s : subCategories(shop)) {
                if (s.getString("sub_category_id").equals(p.get("id"))) {
                    JSONArray out = new JSONArray();
                    JSONArray products = s.getJSONArray("products");
                    for (int k = 0; k < products.length(); k++) {
                        JSONObject pr = products.getJSONObject(k);
                        out.put(new JSONObject().put("product_id", pr.getString("product_id")).put("title", pr.getString("title"))
                                .put("image", pr.getString("image")).put("sale_price", pr.getString("sale_price"))
                                .put("purchase_price", pr.getString("purchase_price")));
                    }
                    return new JSONObject().put("product", out);
                }
            }
            return new JSONObject();
        });
        r.on("GET", MP + "Mobileapi/get_detail_by_productid/{id}", (q, p) -> {
            JSONObject pr = product(shop, p.get("id"));
            if (pr == null) {
                return new JSONObject();
            }
            return new JSONObject().put("product", new JSONObject().put("product_id", pr.getString("product_id"))
                    .put("title", pr.getString("title")).put("sale_price", pr.getString("sale_price"))
                    .put("purchase_price", pr.getString("purchase_price")).put("current_stock", pr.getString("current_stock"))
                    .put("image", pr.getJSONArray("images")));
        });
        r.on("GET", MP + "Mobileapi/get_detail_web_by_productid/{id}", (q, p) -> {
            JSONObject pr = product(shop, p.get("id"));
            if (pr == null) {
                return new Router.Html("<html><body><p>No such product.</p></body></html>");
            }
            return new Router.Html("<html><body><h3>" + html(pr.getString("title")) + "</h3><p>"
                    + html(pr.getString("description")) + "</p><p>Availability: " + html(pr.getString("current_stock"))
                    + "</p></body></html>");
        });
        r.on("GET", MP + "Mobileapi/shipping_get", (q, p) -> new JSONObject().put("shipping", shop.getString("shipping")));
        r.on("GET", MP + "Coinapi/coin_get/{userid}", (q, p) -> {
            int available = coins(store, shop, p.get("userid"));
            // Every available coin is offered for the next order.
            return new JSONObject().put("available_coin", String.valueOf(available)).put("used_coin", String.valueOf(available))
                    .put("redeem_coin_paise", String.valueOf(available));
        });
        r.on("POST", MP + "Mobileapi/cart_order", (q, p) -> order(store, shop, q));
        r.on("GET", MP + "Mobileapi/order_detail_by_user_id/{userid}", (q, p) -> {
            JSONArray out = new JSONArray();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                JSONObject o = store.orders.get(i);
                if (!o.getString("user_id").equals(p.get("userid"))) {
                    continue;
                }
                JSONArray products = new JSONArray();
                JSONArray items = o.getJSONArray("products");
                for (int k = 0; k < items.length(); k++) {
                    products.put(new JSONObject().put("name", items.getJSONObject(k).getString("name"))
                            .put("image", items.getJSONObject(k).getString("image")));
                }
                out.put(new JSONObject().put("sale_id", o.getString("sale_id")).put("sale_code", o.getString("sale_code"))
                        .put("sale_datetime", o.getString("sale_datetime")).put("delivery_status", o.getString("delivery_status"))
                        .put("grand_total", o.getString("grand_total")).put("product_details", products)
                        .put("payment_status", new JSONArray().put(new JSONObject().put("status", o.getString("payment_status")))));
            }
            return new JSONObject().put("order", out);
        });
        r.on("GET", MP + "Mobileapi/order_detail_by_sale_id/{code}", (q, p) -> {
            for (JSONObject o : store.orders) {
                if (o.getString("sale_code").equals(p.get("code"))) {
                    return new JSONObject().put("product", o.getJSONArray("products"))
                            .put("shipping_address", o.getJSONObject("shipping_address"))
                            .put("grand_total", o.getString("grand_total")).put("payment_status", o.getString("payment_status"));
                }
            }
            return new JSONObject();
        });

        r.on("GET", MP + "Addressapi/address_get/{userid}", (q, p) -> new JSONObject().put("address_details", addresses(store, p.get("userid"))));
        r.on("POST", MP + "Addressapi/add_address", (q, p) -> {
            String refused = refuse(store, q);
            if (refused != null) {
                return answer("true", refused);
            }
            JSONObject a = new JSONObject().put("id", store.nextId("address")).put("user_id", q.param("user_id"));
            fill(a, q);
            // Only change_status makes an address the default.
            a.put("enble_address", "no");
            store.addresses.add(a);
            return answer("false", "Address added successfully").put("id", a.getString("id"));
        });
        r.on("POST", MP + "Addressapi/update_address", (q, p) -> {
            JSONObject a = address(store, q.param("id"), q.param("user_id"));
            if (a == null) {
                return answer("true", "Address not found");
            }
            String refused = refuse(store, q);
            if (refused != null) {
                return answer("true", refused);
            }
            fill(a, q);
            return answer("false", "Address updated successfully");
        });
        r.on("POST", MP + "Addressapi/change_status", (q, p) -> {
            JSONObject chosen = address(store, q.param("id"), q.param("user_id"));
            if (chosen == null) {
                return answer("true", "Address not found");
            }
            for (JSONObject a : store.addresses) {
                if (a.getString("user_id").equals(chosen.getString("user_id"))) {
                    a.put("enble_address", a == chosen ? "yes" : "no");
                }
            }
            return answer("false", "Default address changed");
        });
        r.on("GET", MP + "Addressapi/delete_address/{id}", (q, p) -> {
            for (JSONObject a : store.addresses) {
                if (a.getString("id").equals(p.get("id"))) {
                    store.addresses.remove(a);
                    return answer("false", "Address deleted").put("address_details", addresses(store, a.getString("user_id")));
                }
            }
            return answer("true", "Address not found");
        });
    }

    /** Places an order from the cart's rows; the one-line answer Buy reads. */
    static JSONObject order(Store store, JSONObject shop, StubServer.Request q) {
        String userId = Store.s(q.param("user_id"));
        if (store.user(userId) == null) {
            return answer("true", "Please login");
        }
        String type = Store.s(q.param("payment_type"));
        if (!type.equals("cash_on_delivery") && !type.equals("pum")) {
            return answer("true", "Please select payment type");
        }
        if (Store.s(q.param("address1")).trim().isEmpty() || Store.s(q.param("zip")).trim().isEmpty()) {
            return answer("true", "Please add address");
        }
        JSONArray rows;
        try {
            rows = new JSONArray(Store.s(q.param("product_details")));
        } catch (RuntimeException e) {
            return answer("true", "Cart is empty");
        }
        if (rows.length() == 0) {
            return answer("true", "Cart is empty");
        }
        JSONArray products = new JSONArray();
        double items = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject pr = product(shop, row.optString("id"));
            int qty;
            try {
                qty = Integer.parseInt(row.optString("qty").trim());
            } catch (NumberFormatException e) {
                qty = 0;
            }
            if (pr == null || qty < 1) {
                return answer("true", "Product not available");
            }
            if (!pr.getString("current_stock").equals("in stock")) {
                return answer("true", pr.getString("title") + " is out of stock");
            }
            double price = Double.parseDouble(pr.getString("sale_price"));
            items += price * qty;
            products.put(new JSONObject().put("product_id", pr.getString("product_id")).put("name", pr.getString("title"))
                    .put("image", pr.getString("image")).put("qty", String.valueOf(qty)).put("price", amount(price)));
        }
        double shipping = Double.parseDouble(shop.getString("shipping"));
        int coins;
        try {
            coins = (int) Double.parseDouble(Store.s(q.param("coin")).trim());
        } catch (NumberFormatException e) {
            coins = 0;
        }
        coins = Math.max(0, Math.min(coins, coins(store, shop, userId)));
        String id = String.valueOf(1000 + Integer.parseInt(store.nextId("sale")));
        JSONObject order = new JSONObject().put("sale_id", id).put("sale_code", id).put("user_id", userId)
                .put("sale_datetime", Store.now("yyyy-MM-dd HH:mm:ss")).put("delivery_status", "pending")
                .put("payment_type", type).put("payment_status", "due").put("products", products)
                .put("shipping", amount(shipping)).put("coin", coins)
                .put("grand_total", amount(items + shipping - coins))
                .put("shipping_address", new JSONObject().put("firstname", Store.s(q.param("firstname")))
                        .put("phone", Store.s(q.param("phone"))).put("address1", Store.s(q.param("address1")))
                        .put("address2", Store.s(q.param("address2"))).put("zip", Store.s(q.param("zip")))
                        .put("email", Store.s(q.param("email"))).put("payment_type", type));
        store.orders.add(order);
        return answer("false", "Order successfully").put("sale_id", id).put("grand_total", order.getString("grand_total"));
    }

    /** The user's coins: the data file's balance less the coins their orders redeemed. */
    static int coins(Store store, JSONObject shop, String userId) {
        int balance = Integer.parseInt(shop.getJSONObject("coins").optString(Store.s(userId), "0"));
        for (JSONObject o : store.orders) {
            if (o.getString("user_id").equals(userId)) {
                balance -= o.getInt("coin");
            }
        }
        return Math.max(0, balance);
    }

    static List<JSONObject> subCategories(JSONObject shop) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray cats = shop.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONArray subs = cats.getJSONObject(i).getJSONArray("sub_categories");
            for (int j = 0; j < subs.length(); j++) {
                out.add(subs.getJSONObject(j));
            }
        }
        return out;
    }

    static JSONObject product(JSONObject shop, String id) {
        for (JSONObject s : subCategories(shop)) {
            JSONArray products = s.getJSONArray("products");
            for (int k = 0; k < products.length(); k++) {
                if (products.getJSONObject(k).getString("product_id").equals(id)) {
                    return products.getJSONObject(k);
                }
            }
        }
        return null;
    }

    static JSONArray addresses(Store store, String userId) {
        JSONArray out = new JSONArray();
        for (JSONObject a : store.addresses) {
            if (a.getString("user_id").equals(userId)) {
                out.put(a);
            }
        }
        return out;
    }

    static JSONObject address(Store store, String id, String userId) {
        for (JSONObject a : store.addresses) {
            if (a.getString("id").equals(id) && a.getString("user_id").equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** Why an address form is refused, or null. */
    static String refuse(Store store, StubServer.Request q) {
        if (store.user(q.param("user_id")) == null) {
            return "Please login";
        }
        for (String k : new String[]{"shipping_name", "shipping_mobile", "pincode"}) {
            if (Store.s(q.param(k)).trim().isEmpty()) {
                return "Please enter " + k.replace("shipping_", "").replace('_', ' ');
            }
        }
        return null;
    }

    static void fill(JSONObject a, StubServer.Request q) {
        for (String k : new String[]{"shipping_name", "shipping_mobile", "address1", "address2", "land_mark", "pincode",
                "city", "state", "country"}) {
            a.put(k, Store.s(q.param(k)).trim());
        }
    }

    static JSONObject answer(String error, String msg) {
        return new JSONObject().put("error", error).put("msg", msg);
    }

    /** 4500.0 as "4500", 4547.5 as "4547.5". */
    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
