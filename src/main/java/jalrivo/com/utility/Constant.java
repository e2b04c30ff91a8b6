package jalrivo.com.utility;

/**
 * Base addresses of the scoring API. Every caller appends a path without a leading slash.
 */
public class Constant {
    public static String Base_URLTournament = "https://cricket-market.example/marketplacedev/";
    public static String Base_Scorecard = Base_URLTournament + "api/";
}
