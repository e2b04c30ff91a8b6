package stub;

/** The market place: catalogue, cart orders, addresses, coins and shipping. */
class ShopApi {

    static void register(Router r, Store store) {
    }
}
