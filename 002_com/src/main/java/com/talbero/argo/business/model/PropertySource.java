package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Records which source (EDI, a user, equipment control, ...) last set a group of properties of an
 * entity. Data quality rules use it to decide whether a less reliable source may overwrite them.
 */
public class PropertySource extends PropertySourceHbr {

    public PropertySource() {
    }

    /**
     * The property sources recorded for the entity.
     */
    public static Collection<PropertySource> findPropertySources(String inEntityName, Serializable inPrimaryKey) {
        DomainQuery dq = QueryUtils.createDomainQuery("PropertySource")
                .addDqPredicate(PredicateFactory.eq(ArgoField.PRPSRC_APPLIED_TO_ENTITY, inEntityName))
                .addDqPredicate(PredicateFactory.eq(ArgoField.PRPSRC_APPLIED_TO_PRIMARY_KEY, inPrimaryKey));
        List<PropertySource> sources = new ArrayList<PropertySource>();
        for (Object o : HibernateApi.getInstance().findEntitiesByDomainQuery(dq)) {
            sources.add((PropertySource) o);
        }
        return sources;
    }

    public static PropertySource findPropertySource(String inEntityName, Serializable inPrimaryKey, PropertyGroupEnum inGroup) {
        DomainQuery dq = QueryUtils.createDomainQuery("PropertySource")
                .addDqPredicate(PredicateFactory.eq(ArgoField.PRPSRC_APPLIED_TO_ENTITY, inEntityName))
                .addDqPredicate(PredicateFactory.eq(ArgoField.PRPSRC_APPLIED_TO_PRIMARY_KEY, inPrimaryKey))
                .addDqPredicate(PredicateFactory.eq(ArgoField.PRPSRC_PROPERTY_GROUP, inGroup));
        return (PropertySource) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Records that the thread's data source (and user) has just set the group of properties of the
     * entity.
     */
    public static PropertySource recordPropertySource(String inEntityName, Long inPrimaryKey, PropertyGroupEnum inGroup) {
        PropertySource source = findPropertySource(inEntityName, inPrimaryKey, inGroup);
        if (source == null) {
            source = new PropertySource();
            source.setPrpsrcAppliedToEntity(inEntityName);
            source.setPrpsrcAppliedToPrimaryKey(inPrimaryKey);
            source.setPrpsrcPropertyGroup(inGroup);
        }
        DataSourceEnum dataSource = ContextHelper.getThreadDataSource();
        source.setPrpsrcDataSource(dataSource);
        source.setPrpsrcTimestamp(ArgoUtils.timeNow());
        source.setPrpsrcUserId(ContextHelper.getThreadUserId());
        HibernateApi.getInstance().saveOrUpdate(source);
        return source;
    }
}
