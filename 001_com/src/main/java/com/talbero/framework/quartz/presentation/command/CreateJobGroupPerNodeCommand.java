/*
 * Creates one job group per node and tells the user how it went. If the returned message collector
 * holds errors, its messages are shown at warning level under an error key. Otherwise a success
 * dialog with an OK button is shown.
 */
package com.talbero.framework.quartz.presentation.command;

import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CreateJobGroupPerNodeCommand extends AbstractBaseCommand {

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		// The collector gathers the messages from creating the groups, and only its error state
		// decides which of the two dialogs follows.
		MessageCollector mc = JobGroupUtils.createJobGroupForEachNode();
		if(mc.hasError()) {
			// Both branches pass the same DIALOG_CREATE_GROUP_FOR_EACH_NODE key beside their own
			// message key.
			FrameworkPresentationUtils.displayMessagesIfNeeded(
					mc, MessageLevel.WARNING, QuartzFrameworkPropertyKeys.ERROR__JOB_GROUPS_COULD_NOT_BE_CREATED,
					QuartzFrameworkPropertyKeys.DIALOG_CREATE_GROUP_FOR_EACH_NODE);
		}
		else {
			OptionDialog.showMessage(QuartzFrameworkPropertyKeys.DIALOG_CREATE_GROUP_FOR_EACH_NODE_SUCCESS,
				QuartzFrameworkPropertyKeys.DIALOG_CREATE_GROUP_FOR_EACH_NODE,
				"informationMessage", ButtonTypes.OK, null);
		}
		// The arguments are never read and no result is produced, so callers always get null.
		return null;
	}

}
