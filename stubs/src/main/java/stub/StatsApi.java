package stub;

/** Match and tournament statistics: commentary, match info, MVP, leaderboards, points table, tournament stats. */
class StatsApi {

    static void register(Router r, Store store) {
    }
}
