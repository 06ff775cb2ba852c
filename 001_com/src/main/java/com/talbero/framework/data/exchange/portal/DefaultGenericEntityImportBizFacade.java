/*
 * Imports entities from XML text. Both public entry points parse the text with XmlFactory and pass
 * each entity element to importElement. importElement finds the importer for the element's id
 * attribute, runs it through a PersistenceTemplate callback, and records the new primary key and
 * the template's messages in a response. The multi form takes a cnx root with entity children; the
 * single form takes an entity root. Parsing failures and any other thrown failures become a
 * programming-failure message holding the exception, its stack trace and the input XML, instead of
 * being thrown to the caller.
 */
package com.talbero.framework.data.exchange.portal;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.data.exchange.business.IEntityExchangeBeanFinder;
import com.talbero.framework.data.exchange.business.IEntityImporter;
import com.talbero.framework.data.exchange.portal.response.DefaultEntityImportResponse;
import com.talbero.framework.data.exchange.portal.response.DefaultMultiEntityImportResponse;
import com.talbero.framework.data.exchange.portal.response.IEntityImportResponse;
import com.talbero.framework.data.exchange.portal.response.IMultiEntityImportResponse;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.StringReader;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

public class DefaultGenericEntityImportBizFacade implements IGenericEntityImportBizFacade {

	@Override
	public IMultiEntityImportResponse importMultipleEntityXml(final UserContext inContext, final String inXml) {
		final DefaultMultiEntityImportResponse multiResponse = new DefaultMultiEntityImportResponse();
		try {
			final Document document = XmlFactory.buildDocument(new StringReader(inXml));
			final Element rootElement = document.getRootElement();
			// Any other root name, or a cnx root with no entity children, gives an empty
			// multi-response rather than an error.
			if ("cnx".equals(rootElement.getName())) {
				final List<Element> children = rootElement.getChildren("entity");
				if (children != null && !children.isEmpty()) {
					// Each child gets its own template call and its own response. If importElement
					// throws, the loop ends there: responses already added stay in the result and
					// the remaining children are not processed.
					for (final Element child : children) {
						final IEntityImportResponse entityResponse = importElement(inContext, child);
						multiResponse.addResonse(entityResponse);
					}
				}
			}
		} catch (final Throwable inException) {
			MessageCollector messages = multiResponse.getMessages();
			if (messages == null) {
				messages = MessageCollectorFactory.createMessageCollector();
				multiResponse.setMessageCollector(messages);
			}
			messages.appendMessage(BizFailure.createProgrammingFailure(inException + CarinaUtils.getStackTrace(inException) + inXml));
		}
		return multiResponse;
	}

	@Nullable
	@Override
	public IEntityImportResponse importSingleEntityXml(final UserContext inContext, final String inXml) {
		// Stays null when the root is not named entity, so callers of the single form must handle
		// a null result.
		IEntityImportResponse entityResponse = null;
		try {
			final Document document = XmlFactory.buildDocument(new StringReader(inXml));
			final Element rootElement = document.getRootElement();
			if ("entity".equals(rootElement.getName())) {
				entityResponse = importElement(inContext, rootElement);
			}
		} catch (final Throwable inException) {
			// A new response is built here, so it carries only the failure message, with no entity
			// name or key.
			entityResponse = new DefaultEntityImportResponse();
			MessageCollector messages = entityResponse.getMessages();
			if (messages == null) {
				messages = MessageCollectorFactory.createMessageCollector();
				entityResponse.setMessageCollector(messages);
			}
			messages.appendMessage(BizFailure.createProgrammingFailure(inException + CarinaUtils.getStackTrace(inException) + inXml));
		}
		return entityResponse;
	}

	public IEntityImportResponse importElement(final UserContext inContext, final Element inElement) {
		// The id attribute holds the entity name. It is stored on the response before the import
		// runs, so the response is named even when the import reports errors.
		String entityName = inElement.getAttributeValue("id");
		final DefaultEntityImportResponse response = new DefaultEntityImportResponse();
		response.setPrimaryEntityName(entityName);

		// The importer is chosen by entity name through the exchangeBeanFinder bean.
		final IEntityExchangeBeanFinder finder = (IEntityExchangeBeanFinder) Roastery.getBean("exchangeBeanFinder");
		final IEntityImporter importer = finder.getEntityImporter(entityName);
		PersistenceTemplate template = new PersistenceTemplate(inContext);
		// The import runs inside the template callback in TOPLEVEL mode with no resolver context.
		// The template returns the collected messages, which are stored on the response
		// afterwards.
		MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				Entity entity = importer.importEntity(ExchangeModeEnum.TOPLEVEL, entityName, inElement, null, response);
				// The key is copied only after importEntity returns an entity. entityName and
				// response are captured by the anonymous callback, so entityName must stay
				// effectively final.
				response.setPrimaryKey(entity.getPrimaryKey());

			}
		});
		response.setMessageCollector(mc);

		return response;
	}
}
