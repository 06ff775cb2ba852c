/*
 * Adds form-level checks for job group forms. Besides the base validation, it rejects a group name
 * that has leading or trailing whitespace. After a successful create or update, it shows an
 * information dialog with a job group warning.
 */
package com.talbero.carina.jobs.presentation;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.QuartzField;
import com.talbero.framework.QuartzFrameworkPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.BizViolation;

/**
 * This class performs user-level validation for the job group primary and secondary forms.
 */
public class JobGroupFormController extends FormController {

	@Override
	public ISubmitFormListener createSubmitFormListener() {
		return new JobGroupFormListener();
	}
	
	/**
	 * Runs the default create-and-update handling first and then shows the dialog, so the dialog
	 * appears only after the base listener has run.
	 */
	private static class JobGroupFormListener extends DefaultCreateAndUpdateListener {
		
		@Override
		public void createSuccessful(IFormController inSource, BizResponse inResponse) {
			super.createSuccessful(inSource, inResponse);
			OptionDialog.showInformation(FrameworkPropertyKeys.JOB_GROUP_CREATE_MESSAGE, FrameworkPropertyKeys.JOB_GROUP_UPDATE_WARN);
		}

		@Override
		public void updateSuccessful(IFormController inSource, BizResponse inResponse) {
			super.updateSuccessful(inSource, inResponse);
			OptionDialog.showInformation(FrameworkPropertyKeys.JOB_GROUP_UPDATE_MESSAGE, FrameworkPropertyKeys.JOB_GROUP_UPDATE_WARN);
		}
		
		
	}

	@Override
	public void validate() throws BizViolation {
		BizViolation bizViolation = null;
		// The base violation is caught instead of thrown, so the name check below still runs and
		// both problems can be raised together in one chain.
		try {
			super.validate();
		} catch (BizViolation bViol) {
			bizViolation = bViol.appendToChain(bizViolation);
		}
		final ICarinaWidget jobGroupNameWidget = getFormWidget(QuartzField.JOBGROUP_NAME);
		final String jobGroupName = (String) jobGroupNameWidget.getValue();
		// Trimming changes the value only when it has edge whitespace. " nightly" trims to
		// "nightly", which differs, so it is rejected. An empty or null name passes this check.
		if (jobGroupName != null && !jobGroupName.trim().equals(jobGroupName)) {
			bizViolation = BizViolation.create(QuartzFrameworkPropertyKeys.ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE, bizViolation, jobGroupName);
		}
		if (bizViolation != null) {
			throw bizViolation;
		}
	}

}
