/*
 * Lists report definitions in a table and lets users create reports from a selected definition or
 * from the definition form, duplicate definitions, and edit them. Report creation has two paths.
 * When the definition needs no prompted parameters, the report is generated at once, its output is
 * stored, and it is shown through a URL. Otherwise a parameter-entry dialog opens, and its handler
 * sends a parameter map to a server finder API and starts a 100 ms polling timer. The controller
 * puts itself in that map as the IClientUrlAware callback, and setUrl and setBizViolation fill the
 * shared _url and _showBizViolation fields, which the timer listener reads to show the document or
 * the failure before clearing them and stopping. A form view factory keeps the report design list,
 * the filter and the sort widgets in line with the chosen reporting entity and report type, and
 * the create and update commands turn "none" sort choices into nulls before saving.
 */
package com.talbero.argo.ulc.server.application.controller.table;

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
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.ReportParmValueEntryPanelController;
import com.talbero.argo.ulc.server.application.view.form.ReportDefinitionLayoutStrategy;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.Join;
import com.talbero.framework.portal.query.JoinType;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.quartz.DeleteJobException;
import com.talbero.framework.quartz.DeleteJobNotFoundException;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.IUpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.UpdateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaPollingTimerActionListener;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.PredicateFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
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
import com.talbero.security.authorization.ISuperUserManager;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.container.servlet.application.ServletContainerContext;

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
 * A Report Definitions specific ArgoTableViewController.
 * Provides filtering by scope, adds "create report" menu option as well as some other customization.
 */
public class ReportDefinitionTableViewController extends ArgoDefaultVariformTableViewController implements IClientUrlAware {

	
	/** The name of the servlet that processes report downloads. */
	private static final String  DOWNLOAD_SERVLET_URL_PATTERN  = "/download";
    /**
     * Cookie name that determineUrl looks for; when a request carries it, its value is added to
     * the download URL as a jsessionid path parameter.
     */
    private static final String JSESSION_COOKIE_NAME = "JSESSIONID";
    /**
     * Result URL of a background report. setUrl writes it, and the timer listeners read it and
     * clear it on the next tick; initTimerValues and the cancel listeners also clear it. One field
     * serves every pending generation started from this controller.
     */
    private String _url;
    /**
     * Failure of a background report, written by setBizViolation. The timer listeners check it
     * before _url, so when both are set in one tick only the failure is shown.
     */
    private BizViolation _showBizViolation;
	private static final String TARGET = "_blank";
	/**
	 * Label of the added "none" sort item; SortedSortFieldValueObject.compareTo always orders this
	 * label before any other.
	 */
	private static final String EMPTY_LOV_VALUE = "";

	/**
	 * Temporary Entity name for all Gate Appointments.
	 */
	private static final String GATE_APPOINTMENT_REP_ENTITY_NAME = "GateAppointment";

	/**
	 * Constructor to create a new table view controller for repord definitions table.
	 *
	 * @param inTableVariformId    variform id for the table variform
	 * @param inFormVariformId     variform id for the create/update form variforms
	 */
	public ReportDefinitionTableViewController(String inTableVariformId, String inFormVariformId) {
		super(inTableVariformId, inFormVariformId);
	}

	/**
	 * Adds the "create report" menu option.
	 *
	 * @param inTableView the table view
	 */
	@Override
	protected void configureTableView(IMetafieldTableView inTableView) {
		// The base table actions are configured first; the create, analyze and duplicate actions
		// are then added to both the context menu and the drop-down button pane.
		super.configureTableView(inTableView);

		// The same location list is shared by all three actions registered below.
		final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
		tableLocations.add(TableLocation.CONTEXT_MENU);
		tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

		// Text and name both come from the CREATE_REPORT property key.
		final TableActionDescription createReportAction = new TableActionDescription();
		createReportAction.setName(ArgoPropertyKeys.CREATE_REPORT.getKey());
		createReportAction.setText(ArgoPropertyKeys.CREATE_REPORT);
		
		// The report manager is fetched once when the table is configured, and the command below
		// captures it for every later execution.
		final IReportManager repMngr =(IReportManager)PortalApplicationContext.getBean("reportManager");
		addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_CREATE_REPORT, createReportAction, tableLocations, new AbstractEntityCommand() {
			public int getPrimaryKeySupport() {
                return 2;
            }

			@Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				// Only the first selected primary key is used, so when several rows are selected
				// just one report is created.
				ReportDefinitionTableViewController.this.createReport(inPrimaryKeys[0], repMngr);
			}
		});

		// The analyze action is already registered elsewhere and only needs to be placed in the
		// two locations.
		addRegisteredActionElement(ArgoUserActions.ARG_REPORT_ANALYZE, tableLocations);

		// Duplicate action, built the same way as the create action.
		final TableActionDescription duplicateReportDefAction = new TableActionDescription();
		duplicateReportDefAction.setName(ArgoPropertyKeys.DUPLICATE_REPORT_DEFINITION.getKey());
		duplicateReportDefAction.setText(ArgoPropertyKeys.DUPLICATE_REPORT_DEFINITION);

		addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_DUPLICATE_REPORT_DEFINITION, duplicateReportDefAction, tableLocations, new AbstractEntityCommand() {
			public int getPrimaryKeySupport() {
                return 2;
            }

			@Override
            public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
				// As with create, only the first selected definition is duplicated.
				duplicateReportDef(inPrimaryKeys[0]);
			}
		}
		);
		// The context menu gets a separator placed relative to the create-report entry.
		addSeparator(ArgoUserActions.ARG_CREATE_REPORT, TableLocation.CONTEXT_MENU);
	}
	

    /**
     *  Get the overridden Lov Keys fields fro the given report definition.
     * @param inReportDefinitionKey primary key of the report definition
     * @return overrideable LOV keys of the definition's reporting entity
     */
    private Map<MetafieldId,LovKey> getOverridenLovKeys(Serializable inReportDefinitionKey){
        // Reads the definition's REPORTING_ENTITIES value as an entity name and asks the facade
        // for that reportable entity, using a fresh message collector. The dialogs use its
        // overrideable LOV keys for their parameter widgets.
        final IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
        String repEntityName = (String) ViewHelper.getEntityFieldValue("ReportDefinition",inReportDefinitionKey, ArgoBizMetafield.REPORTING_ENTITIES);
        IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(getUserContext(), MessageCollectorFactory.createMessageCollector(), repEntityName);
        return reportablEntity.getOverrideableLovKeys();
    }

	/**
	 * Creates the report for the given report definition, or prompts for the parameter values first if it has any.
	 */
	private void createReport(final Serializable inReportDefinitionKey, final IReportManager inRepMngr) {
		// A null list means the definition has nothing to prompt for, so the report is built
		// synchronously. Any non-null list, even an empty one, opens the parameter dialog instead.
		final List allReportParams = inRepMngr.getParametersForEntryPromptByDefinitionKey(getRequestContext().getUserContext(), inReportDefinitionKey);
		if (allReportParams == null) {
			try {
				// The synchronous result is shown right away through the array form of showReport.
				IResourceProvider resourceProv = inRepMngr.createReportByDefinitionKey(getRequestContext().getUserContext(), inReportDefinitionKey, null, null, null);
				showReport(new IResourceProvider[]{resourceProv}, inRepMngr);
			} catch (BizViolation inBizViolation) {
				// Violations from creation are shown at INFO level under the
				// REPORT_CREATION_FAILED title instead of being rethrown.
				ViewHelper.displayMessagesIfNeeded(inBizViolation.iterator(), MessageLevel.INFO, null, ArgoPropertyKeys.REPORT_CREATION_FAILED);
			}
		} else {
			// A repeating 100 ms timer is built here but not started; initTimerValues starts it
			// only when the user executes the dialog, and the listener stops it once a URL or a
			// failure arrives.
			final ReportUrlListener timerListener = new ReportUrlListener();
			final ULCPollingTimer timer = new ULCPollingTimer(100, timerListener);
			timer.setRepeats(true);
			timerListener.setTimer(timer);
			// One map per dialog, filled on each execute. The cancel listener reads JOB_NAME_KEY
			// from it, so that key is absent until the user has executed at least once.
			final HashMap paramMap = new HashMap();
			// Reporting entity and the three sort fields with their orders are read from the
			// stored definition so the panel can start from those values.
			MetafieldIdList fields = new MetafieldIdList(new MetafieldId[]{ArgoBizMetafield.REPORTING_ENTITIES,
					ArgoReportsField.REPDEF_SORT_FIELD1, ArgoReportsField.REPDEF_SORT_FIELD2,
					ArgoReportsField.REPDEF_SORT_FIELD3, ArgoReportsField.REPDEF_SORT_FIELD1_ORDER,
					ArgoReportsField.REPDEF_SORT_FIELD2_ORDER, ArgoReportsField.REPDEF_SORT_FIELD3_ORDER});
			ValueObject sortValues = ViewHelper.getEntityFieldValues("ReportDefinition", inReportDefinitionKey, fields, false);
			// The report type decides both which panel constructor is used and which server API is
			// called.
			final ReportTypeEnum reportTypeEnum = (ReportTypeEnum) ViewHelper.getEntityFieldValue("ReportDefinition", inReportDefinitionKey, ArgoReportsField.REPDEF_TYPE);
			ReportParmValueEntryPanelController.IExecutionHandler handler = new ReportParmValueEntryPanelController.IExecutionHandler() {

				public void execute(ReportParmValueEntryPanelController inController) {
					// The current time makes each job name unique, even when the same definition
					// runs again.
					Date now = new Date();
					// Clearing the shared result fields before the timer starts keeps a stale URL
					// or failure from an earlier run from being shown on the first tick.
					initTimerValues(timer);
					Map parmWidgets = inController.getParameterWidgets();
					final Map enteredParamValues = inController.getParameterMap();
					// Stays null for every type except N4HQL, so the map holds a null sortFields
					// entry for SQL reports.
					List sortFields = null;
					// sort fields are only used by N4HQL reports
					if (ReportTypeEnum.N4HQL.equals(reportTypeEnum)) {
						sortFields = inController.getSortFields();
					}
					// Captures the text each parameter widget displays, alongside the typed values
					// from getParameterMap.
					final Map paramUiValues = getParamUiValuesFromWidgets(parmWidgets);

					// Key names of this map are what the server finder API reads, so renaming one
					// breaks the handoff.
					paramMap.put("reportRequestContext", getRequestContext());
					final ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
					// The security context is added only when the user context has a security
					// session id; without one the key is left out of the map.
					SecuritySessionID sid = getUlcRequestContext().getUserContext().getSecuritySessionId();
					if (sid != null){
						ISecurityContext securityContext = securityContextManager.getSecureContext(sid);
						paramMap.put("reportSecurityContext", securityContext);
					}
					paramMap.put("reportDefinitionGkey", inReportDefinitionKey);
					paramMap.put("reportDefinitionName", findReportDefinitionName(getUserContext(), inReportDefinitionKey));
					// Job name is the prefix, the definition key and the millisecond time run
					// together; for key 42 at time 5000 it reads "ReportDefinition:425000". Cancel
					// uses the same string to delete the scheduled job.
					paramMap.put("JOB_NAME_KEY", "ReportDefinition:" + inReportDefinitionKey + now.getTime());
					paramMap.put("reportParamValues", enteredParamValues);
					paramMap.put("sortFields", sortFields);
					paramMap.put("reportParamUiValues", paramUiValues);
					paramMap.put("reportAllParam", allReportParams);
					// Passes this controller so the background job can report back through setUrl
					// or setBizViolation.
					paramMap.put("ReportIClientUrlAware", ReportDefinitionTableViewController.this);
					// May be null when no servlet request is current, as determineUrl returns null
					// then.
					paramMap.put("ReportUrl", determineUrl());
					// SQL reports go to the SQL API and N4HQL reports to the definition-key API;
					// any other type makes no API call.
					if (ReportTypeEnum.SQL.equals(reportTypeEnum)) {
						callApi("argGenerateSQLReport", paramMap);
					} else if (ReportTypeEnum.N4HQL.equals(reportTypeEnum)) {
						callApi("argGenerateReportByDefinitionKey", paramMap);
					}
					OptionDialog.showInformation(ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS, ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS_TITLE);
				}
			};
			// The default panel gets the stored sort values and a true flag; for SQL it is
			// replaced by the constructor without sort values, which fetches the overridden LOV
			// keys a second time.
			ReportParmValueEntryPanelController parmDisplayControllerSwap = new ReportParmValueEntryPanelController(sortValues, true,
					allReportParams, handler, getOverridenLovKeys(inReportDefinitionKey));
			if (ReportTypeEnum.SQL.equals(reportTypeEnum)) {
				parmDisplayControllerSwap = new ReportParmValueEntryPanelController(allReportParams, handler,
						getOverridenLovKeys(inReportDefinitionKey));
			}
			// A final copy is needed so the anonymous cancel listener below can capture the chosen
			// panel.
			final ReportParmValueEntryPanelController parmDisplayController = parmDisplayControllerSwap;

			// Cancel clears the shared results, stops polling and removes the scheduled job from
			// the DEFAULT group, then hides the dialog.
			parmDisplayController.getCancelButton().addActionListener(new AbstractCarinaActionListener() {
				@Override
				protected void safeActionPerformed(ActionEvent inEvent) {
					_url = null;
					_showBizViolation = null;
					timer.stop();
					String jobName = (String)paramMap.get("JOB_NAME_KEY");
					// No job name means execute was never pressed, so there is no job to delete.
					if (jobName != null){
						try {
							QuartzHelper.deletedJob(jobName, "DEFAULT");
						} catch (DeleteJobNotFoundException e) {
							// A job that has already gone is only logged at debug level.
							LOGGER.debug("Job already deleted from the database, ignoring the delete " + jobName, e);
						} catch (DeleteJobException e) {
							LOGGER.error("Failed to delete job " + jobName + " from the scheduler due to an exception ", e);
							// Any other delete failure is logged and rethrown, so the dialog stays
							// visible.
							throw BizFailure.wrap(e);
						}
					}
					parmDisplayController.getDialog().setVisible(false);
				}
			});
			// The listener hides this dialog once a result arrives, so it must be set before the
			// timer can fire.
			timerListener.setDialog(parmDisplayController.getDialog());
			parmDisplayController.showDialog(true);
		}
	}

	/**
	 * Polls for the URL or failure of a report generated in the background and shows the result.
	 */
	public class ReportUrlListener extends AbstractCarinaPollingTimerActionListener {

		/**
		 * Dialog to hide when a result arrives, set through setDialog before the timer starts.
		 */
		private ULCCarinaDialog _dialog;
		/**
		 * Timer that this listener stops after handling a result.
		 */
		private ULCPollingTimer _timer;

		/**
		 * Each tick checks the failure first and then the URL. Both branches clear both shared
		 * fields and stop the timer, so after a failure the URL branch is skipped in the same tick
		 * and nothing is shown twice.
		 */
		protected void safePollingTimerActionPerformed(ActionEvent inEvent) {
			if (_showBizViolation != null) {
				ViewHelper.displayMessagesIfNeeded(_showBizViolation.iterator(), MessageLevel.SEVERE, ArgoPropertyKeys.REPORT_CREATION_FAILED, ArgoPropertyKeys.REPORT_CREATION_FAILED);
				_dialog.setVisible(false);
				_url = null;
				_showBizViolation = null;
				_timer.stop();
			}
			if (_url != null) {
				FrameworkPresentationUtils.displayDocument(_url);
				_dialog.setVisible(false);
				_url = null;
				_showBizViolation = null;
				_timer.stop();
			}
		}

		/**
		 * Must be called before the timer starts, since the tick handler stops the timer through
		 * this field.
		 */
		public void setTimer(ULCPollingTimer inTimer) {
			_timer = inTimer;
		}

		/**
		 * Must also be set before the first tick that finds a result, as both branches hide this
		 * dialog.
		 */
		public void setDialog(ULCCarinaDialog inDialog) {
			_dialog = inDialog;
		}
	}

	/**
	 * Shows each provider in turn, with an information message after each one. An IOException is
	 * logged and turned into a BizFailure that stops the loop, so any remaining providers are not
	 * shown.
	 */
	private void showReport(IResourceProvider[] inResourceProv, IReportManager inRepMngr) throws BizViolation {
		for (int i = 0; i < inResourceProv.length; i++) {
			IResourceProvider iResourceProvider = inResourceProv[i];
			try {
				showReport(getRequestContext().getUserContext(), iResourceProvider);
			} catch (IOException inEx) {
				LOGGER.error("An exception occured while creating a report.", inEx);
				throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, inEx);
			}
			OptionDialog.showInformation(ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS, ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS_TITLE);
		}
	}

	/**
	 * Stores the report output and displays it, from a local file in development or through the download servlet otherwise.
	 */
	private void showReport(UserContext inUserContext, IResourceProvider inResourceProvider) throws IOException {
		// Stores the output bytes, mime type and extension through the download manager and gets
		// back a key for the stored output.
		String url = null;
		final IDownloadManager downlMng = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");
		Serializable reportOutputGkey = downlMng.storeReportOutput(inUserContext, inResourceProvider.getBytes(),
				inResourceProvider.getMimeType(), inResourceProvider.getFileExtension());
		// In development the output is opened from its local file URL and deleted from storage
		// right after the display call.
		if (downlMng.inDevelopmentEnvironment()) {
			url = downlMng.getReportOutputFile(inUserContext, reportOutputGkey).toURL().toString();
			FrameworkPresentationUtils.displayDocument(url);
			downlMng.deleteReportOutput(inUserContext, reportOutputGkey);
		} else if (downlMng.inServletContainerEnvironment()) {
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			HttpServletRequest request = requestContext.getHttpServletRequest();
			url = downlMng.determineUrl(request, reportOutputGkey.toString());
			FrameworkPresentationUtils.displayDocument(url);
		} else {
			// In neither environment only an error is logged and nothing is displayed.
			LOGGER.error("Could not determine server runtime environment.");
		}
	}

	/**
	 *  Overloading createQuery to take into account scope. Only show report definitions for the current zone(s)
	 * and global. Also only show report definitions that the current user or one of the user's roles is permitted to see.
	 */
	@Override
	protected DataQuery createQuery() {
		// Starts from the table's standard domain query, then adds scope and ownership filters.
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());

		UserContext userContext = getRequestContext().getUserContext();
		// The user's scope coordinate gives the level range and the key at each level used below.
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();

		if (ScopeCoordinates.GLOBAL_LEVEL.intValue() != maxScopeLevel) { // For global users, this query will always be true and can be skipped

			// Filter report definitions based on the existing report design scope ranges
			// REPORT_DESIGN.MAX_SCOPE_LEVEL >= maxScopeLevel AND
			// REPORT_DESIGN.MIN_SCOPE_LEVEL <= maxScopeLevel
			Junction scopeRangePredicate = PredicateFactoryBase.conjunction();
			MetafieldId maxScopeMfid = MetafieldIdFactory.
					getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_MAX_SCOPE_LEVEL);
			// Range check on the linked design: with maxScopeLevel 3, a design whose levels run
			// from 1 to 4 passes, while one with minimum 4 is excluded.
			scopeRangePredicate.add(PredicateFactory.ge(maxScopeMfid, (long) maxScopeLevel));
			MetafieldId minScopeMfid = MetafieldIdFactory.
					getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN,  ArgoReportsField.REPDES_MIN_SCOPE_LEVEL);
			scopeRangePredicate.add(PredicateFactory.le(minScopeMfid, (long) maxScopeLevel));

			// Filter report definitions based on the report design's enabled/disabled scope coordinates
			// (REPORT_DESIGN.VISIBILITY_SCOPE = scope1 AND REPORT_DESIGN.VISIBILITY_SCOPE_GKEY = key1) OR
			// (REPORT_DESIGN.VISIBILITY_SCOPE = scope2 AND REPORT_DESIGN.VISIBILITY_SCOPE_GKEY = key2)
			Junction scopePredicate = PredicateFactoryBase.disjunction();
			MetafieldId repdesScope = MetafieldIdFactory.
					getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_VISIBILITY_SCOPE);
			MetafieldId repdesScopeGkey = MetafieldIdFactory.
					getCompoundMetafieldId(ArgoReportsField.REPDEF_REPORT_DESIGN, ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY);
			// Adds one (scope, key) pair per level from the minimum to the maximum level, all ORed
			// together; for levels 1 to 3 that makes three alternatives. Unlike the design LOV
			// query, no separate GLOBAL term is added here.
			for (int i = scopeCoordinate.getMinScopeLevel(); i <= maxScopeLevel; i++) {
				Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
				// The stored design scope key is compared as a string, so the level key is
				// converted, and a null key stays null.
				String gKeyAsString = gKey == null ? null : gKey.toString();
				// Translate scope number to the scope enum value
				Long scopeLevelId= ScopeCoordinates.getScopeId(i);
				IScopeEnum scope = ArgoUtils.getScopeEnum(scopeLevelId.intValue());
				scopePredicate.add(PredicateFactoryBase.conjunction().add(PredicateFactory.eq(repdesScope, scope)).add(
						PredicateFactory.eq(repdesScopeGkey , gKeyAsString)));
			}

			// Both filters are added only for users whose maximum scope level is not global.
			query.addDqPredicate(scopeRangePredicate);
			query.addDqPredicate(scopePredicate);
		}

		// Only show report definitions of the current user or of the user's roles
		final ISuperUserManager superUser = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
		// Non-super users get explicit left outer joins through the role mapping to the role. The
		// outer joins keep definitions that have no roles, so those can still match on the owning
		// user.
		if (!superUser.isSuperUser(getUserContext().getUserId())) {
			// Aliased path from report definition to a role object (through mapping table).
			String rolesAlias = "roles";
			Join rolesJoin = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, ArgoReportsField.REPDEF_ROLE_GKEYS, rolesAlias);
			query.addDqJoin(rolesJoin);

			// Aliased path from role mapping table to a role object.
			EntityId rolesEntityId = EntityIdFactory.valueOf("ReportDefinitionRoleMapping", rolesAlias);
			// The role key is addressed through the "roles" alias, so the predicate applies to the
			// joined mapping rows.
			MetafieldId entityAwareRoleFieldId = MetafieldIdFactory.getEntityAwareMetafieldId(rolesEntityId, ArgoReportsField.MAPPING_ROLE_GKEY);
			Join roleJoin = PredicateFactory.createJoin(JoinType.LEFT_OUTER_JOIN, entityAwareRoleFieldId , "role");
			query.addDqJoin(roleJoin);

			query.addDqPredicate(SecurityAdministratorDelegate.getPredicateMatchingUserOrUserRolesForManyToManyRoles(userContext, ArgoReportsField.REPDEF_USER_GKEY, entityAwareRoleFieldId));
		} else {
			// Super users skip the explicit joins; the role key is reached through a compound path
			// instead, but the same user-or-role predicate is still applied.
			MetafieldId roleSetFieldId = MetafieldIdFactory.getCompoundMetafieldId(ArgoReportsField.REPDEF_ROLE_GKEYS, ArgoReportsField.MAPPING_ROLE_GKEY);
			query.addDqPredicate(SecurityAdministratorDelegate.getPredicateMatchingUserOrUserRolesForManyToManyRoles(userContext, ArgoReportsField.REPDEF_USER_GKEY, roleSetFieldId));
		}

		// Distinct, since the role joins may return a definition more than once
		query.setDqFieldsDistinct();

		return query;
	}


	/**
	 * Creates the report definition create/update form.
	 *
	 * @param inFormVariformId the variform form id
	 * @param inTableView      the parent table view
	 *
	 * @return entity command to create report definition
	 */
	@Override
    protected IEntityCommand createCreateCommand(String inFormVariformId, IMetafieldTableView inTableView) {
		// Both the create and the update form use the report definition form view factory, so they
		// get the same listeners and the create-report button.
		return new ShowCreateFormCommand(inFormVariformId) {
			@Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReportDefinitionMetafieldFormViewFactory(inForm, inFormAction);
			}

			@Override
            protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {

				CreateFormDataCommand createCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow) {
					@Override
                    protected FieldChanges getFieldChanges() throws BizViolation {
						// Before saving, sort fields set to "none" are nulled, and the new
						// definition's owner is set to the current user's key.
						FieldChanges fieldChanges = super.getFieldChanges();
						removeNoneSortFieldChanges(fieldChanges);
						final UserContext userContext = getRequestContext().getUserContext();
						fieldChanges.setFieldChange(ArgoReportsField.REPDEF_USER_GKEY, userContext.getUserKey());
						return fieldChanges;
					}
				};

				return createCommand;
			}
		}; 
	}

	/**
	 * Creates report definition update form.
	 *
	 * @param inFormVariformId  the variform form id
	 * @param inTableView       the parent table view
	 *
	 * @return entity command to update report definition params
	 */
	@Override
    protected IEntityCommand createUpdateCommand(String inFormVariformId, IMetafieldTableView inTableView) {
		// Same factory as the create form; the update command only cleans up the sort fields and
		// leaves the owner as stored.
		return new ShowUpdateFormCommand(inFormVariformId) {
			@Override
            protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
				return new ReportDefinitionMetafieldFormViewFactory(inForm, inFormAction);
			}

			/**
			 * Do not allow to change the filter when type SQL was chosen before.
			 * @param inCurrentValues
			 * @param inFormView
			 */
			@Override
			protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
				// After the saved values are loaded, the filter is disabled when the stored type
				// is SQL; the type listener keeps it that way as values change.
				super.populateForm(inCurrentValues, inFormView);
				IFormWidget reportDefinitionFilterFormWidget = inFormView.getForm().getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
				IFormWidget reportDefinitionTypeFormWidget = inFormView.getForm().getFormWidget(ArgoReportsField.REPDEF_TYPE);
				if (ReportTypeEnum.SQL.equals(reportDefinitionTypeFormWidget.getValue())){
					reportDefinitionFilterFormWidget.setEnabled(false);
				}
			}

			@Override
            protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {

				UpdateFormDataCommand updateCommand = new UpdateFormDataCommand(inMetafieldFormView, inFormWindow) {
					// Nulls "none" sort choices before the update is sent.
					protected FieldChanges getFieldChanges() throws BizViolation {
						FieldChanges fieldChanges = super.getFieldChanges();
						removeNoneSortFieldChanges(fieldChanges);
 						return fieldChanges;
					}
				};

				return updateCommand;
			}
		};
	}

	/**
	 * Works through the three sort fields in the same way. A sort field whose new value is the
	 * LOV-none key is replaced by a null change, and its order change, if present, is nulled too.
	 * For example, SORT_FIELD2 set to "none" with an ascending order saves both as null. The same
	 * instance is changed in place and returned.
	 */
	private static FieldChanges removeNoneSortFieldChanges(FieldChanges inFieldChanges){
		FieldChange fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD1);
		if (fieldChange != null) {
			String sortField1Value = (String) fieldChange.getNewValue();
			if (FrameworkPropertyKeys.LABEL_LOV_NONE.getKey().equals(sortField1Value)) {
				inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD1, null));
				fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
				if (fieldChange != null) {
					inFieldChanges.setFieldChange(new FieldChange(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER, null));
				}
			}
		}
		// The same variable is reused for the second and third sort fields.
		fieldChange = inFieldChanges.getFieldChange(ArgoReportsField.REPDEF_SORT_FIELD2);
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
	 * Factory for creating report definition form view.
	 */
	private class ReportDefinitionMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

		/**
		 * View this factory configured, kept so cleanUpListeners can reach its buttons. It is null
		 * before configureView and after cleanup.
		 */
		private IMetafieldFormView _view;
		/**
		 * Kept so cleanup can remove the exact listener added to the cancel button.
		 */
		private AbstractCarinaActionListener _closeButtonListener;
		/**
		 * Kept so cleanup can remove it from the create-report button.
		 */
		private AbstractCarinaActionListener _createReportButtonListener;
	   /**
	    * Suffix for temporary parameter internal names. It only grows, so each name handed out by
	    * this factory instance is unique.
	    */
	   private int _paramCounter=0;

		private ReportDefinitionMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
			super(inForm, inFormAction);
		}

		/**
		 * Set layout for report definition form.
		 */
		@Override
        protected ILayoutStrategy createLayout() {
			// The report definition form uses its own layout strategy.
			return new ReportDefinitionLayoutStrategy();
		}

		/**
		 * Adds create report" button to the report definition form
		 *
		 * @return view of metafield form
		 */
		@Override
        protected IMetafieldFormView createView() {
			// The create-report button starts disabled and is added with reference to the cancel
			// button; the design listener in configureView enables it.
			IMetafieldFormView view = super.createView();

			ULCButton button = ViewHelper.createButton(ArgoPropertyKeys.CREATE_REPORT, FrameworkIcons.ACTIONS_16x16_NORMAL);
			button.setEnabled(false);
			view.addButton(ArgoUserActions.ARG_CREATE_REPORT, button, FrameworkUserActions.CANCEL);

			return view;
		}

		/**
		 * Adds listeners to form fields and create report button.
		 *
		 * @param inView form view
		 */
		@Override
        protected void configureView(IMetafieldFormView inView) {
			// Listeners are attached after the base configuration, so the form widgets already
			// exist.
			super.configureView(inView);
			final IMetafieldForm form = inView.getForm();
			/** create entity listener for this view, apply overridden LOVS **/
            createEntityListener(form);

			// Pressing cancel removes the button listeners this factory added.
			ULCButton closeButton = inView.getButton(FrameworkUserActions.CANCEL);
			_closeButtonListener = new AbstractCarinaActionListener() {
				@Override
				protected void safeActionPerformed(ActionEvent inEvent) {
					cleanUpListeners();
				}
			};
			closeButton.addActionListener(_closeButtonListener);

			final ULCButton createRepButton = inView.getButton(ArgoUserActions.ARG_CREATE_REPORT);

			// The report manager is fetched once per form and captured by the button listener.
			final IReportManager repMngr = (IReportManager)PortalApplicationContext.getBean("reportManager");

			_createReportButtonListener = new AbstractCarinaActionListener() {
				@Override
				protected void safeActionPerformed(ActionEvent inEvent) {
                    createReportByFormValues(form, repMngr);
    				}
                };
			createRepButton.addActionListener(_createReportButtonListener);

			// The button is enabled only when a design is selected and the form is an update form,
			// so on a create form it stays disabled. Until the design value changes, the initial
			// disabled state holds.
			final IFormWidget repDesWidget = form.getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
			repDesWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					Object repDesValue = repDesWidget.getValue();
					boolean repButtEnabled = repDesValue != null && FormAction.UPDATE.equals(getFormAction());
					createRepButton.setEnabled(repButtEnabled);
				}
			});
			// The sort and type listeners are added after the entity listener; _view is stored
			// last, once every listener it refers to exists.
			createSortFieldListeners(form);
			createReportTypeListener(form);
			_view = inView;
		}

		/**
		 * Creates report or prompts for the parameter values for report design
		 */
		private void createReportByFormValues(IMetafieldForm inForm, IReportManager inRepMngr){
			// Reads the selected design, and the definition's key from the form values, which the
			// dialog path uses for the job name and the LOV keys.
			IFormWidget repdefDesignWid = inForm.getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
            final Serializable designKey = (Serializable) repdefDesignWid.getValue();
            final Serializable definitionGey = inForm.getValues().getEntityPrimaryKey();

			// Without a selected design no report is generated.
			if (designKey == null) {
				BizViolation.create(ArgoPropertyKeys.VALIDATION_ERROR_REPORT_DESIGN_MISSING , null);
			}else{

				IFormWidget repdefFilterWid = inForm.getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
				final ValueHolder filter = (ValueHolder)repdefFilterWid.getValue();

				// Parameterized filter predicates that have no internal name get temporary ones
				// before the filter is passed on; the inner timer listener removes them again
				// after a URL is shown.
				setFilterParamInternalNames(filter, false);

				IFormWidget repdefTitleWid = inForm.getFormWidget(ArgoReportsField.REPDEF_DISPLAY_TITLE);
				final String title = (String) repdefTitleWid.getValue();

				// Sort fields are taken from the form widgets, so unsaved edits are used.
				final List sortFields = getSortFields(inForm);

				final IFormWidget repdefOutputType = inForm.getFormWidget(ArgoReportsField.REPDEF_OUTPUT_TYPE);
				final ReportOutputTypeEnum outputType = (ReportOutputTypeEnum) repdefOutputType.getValue();
				final ReportTypeEnum reportType = (ReportTypeEnum)inForm.getFormWidget(ArgoReportsField.REPDEF_TYPE).getValue();

        		final UlcRequestContext requestContext = getUlcRequestContext();

				List reportParams = null;
				// Non-SQL types get their prompt list from the design, filter and output type; SQL
				// uses the SQL prompt method and also disables the filter widget.
				if (!ReportTypeEnum.SQL.equals(reportType)){
					reportParams = inRepMngr.getParametersForEntryPrompt(requestContext.getUserContext(), designKey, filter, outputType);
				}else{
					// disable filter
					repdefFilterWid.setEnabled(false);
					reportParams = inRepMngr.getParametersForSqlReportEntryPrompt(requestContext.getUserContext(), designKey, filter, outputType);
                }
                final List allReportParams = reportParams;
				// As in createReport, a null prompt list means the report is generated and shown
				// at once, with the title, filter, sort fields and output type from the form.
				if (allReportParams == null) {
					try{
						IResourceProvider resourceProv = inRepMngr.createReport(requestContext.getUserContext(), designKey, title, filter,sortFields , outputType,
								null, null, null);
						showReport(requestContext.getUserContext(), resourceProv);

						OptionDialog.showInformation(ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS, ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS_TITLE);

					} catch (BizViolation inBizViolation) {
						ViewHelper.displayMessagesIfNeeded(inBizViolation.iterator(), MessageLevel.INFO, null, ArgoPropertyKeys.REPORT_CREATION_FAILED);
					} catch (IOException inE) {
						LOGGER.error("An exception occured while creating a report.", inE);
						throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, inE);
					}
				}else {
					// This is the factory's own ReportUrlListener, which hides the outer one; it
					// also receives the filter so it can remove the temporary names.
					final ReportUrlListener timerListener = new ReportUrlListener();
					final ULCPollingTimer timer = new ULCPollingTimer(100, timerListener);
					timer.setRepeats(true);
					timerListener.setTimer(timer);
					timerListener.setFilter(filter);
					// Filled on execute and read by the cancel listener, as in createReport.
					final HashMap paramMap = new HashMap();
					// This panel gets no stored sort values; the sort fields come from the form.
					final ReportParmValueEntryPanelController
							parmDisplayController = new ReportParmValueEntryPanelController(allReportParams,
							new ReportParmValueEntryPanelController.IExecutionHandler() {

								public void execute(ReportParmValueEntryPanelController inController) {
									Date now = new Date();
									initTimerValues(timer);
									Map parmWidgets = inController.getParameterWidgets();
									final Map enteredParamValues = inController.getParameterMap();
									final Map paramUiValues = getParamUiValuesFromWidgets(parmWidgets);

									paramMap.put("reportRequestContext", requestContext);
                                    final ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
                                    SecuritySessionID sid = getUlcRequestContext().getUserContext().getSecuritySessionId();
                                    if (sid != null){
                                        ISecurityContext securityContext = securityContextManager.getSecureContext(sid);
                                        paramMap.put("reportSecurityContext", securityContext);
                                    }
                                    // Besides the definition key, this map also carries the design
                                    // key, the title, the filter, the output type and the sort
                                    // fields from the form, since they may differ from what is
                                    // saved.
                                    paramMap.put("reportDesignGkey", designKey);
                                    paramMap.put("reportDefinitionGkey", definitionGey);
									paramMap.put("reportDefinitionName", findReportDefinitionName(getUserContext(), definitionGey));
									paramMap.put("title", title);
									// Job name has the same shape as in createReport, built from
									// the definition key and the current milliseconds.
									paramMap.put("JOB_NAME_KEY", "ReportDefinition:" + definitionGey + now.getTime());
									paramMap.put("filter", filter);
									paramMap.put("sortFields", sortFields);
									paramMap.put("outputType", outputType);
									paramMap.put("reportParamValues", enteredParamValues);

									paramMap.put("reportParamUiValues", paramUiValues);
									paramMap.put("reportAllParam",allReportParams);
									paramMap.put("ReportIClientUrlAware", ReportDefinitionTableViewController.this);
									paramMap.put("ReportUrl", determineUrl());
									// N4HQL reports use the form-values API and SQL reports the
									// SQL API; other types make no call.
									if (ReportTypeEnum.N4HQL.equals(reportType)) {
										callApi("argGenerateReportByFormValues", paramMap);
                                    } else if (ReportTypeEnum.SQL.equals(reportType)) {
										callApi("argGenerateSQLReport", paramMap);
									}
                                     OptionDialog.showInformation(ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS, ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS_TITLE);
								}
							},
							getOverridenLovKeys(definitionGey));

					// Same cancel handling as createReport: clear the results, stop the timer,
					// delete the job if one was scheduled, and hide the dialog.
					parmDisplayController.getCancelButton().addActionListener(new AbstractCarinaActionListener() {
						@Override
						protected void safeActionPerformed(ActionEvent inEvent) {
							_url = null;
							_showBizViolation = null;
							timer.stop();
							String jobName = (String)paramMap.get("JOB_NAME_KEY");
							if (jobName != null){
								try {
									QuartzHelper.deletedJob(jobName, "DEFAULT");
								} catch (DeleteJobNotFoundException e) {
									LOGGER.debug("Job already deleted from the database, ignoring the delete " + jobName, e);
								} catch (DeleteJobException e) {
									LOGGER.error("Failed to delete job " + jobName + " from the scheduler due to an exception ", e);
									throw BizFailure.wrap(e);
								}
							}
							parmDisplayController.getDialog().setVisible(false);
						}
					});
					timerListener.setDialog(parmDisplayController.getDialog());
					parmDisplayController.showDialog(true);
				}
			}
		}


		/**
		 * Polls like the outer listener, but after a URL is shown it also removes the temporary
		 * internal names from the filter; after a failure the names are left as they are.
		 */
		public class ReportUrlListener extends AbstractCarinaPollingTimerActionListener {

			/**
			 * The failure is checked first, and both branches clear the shared fields and stop the
			 * timer.
			 */
			protected void safePollingTimerActionPerformed(ActionEvent inEvent) {
				if (_showBizViolation != null) {
					ViewHelper.displayMessagesIfNeeded(_showBizViolation.iterator(), MessageLevel.SEVERE, ArgoPropertyKeys.REPORT_CREATION_FAILED, ArgoPropertyKeys.REPORT_CREATION_FAILED);
					_dialog.setVisible(false);
					_url = null;
					_showBizViolation = null;
					_timer.stop();
				}
				if (_url != null) {
					FrameworkPresentationUtils.displayDocument(_url);
					setFilterParamInternalNames(_valueHolder, true);
					_dialog.setVisible(false);
					_url = null;
					_showBizViolation = null;
					_timer.stop();
				}
			}

			/**
			 * Set through setTimer before the timer starts.
			 */
			private ULCPollingTimer _timer;
			/**
			 * Filter whose temporary internal names are cleared once a URL has been shown.
			 */
			private ValueHolder _valueHolder;
			/**
			 * Dialog hidden once a result arrives.
			 */
			private ULCCarinaDialog _dialog;


			public void setTimer(ULCPollingTimer inTimer) {
				_timer = inTimer;
			}

			public void setFilter(ValueHolder inValueHolder) {
				_valueHolder = inValueHolder;
			}

			public void setDialog(ULCCarinaDialog inDialog) {
				_dialog = inDialog;
			}
		}

		/**
		 * Walks the predicate tree depth first. For each parameterized predicate, a type other
		 * than NO_PARM and including null, the flag decides the action. With the flag false, a
		 * missing internal name gets prefix plus counter: two unnamed parameters with the counter
		 * at 0 become TempIntName0 and TempIntName1, and the counter ends at 2. With the flag
		 * true, only names starting with the prefix are set back to null. Child predicates are
		 * visited in every case.
		 */
		private void setFilterParamInternalNames(ValueHolder inFilter, boolean inSetTempParamInternalNameToNull) {
			if (inFilter != null) {
				final PredicateParmEnum parmType = (PredicateParmEnum) inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE);
				if (!PredicateParmEnum.NO_PARM.equals(parmType)) {
					final String tempInternalNamePrefix = "TempIntName";
					final String internalName = (String) inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME);

					// With the flag true, a name is cleared only if it starts with the prefix.
					if (inSetTempParamInternalNameToNull && internalName.startsWith(tempInternalNamePrefix)) {
						((ValueObject) inFilter).setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, null);
					}else if (internalName == null) {
						((ValueObject) inFilter).setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_INTERNAL_NAME, tempInternalNamePrefix + _paramCounter);
						_paramCounter ++ ;
					}
				}
				// Children are visited whatever the parent's parameter type is.
				ValueHolder[] childPredicates = (ValueHolder[]) inFilter.getFieldValue(SimpleSavedQueryField.PRDCT_CHILD_PRDCT_LIST);
				if (childPredicates != null && childPredicates.length > 0) {
					for (int i = 0; i < childPredicates.length; i++) {
						ValueHolder childPredicate = childPredicates[i];
						setFilterParamInternalNames(childPredicate, inSetTempParamInternalNameToNull);
					}
				}
			}
		}

		/**
		 * Two listeners. Changing the filter reapplies the enabled state that the current type
		 * allows. Changing the type updates the sort and filter widgets and rebuilds the design
		 * LOV for the current entity and the new type.
		 */
		private void createReportTypeListener(final IMetafieldForm inForm) {
			final IFormWidget reportDefinitionFilterFormWidget =inForm.getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
			final IFormWidget reportDefinitionEntityFormWidget =inForm.getFormWidget(ArgoBizMetafield.REPORTING_ENTITIES);
			final IFormWidget reportDefinitionTypeFormWidget =inForm.getFormWidget(ArgoReportsField.REPDEF_TYPE);
			final IFormWidget repDesWidget = inForm.getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
			
			reportDefinitionFilterFormWidget.addFormValueListener(new AbstractCarinaFormValueListener(){
				@Override
				protected void safeValueChanged(FormValueEvent inEvent) {
					Object value = reportDefinitionTypeFormWidget.getValue();
					enableDisableFilterFormWidget(value, reportDefinitionFilterFormWidget);
				}				
			});
			reportDefinitionTypeFormWidget.addFormValueListener(new AbstractCarinaFormValueListener(){

				public void safeValueChanged(FormValueEvent inEvent) {
					enableDisableSortAndFilterWidgets(reportDefinitionTypeFormWidget, inForm);
					repDesWidget.accept(new AbstractFormWidgetVisitor() {
					public void visit(AbstractLovFormWidget inFormWidget) {
						// The entity is taken from the widget's displayed value here, while the
						// entity listener uses getValue.
						String reportingEntity = reportDefinitionEntityFormWidget.getUiValue();
						final DomainQuery query = getUserScopedReportDesignQuery(reportingEntity);
						Object reportType = reportDefinitionTypeFormWidget.getValue();
						// The type predicate is added only when the value is a ReportTypeEnum;
						// with no type chosen, designs of every type are listed.
						if (reportType instanceof ReportTypeEnum) {
							query.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_TYPE, ((ReportTypeEnum) reportType).getKey()));
						}
						final IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(query);
						inFormWidget.setLovKey(lovKey);
					}
                });
					}				
			});			
		}

		/**
		 * Three cases. With no type or "none", the filter and entity widgets are disabled and the
		 * sort widgets are left untouched. With SQL, the filter and all six sort widgets are
		 * disabled and the entity stays enabled. With any other type, filter, entity and sort
		 * fields are enabled and shown, and each order follows its field.
		 */
		private void enableDisableSortAndFilterWidgets(final IFormWidget inReportDefinitionTypeFormWidget, IMetafieldForm inForm){
			IFormWidget reportDefinitionFilterFormWidget =inForm.getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
			IFormWidget reportDefinitionEntityFormWidget =inForm.getFormWidget(ArgoBizMetafield.REPORTING_ENTITIES);
			inForm.getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
			IFormWidget sortField1 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
			IFormWidget sortField2 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
			IFormWidget sortField3 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
			IFormWidget sortOrder1 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
			IFormWidget sortOrder2 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
			IFormWidget sortOrder3 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
			Object value = inReportDefinitionTypeFormWidget.getValue();
			if (value != null && ! value.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
				if (value.equals(ReportTypeEnum.SQL)) {
                   reportDefinitionFilterFormWidget.setEnabled(false);
					reportDefinitionEntityFormWidget.setEnabled(true);
                   // sort fields do not apply to SQL reports
                   sortField1.setEnabled(false);
                   sortField2.setEnabled(false);
                   sortField3.setEnabled(false);
                   sortOrder1.setEnabled(false);
                   sortOrder2.setEnabled(false);
                   sortOrder3.setEnabled(false);
				}else{
					reportDefinitionFilterFormWidget.setEnabled(true);
					reportDefinitionFilterFormWidget.setVisible(true);
                   reportDefinitionEntityFormWidget.setEnabled(true);
                   reportDefinitionEntityFormWidget.setVisible(true);
                   sortField1.setEnabled(true);
                   sortField2.setEnabled(true);
                   sortField3.setEnabled(true);
                   // Each order is enabled only when its field holds a real value; with field 1
                   // set and field 2 on "none", order 1 is enabled and order 2 disabled.
                   Object sortEnabled1 = sortField1.getValue();
                   Object sortEnabled2 = sortField2.getValue();
                   Object sortEnabled3 = sortField3.getValue();
                   if (sortEnabled1 != null && ! sortEnabled1.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())){
                       sortOrder1.setEnabled(true);
                   }else{
                       sortOrder1.setEnabled(false);
                   }
                   if (sortEnabled2 != null && ! sortEnabled2.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())){
                       sortOrder2.setEnabled(true);
                   }else{
                       sortOrder2.setEnabled(false);
                   }
                   if (sortEnabled3 != null && ! sortEnabled3.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())){
                       sortOrder3.setEnabled(true);
                   }else{
                       sortOrder3.setEnabled(false);
                   }
                }
			}else{
				reportDefinitionFilterFormWidget.setEnabled(false);
				reportDefinitionEntityFormWidget.setEnabled(false);

			}
		}

		/**
		 * When the reporting entity changes, the design LOV is rebuilt, the filter widget gets
		 * that entity's filter fields and overrideable LOV keys, and the three sort LOVs are
		 * refilled with the entity's sortable fields.
		 */
		private void createEntityListener(final IMetafieldForm inForm) {
			final IFormWidget entityWidget = inForm.getFormWidget(ArgoBizMetafield.REPORTING_ENTITIES);
			final IFormWidget reportTypeWidget = inForm.getFormWidget(ArgoReportsField.REPDEF_TYPE);
			entityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					final String reportEntityName = (String) entityWidget.getValue();
                    final IFormWidget repDesWidget = inForm.getFormWidget(ArgoReportsField.REPDEF_REPORT_DESIGN);
                    repDesWidget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(AbstractLovFormWidget inTarget) {
					        // The design list is limited by entity, the user's scope and, when one
					        // is chosen, the report type.
					        final DomainQuery query = getUserScopedReportDesignQuery(reportEntityName);
					        Object reportType = reportTypeWidget.getValue();
					        if (reportType instanceof ReportTypeEnum) {
					            query.addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_TYPE, ((ReportTypeEnum) reportType).getKey()));
					        }
					        final IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(query);
                            inTarget.setLovKey(lovKey);
                        }
                    });

					final IFormWidget predicateWidget = inForm.getFormWidget(ArgoBizMetafield.REP_DEFINITION_FILTER_VAO);
					final IReportBizFacade reportBizFacade =(IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
					// The reportable entity supplies the filter fields, the overrideable LOV keys
					// and the sortable fields used below.
					IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(getUserContext(), MessageCollectorFactory.createMessageCollector(), reportEntityName);
					MetafieldIdList filterFields = reportablEntity.getFilterCriteriaFields();
					// Filter fields are applied only when the widget is a PredicateFormWidget;
					// other widget types are left alone.
					if (predicateWidget instanceof PredicateFormWidget) {
						final PredicateFormWidget predicateFormWidget = (PredicateFormWidget) predicateWidget;
						predicateFormWidget.setPredicateFields(filterFields, true);
						predicateFormWidget.setOverrideableLovkeys(reportablEntity.getOverrideableLovKeys() );
					}
					// Built once and shared by all three sort LOV keys, so the three lists offer
					// the same sorted choices.
					final ValueObject[] sortingFieldVos = getSortableFieldVos(reportablEntity);
                    final IFormWidget sort1Widget = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
                    sort1Widget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(AbstractLovFormWidget inTarget) {
                            /* Custom value key don't need to have a domain query for it */
                            final CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
                            inTarget.setLovKey(key);
                        }
                    });
					final IFormWidget sort2Widget = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
                    sort2Widget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(AbstractLovFormWidget inTarget) {
					        /* Custom value key don't need to have a domain query for it */
                            final CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
							inTarget.setLovKey(key);
                        }
                    });
					final IFormWidget sort3Widget = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
                    sort3Widget.accept(new AbstractFormWidgetVisitor() {
                        public void visit(AbstractLovFormWidget inTarget) {
					        /* Custom value key don't need to have a domain query for it */
                            final CustomValuesLovKey key = new CustomValuesLovKey("argoLov.customLovValues", sortingFieldVos);
							inTarget.setLovKey(key);
                      }
                    });
                }
			});

		}

		/**
		 * Builds the design LOV query on ReportDesign. A design must match the entity name, cover
		 * the user's maximum scope level, and be either GLOBAL or tied to one of the user's scope
		 * pairs; only the design name field is fetched. The scope comes from the current request
		 * context.
		 */
		private DomainQuery getUserScopedReportDesignQuery(String inReportEntityName) {
			final UlcRequestContext userContext = UlcRequestContextFactory.currentUlcRequestContext();
			ScopeCoordinates scopeCoordinate = userContext.getUserContext().getScopeCoordinate();

			int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();

			// Filter report design based on it's scope range
			// REPORT_DESIGN.MAX_SCOPE_LEVEL >= maxScopeLevel AND
			// REPORT_DESIGN.MIN_SCOPE_LEVEL <= maxScopeLevel
			Junction scopeRangePredicate = PredicateFactoryBase.conjunction();
			// Same range check as createQuery, but on the design's own fields instead of a path
			// from the definition.
			scopeRangePredicate.add(PredicateFactory.ge(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL, (long)maxScopeLevel));
			scopeRangePredicate.add(PredicateFactory.le(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL, (long)maxScopeLevel));

			// Filter report design based on its enabled/disabled scope coordinates
			// REPORT_DESIGN.VISIBILITY_SCOPE = GLOBAL OR
			// (REPORT_DESIGN.VISIBILITY_SCOPE = scope1 AND REPORT_DESIGN.VISIBILITY_SCOPE_GKEY = key1) OR
			// (REPORT_DESIGN.VISIBILITY_SCOPE = scope2 AND REPORT_DESIGN.VISIBILITY_SCOPE_GKEY = key2)
			Junction scopePredicate = PredicateFactoryBase.disjunction();
			// GLOBAL designs always pass this part, whatever the user's scope coordinate.
			scopePredicate.add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, ScopeEnum.GLOBAL));

			for (int i = scopeCoordinate.getMinScopeLevel(); i <= maxScopeLevel; i++) {
				Serializable gKey = scopeCoordinate.getScopeLevelCoord(i);
				// Notice conversion, since report template's scope GKEY is a string.
				String gKeyAsString = gKey == null ? null : gKey.toString();
				// Translate scope number to the scope enum value
				Long scopeLevelId= ScopeCoordinates.getScopeId(i);
				IScopeEnum scope = ArgoUtils.getScopeEnum(scopeLevelId.intValue());
				scopePredicate.add(PredicateFactoryBase.conjunction().add(PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE, scope)).add(
						PredicateFactory.eq(ArgoReportsField.REPDES_VISIBILITY_SCOPE_GKEY , gKeyAsString)));
			}

			// The entity name must match exactly, so a null entity name yields a predicate on
			// null.
			DomainQuery query = QueryUtils.createDomainQuery("ReportDesign").addDqPredicate(PredicateFactory.eq(ArgoReportsField.REPDES_ENTITY, inReportEntityName)).
					addDqPredicate(scopeRangePredicate).addDqPredicate(scopePredicate).addDqField(ArgoReportsField.REPDES_NAME);
			return query;
		}

		/**
		 * For each of the three sort fields, choosing a real field sets its order to the default
		 * and enables it, while "none" or empty clears the order and disables it.
		 */
		private void createSortFieldListeners(final IMetafieldForm inForm){
			final IFormWidget sortField1 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
			final IFormWidget sortField1Order =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
			sortField1.addFormValueListener(new AbstractCarinaFormValueListener() {

				public void safeValueChanged(FormValueEvent inEvent) {
					Object sortField = sortField1.getValue();
					if (sortField != null && ! sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())){
						// Any order already picked is replaced by the default whenever the field
						// changes.
						sortField1Order.setValue(SortField.DEFAULT_SORT_ORDER);
						sortField1Order.setEnabled(true);
					}else{
						sortField1Order.setValue(null);
						sortField1Order.setEnabled(false);
					}
				}
			});
			final IFormWidget sortField2 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
			final IFormWidget sortField2Order =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
			sortField2.addFormValueListener(new AbstractCarinaFormValueListener() {

				public void safeValueChanged(FormValueEvent inEvent) {
					Object sortField = sortField2.getValue();
					if (sortField != null && ! sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())){
						sortField2Order.setValue(SortField.DEFAULT_SORT_ORDER);
						sortField2Order.setEnabled(true);
					}else{
						sortField2Order.setValue(null);
						sortField2Order.setEnabled(false);
					}
				}
			});
			final IFormWidget sortField3 =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
			final IFormWidget sortField3Order =inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);
			sortField3.addFormValueListener(new AbstractCarinaFormValueListener() {
				public void safeValueChanged(FormValueEvent inEvent) {
					Object sortField = sortField3.getValue();
					if (sortField != null && ! sortField.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())){
						sortField3Order.setValue(SortField.DEFAULT_SORT_ORDER);
						sortField3Order.setEnabled(true);
					}else{
						sortField3Order.setValue(null);
						sortField3Order.setEnabled(false);
					}
				}
			});
			// All three order widgets start disabled; the listeners above or the report-type
			// listener enable them later.
			sortField1Order.setEnabled(false);
			sortField2Order.setEnabled(false);
			sortField3Order.setEnabled(false);
		}

		/**
		 * Removes the two button listeners and drops the view. The _view guard makes any later
		 * call do nothing. Listeners on the form widgets are not touched here.
		 */
		private void cleanUpListeners() {
			if (_view != null) {
				ULCButton closeButton = _view.getButton(FrameworkUserActions.CANCEL);
				closeButton.removeActionListener(_closeButtonListener);
				_closeButtonListener = null;

				ULCButton createRepButton = _view.getButton(ArgoUserActions.ARG_CREATE_REPORT);
				createRepButton.removeActionListener(_createReportButtonListener);
				_createReportButtonListener = null;
				_view = null;
			}
		}
	}

	/**
	 * The filter is enabled only for a chosen type other than SQL; an empty value or the "none"
	 * key disables it as well.
	 */
	private void enableDisableFilterFormWidget(Object inValue, final IFormWidget inReportDefinitionFilterFormWidget){
		if (inValue != null && ! inValue.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
			if (inValue.equals(ReportTypeEnum.SQL)) {
				inReportDefinitionFilterFormWidget.setEnabled(false);
			}else{
				inReportDefinitionFilterFormWidget.setEnabled(true);
			}
		}else{
			inReportDefinitionFilterFormWidget.setEnabled(false);
		}
	}

	/**
	 * Maps each parameter key to the text its widget displays; the keys are expected to be
	 * strings, and each widget must be an IFormWidget.
	 */
	private static Map getParamUiValuesFromWidgets(Map inParmWidgets) {
		Map<String, String> parmUiValues = new HashMap<String, String>();
		for(Object o : inParmWidgets.keySet()) {
			String key = (String) o;
			IFormWidget widget = (IFormWidget)inParmWidgets.get(key);
			String uiValue = widget.getUiValue();
			parmUiValues.put(key, uiValue);
		}
		return parmUiValues;
	}

	/**
	 * Sends the map as the "reportMap" parameter of a finder query named by inApiName and shows
	 * any response messages at INFO level. The report itself arrives later through the callback
	 * setters, not through this response.
	 */
	private static void callApi(String inApiName, Serializable inSerializable) {
		UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
		FinderQuery query = new FinderQuery();
		query.setFinderApiName(inApiName);
		query.setQueryParameter("reportMap", inSerializable);
		// The query runs with the current request context's user context, not the controller's.
		BizResponse bizResponse = CrudDelegate.doFinderQuery(requestContext.getUserContext(), query);
		ViewHelper.displayMessagesIfNeeded(bizResponse, MessageLevel.INFO, null, null);
	}

	/**
	 * Builds the download servlet URL from the current request: scheme, "://", server name, ":"
	 * and port, context path, then "/download". With scheme http, server srv, port 8080, context
	 * /app and no session cookie, that gives the pieces http, srv, 8080, /app and /download. The
	 * port is always written, even a default one. Returns null when no servlet request is current.
	 */
	private static StringBuffer determineUrl() {
		final StringBuffer baseUrl = new StringBuffer();

		HttpServletRequest httpServletRequest = ServletContainerContext.getRequest();
		if(httpServletRequest == null) {
			return null;
		}

		// Build the download servlet URL from the current request's scheme, server, port and context path
		baseUrl.append(httpServletRequest.getScheme());
		baseUrl.append("://");
		baseUrl.append(httpServletRequest.getServerName());
		baseUrl.append(":");
		baseUrl.append(httpServletRequest.getServerPort());
		baseUrl.append(httpServletRequest.getContextPath());
		baseUrl.append(DOWNLOAD_SERVLET_URL_PATTERN);

		// Check for session cookie
		Cookie[] cookies = httpServletRequest.getCookies();
		String jsessionId = null;
		// The first cookie with the session name wins; a request without cookies gets no session
		// parameter.
		if(cookies != null && cookies.length > 0) {
			for(Cookie cookie : cookies) {
				if(JSESSION_COOKIE_NAME.equals(cookie.getName())) {
					jsessionId = cookie.getValue();
					break;
				}
			}
		}
		// If the session cookie is present, append the jsession id
		if(jsessionId != null) {
			baseUrl.append(";");
			baseUrl.append("jsessionid");
			baseUrl.append("=");
			baseUrl.append(jsessionId);
		}

		// The URL ends with an empty id query parameter; this method appends no value to it.
		baseUrl.append("?");
		baseUrl.append("id");
		baseUrl.append("=");
		return baseUrl;
	}

	/**
	 * Generates the sortable fields for given report entity, sorted by label, plus an empty "none" item
	 *
	 * @param inReportableEntity Current report entity
	 * @return value objects holding qualifiedId and label of the sortable metafields
	 */
    public static ValueObject[] getSortableFieldVos(IReportableEntity inReportableEntity) {
        // Gives one value object per sortable field, holding its qualified id and label, plus a
        // "none" item with an empty label in the last slot, then sorts the array. For fields
        // labelled B and A the result is none, A, B.
        final Map sortableFields = inReportableEntity.getSortingFields();
        ValueObject[] sortableFieldVo = new SortedSortFieldValueObject[sortableFields.size() + 1];
        Iterator fieldKeys = sortableFields.keySet().iterator();
        int i = 0;
        while (fieldKeys.hasNext()) {
            String key = (String) fieldKeys.next();
            MetafieldId mfId = (MetafieldId) sortableFields.get(key);
            /* Special handling for GateAppointment entity
             * We want to display the GateAppointment flex fields with the same name as presented within visit only.
             */
			String label = null;
			// For the GateAppointment entity, a field with a flex-field counterpart takes the
			// counterpart's long name, or its short name if there is no long name; every other
			// case falls back to the field's own long name.
			if (inReportableEntity.getReportingEntityName().equals(GATE_APPOINTMENT_REP_ENTITY_NAME)) {
				final ArgoRoadManager mgr = (ArgoRoadManager) Roastery.getBean("argoRoadManager");
				MetafieldId counterId = mgr.getAppointmentFlexFieldCounterpart(mfId);
				if (counterId != null) {
					label = MetafieldPresentationUtils.getFieldLongName(getUlcRequestContext(), counterId);
					if (label == null) {
						label = MetafieldPresentationUtils.getFieldShortName(getUlcRequestContext(), counterId);
					}
				}
			}
			if (label == null) {
				label = MetafieldPresentationUtils.getFieldLongName(getUlcRequestContext(), mfId);
			}

			SortedSortFieldValueObject vo = new SortedSortFieldValueObject("IReportabelEntity");
            vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_METAFIELD_ID, mfId.getQualifiedId());
            vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL, label);
            // Fields fill slots 0 to n-1 in map iteration order; the sort below fixes the final
            // order.
            sortableFieldVo[i] = vo;
            i++;
        }
        //Add None item
		SortedSortFieldValueObject vo = new SortedSortFieldValueObject("IReportabelEntity");
        vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_METAFIELD_ID, FrameworkPropertyKeys.LABEL_LOV_NONE.getKey());
        vo.setFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL, EMPTY_LOV_VALUE);
        // Slot n, the extra one, holds the "none" item; its id is the LOV-none key that
        // removeNoneSortFieldChanges and createSortField check for.
        sortableFieldVo[sortableFields.size()] = vo;
        // Sorting uses SortedSortFieldValueObject.compareTo, so the "none" item comes first.
        Arrays.sort(sortableFieldVo);
        return sortableFieldVo;
    }

	/**
	 * Static access to the current request context, used by the static sort field builder.
	 */
	protected static UlcRequestContext getUlcRequestContext() {
		return UlcRequestContextFactory.currentUlcRequestContext();
	}

	/**
	 * Sorted report sort fields
	 */
	private static class SortedSortFieldValueObject extends ValueObject implements Comparable {
		private SortedSortFieldValueObject(String inEntityClass) {
			super(inEntityClass);
		}

		/**
		 * An empty label sorts before all others, and two empty labels are equal; other labels use
		 * case-sensitive String order, so "Zone" sorts before "area".
		 */
		public int compareTo(Object inObj) {
			String label = (String) getFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL);
			String labelIn = (String) ((ValueObject) inObj).getFieldValue(ArgoBizMetafield.REP_ENT_FIELD_LABEL);
			if (label.equals(EMPTY_LOV_VALUE)) {
				return labelIn.equals(EMPTY_LOV_VALUE) ? 0 : -1;
			}
			if (labelIn.equals(EMPTY_LOV_VALUE)) {
				return 1;
			}
			return label.compareTo(labelIn);
		}
	}

	/**
	 * Gets sort fields from Report definition form widgets
	 *
	 * @param inForm - Form containing report definition widgets
	 * @return list of non empty sort fields
	 */
	public static List getSortFields(IMetafieldForm inForm) {
		// Reads the three field widgets and the three order widgets and pairs them by position.
		IFormWidget sortField1 = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1);
		IFormWidget sortField1Order = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD1_ORDER);
		IFormWidget sortField2 = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2);
		IFormWidget sortField2Order = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD2_ORDER);
		IFormWidget sortField3 = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3);
		IFormWidget sortField3Order = inForm.getFormWidget(ArgoReportsField.REPDEF_SORT_FIELD3_ORDER);

		IFormWidget[] sortFields = {sortField1, sortField2, sortField3};
		IFormWidget[] sortFieldsOrder = {sortField1Order, sortField2Order, sortField3Order};
		return getSortFields(sortFields, sortFieldsOrder);
	}
	/**
	 * Get a list of sort fields
	 * @param inSortFields widgets holding the sort field names
	 * @param inSortFieldsOrder widgets holding the matching sort orders
	 * @return not empty sort fields only.
	 */
	public static List getSortFields(IFormWidget[] inSortFields, IFormWidget[] inSortFieldsOrder){
		// The two arrays are parallel: order widget i belongs to field widget i. Unset fields are
		// skipped, so with field 1 set to X, field 2 on "none" and field 3 set to Y, the list
		// holds two entries, X then Y.
		List sortFields = new ArrayList();
		for (int i = 0; i < inSortFields.length; i++) {
			SortField sortField = createSortField(inSortFields[i], inSortFieldsOrder[i]);
			if (sortField != null) {
				sortFields.add(sortField);
			}
		}
		return sortFields;
	}

	/**
	 * Turns the widget's qualified id string back into a MetafieldId. The order is taken as it is,
	 * so it is null when the order widget is empty. Null or the "none" key gives no sort field.
	 */
	private static SortField createSortField(IFormWidget inSortField, IFormWidget inSortFieldOrder) {
		String mfid1Name = (String) inSortField.getValue();
		if (mfid1Name != null && ! mfid1Name.equals(FrameworkPropertyKeys.LABEL_LOV_NONE.getKey())) {
			SortOrderEnum sortOrder1 = (SortOrderEnum) inSortFieldOrder.getValue();
			MetafieldId mfid1 = MetafieldIdFactory.valueOf(mfid1Name);
			SortField sortField = new SortField(mfid1, sortOrder1);
			return sortField;
		} else {
			return null;
		}
	}

    private static final Logger LOGGER = Logger.getLogger(ReportDefinitionTableViewController.class);

    /**
     * duplicate the ReportDefinitionEntity specified by the primary key
     *
     * @param inPrimaryKey primary key of entity to duplicate
     *
     */
    private static void duplicateReportDef(Serializable inPrimaryKey) {
		// Sends the definition key as the REPDEF_GKEY parameter of an
		// "argDuplicateReportDefinition" request; response messages are shown at SEVERE level
		// under the could-not-duplicate title.
		LOGGER.info("duplicateReportDef: ");
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        final BizRequest req = new BizRequest(ulcRequestContext.getUserContext());
        req.setParameter(ArgoReportsField.REPDEF_GKEY.getFieldId(), inPrimaryKey);
        BizResponse response = CrudDelegate.executeBizRequest(req, "argDuplicateReportDefinition");
		ViewHelper.displayMessagesIfNeeded(response, MessageLevel.SEVERE, null, ArgoPropertyKeys.COULD_NOT_DUPLICATE_REPORT_DEFINITION);
    }

    /**
     * Fetches only the name field of the definition. A null key, an error response or a missing
     * value object all yield null.
     */
    private String findReportDefinitionName(UserContext inUserContext, Serializable inRepDefGkey)   {
			String entityName = null;
			if (inRepDefGkey != null) {
				BizResponse bizResponse = CrudDelegate.requestEntityQuery(inUserContext, "ReportDefinition", inRepDefGkey, new String[]{ArgoReportsField.REPDEF_NAME.getFieldId()});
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
	 * IClientUrlAware callback; the timer listener reads this URL on its next tick.
	 */
	public String getUrl() {
		return _url;
	}

	/**
	 * Setting a URL makes the running timer listener open it and close the parameter dialog on its
	 * next tick.
	 */
	public void setUrl(String inUrl){
		_url = inUrl;
	}

	/**
	 * Setting a violation makes the timer listener show it at SEVERE level on its next tick.
	 */
	public void setBizViolation(BizViolation inBizViolation) {
		_showBizViolation = inBizViolation;
	}

	public BizViolation getBizViolation(){
		return _showBizViolation;
	}

	/**
	 * Clears both result fields before starting, so the first tick only sees results from the run
	 * now starting.
	 */
	private void initTimerValues(ULCPollingTimer inTimer){
		_url = null;
		_showBizViolation =null;
		inTimer.start();
	}
}
