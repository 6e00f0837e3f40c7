/*
 * The base adds no behaviour beyond its two enums. LayerKind keeps one static current kind plus
 * display flags for each kind. PopType ties the map view and the marker manager to the
 * BaiduMapPresenter and OfflineMapManager singletons.
 */
package com.taltetec.parkingfs.base;

import com.taltetec.parkingfs.R;
import com.taltetec.parkingfs.map.BaiduMapPresenter;
import com.taltetec.parkingfs.map.OfflineMapManager;
import com.taltetec.parkingfs.nearby.NearbyProvider;
import com.taltetec.parkingfs.nearby.ParkingListProvider;
import com.taltetec.parkingfs.nearby.RoadSideProvider;
import com.taltetec.parkingfs.nearby.TeslaRechargerProvider;

/**
 * The map facade's base: the map commands and events, the layer kinds shown on the map (car
 * parks, roadside spaces, charging piles, each with its data provider and the display settings
 * of the settings dialog) and the map engine.
 */
public abstract class MapLayer implements MapControl, MapEventListener {

	public enum LayerKind {
		PARK(R.string.layer_park, R.string.no_parking_nearby),
		ROADSIDE(R.string.layer_roadside, R.string.no_roadside_nearby),
		TESLA(R.string.layer_tesla, R.string.no_piles_nearby);

		/**
		 * Shared by all code through getCurrent and setCurrent; it starts at PARK, and nothing
		 * here ties a change to a map refresh.
		 */
		private static LayerKind current = PARK;

		private final int nameResId;
		private final int emptyTipResId;
		/**
		 * The flags live on the enum constants, so each kind keeps its own settings for the life
		 * of the process, and this code saves them nowhere.
		 */
		private boolean searchMode;
		/** The settings dialog's right-hand choice: remaining spaces instead of price. */
		private boolean showingRight;
		/**
		 * isAltStyle reads this same flag, so the two always report the same value.
		 */
		private boolean showRemaining;
		private boolean searchInView;

		LayerKind(int nameResId, int emptyTipResId) {
			this.nameResId = nameResId;
			this.emptyTipResId = emptyTipResId;
		}

		public static LayerKind getCurrent() {
			return current;
		}

		public static void setCurrent(LayerKind kind) {
			current = kind;
		}

		public boolean isCurrent() {
			return this == current;
		}

		@SuppressWarnings("rawtypes")
		public NearbyProvider getHandler() {
			// The providers are singletons; PARK, which no case names, falls to the car-park
			// provider.
			switch (this) {
			case ROADSIDE:
				return RoadSideProvider.getInstance();
			case TESLA:
				return TeslaRechargerProvider.getInstance();
			default:
				return ParkingListProvider.getInstance();
			}
		}

		public int getNameResId() {
			return nameResId;
		}

		public int getEmptyTipResId() {
			return emptyTipResId;
		}

		public boolean isSearchMode() {
			return searchMode;
		}

		public void setSearchMode(boolean searchMode) {
			this.searchMode = searchMode;
		}

		public boolean isShowingRight() {
			return showingRight;
		}

		public void setShowingRight(boolean showingRight) {
			this.showingRight = showingRight;
		}

		/** Markers show the price unless the remaining-spaces side is chosen. */
		public boolean isPriceMode() {
			// The negation of showingRight, so the two can never disagree.
			return !showingRight;
		}

		public boolean isShowRemaining() {
			return showRemaining;
		}

		public void setShowRemaining(boolean showRemaining) {
			this.showRemaining = showRemaining;
		}

		public boolean isAltStyle() {
			return showRemaining;
		}

		public boolean isSearchInView() {
			return searchInView;
		}

		public void setSearchInView(boolean searchInView) {
			this.searchInView = searchInView;
		}
	}

	public enum PopType {
		BAIDU;

		public MapViewBase createMapView(MapEventListener listener) {
			// Returns BaiduMapPresenter's singleton for the given listener instead of building a
			// new view.
			return BaiduMapPresenter.getInstance(listener);
		}

		public BaseMarkerManager getMarkerManager() {
			return OfflineMapManager.getInstance();
		}
	}
}
