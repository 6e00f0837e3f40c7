/* Backend stand-in (not app code): the endpoints of find my car. */
package server;

final class FindCarApi {

    private FindCarApi() {
    }

    static void register(StandInServer server) {
    }
}
