/*
 * Shows a form where the user picks a local XML file, uploads it and imports it through
 * ImportXmlProcessor, writing progress and results to a view-only message field. A mode widget
 * switches between element mode and file mode. Element mode sends each child of the root element
 * on its own and reports timing per element, while file mode sends the whole text in one call.
 * configure wires up the mode listener, afterValuesAssigned selects element mode, and
 * configureButtonPane swaps the execute and cancel buttons for import and help buttons. Pressing
 * import starts the upload, whose callback shares the counter, timestamp and widget fields.
 */
package com.talbero.framework.data.exchange.presentation.controller;

import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.GnxImportEnum;
import com.talbero.framework.data.exchange.ui.gnx.ImportXmlProcessor;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.DelegatingFieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormButtonView;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.util.xml.XmlFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class GnxImportFormController extends FormController {

  /**
   * Passed to loadFileToServer as the upload size limit, next to the chooser configuration.
   */
  private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000;

  @Override
  public String createFormViewTitle() {
    String title = FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__GNX_LOADER_CMD_TITLE);
    return title;
  }

  @Override
  protected void configure() {
    super.configure();
    // Keeps _isElement in step with the widget. Any selected value other than the elements key
    // switches the form to file mode.
    final ICarinaWidget processValue = getFormWidget(FrameworkGuiMetafield.PROCESS_GNX_BOOLEAN);
    if (processValue != null) {
      processValue.addFormValueListener(new AbstractCarinaFormValueListener() {
        protected void safeValueChanged(CarinaFormValueEvent inEvent) {
          String selectedValue = (String) processValue.getValue();
          _isElement = GnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS.getKey().equals(selectedValue);
        }
      });
    }
  }

  @Override
  public void afterValuesAssigned() {
    super.afterValuesAssigned();
    // Selects element mode on the widget, which matches _isElement's starting value of true.
    ICarinaLovWidget wdgt = (ICarinaLovWidget)getFormWidget(FrameworkGuiMetafield.PROCESS_GNX_BOOLEAN);
    if (wdgt != null) {
      wdgt.setValue(GnxImportEnum.LABEL__XML_LOADER_PROCESS_ELEMENTS);
    }
  }

  @Override
  protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
    // Wraps only the message field's usage so that it shows as view-only. Every other call is
    // delegated, and all other fields are created unchanged.
    if (FrameworkGuiMetafield.FRAMEWORK_MESSAGE_FIELD.equals(inFieldUsage.getMetafieldId())) {
      inFieldUsage = new DelegatingFieldUsage(inFieldUsage) {
        public DisplayMode getDisplayMode() {
          return DisplayMode.VIEW_ONLY;
        }
      };
    }
    return super.createFormWidget(inFieldUsage);
  }

  private static Object createFileChooserConfig() {
    String[] fileExtensions = DEFAUL_FILE_EXTENSIONS;
    Object fcConfig = FileChooserHelper.getFilteredFileChooser(FrameworkPropertyKeys.LABEL_ACTION_OPEN, fileExtensions, Boolean.valueOf(true));
    return fcConfig;

  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();
    IFormButtonView formButtonView = getFormButtonView();
    CarinaButton gnxImportButton = PresentationViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__XML_LOADER_IMPORT, null);
    CarinaButton gnxHelpButton = PresentationViewHelper.createHelpButton();
    // Execute and cancel are removed before import and help are added, so the form no longer
    // offers them.
    formButtonView.removeButton(FrameworkUserActions.EXECUTE);
    formButtonView.removeButton(FrameworkUserActions.CANCEL);
    getFormButtonView().addButton(FrameworkUserActions.HELP, gnxHelpButton);
    getFormButtonView().addButton(FrameworkUserActions.IMPORT_GNX, gnxImportButton, gnxHelpButton);
    gnxImportButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        selectXmlFile();
      }
    });
  }

  private void selectXmlFile() {
    Object fcConfig = createFileChooserConfig();
    // The handler receives the uploaded bytes and client path. The chooser configuration and size
    // limit are passed after the handler.
    FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
      @Override
      protected void safeOnSuccess(byte[] inData, String inClientFilePath) {
        StringBuilder widgetValue = new StringBuilder();
        StringBuilder successMessage = new StringBuilder();
        // Looked up again on every upload, and reused for each status write in this callback.
        _msgWidget = getFormWidget(FrameworkGuiMetafield.FRAMEWORK_MESSAGE_FIELD);
        String fileAsString = null;
        if (inData != null) {
          // The bytes are always decoded as UTF-8, whatever encoding the XML declares.
          fileAsString = new String(inData, Charset.forName("UTF-8"));
        }
        // Keeps only the text after the last backslash, so "C:\data\items.xml" becomes
        // "items.xml". With no backslash, lastIndexOf gives -1, the start index is 0 and the whole
        // path is kept.
        String fileName = inClientFilePath.substring((inClientFilePath.lastIndexOf('\\')+1));
        Document document = (fileAsString != null ? XmlFactory.buildDocument(new StringReader(fileAsString)) : null);
        Element rootElement = (document != null ? document.getRootElement() : null);
        // If there is no data or no root element, the handler returns without writing to the
        // message field.
        if (rootElement == null) {
          return;
  }
        // The field's current text becomes the prefix, so new results are added after earlier
        // output instead of replacing it.
        widgetValue.append(_msgWidget.getValue() == null?"" :(String)_msgWidget.getValue());
        // Only a root element named "cnx" is accepted. Any other root adds the translated
        // not-supported message and stops.
        if (!"cnx".equals(rootElement.getName())) {
          _msgWidget.setValue(widgetValue + "\n" + FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.ERROR_FILE_NOT_SUPPORTED_MESSAGE));
          return;
        }
        if (_isElement) {
          widgetValue.append("\nOpening File " + fileName);
        }
        List children = rootElement.getChildren();
        if (children != null && !children.isEmpty()) {
          ImportXmlProcessor gnxProcessor = new ImportXmlProcessor();
          UserContext uc = FrameworkPresentationUtils.getUserContext();
          uc.getUserLocale();
          // These fields outlive a single upload, so they are reset here before each run.
          _startTime = System.currentTimeMillis();
          _processedCtr = 0;
          _readCtr = 0;
          for (Object anElementList : children) {
            Element inElement = (Element)anElementList;
            inElement.getName();
            _msgWidget.setValue("\n");
            if (_isElement) {
              long currentTime = System.currentTimeMillis();
              // The string sent is the current child, pretty-printed.
              String fileToLoad = fileAsString;
              if ("cnx".equals(rootElement.getName())) {
                XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
                fileToLoad = xout.outputString(inElement);
              }
              // Each child is sent on its own as pretty-printed XML, with "NEW" as the only extra
              // argument.
              XmlLoaderResponse xmlLoaderResponse = gnxProcessor.processElement(fileToLoad, new Object[]{"NEW"});
              boolean success = xmlLoaderResponse.isSuccess();
              String entityType = xmlLoaderResponse.getEntityType();
              String entityName = xmlLoaderResponse.getEntityName();
              // Per-element duration is in milliseconds; _lapTime keeps the end of the last
              // element.
              _lapTime = System.currentTimeMillis();
              long duration = _lapTime - currentTime;
              // A success adds to the processed count. A failure lists each returned message on
              // its own line, prefixed with "-->".
              if (success) {
                successMessage.append("\n" + entityType + " " + entityName + " import SUCCESSFUL " + duration + "ms");
                _processedCtr++;
              }
              else {
                successMessage.append("\n" + entityType + " " + entityName + " import FAILED " + duration + "ms\n");
                List<String> errors = xmlLoaderResponse.getMessages();
                for (String failureResp : errors) {
                  successMessage.append("-->").append(failureResp).append("\n");
                }
              }
            }
            // Counts every child in both modes. In file mode nothing is processed inside the loop,
            // so the summary reads "Read: N ,Processed: 0" until the file-mode result below
            // replaces it.
            _readCtr++;
          }
          // Elapsed time is truncated to whole seconds and then split. For example, 125,400 ms
          // gives 125 s, which becomes minutes 2 and seconds 5, shown as "2m 5s".
          long totalDuration = (System.currentTimeMillis() - _startTime) / 1000;
          int minutes = (int)(totalDuration / 60);
          int seconds = (int)(totalDuration - minutes * 60);
          _msgWidget.setValue(widgetValue + "\n" + successMessage + "\n\nRead: " + _readCtr + " ,Processed: " + _processedCtr + "\n FINISHED " + minutes + "m " + seconds + "s ");
          // The counters are cleared once reported, so they stay at zero until the next upload
          // resets them.
          _processedCtr = 0;
          _readCtr = 0;
          // File mode makes a single call with the whole decoded text after the loop. Either
          // outcome overwrites the count summary, keeping only the prefix text.
          if (!_isElement) {
            long currentTime = System.currentTimeMillis();
            XmlLoaderResponse xmlLoaderResponse = gnxProcessor.processFile(fileAsString, new Object[]{"NEW"});
            _lapTime = System.currentTimeMillis();
            long duration = _lapTime - currentTime;
            if (xmlLoaderResponse.isSuccess()) {
              _msgWidget.setValue(widgetValue + "\nSuccessfully processed  " + fileName + " (total time " + duration + " ms )");
            }
            else {
              // A failed import is reported with its errors, in the same form as element mode.
              StringBuilder failureMessage = new StringBuilder("\n" + fileName + " import FAILED " + duration + "ms\n");
              for (String failureResp : xmlLoaderResponse.getMessages()) {
                failureMessage.append("-->").append(failureResp).append("\n");
              }
              _msgWidget.setValue(widgetValue + failureMessage.toString());
            }
          }
        }
        else {
          // Reached when the cnx root has no children. The text is appended straight after the
          // prefix, with no newline in between.
          _msgWidget.setValue(widgetValue + "Import file is empty");
        }
      }
    }	,fcConfig,DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE);
  }

  private static final String[] DEFAUL_FILE_EXTENSIONS = new String[]{".xml"};
  /**
   * Starts as true (element mode) and is changed only by the mode widget's listener.
   */
  private boolean _isElement = true;
  private long _startTime;
  private long _lapTime;
  private int _readCtr;
  private int _processedCtr;
  /**
   * Assigned at the start of each upload callback and used for every status write that follows.
   */
  private ICarinaWidget _msgWidget;
}
