/*
 * Read-only shared table of job definitions. When the "currently scheduled" column is visible, it
 * loads all scheduled Quartz jobs on each query or refresh and stores them in the request context
 * under JOB_LIST_ATTRIBUTE. createQuery sets the eager flag, so it has to run before
 * beforeTableRefresh for refreshes to reload the list.
 */
package com.talbero.argo.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;

import java.util.Collection;

/**
 * Table manager for a Read-only table to display the existing Jobs from all categories: EDI, Groovy, Reporting & Snx jobs
 */
public class JobDefinitionShareUiTablemanager extends DefaultSharedUiTableManager {

	public static final String JOB_LIST_ATTRIBUTE = "allScheduledJobs";
	private boolean _isCachingStrategyEager;

	@Override
	public DataQuery createQuery() {
		DataQuery dq = super.createQuery();
		// Recomputed on every query, so once the column is hidden, later refreshes stop loading
		// the job list.
		_isCachingStrategyEager = getTable().getVisibleFields(getRequestContext()).contains(ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
		if (_isCachingStrategyEager) {
			Collection<QuartzJobDetail> allScheduledJobs = QuartzHelper.getAllScheduledJobs(true);
			getRequestContext().setAttribute(JOB_LIST_ATTRIBUTE, allScheduledJobs);
		}
		return dq;
	}

	@Override
	public void beforeTableRefresh() {
		if (_isCachingStrategyEager) {
			Collection<QuartzJobDetail> allScheduledJobs = QuartzHelper.getAllScheduledJobs(true);
			getRequestContext().setAttribute(JOB_LIST_ATTRIBUTE, allScheduledJobs);
		}
	}

	@Override
	public boolean isAffectedByEntity(String inEntityName) {
		// A change to any of the four job definition entities also marks this table as affected.
		return super.isAffectedByEntity(inEntityName) || "EdiJobDefinition".equals(inEntityName) || "ReportingJobDefinition".equals(inEntityName)
				|| "GroovyJobDefinition".equals(inEntityName) || "SnxJobDefinition".equals(inEntityName);
	}

	public boolean isCachingStrategyEager() {
		return _isCachingStrategyEager;
	}
}
