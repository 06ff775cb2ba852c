package com.talbero.argo.presentation.reports;

import com.talbero.argo.portal.reports.IReportableEntity;

/**
 * Holds the reportable entities that are deployed, by reporting entity name.
 */
public interface IReportableEntitiesManager {

	/**
	 * @return the reportable entity of the reporting entity name, null if there is none
	 */
	IReportableEntity getReportableEntity(String inReportingEntityName);

	/**
	 * @return the reportable entity whose query is based on the domain entity, null if there is none
	 */
	IReportableEntity getReportableEntityFromDomainEntityName(String inDomainEntityName);

	IReportableEntity[] getAllReportableEntities();
}
