/* Backend stand-in (not app code): the endpoints of car-park detail, favourites, navigation and error reports. */
package server;

final class DetailApi {

    private DetailApi() {
    }

    static void register(StandInServer server) {
    }
}
