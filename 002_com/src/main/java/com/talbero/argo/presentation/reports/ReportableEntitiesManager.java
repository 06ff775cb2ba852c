/*
 * Looks up reportable entities by reporting name or by domain entity name, and lists all of them.
 * The digester is run once in the constructor, but the two lookup maps are built lazily on the
 * first call to any lookup. That build reads the metafield dictionary provider, so
 * setMetafieldDictionaryProvider must be called before the first lookup. Unknown names throw a
 * BizFailure rather than returning null.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ReportableEntitiesDigester;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.metafields.MetafieldDictionaryProvider;
import com.talbero.framework.util.BizFailure;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ReportableEntitiesManager implements IReportableEntitiesManager {

	public ReportableEntitiesManager(ReportableEntitiesDigester inDigester) {
		// The configured list is held as digested until the first lookup turns it into maps.
		_confReportableEntitiesList = inDigester.digest();
	}

	@Override
	public IReportableEntity getReportableEntity(String inReportingEntityName) {
		initReportableEntitiesIfNeeded();

		// A null from the map means the name is unregistered, which is reported by throwing.
		IReportableEntity repEntity = _reportableEntityName2ReportableEntity.get(inReportingEntityName);
		if (repEntity == null) {
			throw BizFailure.create("Requested report entity name " + inReportingEntityName + " not registered as reportable entity");
		}
		return repEntity;
	}

	@Override
	public IReportableEntity getReportableEntityFromDomainEntityName(String inDomainEntityName) {
		initReportableEntitiesIfNeeded();

		IReportableEntity repEntity = _domainEntityName2ReportableEntity.get(inDomainEntityName);
		if (repEntity == null) {
			throw BizFailure.create("No reportable entity for this domain entity: " + inDomainEntityName);
		}
		return repEntity;
	}


	@Override
	public IReportableEntity[] getAllReportableEntities() {
		initReportableEntitiesIfNeeded();

		// The sorted array is built once and the same instance is returned afterwards. Arrays.sort
		// uses natural ordering, so the entities must be Comparable.
		if (_reportableEntitiesArray == null) {
			Collection<IReportableEntity> repEntities = _reportableEntityName2ReportableEntity.values();
			IReportableEntity[] targetArray = new IReportableEntity[repEntities.size()];
			_reportableEntitiesArray = repEntities.toArray(targetArray);
			Arrays.sort(_reportableEntitiesArray);
		}
		return _reportableEntitiesArray;
	}

	private void initReportableEntitiesIfNeeded() {
		// A null name map is the sole marker that initialization has not yet run.
		if (_reportableEntityName2ReportableEntity == null) {
			addAllReportableEntities();
		}
	}

	/**
	 * Add all reportable entities found by the digester.
	 */
	private void addAllReportableEntities() {
		_reportableEntityName2ReportableEntity = new HashMap<String, IReportableEntity>();
		_domainEntityName2ReportableEntity = new HashMap<String, IReportableEntity>();

		for (IReportableEntity reportableEntity : _confReportableEntitiesList) {
			String reportingEntityName = reportableEntity.getReportingEntityName();
			// On a duplicate reporting name, the later entity replaces the earlier one after a
			// warning is logged.
			if (_reportableEntityName2ReportableEntity.containsKey(reportingEntityName)) {
				LOGGER.warn("Duplicate ReportableEntity with name " + reportingEntityName + "! Overwriting old entry!");
			}
			_reportableEntityName2ReportableEntity.put(reportingEntityName, reportableEntity);
			String domainEntityName;
			// The domain key is the joined entity name when one is present, otherwise the query
			// base entity name. Duplicate domain keys are overwritten without a warning.
			if (reportableEntity.getJoinedEntityName() != null) {
				domainEntityName = reportableEntity.getJoinedEntityName();
			} else {
				domainEntityName = reportableEntity.getQueryBaseEntityName();
			}
			_domainEntityName2ReportableEntity.put(domainEntityName, reportableEntity);
			// Every entity receives the dictionary obtained from the same provider.
			reportableEntity.setMetafieldDictionary(_mfd.getMetafieldDictionary());

		}
		// Clearing the cached array forces it to be rebuilt from the newly filled maps.
		_reportableEntitiesArray = null;
	}

	public void setMetafieldDictionaryProvider(MetafieldDictionaryProvider inMetafieldDictionaryProvider) {
		_mfd = inMetafieldDictionaryProvider;
	}

	private static final Logger LOGGER = Logger.getLogger(ReportableEntitiesManager.class);

	private Map<String, IReportableEntity> _reportableEntityName2ReportableEntity;
	private Map<String, IReportableEntity> _domainEntityName2ReportableEntity;
	private IReportableEntity[] _reportableEntitiesArray;
	private MetafieldDictionaryProvider _mfd;
	/**
	 * The digester output, which is the source for both maps.
	 */
	private List<IReportableEntity> _confReportableEntitiesList;
}
