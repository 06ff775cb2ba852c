package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.SingleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TwoColumnMultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCComponent;

import java.util.Map;

/**
 * Lays out a job definition form with general details on top, an optional target pane below them,
 * and tabs for the log, schedule and notifications. The schedule tab changes with the frequency.
 */
public abstract class AbstractJobDefinitionLayoutStrategy extends NullSafeLayoutStrategy {


	public static final String ON_DEMAND = "OnDemand";
	public static final String DAILY = "Daily";
	public static final String BY_WEEKDAY = "ByWeekday";
	public static final String BY_DAY_OF_MONTH = "ByDayOfMonth";
	public static final String BY_REPEAT_COUNT = "ByRepeatCount";
	public static final String CRON_EXPRESSION = "CronExpression";
	protected Map _formWidgets;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ULCComponent safeLayout(Map inFormWidgets) {

		// All pane builders read the widgets from this field.
		_formWidgets = inFormWidgets;
		_mainPanel = new TopBottomLayoutPanel();

		// With no widgets the main panel stays empty, and updateScheduleCardPane then does
		// nothing.
		if (_formWidgets != null) {
			AbstractLayoutPanel detailsPane = createDetailsPane();
			AbstractLayoutPanel jobTargetPane = createJobTargetPane();
			// createTabPane sets _scheduleTabPane, which updateScheduleCardPane writes into later.
			AbstractLayoutPanel tabPane = createTabPane();

			// The target pane is optional. When the subclass returns null, the details pane fills
			// the top directly.
			if (jobTargetPane != null) {
				TopBottomLayoutPanel topPanel = new TopBottomLayoutPanel();
				topPanel.setTopPanel(detailsPane);
				topPanel.setBottomPanel(jobTargetPane);
				_mainPanel.setTopPanel(topPanel);
			} else {
				_mainPanel.setTopPanel(detailsPane);
			}
			_mainPanel.setBottomPanel(tabPane);
		}

		return _mainPanel.getComponent();

	}

	/**
	 * Create details pane
	 *
	 * @return dialog details pane
	 */
	private AbstractLayoutPanel createDetailsPane() {

		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(_formWidgets);
		panel.setTitle(ArgoPropertyKeys.GENERAL);
		panel.addFieldAndLabel(ArgoJobField.JOBDEF_ID);
		panel.addFieldAndLabel(ArgoJobField.JOBDEF_DESCRIPTION);
		panel.addFieldAndLabel(ArgoJobField.JOBDEF_JOB_GROUP);

		return panel;
	}

	/**
	 * Create job target pane
	 *
	 * @return job target pane
	 */
	private AbstractLayoutPanel createJobTargetPane() {
		AbstractLayoutPanel panel = createJobTargetPaneContent();

		if (panel != null) {
			panel.setTitle(ArgoPropertyKeys.JOB_TARGET_PANE_TITLE);
			return panel;
		} else {
			return null;
		}
	}

	/**
	 * Create tab pane
	 *
	 * @return tab pane
	 */
	protected AbstractLayoutPanel createTabPane() {
		TabLayoutPanel panel = new TabLayoutPanel();
		panel.addTab(new TabPanel(ArgoPropertyKeys.JOB_LOG_HISTORY, createExecutionLogPane()));
		// Starts with the null-frequency (on-demand) layout. The tab is kept so later frequency
		// changes replace only its content.
		_scheduleTabPane = new TabPanel(ArgoPropertyKeys.SCHEDULING_PANE_TITLE, createSchedulePane(null));
		panel.addTab(_scheduleTabPane);
		panel.addTab(new TabPanel(ArgoPropertyKeys.NOTIFICATION_PANE_TITLE, createNotifactionPane()));
		return panel;
	}

	/**
	 * Create notification pane
	 *
	 * @return notification pane
	 */
	private AbstractLayoutPanel createNotifactionPane() {

		MultipleFieldLayoutPanel panel = new MultipleFieldLayoutPanel(_formWidgets);

		panel.addFieldAndLabel(ArgoJobField.JOBDEF_MESSAGE_SUBJECT);
		panel.addFieldAndLabel(ArgoJobField.JOBDEF_MESSAGE_RECEIVER_ADDRESS);
		panel.addFieldAndLabel(ArgoJobField.JOBDEF_MESSAGE_PREFIX);
		panel.addFieldAndLabel(ArgoJobField.JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS);
		panel.addFieldAndLabel(ArgoJobField.JOBDEF_ERROR_MESSAGE_PREFIX);

		return panel;
	}

	/**
	 * Create execution logs pane
	 *
	 * @return execution logs pane
	 */
	private AbstractLayoutPanel createExecutionLogPane() {
		SingleFieldLayoutPanel panel = new SingleFieldLayoutPanel(_formWidgets);

		panel.setFieldWithoutLabel(ArgoBizMetafield.JOBDEF_EXECUTION_LOGS_TABLE_KEY);

		return panel;
	}

	/**
	 * Create schedule pane
	 *
	 * @param inFrequency frequency defined
	 * @return pane according to frequency selected
	 */
	private AbstractLayoutPanel createSchedulePane(JobFrequencyEnum inFrequency) {

		// A null frequency is treated like on demand, showing just the frequency field.
		if (JobFrequencyEnum.ON_DEMAND.equals(inFrequency) || inFrequency == null) {
			return createOnDemandSchedulePane();
		} else if (JobFrequencyEnum.CRON_EXPRESSION.equals(inFrequency)) {
			return createCronExpressionPane();
		} else if (JobFrequencyEnum.BY_REPEAT_COUNT.equals(inFrequency)) {
			return createByRepeatCountPane();
		} else if (JobFrequencyEnum.DAILY.equals(inFrequency)) {
			return createDailySchedulePane();
		} else if (JobFrequencyEnum.BY_DAY_OF_WEEK.equals(inFrequency)) {
			return createByWeekdaySchedulePane();
		} else if (JobFrequencyEnum.BY_DAY_OF_MONTH.equals(inFrequency)) {
			return createByDayOfMonthSchedulePane();
		} else {
			// Any other frequency gives an empty panel, without even the frequency field.
			return new MultipleFieldLayoutPanel(_formWidgets);
		}
	}

	/**
	 * Create schedule frequency by cron expression pane
	 *
	 * @return pane for cron expression frequency schedule
	 */
	private AbstractLayoutPanel createCronExpressionPane() {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(_formWidgets);

		addFrequencyHeader(panel);
		panel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_LIFE_START_DATE);
		panel.addRightFieldAndLabel(ArgoJobField.JOBDEF_LIFE_END_DATE);
		panel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_EXPRESSION);

		return panel;
	}

	/**
	 * Create schedule frequency daily pane
	 *
	 * @return pane for daily schedule frequency
	 */
	private AbstractLayoutPanel createDailySchedulePane() {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(_formWidgets);
		addFrequencyHeader(panel);
		addDateTimeRepeatFields(panel);
		return panel;
	}

	/**
	 * Create schedule frequency on demand pane
	 *
	 * @return pane for on demand schedule frequency
	 */
	private AbstractLayoutPanel createOnDemandSchedulePane() {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(_formWidgets);
		addFrequencyHeader(panel);
		return panel;
	}

	/**
	 * Create schedule frequency by repeat count pane
	 *
	 * @return pane for repeat count schedule frequency
	 */
	private AbstractLayoutPanel createByRepeatCountPane() {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(_formWidgets);
		addFrequencyHeader(panel);
		// Does not use addDateTimeRepeatFields: it has no end date and adds the repeat count
		// instead.
		panel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_LIFE_START_DATE);
		panel.addRightFieldAndLabel(ArgoJobField.JOBDEF_HOURS);
		panel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR);
		panel.addRightFieldAndLabel(ArgoJobField.JOBDEF_MINUTES);
		panel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN);
		panel.addRightFieldAndLabel(ArgoJobField.JOBDEF_REPEAT_COUNT);

		return panel;
	}

	/**
	 * Create schedule frequency by weekday pane
	 *
	 * @return pane for weekday schedule frequency
	 */
	private AbstractLayoutPanel createByWeekdaySchedulePane() {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(_formWidgets);
		addFrequencyHeader(panel);

		// The weekday selector spans both columns and has no label.
		panel.addSpanBothColumnsFieldWithoutLabel(ArgoJobField.JOBDEF_WEEKDAYS);

		panel.addLeftFieldAndLabel(ArgoBizMetafield.JOBDEF_MONTHLY_OCCURRENCE);
		panel.addRightFieldAndLabel(ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH);
		addDateTimeRepeatFields(panel);
		return panel;
	}

	/**
	 * Create schedule frequency by day of month pane
	 *
	 * @return pane for day of month schedule frequency
	 */
	private AbstractLayoutPanel createByDayOfMonthSchedulePane() {
		TwoColumnMultipleFieldLayoutPanel panel = new TwoColumnMultipleFieldLayoutPanel(_formWidgets);
		addFrequencyHeader(panel);

		panel.addSpanBothColumnsFieldWithoutLabel(ArgoJobField.JOBDEF_DAYS_OF_MONTH);

		panel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH);
		panel.addRightFieldAndLabel(ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY);
		addDateTimeRepeatFields(panel);
		// The repeat interval in days appears only for the day-of-month frequency.
		panel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY);
		return panel;
	}

	/**
	 * Add frequency to panel
	 *
	 * @param inPanel frequency will be added on
	 */
	private void addFrequencyHeader(TwoColumnMultipleFieldLayoutPanel inPanel) {
		inPanel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_FREQUENCY);
	}

	/**
	 * Add date, time and repeat interval to panel
	 *
	 * @param inPanel fields will be added on
	 */
	private void addDateTimeRepeatFields(TwoColumnMultipleFieldLayoutPanel inPanel) {
		// Fields alternate left and right, giving three rows: start/end date, hours/minutes, and
		// repeat interval hours/minutes.
		inPanel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_LIFE_START_DATE);
		inPanel.addRightFieldAndLabel(ArgoJobField.JOBDEF_LIFE_END_DATE);
		inPanel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_HOURS);
		inPanel.addRightFieldAndLabel(ArgoJobField.JOBDEF_MINUTES);
		inPanel.addLeftFieldAndLabel(ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR);
		inPanel.addRightFieldAndLabel(ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN);
	}

	/**
	 * Creates corresponding schedule card pane according to selected frequency
	 *
	 * @param inFrequency frequency defined
	 */
	public void updateScheduleCardPane(JobFrequencyEnum inFrequency) {
		if (_formWidgets != null) {
			// A fresh pane is built on each call and replaces the tab's content; the old pane is
			// not reused.
			AbstractLayoutPanel schedulePane = createSchedulePane(inFrequency);
			_scheduleTabPane.setContent(schedulePane.getComponent());
			// Repaints so the swapped tab content is displayed.
			_mainPanel.getComponent().repaint();
		}
	}

	/**
	 * Creates panel for target command selection
	 *
	 * @return panel including job target command selection
	 */
	protected abstract AbstractLayoutPanel createJobTargetPaneContent();

	/**
	 * Recreated on every layout call.
	 */
	protected TopBottomLayoutPanel _mainPanel;

	private TabPanel _scheduleTabPane;

}
