package com.talbero.argo.util;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Provide an iterator for batch processing the children of a JDOM element.
 * <p/>
 * Each call to {@link #next()} moves up to <em>size</em> children from the parent into a new element with the
 * parent's name and namespace.
 * <p/>
 * If batch size is 0, then no children are intended to be processed.
 * <p/>
 * <p>Note: that the parent element gets shifted as processing is taking place.
 * </p>
 */
public class ElementBatchIterator implements Iterator<Element> {

    private Element _parent;
    private long _size;
    private long _batchCount;
    private long _remainingBatchCount;

    /**
     * Create an Iterator that has a next Element set while batches still remain in the target Element.
     *
     * @param inParent source parent element that contains list to iterate over
     * @param inSize   maximum number of children per batch
     */
    public ElementBatchIterator(@NotNull Element inParent, long inSize) {
        _parent = inParent;
        _size = inSize;
        // The batch count is fixed here, so later changes to the parent's content by other code do
        // not change how many batches are returned.
        _batchCount = computeBatchCount();
        _remainingBatchCount = _batchCount;
    }

    /**
     * There is another element to process.
     *
     * @return true if batches remain
     */
    @Override
    public boolean hasNext() {
        // trivial condition
        if (_size == 0) {
            return false;
        }
        return _remainingBatchCount > 0;
    }

    /**
     * Return a new element with the parent's name and namespace that contains the parent's first N children,
     * which are removed from the parent.
     *
     * @return new element with truncated list of children.
     */
    @Override
    public Element next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // Read before the loop, because each removal below shrinks the parent.
        final long childSize = getChildrenSize();
        List<Element> children = _parent.getChildren();
        Element e = new Element(_parent.getName(), _parent.getNamespace());
        for (int i = 0; i < childSize; i++) {
            // Always index 0, because the live children list shifts forward after each removal.
            Element child = children.get(0);
            // Detach first, because JDOM refuses to add an element that still has a parent.
            _parent.removeContent(child);
            e.addContent(child);
        }
        _remainingBatchCount--;
        return e;
    }


    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }


    /**
     * @return batch size as supplied in the constructor.
     */
    public long getSize() {
        return this._size;
    }

    /**
     * For example, 5 children with size 2 gives ceil(5 / 2.0) = 3 batches. An empty parent still
     * yields one batch, returned as an empty element.
     */
    private long computeBatchCount() {
        if (_size == 0) {
            return 0;
        }
        // if the list is empty or smaller than the batch size, there is a single batch
        if (_parent.getChildren().size() == 0 || _parent.getChildren().size() < _size) {
            return 1;
        }
        return (long) Math.ceil((double) _parent.getChildren().size() / _size);
    }


    /**
     * @return number of batches not yet returned
     */
    public long getRemainingBatchCount() {
        return _remainingBatchCount;
    }


    /**
     * @return number of children the next batch will contain
     */
    public long getChildrenSize() {
        // The last batch takes whatever is left, and once the parent is empty this returns 0.
        if (_parent.getChildren().size() < _size) {
            return _parent.getChildren().size();
        }
        return _size;
    }
}
