/*
 * Integration tests check that the SOAP generic invoke endpoint accepts an admin login and, when
 * SOAP authorization is on, refuses a non-admin one. setUp creates an active non-admin user in its
 * own transaction, and tearDown deletes it, so each test runs with that user in the database. Both
 * tests send a ping request through pingWithCredentials. That method sets the login on the stub
 * and turns an "Unauthorized Access." fault into WebserviceAccessDeniedException. If the server
 * cannot be reached, a test only logs a warning and passes without asserting anything.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.webservice.handlers.WebserviceAccessDeniedException;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.talbero.www.services.argoservice.ArgoServiceLocator;
import com.talbero.www.services.argoservice.ArgoServicePort;

import java.io.Serializable;
import java.net.URL;

import javax.xml.rpc.Stub;

import org.apache.log4j.Logger;

/**
 * Integration test for <code>ArgoService</code> authorization checks.
 * WARNING: Tomcat must be running for the authorization checks to be performed.
 *
 */

public class ArgoWSAuthzCheckSaTestSuite extends BaseArgoTestCase {
	private static final Logger LOGGER = Logger.getLogger(ArgoWSAuthzCheckSaTestSuite.class);
	/**
	 * The same name is written out as a literal in setUp and tearDown, so those literals must stay
	 * equal to this constant.
	 */
	private static final String NON_ADMIN_USERNAME = "authzTestUser2018";
	private static final String NON_ADMIN_PASSWORD = "<TEST_USER_PASSWORD>";

	public ArgoWSAuthzCheckSaTestSuite(String inS) {
		super(inS);
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();

		// create non-admin user
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				ArgoUser user = ArgoUser.findOrCreateArgoUser("authzTestUser2018", "<TEST_USER_PASSWORD>", "TempFirstName", "TempLastName");
				// The user is scoped down to yard level, at the same operator, complex, facility
				// and yard that getScopeCoordinates sends with each call.
				user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getFcyId(), getYrd1111().getYrdId());
				user.setBuserActive("Y");
				HibernateApi.getInstance().save(user);
			}
		});
		// A failed transaction shows up only in the collector, so the test stops here with the
		// collected messages if the user could not be created.
		assertFalse(String.valueOf(mc.getMessages()), mc.hasError());
	}

	@Override
	public void tearDown() throws Exception {
		super.tearDown();

		// delete non-admin user
		PersistenceTemplate pt = new PersistenceTemplate(getTestUserContextAtYrd1111());
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {

			@Override
			protected void doInTransaction() {
				ArgoUser user = ArgoUser.findArgoUser("authzTestUser2018");
				HibernateApi.getInstance().delete(user);
				// Flushing writes the delete inside the transaction, so a failure lands in the
				// collector that is checked below, not later at commit.
				HibernateApi.getInstance().flush();
			}
		});
		assertFalse(String.valueOf(mc.getMessages()), mc.hasError());
	}

	private boolean isTomcatUp() {
		// The server counts as up only when the readiness probe collected no errors.
		MessageCollector mc = isTomcatUpAndReadyToInvokeWebRequest();
		return !mc.hasError();
	}

	public void testAuthzSuccess() {

		String pingResponse = null;
		if (isTomcatUp()) {

			String adminUser = "admin";
			String adminPass = "admin";
			try {
				GenericInvokeResponseWsType responseWsType = pingWithCredentials(adminUser, adminPass);
				pingResponse = responseWsType.getResponsePayLoad();
				assertNotNull("Authz Success", pingResponse);
			} catch (Exception e) {
				failOnException("Exception while invoking argoservice", e);
			}

		} else {
			LOGGER.warn("Tomcat is not up, cannot perform authorization checks.");
		}
	}

	public void testAuthzFailure() {

		String pingResponse = null;
		WebserviceAccessDeniedException accessDeniedException = null;
		if (isTomcatUp()) {

			try {
				GenericInvokeResponseWsType responseWsType = pingWithCredentials(NON_ADMIN_USERNAME, NON_ADMIN_PASSWORD);
				pingResponse = responseWsType.getResponsePayLoad();

			} catch (WebserviceAccessDeniedException inE) {
				accessDeniedException = inE;
			} catch (Exception inE) {
				failOnException("Exception while invoking argoservice", inE);
			}

			// The expected result follows the authorization switch as read for the non-admin
			// user's context. When it is on, the call must have been denied. When it is off, the
			// ping must have returned a payload.
			if (FrameworkConfig.SOAP_WEB_SERVICES_AUTHORIZATION_ENABLED.isOn(getNonAdminUserContext())) {
				assertNotNull("Authz Failed", accessDeniedException);
			} else {
				assertNotNull("Authz Success", pingResponse);
			}

		} else {
			LOGGER.warn("Tomcat is not up, cannot perform authorization checks.");
		}
	}

	private UserContext getNonAdminUserContext() {
		// The gkey is looked up with the system context because the user only exists after setUp
		// has created it.
		Serializable userGkey = SecurityAdministratorDelegate.getUserGkey(UserContextUtils.getSystemUserContext(), NON_ADMIN_USERNAME);
		return UserContextUtils.createUserContext(userGkey, NON_ADMIN_USERNAME);
	}

	/**
	 * Invokes argoservice with the given credentials
	 */
	private GenericInvokeResponseWsType pingWithCredentials(String inUser, String inPassword) throws Exception {

		try {
			ArgoServiceLocator service = new ArgoServiceLocator();
			ArgoServicePort port = service.getArgoServicePort(new URL(ARGO_SERVICE_URL));

			// Setting credentials
			Stub stub = (Stub) port;
			stub._setProperty(javax.xml.rpc.Stub.USERNAME_PROPERTY, inUser);
			stub._setProperty(javax.xml.rpc.Stub.PASSWORD_PROPERTY, inPassword);

			String pingRequest = "<ping/>";
			return port.genericInvoke(getScopeCoordinates(), pingRequest);

		} catch (Exception e) {
			// The fault's message text is the only sign of a denied login. Any other exception is
			// rethrown, so the caller fails the test through failOnException.
			if ("Unauthorized Access.".equals(e.getMessage())) {
				throw new WebserviceAccessDeniedException();
			} else {
				throw e;
			}
		}
	}

	/**
	 * All three ids that validateWSScopeCoordinatesForFacility requires (operator, complex and
	 * facility) are set, along with the yard id, so the ping is not rejected for shallow scope.
	 */
	private ScopeCoordinateIdsWsType getScopeCoordinates() {
		ScopeCoordinateIdsWsType scope = new ScopeCoordinateIdsWsType();
		scope.setOperatorId("OPR1");
		scope.setComplexId("CPX11");
		scope.setFacilityId("FCY111");
		scope.setYardId("YRD1111");
		return scope;
	}
}
