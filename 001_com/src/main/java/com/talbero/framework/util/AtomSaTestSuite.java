package com.talbero.framework.util;

import com.talbero.framework.test.BaseTestCase;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.collections.SequencedHashMap;
import org.apache.log4j.Logger;

/**
 * Execution test for instances of BaseAtom.  This class provides a nice way to test
 * atoms.
 */
public class AtomSaTestSuite extends BaseTestCase {

  //~ Instance variables ---------------------------------------------------------------------------

  /** a sequenced hashmap containing all the breaks keyed by their key */
  private Map _breakTable = new SequencedHashMap();

  //~ Constructors ---------------------------------------------------------------------------------

  /**
   * Constructor for the test case
   *
   * @param inName name of the test case
   */
  public AtomSaTestSuite(String inName) {
    super(inName);
  }

  //~ Methods --------------------------------------------------------------------------------------

  /**
   * Collects all test methods in this case.
   *
   * @return test suite from all test methods in this class.
   */
  public static Test suite() {
    return new TestSuite(AtomSaTestSuite.class);
  }

  /**
   * Fills the table of breaks.
   *
   * @throws Exception if setup encounters errors
   */
  @Override
  protected void setUp() throws Exception {
    // The table is refilled before every test method. SequencedHashMap keeps insertion order, so
    // the breaks iterate as 10, 50, 20, 99, 44, 73, not sorted by index. Codes must be unique; a
    // repeated code would replace the earlier entry.
    super.setUp();
    // The new instance is discarded. The tests rely on construction putting each break into
    // _breakTable under its code.
    new Break(10, "CON", "Rincon", "Queen of the Coast", _breakTable);
    new Break(50, "RZR", "Razors", "Gnarliest right in SB County", _breakTable);
    new Break(20, "R&L", "Rights & Lefts", "Classic Ranch Spot", _breakTable);
    new Break(99, "CJO", "Cojo Point", "Photogenic right hand barrel", _breakTable);
    new Break(44, "TLC", "Talcott Shoal", "Santa Rosa Island, shark infested left", _breakTable);
    new Break(73, "OCB", "Ocean Beach", "SF's challenging beach break", _breakTable);
  }

  /**
   * Tears down the test case.
   *
   * @throws Exception thrown if tear down encounters errors
   */
  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
  }
  
  //~ Private methods ------------------------------------------------------------------------------

  /**
   * List supplied break and its attributes
   *
   * @param inB break to list
   */
  private void listBreak(Break inB) {
    LOGGER.info("   break #" + inB.getIndex() + " code=" + inB.getKey() + " description=" + inB.getDescriptionResKey()
              + " comments: " + inB.getComment());
  }

  //~ Methods --------------------------------------------------------------------------------------

  /** loop through the table of breaks and list them all */
  public void testListById() {
    LOGGER.info("Breaks by ID:");

    // values() follows insertion order, so "by ID" here means the order added in setUp.
    Collection breakList = _breakTable.values();

    Iterator iterator = breakList.iterator();

    while (iterator.hasNext()) {
      listBreak((Break) iterator.next());
    }

  }

  /** find a specific break by ID */
  public void testFindSpecificBreak() {
    LOGGER.info("Test find for Rincon (CON)");

    Break b = (Break) _breakTable.get("CON");
    // The null check comes first, so a missing entry fails the assertion instead of throwing
    // NullPointerException.
    assertTrue("find by code", b != null && b.getKey().equals("CON"));
    listBreak(b);
  }

  /** test validation of break entries */
  public void testValidate() {
    LOGGER.info("Test validation");
    assertTrue("positive validity check", _breakTable.get("CON") != null);
    // "ZZZ" is never added in setUp, so the lookup must return null.
    assertTrue("negative validity check", _breakTable.get("ZZZ") == null);
  }

  /**
   * Allows AtomSaTestSuite to run as a utility at the command line passing a suite of test
   * cases that will be run in text UI mode.
   *
   * @param inArgs command line arguments
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }

  //~ Static fields/initializers -------------------------------------------------------------------

  private static final Logger LOGGER = Logger.getLogger(AtomSaTestSuite.class);
}
