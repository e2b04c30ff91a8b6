/*
 * Stores the user's profile, shipping details, login password and two cached home-screen strings
 * as String entries in one private SharedPreferences file named by PREFS. Every public method is a
 * one-line wrapper that passes a fixed key to save or get. A value written by saveX is read back
 * only by the getter that uses the same key. Some keys (landmark, shiping_country, shiping_state)
 * have a saver but no getter here. Writes are applied in the background, yet a read in the same
 * process sees them at once.
 */
package jalrivo.com.market_place;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's account, shipping address and the home screen's cached answers.
 * Every value is a String kept in SharedPreferences; a getter answers null when the value
 * is unset, and saving null removes it.
 */
public class PreferancesUserData {

    /**
     * Name of the preferences file. Changing it leaves every value saved under the old name out of
     * reach, so every getter would answer null.
     */
    private static final String PREFS = "user_data";

    /**
     * Saving null removes the key rather than storing a null, so a later get answers null either
     * way. apply() writes to disk in the background and does not report whether that write
     * succeeded.
     */
    private static void save(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    /**
     * Answers null both for a key that was never saved and for one removed by saving null, so
     * callers cannot tell the two cases apart.
     */
    private static String get(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void saveaddress1(Context context, String value) {
        save(context, "address1", value);
    }

    public static String getaddress1(Context context) {
        return get(context, "address1");
    }

    public static void saveaddress2(Context context, String value) {
        save(context, "address2", value);
    }

    public static String getaddress2(Context context) {
        return get(context, "address2");
    }

    /**
     * Write-only here: no getter in this class reads "landmark" back.
     */
    public static void savelandmark(Context context, String value) {
        save(context, "landmark", value);
    }

    /**
     * Replaces the previous cached value wholesale. No time is stored with it, so a reader cannot
     * tell how old it is.
     */
    public static void savelivematch(Context context, String value) {
        save(context, "livematch", value);
    }

    public static String getlivematch(Context context) {
        return get(context, "livematch");
    }

    public static void savenews(Context context, String value) {
        save(context, "news", value);
    }

    public static String getnews(Context context) {
        return get(context, "news");
    }

    /**
     * Keys are case-sensitive: "Password" and "password" would be separate entries, so any rename
     * must keep the exact spelling in both the saver and the getter.
     */
    public static void savePassword(Context context, String value) {
        save(context, "Password", value);
    }

    public static String getPassword(Context context) {
        return get(context, "Password");
    }

    public static void saveshiping_city(Context context, String value) {
        save(context, "shiping_city", value);
    }

    public static String getshiping_city(Context context) {
        return get(context, "shiping_city");
    }

    /**
     * Write-only here, like landmark: nothing in this class reads "shiping_country" back.
     */
    public static void saveshiping_country(Context context, String value) {
        save(context, "shiping_country", value);
    }

    public static void saveshiping_mobilenumber(Context context, String value) {
        save(context, "shiping_mobilenumber", value);
    }

    public static String getshiping_mobilenumber(Context context) {
        return get(context, "shiping_mobilenumber");
    }

    public static void saveshiping_name(Context context, String value) {
        save(context, "shiping_name", value);
    }

    public static String getshiping_name(Context context) {
        return get(context, "shiping_name");
    }

    public static void saveshiping_pincode(Context context, String value) {
        save(context, "shiping_pincode", value);
    }

    public static String getshiping_pincode(Context context) {
        return get(context, "shiping_pincode");
    }

    /**
     * Write-only here: no getter reads "shiping_state".
     */
    public static void saveshiping_state(Context context, String value) {
        save(context, "shiping_state", value);
    }

    public static void saveUseraddress(Context context, String value) {
        save(context, "Useraddress", value);
    }

    public static String getUseraddress(Context context) {
        return get(context, "Useraddress");
    }

    public static void saveUserCity(Context context, String value) {
        save(context, "UserCity", value);
    }

    public static String getUserCity(Context context) {
        return get(context, "UserCity");
    }

    public static void saveUserEmail(Context context, String value) {
        save(context, "UserEmail", value);
    }

    public static String getUserEmail(Context context) {
        return get(context, "UserEmail");
    }

    public static void saveUserID(Context context, String value) {
        save(context, "UserID", value);
    }

    public static String getUserID(Context context) {
        return get(context, "UserID");
    }

    public static void saveUserMobilenumber(Context context, String value) {
        save(context, "UserMobilenumber", value);
    }

    public static String getUserMobilenumber(Context context) {
        return get(context, "UserMobilenumber");
    }

    public static void saveUserName(Context context, String value) {
        save(context, "UserName", value);
    }

    public static String getUserName(Context context) {
        return get(context, "UserName");
    }

    public static void saveUserPic(Context context, String value) {
        save(context, "UserPic", value);
    }

    public static String getUserPic(Context context) {
        return get(context, "UserPic");
    }

    public static void saveUserState(Context context, String value) {
        save(context, "UserState", value);
    }

    public static String getUserState(Context context) {
        return get(context, "UserState");
    }
}
