/*
 * Generates the output of the report definition selected in the UI. A definition with no prompt
 * parameters is created at once through the report portal context, stored by the download manager
 * and displayed. For a parameterized definition, a parameter form opens. On submit, the entered
 * values go in one map to a finder API chosen by report type (SQL or N4HQL), and a polling timer
 * starts. The command puts itself in that map, and its volatile _url and _showBizViolation fields
 * are polled by ReportUrlListener, which shows whichever appears, clears both, stops the timer and
 * hides the form. Cancel resets that state and deletes the scheduled job.
 */
package com.talbero.argo.presentation.ui.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.IClientUrlAware;
import com.talbero.argo.business.atoms.ReportTypeEnum;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportPortalContext;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.presentation.controller.ShowReportParamValueController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.ui.CarinaPollingTimer;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaPollingTimerEventListener;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.quartz.DeleteJobException;
import com.talbero.framework.quartz.DeleteJobNotFoundException;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.ISecurityContextManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class CreateReportCommand extends AbstractBaseCommand implements IClientUrlAware {

    private static final Logger LOGGER = Logger.getLogger(CreateReportCommand.class);

    /**
     * Appended after the servlet context path in determineUrl to form the download endpoint.
     */
    private static final String DOWNLOAD_SERVLET_URL_PATTERN = "/download";
    private static final String JSESSION_COOKIE_NAME = "JSESSIONID";
    /**
     * Filled through setUrl and read by the polling listener on each tick; volatile so a value
     * written on another thread is seen by the next tick.
     */
    private volatile String _url;

    /**
     * Filled through setBizViolation; a non-null value makes the next polling tick show the
     * failure and end polling.
     */
    private volatile BizViolation _showBizViolation;

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Nothing is selected or the first selected key is null, so there is no definition to
        // report on.
        if (getSourceAsArray() == null || getSourceAsArray()[0] == null) {
            return null;
        }

        Serializable inEntityGkey = getSourceAsArray()[0];
        IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager");
        IReportPortalContext reportPortalContext = (IReportPortalContext) PortalApplicationContext.getBean("reportPortalContext");
        // A null list means the definition prompts for no parameters; a non-null list is passed to
        // the form controller and sent as "reportAllParam".
        final List allReportParams = reportPortalContext.getParametersForEntryPromptByDefinitionKey(getRequestContext(), inEntityGkey);
        if (allReportParams == null) { // Not a parameterized report. Generate the output without asking for parameters
            try {
                // The remaining arguments are passed as null; the report is built synchronously
                // and shown in the same request.
                IResourceProvider resourceProv = reportPortalContext.createReportByDefinitionKey(getRequestContext(), inEntityGkey, null, null, null);
                showReport(new IResourceProvider[]{resourceProv}, repMngr);
            } catch (BizViolation inBizViolation) {
                // Creation failures are shown as INFO messages under REPORT_CREATION_FAILED
                // instead of being rethrown.
                FrameworkPresentationUtils.displayMessagesIfNeeded(inBizViolation.iterator(), MessageLevel.INFO, null, ArgoPropertyKeys.REPORT_CREATION_FAILED);
            }
        } else {   // Report is parameterized, so prompt user for values and then generate the output
            // Show the dialog to input the parameters
            // This constructor needs to be here, since it has a link to listener that is assigned after the constructor.
            ReportUrlListener timerListener = new ReportUrlListener();
            // The timer is only created and wired here; it starts when the form is submitted, in
            // initTimerValues.
            final CarinaPollingTimer timer = new CarinaPollingTimer(100, timerListener);
            timer.setRepeats(true);
            timerListener.setTimer(timer);

            // Shared by the submit handler and the cancel listener. Cancel reads JOB_NAME_KEY from
            // it, which is only set on submit, so cancelling before any submit finds null and
            // skips the job delete.
            final HashMap paramMap = new HashMap();

            MetafieldIdList fields = new MetafieldIdList(new MetafieldId[]{ArgoBizMetafield.REPORTING_ENTITIES,
                    ArgoReportsField.REPDEF_SORT_FIELD1, ArgoReportsField.REPDEF_SORT_FIELD2, ArgoReportsField.REPDEF_SORT_FIELD3,
                    ArgoReportsField.REPDEF_SORT_FIELD1_ORDER, ArgoReportsField.REPDEF_SORT_FIELD2_ORDER, ArgoReportsField.REPDEF_SORT_FIELD3_ORDER});

            // These sort settings are used only when building the N4HQL form controller.
            final ValueObject sortValues = FrameworkPresentationUtils.getEntityFieldValues("ReportDefinition", inEntityGkey, fields, false);
            final ReportTypeEnum reportTypeEnum = (ReportTypeEnum) FrameworkPresentationUtils.getEntityFieldValue("ReportDefinition", inEntityGkey, ArgoReportsField.REPDEF_TYPE);

            // Runs when the user submits the parameter form. The fields are cleared and the timer
            // started first, so a result from an earlier run cannot be shown for this one.
            ShowReportParamValueController.IExecutionHandler handler = inController -> {
                Date now = new Date();
                initTimerValues(timer);
                Map parmWidgets = inController.getParameterWidgets();
                Map enteredParamValues = inController.getParameterMap();
                List sortFields = null;
                // Only N4HQL reports send sort fields; SQL reports send null under "sortFields".
                if (ReportTypeEnum.N4HQL.equals(reportTypeEnum)) {
                    sortFields = inController.getSortFields();
                }
                // Display text of each widget, sent alongside the parsed parameter values.
                Map paramUiValues = getParamUiValuesFromWidgets(parmWidgets);

                paramMap.put("reportRequestContext", getRequestContext());
                ISecurityContextManager securityContextManager = (ISecurityContextManager) PortalApplicationContext.getBean("securityContextManager");
                SecuritySessionID sid = FrameworkPresentationUtils.getUserContext().getSecuritySessionId();
                // The security context is added only when the user context has a session id.
                if (sid != null) {
                    ISecurityContext securityContext = securityContextManager.getSecureContext(sid);
                    paramMap.put("reportSecurityContext", securityContext);
                }

                paramMap.put("reportDefinitionGkey", inEntityGkey);
                paramMap.put("reportDefinitionName", findReportDefinitionName(FrameworkPresentationUtils.getUserContext(), inEntityGkey));
                // Unique per submit: gkey 42 with getTime() 5000 gives "ReportDefinition:425000",
                // because there is no separator between the key and the time. Cancel uses this
                // name to delete the job.
                paramMap.put("JOB_NAME_KEY", "ReportDefinition:" + inEntityGkey + now.getTime());
                paramMap.put("reportParamValues", enteredParamValues);
                paramMap.put("sortFields", sortFields);
                paramMap.put("reportParamUiValues", paramUiValues);
                paramMap.put("reportAllParam", allReportParams);
                // The command itself goes in the map so whatever receives it can report back
                // through setUrl or setBizViolation, which the polling listener watches.
                paramMap.put("ReportIClientUrlAware", this);
                // A StringBuffer ending in "?id=", or null when there is no HTTP request.
                paramMap.put("ReportUrl", determineUrl());


                // The report type picks the finder API; each gets the same map wrapped as
                // "reportMap".
                if (ReportTypeEnum.SQL.equals(reportTypeEnum)) {
                    callApi("argGenerateSQLReport", paramMap);
                } else if (ReportTypeEnum.N4HQL.equals(reportTypeEnum)) {
                    callApi("argGenerateReportByDefinitionKey", paramMap);
                }
                OptionDialog.showInformation(ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS, ArgoPropertyKeys.REPORT_CREATION_IN_PROCESS_TITLE);
            };

            VariformUiCommand command = new VariformUiCommand("FORM_REPORT_PARAMVALUE_COLLECTOR");

            ShowReportParamValueController parmDisplayControllerSwap = null;

            // The SQL form gets only the parameter list. The N4HQL form also gets the stored sort
            // values with the flag set to true. For other types the controller stays null.
            if (ReportTypeEnum.SQL.equals(reportTypeEnum)) {
                parmDisplayControllerSwap = new ShowReportParamValueController(allReportParams, handler, getOverridenLovKeys(inEntityGkey));
            } else if (ReportTypeEnum.N4HQL.equals(reportTypeEnum)) {
                parmDisplayControllerSwap = new ShowReportParamValueController(sortValues, true, allReportParams, handler, getOverridenLovKeys(inEntityGkey));
            }
            // A final copy is needed so the anonymous cancel listener can capture it; it is also
            // handed to the timer listener so that listener can close the form.
            final ShowReportParamValueController parmDisplayController = parmDisplayControllerSwap;
            timerListener.setController(parmDisplayController);
            command.setController(parmDisplayControllerSwap);
            command.setAttribute("actionCommand", new IDialogCallback<Map<String, Object>>() {
                public void process(Map<String, Object> inData) {
                    ValueHolder valueHolder = (ValueHolder) inData.get("formOriginalValues");
                    FieldChanges fieldChanges = (FieldChanges) inData.get("formMetafieldList");
                }

            });
            command.execute();
            // The cancel listener is attached only when a controller was built, after
            // command.execute has shown the form.
            if(parmDisplayControllerSwap != null) {

                parmDisplayControllerSwap.getCancelButton().addListener(new AbstractCarinaEventListener() {
                    protected void safeActionPerformed(CarinaUIEvent inEvent) {
                        // Clears the shared result fields and stops polling, so nothing is shown
                        // after cancel.
                        _url = null;
                        _showBizViolation = null;

                        timer.stop();
                        String jobName = (String) paramMap.get("JOB_NAME_KEY");

                        if (jobName != null) {
                            try { //Delete job only if the job is created
                                // Deletes the job from the "DEFAULT" group. A job that is already
                                // gone is logged at debug and ignored. Any other delete failure is
                                // logged, wrapped as a BizFailure and thrown, so the form is not
                                // hidden in that case.
                                QuartzHelper.deletedJob(jobName, "DEFAULT");
                            } catch (DeleteJobNotFoundException e) {
                                LOGGER.debug("Job already deleted from the database, ignoring the delete " + jobName, e);
                            } catch (DeleteJobException e) {
                                LOGGER.error("Failed to delete job " + jobName + " from the scheduler due to an exception ", e);
                                throw BizFailure.wrap(e);
                            }
                        }
                        if (parmDisplayController != null) {
                            parmDisplayController.getFormUiProcessor().hideWindow(parmDisplayController);
                        }

                    }
                });

            }
        }

        return null;
    }


    /**
     * Reads the REPORTING_ENTITIES value of the definition and looks up the reportable entity with
     * that name. It returns that entity's overrideable LOV keys, which the form controller
     * receives.
     */
    private Map<MetafieldId, LovKey> getOverridenLovKeys(Serializable inReportDefinitionKey) {
        IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");

        //get the reportable entities of the selected report definition
        String repEntityName = (String) FrameworkPresentationUtils.getEntityFieldValue("ReportDefinition", inReportDefinitionKey, ArgoBizMetafield.REPORTING_ENTITIES);
        IReportableEntity reportablEntity = reportBizFacade.getReportableEntity(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(), repEntityName);
        Map<MetafieldId, LovKey> overrideableLovKeys = reportablEntity.getOverrideableLovKeys();
        return overrideableLovKeys;
    }

    /**
     * Returns null when the key is null, when the query response has an error, or when the
     * response holds no ReportDefinition value object.
     */
    private String findReportDefinitionName(UserContext inUserContext, Serializable inRepDefGkey) {
        BizResponse bizResponse;
        String entityName = null;
        if (inRepDefGkey != null) {
            bizResponse = CrudDelegate.requestEntityQuery(inUserContext, "ReportDefinition", inRepDefGkey, new String[]{ArgoReportsField.REPDEF_NAME.getFieldId()});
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
     * Maps each parameter key to its widget's current UI text. Keys must be Strings and values
     * ICarinaWidget, otherwise the casts throw ClassCastException.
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

    private static StringBuffer determineUrl() {

        // get a URL to the servlet endpoint the is used to download a previously generated report output
        StringBuffer baseUrl = new StringBuffer();
        RequestContext context = PresentationContextUtils.getRequestContext();
        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        // Outside an HTTP request there is no URL to build.
        if (httpServletRequest == null) {
            return null;
        }

        baseUrl.append(httpServletRequest.getScheme());
        baseUrl.append("://");
        baseUrl.append(httpServletRequest.getServerName());
        baseUrl.append(":");
        baseUrl.append(httpServletRequest.getServerPort());
        baseUrl.append(httpServletRequest.getContextPath());
        baseUrl.append(DOWNLOAD_SERVLET_URL_PATTERN);

        // Make use of the current jsession cookie if it is present
        Cookie[] cookies = httpServletRequest.getCookies();
        String jsessionId = null;
        // The first cookie named JSESSIONID wins; without one, no ";jsessionid=" part is added.
        if (cookies != null && cookies.length > 0) {
            for (Cookie cookie : cookies) {
                String cookieName = cookie.getName();
                if (JSESSION_COOKIE_NAME.equals(cookieName)) {
                    jsessionId = cookie.getValue();
                    break;
                }
            }
        }
        if (jsessionId != null) {
            baseUrl.append(";");
            baseUrl.append("jsessionid");
            baseUrl.append("=");
            baseUrl.append(jsessionId);
        }

        baseUrl.append("?");
        baseUrl.append("id");
        baseUrl.append("=");
        return baseUrl;
    }


    /**
     * Wraps the map as the "reportMap" parameter of a finder query named inApiName and runs it for
     * the current user. Any response messages are shown at INFO level.
     */
    private static void callApi(String inApiName, Serializable inSerializable) {
        FinderQuery query = new FinderQuery();

        query.setFinderApiName(inApiName);
        query.setQueryParameter("reportMap", inSerializable);

        BizResponse bizResponse = CrudDelegate.doFinderQuery(FrameworkPresentationUtils.getUserContext(), query);
        FrameworkPresentationUtils.displayMessagesIfNeeded(bizResponse, MessageLevel.INFO, null, null);
    }

    public String getUrl() {
        return _url;
    }

    /**
     * A non-null value is displayed and then cleared by the next polling tick.
     */
    public void setUrl(String inUrl) {
        _url = inUrl;
    }

    public void setBizViolation(BizViolation inBizViolation) {
        _showBizViolation = inBizViolation;
    }

    public BizViolation getBizViolation() {
        return _showBizViolation;
    }

    /**
     * Both fields are reset before start, so a value left from an earlier run does not fire on the
     * first tick.
     */
    private void initTimerValues(CarinaPollingTimer inTimer) {
        _url = null;
        _showBizViolation = null;
        inTimer.start();
    }

    /**
     * Shows each provider's output in order. An IOException is logged and turned into a BizFailure
     * with REPORT_CREATION_FAILED, which stops the loop. An information dialog follows each report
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
     * Stores the output bytes, MIME type and extension, then picks the URL by environment. In
     * development the local file URL is shown and the stored output is deleted at once. In a
     * servlet container the download manager's URL for the stored key is shown. Otherwise only an
     * error is logged and nothing is displayed.
     */
    private void showReport(UserContext inUserContext, IResourceProvider inResourceProvider) throws IOException {
        String url = null;
        IDownloadManager downlMng = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");
        Serializable reportOutputGkey = downlMng.storeReportOutput(inUserContext, inResourceProvider.getBytes(), inResourceProvider.getMimeType(), inResourceProvider.getFileExtension());
        if (downlMng.inDevelopmentEnvironment()) {
            // use file URL and perform cleanup of the temporary
            // report output file immediately
            url = downlMng.getReportOutputFile(inUserContext, reportOutputGkey).toURL().toString();
            FrameworkPresentationUtils.displayDocument(url);
            downlMng.deleteReportOutput(inUserContext, reportOutputGkey);
        } else if (downlMng.inServletContainerEnvironment()) {
            // use URL to file servlet to retrieve the report
            // output file
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            HttpServletRequest request = requestContext.getHttpServletRequest();
            url = downlMng.determineUrl(request, reportOutputGkey.toString());
            FrameworkPresentationUtils.displayDocument(url);
        } else {
            LOGGER.error("Could not determine server runtime environment.");
        }

    }

    /**
     * A non-static inner class, so it reads and clears the enclosing command's _url and
     * _showBizViolation directly. setTimer must be called before the first tick, because _timer is
     * used without a null check.
     */
    public class ReportUrlListener extends AbstractCarinaPollingTimerEventListener {
        private FormController _controller;
        private CarinaPollingTimer _timer;

        protected void safePollingTimerActionPerformed(CarinaUIEvent inEvent) {
            // The violation is checked first, and its branch clears _url, so when both are set in
            // one tick only the failure is shown.
            if (_showBizViolation != null) {
                FrameworkPresentationUtils.displayMessagesIfNeeded(_showBizViolation.iterator(), MessageLevel.SEVERE, ArgoPropertyKeys.REPORT_CREATION_FAILED,
                        ArgoPropertyKeys.REPORT_CREATION_FAILED);

                _url = null;
                _showBizViolation = null;

                _timer.stop();
                if (_controller != null) {
                    _controller.getFormUiProcessor().hideWindow(_controller);
                }
            }

            // The URL branch ends polling the same way: it shows the document, clears both fields,
            // stops the timer and hides the form.
            if (_url != null) {
                FrameworkPresentationUtils.displayDocument(_url);

                _url = null;
                _showBizViolation = null;

                _timer.stop();
                if (_controller != null) {
                    _controller.getFormUiProcessor().hideWindow(_controller);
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


}
