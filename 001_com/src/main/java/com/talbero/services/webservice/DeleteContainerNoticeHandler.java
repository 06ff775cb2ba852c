/*
 * Handles a request that deletes the container notices matching the container, event type and
 * action given in the request. buildResponse builds a search template with NoticeHandlerUtil,
 * finds the matching NoticeRequest rows and deletes them all in one transaction. If the collector
 * then holds no error, it writes each deleted notice back into the response as a notice element.
 * Messages from the find and delete transactions are copied into the caller's collector, so an
 * error in either step suppresses the list. buildNoticeElement renders one notice as container,
 * event-type, filter and notification-action children.
 */
package com.talbero.services.webservice;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.AbstractWebServiceHandler;
import com.talbero.argo.webservice.ArgoGenericWebServicesHelper;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.portal.NoticeRequestApiConstants;

import java.io.Serializable;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

/**
 * Description:
 * Sample xml Delete Notice Request document
 * <argo:message message-id="1" application-id="com.talbero.argo">
 * <argo:request entity="DELETE_CONTAINER_NOTICE" action="CREATE">
 * <container>CTRID_001</container>
 * <event-type>XPSCLOS</event-type>
 * <notification-action action-id="EMAIL" sent-count="0"
 * email-party="ARGO_CARRIER_BU" description="For testing the integration"/>
 * </argo:request>
 * </argo:message>
 */
public class DeleteContainerNoticeHandler extends AbstractWebServiceHandler implements NoticeRequestApiConstants {

  @Override
  protected void buildResponse(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage, UserContext inUserContext, Element inRootElement, Element inResponseElement) throws BizViolation {
    NoticeRequest nrBean = NoticeHandlerUtil.extractCtrNoticeRequestBean(inRootElement, inOutMessageCollector);
    // Returns null without searching when the collector already has errors, for example from
    // extraction; in that case nothing is deleted.
    List<NoticeRequest> noticeRequests = NoticeHandlerUtil.findContainerNoticeRequestList(inOutMessageCollector, inUserContext, nrBean);
    if (noticeRequests != null) {
      deleteNoticeRequest(inOutMessageCollector, inUserContext, noticeRequests);
    }
    // When the search succeeds but finds nothing, the empty list still reaches appendNotices,
    // which writes a no-data message instead of notice elements.
    if (!inOutMessageCollector.hasError()) {
      // Add deleted notices to response document
      appendNotices(noticeRequests, inResponseElement);
    }
  }

  /**
   * Every matching notice is deleted inside a single transaction through carefulDelete. The
   * transaction's messages come back in a separate collector and are merged into the caller's
   * collector afterwards.
   */
  private void deleteNoticeRequest(MessageCollector inOutMessageCollector, UserContext inUserContext, @NotNull final List<NoticeRequest> inNoticeRequests) {
    PersistenceTemplate template = new PersistenceTemplate<Boolean>(inUserContext);
    MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        for (NoticeRequest nr : inNoticeRequests) {
          ArgoUtils.carefulDelete(nr);
        }
      }
    });

    // The messages are copied only when the transaction produced any, which keeps the caller's
    // collector unchanged on a clean delete.
    if (mc.containsMessage()) {
      MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
    }

  }


  /**
   * Save each instance of NoticeRequest found to the output xml document
   *
   * @param inNoticeRequests the notice requests to write
   * @param inOutEResponse   the response element receiving the notices
   */
  private void appendNotices(List<NoticeRequest> inNoticeRequests, Element inOutEResponse) {
    // A null or empty list produces one message element in place of notice elements.
    if (inNoticeRequests == null || inNoticeRequests.isEmpty()) {
      inOutEResponse.addContent(ArgoGenericWebServicesHelper.getMessage(ServicesPropertyKeys.NOTICE_NO_DATA_TO_DISPLAY));
    } else {
      for (NoticeRequest nr : inNoticeRequests) {
        // Each notice element is attached to the response before it is filled; its namespace
        // becomes the one buildNoticeElement uses for the child elements.
        Element eNotice = new Element("notice", XmlUtil.ARGO_NAMESPACE);
        inOutEResponse.addContent(eNotice);
        buildNoticeElement(nr, eNotice);
      }
    }
  }

  public void buildNoticeElement(NoticeRequest inNoticeRequest, Element inOutENotice) {
    // When called from appendNotices, ns is the argo namespace, so all four children share it.
    Namespace ns = inOutENotice.getNamespace();
    //  Append nodes to notice element
    //  <container>CTRID_001</container>
    //	<event-type>XPSCLOS</event-type>
    //	<notification-action action-id="EMAIL" sent-count="0"
    //                    email-party="ARGO_CARRIER_BU" description="For testing the integration"/>
    Element eCtr = new Element("container", XmlUtil.ARGO_NAMESPACE);
    // The children are added in the order container, event-type, filter, notification-action. The
    // filter element is always present, even when the notice has no filter and the element stays
    // empty.
    Element eEventTypeResp = new Element("event-type", ns);
    Element eFilter = new Element("filter", ns);
    Element eAction = new Element("notification-action", ns);
    inOutENotice.addContent(eCtr);
    inOutENotice.addContent(eEventTypeResp);
    inOutENotice.addContent(eFilter);
    inOutENotice.addContent(eAction);

    eCtr.setText(inNoticeRequest.getNoticeAppliedToNaturalId());
    // The event type is loaded again by its gkey to read its id for the event-type text.
    Serializable eventGkey = inNoticeRequest.getNoticeEventType().getEvnttypeGkey();
    EventType eventType = HibernateApi.getInstance().load(EventType.class, eventGkey);
    eEventTypeResp.setText(eventType.getEvnttypeId());

    SavedPredicate filter = inNoticeRequest.getNoticeFilter();
    // A notice without a saved predicate leaves the filter element empty; otherwise the predicate
    // writes itself into it.
    if (filter != null) {
      filter.toSnxElement(eFilter);
    }

    // action-id and description are written for every action. The branches below add the
    // attributes that are specific to each action.
    String actionId = inNoticeRequest.getNoticeAction().getName();
    XmlUtil.setOptionalAttribute(eAction, "action-id", actionId, null);
    XmlUtil.setOptionalAttribute(eAction, "description", inNoticeRequest.getNoticeDescription(), null);
    // EMAIL adds email-address, email-language, email-party and sent-count; PRINT adds
    // printer-address; SMS adds sms-address. For example, an SMS notice yields action-id="SMS",
    // its description and sms-address. GROOVY and SNXJMS add nothing more.
    if (actionId.equals(NoticeActionEnum.EMAIL.getName())) {
      XmlUtil.setOptionalAttribute(eAction, "email-address", inNoticeRequest.getNoticeEmailAddress(), null);
      XmlUtil.setOptionalAttribute(eAction, "email-language", inNoticeRequest.getNoticeEmailLanguage(), null);
      XmlUtil.setOptionalAttribute(eAction, "email-party", inNoticeRequest.getNoticePathToEmailBizUnit(), null);
      XmlUtil.setOptionalAttribute(eAction, "sent-count", inNoticeRequest.getNoticeSentCount(), null);
    } else if (actionId.equals(NoticeActionEnum.GROOVY.getName())) {
    } else if (actionId.equals(NoticeActionEnum.PRINT.getName())) {
      XmlUtil.setOptionalAttribute(eAction, "printer-address", inNoticeRequest.getNoticePrinterHostAddress(), null);
    } else if (actionId.equals(NoticeActionEnum.SMS.getName())) {
      XmlUtil.setOptionalAttribute(eAction, "sms-address", inNoticeRequest.getNoticeSmsAddress(), null);
    } else if (actionId.equals(NoticeActionEnum.SNXJMS.getName())) {
    }

  }

  @Override
  public boolean isSelfManagedTransactionHandler() {
    return _isSelfManagedTransactionHandler;
  }

  @Override
  public void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler) {
    _isSelfManagedTransactionHandler = inIsSelfManagedTransactionHandler;
  }

  /**
   * Backing field for the self-managed-transaction accessors.
   */
  private boolean _isSelfManagedTransactionHandler;


  // --------------------------------------------------------
  // Xsd paths
  // --------------------------------------------------------

  @Override
  protected String getRequestSchemaFileName() { return "ServicesWebserviceRequest.xsd"; }


  /**
   * Uses the same request and response schema files as the create handler.
   */
  @Override
  protected String getResponseSchemaFileName() {
    return "ServicesWebserviceResponse.xsd";
  }


}
