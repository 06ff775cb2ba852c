/*
 * Abstract test base for the create-container-notice and delete-container-notice requests. Helpers
 * build request XML with JDOM and send it either through ArgoWebServicesFacade, using fixed scope
 * coordinates, or straight to CreateContainerNoticeHandler. They then check the response status or
 * messages and query the stored NoticeRequest rows for a unit. Those rows are compared with the
 * fixture fields or deleted. Web service calls use _user and direct handler calls use
 * _userContext, and neither is assigned in this class. validateNoticeRequest brackets its query
 * with startHibernateAtYard1111 and endHibernate.
 */
package com.talbero.services.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.ArgoWebServicesFacade;
import com.talbero.argo.webservice.IArgoWebService;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.argo.webservice.types.v1_0.ScopeCoordinateIdsWsType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.services.ServicesField;
import com.talbero.services.business.api.NoticeManager;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.portal.NoticeRequestApiConstants;
import com.talbero.services.webservice.CreateContainerNoticeHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;

public abstract class NoticeRequestWebServiceHandlerTestcase extends BaseArgoTestCase implements NoticeRequestApiConstants {

  public NoticeRequestWebServiceHandlerTestcase(String inS) {
    super(inS);
  }

  /**
   * Each flag adds its element on its own, so tests can leave out required parts. For example,
   * flags true, false, true give a root holding only container and notification-action. Unlike
   * generateNoticeRequestInputString, the root is always create-container-notice and sms-address
   * comes from the argument.
   */
  public String createNoticeRequest(String inCtrId, String inEventTypeId, String inEmailAdd, String inActionId, String inPathToBizUnit, String inSmsAddress, boolean isCtrElementReq, boolean isEventElementReq, boolean isNotificationElementReq) {

    Element rootElement = new Element("create-container-notice");

    if (isCtrElementReq) {
      Element ctrElement  = new Element("container");
      ctrElement.setText(inCtrId);
      rootElement.addContent(ctrElement);
    }
    if (isEventElementReq) {
      Element eventElement = new Element("event-type");
      eventElement.setText(inEventTypeId);
      rootElement.addContent(eventElement);
    }
    if (isNotificationElementReq) {
      Element notificationElement = new Element("notification-action");
      XmlUtil.setAttribute(notificationElement, "action-id", inActionId, null);
      XmlUtil.setAttribute(notificationElement, "email-address", inEmailAdd, null);
      XmlUtil.setAttribute(notificationElement, "email-party", inPathToBizUnit, null);
      XmlUtil.setAttribute(notificationElement, "sms-address", inSmsAddress, null);
      rootElement.addContent(notificationElement);
    }
    return XmlUtil.toString(rootElement, true);
  }

  /**
   * Makes the same call as invokeArgoWS but makes no status assertions, for tests that inspect the
   * messages themselves.
   */
  protected ResponseType getCommonResponse(String inRequestXml) {
    IArgoWebService ws = new ArgoWebServicesFacade(_user);
    return ws.genericInvoke(getScopeCoordinates(),inRequestXml).getCommonResponse();
  }

  protected boolean validateErrorFound(ResponseType inResp, String inExpectedMsg) {
    // any message equal to the expected one decides the result
    boolean isErrorFound = false;
    // The loop does not stop at a match, and the OR keeps the result true once it is set. A
    // response with no messages yields false.
    for (int i = 0; i < inResp.getMessageCollector().getMessages().length; i++) {
        String respMsg = inResp.getMessageCollector().getMessages(i).getMessage();
          isErrorFound = isErrorFound || inExpectedMsg.equals(respMsg);
    }
    return isErrorFound;
  }

  @Nullable
  protected String getMessage(PropertyKey inErrorNoticeRequestWithoutAction, Object[] inParms) {
    return getMessageTranslator().getMessage(inErrorNoticeRequestWithoutAction, inParms);
  }

  protected void verifyFailureResp(String inRespStr) {

    Document resXmlDocument = XmlUtil.parse(inRespStr);
    Element resRootElement = resXmlDocument.getRootElement();
    // The success element is looked up in the Argo namespace, so a failure response must not have
    // a create-container-notice child there.
    assertNull("No child element found with id create-container-notice", resRootElement.getChild("create-container-notice", _ns));
  }

  protected MessageTranslator getMessageTranslator() {
    return TranslationUtils.getTranslationContext(ContextHelper.getThreadUserContext()).getMessageTranslator();
  }

  @Nullable
  protected ResponseType invokeArgoWS(String inRequestXml, boolean inExpectSuccess) {
    IArgoWebService ws = new ArgoWebServicesFacade(_user);
    ResponseType commonResponse = ws.genericInvoke(getScopeCoordinates(), inRequestXml).getCommonResponse();

    String commonResponseText;
    if ("0".equals(commonResponse.getStatus())) {
      commonResponseText = "SUCCESS";
    } else if ("3".equals(commonResponse.getStatus())) {
      commonResponseText = "FAILURE";
    } else {
      commonResponseText = commonResponse.getStatus();
    }
    if (inExpectSuccess) {
      assertEquals(get1stMessage(commonResponse), "SUCCESS", commonResponseText);
    } else {
      assertEquals("Response status", "FAILURE", commonResponseText);
    }
    return commonResponse;
  }

  @Nullable
  protected String getPathToBizUnitId(String inPathToBizId) {
    MetafieldIdList idList = LogicalEntityEnum.UNIT.getPathsToBizUnits();
    String emailParty = null;
    for (int i=0; i < idList.getSize(); i++) {
      if (idList.get(i).getMfidRightMostNode().getFieldId().equals(inPathToBizId)) {
        return idList.get(i).getQualifiedId();
      }     
    }
    return emailParty;
  }

  @Nullable
  private String get1stMessage(ResponseType inResponse) {
    MessageType[] msgs = inResponse.getMessageCollector().getMessages();
    // Returns null when the collector has no array or an empty one, which leaves the assertion
    // message blank.
    return msgs != null && msgs.length > 0 ? msgs[0].getMessage() : null;
  }

  /**
   * Deletes every request the query finds for the unit, newest first, each through
   * ArgoUtils.carefulDelete.
   */
  public void purgeNoticeRequestWithId(String inCTRID) {
    List<NoticeRequest> list = findContainerNoticeRequestsForUnitId(inCTRID);
    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      NoticeRequest noticeRequest = (NoticeRequest) iterator.next();
      ArgoUtils.carefulDelete(noticeRequest);
    }
  }

  /**
   * Each call builds a new object holding the same four fixed coordinates, so every web service
   * call runs in the same scope.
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
   * Matches NoticeRequest rows that apply to the UNIT entity and whose natural id equals the
   * argument, newest created first. The query runs on the inherited _hibernateApi.
   */
  public List<NoticeRequest> findContainerNoticeRequestsForUnitId(String inEqId) {
    DomainQuery dqContainerNoticeRequestsForUnitId =
            QueryUtils.createDomainQuery("NoticeRequest").
                    addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT)).
                    addDqPredicate(PredicateFactory.eq(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, inEqId)).
                    addDqOrdering(Ordering.desc(ServicesField.NOTICE_CREATED));

    return _hibernateApi.findEntitiesByDomainQuery(dqContainerNoticeRequestsForUnitId);
  }


  /**
   * Each request found for the unit must carry the fixture event type, the fixture address, the
   * EMAIL action and the email-party path resolved from the argument. A unit holding requests with
   * differing settings therefore fails this check.
   */
  protected void validateNoticeRequest(String inCtrId, String inEmailParty) {
    startHibernateAtYard1111();
    List<NoticeRequest> nrList = findContainerNoticeRequestsForUnitId(inCtrId);
    assertNotNull(nrList);
    assertTrue("Unexpectedly No NoticeRequest found ", !nrList.isEmpty());

    for (Iterator<NoticeRequest> iterator = nrList.iterator(); iterator.hasNext();) {
      NoticeRequest nr =  iterator.next();
      assertEquals("Wrong Event Type Id " + nr.getNoticeEventTypeId(), _evntTypeId, nr.getNoticeEventTypeId());
      assertEquals("Wrong Email Address " + nr.getNoticeEmailAddress(), _address, nr.getNoticeEmailAddress());
      assertEquals("Wrong Notice Action " + nr.getNoticeAction(), NoticeActionEnum.EMAIL, nr.getNoticeAction());
      assertEquals("Wrong Email Party" + nr.getNoticePathToEmailBizUnit(), getPathToBizUnitId(inEmailParty), nr.getNoticePathToEmailBizUnit());
    }
    endHibernate();
  }

  @Nullable
  protected QueryResultType[] invokeCreateNoticeRequest(String inStr) throws BizViolation {
    Document xmlDocument = XmlUtil.parse(inStr);
    assertNotNull(xmlDocument);
    MessageCollector inOutMessageCollector = MessageCollectorFactory.createMessageCollector();
    EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
    Element element = xmlDocument.getRootElement();
    return new CreateContainerNoticeHandler().processUpdate(inOutMessageCollector, inOutMessage, _userContext, element, null);
  }

  protected String getInputString(String inCtrId, String inEventTypeId, String inEmailAdd, String inActionId, String inPathToBizUnit, boolean isCtrElementReq, boolean isEventElementReq, boolean isNotificationElementReq,boolean isCreateRequest) {
    // Null arguments become empty strings before the XML is built, so elements and attributes get
    // empty text instead of null.
    return generateNoticeRequestInputString(
            getNotNullValue(inCtrId),
            getNotNullValue(inEventTypeId),
            getNotNullValue(inEmailAdd),
            getNotNullValue(inActionId),
            getNotNullValue(inPathToBizUnit),
            isCtrElementReq,
            isEventElementReq,
            isNotificationElementReq,
            isCreateRequest
    );
  }

  protected String generateNoticeRequestInputString(String inCtrId, String inEventTypeId, String inEmailAdd, String inActionId, String inPathToBizUnit, boolean isCtrElementReq, boolean isEventElementReq, boolean isNotificationElementReq,boolean isCreateRequest) {
    Element rootElement;
    // The isCreateRequest flag picks the root element name, and every other part follows the same
    // per-flag rules as createNoticeRequest.
    if (isCreateRequest) {
      rootElement = new Element("create-container-notice");
    } else {
      rootElement = new Element("delete-container-notice");
    }
    if (isCtrElementReq) {
      Element ctrElement = new Element("container");
      ctrElement.setText(inCtrId);
      rootElement.addContent(ctrElement);
    }
    if (isEventElementReq) {
      Element eventElement = new Element("event-type");
      eventElement.setText(inEventTypeId);
      rootElement.addContent(eventElement);
    }
    if (isNotificationElementReq) {
      Element notificationElement = new Element("notification-action");
      XmlUtil.setAttribute(notificationElement, "action-id", inActionId, null);
      XmlUtil.setAttribute(notificationElement, "email-address", inEmailAdd, null);
      XmlUtil.setAttribute(notificationElement, "email-party", inPathToBizUnit, null);
      // Only create requests get an sms-address attribute, with a fixed value, and delete requests
      // carry none.
      if (isCreateRequest) {
        XmlUtil.setAttribute(notificationElement, "sms-address", "910000000000", null);
      }
      rootElement.addContent(notificationElement);
    }
    return XmlUtil.toString(rootElement, true);
  }

  protected String getNotNullValue(String inStr) {
    return null != inStr ? inStr : "";
  }

  protected Element validateResponse(String inStr) {
    Element rootElement = null;
    // getBytes encodes with the platform default charset, so the parser reads the bytes in that
    // encoding.
    InputStream is = new ByteArrayInputStream(inStr.getBytes());
    try {
      SAXBuilder builder = new SAXBuilder();
      // With this feature set, the parser rejects any document that contains a DOCTYPE declaration
      // instead of processing it.
      builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Document doc = builder.build(is);
      rootElement = doc.getRootElement();
    } catch (Exception e) {
      // Any parse failure becomes a BizFailure that carries the original exception's text.
      throw BizFailure.create("could not build JDOM Tree from file content: " + e);
    } finally {
      try {
        // Closing happens whether or not parsing succeeded, and a failure to close is ignored so
        // it cannot replace the result or the BizFailure.
        is.close();
      } catch (IOException e) {
        // ignore.
      }
    }
    return rootElement;
  }

  /**
   * Expected event type for every request checked by validateNoticeRequest.
   */
  protected String _evntTypeId = "UNIT_REROUTE";
  /**
   * These field ids name the rightmost node of a path to a business unit and are resolved through
   * getPathToBizUnitId.
   */
  protected String _eqsEqOperator = "eqsEqOperator";
  protected String _eqsEqOwner = "eqsEqOwner";
  protected String _unitLineOperator = "unitLineOperator";
  protected String _gdsConsigneeBzu = "gdsConsigneeBzu";
  protected String _gdsShipperBzu = "gdsShipperBzu";
  protected String _rtgTruckingCompany = "rtgTruckingCompany";

  protected static final String _address = "notice.user@mail.example";
  protected UserContext _userContext;
  protected UserContext _user;
  /**
   * Resolved from Roastery each time an instance is constructed.
   */
  protected NoticeManager _noticeManager = (NoticeManager) Roastery.getBean("noticeManager");

  protected static final Namespace _ns = XmlUtil.ARGO_NAMESPACE;
  protected static final String[] EVENT_TYPE_IDS = {"UNIT_REROUTE", "UNIT_PROPERTY_UPDATE", "UNIT_DELIVER", "UNIT_RECEIVE", "UNIT_IN_GATE", "UNIT_STRIP"};
  /**
   * An instance field because it reads the fields above. Those are declared earlier, so they are
   * already set when this array is built.
   */
  protected final String[] EMAIL_PARTY_IDS = {_eqsEqOperator, _eqsEqOwner, _unitLineOperator, _gdsConsigneeBzu, _gdsShipperBzu, _rtgTruckingCompany};
}
