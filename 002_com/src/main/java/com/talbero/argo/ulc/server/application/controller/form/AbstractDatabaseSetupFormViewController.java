/*
 * Builds a panel of database setup functions, each with a button and a progress bar, and polls the
 * server for the progress of the job each button starts. On first use of getPanel, the subclass
 * registers its functions through addFunction into the shared helper. Each function then gets a
 * click listener and its own one-second, single-shot polling timer. A click, after an optional
 * yes/no confirmation, calls initiateJob. initiateJob runs the function's finder API, records the
 * returned job name per function key and starts that function's timer. Each timer tick reads the
 * job name, asks the helper for progress, and either updates the bar and re-arms itself or stops
 * and re-enables the button.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.presentation.DatabaseFunction;
import com.talbero.argo.presentation.InitiateJobListener;
import com.talbero.argo.presentation.InputProvider;
import com.talbero.argo.presentation.SetUpDatabaseHelper;
import com.talbero.argo.ulc.server.application.view.form.DatabaseSetupFormView;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractPanelController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCPollingTimer;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractDatabaseSetupFormViewController extends AbstractPanelController implements InitiateJobListener {

    /**
     * Created lazily by getPanel and reset to null by internalDispose, so the next getPanel builds
     * a fresh view and new timers.
     */
    private DatabaseSetupFormView _view;
    /**
     * Per function key, the number of "still executing" ticks seen so far; this count drives the
     * back-and-forth animation of the progress bar.
     */
    private Map<PropertyKey, Integer> _progressValueMap;
    /**
     * One timer per function key, filled in configureUi; initiateJob looks a timer up here, so
     * getPanel must have run before any job is started.
     */
    private Map<PropertyKey, ULCPollingTimer> _pollingTimers;
    /**
     * Latest job name per function key, created on the first initiateJob. A key with no name, or a
     * null name, is treated by the timer as having no job.
     */
    private Map<PropertyKey, String> _jobNames;
    private final SetUpDatabaseHelper _setUpDatabaseHelper = new SetUpDatabaseHelper();


    /**
     * Subclasses supply their functions in addFunctions, which createView calls the first time the
     * panel is requested.
     */
    protected AbstractDatabaseSetupFormViewController() {
    }

    public IPanel getPanel() {
        initIfNeeded();
        return _view;
    }

    /**
     * The view is only built once; later calls reuse it until internalDispose clears it.
     */
    private void initIfNeeded() {
        if (_view == null) {
            createView();
            configureUi();
        }
    }

    /**
     * The maps must exist before addFunctions runs, and the functions must be registered before
     * configureUi reads them from the helper.
     */
    private void createView() {
        _view = new DatabaseSetupFormView(_setUpDatabaseHelper);
        _progressValueMap = new HashMap<PropertyKey, Integer>();
        _pollingTimers = new HashMap<PropertyKey, ULCPollingTimer>();
        addFunctions();
    }

    protected abstract void addFunctions();

    /**
     * Registers one function with the shared helper and passes this controller as the job
     * listener. An input provider, if given, is consulted after a confirmed click.
     */
    protected void addFunction(PropertyKey inFunctionKey, String inApiName, PropertyKey inFunctionHelpTextKey, boolean inNeedsConfirmation, InputProvider inInputProvider) {
        _setUpDatabaseHelper.addDbFunction(inFunctionKey, inApiName, inFunctionHelpTextKey, inNeedsConfirmation, inInputProvider, this);
    }

    /**
     * Wires every registered function: a click listener on its button, plus a non-repeating timer
     * that keeps re-arming itself while the job reports progress.
     */
    private void configureUi() {
        Map functions = _setUpDatabaseHelper.getFunctionMap();
        for (Object functionObj : functions.values()) {
            final DatabaseFunction function = (DatabaseFunction) functionObj;

            final CarinaButton button = function.getButton();
            final PropertyKey functionKey = function.getFunctionKey();
            final boolean needsConfirmation = function.isNeedsConfirmation();

            final InputProvider inputProvider = function.getInputProvider();

            button.addListener(new AbstractCarinaEventListener() {
                public void safeActionPerformed(CarinaUIEvent inEvent) {
                    // With confirmation, only a YES answer starts the job. Any other answer just
                    // posts a "not initiated" status-bar message naming the function.
                    if (needsConfirmation) {
                        PropertyKey prompt = FrameworkUiPropertyKeys.PROMPT__START_CRITICAL_JOB;
                        OptionDialog.showQuestion(prompt, functionKey, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {

                            protected void safeExecute(ButtonType inOption) {
                                if (!ButtonType.YES.equals(inOption)) {
                                    String functionName = FrameworkPresentationUtils.getTranslation(functionKey);
                                    String msg = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__JOB_0_NOT_INITIATED, new Object[]{functionName});
                                    FrameworkPresentationUtils.setStatusBarMessage(PropertyKeyFactory.valueOf(msg));
                                } else {
                                    // On the input-provider path this listener does not disable
                                    // the button, and the job start is left to the provider.
                                    if (inputProvider != null) {
                                        inputProvider.updateInputValuesAndInitiateJob(function);
                                    } else {
                                        // The button is disabled while the job runs and re-enabled
                                        // by the timer once progress reports -2 or -3.
                                        button.setEnabled(false);
                                        initiateJob(function);
                                    }
                                }
                            }
                        });
                    } else {
                        button.setEnabled(false);
                        initiateJob(function);
                    }
                }
            });
            // Fires once after 1000 ms; the listener calls restart only for -1 and ordinary
            // progress values, so polling ends on -2 or -3.
            final ULCPollingTimer timer = new ULCPollingTimer(1000, null);
            timer.setRepeats(false);
            _pollingTimers.put(functionKey, timer);


            timer.addActionListener(new AbstractCarinaActionListener() {
                public void safeActionPerformed(ActionEvent inEvent) {
                    String jobName = _jobNames.get(functionKey);
                    // A missing job name is mapped to -2 so it takes the same path as "no job" and
                    // ends polling.
                    int progress = jobName == null ? -2 : _setUpDatabaseHelper.getJobProgress(jobName);
                    switch (progress) {
                        // Handled like -2: the bar is filled, the button is re-enabled, and the
                        // timer is not restarted.
                        case -3:
                            button.setEnabled(true);
                            function.getProgressBar().setValue(100);
                            break;
                        case -2: //no job
                            button.setEnabled(true);
                            function.getProgressBar().setValue(100);
                            break;
                        case -1://still executing: loop progress bar

                            Integer lastProgressValue = _progressValueMap.get(functionKey);
                            int value = lastProgressValue == null ? 0 : lastProgressValue;
                            value++;
                            _progressValueMap.put(functionKey, value);
                            // Ticks 1–99 give mod 1 (odd), so the bar climbs. Ticks 100–199 give
                            // mod 2 (even), so it falls. For example, tick 150 → 150/100 = 1, mod
                            // 2, decrement. The bar sweeps up and down while the job length is
                            // unknown.
                            int mod = (value / 100) + 1;
                            boolean odd = (mod % 2) == 1;
                            int progressWidgetValue = function.getProgressBar().getValue();

                            if (odd) {
                                progressWidgetValue++;
                            } else {
                                progressWidgetValue--;
                            }
                            function.getProgressBar().setValue(progressWidgetValue);
                            timer.restart();
                            break;
                        // Any other value is taken as a real progress figure and written directly
                        // to the bar.
                        default:
                            function.getProgressBar().setValue(progress);
                            timer.restart();
                            break;
                    }

                }
            });
        }
    }

    /**
     * Starts a job with no input value; the finder query is then sent without the value parameter.
     */
    public void initiateJob(DatabaseFunction inFunction) {
        initiateJob(inFunction, null);
    }

    /**
     * Synchronously runs the function's API, stores the returned job name (possibly null), starts
     * polling, and posts an "initiated" status-bar message. A null name makes the first tick end
     * polling and re-enable the button.
     */
    public void initiateJob(DatabaseFunction inFunction, Serializable inValue) {
        String[] jobNameHolder = new String[1];

        String apiName = inFunction.getApiName();
        PropertyKey functionKey = inFunction.getFunctionKey();

        if (inValue != null) {
            jobNameHolder[0] = callApi(apiName, inValue);
        } else {
            jobNameHolder[0] = callApi(apiName);
        }

        if (_jobNames == null) {
            _jobNames = new LinkedHashMap<PropertyKey, String>();
        }

        _jobNames.put(functionKey, jobNameHolder[0]);
        ULCPollingTimer timer = _pollingTimers.get(functionKey);
        timer.start();
        String function = FrameworkPresentationUtils.getTranslation(functionKey);
        String msg = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__JOB_0_INITIATED, new Object[]{function});
        FrameworkPresentationUtils.setStatusBarMessage(PropertyKeyFactory.valueOf(msg));


    }

    private String callApi(final String inApiName) {
        return callApi(inApiName, null);
    }

    /**
     * Runs a finder query named by the API name, attaching the value under the value-object
     * predicate field when one is given. Info-level messages from the response are shown. The job
     * name is read as a String from row 0, column 0 of the result, or is null when there is no
     * result.
     */
    private String callApi(final String inApiName, Serializable inValueObject) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        FinderQuery query = new FinderQuery();
        query.setFinderApiName(inApiName);
        if (inValueObject != null) {
            query.setQueryParameter(FrameworkBizMetafield.QUERY_PREDICATE_VAO.getFieldId(), inValueObject);
        }
        BizResponse bizResponse = CrudDelegate.doFinderQuery(requestContext.getUserContext(), query);
        ViewHelper.displayMessagesIfNeeded(bizResponse, MessageLevel.INFO, null, null);
        QueryResult qr = bizResponse.getQueryResult();
        return qr == null ? null : (String) qr.getValue(0, 0);
    }


    /**
     * Stops every timer before clearing the maps, so no tick runs against the cleared state. Then
     * it disposes the view and delegates to the superclass.
     */
    public void internalDispose() {
        if (_pollingTimers != null) {
            for (Object object : _pollingTimers.values()) {
                ULCPollingTimer timer = (ULCPollingTimer) object;
                timer.stop();
            }
            _pollingTimers.clear();
            _pollingTimers = null;
        }
        if (_progressValueMap != null) {
            _progressValueMap.clear();
            _progressValueMap = null;
        }

        if (_view != null) {
            _view.dispose();
            _view = null;
        }
        super.internalDispose();
    }

}
