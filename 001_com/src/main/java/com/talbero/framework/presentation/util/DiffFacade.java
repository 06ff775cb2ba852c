package com.talbero.framework.presentation.util;

import org.jetbrains.annotations.Nullable;

/**
 * Entry point for the {@link CarinaDiff} library.
 * Instance of this class creates the domain object API based on difference calculation of the two text blocks.
 * Library provides line by line difference calculations.
 */
public class DiffFacade {

    private final Object[] _first;
    private final Object[] _second;

    /**
     * Creates the diff facade for a given text block pair. Each text block is represented by the array of lines.
     * @param inFirst string objects representing the first (from) text block.
     * @param inSecond string objects representing the changed (to) text block.
     */
    public DiffFacade(Object[] inFirst, Object[] inSecond) {
        // The arrays are held as given. Nulls are accepted and treated as empty when the diff
        // runs.
        _first = inFirst;
        _second = inSecond;
    }

    /**
     * Retrieves the changes from the original version of the text log to the changed one.
     * @return the root change element for the text diff or null if no changes were made or text blocks are empty.
     */
    @Nullable
    public DiffElement getChanges() {

        // The diff is recomputed on every call. Each call returns a new chain of elements in the
        // same order as the changes, to be walked with getLinkedDiffElement until null.
        CarinaDiff diff = new CarinaDiff(_first, _second);
        CarinaDiff.Change change = diff.diff();
        DiffElement index = null;
        DiffElement root = null;
        // No changes, including two empty blocks, leave root null.
        while(change != null) {

            DiffElement newElm = new DiffElement(change);
            if (index != null) {
                index._linked = newElm;
                index = newElm;
            } else {
                index = newElm;
                root = newElm;
            }

            change = change._link;
        }

        return root;
    }

    /**
     * Difference record class, that is based on {@link com.talbero.framework.presentation.util.CarinaDiff.Change} class.
     * All information is actually delegated to the backing change.
     */
    public static final class DiffElement {

        /**
         * line0 is where deletions start in the first block, and line1 is where insertions start
         * in the second.
         */
        private final CarinaDiff.Change _change;
        private DiffElement _linked;

        private DiffElement(CarinaDiff.Change inChange) {
            assertNotNull(inChange);
            _change = inChange;
        }

        private void assertNotNull(CarinaDiff.Change inChange) {
            if (inChange == null) {
                throw new IllegalArgumentException(DiffFacade.DiffElement.class.getSimpleName() + " must be backed by non-null element");
            }
        }

        public int getLine0() {
            return _change._line0;
        }

        public int getLine1() {
            return _change._line1;
        }

        public int getDeleteCount() {
            return _change._deleted;
        }

        public int getInsertCount() {
            return _change._inserted;
        }

        public DiffElement getLinkedDiffElement() {
            return _linked;
        }

        @Override
        public String toString() {
            // This recurses through the whole linked chain, so the output grows with the number of
            // changes.
            return "line0=" + _change._line0 +
                   ", line1="+ _change._line1 +
                   ", deleted="+ _change._deleted +
                   ", inserted="+ _change._inserted +
                   ", link=["+ _linked +"]";
        }
    }
}
