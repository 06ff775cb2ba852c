package com.talbero.services.webservice;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.api.NoticeManager;
import com.talbero.services.business.atoms.NoticeActionEnum;
import com.talbero.services.business.event.NoticeRequest;
import com.talbero.services.business.rules.EventType;
import com.talbero.services.portal.NoticeRequestApiConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers shared by the create and delete handlers. Each persistence call runs in its own
 * transaction and copies its messages back to the caller's collector.
 */
public class NoticeHandlerUtil implements NoticeRequestApiConstants {


  /**
   * Construct a NoticeRequest entity to be used as a template for searching and creating a new instance of the entity
   *
   * @param inRootElement         request element holding the notice data
   * @param inOutMessageCollector message collector receiving validation errors
   * @return NoticeRequest
   */
  public static NoticeRequest extractCtrNoticeRequestBean(Element inRootElement, MessageCollector inOutMessageCollector) {
    //Construct object to be used as a template
    Element eCtr = inRootElement.getChild("container");
    // Every field starts null, and a missing or empty element leaves it null. The bean is still
    // built from whatever was found.
    String ctrNbr = null;
    EventType eventType = null;
    NoticeActionEnum actionEnum = null;
    String emailAddress = null;
    String pathToBizUnit = null;
    String smsAddress = null;


    if (eCtr != null && (!StringUtils.isEmpty(XmlUtil.getText(eCtr)))) {
      ctrNbr = XmlUtil.getText(eCtr);
    }

    Element eEventType = inRootElement.getChild("event-type");
    if (eEventType != null) {
      String eventTypeId = eEventType.getText();
      if (!StringUtils.isEmpty(eventTypeId)) {
        // An unknown event id registers an error and leaves eventType null.
        eventType = EventType.findEventType(eventTypeId);
        if (eventType == null) {
          // Produce message for invalid event-id
          inOutMessageCollector.registerExceptions(BizViolation.create(ServicesPropertyKeys.ERROR_EVENT_TYPE_NOT_FOUND_WITH_SPECIFIED_ID, null, eventTypeId));
        }
      }
    }

    Element eNotificationAction = inRootElement.getChild("notification-action");
    if (eNotificationAction != null) {
      String actionId = eNotificationAction.getAttributeValue("action-id");
      // An unrecognised action id registers an error and leaves actionEnum null. Address
      // attributes are still read.
      actionEnum = NoticeActionEnum.getEnum(actionId);
      if (actionEnum == null) {
        inOutMessageCollector.registerExceptions(
                BizViolation.create(
                        ServicesPropertyKeys.ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND, null, actionId)
        );
      }

      if (!StringUtils.isEmpty(eNotificationAction.getAttributeValue("email-address"))) {
        emailAddress = eNotificationAction.getAttributeValue("email-address");
      }

      // Resolve the fully-qualified path to the biz unit from its short id
      if (!StringUtils.isEmpty(eNotificationAction.getAttributeValue("email-party"))) {
        // An unmatched party registers its error inside getPathToBizUnitId and leaves
        // pathToBizUnit null.
        pathToBizUnit = getPathToBizUnitId(inOutMessageCollector, eNotificationAction.getAttributeValue("email-party"));
      }

      if (!StringUtils.isEmpty(eNotificationAction.getAttributeValue("sms-address"))) {
        smsAddress = eNotificationAction.getAttributeValue("sms-address");
      }

    }

    // Fails only when all three parts are absent, so a container number alone passes here. The
    // action counts only together with an email address or party, so an action with only an
    // sms-address counts as absent.
    if (ctrNbr == null && eventType == null && (actionEnum == null || (emailAddress == null && pathToBizUnit == null))) {
      inOutMessageCollector.registerExceptions(
              BizViolation.create(ServicesPropertyKeys.ERROR_NOTICE_NO_NATURAL_ID_EVENT_ID_ACTION_ID, null, null)
      );
    }
    // A bean is returned even when errors were registered; callers must check the collector.
    NoticeRequest nr = new NoticeRequest();

    nr.setFieldValue(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID, ctrNbr);
    nr.setFieldValue(ServicesField.NOTICE_ACTION, actionEnum);
    // The applied-to class is always UNIT, whatever the request holds.
    nr.setFieldValue(ServicesField.NOTICE_APPLIED_TO_CLASS, LogicalEntityEnum.UNIT);
    nr.setFieldValue(ServicesField.NOTICE_EMAIL_ADDRESS, emailAddress);
    nr.setFieldValue(ServicesField.NOTICE_EVENT_TYPE, eventType);
    nr.setFieldValue(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT, pathToBizUnit);
    nr.setFieldValue(ServicesField.NOTICE_SMS_ADDRESS, smsAddress);
    return nr;
  }

  /**
   * Execute a business method, in an independent transaction,  for creation and persistence of a new instance of class NoticeRequest
   *
   * @param inOutMessageCollector Message Collector holding exceptions generated within this scope
   * @param inUserContext         -- Request user context
   * @param inNrBean              -- A new instance of class NoticeRequest. Has its fully qualified field-id names and id as entered in data supplied
   * @return the Serializable gkey assigned to the new instance of NoticeRequest
   */
  public static Serializable createNoticeRequest(final MessageCollector inOutMessageCollector, UserContext inUserContext, final NoticeRequest inNrBean) {
    PersistenceTemplate template = new PersistenceTemplate<Boolean>(inUserContext);
    template.setRollbackOnSevereErrors(false);
    // A one-element array lets the anonymous callback hand the gkey back to this method.
    final Serializable[] noticeRequestGkey = new Serializable[1];
    MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {

        HibernateApi.getInstance().save(inNrBean);
        noticeRequestGkey[0] = (Serializable) inNrBean.getNoticeGKey();
      }
    });

    if (mc.containsMessage()) {
      MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
    }

    // Null when the callback never assigned a gkey.
    return noticeRequestGkey[0];
  }


  /**
   * Define a method that will execute, in a new transaction, a business method for finding instances of NoticeRequest
   *
   * @param inOutMessageCollector message collector holding exceptions generated
   * @param inUserContext         webservice request user context
   * @param inNrBean              template object for searching and creating a new instance of NoticeRequest entity
   * @return the matching notice requests, or null if the message collector already holds errors
   */
  @Nullable
  public static List<NoticeRequest> findContainerNoticeRequestList(final MessageCollector inOutMessageCollector, UserContext inUserContext, final NoticeRequest inNrBean) {
    // Early Exit scenario. Do not proceed account message collector has exceptions
    if (inOutMessageCollector.hasError()) return null;

    PersistenceTemplate template = new PersistenceTemplate<Boolean>(inUserContext);
    template.setRollbackOnSevereErrors(false);
    // The same one-element array is used to carry the result out of the callback.
    final List<NoticeRequest>[] noticeRequests = new ArrayList[1];
    MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        NoticeManager nm = (NoticeManager) Roastery.getBean("noticeManager");
        noticeRequests[0] = nm.findContainerNoticeRequestList(inNrBean);
      }
    });

    if (mc.containsMessage()) {
      MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
    }

    // Null when the callback never assigned the list.
    return noticeRequests[0];
  }


  /**
   * Obtain the fully-qualified path to a unit biz unit, given its field id or short name
   *
   * @param inOutMessageCollector message collector receiving the error for an unsupported path
   * @param inPathToBizUnitId     field id or short name of the path
   * @return the qualified id, or null if empty or unsupported
   */
  @Nullable
  public static String getPathToBizUnitId(MessageCollector inOutMessageCollector, String inPathToBizUnitId) {
    // An empty or null id returns null without registering an error.
    if (StringUtils.isEmpty(inPathToBizUnitId)) {
      return null;
    }
    MetafieldIdList pathsToBizUnits = LogicalEntityEnum.UNIT.getPathsToBizUnits();
    for (MetafieldId bizUnitFieldId : pathsToBizUnits) {
      // Matches either the full field id or the field id of its right-most node; the first match
      // in list order wins.
      if (bizUnitFieldId.getFieldId().equals(inPathToBizUnitId) || bizUnitFieldId.getMfidRightMostNode().getFieldId().equals(inPathToBizUnitId)) {
        return bizUnitFieldId.getQualifiedId();
      }
    }
    // Error: Notice request with unsupported pathToBizUnit
    inOutMessageCollector.registerExceptions(BizViolation.create(ServicesPropertyKeys.ERROR_NOTICE_REQUEST_WITH_UNSUPPORTED_PATH_TO_BIZ_UNIT,
            null, new String[]{inPathToBizUnitId}));

    // No path matched: the error is registered above and null is returned.
    return null;
  }


}
