/*
 * Clears the schedule expression of every reporting job whose frequency is by day of week. In one
 * transaction run as the system user, each matching job gets its expression set to null through
 * field changes, which are then applied, and the job is saved. A timer reports how long the pass
 * took. The collector from the transaction is returned to the caller, and if it holds errors a
 * warning is also logged.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.business.model.ReportingJobDefinition;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.CodeTimer;

import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ArgoUpgradeAction4027 extends AbstractUpgradeAction {

	private Integer _buildNumber = new Integer(4027);
	public Integer getBuildNumber() {
		return _buildNumber;
	}

	/**
	 * This will make all job frequency by day of week a weekday
	 */
	public MessageCollector upgradeTask() {

		LOGGER.warn("Upgrade action ArgoUpgradeAction4027 started: updating scheduled reporting jobs with weekday scheduling'");
		// The timer logs at WARN when report is called after the transaction finishes.
		CodeTimer ct = new CodeTimer(LOGGER, Level.WARN);

		PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
		MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				// Only jobs with frequency BY_DAY_OF_WEEK are selected; jobs with other
				// frequencies keep their expression.
				final DomainQuery dq = QueryUtils.createDomainQuery("ReportingJobDefinition")
				                                 .addDqPredicate(PredicateFactory.eq(ArgoJobField.JOBDEF_FREQUENCY, JobFrequencyEnum.BY_DAY_OF_WEEK));

				final HibernateApi hibApi = HibernateApi.getInstance();
				final List jobs = hibApi.findEntitiesByDomainQuery(dq);
				for (int i = 0; i < jobs.size(); i++) {
					final ReportingJobDefinition job = (ReportingJobDefinition) jobs.get(i);
					FieldChanges fc = new FieldChanges();
					// clear the expression through field changes and save the job again
					job.setSelfAndFieldChange(ArgoJobField.JOBDEF_EXPRESSION, null, fc);
					// The changes recorded by the previous call are applied to the job before it
					// is saved.
					job.applyFieldChanges(fc);
					hibApi.save(job);
				}
			}
		});

		ct.report("set correct weekday");

		// Errors from the transaction only produce a warning here; the caller receives them in the
		// returned collector.
		if (message.hasError()) {
			LOGGER.warn("upgradeTask for action ArgoUpgradeAction4027: failed upgrade with severe errors");
		}

		LOGGER.warn("Upgrade action ArgoUpgradeAction4027 completed");

		return message;
	}


	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction4027.class);
}
