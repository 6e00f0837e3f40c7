/*
 * Comparator that orders log files by last-modified time, oldest first, so the start of a sorted
 * array holds the files that trimming deletes first.
 */
package com.dratavik.parkingwelogic.log;

import java.io.File;
import java.util.Comparator;

class LogFileComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        return compareByModified((File) o1, (File) o2);
    }

    public int compareByModified(File f1, File f2) {
        // Returns 1, 0 or -1 by direct comparison of the two long timestamps rather than by
        // casting their difference.
        return f1.lastModified() > f2.lastModified() ? 1
                : (f1.lastModified() == f2.lastModified() ? 0 : -1);
    }
}
