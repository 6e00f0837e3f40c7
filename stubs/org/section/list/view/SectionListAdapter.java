/*
 * Replacement (not app code) for the section list view library's adapter, which no registry
 * serves: the code names it org.section.list.view.SectionListAdapter and, obfuscated,
 * org.b.a.a.a_2. Written from its callers: sections, each with a header view and rows.
 */
package org.section.list.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class SectionListAdapter {

    public abstract int getSectionCount();

    /** Kind of a section (not used by SectionListView). */
    public abstract int getSectionType(int section);

    public abstract int getRowHeight(int section, int row);

    public abstract View getSectionView(View convertView, ViewGroup parent, int section);

    public abstract View getRowView(View convertView, ViewGroup parent, int section, int row);

    /** Title of a section; may be null when getSectionView draws it. */
    public abstract String getSectionTitle(int section);

    /** Kind of a section's rows (not used by SectionListView). */
    public abstract int getRowType(int section);

    public abstract int getSectionHeight(int section);

    public abstract int getRowCount(int section);
}
