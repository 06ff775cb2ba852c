package com.talbero.framework.presentation.util;

import java.util.HashMap;
import java.util.Map;

public class CarinaDiff {


    private final Object[] _a;
    private final Object[] _b;

    /**
     * Creates comparator instance.
     * @param inA line-oriented object to compare from
     * @param inB line-oriented object to compare to
     */
    public CarinaDiff(Object[] inA, Object[] inB) {
        // Null inputs are treated as empty arrays, so two nulls produce no changes.
        _a = (inA == null) ? new Object[0] : inA;
        _b = (inB == null) ? new Object[0] : inB;
    }

    public Change diff( ) {
        // Each element maps to its last index in the first array. Earlier duplicates are never
        // matched and end up counted as deleted. Null elements work as keys.
        Map<Object, Integer> aMap = new HashMap<Object, Integer>(_a.length);
        for (int i = 0; i < _a.length; i++) {
            aMap.put(_a[i], i);
        }
        LinkedList result = new LinkedList();
        int aPrev = 0;
        int aPos = 0;
        int ins = 0;
        int del = 0;
        for (int i = 0; i < _b.length; i++) {
            Integer x = aMap.get(_b[i]);
            // A match behind the current position in the first array cannot be used, so the
            // element counts as inserted.
            if ((x != null) && (x < aPrev)) {
                x = null;
            }
            if (x != null) {
                // aPrev is the next unmatched index in the first array, and aPos is the index in
                // the second where pending inserts begin. Example: a=[x,y,z], b=[x,q,z] gives one
                // change with line0=1, line1=1, deleted=1, inserted=1.
                if ((ins != 0 || aPrev != x)) {
                    del = x - aPrev;
                    result.addElement(aPrev, aPos, del, ins);
                    ins = 0;
                    del  = 0;
                    aPrev = x + 1;
                    aPos = i + 1;
                } else {
                    aPos++;
                    aPrev++;
                }
            } else {
                ins++;
            }
        }

        // Flushes trailing inserts and reports the unmatched tail of the first array as deletions.
        if ((ins > 0) || (aPrev < _a.length)) {
            del = _a.length - aPrev;
            result.addElement(aPrev, aPos, del, ins);
        }

        return result.getRoot();
    }

    /**
     * Linked list of changes.
     *
     */
    private static class LinkedList {
        /**
         * Changes are appended in emission order, so the chain from the root runs by ascending
         * position.
         */
        private Change _root;
        private Change _changeElement;

        void addElement(int inLine0, int inLine1, int inDeleted, int inInserted) {
            if (_changeElement == null) {
                _root = _changeElement = new Change(inLine0, inLine1, inDeleted, inInserted, null);
            } else {
                _changeElement = new Change(inLine0, inLine1, inDeleted, inInserted, _changeElement);
            }
        }

        Change getRoot() {
            return _root;
        }
    }
    /**
     * Represents the insert/delete change count at specific position in the first array as compared to the second.
     *
     * Changes defined by the change are at the inLine0.
     */
    public static class Change {

        /**
         * Next element in linked list.
         */
        public Change _link;
        /**
         * Number of inserted elements.
         */
        public final int _inserted;
        /**
         * Number of removed elements.
         */
        public final int _deleted;
        /**
         * Line number in the first element.
         */
        public final int _line0;
        /**
         * Line number in the second element.
         */
        public final int _line1;


        /**
         * Creates change from given parameters.
         * @param inLine0 Position in the first array
         * @param inLine1 position in the second array
         * @param inDeleted number of deleted elements
         * @param inInserted number of inserted elements
         * @param inOld  previous element in the change list, linked to this one
        */
       public Change(int inLine0, int inLine1, int inDeleted, int inInserted, Change inOld) {

           _line0 = inLine0;
           _line1 = inLine1;
           _inserted = inInserted;
           _deleted = inDeleted;
           // Building a change links the previous one to it as a side effect.
           if (inOld != null) {
               inOld._link = this;
           }
       }
    }
}
