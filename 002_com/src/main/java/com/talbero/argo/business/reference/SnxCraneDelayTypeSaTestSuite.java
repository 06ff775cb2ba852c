/*
 * Checks that importing the crane delay type SNX sample file creates the SNOW and STRIKE delay
 * types with the expected fields. It also checks that exporting those two records yields elements
 * with matching attribute text. Each test first imports the file through the base test case, then
 * opens a Hibernate session at yard 1111 for its lookups and closes it with endHibernate. The
 * tearDown deletes both records afterwards in its own session, so every test must import them
 * itself.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.CraneDelayCategoryEnum;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernateApi;

import java.io.Serializable;
import java.util.Iterator;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * SnxCraneDelayTypeSaTestSuite tests import and export of Crane Delay Type
 * SNX files. Sample xml files are provided.
 * TestCases can be run by invoking {@link SnxCraneDelayTypeSaTestSuite#suite()}
 */
public class SnxCraneDelayTypeSaTestSuite extends BaseArgoTestCase {

  /**
   * @param inS test name
   */
  public SnxCraneDelayTypeSaTestSuite(String inS) {
    super(inS);

  }

  /**
   * JUnit 3 builds this suite by reflection from the public methods whose names begin with test,
   * so both the import and the export test run, each with its own setUp and tearDown.
   */
  public static Test suite() {
    return new TestSuite(SnxCraneDelayTypeSaTestSuite.class);
  }

  /**
   * There is no fixture of its own here; only the base class set-up runs.
   */
  @Override
  protected void setUp() throws Exception {
    super.setUp();

  }

  /**
   * The base tear-down runs first, and then a fresh session is opened for the deletes, because the
   * test methods close their own sessions before returning.
   */
  @Override
  protected void tearDown() throws Exception {
    super.tearDown();

    startHibernateAtYard1111();
    CraneDelayType crnDlyType;
    // Removes the two delay types that each test imports, so no SNOW or STRIKE row carries over
    // into the next test.
    crnDlyType = CraneDelayType.findCraneDelayType("SNOW");
    HibernateApi.getInstance().delete(crnDlyType);
    crnDlyType = CraneDelayType.findCraneDelayType("STRIKE");
    HibernateApi.getInstance().delete(crnDlyType);

    endHibernate();
  }

  /**
   * This test method tests the import of Crane Delay types from snx file
   */
  public void testSnxCraneDelayTypeImport() {
    // The import runs before any session is started here; the lookups that follow need the session
    // opened on the next line.
    importSnxFromFile("snxTestCraneDelayType.xml", getTestUserContextAtYrd1111()); //2 delay type snow and strike

    startHibernateAtYard1111();

    // Test for snow case
    CraneDelayType crnDlyType;
    crnDlyType = CraneDelayType.findCraneDelayType("SNOW");
    assertNotNull("Snx import of CraneDelayType SNOW failed", crnDlyType);
    // Sparcs codes are compared as enum instances, so the code text from the file must resolve
    // through SparcsCraneDelayCodeEnum.getEnum to the same constant.
    assertTrue("Invalid crane delay sparcs code", crnDlyType.getCrndlySparcsCode().equals(SparcsCraneDelayCodeEnum.getEnum("BW")));
    // The description check ignores case, unlike the exact text match in the export test.
    assertTrue("Invalid description", crnDlyType.getCrndlyDescription().equalsIgnoreCase("DELAY DUE TO SNOW"));
    assertTrue("Is Dispatch stopped flag invalid", crnDlyType.getCrndlyIsDispatchStopped().equals(Boolean.FALSE));
    assertTrue("Is for Shift flag invalid", crnDlyType.getCrndlyIsForShift().equals(Boolean.FALSE));
    assertTrue("Is for Queue flag invalid", crnDlyType.getCrndlyIsForQueue().equals(Boolean.FALSE));
    assertTrue("Is for N4RDT flag invalid", crnDlyType.getCrndlyIsForN4Rdt().equals(Boolean.FALSE));
    assertTrue("Is stopped by new work flag invalid", crnDlyType.getCrndlyIsStoppedByNewWork().equals(Boolean.FALSE));
    assertTrue("Is stops at end time flag is invalid", crnDlyType.getCrndlyIsStopsAtEndTime().equals(Boolean.FALSE));
    // The default duration for SNOW is 7200, which the export test expects as the text "7200"; all
    // six flags above are false for this type.
    assertTrue("Default Duration Invalid", crnDlyType.getCrndlyDefaultDuration().equals(7200L));
    assertTrue("Delay Category Invalid", crnDlyType.getCrndlyDelayCategory().equals(CraneDelayCategoryEnum.FORCE_MAJEURE));
    assertTrue("Invalid Lifecycle state", crnDlyType.getLifeCycleState().equals(LifeCycleStateEnum.ACTIVE));
    // Each case runs in its own session, so STRIKE is looked up only after the SNOW session has
    // ended.
    endHibernate();

    // Test for case of strike
    startHibernateAtYard1111();
    crnDlyType = CraneDelayType.findCraneDelayType("STRIKE");
    assertNotNull("Snx import of CraneDelayType STRIKE failed", crnDlyType);
    assertTrue("Invalid crane delay sparcs code", crnDlyType.getCrndlySparcsCode().equals(SparcsCraneDelayCodeEnum.getEnum("WI")));
    assertTrue("Invalid description", crnDlyType.getCrndlyDescription().equalsIgnoreCase("DELAY DUE TO UNION STRIKE"));
    // STRIKE differs from SNOW in that dispatch-stopped and for-shift are true, its duration is 0
    // and its category is TERMINAL.
    assertTrue("Is Dispatch stopped flag invalid", crnDlyType.getCrndlyIsDispatchStopped().equals(Boolean.TRUE));
    assertTrue("Is for Shift flag invalid", crnDlyType.getCrndlyIsForShift().equals(Boolean.TRUE));
    assertTrue("Is for Queue flag invalid", crnDlyType.getCrndlyIsForQueue().equals(Boolean.FALSE));
    assertTrue("Is for N4RDT flag invalid", crnDlyType.getCrndlyIsForN4Rdt().equals(Boolean.FALSE));
    assertTrue("Is stopped by new work flag invalid", crnDlyType.getCrndlyIsStoppedByNewWork().equals(Boolean.FALSE));
    assertTrue("Is stops at end time flag is invalid", crnDlyType.getCrndlyIsStopsAtEndTime().equals(Boolean.FALSE));
    assertTrue("Default Duration Invalid", crnDlyType.getCrndlyDefaultDuration().equals(0l));
    assertTrue("Delay Category Invalid", crnDlyType.getCrndlyDelayCategory().equals(CraneDelayCategoryEnum.TERMINAL));
    assertTrue("Invalid Lifecycle state", crnDlyType.getLifeCycleState().equals(LifeCycleStateEnum.ACTIVE));
    endHibernate();
  }

  /**
   * This test method tests the export of Crane Delay Type to SNX file
   */
  public void testSnxCraneDelayTypeEport() {
    // The export test imports the same sample file itself, because tearDown removes the rows after
    // each test and the test order is not fixed.
    importSnxFromFile("snxTestCraneDelayType.xml", getTestUserContextAtYrd1111()); //2 delay type snow and strike
    startHibernateAtYard1111();

    //Export SNOW and STRIKE and check for expected attributes.
    IEntityXmlExporter craneDlyTypeExporter = SnxUtil.getSnxExporterForEntity("CraneDelayType");
    // The exporter is keyed by gkey, so each id is first resolved to its record; a failed lookup
    // ends the test with a NullPointerException before any export runs.
    craneDlyTypeExporter.setPrimaryKeys(
            new Serializable[] {
                    CraneDelayType.findCraneDelayType("SNOW").getCrndlyGkey(),
                    CraneDelayType.findCraneDelayType("STRIKE").getCrndlyGkey()
            });

    // Each item is a JDOM Element for one exported record, and its id attribute tells which of the
    // two records it describes.
    Iterator itr = craneDlyTypeExporter.getElementIterator();
    while (itr.hasNext()) {
      final Element e = (Element)itr.next();
      final String id = e.getAttributeValue("id");
      // Elements whose id is neither SNOW nor STRIKE pass through without checks.
      if (id.equals("SNOW")) {

        // Exported values are plain text: booleans appear as Y or N, the category as the enum name
        // and the duration as decimal digits, mirroring the values asserted in the import test.
        assertTrue(e.getAttributeValue("sparcs-code").equals("BW"));
        assertTrue(e.getAttributeValue("is-stpd-by-new-work").equals("N"));
        assertTrue(e.getAttributeValue("default-duration").equals("7200"));
        assertTrue(e.getAttributeValue("delay-category").equals("FORCE_MAJEURE"));
        assertTrue(e.getAttributeValue("description").equals("DELAY DUE TO SNOW"));
        assertTrue(e.getAttributeValue("is-for-n4rdt").equals("N"));
        assertTrue(e.getAttributeValue("is-for-queue").equals("N"));
        assertTrue(e.getAttributeValue("is-for-shift").equals("N"));
        assertTrue(e.getAttributeValue("is-dispatch-stopped").equals("N"));
        assertTrue(e.getAttributeValue("is-stops-at-end-time").equals("N"));
      } else if (id.equals("STRIKE")) {
        assertTrue(e.getAttributeValue("sparcs-code").equals("WI"));
        assertTrue(e.getAttributeValue("is-stpd-by-new-work").equals("N"));
        assertTrue(e.getAttributeValue("default-duration").equals("0"));
        assertTrue(e.getAttributeValue("delay-category").equals("TERMINAL"));
        assertTrue(e.getAttributeValue("description").equals("DELAY DUE TO UNION STRIKE"));
        assertTrue(e.getAttributeValue("is-for-n4rdt").equals("N"));
        assertTrue(e.getAttributeValue("is-for-queue").equals("N"));
        // For STRIKE, only for-shift and dispatch-stopped export as Y, matching the true flags
        // checked in the import test.
        assertTrue(e.getAttributeValue("is-for-shift").equals("Y"));
        assertTrue(e.getAttributeValue("is-dispatch-stopped").equals("Y"));
        assertTrue(e.getAttributeValue("is-stops-at-end-time").equals("N"));
      }
    }
    endHibernate();
  }

  private static final Logger LOGGER = Logger.getLogger(SnxCraneDelayTypeSaTestSuite.class);

}
