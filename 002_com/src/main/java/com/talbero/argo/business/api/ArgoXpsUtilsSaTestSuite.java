/*
 * Tests how ArgoXpsUtils reads the TRKSSQ parameter. Each case writes a value into that parameter,
 * flushes, then reads it back through getTRKSSQ, isSetOnTTRearFirst or isLiftFromTTRearFirst.
 * setUp saves the parameter's value and tearDown writes it back, so the tests leave the setting as
 * they found it. All work runs in the yard session, and throwIfError rethrows any failure from the
 * runnable, including failed assertions.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;

/**
 * ArgoXpsUtilsSaTestSuite - Test the specified methods in ArgoXpsUtils.
 */
public class ArgoXpsUtilsSaTestSuite extends BaseArgoTestCase {

  public ArgoXpsUtilsSaTestSuite(final String inS) {
    super(inS);
  }

  @Override
  public void setUp() throws Exception {
    super.setUp();

    // Captures the parameter before any test overwrites it, so tearDown can restore it.
    sessionForYard1111()
        .invokeRunnable(() -> {
          _saveTRKSSQ = ArgoXpsUtils.getEcParameterValue(ITEM_TRKSSQ);
        })
        .throwIfError();
  }

  @Override
  public void tearDown() throws Exception {
    // Writes the saved value back before the base teardown runs.
    sessionForYard1111()
        .invokeRunnable(() -> ArgoTestUtil.createOrUpdateEcParameter(ITEM_TRKSSQ, _saveTRKSSQ))
        .throwIfError();
    super.tearDown();
  }

  public void testGetTRKSSQ() {
    sessionForYard1111()
        .invokeRunnable(() -> {
          assertEquals("testGetTRKSSQ", 0, doOneGetTRKSSQ("0"));
          assertEquals("testGetTRKSSQ", 1, doOneGetTRKSSQ("1"));
          assertEquals("testGetTRKSSQ", 2, doOneGetTRKSSQ("2"));
          assertEquals("testGetTRKSSQ", 3, doOneGetTRKSSQ("3"));
          assertEquals("testGetTRKSSQ", 4, doOneGetTRKSSQ("4"));

          // A non-numeric value such as "a" is expected to read back as 0, the same as "0".
          assertEquals("testGetTRKSSQ", 0, doOneGetTRKSSQ("a"));
        })
        .throwIfError();
  }

  public void testIsSetOnTTRearFirst() {
    sessionForYard1111()
        .invokeRunnable(() -> {
          // Only the odd values 1 and 3 are expected to give true here.
          assertEquals("testIsSetOnTTRearFirst", false, doOneGetIsSetOnTTRearFirst("0"));
          assertEquals("testIsSetOnTTRearFirst", true, doOneGetIsSetOnTTRearFirst("1"));
          assertEquals("testIsSetOnTTRearFirst", false, doOneGetIsSetOnTTRearFirst("2"));
          assertEquals("testIsSetOnTTRearFirst", true, doOneGetIsSetOnTTRearFirst("3"));
        })
        .throwIfError();
  }

  public void testIsLiftedFromTTRearFirst() {
    sessionForYard1111()
        .invokeRunnable(() -> {
          // Expected true for 0 and 3 and false for 1 and 2, which differs from the
          // isSetOnTTRearFirst mapping.
          assertEquals("testIsLiftedFromTTRearFirst", true, doOneGetIsLiftedFromTTRearFirst("0"));
          assertEquals("testIsLiftedFromTTRearFirst", false, doOneGetIsLiftedFromTTRearFirst("1"));
          assertEquals("testIsLiftedFromTTRearFirst", false, doOneGetIsLiftedFromTTRearFirst("2"));
          assertEquals("testIsLiftedFromTTRearFirst", true, doOneGetIsLiftedFromTTRearFirst("3"));
        })
        .throwIfError();
  }

  /**
   * Each call overwrites the shared parameter, so the value read back is only the one just
   * written.
   */
  private static int doOneGetTRKSSQ(final String inTrkssq) {
    ArgoTestUtil.createOrUpdateEcParameter(ITEM_TRKSSQ, inTrkssq);
    // Flush to synchronize the DB before reading the parameter back
    HibernateApi.getInstance().flush();
    return ArgoXpsUtils.getTRKSSQ();
  }

  private static boolean doOneGetIsSetOnTTRearFirst(final String inTrkssq) {
    ArgoTestUtil.createOrUpdateEcParameter(ITEM_TRKSSQ, inTrkssq);
    // Flush to synchronize the DB before reading the parameter back
    HibernateApi.getInstance().flush();
    return ArgoXpsUtils.isSetOnTTRearFirst();
  }

  private static boolean doOneGetIsLiftedFromTTRearFirst(final String inTrkssq) {
    ArgoTestUtil.createOrUpdateEcParameter(ITEM_TRKSSQ, inTrkssq);
    // Flush to synchronize the DB before reading the parameter back
    HibernateApi.getInstance().flush();
    return ArgoXpsUtils.isLiftFromTTRearFirst();
  }

  /**
   * Holds the parameter value captured in setUp for restoring in tearDown.
   */
  private String _saveTRKSSQ;

  private static final String ITEM_TRKSSQ = "TRKSSQ";
}
