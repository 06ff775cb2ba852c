/*
 * Checks against the database that a crane activity's crane delay type link follows the delay type
 * id written into its user-defined field. A known id links to the delay type created with that id,
 * and an unknown id leaves the link null. Changing the field moves the link. Each step runs in its
 * own session for yard 1111 through the helper methods below, and gkeys are carried between those
 * sessions as plain longs. setUp empties both tables before every test.
 */
package com.talbero.argo.business.xps.model;

import com.google.common.collect.Lists;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.testharness.SqlPurger;
import com.talbero.framework.persistence.HibernateApi;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CraneActivitySaTestSuite extends BaseArgoTestCase {
  public CraneActivitySaTestSuite(String inS) {
    super(inS);
  }

  protected void setUp() throws Exception {
    super.setUp();
    // Purging first means the TEST and TEST1 delay types are created fresh in each test, with no
    // rows left over from earlier tests.
    purge();
  }

  /**
   * Known to unknown: the link found at creation must drop to null once the field holds an id that
   * has no delay type row.
   */
  public void testCaKnownToUnknownDelayType() {
    Long craneDelayTypeGkey = createCraneDelayType(DELAYTYPE_ID);
    long caGkey = createCraneActivity(DELAYTYPE_ID);
    assertCraneActivityLinkedToDelayType(caGkey, craneDelayTypeGkey);

    updateCraneActivityDelayType(caGkey, UNKNOWNDELAYTYPE_ID);
    assertCraneActivityLinkedToDelayType(caGkey, null);
  }

  /**
   * Known to known: rewriting the field to a second existing id must move the link from the first
   * delay type to the second.
   */
  public void testCaKnownToknownDelayType() {
    Long craneDelayTypeGkey = createCraneDelayType(DELAYTYPE_ID);
    Long craneDelayTypeGkey1 = createCraneDelayType(DELAYTYPE_ID1);
    long caGkey = createCraneActivity(DELAYTYPE_ID);
    assertCraneActivityLinkedToDelayType(caGkey, craneDelayTypeGkey);

    updateCraneActivityDelayType(caGkey, DELAYTYPE_ID1);
    assertCraneActivityLinkedToDelayType(caGkey, craneDelayTypeGkey1);
  }

  /**
   * Unknown to known: the activity starts unlinked and gains the link once the field names the
   * delay type created above.
   */
  public void testCaUnKnownToKnownDelayType() {
    Long craneDelayTypeGkey = createCraneDelayType(DELAYTYPE_ID);
    long caGkey = createCraneActivity(UNKNOWNDELAYTYPE_ID);
    assertCraneActivityLinkedToDelayType(caGkey, null);

    updateCraneActivityDelayType(caGkey, DELAYTYPE_ID);
    assertCraneActivityLinkedToDelayType(caGkey, craneDelayTypeGkey);
  }

  /**
   * Reloads the activity in a new session, so the check sees what the earlier session stored. A
   * null delay type gkey means the link is expected to be null.
   */
  private void assertCraneActivityLinkedToDelayType(@NotNull Long inCraneActivityGkey,
                                                    @Nullable Long inCraneDelayTypeGkey) {
    sessionForYard1111().invokeRunnable(() -> {
      CraneActivity ca = getCraneActivity(inCraneActivityGkey);
      CraneDelayType cdType = null;
      if (inCraneDelayTypeGkey != null) {
        cdType = HibernateApi.getInstance().load(CraneDelayType.class, inCraneDelayTypeGkey);
      }
      assertEquals("Expecting the crane activity to point to the crane delay type", cdType, ca.getCraneactivityCraneDelayType());
    }).throwIfError();
  }

  private long createCraneActivity(@Nullable final String inDelayTypeId) {
    // The AtomicLong carries the generated gkey out of the lambda, because a lambda can only
    // capture effectively final locals.
    final AtomicLong caGkey = new AtomicLong();
    sessionForYard1111().invokeRunnable(() -> {
      Yard yard = ContextHelper.getThreadYard();
      assertNotNull(yard);
      CraneActivity ca = CraneActivity.create(yard);
      ca.setCraneactivityUserDefined(inDelayTypeId);
      caGkey.set(ca.getCraneactivityGkey());
    }).throwIfError();
    return caGkey.get();
  }

  /**
   * Only the user-defined field is rewritten. The tests expect the delay type link to be
   * recomputed from that field, which the assertion after each call verifies.
   */
  private void updateCraneActivityDelayType(@NotNull final Long inCaGkey, @Nullable final String inDelayTypeId) {
    sessionForYard1111().invokeRunnable(() -> {
      CraneActivity ca = getCraneActivity(inCaGkey);
      ca.setCraneactivityUserDefined(inDelayTypeId);
    }).throwIfError();
  }

  /**
   * Fails the test when no activity is found for the gkey, instead of handing back null.
   */
  private static CraneActivity getCraneActivity(@NotNull Long inCaGkey) {
    CraneActivity ca = CraneActivity.hydrate(inCaGkey);
    assertNotNull(ca);
    return ca;
  }

  private long createCraneDelayType(@NotNull final String inDelayTypeId) {
    final AtomicLong gkey = new AtomicLong();
    sessionForYard1111().invokeRunnable(() -> {
          // Every delay type here gets the same BR code, so only the id tells them apart.
          CraneDelayType craneDelayType = CraneDelayType.createCraneDelay(inDelayTypeId, SparcsCraneDelayCodeEnum.BR);
          gkey.set(craneDelayType.getCrndlyGkey());
        }
    ).throwIfError();
    return gkey.get();
  }

  private static void purge() {
    new SqlPurger(SQL_PURGE).doPurge();
  }

  /**
   * Activities are deleted before delay types because an activity may reference a delay type.
   */
  private static final List<String> SQL_PURGE = Lists.newArrayList(
          "DELETE FROM xps_craneactivity",
          "DELETE FROM ref_crane_delay_types"
  );

  private static final String DELAYTYPE_ID = "TEST";
  private static final String DELAYTYPE_ID1 = "TEST1";
  private static final String UNKNOWNDELAYTYPE_ID = "UNKNOWN";

}
