/* Backend stand-in (not app code): the endpoints of settings, offline maps and car-park rental. */
package server;

final class SettingApi {

    private SettingApi() {
    }

    static void register(StandInServer server) {
    }
}
