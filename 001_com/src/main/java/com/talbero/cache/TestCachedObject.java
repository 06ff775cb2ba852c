/*
 * Test value object identified by type, key and position, used as cache contents in the caching
 * tests. equals and hashCode use all three fields and allow a null position, and the hash is
 * computed once and kept. compareTo and compare give the same order: descending by type, then by
 * position with nulls last, then descending by key; both require keys to be Long.
 */
package com.talbero.cache;

import java.io.Serializable;
import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public class TestCachedObject implements Comparable<TestCachedObject>, Comparator<TestCachedObject>, Serializable {

    public TestCachedObject(ObjectType inType, Serializable inKey, String inPos) {
        _type = inType;
        _key = inKey;
        _pos = inPos;
    }

    public ObjectType getType() {
        return _type;
    }

    public String getPos() {
        return _pos;
    }

    public Serializable getKey() {
        return _key;
    }

    @Override
    public int compareTo(@NotNull TestCachedObject inPos) {
        // Enum compareTo gives the ordinal difference, and every result is negated:
        // WORK_INSTRUCTION against TBD_UNIT gives -2, negated to 2, so WORK_INSTRUCTION sorts
        // after TBD_UNIT.
        int result = _type.compareTo(inPos.getType());
        if (result == 0) {
            // A null position counts as smaller than any non-null one, so after negation null
            // positions sort last among objects of equal type.
            result = (_pos == null) ? ((inPos.getPos() == null) ? 0 : -1)
                    : ((inPos.getPos() == null) ? 1 : _pos.compareTo(inPos.getPos()));
            if (result == 0) {
                // Keys are cast to Long, so a key of any other Serializable type throws
                // ClassCastException here when type and position tie.
                Long thisKey = (Long) _key;
                Long thatKey = (Long) inPos.getKey();
                return thisKey.compareTo(thatKey) * -1;
            }
        }
        return result * -1;
    }

    @Override
    public int compare(TestCachedObject o1, TestCachedObject o2) {
        // Same ordering as compareTo, applied to two arguments instead of to this object.
        int result = o1.getType().compareTo(o2.getType());
        if (result == 0) {
            result = (o1.getPos() == null) ? ((o2.getPos() == null) ? 0 : -1)
                    : ((o2.getPos() == null) ? 1 : o1.getPos().compareTo(o2.getPos()));
            if (result == 0) {
                Long thisKey = (Long) o1.getKey();
                Long thatKey = (Long) o2.getKey();
                return thisKey.compareTo(thatKey) * -1;
            }
        }
        return result * -1;
    }

    @Override
    public boolean equals(Object inObj) {
        if (this == inObj) return true;
        if (!(inObj instanceof TestCachedObject)) return false;
        TestCachedObject other = (TestCachedObject) inObj;
        return (_type == other.getType() && _key.equals(other.getKey()) &&
                ((_pos == null) ? (other.getPos() == null) : _pos.equals(other.getPos())));
    }

    @Override
    public int hashCode() {
        // Zero marks the hash as not yet computed, so a hash that really works out to 0 is
        // recomputed on each call.
        int result = _hashCode;
        if (result == 0) {
            result = 17;
            // Uses the hash of the enum's name rather than the enum's identity hash, so the value
            // is the same in every JVM.
            result = 31 * result + _type.name().hashCode();
            result = 31 * result + _key.hashCode();
            result = 31 * result + (_pos == null ? 0 : _pos.hashCode());
            _hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "type=" + _type +
                " pos=" + _pos +
                " key=" + _key;
    }

    public enum ObjectType {
        WORK_INSTRUCTION,
        UNIT_FACILITY_VISIT,
        TBD_UNIT;
    }

    private final ObjectType _type;
    private final Serializable _key;
    private final String _pos;

    /**
     * volatile so a hash stored by one thread is visible to others; threads racing here compute
     * the same value.
     */
    private volatile int _hashCode;
}
