package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.view.form.AbstractJobDefinitionLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.CachingStrategyEnum;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.SubmitWithoutFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.table.RefreshTableEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base class for job definition table view controllers. This provides functions to schedule, unschedule
 * and run job now.
 *
 */
public abstract class AbstractJobDefinitionTableViewController extends ArgoDefaultVariformTableViewController {

	/**
	 * to cache all scheduled jobs for entity 
	 */
	public static final String JOB_LIST_ATTRIBUTE = "allScheduledJobs";
	/**
	 * Stays false until createTableModel runs, so before that getCachingStrategyEnum falls back to
	 * the superclass strategy.
	 */
	private boolean _isCachingStrategyEager;
	public AbstractJobDefinitionTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Create the command to implement the "Create" action during a row selection user action.
	 *
	 * @param inFormId   the ID of the form.
	 * @param inTableView a reference to the table view.
	 * @return an entity command to trigger when the user initiates a create action.
	 */
	protected abstract IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView);

	/**
	 * Create the command to implement the "Update" action during a row selection user action.
	 *
	 * @param inFormId   the ID of the form.
	 * @param inTableView a reference to the table view.
	 * @return an entity command to trigger when the user initiates an update action.
	 */
	protected abstract IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView);

	/**
	 * Add job definition related actions.
	 */
	@SuppressWarnings("serial")
	@Override
	protected void configureTableView(final IMetafieldTableView inTableView) {
		super.configureTableView(inTableView);

		//Define the table action locations in the job definition view.
		TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		// Each job action is offered both in the row context menu and in the drop-down button
		// pane.
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		//"Schedule Job" action.
		TableActionDescription scheduleDesc = new TableActionDescription();
		scheduleDesc.setName(ArgoPropertyKeys.SCHEDULE_JOB.getKey());
		scheduleDesc.setText(ArgoPropertyKeys.SCHEDULE_JOB);

		addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_SCHEDULE_JOB, scheduleDesc,
				tableLocations, new SubmitJobDefinitionWithoutFormCommand("argScheduleJob") {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

						//Validate and schedule only valid keys.
						List<Serializable> validKeys = new ArrayList<Serializable>();
						// Each rejected key shows its own dialog. For example, selecting three
						// rows where one is on demand and one is already scheduled gives two
						// dialogs and submits only the third key.
						for (int i = 0; i < inPrimaryKeys.length; i++) {
							Serializable key = inPrimaryKeys[i];

							//Check if the job is on demand, if so warn the user and don't schedule the job.
							JobFrequencyEnum frequency = (JobFrequencyEnum) ViewHelper.getEntityFieldValue(inEntityName, key,
									ArgoJobField.JOBDEF_FREQUENCY);

							// On-demand jobs have no schedule, so they are skipped with a warning
							// rather than an error.
							if(JobFrequencyEnum.ON_DEMAND.equals(frequency)){
								OptionDialog.showWarning(ArgoPropertyKeys.JOB_ON_DEMAND_NOT_APPLICABLE_FOR_SCHEDULING,
										new Object[]{ViewHelper.getEntityFieldValue(inEntityName, key,
												ArgoJobField.JOBDEF_ID)}, ArgoPropertyKeys.SCHEDULE_JOB);

							//Check if the job is already scheduled. If it is, error and don't schedule the job.
							}else{
								Boolean isCurrentlyScheduled = (Boolean) ViewHelper.getEntityFieldValue(inEntityName, key,
										ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
								// A null scheduled flag counts as not scheduled, so that key is
								// still submitted.
								if (Boolean.TRUE.equals(isCurrentlyScheduled)) {
									OptionDialog.showError(ArgoPropertyKeys.JOB_IS_ALREADY_SCHEDULED,
											new Object[]{ViewHelper.getEntityFieldValue(inEntityName, key,
													ArgoJobField.JOBDEF_ID)}, ArgoPropertyKeys.SCHEDULE_JOB);
								} else {
									validKeys.add(key);
								}
							}
						}

						// Nothing is posted when every selected key was rejected.
						if (validKeys.size() > 0) {
							super.execute(inEntityName, validKeys.toArray(new Serializable[0]));
						}
					}
				});

		//"Unschedule Job" action.
		TableActionDescription unscheduleDesc = new TableActionDescription();
		unscheduleDesc.setName(ArgoPropertyKeys.UNSCHEDULE_JOB.getKey());
		unscheduleDesc.setText(ArgoPropertyKeys.UNSCHEDULE_JOB);

		addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_UNSCHEDULE_JOB, unscheduleDesc,
				tableLocations, new SubmitJobDefinitionWithoutFormCommand("argUnscheduleJob") {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {

						//Validate and unschedule only valid keys.
						List<Serializable> validKeys = new ArrayList<Serializable>();
						for (int i = 0; i < inPrimaryKeys.length; i++) {
							Serializable key = inPrimaryKeys[i];

							//Check if the job is on demand, if so warn the user and don't unschedule the job.
							JobFrequencyEnum frequency = (JobFrequencyEnum) ViewHelper.getEntityFieldValue(inEntityName, key,
									ArgoJobField.JOBDEF_FREQUENCY);

							if(JobFrequencyEnum.ON_DEMAND.equals(frequency)){
								OptionDialog.showWarning(ArgoPropertyKeys.JOB_ON_DEMAND_NOT_APPLICABLE_FOR_UNSCHEDULING,
										new Object[]{ViewHelper.getEntityFieldValue(inEntityName, key,
												ArgoJobField.JOBDEF_ID)}, ArgoPropertyKeys.UNSCHEDULE_JOB);

							//Check if the job is not scheduled. If it's not scheduled, warn and don't unschedule the job.
							}else{
								Boolean isCurrentlyScheduled = (Boolean) ViewHelper.getEntityFieldValue(inEntityName, key,
										ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
								// Only an explicit FALSE rejects the key; a null scheduled flag
								// lets it through to the unschedule posting.
								if (Boolean.FALSE.equals(isCurrentlyScheduled)) {
									OptionDialog.showWarning(ArgoPropertyKeys.JOB_IS_NOT_SCHEDULED,
											new Object[]{ViewHelper.getEntityFieldValue(inEntityName, key,
													ArgoJobField.JOBDEF_ID)}, ArgoPropertyKeys.UNSCHEDULE_JOB);
								} else {
									validKeys.add(key);
								}
							}
						}
						if (validKeys.size() > 0) {
							super.execute(inEntityName, validKeys.toArray(new Serializable[0]));
						}
					}
				});

		//"Execute Job Once" action.
		TableActionDescription executeOnceDesc = new TableActionDescription();
		executeOnceDesc.setName(ArgoPropertyKeys.EXECUTE_JOB_ONCE.getKey());
		executeOnceDesc.setText(ArgoPropertyKeys.EXECUTE_JOB_ONCE);

		addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_EXECUTE_JOB_ONCE, executeOnceDesc,
				tableLocations, new SubmitJobDefinitionWithoutFormCommand("argExecuteJob") {
					public int getPrimaryKeySupport() {
						return 2;
					}
				});

		//Add a separator.
		addSeparator(ArgoUserActions.ARG_SCHEDULE_JOB, TableLocation.CONTEXT_MENU);
	}

	@Override
	protected CachingStrategyEnum getCachingStrategyEnum() {
		// Eager caching is chosen only when createTableModel found the scheduled-state column
		// visible.
		if (_isCachingStrategyEager) {
			return CachingStrategyEnum.EAGER;
		}
		return super.getCachingStrategyEnum();
	}

	/**
	 * Improve performance by specifying lazy caching when the table doesn't need to show the job's "isCurrentlyScheduled" property.
	 */
	@Override
	protected AbstractMetafieldTableModel createTableModel() {
		MetafieldIdList visibleFields = getTableDefinition().getVisibleFields(getRequestContext());
		// The flag must be set before the model is built, because getCachingStrategyEnum reads it.
		_isCachingStrategyEager = visibleFields.contains(ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
		if(_isCachingStrategyEager){
			// Scheduled jobs are fetched once and published under JOB_LIST_ATTRIBUTE instead of
			// being looked up per row. This happens only when the scheduled-state column is shown.
			Collection<QuartzJobDetail> allScheduledJobs = QuartzHelper.getAllScheduledJobs(true);
			this.getRequestContext().setAttribute(JOB_LIST_ATTRIBUTE, allScheduledJobs);
		}
		return super.createTableModel();
	}

	protected IEntityCommand createRefreshCommand() {
		ULCMetafieldTable table = getTableView().getTable();
		return new RefreshTableEntityCommand(table, true) {
			@Override
			public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				// The scheduled-job list is reloaded before the rows, so a refresh does not reuse
				// the list captured when the model was created.
				if(_isCachingStrategyEager){
					Collection<QuartzJobDetail> allScheduledJobs = QuartzHelper.getAllScheduledJobs(true);
					AbstractJobDefinitionTableViewController.this.getRequestContext().setAttribute(JOB_LIST_ATTRIBUTE, allScheduledJobs);
				}
				super.execute(inEntityName, inPrimaryKeys);
			}
		};
	}
	/**
	 * Form command that creates a form and target, then initializes them, before setting
	 * them as the current form and target, and then sets the mode to the given form
	 * action mode.
	 */
	protected static abstract class AbstractShowJobDefinitionCreateFormCommand extends ShowCreateFormCommand {
		public AbstractShowJobDefinitionCreateFormCommand(String inFormId) {
			super(inFormId);
		}

		/**
		 * Create the form view factory.
		 *
		 * @param inForm a reference to the form
		 * @param inFormAction the form action
		 * @return the form view factory
		 */
		protected abstract IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction);
	}
	/**
	 * Form command that creates a form and target, then initializes them, before setting
	 * them as the current form and target, and then sets the mode to the given form
	 * action mode.
	 */
	protected static abstract class AbstractShowJobDefinitionUpdateFormCommand extends ShowUpdateFormCommand {
		protected AbstractShowJobDefinitionUpdateFormCommand(String inFormId) {
			super(inFormId);
		}

		/**
		 * Create the form view factory.
		 *
		 * @param inForm a reference to the form
		 * @param inFormAction the form action
		 * @return the form view factory
		 */
		protected abstract IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction);

		@Override
		public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
			// Only the first selected key is checked and edited, so at least one key is required.
			final Serializable key = inPrimaryKeys[0];
			Boolean isCurrentlyScheduled = (Boolean) ViewHelper.getEntityFieldValue(inEntityName, key,
					ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);

			if (Boolean.TRUE.equals(isCurrentlyScheduled)) {
				OptionDialog.showQuestion(ArgoPropertyKeys.JOB_IS_SCHEDULED_CANT_BE_EDITED,
						ArgoPropertyKeys.EDIT_JOB_DEFINITION, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
					protected void safeExecute(ButtonType inOption) {
						if (ButtonType.YES.equals(inOption)) {
							// Unscheduling runs before the form opens, so the form can load the
							// job as no longer scheduled and keep its fields enabled.
							new SubmitJobDefinitionWithoutFormCommand("argUnscheduleJob").execute(inEntityName, inPrimaryKeys);
							AbstractShowJobDefinitionUpdateFormCommand.super.execute(inEntityName, inPrimaryKeys);
						} else {
							// Declining still opens the form. configureView then disables the
							// fields because the job is still scheduled.
							AbstractShowJobDefinitionUpdateFormCommand.super.execute(inEntityName, inPrimaryKeys);
						}
					}
				});
			} else {
				super.execute(inEntityName, inPrimaryKeys);
			}
		}

		@Override
		protected void configureView(IMetafieldFormView inFormView) {
			super.configureView(inFormView);
			IMetafieldForm form = inFormView.getForm();
			IFormWidget freqyencyWidget = form.getFormWidget(ArgoJobField.JOBDEF_FREQUENCY);
			Object value = freqyencyWidget.getValue();
			// Clearing and restoring the loaded value makes the frequency widget report a change.
			// A value listener on it, such as the one from createFrequencyListener, then runs for
			// the current frequency.
			freqyencyWidget.setValue(null);
			freqyencyWidget.setValue(value);

			//Disable most fields if current job definition is scheduled, so it can't be updated.
			IFormWidget scheduledWidget = form.getFormWidget(ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
			Boolean isScheduled = (Boolean) scheduledWidget.getValue();

			// While a job is scheduled its definition is read-only in this form.
			if(Boolean.TRUE.equals(isScheduled)){
				IFormWidget[] formWidgets = form.getFormWidgets();
				for (int i = 0; i < formWidgets.length; i++) {
					IFormWidget formWidget = formWidgets[i];
					MetafieldId metafieldId = formWidget.getMetafieldId();
					// The execution logs table stays enabled so past runs can still be browsed.
					if(!metafieldId.equals(ArgoBizMetafield.JOBDEF_EXECUTION_LOGS_TABLE_KEY)){
						formWidget.setEnabled(false);
					}
				}
			}
		}

	}

	/**
	 * Base class for building a metafield form view factory for job definitions.
	 * <p/>
	 * This provides a mechanism for adding listeners for widgets to support the requirements of the job definitions forms.
	 */
	protected static abstract class AbstractJobDefintionMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		/** Layout strategy for this form */
		protected AbstractJobDefinitionLayoutStrategy _layout;
		/**
		 * Job definition metafield form view factory.
		 *
		 * @param inForm       a reference to the form
		 * @param inFormAction a reference to the form action
		 */
		public AbstractJobDefintionMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		/**
		 * Create the layout to be used for this form.
		 *
		 * @return the corresponding layout
		 */
		protected abstract ILayoutStrategy createLayout();

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void configureView(IMetafieldFormView inView) {
			super.configureView(inView);
			IMetafieldForm form = inView.getForm();
			createFrequencyListener(form);
		}

		/**
		 * Create listener for the frequency widget to turn on/off the applicable
		 * section of the form
		 *
		 * @param inForm a reference to the form
		 */

		private void createFrequencyListener(IMetafieldForm inForm) {
			final IFormWidget freqyencyWidget = inForm.getFormWidget(ArgoJobField.JOBDEF_FREQUENCY);
			// Forms without a frequency widget get no listener and no schedule-pane switching.
			if (freqyencyWidget != null) {
				freqyencyWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
					public void safeValueChanged(FormValueEvent inEvent) {
						Object frequency = freqyencyWidget.getValue();
						// _layout is read when the event fires, so a subclass must assign it
						// before the frequency value can change.
						_layout.updateScheduleCardPane((JobFrequencyEnum) frequency);

					}
				});
			}
		}
	}

	/**
	 * An entity command for job definitions.
	 */
	protected static class SubmitJobDefinitionWithoutFormCommand extends SubmitWithoutFormCommand {
		/**
		 * The argument names the posting logic API to submit to, for example "argScheduleJob".
		 */
		public SubmitJobDefinitionWithoutFormCommand(String inPostingLogicApiName) {
			super(inPostingLogicApiName);
		}
	}

}
