/*
 * Tests that SequencedElementIterator yields the parent exporter's own elements first, then each
 * subordinate exporter's elements in array order. Both exporters here are backed by plain lists.
 * MainExporter wraps its own list in a SequencedElementIterator and hands it the subordinates set
 * through setExporters. The test covers three cases: an empty parent with no subordinates, a
 * parent alone, and a parent with three subordinates.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.portal.query.PredicateIntf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * <b>SequencedElementIteratorSaTestSuite</b> test cases for testing <b>SequencedElementIterator</b>
 */
public class SequencedElementIteratorSaTestSuite extends TestCase{

    /**
     * Stub exporter whose elements come from a list; it reports no primary keys and ignores key
     * setters.
     */
    private static class TestExporter implements IEntityXmlExporter {
        TestExporter(List<Element> inElList) {
            _elList = inElList;
        }

        @Override
        public Iterator<Element> getElementIterator() {
            return _elList.iterator();
        }

        @Override
        public Serializable[] getPrimaryKeysOfExportedEntities() {
            return new Serializable[0];
        }

        @Override
        public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
            // not used
        }

        @Override
        public void setPrimaryKeysViaFilter(PredicateIntf inFilter) {
            // not used
        }

        /**
         * Replaces the backing list; only iterators obtained after this call walk the new list.
         */
        public void setElList(List<Element> inElList) {
            _elList = inElList;
        }

        protected List<Element> _elList = new ArrayList<Element>();
    }

    /**
     * Each getElementIterator call builds a fresh SequencedElementIterator, so earlier iterators
     * are not affected. Until setExporters is called, _exporters is null and only the exporter's
     * own list is returned.
     */
    private static class MainExporter extends TestExporter {
        MainExporter(List<Element> inElList) {
            super(inElList);
        }
        public void setExporters(IEntityXmlExporter[] inExporters) {
            _exporters = inExporters ;
        }
        @Override
        public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
            // not used
        }
        @Override
        public void setPrimaryKeysViaFilter(PredicateIntf inFilter) {
            // not used
        }
        protected Iterator<Element> getSequencedElementIterator() {
            SequencedElementIterator sequencedElementIterator = new SequencedElementIterator(_elList.iterator());
            sequencedElementIterator.setSequencedExporters(_exporters);
            return sequencedElementIterator;
        }

        @Override
        public Iterator<Element> getElementIterator() {
            return getSequencedElementIterator();
        }

        @Override
        public Serializable[] getPrimaryKeysOfExportedEntities() {
            return new Serializable[0];
        }

        private IEntityXmlExporter[] _exporters;
    }

    
    public void testSequenceElItr() {
        // Empty list and no subordinates: the iterator exists but hasNext is false at once.
        MainExporter mainExporter = new MainExporter(new ArrayList<Element>());
        Iterator<Element> itr = mainExporter.getElementIterator();
        assertNotNull(itr);
        assertFalse(itr.hasNext());

        List<Element> eList = new ArrayList<Element>();
        eList.add(new Element("m1"));
        eList.add(new Element("m2"));
        eList.add(new Element("m3"));
        mainExporter = new MainExporter(eList);
        itr = mainExporter.getElementIterator();
        assertTrue(itr.hasNext());
        assertEquals("m1" , itr.next().getName());
        assertEquals("m2" , itr.next().getName());
        assertEquals("m3" , itr.next().getName());
        // After m3 the iterator is exhausted, so next must throw NoSuchElementException. Reaching
        // fail means it returned instead.
        try {
            itr.next() ;
            fail("no more elements left should fail");
        } catch (NoSuchElementException e) {
            LOGGER.error(e);
        }

        // ==== add more exporters. 
        // a- main exporter with 3 elements
        eList = new ArrayList<Element>();
        eList.add(new Element("m1"));
        eList.add(new Element("m2"));
        eList.add(new Element("m3"));
        mainExporter = new MainExporter(eList);
        // b- subordinate exporters
        eList = new ArrayList<Element>();
        eList.add(new Element("x1"));
        eList.add(new Element("x2"));
        eList.add(new Element("x3"));
        TestExporter exporter1 = new TestExporter(eList);
        eList = new ArrayList<Element>();
        eList.add(new Element("y1"));
        eList.add(new Element("y2"));
        eList.add(new Element("y3"));
        TestExporter exporter2 = new TestExporter(eList);
        eList = new ArrayList<Element>();
        eList.add(new Element("z1"));
        eList.add(new Element("z2"));
        eList.add(new Element("z3"));
        TestExporter exporter3 = new TestExporter(eList);
        // c-supply the sequence to top exporter
        mainExporter.setExporters(new IEntityXmlExporter[] {exporter1, exporter2, exporter3});
        // A new iterator is needed because the subordinates are read only when the iterator is
        // built.
        itr = mainExporter.getElementIterator();
        assertEquals("m1", itr.next().getName());
        assertEquals("m2", itr.next().getName());
        assertEquals("m3", itr.next().getName());

        assertEquals("x1", itr.next().getName());
        assertEquals("x2", itr.next().getName());
        assertEquals("x3", itr.next().getName());

        assertEquals("y1", itr.next().getName());
        assertEquals("y2", itr.next().getName());
        assertEquals("y3", itr.next().getName());

        assertEquals("z1", itr.next().getName());
        assertEquals("z2", itr.next().getName());
        assertEquals("z3", itr.next().getName());
    }

    private static final Logger LOGGER = Logger.getLogger(SequencedElementIteratorSaTestSuite.class);
}
