/*
 * Imports one SNX notice-request element and saves the result as a NoticeRequest. Business entity,
 * event type and action are required and are recorded as the element's identifier. The event type
 * and optional code extension are then resolved. An existing notice request with no filter is
 * searched for using type, entity, thread complex, email address, email party, natural id and
 * extension. It is reused unless none is found or the incoming description differs, in which case
 * a new one is built. All attributes, the filter and the message template are then applied before
 * saveOrUpdate.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.extension.business.Extension;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.business.rules.EventType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jdom.Attribute;
import org.jdom.Element;

public class SnxNoticeRequestImporter extends AbstractSnxEntityImporter implements SnxNoticeRequestBase {

	@Override
	@SuppressWarnings("unchecked")
	public void parseElement(Element inElement) throws BizViolation {

		LogicalEntityEnum businessEntity = (LogicalEntityEnum) getRequiredAttributeValue(
				inElement, "business-entity", LogicalEntityEnum.class);
		String eventTypeId = getRequiredAttributeStringValue(inElement, "event-type");
		String action = getRequiredAttributeStringValue(inElement, "action");

		String businessEntityId =
				(String) getOptionalAttributeValue(inElement, "business-entity-id", String.class, null);
		String emailAddress = (String) getOptionalAttributeValue(inElement, "email-address", String.class, null);
		String emailParty = (String) getOptionalAttributeValue(inElement, "email-party", String.class, null);
		String description = (String) getOptionalAttributeValue(inElement, "description", String.class, null);
		// The map keys the element by business entity key, event type id and action for
		// recordIdentifier.
		Map tagValuePair = new HashMap();
		tagValuePair.put("business-entity", businessEntity.getKey());
		tagValuePair.put("event-type", eventTypeId);
		tagValuePair.put("action", action);
		recordIdentifier(inElement, tagValuePair);

		// The same event-type attribute read as a string above is resolved again here as an
		// EventType, because the lookup needs that type.
		EventType eventType = (EventType) getRequiredAttributeValue(inElement, "event-type", EventType.class);
		Attribute attribute = inElement.getAttribute("code-extension-name", inElement.getNamespace());
		Extension codeExtension = null;

		// The extension is resolved only when the attribute exists; without it codeExtension stays
		// null and null is passed to the lookup.
		if (attribute != null) {
			codeExtension = (Extension) getRequiredAttributeValue(inElement, "code-extension-name", Extension.class);
		}

		NoticeRequest noticeRequest = NoticeRequest.findNoticeRequestForNullFilter(eventType, businessEntity, ContextHelper.getThreadComplex(),
				emailAddress, emailParty, null, businessEntityId, codeExtension);

		// For example, if a match has description "A" and the element says "B", a new request is
		// built. If the element has no description, the match is reused. Objects.equals also
		// covers a match whose description is null.
		if (noticeRequest == null || (description != null && !Objects.equals(noticeRequest.getNoticeDescription(), description))) {
			// create new noticeRequest
			noticeRequest = new NoticeRequest();
			// The business entity is set only on a new request, because a reused one was already
			// found by that entity.
			setRequiredProperty(inElement, "business-entity", noticeRequest, ServicesField.NOTICE_APPLIED_TO_CLASS);
		}

		// The remaining properties are written to both new and reused requests, so a reused
		// request takes the element's values.
		setRequiredProperty(inElement, "event-type", noticeRequest, ServicesField.NOTICE_EVENT_TYPE);
		setOptionalProperty(inElement, "code-extension-name", noticeRequest, ServicesField.NOTICE_CODE_EXTENSION);
		setOptionalProperty(inElement, "business-entity-id", noticeRequest, ServicesField.NOTICE_APPLIED_TO_NATURAL_ID);
		setOptionalProperty(inElement, "action", noticeRequest, ServicesField.NOTICE_ACTION);
		setOptionalProperty(inElement, "email-address", noticeRequest, ServicesField.NOTICE_EMAIL_ADDRESS);
		setOptionalProperty(inElement, "email-party", noticeRequest, ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT);
		setOptionalProperty(inElement, "suspend-date", noticeRequest, ServicesField.NOTICE_SUSPENDED_DATE);
		setOptionalProperty(inElement, "printer-address", noticeRequest, ServicesField.NOTICE_PRINTER_HOST_ADDRESS);
		setOptionalProperty(inElement, "sms-address", noticeRequest, ServicesField.NOTICE_SMS_ADDRESS);
		setOptionalProperty(inElement, "email-language", noticeRequest, ServicesField.NOTICE_EMAIL_LANGUAGE);
		setOptionalProperty(inElement, "description", noticeRequest, ServicesField.NOTICE_DESCRIPTION);
		setOptionalProperty(inElement, "sent-count", noticeRequest, ServicesField.NOTICE_SENT_COUNT);
		setOptionalProperty(inElement, "created", noticeRequest, ServicesField.NOTICE_CREATED);
		setOptionalProperty(inElement, "creator", noticeRequest, ServicesField.NOTICE_CREATOR);
		setOptionalProperty(inElement, "changed", noticeRequest, ServicesField.NOTICE_CHANGED);
		setOptionalProperty(inElement, "changer", noticeRequest, ServicesField.NOTICE_CHANGER);

		Element filterElement = inElement.getChild("filter", inElement.getNamespace());
		// With no filter child the request's current filter is left alone. A filter child without
		// a predicate clears it through updateFilter(null).
		if (filterElement != null) {
			parseFilterElement(filterElement, noticeRequest);
		}

		Element msgTemplateElement = inElement.getChild("message-template", inElement.getNamespace());
		if (msgTemplateElement != null) {
			// The template is replaced only when a message-template child is present; otherwise
			// the stored template stays.
			noticeRequest.setNoticeMsgTemplate(msgTemplateElement.getText());
		}

		// saveOrUpdate covers both branches above, inserting a new request or updating a reused
		// one.
		HibernateApi.getInstance().saveOrUpdate(noticeRequest);
	}

	private void parseFilterElement(Element inFilterElement, NoticeRequest inNoticeRequest) {
		Element predicateElement = inFilterElement.getChild("predicate", inFilterElement.getNamespace());

		SavedPredicate filter = null;

		if (predicateElement != null) {
			filter = new SavedPredicate(predicateElement);
		}

		inNoticeRequest.updateFilter(filter);
	}
}
