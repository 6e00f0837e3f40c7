/* Backend stand-in (not app code): the endpoints of the lottery wheel, points shop, prizes and messages. */
package server;

final class LotteryApi {

    private LotteryApi() {
    }

    static void register(StandInServer server) {
    }
}
