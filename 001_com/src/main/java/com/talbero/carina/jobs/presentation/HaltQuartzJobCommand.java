/*
 * Halts the background jobs selected in a table. Each selected key is looked up and deleted
 * through QuartzHelper when no job detail is found or the job can be interrupted; otherwise it is
 * reported as not interruptable. Keys whose deletion succeeded are passed to a delete UI processor
 * so the shown models drop those rows. All reported jobs are shown together in one dialog after
 * the loop.
 */
package com.talbero.carina.jobs.presentation;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IDeleteUiProcessor;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.quartz.DeleteJobException;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.quartz.QuartzJobPrimaryKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This class supports Halt Scheduler Background Jobs
 */

public class HaltQuartzJobCommand extends AbstractBaseCommand {

	/**
	 * @param inArguments the command arguments
	 * @return - null
	 */
	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		Serializable[] primaryKeys = getSourceAsArray();
		List<Serializable> deletedKeys = new ArrayList<Serializable>();
		// Every source element is cast to QuartzJobPrimaryKey, so a selection holding any other
		// key type fails with a ClassCastException.
		for (int i = 0; i < primaryKeys.length; i++) {
			QuartzJobPrimaryKey primaryKey = (QuartzJobPrimaryKey) primaryKeys[i];
			QuartzJobDetail quartzJob = QuartzHelper.getQuartzJobDetail(primaryKey.getName(), primaryKey.getGroup());
			// A missing job detail still goes to deletion. Only a found job that cannot be
			// interrupted is skipped and reported.
			if (quartzJob == null || QuartzHelper.isInterruptable(quartzJob)) {
				boolean deleted = false;
				try {
					deleted = QuartzHelper.deletedJob(primaryKey.getName(), primaryKey.getGroup());
				} catch (DeleteJobException e) {
					// A failed delete is only logged. Its key stays out of deletedKeys, so its row
					// is not removed from the view.
					LOGGER.warn(e);
				}
				if (deleted) {
					deletedKeys.add(primaryKey);
				}
			} else {
				String[] msgParams = { quartzJob.getName(), quartzJob.getJobClass().getName() };
				mc.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.INFO__INTERRUPTABLE_JOB_NOT_IMPLEMENTED,
						null, msgParams);
			}
		}
		// A processor set in the command attributes is used first, and the request-context bean of
		// the same name is the fallback.
		IDeleteUiProcessor deleteUiProcessor = (IDeleteUiProcessor) getAttributes().get("deleteUiProcessor");
		if (deleteUiProcessor == null) {
			deleteUiProcessor = (IDeleteUiProcessor) PresentationContextUtils.getRequestContext()
					.getBean("deleteUiProcessor");
		}
		// When nothing was deleted, updateModels is not called at all.
		if (!deletedKeys.isEmpty()) {
			Serializable[] deletedKeyArray = new Serializable[deletedKeys.size()];
			deletedKeys.toArray(deletedKeyArray);
			deleteUiProcessor.updateModels("BackgroundJob", deletedKeyArray);
		}
		if (mc.containsMessage()) {
			MessageDialog.showMessageDialog(mc, FrameworkPropertyKeys.INFO__INTERRUPTABLE_JOB_NOT_IMPLEMENTED_DESCR,
					FrameworkPropertyKeys.INFO__INTERRUPTABLE_JOB_NOT_IMPLEMENTED_TITLE);
		}
		return null;
	}

	private static final Logger LOGGER = Logger.getLogger(HaltQuartzJobCommand.class);
}
