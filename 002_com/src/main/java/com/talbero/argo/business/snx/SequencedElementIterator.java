package com.talbero.argo.business.snx;

import com.talbero.framework.util.BizFailure;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jdom.Element;

/**
 * <b>SequencedElementIterator</b>, an iterator wrapper to provide elements in a sequential fashion. First it generates elements from parent entity then generates from subordinates.
 */
public class SequencedElementIterator implements Iterator<Element> {

    /**
     * Returns all parent elements first, then each exporter's elements in array order.
     */
    public SequencedElementIterator(Iterator<Element> inParentItr) {
        _parentItr = inParentItr;
        _exporters = null;
        _currExporterIndex = 0;
        _currExporterIterator = null;
    }

    /**
     * Set this before iterating. A null or empty array means only parent elements are returned.
     */
    public void setSequencedExporters(IEntityXmlExporter[] inExporters) {
        _exporters = inExporters;
    }

    @Override
    public boolean hasNext() {
        // First check the parent class
        if (_parentItr.hasNext()) {
            // Yes it has
            return true;
        }
        // NO MORE ..!
        if ((_exporters == null) || (_exporters.length == 0)) {
            // Optional sequential exporters are not set.
            // Nothing left. bail out
            return false;
        }
        // Keeps drawing from the current exporter until it is exhausted, so next() reads from the
        // same iterator.
        if (_currExporterIterator != null) {
            // we have a exporter already in process
            if (_currExporterIterator.hasNext()) {
                return true;
            } else {
                // no longer valid
                _currExporterIterator = null;
            }
        }
        // try to find the next available exporter that has values
        while (_currExporterIndex < _exporters.length) {
            // get the next exporter
            IEntityXmlExporter exporter = _exporters[_currExporterIndex++];
            if (exporter != null) {
                _currExporterIterator = exporter.getElementIterator();
            }
            if (_currExporterIterator != null) {
                if (_currExporterIterator.hasNext()) {
                    return true;
                } else {
                    // no longer valid
                    _currExporterIterator = null;
                }
            }
        }
        return false;
    }

    @Override
    public Element next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The parent is checked first in hasNext, so no exporter iterator is fetched until the
        // parent is drained. A null current iterator therefore means the element comes from the
        // parent.
        if (_currExporterIterator != null) {
            return _currExporterIterator.next();
        } else {
            return _parentItr.next();
        }
    }

    @Override
    public void remove() {
        // Removal is not supported; this throws BizFailure instead of
        // UnsupportedOperationException.
        throw BizFailure.create("remove() not supported");
    }

    // --- Members
    private IEntityXmlExporter[] _exporters;
    private int _currExporterIndex;
    private Iterator<Element> _currExporterIterator;
    private Iterator<Element> _parentItr;
}
