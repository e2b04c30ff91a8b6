package stub;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Match and tournament statistics: commentary, match info, MVP, leaderboards, points table,
 * tournament stats. Everything is worked out from the stored matches and their balls.
 */
class StatsApi {

    static final String API = "/marketplacedev/api/";
    /** Rows per leaderboard page. */
    static final int PAGE = 10;
    /** MVP points: one a run, these for a wicket and for a catch, stumping or run out. */
    static final int WICKET_POINTS = 20;
    static final int FIELDING_POINTS = 10;

    static void register(Router r, Store store) {
        r.on("GET", API + "commentary/{id}/{inning}", (q, p) -> {
            JSONObject m = store.match(p.get("id"));
            return m == null ? notFound("No such match") : commentary(store, m, "2".equals(p.get("inning")) ? 1 : 0);
        });
        r.on("GET", API + "matchinfo/{id}", (q, p) -> {
            JSONObject m = store.match(p.get("id"));
            return m == null ? notFound("No such match") : matchInfo(store, m);
        });
        r.on("GET", API + "matchmvp/{id}", (q, p) -> {
            JSONObject m = store.match(p.get("id"));
            if (m == null) {
                return notFound("No such match");
            }
            JSONArray data = new JSONArray();
            for (Player pl : mvp(stats(store, List.of(m)))) {
                data.put(mvpRow(store, pl));
            }
            return new JSONObject().put("code", "300").put("data", data);
        });
        r.on("GET", API + "leaderboard/{kind}/{id}/{page}", (q, p) -> {
            Stats s = stats(store, tournamentMatches(store, p.get("id")));
            List<JSONObject> rows = new ArrayList<>();
            switch (p.get("kind")) {
                case "batting":
                    s.ranked(pl -> pl.innings > 0, Comparator.comparingInt(pl -> -pl.runs)).forEach(pl -> rows.add(battingRow(store, pl)));
                    break;
                case "bowling":
                    s.ranked(pl -> pl.bowlBalls > 0, Comparator.<Player>comparingInt(pl -> -pl.wickets).thenComparingDouble(Player::economy))
                            .forEach(pl -> rows.add(bowlingRow(store, pl)));
                    break;
                case "fielding":
                    s.ranked(pl -> pl.dismissals() > 0, Comparator.comparingInt(pl -> -pl.dismissals())).forEach(pl -> rows.add(fieldingRow(store, pl)));
                    break;
                case "fours":
                    s.ranked(pl -> pl.fours > 0, Comparator.comparingInt(pl -> -pl.fours)).forEach(pl -> rows.add(battingRow(store, pl)));
                    break;
                case "sixes":
                    s.ranked(pl -> pl.sixes > 0, Comparator.comparingInt(pl -> -pl.sixes)).forEach(pl -> rows.add(battingRow(store, pl)));
                    break;
                default:
                    return notFound("No such leaderboard");
            }
            return page(rows, p.get("page"));
        });
        r.on("GET", API + "tournamentmvp/{id}/{page}", (q, p) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Player pl : mvp(stats(store, tournamentMatches(store, p.get("id"))))) {
                rows.add(mvpRow(store, pl));
            }
            return page(rows, p.get("page"));
        });
        r.on("GET", API + "pointstable/{id}", (q, p) -> pointsTable(store, p.get("id")));
        r.on("GET", API + "tournamentstat/{function}/{id}", (q, p) -> {
            List<JSONObject> rows = tournamentStat(store, stats(store, tournamentMatches(store, p.get("id"))), p.get("function"));
            return rows == null ? notFound("No such statistic") : new JSONObject().put("code", "300").put("data", new JSONArray(rows));
        });
    }

    static JSONObject notFound(String message) {
        return new JSONObject().put("code", "301").put("message", message);
    }

    /** One page of rows; a page past the end answers without "data", which ends the app's paging. */
    static JSONObject page(List<JSONObject> rows, String page) {
        int n;
        try {
            n = Integer.parseInt(page);
        } catch (NumberFormatException e) {
            return notFound("No such page");
        }
        int from = n * PAGE;
        if (n < 0 || from >= rows.size()) {
            return notFound("No more records");
        }
        return new JSONObject().put("code", "300").put("data", new JSONArray(rows.subList(from, Math.min(from + PAGE, rows.size()))));
    }

    static List<JSONObject> tournamentMatches(Store store, String tournamentId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : store.matches) {
            if (m.optString("tournamentId").equals(tournamentId)) {
                out.add(m);
            }
        }
        return out;
    }

    static List<JSONObject> balls(Store store, JSONObject m) {
        return store.balls.getOrDefault(m.getString("id"), new ArrayList<>());
    }

    // ---- players' figures over a set of matches ----

    /** One player's figures over some matches. */
    static class Player {
        final String id;
        /** The team the player last played for. */
        String team;
        final Set<String> matches = new LinkedHashSet<>();
        int innings, runs, balls, fours, sixes, outs, notOuts, fifties, hundreds;
        int bowlInnings, bowlBalls, conceded, wickets, maidens;
        int catches, runOuts, stumpings;

        Player(String id) {
            this.id = id;
        }

        int dismissals() {
            return catches + runOuts + stumpings;
        }

        int points() {
            return runs + WICKET_POINTS * wickets + FIELDING_POINTS * dismissals();
        }

        /** Runs per dismissal; a batsman never out gets his runs. */
        double average() {
            return outs == 0 ? runs : (double) runs / outs;
        }

        double strikeRate() {
            return balls == 0 ? 0 : runs * 100.0 / balls;
        }

        double economy() {
            return bowlBalls == 0 ? 0 : conceded * 6.0 / bowlBalls;
        }
    }

    /** A batsman's or a bowler's figures in one innings. */
    static class Spell {
        final Player player;
        final int runs, balls, fours, sixes, wickets;

        Spell(Player player, int runs, int balls, int fours, int sixes, int wickets) {
            this.player = player;
            this.runs = runs;
            this.balls = balls;
            this.fours = fours;
            this.sixes = sixes;
            this.wickets = wickets;
        }
    }

    static class Stats {
        final Map<String, Player> players = new LinkedHashMap<>();
        final List<Spell> battingInnings = new ArrayList<>();
        final List<Spell> bowlingInnings = new ArrayList<>();

        Player player(String id) {
            return players.computeIfAbsent(id, Player::new);
        }

        /** Players that pass the filter, in the comparator's order (ties keep the players' order). */
        List<Player> ranked(Predicate<Player> filter, Comparator<Player> order) {
            List<Player> out = new ArrayList<>();
            for (Player p : players.values()) {
                if (filter.test(p)) {
                    out.add(p);
                }
            }
            out.sort(order);
            return out;
        }

        static List<Spell> ranked(List<Spell> spells, Predicate<Spell> filter, Comparator<Spell> order) {
            List<Spell> out = new ArrayList<>();
            for (Spell s : spells) {
                if (filter.test(s)) {
                    out.add(s);
                }
            }
            out.sort(order);
            return out;
        }
    }

    static Stats stats(Store store, List<JSONObject> matches) {
        Stats s = new Stats();
        for (JSONObject m : matches) {
            String matchId = m.getString("id");
            for (String team : new String[]{m.getString("teamaId"), m.getString("teambId")}) {
                JSONArray eleven = MatchApi.eleven(store, m, team);
                for (int i = 0; i < eleven.length(); i++) {
                    Player p = s.player(eleven.getJSONObject(i).getString("user_id"));
                    p.team = team;
                    p.matches.add(matchId);
                }
            }
            Scoreboard sb = new Scoreboard(m, balls(store, m));
            for (Scoreboard.Innings in : sb.innings) {
                for (Scoreboard.Batsman b : in.batsmen.values()) {
                    Player p = s.player(b.id);
                    if (p.team == null) {
                        p.team = in.battingTeam;
                    }
                    p.matches.add(matchId);
                    p.innings++;
                    p.runs += b.runs;
                    p.balls += b.balls;
                    p.fours += b.fours;
                    p.sixes += b.sixes;
                    if (b.howOut.isEmpty() || b.howOut.equals("Retired Hurt")) {
                        p.notOuts++;
                    } else {
                        p.outs++;
                    }
                    if (b.runs >= 100) {
                        p.hundreds++;
                    } else if (b.runs >= 50) {
                        p.fifties++;
                    }
                    s.battingInnings.add(new Spell(p, b.runs, b.balls, b.fours, b.sixes, 0));
                }
                for (Scoreboard.Bowler b : in.bowlers.values()) {
                    Player p = s.player(b.id);
                    if (p.team == null) {
                        p.team = in.bowlingTeam;
                    }
                    p.matches.add(matchId);
                    p.bowlInnings++;
                    p.bowlBalls += b.balls;
                    p.conceded += b.runs;
                    p.wickets += b.wickets;
                    p.maidens += b.maidens;
                    s.bowlingInnings.add(new Spell(p, b.runs, b.balls, 0, 0, b.wickets));
                }
                for (JSONObject ball : in.balls) {
                    for (String key : new String[]{"striker_how_out", "nonstriker_how_out"}) {
                        String fielder = fielder(m, in, ball, ball.optString(key));
                        if (fielder == null || fielder.isEmpty()) {
                            continue;
                        }
                        Player p = s.player(fielder);
                        String howOut = ball.optString(key);
                        if (howOut.startsWith("ST")) {
                            p.stumpings++;
                        } else if (howOut.startsWith("(RunOut)")) {
                            p.runOuts++;
                        } else {
                            p.catches++;
                        }
                    }
                }
            }
        }
        return s;
    }

    /**
     * Who gets the fielding credit for a dismissal: the catcher (the fielder sent with the ball,
     * else the keeper for a catch behind), the bowler for caught and bowled, the keeper for a
     * stumping, the fielder for a run out; null when nobody does.
     */
    static String fielder(JSONObject m, Scoreboard.Innings in, JSONObject ball, String howOut) {
        String sent = ball.optString("fielder_id").trim();
        if (howOut.startsWith("(C&B)")) {
            return ball.optString("bowlerId");
        } else if (howOut.startsWith("(C)")) {
            return sent.isEmpty() ? MatchApi.keeper(m, in.bowlingTeam) : sent;
        } else if (howOut.startsWith("ST")) {
            return MatchApi.keeper(m, in.bowlingTeam);
        } else if (howOut.startsWith("(RunOut)")) {
            return sent;
        }
        return null;
    }

    static List<Player> mvp(Stats s) {
        return s.ranked(p -> true, Comparator.comparingInt(p -> -p.points()));
    }

    // ---- rows ----

    static String num(double d) {
        return new DecimalFormat("#.##").format(d);
    }

    static JSONObject person(Store store, Player p) {
        JSONObject item = store.playerItem(p.id);
        String team = MatchApi.teamName(store, Store.s(p.team));
        return new JSONObject().put("name", item.getString("name")).put("profile_img_Path", item.getString("profile_img_Path"))
                .put("team", team).put("teamName", team)
                .put("matches", String.valueOf(p.matches.size())).put("macthes", String.valueOf(p.matches.size()));
    }

    static JSONObject battingRow(Store store, Player p) {
        return person(store, p).put("innings", String.valueOf(p.innings)).put("batsman_runs", String.valueOf(p.runs))
                .put("average", num(p.average())).put("strikeRate", num(p.strikeRate()))
                .put("batsman_4_runs", String.valueOf(p.fours)).put("batsman_6_runs", String.valueOf(p.sixes))
                .put("fifties", String.valueOf(p.fifties)).put("hundreds", String.valueOf(p.hundreds))
                .put("notOuts", String.valueOf(p.notOuts));
    }

    /** A batsman's row with one innings' runs, strike rate and boundaries. */
    static JSONObject battingRow(Store store, Spell s) {
        return battingRow(store, s.player).put("batsman_runs", String.valueOf(s.runs))
                .put("strikeRate", num(s.balls == 0 ? 0 : s.runs * 100.0 / s.balls))
                .put("batsman_4_runs", String.valueOf(s.fours)).put("batsman_6_runs", String.valueOf(s.sixes));
    }

    static JSONObject bowlingRow(Store store, Player p) {
        return bowling(person(store, p).put("innings", String.valueOf(p.bowlInnings)), p.bowlBalls, p.conceded, p.wickets)
                .put("maidens", String.valueOf(p.maidens));
    }

    /** A bowler's row with one innings' figures. */
    static JSONObject bowlingRow(Store store, Spell s) {
        return bowling(bowlingRow(store, s.player), s.balls, s.runs, s.wickets);
    }

    static JSONObject bowling(JSONObject row, int balls, int runs, int wickets) {
        return row.put("bowler_overs", String.valueOf(balls)).put("wickets", String.valueOf(wickets))
                .put("bowler_runs_conceded", String.valueOf(runs))
                .put("bowler_economy", num(balls == 0 ? 0 : runs * 6.0 / balls))
                .put("average", wickets == 0 ? "-" : num((double) runs / wickets))
                .put("strikerate", wickets == 0 ? "-" : num((double) balls / wickets));
    }

    static JSONObject fieldingRow(Store store, Player p) {
        return person(store, p).put("catch", String.valueOf(p.catches)).put("runOut", String.valueOf(p.runOuts))
                .put("stumping", String.valueOf(p.stumpings)).put("dismissals", String.valueOf(p.dismissals()));
    }

    static JSONObject mvpRow(Store store, Player p) {
        return person(store, p).put("points", String.valueOf(p.points()));
    }

    // ---- tournament statistics ----

    /** The rows of one statistic of the Stats tab, best first; null for a statistic it does not name. */
    static List<JSONObject> tournamentStat(Store store, Stats s, String function) {
        List<JSONObject> rows = new ArrayList<>();
        Predicate<Player> batted = p -> p.innings > 0;
        Predicate<Player> bowled = p -> p.bowlBalls > 0;
        Predicate<Player> tookWickets = p -> p.wickets > 0;
        List<Player> players = null;
        List<Spell> batting = null;
        List<Spell> bowling = null;
        boolean bowlers = false;
        switch (function) {
            case "MostRuns":
                players = s.ranked(batted, Comparator.comparingInt(p -> -p.runs));
                break;
            case "mostFours":
                players = s.ranked(p -> p.fours > 0, Comparator.comparingInt(p -> -p.fours));
                break;
            case "mostSixes":
                players = s.ranked(p -> p.sixes > 0, Comparator.comparingInt(p -> -p.sixes));
                break;
            case "HighestAverages":
                players = s.ranked(batted, Comparator.comparingDouble(p -> -p.average()));
                break;
            case "HighestStrikeRate":
                players = s.ranked(p -> p.balls > 0, Comparator.comparingDouble(p -> -p.strikeRate()));
                break;
            case "fifties":
                players = s.ranked(p -> p.fifties > 0, Comparator.comparingInt(p -> -p.fifties));
                break;
            case "hundreds":
                players = s.ranked(p -> p.hundreds > 0, Comparator.comparingInt(p -> -p.hundreds));
                break;
            case "mostNotOuts":
                players = s.ranked(p -> p.notOuts > 0, Comparator.comparingInt(p -> -p.notOuts));
                break;
            case "HighestScore":
                batting = Stats.ranked(s.battingInnings, x -> true, Comparator.comparingInt(x -> -x.runs));
                break;
            case "HighestStrikeRateInning":
                batting = Stats.ranked(s.battingInnings, x -> x.balls > 0, Comparator.comparingDouble(x -> -x.runs * 100.0 / x.balls));
                break;
            case "inningSixes":
                batting = Stats.ranked(s.battingInnings, x -> x.sixes > 0, Comparator.comparingInt(x -> -x.sixes));
                break;
            case "inningFours":
                batting = Stats.ranked(s.battingInnings, x -> x.fours > 0, Comparator.comparingInt(x -> -x.fours));
                break;
            case "mostWickets":
                bowlers = true;
                players = s.ranked(bowled, Comparator.<Player>comparingInt(p -> -p.wickets).thenComparingInt(p -> p.conceded));
                break;
            case "bowlingAverage":
                bowlers = true;
                players = s.ranked(tookWickets, Comparator.comparingDouble(p -> (double) p.conceded / p.wickets));
                break;
            case "bowlingStrikeRate":
                bowlers = true;
                players = s.ranked(tookWickets, Comparator.comparingDouble(p -> (double) p.bowlBalls / p.wickets));
                break;
            case "bestEconomy":
                bowlers = true;
                players = s.ranked(bowled, Comparator.comparingDouble(Player::economy));
                break;
            case "mostMaidens":
                bowlers = true;
                players = s.ranked(p -> p.maidens > 0, Comparator.comparingInt(p -> -p.maidens));
                break;
            case "bestBowling":
                bowling = Stats.ranked(s.bowlingInnings, x -> x.balls > 0, Comparator.<Spell>comparingInt(x -> -x.wickets).thenComparingInt(x -> x.runs));
                break;
            case "bestEconomyInning":
                bowling = Stats.ranked(s.bowlingInnings, x -> x.balls > 0, Comparator.comparingDouble(x -> x.runs * 6.0 / x.balls));
                break;
            case "bowlingStrikeRateInning":
                bowling = Stats.ranked(s.bowlingInnings, x -> x.wickets > 0, Comparator.comparingDouble(x -> (double) x.balls / x.wickets));
                break;
            case "bolwingRuns":
                bowling = Stats.ranked(s.bowlingInnings, x -> x.balls > 0, Comparator.comparingInt(x -> -x.runs));
                break;
            default:
                return null;
        }
        if (players != null) {
            for (Player p : players) {
                rows.add(bowlers ? bowlingRow(store, p) : battingRow(store, p));
            }
        } else if (batting != null) {
            for (Spell x : batting) {
                rows.add(battingRow(store, x));
            }
        } else {
            for (Spell x : bowling) {
                rows.add(bowlingRow(store, x));
            }
        }
        return rows;
    }

    // ---- one match ----

    static String score(Scoreboard.Innings in) {
        return in.runs + "/" + in.wickets + " (" + in.legalBalls / 6 + "." + in.legalBalls % 6 + ")";
    }

    static String tossText(Store store, JSONObject m) {
        String toss = m.getString("tossResult");
        return MatchApi.teamName(store, toss) + " won the toss & elected to " + (toss.equals(m.getString("electedToBat")) ? "bat" : "bowl");
    }

    static String name(Store store, String userId) {
        return store.playerItem(userId).getString("name");
    }

    /** The ball-by-ball lines of one innings, oldest first, with the match's header fields. */
    static JSONObject commentary(Store store, JSONObject m, int n) {
        Scoreboard sb = new Scoreboard(m, balls(store, m));
        Scoreboard.Innings in = sb.innings[n];
        JSONArray data = new JSONArray();
        int legal = 0;
        for (JSONObject ball : in.balls) {
            String label = legal / 6 + "." + (legal % 6 + 1);
            boolean extra = Scoreboard.num(ball, "wides") + Scoreboard.num(ball, "noballs") + Scoreboard.num(ball, "byes")
                    + Scoreboard.num(ball, "legbyes") > 0;
            data.put(new JSONObject().put("ball", label).put("text", ballText(store, ball))
                    .put("isextra", ball.optString("isExtraRun", extra ? "Yes" : "No")));
            if (Scoreboard.legal(ball)) {
                legal++;
            }
        }
        JSONObject mom = null;
        if (!m.optString("match_result").isEmpty()) {
            List<Player> ranked = mvp(stats(store, List.of(m)));
            if (!ranked.isEmpty()) {
                mom = store.playerItem(ranked.get(0).id);
            }
        }
        return new JSONObject().put("code", "300").put("data", data)
                .put("tossResult", tossText(store, m))
                .put("match_result", m.optString("match_result"))
                .put("battingTeam", MatchApi.teamName(store, in.battingTeam))
                .put("fieldingTeam", MatchApi.teamName(store, in.bowlingTeam))
                .put("battingTeamScore", score(in))
                .put("fieldingTeamScore", score(sb.innings[1 - n]))
                .put("mom", mom == null ? "" : mom.getString("name"))
                // both screens that show it skip an empty picture and keep their placeholder
                .put("momPic", mom == null ? "" : mom.getString("profile_img_Path"));
    }

    /** e.g. "Rahul Nair to Rohit Sharma, Boundary, 4 runs" or "… to Vikram Rao, Out! b Rahul Nair". */
    static String ballText(Store store, JSONObject ball) {
        String sOut = ball.optString("striker_how_out");
        String nOut = ball.optString("nonstriker_how_out");
        if (Scoreboard.retired(sOut)) {
            return name(store, ball.optString("strikerBatsmanId")) + " " + sOut;
        }
        if (Scoreboard.retired(nOut)) {
            return name(store, ball.optString("nonstrikerBatsmanId")) + " " + nOut;
        }
        int total = Scoreboard.num(ball, "currentBallRun");
        List<String> parts = new ArrayList<>();
        if (Scoreboard.num(ball, "wides") > 0) {
            parts.add("wide");
        } else {
            if (Scoreboard.num(ball, "noballs") > 0) {
                parts.add("No ball");
            }
            if (Scoreboard.num(ball, "byes") > 0) {
                parts.add("byes");
            }
            if (Scoreboard.num(ball, "legbyes") > 0) {
                parts.add("leg byes");
            }
        }
        if (Scoreboard.num(ball, "strikerBatsman4s") > 0) {
            parts.add("Boundary");
        }
        if (Scoreboard.num(ball, "strikerBatsman6s") > 0) {
            parts.add("Six");
        }
        parts.add(total == 0 ? "no run" : total + (total == 1 ? " run" : " runs"));
        if (!sOut.isEmpty()) {
            parts.add("Out! " + name(store, ball.optString("strikerBatsmanId")) + " " + sOut);
        }
        if (!nOut.isEmpty()) {
            parts.add("Out! " + name(store, ball.optString("nonstrikerBatsmanId")) + " " + nOut);
        }
        return name(store, ball.optString("bowlerId")) + " to " + name(store, ball.optString("strikerBatsmanId")) + ", "
                + String.join(", ", parts);
    }

    static JSONObject matchInfo(Store store, JSONObject m) {
        Scoreboard sb = new Scoreboard(m, balls(store, m));
        JSONObject data = new JSONObject();
        for (String[] side : new String[][]{{"teama", m.getString("teamaId")}, {"teamb", m.getString("teambId")}}) {
            Scoreboard.Innings in = sb.battingInnings(side[1]);
            data.put(side[0], new JSONObject().put("name", MatchApi.teamName(store, side[1]))
                    .put("logo_img_path", MatchApi.teamRef(store, side[1]).getString("logo_img_path"))
                    .put("match_runs", String.valueOf(in.runs)).put("match_wickets", String.valueOf(in.wickets))
                    .put("match_overs", String.valueOf(in.legalBalls)));
        }
        data.put("matchresult", m.optString("match_result")).put("datetime", m.optString("datetime"))
                .put("tosstext", tossText(store, m)).put("venue", m.optString("groundLocation"))
                .put("noofover", m.optString("noOfOver"));
        return new JSONObject().put("code", "300").put("data", data);
    }

    // ---- points table ----

    static class Standing {
        final String team;
        int played, won, lost, tied, noResult, points, runsFor, ballsFaced, runsAgainst, ballsBowled;

        Standing(String team) {
            this.team = team;
        }

        double netRunRate() {
            if (ballsFaced == 0 || ballsBowled == 0) {
                return 0;
            }
            return runsFor * 6.0 / ballsFaced - runsAgainst * 6.0 / ballsBowled;
        }
    }

    /**
     * The winner of a finished match: the team the app named, else the one team the result text
     * names, else the side with more runs; "" for a tie, null for no result.
     */
    static String winner(Store store, JSONObject m, Scoreboard sb) {
        String a = m.getString("teamaId");
        String b = m.getString("teambId");
        String won = m.optString("teamWonId");
        if (won.equals(a) || won.equals(b)) {
            return won;
        }
        String text = m.optString("match_result").toLowerCase(Locale.ROOT);
        if (text.contains("tie")) {
            return "";
        }
        boolean namesA = text.contains(MatchApi.teamName(store, a).toLowerCase(Locale.ROOT));
        boolean namesB = text.contains(MatchApi.teamName(store, b).toLowerCase(Locale.ROOT));
        if (namesA != namesB) {
            return namesA ? a : b;
        }
        if (sb.innings[0].balls.isEmpty() || sb.innings[1].balls.isEmpty()) {
            return null;
        }
        int first = sb.innings[0].runs;
        int second = sb.innings[1].runs;
        return first == second ? "" : first > second ? sb.innings[0].battingTeam : sb.innings[1].battingTeam;
    }

    static JSONObject pointsTable(Store store, String tournamentId) {
        Map<String, Standing> table = new LinkedHashMap<>();
        for (String team : store.tournamentTeams.getOrDefault(tournamentId, new ArrayList<>())) {
            table.put(team, new Standing(team));
        }
        for (JSONObject m : tournamentMatches(store, tournamentId)) {
            Standing a = table.computeIfAbsent(m.getString("teamaId"), Standing::new);
            Standing b = table.computeIfAbsent(m.getString("teambId"), Standing::new);
            if (m.optString("match_result").isEmpty()) {
                continue;
            }
            Scoreboard sb = new Scoreboard(m, balls(store, m));
            String winner = winner(store, m, sb);
            a.played++;
            b.played++;
            if (winner == null) {
                a.noResult++;
                b.noResult++;
                a.points++;
                b.points++;
                continue;
            }
            if (winner.isEmpty()) {
                a.tied++;
                b.tied++;
                a.points++;
                b.points++;
            } else {
                Standing w = winner.equals(a.team) ? a : b;
                Standing l = w == a ? b : a;
                w.won++;
                w.points += 2;
                l.lost++;
            }
            for (Scoreboard.Innings in : sb.innings) {
                // a side bowled out counts as having batted its full overs
                int balls = in.wickets >= Math.max(sb.eleven(in.battingTeam) - 1, 1) && sb.overs() > 0 ? sb.overs() * 6 : in.legalBalls;
                Standing bat = in.battingTeam.equals(a.team) ? a : b;
                Standing bowl = bat == a ? b : a;
                bat.runsFor += in.runs;
                bat.ballsFaced += balls;
                bowl.runsAgainst += in.runs;
                bowl.ballsBowled += balls;
            }
        }
        List<Standing> rows = new ArrayList<>(table.values());
        rows.sort(Comparator.<Standing>comparingInt(s -> -s.points).thenComparingDouble(s -> -s.netRunRate()));
        JSONArray pointTable = new JSONArray();
        for (Standing s : rows) {
            pointTable.put(new JSONObject().put("name", MatchApi.teamName(store, s.team))
                    .put("match_played", String.valueOf(s.played)).put("match_won", String.valueOf(s.won))
                    .put("match_tied", String.valueOf(s.tied)).put("match_lost", String.valueOf(s.lost))
                    .put("match_no_result", String.valueOf(s.noResult)).put("points", String.valueOf(s.points))
                    .put("netrunrate", String.format(Locale.ROOT, "%+.3f", s.netRunRate())));
        }
        JSONArray groups = new JSONArray();
        if (!pointTable.isEmpty()) {
            // tournaments have no groups of their own: every team is in one
            groups.put(new JSONObject().put("group_name", "Group A").put("pointTable", pointTable));
        }
        return new JSONObject().put("code", "300").put("data1", groups);
    }
}
