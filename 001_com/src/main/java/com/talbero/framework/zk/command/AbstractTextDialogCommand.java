package com.talbero.framework.zk.command;

import com.google.common.collect.Maps;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.presentation.ui.text.ITextDialogConfig;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZkComponentSclassUtils;
import com.talbero.framework.zk.view.ZFormButtons;
import com.talbero.framework.zk.view.ZViewHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Filedownload;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Window;

/**
 * Builds a read-only text dialog with an optional refresh button and a save-to-file button.
 * Subclasses supply the title and text, and the capture context footer is appended by default.
 */
public abstract class AbstractTextDialogCommand extends AbstractCustomUiCommand implements ITextDialogConfig {

    /**
     * Create the Window (and nested components) containing the text to display.
     * @param inArguments parameters for the Window
     * @return the base Window object for the Text Dialog
     */
    public Object createComponents(Map<String, Object> inArguments) {

        // Copied so that later changes to the caller's map do not alter what refresh shows.
        // Refresh re-reads this copy.
        _argMap = Maps.newHashMap(inArguments);
        setTitle(FrameworkPresentationUtils.getTranslation(getDialogTitle()));
        // Timestamp used in the saved file name. Refresh resets it to the time the text is
        // rebuilt.
        _lastRequest = new Date();

        // the main Window, contains everything in it
        final Window mainWindow = new Window(null, "none", false);
        mainWindow.setId("mainWindow");
        mainWindow.setWidth("800px");

        final Div infoSummaryContainer = new Div();
        ZkComponentSclassUtils.addSclass(infoSummaryContainer, "info-summary-container");
        infoSummaryContainer.setParent(mainWindow);

        // Must exist before updateMessageDescription, which writes into it. Refresh and save also
        // read this field, so createComponents has to run before either.
        _messageDesriptionText = new Textbox();
        _messageDesriptionText.setZclass("info-summary-box");
        _messageDesriptionText.setReadonly(true);
        _messageDesriptionText.setMultiline(true);
        _messageDesriptionText.setRows(30);
        _messageDesriptionText.setParent(infoSummaryContainer);
        updateMessageDescription();

        ZFormButtons formButtons = new ZFormButtons();
        // refresh button
        if (allowsRefresh()) {
            // Refresh rebuilds the text from the same argument map and moves the file timestamp
            // forward.
            Button refreshButton = ZViewHelper.createRefreshButton();
            refreshButton.addEventListener(Events.ON_CLICK, inEvent -> {refresh();});
            formButtons.getLeftCellDiv().appendChild(refreshButton);
        }

        // save button
        Button saveButton = ZViewHelper.createSaveButton();
        saveButton.addEventListener(Events.ON_CLICK, inEvent -> onSaveClick());
        formButtons.getRightCellDiv().appendChild(saveButton);
        mainWindow.appendChild(formButtons);

        // Reads _modal, so setModal has to be called before createComponents to take effect.
        setModalAttribute(mainWindow);

        return mainWindow;
    }

    /**
     * True if the rendered dialog is expected to be modal.
     *
     * @return True to indicate the dialog is modal; otherwise False.
     */
    public boolean isModal() {
        return _modal;
    }

    /**
     * Set if the rendered dialog should be modal.
     *
     * @param inModal True if the dialog should be modal; otherwise False.
     */
    public void setModal(boolean inModal) {
        _modal = inModal;
    }

    protected void setModalAttribute(Window inMainWindow){
        // Modality is passed on as the "modalDialog" window attribute rather than applied to the
        // window here.
        inMainWindow.setAttribute("modalDialog", _modal);
    }

    /**
     * Activate the ability to write the text to a file, so the text content can be downloaded.
     */
    protected void onSaveClick() {
        Filedownload.save(_messageDesriptionText.getValue(),
                          null, //The content type may be null, in which case the content type shall be determined by the name's extension
                          getSavedFileName());
    }

    /**
     * The name is prefix + timestamp + ".txt", and a null or empty prefix falls back to the
     * class's simple name. For example, prefix "Diag" gives "Diag" followed by the yyyy_MM_dd_HHmm
     * stamp and ".txt".
     */
    protected String getSavedFileName() {
        String prefix = getFilePrefix();
        if (StringUtils.isEmpty(prefix)) {
            prefix = getClass().getSimpleName();
        }
        // Uses the time of the last creation or refresh, not the time of saving.
        return prefix + ((DateFormat) FILE_NAMING_DATE_FORMAT.clone()).format(_lastRequest) + ".txt";
    }

    /**
     * Add any swag you need to identify the filename for the text file.
     * If one is not set, then the saved file name is based on the class name.
     *
     * @return the file prefix, or null if none was set
     */
    public String getFilePrefix() {
        return _filePrefix;
    }

    public void setFilePrefix(String inFilePrefix) {
        _filePrefix = inFilePrefix;
    }

    /**
     * @return True if the refresh button is to be displayed for the user to refresh the info shown in the window.
     * If false then the refresh button will not appear as an option.  Defaults to true.
     */
    public boolean allowsRefresh() {
        return _allowsRefresh;
    }

    protected void refresh() {
        _lastRequest = new Date();
        updateMessageDescription();
    }

    /**
     * Allow the user the ability to refresh the contents of the Dialog.  Defaults to true.
     *
     * @param inAllowsRefresh The value to reference when determining if the dialog can be refreshed.
     */
    @Override
    public void setAllowsRefresh(boolean inAllowsRefresh) {
        _allowsRefresh = inAllowsRefresh;
    }

    public boolean appendCaptureContext() {
        return _appendCaptureContext;
    }

    public void setAppendCaptureContext(boolean inAppendCaptureContext) {
        _appendCaptureContext = inAppendCaptureContext;
    }

    /**
     * The capture context always follows the subclass text, never precedes it.
     */
    private String getDisplayString(Map<String, Object> inArguments) {
        if (appendCaptureContext()) {
            return getTextString(inArguments) + getCaptureContext();
        } else {
            return getTextString(inArguments);
        }
    }

    private void updateMessageDescription() {
        String messageDescription = getDisplayString(_argMap);
        _messageDesriptionText.setValue(messageDescription);

        // Empty or whitespace-only text hides the text box instead of showing it empty.
        boolean hasMessage = StringUtils.isNotBlank(messageDescription);
        _messageDesriptionText.setVisible(hasMessage);
    }

    /**
     * Override this method to bypass the request Context for providing context info
     *
     * @return request context information for pop-up display
     */
    protected String getCaptureContext() {
        // Built step by step so that if the user context or version lookup fails, the part
        // gathered so far is still returned after logging.
        StringBuilder buf = new StringBuilder("\n\nCaptured on " + new Date().toString());
        try {
            // get the current request context
            final UserContext context = getZkRequestContext().getUserContext();
            buf.append(" by  ").append(context.getUserId()).append("(")
                .append(context.getScopeCoordinate().getBusinessCoords()).append(")");

            final IVersionInfo versionInfo = (IVersionInfo) getZkRequestContext().getBean("applicationVersionInfo");
            // The version part is skipped when no applicationVersionInfo bean is available.
            if (versionInfo != null) {
                buf.append(" on version-").append(versionInfo.getTitle()).append(": ")
                    .append(versionInfo.getShortText()).append("\n");
            }
        }
        catch (Exception e) {
            LOGGER.error("getCaptureContext produced error for \n" + buf + " due to: \n" + e);
        }
        return buf.toString();
    }

    /**
     * Returns the title in the form of a PropertyKey for translation based on the current user context + locale
     * @return title for the the dialog in the form of a property key for translation
     */
    @NotNull
    protected abstract PropertyKey getDialogTitle();

    /**
     * Returns the textString to be displayed in the resulting text box
     * The content of this string allows for text wrapping and end-of-lines via \n
     * @return textString to be displayed in the resulting text box
     */
    @NotNull
    protected abstract String getTextString(Map<String, Object> inArguments);

    /**
     * Returns the current zk request context.  Gives access to the user display locale, etc.
     * @return the current zk request context
     */
    protected ZkRequestContext getZkRequestContext() {
        return ZkRequestContextFactory.currentZkRequestContext();
    }

    private Map<String, Object> _argMap;
    private Textbox    _messageDesriptionText;
    private String _filePrefix;
    private boolean    _allowsRefresh        = true;
    private boolean    _appendCaptureContext = true;
    private boolean    _modal;
    private Date _lastRequest;

    private static final Logger LOGGER = Logger.getLogger(AbstractTextDialogCommand.class);
    /**
     * Minute precision. Every save between two refreshes reuses the same timestamp and so the same
     * file name.
     */
    private static final DateFormat FILE_NAMING_DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd'_'HHmm");

    @Override
    public IRefreshCommand getRefreshCommand() {
        return _refreshCommand;
    }

    @Override
    public void setRefreshCommand(IRefreshCommand inRefreshCommand) {
        _refreshCommand = inRefreshCommand;
    }

    private IRefreshCommand _refreshCommand;
}
