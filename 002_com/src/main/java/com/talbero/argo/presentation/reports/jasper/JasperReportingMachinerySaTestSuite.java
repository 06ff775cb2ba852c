/*
 * JUnit 3 tests for two SQL scope helpers named SqlQueryUtil and for
 * JasperReportingMachineryImpl.createReport. The SQL tests check string results only; one uses the
 * util-package helper, the others compare it with the copy in the presentation.reports package.
 * Each report test gets a fresh Container domain query selecting EQ_ID_PREFIX and an empty
 * parameter map from setUp. A mock reportable entity maps the design's single field tag onto that
 * same metafield. Only the successful-report test writes rows: it creates an equipment type and
 * then a container through the CRUD delegate, and deletes them in reverse order in a finally
 * block.
 */
package com.talbero.argo.presentation.reports.jasper;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.argo.portal.reports.IReportingMachinery;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.util.SqlQueryUtil;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * getTestUser and createUserContext are not declared here, so they come from UlcContextSaTestBase
 * or its ancestors.
 */
public class JasperReportingMachinerySaTestSuite extends UlcContextSaTestBase {

    /**
     * JUnit 3 builds one instance per test method through this String constructor, passing the
     * method name. Instance fields therefore start fresh for every test.
     */
    public JasperReportingMachinerySaTestSuite(String inString) {
        super(inString);
    }

    /**
     * The TestSuite reflects over this class and picks up each public void method whose name
     * starts with "test".
     */
    public static Test suite() {
        return new TestSuite(JasperReportingMachinerySaTestSuite.class);
    }

    /**
     * Runs the suite with the text runner when the class is started on its own rather than from a
     * build.
     */
    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    /**
     * Sets up the environment for a unit test.
     */
    @Override
    protected void setUp() throws Exception {
        // The base setup runs first so that the user context below can be obtained.
        super.setUp();
        LogUtils.setLogLevel(getClass(), Level.INFO);

        _userContext = getTestUser();

        // The query is rebuilt for every test because testEmptyResultReportCreation adds a
        // predicate to it. Reusing one query would carry that filter into
        // testCorrectReportCreation.
        _query = QueryUtils.createDomainQuery(TEST_ENTITY).addDqField(ArgoRefField.EQ_ID_PREFIX);
        _params = new HashMap();
    }

    /**
     * Tears down the environment after a unit test.
     */
    @Override
    protected void tearDown() throws Exception {
        // Nothing is deleted here; the only test that creates rows removes them in its own finally
        // block.
        super.tearDown();
    }

    /**
     * The equipment type must exist first, because the container refers to its primary key.
     */
    private void createNeededTestData() {
        _equipTypeKey = createEquipmentType();
        _equipmentKey = createEquipment(_equipTypeKey);
    }

    /**
     * Deletion runs in reverse order of creation, so the container goes before the type it
     * references.
     */
    private void deleteNeededTestData() {
        deleteTestData("Container", _equipmentKey);
        deleteTestData("EquipType", _equipTypeKey);
    }

    private Long createEquipmentType() {
        LOGGER.info("*****  Create Equipment Type");
        FieldChanges fc = new FieldChanges();
        fc.setFieldChange(ArgoRefField.EQTYP_ID, "T1RT1");
        // The null argument is passed where requestCreate takes its third parameter; the new key
        // is read back from the response and cast to Long.
        BizResponse br = _delegate.requestCreate(_userContext, "EquipType", null, fc);
        return (Long) br.getCreatedPrimaryKey();
    }

    /**
     * Builds a container whose prefix is "Pre1". That prefix is the value the report's single
     * detail field prints for this row.
     */
    private Long createEquipment(final Long inEqTypeKey) {
        LOGGER.info("*****  Create Equipment");
        FieldChanges fc = new FieldChanges();
        String eqId = "123ReportTest";
        fc.setFieldChange(ArgoRefField.EQ_ID_NBR_ONLY, eqId);
        fc.setFieldChange(ArgoRefField.EQ_ID_NO_CHECK_DIGIT, "123");
        fc.setFieldChange(ArgoRefField.EQ_ID_CHECK_DIGIT, "123");
        fc.setFieldChange(ArgoRefField.EQ_ID_FULL, "Pre1123");
        fc.setFieldChange(ArgoRefField.EQ_ID_PREFIX, "Pre1");

        fc.setFieldChange(ArgoRefField.EQ_CLASS, EquipClassEnum.CONTAINER);
        fc.setFieldChange(ArgoRefField.EQ_EQUIP_TYPE, inEqTypeKey);

        // TEST_ENTITY is also the name the mock entity reports, so the row is created in the
        // entity the report is about.
        BizResponse br = _delegate.requestCreate(_userContext, TEST_ENTITY, null, fc);

        return (Long) br.getCreatedPrimaryKey();
    }

    /**
     * A key stays null when its create step never assigned it, for example when the equipment-type
     * create throws. The null check keeps the cleanup from issuing a delete for a row that was
     * never made.
     */
    private void deleteTestData(String inEntityName, Long inEntityKey) {
        if (inEntityKey == null) {
            LOGGER.info("Key is null, delete ignored: " + inEntityName + "");
        } else {
            LOGGER.info("Delete " + inEntityName + " with key " + inEntityKey);
            _delegate.requestDelete(_userContext, inEntityName, inEntityKey);
        }
    }

    public void testSqlTableAliasLookup() {
        // A table name holding a join word stays whole, and upper-case SQL still gives the alias.
        assertEquals("loc", SqlQueryUtil.getTableAndAliasMap("ref_location loc").get("ref_location"));
        // The table name is passed in lower case while the FROM clause is upper case, and it is
        // the first item of a comma-separated table list.
        assertEquals("u", SqlQueryUtil.getTableAliasFromSQL("FROM INV_UNIT u, ref_location loc", "inv_unit"));
    }

    public void testSqlScopeBeforeUnion() throws BizViolation {
        // The first part has no WHERE of its own, so the scope gets one, placed before the UNION.
        String sql = SqlQueryUtil.synthAndAppendScopeToSql("select unit0_.gkey from inv_unit unit0_ where unit0_.category=?",
                new KeyValuePair[]{new KeyValuePair("category", "'IMPRT'")},
                "SELECT u.id FROM inv_unit u UNION SELECT u.id FROM inv_unit u WHERE u.id = 'A'");
        // The scope condition must sit in the first SELECT, ahead of the UNION keyword, not after
        // it.
        assertTrue(sql, sql.indexOf("u.category='IMPRT'") < sql.indexOf("UNION"));
        // A WHERE placed straight after UNION would be malformed SQL, so this guards against the
        // scope being attached at the wrong point.
        assertFalse(sql, sql.contains("UNION WHERE"));
    }

    public void testSqlScopeAroundOrCondition() throws BizViolation {
        // The scope holds for every branch of the user's OR, and the ORDER BY stays after the condition.
        String sql = SqlQueryUtil.synthAndAppendScopeToSql("select unit0_.gkey from inv_unit unit0_ where unit0_.category=?",
                new KeyValuePair[]{new KeyValuePair("category", "'IMPRT'")},
                "SELECT u.id FROM inv_unit u WHERE u.id = 'A' OR u.id = 'B' ORDER BY u.id");
        // The expected tail wraps the user's condition in parentheses after the AND. Without them,
        // "scope AND a OR b" would return rows matching b from outside the scope, because SQL
        // binds AND tighter than OR.
        assertTrue(sql, sql.endsWith("u.category='IMPRT') AND (u.id = 'A' OR u.id = 'B') ORDER BY u.id"));
        // The fully qualified name selects the presentation.reports copy of the helper, since the
        // import refers to the util one. Both copies must give the same tail.
        sql = com.talbero.argo.presentation.reports.SqlQueryUtil.synthAndAppendScopeToSql("select unit0_.gkey from inv_unit unit0_ where unit0_.category=?",
                new KeyValuePair[]{new KeyValuePair("category", "'IMPRT'")},
                "SELECT u.id FROM inv_unit u WHERE u.id = 'A' OR u.id = 'B' ORDER BY u.id");
        assertTrue(sql, sql.endsWith("u.category='IMPRT') AND (u.id = 'A' OR u.id = 'B') ORDER BY u.id"));
    }

    public void testSqlScopeBeforeOrderBy() throws BizViolation {
        // SQL without a WHERE gets the scope's WHERE before its ORDER BY, in both copies of the helper.
        KeyValuePair[] category = {new KeyValuePair("category", "'IMPRT'")};
        String sql = SqlQueryUtil.synthAndAppendScopeToSql("select unit0_.gkey from inv_unit unit0_ where unit0_.category=?",
                category, "SELECT u.id FROM inv_unit u ORDER BY u.id");
        // The expected string pins the exact spacing of the output, including two spaces after
        // WHERE. Any whitespace change in either helper breaks this assertion.
        assertTrue(sql, sql.endsWith("u WHERE  u.category='IMPRT' ORDER BY u.id"));
        sql = com.talbero.argo.presentation.reports.SqlQueryUtil.synthAndAppendScopeToSql("select unit0_.gkey from inv_unit unit0_ where unit0_.category=?",
                category, "SELECT u.id FROM inv_unit u ORDER BY u.id");
        assertTrue(sql, sql.endsWith("u WHERE  u.category='IMPRT' ORDER BY u.id"));
    }

    /**
     * Three bad designs are tried: a null stream, an empty stream and non-XML text. Each must
     * raise an exception that is a UserMessage carrying REPORT_DESIGN_EXCEPTION.
     */
    public void testInvalidXmlDesign() {
        IReportableEntity reportableEntity = new MockContainerReportableEntity();
        IReportingMachinery rg = new JasperReportingMachineryImpl();
        try {
            // The design stream, output type and the argument after it are all null here.
            rg.createReport(createUserContext(), _query, _params, reportableEntity, null, null, null, Locale.ENGLISH);
            // fail throws an AssertionFailedError, which is an Error and not an Exception. The
            // catch below therefore does not swallow it.
            fail("Exception expected! No exception when stream is null");
        } catch (Exception e) {
            // If the thrown exception is not a UserMessage, this cast throws ClassCastException
            // out of the catch block, and the test errors instead of failing cleanly.
            PropertyKey messageKey = ((UserMessage) e).getMessageKey();

            assertTrue("Expected error message for null desing is missing",
                    messageKey.equals(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION));
        }

        // The empty string gives a stream of zero bytes.
        InputStream xmlStream = createInputStreamByString("");
        try {
            rg.createReport(createUserContext(), _query, _params, reportableEntity, xmlStream, ReportOutputTypeEnum.PDF, null, Locale.ENGLISH);
            fail("Exception expected! No exception when xml design is empty string");
        } catch (Exception e) {
            PropertyKey messageKey = ((UserMessage) e).getMessageKey();

            assertTrue("Expected error message for empty design",
                    messageKey.equals(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION));
        }

        xmlStream = createInputStreamByString("invalid");
        try {
            rg.createReport(createUserContext(), _query, _params, reportableEntity, xmlStream, ReportOutputTypeEnum.PDF, null, Locale.ENGLISH);
            fail("Exception expected! No exception when xml design is invalid");
        } catch (Exception e) {
            PropertyKey messageKey = ((UserMessage) e).getMessageKey();

            assertTrue("Expected error message for invalid desing is missing",
                    messageKey.equals(ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION));
        }
    }

    public void testEmptyResultReportCreation() {
        IReportableEntity reportableEntity = new MockContainerReportableEntity();
        InputStream xmlStream = createInputStreamByString(VALID_REPORT_XML);
        // "Not Existing Id" is not among the ids the tests create, so the query is meant to return
        // no rows.
        PredicateIntf predicateIntf = PredicateFactory.eq(ArgoRefField.EQ_ID_FULL, "Not Existing Id");
        _query.addDqPredicate(predicateIntf);
        IReportingMachinery rg = new JasperReportingMachineryImpl();
        IResourceProvider resourceProvider = null;

        try {
            // Two outcomes pass: a BizViolation keyed REPORT_NO_DATA_TO_DISPLAY, or a normal
            // return of null. Any non-null provider fails at the assertNull below.
            resourceProvider = rg.createReport(createUserContext(), _query, _params, reportableEntity, xmlStream, ReportOutputTypeEnum.PDF, null, Locale.ENGLISH);
        } catch (BizViolation bv) {
            // The keys are compared through getKey strings rather than as PropertyKey objects.
            assertEquals(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY.getKey(), bv.getMessageKey().getKey());
        }
        // When the exception path is taken, resourceProvider keeps its initial null, so this
        // assertion holds in that case as well.
        assertNull(resourceProvider);
    }

    public void testCorrectReportCreation() {
        IReportableEntity reportableEntity = new MockContainerReportableEntity();
        InputStream xmlStream = null;
        try {
            // No predicate is added to the query, so it covers every container; the created
            // container guarantees at least one row.
            createNeededTestData();
            xmlStream = createInputStreamByString(VALID_REPORT_XML);

            IReportingMachinery rg = new JasperReportingMachineryImpl();
            IResourceProvider resourceProvider = rg.createReport(createUserContext(), _query, _params, reportableEntity, xmlStream, ReportOutputTypeEnum.PDF, null, Locale.ENGLISH);
            byte[] resourceProvBytes = resourceProvider.getBytes();
            // More than 50 bytes is taken as evidence that a real PDF was produced, not an empty
            // shell. This AssertionFailedError is an Error, so it bypasses the catch below.
            assertTrue("No bytes in resource provider", resourceProvBytes.length > 50);

        } catch (Exception e) {
            // Any checked or runtime exception from data creation or report generation ends up
            // here as a plain failure, and the original exception is not reported.
            fail("Exception! No exception expected for valid report design");
        } finally {
            // Closing the stream is nested inside a try whose own finally deletes the data. The
            // rows are removed even when close throws.
            try {
                if (xmlStream != null) {
                    xmlStream.close();
                }
            } catch (IOException e) {
                LOGGER.error("could not close stream..." + e.getMessage());
            } finally {
                deleteNeededTestData();
            }
        }
    }

    private InputStream createInputStreamByString(String inString) {

        // getBytes uses the platform default charset while the XML declares UTF-8. The designs
        // passed here are plain ASCII, which encodes the same under either charset.
        byte[] bytes = inString.getBytes();
        return new ByteArrayInputStream(bytes);
    }


    private static final Logger LOGGER = Logger.getLogger(JasperReportingMachinerySaTestSuite.class.getName());
    /**
     * Used both as the entity created in createEquipment and as the mock's reporting entity name.
     */
    private static final String TEST_ENTITY = "Container";

    private UserContext _userContext;
    /**
     * Assigned in the instance initializer below, so it is already set before setUp runs.
     */
    private CrudBizDelegate _delegate;
    private DomainQuery _query;
    private HashMap _params;
    /**
     * Both keys stay null until createNeededTestData assigns them; deleteTestData relies on that
     * null.
     */
    private Long _equipTypeKey;
    private Long _equipmentKey;

    {
        // Instance initializers run during construction, so every per-test instance gets the
        // delegate.
        _delegate = CrudDelegate.getBizDelegate();
    }

    /**
     * Stub entity for the report tests. It names Container as the reporting entity and
     * UnitFacilityVisit as the query base entity, and translates field tags through a one-entry
     * map; the other members return null, false or true constants.
     */
    class MockContainerReportableEntity implements IReportableEntity {

        MockContainerReportableEntity() {
            // The field initializers at the bottom of this class run before the constructor body,
            // so the tag is already set when the map is built.
            creaetFieldMap();
        }

        /**
         * {@inheritDoc}
         */
        public String getDisplayName() {
            return "Container Name";
        }

        /**
         * {@inheritDoc}
         */
        public String getReportingEntityName() {
            return TEST_ENTITY;
        }

        /**
         * {@inheritDoc}
         */
        public String getQueryBaseEntityName() {
            return "UnitFacilityVisit";
        }

        /**
         * {@inheritDoc}
         */
        public String getJoinedEntityName() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public String getPathToJoinedEntity() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public String getJoinedEntityFieldPrefix() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public String getModuleName() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public void setModuleName(String inModuleName) {
        }

        /**
         * {@inheritDoc}
         */
        public String getDescription() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public MetafieldId translate(String inExternalTag) {
            // The argument is not used: every tag, for example "foo", translates to the metafield
            // stored under "equipmentIdPrefix", which is EQ_ID_PREFIX.
            return (MetafieldId) _fields.get(_equipIdPrefixExternalTag);
        }

        /**
         * {@inheritDoc}
         */
        public boolean isUseDescriptiveVersion(String inExternalTag) {
            return false;
        }

        /**
         * {@inheritDoc}
         * <p/>
         * Translates external fileds to internal fileds
         */
        public MetafieldIdList translate(List inExternalTag) {
            // Produces one entry per input tag, in input order. Since the single-tag translate
            // ignores its argument, a list of three tags yields EQ_ID_PREFIX three times.
            MetafieldIdList metafieldIdList = new MetafieldIdList();
            for (Object externalTag: inExternalTag) {
                // Each element is cast to String, so a list holding any other type throws
                // ClassCastException here.
                String externalTagName = (String) externalTag;
                MetafieldId metafieldId = translate(externalTagName);
                metafieldIdList.add(metafieldId);
            }
            return metafieldIdList;
        }

        /**
         * {@inheritDoc}
         */
        public Map getAllReportableFields() {
            return null;
        }

        @Override
        @Nullable
        public Map<String, IReportableField> getConfigReportableFields() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public boolean hasUpdateableField() {
            return false;
        }

        /**
         * {@inheritDoc}
         */
        public Map getUpdateableFields() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public void setMetafieldDictionary(IMetafieldDictionary inMfd) {
        }

        /**
         * {@inheritDoc}
         */
        public boolean isBuiltIn() {
            return true;
        }

        /**
         * {@inheritDoc}
         */
        public boolean isEnabled() {
            return true;
        }

        /**
         * {@inheritDoc}
         */
        public List<ValueObject> extractVao() {
            return null;
        }

        /**
         * Fills the one mapping the design XML needs: the tag "equipmentIdPrefix" maps to
         * EQ_ID_PREFIX, the same field selected by the query in setUp.
         */
        private void creaetFieldMap() {
            _fields = new HashMap<String, MetafieldId>();
            _fields.put(_equipIdPrefixExternalTag, ArgoRefField.EQ_ID_PREFIX);
        }

        /**
         * {@inheritDoc}
         */
        public Map getReportDesignFields() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public MetafieldIdList getFilterCriteriaFields() {
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public Map getSortingFields() {
            return null;
        }

        @Override
        public Map getSortingReportableFields() {
            return null;
        }

        @Override
        public void addReportableField(final IReportableField inReportableField) {
            return;
        }

        /**
         * {@inheritDoc}
         */
        public int compareTo(Object inObject) {
            // Every instance compares equal to any object, so sorting these entities leaves their
            // order unchanged.
            return 0;
        }

        /**
         * {@inheritDoc}
         */
        public IReportableField getReportableField(MetafieldId inMfd) {
            return null;
        }

        public Map<MetafieldId, LovKey> getOverrideableLovKeys() {
            return null;
        }

        /**
         * Raw Map holding String tags mapped to MetafieldId values; its only writer is
         * creaetFieldMap.
         */
        private Map _fields;
        private String _equipIdPrefixExternalTag = "equipmentIdPrefix";
    }


    /**
     * Report design with a single String field named "equipmentIdPrefix". It must match the mock's
     * tag so that the detail band's $F{equipmentIdPrefix} receives the container prefix. The title
     * and column header hold only static text, and whenNoDataType is set to NoPages.
     */
    private static final String VALID_REPORT_XML =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"  ?>\n" +
                    "<!DOCTYPE jasperReport PUBLIC \"//JasperReports//DTD Report Design//EN\" \"http://jasperreports.sourceforge.net/dtds/jasperreport.dtd\">\n" +
                    "<jasperReport name=\"BasicReport\" columnCount=\"1\" printOrder=\"Vertical\"\n" +
                    "    orientation=\"Landscape\" pageWidth=\"842\" pageHeight=\"595\" columnWidth=\"750\"\n" +
                    "    columnSpacing=\"0\" leftMargin=\"20\" rightMargin=\"20\"\n" +
                    "    topMargin=\"30\" bottomMargin=\"30\"\n" +
                    "    whenNoDataType=\"NoPages\"\n" +
                    "    isTitleNewPage=\"false\"\n" +
                    "    isSummaryNewPage=\"false\">\n" +
                    "    <property name=\"ireport.scriptlethandling\" value=\"2\"/>\n" +
                    "    <import value=\"java.util.*\"/>\n" +
                    "    <import value=\"net.sf.jasperreports.engine.*\"/>\n" +
                    "    <import value=\"net.sf.jasperreports.engine.data.*\"/>\n" +
                    "\n" +
                    "    <field name=\"equipmentIdPrefix\" class=\"java.lang.String\"/>\n" +
                    "\n" +
                    "    <title>\n" +
                    "        <band height=\"50\" isSplitAllowed=\"true\">\n" +
                    "            <staticText>\n" +
                    "                <reportElement x=\"1\" y=\"0\" width=\"80\" height=\"20\" key=\"staticText\"/>\n" +
                    "\t\t\t    <box topBorder=\"None\"/>\n" +
                    "                <text><![CDATA[Titel]]></text>\n" +
                    "            </staticText>\n" +
                    "        </band>\n" +
                    "    </title>\n" +
                    "    <columnHeader>\n" +
                    "        <band height=\"20\" isSplitAllowed=\"true\">\n" +
                    "            <staticText>\n" +
                    "                <reportElement x=\"20\" y=\"0\" width=\"80\" height=\"20\" key=\"staticText\"/>\n" +
                    "\t\t\t    <box topBorder=\"None\"/>\n" +
                    "                <text><![CDATA[Prefix]]></text>\n" +
                    "            </staticText>\n" +
                    "        </band>\n" +
                    "    </columnHeader>\n" +
                    "    <detail>\n" +
                    "        <band height=\"29\" isSplitAllowed=\"true\">\n" +
                    "            <textField isStretchWithOverflow=\"false\" pattern=\"\" isBlankWhenNull=\"false\" evaluationTime=\"Now\" hyperlinkType=\"None\" hyperlinkTarget=\"Self\">\n" +
                    "                <reportElement x=\"480\" y=\"0\" width=\"80\" height=\"20\" />\n" +
                    "\t\t\t\t<box topBorder=\"None\"/>\n" +
                    "\t\t\t\t\t<textElement>\n" +
                    "\t\t\t\t\t\t<font/>\n" +
                    "\t\t\t\t\t</textElement>\n" +
                    "                <textFieldExpression class=\"java.lang.String\"><![CDATA[$F{equipmentIdPrefix}]]></textFieldExpression>\n" +
                    "            </textField>\n" +
                    "        </band>\n" +
                    "    </detail>\n" +
                    "</jasperReport>";


}
