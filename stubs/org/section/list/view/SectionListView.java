/*
 * Replacement (not app code) for the section list view library's list, which no registry serves:
 * a ListView that shows a SectionListAdapter as header rows followed by each section's rows.
 */
package org.section.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class SectionListView extends ListView {

    private SectionListAdapter sectionAdapter;
    private final Flat flat = new Flat();

    public SectionListView(Context context) {
        super(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSectionAdapter(SectionListAdapter adapter) {
        this.sectionAdapter = adapter;
        setAdapter(flat);
    }

    /** Re-reads the sections and rows from the adapter. */
    public void refresh() {
        flat.notifyDataSetChanged();
    }

    /** Position in the flat list: section, and row (-1 for the section header). */
    private int[] locate(int position) {
        int sections = sectionAdapter.getSectionCount();
        for (int s = 0; s < sections; s++) {
            if (position == 0) {
                return new int[] { s, -1 };
            }
            position--;
            int rows = sectionAdapter.getRowCount(s);
            if (position < rows) {
                return new int[] { s, position };
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("position past the last section");
    }

    private class Flat extends BaseAdapter {

        @Override
        public int getCount() {
            if (sectionAdapter == null) {
                return 0;
            }
            int count = 0;
            int sections = sectionAdapter.getSectionCount();
            for (int s = 0; s < sections; s++) {
                count += 1 + sectionAdapter.getRowCount(s);
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return locate(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return locate(position)[1] < 0 ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            return locate(position)[1] >= 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int[] at = locate(position);
            View view;
            int height;
            if (at[1] < 0) {
                view = sectionAdapter.getSectionView(convertView, parent, at[0]);
                height = sectionAdapter.getSectionHeight(at[0]);
            } else {
                view = sectionAdapter.getRowView(convertView, parent, at[0], at[1]);
                height = sectionAdapter.getRowHeight(at[0], at[1]);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : AbsListView.LayoutParams.WRAP_CONTENT));
            return view;
        }
    }
}
