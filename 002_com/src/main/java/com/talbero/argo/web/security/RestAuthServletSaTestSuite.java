/*
 * Runs a token login through RestAuthServlet, then a request through TokenAuthenticationFilter
 * that carries the token it returned. The guest password is reset first so the login sends known
 * credentials. The test checks that the token service's stored user info does not carry that
 * password as typed, and that the filter answers 200 and passes the request down the chain.
 */
package com.talbero.argo.web.security;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.web.service.security.TokenServiceFactory;
import com.talbero.framework.web.service.security.UserInfo;
import com.talbero.security.seeddata.SecurityDefaultDataUtils;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * A token login through the REST login servlet, and a request of the token through the token filter.
 */
public class RestAuthServletSaTestSuite extends BaseTestCase {

  public RestAuthServletSaTestSuite(String inName) {
    super(inName);
  }

  public static Test suite() {
    return new TestSuite(RestAuthServletSaTestSuite.class);
  }

  public void testTokenLoginKeepsNoPasswordAndServesRequests() throws Exception {
    // Sets the guest password to the user name itself, so the login below can send the same value
    // for both.
    SecurityDefaultDataUtils.updatePasswordWithoutValidation(USER, USER);
    RestAuthServlet servlet = new RestAuthServlet();
    servlet.init(new MockServletConfig());
    MockHttpServletRequest login = new MockHttpServletRequest("POST", "/restAuth");
    // A response_type of token asks the servlet for a token, which is read from the accessToken
    // field of the JSON body.
    login.addParameter("response_type", "token");
    login.addParameter("username", USER);
    login.addParameter("password", USER);
    MockHttpServletResponse loginResponse = new MockHttpServletResponse();
    servlet.doPost(login, loginResponse);
    assertEquals(200, loginResponse.getStatus());
    JsonObject token = new JsonParser().parse(loginResponse.getContentAsString()).getAsJsonObject();
    String accessToken = token.get("accessToken").getAsString();

    UserInfo userInfo = TokenServiceFactory.getInstance(null).fetchUserInfo(accessToken);
    assertFalse("the token's store holds no password as typed", USER.equals(userInfo.getPassword()));

    TokenAuthenticationFilter filter = new TokenAuthenticationFilter();
    filter.init(new MockFilterConfig());
    MockHttpServletRequest request = new MockHttpServletRequest("GET", "/rest/anything");
    // Sends the token as a Bearer value in the Authorization header.
    request.addHeader("Authorization", "Bearer " + accessToken);
    MockHttpServletResponse response = new MockHttpServletResponse();
    MockFilterChain chain = new MockFilterChain();
    filter.doFilter(request, response, chain);
    assertEquals("the token is accepted: " + response.getErrorMessage(), 200, response.getStatus());
    // MockFilterChain holds a request only once the filter has passed it on, so a non-null value
    // shows the filter let it through.
    assertNotNull("the request went on", chain.getRequest());
  }

  /**
   * Serves as both the user name and the password.
   */
  private static final String USER = "guest";
}
