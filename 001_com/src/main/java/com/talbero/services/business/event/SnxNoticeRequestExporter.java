/*
 * Writes notice requests out as SNX XML. createScalarQuery selects the NoticeRequest fields,
 * including the event type id reached through a compound field. createOneEntityElement reads those
 * values through getProperty and builds one notice-request element. The filter and code extension
 * are held as keys, so they are resolved here. The filter is loaded and written into a filter
 * child, and the extension is fetched so that its name can be written. The attribute and child
 * names match those SnxNoticeRequestImporter reads, so an exported element can be imported again.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.services.ServicesField;

import java.io.Serializable;

import org.jdom.Element;

public class SnxNoticeRequestExporter extends AbstractSnxXmlExporter implements SnxNoticeRequestBase {

	/**
	 * The compound path goes from the notice's event type to that type's id, so the export carries
	 * the readable event type id rather than a key.
	 */
	private final static MetafieldId EVNTYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(
			ServicesField.NOTICE_EVENT_TYPE, ServicesField.EVNTTYPE_ID);

	public SnxNoticeRequestExporter() {
		super(null, null);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("NoticeRequest")
				.addDqField(ServicesField.NOTICE_ACTION)
				.addDqField(ServicesField.NOTICE_APPLIED_TO_CLASS)
				.addDqField(ServicesField.NOTICE_APPLIED_TO_NATURAL_ID)
				.addDqField(ServicesField.NOTICE_APPLIED_TO_PRIMARY_KEY)
				.addDqField(ServicesField.NOTICE_CODE_EXTENSION)
				.addDqField(ServicesField.NOTICE_DESCRIPTION)
				.addDqField(ServicesField.NOTICE_EMAIL_ADDRESS)
				.addDqField(ServicesField.NOTICE_EMAIL_LANGUAGE)
				.addDqField(EVNTYPE_ID)
				.addDqField(ServicesField.NOTICE_FILTER)
				.addDqField(ServicesField.NOTICE_MSG_TEMPLATE)
				.addDqField(ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT)
				.addDqField(ServicesField.NOTICE_PRINTER_HOST_ADDRESS)
				.addDqField(ServicesField.NOTICE_SMS_ADDRESS)
				.addDqField(ServicesField.NOTICE_SUSPENDED_DATE)
				.addDqField(ServicesField.NOTICE_SENT_COUNT)
				.addDqField(ServicesField.NOTICE_CREATED)
				.addDqField(ServicesField.NOTICE_CREATOR)
				.addDqField(ServicesField.NOTICE_CHANGED)
				.addDqField(ServicesField.NOTICE_CHANGER)
				.setFullLeftOuterJoin(true);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {

		Element eEntity = createElement("notice-request");

		setAttributeFromField(eEntity, "action", ServicesField.NOTICE_ACTION);
		setAttributeFromField(eEntity, "business-entity", ServicesField.NOTICE_APPLIED_TO_CLASS);
		setAttributeFromField(eEntity, "business-entity-id", ServicesField.NOTICE_APPLIED_TO_NATURAL_ID);
		// Email, printer, SMS, audit and description fields use the optional setter; action,
		// business entity, natural id and event type use the plain one.
		setOptionalAttributeFromField(eEntity, "email-address", ServicesField.NOTICE_EMAIL_ADDRESS);
		setOptionalAttributeFromField(eEntity, "email-language", ServicesField.NOTICE_EMAIL_LANGUAGE);
		setAttributeFromField(eEntity, "event-type", EVNTYPE_ID);
		setOptionalAttributeFromField(eEntity, "email-party", ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT);
		setOptionalAttributeFromField(eEntity, "printer-address", ServicesField.NOTICE_PRINTER_HOST_ADDRESS);
		setOptionalAttributeFromField(eEntity, "suspend-date", ServicesField.NOTICE_SUSPENDED_DATE);
		setOptionalAttributeFromField(eEntity, "sms-address", ServicesField.NOTICE_SMS_ADDRESS);
		setOptionalAttributeFromField(eEntity, "description", ServicesField.NOTICE_DESCRIPTION);
		setOptionalAttributeFromField(eEntity, "sent-count", ServicesField.NOTICE_SENT_COUNT);
		setOptionalAttributeFromField(eEntity, "changed", ServicesField.NOTICE_CHANGED);
		setOptionalAttributeFromField(eEntity, "changer", ServicesField.NOTICE_CHANGER);
		setOptionalAttributeFromField(eEntity, "created", ServicesField.NOTICE_CREATED);
		setOptionalAttributeFromField(eEntity, "creator", ServicesField.NOTICE_CREATOR);

		// The filter element is always added, even when it stays empty. On import an empty filter
		// has no predicate child, so the importer calls updateFilter with null.
		Element filterElement = createElement("filter");
		eEntity.addContent(filterElement);
		Serializable filterGkey = (Serializable) getProperty(ServicesField.NOTICE_FILTER);
		if (filterGkey != null) {
			// The filter is stored as a SavedPredicate key, so the entity is loaded and then
			// serialises itself into the filter element.
			SavedPredicate filter = HibernateApi.getInstance().load(SavedPredicate.class, filterGkey);
			filter.toSnxElement(filterElement);
		}

		Serializable codeExtensionGkey = (Serializable) getProperty(ServicesField.NOTICE_CODE_EXTENSION);

		if (codeExtensionGkey != null) {
			//Code extension is referenced by name in SNX, so we need to load the object.
			IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService =
					(IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext.getBean("extensionService");
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			IExtension extensionRequest = extensionService.findCodeExtensionByGKey(UserContextUtils.getSystemUserContext(), mc, codeExtensionGkey);
			// If no extension matches the key, the code-extension-name attribute is left out, and
			// an import of this element keeps no code extension.
			if (extensionRequest != null) {
				setAttribute(eEntity, "code-extension-name", extensionRequest.getExtensionName());
			}
		}

		// The message template goes into the element's text rather than an attribute, and the
		// importer reads it back with getText.
		String msgTemplate = (String) getProperty(ServicesField.NOTICE_MSG_TEMPLATE);
		if (msgTemplate != null) {
			Element eMessageTemplate = createElement("message-template");
			eMessageTemplate.addContent(msgTemplate);
			eEntity.addContent(eMessageTemplate);
		}

		return eEntity;
	}
}
