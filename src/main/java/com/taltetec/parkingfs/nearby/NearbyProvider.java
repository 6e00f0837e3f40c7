/*
 * Base state shared by the map marker providers: callbacks store a fetched list in pendingList,
 * refreshMarkers rebuilds items from it, and the index-based accessors then read items by marker
 * position.
 */
package com.taltetec.parkingfs.nearby;

import android.graphics.Bitmap;

import com.taltetec.parkingfs.util.PriceIconFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class NearbyProvider <T>
        implements NearbyDataSource<T>{
    protected PriceIconFactory bitmapHelper = new PriceIconFactory();

    protected ArrayList<T> items = new ArrayList<T>();

    protected List<T> pendingList = new ArrayList<T>();

    public void setItem(int index, T item) {
        if (items != null) {
            items.set(index, item);
        }
    }

    public T getItem(int index) {
        return items == null ? null : items.get(index);
    }

    /**
     * An empty list gives -1, since size 0 minus 1; 0 comes only when items is null.
     */
    public int getLastIndex() {
        return items == null ? 0 : items.size() - 1;
    }

    public Bitmap[] getBitmaps(int index) {
        return bitmapHelper.getRippleFrames(index);
    }

    public List<T> getPendingList() {
        return pendingList;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
