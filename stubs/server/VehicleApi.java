/* Backend stand-in (not app code): the endpoints of vehicles, the violation query, airport valet and drivers. */
package server;

final class VehicleApi {

    private VehicleApi() {
    }

    static void register(StandInServer server) {
    }
}
