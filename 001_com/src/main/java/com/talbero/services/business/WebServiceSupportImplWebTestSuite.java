package com.talbero.services.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.web.WebApplicationTestServer;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.webservice.types.v1_0.BillableEventTypeWsType;
import com.talbero.services.webservice.types.v1_0.GetBillableServiceEventTypesResponseWsType;
import com.talbero.services.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.www.services.servicesservice.ServicesService;
import com.talbero.www.services.servicesservice.ServicesServiceLocator;
import com.talbero.www.services.servicesservice.ServicesServicePort;

import java.net.URL;

import javax.xml.rpc.Stub;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Logger;

/**
 * This class exercises the functionality of the Services Web Service.  But rather than just test the business logic (like
 * a "standard" junit test case might do), this makes actual HTTP SOAP-type requests.  Accordingly, this test suite can
 * be run to demonstrate that the Web Service is really working.
 */
public class WebServiceSupportImplWebTestSuite extends BaseArgoTestCase {


  /**
   * Standard JUnit 3 name constructor.
   */
  public WebServiceSupportImplWebTestSuite(String inS) {
    super(inS);
  }

  @Override
  protected void setUp() throws Exception {
    // the web application, on the port of the deployment settings, behind the licence check; it
    // starts the server context, before the test's own session is opened
    WebApplicationTestServer.start();
    super.setUp();
    // the billable event type that the service is to return
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        EventType.createEventType("WS_TEST_" + System.currentTimeMillis(), "billed through the services web service", LogicalEntityEnum.UNIT, null)
            .setEvnttypeIsBillable(Boolean.TRUE);
      }
    });
    // Each test runs with Hibernate started at this yard's scope.
    startHibernateAtYard1111();
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
    endHibernate();
  }

  /**
   * Sends in eventTypes query.
   */
  public void testBillableServiceEvents() {

    GetBillableServiceEventTypesResponseWsType response = null;

    try {
      ServicesService service = new ServicesServiceLocator();
      // Makes a real SOAP call over HTTP, so a server must be listening on the configured local
      // port.
      ServicesServicePort port = service.getServicesServicePort(new URL(SERVICES_SERVICE_URL));
      Stub stub = (Stub) port;

      stub._setProperty(javax.xml.rpc.Stub.USERNAME_PROPERTY,
                        "admin");
      stub._setProperty(javax.xml.rpc.Stub.PASSWORD_PROPERTY,
                        "admin");

      response = port.getBillableServiceEventTypes(getScopeCoordinateIds());
    }

    catch (Exception e) {
      // Any connection or call error fails the test with the exception text.
      fail("BillableServiceEvents received the following unexpected error: " + e);
    }

    assertNotNull("Response is null", response);

    // Status "0" is taken as success.
    assertTrue("Common Response status not equal to zero", response.getCommonResponse().getStatus().equals("0"));

    BillableEventTypeWsType[] wsResType = response.getBillableEventTypeArray();
    // The data needs at least one billable event type. A null array makes this line throw rather
    // than fail the assertion.
    assertTrue("Billable Event Type is not selected", wsResType.length > 0);

  }

  /**
   * Starts Hibernate to read the thread's operator, complex, facility and yard ids, then ends it
   * before returning.
   */
  public ScopeCoordinateIdsWsType getScopeCoordinateIds(){
    startHibernateAtYard1111();

    ScopeCoordinateIdsWsType scopeCoordinates = new ScopeCoordinateIdsWsType();
    scopeCoordinates.setOperatorId(ContextHelper.getThreadOperator().getOprId());
    scopeCoordinates.setComplexId(ContextHelper.getThreadComplex().getCpxId());
    scopeCoordinates.setFacilityId(ContextHelper.getThreadFacility().getFcyId());
    scopeCoordinates.setYardId(ContextHelper.getThreadYard().getYrdId());
    endHibernate();
    return scopeCoordinates;
}
  /**
   * Returns this test suite as junit test.
   *
   * @return Test
   */
  public static Test suite() {
    return new TestSuite(WebServiceSupportImplWebTestSuite.class);
  }

  private static final Logger LOGGER = Logger.getLogger(WebServiceSupportImplWebTestSuite.class);
  private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
  /**
   * Resolved when the class loads, so the configuration bean must already exist by then.
   */
  private static final BaseConfigurationProperties BC = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
  /**
   * The port comes from configuration, and the host is always localhost.
   */
  private static final String SERVICES_SERVICE_URL = "http://localhost:" + BC.getPort() +
                                                     "/apex/services/servicesservice";
}
