/*
 * Keeps one process-wide set of Baidu search objects: a reverse geocoder, a city POI search and a
 * suggestion search. init stores the MessageCallback, creates the search and option objects and
 * wires them to the three listener fields; it must run before requestSuggestion or
 * searchPoiInCity. A POI search result is handled in PoiResultListener, which fills lastLatLng and
 * cityName and starts a reverse geocode. ReverseGeoCodeListener then reads those fields and
 * reports through callback. The listeners reach back into this object's package-private fields, so
 * the object holds the state they share.
 */
package com.taltetec.parkingfs.ui.search;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dratavik.parkingwelogic.bean.data.Allcity;
import com.taltetec.parkingfs.util.MessageCallback;

import java.util.ArrayList;

public class MapSearchManager {
    private static MapSearchManager instance = null;
    GeoCoder geoCoder;
    static Context appContext;
    private PoiCitySearchOption poiCityOption;
    private SuggestionSearchOption suggestionOption;
    private PoiSearch poiSearch = null;
    private SuggestionSearch suggestionSearch = null;
    MessageCallback callback;
    LatLng lastLatLng;
    String cityName = "";
    /**
     * The singleton is created lazily without locking, and it keeps only the context from its
     * first call; later contexts are ignored.
     */
    public static MapSearchManager getInstance(Context context) {
        if (null == instance) {
            instance = new MapSearchManager();
            appContext = context;
        }
        return instance;
    }

    /**
     * Reports the district with event code 1. For "广东省深圳市南山区科技园", the text after the first "市" is
     * "南山区科技园", and it is cut after the first "区" to give "南山区". Nothing is sent if either
     * character is missing.
     */
    final void handleCityAddress(String address) {
        if (address.contains("市")) {
        	int index = address.indexOf("市");
            String address1 = address.substring(index + 1);
            if (address1.contains("区")) {
            	
                index = address1.indexOf("区");
                callback.onEvent(address1.substring(0, index+1), 1);
            }
        }
    }


    /**
     * Returns the position of the first "市" only when the text before it is found in the Allcity
     * list. For "深圳市南山区" it checks "深圳" and returns 2. A leading "市" (position 0) or an unknown
     * city returns -1.
     */
    public int findCityIndex(String keyContent){
        if (keyContent.indexOf("市") > 0) {
        	String cityName = keyContent.substring(0, keyContent.indexOf("市"));
        	if(Allcity.Allcityinit(appContext).getallcity().indexOf(cityName)>=0)
        return keyContent.indexOf("市");
        }
        return -1;
    }
    
    /**
     * Recreates only the search objects that destroy() set to null, and re-attaches their
     * listeners, so a search can run again after destroy.
     */
    public void initSuggestion(){
    	if(suggestionSearch==null)
    	{
    		suggestionSearch=SuggestionSearch.newInstance();
    		suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
    	}
    	if(poiSearch==null)
    	{
    		poiSearch=PoiSearch.newInstance();
    		poiSearch.setOnGetPoiSearchResultListener(poiListener);
    	}
    }
	/**
	 * Every call replaces the geocoder, both search objects and both option objects, and swaps in
	 * the new callback.
	 */
	public void init(MessageCallback callback) {
		this.callback = callback;
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(reverseGeoListener);
		poiSearch = PoiSearch.newInstance();
		suggestionSearch = SuggestionSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(poiListener);
		suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
		poiCityOption = new PoiCitySearchOption();
		suggestionOption = new SuggestionSearchOption();
	}
	public void requestSuggestion(String keyword,String city){
		// The single suggestionOption object is reused, and its keyword and city are overwritten
		// on each request.
		suggestionSearch.requestSuggestion(suggestionOption
                .keyword(keyword)
                .city(city));
	}
	public void destroy(){
		// The geocoder is not released here. Cleanup happens only when both search objects exist.
		if(suggestionSearch!=null&&poiSearch!=null){
			suggestionSearch.destroy();
			poiSearch.destroy(); 
			suggestionSearch = null;
			poiSearch =null;
		}
	}


    /**
     * 反地理编码地址解析监听
     */
    private OnGetGeoCoderResultListener reverseGeoListener =new ReverseGeoCodeListener(this);

    private OnGetPoiSearchResultListener poiListener =new PoiResultListener(this);

    /**
     * Does nothing when poiSearch is null, for example after destroy and before initSuggestion or
     * init. It relies on init having created poiCityOption.
     */
    public void searchPoiInCity(String cityName,String keyContent){
    	if(poiSearch!=null&&poiCityOption.city(cityName)!=null){
			poiSearch.searchInCity(poiCityOption.city(cityName).keyword(keyContent));
		}
    }
    // 获取在线建议检索结果
    private OnGetSuggestionResultListener suggestionListener = new SuggestionListener(this);
    /**
     * getSuggestions returns this live list itself. SearchPage indexes it directly, so a stale
     * index can go out of range.
     */
    ArrayList<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
    public ArrayList<SuggestionResult.SuggestionInfo> getSuggestions(){
    	return suggestions;
    }

}
