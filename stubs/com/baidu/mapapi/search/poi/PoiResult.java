/* Stand-in (not app code) for the Baidu search SDK. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    final List<PoiInfo> pois = new ArrayList<>();

    public List<PoiInfo> getAllPoi() {
        return pois.isEmpty() ? null : pois;
    }
}
