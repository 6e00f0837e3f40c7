/* Backend stand-in (not app code): the endpoints of parking locks. */
package server;

final class LockApi {

    private LockApi() {
    }

    static void register(StandInServer server) {
    }
}
