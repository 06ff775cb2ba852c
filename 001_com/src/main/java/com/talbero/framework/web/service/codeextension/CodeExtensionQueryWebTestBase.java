/*
 * Base for web tests of the code extension REST endpoint, which drive a container through the
 * dialog inherited from RestServiceWebTestBase. Each setUp grants the n4api user a REST API role
 * holding the code-execution-via-REST privilege, and tearDown clears the extension cache under the
 * system user. The tests cover an unknown handler, a missing privilege, an unknown extension, the
 * disabled setting, and extensions created on the fly and then called with PARM_ parameters. Most
 * tests run only when supportedContainer is true, and they check either message XML or response
 * text.
 */
package com.talbero.framework.web.service.codeextension;

import com.talbero.extension.ExtensionTestUtils;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.RelativeTimeEnum;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.extension.FrameworkExtensionTypes;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.UniversalQueryTestUtils;
import com.talbero.framework.security.FrameworkExtensionPrivs;
import com.talbero.framework.web.service.RestServiceWebTestBase;
import com.talbero.security.SecurityField;
import com.talbero.security.SecurityTestUtils;
import com.talbero.security.authorization.IPrivilege;

import org.jdom.Element;

public abstract class CodeExtensionQueryWebTestBase extends RestServiceWebTestBase {

  protected CodeExtensionQueryWebTestBase(String inName) {
    super(inName);
  }

  /**
   * The same role name is used to grant and to remove the privilege, so removePrivsFromUser undoes
   * addPrivToUser.
   */
  public static final String REST_API_ROLE_NAME = "REST API";

  @Override
  public void setUp() {
    super.setUp();
    // The grant runs after the base setup so that every test starts with the privilege; tests that
    // need it absent remove it themselves.
    addPrivToUser();
  }

  @Override
  public void tearDown() {
    // The bean is cast from its raw type to the generic service interface.
    IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService) PortalApplicationContext.getBean("extensionService");
    UserContext userContext = UserContextUtils.getSystemUserContext();
    // The cache is cleared only when a system user context can be obtained.
    if (userContext != null) {
      extensionService.clearExtensionsCache(userContext);
    }
  }

  protected void addPrivToUser() {

    //Grant Code Extension via REST privilege to the user through role.
    SecurityTestUtils.addRoleAndPrivilegesToUser("n4api", REST_API_ROLE_NAME, new IPrivilege[]{FrameworkExtensionPrivs.EXTENSION_CODE_EXECUTION_VIA_REST});

  }

  protected void removePrivsFromUser() {
    // Dropping the role removes the EXTENSION_CODE_EXECUTION_VIA_REST privilege that addPrivToUser
    // granted through it.
    SecurityTestUtils.removeRoleFromUser("n4api", REST_API_ROLE_NAME);
  }

  @Override
  protected String getQueryurlprefix() {
    return "api/codeextension";
  }

  protected String getUrlSuffix(String inCodeName) {
    // For example, getUrlSuffix("nonexistent") gives api/codeextension?extensionname=nonexistent;
    // callers add parameters by appending &PARM_ pairs to the name they pass.
    return getQueryurlprefix() + "?extensionname=" + inCodeName;
  }

  @Override
  protected Config getEnableSetting() {
    // Names the setting that switches this endpoint on for the base class.
    return FrameworkConfig.CODE_EXTENSION_BY_REST_ENABLE;
  }

  protected void assertMatchesContent(String[] inMatches) {
    String responseText = getDialog().getResponseText();
    assertMatches(responseText, inMatches);
  }

  public void testNonexistentHandler() {
    if (this.supportedContainer()) {
      // No handler is registered under this API name, so the request is expected to fail with a
      // server error whose message contains 500.
      String url = "api/nonexistent";
      setAuthToRequest();
      try {
        beginAt(url);
        fail("server 500 expected");
      } catch (Exception e) {
        assertTrue(e.getMessage().contains("500"));
      }
    }
  }

  public void testUserPrivilegeCheck() {
    if (this.supportedContainer()) {
      // The privilege is removed but the setting is turned on, so the error can only come from the
      // missing privilege.
      removePrivsFromUser();
      String url = "api/codeextension";
      resetSetting(true);
      setAuthToRequest();
      beginAt(url);
      assertResponseMessage("<messages>\n" +
              "    <error><![CDATA[User does not have access to Code Extension via REST services. User must have a role which " +
              "includes privilege EXTENSION_CODE_EXECUTION_VIA_REST.]]></error>\n  </messages>");
    }


  }

  protected void assertResponseMessage(String inExpectedText) {
    String responseText = getDialog().getResponseText();
    // The body must validate as a query response document whose root is messages before the
    // diagnostic text is compared.
    Element root = UniversalQueryTestUtils.validateQueryResponseDocument(responseText);
    assertEquals("messages", root.getName());

    //check the diagnostic messages
    assertExpectedResponse(inExpectedText, root);
  }


  public void testNonexistentCodeExtension() {
    if (this.supportedContainer()) {
      // Credentials are set explicitly here instead of through setAuthToRequest.
      setAuthentication("n4api", "lookitup");
      String url = getUrlSuffix("nonexistent");
      beginAt(url);
      assertResponseMessage("  <messages>\n" +
              "    <error><![CDATA[Custom code extensions failed to execute. " +
              "Please contact your administrator with the following error: NO_EXTENSION]]></error>\n  </messages>");
    }
  }

  public void testDisabledSetting() {
    if (this.supportedContainer()) {
      // The setting is switched off and then asserted off for the test user before the request, so
      // the expected message reflects the setting and not the privilege.
      resetSetting(false);
      String url = "api/codeextension";
      assertFalse(FrameworkConfig.CODE_EXTENSION_BY_REST_ENABLE.isOn(getTestUser()));
      setAuthToRequest();
      beginAt(url);
      assertResponseMessage("  <messages>\n" +
              "    <error><![CDATA[REST service \"codeextension\" is currently not enabled in setting CODE_EXTENSION_BY_REST_ENABLE. " +
              "You must explicitly set CODE_EXTENSION_BY_REST_ENABLE to true to access this feature.]]></error>\n" +
              "  </messages>");
    }
  }

  public void testNPEExtension() {
    final String parmTestExt = "NullPointerExceptionService";
    addPrivToUser();
    setAuthToRequest();
    // The extension is stored before the request that names it, with the same string used for both
    // arguments.
    ExtensionTestUtils.createOrUpdateExtension(FrameworkExtensionTypes.REQUEST_SIMPLE_READ, parmTestExt, parmTestExt);
    String url = getUrlSuffix(parmTestExt);
    beginAt(url);
    // The response is expected to include the exception type, its message and the stack frame
    // where the extension was invoked.
    assertTextPresent("java.lang.NullPointerException");
    assertTextPresent("Test groovy created NPE");
    assertTextPresent("com.talbero.extension.handler.codeinjection.SimpleExtensionRequestHandler.safeInvoke");
  }

  public void testSimpleCodeExtension() {
    if (this.supportedContainer()) {
      String parmTestExt = "ExampleHelloWorldService";
      addPrivToUser();
      setAuthToRequest();
      ExtensionTestUtils.createOrUpdateExtension(FrameworkExtensionTypes.REQUEST_SIMPLE_READ, parmTestExt, parmTestExt);
      // The current time makes the echoed PARM_TEST value unique to this run, so a match cannot
      // come from an earlier response.
      String testdate = "" + System.currentTimeMillis();
      String[] responseContent = {"Hello World", "TEST:" + testdate};
      String url = getUrlSuffix(parmTestExt + "&PARM_TEST=" + testdate);
      beginAt(url);
      String responseText = getDialog().getResponseText();
      assertMatches(responseText, responseContent);
      // The second request keeps the first parameters and adds PARM_LONG, so its response must
      // hold the earlier content as well as LONG:123456.
      String url2 = url + "&PARM_LONG=123456";
      setAuthToRequest();
      beginAt(url2);
      String responseText1 = getDialog().getResponseText();
      assertMatches(responseText1, responseContent);
      assertTrue(responseText1.contains("LONG:123456"));
    }
  }

  /**
   * Call all the way through to a database query and get some data
   */
  public void testQueryWithParm() {
    String parmTestExt = "ParameterizedAuthHistoryQueryService";
    setAuthToRequest();
    ExtensionTestUtils.createOrUpdateExtension(FrameworkExtensionTypes.REQUEST_SIMPLE_READ, parmTestExt, parmTestExt);
    // PARM_TIME=TODAY is passed to the extension as the time parameter of its query.
    String url = getUrlSuffix(parmTestExt + "&PARM_TIME=TODAY");
    beginAt(url);

    // Expected to include the admin user and the JSON field list mapping each
    // AuthenticationHistory field to its label.
    String[] expectedContent = {"admin", "\"fields\":[{\"authhistUser.buserUid\":\"User Id\"},{\"authhistIpAddress\":\"IP Address\"}," +
            "{\"authhistStatus\":\"Authentication Status\"},{\"authhistSessionType\":\"Session Type\"}," +
            "{\"authhistLoginTime\":\"Login Time\"},{\"authhistLogoutTime\":\"Logout Time\"}"};

    String responseText = getDialog().getResponseText();

    // The expected total comes from a direct domain query on AuthenticationHistory filtered to
    // login time today, and the JSON total must equal its row count.
    DomainQuery query = QueryUtils.createDomainQuery("AuthenticationHistory");
    UserContext testUser = this.getTestUser();
    query.addDqPredicate(
            PredicateFactory.createPredicate(getTestUser(), SecurityField.AUTHHIST_LOGIN_TIME, PredicateVerbEnum.TIME_IS, RelativeTimeEnum.TODAY)
    );
    BizResponse response = CrudDelegate.doDomainQuery(testUser, query);

    int rowCount = response.getRowCount("AuthenticationHistory");

    // The row count is boxed to an Integer here, so the total check always runs, and the fields
    // check also runs when the count is above zero.
    RESTServiceTestUtils.assertValidJSONQueryResponse(responseText, this, rowCount);
    assertMatchesContent(expectedContent);
  }
}
