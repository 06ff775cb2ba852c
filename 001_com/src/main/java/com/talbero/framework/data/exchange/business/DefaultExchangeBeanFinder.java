/*
 * Maps entity class names to the bean names of registered exporters and importers, and looks up an
 * importer or exporter for an entity name through the metafield dictionary. init fills the maps
 * from the bean factory. A lookup falls back to the generic bean when the dictionary has no entry
 * for the name or no bean claims its class. The maps hold bean names, not instances, so each
 * lookup fetches the bean again by name.
 */
package com.talbero.framework.data.exchange.business;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import java.util.HashMap;
import java.util.Map;

public class DefaultExchangeBeanFinder implements IEntityExchangeBeanFinder, IDetailedDiagnostics {

	/**
	 * init must run before any lookup; until then both maps are empty and every lookup returns the
	 * generic bean.
	 */
	public void init() {
		initExporters();
		initImporters();
	}

	public void initExporters() {
		String[] beanNames =
		BeanFactoryUtil.beanNamesForTypeIncludingAncestors(Roastery.getBeanFactory(), IEntityExporter.class, true, false);
		for (String bean : beanNames) {
			IEntityExporter exporter = (IEntityExporter)Roastery.getBean(bean);
			_exporters.put(exporter.getSupportedEntityClass(), bean);
		}

	}

	public void initImporters() {
		String[] beanNames =
		BeanFactoryUtil.beanNamesForTypeIncludingAncestors(Roastery.getBeanFactory(), IEntityImporter.class, true, false);
		for (String bean : beanNames) {
			IEntityImporter importer = (IEntityImporter)Roastery.getBean(bean);
			// Keyed by getSupportedEntityClass, so a later bean reporting the same class replaces
			// the earlier entry; DefaultGenericEntityImporter reports null and is stored under the
			// HashMap null key.
			_importers.put(importer.getSupportedEntityClass(), bean);
		}
	}

	@Override
	public IEntityImporter getEntityImporter(String inEntityName) {
		MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
		if (entity != null) {
			String className = entity.getClassName();
			if (_importers.containsKey(className)) {
				return (IEntityImporter)Roastery.getBean(_importers.get(className));
			}
		}
		// Reached when the entity id is unknown to the dictionary or no registered importer claims
		// its class name.
		return (IEntityImporter)Roastery.getBean("genericEntityImporter");
	}


	@Override
	public IEntityExporter getEntityExporter(String inEntityName) {
		MetafieldEntity entity = Roastery.getMetafieldDictionary().getEntityEntry(EntityIdFactory.valueOf(inEntityName));
		if (entity != null) {
			String className = entity.getClassName();
			if (_exporters.containsKey(className)) {
				return (IEntityExporter)Roastery.getBean(_exporters.get(className));
			}
		}
		IEntityExporter exporter = (IEntityExporter)Roastery.getBean("genericEntityExporter");
		return exporter;
	}

	@Override
	public String getDetailedDiagnostics() {
		StringBuilder buf = new StringBuilder();
		try {
			buf.append("EXPORTERS (entity class: bean)\n");
			for (String id : _exporters.keySet()) {
				String bean = _exporters.get(id);
				IEntityExchange exchange = (IEntityExchange) Roastery.getBean(bean);
				buf.append("\n" + id + " :  " + bean + "  \n   ("
					+ exchange + ") \n");
			}
			buf.append("\n\nIMPORTERS\n");
			for (String id : _importers.keySet()) {
				String bean = _importers.get(id);
				IEntityExchange exchange = (IEntityExchange) Roastery.getBean(bean);
				buf.append("\n" + id + " :  " + bean + "  \n   ("
					+ exchange + ") \n");
			}


		} catch (Exception e) {
			// A failure while building the report is appended to the text instead of thrown, so
			// the caller still gets everything built before it.
			buf.append(e);
		}
		return buf.toString();

	}

	Map<String, String> _exporters = new HashMap<String, String>();
	Map<String, String> _importers = new HashMap<String, String>();
}
