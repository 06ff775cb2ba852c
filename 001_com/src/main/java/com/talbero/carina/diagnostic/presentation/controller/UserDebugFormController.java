/*
 * Shows a per-user debug report plus a child table of captured diagnostic events. When diagnostic
 * recording is off, the report holds the user's license debug text and licensed privileges; when
 * it is on, it holds a summary of the captured events; both end with a capture header. Recording
 * state and events live in the request context's diagnostic manager. That manager is shared by the
 * toggle, clear and refresh actions and by dispose, which switches recording off and drops all
 * events. setChildUiManager must be called before any refresh, since the table refresh goes
 * through that manager.
 */
package com.talbero.carina.diagnostic.presentation.controller;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormButtonPlacementEnum;
import com.talbero.framework.presentation.ui.FormButtonView;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.event.DiagnosticReportUtil;
import com.talbero.framework.util.diagnostic.event.IDiagnosticRequestManager;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * Buttons and the diagnostic manager reference are created in configureButtonPane, so listeners
 * rely on that having run.
 */
public class UserDebugFormController extends FormController {
     @Override
    public String createFormViewTitle() {
        // The title is the translated user-debug label for the current request.
        return ((FrameworkPresentationUtils.getTranslation(PresentationContextUtils.getRequestContext(),
                FrameworkLabelPropertyKeys.LABEL_USER_DEBUG_REPORT)));
    }

    @Override
    public void dispose() {
        super.dispose();
        // Disable the diagnostic manager and drop the captured events
        IDiagnosticRequestManager manager = PresentationContextUtils.getRequestContext().getDiagnosticRequestManager();
        // Closing the dialog stops recording and discards captured events.
        manager.setEnabled(false);
        manager.clearEvents();
    }


    /**
     * Override to provide special values for the child table.
     * {@inheritDoc}
     */
    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        // This will get our summary info.
        String userDebugInfo = getUserDebug();

        // The debug text is built before the superclass fetch and used only when that fetch
        // returns null.
        ValueHolder vh = super.fetchCurrentValues(inEntityGkey);

        // we will not have an instance
        if (vh == null) {
            // With no entity instance, a bare ValueObject carries the report text and -1 as the
            // events table value; a non-null result from super is returned unchanged.
            vh = new ValueObject(null);
            ((ValueObject) vh).setFieldValue(FrameworkGuiMetafield.USER_DEBUG_TEXT_DIALOG, userDebugInfo);
            // no entity gkey for the events table
            ((ValueObject) vh).setFieldValue(FrameworkGuiMetafield.CAPTURED_EVENTS_TABLE, Integer.valueOf(-1));
        }

        return vh;
    }

    /**
     * Override to provide special buttons for pane.
     * {@inheritDoc}
     */
    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();
        // Buttons are recreated each time this runs; their names come from the action property
        // keys.
        _refreshButton = PresentationViewHelper.createButton(null, FrameworkIcons.REFRESH_16x16_NORMAL);
        _refreshButton.setName(FrameworkPropertyKeys.LABEL_ACTION_REFRESH.getKey());
        _saveButton = PresentationViewHelper.createButton(null, FrameworkIcons.SAVE_DISK_16x16_NORMAL);
        _saveButton.setName(FrameworkPropertyKeys.LABEL_ACTION_SAVE_AS.getKey());

        _helpButton = PresentationViewHelper.createButton(null, FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL);
        _helpButton.setName(FrameworkPropertyKeys.LABEL_ACTION_HELP.getKey());
        _toggleButton = PresentationViewHelper.createButton(null, FrameworkIcons.FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL);
        _toggleButton.setName(FrameworkPropertyKeys.LABEL_ACTION_TOGGLE_DIAGNOSTIC_CAPTURE.getKey());
        _clear = PresentationViewHelper.createButton(null, FrameworkIcons.CLOSE_NEW_LNF_16x16_NORMAL);
        _clear.setName(FrameworkPropertyKeys.LABEL_ACTION_CLEAR.getKey());

        // Cached for the listeners below, which all act on this one manager.
        _diagnosticManager = PresentationContextUtils.getRequestContext().getDiagnosticRequestManager();
        ((FormButtonView)getFormButtonView()).removeAllButtons(FormButtonPlacementEnum.RIGHT_PANE);

        getFormButtonView().addButton(FrameworkUserActions.REFRESH, _refreshButton);
        getFormButtonView().addButton(FrameworkUserActions.SAVE, _saveButton);
        getFormButtonView().addButton(FrameworkUserActions.HELP, _helpButton);
        // Toggle uses an action looked up by the name "toggleUserInfoEnable", and the clear button
        // is bound to the CANCEL action.
        getFormButtonView().addButton(UserAction.valueOf("toggleUserInfoEnable"), _toggleButton);
        getFormButtonView().addButton(FrameworkUserActions.CANCEL, _clear);
        _refreshButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                refresh();
            }
        });
        _clear.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                // The recording setting is saved before clearing and refreshing and set back
                // afterwards, so clear leaves capture on or off as it was.
                boolean oldSetting = _diagnosticManager.isRecordingEnabled();
                doClear();
                refresh();
                _diagnosticManager.setEnabled(oldSetting);
            }
        });
        _saveButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                String[] fileExtensions = {".txt"};
                // The chooser offers only the .txt filter and proposes no file name.
                Object fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkPropertyKeys.LABEL_ACTION_SAVE_AS, fileExtensions);
                FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                    @Override
                    @Nullable
                    protected byte[] prepareData() {
                        ICarinaWidget textDialog = getFormWidget(FrameworkGuiMetafield.USER_DEBUG_TEXT_DIALOG);
                        // Saves the text area's current value via toString, encoded with the
                        // platform default charset.
                        return textDialog.getValue().toString().getBytes();
                    }

                    protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                        // ENHANCEME: Could add status widget and start it here and turn it off at the top of doOnSuccess().
                    }
                }, fcConfig);
            }
        });
        _toggleButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                // The icon is picked from the state read before flipping: on becomes the activated
                // icon, off the plain one.
                boolean enabled = _diagnosticManager.isRecordingEnabled();
                if (enabled) {
                    _toggleButton.setIconId(FrameworkIcons.FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL);
                } else {
                    _toggleButton.setIconId(FrameworkIcons.FILTER_NEW_LNF_16x16_NORMAL);
                }
                // Refresh runs before the flip, so the text still reflects the previous recording
                // state.
                refresh();
                _diagnosticManager.setEnabled(!enabled);
                // If the event limit is already reached, the icon is reset to plain and a
                // BizFailure carrying the maximum count is thrown after recording was flipped.
                if (_diagnosticManager.hasReachedMaximumRecords()) {
                    _toggleButton.setIconId(FrameworkIcons.FILTER_NEW_LNF_16x16_NORMAL);
                    throw new BizFailure(FrameworkPropertyKeys.FAILURE_MAX_USER_DIAGNOSTICS_REACHED, null,
                            new Object[]{_diagnosticManager.getMaxEventsAllowed()});
                }
            }
        });
    }

    /**
     * Refresh both the text area and the child table.
     */
    protected void refresh() {
        // The text area is refreshed before the child table.
        refreshUserDebugTextArea();
        refreshEventChildTable();
    }

    /**
     * Clear all captured events.
     * <p>
     * Application developers who wish to clear other data structures should override this method.
     */
    protected void doClear() {
        // Only the diagnostic manager's events are cleared.
        _diagnosticManager.clearEvents();
    }

    /**
     * Gets the user-debug string if the diagnostic capture is enabled, otherwise returns information about  the user license and its associated authorization.
     *
     * @return the user-debug text
     */
    protected String getUserDebug() {
        StringBuilder userDumpText = new StringBuilder();
        RequestContext rc = PresentationContextUtils.getRequestContext();
        IDiagnosticRequestManager diagnosticManager = rc.getDiagnosticRequestManager();
        // Recording off gives license and privilege details; recording on gives the event summary
        // instead.
        if (!diagnosticManager.isRecordingEnabled()) {
            userDumpText.append(SecurityUtils.getLicenseDebugForUser(rc.getUserContext()));

            ScopeCoordinates scopeCoordinates = rc.getUserContext().getScopeCoordinate();
            ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
            Collection<IPrivilege> licensedPrivileges = licenseManager.getLicensedPrivileges(scopeCoordinates);
            // A null privilege collection adds nothing; with 3 privileges the block is "ALL
            // LICENSED PRIVILEGES FOR SCOPE -3" followed by each privilege on its own line.
            if (licensedPrivileges != null) {
                userDumpText.append("\n\nALL LICENSED PRIVILEGES FOR SCOPE -").append(licensedPrivileges.size());
                userDumpText.append("\n" + StringUtils.collectionToDelimitedString(licensedPrivileges, "\n"));
            }
        } else {
            userDumpText.append(DiagnosticReportUtil.getEventSummary(diagnosticManager.getAllEvents()));
        }

        // Both branches end with the capture header.
        userDumpText.append(getCaptureContext());
        return userDumpText.toString();
    }

    /**
     * Changes the text in the debug text area.
     */
    private void refreshUserDebugTextArea() {
        String debugInfo = getUserDebug();
        ICarinaWidget textDialog = getFormWidget(FrameworkGuiMetafield.USER_DEBUG_TEXT_DIALOG);
        // Assumes the text widget is on the form; a missing widget would throw
        // NullPointerException.
        textDialog.setValue(debugInfo);
    }

    /**
     * Refresh the child table - avoid adding new events while we are doing this.
     */
    private void refreshEventChildTable() {
        IDiagnosticRequestManager manager = PresentationContextUtils.getRequestContext().getDiagnosticRequestManager();
        boolean oldSetting = manager.isRecordingEnabled();
        // Restoring the saved value instead of forcing true leaves a disabled manager disabled
        // after the refresh.
        manager.setEnabled(false);
        _childTableUiManager.getTableController().refresh();
        manager.setEnabled(oldSetting);
    }

    /**
     * Static, so it needs no instance; header parts that fail are logged, and the text built so
     * far is returned.
     */
    public static String getCaptureContext() {
        StringBuilder buf = new StringBuilder("\n\n" + "Captured on " + new Date().toString());
        try {
            RequestContext rc = PresentationContextUtils.getRequestContext();
            UserContext context = rc.getUserContext();
            buf.append(" by  " + context.getUserId() + "(" + context.getScopeCoordinate().getBusinessCoords() + ")");
            IVersionInfo versionInfo = (IVersionInfo) rc.getBean("applicationVersionInfo");
            if (versionInfo != null) {
                buf.append(" on version-" + versionInfo.getTitle()).append(": ").append(versionInfo.getShortText()).append("\n");
            }

        } catch (Exception e) {
            LOGGER.error("getCaptureContext produced error for \n" + buf + " due to: \n" + e);
        }
        return buf.toString();
    }

    /**
     * Sets the UI manager of the child table.
     *
     * @param inChildTableUiManager
     */
    public void setChildUiManager(ISharedUiTableManager inChildTableUiManager) {
        // refreshEventChildTable dereferences this manager, so it must be set before any refresh.
        _childTableUiManager = inChildTableUiManager;
    }

    private CarinaButton _refreshButton;
    private CarinaButton _saveButton;
    private CarinaButton _helpButton;
    private CarinaButton _toggleButton;
    private CarinaButton _clear;
    /**
     * Same manager as the request context holds when configureButtonPane ran.
     */
    private IDiagnosticRequestManager _diagnosticManager;
    private ISharedUiTableManager _childTableUiManager;

    private static final Logger LOGGER = Logger.getLogger(UserDebugFormController.class);
}
