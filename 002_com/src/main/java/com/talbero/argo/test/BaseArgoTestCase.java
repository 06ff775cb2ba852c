package com.talbero.argo.test;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.testharness.SessionBuilder;
import com.talbero.argo.testharness.UserContextTestCache;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Base of the argo tests that work on the database. The tests run in a topology of operators, complexes, facilities
 * and yards named by their digits: yard 1111 is yard YRD1111 of facility FCY111 of complex CPX11 of operator OPR1.
 * The topology is created when it is first needed. The class also offers the SNX import and export the tests of
 * the importers and exporters share.
 */
public class BaseArgoTestCase extends ManualHibernateTestCase {

    protected static final String ADMIN_USER_ID = "admin";

    /** Requests entity creation, update and deletion through the business layer. */
    protected CrudBizDelegate _crudDelegate;

    protected Long _opr1Gkey;
    protected Long _opr2Gkey;
    protected Long _cpx11Gkey;
    protected Long _cpx12Gkey;
    protected Long _cpx21Gkey;
    protected Long _fcy111Gkey;
    protected Long _fcy112Gkey;
    protected Long _fcy211Gkey;
    protected Long _yrd1111Gkey;
    protected Long _yrd1121Gkey;
    protected Long _yrd1211Gkey;

    public BaseArgoTestCase() {
    }

    public BaseArgoTestCase(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        _crudDelegate = CrudDelegate.getBizDelegate();
        initializeTestScopes();
    }

    /**
     * Makes sure the test topology exists and notes the gkeys of its operators, complexes, facilities and yards.
     */
    public void initializeTestScopes() {
        ScopeCoordinates yrd1111 = getTestUserContextAtYrd1111().getScopeCoordinate();
        _opr1Gkey = toLong(yrd1111.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1));
        _cpx11Gkey = toLong(yrd1111.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2));
        _fcy111Gkey = toLong(yrd1111.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3));
        _yrd1111Gkey = toLong(yrd1111.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_4));
        ScopeCoordinates yrd1121 = getTestUserContextAtYrd1121().getScopeCoordinate();
        _fcy112Gkey = toLong(yrd1121.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3));
        _yrd1121Gkey = toLong(yrd1121.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_4));
        ScopeCoordinates yrd1211 = getTestUserContextAtYrd1211().getScopeCoordinate();
        _cpx12Gkey = toLong(yrd1211.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2));
        _yrd1211Gkey = toLong(yrd1211.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_4));
        ScopeCoordinates yrd2111 = getTestUserContextAtYrd2111().getScopeCoordinate();
        _opr2Gkey = toLong(yrd2111.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_1));
        _cpx21Gkey = toLong(yrd2111.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_2));
        _fcy211Gkey = toLong(yrd2111.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3));
    }

    private static Long toLong(Serializable inGkey) {
        return inGkey == null ? null : Long.valueOf(inGkey.toString());
    }

    // ----------------------------------------------------------------- user contexts

    /**
     * @return the system user at the yard of the digits: "1121" is yard YRD1121 of facility FCY112 of complex CPX11
     * of operator OPR1
     */
    protected static UserContext getTestUserContextAtYard(String inDigits) {
        return UserContextTestCache.INSTANCE.getSystemUserForYard("OPR" + inDigits.substring(0, 1), "CPX" + inDigits.substring(0, 2),
                "FCY" + inDigits.substring(0, 3), "YRD" + inDigits);
    }

    protected static UserContext getTestUserContextAtFacility(String inDigits) {
        return UserContextTestCache.INSTANCE.getSystemUserForFacility("OPR" + inDigits.substring(0, 1), "CPX" + inDigits.substring(0, 2),
                "FCY" + inDigits);
    }

    protected static UserContext getTestUserContextAtComplex(String inDigits) {
        return UserContextTestCache.INSTANCE.getSystemUserForComplex("OPR" + inDigits.substring(0, 1), "CPX" + inDigits);
    }

    public UserContext getTestUserContextGlobal() {
        return UserContextTestCache.INSTANCE.getSystemUserGlobal();
    }

    public UserContext getTestUserContextAtOpr1() {
        return UserContextTestCache.INSTANCE.getSystemUserForOperator("OPR1");
    }

    public UserContext getTestUserContextAtOpr2() {
        return UserContextTestCache.INSTANCE.getSystemUserForOperator("OPR2");
    }

    public UserContext getTestUserContextAtCpx11() {
        return getTestUserContextAtComplex("11");
    }

    public UserContext getTestUserContextAtFcy111() {
        return getTestUserContextAtFacility("111");
    }

    public UserContext getTestUserContextAtFcy112() {
        return getTestUserContextAtFacility("112");
    }

    public UserContext getTestUserContextAtFcy113() {
        return getTestUserContextAtFacility("113");
    }

    public UserContext getTestUserContextAtYrd1111() {
        return getTestUserContextAtYard("1111");
    }

    public UserContext getTestUserContextAtYrd1112() {
        return getTestUserContextAtYard("1112");
    }

    public UserContext getTestUserContextAtYrd1121() {
        return getTestUserContextAtYard("1121");
    }

    public UserContext getTestUserContextAtYrd1131() {
        return getTestUserContextAtYard("1131");
    }

    public UserContext getTestUserContextAtYrd1211() {
        return getTestUserContextAtYard("1211");
    }

    public UserContext getTestUserContextAtYrd2111() {
        return getTestUserContextAtYard("2111");
    }

    /**
     * @return a context of the user, authenticated with the password, at the scope
     */
    protected UserContext getAuthenticatedUserContext(String inUserId, String inPassword, ScopeCoordinates inScope) {
        UserContext authenticated = getAuthenticatedUserContext(inUserId, inPassword);
        authenticated.setScopeCoordinate(inScope);
        return authenticated;
    }

    // ----------------------------------------------------------------- sessions

    protected void startHibernateWithGlobalUser() {
        startHibernateWithUser(getTestUserContextGlobal());
    }

    protected void startHibernateAtCpx11() {
        startHibernateWithUser(getTestUserContextAtCpx11());
    }

    protected void startHibernateAtCpx21() {
        startHibernateWithUser(getTestUserContextAtComplex("21"));
    }

    protected void startHibernateAtFcy111() {
        startHibernateWithUser(getTestUserContextAtFcy111());
    }

    protected void startHibernateAtFcy112() {
        startHibernateWithUser(getTestUserContextAtFcy112());
    }

    protected void startHibernateAtFcy113() {
        startHibernateWithUser(getTestUserContextAtFcy113());
    }

    protected void startHibernateAtYard1111() {
        startHibernateWithUser(getTestUserContextAtYrd1111());
    }

    protected void startHibernateAtYard1121() {
        startHibernateWithUser(getTestUserContextAtYrd1121());
    }

    protected void startHibernateAtYard1131() {
        startHibernateWithUser(getTestUserContextAtYrd1131());
    }

    /**
     * @return a template that runs work in a transaction of the system user of yard 1111, and throws if it fails
     */
    protected <T> PersistenceTemplate<T> sessionForYard1111() {
        return new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").open();
    }

    /**
     * @return a template that runs work in a transaction of the user, and throws if it fails
     */
    protected <T> PersistenceTemplate<T> sessionForYard1111(UserContext inUserContext) {
        PersistenceTemplate<T> template = new PersistenceTemplate<T>(inUserContext);
        template.throwIfError();
        return template;
    }

    protected <T> PersistenceTemplate<T> sessionForYard1112() {
        return new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1112").open();
    }

    protected <T> PersistenceTemplate<T> sessionForYard1121() {
        return new SessionBuilder("OPR1", "CPX11", "FCY112", "YRD1121").open();
    }

    protected <T> PersistenceTemplate<T> sessionForYard1131() {
        return new SessionBuilder("OPR1", "CPX11", "FCY113", "YRD1131").open();
    }

    protected <T> PersistenceTemplate<T> sessionForFacility111() {
        return new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").atFacilityScope().open();
    }

    protected <T> PersistenceTemplate<T> sessionForCpx11() {
        return new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").atComplexScope().open();
    }

    // ----------------------------------------------------------------- topology (in the open session)

    public Operator getOpr1() {
        return Operator.hydrate(_opr1Gkey);
    }

    public Complex getCpx11() {
        return Complex.hydrate(_cpx11Gkey);
    }

    public Complex getCpx21() {
        return Complex.hydrate(_cpx21Gkey);
    }

    public Facility getFcy111() {
        return Facility.hydrate(_fcy111Gkey);
    }

    public Facility getFcy112() {
        return Facility.hydrate(_fcy112Gkey);
    }

    public Yard getYrd1111() {
        return Yard.hydrate(_yrd1111Gkey);
    }

    public Yard getYrd1121() {
        return Yard.hydrate(_yrd1121Gkey);
    }

    public Yard getYrd1131() {
        return Yard.hydrate(getTestUserContextAtYrd1131().getScopeCoordinate().getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_4));
    }

    public Long getYrd1111Gkey() {
        return _yrd1111Gkey;
    }

    public Facility getFcy113() {
        return findTestFacility("113");
    }

    public Facility getFcy114() {
        return findTestFacility("114");
    }

    public Facility getFcy115() {
        return findTestFacility("115");
    }

    /**
     * @return the facility of the digits (creating the topology down to its first yard if needed), in the open session
     */
    protected Facility findTestFacility(String inDigits) {
        ScopeCoordinates coords = getTestUserContextAtYard(inDigits + "1").getScopeCoordinate();
        return Facility.hydrate(coords.getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_3));
    }

    /**
     * @return the line operator LINE1, created if missing, in the open session
     */
    public LineOperator getTestLineOp1() {
        return LineOperator.findOrCreateLineOperator("LINE1");
    }

    /**
     * @return the context of the administrator, authenticated, at yard 1111
     */
    public UserContext getAdminUserContextAtYrd1111() {
        return getAuthenticatedUserContext(ADMIN_USER_ID, ADMIN_USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    }

    /**
     * Waits the number of seconds.
     */
    public void sleep(int inSeconds) {
        try {
            Thread.sleep(inSeconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ----------------------------------------------------------------- assertions

    /**
     * Fails the test with the comment and the stack trace of the exception.
     */
    public void failOnException(String inComment, Exception inCaughtException) {
        fail(inComment + "\n" + ExceptionUtils.getStackTrace(inCaughtException));
    }

    /**
     * Asserts that the date is the given time (month 1 to 12) in the time zone, to the second.
     */
    public static void assertTimestamp(String inComment, int inYear, int inMonth, int inDay, int inHour, int inMinute,
                                       int inSecond, TimeZone inTimeZone, Date inActual) {
        assertNotNull(inComment + ": no date", inActual);
        Calendar expected = Calendar.getInstance(inTimeZone);
        expected.clear();
        expected.set(inYear, inMonth - 1, inDay, inHour, inMinute, inSecond);
        assertEquals(inComment, expected.getTimeInMillis() / 1000, inActual.getTime() / 1000);
    }

    // ----------------------------------------------------------------- SNX

    /**
     * @return the document of the file found on the class path
     */
    public Document loadDocumentFromClasspath(String inFileName) {
        try {
            return new SAXBuilder().build(new StringReader(loadFileAsStringFromClasspath(inFileName)));
        } catch (JDOMException e) {
            failOnException("cannot parse " + inFileName, e);
        } catch (IOException e) {
            failOnException("cannot read " + inFileName, e);
        }
        return null;
    }

    /**
     * @return the contents of the file found on the class path, as UTF-8 text
     */
    public String loadFileAsStringFromClasspath(String inFileName) {
        InputStream stream = getClass().getResourceAsStream(inFileName);
        if (stream == null) {
            stream = getClass().getClassLoader().getResourceAsStream(inFileName);
        }
        assertNotNull("file not found on the class path: " + inFileName, stream);
        try {
            return IOUtils.toString(stream, StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            failOnException("cannot read " + inFileName, e);
            return null;
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }

    /**
     * Imports the SNX file found on the class path as the user; fails the test on an error.
     */
    public MessageCollector importSnxFromFile(String inFileName, UserContext inUserContext) {
        MessageCollector mc = importSnxElement(loadDocumentFromClasspath(inFileName), inUserContext);
        assertTrueResponseSuccess(mc);
        return mc;
    }

    /**
     * Imports each child element of the root of the document with the importer of its name, in one transaction.
     */
    public MessageCollector importSnxElement(final Document inDocument, UserContext inUserContext) {
        return new PersistenceTemplate(inUserContext).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                List children = new ArrayList(inDocument.getRootElement().getChildren());
                for (Iterator it = children.iterator(); it.hasNext();) {
                    Element element = (Element) it.next();
                    try {
                        ISnxImporter importer = SnxUtil.getSnxImporterForElement(element.getName());
                        assertNotNull("no importer for element " + element.getName(), importer);
                        importer.setScopeParameters();
                        importer.parseElement(element);
                    } catch (BizViolation bv) {
                        TransactionParms.getBoundParms().getMessageCollector().appendMessage(bv);
                    }
                }
            }
        });
    }

    /**
     * Imports the SNX document given as text, at yard 1111.
     */
    public MessageCollector importSnxAsString(String inSnx) {
        return importSnxElement(XmlUtil.parse(inSnx), getTestUserContextAtYrd1111());
    }

    /**
     * Imports the SNX document given as text, at yard 1111, and fails the test on an error.
     */
    public MessageCollector importCompleteSnxAsString(String inSnx) {
        MessageCollector mc = importSnxAsString(inSnx);
        assertTrueResponseSuccess(mc);
        return mc;
    }

    /**
     * Imports one SNX element given as text, wrapped in an argo root, at yard 1111; fails the test on an error.
     */
    public void importSnxStringElement(String inElementXml) {
        String xml = inElementXml.trim();
        if (!xml.startsWith("<argo")) {
            xml = "<argo>" + xml + "</argo>";
        }
        importCompleteSnxAsString(xml);
    }

    /**
     * Exports the entities of the primary keys, at yard 1111.
     *
     * @return the argo root element holding one element per entity
     */
    public Element exportEntityViaSnx(final String inEntityName, final Serializable[] inPrimaryKeys) {
        final Element[] result = new Element[1];
        MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                result[0] = SnxUtil.getSnxExport(inEntityName, inPrimaryKeys);
            }
        });
        assertTrueResponseSuccess(mc);
        return result[0];
    }

    public String getSnxExportAsString(String inEntityName, Serializable[] inPrimaryKeys) {
        return XmlUtil.toString(exportEntityViaSnx(inEntityName, inPrimaryKeys), true);
    }

    /**
     * Exports the entity, deletes it and imports it again: the entity the predicate finds afterwards must hold the
     * same values. The entity holds values in as few fields as it may.
     */
    public void verifySnxImportWithMinProperties(Entity inEntity, PredicateIntf inPredicate) {
        verifySnxRoundTrip(inEntity, inPredicate);
    }

    /**
     * As {@link #verifySnxImportWithMinProperties}, for an entity with values in all its fields.
     */
    public void verifySnxImportWithAllProperties(Entity inEntity, PredicateIntf inPredicate) {
        verifySnxRoundTrip(inEntity, inPredicate);
    }

    private void verifySnxRoundTrip(final Entity inEntity, final PredicateIntf inPredicate) {
        final String entityName = inEntity.getEntityName();
        final ValueObject before = inEntity.getValueObject();
        Element exported = exportEntityViaSnx(entityName, new Serializable[]{inEntity.getPrimaryKey()});
        assertFalse("nothing exported for " + entityName, exported.getChildren().isEmpty());
        MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Roastery.getHibernateApi().delete(Roastery.getHibernateApi().load(inEntity.getClass(), inEntity.getPrimaryKey()));
            }
        });
        assertTrueResponseSuccess(mc);
        assertTrueResponseSuccess(importSnxElement(new Document((Element) exported.clone()), getTestUserContextAtYrd1111()));
        mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery(entityName).addDqPredicate(inPredicate);
                List found = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
                assertEquals("re-imported " + entityName + " not found exactly once", 1, found.size());
                ValueObject after = ((Entity) found.get(0)).getValueObject();
                for (Iterator it = before.getFields().iterator(); it.hasNext();) {
                    MetafieldId field = (MetafieldId) it.next();
                    if (isComparedAfterImport(field)) {
                        assertEquals("field " + field + " of " + entityName, before.getFieldValue(field), after.getFieldValue(field));
                    }
                }
            }
        });
        assertTrueResponseSuccess(mc);
    }

    /**
     * Keys and audit fields are set anew by the import, so they are not compared.
     */
    private static boolean isComparedAfterImport(MetafieldId inField) {
        String id = inField.getFieldId();
        return !id.endsWith("Gkey") && !id.endsWith("Pkey") && !id.endsWith("Created") && !id.endsWith("Creator")
                && !id.endsWith("Changed") && !id.endsWith("Changer") && !id.contains(".");
    }

    private static final Logger LOGGER = Logger.getLogger(BaseArgoTestCase.class);
}
