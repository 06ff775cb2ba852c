/*
 * Backs a form that shows the extension statistics report as text. From it the user can turn
 * statistics recording on and off, re-read the report, and save the report to a client-side .txt
 * file. The buttons are created in initForm and given listeners in configureButtonPane. Every read
 * of the report goes through setWidgetValue, which swaps the supplied value for the manager's
 * report plus a capture footer. The time of the last refresh is kept in _lastRequest and stamped
 * into the saved file's default name, so the name matches when the shown text was produced rather
 * than when it was saved.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.statistics.ExtensionStatisticsUtils;
import com.talbero.extension.statistics.IExtensionStatisticsManager;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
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
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ExtensionStatisticsFormController extends FormController {

  private static final String HELP_CONTEXT = "EXTENSION_STATISTICS";

  /**
   * Shared pattern for the time stamp in saved file names; getSavedFileName clones it before each
   * use because a SimpleDateFormat carries mutable state and is not safe to share between
   * concurrent calls.
   */
  private static final DateFormat FILE_NAMING_DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd'_'HHmm");

  private static final Logger LOGGER = Logger.getLogger(ExtensionStatisticsFormController.class);

  private CarinaButton _refreshButton;
  private CarinaButton _saveButton;
  private CarinaButton _helpButton;
  private CarinaButton _toggleButton;

  /**
   * Time of the last report refresh; initForm and refresh both reset it, and getSavedFileName
   * stamps it into the default file name.
   */
  private Date _lastRequest = new Date();
  private ICarinaWidget _extStatWidget;

  @Override
  public boolean initForm() {
    // Buttons are created with no label, icon only; their listeners and placement are added later
    // in configureButtonPane.
    _saveButton = PresentationViewHelper.createButton(null, FrameworkIcons.SAVE_DISK_16x16_NORMAL);
    _refreshButton = PresentationViewHelper.createButton(null,FrameworkIcons.REFRESH_16x16_NORMAL);
    _helpButton = PresentationViewHelper.createHelpButton();
    _toggleButton = PresentationViewHelper.createButton(null, FrameworkIcons.FILTER_16x16_NORMAL);
    _lastRequest = new Date();
    return super.initForm();
  }

  @Override
  protected void configure() {
    // The help button stays enabled unless the help action is displayable for this user but not
    // granted by security, in which case it is shown disabled.
    boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.HELP, HELP_CONTEXT);
    boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.HELP);
    _helpButton.setLabel("");
    _helpButton.setEnabled(true);

    if (display && !granted) {
      _helpButton.setEnabled(false);
    }

    super.configure();
  }

  @Override
  protected void configureButtonPane() {
    // The inherited execute and cancel buttons are removed, then refresh, save, help and the
    // recording toggle are added in that order.
    super.configureButtonPane();

    ((FormButtonView) getFormButtonView()).removeButton(FrameworkUserActions.EXECUTE);
    ((FormButtonView) getFormButtonView()).removeButton(FrameworkUserActions.CANCEL);

    getFormButtonView().addButton(FrameworkUserActions.REFRESH, _refreshButton);
    getFormButtonView().addButton(FrameworkUserActions.SAVE, _saveButton);
    getFormButtonView().addButton(FrameworkUserActions.HELP, _helpButton);
    getFormButtonView().addButton(FrameworkUserActions.CHOOSE_FILTER, _toggleButton);

    _toggleButton.setToolTipText(FrameworkPresentationUtils.getTranslation(getToggleButtonPropertyKey()));
    _toggleButton.setIconId(FrameworkIcons.FILTER_NEW_LNF_16x16_NORMAL);

    _toggleButton.addListener(
        new AbstractCarinaEventListener() {
          @Override
          public void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
            // The current recording state is read from the manager and flipped; the activated
            // filter icon marks recording as on.
            boolean newValue = !isRecordingEnabled();
            if(newValue) {
              _toggleButton.setIconId(FrameworkIcons.FILTER_ACTIVATED_NEW_LNF_16x16_NORMAL);
            } else {
              _toggleButton.setIconId(FrameworkIcons.FILTER_NEW_LNF_16x16_NORMAL);
            }

            // refresh runs before the new setting is applied, so the report then shown reflects
            // the recording state as it was before the click.
            refresh();
            setRecordingEnabled(newValue);
          }
        }
    );


    _saveButton
        .addListener(new AbstractCarinaEventListener() {
          @Override
          protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
            // Save dialog titled with the save label, filtered to .txt and prefilled with the name
            // from getSavedFileName.
            Object fcConfig = createFileChooserConfig(FrameworkPropertyKeys.LABEL_ACTION_SAVE);

            try {
              FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
                @Override
                protected byte[] prepareData() {

                  // Saves exactly the text currently shown in the widget, capture footer included,
                  // encoded with the platform default charset by String.getBytes().
                  String segmentsAsString = (String) getFormWidget(FrameworkGuiMetafield.EXTENSION_STATISTICS).getValue();
                  return segmentsAsString.getBytes();

                }

                @Override
                protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                  /* no op */
                }

              }, fcConfig);
            } catch (Exception e) {
              // a failed save is logged and reported to the user
              handleException(e);
            }
          }
        });

    _refreshButton
      .addListener(new AbstractCarinaEventListener() {
        @Override
        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
          refresh();
        }
      });
  }

  private Object createFileChooserConfig(PropertyKey inDialogTitle) {

    String[] fileExtensions = {".txt"};

    return FileChooserHelper.getSelectedFileFilteredFileChooser(inDialogTitle, fileExtensions, getSavedFileName());
  }

  private void refresh() {
    // Stamps the new request time, then passes null through setWidgetValue, whose override ignores
    // that value and rebuilds the report text.
    _lastRequest = new Date();
    setWidgetValue(getFormWidget(FrameworkGuiMetafield.EXTENSION_STATISTICS), null);
  }

  private void doClear() {
    setRecordingEnabled(false);
    clearRecordedData();
  }

  protected String getSavedFileName() {

    String prefix = "ExtensionStatisticsCommand";

    // The result is the prefix, then year_month_day_ and hour and minute run together, then .txt;
    // a last request at 14:05 ends in _1405.txt.
    String computedFileName = prefix
        + ((DateFormat) FILE_NAMING_DATE_FORMAT.clone()).format(_lastRequest)
        + ".txt";

    return computedFileName;
  }

  @Override
  public String createFormViewTitle() {
    return FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_EXTENSION_STATISTICS);
  }

  @Override
  public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
    // Null widgets are ignored. For the statistics widget the given value is discarded and
    // replaced by the live report plus capture context, so every caller gets fresh text; other
    // widgets keep the inherited behaviour.
    if (inWidget != null) {
      if (FrameworkGuiMetafield.EXTENSION_STATISTICS.equals(inWidget.getMetafieldId())) {
        inWidget.setValue(getTextString() + getCaptureContext());
      } else {
        super.setWidgetValue(inWidget, inValue);
      }
    }
  }

  protected String getCaptureContext() {

    // The footer starts with two blank lines and the current time. It then adds the user id with
    // business coordinates and, when the applicationVersionInfo bean exists, the version title and
    // short text.
    StringBuilder buf = new StringBuilder("\n\nCaptured on " + new Date().toString());

    try {
      UserContext context = PresentationContextUtils.getRequestContext().getUserContext();
      buf.append(" by  " + context.getUserId() + "("
          + context.getScopeCoordinate().getBusinessCoords() + ")");

      IVersionInfo versionInfo = (IVersionInfo) PresentationContextUtils.getRequestContext()
          .getBean("applicationVersionInfo");

      if (versionInfo != null) {
        buf.append(" on version-" + versionInfo.getTitle())
            .append(": ")
            .append(versionInfo.getShortText())
            .append("\n");
      }
    } catch (Exception e) {
      // A failure while reading the user or version is only logged; the partly built footer is
      // still returned so the report can be displayed.
      LOGGER.error("getCaptureContext produced error for \n" + buf + " due to: \n" + e);
    }
    return buf.toString();
  }

  @NotNull
  private String getTextString() {
    IExtensionStatisticsManager statisticsManager = getExtensionStatisticsManager();
    String summary = "Extension Statistics";
    // When recording is off, the widget shows only this plain heading instead of a report
    // snapshot.
    if (statisticsManager.isEnabled()) {
      summary = statisticsManager.getSnapshot().getReport();
    }
    return summary;
  }

  protected void clearRecordedData() {
    getExtensionStatisticsManager().clearStatistics();
  }

  protected boolean isRecordingEnabled() {
     return getExtensionStatisticsManager().isEnabled();
  }

  protected void setRecordingEnabled(boolean inSetting ) {
    getExtensionStatisticsManager().setEnabled(inSetting);
  }

  protected PropertyKey getClearButtonPropertyKey(){
    return FrameworkLabelPropertyKeys.LABEL_ACTION_CLEAR_EXTENSION_STATISTICS;
  }

  protected PropertyKey getToggleButtonPropertyKey(){
    return FrameworkLabelPropertyKeys.LABEL_ACTION_TOGGLE_EXTENSION_STATISTICS_CAPTURE;
  }

  /**
   * The manager is looked up afresh on every call rather than held by the form.
   */
  private IExtensionStatisticsManager getExtensionStatisticsManager() {
    PresentationContextUtils.getRequestContext();
    IExtensionStatisticsManager extensionStatisticsManager =ExtensionStatisticsUtils.getExtensionStatisticsManager();
    return extensionStatisticsManager;
  }

  @Override
  public String getDetailedDiagnostics() {
    return "Form Help ID: " + HELP_CONTEXT;
  }

}
