package com.talbero.community.bento;

import com.talbero.community.message.MemoryStream;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * This is the unit test suite for the model application server implementation of the bento node classes.
 * All it does is exercise all the functionality of the community Bento library, but with the added enhancement of
 * generating XML output and reading back from XML.
 *
 */

public class BentoNodeSaTestSuite extends BaseTestCase {

    /**
     * JUnit 3 needs this constructor to run each test method by name.
     */
    public BentoNodeSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Every public void method whose name starts with "test" becomes a test in this suite.
     */
    public static Test suite() {
        return new TestSuite(BentoNodeSaTestSuite.class);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /** Test the building and access of Community Bento data.  
     *
     * @throws IOException
     */

    public void testBento() throws IOException {
        // Runs first so a wrong length-prefix size fails here, before it shows up as a confusing
        // mismatch in the stream round trip.
        verifyDynamicLengths();

        BentoNode testData = buildTestData();
        verifyContents(testData);

        String bentoText = testData.writeToBentoTextString();
        LOGGER.info("as bento text:\n" + bentoText);
        
        MemoryStream buffer = new MemoryStream();
        testData.writeToStream(buffer);
        // Called between writing and parsing so the node is rebuilt from the bytes just written.
        buffer.prepareToRead();

        // Each of the three checks (built, stream round trip, XML round trip) uses the same
        // verifyContents, so any lost or altered value fails the test.
        BentoNode testDataRebuilt = new BentoNode(buffer);
        verifyContents(testDataRebuilt);

        Element xmlRepresentation = testData.toXmlElement();
        XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
        String xmlString = xout.outputString(xmlRepresentation);
        LOGGER.info("as xml:\n" + xmlString);

        // Rebuilds from the element made by the original node, not from the stream copy, so XML is
        // tested on its own.
        testDataRebuilt = BentoNode.createFromElement(xmlRepresentation);
        verifyContents(testDataRebuilt);
    }

    /** Test that we at least check for filter != null on a filter operation.
     *
     */
    public void testFilterNull() {
        BentoNode testData = buildTestData();
        try {
            // The test expects a NullPointerException in particular. Any other exception type
            // escapes and makes the test an error rather than a pass.
            testData.filter(null);
            fail("Accepts null filter");
        } catch (NullPointerException e) {
            // Ok
        }
    }

    /** Test that it is possible to copy a node by filtering with a filter that accepts everything.
     *
     */
    public void testFilterAll() {
        BentoNode testData = buildTestData();
        BentoNode result = testData.filter(BentoNode.BENTO_NODE_FILTER_ACCEPT_ALL);

        assertNotNull(result);
        // Even an accept-all filter must return a new node, not the same instance.
        assertNotSame(testData, result);

        verifyContents(result);
    }

    /** Test that the filter operates properly when the filter skips everything but the node itself.
     * In this case, all that is needed is that the same sort of node comes out of the filtering.
     *
     */
    public void testFilterNone() {
        BentoNode testData = buildTestData();

        // Skipping everything still yields a new node that keeps the root name but has no
        // attributes and no children.
        BentoNode result = testData.filter(BentoNode.BENTO_NODE_FILTER_SKIP_ALL);
        assertNotNull(result);
        assertNotSame(testData, result);

        assertEquals(testData.getName(), result.getName());
        assertEquals(0, result.getAttributesCount());
        assertEquals(0, result.getNodesCount());
    }

    /** Test that filtering by name copies only the named attributes and child nodes.
     *
     */
    public void testFilter() {
        BentoNode testData = buildTestData();

        // The first array lists the attribute names to keep and the second the child node names.
        // "intarray" is left out, so only one child should survive.
        BentoNode result = testData.filter(new BentoNodeFilterByName(new String[] {"s8", "vstr"}, new String[] {"child"}));
        assertNotNull(result);
        assertNotSame(testData, result);

        assertEquals(testData.getName(), result.getName());
        assertEquals(2, result.getAttributesCount());
        assertEquals(1, result.getNodesCount());

        assertEquals(100, result.getByte("s8"));
        assertEquals("bento unit test", result.getString("vstr"));

        BentoNode child = result.findNode("child");
        assertNotNull(child);
        assertEquals(1000, child.getInteger("ch32"));
    }

    /** Verifies that the length calculation for the byte group length prefix is correct for the various values
     * that it may encode.
     *
     */
    private void verifyDynamicLengths() {
        // The test asserts that lengths up to 252 take a one-byte prefix, up to 65535 a three-byte
        // prefix, up to 4294967295 a five-byte prefix, and anything larger nine bytes. For
        // example, a 300-byte value needs a 3-byte prefix.
        long aOneByteLength = 251;
        assertEquals(1, BentoNode.getLengthOfLength(aOneByteLength));

        long biggestOneByteLength = 252;
        assertEquals(1, BentoNode.getLengthOfLength(biggestOneByteLength));

        // Each loop checks the first few values past a boundary, where an off-by-one error would
        // show.
        for (long aThreeByteLength = biggestOneByteLength+1; aThreeByteLength < biggestOneByteLength + 10; ++aThreeByteLength) {
            assertEquals(3, BentoNode.getLengthOfLength(aThreeByteLength));
        }

        long biggestThreeByteLength = 65535;
        assertEquals(3, BentoNode.getLengthOfLength(biggestThreeByteLength));

        for (long aFiveByteLength = biggestThreeByteLength+1; aFiveByteLength < biggestThreeByteLength + 10; ++aFiveByteLength) {
            assertEquals(5, BentoNode.getLengthOfLength(aFiveByteLength));
        }

        long biggestFiveByteLength = 4294967295L;
        assertEquals(5, BentoNode.getLengthOfLength(biggestFiveByteLength));

        for (long aNineByteLength = biggestFiveByteLength+1; aNineByteLength < biggestFiveByteLength + 10; ++aNineByteLength) {
            assertEquals(9, BentoNode.getLengthOfLength(aNineByteLength));
        }
    }

    /**
     * Create some unit test data in a bento node for use by other test methods.
     *
     * @return a BentoNode with all the test data
     */
    private BentoNode buildTestData() {
        // Covers every scalar type, a string long enough for a three-byte length prefix, one named
        // child, and ten same-named children. verifyContents and testFilter depend on these exact
        // names and values.
        final BentoNode root = new BentoNode("root");

        root.addByte("s8", (byte)100);
        root.addShort("s16", (short)300);
        root.addInteger("s32", 500);
        root.addLong("s64", (long)700);
        root.addBoolean("bool", true);
        root.addString("vstr", SMALL_TEST_STRING);
        root.addString("lstr", BIG_TEST_STRING);
        root.addInteger("int", 900);
        root.addDouble("doub", TEST_DOUBLE_VALUE);
        root.addChar("char", '!');
        root.addInstant("inst", TEST_INSTANT_VALUE);

        BentoNode childNode = new BentoNode("child");
        childNode.addInteger("ch32", 1000);
        root.addChildNode(childNode);

        // Ten children all share the name "arrayElement", so order is the only way to tell them
        // apart. verifyContents checks that each "value" matches its position.
        BentoNode intArray = root.addNewChildNode("intarray");
        for (int i=0; i<10; ++i) {
            BentoNode arrayElement = intArray.addNewChildNode("arrayElement");
            arrayElement.addInteger("value", i);
        }

        return root;
    }

    /**
     * This method tests all the data contained in a bento, making sure it's there and correct. Used to ensure
     * data that initially is loaded into the bento is both getting correctly into the binary stream and getting
     * recovered correctly when read back out.
     *
     * @param inTestData
     */
    private void verifyContents(BentoNode inTestData) {

        // A BizFailure from any required getter turns into a plain test failure rather than a test
        // error.
        try {

            assertEquals("root", inTestData.getName());

            // The standard getters must all exist and return the correct values
            assertEquals((byte)100, inTestData.getByte("s8"));
            assertEquals((short)300, inTestData.getShort("s16"));
            assertEquals(500, inTestData.getInteger("s32"));
            assertEquals((long)700, inTestData.getLong("s64"));
            assertEquals(true, inTestData.getBoolean("bool"));
            assertEquals(SMALL_TEST_STRING, inTestData.getString("vstr"));
            assertEquals(BIG_TEST_STRING, inTestData.getString("lstr"));
            assertEquals(900, inTestData.getInteger("int"));
            // A small delta absorbs any rounding in the text or XML form of the double.
            assertEquals(TEST_DOUBLE_VALUE, inTestData.getDouble("doub"), 0.000001);
            assertEquals('!', inTestData.getChar("char"));
            // Date.equals compares milliseconds, so the instant has to survive each round trip to
            // the exact millisecond.
            assertEquals(TEST_INSTANT_VALUE, inTestData.getInstant("inst"));

            final BentoNode child = inTestData.findNode("child");
            assertNotNull(child);
            assertEquals(1000, child.getInteger("ch32"));

            BentoNode intArray = inTestData.findNode("intarray");
            assertNotNull(intArray);

            int index = 0;
            // Counting with index also checks order: element n must carry value n.
            for (Iterator i = intArray.getNodesIterator(); i.hasNext(); ) {
                BentoNode arrayElement = (BentoNode) i.next();
                assertEquals("arrayElement", arrayElement.getName());
                assertEquals(index, arrayElement.getInteger("value"));
                ++index;
            }
            // Exactly ten elements must come back, no more and no fewer.
            assertEquals(10, index);
        }
        catch (BizFailure ex) {
            fail("Failure verifying Bento test data contents.");
        }

        // The various defaulting getters must return defaults that don't match anything actually in the bento
        assertEquals((byte)-56, inTestData.getByte("non-existent", (byte)-56));
        assertEquals((short)999, inTestData.getShort("non-existent", (short)999));
        assertEquals(999, inTestData.getInteger("non-existent", 999));
        assertEquals((long)999, inTestData.getLong("non-existent", (long)999));
        assertEquals(true, inTestData.getBoolean("non-existent", true));
        assertEquals("999", inTestData.getString("non-existent", "999"));
        // A delta of 0.0 is enough here because the default is passed back without conversion.
        assertEquals(999.999, inTestData.getDouble("non-existent", 999.999), 0.0);
        assertEquals('x', inTestData.getChar("non-existent", 'x'));

        final Date now = new Date();
        // Uses a fresh Date as the default, since it cannot match the stored instant.
        assertEquals(now, inTestData.getInstant("non-existent", now));

        // The standard getters should throw exceptions if the values actually requested aren't present
        try {
            inTestData.getByte("non-existent");
            fail("Expected exception was not thrown for getByte");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getShort("non-existent");
            fail("Expected exception was not thrown for getShort");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getInteger("non-existent");
            fail("Expected exception was not thrown for getInteger");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getLong("non-existent");
            fail("Expected exception was not thrown for getLong");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getBoolean("non-existent");
            fail("Expected exception was not thrown for getBoolean");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getString("non-existent");
            fail("Expected exception was not thrown for getString");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getDouble("non-existent");
            fail("Expected exception was not thrown for getDouble");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getChar("non-existent");
            fail("Expected exception was not thrown for getChar");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }

        try {
            inTestData.getInstant("non-existent");
            fail("Expected exception was not thrown for getInstant");
        }
        catch (BizFailure e) {
            // Ignore; the correct result
        }
    }

    /**
     * Test that the serialized size returns the number of bytes serialized.
     */
    public void testGetSerializedSize() throws IOException {
        // This node is built with the no-argument constructor, so the size is also checked for a
        // node built that way.
        BentoNode node = new BentoNode();
        node.addString("anyname", "anyvalue");
        BentoNode childNode = node.addNewChildNode("new child node");
        childNode.addString("anytime", "anywhere");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dout = new DataOutputStream(baos);
        try {
            node.writeToStream(dout);
        } finally {
            // Closing in finally releases the stream even if writing fails. It also happens before
            // baos is read.
            dout.close();
        }
        // Fails if getSerializedSize and writeToStream disagree on the size of any prefix, name or
        // value.
        assertEquals("serialized size should be number of bytes serialized", baos.toByteArray().length, node.getSerializedSize());
    }


    /** Make the test executable as standalone as well as from within JUnit.
    */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    private static final String SMALL_TEST_STRING = "bento unit test";
    private static final String BIG_TEST_STRING = "This is a string that needs to be longer than 252 characters in order" +
            " to test the dynamic length prefix capability, where short data has a single byte length descriptor but" +
            " longer data uses longer length descriptors. By making this string longer than 252 characters, it means" +
            " that its length descriptor in the bento binary stream will require three bytes rather than one. But most" +
            " strings only need one byte to describe their length.";
    private static final double TEST_DOUBLE_VALUE = 3.14159;
    /**
     * Uses the deprecated field-by-field constructor in the local time zone. Seconds are given, so
     * milliseconds are zero.
     */
    private static final Date TEST_INSTANT_VALUE = new Date(107, 9, 13, 12, 5, 7);

    private static final Logger LOGGER = Logger.getLogger(BentoNodeSaTestSuite.class);
}
