/*
 * Standalone comparator that orders TestCachedObject values the same way TestCachedObject.compare
 * does: descending by type, then by position with nulls last, then descending by Long key. Being
 * Serializable lets a sorted collection that holds it be serialized too.
 */
package com.talbero.cache;

import java.io.Serializable;
import java.util.Comparator;

public class TestCachedObjectComparator implements Comparator<TestCachedObject>, Serializable {

    @Override
    public int compare(TestCachedObject o1, TestCachedObject o2) {
        int result = o1.getType().compareTo(o2.getType());
        if (result == 0) {
            result = (o1.getPos() == null) ? ((o2.getPos() == null) ? 0 : -1) : ((o2.getPos() == null) ? 1 : o1.getPos().compareTo(o2.getPos()));
            if (result == 0) {
                // The casts require Long keys; any other key type throws ClassCastException once
                // type and position tie.
                Long thisKey = (Long) o1.getKey();
                Long thatKey = (Long) o2.getKey();
                return thisKey.compareTo(thatKey) * -1;
            }
        }
        return result * -1;
    }
}
