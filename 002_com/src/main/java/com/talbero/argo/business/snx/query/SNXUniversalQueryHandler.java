/*
 * Exports the rows matched by a domain query as an SNX XML document. executeQuery picks a
 * dedicated exporter when SnxUtil reports the entity as exportable, and a default exporter
 * otherwise. For ReportDefinition it first appends a user-scoped restriction to the query. It then
 * fetches the matching primary keys, hands them to the exporter, and writeSnx nests each exported
 * element under an "argo" root.
 */
package com.talbero.argo.business.snx.query;

import com.talbero.argo.business.model.SnxDefaultExporter;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.query.portal.universalquery.AbstractQueryHandler;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Iterator;

import org.jdom.Element;

public class SNXUniversalQueryHandler extends AbstractQueryHandler {
	public static final String MODE = "SNX";
	
	public String getMode() {
		return MODE;
	}

	public Element executeQuery(UserContext inUserContext, DomainQuery inQuery, ISavedQuery inSavedQuery) {
		String entityName = inQuery.getEntityId().getEntityName();
		IEntityXmlExporter exporter;
		// Entities without a registered SNX exporter still export through SnxDefaultExporter
		// instead of failing.
		if(SnxUtil.isEntitySnxExportable(entityName)){
			exporter = SnxUtil.getSnxExporterForEntity(entityName);
		}else{
			exporter = new SnxDefaultExporter(entityName);
		}
		
		// The scope restriction must be added before findPrimaryKeysByDomainQuery, because the
		// keys are read from inQuery. The message collector is created for that call and is not
		// read afterwards.
		if (entityName.equals("ReportDefinition")) {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade)PortalApplicationContext.getBean("argoBizFacade");
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			argoBizFacade.appendScopedDomainQuery(inUserContext, mc, inQuery);
		}
		Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(inQuery);
		// The exporter only receives keys, so the elements it yields are limited to the rows the
		// query matched.
		exporter.setPrimaryKeys(keys);

		Element root = writeSnx(exporter);
		return root;
	}
	
	
	/**
	 * Elements are appended in iterator order. An exporter with no elements yields a root with no
	 * children.
	 */
	private Element writeSnx(IEntityXmlExporter inExporter) {
		Element root = XmlUtil.createRootElement("argo", "http://www.talbero.com/argo snx.xsd");
		for (Iterator<Element> elementIterator = inExporter.getElementIterator(); elementIterator.hasNext();) {
			Element e = elementIterator.next();
			root.addContent(e);
		}
		return root;
	}

}
