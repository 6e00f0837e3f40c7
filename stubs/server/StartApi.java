/* Backend stand-in (not app code): the endpoints of the start and the main screen. */
package server;

final class StartApi {

    private StartApi() {
    }

    static void register(StandInServer server) {
    }
}
