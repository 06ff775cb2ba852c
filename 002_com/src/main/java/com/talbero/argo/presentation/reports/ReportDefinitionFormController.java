/*
 * Drives the report definition form and runs reports from it. Choosing a reporting entity or
 * report type rebuilds the report design list, limited to designs visible in the user's scope, and
 * choosing an entity also rebuilds the filter fields and the three sort field lists. The enable
 * state of the sort, sort order and filter widgets follows the type and the chosen sort fields.
 * The Create Report button either builds the report at once and shows it through the download
 * manager, or opens a parameter dialog whose handler passes a map to a finder API and starts a
 * polling timer. That timer watches the _url and _showBizViolation fields, which are written
 * through setUrl and setBizViolation, then shows the document or the errors and hides the dialog.
 * On save, getFieldChanges turns "None" sort fields into nulls, drops role edits the user may not
 * make and stamps the user gkey.
 */
package com.talbero.argo.presentation.reports;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoRoadManager;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IClientUrlAware;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.presentation.CustomValuesLovKey;
import com.talbero.argo.presentation.controller.ShowReportParamValueController;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.DelegatingFieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaPollingTimer;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.IPredicateFormWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.quartz.DeleteJobException;
import com.talbero.framework.quartz.DeleteJobNotFoundException;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Form controller for report definitions. It implements IClientUrlAware so it can be put into the
 * report parameter map; a URL set on it through setUrl is what ReportUrlListener polls for.
 */
public class ReportDefinitionFormController extends FormController implements IClientUrlAware {

	/**
	 * Kept as a field so cleanUpListeners can remove this exact instance from the Cancel button.
	 */
	private ICarinaEventListener _closeButtonListener;
	/**
	 * Kept as a field so cleanUpListeners can detach it from the Create Report button.
	 */
	private ICarinaEventListener _createReportButtonListener;
	/**
	 * Suffix for temporary parameter names such as "TempIntName0". Nothing in this class resets
	 * it, so names keep counting up across runs on the same controller.
	 */
	private int _paramCounter;
	/**
	 * Path appended after the servlet context path when determineUrl builds the download address.
	 */
	private static final String DOWNLOAD_SERVLET_URL_PATTERN = "/download";
	/**
	 * Cookie name searched in determineUrl; its value is appended as a jsessionid path parameter.
	 */
	private static final String JSESSION_COOKIE_NAME = "JSESSIONID";
	/**
	 * Shared between setUrl, initTimerValues, the Cancel listener and the polling listener. A
	 * non-null value means a finished report is waiting to be shown. It is cleared before each run
	 * and after each display.
	 */
	private String _url;
	/**
	 * Error from report generation, read by the polling listener on its next tick. It takes
	 * priority over _url because that branch clears both fields.
	 */
	private BizViolation _showBizViolation;
    /**
     * Label given to the "None" sort entry. compareTo sorts it ahead of every non-empty label.
     */
    private static final String EMPTY_LOV_VALUE = "";
    /**
     * Reporting entity whose sort labels may come from counterpart flex fields in
     * getSortableFieldVos.
     */
    private static final String GATE_APPOINTMENT_REP_ENTITY_NAME = "GateAppointment";

    protected void configure() {
		// The base configure must run first because every listener below looks up widgets that it
		// creates.
		super.configure();
		// The entity listener is attached before the type and sort listeners, but each reads
		// widget values only when its event fires.
		createEntityListener();

        CarinaButton closeButton = getButton(FrameworkUserActions.CANCEL);

		_closeButtonListener = new AbstractCarinaEventListener() {
            protected void safeActionPerformed(CarinaUIEvent inEvent) {
				// Closing the form detaches both button listeners and drops the controller's
				// references to them.
				cleanUpListeners();
            }
        };
		if (closeButton != null) {
			closeButton.addListener(_closeButtonListener);
		}

		// Starts disabled. Only the report design listener below can enable it.
		CarinaButton createRepButton = new CarinaButton(ArgoPropertyKeys.CREATE_REPORT, FrameworkIcons.ACTIONS_16x16_NORMAL);
		createRepButton.setEnabled(false);
		// Added under the ARG_CREATE_REPORT action id, which cleanUpListeners later uses to find
		// it again. The Cancel button is passed as the position reference.
		getFormButtonView().addButton(ArgoUserActions.ARG_CREATE_REPORT, createRepButton, getButton(FrameworkUserActions.CANCEL));
		// The report manager bean is fetched once here and captured by the button listener for
		// every later click.
		IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager");
		_createReportButtonListener = new AbstractCarinaEventListener() {
			@Override
			protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
				createReportByFormValues(repMngr);
			}
		};
		createRepButton.addListener(_createReportButtonListener);

		final ICarinaWidget repDesWidget = getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
		if (repDesWidget != null) {
			repDesWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					Object repDesValue = repDesWidget.getValue();
					// Enabled only when a design is selected and the form action is UPDATE.
					// Clearing the design, or any other form action, leaves the button disabled.
					boolean repButtEnabled = repDesValue != null && FormAction.UPDATE.equals(getFormAction());
					createRepButton.setEnabled(repButtEnabled);
				}
			});
		}

		createSortFieldListeners();
		createReportTypeListener();
	}

    /**
     * overriding for making R_ROLES field Read-only for user that has no EDIT_ROLE privilege.
     *
     * @param inFieldUsage IFieldUsage
     * @return ICarinaWidget
     */
    @Override
    protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {

        // Only the roles field is wrapped. Every other usage goes to the base class unchanged.
        if (ArgoBizMetafield.REPORT_DEFINITION_ROLES.equals(inFieldUsage.getMetafieldId())) {
            inFieldUsage = new DelegatingFieldUsage(inFieldUsage) {
				@Override
				public DisplayMode getDisplayMode() {
                    // The privilege is checked on each getDisplayMode call against the current
                    // user context, not fixed once when the widget is built.
                    UserContext uc = FrameworkPresentationUtils.getUserContext();
                    if (!SecurityPrivs.EDIT_ROLE.isAllowed(uc)) {
						return DisplayMode.VIEW_ONLY;
                    }
					return DisplayMode.EDITABLE;
				}
            };
        }
        return super.createFormWidget(inFieldUsage);
    }

    private void cleanUpListeners() {
		// Looked up again rather than cached; a missing button is skipped.
		CarinaButton closeButton = getButton(FrameworkUserActions.CANCEL);
		if (closeButton != null) {
			closeButton.removeListener(_closeButtonListener);
		}
		_closeButtonListener = null;
		// Found by the same action id it was registered under in configure.
		CarinaButton createRepButton = getButton(ArgoUserActions.ARG_CREATE_REPORT);
		if (createRepButton != null) {
			createRepButton.removeListener(_createReportButtonListener);
		}
		_createReportButtonListener = null;
	}

	/**
	 * Enable/Disable Filter Form Widget only if Report Type value is not NONE
	 *
	 * @param inValue
	 * @param inReportDefinitionFilterFormWidget
	 *
	 */
	private void enableDisableFilterFormWidget(Object inValue, ICarinaWidget inReportDefinitionFilterFormWidget) {
		// A null value or the LOV "None" key disables the filter. SQL also disables it, and any
		// other ReportTypeEnum enables it. For example, ReportTypeEnum.SQL gives disabled, and a
		// non-SQL type gives enabled.
		if ((inValue == null) || (inValue.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey()))) {
			inReportDefinitionFilterFormWidget.setEnabled(false);
		} else {
			if (inValue.equals(ReportTypeEnum.SQL)) {
				inReportDefinitionFilterFormWidget.setEnabled(false);
			} else {
				inReportDefinitionFilterFormWidget.setEnabled(true);
			}
		}
	}

	private void createReportTypeListener() {
		// Widgets are resolved once here and captured by both listeners, so their identity must
		// not change after configure.
		ICarinaWidget reportDefinitionFilterFormWidget = getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
		final ICarinaWidget reportDefinitionEntityFormWidget = getFormWidget(ArgoBizMetafield.REPORTING_ENTITIES);
		final ICarinaWidget reportDefinitionTypeFormWidget = getFormWidget(ArgoReportsField.REPDEF_TYPE);
		final ICarinaLovWidget repDesWidget = (ICarinaLovWidget) getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
		if (reportDefinitionFilterFormWidget != null) {
			// When the filter widget's own value changes, the enable rule is applied again using
			// the current report type. A null type widget counts as no type, which disables the
			// filter.
			reportDefinitionFilterFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				protected void safeValueChanged(CarinaFormValueEvent inEvent) {
					Object value = (reportDefinitionTypeFormWidget != null) ? reportDefinitionTypeFormWidget.getValue()
							: null;
					enableDisableFilterFormWidget(value, reportDefinitionFilterFormWidget);
				}
			});
		}

		if (reportDefinitionTypeFormWidget != null) {
			reportDefinitionTypeFormWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				// Changing the type resets the enabling of the sort and filter widgets. It also
				// limits the design LOV to the chosen entity and type, within the user's scope. With
				// no type or None, the design LOV is limited by entity only.
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					enableDisableSortAndFilterWidgets(reportDefinitionTypeFormWidget);

					// The entity name is taken from the entity widget's UI value. It is null when
					// that widget is absent.
					String reportingEntity = ((reportDefinitionEntityFormWidget != null) ? reportDefinitionEntityFormWidget
							.getUiValue()
							: null);

					DomainQuery query = getUserScopedReportDesignQuery(reportingEntity);
					Object reportType = reportDefinitionTypeFormWidget.getValue();
					// Only a real ReportTypeEnum adds the type predicate. The "None" key string
					// fails the instanceof test, so the query is left filtered by entity and scope
					// only.
					if (reportType instanceof ReportTypeEnum) {
						query.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_TYPE,
								((ReportTypeEnum) reportType).getKey()));
					}

					// The LOV key wraps the finished query, so the design list is re-queried with
					// the new predicates.
					IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(query);

					if (repDesWidget != null) {
						repDesWidget.setLovKey(lovKey);
					}
				}
			});
		}

	}

	/**
	 * enable disable sort and filter widgets
	 *
	 * @param inReportDefinitionTypeFormWidget
	 */
	private void enableDisableSortAndFilterWidgets(final ICarinaWidget inReportDefinitionTypeFormWidget) {
		ICarinaWidget reportDefinitionFilterFormWidget = getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);

		// The result of the cast is not stored.
		IPredicateFormWidget.castPredicateFormWidget(reportDefinitionFilterFormWidget);

		final ICarinaWidget reportDefinitionEntityFormWidget = getFormWidget(ArgoBizMetafield.REPORTING_ENTITIES);
		getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);

		final ICarinaWidget sortField1 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
		final ICarinaWidget sortField2 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
		final ICarinaWidget sortField3 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);

		final ICarinaWidget sortOrder1 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		final ICarinaWidget sortOrder2 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		final ICarinaWidget sortOrder3 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);

		// All nine widgets are dereferenced below without null checks, so the form must define
		// every one of them.
		Object value = inReportDefinitionTypeFormWidget.getValue();

		// With no type, or the "None" key, only the entity widget is disabled. The enable state of
		// the sort widgets is left as it was.
		if ((value == null) || (value.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey()))) {
			reportDefinitionEntityFormWidget.setEnabled(false);
		} else {
			// For SQL the entity stays enabled while all six sort widgets are disabled, because
			// sorting is not offered for SQL reports.
			if (value.equals(ReportTypeEnum.SQL)) {
				reportDefinitionEntityFormWidget.setEnabled(true);
				sortField1.setEnabled(false);
				sortField2.setEnabled(false);
				sortField3.setEnabled(false);
				sortOrder1.setEnabled(false);
				sortOrder2.setEnabled(false);
				sortOrder3.setEnabled(false);

			} else {
				// For any other type the sort fields are enabled, and each sort order is enabled
				// only when its field holds a real value. Example: field1 holds a metafield,
				// field2 holds "None" and field3 is null. Then order1 is enabled, and order2 and
				// order3 are disabled.
				reportDefinitionEntityFormWidget.setEnabled(true);
				reportDefinitionEntityFormWidget.setVisible(true);
				sortField1.setEnabled(true);
				sortField2.setEnabled(true);
				sortField3.setEnabled(true);
				Object sortEnabled1 = sortField1.getValue();
				Object sortEnabled2 = sortField2.getValue();
				Object sortEnabled3 = sortField3.getValue();

				if ((sortEnabled1 == null) || sortEnabled1.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
					sortOrder1.setEnabled(false);
				} else {
					sortOrder1.setEnabled(true);
				}

				if ((sortEnabled2 == null) || sortEnabled2.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
					sortOrder2.setEnabled(false);
				} else {
					sortOrder2.setEnabled(true);
				}

				if ((sortEnabled3 == null) || sortEnabled3.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
					sortOrder3.setEnabled(false);
				} else {
					sortOrder3.setEnabled(true);
				}
			}
		}

	}

	/**
	 * Creates listeners on Sort Field Widgets
	 *
	 */
	private void createSortFieldListeners() {
		final ICarinaWidget sortField1 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
		final ICarinaWidget sortField1Order = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);

		// Picking a field enables its order and resets it to SortField.DEFAULT_SORT_ORDER, even if
		// another order was chosen before. Picking "None" or clearing the field nulls the order
		// and disables it.
		sortField1.addFormValueListener(new AbstractCarinaFormValueListener() {

			public void safeValueChanged(CarinaFormValueEvent inEvent) {

				Object sortField = sortField1.getValue();

				if ((sortField == null) || (sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey()))) {

					sortField1Order.setValue(null);
					sortField1Order.setEnabled(false);
				} else {

					sortField1Order.setValue(SortField.DEFAULT_SORT_ORDER);
					sortField1Order.setEnabled(true);

				}

			}

		});
		final ICarinaWidget sortField2 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
		final ICarinaWidget sortField2Order = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);

		// Same rule as sort field 1, applied to the second field and its order widget.
		sortField2.addFormValueListener(new AbstractCarinaFormValueListener() {

			public void safeValueChanged(CarinaFormValueEvent inEvent) {

				Object sortField = sortField2.getValue();
				if ((sortField == null) || (sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey()))) {
					sortField2Order.setValue(null);
					sortField2Order.setEnabled(false);
				} else {
					sortField2Order.setValue(SortField.DEFAULT_SORT_ORDER);
					sortField2Order.setEnabled(true);
				}
			}
		});
		final ICarinaWidget sortField3 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
		final ICarinaWidget sortField3Order = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
		// Same rule as sort field 1, applied to the third field and its order widget.
		sortField3.addFormValueListener(new AbstractCarinaFormValueListener() {

			public void safeValueChanged(CarinaFormValueEvent inEvent) {
				Object sortField = sortField3.getValue();
				if ((sortField == null) || (sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey()))) {
					sortField3Order.setValue(null);
					sortField3Order.setEnabled(false);
				} else {
					sortField3Order.setValue(SortField.DEFAULT_SORT_ORDER);
					sortField3Order.setEnabled(true);

				}
			}
		});
		// All three orders start disabled. Later they are enabled only by these listeners or by
		// enableDisableSortAndFilterWidgets.
		sortField1Order.setEnabled(false);
		sortField2Order.setEnabled(false);
		sortField3Order.setEnabled(false);
	}

	private void createReportByFormValues(final IReportManager inRepMngr) {

		final ICarinaWidget repdefDesignWid = getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
		// The selected design's value is used as its key. A missing widget is treated the same as
		// no selection.
		final Serializable designKey = (Serializable) (repdefDesignWid != null ? repdefDesignWid.getValue() : null);
		// The gkey of the report definition being edited. It is used to build the job name, to
		// look up the definition's name and to look up its overridable LOV keys.
		final Serializable definitionGey = getEntityGkey();

		if (designKey != null) {
			final ICarinaWidget repdefFilterWid = getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
			final ValueHolder filter = repdefFilterWid != null ? (ValueHolder) repdefFilterWid.getValue() : null;
			// Before the filter is handed to the report manager, every parameter node without an
			// internal name gets a temporary "TempIntName" name. The false flag means existing
			// temporary names are kept, not cleared.
			this.setFilterParamInternalNames(filter, false);

			final ICarinaWidget repdefTitleWid = getFormWidget(ArgoReportsField.REPDEF_DISPLAY_TITLE);
			final String title = (String) (repdefTitleWid != null ? repdefTitleWid.getValue() : null);
			final List sortFields = getSortFields();

			final ICarinaWidget repdefOutputType = getFormWidget(ArgoReportsField.REPDEF_OUTPUT_TYPE);
			final ReportOutputTypeEnum outputType = (ReportOutputTypeEnum) (repdefOutputType != null ? repdefOutputType
					.getValue() : null);

			final ICarinaWidget repDefType = getFormWidget(ArgoReportsField.REPDEF_TYPE);
			final ReportTypeEnum reportType = (ReportTypeEnum) (repDefType != null ? repDefType.getValue()
					: null);
			final RequestContext requestContext = PresentationContextUtils.getRequestContext();

			List reportParams = null;
			// Non-SQL types ask for entry-prompt parameters from the design and filter. The SQL
			// branch also disables the filter widget and uses the SQL-specific parameter lookup.
			if (!ReportTypeEnum.SQL.equals(reportType)) {
				reportParams = inRepMngr.getParametersForEntryPrompt(FrameworkPresentationUtils.getUserContext(),
						designKey, filter, outputType);
			} else {
				if (repdefFilterWid != null) {
					repdefFilterWid.setEnabled(false);
				}
				reportParams = inRepMngr.getParametersForSqlReportEntryPrompt(FrameworkPresentationUtils
						.getUserContext(), designKey, filter, outputType);
			}

			// Copied into a final local so the handler and the dialog constructor below can
			// capture it.
			final List allReportParams = reportParams;

			// A null parameter list means nothing needs prompting, so the report is built
			// synchronously and shown in this request.
			if (allReportParams == null) {
				try {
					// The last three arguments are passed as null on this path; the prompted path
					// sends parameter values through the API map instead.
					IResourceProvider resourceProvider = inRepMngr.createReport(FrameworkPresentationUtils
							.getUserContext(), designKey, title, filter, sortFields, outputType, null, null, null);
					// A null provider becomes a BizViolation, which the catch below shows at INFO
					// level under the creation-failed title.
					if (resourceProvider == null) {
						throw BizViolation.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, null);
					}
					try {
						// An IOException while storing or showing the output is logged and
						// rethrown as a BizFailure.
						showReport(FrameworkPresentationUtils.getUserContext(), resourceProvider);
					} catch (IOException inEx) {
						LOGGER.error("An exception occured while creating a report.", inEx);
						throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, inEx);
					}
					// Shown only after showReport returns without an exception.
					OptionDialog.showInformation(ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS,
							ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS_TITLE);
				} catch (BizViolation inBizViolation) {
					FrameworkPresentationUtils.displayMessagesIfNeeded(inBizViolation.iterator(), MessageLevel.INFO,
							null, ArgoPropertyKeys.REPORT_CREATION_FAILED);
				}
			} else {

				// Parameterized path. The timer repeats at an interval of 100 and holds the
				// listener, and the listener gets the timer back so it can stop it. The timer is
				// not started here; the execution handler starts it.
				ReportUrlListener timerListener = new ReportUrlListener();
				final CarinaPollingTimer timer = new CarinaPollingTimer(100, timerListener);
				timer.setRepeats(true);
				timerListener.setTimer(timer);

				// Shared by the execution handler, which fills it, and the Cancel listener, which
				// reads JOB_NAME_KEY from it to delete the scheduled job.
				final HashMap paramMap = new HashMap();
				ShowReportParamValueController.IExecutionHandler handler =
                        new ShowReportParamValueController.IExecutionHandler() {
					public void execute(ShowReportParamValueController inController) {
						final Date now = new Date();
						// Clears any previous URL or violation and starts polling before the API
						// call. A stale result from an earlier run therefore cannot be displayed,
						// and a result set during the call is still picked up.
						initTimerValues(timer);
						Map parmWidgets = inController.getParameterWidgets();
						Map enteredParamValues = inController.getParameterMap();
						Map paramUiValues = getParamUiValuesFromWidgets(parmWidgets);
						String jobName;
						paramMap.put("reportRequestContext", requestContext);
						ISecurityContextManager securityContextManager = (ISecurityContextManager)PortalApplicationContext.getBean("securityContextManager");
						SecuritySessionID sid = FrameworkPresentationUtils.getUserContext().getSecuritySessionId();
						// The security context is added only when the user context has a session
						// id; otherwise the map has no reportSecurityContext entry.
						if (sid != null) {
							ISecurityContext securityContext = securityContextManager.getSecureContext(sid);
							paramMap.put("reportSecurityContext", securityContext);
						}
						paramMap.put("reportDesignGkey", designKey);
						paramMap.put("reportDefinitionGkey", definitionGey);
						paramMap.put("reportDefinitionName", findReportDefinitionName(FrameworkPresentationUtils
								.getUserContext(), definitionGey));
						paramMap.put("title", title);
						// Definition gkey and epoch milliseconds are joined with no separator.
						// Example: gkey 42 at time 1000 gives "ReportDefinition:421000".
						jobName = "ReportDefinition:" + definitionGey + now.getTime();
						paramMap.put("JOB_NAME_KEY", jobName);
						paramMap.put("filter", filter);
						paramMap.put("sortFields", sortFields);
						paramMap.put("outputType", outputType);
						paramMap.put("reportParamValues", enteredParamValues);
						paramMap.put("reportParamUiValues", paramUiValues);
						paramMap.put("reportAllParam", allReportParams);

						// Gives any reader of the map a handle to setUrl and setBizViolation, the
						// two writers the polling listener watches.
						paramMap.put("ReportIClientUrlAware", ReportDefinitionFormController.this);
						// Base download URL ending in "?id=" with no value; it is null when there
						// is no servlet request.
						paramMap.put("ReportUrl", determineUrl());

						// N4HQL calls argGenerateReportByFormValues and SQL calls
						// argGenerateSQLReport. For any other type neither API is called, but the
						// information dialog is still shown.
						if (ReportTypeEnum.N4HQL.equals(reportType)) {
							callApi("argGenerateReportByFormValues", paramMap);
						} else if (ReportTypeEnum.SQL.equals(reportType)) {
							callApi("argGenerateSQLReport", paramMap);
						}

						OptionDialog.showInformation(ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS,
								ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS_TITLE);
					}
				};

				// closeOnSubmit is false, so the dialog stays open after submit. It is closed
				// later by the polling listener or by Cancel.
				final VariformUiCommand command = new VariformUiCommand("FORM_REPORT_PARAMVALUE_COLLECTOR");
				final ShowReportParamValueController parmDisplayController = new ShowReportParamValueController(allReportParams,
						handler, getOverridenLovKeys(definitionGey));
				command.setController(parmDisplayController);
				command.setAttribute("closeOnSubmit", Boolean.FALSE);
				// Entered values survive a submit, so the user can change them and run the report
				// again from the same dialog.
				command.setAttribute("clearValuesOnSubmit", Boolean.FALSE);
				command.setAttribute("actionCommand", new IDialogCallback<Map<String, Object>>() {
						/**
						 * @param inData found in map:
						 *  formOriginalValues - ValueHolder with the original form values.
						 *  formMetafieldList - FieldChanges with values read from user input fields.
						 *
						 */
						@Override
						public void process(Map<String, Object> inData) {
							ValueHolder valueHolder = (ValueHolder) inData.get("formOriginalValues");
							FieldChanges fieldChanges = (FieldChanges) inData.get("formMetafieldList");
						}
					});
				// The cancel listener and the timer's controller are attached after execute has
				// built the dialog.
				command.execute();
				parmDisplayController.getCancelButton().addListener(new AbstractCarinaEventListener() {
					// Cancel resets the shared fields and stops polling. If the handler already
					// ran, it also deletes the job from the "DEFAULT" scheduler group.
					protected void safeActionPerformed(CarinaUIEvent inEvent) {
						_url = null;
						_showBizViolation = null;
						timer.stop();
						String jobName = (String) paramMap.get("JOB_NAME_KEY");
						if (jobName != null) {
							try {
								QuartzHelper.deletedJob(jobName, "DEFAULT");
							} catch (DeleteJobNotFoundException e) {
								LOGGER.debug("Job already deleted from the database, ignoring the delete " + jobName,
										e);
							} catch (DeleteJobException e) {
								LOGGER.error("Failed to delete job " + jobName + " from the scheduler due to an exception ", e);
								throw BizFailure.wrap(e);
							}
						}
						getFormUiProcessor().hideWindow(parmDisplayController);
					}
				});
				// Lets the timer hide this dialog once a URL or error arrives.
				timerListener.setController(parmDisplayController);
			}
		} else {
			BizViolation.create(ArgoPropertyKeys.VALIDATION_ERROR_REPORT_DESIGN_MISSING, null);
		}
	}

	/**
	 * Return map of parameter names and lov keys of the overrideable parameters of the report definition's reporting entity.
	 *
	 * @param inReportDefinitionKey - report definition used
	 * @return map of <MetafieldId, LovKey>
	 */
	private Map<MetafieldId, LovKey> getOverridenLovKeys(final Serializable inReportDefinitionKey) {
		// The reporting entity name is read from the stored definition, not from the form widget,
		// so unsaved entity changes are not reflected.
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
		String repEntityName = (String)FrameworkPresentationUtils.getEntityFieldValue("ReportDefinition", inReportDefinitionKey, ArgoBizMetafield.REPORTING_ENTITIES);
		// A new message collector is passed on each call, and its messages are not read here.
		IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(),repEntityName);
		return reportablEntity.getOverrideableLovKeys();
	}

	/**
	 * Runs the finder API named by inApiName with the whole map under "reportMap", then shows any
	 * response messages at INFO level.
	 */
	private static void callApi(String inApiName, Serializable inSerializable) {
		final FinderQuery query = new FinderQuery();
		query.setFinderApiName(inApiName);
		query.setQueryParameter("reportMap", inSerializable);
		final BizResponse bizResponse = CrudDelegate.doFinderQuery(FrameworkPresentationUtils.getUserContext(), query);
		FrameworkPresentationUtils.displayMessagesIfNeeded(bizResponse, MessageLevel.INFO, null, null);
	}

	private static StringBuffer determineUrl() {
		StringBuffer baseUrl = new StringBuffer();
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		HttpServletRequest httpServletRequest = requestContext.getHttpServletRequest();
		// With no servlet request there is no URL, and null goes into the parameter map.
		if (httpServletRequest == null) {
			return null;
		}

		baseUrl.append(httpServletRequest.getScheme());
		baseUrl.append("://");
		baseUrl.append(httpServletRequest.getServerName());
		baseUrl.append(":");
		baseUrl.append(httpServletRequest.getServerPort());
		// If any application context the application is deployed to, include that in the path.
		baseUrl.append(httpServletRequest.getContextPath());
		baseUrl.append(DOWNLOAD_SERVLET_URL_PATTERN);

		// Get the session cookie id.
		Cookie cookies[] = httpServletRequest.getCookies();
		String jsessionId = null;
		// Only the first JSESSIONID cookie is used. With no such cookie the jsessionid segment is
		// left out.
		if (cookies != null && cookies.length > 0) {
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				if (JSESSION_COOKIE_NAME.equals(cookie.getName())) {
					jsessionId = cookie.getValue();
					break;
				}
			}
		}
		// Append the session id to the end of the base url (same as a rewrite).
		if (jsessionId != null) {
			baseUrl.append(";");
			baseUrl.append("jsessionid");
			baseUrl.append("=");
			baseUrl.append(jsessionId);
		}

		// Append the "id" query param to the url, so we can identify which output stream we want on the server.
		baseUrl.append("?");
		baseUrl.append("id");
		baseUrl.append("=");
		return baseUrl;
	}

	/**
	 * Maps each parameter name to its widget's display text. Keys must be Strings and values must
	 * be widgets, or the casts throw ClassCastException.
	 */
	private static Map getParamUiValuesFromWidgets(Map inParmWidgets) {
		Map parmUiValues = new HashMap();
		for (Object o : inParmWidgets.keySet()) {
			String key = (String) o;
			ICarinaWidget widget = (ICarinaWidget) inParmWidgets.get(key);
			String uiValue = widget.getUiValue();
			parmUiValues.put(key, uiValue);
		}
		return parmUiValues;
	}

	/**
	 * Clears both result fields before starting the timer, so a result from an earlier run cannot
	 * be shown again.
	 */
	private void initTimerValues(CarinaPollingTimer inTimer) {
		_url = null;
		_showBizViolation = null;
		inTimer.start();
	}

	/**
	 * Returns the pending URL, or null when none has arrived or it was already displayed.
	 */
	public String getUrl() {
		return _url;
	}

    /**
     * A non-null URL set here is shown on the timer's next tick.
     */
    @Override
    public void setUrl(String inUrl) {
        _url = inUrl;
    }

    /**
     * Polling callback for the parameterized path. Each tick shows an error or a URL, then clears
     * both fields, stops the timer and hides the dialog.
     */
    public class ReportUrlListener extends AbstractCarinaPollingTimerEventListener {

		/**
		 * Dialog to hide when a result arrives. While it is null, only the display and timer stop
		 * happen.
		 */
		private FormController _controller;
		/**
		 * Must be set before the first tick, because both branches call stop on it.
		 */
		private CarinaPollingTimer _timer;

		protected void safePollingTimerActionPerformed(CarinaUIEvent inEvent) {

			// Checked first. Its branch clears _url as well, so a tick that sees both shows only
			// the errors.
			if (_showBizViolation != null) {
				FrameworkPresentationUtils.displayMessagesIfNeeded(_showBizViolation.iterator(), MessageLevel.SEVERE,ArgoPropertyKeys.REPORT_CREATION_FAILED,
									ArgoPropertyKeys.REPORT_CREATION_FAILED);
				_url = null;
				_showBizViolation = null;
				_timer.stop();
				if (_controller != null) {
					getFormUiProcessor().hideWindow(_controller);
				}
			}
			// The URL branch runs only when no violation was pending in this tick.
			if (_url != null) {
				FrameworkPresentationUtils.displayDocument(_url);
				_url = null;
				_showBizViolation = null;
				_timer.stop();
				if (_controller != null) {
					getFormUiProcessor().hideWindow(_controller);
				}
			}
		}

		public void setController(FormController inController) {
			_controller = inController;
		}

		public void setTimer(CarinaPollingTimer inTimer) {
			_timer = inTimer;
		}
	}

	/**
	 * The widgets are paired by position 1 to 3, so the list keeps form order with the empty slots
	 * skipped. Example: field1 "None", field2 a metafield ascending, field3 null gives a
	 * one-element list.
	 */
	public List getSortFields() {

		final ICarinaWidget sortField1 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
		final ICarinaWidget sortField1Order = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		final ICarinaWidget sortField2 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
		final ICarinaWidget sortField2Order = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		final ICarinaWidget sortField3 = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
		final ICarinaWidget sortField3Order = getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);

		ICarinaWidget[] sortFields = new ICarinaWidget[] { sortField1, sortField2, sortField3 };
		ICarinaWidget[] sortFieldsOrder = new ICarinaWidget[] { sortField1Order, sortField2Order, sortField3Order };

		return getSortFields(sortFields, sortFieldsOrder);
	}

	/**
	 * sortFieldsOrder must be at least as long as sortFields because it is indexed by the same i.
	 * Fields left at "None" or null add no element.
	 */
	public static List getSortFields(ICarinaWidget[] sortFields, ICarinaWidget[] sortFieldsOrder) {
		List sortFieldsList = new ArrayList();
		for (int i = 0; i < sortFields.length; i++) {
			SortField sortField = createSortField(sortFields[i], sortFieldsOrder[i]);
			if (sortField != null) {
				sortFieldsList.add(sortField);
			}
		}
		return sortFieldsList;
	}

	private static SortField createSortField(ICarinaWidget inSortField, ICarinaWidget inSortFieldOrder) {

		// The sort field value must be a metafield id name String.
		String mfid1Name = (String) inSortField.getValue();

		if ((mfid1Name == null) || (mfid1Name.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey()))) {
			return null;
		}
		// The order may be null if its widget is empty. It is passed to SortField as is.
		SortOrderEnum sortOrder1 = (SortOrderEnum) inSortFieldOrder.getValue();
		MetafieldId mfid1 = MetafieldIdFactory.valueOf(mfid1Name);

		return new SortField(mfid1, sortOrder1);
	}

	/**
	 * Fetches only the name field of the stored definition. It returns null for a null gkey, a
	 * response with errors, or a missing value object.
	 */
	private String findReportDefinitionName(UserContext inUserContext, Serializable inRepDefGkey) {

		String entityName = null;
		if (inRepDefGkey != null) {
			BizResponse bizResponse = CrudDelegate.requestEntityQuery(inUserContext, "ReportDefinition", inRepDefGkey,
					new String[] { ArgoReportsField.REPDEF_NAME.getFieldId() });
			if (!bizResponse.hasError()) {
				ValueObject valueObject = bizResponse.getValueObject("ReportDefinition");
				if (valueObject != null) {
					entityName = valueObject.getFieldAsString(ArgoReportsField.REPDEF_NAME);
				}
			}

		}
		return entityName;
	}

	/**
	 * This method will recursively traverse the predicate and assign internal name to the parameter nodes.
	 *
	 * @param inFilter VSQL VAO
	 * @param inSetTempParamInternalNameToNull - boolean value which indicates whether the temp internal name should be set to null or not.
	 */
	private void setFilterParamInternalNames(ValueHolder inFilter, boolean inSetTempParamInternalNameToNull) {
		// Walks the predicate tree depth-first. Nodes with NO_PARM are not renamed, but their
		// children are still visited.
		if (inFilter != null) {
			PredicateParmEnum parmType = (PredicateParmEnum) (inFilter
					.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE));
			// A null parameter type does not equal NO_PARM, so such a node is treated as a
			// parameter node.
			if (!PredicateParmEnum.NO_PARM.equals(parmType)) {
				String tempInternalNamePrefix = "TempIntName";

				String internalName = (String) (inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME));
				// With the flag set, names containing the temporary prefix are cleared. Otherwise
				// only unnamed nodes get a name. Example: counter 3 and two unnamed parameter
				// nodes give TempIntName3 and TempIntName4, leaving the counter at 5.
				if (inSetTempParamInternalNameToNull && (internalName.contains(tempInternalNamePrefix))) {
					((ValueObject) inFilter).setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, null);
				} else if (internalName == null) {
					((ValueObject) inFilter).setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME,
							tempInternalNamePrefix + _paramCounter);
					_paramCounter++;
				}
			}
			ValueHolder[] childPredicates = (ValueHolder[]) (inFilter
					.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST));
			if ((childPredicates != null) && childPredicates.length > 0) {
				for (int i = 0; i < childPredicates.length; i++) {
					ValueHolder childPredicate = childPredicates[i];
					setFilterParamInternalNames(childPredicate, inSetTempParamInternalNameToNull);
				}
			}
		}
	}

	/**
	 * DomainQuery for report designs, not only scoped but of a user's scope.
	 *
	 * @return DomainQuery
	 */
	private DomainQuery getUserScopedReportDesignQuery(String inReportEntityName) {
		// Builds the design query from the user's scope coordinates.
		ScopeCoordinates scopeCoordinate = FrameworkPresentationUtils.getUserContext().getScopeCoordinate();
		int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
		Junction scopeRangePredicate = PredicateFactory.conjunction();
		// Keeps designs whose scope-level range contains the user's deepest level. Example: user
		// max level 3 matches a design with min 1 and max 4, but not one with min 4.
		scopeRangePredicate.add(PredicateFactory.ge(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL, (long) maxScopeLevel));
		scopeRangePredicate.add(PredicateFactory.le(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL, (long) maxScopeLevel));
		// A design also qualifies if it is GLOBAL, or if its visibility scope and scope gkey match
		// the user's coordinate at any level.
		Junction scopePredicate = PredicateFactory.disjunction();
		//Global scope
		scopePredicate.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, ScopeEnum.GLOBAL));
		//Other levels starting from top one.
		for (int i = scopeCoordinate.getMinScopeLevel(); i <= maxScopeLevel; i++) {
			Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
			// Gkeys are compared as strings. A null coordinate compares against null.
			String gKeyAsString = (gKey == null) ? null : gKey.toString();
			Long scopeLevelId = ScopeCoordinates.getScopeId(i);
			// A missing scope id is mapped through getScopeEnum(0).
			IScopeEnum scope = ArgoUtils.getScopeEnum((scopeLevelId != null ? scopeLevelId.intValue() : 0));
			scopePredicate.add(PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, scope))
					.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY, gKeyAsString)));
		}

		// The entity predicate, range, scope disjunction and name field are combined into a single
		// ReportDesign query.
		return QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(
				PredicateFactory.eq(ArgoReportsField.REPDES_ENTITY, inReportEntityName)).addDqPredicate(
				scopeRangePredicate).addDqPredicate(scopePredicate).addDqField(ArgoReportsField.REPDES_NAME);

	}

	/**
	 * Get the sortable field value objects for a given reportable entity,  sorted alphabetically.
	 * @param inReportableEntity IReportableEntity
	 * @return ValueObject[]
	 */
	public static ValueObject[] getSortableFieldVos(IReportableEntity inReportableEntity) {
		// The array has one slot per sortable field plus one for the "None" entry, which is
		// written into the last index before sorting.
		Map sortableFields = inReportableEntity.getSortingFields();
		ValueObject[] sortableFieldVo = new SortedSortFieldValueObject[sortableFields.size() + 1];
		Iterator fieldKeys = sortableFields.keySet().iterator();
		int i = 0;
		while(fieldKeys.hasNext()) {
			String key = (String)fieldKeys.next();
			MetafieldId mfId = (MetafieldId)sortableFields.get(key);
            String label = null;
            // For GateAppointment, the label comes from the counterpart flex field: its long name,
            // or its short name when there is no long name.
            if (inReportableEntity.getReportingEntityName().equals(GATE_APPOINTMENT_REP_ENTITY_NAME)) {
                // for the GateAppointment entity, if there is a counterpart flex field, use the "friendly" flex field name.
                final ArgoRoadManager maRoadManager = (ArgoRoadManager)Roastery.getBean("argoRoadManager");
                final MetafieldId counterpartFlexField = maRoadManager.getAppointmentFlexFieldCounterpart(mfId);
                if (counterpartFlexField != null) {
                    label = MetafieldPresentationUtils.getFieldLongName(PresentationContextUtils.getRequestContext(), counterpartFlexField);
                    if (label == null) {
                        label = MetafieldPresentationUtils.getFieldShortName(PresentationContextUtils.getRequestContext(), counterpartFlexField);
                    }
                }
            }

            // Every other field, and any GateAppointment field without a flex label, falls back to
            // its own long name.
            if (label == null) {
                label = MetafieldPresentationUtils.getFieldLongName(PresentationContextUtils.getRequestContext(), mfId);
            }
			SortedSortFieldValueObject vo =  new SortedSortFieldValueObject("IReportabelEntity");
			vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_METAFIELD_ID, mfId.getQualifiedId());
			vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL, label);
			sortableFieldVo[i] = vo;
			i++;
		}
        SortedSortFieldValueObject vo =  new SortedSortFieldValueObject("IReportabelEntity");
        vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_METAFIELD_ID, FrameworkPropertyKeys.LABEL_LOV_NONE.getKey());
        vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL, EMPTY_LOV_VALUE);
        sortableFieldVo[sortableFields.size()] = vo;

		// compareTo puts the "None" entry first, then the fields by label. Example: labels
		// "Vessel", "Booking" and the empty one sort to "", "Booking", "Vessel".
		Arrays.sort(sortableFieldVo);
        return sortableFieldVo;
	}

	/**
	 * Valueobject implementation for accessing sorted Sort Fields
	 */
	private static class SortedSortFieldValueObject extends ValueObject implements Comparable{

		/**
		 * Private, so only getSortableFieldVos creates these objects for sorting.
		 */
		private SortedSortFieldValueObject(String inEntityClass) {
			super(inEntityClass);
		}

        @Override
		public int compareTo(Object inObj) {

			String label = (String)this.getFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL);
			String labelIn = (String)((ValueObject)inObj).getFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL);
            // Null labels are treated as empty, so they sort together with the "None" entry at the
            // front.
            label = (label == null) ? EMPTY_LOV_VALUE : label;
            labelIn = (labelIn == null) ? EMPTY_LOV_VALUE : labelIn;

            if (label.equals(EMPTY_LOV_VALUE) ){
				// Two empty labels compare equal. An empty label sorts before any non-empty one,
				// and the reverse case returns 1.
				return labelIn.equals(EMPTY_LOV_VALUE) ? 0 : -1;
            } else if (labelIn.equals(EMPTY_LOV_VALUE) ){
                return 1;
            }

            // Non-empty labels use String.compareTo, which is case-sensitive, so "Zeta" sorts
            // before "alpha".
            return label.compareTo(labelIn);
        }
    }

	/**
	 * Listener that resets the predicate and sort field lov's based on the selected reporting entity.
	 */
	private void createEntityListener() {

		// Captured by the listener. reportTypeWidget and the design widget are dereferenced
		// without null checks when an entity is picked.
		final ICarinaWidget entityWidget = getFormWidget(ArgoBizMetafield.REPORTING_ENTITIES);
		final ICarinaWidget reportTypeWidget = getFormWidget(ArgoReportsField.REPDEF_TYPE);

		if (entityWidget != null) {
			entityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

				// Picking an entity rebuilds the design LOV, the filter fields and overridable LOV
				// keys, and all three sort LOVs. It reads the current report type and limits the
				// design LOV to it when a type is set.
				public void safeValueChanged(CarinaFormValueEvent inEvent) {
					// The raw value is used as the entity name both for the design query and for
					// the reportable entity lookup.
					String reportEntityName = (String) entityWidget.getValue();

					ICarinaLovWidget repDesWidget = (ICarinaLovWidget) getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
					DomainQuery query = getUserScopedReportDesignQuery(reportEntityName);
					Object reportType = reportTypeWidget.getValue();
					// As in the type listener, only a real ReportTypeEnum adds the type predicate.
					if (reportType instanceof ReportTypeEnum) {
						query.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_TYPE,
								((ReportTypeEnum) reportType).getKey()));
					}
					IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(query);
					repDesWidget.setLovKey(lovKey);

					ICarinaWidget predicateWidget = getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
					IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext
							.getBean("reportBizFacade");
					IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(),
							reportEntityName);

					MetafieldIdList filterFields = reportablEntity.getFilterCriteriaFields();
					IPredicateFormWidget predicateFormWidget = IPredicateFormWidget.castPredicateFormWidget(predicateWidget);
					if (predicateFormWidget != null) {
						// Replaces the filter's selectable fields with the new entity's criteria
						// fields, and installs that entity's overridable LOV keys.
						predicateFormWidget.setPredicateFields(filterFields, true);
						predicateFormWidget.setOverrideableLovkeys(reportablEntity.getOverrideableLovKeys());
					}

					ValueObject[] sortingFieldVos = getSortableFieldVos(reportablEntity);

					ICarinaLovWidget sort1Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);

					// Each sort widget gets its own key over the same sorted array, so all three
					// lists show identical choices.
					CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
					if (sort1Widget != null) {
						sort1Widget.setLovKey(key);
					}

					ICarinaLovWidget sort2Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
					key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
					if (sort2Widget != null) {
						sort2Widget.setLovKey(key);
					}

					ICarinaLovWidget sort3Widget = (ICarinaLovWidget)getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
					key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
					if (sort3Widget != null) {
						sort3Widget.setLovKey(key);
					}
				}
			});
		}
	}

	protected void afterValuesAssigned() {
		// Runs after the stored values are loaded into the widgets.
		super.afterValuesAssigned();
		ICarinaWidget reportDefinitionFilterFormWidget = getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
		ICarinaWidget reportDefinitionTypeFormWidget = getFormWidget(ArgoReportsField.REPDEF_TYPE);
		// A loaded SQL definition gets its filter disabled. This matches the rule the listeners
		// apply when the type is changed.
		if ((reportDefinitionTypeFormWidget != null) && (ReportTypeEnum.SQL.equals(reportDefinitionTypeFormWidget.getValue()))) {
			if (reportDefinitionFilterFormWidget != null) {
				reportDefinitionFilterFormWidget.setEnabled(false);
			}
		}
	}

	/**
	 * Override to remove any "None" sort fields, drop role changes for users without the EDIT_ROLE privilege
	 * and set the user gkey.
	 *
	 * @param inValidate - boolean can be passed through to validate on the fly
	 * @return FieldChanges object
	 * @throws BizViolation on error
	 */
	@Override
	public FieldChanges getFieldChanges(final boolean inValidate) throws BizViolation {
		// The base changes come first, then "None" sort values are turned into nulls.
		FieldChanges fieldChanges = super.getFieldChanges(inValidate);
        fieldChanges = removeNoneSortFieldChanges(fieldChanges);

        UserContext userContext = FrameworkPresentationUtils.getUserContext();
        // The privilege is checked again at save time, so roles are not saved without EDIT_ROLE
        // whatever the widget allowed.
        if (!SecurityPrivs.EDIT_ROLE.isAllowed(userContext)) {
            fieldChanges.removeFieldChange(ArgoBizMetafield.REPORT_DEFINITION_ROLES);
        }
        // Every save records the current user's key, overwriting any previous value.
        fieldChanges.setFieldChange(ArgoReportsField.REPDEF_USER_GKEY, userContext.getUserKey());

        return fieldChanges;
	}

    /**
     * Remove any sort fields with the value 'None' from the FieldChanges object.
     *
     * @param inFieldChanges FieldChanges
     * @return FieldChanges
     */
    private static FieldChanges removeNoneSortFieldChanges(final FieldChanges inFieldChanges) {

        // When a sort field is 'None', its sort order is cleared too.

        FieldChange fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD1);
        // The change is replaced with a null value, not removed, so "None" is saved as an empty
        // sort field. Example: field1 "None" with order ASC becomes field1 null and order null.
        if (fieldChange != null) {
            String sortField1Value = (String) fieldChange.getNewValue();
            if (FrameworkPropertyKeys.LABEL_LOV_NONE.getKey().equals(sortField1Value)) {
                inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD1, null));
                fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
                // The order is nulled only when the change set already holds an order change for
                // this field.
                if (fieldChange != null) {
                    inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER, null));
                }
            }
        }

        fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD2);
        // Same handling for sort field 2 and its order.
        if (fieldChange != null) {
            String sortField1Value = (String) fieldChange.getNewValue();
            if (FrameworkPropertyKeys.LABEL_LOV_NONE.getKey().equals(sortField1Value)) {
                inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD2, null));
                fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
                if (fieldChange != null) {
                    inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER, null));
                }
            }
        }

        fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD3);
        // Same handling for sort field 3 and its order.
        if (fieldChange != null) {
            String sortField1Value = (String) fieldChange.getNewValue();
            if (FrameworkPropertyKeys.LABEL_LOV_NONE.getKey().equals(sortField1Value)) {
                inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD3, null));
                fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
                if (fieldChange != null) {
                    inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER, null));
                }
            }
        }
        return inFieldChanges;
    }

	/**
	 * A violation set here is shown by the polling listener on its next tick, which then stops the
	 * timer and hides the dialog.
	 */
	public void setBizViolation(BizViolation inBizViolation) {
		_showBizViolation = inBizViolation;
	}

	public BizViolation getBizViolation() {
		return _showBizViolation;
	}

	/**
	 * Convenience method to store the report output and show it in a
	 * browser by passing its URL to the browser.
	 */
    private void showReport(final UserContext inUserContext, IResourceProvider inResourceProvider) throws IOException {


		// The output bytes, MIME type and extension are stored first. How the result is then shown
		// depends on the download manager's environment.
		String url = null;

		IDownloadManager downlMng = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");
		Serializable reportOutputGkey = downlMng.storeReportOutput(inUserContext, inResourceProvider.getBytes(),
				inResourceProvider.getMimeType(), inResourceProvider.getFileExtension());
		// In development the stored output is shown from a local file URL and then deleted right
		// after the display call.
		if (downlMng.inDevelopmentEnvironment()) {
			url = downlMng.getReportOutputFile(inUserContext, reportOutputGkey).toURL().toString();
			FrameworkPresentationUtils.displayDocument(url);
			downlMng.deleteReportOutput(inUserContext, reportOutputGkey);

		} else if (downlMng.inServletContainerEnvironment()) {
			/*
			 * Pass a URL that will provide access to downloading the stored
			 * report output based on its gkey.
			 */

			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			HttpServletRequest request = requestContext.getHttpServletRequest();

			// In a servlet container the URL is built from the current request and the stored
			// output's gkey, and the stored output is kept.
			url = downlMng.determineUrl(request, reportOutputGkey.toString());
			FrameworkPresentationUtils.displayDocument(url);

		} else {
			// When neither environment applies, only an error is logged. No exception is thrown
			// and nothing is shown.
			LOGGER.error("Could not determine server runtime environment.");
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ReportDefinitionFormController.class);

}
