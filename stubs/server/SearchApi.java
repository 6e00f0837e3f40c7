/* Backend stand-in (not app code): the endpoints of place search and the city list. */
package server;

final class SearchApi {

    private SearchApi() {
    }

    static void register(StandInServer server) {
    }
}
