/* Backend stand-in (not app code): the endpoints of the wallet and top-up. */
package server;

final class WalletApi {

    private WalletApi() {
    }

    static void register(StandInServer server) {
    }
}
