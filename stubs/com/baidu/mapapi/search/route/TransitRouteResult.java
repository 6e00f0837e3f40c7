/* Stand-in for the Baidu route search's transit answer (not app code); the app asks for none. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
