/*
 * Handles a web-service request that registers a container notice. buildResponse gets a
 * NoticeRequest template from the request XML through NoticeHandlerUtil and checks that it names a
 * container, an event type and an EMAIL or SMS action. It registers any violations on the shared
 * message collector. Only when that collector holds no error does it save the notice in its own
 * transaction, then load it again by gkey in a second transaction to add the container number to
 * the response. The self-managed-transaction flag is plain state that is set and read through its
 * accessor pair.
 */
package com.talbero.services.webservice;

import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.AbstractWebServiceHandler;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.portal.NoticeRequestApiConstants;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Description:
 * Sample xml Create Notice Request document
 * <argo:message message-id="1" application-id="com.talbero.argo">
 * <argo:request entity="CREATE_CONTAINER_NOTICE" action="CREATE">
 * <container>CTRID_001</container>
 * <notification-action action-id="EMAIL" sent-count="0"
 * email-party="ARGO_CARRIER_BU" description="For testing the integration"/>
 * <event-type>XPSCLOS</event-type>
 * </argo:request>
 * </argo:message>
 *
 */
public class CreateContainerNoticeHandler extends AbstractWebServiceHandler implements NoticeRequestApiConstants {

  @Override
  protected void buildResponse(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage, UserContext inUserContext, Element inRootElement, Element inResponseElement) throws BizViolation {

    // Extraction can already register errors on the collector, such as an unknown event-type id or
    // action-id; those errors also block creation at the hasError check below.
    NoticeRequest nr = NoticeHandlerUtil.extractCtrNoticeRequestBean(inRootElement, inOutMessageCollector);
    //Check invariants
    BizViolation bv = null;
    // Each check passes the current bv into BizViolation.create, so failures chain instead of
    // overwriting one another. For example, a request with no container and no event type reports
    // both violations together.
    if (nr.getNoticeAppliedToNaturalId() == null) {
      bv = BizViolation.create(ServicesPropertyKeys.NOTICE_NO_NATURAL_ID_OR_FILTER, bv);
    }

    if (nr.getNoticeEventType() == null) {
      bv = BizViolation.create(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_WITHOUT_EVENT_ID, bv);
    }

    // A null action covers both a missing notification-action element and an action-id that
    // extraction could not resolve.
    if (nr.getNoticeAction() == null) {
      bv = BizViolation.create(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND, bv);
    } else {
      //Only two Notice Actions are supported: EMAIL | SMS
      if (!NoticeActionEnum.EMAIL.equals(nr.getNoticeAction()) && !NoticeActionEnum.SMS.equals(nr.getNoticeAction())) {
        // The rejected action is passed as a message parameter so the error names it.
        bv = BizViolation.create(ServicesPropertyKeys.ERROR_NOTICE_UNSUPPORTED_NOTIFICATION_ACTION, bv, nr.getNoticeAction());
      }
    }

    // The chained violations are registered once, as a single batch.
    if (bv != null) {
      inOutMessageCollector.registerExceptions(bv);
    }

    // hasError also reflects errors registered during extraction, not just the checks above.
    if (!inOutMessageCollector.hasError()) {
      //if validation passes, create and save it in an independent transaction
      Serializable nrGkey = NoticeHandlerUtil.createNoticeRequest(inOutMessageCollector, inUserContext, nr);
      // Append the container number of the new notice to the response
      if (nrGkey != null) {
        // The gkey stays null when the save did not complete, so no response element is added in
        // that case; the save messages were already copied into the collector.
        appendCtrNbrToResponse(inUserContext, inResponseElement, nrGkey);
      }
    }

  }


  /**
   * Loads the saved notice by gkey in a new transaction and appends a create-container-notice
   * element with a container-nbr attribute to the response element.
   */
  protected void appendCtrNbrToResponse(UserContext inUserContext, final Element inEResponse, final Serializable inNrGkey) {

    PersistenceTemplate template = new PersistenceTemplate<Boolean>(inUserContext);
    template.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        NoticeRequest nr = HibernateApi.getInstance().load(NoticeRequest.class, inNrGkey);
        Element respNoticeElement = new Element("create-container-notice");
        XmlUtil.setOptionalAttribute(respNoticeElement, "container-nbr", nr.getNoticeAppliedToNaturalId(), null);
        inEResponse.addContent(respNoticeElement);
      }
    });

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
   * Uses the same request and response schema files as the delete handler.
   */
  @Override
  protected String getResponseSchemaFileName() {
    return "ServicesWebserviceResponse.xsd";
  }

  private final static Logger LOGGER = Logger.getLogger(CreateContainerNoticeHandler.class);

}
