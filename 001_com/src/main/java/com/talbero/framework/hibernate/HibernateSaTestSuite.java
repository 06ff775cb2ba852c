/*
 * A JUnit 3 suite that checks the Hibernate diagnostics and persistence helpers against the
 * running environment set up by ManualHibernateTestCase. Tests cover making entities by name,
 * unwrapping exceptions, entity statistics with and without row counts, schema and table DDL
 * generation, column metadata for metafields, and round trips between Date values and strings. The
 * two statistics tests share the global Hibernate Statistics object: each locks it, enables and
 * clears it, reads it through getEntityStats, and disables it again in a finally block. The date
 * test changes the JVM-wide default Locale and TimeZone and restores both in a finally block, so
 * it affects any other code running in the same JVM at the same time.
 */
package com.talbero.framework.hibernate;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.extension.business.Extension;
import com.talbero.extension.business.ExtensionInjection;
import com.talbero.framework.DualField;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.hibernate.util.HibernateStatisticsUtil;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.diagnostics.IMetafieldDiagnostics;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.portal.FrameworkTestUtils;
import com.talbero.framework.portal.PortalBeanUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.DateTestUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.CallbackException;
import org.hibernate.stat.Statistics;

/**
 * Each public void method whose name starts with "test" runs as its own case, with setUp before it
 * and tearDown after it.
 */
public class HibernateSaTestSuite  extends ManualHibernateTestCase {
  public HibernateSaTestSuite(String inS) {
    super(inS);
  }


  /**
   * Builds the suite by reflection over the test methods; main uses it to run the class outside an
   * IDE or build runner.
   */
  public static Test suite() {
    return new TestSuite(HibernateSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
  }


  /**
   * Test that the EntityFactory is generating entities.
   */
  public void testEntityFactory() {
    LOGGER.info("testEntityFactory: testing Entity Factory");
    // The entity is made from its entity name alone, so the assertion checks that the name the
    // factory was given is the name the entity reports.
    Entity user = HiberCache.newInstanceForEntity("BaseUser");
    assertNotNull(user);
    LOGGER.info("testEntityFactory: user entity name is " + user.getEntityName());
    LOGGER.info("testEntityFactory: user identity field is " + user.getPrimaryKeyMetaFieldId());
    assertTrue("Incorrect entity name for manufactured entity, expected BaseUser got " + user.getEntityName(),
        StringUtils.equals(user.getEntityName(), "BaseUser"));
  }


  /**
   * The BizViolation has a ClassCastException as its own cause, so the assertion passes only if
   * unwrap stops at the BizViolation and does not go on to the innermost cause.
   */
  public void testHibernateException() {
    // Cheat and go into the guts of things.
    Throwable t = new CallbackException(
        new BizViolation(PropertyKeyFactory.valueOf("test"), new ClassCastException(), null, null));
    t = CarinaUtils.unwrap(t);
    assertTrue("exception was not correctly unwrapped", t instanceof BizViolation);
  }


  /**
   * To test statistics without the count
   */
  public void testStatisticsWithoutCount() {
    List<ValueObject> entityStats = null;
    // The Statistics object is shared across the session factory; locking it keeps this test's
    // clear-then-read sequence from overlapping any other code that locks the same object.
    Statistics statistics = HibernateStatisticsUtil.getStatistics();
    try {
      //noinspection SynchronizationOnLocalVariableOrMethodParameter,SynchronizeOnNonFinalField
      synchronized(statistics) {
        HibernateStatisticsUtil.enableStatistics(true);
        HibernateStatisticsUtil.clearStatistics();
        entityStats = getEntityStats(false);
        // Without row counts the facade is expected to open no Hibernate session, so the open
        // count must stay 0. The recorded queries are put in the failure message to show what ran
        // instead.
        assertEquals("\nQueries:\n" + Arrays.asList(statistics.getQueries()) + "\n", 0, statistics.getSessionOpenCount());
      }
      Map<String, ValueObject> map = convertToMap(entityStats);
      // Requires at least 29 entities, a lower bound on the mapped entity set.
      assertTrue(entityStats.size() > 28);
      assertTrue(map.containsKey("AuthenticationHistory"));
      ValueObject authHist = map.get("AuthenticationHistory");
      // Checks that the stats carry the table mapping, using one known entity as a sample.
      assertEquals("sec_authentication_history", authHist.getFieldValue(FrameworkGuiMetafield.ENTITY_TABLE_NAME));
    } finally {
      // Runs even if an assertion above fails, so statistics are not left enabled for later tests.
      HibernateStatisticsUtil.enableStatistics(false);
    }
  }

  /**
   * Keys each stats row by its entity name. If two rows share a name, the later one replaces the
   * earlier one.
   */
  private Map<String, ValueObject> convertToMap(List<ValueObject> inEntityStats) {
    Map<String, ValueObject> map = new HashMap<String, ValueObject>();
    for (ValueObject vo : inEntityStats) {
      map.put(vo.getFieldAsString(FrameworkGuiMetafield.ENTITY_NAME), vo);
    }
    return map;
  }


  /**
   * To test statistics with the count
   */
  public void testStatisticsWithCount() {
    Statistics statistics = HibernateStatisticsUtil.getStatistics();
    try {
      //noinspection SynchronizationOnLocalVariableOrMethodParameter,SynchronizeOnNonFinalField
      synchronized(statistics) {
        HibernateStatisticsUtil.enableStatistics(true);
        HibernateStatisticsUtil.clearStatistics();

        List<ValueObject> entityStats = getEntityStats(true);

        HibernateStatisticsUtil.enableStatistics(false);

        DatabaseHelper dbhelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        List allEntityNames = HiberCache.getAllEntityNames();
        // One query execution is expected per entity name, presumably the row count, and one fewer
        // on SQL Server. For example, 40 entity names expect 40 queries, or 39 on SQL Server.
        int expectedQueryExecutionCount = allEntityNames.size();
        if (dbhelper.isDatabaseType(DatabaseType.SQLSERVER)) {
          expectedQueryExecutionCount--;
        }
        assertEquals("Entity names:\n" + allEntityNames + "\nQueries:\n" + Arrays.asList(statistics.getQueries()) + "\n",
                     expectedQueryExecutionCount, statistics.getQueryExecutionCount());

        Map<String, ValueObject> map = convertToMap(entityStats);

        ValueObject authHist = map.get("AuthenticationHistory");
        // Counts the rows through a separate domain query to cross-check the facade's count.
        // Long.valueOf is needed because assertEquals compares objects, so the stored count must
        // be a Long for an equal value to match.
        int count = FrameworkTestUtils.findCount(getTestUser(), QueryUtils.createDomainQuery("AuthenticationHistory"));
        assertEquals(Long.valueOf(count), authHist.getFieldValue(FrameworkGuiMetafield.ENTITY_TABLE_COUNT));
      }
    } finally {
      HibernateStatisticsUtil.enableStatistics(false);
    }
  }

  /**
   * Asserts that the text contains (or does not contain) every one of the given filters.
   */
  private void assertTextContainsAllFilters(String inString, boolean inShouldContain, String[] inFilter) {
    // With an empty filter array the loop does nothing and the assertion passes.
    for (String filter : inFilter) {
      if (inShouldContain) {
        assertTrue("String does NOT contain contain filter= " + filter + " \n " + inString, inString.contains(filter));
      }
      else {
        assertTrue("String should NOT contain filter= " + filter + "\n " + inString, !inString.contains(filter));
      }
    }
  }


  /**
   * Test SQL Generator for all schema creation ddl and create table ddl
   */
  public void testSQLGenerator() {
    IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
    // One collector is reused for all three facade calls, so its messages build up and are not
    // checked here.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    String schemaDDL = facade.getSchemaCreationDDL(UserContextUtils.getSystemUserContext(), mc);
    // Each entry is a substring that the generated DDL must contain (or not contain); matching is
    // case-sensitive through String.contains.
    String[] userFilter = new String[]{"create table base_user", "buser_telephone", "references base_user"};
    String[] extensionTableFilter = new String[]{"create table frm_extension", "create table frm_extension_injection",
                                                 "ext_searchable_contents", "alter table frm_extension_injection add"};


    // test user tables first
    assertTextContainsAllFilters(schemaDDL, true, userFilter);
    // The extension filter includes the alter statement on frm_extension_injection, so the full
    // schema must also emit that table's added constraints.
    assertTextContainsAllFilters(schemaDDL, true, extensionTableFilter);

    // no tables given means the whole schema
    String nullTableDDL = facade.getTableCreationDDL(UserContextUtils.getSystemUserContext(), mc, new Serializable[]{});
    assertEquals(schemaDDL, nullTableDDL);

    // test extension ddl
    String extensionTableDDL = facade.getTableCreationDDL(UserContextUtils.getSystemUserContext(),
        mc,
        new Serializable[]{ExtensionInjection.class.getName(), Extension.class.getName()});

    assertTextContainsAllFilters(extensionTableDDL, true, extensionTableFilter);
    assertTextContainsAllFilters(extensionTableDDL, false, userFilter);
  }

  /**
   * To get entity stats
   *
   * @param inEnableCount whether the row count of each entity table is included
   * @return the statistics of each entity
   */
  private List<ValueObject> getEntityStats(boolean inEnableCount) {
    IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();

    // Enables and clears the statistics again so the counters reflect only the facade call.
    // Callers in this class first lock the shared Statistics object.
    HibernateStatisticsUtil.enableStatistics(true);
    HibernateStatisticsUtil.clearStatistics();
    List<ValueObject> entityStats = facade.getEntityStats(UserContextUtils.getSystemUserContext(), mc, inEnableCount);
    // Fails the test if the facade reported an error through the collector. In that case the
    // disable step below is skipped, and the caller's finally block turns statistics off instead.
    assertTrueResponseSuccess(mc);
    HibernateStatisticsUtil.enableStatistics(false);
    return entityStats;
  }


  public void testColumnName() {
    // Expected column names are lower-case field names. The value class is compared as its simple
    // type name, such as "String" or "byte[]".
    assertColumnNameMatch(SecurityField.BUSER_MIDDLE_NAME, "buser_middle_name", "String");
    assertColumnNameMatch(ExtensionField.EXTINJ_VARIFORM_ID, "extinj_variform_id", "String");
    assertColumnNameMatch(ExtensionField.EXT_CONTENTS, "ext_contents", "byte[]");

  }

  /**
   * Helper asserting the database column name and value class reported by the metafield diagnostics for a field.
   *
   * @param inTestId the field to check
   * @param inColName the expected database column name
   * @param inValueType the expected value class
   */
  private void assertColumnNameMatch(MetafieldId inTestId, String inColName, String inValueType) {
    UserContext context = UserContextUtils.getSystemUserContext();
    IMetafieldDiagnostics metafieldDiagnostics = PortalBeanUtils.getIMetafieldDiagnostics();

    IMetafieldDictionary mfd = Roastery.getMetafieldDictionary();
    Metafield field = mfd.findMetafield(inTestId);
    // The diagnostics are resolved through the system user's translation context. The returned
    // ValueObject holds the database column name and value class that are read below.
    ValueObject vo = metafieldDiagnostics.getFullDiagnosticAttributes(TranslationUtils.getTranslationContext(context), field);
    assertEquals(vo.getFieldValue(FrameworkBizMetafield.METAFIELD_DATABASE_COLUMN_NAME), inColName);
    assertEquals(inValueType, vo.getFieldValue(FrameworkBizMetafield.METAFIELD_VALUE_CLASS));
  }


  public void testEntityFields() {

    // The entity is expected to map exactly two fields, its key DUAL_GKEY and the column DUMMY.
    // Any extra field fails the size check, and the message lists all of them.
    String inEntity = "CarinaDual";
    IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    ITranslationContext context = TranslationUtils.getTranslationContext(UserContextUtils.getSystemUserContext());

    Map<MetafieldId, ValueObject> fields = facade.getEntityFields(context, mc, inEntity);
    assertEquals("fields contained too many :" + fields.toString(), 2, fields.size());

    ValueObject dummyvo = fields.get(DualField.DUMMY);
    assertEquals("dummy", dummyvo.getFieldAsString(FrameworkBizMetafield.METAFIELD_DATABASE_COLUMN_NAME));

    ValueObject gkeyvo = fields.get(DualField.DUAL_GKEY);
    assertEquals("dual_gkey", gkeyvo.getFieldAsString(FrameworkBizMetafield.METAFIELD_DATABASE_COLUMN_NAME));
  }

  /**
   * Test conversion of a date into a string, and from a date in a string in the de_DE and en_US locales and in each case for times in summer and winter
   *
   * This test examines the consistency of SimpleDateFormat and our custom date representation conversions in summer and winter in the CET
   * time zone.
   */
  @SuppressWarnings({"JavaDoc"})
  public void testDateConversionToFromString() {

    // Saves the JVM defaults before changing them, because Locale and TimeZone defaults are global
    // and would otherwise leak into later tests.
    Locale defaultLocale = Locale.getDefault();
    Locale enUS = new Locale("en", "US");
    Locale deDE = new Locale("de", "DE");

    TimeZone defaultTz = TimeZone.getDefault();
    TimeZone tzCET = TimeZone.getTimeZone("CET");

    try {
      // Set before the dates are built, so that createDate, given TimeZone.getDefault(), places
      // both dates in CET, one in standard time and one in daylight-saving time.
      TimeZone.setDefault(tzCET);

      // The letter z prints the zone's short name, which depends on both the date (standard or
      // summer time) and the formatter's locale.
      final String namedZoneFormatStr =  "yyyyMMddHHmmssz";

      final Date timeInWinter = DateTestUtils.createDate(2019, 1, 1, 0, 0, TimeZone.getDefault());
      final Date timeInSummer = DateTestUtils.createDate(2019, 7, 1, 0, 0, TimeZone.getDefault());

      MetafieldId mfidDateField = SecurityField.LIC_CREATED;  // type is Date

      // SimpleDateFormat(String) takes the default locale when it is constructed, so the locale
      // must be set before each formatter is created.
      Locale.setDefault(deDE);


      DateFormat deDENamedZone = new SimpleDateFormat(namedZoneFormatStr);

      String deDETimeInSummerStrDirect = deDENamedZone.format(timeInSummer);
      String deDETimeInWinterStrDirect = deDENamedZone.format(timeInWinter);

      // Java assert statements run only when the JVM has assertions enabled (-ea), unlike the
      // JUnit assertions further down. Under de_DE the short names are MESZ for summer and MEZ for
      // winter.
      assert (deDETimeInSummerStrDirect.endsWith("MESZ"));
      assert (deDETimeInWinterStrDirect.endsWith("MEZ"));

      String deDETimeInSummerStrHiberCache = HiberCache.property2String(mfidDateField, timeInSummer);
      String deDETimeInWinterStrHiberCache = HiberCache.property2String(mfidDateField, timeInWinter);

      // Parses the plain SimpleDateFormat strings, so string2Property must accept this pattern
      // with German zone names and still give back the original instant.
      Date deDETimeInSummerStrDirectDt = (Date) HiberCache.string2Property(mfidDateField, deDETimeInSummerStrDirect);
      Date deDETimeInWinterStrDirectDt = (Date) HiberCache.string2Property(mfidDateField, deDETimeInWinterStrDirect);

      // Round-trips through HiberCache's own format. Only the resulting Date is compared, so the
      // format of the string itself is not constrained.
      Date deDETimeInSummerStrHiberCacheDt = (Date) HiberCache.string2Property(mfidDateField, deDETimeInSummerStrHiberCache);
      Date deDETimeInWinterStrHiberCacheDt = (Date) HiberCache.string2Property(mfidDateField, deDETimeInWinterStrHiberCache);


      assertEquals("deDETimeInSummerStrDirectDt", timeInSummer, deDETimeInSummerStrDirectDt);
      assertEquals("deDETimeInWinterStrDirectDt", timeInWinter, deDETimeInWinterStrDirectDt);

      assertEquals("deDETimeInSummerStrHiberCacheDt", timeInSummer, deDETimeInSummerStrHiberCacheDt);
      assertEquals("deDETimeInWinterStrHiberCacheDt", timeInWinter, deDETimeInWinterStrHiberCacheDt);


      Locale.setDefault(enUS);

      // A new formatter is needed because the de_DE one keeps the German zone names it was created
      // with.
      DateFormat enUSNamedZone = new SimpleDateFormat(namedZoneFormatStr);

      String enUSTimeInSummerStrDirect = enUSNamedZone.format(timeInSummer);
      String enUSTimeInWinterStrDirect = enUSNamedZone.format(timeInWinter);

      // Under en_US the same instants print as CEST for summer and CET for winter.
      assert (enUSTimeInSummerStrDirect.endsWith("CEST"));
      assert (enUSTimeInWinterStrDirect.endsWith("CET"));


      String enUSTimeInSummerStrHiberCache = HiberCache.property2String(mfidDateField, timeInSummer);
      String enUSTimeInWinterStrHiberCache = HiberCache.property2String(mfidDateField, timeInWinter);

      Date enUSTimeInSummerStrDirectDt = (Date) HiberCache.string2Property(mfidDateField, enUSTimeInSummerStrDirect);
      Date enUSTimeInWinterStrDirectDt = (Date) HiberCache.string2Property(mfidDateField, enUSTimeInWinterStrDirect);

      Date enUSTimeInSummerStrHiberCacheDt = (Date) HiberCache.string2Property(mfidDateField, enUSTimeInSummerStrHiberCache);
      Date enUSTimeInWinterStrHiberCacheDt = (Date) HiberCache.string2Property(mfidDateField, enUSTimeInWinterStrHiberCache);


      assertEquals("enUSTimeInSummerStrDirectDt", timeInSummer, enUSTimeInSummerStrDirectDt);
      assertEquals("enUSTimeInWinterStrDirectDt", timeInWinter, enUSTimeInWinterStrDirectDt);

      assertEquals("enUSTimeInSummerStrHiberCacheDt", timeInSummer, enUSTimeInSummerStrHiberCacheDt);
      assertEquals("enUSTimeInWinterStrHiberCacheDt", timeInWinter, enUSTimeInWinterStrHiberCacheDt);

      // cross format: parse the de_DE strings while the en_US locale is active
      Date deDETimeInSummerenUSStrHiberCacheDt = (Date) HiberCache.string2Property(mfidDateField, deDETimeInSummerStrHiberCache);
      Date deDETimeInWinterenUSStrHiberCacheDt = (Date) HiberCache.string2Property(mfidDateField, deDETimeInWinterStrHiberCache);

      assertEquals("deDETimeInSummerenUSStrHiberCacheDt", timeInSummer, deDETimeInSummerenUSStrHiberCacheDt);
      assertEquals("deDETimeInWinterenUSStrHiberCacheDt", timeInWinter, deDETimeInWinterenUSStrHiberCacheDt);

    }
    finally {
      // Restores both defaults in a finally block, so a failed assertion cannot leave the JVM in
      // CET or de_DE/en_US.
      Locale.setDefault(defaultLocale);
      TimeZone.setDefault(defaultTz);
    }

  }


  /**
   * Runs the suite with the JUnit text runner, which prints results to the console.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }


  private static final Logger LOGGER = Logger.getLogger(HibernateSaTestSuite.class);

}
