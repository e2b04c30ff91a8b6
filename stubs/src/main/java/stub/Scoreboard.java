package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A match's scores, worked out from the balls the app has sent (one sync row per delivery):
 * each innings' runs, wickets, legal balls, batsmen, bowlers and extras.
 */
class Scoreboard {

    static class Batsman {
        String id;
        int runs, balls, fours, sixes;
        String howOut = "";
    }

    static class Bowler {
        String id;
        int balls, runs, wickets, maidens;
    }

    static class Innings {
        String battingTeam, bowlingTeam;
        int runs, wickets, legalBalls;
        int wides, noballs, byes, legbyes;
        final Map<String, Batsman> batsmen = new LinkedHashMap<>();
        final Map<String, Bowler> bowlers = new LinkedHashMap<>();
        final List<JSONObject> balls = new ArrayList<>();

        int extras() {
            return wides + noballs + byes + legbyes;
        }
    }

    final JSONObject match;
    final Innings[] innings = {new Innings(), new Innings()};

    Scoreboard(JSONObject match, List<JSONObject> balls) {
        this.match = match;
        String first = match.getString("electedToBat");
        String other = first.equals(match.getString("teamaId")) ? match.getString("teambId") : match.getString("teamaId");
        innings[0].battingTeam = first;
        innings[0].bowlingTeam = other;
        innings[1].battingTeam = other;
        innings[1].bowlingTeam = first;
        for (JSONObject b : balls) {
            int n = "2".equals(b.optString("liveInningNumber")) ? 1 : 0;
            add(innings[n], b);
        }
        for (Innings in : innings) {
            countMaidens(in);
        }
    }

    static int num(JSONObject ball, String key) {
        try {
            return Integer.parseInt(ball.optString(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean retired(String howOut) {
        return howOut.equals("Retired Hurt") || howOut.equals("Retired_Out");
    }

    /** True for a dismissal that counts against the bowler. */
    static boolean bowlersWicket(String howOut) {
        return !howOut.isEmpty() && !retired(howOut) && !howOut.startsWith("(RunOut)");
    }

    /** A delivery that counts towards the over. */
    static boolean legal(JSONObject ball) {
        return num(ball, "wides") == 0 && num(ball, "noballs") == 0
                && !retired(ball.optString("striker_how_out")) && !retired(ball.optString("nonstriker_how_out"));
    }

    private static Batsman batsman(Innings in, String id) {
        Batsman b = in.batsmen.get(id);
        if (b == null) {
            b = new Batsman();
            b.id = id;
            in.batsmen.put(id, b);
        }
        return b;
    }

    private void add(Innings in, JSONObject ball) {
        in.balls.add(ball);
        String striker = ball.optString("strikerBatsmanId");
        String nonStriker = ball.optString("nonstrikerBatsmanId");
        String bowlerId = ball.optString("bowlerId");
        int total = num(ball, "currentBallRun");
        int wides = num(ball, "wides");
        int noballs = num(ball, "noballs");
        int byes = num(ball, "byes");
        int legbyes = num(ball, "legbyes");
        String sOut = ball.optString("striker_how_out");
        String nOut = ball.optString("nonstriker_how_out");
        boolean isRetiredRow = retired(sOut) || retired(nOut);

        in.runs += total;
        if (wides > 0) {
            in.wides += wides + byes;
        } else {
            in.noballs += noballs;
            in.byes += byes;
            in.legbyes += legbyes;
        }

        Batsman s = striker.isEmpty() ? null : batsman(in, striker);
        Batsman ns = nonStriker.isEmpty() ? null : batsman(in, nonStriker);
        if (s != null && !isRetiredRow) {
            if (wides == 0) {
                int offTheBat = total - noballs - byes - legbyes;
                s.runs += offTheBat;
                // as the scoring screen counts them: a no-ball is a ball faced only when the
                // batsman scores off it
                if (noballs == 0 || offTheBat > 0) {
                    s.balls++;
                }
            }
            s.fours += num(ball, "strikerBatsman4s");
            s.sixes += num(ball, "strikerBatsman6s");
            if (s.howOut.equals("Retired Hurt")) {
                s.howOut = "";
            }
        }

        Bowler bw = null;
        if (!bowlerId.isEmpty() && !isRetiredRow) {
            bw = in.bowlers.get(bowlerId);
            if (bw == null) {
                bw = new Bowler();
                bw.id = bowlerId;
                in.bowlers.put(bowlerId, bw);
            }
            bw.runs += wides > 0 ? total : total - byes - legbyes;
            if (legal(ball)) {
                bw.balls++;
            }
        }
        if (legal(ball)) {
            in.legalBalls++;
        }
        if (s != null && !sOut.isEmpty()) {
            out(in, s, sOut, bw);
        }
        if (ns != null && !nOut.isEmpty()) {
            out(in, ns, nOut, bw);
        }
    }

    private static void out(Innings in, Batsman b, String howOut, Bowler bowler) {
        b.howOut = howOut;
        if (!howOut.equals("Retired Hurt")) {
            in.wickets++;
        }
        if (bowler != null && bowlersWicket(howOut)) {
            bowler.wickets++;
        }
    }

    /** An over of six legal balls from one bowler that gave away no run is a maiden. */
    private static void countMaidens(Innings in) {
        int legalInOver = 0;
        int conceded = 0;
        String bowler = null;
        for (JSONObject ball : in.balls) {
            String id = ball.optString("bowlerId");
            if (bowler != null && !bowler.equals(id)) {
                legalInOver = 0;
                conceded = 0;
            }
            bowler = id;
            int total = num(ball, "currentBallRun");
            conceded += num(ball, "wides") > 0 ? total : total - num(ball, "byes") - num(ball, "legbyes");
            if (legal(ball)) {
                legalInOver++;
            }
            if (legalInOver == 6) {
                if (conceded == 0 && in.bowlers.containsKey(id)) {
                    in.bowlers.get(id).maidens++;
                }
                legalInOver = 0;
                conceded = 0;
                bowler = null;
            }
        }
    }

    /** The innings in which the team batted, or null. */
    Innings battingInnings(String teamId) {
        for (Innings in : innings) {
            if (in.battingTeam.equals(teamId)) {
                return in;
            }
        }
        return null;
    }

    int eleven(String teamId) {
        String key = teamId.equals(match.getString("teamaId")) ? "playingElevenTeama" : "playingElevenTeamb";
        try {
            return new JSONArray(match.optString(key, "[]")).length();
        } catch (RuntimeException e) {
            return 11;
        }
    }

    int overs() {
        try {
            return Integer.parseInt(match.optString("noOfOver", "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether an innings is over: its overs are bowled, its side is all out, or the next innings began. */
    boolean finished(int n) {
        Innings in = innings[n];
        if (n == 0 && !innings[1].balls.isEmpty()) {
            return true;
        }
        int outs = Math.max(eleven(in.battingTeam) - 1, 1);
        return (overs() > 0 && in.legalBalls >= overs() * 6) || in.wickets >= outs
                || (n == 1 && !innings[0].balls.isEmpty() && finished(0) && in.runs > innings[0].runs);
    }
}
