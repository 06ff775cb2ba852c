/*
 * Tests ElementBatchIterator by building parents with a known number of children and checking the
 * batch count, each batch's size and the order in which children are moved out. The cases cover a
 * zero batch size, empty parents, even and uneven division, and a parent parsed from indented XML
 * with whitespace text between its children. Each case builds a fresh parent and iterator, because
 * next() removes children from the parent it batches.
 */
package com.talbero.argo.util;

import java.io.StringReader;
import java.util.NoSuchElementException;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class ElementBatchIteratorSaTestSuite extends TestCase {

    public void testElementBatchIterator() {
        Element p = new Element("p");
        // With batch size 0 the constructor computes zero batches, so hasNext is false before any
        // batch is read and next must throw.
        ElementBatchIterator itr = new ElementBatchIterator(p, 0l); // empty
        assertEquals(0l, itr.getSize());
        assertEquals(false, itr.hasNext());
        try {
            itr.next();
            fail("should throw NoSuchElementException!");
        } catch (NoSuchElementException e) {
            // The expected exception is caught and logged so that the remaining cases in this
            // method still run.
            LOGGER.error(e);
        }
        assertEquals(0l, itr.getRemainingBatchCount());

        Element p1 = new Element("p");
        // An empty parent with a nonzero size still counts as one batch, because computeBatchCount
        // returns 1 when there are no children; next then returns an empty element and the count
        // drops to 0.
        itr = new ElementBatchIterator(p1, 1l);
        assertTrue(itr.hasNext());
        assertEquals(1l, itr.getRemainingBatchCount());
        Element itrEl = itr.next();
        assertNotNull(itrEl);
        assertEquals(0, itrEl.getContent().size());
        assertEquals(0l, itr.getRemainingBatchCount());

        Element p2 = new Element("p");
        itr = new ElementBatchIterator(p2, 2l);
        assertTrue(itr.hasNext());
        assertEquals(1l, itr.getRemainingBatchCount());
        Element itrEl1 = itr.next();
        assertNotNull(itrEl1);
        assertEquals(0, itrEl1.getContent().size());
        assertEquals(0l, itr.getRemainingBatchCount());

        Element p3 = new Element("p");
        p3.addContent(new Element("c1"));
        p3.addContent(new Element("c2"));
        p3.addContent(new Element("c3"));
        itr = new ElementBatchIterator(p3, 4l);
        assertEquals(1l, itr.getRemainingBatchCount());


        Element p4 = new Element("p");
        p4.addContent(new Element("c1"));
        p4.addContent(new Element("c2"));
        p4.addContent(new Element("c3"));
        p4.addContent(new Element("c4"));
        p4.addContent(new Element("c5"));

        // Five children in batches of 2 give ceil(5 / 2) = 3 batches: c1 and c2, then c3 and c4,
        // then c5, each taken from the front in document order.
        itr = new ElementBatchIterator(p4, 2l);
        assertEquals(3l, itr.getRemainingBatchCount());
        assertEquals(2l, itr.getChildrenSize());

        Element p11 = itr.next();
        assertEquals(2, p11.getContentSize());
        Element c1 = (Element) p11.getChildren().get(0);
        assertEquals("c1", c1.getName());
        Element c2 = (Element) p11.getChildren().get(1);
        assertEquals("c2", c2.getName());
        assertEquals(2l, itr.getRemainingBatchCount());
        assertEquals(2l, itr.getChildrenSize());

        Element p21 = itr.next();
        Element c3 = (Element) p21.getChildren().get(0);
        assertEquals("c3", c3.getName());
        Element c4 = (Element) p21.getChildren().get(1);
        assertEquals("c4", c4.getName());
        assertEquals(1l, itr.getRemainingBatchCount());
        // Only one child is left, fewer than the size of 2, so getChildrenSize returns 1 rather
        // than 2.
        assertEquals(1l, itr.getChildrenSize());

        Element p31 = itr.next();
        Element c5 = (Element) p31.getChildren().get(0);
        assertEquals("c5", c5.getName());
        assertEquals(0l, itr.getRemainingBatchCount());
        // After the last batch the parent is empty and no batches remain, so both values are 0.
        assertEquals(0l, itr.getChildrenSize());


        Element p5 = new Element("p");
        p5.addContent(new Element("c1"));
        p5.addContent(new Element("c2"));
        p5.addContent(new Element("c3"));
        p5.addContent(new Element("c4"));

        itr = new ElementBatchIterator(p5, 2l);
        assertEquals(2l, itr.getRemainingBatchCount());
        assertEquals(2l, itr.getChildrenSize());
        itr.next();
        assertEquals(1l, itr.getRemainingBatchCount());
        // Two children remain, and 2 is not less than the size of 2, so the next batch size stays
        // 2.
        assertEquals(2l, itr.getChildrenSize());

        // 'reduce' to single list
        Element p6 = new Element("p");
        p6.addContent(new Element("c1"));
        p6.addContent(new Element("c2"));
        p6.addContent(new Element("c3"));
        p6.addContent(new Element("c4"));

        itr = new ElementBatchIterator(p6, 4l);
        // Four children are not fewer than the size of 4, so the count comes from ceil(4 / 4) = 1.
        assertEquals(1l, itr.getRemainingBatchCount());
        assertEquals(4l, itr.getChildrenSize());
        itr.next();
        assertEquals(0l, itr.getRemainingBatchCount());
        assertEquals(0l, itr.getChildrenSize());

        // leftover execution
        Element p7 = new Element("p");
        p7.addContent(new Element("c1"));
        p7.addContent(new Element("c2"));
        p7.addContent(new Element("c3"));
        p7.addContent(new Element("c4"));

        itr = new ElementBatchIterator(p7, 3l);
        // Four children in batches of 3 give ceil(4 / 3) = 2 batches, the second holding the
        // single leftover child.
        assertEquals(2l, itr.getRemainingBatchCount());
        assertEquals(3l, itr.getChildrenSize());
        itr.next();
        assertEquals(1l, itr.getRemainingBatchCount());
        assertEquals(1l, itr.getChildrenSize());
    }

    public void testElementBatchIteratorOverIndentedParent() throws Exception {
        // The whitespace between the indented children is text content of the parent, not a child.
        Element p = new SAXBuilder().build(new StringReader("<p>\n  <c1/>\n  <c2/>\n  <c3/>\n</p>")).getRootElement();
        // Only element children are counted, so three children give ceil(3 / 2) = 2 batches; the
        // whitespace text stays in the parent, because next moves only the elements returned by
        // getChildren.
        ElementBatchIterator itr = new ElementBatchIterator(p, 2l);
        assertEquals(2l, itr.getRemainingBatchCount());
        assertEquals(2l, itr.getChildrenSize());

        Element p11 = itr.next();
        assertEquals(2, p11.getChildren().size());
        assertEquals("c1", ((Element) p11.getChildren().get(0)).getName());
        assertEquals("c2", ((Element) p11.getChildren().get(1)).getName());
        assertEquals(1l, itr.getChildrenSize());

        Element p21 = itr.next();
        assertEquals(1, p21.getChildren().size());
        assertEquals("c3", ((Element) p21.getChildren().get(0)).getName());
        // Both batches have been returned, so hasNext is false even though the parent still holds
        // its whitespace text.
        assertFalse(itr.hasNext());
    }

    private static final Logger LOGGER = Logger.getLogger(ElementBatchIteratorSaTestSuite.class);
}
