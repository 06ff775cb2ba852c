package com.talbero.framework.util.struct;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility methods for manipulating lists
 */
public class ListUtils {
    /** Standard utility private constructor. */
    private ListUtils() {
    }

    /**
     * Selects the first location where the value in the list is not null starting at <tt>inIndex</tt> and going in
     * direction <tt>inDirection</tt>.<br>
     * A positive direction starts at location <tt>inIndex</tt>. Then, checks the next consecutive location.<br>
     * A negative direction start at location <tt>inIndex</tt>. Then, checks the next previous consecutive location.
     * <br>
     * An <tt>inIndex</tt> outside the list yields -1.<br>
     * An <tt>inDirection</tt> value of 0 only checks location <tt>inIndex</tt>.
     *
     * @param inList      List must not be null
     * @param inIndex     An index into <tt>inList</tt>
     * @param inDirection Any value greater than 0 will yield an index greater than inIndex. Any value less than 0 will yield an
     *                    index less than inIndex.
     * @return An index in the list whose value is not null, or -1 if no non-null values are found in the list.
     */
    public static int findNonNullInclusive(@NotNull List<?> inList, int inIndex, int inDirection) {
        // Math.signum returns -1.0, 0.0 or 1.0, so any magnitude collapses to a single step. For
        // example, Integer.MIN_VALUE gives -1.
        int delta = (int) Math.signum(inDirection); // force a positive or negative one, or 0 from inDirection
        int index = inIndex;
        if (delta != 0) {
            // The bounds tests run before get(), so the walk stops at the list edge without
            // throwing IndexOutOfBoundsException. For [null, null, "a"], inIndex 0 and direction
            // 5, the walk steps 0, 1, 2 and stops at 2.
            while (index >= 0 && index <= (inList.size() - 1) && inList.get(index) == null) {
                index += delta;
            }
        }

        // This check is still needed after the loop. With delta 0 the loop never runs, so inIndex
        // may be out of range or hold null. The walk may also have run past either end.
        if (index < 0 || index > (inList.size() - 1)) {
            return -1;
        } else if (inList.get(index) == null) {
            return -1;
        }

        return index;
    }

    /**
     * Selects the first location where the value in the list is not null and it's index is different from index
     * <tt>inIndex</tt>.<br>
     * A positive direction starts at <tt>inIndex</tt> + 1. Then, checks the next consecutive location.<br>
     * A negative direction start at location <tt>inIndex</tt> - 1. Then, checks the next previous consecutive
     * location.
     * <br>
     * A start location outside the list yields -1.<br>
     * An <tt>inDirection</tt> value of 0 returns -1.
     *
     * @param inList      List must not be null
     * @param inIndex     An index into <tt>inList</tt>
     * @param inDirection Any value greater than 0 will yield an index greater than inIndex. Any value less than 0 will yield an
     *                    index less than inIndex.
     * @return An index in the list whose value is not null and it's index is different from index
     * <tt>inIndex</tt>, or -1 if no non-null values are found in the list.
     */
    public static int findNonNullExclusive(@NotNull List<?> inList, int inIndex, int inDirection) {
        int delta = (int) Math.signum(inDirection); // force a positive or negative one, or 0 from inDirection
        // Starting one step away means inIndex itself is never returned. For ["a", null, "b"],
        // inIndex 0 and direction 1, the walk checks 1 and then 2, returning 2.
        int index = inIndex + delta;

        if (delta != 0) {
            while (index >= 0 && index <= (inList.size() - 1) && inList.get(index) == null) {
                index += delta;
            }
        } else {
            // A zero direction returns -1 without looking at any element.
            return -1;
        }

        // A start one step past either end also lands here. For example, inIndex size()-1 with a
        // positive direction yields -1.
        if (index < 0 || index > (inList.size() - 1)) {
            return -1;
        } else if (inList.get(index) == null) {
            return -1;
        }

        return index;
    }

    /**
     * Returns whether two lists have the same elements. This only checks for containment, and does
     * not care what order the elements are in.
     *
     * @param inList1 a list of elements.
     * @param inList2 another list of elements.
     * @return true if both lists are null, or both have the same size and every element of list1 is contained
     *         in list2.
     */
    @SuppressWarnings("unchecked")
    public static boolean doListsContainSameElements(@Nullable List inList1, @Nullable List inList2) {
        if ((inList1 == null) && (inList2 == null)) {
            return true;
        } else if (((inList1 == null) && (inList2 != null)) || ((inList2 == null) && (inList1 != null))) {
            return false;
        } else if (inList1.isEmpty() && inList2.isEmpty()) {
            // both lists are non-null and empty
            return true;
        } else if (inList1.size() == inList2.size()) {
            // work on a copy so the caller's list is left untouched
            List remaining = new ArrayList(inList1);
            // removeAll drops every occurrence of any element equal to one in inList2, so
            // duplicate counts are not compared. For example, [a, a, b] against [a, b, b] returns
            // true.
            remaining.removeAll(inList2);
            return remaining.isEmpty();
        }
        return false;
    }

}
