/*
 * Integration tests for how a permission (veto) on a flag type interacts with a hold placed by the
 * services manager, for flag types with and without a unique reference id. The tests cover a mock
 * serviceable alone and two mock serviceables sharing a mock guardian. setUp creates four flag
 * types and keeps only their primary keys; each test reloads them by key inside a session opened
 * with startHibernateAtYard1111 and closed with endHibernate. A test applies a hold, closes the
 * session, then reopens one to read the flag and check isVetoedForEntity for each entity. tearDown
 * purges history, deletes flags and vetoes, then deletes the four flag types.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Collection;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 * Flag service adapter test suite
 */
public class FlagSaTestSuite extends BaseArgoTestCase {

  /**
   * Passes the test method name to the base case, which JUnit 3 uses to pick the method this
   * instance runs.
   */
  public FlagSaTestSuite(String inString) {
    super(inString);
  }

  /**
   * Runs the whole suite with the console runner when the class is started directly.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }

  /**
   * Builds the suite from every public test method. JUnit 3 makes one instance per method and
   * wraps each run in setUp and tearDown, so the fields below start null in every test.
   */
  public static Test suite() {
    return new TestSuite(FlagSaTestSuite.class);
  }

  /**
   * Sets up test environment
   * @throws Exception
   */
  protected void setUp() throws Exception {
    // create flag types: non-unique ref id
    FlagType testCTRFlagTypeWOUniqueRef = createTestFlagType("FLAG SA TS: TEST CTR FLAG WO UNIQUE REF", false, LogicalEntityEnum.EQ);
    // Only the key is kept because createTestFlagType has already ended its session. Each test
    // reloads the type by key in its own session. The four types cover EQ and VV logical entities,
    // each with and without a unique reference id.
    _testCTRFlagTypeWOUniqueRefGkey = testCTRFlagTypeWOUniqueRef.getPrimaryKey();
    FlagType testFlagTypeWOUniqueRef = createTestFlagType("FLAG SA TS: VV TEST WO UNIQUE REF", false, LogicalEntityEnum.VV);
    _testVVFlagTypeWOUniqueRefGkey = testFlagTypeWOUniqueRef.getPrimaryKey();
    // create flag types: unique ref id
    FlagType testFlagTypeWUniqueRef = createTestFlagType("FLAG SA TS: VV TEST TYPE WITH UNIQUE REF", true, LogicalEntityEnum.VV);
    _testVVFlagTypeWithUniqueRefGkey = testFlagTypeWUniqueRef.getPrimaryKey();
    FlagType testCTRFlagTypeWUniqueRef = createTestFlagType("FLAG SA TS: CTR TEST TYPE WITH UNIQUE REF", true, LogicalEntityEnum.EQ);
    _testCTRFlagTypeWithUniqueRefGkey = testCTRFlagTypeWUniqueRef.getPrimaryKey();
  }

  /**
   * Cleanup runs in two sessions. The first removes event and flag history and the guardian's
   * flags and vetoes. The second deletes the flag types, which is done after their flags are gone.
   */
  protected void tearDown() throws Exception {
    HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    try {
      // clean up
      ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
      startHibernateAtYard1111();

      // Uses whichever mocks the finished test assigned. Fields that test never set are still null
      // here.
      sm.purgeEventAndFlagHistory(_serviceable);
      sm.purgeEventAndFlagHistory(_differentServiceable);
      // Removes flags and vetoes recorded against the guardian. Only the guardian tests assign
      // _guardian.
      ServiceTestUtils.deleteFlagsAndVetoes(_guardian);

      endHibernate();

      startHibernateAtYard1111();
      // Each key is reloaded in the current session before it is deleted. The key is then set to
      // null, so a later pass skips a type that is already removed.
      if (_testVVFlagTypeWOUniqueRefGkey != null) {
        FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWOUniqueRefGkey);
        ArgoUtils.carefulDelete(flagType);
        LOGGER.info("flag type deleted...");
        _testVVFlagTypeWOUniqueRefGkey = null;
      }
      if (_testVVFlagTypeWithUniqueRefGkey != null) {
        FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWithUniqueRefGkey);
        ArgoUtils.carefulDelete(flagType);
        LOGGER.info("flag type deleted...");
        _testVVFlagTypeWithUniqueRefGkey = null;
      }
      if (_testCTRFlagTypeWOUniqueRefGkey != null) {
        FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWOUniqueRefGkey);
        ArgoUtils.carefulDelete(flagType);
        LOGGER.info("flag type deleted...");
        _testCTRFlagTypeWOUniqueRefGkey = null;
      }
      if (_testCTRFlagTypeWithUniqueRefGkey != null) {
        FlagType flagType = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWithUniqueRefGkey);
        ArgoUtils.carefulDelete(flagType);
        LOGGER.info("flag type deleted...");
        _testCTRFlagTypeWithUniqueRefGkey = null;
      }
      endHibernate();
    } finally {
      // Runs even when a cleanup step throws, so the obsoletable-delete setting is always left
      // false after tearDown.
      HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
    }
  }

  /**
   * Non unique ref id flag on serviceable
   */
  public void testGetVetoesForEntityNoUniqueRefIdFlagOnServiceable() {
    // Covers a hold and a permission on the same serviceable using the CTR flag type whose
    // reference id is not unique.
    _serviceable = new MockServiceable();
    ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
    startHibernateAtYard1111();
    FlagType ctrFlagTypeWOUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWOUniqueRefGkey);
    try {
      // The two nulls and the free-text reference id go to applyHold. Any BizViolation fails the
      // test, because adding the hold is expected to succeed.
      sm.applyHold(ctrFlagTypeWOUniqueRef.getFlgtypId(), _serviceable, null, "does not matter", null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to add flag");
    }
    // Exactly one flag must exist for this type and entity. The same check is repeated after every
    // later step to show that a permission never adds a second flag.
    Collection flags = Flag.findFlagsByTypeForEntity(ctrFlagTypeWOUniqueRef, _serviceable, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    Flag flag = (Flag) flags.iterator().next();
    boolean vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed but should not be", vetoedForEntity);
    try {
      // The reference id differs from the hold's, yet no violation is expected, because this type
      // does not require matching reference ids.
      sm.applyPermission(ctrFlagTypeWOUniqueRef.getFlgtypId(), _serviceable, null, "something different is ok", null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }
    // The session is closed so the veto is read back in a new session, not from the one that
    // applied it.
    endHibernate();

    startHibernateAtYard1111();
    ctrFlagTypeWOUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWOUniqueRefGkey);
    flags = Flag.findFlagsByTypeForEntity(ctrFlagTypeWOUniqueRef, _serviceable, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();
    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    // After the permission, the flag must now be vetoed for the serviceable.
    assertTrue("Flag is not vetoed but should be", vetoedForEntity);
    endHibernate();
  }

  /**
   * Non unique ref id flag on guardian
   */
  public void testGetVetoesForEntityNoUniqueRefIdFlagOnGuardian() {
    // Two serviceables share one guardian. The second is built with id 999 so the two are distinct
    // entities.
    ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
    _guardian = new MockGuardian();
    _serviceable = new MockServiceable();
    _serviceable.setGuardian(_guardian);
    _differentServiceable = new MockServiceable(new Long(999));
    _differentServiceable.setGuardian(_guardian);
    startHibernateAtYard1111();
    // hold the guardian with a vessel visit flag
    FlagType flagTypeWOUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWOUniqueRefGkey);

    try {
      // The hold is placed on the guardian, so flags are looked up through the guardian. They are
      // then checked against the serviceables beneath it.
      sm.applyHold(flagTypeWOUniqueRef.getFlgtypId(), _guardian, null, "does not matter", null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to add flag");
    }
    Collection flags = Flag.findFlagsByTypeForEntity(flagTypeWOUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    Flag flag = (Flag) flags.iterator().next();
    // Before any permission, the guardian's flag must not count as vetoed for a serviceable it
    // covers.
    boolean vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed but should not be", vetoedForEntity);

    // veto the flag from a serviceable other than the guardian
    try {
      // A permission applied from one serviceable should veto the guardian's flag only for that
      // serviceable.
      sm.applyPermission(flagTypeWOUniqueRef.getFlgtypId(), _differentServiceable, null, "something different is ok", null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }
    endHibernate();

    startHibernateAtYard1111();
    flagTypeWOUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWOUniqueRefGkey);
    // only the different serviceable should be vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWOUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();

    // The guardian and the other serviceable stay unvetoed. Only _differentServiceable, which
    // received the permission, is vetoed.
    vetoedForEntity = flag.isVetoedForEntity(_guardian);
    assertFalse("Flag is vetoed for _guardian but should not be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed for _serviceable but should not be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_differentServiceable);
    assertTrue("Flag is not vetoed for _differentserviceable but should  be", vetoedForEntity);

    // veto the flag from guardian. should veto for all three
    try {
      // A permission applied at the guardian level is expected to veto the flag for the guardian
      // and for both serviceables.
      sm.applyPermission(flagTypeWOUniqueRef.getFlgtypId(), _guardian, null, "something different is ok", null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }
    endHibernate();

    startHibernateAtYard1111();
    flagTypeWOUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWOUniqueRefGkey);
    // all should be vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWOUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();

    // All three checks must now be true: the guardian's own permission extends to every
    // serviceable under it.
    vetoedForEntity = flag.isVetoedForEntity(_guardian);
    assertTrue("Flag is not vetoed for _guardian but should be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertTrue("Flag is not vetoed for _serviceable but should be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_differentServiceable);
    assertTrue("Flag is not vetoed for _differentserviceable but should  be", vetoedForEntity);
    endHibernate();
  }

  /**
   * Unique ref id flag on serviceable
   */
  public void testGetVetoesForEntityWithUniqueRefIdFlagOnServiceable() {
    // Same scenario as the first test, but the flag type requires the permission's reference id to
    // match the hold's.
    _serviceable = new MockServiceable();
    ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
    // This value is passed to both the hold and the matching permission. Any other string counts
    // as a mismatch.
    String referenceId = "this is unique";
    startHibernateAtYard1111();
    FlagType flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWithUniqueRefGkey);
    // Both variables load the same key. One is used for the hold and lookup, the other for the
    // permissions.
    FlagType ctrFlagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWithUniqueRefGkey);
    // hold the serviceable with the reference id
    try {
      sm.applyHold(ctrFlagTypeWUniqueRef.getFlgtypId(), _serviceable, null, referenceId, null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to add flag");
    }

    Collection flags = Flag.findFlagsByTypeForEntity(ctrFlagTypeWUniqueRef, _serviceable, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    Flag flag = (Flag) flags.iterator().next();
    //first: see nothing is vetoed
    boolean vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed but should not be", vetoedForEntity);

    // veto with a different ref id: should be rejected
    try {
      // A mismatched reference id must be rejected. The assertion sits in the catch and requires
      // the violation's message key to be RELEASE_REF_ID_DOES_NOT_MATCH_WITH_HOLD_REF_ID.
      sm.applyPermission(flagTypeWUniqueRef.getFlgtypId(), _serviceable, null, "something different is not ok", null);
    } catch (BizViolation inBizViolation) {
      assertEquals("Should fail because " + inBizViolation.getMessage(), ArgoPropertyKeys.RELEASE_REF_ID_DOES_NOT_MATCH_WITH_HOLD_REF_ID, inBizViolation.getMessageKey());
    }
    endHibernate();

    startHibernateAtYard1111();
    flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWithUniqueRefGkey);
    //second: see nothing is vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWUniqueRef, _serviceable, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();
    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    // The rejected permission must leave the flag unvetoed after a fresh reload.
    assertFalse("Flag is vetoed with different ref id but should not be", vetoedForEntity);

    // veto flag
    try {
      // The same reference id as the hold must be accepted without a violation.
      sm.applyPermission(flagTypeWUniqueRef.getFlgtypId(), _serviceable, null, referenceId, null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }
    endHibernate();

    startHibernateAtYard1111();
    flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testCTRFlagTypeWithUniqueRefGkey);
    //third: see the flag is vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWUniqueRef, _serviceable, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();
    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    // With matching reference ids, the flag must now be vetoed for the serviceable.
    assertTrue("Flag is not vetoed with same ref id but should be", vetoedForEntity);
    endHibernate();
  }

  /**
   * Unique ref id flag on guardian
   */
  public void testGetVetoesForEntityWithUniqueRefIdFlagOnGuardian() {
    // Guardian scenario for the unique-reference type, in four permission steps. The steps are:
    // wrong id from a serviceable, right id from a serviceable, wrong id from the guardian, right
    // id from the guardian.
    ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
    _guardian = new MockGuardian();
    _serviceable = new MockServiceable();
    _serviceable.setGuardian(_guardian);
    _differentServiceable = new MockServiceable(new Long(999));
    _differentServiceable.setGuardian(_guardian);
    // This is the hold's reference id. Only permissions that carry it are expected to veto.
    String referenceId = "does matter";
    startHibernateAtYard1111();
    // hold the guardian
    FlagType flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWithUniqueRefGkey);

    try {
      sm.applyHold(flagTypeWUniqueRef.getFlgtypId(), _guardian, null, referenceId, null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to add flag");
    }
    Collection flags = Flag.findFlagsByTypeForEntity(flagTypeWUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    Flag flag = (Flag) flags.iterator().next();

    boolean vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed but should not be", vetoedForEntity);

    // veto the flag from a serviceable other than the guardian, with a different ref id
    try {
      // Unlike the serviceable-only test, a mismatched id applied from a serviceable under the
      // guardian must not raise a BizViolation. Its effect is checked below.
      sm.applyPermission(flagTypeWUniqueRef.getFlgtypId(), _differentServiceable, null, "something different is not ok", null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }

    endHibernate();
    // INVESTIGATE RESULTS!!!
    startHibernateAtYard1111();

    flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWithUniqueRefGkey);
    // nothing should be vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();

    vetoedForEntity = flag.isVetoedForEntity(_guardian);
    assertFalse("Flag is vetoed for _guardian but should not be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed for _serviceable but should not be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_differentServiceable);
    // The mismatched permission produced no veto for any of the three entities.
    assertFalse("Flag is vetoed for _differentserviceable but should not be", vetoedForEntity);

    // veto the flag from the different serviceable with the correct ref id
    try {
      // The matching reference id from the second serviceable should veto the flag for that
      // serviceable alone.
      sm.applyPermission(flagTypeWUniqueRef.getFlgtypId(), _differentServiceable, null, referenceId, null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }
    endHibernate();

    // INVESTIGATE RESULTS!!!
    startHibernateAtYard1111();
    flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWithUniqueRefGkey);
    // only the different serviceable should be vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();

    vetoedForEntity = flag.isVetoedForEntity(_guardian);
    assertFalse("Flag is vetoed for _guardian but should not be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed for _serviceable but should not be", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_differentServiceable);
    // The result matches the non-unique guardian test: a serviceable's permission does not spread
    // to the guardian or the other serviceable.
    assertTrue("Flag is not vetoed for _differentserviceable but should be", vetoedForEntity);
    // veto the flag from guardian with a wrong ref id
    try {
      // A mismatched id at the guardian level is also accepted without a violation. The checks
      // that follow confirm it adds no veto.
      sm.applyPermission(flagTypeWUniqueRef.getFlgtypId(), _guardian, null, "something different is ok", null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }
    endHibernate();

    // INVESTIGATE RESULTS!!!
    startHibernateAtYard1111();
    flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWithUniqueRefGkey);
    // still only the different serviceable should be vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();

    vetoedForEntity = flag.isVetoedForEntity(_guardian);
    // The guardian and _serviceable stay unvetoed, and the earlier veto on _differentServiceable
    // is still present.
    assertFalse("Flag is vetoed for _guardian but should not be for wrong ref id on guardian", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertFalse("Flag is vetoed for _serviceable but should not be for wrong ref id on guardian", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_differentServiceable);
    assertTrue("Flag is not vetoed for _differentserviceable but should be", vetoedForEntity);

    // veto the flag from guardian. should veto for all three
    try {
      // The matching id at the guardian level is expected to veto the flag for all three entities.
      sm.applyPermission(flagTypeWUniqueRef.getFlgtypId(), _guardian, null, referenceId, null);
    } catch (BizViolation inBizViolation) {
      fail("problem when trying to veto flag");
    }
    endHibernate();

    // INVESTIGATE RESULTS!!!
    startHibernateAtYard1111();
    flagTypeWUniqueRef = HibernateApi.getInstance().load(FlagType.class, _testVVFlagTypeWithUniqueRefGkey);
    // all should be vetoed
    flags = Flag.findFlagsByTypeForEntity(flagTypeWUniqueRef, _guardian, null);
    assertEquals("wrong amount of flags", 1, flags.size());
    flag = (Flag) flags.iterator().next();

    // Every entity is vetoed once the guardian's permission carries the hold's reference id.
    vetoedForEntity = flag.isVetoedForEntity(_guardian);
    assertTrue("Flag is not vetoed for _guardian but should be for correct ref id on guardian", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_serviceable);
    assertTrue("Flag is not vetoed for _serviceable but should be for correct ref id on guardian", vetoedForEntity);

    vetoedForEntity = flag.isVetoedForEntity(_differentServiceable);
    assertTrue("Flag is not vetoed for _differentserviceable but should  be for correct ref id", vetoedForEntity);
    endHibernate();

  }

  /**
   * Opens and closes its own session, so the returned flag type is used only for its primary key.
   * findOrCreateFlagType receives the id, a description built from it, and the logical entity
   * type.
   */
  private FlagType createTestFlagType(String inId, boolean inIsFlagReferenceUnique, LogicalEntityEnum inLogicalEntityType) {
    startHibernateAtYard1111();
    FlagType flagType = ServiceTestUtils.findOrCreateFlagType(inId, "FlagSaTestSuite; Here I am - " + inId, true, inLogicalEntityType);
    // The unique-reference setting is written and saved only when true. For false, the type keeps
    // whatever value findOrCreateFlagType produced.
    if (inIsFlagReferenceUnique){
      flagType.setFlgtypIsFlagReferenceIdUnique(inIsFlagReferenceUnique);
      HibernateApi.getInstance().save(flagType);
    }
    endHibernate();
    return flagType;
  }

  /**
   * Used by tearDown to log each deleted flag type.
   */
  private static final Logger LOGGER = Logger.getLogger(FlagSaTestSuite.class);


  /**
   * Primary keys of the four flag types from setUp. tearDown deletes each non-null key and then
   * clears it.
   */
  private Serializable _testVVFlagTypeWOUniqueRefGkey;
  private Serializable _testCTRFlagTypeWOUniqueRefGkey;
  private Serializable _testVVFlagTypeWithUniqueRefGkey;
  private Serializable _testCTRFlagTypeWithUniqueRefGkey;

  /**
   * Mock entities a test assigns so that tearDown can purge their history. The guardian tests set
   * all three; the serviceable-only tests set only _serviceable.
   */
  private MockServiceable _serviceable;
  private MockServiceable _differentServiceable;
  private MockGuardian _guardian;
}
