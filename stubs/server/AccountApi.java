/* Backend stand-in (not app code): the endpoints of log-in, registration and the user's profile. */
package server;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer server) {
    }
}
