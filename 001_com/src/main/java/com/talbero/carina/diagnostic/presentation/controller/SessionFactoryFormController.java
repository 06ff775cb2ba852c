/*
 * Shows the diagnostics text for one entity, whose key is the form's entity gkey read as a String,
 * in a text widget, and lets the user refresh it or save it as a .txt file. initForm creates the
 * buttons and the first timestamp, and configureButtonPane places the buttons and wires their
 * listeners. afterValuesAssigned and refresh both fill the widget through getDisplayString. That
 * calls getTextString, which fetches the text from the diagnostics facade and sets the file
 * prefix, and then adds an optional capture header. getSavedFileName later joins that prefix to
 * the last fetch time, so saving before any fetch falls back to the class name as prefix.
 */
package com.talbero.carina.diagnostic.presentation.controller;

import com.talbero.carina.diagnostic.portal.IHibernateDiagnosticsBizFacade;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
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
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * This class supports the "entity diagnostic dialog" for displaying captured info about the diagnostics of the current session that is
 * selected by the Entity key of the Session table.
 *
 */
@SuppressWarnings("serial")
public class SessionFactoryFormController extends FormController {

    /**
     * This creates the title for the dialog from the entity name.
     *
     * @return the String title for the dialog
     */
    @Override
    public String createFormViewTitle() {
        // For a gkey of "Foo" the title is "Foo Entity ", trailing space included.
        return getSourceValue() + " Entity ";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean initForm() {
        // configureButtonPane adds listeners to _saveButton and _refreshButton, so both must exist
        // before it runs.
        _saveButton = PresentationViewHelper.createButton(null, FrameworkIcons.SAVE_NEW_LNF_16x16_NORMAL);
        _refreshButton = PresentationViewHelper.createButton(null, FrameworkIcons.REFRESH_16x16_NORMAL);
        _helpButton = PresentationViewHelper.createHelpButton();
        // Seeds the timestamp used in the saved file name; getSavedFileName formats this field, so
        // it must not be null.
        _lastRequest = new Date();
        return super.initForm();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void configureButtonPane() {
        super.configureButtonPane();

        ((FormButtonView)getFormButtonView()).removeAllButtons(FormButtonPlacementEnum.RIGHT_PANE);

        // The right pane's default buttons were just removed, so refresh and save are the only
        // ones there.
        getFormButtonView().addButton(FrameworkUserActions.REFRESH, _refreshButton);
        getFormButtonView().addButton(FrameworkUserActions.SAVE, _saveButton);

       // Help is added only when the action is displayable for the current grant; a displayed but
       // ungranted help button is shown disabled.
       boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.HELP, getVariform().getVariformId());
       boolean display= FrameworkPresentationUtils.isUserActionDisplayable(granted,FrameworkUserActions.HELP);
       if (display) {
           CarinaButton helpButton = PresentationViewHelper.createHelpButton();
           if (!granted) {
               helpButton.setEnabled(false);
           }
           getFormButtonView().addButton(FrameworkUserActions.HELP, helpButton);
       }
       // Save streams the text currently in the widget to a client-side file.
       _saveButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {

                // The chooser is preset with a .txt filter and a proposed name built from the
                // prefix and last fetch time.
                Object fcConfig = createFileChooserConfig(FrameworkPropertyKeys.LABEL_ACTION_SAVE);

                try {
                    FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                        @Override
                        protected byte[] prepareData() {

                            // need the text widget
                            ICarinaWidget textWidget = getFormWidget(FrameworkGuiMetafield.SESSION_FACTORY_TEXT_DIALOG);
                            // With no text widget on the form, prepareData returns null instead of
                            // bytes; the text is encoded with the platform default charset.
                            if (textWidget != null) {
                                String textToSave = (String) getFormWidget(FrameworkGuiMetafield.SESSION_FACTORY_TEXT_DIALOG)
                                    .getValue();
                            return textToSave.getBytes();
                            }
                            return null;
                        }

                        // No extra work is done after a successful transfer.
                        protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                            // ENHANCEME: Could add status widget and start it here and turn it off at the top of doOnSuccess().
                        }
                    }, fcConfig);
                } catch (Exception e) {
                    // a failed save is logged and reported to the user
                    handleException(e);
                }
            }
        });
        // Refresh refetches the text and restamps _lastRequest.
        _refreshButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                refresh();
            }
        });
    }

    /**
     * Creates the file chooser configuration for saving the text as a .txt file.
     * 
     * @param inDialogTitle
     * @return
     */
    private Object createFileChooserConfig(PropertyKey inDialogTitle) {

        String[] fileExtensions = {".txt"};
        // getSavedFileName is evaluated now, when the save is clicked, so it reflects the most
        // recent fetch.
        return FileChooserHelper.getSelectedFileFilteredFileChooser(inDialogTitle, fileExtensions, getSavedFileName());
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected void afterValuesAssigned() {
        // After the superclass assigns form values, the text widget is overwritten with freshly
        // fetched diagnostics.
        super.afterValuesAssigned();
        ICarinaWidget textWidget = getFormWidget(FrameworkGuiMetafield.SESSION_FACTORY_TEXT_DIALOG);
        // check that this is present, as may be replaced formContoller type.
        if (textWidget != null) {
            textWidget.setValue(getDisplayString());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
        // the entity table gets an empty value and stays enabled
        if (FrameworkGuiMetafield.METAFIELDS_FOR_ENTITY_TABLE_KEY.equals(inWidget.getMetafieldId())) {
            // The entity table key widget ignores inValue: it always gets an empty ValueObject and
            // stays enabled.
            inWidget.setValue(new ValueObject(null));
            inWidget.setEnabled(true);
        } else {
            super.setWidgetValue(inWidget, inValue);
        }
    }

    /**
     * Fetches the diagnostics text for the entity.
     * @return
     */
    protected String getTextString() {

        // Side effect: for gkey "Foo" the prefix becomes "Entity Foo", which later names the saved
        // file.
        setFilePrefix("Entity " + getSourceValue() );

        // The facade bean is looked up by name on every call; a new MessageCollector is made per
        // call and not read afterwards.
        IHibernateDiagnosticsBizFacade facade = (IHibernateDiagnosticsBizFacade) PortalApplicationContext.getBean("hibernateDiagnosticsBizFacade");

        MessageCollector mc = MessageCollectorFactory.createMessageCollector();

        String entityString = facade.getEntityDiagnostics(FrameworkPresentationUtils.getUserContext(), mc, getSourceValue());
        return entityString;
    }

    /**
     * Refetches the text and shows it in the text widget.
     */
    protected void refresh() {
        // Restamping before the fetch makes the next saved file name match this refresh.
        _lastRequest = new Date();
        String text = getDisplayString();
        ICarinaWidget textWidget = getFormWidget(FrameworkGuiMetafield.SESSION_FACTORY_TEXT_DIALOG);
        // first time, may not be present, to avoid NPE
        if (textWidget != null) {
            textWidget.setValue(text);
        }
    }

    /**
     * Builds the proposed save name: prefix "Entity Foo" becomes "Entity Foo" directly followed by
     * the yyyy_MM_dd_HHmm form of _lastRequest and ".txt", with no separator after the prefix.
     */
    protected String getSavedFileName() {
        String prefix = getFilePrefix();
        if (StringUtils.isEmpty(prefix)) {
            prefix = getClass().getSimpleName();
        }
        String formattedDate;
        // SimpleDateFormat is not thread-safe and this instance is static and shared, so
        // formatting is serialized on it.
        synchronized (FILE_NAMING_DATE_FORMAT) {
            formattedDate = FILE_NAMING_DATE_FORMAT.format(_lastRequest);
        }
        String computedFileName = prefix + formattedDate + ".txt";
        return computedFileName;
    }


    /**
     * may want to turn off for subclass
     * @return
     */
    protected boolean appendCaptureContext() {
        // Subclasses return false to leave the capture header off the displayed and saved text.
        return true;
    }


    /**
     * Formatting for display as required for refresh and vs save users action.
     *
     * @return
     */
    private String getDisplayString() {
        // Both branches fetch the text, so every display also resets the file prefix.
        if (appendCaptureContext()) {
            return getTextString() + getCaptureContext();
        } else {
            return getTextString();
        }
    }

    /**
     * Supports nice headers.
     *
     * @return
     */
    protected String getCaptureContext() {
        // Header reads "Captured on <date> by  <user>(<business coords>) on version-<title>:
        // <short text>" after two blank lines; any failure while adding parts is logged and the
        // partial header is returned.
        StringBuilder buf = new StringBuilder("\n\n" + "Captured on " + new Date().toString());

        try {

            UserContext context = FrameworkPresentationUtils.getUserContext();
            buf.append(" by  " + context.getUserId() + "(" + context.getScopeCoordinate().getBusinessCoords() + ")");
            IVersionInfo versionInfo = (IVersionInfo) PresentationContextUtils.getRequestContext().getBean("applicationVersionInfo");
            if (versionInfo != null) {
                buf.append(" on version-" + versionInfo.getTitle()).append(": ").append(versionInfo.getShortText()).append("\n");
            }

        } catch (Exception e) {
            LOGGER.error("getCaptureContext produced error for \n" + buf + " due to: \n" + e);
        }
        return buf.toString();
    }


    /**
     * Our source class is only String, so we know that that.
     *
     * @return original value
     */
    private String getSourceValue() {
        // Throws ClassCastException if the entity gkey is not a String.
        return (String)  getEntityGkey();
    }

    public String getFilePrefix() {
        return _filePrefix;
    }

    public void setFilePrefix(String inFilePrefix) {
        _filePrefix = inFilePrefix;
    }

    private String _filePrefix;

    /**
     * The quoted '_' is a literal underscore between the date and the 24-hour time.
     */
    private static final DateFormat FILE_NAMING_DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd'_'HHmm");

    /**
     * Time of the last text fetch, used only to name the saved file.
     */
    private Date _lastRequest;

    private CarinaButton _refreshButton;
    private CarinaButton _saveButton;
    private CarinaButton _helpButton;

    private static final Logger LOGGER = Logger.getLogger(SessionFactoryFormController.class);
}
