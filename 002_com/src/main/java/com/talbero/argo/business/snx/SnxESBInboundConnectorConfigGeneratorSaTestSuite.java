/*
 * Exercises SnxESBInboundConnectorConfigGenerator in two ways: through getXml, with every
 * collaborator replaced by an EasyMock mock from the private factory methods, and through
 * getXmlInternal, with a real IntegrationService and fixed numbers. The mock factories share one
 * replayed UserContext, so the supplier, the services provider, the node check and the config
 * lookups all match on that same instance. Each test checks the output only by substring search
 * for fragments built from the constants, so attribute order and any formatting outside those
 * fragments are not tested. The URL validator mock decides whether getXml succeeds or is expected
 * to throw BizFailure.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.business.snx.SnxESBInboundConnectorConfigGenerator.LongConfigValueProvider;
import com.talbero.carina.integrationservice.business.IntegrationService;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.atoms.IntegrationServiceDirectionEnum;
import com.talbero.framework.business.atoms.IntegrationServiceTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.jetbrains.annotations.NotNull;

import static org.easymock.EasyMock.anyString;
import static org.easymock.EasyMock.createMock;
import static org.easymock.EasyMock.expect;
import static org.easymock.EasyMock.replay;
import static org.easymock.EasyMock.verify;

public class SnxESBInboundConnectorConfigGeneratorSaTestSuite extends BaseTestCase {

  private static final String INTSERV_SCOPE_GKEY = "11";

  private static final long NUMBER_OF_CONSUMERS = 5;
  /**
   * Built by string concatenation, so this reads numberOfConsumers="5"; the trailing '"' is
   * appended as a character because the left operand is already a String, and the other *_XML
   * constants are built the same way.
   */
  private static final String NUMBER_OF_CONSUMERS_XML = "numberOfConsumers=\"" + NUMBER_OF_CONSUMERS + '"';

  private static final long MAX_THREADS_ACTIVE = 3;
  private static final String MAX_THREADS_ACTIVE_XML = "maxThreadsActive=\"" + MAX_THREADS_ACTIVE + '"';

  private static final long EXT_GKEY = 7;
  /**
   * With EXT_GKEY 7 this is <add-message-property key="extensionGkey" value="7"/>; only
   * testGetXmlInternal asserts it, since the mocked service returns a null process extension.
   */
  private static final String EXT_GKEY_XML = "<add-message-property key=\"extensionGkey\" value=\"" + EXT_GKEY + "\"/>";

  private static final String INT_SERV_NAME = "INT_SERV_NAME";
  private static final IntegrationServiceDirectionEnum SERVICE_DIRECTION_ENUM = IntegrationServiceDirectionEnum.INDOUND;
  private static final IntegrationServiceTypeEnum INTEGRATION_SERVICE_TYPE_ENUM = IntegrationServiceTypeEnum.JMS;
  /**
   * Expects the connector name to be jmsActiveMQ followed directly by the service name, here
   * name="jmsActiveMQINT_SERV_NAME", ending at the closing quote so a longer name would not match.
   */
  private static final String JMS_CONNECTOR_NAME_XML = "<jms:activemq-connector name=\"jmsActiveMQ" + INT_SERV_NAME + '"';

  /**
   * The trailing space keeps this from matching a tag whose name merely starts with
   * inbound-endpoint.
   */
  private static final String INBOUND_FLAG_XML = "<jms:inbound-endpoint ";

  private static final String VALID_INT_SERV_URL = "VALID_INT_SERV_URL";
  private static final String VALID_INT_SERV_URL_XML = "brokerURL=\"" + VALID_INT_SERV_URL + '"';
  /**
   * Any value other than VALID_INT_SERV_URL works here, because the validator mock compares
   * against that constant ignoring case.
   */
  private static final String INVALID_INT_SERV_URL = "INVALID_INT_SERV_URL";

  /**
   * JUnit convention.
   * @param inS The name of the test case.
   */
  public SnxESBInboundConnectorConfigGeneratorSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * JUnit convention.
   * @return Test suite.
   */
  public static Test suite() {
    return new TestSuite(SnxESBInboundConnectorConfigGeneratorSaTestSuite.class);
  }

  /**
   * When given a correct user context
   * Should return valid XML string
   *
   * @throws Exception if test fails
   */
  public void testGetXml() throws Exception {
    UserContext userContext = createMock(UserContext.class);
    // Replayed with no expectations, so any method call made on the context itself fails the test;
    // the generator may only hand it on, and the other mocks match on this same instance.
    replay(userContext);
    Supplier<UserContext> userContextSupplier = mockUserContextSupplier(userContext);

    // The supplier must already be replayed before this call, since the factory calls get() on it
    // while recording expectations.
    LongConfigValueProvider longConfigValueProvider = mockLongConfigValueProvider(userContextSupplier);
    Function<UserContext, Boolean> nodeAllowanceChecker = mockNodeAllowanceChecker(userContext);
    IntegrationService service = mockIntegrationService();
    Function<UserContext, List<IntegrationService>> servicesProvider = mockServiceProvider(userContext, service);
    // Passing the valid URL makes the validator mock answer true for every string it is asked
    // about.
    Function<String, Boolean> serverUrlValidator = serverUrlValidator(VALID_INT_SERV_URL);
    SnxESBInboundConnectorConfigGenerator configGenerator =
        new SnxESBInboundConnectorConfigGenerator(userContextSupplier,
                                                  servicesProvider,
                                                  nodeAllowanceChecker,
                                                  longConfigValueProvider,
                                                  serverUrlValidator);
    String xml = configGenerator.getXml("test");

    // Both numbers exist only in the mocked LongConfigValueProvider, so these checks show the
    // looked-up config values reach the output.
    assertTrue(xml.contains(NUMBER_OF_CONSUMERS_XML));
    assertTrue(xml.contains(MAX_THREADS_ACTIVE_XML));
    assertTrue(xml.contains(JMS_CONNECTOR_NAME_XML));
    assertTrue(xml.contains(VALID_INT_SERV_URL_XML));
    assertTrue(xml.contains(INBOUND_FLAG_XML));
    // Every expectation uses anyTimes, so verify cannot fail for calls that never happened; a call
    // with unexpected arguments already fails when it is made.
    verify(userContextSupplier, longConfigValueProvider, nodeAllowanceChecker, service, servicesProvider, serverUrlValidator);
  }

  /**
   * Invalid integration service URL.
   * @throws Exception if test fails
   */
  @org.junit.Test(expected = BizFailure.class)
  public void testGetXmlInvalidIntServUrl() throws Exception {
    UserContext userContext = createMock(UserContext.class);
    replay(userContext);
    Supplier<UserContext> userContextSupplier = mockUserContextSupplier(userContext);

    LongConfigValueProvider longConfigValueProvider = mockLongConfigValueProvider(userContextSupplier);
    Function<UserContext, Boolean> nodeAllowanceChecker = mockNodeAllowanceChecker(userContext);
    IntegrationService service = mockIntegrationService();
    Function<UserContext, List<IntegrationService>> servicesProvider = mockServiceProvider(userContext, service);
    // Built with the invalid URL, the validator answers false for every URL, including the
    // service's VALID_INT_SERV_URL.
    Function<String, Boolean> serverUrlValidator = serverUrlValidator(INVALID_INT_SERV_URL);
    SnxESBInboundConnectorConfigGenerator configGenerator =
        new SnxESBInboundConnectorConfigGenerator(userContextSupplier,
                                                  servicesProvider,
                                                  nodeAllowanceChecker,
                                                  longConfigValueProvider,
                                                  serverUrlValidator);
    // When the test runs through suite(), junit.framework.TestSuite ignores the annotation above,
    // so this try/catch alone makes the test pass only if getXml throws BizFailure; any other
    // exception still fails it.
    try {
      configGenerator.getXml("test");
    } catch (BizFailure inE) {
      return;
    }
    fail("Expected BizFailure exception");
  }

  /**
   * Test the internal method of XML generation.
   *
   * @throws Exception if test fails
   */
  public void testGetXmlInternal() throws Exception {
    // Real objects rather than mocks: getXmlInternal takes the service list and the numbers
    // directly, so no user context, provider or validator is involved.
    Extension extension = new Extension();
    extension.setExtGkey(EXT_GKEY);

    IntegrationService service = new IntegrationService();
    service.setIntservName(INT_SERV_NAME);
    service.setIntservUrl(VALID_INT_SERV_URL);
    service.setIntservDirection(SERVICE_DIRECTION_ENUM);
    service.setIntservProcessExtension(extension);
    service.setIntservScopeGkey(INTSERV_SCOPE_GKEY);
    List<IntegrationService> services = Collections.singletonList(service);

    SnxESBInboundConnectorConfigGenerator generator = new SnxESBInboundConnectorConfigGenerator();
    String xmlInternal = generator.getXmlInternal(services, true, NUMBER_OF_CONSUMERS, MAX_THREADS_ACTIVE);

    assertTrue(xmlInternal.contains(NUMBER_OF_CONSUMERS_XML));
    assertTrue(xmlInternal.contains(MAX_THREADS_ACTIVE_XML));
    assertTrue(xmlInternal.contains(JMS_CONNECTOR_NAME_XML));
    // Only this test sets a process extension, so only here is the extensionGkey message property
    // expected.
    assertTrue(xmlInternal.contains(EXT_GKEY_XML));
    assertTrue(xmlInternal.contains(VALID_INT_SERV_URL_XML));
    assertTrue(xmlInternal.contains(INBOUND_FLAG_XML));
  }

  @NotNull
  private static Function<String, Boolean> serverUrlValidator(String inServerUrl) {
    Function<String, Boolean> serverUrlValidator = createMock(Function.class);
    // The answer is fixed when the mock is built, from equalsIgnoreCase on the argument given here
    // and not on the URL later passed to apply, so valid gives true and invalid gives false for
    // any string.
    expect(serverUrlValidator.apply(anyString())).andReturn(VALID_INT_SERV_URL.equalsIgnoreCase(inServerUrl)).anyTimes();
    replay(serverUrlValidator);
    return serverUrlValidator;
  }

  @NotNull
  private static Function<UserContext, List<IntegrationService>> mockServiceProvider(UserContext inUserContext, IntegrationService inService) {
    Function<UserContext, List<IntegrationService>> servicesProvider = createMock(Function.class);
    // Only calls with the shared user context match; any other argument is an unexpected call and
    // fails the test.
    expect(servicesProvider.apply(inUserContext)).andReturn(Collections.singletonList(inService)).anyTimes();
    replay(servicesProvider);
    return servicesProvider;
  }

  @NotNull
  private static Function<UserContext, Boolean> mockNodeAllowanceChecker(UserContext inUserContext) {
    Function<UserContext, Boolean> nodeAllowanceChecker = createMock(Function.class);
    expect(nodeAllowanceChecker.apply(inUserContext)).andReturn(true).anyTimes();
    replay(nodeAllowanceChecker);
    return nodeAllowanceChecker;
  }

  @NotNull
  private static Supplier<UserContext> mockUserContextSupplier(UserContext inUserContext) {
    Supplier<UserContext> userContextSupplier = createMock(Supplier.class);
    expect(userContextSupplier.get()).andReturn(inUserContext).anyTimes();
    replay(userContextSupplier);
    return userContextSupplier;
  }

  @NotNull
  private static IntegrationService mockIntegrationService() {
    IntegrationService service = createMock(IntegrationService.class);
    // Each getter allows any number of calls, so the test does not depend on how often or in what
    // order the generator reads the service.
    expect(service.getIntservType()).andReturn(INTEGRATION_SERVICE_TYPE_ENUM).anyTimes();
    expect(service.getIntservActive()).andReturn(true).anyTimes();
    expect(service.getIntservDirection()).andReturn(SERVICE_DIRECTION_ENUM).anyTimes();
    expect(service.getIntservUrl()).andReturn(VALID_INT_SERV_URL).anyTimes();
    expect(service.getIntservName()).andReturn(INT_SERV_NAME).anyTimes();
    expect(service.getIntservProcessExtension()).andReturn(null).anyTimes();
    expect(service.getIntservScopeGkey()).andReturn(INTSERV_SCOPE_GKEY).anyTimes();
    replay(service);
    return service;
  }

  @NotNull
  private static LongConfigValueProvider mockLongConfigValueProvider(@NotNull Supplier<UserContext> inUserContextSupplier) {
    LongConfigValueProvider longConfigValueProvider = createMock(LongConfigValueProvider.class);
    // inUserContextSupplier.get() runs now, during recording, and returns the shared context, so
    // each lookup matches only that context paired with the given ArgoConfig key.
    expect(longConfigValueProvider.getConfigValue(ArgoConfig.SNX_NUMBER_OF_CONSUMERS, inUserContextSupplier.get())).andReturn(
        NUMBER_OF_CONSUMERS).anyTimes();
    expect(longConfigValueProvider.getConfigValue(ArgoConfig.SNX_MAX_THREADS_ACTIVE, inUserContextSupplier.get())).andReturn(
        MAX_THREADS_ACTIVE).anyTimes();
    replay(longConfigValueProvider);
    return longConfigValueProvider;
  }

}
