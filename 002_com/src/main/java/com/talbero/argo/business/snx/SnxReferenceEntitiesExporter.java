package com.talbero.argo.business.snx;

import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.PredicateIntf;
import org.apache.log4j.Logger;
import org.jdom.Element;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Exports the reference entities of the user's scope (entity name "ReferenceEntities"): every
 * entity of every reference entity that has an SNX exporter, one entity kind after the other in
 * the order of their names.
 */
public class SnxReferenceEntitiesExporter implements IEntityXmlExporter {

    /**
     * The export stands for all the reference entities, so keys of one entity do not narrow it.
     */
    public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
        LOGGER.warn("setPrimaryKeys: the reference entities are exported whole, the keys are not used");
    }

    /**
     * The export stands for all the reference entities, so a filter of one entity does not narrow it.
     */
    public void setPrimaryKeysViaFilter(PredicateIntf inFilter) {
        LOGGER.warn("setPrimaryKeysViaFilter: the reference entities are exported whole, the filter is not used");
    }

    public Iterator getElementIterator() {
        List<String> names = new ArrayList<String>(HiberCache.getAllReferenceEntityNames());
        Collections.sort(names);
        List<IEntityXmlExporter> exporters = new ArrayList<IEntityXmlExporter>();
        for (String name : names) {
            IEntityXmlExporter exporter = SnxUtil.isEntitySnxExportable(name) ? SnxUtil.getSnxExporterForEntity(name) : null;
            if (exporter != null) {
                exporter.setPrimaryKeys(HibernateApi.getInstance().findPrimaryKeysByDomainQuery(QueryUtils.createDomainQuery(name)));
                exporters.add(exporter);
            }
        }
        _exporters = exporters;
        SequencedElementIterator iterator = new SequencedElementIterator(Collections.<Element>emptyList().iterator());
        iterator.setSequencedExporters(exporters.toArray(new IEntityXmlExporter[exporters.size()]));
        return iterator;
    }

    public Serializable[] getPrimaryKeysOfExportedEntities() {
        List<Serializable> keys = new ArrayList<Serializable>();
        for (IEntityXmlExporter exporter : _exporters) {
            Serializable[] exported = exporter.getPrimaryKeysOfExportedEntities();
            if (exported != null) {
                Collections.addAll(keys, exported);
            }
        }
        return keys.toArray(new Serializable[keys.size()]);
    }

    private List<IEntityXmlExporter> _exporters = Collections.emptyList();

    private static final Logger LOGGER = Logger.getLogger(SnxReferenceEntitiesExporter.class);
}
