// In-memory stand-in for Realm's class io.realm.internal.OsResults.Iterator (scrambled name u_2): iterates a snapshot of the rows.
package io.realm.internal;

import java.util.Iterator;
import java.util.List;

public abstract class u_2 implements Iterator {
    final List rows;
    int pos = -1;

    protected u_2(OsResults results) {
        rows = results.rows;
    }

    @Override
    public boolean hasNext() {
        return pos + 1 < rows.size();
    }

    @Override
    public Object next() {
        pos++;
        return rows.get(pos);
    }
}
