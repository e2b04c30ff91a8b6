package jalrivo.com.market_place;

/**
 * Base address of the market place API. Every caller appends a path without a leading slash.
 */
public class Constant {
    public static String MarketPlaceBase_URL_Local = "https://www.shop.example/marketplace/";
}
