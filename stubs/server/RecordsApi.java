/* Backend stand-in (not app code): the endpoints of parking records, orders, tickets and reservations. */
package server;

final class RecordsApi {

    private RecordsApi() {
    }

    static void register(StandInServer server) {
    }
}
