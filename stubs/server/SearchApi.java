/* Backend stand-in (not app code): the endpoints of place search and the city list. */
package server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SearchApi {

    /** The city list (CityInfo fields) and the car parks of each city (ChargeInfo fields, areaid = cityid). */
    static final List<Map<String, Object>> CITIES = new ArrayList<>();
    static final List<Map<String, Object>> AREAS = new ArrayList<>();

    private SearchApi() {
    }

    static void register(StandInServer server) {
        Map<String, List<Map<String, Object>>> data = StandInServer.seed("search",
                new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        for (Map<String, Object> city : data.get("cities")) {
            // whole numbers from the seed stay whole in the answers
            city.put("cityid", ((Number) city.get("cityid")).intValue());
            CITIES.add(city);
        }
        AREAS.addAll(data.get("areas"));
        server.on("GetAllCitys", req -> StandInServer.reply(0, "ok", "data", CITIES));
        // the first car park of the asked city; a city without car parks answers no data
        server.on("GetFirstLocation", req -> {
            String cityId = req.get("cityId");
            if (cityId == null) {
                return StandInServer.reply(1, "cityId missing");
            }
            for (Map<String, Object> area : AREAS) {
                if (cityId.equals(area.get("areaid"))) {
                    return StandInServer.reply(0, "ok", "data", area);
                }
            }
            return StandInServer.reply(0, "ok");
        });
    }
}
