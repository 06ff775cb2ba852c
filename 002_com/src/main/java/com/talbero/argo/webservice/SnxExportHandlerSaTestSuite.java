/*
 * Tests the snx-export web-service handler, which looks up records of a named entity by one field
 * value and returns them as XML. Each request is an snx-export element with an entity-name child
 * and a field child. It is sent three ways: through the facade's genericInvoke, through
 * basicInvoke with a slash-joined scope string, and by calling SnxExportHandler.processUpdate
 * directly. Responses are parsed, either plainly or against SnxExportWebserviceResponse.xsd, and
 * checked for the report-definition name or the no-data message. setUp must run first because both
 * facade paths build their facade from _user, and createTestData commits its rows in its own
 * transactions before any request is sent.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reports.ReportDefinition;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.GenericInvokeResponseWsType;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.KeyValuePair;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;
import org.testng.annotations.AfterTest;
import org.testng.annotations.BeforeTest;
import org.testng.annotations.Test;

public class SnxExportHandlerSaTestSuite extends BaseArgoTestCase {

  public SnxExportHandlerSaTestSuite(String inS) {
    super(inS);
  }

  @Override
  @BeforeTest
  protected void setUp() throws Exception {
    super.setUp();
    // The admin context is fetched before any session is opened, and invokeBasicWS and
    // invokeArgoWS both hand it to ArgoWebServicesFacade, so a test run without setUp would pass
    // null there.
    _user = getAdminUserContextAtYrd1111();
    // The test user context is looked up while a session for yard 1111 is open, and that session
    // is closed again straight afterwards.
    startHibernateAtYard1111();
    _userContext = getTestUserContextAtYrd1111();
    endHibernate();

  }

  @Override
  @AfterTest
  protected void tearDown() throws Exception {
    super.tearDown();

  }

  @Test
  public void testHandlerClass() {
    // The helper is taken from the application context by bean name, so this test exercises the
    // registered wiring rather than a hand-built helper.
    ArgoGenericWebServicesHelper argoWSHelper =
        (ArgoGenericWebServicesHelper) PortalApplicationContext.getBean("argoGenericWebServicesHelper");

    Element snxExEl = new Element("snx-export");

    // Only the root element is supplied, so the handler choice can rest only on it; the assertion
    // proves that a root named snx-export maps to SnxExportHandler.
    ArgoGenericWebServiceHandler handler = argoWSHelper.validateWSHandler(null, null, snxExEl);
    assertEquals(SnxExportHandler.class, handler.getClass());
  }

  @Test
  public void testDq() {
    // fail() comes after the call, so reaching it means constructDq accepted an unknown entity
    // name instead of throwing a BizViolation.
    try {
      ArgoGenericWebServicesHelper.constructDq("xxxxx", "name", "");
      fail("allows invalid entity");
    } catch (BizViolation inBizViolation) {
      assertException(inBizViolation, ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_ENTITY);
    }

    try {
      // The entity is valid here but the field id is not, so the expected key switches from the
      // entity error to the field error.
      ArgoGenericWebServicesHelper.constructDq("ReportDefinition", "xxxx", "");
      fail("invalid field");
    } catch (BizViolation inBizViolation) {
      assertException(inBizViolation, ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_FIELD);
    }
    // Both field ids are accepted on ReportDefinition, and verifyDq checks that each one yields a
    // query on that entity with exactly one key-value pair.
    verifyDq("ReportDefinition", "name", "test");
    verifyDq("ReportDefinition", "repdefName", "test");
  }


  @Test
  public void testSEHForRepDefGenericInvoke() {
    final String RDEF_NAME = getUniqueId("RDTEST");
    // createTestData first deletes any report definition with this name, so the lookup below can
    // match only the one created here.
    Serializable rdefGkey = createTestData(RDEF_NAME);
    assertNotNull(rdefGkey);

    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", RDEF_NAME);

    // The generic call runs inside a persistence callback whose returned collector must hold no
    // errors; invokeArgoWS has already validated the body against the schema, so validateResponse
    // is told this is not a basic response.
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Element e = invokeArgoWS(inputStr, true);
        validateResponse(RDEF_NAME, e, false);
      }
    });
    assertTrueResponseSuccess(mc);
  }

  @Test
  public void testSEHForRepDefDirectInvoke() {
    final String RDEF_NAME = getUniqueId("RDTEST");
    Serializable rdefGkey = createTestData(RDEF_NAME);
    assertNotNull(rdefGkey);

    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", RDEF_NAME);
    Document xmlDocument = XmlUtil.parse(inputStr);
    assertNotNull(xmlDocument);

    MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
    EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();

    Element element = xmlDocument.getRootElement();

    try {
      // The handler is called directly, outside any callback, and the first query result carries
      // the XML string; it is read without a schema here, and validateResponse then validates it
      // against the XSD.
      QueryResultType[] result = new SnxExportHandler().processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), element, null);

      assertNotNull(result);
      String response = result[0].getResult();
      Element e = getResponseInXml(response, false);
      validateResponse(RDEF_NAME, e, false);
    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    }
  }

  @Test
  public void testSEHForRepDefBasicInvoke() {
    final String RDEF_NAME = getUniqueId("RDTEST");
    Serializable rdefGkey = createTestData(RDEF_NAME);
    assertNotNull(rdefGkey);

    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", RDEF_NAME);

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // basicInvoke wraps the export in an outer response root, so true makes validateResponse
        // check status-id and step into the snx-export-response child.
        Element e = invokeBasicWS(inputStr, true);
        assertNotNull(e);
        validateResponse(RDEF_NAME, e, true);
      }
    });
    assertTrueResponseSuccess(mc);
  }

  @Test
  public void testSEHForRepDefNoDataFoundDirectInvoke() {
    // No test data is created, so the lookup is expected to find nothing and the handler to answer
    // with the no-data message as root text.
    final String RDEF_NAME = getUniqueId("RDTEST");

    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", RDEF_NAME);
    Document xmlDocument = XmlUtil.parse(inputStr);
    assertNotNull(xmlDocument);

    MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
    EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();

    Element element = xmlDocument.getRootElement();

    // A one-element array lets the result set inside the try block be read by the anonymous
    // callback below, which can capture only a final local.
    final String[] response = new String[1];
    try {
      QueryResultType[] result = new SnxExportHandler().processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), element, null);
      assertNotNull(result);
      response[0] = result[0].getResult();
    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    }

    // Parsing and comparison run inside a yard session callback, and the collector it returns must
    // report success.
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Element e = getResponseInXml(response[0], false);
        assertEquals(ArgoGenericWebServicesHelper.getMessage(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY),
                     e.getText());
      }
    });
    assertTrueResponseSuccess(mc);
  }

  @Test
  public void testSEHForRepDefNoDataFoundGenericInvoke() {
    final String RDEF_NAME = getUniqueId("RDTEST");
    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", RDEF_NAME);

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        // With no match, the generic path still reports success, and the parsed root's text is the
        // no-data message itself.
        Element e = invokeArgoWS(inputStr, true);
        assertNotNull(e);
        assertEquals(ArgoGenericWebServicesHelper.getMessage(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY),
                     e.getText());
      }
    });
    assertTrueResponseSuccess(mc);

  }

  @Test
  public void testSEHForRepDefNoDataFoundBasicInvoke() {
    final String RDEF_NAME = getUniqueId("RDTEST");
    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", RDEF_NAME);

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Element e = invokeBasicWS(inputStr, true);
        // On the basic path, the no-data text sits on the snx-export-response child, not on the
        // outer root.
        Element eSnxExpResponse = e.getChild(SNX_EXPORT_RESPONSE_ELEMENT_NAME, XmlUtil.ARGO_NAMESPACE);
        assertEquals(ArgoGenericWebServicesHelper.getMessage(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY),
                     eSnxExpResponse.getText());
      }
    });
    assertTrueResponseSuccess(mc);
  }

  @Test
  public void testSEHForRepDefUnsupportedEntity() {
    final String RDEF_NAME = getUniqueId("RDTEST");
    // The generated name is passed as the entity name, so no entity can match, and both paths must
    // fail with the invalid-entity key; false makes the helpers assert the failure status.
    final String inputStr = getInputRequestForSnxExport(RDEF_NAME, "name", RDEF_NAME);

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        invokeArgoWS(inputStr, false);
      }
    });
    assertResponseFailed(mc, ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_ENTITY);

    // The same request is re-sent through basicInvoke, and mc is reused for its collector.
    mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        invokeBasicWS(inputStr, false);
      }
    });
    assertResponseFailed(mc, ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_ENTITY);


  }

  @Test
  public void testSEHForRepDefInvalidField() {
    final String RDEF_NAME = getUniqueId("RDTEST");
    // Here the generated name is the field id on a valid entity, so both paths must fail with the
    // invalid-field key instead.
    final String inputStr = getInputRequestForSnxExport("ReportDefinition", RDEF_NAME, RDEF_NAME);

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        invokeArgoWS(inputStr, false);
      }
    });
    assertResponseFailed(mc, ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_FIELD);

    mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        invokeBasicWS(inputStr, false);
      }
    });
    assertResponseFailed(mc, ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_FIELD);
  }

  @Test
  public void testSEHForRepDefNoValueForData() {
    // An empty field value is not rejected: both invocation paths report success and return the
    // no-data message.
    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", "");

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Element e = invokeArgoWS(inputStr, true);
        assertNotNull(e);
        assertEquals(ArgoGenericWebServicesHelper.getMessage(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY),
                     e.getText());
      }
    });
    assertTrueResponseSuccess(mc);

    mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Element e = invokeBasicWS(inputStr, true);
        Element eSnxExpResponse = e.getChild(SNX_EXPORT_RESPONSE_ELEMENT_NAME, XmlUtil.ARGO_NAMESPACE);
        assertEquals(ArgoGenericWebServicesHelper.getMessage(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY),
                     eSnxExpResponse.getText());
      }
    });
    assertTrueResponseSuccess(mc);
  }

  @Test
  public void testSEHForRepDefNoValueForDataDirectInvoke() {
    // The same empty-value request goes straight to the handler, whose first result must be the
    // bare no-data element.
    final String inputStr = getInputRequestForSnxExport("ReportDefinition", "name", "");
    Document xmlDocument = XmlUtil.parse(inputStr);
    assertNotNull(xmlDocument);

    MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
    EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();

    Element element = xmlDocument.getRootElement();

    final String[] response = new String[1];
    try {
      QueryResultType[] result = new SnxExportHandler().processUpdate(inOutMessageCollector, inOutMessage, getTestUserContextAtYrd1111(), element, null);

      assertNotNull(result);
      response[0] = result[0].getResult();
    } catch (BizViolation inBizViolation) {
      failOnException("", inBizViolation);
    }

    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        Element e = getResponseInXml(response[0], false);
        assertEquals(ArgoGenericWebServicesHelper.getMessage(ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY),
                     e.getText());
      }
    });
    assertTrueResponseSuccess(mc);
  }

  private String getUniqueId(String inId) {
    String strToApnd = String.valueOf(System.currentTimeMillis());
    // Keeps only the last four digits of the millisecond clock; for example, a clock value of
    // 123456789 gives "6789", so the result is "RDTEST6789".
    return inId + strToApnd.substring(strToApnd.length() - 4, strToApnd.length());
  }


  /**
   * Runs three separate transactions: delete any old definition by name, find or create a design
   * named "RDN" plus that name, then create a PDF definition on that design. Keys pass between
   * callbacks through one-element arrays, and the definition key is returned.
   */
  private Serializable createTestData(final String inRepDefName) {
    final String RDSGN_NAME = "RDN" + inRepDefName;
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ReportDefinition rdf = ReportDefinition.findReportDefinition(inRepDefName);
        ArgoUtils.carefulDelete(rdf);
      }
    });
    final Serializable[] rdnGkey = new Serializable[1];
    MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // findOrCreate reuses a design that already has this name, and xmlContent is stored as the
        // design's content.
        ReportDesign rdn = ReportDesign.findOrCreateReportDesign(RDSGN_NAME, RDSGN_NAME, "Unit", ScopeEnum.OPERATOR, ScopeEnum.FACILITY, ScopeEnum.YARD, xmlContent, null);
        rdnGkey[0] = rdn.getRepdesGkey();
      }
    });
    assertTrueResponseSuccess(mc);

    final Serializable[] rdfGkey = new Serializable[1];
    mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // The design is loaded again by its key in this transaction rather than carried over from
        // the previous callback.
        ReportDesign rdn = _hibernateApi.load(ReportDesign.class, rdnGkey[0]);
        ReportDefinition rdf = ReportDefinition.createReportDefinition(inRepDefName, inRepDefName, rdn, ReportOutputTypeEnum.PDF, null);
        rdfGkey[0] = rdf.getRepdefGkey();
      }
    });
    assertTrueResponseSuccess(mc);
    return rdfGkey[0];
  }

  private void verifyDq(String inEntityName, String inFieldId, Object inValue) {
    try {
      // A valid query must name the requested entity and hold exactly one key-value pair whose
      // value equals the input; any BizViolation fails the test with its message.
      DomainQuery dq = ArgoGenericWebServicesHelper.constructDq(inEntityName, inFieldId, inValue);
      assertEquals(inEntityName, dq.getQueryEntityName());
      KeyValuePair[] keyValues = dq.getFieldValues();
      assertEquals(1, keyValues.length);
      assertEquals(inValue, keyValues[0].getValue());
    } catch (BizViolation inBizViolation) {
      failOnException("Failed to construct dq", inBizViolation);
    }
  }


  /**
   * Builds, for example, <snx-export><entity-name>ReportDefinition</entity-name><field id="name"
   * value="RDTEST6789"/></snx-export> and returns it as a string.
   */
  private String getInputRequestForSnxExport(String inEntityName, String inFieldId, String inFieldValue) {
    Element eSnxExp = new Element("snx-export");
    Element eEntityName = new Element(E_ENTITY_NAME);
    Element eField = new Element(E_ENTITY_FIELD);

    eEntityName.setText(inEntityName);
    eField.setAttribute(A_ENTITY_FIELD_ID, inFieldId);
    eField.setAttribute(A_ENTITY_FIELD_VALUE, inFieldValue);

    eSnxExp.addContent(eEntityName);
    eSnxExp.addContent(eField);
    return XmlUtil.toString(eSnxExp, true);
  }

  private void validateResponse(String inRepDefName, Element inResponse, boolean inIsBasicResponse) {
    Element eRDef;
    if (inIsBasicResponse) {//basic invoke
      String aStatusId = inResponse.getAttributeValue("status-id");
      assertEquals("OK", aStatusId);
      Element eSnxExpResponse = inResponse.getChild(SNX_EXPORT_RESPONSE_ELEMENT_NAME, XmlUtil.ARGO_NAMESPACE);
      // The child is serialized and parsed again, so the schema check covers only the
      // snx-export-response subtree.
      parseResponse(XmlUtil.toString(eSnxExpResponse, true));// does parsing using xsd
      eRDef = eSnxExpResponse.getChild("report-definition");
    } else {
      parseResponse(XmlUtil.toString(inResponse, true));// does parsing using xsd
      eRDef = inResponse.getChild("report-definition");
    }

    assertNotNull(eRDef);
    // The response must contain a report-definition element whose name attribute equals the
    // requested definition name.
    assertEquals(inRepDefName, eRDef.getAttributeValue("name"));
  }

  private Element getResponseInXml(String inStr, boolean inIsParsingRequired) {
    // true routes the string through the XSD-validating parser; false uses the plain SAX parse.
    return (inIsParsingRequired) ? parseResponse(inStr) : getXmlResponse(inStr);
  }

  /**
   * Parses without a schema, with external entities and external DTD loading turned off. Any parse
   * error becomes a BizFailure carrying the exception text, and the stream is closed in finally
   * even when parsing fails.
   */
  private Element getXmlResponse(String inStr) {
    Element rootElement = null;
    InputStream is = new ByteArrayInputStream(inStr.getBytes());
    try {
      SAXBuilder builder = new SAXBuilder();
      // do not resolve external entities or DTDs
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      Document doc = builder.build(is);
      rootElement = doc.getRootElement();

    } catch (Exception e) {
      throw BizFailure.create("could not build JDOM Tree from file content: " + e);
    } finally {
      try {
        is.close();
      } catch (IOException ioe) {
        // Ignore any error if we can't close the stream.
      }
    }
    return rootElement;
  }

  private static Element parseResponse(String inXmlResponse) {
    assertNotNull(inXmlResponse);
    // The schema is located on the classpath, and the response must conform to it in the Argo
    // namespace.
    String schemaPath = XmlUtil.getSchemaFromClasspath("SnxExportWebserviceResponse.xsd");
    Document doc = null;
    try {
      doc = XmlUtil.parse(inXmlResponse, schemaPath, XmlUtil.ARGO_NAMESPACE);
      LOGGER.error(XmlUtil.toString(doc, true));
    } catch (JDOMException jdome) {
      // A schema or parse error fails the test and reports both the offending XML and the stack
      // trace.
      fail("\n" + inXmlResponse + "\n\n" + ExceptionUtils.getStackTrace(jdome));
    }
    assertNotNull(doc);

    return doc.getRootElement();
  }

  /**
   * Checks every message rather than stopping at the first, and the OR keeps the flag true once a
   * match is seen. With no messages it returns false, and a null expected message throws.
   */
  protected boolean validateErrorFound(ResponseType inResp, String inExpectedMsg) {
    boolean isErrorFound = false;
    for (int i = 0; i < inResp.getMessageCollector().getMessages().length; i++) {
      String respMsg = inResp.getMessageCollector().getMessages(i).getMessage();
      isErrorFound = isErrorFound || inExpectedMsg.equals(respMsg);
    }
    return isErrorFound;
  }

  public Element invokeBasicWS(String inRequestXml, boolean inExpectSuccess) {
    IArgoWebService ws = new ArgoWebServicesFacade(_user);

    // basicInvoke takes scope as one slash-joined string, not the coordinate object that
    // genericInvoke takes.
    String xmlResponse = ws.basicInvoke(getScopeCoordinateIds(), inRequestXml);

    Document dResponse = XmlUtil.parse(xmlResponse);
    assertNotNull(dResponse);
    Element eResponseRoot = dResponse.getRootElement();
    String status = eResponseRoot.getAttributeValue("status");
    if (inExpectSuccess) {
      // The status attribute must be "0" when success is expected and "3" otherwise, and the root
      // is returned in both cases so callers can inspect it.
      assertEquals("Response status", "0", status);
    } else {
      assertEquals("Response status", "3", status);
    }
    return eResponseRoot;
  }

  @Nullable
  private Element invokeArgoWS(String inRequestXml, boolean inExpectSuccess) {
    Element eResponseRoot = null;
    IArgoWebService ws = new ArgoWebServicesFacade(_user);
    GenericInvokeResponseWsType response = ws.genericInvoke(getScopeCoordinates(), inRequestXml);
    ResponseType commonResponse = response.getCommonResponse();
    String commonResponseText;
    // "0" and "3" are mapped to SUCCESS and FAILURE; any other status stays raw, so a failed
    // assertion shows it unchanged.
    if ("0".equals(commonResponse.getStatus())) {
      commonResponseText = "SUCCESS";
    } else if ("3".equals(commonResponse.getStatus())) {
      commonResponseText = "FAILURE";
    } else {
      commonResponseText = commonResponse.getStatus();
    }
    if (inExpectSuccess) {
      // The first collector message, or null, serves as the assertion message, so a failure shows
      // the service's own reason.
      assertEquals(get1stMessage(commonResponse), "SUCCESS", commonResponseText);
      // Only the first query result is read, and it is validated against the XSD before its root
      // is returned.
      String content = commonResponse.getQueryResults()[0].getResult();
      eResponseRoot = parseResponse(content);
    } else {
      assertEquals("Response status", "FAILURE", commonResponseText);
    }
    // Stays null when failure is expected, which is why the method is marked nullable.
    return eResponseRoot;
  }

  private String getScopeCoordinateIds() {
    ScopeCoordinateIdsWsType coords = getScopeCoordinates();
    // With the coordinates below this yields "OPR1/CPX11/FCY111/YRD1111".
    return coords.getOperatorId() + "/" + coords.getComplexId() + "/" + coords.getFacilityId() + "/" + coords.getYardId();
  }

  @Nullable
  private String get1stMessage(ResponseType inResponse) {
    MessageType[] msgs = inResponse.getMessageCollector().getMessages();
    // Returns null when the collector's array is null or empty, rather than indexing past its end.
    return msgs != null && msgs.length > 0 ? msgs[0].getMessage() : null;
  }

  /**
   * Builds a new object on each call, with ids naming the same yard, 1111, that the test sessions
   * use.
   */
  public ScopeCoordinateIdsWsType getScopeCoordinates() {
    ScopeCoordinateIdsWsType scopeCoordinates = new ScopeCoordinateIdsWsType();
    scopeCoordinates.setOperatorId("OPR1");
    scopeCoordinates.setComplexId("CPX11");
    scopeCoordinates.setFacilityId("FCY111");
    scopeCoordinates.setYardId("YRD1111");
    return scopeCoordinates;
  }

  /**
   * The request builder and the response checks share these element and attribute names, so a
   * rename must be made on both sides.
   */
  private static String SNX_EXPORT_RESPONSE_ELEMENT_NAME = "snx-export-response";
  private static String E_ENTITY_NAME = "entity-name";
  private static String E_ENTITY_FIELD = "field";
  private static String A_ENTITY_FIELD_ID = "id";
  private static String A_ENTITY_FIELD_VALUE = "value";
  private static final Logger LOGGER = Logger.getLogger(SnxExportHandlerSaTestSuite.class);
  /**
   * A minimal report-design document that createTestData stores as the content of every test
   * design.
   */
  private static final String xmlContent =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"  ?>\n" +
      "<!-- Created with iReport - A designer for JasperReports -->\n" +
      "<!DOCTYPE jasperReport PUBLIC \"//JasperReports//DTD Report Design//EN\" \"http://jasperreports.sourceforge.net/dtds/jasperreport.dtd\">\n" +
      "<jasperReport\n" +
      "        name=\"ClerkActivity\"\n" +
      "        columnCount=\"1\"\n" +
      "        printOrder=\"Vertical\"\n" +
      "        orientation=\"Portrait\"\n" +
      "        pageWidth=\"595\"\n" +
      "        pageHeight=\"842\"\n" +
      "        columnWidth=\"535\"\n" +
      "        columnSpacing=\"0\"\n" +
      "        leftMargin=\"30\"\n" +
      "        rightMargin=\"30\"\n" +
      "        topMargin=\"20\"\n" +
      "        bottomMargin=\"20\"\n" +
      "        whenNoDataType=\"NoPages\"\n" +
      "        isTitleNewPage=\"false\"\n" +
      "        isSummaryNewPage=\"false\">\n" +
      "    <property name=\"ireport.scriptlethandling\" value=\"0\"/>\n" +
      "    <property name=\"ireport.encoding\" value=\"UTF-8\"/>\n" +
      "    <import value=\"java.util.*\"/>\n" +
      "    <import value=\"net.sf.jasperreports.engine.*\"/>\n" +
      "    <import value=\"net.sf.jasperreports.engine.data.*\"/></jasperReport>";

  /**
   * Holds the test user context fetched in setUp; the direct handler calls fetch their own context
   * instead.
   */
  protected UserContext _userContext;
  /**
   * The admin context from which both facade helpers build ArgoWebServicesFacade.
   */
  protected UserContext _user;
}
