/*
 * For a reader that is not a g, a reads the reader's field i, calling access$900 when it is 0. It
 * then rewrites 13 to 9, 12 to 8 and 14 to 10; any other value throws IllegalStateException with
 * line, column and path.
 */
package com.google.gson.c;

import com.google.gson.a.a.g;
import com.google.gson.a.r;

final class b_2 extends r {
    @Override
    public void a(a_2 reader) {
        // A g reader is handed to its own o method instead.
        if (reader instanceof g) {
            ((g) reader).o();
        } else {
            int i = reader.i;
            if (i == 0) {
                i = a_2.access$900(reader);
            }
            if (i == 13) {
                reader.i = 9;
            } else if (i == 12) {
                reader.i = 8;
            } else if (i == 14) {
                reader.i = 10;
            } else {
                throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.v() + " column " + reader.w() + " path " + reader.q());
            }
        }
    }
}
