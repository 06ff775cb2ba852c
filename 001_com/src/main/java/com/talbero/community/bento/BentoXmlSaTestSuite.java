/*
 * Checks that string-array attributes survive a round trip from BentoNode to XML and back. There
 * are three cases: an empty list, one value holding commas, a quote, an angle bracket and a
 * newline, and two values that contain commas. Each case builds a node, converts it with
 * toXmlElement and logs the pretty-printed XML. It then rebuilds the node with createFromElement
 * and compares the two trees field by field.
 */
package com.talbero.community.bento;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This class provides test drivers for bento serialization/deserializaion of string array.
 */
public class BentoXmlSaTestSuite extends TestCase {

    public void testStringArrays() {
        //test empty array
        BentoNode bentoNode = new BentoNode("empty array");
        bentoNode.addStringArray("att_1", Collections.<String>emptyList());

        Element element = bentoNode.toXmlElement();
        LOGGER.info(XML_OUTPUTTER.outputString(element));

        BentoNode convertedBentoNode = BentoNode.createFromElement(element);
        //now checking the fields
        assertEqualsBentoNode(bentoNode, convertedBentoNode);

        //1-element array
        bentoNode = new BentoNode("1-element array");
        // The quote, commas, > and newline test XML attribute escaping and the quote escaping of
        // the text form together.
        bentoNode.addStringArray("att_1", Collections.singletonList("a,b,\"c>\n"));

        element = bentoNode.toXmlElement();
        LOGGER.info(XML_OUTPUTTER.outputString(element));

        convertedBentoNode = BentoNode.createFromElement(element);
        //now checking the fields
        assertEqualsBentoNode(bentoNode, convertedBentoNode);

        //n-element array
        bentoNode = new BentoNode("n-element array");
        // Commas inside values must not split them, since each string becomes its own vstr
        // element.
        bentoNode.addStringArray("att_1", Arrays.asList("a,b,c", "d,e"));

        element = bentoNode.toXmlElement();
        LOGGER.info(XML_OUTPUTTER.outputString(element));

        convertedBentoNode = BentoNode.createFromElement(element);
        //now checking the fields
        assertEqualsBentoNode(bentoNode, convertedBentoNode);
    }

    //helper method to check if 2 BentoNodes are equal
    private static void assertEqualsBentoNode(BentoNode inExpected, BentoNode inResult) {
        assertEquals(inExpected.getName(), inResult.getName());
        // Counts are compared before pairing, so the result iterator cannot run out while the
        // expected one still has items.
        assertEquals(inExpected.getAttributesCount(), inResult.getAttributesCount());
        Iterator<BentoAttribute> expectedIter = inExpected.getAttributesIterator();
        Iterator<BentoAttribute> resultIter = inResult.getAttributesIterator();
        while (expectedIter.hasNext()) {
            // Attributes are matched by position, so their order must survive the round trip.
            assertEqualsBentoAttribute(expectedIter.next(), resultIter.next());
        }
        assertEquals(inExpected.getNodesCount(), inResult.getNodesCount());
        Iterator<BentoNode> expectedIter1 = inExpected.getNodesIterator();
        Iterator<BentoNode> resultIter1 = inResult.getNodesIterator();
        while (expectedIter1.hasNext()) {
            // Recurses into child nodes, so whole subtrees are compared.
            assertEqualsBentoNode(expectedIter1.next(), resultIter1.next());
        }
    }

    //helper method to check if 2 BentoAttributes are equal
    private static void assertEqualsBentoAttribute(BentoAttribute inExpected, BentoAttribute inResult) {
        assertEquals(inExpected.getName(), inResult.getName());
        assertEquals(inExpected.getDataType(), inResult.getDataType());
        // Values are compared through getValueAsBentoTextString rather than the stored objects.
        assertEquals(inExpected.getValueAsBentoTextString(), inResult.getValueAsBentoTextString());
    }

    /**
     * Pretty printing affects only the logged XML; the comparisons work on the Element and
     * BentoNode objects.
     */
    private static final XMLOutputter XML_OUTPUTTER = new XMLOutputter(Format.getPrettyFormat());
    private static final Logger LOGGER = Logger.getLogger(BentoXmlSaTestSuite.class);
}
