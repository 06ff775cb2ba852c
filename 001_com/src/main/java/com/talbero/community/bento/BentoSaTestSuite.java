/*
 * Tests the Bento node tree as a JUnit 3 suite. buildTestData fills one root node with every
 * attribute kind plus nested child nodes, and verifyContents checks that exact data after each
 * conversion. testBento round-trips the tree through the binary stream form and the XML element
 * form, logging the Bento text and the XML along the way. The filter tests check that
 * BentoNode.filter returns a new node holding only what the filter accepts. Other tests pin down
 * the dynamic length-prefix sizes, a non-ASCII char, and where a MemoryStream stops reading.
 */
package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Color;
import com.talbero.community.bento.datatypes.Point;
import com.talbero.community.bento.datatypes.Point3D;
import com.talbero.community.bento.datatypes.Rect;
import com.talbero.community.bento.datatypes.Size;
import com.talbero.community.message.MemoryStream;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class BentoSaTestSuite extends BaseTestCase {
  public BentoSaTestSuite(final String inS) {
    super(inS);
  }

  public static Test suite() {
    return new TestSuite(BentoSaTestSuite.class);
  }

  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  public void testBento() throws IOException {
    verifyDynamicLengths();

    final BentoNode testData = buildTestData();

    verifyContents(testData);

    // Convert the test data to Bento text, and log it.
    final String bentoText = testData.writeToBentoTextString();
    LOGGER.info("as bento text:\n" + bentoText);

    // Write the test data to a stream of bytes, and read it back in, verifying its contents.
    final MemoryStream buffer = new MemoryStream();
    testData.writeToStream(buffer);

    // prepareToRead must come between writing and reading the same MemoryStream, so the rebuilt
    // node is read from the bytes just written.
    buffer.prepareToRead();

    // Reading the whole tree back through the stream constructor must give the same values, so
    // verifyContents is reused unchanged.
    BentoNode testDataRebuilt = new BentoNode(buffer);
    verifyContents(testDataRebuilt);

    final Element xmlRepresentation = testData.toXmlElement();
    final XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
    final String xmlString = xout.outputString(xmlRepresentation);
    LOGGER.info("as xml:\n" + xmlString);

    // The XML round trip starts from the original tree's element, not from the binary-rebuilt
    // node, so each form is checked on its own.
    testDataRebuilt = BentoNode.createFromElement(xmlRepresentation);
    verifyContents(testDataRebuilt);
  }

  public void testCharAboveAsciiRoundTrip() throws IOException {
    final BentoNode node = new BentoNode("chars");
    node.addChar("e-acute", '\u00e9');
    final MemoryStream buffer = new MemoryStream();
    node.writeToStream(buffer);
    buffer.prepareToRead();
    assertEquals('\u00e9', new BentoNode(buffer).getChar("e-acute"));
  }

  /**
   * A short takes two bytes, so after readShort the written data is used up and the next readByte
   * must throw EOFException instead of returning leftover buffer contents.
   */
  public void testMemoryStreamEndsAtWrittenData() throws IOException {
    final MemoryStream buffer = new MemoryStream();
    buffer.writeShort(7);
    buffer.prepareToRead();
    assertEquals(7, buffer.readShort());
    try {
      buffer.readByte();
      fail("Expected end of data after the written bytes");
    } catch (java.io.EOFException e) {
    }
  }

  /**
   * A null filter must raise NullPointerException; any other outcome, including a returned node,
   * fails the test.
   */
  public void testFilterNull() {
    BentoNode testData = buildTestData();
    try {
      testData.filter(null);
      fail("Accepts null filter");
    } catch (NullPointerException e) {

    }
  }

  /**
   * ACCEPT_ALL must give a distinct object that still passes every check in verifyContents.
   */
  public void testFilterAll() {
    BentoNode testData = buildTestData();
    BentoNode result = testData.filter(BentoNode.BENTO_NODE_FILTER_ACCEPT_ALL);
    assertNotNull(result);
    assertNotSame(testData, result);
    verifyContents(result);
  }

  /**
   * SKIP_ALL keeps only the node's name: the result is a new object with zero attributes and zero
   * child nodes.
   */
  public void testFilterNone() {
    BentoNode testData = buildTestData();
    BentoNode result = testData.filter(BentoNode.BENTO_NODE_FILTER_SKIP_ALL);
    assertNotNull(result);
    assertNotSame(testData, result);
    assertEquals(testData.getName(), result.getName());
    assertEquals(0, result.getAttributesCount());
    assertEquals(0, result.getNodesCount());
  }

  /**
   * The filter keeps attributes s8 and vstr and child nodes named child. Of the root's attributes
   * two remain, and of its two nodes (child and intarray) one remains. Child's own ch32 attribute
   * is still expected, so an accepted node keeps its contents.
   */
  public void testFilter() {
    BentoNode testData = buildTestData();
    BentoNode result = testData.filter(new BentoNodeFilterByName(new String[]{"s8", "vstr"}, new String[]{"child"}));
    assertNotNull(result);
    assertNotSame(testData, result);
    assertEquals(testData.getName(), result.getName());
    assertEquals(2, result.getAttributesCount());
    assertEquals(1, result.getNodesCount());
    assertEquals(100, result.getByte("s8"));
    assertEquals(TEST_SMALL_STRING, result.getString("vstr"));
    BentoNode child = result.findNode("child");
    assertNotNull(child);
    assertEquals(1000, child.getInteger("ch32"));
  }

  /**
   * Expected prefix sizes are 1 byte for lengths up to 252, 3 up to 65535, 5 up to 4294967295 and
   * 9 beyond. Each boundary is checked at its top value and at the nine values just past it; for
   * example, 252 gives 1 while 253 gives 3.
   */
  private void verifyDynamicLengths() {
    // Test that the one-byte format works for all of its acceptable values.
    long aOneByteLength = 251;
    assertEquals(1, BentoNode.getLengthOfLength(aOneByteLength));

    final long biggestOneByteLength = 252;
    assertEquals(1, BentoNode.getLengthOfLength(biggestOneByteLength));

    // Test that the three-byte format works just beyond its starting value.
    for (long aThreeByteLength = biggestOneByteLength + 1; aThreeByteLength < (biggestOneByteLength + 10); aThreeByteLength++) {
      assertEquals(3, BentoNode.getLengthOfLength(aThreeByteLength));
    }

    // Test that the three-byte format works for its biggest value.
    final long biggestThreeByteLength = 65535L;
    assertEquals(3, BentoNode.getLengthOfLength(biggestThreeByteLength));

    // Test that the five-byte format works just beyond its starting value.
    for (long aFiveByteLength = biggestThreeByteLength + 1; aFiveByteLength < (biggestThreeByteLength + 10); aFiveByteLength++) {
      assertEquals(5, BentoNode.getLengthOfLength(aFiveByteLength));
    }

    // Test that the five-byte format works for its biggest value.
    final long biggestFiveByteLength = 4294967295L;
    assertEquals(5, BentoNode.getLengthOfLength(biggestFiveByteLength));

    // Test that the nine-byte format works just beyond its starting value.
    for (long aNineByteLength = biggestFiveByteLength + 1; aNineByteLength < (biggestFiveByteLength + 10); aNineByteLength++) {
      assertEquals(9, BentoNode.getLengthOfLength(aNineByteLength));
    }
  }

  /**
   * The root holds one attribute of each kind, a child node with ch32 = 1000, and an intarray node
   * of ten arrayElement children valued 0 to 9. verifyContents expects exactly these values, so a
   * change here needs a matching change there.
   */
  private BentoNode buildTestData() {
    final BentoNode root = new BentoNode("root");
    root.addByte("s8", (byte) 100);
    root.addShort("s16", (short) 300);
    root.addInteger("s32", 500);
    root.addLong("s64", 700);
    root.addBoolean("bool", true);
    root.addString("vstr", TEST_SMALL_STRING);
    // TEST_BIG_STRING is longer than 252 characters, so this attribute uses the three-byte length
    // prefix checked in verifyDynamicLengths.
    root.addString("lstr", TEST_BIG_STRING);
    root.addInteger("int", 900);
    root.addDouble("doub", TEST_DOUBLE_VALUE);
    root.addChar("char", '!');
    root.addInstant("inst", TEST_INSTANT_VALUE);

    final BentoNode childNode = new BentoNode("child");
    childNode.addInteger("ch32", 1000);
    root.addChildNode(childNode);

    // addNewChildNode returns the node it created, which is then filled with the array elements.
    final BentoNode intArray = root.addNewChildNode("intarray");
    BentoNode arrayElement;
    for (int i = 0; i < 10; i++) {
      arrayElement = intArray.addNewChildNode("arrayElement");
      arrayElement.addInteger("value", i);
    }

    // The colour is stored with four components, but verifyContents compares it with the
    // three-argument form.
    root.addColor("blue", new Color(0, 0, 255, 255));
    root.addPoint("2244point", new Point(2.2, 4.4));
    root.addPoint3D("123point3d", new Point3D(1.1, 2.2, 3.3));
    root.addRect("4567rect", new Rect(new Point(4, 5), new Size(6, 7)));
    List<Point> trianglePoints = new ArrayList<Point>();
    trianglePoints.add(new Point(-1, -1));
    trianglePoints.add(new Point(1, -1));
    trianglePoints.add(new Point(0, 2));
    root.addPolygon("triangle", trianglePoints);

    return root;
  }

  /**
   * Any BizFailure from the lookups in the try block becomes a single test failure. The lookups
   * after the block sit outside that catch because missing names are expected there.
   */
  private void verifyContents(final BentoNode inTestData) {
    try {
      assertEquals("root", inTestData.getName());
      assertEquals(100, inTestData.getByte("s8"));
      assertEquals(300, inTestData.getShort("s16"));
      assertEquals(500, inTestData.getInteger("s32"));
      assertEquals(700, inTestData.getLong("s64"));
      assertEquals(true, inTestData.getBoolean("bool"));
      assertEquals(TEST_SMALL_STRING, inTestData.getString("vstr"));
      assertEquals(TEST_BIG_STRING, inTestData.getString("lstr"));
      assertEquals(900, inTestData.getInteger("int"));
      assertEquals(TEST_DOUBLE_VALUE, inTestData.getDouble("doub"), 0.000001);
      assertEquals('!', inTestData.getChar("char"));
      assertEquals(TEST_INSTANT_VALUE, inTestData.getInstant("inst"));

      final BentoNode child = inTestData.findNode("child");
      assertNotNull(child);
      assertEquals(1000, child.getInteger("ch32"));

      final BentoNode intArray = inTestData.findNode("intarray");
      assertNotNull(intArray);

      // Children must come back in insertion order with values 0 to 9, and the final count of 10
      // rules out extra or missing elements.
      int index = 0;
      for (Iterator i = intArray.getNodesIterator(); i.hasNext();) {
        final BentoNode arrayElement = (BentoNode) i.next();

        assertEquals("arrayElement", arrayElement.getName());
        assertEquals(index, arrayElement.getInteger("value"));

        index++;
      }

      assertEquals(10, index);

      // The check depends on Color(0, 0, 255) being equal to the Color(0, 0, 255, 255) stored by
      // buildTestData.
      assertEquals(inTestData.getColor("blue"), new Color(0, 0, 255));
      assertEquals(inTestData.getPoint("2244point"), new Point(2.2, 4.4));
      assertEquals(inTestData.getPoint3D("123point3d"), new Point3D(1.1, 2.2, 3.3));
      assertEquals(inTestData.getRect("4567rect"), new Rect(new Point(4, 5), new Size(6, 7)));
      List<Point> trianglePoints = new ArrayList<Point>();
      trianglePoints.add(new Point(-1, -1));
      trianglePoints.add(new Point(1, -1));
      trianglePoints.add(new Point(0, 2));
      // List equality also compares point order, so the triangle's vertices must come back in the
      // order they were added.
      assertEquals(inTestData.getPolygon("triangle"), trianglePoints);
    } catch (BizFailure ex) {
      fail("Failure verifying Bento test data contents.");
    }

    // Each getter that takes a default returns that default for a missing name instead of
    // throwing.
    assertEquals((byte) 200, inTestData.getByte("non-existent", (byte) 200));
    assertEquals((short) 999, inTestData.getShort("non-existent", (short) 999));
    assertEquals(999, inTestData.getInteger("non-existent", 999));
    assertEquals(999L, inTestData.getLong("non-existent", 999));
    assertEquals(true, inTestData.getBoolean("non-existent", true));
    assertEquals("999", inTestData.getString("non-existent", "999"));
    // A delta of zero demands the default back exactly as passed.
    assertEquals(999.999, inTestData.getDouble("non-existent", 999.999), 0.000);
    assertEquals('x', inTestData.getChar("non-existent", 'x'));
    final Date now = new Date();
    assertEquals(now, inTestData.getInstant("non-existent", now));

    // Without a default, each getter must throw BizFailure for a missing name; the empty catch
    // blocks are the passing path.
    try {
      inTestData.getByte("non-existent");
      fail("Expected exception was not thrown for getByte");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getShort("non-existent");
      fail("Expected exception was not thrown for getShort");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getInteger("non-existent");
      fail("Expected exception was not thrown for getInteger");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getLong("non-existent");
      fail("Expected exception was not thrown for getLong");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getBoolean("non-existent");
      fail("Expected exception was not thrown for getBoolean");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getString("non-existent");
      fail("Expected exception was not thrown for getString");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getDouble("non-existent");
      fail("Expected exception was not thrown for getDouble");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getChar("non-existent");
      fail("Expected exception was not thrown for getChar");
    } catch (BizFailure e) {
    }

    try {
      inTestData.getInstant("non-existent");
      fail("Expected exception was not thrown for getInstant");
    } catch (BizFailure e) {
    }
  }

  /**
   * Runs the suite from the command line with the JUnit text runner.
   */
  public static void main(final String[] inArgs) {
    TestRunner.run(suite());
  }

  private static final Logger LOGGER = Logger.getLogger(BentoSaTestSuite.class);

  private static final String TEST_SMALL_STRING = "bento unit test";
  private static final String TEST_BIG_STRING = "This is a string that needs to be longer than 252 characters in order to test the dynamic length prefix capability, where short data has a single byte length descriptor but longer data uses longer length descriptors. By making this string longer than 252 characters, it means that its length descriptor in the bento binary stream will require three bytes rather than one. But most strings only need one byte to describe their length.";
  private static final double TEST_DOUBLE_VALUE = 3.14159;
  /**
   * The deprecated Date constructor counts the year from 1900 and the month from zero, and reads
   * its fields in the local time zone.
   */
  private static final Date TEST_INSTANT_VALUE = new Date(107, 9, 13, 12, 5, 7); // the test instant has no millisecond information
}
