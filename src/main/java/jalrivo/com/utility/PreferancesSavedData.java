/*
 * Every public method forwards to one of two private helpers over a single private
 * SharedPreferences file. Each save/get pair shares one fixed key string, usually the method name
 * without its prefix, with the same spelling and case. Writes go through apply, so the next get
 * sees the new value at once while the disk write happens later. Values are independent keys, and
 * nothing here keeps related ones, such as a team's id, name and picture, in step.
 */
package jalrivo.com.utility;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The scoring side's saved state: the signed-in player, the tournament, the teams and the match being scored.
 * Every value is a String kept in SharedPreferences; a getter answers null when the value
 * is unset, and saving null removes it.
 */
public class PreferancesSavedData {

    /**
     * All keys in this class live in this one file, so a key string must not be reused for two
     * different values.
     */
    private static final String PREFS = "scorecard_data";

    /**
     * Opens a new editor on each call. Several saves in a row, such as UpdateTournament's nine
     * writes, are separate edits and not one atomic change.
     */
    private static void save(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        // Null is turned into a removal, so a later get returns the same null as for a key never
        // set.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply updates the in-memory values before returning and writes to disk in the
        // background, which keeps the calling main thread from blocking on storage.
        editor.apply();
    }

    private static String get(Context context, String key) {
        // A missing key gives null, while a stored empty string stays "". Callers that must treat
        // both as unset test for each, as UpdateTournament does for the bowl type.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * The batting team is three separate keys, for id, name and picture. Saving one leaves the
     * other two as they were.
     */
    public static void savebattingteam(Context context, String value) {
        save(context, "battingteam", value);
    }

    public static String getbattingteam(Context context) {
        return get(context, "battingteam");
    }

    public static void savebattingteamname(Context context, String value) {
        save(context, "battingteamname", value);
    }

    public static String getbattingteamname(Context context) {
        return get(context, "battingteamname");
    }

    public static void savebattingteampic(Context context, String value) {
        save(context, "battingteampic", value);
    }

    public static String getbattingteampic(Context context) {
        return get(context, "battingteampic");
    }

    /**
     * FeildingTeam concatenates bowllingname into a caught description. If it is unset, that text
     * ends in "(b) null".
     */
    public static void savebowlling(Context context, String value) {
        save(context, "bowlling", value);
    }

    public static String getbowlling(Context context) {
        return get(context, "bowlling");
    }

    public static void savebowllingname(Context context, String value) {
        save(context, "bowllingname", value);
    }

    public static String getbowllingname(Context context) {
        return get(context, "bowllingname");
    }

    public static void savebowllingpic(Context context, String value) {
        save(context, "bowllingpic", value);
    }

    public static String getbowllingpic(Context context) {
        return get(context, "bowllingpic");
    }

    /**
     * "city" and "ground" are keys of their own, separate from the tournament's tornamentcity and
     * tornamentground.
     */
    public static void savecity(Context context, String value) {
        save(context, "city", value);
    }

    public static void savedatetime(Context context, String value) {
        save(context, "datetime", value);
    }

    public static String getdatetime(Context context) {
        return get(context, "datetime");
    }

    public static void saveelected(Context context, String value) {
        save(context, "elected", value);
    }

    /**
     * FeildingTeam builds its fielder list from team2, not from these fealding keys.
     */
    public static void savefealdingteam(Context context, String value) {
        save(context, "fealdingteam", value);
    }

    public static String getfealdingteam(Context context) {
        return get(context, "fealdingteam");
    }

    public static void savefealdingteamname(Context context, String value) {
        save(context, "fealdingteamname", value);
    }

    public static String getfealdingteamname(Context context) {
        return get(context, "fealdingteamname");
    }

    public static void savefealdingteampic(Context context, String value) {
        save(context, "fealdingteampic", value);
    }

    public static String getfealdingteampic(Context context) {
        return get(context, "fealdingteampic");
    }

    public static void savefealdingwicketkeeper(Context context, String value) {
        save(context, "fealdingwicketkeeper", value);
    }

    public static String getfealdingwicketkeeper(Context context) {
        return get(context, "fealdingwicketkeeper");
    }

    public static void savefinaltoss(Context context, String value) {
        save(context, "finaltoss", value);
    }

    public static String getfinaltoss(Context context) {
        return get(context, "finaltoss");
    }

    public static void saveground(Context context, String value) {
        save(context, "ground", value);
    }

    public static String getground(Context context) {
        return get(context, "ground");
    }

    /**
     * Stores the object's JSON text, and a null object removes the key. No getter here parses it
     * back.
     */
    public static void savejsnobjj(Context context, JSONObject value) {
        save(context, "jsnobjj", value == null ? null : value.toString());
    }

    public static void savematchid(Context context, String value) {
        save(context, "matchid", value);
    }

    public static String getmatchid(Context context) {
        return get(context, "matchid");
    }

    /**
     * Keys are case-sensitive, so "Over" must be read with exactly this spelling.
     */
    public static void saveOver(Context context, String value) {
        save(context, "Over", value);
    }

    public static String getOver(Context context) {
        return get(context, "Over");
    }

    /**
     * "SelectedTeam" and "SelectTeam" are two different keys despite the close names.
     */
    public static void saveSelectedTeam(Context context, String value) {
        save(context, "SelectedTeam", value);
    }

    public static void saveSelectTeam(Context context, String value) {
        save(context, "SelectTeam", value);
    }

    public static String getSelectTeam(Context context) {
        return get(context, "SelectTeam");
    }

    public static void saveSelectTeamacp(Context context, String value) {
        save(context, "SelectTeamacp", value);
    }

    public static String getSelectTeamacp(Context context) {
        return get(context, "SelectTeamacp");
    }

    /**
     * Each SelectTeam variant is a separate key, and saving one never clears the others.
     */
    public static void saveSelectTeamawk(Context context, String value) {
        save(context, "SelectTeamawk", value);
    }

    public static String getSelectTeamawk(Context context) {
        return get(context, "SelectTeamawk");
    }

    public static void saveSelectTeamB(Context context, String value) {
        save(context, "SelectTeamB", value);
    }

    public static String getSelectTeamB(Context context) {
        return get(context, "SelectTeamB");
    }

    public static void saveSelectTeamBcp(Context context, String value) {
        save(context, "SelectTeamBcp", value);
    }

    public static String getSelectTeamBcp(Context context) {
        return get(context, "SelectTeamBcp");
    }

    public static void saveSelectTeamBwk(Context context, String value) {
        save(context, "SelectTeamBwk", value);
    }

    public static String getSelectTeamBwk(Context context) {
        return get(context, "SelectTeamBwk");
    }

    public static void savestriker(Context context, String value) {
        save(context, "striker", value);
    }

    public static String getstriker(Context context) {
        return get(context, "striker");
    }

    public static void savestrikern(Context context, String value) {
        save(context, "strikern", value);
    }

    public static String getstrikern(Context context) {
        return get(context, "strikern");
    }

    public static void savestrikername(Context context, String value) {
        save(context, "strikername", value);
    }

    public static String getstrikername(Context context) {
        return get(context, "strikername");
    }

    public static void savestrikernname(Context context, String value) {
        save(context, "strikernname", value);
    }

    public static String getstrikernname(Context context) {
        return get(context, "strikernname");
    }

    public static void savestrikernpic(Context context, String value) {
        save(context, "strikernpic", value);
    }

    public static String getstrikernpic(Context context) {
        return get(context, "strikernpic");
    }

    public static void savestrikerpic(Context context, String value) {
        save(context, "strikerpic", value);
    }

    public static String getstrikerpic(Context context) {
        return get(context, "strikerpic");
    }

    public static void saveteam1(Context context, String value) {
        save(context, "team1", value);
    }

    public static String getteam1(Context context) {
        return get(context, "team1");
    }

    /**
     * FeildingTeam expects this to be JSON array text whose objects carry user_id, name and
     * profile_img_Path. Any other content leaves its list empty.
     */
    public static void saveteam2(Context context, String value) {
        save(context, "team2", value);
    }

    public static String getteam2(Context context) {
        return get(context, "team2");
    }

    /**
     * These keys keep their mixed case, such as "Teamaapic" and "Teambpic", and must be spelled
     * the same way when read.
     */
    public static void saveTeamaapic(Context context, String value) {
        save(context, "Teamaapic", value);
    }

    public static String getTeamaapic(Context context) {
        return get(context, "Teamaapic");
    }

    public static void saveTeamanamea(Context context, String value) {
        save(context, "Teamanamea", value);
    }

    public static String getTeamanamea(Context context) {
        return get(context, "Teamanamea");
    }

    public static void saveTeamanameb(Context context, String value) {
        save(context, "Teamanameb", value);
    }

    public static String getTeamanameb(Context context) {
        return get(context, "Teamanameb");
    }

    public static void saveTeambpic(Context context, String value) {
        save(context, "Teambpic", value);
    }

    public static String getTeambpic(Context context) {
        return get(context, "Teambpic");
    }

    public static void saveteamc(Context context, String value) {
        save(context, "teamc", value);
    }

    public static void saveTeamidA(Context context, String value) {
        save(context, "TeamidA", value);
    }

    public static String getTeamidA(Context context) {
        return get(context, "TeamidA");
    }

    public static void saveTeamidB(Context context, String value) {
        save(context, "TeamidB", value);
    }

    public static String getTeamidB(Context context) {
        return get(context, "TeamidB");
    }

    public static void savetornamentbanner(Context context, String value) {
        save(context, "tornamentbanner", value);
    }

    public static String gettornamentbanner(Context context) {
        return get(context, "tornamentbanner");
    }

    public static void savetornamentcity(Context context, String value) {
        save(context, "tornamentcity", value);
    }

    public static String gettornamentcity(Context context) {
        return get(context, "tornamentcity");
    }

    public static void savetornamentenddate(Context context, String value) {
        save(context, "tornamentenddate", value);
    }

    public static String gettornamentenddate(Context context) {
        return get(context, "tornamentenddate");
    }

    public static void savetornamentground(Context context, String value) {
        save(context, "tornamentground", value);
    }

    public static String gettornamentground(Context context) {
        return get(context, "tornamentground");
    }

    /**
     * CreateTournamentTeam_Add and UpdateTournament both send this id to address the current
     * tournament. If it is unset they get null.
     */
    public static void savetornamentid(Context context, String value) {
        save(context, "tornamentid", value);
    }

    public static String gettornamentid(Context context) {
        return get(context, "tornamentid");
    }

    public static void savetornamentlogo(Context context, String value) {
        save(context, "tornamentlogo", value);
    }

    public static String gettornamentlogo(Context context) {
        return get(context, "tornamentlogo");
    }

    /**
     * The tournament's name, dates, city and ground are read into UpdateTournament's form and
     * written back by its saved step.
     */
    public static void savetornamentname(Context context, String value) {
        save(context, "tornamentname", value);
    }

    public static String gettornamentname(Context context) {
        return get(context, "tornamentname");
    }

    public static void savetornamentstartdate(Context context, String value) {
        save(context, "tornamentstartdate", value);
    }

    public static String gettornamentstartdate(Context context) {
        return get(context, "tornamentstartdate");
    }

    public static void savetossresult(Context context, String value) {
        save(context, "tossresult", value);
    }

    public static String gettossresult(Context context) {
        return get(context, "tossresult");
    }

    /**
     * These keys are spelled "tournament", unlike the "tornament" keys above. Both spellings are
     * separate stored keys and must stay exactly as they are.
     */
    public static void savetournamentbowltype(Context context, String value) {
        save(context, "tournamentbowltype", value);
    }

    public static String gettournamentbowltype(Context context) {
        return get(context, "tournamentbowltype");
    }

    public static void savetournamentdescription(Context context, String value) {
        save(context, "tournamentdescription", value);
    }

    public static String gettournamentdescription(Context context) {
        return get(context, "tournamentdescription");
    }

    public static void savetournamentorganizername(Context context, String value) {
        save(context, "tournamentorganizername", value);
    }

    public static String gettournamentorganizername(Context context) {
        return get(context, "tournamentorganizername");
    }

    public static void savetournamentorganizernumber(Context context, String value) {
        save(context, "tournamentorganizernumber", value);
    }

    public static String gettournamentorganizernumber(Context context) {
        return get(context, "tournamentorganizernumber");
    }

    public static void savetournamenttype(Context context, String value) {
        save(context, "tournamenttype", value);
    }

    public static String gettournamenttype(Context context) {
        return get(context, "tournamenttype");
    }

    public static void saveuserbatingrole(Context context, String value) {
        save(context, "userbatingrole", value);
    }

    public static String getuserbatingrole(Context context) {
        return get(context, "userbatingrole");
    }

    public static void saveuserbowlingrole(Context context, String value) {
        save(context, "userbowlingrole", value);
    }

    public static String getuserbowlingrole(Context context) {
        return get(context, "userbowlingrole");
    }

    public static void saveuserdob(Context context, String value) {
        save(context, "userdob", value);
    }

    public static String getuserdob(Context context) {
        return get(context, "userdob");
    }

    public static void saveuseremail(Context context, String value) {
        save(context, "useremail", value);
    }

    public static void saveuserid(Context context, String value) {
        save(context, "userid", value);
    }

    /**
     * CreateTournamentTeam sends this value as userId when it creates a team.
     */
    public static String getuserid(Context context) {
        return get(context, "userid");
    }

    public static void saveuserlocation(Context context, String value) {
        save(context, "userlocation", value);
    }

    public static void saveusername(Context context, String value) {
        save(context, "username", value);
    }

    public static void saveusernumber(Context context, String value) {
        save(context, "usernumber", value);
    }

    public static void saveuserpic(Context context, String value) {
        save(context, "userpic", value);
    }

    public static String getuserpic(Context context) {
        return get(context, "userpic");
    }

    public static void saveuserplayerrole(Context context, String value) {
        save(context, "userplayerrole", value);
    }

    public static String getuserplayerrole(Context context) {
        return get(context, "userplayerrole");
    }
}
