package stub;

/** Player profiles: a user's details and career statistics, profile edits and password changes. */
class ProfileApi {

    static void register(Router r, Store store) {
    }
}
