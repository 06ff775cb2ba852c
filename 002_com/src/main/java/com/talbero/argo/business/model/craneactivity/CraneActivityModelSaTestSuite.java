/*
 * Checks that the builders registered in CraneActivityModel, once written through the test
 * harness, appear as matching crane delay type and crane activity entities. Each test calls the
 * model's create methods, writes the whole model, and then reads the entities back inside a
 * harness session. It compares them field by field with the values held in the builders. Delay
 * type checks look the entity up by id. Activity checks query by positioning object pkey and
 * expect exactly one row.
 */
package com.talbero.argo.business.model.craneactivity;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.argo.business.reference.CraneDelayTypeBuilder;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.testharness.BaseN4Test;
import com.talbero.argo.testharness.TestFixture;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.lang.time.DateUtils;
import org.jetbrains.annotations.NotNull;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CraneActivityModelSaTestSuite extends BaseN4Test {

  private CraneActivityModel _model;

  /**
   * JUnit runs this before every test, so each test starts with a new, empty model.
   */
  @Before
  public void setup() {
    _model = new CraneActivityModel();
    TestCase.assertNotNull(_model);
  }

  @Test
  public void defaultCdt() {
    final String cdtId = "TEST01";
    CraneDelayTypeBuilder cdtBuilder = _model.createDefaultCdt("TEST01");

    // The model must be written before the assertion, because assertCraneDelayType reads the
    // entity back from a session rather than from the builder.
    harness().writeModel(_model);
    assertCraneDelayType(cdtBuilder);
  }

  @Test
  public void shiftCdt() {
    final String cdtId = "SHIFT01";
    CraneDelayTypeBuilder builder = _model.createShiftCdt("SHIFT01");
    harness().writeModel(_model);
    assertCraneDelayType(builder);
  }

  @Test
  public void wqCdt() {
    final String cdtId = "WQCDT01";
    CraneDelayTypeBuilder builder = _model.createWqCdt("WQCDT01");
    harness().writeModel(_model);
    assertCraneDelayType(builder);
  }

  @Test
  public void wqShiftCdtDispatchStopped() {
    final String cdtId = "DISPSTOP";
    // The dispatch-stopped flag and a default duration of 30 are set on the returned builder.
    // assertCraneDelayType then compares both values with the entity.
    CraneDelayTypeBuilder builder = _model.createShiftWqCdt("DISPSTOP")
                                          .setIsDispatchStopped(true)
                                          .withDefaultDuration(30L);
    harness().writeModel(_model);
    assertCraneDelayType(builder);
  }

  @Test
  public void shiftCa() {
    final String cdtId = "SHIFTWQCDT";
    // The activity below refers to its delay type by this id. The delay type is registered in the
    // same model, and assertCraneActivityMatches fails if no delay type with that id is found.
    _model.createShiftWqCdt(cdtId);
    // Pkey 10 is the positioning object that assertCraneActivity filters on, and exactly one
    // activity must match it.
    CraneActivityBuilder caBuilder = _model.createCaForShiftPkey(10L)
                                           .ofDelayType(cdtId)
                                           .startingAt(ArgoUtils.timeNow());
    harness().writeModel(_model);
    assertCraneActivity(caBuilder);
  }

  @Test
  public void preWqCa() {
    final String cdtId = "SHIFTWQCDT";
    _model.createShiftWqCdt(cdtId);
    // No start time is set, so the expected start time is null and that check is skipped.
    CraneActivityBuilder caBuilder = _model.createPreWqCaForWq(10L)
                                           .ofDelayType(cdtId);
    harness().writeModel(_model);
    assertCraneActivity(caBuilder);
  }

  @Test
  public void postWqCa() {
    final String cdtId = "SHIFTWQCDT";
    _model.createShiftWqCdt(cdtId);
    CraneActivityBuilder caBuilder = _model.createPostWqCaForWq(10L)
                                           .ofDelayType(cdtId);
    harness().writeModel(_model);
    assertCraneActivity(caBuilder);
  }

  @Override
  protected Collection<TestFixture> getFixtures() {
    return Collections.singletonList(CraneActivityFixture.INSTANCE);
  }

  private void assertCraneDelayType(@NotNull CraneDelayTypeBuilder inBuilder) {
    // All lookups and assertions run inside openAndRun, so the entity reads happen within a
    // harness session.
    harness().session().openAndRun(() -> {
      CraneDelayType craneDelayType = getCraneDelayType(inBuilder.getValue(CraneDelayTypeBuilder.DELAY_TYPE_ID));
      Assert.assertEquals("CraneDelayType id should match ",
                          inBuilder.getValue(CraneDelayTypeBuilder.DELAY_TYPE_ID),
                          craneDelayType.getCrndlyId());
      Assert.assertEquals("CraneDelayType for shift should be ",
                          inBuilder.getValue(CraneDelayTypeBuilder.IS_FOR_SHIFT),
                          craneDelayType.getCrndlyIsForShift());
      Assert.assertEquals("CraneDelayType for work queue should be ",
                          inBuilder.getValue(CraneDelayTypeBuilder.IS_FOR_QUEUE),
                          craneDelayType.getCrndlyIsForQueue());
      Assert.assertEquals("CraneDelayType dispatch stopped should match",
                          inBuilder.getValue(CraneDelayTypeBuilder.IS_DISPATCH_STOPPED),
                          craneDelayType.getCrndlyIsDispatchStopped());
      Assert.assertEquals("CraneDelayType default duration should match ",
                          inBuilder.getValue(CraneDelayTypeBuilder.DEFAULT_DURATION),
                          craneDelayType.getCrndlyDefaultDuration());

    });
  }

  @NotNull
  private static CraneDelayType getCraneDelayType(@NotNull String inId) {
    CraneDelayType craneDelayType = CraneDelayType.findCraneDelayType(inId);
    TestCase.assertNotNull("CraneDelayType cannot be null", craneDelayType);
    return craneDelayType;
  }

  /**
   * Finds activities whose positioning object pkey equals the builder's value, fails unless there
   * is exactly one, and then checks that one field by field.
   */
  private void assertCraneActivity(@NotNull CraneActivityBuilder inCaActivityBuilder) {
    harness().session().openAndRun(() -> {
      Long posObjPkey = inCaActivityBuilder.getValue(CraneActivityBuilder.POSITIONING_OBJ_PKEY);
      DomainQuery dq = getCraneActivityDomainQuery()
          .addDqPredicate(PredicateFactory.eq(ArgoField.CRANEACTIVITY_POSITIONING_OBJ_PKEY, posObjPkey));
      List<CraneActivity> activities = findByDomainQuery(dq);
      Assert.assertEquals("Expecting to find activities of size ", 1, activities.size());

      assertCraneActivityMatches(inCaActivityBuilder, activities.get(0));
    });
  }

  /**
   * Compares positioning object, positioning enum, optional start time, duration and linked delay
   * type. The delay type link passes only if the entity found by the builder's delay type id
   * equals the one on the activity.
   */
  private static void assertCraneActivityMatches(@NotNull CraneActivityBuilder inCaBuilder, CraneActivity inCa) {
    CraneDelayType cdt = getCraneDelayType(inCaBuilder.getValue(CraneActivityBuilder.DELAY_TYPE_ID));
    Date expectedStartTime = inCaBuilder.getValue(CraneActivityBuilder.ABSOLUTE_START_TIME);

    Assert.assertEquals("Expecting the crane activity positioning object to be",
                        inCaBuilder.getValue(CraneActivityBuilder.POSITIONING_OBJ_PKEY),
                        inCa.getCraneactivityPositioningObj());
    Assert.assertEquals("Expecting the crane activity positioning enum to be",
                        inCaBuilder.getValue(CraneActivityBuilder.POSITIONING_ENUM),
                        inCa.getCraneactivityPositioningEnum());
    if (expectedStartTime != null) {
      // The times are truncated to the second before comparing. For example, 10:00:05.300 and
      // 10:00:05.900 are equal, but 10:00:05 and 10:00:06 are not.
      TestCase.assertTrue("Expecting the crane activity to be ",
                          DateUtils.truncatedEquals(expectedStartTime,
                                                    inCa.getCraneactivityAbsoluteStartTime(),
                                                    Calendar.SECOND));
    }
    Assert.assertEquals("Expecting the crane activity duration",
                        inCaBuilder.getValue(CraneActivityBuilder.DURATION_MS),
                        inCa.getCraneactivityDuration());
    Assert.assertEquals("Expecting the crane activity to be linked to delay type",
                        cdt,
                        inCa.getCraneactivityCraneDelayType());
  }

  private static List<CraneActivity> findByDomainQuery(@NotNull DomainQuery inDq) {
    return HibernateApi.getInstance().findEntitiesByDomainQuery(inDq);
  }

  /**
   * An unfiltered query over CraneActivity entities. The caller adds the positioning object
   * predicate.
   */
  private static DomainQuery getCraneActivityDomainQuery() {
    return QueryUtils.createDomainQuery("CraneActivity");
  }
}
