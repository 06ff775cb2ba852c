package com.talbero.argo.web.mobile;

import com.talbero.argo.business.reference.EquipType;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.test.web.WebApplicationTestServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.apache.commons.io.IOUtils;

/**
 * The handheld pages of the web application deployed in Jetty on the loopback address, behind the
 * licence check (WebApplicationTestServer), driven as a browser posts their forms: the login page,
 * the first page of the equipment type program (the only program, which the login opens at once),
 * the menu of the programs and the program chosen from it.
 */
public class MobileWebApplicationSaTestSuite extends TestCase {

  public void testWrongPasswordIsRefused() throws Exception {
    String page = post(get("mobile.faces"), USER_FIELD + "=admin", PASSWORD_FIELD + "=not-admin", "framework:login=Send");
    assertTrue(page, page.contains("<FONT COLOR=RED>"));
    assertTrue("the login page stays", page.contains(USER_FIELD));
    assertFalse("no program page", page.contains(EQUIP_TYPE_FIELD));
  }

  public void testAdminOpensTheProgramFromTheMenu() throws Exception {
    String page = post(get("mobile.faces"), USER_FIELD + "=admin", PASSWORD_FIELD + "=admin", "framework:login=Send");
    assertTrue("the program's first page shows its field: " + page, page.contains("name=\"" + EQUIP_TYPE_FIELD + "\""));

    // the menu button of the title bar leads to the menu, which offers the program
    String menu = post(page, "mobileButtonMenu.x=1", "mobileButtonMenu.y=1");
    Matcher button = Pattern.compile("<input type=\"submit\" name=\"([^\"]+)\" value=\"Equipment Type\\(E\\)\"").matcher(menu);
    assertTrue("the menu offers the program: " + menu, button.find());

    String program = post(menu, button.group(1) + "=Equipment Type(E)");
    assertTrue("the program's first page: " + program, program.contains("name=\"" + EQUIP_TYPE_FIELD + "\""));
    assertTrue(program, program.contains("Equipment&nbsp;Type"));
  }

  /**
   * Page two shows the equipment type whose id page one sends; an unknown id is refused on page one,
   * and Back returns there.
   */
  public void testProgramShowsTheEquipmentTypeSent() throws Exception {
    String[] description = new String[1];
    new PersistenceTemplate(UserContextUtils.getSystemUserContext()).throwIfError().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        description[0] = EquipType.findOrCreateEquipType(EQUIP_TYPE_ID).getEqtypDescription();
      }
    });
    String page = post(get("mobile.faces"), USER_FIELD + "=admin", PASSWORD_FIELD + "=admin", "framework:login=Send");

    String unknown = post(page, EQUIP_TYPE_FIELD + "=XXXX", "mobileButtonSend.x=1", "mobileButtonSend.y=1");
    assertTrue("refused on page one: " + unknown, unknown.contains("<FONT COLOR=RED>Equipment type XXXX not found") && unknown.contains(EQUIP_TYPE_FIELD));

    String shown = post(unknown, EQUIP_TYPE_FIELD + "=" + EQUIP_TYPE_ID, "mobileButtonSend.x=1", "mobileButtonSend.y=1");
    assertEquals(shown, description[0], find(shown, "id=\"framework:MOBILE_EQUIP_TYPE-eqtypDescription_outputText\"[^>]*>([^<]*)<"));

    String back = post(shown, "mobileButtonBack.x=1", "mobileButtonBack.y=1");
    assertTrue("back on page one: " + back, back.contains("name=\"" + EQUIP_TYPE_FIELD + "\""));
  }

  /**
   * An answer of a page's API that carries no query result (an update, say) leaves the program data
   * as it was when the next page shows.
   */
  public void testNextPageTakesAnAnswerWithoutQueryResult() {
    Map<String, FieldChanges> programData = new HashMap<String, FieldChanges>();
    new PageTwo("MOBILE_EQUIP_TYPE").populateProgramData(programData, new BizResponse());
    assertTrue(programData.toString(), programData.isEmpty());
  }

  @Override
  public void setUp() throws Exception {
    _port = WebApplicationTestServer.start();
    // a session of its own for each test
    CookieHandler.setDefault(new CookieManager());
  }

  private String get(String inPath) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + _port + "/" + WebApplicationTestServer.CONTEXT + "/" + inPath).openConnection();
    return read(connection);
  }

  /**
   * Posts the form of the page with the given fields, the page's view state and its token against
   * cross-site requests; the answer after the redirects.
   */
  private String post(String inPage, String... inFields) throws Exception {
    StringBuilder body = new StringBuilder("framework=framework");
    body.append("&javax.faces.ViewState=").append(encode(find(inPage, "name=\"javax.faces.ViewState\" id=\"javax.faces.ViewState\" value=\"([^\"]*)\"")));
    body.append("&csrfToken=").append(encode(find(inPage, "name=\"csrfToken\" value=\"([^\"]*)\"")));
    for (String field : inFields) {
      int equals = field.indexOf('=');
      body.append('&').append(encode(field.substring(0, equals))).append('=').append(encode(field.substring(equals + 1)));
    }
    String action = find(inPage, "<form id=\"framework\" name=\"framework\" method=\"post\" action=\"([^\"]*)\"");
    HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + _port + action).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = connection.getOutputStream()) {
      out.write(body.toString().getBytes(StandardCharsets.UTF_8));
    }
    return read(connection);
  }

  private static String read(HttpURLConnection inConnection) throws Exception {
    assertEquals(200, inConnection.getResponseCode());
    try (InputStream in = inConnection.getInputStream()) {
      return IOUtils.toString(in, StandardCharsets.UTF_8);
    }
  }

  private static String find(String inPage, String inPattern) {
    Matcher matcher = Pattern.compile(inPattern).matcher(inPage);
    assertTrue(inPattern + " in " + inPage, matcher.find());
    return matcher.group(1);
  }

  private static String encode(String inText) throws Exception {
    return URLEncoder.encode(inText, "UTF-8");
  }

  private static int _port;

  private static final String USER_FIELD = "framework:FORM_MOBILE_LOGIN-mbuserUid_input";
  private static final String PASSWORD_FIELD = "framework:FORM_MOBILE_LOGIN-mbuserPassword_input";
  private static final String EQUIP_TYPE_FIELD = "framework:MOBILE_EQUIP_TYPE_ID-eqtypId_input";
  private static final String EQUIP_TYPE_ID = "T2200";
}
