/*
 * Copies the PropertySource records of a given entity into ArchivePropertySource rows.
 * createArchivePropertySource finds the sources by the entity's name and primary key, skips each
 * one that already has an archived match, and saves a copy of every other one. onArchive only
 * resets the archive date.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoArchiveField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveLifeCycle;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Collection;
import java.util.Date;

public class ArchivePropertySource extends ArchivePropertySourceHbr implements IArchiveLifeCycle {

	private void copyFrom(PropertySource inPropertySource) {
		setArPrpsrcAppliedToEntity(inPropertySource.getPrpsrcAppliedToEntity());
		setArPrpsrcAppliedToPrimaryKey(inPropertySource.getPrpsrcAppliedToPrimaryKey());
		setArPrpsrcDataSource(inPropertySource.getPrpsrcDataSource());
		// The source's own gkey is kept as the original gkey, because the archive row receives a
		// gkey of its own.
		setArPrpsrcOriginalGkey(inPropertySource.getPrpsrcGkey());
		setArPrpsrcPropertyGroup(inPropertySource.getPrpsrcPropertyGroup());
		setArPrpsrcTimestamp(inPropertySource.getPrpsrcTimestamp());
		setArPrpsrcUserId(inPropertySource.getPrpsrcUserId());
		// The archive date records when the copy was made, not when the source was stamped.
		setArPrpsrcArchiveDate(new Date());
	}

	public static void createArchivePropertySource(HibernatingEntity inEntity) {
		Collection<PropertySource> dataSource = PropertySource.findPropertySources(inEntity.getEntityName(), inEntity.getPrimaryKey());
		for (PropertySource propertySource : dataSource) {
			// A source is skipped when an archived row has the same entity, primary key and
			// property group. Data source, timestamp and user are not compared, so repeated calls
			// add no second row for that triple.
			if (!exists(propertySource)) {
				ArchivePropertySource archivePropertySource = new ArchivePropertySource();
				archivePropertySource.copyFrom(propertySource);
				HibernateApi.getInstance().save(archivePropertySource);
			}
		}
	}

	private static boolean exists(PropertySource inPropertySource) {
		DomainQuery dq = QueryUtils.createDomainQuery("ArchivePropertySource")
				.addDqPredicate(
						PredicateFactory.eq(ArgoArchiveField.AR_PRPSRC_APPLIED_TO_ENTITY, inPropertySource.getPrpsrcAppliedToEntity()))
				.addDqPredicate(
						PredicateFactory.eq(ArgoArchiveField.AR_PRPSRC_APPLIED_TO_PRIMARY_KEY, inPropertySource.getPrpsrcAppliedToPrimaryKey()))
				.addDqPredicate(
						PredicateFactory.eq(ArgoArchiveField.AR_PRPSRC_PROPERTY_GROUP, inPropertySource.getPrpsrcPropertyGroup()));
		return HibernateApi.getInstance().existsByDomainQuery(dq);
	}

	/**
	 * The given entity is not read here. The archive date is simply set to now.
	 */
	public void onArchive(HibernatingEntity inEntity) {
        setArPrpsrcArchiveDate(new Date());
	}
}
