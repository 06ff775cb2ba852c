/*
 * Runs the job definition form. Before an existing job that is currently scheduled is opened, the
 * user is asked whether to unschedule it, and the answer re-opens the form through a new variform
 * command. During configuration a listener on the frequency widget shows only the schedule fields
 * that belong to the chosen frequency. In update mode, a scheduled job's widgets are disabled,
 * except the execution logs table. The listener is added before the update branch re-sets the
 * frequency value, so any change notification that the re-set raises reaches it.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.presentation.command.UnScheduleJobsCommand;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.variforms.FormAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Default Controller for Job Definition
 */
public class DefaultJobDefinitionFormController extends FormController {

	@Override
	public boolean initForm() {
		if (getEntityGkey() != null) {
			EntityId entityId = getVariform().getEntityId();
			String entityName = Objects.requireNonNull(entityId).getEntityName();
			Boolean isCurrentlyScheduled = (Boolean)FrameworkPresentationUtils.getEntityFieldValue(entityName,
					getEntityGkey(), ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
			// A null flag from the entity lookup counts as not scheduled.
			isCurrentlyScheduled = isCurrentlyScheduled != null && isCurrentlyScheduled;
			boolean isEditWithScheduledJob = false;
			// This attribute is set only by the No branch below, on the command that re-opens the
			// form, so the re-opened form skips the question.
			if (getAttribute(IS_EDIT_WITH_SCHEDULED_JOB) != null) {
				isEditWithScheduledJob = (boolean) getAttribute(IS_EDIT_WITH_SCHEDULED_JOB);
			}
			// A one-element array, because the anonymous callback cannot assign a local variable;
			// the slot stays null until a button is handled.
			final Boolean[] isButtonExecuted = new Boolean[1];
			if (isCurrentlyScheduled && !isEditWithScheduledJob) {
				OptionDialog.showQuestion(ArgoPropertyKeys.JOB_IS_SCHEDULED_CANT_BE_EDITED,
						ArgoPropertyKeys.EDIT_JOB_DEFINITION,
						ButtonTypes.YES_NO,
						new AbstractCarinaOptionCommand() {
							@Override
							protected void safeExecute(ButtonType inOption) {
								isButtonExecuted[0] = Boolean.TRUE;
								// Copies the current form's attributes; the copy goes to the
								// unschedule command (on Yes) and to the re-opening command.
								Map attributes = new HashMap(DefaultJobDefinitionFormController.this.getAttributes());
								String variformId = (String)DefaultJobDefinitionFormController.this.getAttribute("variformId");
								IBaseCommand command = new VariformUiCommand(variformId);
								// Yes unschedules first and then re-opens the form. No re-opens it
								// flagged, so the job stays scheduled and configure later disables
								// its widgets.
								if (ButtonType.YES.equals(inOption)) {
									UnScheduleJobsCommand unscheduleCommand = (UnScheduleJobsCommand)(PresentationContextUtils.getRequestContext().getBean("unScheduleJobsCommand"));
									unscheduleCommand.execute(attributes);
								} else {
									command.setAttribute(IS_EDIT_WITH_SCHEDULED_JOB, true);
								}
								command.setAttribute("developerName", "edit_Dynamic_" + variformId);
								command.execute(attributes);
							}
						});

				// If the callback has not run when showQuestion returns, the slot is still null,
				// initForm returns false and this form does not initialize.
				boolean optionSelected = isButtonExecuted[0] != null && isButtonExecuted[0];
				if (!optionSelected) {
					return false;
				}
			}
		}
		return super.initForm();
	}

	@Override
	protected void configure() {
		super.configure();
		createFrequencyListener();

		// Only forms opened for update get the refresh, cron visibility and scheduled lock-down
		// below.
		if (FormAction.UPDATE.equals(getFormAction())) {
			ICarinaWidget frequencyWidget = getFormWidget(ArgoJobField.JOBDEF_FREQUENCY);
			Object value = null;
			if (frequencyWidget != null) {
				value = frequencyWidget.getValue();
				// Setting null and then the same value again makes the widget see a change to its
				// current frequency.
				frequencyWidget.setValue(null);
				frequencyWidget.setValue(value);
			}
			ICarinaWidget cronExpWidget = getFormWidget(ArgoJobField.JOBDEF_EXPRESSION);

			if (cronExpWidget != null) {
				// The cron expression field is visible only for CRON_EXPRESSION; a missing
				// frequency widget or a null value hides it.
				JobFrequencyEnum frequency = frequencyWidget == null ? null : (JobFrequencyEnum) frequencyWidget.getValue();
				cronExpWidget.setVisible(JobFrequencyEnum.CRON_EXPRESSION.equals(frequency));
			}

			// The flag is read again from the stored entity, so the lock applies to any scheduled
			// job opened for update, such as one reopened after a No answer.
			Boolean isCurrentlyScheduled = (Boolean)FrameworkPresentationUtils.getEntityFieldValue(getEntityName(), getEntityGkey(), ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
			if (isCurrentlyScheduled != null && isCurrentlyScheduled) {
				ICarinaWidget[] formWidgets = getFormWidgets();
				if (formWidgets != null) {
					for (ICarinaWidget formWidget : formWidgets) {
						if (formWidget != null) {
							MetafieldId metafieldId = formWidget.getMetafieldId();
							// The execution logs table stays enabled so its logs remain usable on
							// a locked form.
							if (!metafieldId.equals(ArgoBizMetafield.JOBDEF_EXECUTION_LOGS_TABLE_KEY)) {
								formWidget.setEnabled(false);
							}
						}
					}
				}
			}
		}
	}

	private void createFrequencyListener() {
		ICarinaWidget freqyencyWidget = getFormWidget(ArgoJobField.JOBDEF_FREQUENCY);
		if (freqyencyWidget != null) {
			freqyencyWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				@Override
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					// Reads the frequency from the widget rather than from the event and casts it
					// to JobFrequencyEnum.
					Object frequency = freqyencyWidget.getValue();
					updateScheduleCardPane((JobFrequencyEnum) frequency);
				}

			});
		}
	}

	/**
	 * For example, BY_REPEAT_COUNT hides all fifteen schedule fields and then shows six, including
	 * the repeat count but not the life end date.
	 */
	private void updateScheduleCardPane(JobFrequencyEnum inFrequency) {
		// Everything is hidden first, then the set for the chosen frequency is shown.
		// Null and unknown values leave all schedule fields hidden.
		hideOnDemandFields();

		if(JobFrequencyEnum.CRON_EXPRESSION.equals(inFrequency)) {
			showHideWidgets(SHOW_HIDE_CRON_EXPRESSION_FIELDS);
		}else if (JobFrequencyEnum.BY_REPEAT_COUNT.equals(inFrequency)) {
			showHideWidgets(SHOW_HIDE_REPEAT_COUNT_FIELDS);
		} else if (JobFrequencyEnum.DAILY.equals(inFrequency)) {
			showHideWidgets(SHOW_HIDE_DAILY_FREQUENCY_FIELDS);
		} else if (JobFrequencyEnum.BY_DAY_OF_WEEK.equals(inFrequency)) {
			showHideWidgets(SHOW_HIDE_DAY_OF_WEEK_FIELDS);
		} else if (JobFrequencyEnum.BY_DAY_OF_MONTH.equals(inFrequency)) {
			showHideWidgets(SHOW_HIDE_DAY_OF_MONTH_FIELDS);
		}

		// Redraws the form so the visibility changes appear, then switches to the tab whose title
		// is the translated scheduling pane title.
		getFormUiProcessor().redrawForm();
		getFormUiProcessor().selectTab(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.SCHEDULING_PANE_TITLE));
	}

	/**
	 * Hides every field in SHOW_HIDE_SCHEDULE_FIELDS; a widget the form lacks is skipped.
	 */
	private void hideOnDemandFields() {
		for (MetafieldId mfid : SHOW_HIDE_SCHEDULE_FIELDS) {
			ICarinaWidget carinaWidget = getFormWidget(mfid);
			if (carinaWidget != null) {
				carinaWidget.setVisible(false);
			}
		}
	}

	/**
	 * Only makes widgets visible; hiding is left to hideOnDemandFields.
	 */
	private void showHideWidgets(MetafieldId[] inMetafieldIds) {
		for (MetafieldId mfid : inMetafieldIds) {
			ICarinaWidget carinaWidget = getFormWidget(mfid);
			if (carinaWidget != null) {
				carinaWidget.setVisible(true);
			}
		}
	}

	protected Boolean _isCurrentlyScheduled = false;
	/**
	 * Attribute key that marks a form re-opened for editing while its job is still scheduled.
	 */
	private static final String IS_EDIT_WITH_SCHEDULED_JOB = "isEditWithScheduledJob";
	/**
	 * Fields shown for DAILY; unlike the repeat count set, it has the life end date but no repeat
	 * count.
	 */
	private static final MetafieldId[] SHOW_HIDE_DAILY_FREQUENCY_FIELDS = new MetafieldId[]{ArgoJobField.JOBDEF_LIFE_START_DATE,
			ArgoJobField.JOBDEF_LIFE_END_DATE,
			ArgoJobField.JOBDEF_HOURS,
			ArgoJobField.JOBDEF_MINUTES,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN};

	private static final MetafieldId[] SHOW_HIDE_REPEAT_COUNT_FIELDS = new MetafieldId[]{ArgoJobField.JOBDEF_LIFE_START_DATE,
			ArgoJobField.JOBDEF_HOURS,
			ArgoJobField.JOBDEF_MINUTES,
			ArgoJobField.JOBDEF_REPEAT_COUNT,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN};

	private static final MetafieldId[] SHOW_HIDE_CRON_EXPRESSION_FIELDS = new MetafieldId[]{ArgoJobField.JOBDEF_LIFE_START_DATE,
			ArgoJobField.JOBDEF_LIFE_END_DATE,
			ArgoJobField.JOBDEF_EXPRESSION};

	/**
	 * The day-of-week set is the only set besides the cron set that adds a field from
	 * ArgoBizMetafield: the monthly occurrence.
	 */
	private static final MetafieldId[] SHOW_HIDE_DAY_OF_WEEK_FIELDS = new MetafieldId[]{ArgoJobField.JOBDEF_WEEKDAYS,
			ArgoBizMetafield.JOBDEF_MONTHLY_OCCURRENCE,
			ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH,
			ArgoJobField.JOBDEF_LIFE_START_DATE,
			ArgoJobField.JOBDEF_LIFE_END_DATE,
			ArgoJobField.JOBDEF_HOURS,
			ArgoJobField.JOBDEF_MINUTES,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN};

	private static final MetafieldId[] SHOW_HIDE_DAY_OF_MONTH_FIELDS = new MetafieldId[]{ArgoJobField.JOBDEF_DAYS_OF_MONTH,
			ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH,
			ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY,
			ArgoJobField.JOBDEF_LIFE_START_DATE,
			ArgoJobField.JOBDEF_LIFE_END_DATE,
			ArgoJobField.JOBDEF_HOURS,
			ArgoJobField.JOBDEF_MINUTES,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN};

	/**
	 * Union of every per-frequency set. A field that is shown by some set but is missing here
	 * would keep its visibility from an earlier frequency choice.
	 */
	private static final MetafieldId[] SHOW_HIDE_SCHEDULE_FIELDS = new MetafieldId[]{ArgoJobField.JOBDEF_LIFE_START_DATE,
			ArgoJobField.JOBDEF_LIFE_END_DATE,
			ArgoJobField.JOBDEF_HOURS,
			ArgoJobField.JOBDEF_MINUTES,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR,
			ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN,
			ArgoJobField.JOBDEF_REPEAT_COUNT,
			ArgoJobField.JOBDEF_DAYS_OF_MONTH,
			ArgoJobField.JOBDEF_WEEKDAYS,
			ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH,
			ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH,
			ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY,
			ArgoBizMetafield.JOBDEF_MONTHLY_OCCURRENCE,
			ArgoJobField.JOBDEF_EXPRESSION};

}
