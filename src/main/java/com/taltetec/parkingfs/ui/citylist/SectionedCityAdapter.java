/*
 * Lists cities in spelling order with optional letter headers. The constructor sorts the given
 * list in place and builds a LetterSectionIndexer over it. getView then reuses or inflates a row,
 * shows or hides its header through bindSection, and fills its text through bindView, which
 * subclasses override.
 */
package com.taltetec.parkingfs.ui.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetec.parkingfs.R;

import java.util.Collections;
import java.util.List;

/**
 * A {@link android.widget.ListAdapter} to display a listView with different sections.
 * 
 */
public class SectionedCityAdapter extends ArrayAdapter<CityEntry> {

    private int layoutResId;
    private boolean sectionMode = false;
    private LetterSectionIndexer indexer = null;

    /**
     * 
     * @param context
     * @param layoutId
     *            : layout id for each item in the listView
     * @param cityList
     *            : original city list
     */
    public SectionedCityAdapter(Context context, int layoutId, List<CityEntry> cityList) {
        super(context, layoutId, cityList);
        layoutResId = layoutId;
        // Sorting happens before the indexer is built, so its positions follow the order the rows
        // are drawn in; the caller's list is reordered too.
        Collections.sort(cityList, new CityNameComparator());
        setIndexer(new LetterSectionIndexer(cityList));
    }



    public TextView getSectionView(View v) {
        return (TextView) v.findViewById(R.id.sectionTextView);
    }



    public void bindView(View v, CityEntry entry, int index) {
        View infoLayout = v.findViewById(R.id.infoRowContainer);
        TextView cityNameText = (TextView) infoLayout.findViewById(R.id.cityName);
        cityNameText.setText(entry.getSpell());
    }



    public void setIndexer(LetterSectionIndexer indexer) {
        this.indexer = indexer;
    }



    public void setSectionMode(boolean sectionMode) {
        this.sectionMode = sectionMode;
    }



    /**
     * A header shows when the row position is among the indexer's section start positions.
     * Example: two A cities then a B city give A at 0 and B at 2, so rows 0 and 2 get headers A
     * and B and row 1 does not.
     */
    public void bindSection(View v, CityEntry cityEntry, int index) {
        final TextView sectionView = getSectionView(v);
        // In search mode section headers are hidden; otherwise only rows starting a section show one.
        if (sectionMode) {
            sectionView.setVisibility(View.GONE);
        } else if (indexer.hasSection(index)) {

            String section = indexer.sectionOf(cityEntry.getSpell());
            sectionView.setText(section);
            sectionView.setVisibility(View.VISIBLE);
        } else {
            sectionView.setVisibility(View.GONE);
        }
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityEntry entry = getItem(position);
        LinearLayout view = null;
        if (convertView == null) {
            // A new row is a LinearLayout wrapper with the item layout inflated into it, which the
            // cast of reused rows below depends on.
            view = new LinearLayout(getContext());
            String inflater = Context.LAYOUT_INFLATER_SERVICE;
            LayoutInflater li = (LayoutInflater) getContext().getSystemService(inflater);
            li.inflate(layoutResId, view, true);
        } else {
            view = (LinearLayout) convertView;
        }

        bindSection(view, entry, position);
        bindView(view, entry, position);
        return view;
    }

}
