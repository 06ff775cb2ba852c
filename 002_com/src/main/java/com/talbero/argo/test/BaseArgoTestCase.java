package com.talbero.argo.test;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.ArgoDatabasePurgeBean;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.MockVisit;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.business.reference.CarrierItinerary;
import com.talbero.argo.business.reference.CarrierService;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.MockScopedBizUnit;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.testharness.SessionBuilder;
import com.talbero.argo.testharness.UserContextTestCache;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;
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
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.security.FrameworkUlcPrivs;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.organization.Organization;
import com.talbero.security.business.user.BaseUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.SAXException;

import junit.framework.AssertionFailedError;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

/**
 * Base of the argo tests that work on the database. The tests run in a topology of operators, complexes, facilities
 * and yards named by their digits: yard 1111 is yard YRD1111 of facility FCY111 of complex CPX11 of operator OPR1.
 * The topology is created when it is first needed. The class also offers the SNX import and export the tests of
 * the importers and exporters share.
 */
public class BaseArgoTestCase extends ManualHibernateTestCase {

    protected static final String ADMIN_USER_ID = "admin";

    /**
     * Requests entity creation, update and deletion through the business layer; set at creation, as
     * some tests do their own setting up without this class's setUp.
     */
    protected CrudBizDelegate _crudDelegate = CrudDelegate.getBizDelegate();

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

    /**
     * Makes the test topology and binds the test user to the thread: outside a transaction the
     * thread works at the test user's scope.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        _crudDelegate = CrudDelegate.getBizDelegate();
        initializeTestScopes();
        UserContextUtils.setThreadUserContext(getTestUser());
    }

    @Override
    protected void tearDown() throws Exception {
        UserContextUtils.setThreadUserContext(null);
        super.tearDown();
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
        initializeTestReferenceData();
        if (!_routingPointsInitialized) {
            _routingPointsInitialized = !new PersistenceTemplate(getTestUserContextAtYard("1111")).invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    // the routing points 1 to 7, which the tests name by their ids
                    getRoutingPoint1();
                    getRoutingPoint2();
                    getRoutingPoint3();
                    getRoutingPoint4();
                    getRoutingPoint5();
                    getRoutingPoint6();
                    getRoutingPoint7();
                    // the vessel service 1, which shares itinerary 1 with what the tests make on it
                    getVslService1();
                }
            }).hasError();
        }
    }

    /**
     * The reference data the tests name, which a site loads at installation: country US with its
     * states CA and HI. Made once per run, where missing.
     */
    private static synchronized void initializeTestReferenceData() {
        if (_referenceDataInitialized) {
            return;
        }
        MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYard("1111")).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                RefCountry us = RefCountry.findCountry("US");
                if (us == null) {
                    us = new RefCountry();
                    us.setCntryCode("US");
                    us.setCntryName("United States");
                    us.setCntryOfficialName("United States of America");
                    us.setCntryAlpha3Code("USA");
                    us.setCntryNum3Code("840");
                    us.setCntryLifeCycleState(com.talbero.framework.business.atoms.LifeCycleStateEnum.ACTIVE);
                    Roastery.getHibernateApi().save(us);
                }
                String[][] states = {{"CA", "California"}, {"HI", "Hawaii"}};
                for (String[] state : states) {
                    if (RefState.findState("US", state[0]) == null) {
                        RefState refState = new RefState();
                        refState.setStateCode(state[0]);
                        refState.setStateName(state[1]);
                        refState.setStateCntry(us);
                        Roastery.getHibernateApi().save(refState);
                    }
                }
            }
        });
        _referenceDataInitialized = !mc.hasError();
    }

    private static boolean _referenceDataInitialized;
    private static boolean _routingPointsInitialized;

    private static Long toLong(Serializable inGkey) {
        return inGkey == null ? null : Long.valueOf(inGkey.toString());
    }

    // ----------------------------------------------------------------- user contexts

    /**
     * @return the test user (the admin), working at complex CPX11 of operator OPR1
     */
    @Override
    protected UserContext getTestUser() {
        UserContext user = super.getTestUser();
        if (user.getScopeCoordinate() == null || user.getScopeCoordinate().isScopeGlobal()) {
            user.setScopeCoordinate(getTestUserContextAtCpx11().getScopeCoordinate());
        }
        return user;
    }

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

    /**
     * @return the system user of facility FCY11No of complex 11, a facility without yards
     */
    public UserContext getTestUserContextAtFcy11No() {
        return getTestUserContextAtFacility("11No");
    }

    public UserContext getTestUserContextAtFcy113() {
        return getTestUserContextAtFacility("113");
    }

    public UserContext getTestUserContextAtYrd1111() {
        return getTestUserContextAtYard("1111");
    }

    /**
     * @return the system user of yard YRD1112, the second yard of facility FCY111; the test harness keeps one active
     * yard a facility, so the yard is made beside YRD1111 as the billing fixture makes it
     */
    public UserContext getTestUserContextAtYrd1112() {
        if (_yrd1112Gkey == null) {
            final Long[] gkey = new Long[1];
            new PersistenceTemplate(getTestUserContextAtFcy111()).invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    gkey[0] = Yard.findOrCreateYard("YRD1112", "YRD1112", ContextHelper.getThreadFacility()).getYrdGkey();
                }
            });
            _yrd1112Gkey = gkey[0];
        }
        ArgoUserContextProvider provider = (ArgoUserContextProvider) Roastery.getBean("userContextProvider");
        return provider.getSystemUserContextForScope(ScopeEnum.YARD, _yrd1112Gkey, Roastery.getBeanFactory());
    }

    private static Long _yrd1112Gkey;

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

    public UserContext getTestUserContextAtYrd2112() {
        return getTestUserContextAtYard("2112");
    }

    public UserContext getTestUserContextAtYrd1141() {
        return getTestUserContextAtYard("1141");
    }

    public UserContext getTestUserContextAtCpx21() {
        return getTestUserContextAtComplex("21");
    }

    public UserContext getTestUserContextAtCpx12() {
        return getTestUserContextAtComplex("12");
    }

    /**
     * @return a context of the user, authenticated with the password, at the scope
     * @throws BizFailure when the authentication is refused (the tests of a refused login catch it)
     */
    protected UserContext getAuthenticatedUserContext(String inUserId, String inPassword, ScopeCoordinates inScope) {
        UserContext authenticated;
        try {
            authenticated = getAuthenticatedUserContext(inUserId, inPassword);
        } catch (AssertionFailedError e) {
            throw BizFailure.create(e.getMessage());
        }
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

    protected void startHibernateAtYard1211() {
        startHibernateWithUser(getTestUserContextAtYrd1211());
    }

    protected void startHibernateAtYard1131() {
        startHibernateWithUser(getTestUserContextAtYrd1131());
    }

    /**
     * @return a template that runs work in a transaction of the system user of yard 1111; its failures are left in
     * the message collector it returns (call throwIfError to have them thrown)
     */
    public PersistenceTemplate<Void> sessionForYard1111() {
        return new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").throwIfError(false).open();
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
        return new PersistenceTemplate<T>(getTestUserContextAtYrd1112());
    }

    protected <T> PersistenceTemplate<T> sessionForYard1121() {
        return new SessionBuilder("OPR1", "CPX11", "FCY112", "YRD1121").throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForYard1131() {
        return new SessionBuilder("OPR1", "CPX11", "FCY113", "YRD1131").throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForYard1211() {
        return new SessionBuilder("OPR1", "CPX12", "FCY121", "YRD1211").throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForYard1141() {
        return new SessionBuilder("OPR1", "CPX11", "FCY114", "YRD1141").throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForYard2111() {
        return new SessionBuilder("OPR2", "CPX21", "FCY211", "YRD2111").throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForYard2112() {
        return new SessionBuilder("OPR2", "CPX21", "FCY211", "YRD2112").throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForFacility112() {
        return new SessionBuilder("OPR1", "CPX11", "FCY112", "YRD1121").atFacilityScope().throwIfError(false).open();
    }

    /**
     * @return a template of the system user of facility FCY11No of complex 11, a facility without yards
     */
    protected <T> PersistenceTemplate<T> sessionForFacility11No() {
        PersistenceTemplate<T> template = new PersistenceTemplate<T>(getTestUserContextAtFcy11No());
        template.throwIfError();
        return template;
    }

    protected <T> PersistenceTemplate<T> sessionForCpx12() {
        return new SessionBuilder("OPR1", "CPX12", "FCY121", "YRD1211").atComplexScope().throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForFacility111() {
        return new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").atFacilityScope().throwIfError(false).open();
    }

    protected <T> PersistenceTemplate<T> sessionForCpx11() {
        return new SessionBuilder("OPR1", "CPX11", "FCY111", "YRD1111").atComplexScope().throwIfError(false).open();
    }

    // ----------------------------------------------------------------- topology (in the open session)

    public Operator getOpr1() {
        return Operator.hydrate(_opr1Gkey);
    }

    public Operator getOpr2() {
        return Operator.hydrate(_opr2Gkey);
    }

    public Facility getFcy211() {
        return Facility.hydrate(_fcy211Gkey);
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

    public Yard getYrd2111() {
        return Yard.hydrate(getTestUserContextAtYrd2111().getScopeCoordinate().getScopeLevelCoord(ScopeCoordinates.SCOPE_LEVEL_4));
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
    public ScopedBizUnit getTestLineOp1() {
        return LineOperator.findOrCreateLineOperator("LINE1");
    }

    /**
     * @return the line operator LINE2, created if missing, in the open session
     */
    protected ScopedBizUnit getTestLineOp2() {
        return LineOperator.findOrCreateLineOperator("LINE2");
    }

    /**
     * @return the biz unit of the id and role, created if missing, in the open session
     */
    protected ScopedBizUnit findOrCreateTestScopedBizUnit(String inId, BizRoleEnum inRole) {
        flushHibernate();
        ScopedBizUnit bizUnit = ScopedBizUnit.findScopedBizUnit(inId, inRole);
        if (bizUnit == null) {
            if (BizRoleEnum.HAULIER.equals(inRole)) {
                // The base biz unit manager leaves hauliers to the trucking module, which the tree
                // lacks: the test hauliers are the mock units, trucking companies of that role.
                bizUnit = MockScopedBizUnit.findOrCreateMockScopedBizUnit(inId);
            } else {
                bizUnit = getBizUnitManager().findOrCreateScopedBizUnit(inId, inRole);
            }
        }
        return bizUnit;
    }

    public IBizUnitManager getBizUnitManager() {
        return (IBizUnitManager) Roastery.getBean("bizUnitManager");
    }

    protected Organization getOrg1() {
        return Organization.findOrCreateOrganization("ORG1", "Test Organization #1", "TENANT");
    }

    protected Organization getOrg2() {
        return Organization.findOrCreateOrganization("ORG2", "Test Organization #2", "TENANT");
    }

    /**
     * @return the 30 routing points "000" to "029", created if missing, in the open session
     */
    protected RoutingPoint[] getFakeRoutingPointArray() {
        RoutingPoint[] points = new RoutingPoint[30];
        for (int i = 0; i < points.length; i++) {
            String pointId = i < 10 ? "00" + i : "0" + i;
            points[i] = RoutingPoint.findOrCreateRoutingPoint(pointId, "00" + pointId);
        }
        return points;
    }

    /**
     * Creates, where missing, the routing points the tests use, the equipment type 4200 and the line operators
     * LINE1 and LINE2, in the open session.
     */
    protected void createEquipmentTypesRoutingPointsAndBizUnits() {
        getFakeRoutingPointArray();
        getRoutingPoint1();
        getRoutingPoint2();
        getRoutingPoint3();
        getRoutingPoint4();
        getRoutingPoint5();
        getRoutingPoint6();
        getRoutingPoint7();
        EquipType.findOrCreateEquipType("4200");
        getTestLineOp1();
        getTestLineOp2();
    }

    // ----------------------------------------------------------------- reference data (in the open session)

    /**
     * The routing points 1 to 7 of the tests, each found or created with its UN location. Point 1 is the point the
     * test facilities are created with.
     */
    public RoutingPoint getRoutingPoint1() {
        return RoutingPoint.findOrCreateRoutingPoint("OAK", "USOAK");
    }

    public RoutingPoint getRoutingPoint2() {
        return RoutingPoint.findOrCreateRoutingPoint("LYT", "NZLYT");
    }

    public RoutingPoint getRoutingPoint3() {
        return RoutingPoint.findOrCreateRoutingPoint("LAX", "USLAX");
    }

    public RoutingPoint getRoutingPoint4() {
        return RoutingPoint.findOrCreateRoutingPoint("KHH", "TWKHH");
    }

    public RoutingPoint getRoutingPoint5() {
        return RoutingPoint.findOrCreateRoutingPoint("SIN", "SGSIN");
    }

    public RoutingPoint getRoutingPoint6() {
        return RoutingPoint.findOrCreateRoutingPoint("HKG", "CNHKG");
    }

    public RoutingPoint getRoutingPoint7() {
        return RoutingPoint.findOrCreateRoutingPoint("HON", "USHON");
    }

    /**
     * @return the itinerary ITIN1 calling at routing points 1, 2 and 3, then at HJH and ADL, in this order, created
     * if missing
     */
    public CarrierItinerary getCarrierItinerary1() {
        CarrierItinerary itinerary = CarrierItinerary.findCarrierItinerary(ITINERARY1_ID);
        if (itinerary == null) {
            itinerary = CarrierItinerary.createCarrierItinerary(ITINERARY1_ID, null);
            itinerary.addCarrierCall(getRoutingPoint1().getPointId(), "1", new String[0]);
            itinerary.addCarrierCall(getRoutingPoint2().getPointId(), "2", new String[0]);
            itinerary.addCarrierCall(getRoutingPoint3().getPointId(), "3", new String[0]);
            itinerary.addCarrierCall("HJH", "4", new String[0]);
            itinerary.addCarrierCall("ADL", "5", new String[0]);
        }
        return itinerary;
    }

    /**
     * @return the vessel service VSLSVC1 on itinerary 1, created if missing
     */
    public CarrierService getVslService1() {
        return CarrierService.findOrCreateCarrierService(VSL_SERVICE1_ID, VSL_SERVICE1_ID, LocTypeEnum.VESSEL, getCarrierItinerary1());
    }

    // ----------------------------------------------------------------- visits (in the open session)

    /**
     * Finds or creates the vessel visit of the id at the facility of the thread, with details on vessel service 1 and
     * itinerary 1 when it has none yet.
     */
    public CarrierVisit createTestVesselVisit(String inCvId, String inVesselName) {
        Facility facility = ContextHelper.getThreadFacility();
        if (facility == null) {
            facility = getFcy111();
        }
        return createTestVesselVisit(inCvId, inVesselName, facility);
    }

    /**
     * Finds or creates the vessel visit of the id at the facility, with details on vessel service 1 and itinerary 1
     * when it has none yet.
     */
    public CarrierVisit createTestVesselVisit(String inCvId, String inVesselName, Facility inFacility) {
        assertNotNull("no facility for vessel visit " + inCvId + " of " + inVesselName, inFacility);
        CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(inFacility, inCvId);
        if (cv.getCvCvd() == null) {
            cv.addVisitDetail(new MockVisit(getVslService1(), getCarrierItinerary1(), "1"));
        }
        return cv;
    }

    /**
     * Creates the barge visit of the id at the facility, with no next visit.
     *
     * @return the gkey of the visit
     */
    public Long createBargeVisit(Facility inFacility, String inVisitId, String inVesselId, String inVesselName,
                                 String inIbVoyage, String inObVoyage) {
        return createBargeVisit(null, inFacility, null, inVisitId, inVesselId, inVesselName, inIbVoyage, inObVoyage);
    }

    /**
     * Creates the barge visit of the id at the facility and makes the visit of the next gkey, which must be at the
     * next facility, its next visit. Chains of visits are built from their end.
     *
     * @return the gkey of the visit
     */
    public Long createBargeVisit(Long inNextCvGkey, Facility inFacility, Facility inNextFacility, String inVisitId,
                                 String inVesselId, String inVesselName, String inIbVoyage, String inObVoyage) {
        CarrierVisit cv = createTestVesselVisit(inVisitId, inVesselName, inFacility);
        if (inNextCvGkey != null) {
            CarrierVisit next = CarrierVisit.hydrate(inNextCvGkey);
            assertNotNull("no next visit of gkey " + inNextCvGkey, next);
            if (inNextFacility != null) {
                assertEquals("facility of the next visit of " + inVisitId, inNextFacility, next.getCvFacility());
            }
            cv.updateCvNextCv(next);
        }
        flushHibernate();
        return cv.getCvGkey();
    }

    // ----------------------------------------------------------------- settings (in the open session)

    /**
     * Stores the value of the setting at the most specific scope of the thread user.
     */
    public void setSetting(Config inConfig, Object inValue) {
        UserContext userContext = ContextHelper.getThreadUserContext();
        assertNotNull("setSetting " + inConfig + " needs an open session", userContext);
        ScopeCoordinates scopeCoordinates = userContext.getScopeCoordinate();
        long scope = scopeCoordinates.getMaxScopeLevel();
        Serializable scopeGkey = scopeCoordinates.getScopeLevelCoord((int) scope);
        getConfigProvider().persistConfigSetting(userContext, inConfig, inValue, scope, scopeGkey);
    }

    /**
     * @return the value of the setting in effect for the thread user (the user of yard 1111 without a session)
     */
    public Object getSetting(Config inConfig) {
        UserContext userContext = ContextHelper.getThreadUserContext();
        if (userContext == null) {
            userContext = getTestUserContextAtYrd1111();
        }
        return getConfigProvider().getEffectiveSetting(userContext, inConfig);
    }

    /**
     * Removes the setting stored for the thread user, so the value of a wider scope or the default applies.
     */
    public void clearSetting(Config inConfig) {
        UserContext userContext = ContextHelper.getThreadUserContext();
        assertNotNull("clearSetting " + inConfig + " needs an open session", userContext);
        getConfigProvider().clearConfigSetting(userContext, inConfig);
    }

    private static ConfigProvider getConfigProvider() {
        return (ConfigProvider) Roastery.getBean("configProvider");
    }

    // ----------------------------------------------------------------- users and roles

    /**
     * Creates the user, or updates it, bound to yard 1111; the password is the user id.
     *
     * @return the gkey of the user
     */
    public Serializable createUserAtYrd1111(String inUserId) {
        return ArgoTestUtil.addOrUpdateUser(inUserId, inUserId, "OPR1", "CPX11", "FCY111", "YRD1111");
    }

    /**
     * Creates the role, or finds it, and gives it exactly the privileges, in a transaction of its own.
     *
     * @return the gkey of the role
     */
    public Serializable createRoleAndPrivilegs(final String inRoleId, final IPrivilege[] inPrivileges) {
        final Serializable[] gkey = new Serializable[1];
        MessageCollector mc = new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(inRoleId);
                role.setRolePrivileges(new String[0]);
                for (int i = 0; i < inPrivileges.length; i++) {
                    role.addPrivilege(inPrivileges[i]);
                }
                gkey[0] = role.getRoleGkey();
            }
        });
        assertTrueResponseSuccess(mc);
        return gkey[0];
    }

    /**
     * Adds the role of the gkey to the roles of the user, in a transaction of its own.
     */
    public void assignUserToRole(final String inUserId, final Serializable inRoleGkey) {
        MessageCollector mc = new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoUser user = ArgoUser.findArgoUser(inUserId);
                assertNotNull("no user " + inUserId, user);
                Object role = Roastery.getHibernateApi().load(ArgoSecRole.class, inRoleGkey);
                assertNotNull("no role of gkey " + inRoleGkey, role);
                user.ensureRoleList().add(role);
            }
        });
        assertTrueResponseSuccess(mc);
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

    /**
     * Creates the entity through the CRUD delegate at yard 1111, updates it and deletes it; each step must succeed.
     */
    public void doCrudDelegateTest(String inEntity, FieldChanges inCreateSpec, FieldChanges inUpdateSpec) {
        BizResponse response = _crudDelegate.requestCreate(getTestUserContextAtYrd1111(), inEntity, null, inCreateSpec);
        assertTrueResponseSuccess(response);
        Serializable createdKey = response.getCreatedPrimaryKey();
        assertNotNull("no key for the created " + inEntity, createdKey);
        assertTrueResponseSuccess(_crudDelegate.requestUpdate(getTestUserContextAtYrd1111(), inEntity, createdKey, inUpdateSpec));
        assertTrueResponseSuccess(_crudDelegate.requestDelete(getTestUserContextAtYrd1111(), inEntity, createdKey));
    }

    /**
     * Deletes the entity through the CRUD delegate when cleaning up; a failure is only logged.
     */
    protected void deleteTestData(UserContext inUserContext, String inEntityName, Serializable inEntityGkey) {
        if (inEntityGkey == null) {
            LOGGER.info("deleteTestData: no key, nothing deleted for " + inEntityName);
            return;
        }
        try {
            _crudDelegate.requestDelete(inUserContext, inEntityName, inEntityGkey);
        } catch (Exception e) {
            LOGGER.error("deleteTestData: delete of " + inEntityName + " " + inEntityGkey + " failed: " + e);
        }
    }

    /**
     * Deletes the entity of the class and gkey, if any, in the open session.
     */
    protected void deleteByGkey(Class inClass, Serializable inGkey) {
        if (inGkey == null) {
            return;
        }
        ArgoUtils.carefulDelete(Roastery.getHibernateApi().load(inClass, inGkey));
    }

    /**
     * Makes sure the user admin exists and holds the role Admin, which may use all navigation nodes.
     */
    public void createAndAssignAdminRole() {
        MessageCollector mc = new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoUser admin = ArgoUser.findOrCreateArgoUser(ADMIN_USER_ID, ADMIN_USER_ID, ADMIN_USER_ID, "User");
                ArgoSecRole role = ArgoSecRole.findOrCreateSecRole("Admin");
                role.addPrivilege(FrameworkUlcPrivs.ACCESS_ALL_NAVIGATION_NODES);
                if (!admin.ensureRoleList().contains(role)) {
                    admin.ensureRoleList().add(role);
                }
            }
        });
        assertTrueResponseSuccess(mc);
    }

    // ----------------------------------------------------------------- visits

    /**
     * Records the arrival of the visit at its facility, at the time or now, in the open session.
     */
    public void arriveCarrierToFacility(CarrierVisit inCv, Date inArrivalTime) {
        inCv.arriveToFacility(inArrivalTime);
        flushHibernate();
    }

    /**
     * Records the departure of the visit from its facility, at the time or now, in the open session.
     */
    public void departCarrierFromFacility(CarrierVisit inCv, Date inDepartureTime) {
        inCv.setCvATD(inDepartureTime == null ? new Date() : inDepartureTime);
        inCv.setCvVisitPhase(CarrierVisitPhaseEnum.DEPARTED);
        flushHibernate();
    }

    /**
     * Deletes every visit of the id in the complex, with its details, in the open session.
     */
    public void purgeAllVisits(Complex inComplex, String inCvId) {
        DomainQuery dq = QueryUtils.createDomainQuery("CarrierVisit")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_COMPLEX, inComplex.getCpxGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CV_ID, inCvId));
        List visits = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        for (Iterator it = visits.iterator(); it.hasNext();) {
            CarrierVisit cv = (CarrierVisit) it.next();
            if (cv.getCvCvd() != null) {
                Roastery.getHibernateApi().delete(cv.getCvCvd());
            }
            Roastery.getHibernateApi().delete(cv);
        }
        flushHibernate();
    }

    /**
     * The visit of the second gkey must be the next visit of the first, and the first its previous visit, as read
     * in a transaction of its own at complex 11.
     */
    public void validateLink(final Long inCvGkey, final Long inNextCvGkey) {
        MessageCollector mc = sessionForCpx11().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                CarrierVisit cv = CarrierVisit.hydrate(inCvGkey);
                CarrierVisit next = CarrierVisit.hydrate(inNextCvGkey);
                assertEquals("next visit of " + cv, next, cv.getCvNextCv());
                assertEquals("previous visit of " + next, cv, next.findPreviousCv());
                assertEquals("next facility of " + cv, next.getCvFacility(), cv.getCvNextFacility());
            }
        });
        assertTrueResponseSuccess(mc);
    }

    // ----------------------------------------------------------------- purge

    /**
     * Runs the database purge at complex 11, outside a job.
     *
     * @return null, the test failing if the purge throws
     */
    public Exception invokePurgeBean() {
        try {
            ArgoDatabasePurgeBean purgeBean = (ArgoDatabasePurgeBean) Roastery.getBean("argoDatabasePurgeBean");
            purgeBean.purgeDatabaseWithoutJobContext(getTestUserContextAtCpx11(), null, null);
        } catch (Exception e) {
            failOnException("purge failed", e);
            return e;
        }
        return null;
    }

    /**
     * @return a time two days before the retention period of the setting (in days) ends, so data of that time
     * is due for purging
     */
    public Date getValidDateForPurging(LongConfig inDaysToRetain) {
        long days = inDaysToRetain.getValue(getTestUserContextAtCpx11()) + 2L;
        return new Date(System.currentTimeMillis() - days * MILLIS_PER_DAY);
    }

    /**
     * The query text of the actual query, with the values of its non-date parameters put in, must equal that of
     * the expected query.
     */
    protected void verifyQueryText(DomainQuery inActualDq, DomainQuery inExpectedDq) {
        assertEquals(getQueryTextWithoutDatePars(inExpectedDq), getQueryTextWithoutDatePars(inActualDq));
    }

    private static String getQueryTextWithoutDatePars(DomainQuery inQuery) {
        String hqlText = inQuery.toHqlObjectQueryString("e");
        KeyValuePair[] parValues = inQuery.getFieldValues();
        int from = 0;
        for (int i = 0; i < parValues.length; i++) {
            Object value = parValues[i].getValue();
            int at = hqlText.indexOf('?', from);
            if (at < 0) {
                break;
            }
            if (!(value instanceof Date)) {
                String text = " " + (value == null ? "" : value.toString()) + " ";
                hqlText = hqlText.substring(0, at) + text + hqlText.substring(at + 1);
                at += text.length() - 1;
            }
            from = at + 1;
        }
        return hqlText;
    }

    // ----------------------------------------------------------------- assertions

    /**
     * Asserts that the date is the given time in the time zone, to the second; the month counts
     * from zero, as a calendar's does (4 is May).
     */
    public static void assertTimestamp(String inComment, int inYear, int inMonth, int inDay, int inHour, int inMinute,
                                       int inSecond, TimeZone inTimeZone, Date inActual) {
        assertNotNull(inComment + ": no date", inActual);
        Calendar expected = Calendar.getInstance(inTimeZone);
        expected.clear();
        expected.set(inYear, inMonth, inDay, inHour, inMinute, inSecond);
        assertEquals(inComment, expected.getTimeInMillis() / 1000, inActual.getTime() / 1000);
    }

    /**
     * Asserts that the date falls on the day in the time zone; the month counts from zero, as a
     * calendar's does.
     */
    public static void assertDate(String inComment, int inYear, int inMonth, int inDay, TimeZone inTimeZone, Date inActual) {
        assertNotNull(inComment + ": no date", inActual);
        Calendar actual = Calendar.getInstance(inTimeZone);
        actual.setTime(inActual);
        assertEquals(inComment + " (year)", inYear, actual.get(Calendar.YEAR));
        assertEquals(inComment + " (month)", inMonth, actual.get(Calendar.MONTH));
        assertEquals(inComment + " (day)", inDay, actual.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * @return the start of the day that is the number of days after today (before it if negative)
     */
    public static Date getEffectiveDate(int inDaysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, inDaysFromToday);
        return calendar.getTime();
    }

    /**
     * @return the time of day (hour, minute, millisecond, second) in the time zone of yard 1111, the number of
     * days after today (before it if negative)
     */
    public Calendar getDate(int inRequestedDay, int inHour, int inMinute, int inMillSec, int inSec) {
        Calendar calendar = new GregorianCalendar(getTestUserContextAtYrd1111().getTimeZone());
        calendar.set(Calendar.HOUR_OF_DAY, inHour);
        calendar.set(Calendar.MINUTE, inMinute);
        calendar.set(Calendar.MILLISECOND, inMillSec);
        calendar.set(Calendar.SECOND, inSec);
        calendar.add(Calendar.DAY_OF_MONTH, inRequestedDay);
        return calendar;
    }

    /**
     * @return a rule matching entities whose field relates by the verb to the value, not yet saved
     */
    public EntityMappingPredicate makeEntityMappingPredicate(MetafieldId inField, PredicateVerbEnum inVerb, String inValue) {
        EntityMappingPredicate predicate = new EntityMappingPredicate();
        predicate.setEmappMetafield(inField.getFieldId());
        predicate.setEmappVerb(inVerb);
        predicate.setEmappValue(inValue);
        predicate.setEmappUiValue(inValue);
        return predicate;
    }

    /**
     * @return a single predicate, not saved, comparing the field by the verb to the fixed value
     */
    protected SavedPredicate makePredicate(MetafieldId inField, PredicateVerbEnum inVerb, Object inValue) {
        return new SavedPredicate(SavedPredicate.createPredicateValueHolder(inField, inVerb, inValue,
                inValue == null ? null : inValue.toString(), 1, false, PredicateParmEnum.NO_PARM, null, null));
    }

    /**
     * Fails unless the XML text is valid against the schema found on the class path under the name.
     */
    public void assertXmlValidationSuccess(String inXml, String inSchemaName) {
        URL schemaUrl = findResource(inSchemaName);
        assertNotNull("schema not found on the class path: " + inSchemaName, schemaUrl);
        try {
            Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schemaUrl);
            schema.newValidator().validate(new StreamSource(new StringReader(inXml)));
        } catch (SAXException e) {
            fail("XML is not valid against " + inSchemaName + ": " + e.getMessage() + "\n" + inXml);
        } catch (IOException e) {
            failOnException("cannot validate against " + inSchemaName, e);
        }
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
     * @return the root element of the document of the file found on the class path
     */
    public Element getRootElement(String inFileName) {
        return loadDocumentFromClasspath(inFileName).getRootElement();
    }

    /**
     * @return the bytes of the file found on the class path
     */
    public static byte[] loadBinaryFileFromClasspath(String inFileName) {
        URL url = findResource(inFileName);
        assertNotNull("file not found on the class path: " + inFileName, url);
        InputStream stream = null;
        try {
            stream = url.openStream();
            return IOUtils.toByteArray(stream);
        } catch (IOException e) {
            fail("cannot read " + inFileName + ": " + e);
            return null;
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }

    private static URL findResource(String inFileName) {
        URL url = BaseArgoTestCase.class.getResource(inFileName);
        if (url == null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            url = loader == null ? null : loader.getResource(inFileName);
        }
        if (url == null) {
            url = BaseArgoTestCase.class.getClassLoader().getResource(inFileName);
        }
        return url;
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
    public void importSnxFromFile(String inFileName, UserContext inUserContext) {
        importSnx(loadDocumentFromClasspath(inFileName), inUserContext);
    }

    /**
     * Imports the SNX document as the user; fails the test on an error.
     */
    public void importSnx(Document inSnx, UserContext inUserContext) {
        assertTrueResponseSuccess(importSnxElement(inSnx, inUserContext));
    }

    /**
     * Imports the element with the importer of its name, in the open session; fails the test on a violation.
     */
    public void importEntityViaSnx(String inEntityName, Element inElement) {
        try {
            tryImportingEntityViaSnx(inElement);
        } catch (BizViolation bv) {
            failOnException("import of " + inEntityName + " failed", bv);
        }
    }

    /**
     * Imports the element with the importer of its name, in the open session.
     */
    public void tryImportingEntityViaSnx(Element inElement) throws BizViolation {
        ISnxImporter importer = SnxUtil.getSnxImporterForElement(inElement.getName());
        assertNotNull("no importer for element " + inElement.getName(), importer);
        importer.setScopeParameters();
        ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
        importer.parseElement(inElement);
    }

    /**
     * Imports the first element of the name under the root of the file, in a transaction at yard 1111.
     */
    public void importEntityAtYrd1111(String inXmlFileName, String inEntityName, String inEntityElement) {
        importEntityFromFile(getTestUserContextAtYrd1111(), inXmlFileName, inEntityName, inEntityElement);
    }

    /**
     * Imports the first element of the name under the root of the file, in a transaction at facility 111.
     */
    public void importEntityAtFcy111(String inXmlFileName, String inEntityName, String inEntityElement) {
        importEntityFromFile(getTestUserContextAtFcy111(), inXmlFileName, inEntityName, inEntityElement);
    }

    private void importEntityFromFile(UserContext inUserContext, final String inXmlFileName, final String inEntityName,
                                      final String inEntityElement) {
        MessageCollector mc = new PersistenceTemplate(inUserContext).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Element element = loadDocumentFromClasspath(inXmlFileName).getRootElement().getChild(inEntityElement);
                assertNotNull("no element " + inEntityElement + " in " + inXmlFileName, element);
                importEntityViaSnx(inEntityName, element);
            }
        });
        assertTrueResponseSuccess(mc);
    }

    /**
     * The import of the element, in the open session, must fail because the required attribute is not given.
     */
    public void assertSnxRequiredViolation(String inEntityName, Element inEntityElement, String inAttributeName) {
        assertSnxViolation(inEntityName, inEntityElement, inAttributeName, ArgoPropertyKeys.VALIDATION_REQUIRED_FIELD);
    }

    /**
     * The import of the element, in the open session, must fail because the attribute has a wrong value.
     */
    public void assertSnxValueViolation(String inEntityName, Element inEntityElement, String inAttributeName) {
        assertSnxViolation(inEntityName, inEntityElement, inAttributeName, ArgoPropertyKeys.VALIDATION_INVALID_VALUE_FOR_FIELD);
    }

    /**
     * The import of the element, in the open session, must fail because the attribute is missing.
     */
    public void assertSnxMissingAttribute(String inEntityName, Element inEntityElement, String inAttributeName) {
        assertSnxViolation(inEntityName, inEntityElement, inAttributeName, ArgoPropertyKeys.MISSING_ATTRIBUTE);
    }

    private void assertSnxViolation(String inEntityName, Element inEntityElement, String inAttributeName, PropertyKey inKey) {
        try {
            tryImportingEntityViaSnx(inEntityElement);
        } catch (BizViolation bv) {
            assertException(bv, inKey);
            assertEquals("attribute named by the violation", inAttributeName, bv.getParms()[0]);
            return;
        }
        fail("import of " + inEntityName + " did not fail with " + inKey + " on " + inAttributeName);
    }

    /**
     * Imports each child element of the argo root of the document with the importer of its name, in one transaction;
     * a document of one entity element imports that element.
     */
    public MessageCollector importSnxElement(final Document inDocument, UserContext inUserContext) {
        return new PersistenceTemplate(inUserContext).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Element root = inDocument.getRootElement();
                // an argo or snx root holds the elements; any other root is the element itself
                List children = "argo".equals(root.getName()) || "snx".equals(root.getName())
                        ? new ArrayList(root.getChildren()) : Collections.singletonList(root);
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
     * Imports the whole SNX document given as text, at yard 1111, in one transaction: nothing of it is kept when one of
     * its elements fails.
     */
    public MessageCollector importCompleteSnxAsString(String inSnx) {
        return importSnxAsString(inSnx);
    }

    /**
     * Imports one SNX element given as text, wrapped in an argo root, at yard 1111; fails the test on an error.
     */
    public void importSnxStringElement(String inElementXml) {
        String xml = inElementXml.trim();
        if (!xml.startsWith("<argo")) {
            xml = "<argo>" + xml + "</argo>";
        }
        assertTrueResponseSuccess(importCompleteSnxAsString(xml));
    }

    /**
     * Exports the entities of the primary keys, at yard 1111.
     *
     * @return the element of the entity when the export is one element, else the argo root element holding them
     */
    public Element exportEntityViaSnx(final String inEntityName, final Serializable[] inPrimaryKeys) {
        Element root = exportEntitiesViaSnx(inEntityName, inPrimaryKeys);
        return root.getChildren().size() == 1 ? (Element) root.getChildren().get(0) : root;
    }

    /**
     * Exports the entities of the primary keys, at yard 1111.
     *
     * @return the argo root element holding one element per entity
     */
    private Element exportEntitiesViaSnx(final String inEntityName, final Serializable[] inPrimaryKeys) {
        flushOpenSession();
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
        return XmlUtil.toString(exportEntitiesViaSnx(inEntityName, inPrimaryKeys), true);
    }

    /**
     * Exports the entity, deletes it and imports it again: the entity the predicate finds afterwards must hold the
     * same SNX properties. The entity holds values in as few fields as it may.
     */
    public void verifySnxImportWithMinProperties(Entity inEntity, PredicateIntf inPredicate) {
        verifySnxImport(inEntity, inPredicate, true, createPurgeCallback(inEntity));
    }

    /**
     * As {@link #verifySnxImportWithMinProperties}, for an entity with values in all its fields.
     */
    public void verifySnxImportWithAllProperties(Entity inEntity, PredicateIntf inPredicate) {
        verifySnxImport(inEntity, inPredicate, true, createPurgeCallback(inEntity));
    }

    /**
     * @return a callback that deletes the entity, loaded again in the callback's session; a user is removed
     * (not only made obsolete), as the user suites delete users with obsoletable delete switched off
     */
    protected CarinaPersistenceCallback createPurgeCallback(final Entity inEntity) {
        final Class entityClass = inEntity.getClass();
        final Serializable key = inEntity.getPrimaryKey();
        return new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Roastery.getHibernateApi().delete(Roastery.getHibernateApi().load(entityClass, key), inEntity instanceof BaseUser);
            }
        };
    }

    /**
     * Exports the entity, removes it with the purge callback (or deletes it when there is none), imports the
     * export again at yard 1111 and finds the entity by the predicate, which must match it alone. When asked,
     * the SNX properties of the new entity must equal those of the old.
     */
    public void verifySnxImport(final Entity inEntity, final PredicateIntf inPredicate, final boolean inAssertPropertyEquals,
                                CarinaPersistenceCallback inPurgeCallback) {
        final String entityName = inEntity.getEntityName();
        flushOpenSession();
        final ValueObject oldVao = SnxTestCase.getEntityValueObject(inEntity);
        String xml = getSnxExportAsString(entityName, new Serializable[]{inEntity.getPrimaryKey()});
        CarinaPersistenceCallback purge = inPurgeCallback == null ? createPurgeCallback(inEntity) : inPurgeCallback;
        assertTrueResponseSuccess(new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(purge));
        assertTrueResponseSuccess(importCompleteSnxAsString(xml));
        MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery dq = QueryUtils.createDomainQuery(entityName).addDqPredicate(inPredicate);
                List found = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
                assertEquals("re-imported " + entityName + " not found exactly once", 1, found.size());
                if (inAssertPropertyEquals) {
                    SNX_TEST_CASE.assertSnxPropertyEquals(entityName, oldVao, SnxTestCase.getEntityValueObject((Entity) found.get(0)));
                }
            }
        });
        assertTrueResponseSuccess(mc);
    }

    /**
     * The entity the test built in its own session is written, so that the sessions of the export and import, which
     * share its connection, see it.
     */
    private static void flushOpenSession() {
        if (Roastery.getHibernateApi().getCurrentSession() != null) {
            Roastery.getHibernateApi().flush();
        }
    }

    /**
     * @return the context of the administrator, authenticated, at the yard of the gkey ("YRD1111" stands for
     * yard 1111)
     */
    public UserContext getAdminUserContextForYard(final Serializable inYrdGkey) {
        final Serializable yardGkey = "YRD1111".equals(inYrdGkey) ? _yrd1111Gkey : inYrdGkey;
        final ScopeCoordinates[] coords = new ScopeCoordinates[1];
        MessageCollector mc = new PersistenceTemplate(getTestUserContextGlobal()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                N4EntityScoper scoper = (N4EntityScoper) Roastery.getBean("entityScoper");
                coords[0] = scoper.getScopeCoordinates(ScopeEnum.YARD, yardGkey);
            }
        });
        assertTrueResponseSuccess(mc);
        return getAuthenticatedUserContext(ADMIN_USER_ID, ADMIN_USER_ID, coords[0]);
    }

    // ----------------------------------------------------------------- web requests

    /**
     * Probes the argo web service of the server under test ({@link #ARGO_SERVICE_URL}) with a short timeout.
     *
     * @return a collector without errors when the server answers the request; else one whose error tells why the
     * web service can not be invoked (nothing listens, or the server answers with a failure)
     */
    protected MessageCollector isTomcatUpAndReadyToInvokeWebRequest() {
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ARGO_SERVICE_URL).openConnection();
            connection.setConnectTimeout(WEB_REQUEST_PROBE_TIMEOUT_MILLIS);
            connection.setReadTimeout(WEB_REQUEST_PROBE_TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            // The service answers an unauthenticated request too; a missing service or a server failure means it can
            // not be invoked.
            if (code == HttpURLConnection.HTTP_NOT_FOUND || code >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                mc.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR__NODE_UNREACHABLE,
                        "web service " + ARGO_SERVICE_URL + " is not ready: HTTP " + code, ARGO_SERVICE_URL, code);
            }
        } catch (IOException e) {
            LOGGER.info("web service " + ARGO_SERVICE_URL + " is not reachable: " + e);
            mc.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR__NODE_UNREACHABLE,
                    "web service " + ARGO_SERVICE_URL + " is not reachable: " + e.getMessage(), ARGO_SERVICE_URL, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return mc;
    }

    /**
     * The URL of the argo web service of the server under test: the system property argo.service.url, else the
     * service on this machine at the HTTP port of the server (system property server.http.port, 8080 by default).
     */
    private static String getArgoServiceUrl() {
        String url = System.getProperty(ARGO_SERVICE_URL_PROPERTY);
        if (url != null && !url.trim().isEmpty()) {
            return url.trim();
        }
        return "http://localhost:" + System.getProperty(HTTP_PORT_PROPERTY, DEFAULT_HTTP_PORT) + ARGO_SERVICE_PATH;
    }

    /** Compares the SNX properties of value objects. */
    protected static final SnxTestCase SNX_TEST_CASE = new SnxTestCase();

    private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
    private static final String ARGO_SERVICE_URL_PROPERTY = "argo.service.url";
    private static final String HTTP_PORT_PROPERTY = "server.http.port";
    private static final String DEFAULT_HTTP_PORT = "8080";
    private static final String ARGO_SERVICE_PATH = "/apex/services/argoservice";
    private static final int WEB_REQUEST_PROBE_TIMEOUT_MILLIS = 3000;

    /** The argo web service of the server under test, see {@link #getArgoServiceUrl()}. */
    protected static final String ARGO_SERVICE_URL = getArgoServiceUrl();
    private static final String ITINERARY1_ID = "ITIN1";
    private static final String VSL_SERVICE1_ID = "VSLSVC1";

    private static final Logger LOGGER = Logger.getLogger(BaseArgoTestCase.class);
}
