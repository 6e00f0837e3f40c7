/* Backend stand-in (not app code): the endpoints of the request layer (issue: build). */
package server;

final class CoreApi {

    private CoreApi() {
    }

    static void register(StandInServer server) {
    }
}
