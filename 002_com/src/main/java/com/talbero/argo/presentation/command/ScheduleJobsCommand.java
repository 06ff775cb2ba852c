/*
 * Schedules the selected job definitions, skipping those that run on demand or are already
 * scheduled. execute reads each key's frequency and scheduled flag from the entity and shows a
 * dialog for every skipped job. It keeps the remaining keys, replaces entityPrimaryKeys in the
 * attributes with them, and runs a SubmitWithoutFormCommand for argScheduleJob. After a successful
 * submit, and only when the source table uses an eager caching strategy, the override loads all
 * scheduled Quartz jobs into the request context under allScheduledJobs.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.presentation.JobDefinitionShareUiTablemanager;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This is the command class for scheduling a job
 *
 */
public class ScheduleJobsCommand  extends AbstractNoUiCommand {

	/**
	 * Schedules the selected jobs that are neither on demand nor already scheduled.
	 */

	@Override
	public Object execute(Map<String, Object> inAttributes) {
        // Captured here so that the anonymous submit override can check the table's caching
        // strategy.
        final JobDefinitionShareUiTablemanager uiTableManager = (JobDefinitionShareUiTablemanager) inAttributes.get("sourceTableSharedUiManager");
		if (!inAttributes.containsKey("entityPrimaryKeys")) {
			inAttributes.put("entityPrimaryKeys", getSourceAsArray());
		}
		String inEntityName = (String) inAttributes.get("entityname");
		Serializable[] inPrimaryKeys = getSourceAsArray();
		List<java.io.Serializable> validKeys = new ArrayList<>();
		// Each key is checked on its own, and neither dialog stops the loop. For example, with J1
		// on demand, J2 already scheduled and J3 daily, J1 gets a warning, J2 gets an error, and
		// only J3 is submitted.
		for (Serializable key:inPrimaryKeys){
			JobFrequencyEnum frequency = (JobFrequencyEnum) FrameworkPresentationUtils.getEntityFieldValue(inEntityName,key, ArgoJobField.JOBDEF_FREQUENCY);
			if (JobFrequencyEnum.ON_DEMAND.equals(frequency)) {
				OptionDialog.showWarning(ArgoPropertyKeys.JOB_ON_DEMAND_NOT_APPLICABLE_FOR_SCHEDULING,
						new Object[]{FrameworkPresentationUtils.getEntityFieldValue(inEntityName,key, ArgoJobField.JOBDEF_ID)}, ArgoPropertyKeys.SCHEDULE_JOB);
			} else {
				Boolean isCurrentlyScheduled = (Boolean) FrameworkPresentationUtils.getEntityFieldValue(inEntityName,key, ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
				// Boolean.TRUE.equals treats a null flag as not scheduled, so that key is kept.
				if (Boolean.TRUE.equals(isCurrentlyScheduled)) {
					OptionDialog.showError(ArgoPropertyKeys.JOB_IS_ALREADY_SCHEDULED,
							new Object[]{FrameworkPresentationUtils.getEntityFieldValue(inEntityName,key, ArgoJobField.JOBDEF_ID)}, ArgoPropertyKeys.SCHEDULE_JOB);
				}else{
					validKeys.add(key);
				}
			}
		}
		// When every key was skipped, no submit happens at all.
		if(validKeys.isEmpty()){
			return null;
		}
		SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("argScheduleJob"){
			@Override
			@NotNull
			public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				BizResponse response = super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
				// Scheduled jobs are reloaded only when the request did not fail and the table
				// caches eagerly; otherwise the request context is left unchanged.
				if (!response.hasRequestFailed() && uiTableManager.isCachingStrategyEager()) {
						Collection<QuartzJobDetail> allScheduledJobs = QuartzHelper.getAllScheduledJobs(true);
						this.getRequestContext().setAttribute("allScheduledJobs",allScheduledJobs);
				}
				return response;
			}
		};
		// The filtered keys replace any earlier value, so the submit command sees only the jobs
		// that passed both checks.
		inAttributes.put("entityPrimaryKeys", validKeys.toArray(new Serializable[validKeys.size()]));
		command.execute(inAttributes);
		return null;
	}

  
  private ISharedUiTableManager getParentTable() {
    return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
  }
}
