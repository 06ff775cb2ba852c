/*
 * Checks that web-service request logging is stored in the database. setUp must run first: it
 * fills _user (admin at the yard) and _scopeIds, which every test and helper reads. Each test
 * turns logging on with setLogging, sends an XML request through ArgoWebServicesFacade as that
 * user, checks the response status, then queries ArgoWebserviceLogEntry records. Database work is
 * wrapped either in startHibernateWithUser/endHibernate pairs or in a PersistenceTemplate
 * transaction.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.testng.annotations.BeforeTest;

public class ArgoWSLoggingSaTestSuite extends BaseArgoTestCase {

	public ArgoWSLoggingSaTestSuite(String inS) {
		super(inS);
	}

	@Override
	@BeforeTest
	protected void setUp() throws Exception {
		super.setUp();
		// getScopeCoordinateIds loads Operator, Complex, Facility and Yard entities, so it needs
		// the Hibernate session opened on the next line; the session is closed once the id path is
		// built.
		_user = getAdminUserContextAtYrd1111();
		startHibernateWithUser(_user);
		_scopeIds = getScopeCoordinateIds(_user);
		endHibernate();
	}

	protected UserContext _user;
	protected String _scopeIds;

	public void testBasicLoggingPersistence(){
		String timeInMills = String.valueOf(System.currentTimeMillis());
		// Takes the last seven digits of the current time in milliseconds as the transaction key,
		// e.g. "12345678901234" gives "8901234", so the cancel request names a transaction that is
		// not expected to exist.
		final String tranGkey = timeInMills.substring(timeInMills.length() - 7, timeInMills.length());

		String errorInResp = "MessageLevel[SEVERE=3]  No transaction exists with transaction key " + tranGkey + ".";

		startHibernateWithUser(_user);
		setLogging(true);
		endHibernate();

		final String xmlRequest =
			"<gate>\n" +
			"  <cancel-transaction>\n" +
			"      <truck-transaction tran-key='" + tranGkey + "'/>\n" +
			"  </cancel-transaction>\n" +
			"</gate>";

		LogUtils.forceLogAtInfo(LOGGER, "Request\n" + xmlRequest);

		Element response = invokeBasicWS(_user, _scopeIds, xmlRequest);

		// The cancel should fail with a SEVERE status; the failure message carries the
		// pretty-printed response for diagnosis.
		assertEquals("TruckTransaction found with gkey " + tranGkey + " and response is ...\n" + XmlUtil.toString(response, true),
					 "SEVERE", response.getAttributeValue("status-id"));

		startHibernateWithUser(_user);
		// Looks for log entries whose request text compares greater than or equal to the XML just
		// sent, which includes an entry holding exactly that request.
		DomainQuery dq = QueryUtils.createDomainQuery("ArgoWebserviceLogEntry")
				.addDqPredicate(PredicateFactory.ge(ArgoField.WSLOG_REQUEST, xmlRequest));
		assertTrue("Log entry not found eventhough request failed with following error\n" + XmlUtil.toString(response, true),
				_hibernateApi.existsByDomainQuery(dq));
	}

	public void testBasicLoggingPersistenceForBilling() {
		String timeInMills = String.valueOf(System.currentTimeMillis());

		startHibernateWithUser(_user);
		PersistenceTemplate pt = new PersistenceTemplate(_user);
		// Writes the logging setting inside a PersistenceTemplate transaction rather than a
		// startHibernateWithUser/endHibernate pair.
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				setLogging(true);
			}
		});

		final String xmlRequest =
				"<billing>\n" +
				"    <query-guarantee-request>\n" +
				"            <appliedToClass>INV</appliedToClass>\n" +
				"            <unitFacilityVisitGkey>1234</unitFacilityVisitGkey>\n" +
				"            <eqId></eqId>\n" +
				"    </query-guarantee-request>\n" +
				"</billing>";

		LogUtils.forceLogAtInfo(LOGGER, "Request\n" + xmlRequest);

		final Element response = invokeBasicWS(_user, _scopeIds, xmlRequest);

		// A guarantee query is expected to answer OK; the log entry is then checked either way.
		assertEquals("Response for query-guarantee-request : " + XmlUtil.toString(response, true),
				"OK", response.getAttributeValue("status-id"));

		pt = new PersistenceTemplate(_user);
		// Runs the lookup in a second transaction, matching the stored request text exactly.
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				DomainQuery dq = QueryUtils.createDomainQuery("ArgoWebserviceLogEntry")
						.addDqPredicate(PredicateFactory.eq(ArgoField.WSLOG_REQUEST, xmlRequest));
				assertTrue("Log entry not found eventhough request failed with following error\n" + XmlUtil.toString(response, true),
						_hibernateApi.existsByDomainQuery(dq));
			}
		});
	}


	public void testNonLoggedService() {
        // Pausing before taking the cut-off keeps entries written by earlier requests older than
        // cutOff, so only entries from the ping below can match.
        sleep(2);
        final Date cutOff = new Date();

		startHibernateWithUser(_user);
		setLogging(true);
		endHibernate();

		String xmlRequest = "<ping/>";
		Element response = invokeBasicWS(_user, _scopeIds, xmlRequest);

		startHibernateWithUser(_user);
		DomainQuery dq = QueryUtils.createDomainQuery("ArgoWebserviceLogEntry")
				.addDqPredicate(PredicateFactory.ge(ArgoField.WSLOG_REQUEST_TIME, cutOff));
		// Logging is enabled, yet a ping request must leave no entry with a request time at or
		// after cutOff.
		List logEntries = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
		assertEquals("Unexpected log entry", 0, logEntries.size());

		endHibernate();

	}

	/**
	 * Persists the gate logging flag at operator scope, keyed by the operator-level coordinate of
	 * _user, so setUp must already have run.
	 */
	private void setLogging(boolean inEnabled) {
		ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
		cp.persistConfigSetting(_user, ArgoConfig.WS_LOG_GATE, inEnabled, ArgoScope.OPERATOR,
								_user.getScopeCoordinate().getScopeLevelCoord(ArgoScope.OPERATOR.intValue()));


	}

	private void setBillingLogging(boolean inEnabled) {
		ConfigProvider cp = (ConfigProvider) Roastery.getBean("configProvider");
		cp.persistConfigSetting(_user, ArgoConfig.WS_LOG_BILLING, inEnabled, ArgoScope.OPERATOR,
				_user.getScopeCoordinate().getScopeLevelCoord(ArgoScope.OPERATOR.intValue()));


	}

	/**
	 * Simulates an invocation of the basic web service.
	 *
	 * @param inUserContext             User context
	 * @param inScope                   scope for invocation
	 * @param inRequestXml              Request XML to execute
	 * @return Element                  Root element of the XML response.
	 */
	public Element invokeBasicWS(UserContext inUserContext, String inScope, String inRequestXml) {
		// The facade pins every call to the given user context; basicInvoke passes null for the
		// handler id and locale.
		IArgoWebService ws = new ArgoWebServicesFacade(inUserContext);
		String xmlResponse = ws.basicInvoke(inScope, inRequestXml);
		Document dResponse = XmlUtil.parse(xmlResponse);
		// Fails the test if the response string does not parse as XML.
		assertNotNull(dResponse);
		return dResponse.getRootElement();
	}
	/**
	 * Builds a slash-joined id path from level 1 up to the user's most specific scope level. The
	 * operator id comes first with no slash, and complex, facility and yard ids each get a leading
	 * slash, e.g. "OPR/CPX/FCY/YRD" for a yard user or "OPR/CPX/FCY" for a facility user. A level
	 * matching none of the four adds nothing. It loads entities, so a Hibernate session must be
	 * open.
	 */
	private static String getScopeCoordinateIds(UserContext inUser) {
		StringBuilder scopeIds = new StringBuilder();

		ScopeCoordinates scope = inUser.getScopeCoordinate();
		for (int i = 1; i <= scope.getMostSpecificScopeLevel(); i++) {
			Serializable gkey = scope.getScopeLevelCoord(i);

			if (i == ArgoScope.OPERATOR) {
				Operator opr = Roastery.getHibernateApi().load(Operator.class, gkey);
				scopeIds.append(opr.getOprId());
			} else if (i == ArgoScope.COMPLEX) {
				Complex cpx = Roastery.getHibernateApi().load(Complex.class, gkey);
				scopeIds.append('/').append(cpx.getCpxId());
			} else if (i == ArgoScope.FACILITY) {
				Facility fcy = Roastery.getHibernateApi().load(Facility.class, gkey);
				scopeIds.append('/').append(fcy.getFcyId());
			} else if (i == ArgoScope.YARD) {
				Yard yrd = Roastery.getHibernateApi().load(Yard.class, gkey);
				scopeIds.append('/').append(yrd.getYrdId());
			}
		}
		return scopeIds.toString();
	}
	private static final Logger LOGGER = Logger.getLogger(ArgoWSLoggingSaTestSuite.class);

}
