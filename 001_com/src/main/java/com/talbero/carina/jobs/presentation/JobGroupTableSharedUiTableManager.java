/*
 * Replaces the table's delete action with a command that first checks every selected job group for
 * scheduled jobs, using the group name looked up by its key. Deletion goes ahead through the
 * standard delete form only when no selected group has scheduled jobs.
 */
package com.talbero.carina.jobs.presentation;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.QuartzField;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class manages a feature that prevents the deletion of Background Job Groups if they have one or more associated scheduled jobs
 * @see QuartzHelper#hasScheduledJobs
 *
 */
public class JobGroupTableSharedUiTableManager extends AbstractSharedUiTableManager {
	
	@Override
    protected IEntityCommand getEntityDeleteCommand(String inFormId, Map inArgs) {
        ShowDeleteFormCommand command = new JobGroupDeleteCommand(inFormId);
        command.setPromptMessage(FrameworkPropertyKeys.JOB_GROUP_DELETE_MESSAGE);
        return command;
    }
	
	class JobGroupDeleteCommand extends ShowDeleteFormCommand {
		
		JobGroupDeleteCommand(String inFormId) {
			super(inFormId);
		}
		
		@Override
		public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
			// One group with scheduled jobs stops the whole selection. An error dialog is shown
			// and nothing is deleted, including groups already logged as marked for deletion.
			for (Serializable jobGroupGkey : inPrimaryKeys) {
				final ValueObject jGroup = JobGroupUtils.getJobGroupByGkey(jobGroupGkey);
				if (!QuartzHelper.hasScheduledJobs(jGroup.getFieldAsString(QuartzField.JOBGROUP_NAME))) {
					LOGGER.info("Job group " + jobGroupGkey + " is marked for deletion.");
				} else {
					OptionDialog.showError(MessageLevel.SEVERE, FrameworkUiPropertyKeys.ERROR_CANNOT_MODIFY_JOB_GROUP,
							FrameworkUiPropertyKeys.FAILURE__DELETE_ERROR);
					return;
				}
			}
			// Reached only when every key passed the check. An empty key array comes straight
			// here.
			super.execute(inEntityName, inPrimaryKeys);
		}
		
	}
	
	private static final Logger LOGGER = Logger.getLogger(JobGroupTableSharedUiTableManager.class);

}
