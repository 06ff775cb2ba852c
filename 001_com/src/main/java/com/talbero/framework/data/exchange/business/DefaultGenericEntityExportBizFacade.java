/*
 * Exports entities named by key as XML. exportEntities wraps the output of exportEntityXml in a
 * cnx root element with a schema header and returns it as a string. exportEntityXml picks the
 * exporter for the entity name, lets it convert the keys, then exports each key in TOPLEVEL mode
 * and appends the resulting element to the caller's element.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.data.exchange.portal.ExchangeModeEnum;
import com.talbero.framework.data.exchange.portal.IGenericEntityExportBizFacade;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * Generic entity exchange facade layering on top of persistence level facades. Entities are exported
 * by key, where the exporter converts the passed keys before exporting.
 */
public class DefaultGenericEntityExportBizFacade implements IGenericEntityExportBizFacade {


	protected IEntityExporter getExporter(String inEntityName) {
			IEntityExchangeBeanFinder finder = (IEntityExchangeBeanFinder)Roastery.getBean("exchangeBeanFinder");
			return finder.getEntityExporter(inEntityName);
		}


	@Override
	public void exportEntityXml(@NotNull UserContext inContext,
	                            @NotNull MessageCollector inCollector,
	                            @NotNull String inEntityName,
	                            @NotNull Element inOutElement,
	                            @NotNull Serializable[] inGkeys) {
		// Manual flush mode means the session is flushed only on an explicit call, so changes made
		// to loaded entities during export are not written automatically.
		HibernateApi.getInstance().setFlushMode(FlushMode.MANUAL);
		IEntityExporter exporter = getExporter(inEntityName);
		MetafieldEntity entityEntry = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
		String className = entityEntry.getClassName();
		// The exporter may rewrite the keys; the loop below walks the returned array, not the
		// caller's.
		inGkeys = exporter.convertKeys(inGkeys);
		for (Serializable gkey : inGkeys) {
			try {
				Element entity = exporter.exportEntityXml(ExchangeModeEnum.TOPLEVEL, className, gkey);
				inOutElement.addContent(entity);
			} catch (Exception e) {
				// A failure on one key is recorded in the collector with its stack trace and the
				// loop goes on, so the other keys are still exported.
				inCollector.appendMessage(BizFailure.createProgrammingFailure("Error converting gkey " + gkey + "due to " + e + CarinaUtils.getStackTrace(e)));
			}
		}

	}

	@Override
	public String exportEntities(@NotNull UserContext inContext,
								 @NotNull  MessageCollector inCollector,
								 @NotNull String inEntityName, @NotNull Serializable[] inGkeys) {
		org.jdom.Element element = new org.jdom.Element("cnx");
		exportEntityXml(inContext, inCollector, inEntityName, element, inGkeys);
		XmlFactory.setSchemaHeader(element, "schemas/cnx.xsd");
		return XmlFactory.convertElementRootToString(element);
	}

	private static Logger LOGGER = Logger.getLogger(DefaultGenericEntityExportBizFacade.class);

}
