/*
 * A ZK form widget that holds one XML document, or raw bytes when the metafield's GUI widget sets
 * "fileUploadFormat" to "binary". It shows a status box, import, export, edit and clear buttons,
 * and an optional editor. A widget is built through newInstance, or through afterCompose when
 * declared with a metafield id; both call initialize. That method reads the metafield, builds the
 * header, applies the metafield's widget attributes, sets the enabled state and loads the first
 * value. Every value change goes through setXml, which keeps the stored value, status text, button
 * states and editor in step. ON_ENABLE events tell an attached change-enabler listener that the
 * user changed something.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.filetransfer.FileChooserConfig;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.io.FileTypeEnum;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.nio.charset.Charset;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.au.out.AuInvoke;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Div;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Vlayout;

public class ZebraXmlFileUpload extends Vlayout implements AfterCompose, IAdapterWidget {


  public static final String XML = "XML";
  private static final Logger LOGGER = Logger.getLogger(ZebraXmlFileUpload.class);

  private static final String FORMAT_BINARY = "binary";

  /**
   * Used as the upload limit when the metafield sets no "fileUploadMaxSize". It is in the same
   * unit as that attribute after it is multiplied by 1000.
   */
  private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000;

  /**
   * Custom event names posted on this component. ON_ENABLE is the event that
   * addChangeEnablerFunctionality listens for.
   */
  private static final String ON_CLEAR = "onClear";
  private static final String ON_ENABLE = "onEnable";

  public static final String CLASS_FLEX_CONTAINER = "flex-container";
  public static final String CLASS_EDITOR_LINES_WRAPPER = "z-editor-lines-wrapper";
  public static final String CLASS_EDITOR_LINES_CONTAINER = "z-editor-lines";
  public static final String CLIENT_UPDATE_EDITOR = "updateEditor";

  public static final String BUTTON_SCLASS = "xmlFileUploadButton";

  public static final int EDITOR_ROWS = 25;

  /**
   * Holds either a String or a byte[]; setXml keeps a byte[] only in binary format, and null means
   * no content is loaded.
   */
  private Object _xml;
  private PropertyKey _labelPropertyKey;
  /**
   * Raw "fileUploadMaxSize" attribute text, read in customizeWidget; importXmlFile multiplies it
   * by 1000 to get the upload limit.
   */
  private String _fileUploadMaxSizeValue;


  private String _metafieldId;
  private String _createLabel;

  private ZButton _importFileButton;
  private ZButton _exportFileButton;
  private ZButton _editButton;
  private ZButton _clearButton;
  private Textbox _editorTextbox;
  /**
   * Created eagerly, unlike the buttons, so that setStatusTextbox can replace it before initialize
   * puts it into the header row.
   */
  private Textbox _statusTextbox = new Textbox();

  /**
   * When false, the clear button stays disabled even with content loaded, and the editor cannot be
   * unlocked.
   */
  private boolean _enabled = true;
  private boolean _contentsEditable;

  private IMetafieldDictionary _metafieldDictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
  private ICarinaWidget _carinaWidget; //this is the parent
  private Metafield _metafield;
  /**
   * Taken from the ZK request context that is current when the widget is constructed, so
   * construction must happen during a ZK request.
   */
  private MessageTranslator _translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();

  /**
   * Factory that builds a fully wired widget; the plain constructor leaves the buttons null until
   * initialize or afterCompose runs.
   */
  public static ZebraXmlFileUpload newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue) {
    ZebraXmlFileUpload zfu = new ZebraXmlFileUpload();
    zfu.initialize(inFieldUsage, inInitValue);
    return zfu;
  }

  /**
   * The order matters. setupIds finds the metafield that customizeWidget reads, and the header
   * buttons must exist before customizeWidget relabels them. setEnabled runs before setXml because
   * setXml enables the clear button only when _enabled is true. customizeWidget may create the
   * editor that setXml then fills.
   */
  private void initialize(FieldUsage inFieldUsage, Object inInitValue) {
    setZclass("z-vlayout");
    setupIds(inFieldUsage);
    setupHeaderComponents();
    customizeWidget();
    setEnabled(DisplayMode.EDITABLE == inFieldUsage.getDisplayMode());
    setXml(inInitValue);
    setBehavior();
  }

  /**
   * Built only when "fileContentsEditable" is true. The textbox starts disabled until the edit
   * button unlocks it through editContents.
   */
  private void setupEditor() {
    Groupbox editorGroupbox = new Groupbox();
    editorGroupbox.setClosable(false);
    editorGroupbox.setTitle(_translator.getMessage(FrameworkUiPropertyKeys.DIALOG__EDIT_CONTENTS));
    editorGroupbox.setParent(this);

    Div editorLayout = new Div();
    editorLayout.setSclass(CLASS_FLEX_CONTAINER);
    editorLayout.setParent(editorGroupbox);

    Div editorLinesWrapper = new Div();
    editorLinesWrapper.setSclass(CLASS_EDITOR_LINES_WRAPPER);
    editorLinesWrapper.setParent(editorLayout);

    Div editorLines = new Div();
    editorLines.setSclass(CLASS_EDITOR_LINES_CONTAINER);
    editorLines.setParent(editorLinesWrapper);

    _editorTextbox = new Textbox();
    _editorTextbox.setRows(EDITOR_ROWS);
    _editorTextbox.setParent(editorLayout);
    _editorTextbox.setDisabled(true);
    _editorTextbox.setHflex("1");

    // A committed edit replaces the stored value with the typed String through setXml, which
    // refreshes the status and buttons.
    _editorTextbox.addEventListener(Events.ON_CHANGE,
        (EventListener<InputEvent>) inEvent -> setXml(inEvent.getValue()));
    // Each keystroke posts ON_ENABLE, so the change enabler reacts before the edit is committed.
    _editorTextbox.addEventListener(Events.ON_CHANGING,
        (EventListener<InputEvent>) inEvent -> Events.postEvent(ON_ENABLE, this, null));
  }

  /**
   * The field usage is stored as an attribute for getFieldUsage and validate. An id set
   * beforehand, for example from a page declaration, takes precedence over the field usage's id.
   */
  private void setupIds(FieldUsage inFieldUsage) {
    setAttribute("FIELD_USAGE", inFieldUsage);
    if (_metafieldId == null) {
      setMetafieldId(inFieldUsage.getFieldId());
    }
    setId(_metafieldId);
    _metafield = _metafieldDictionary.findMetafield(MetafieldIdFactory.valueOf(_metafieldId));
  }

  /**
   * Applies optional metafield attributes. Button labels change only for non-blank property key
   * strings. Without a GUI widget entry, or when "fileContentsEditable" is not "true", the edit
   * button is hidden and no editor is built.
   */
  private void customizeWidget() {
    GuiWidgetEntry guiWidgetEntry = null;
    if (_metafield != null) {
      guiWidgetEntry = _metafield.getGuiWidget();
    }
    if (guiWidgetEntry != null) {
      _fileUploadMaxSizeValue = guiWidgetEntry.getAttribute("fileUploadMaxSize");
      String customImportFileString = guiWidgetEntry.getAttribute("fileUploadLabel");
      if (StringUtils.isNotBlank(customImportFileString)) {
        _importFileButton.setLabel(_translator.getMessage(
            PropertyKeyFactory.valueOf(customImportFileString)));
      }
      String customExportFileString = guiWidgetEntry.getAttribute("fileDownloadLabel");
      if (StringUtils.isNotBlank(customExportFileString)) {
        _exportFileButton.setLabel(_translator.getMessage(
            PropertyKeyFactory.valueOf(customExportFileString)));
      }
      setContentsEditable(Boolean.parseBoolean(guiWidgetEntry.getAttribute("fileContentsEditable")));
      if (!_contentsEditable) {
        _editButton.setVisible(false);
      } else {
        setupEditor();
      }
    } else {
      _editButton.setVisible(false);
    }
  }

  public void setContentsEditable(boolean inContentsEditable) {
    _contentsEditable = inContentsEditable;
  }

  /**
   * Creates the status box and the four buttons and wires their click handlers. The clear handler
   * clears the value, posts ON_CLEAR and asks the client to refresh the editor.
   */
  private void setupHeaderComponents() {
    _statusTextbox.setReadonly(true);
    _statusTextbox.setSclass("text-center");

    _importFileButton = new ZButton(_translator.getMessage(
        FrameworkUiPropertyKeys.LABEL__IMPORT_FILE), "/images/null_16x16.png");
    _importFileButton.setIcon(FrameworkIcons.IMPORT_XML_16x16_NORMAL);
    _importFileButton.addEventListener(Events.ON_CLICK, (EventListener<Event>) inEvent ->  importXmlFile());
    _importFileButton.setStyle("padding: 0 0; width=60px;");

    _exportFileButton = new ZButton(_translator.getMessage(
        FrameworkUiPropertyKeys.LABEL__EXPORT_FILE), "/images/null_16x16.png");
    _exportFileButton.setIcon(FrameworkIcons.EXPORT_XML_16x16_NORMAL);
    _exportFileButton.addEventListener(Events.ON_CLICK, (EventListener<Event>) inEvent -> exportXml());
    _exportFileButton.setStyle("padding: 0 0; width=60px;");

    _editButton = new ZButton(_translator.getMessage(
        FrameworkUiPropertyKeys.LABEL__EDIT_CONTENTS), "/images/null_16x16.png");
    _editButton.setIcon(FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL);
    _editButton.addEventListener(Events.ON_CLICK, (EventListener<Event>) inEvent -> editContents());
    _editButton.setStyle("padding: 0 0; width=60px;");

    _clearButton = ZViewHelper.createClearButton();
    _clearButton.setStyle("padding: 0 0; width=60px;");
    _clearButton.addEventListener(Events.ON_CLICK, (EventListener<Event>) inEvent -> {
      clearXmlFile();
      Events.postEvent(ON_CLEAR, this, null);
      Clients.sendClientCommand(this, CLIENT_UPDATE_EDITOR, null);
    });

    Hlayout headerLayout = new Hlayout();
    headerLayout.setParent(this);
    headerLayout.appendChild(_statusTextbox);
    headerLayout.appendChild(_importFileButton);
    headerLayout.appendChild(_exportFileButton);
    headerLayout.appendChild(_editButton);
    headerLayout.appendChild(_clearButton);
  }

  /**
   * Does nothing when no content is loaded. Extensions default to the XML type and can be replaced
   * by "fileDownloadExtensions". StringUtils.split treats both the comma and the space as
   * separators, so "xml, txt" yields two entries.
   */
  private void exportXml() {
    if (_xml != null) {
      FileChooserConfig fileChooserConfig;
      // default filters
      String[] filterExtensions = {FileTypeEnum.XML.getExtension()};

      // check for overrides in the attributes
      GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
      if (guiWidgetEntry != null) {
        String fileExtensionsValue = guiWidgetEntry.getAttribute("fileDownloadExtensions");
        if (fileExtensionsValue != null) {
          filterExtensions = StringUtils.split(fileExtensionsValue, ", ");
        }
      }

      // use the most applicable filter as the default filename
      String fileName = StringUtils.defaultIfBlank(_metafield.getEntityName(), filterExtensions[0]);
      fileName = DateUtil.addDateToFileName(fileName, FrameworkPresentationUtils.getUserContext().getTimeZone());
      fileName = fileName + filterExtensions[0];

      fileChooserConfig = (FileChooserConfig) FileChooserHelper.getSelectedFileFilteredFileChooser(
          FrameworkUiPropertyKeys.DIALOG__EXPORT_XML, filterExtensions, fileName);

      // store the file
      FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
        // Runs when the transfer needs the bytes. In text mode it encodes the String with the
        // platform default charset, and in binary mode it returns the stored array.
        protected byte[] prepareData() {
          return getXmlAsBytes(_xml);
        }
        protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
        }
      }, fileChooserConfig);
    }
  }

  /**
   * Both the chooser title and the accepted extensions come from metafield attributes, with
   * defaults of the import dialog title and ".*".
   */
  private void importXmlFile() {
    PropertyKey chooserTitle = lookupButtonLabel("fileUploadChooserTitle",
        FrameworkUiPropertyKeys.DIALOG__IMPORT_XML);

    FileChooserConfig fcConfig = createFileChooserConfig("fileUploadExtensions", chooserTitle);

    long maximumFileUploadSize = DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE;
    if (_fileUploadMaxSizeValue != null) {
      // The attribute is read as thousands; for example "2048" gives 2,048,000. Multiplying by
      // 1000L keeps the product in long arithmetic. A non-numeric value makes Integer.parseInt
      // throw a NumberFormatException.
      maximumFileUploadSize = Integer.parseInt(_fileUploadMaxSizeValue) * 1000L;
    }

    FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
      @Override
      protected void safeOnSuccess(byte[] inData, String inClientFilePath) {
        Object data = null;
        if (isBinaryFormat()) {
          data = inData;
        } else {
          data = (inData != null) ? new String(inData, Charset.defaultCharset()) : null;
        }
        setValue(data, false);
        setBehavior();
        Events.postEvent(ON_ENABLE, ZebraXmlFileUpload.this, null);
      }
    }, fcConfig, maximumFileUploadSize);
    // These two are issued after the load call, not from the success handler.
    Events.postEvent(Events.ON_UPLOAD, this, null);
    response(new AuInvoke(this, CLIENT_UPDATE_EDITOR));
  }

  /**
   * Recomputes button and status state from the current value. Clear stays disabled when the
   * widget is disabled even if content is loaded.
   */
  protected void setBehavior() {
    boolean hasXml = getXml() != null;
    _exportFileButton.setDisabled(!hasXml);
    _clearButton.setDisabled(!hasXml || !_enabled);
    PropertyKey statusMessage = hasXml ?
        FrameworkUiPropertyKeys.INFO__STATUS_LOADED : FrameworkUiPropertyKeys.INFO__STATUS_EMPTY;

    _statusTextbox.setText(FrameworkPresentationUtils.getTranslation(statusMessage));
  }

  public String getMetafieldId() {
    return _metafieldId;
  }

  public void setMetafieldId(String inMetafieldId) {
    _metafieldId = inMetafieldId;
  }

  public String getCreateLabel() {
    return _createLabel;
  }

  public void setCreateLabel(String inCreateLabel) {
    _createLabel = inCreateLabel;
  }

  public PropertyKey getPropertyKey() {
    return _labelPropertyKey;
  }

  public void setPropertyKey(PropertyKey inLabelPropertyKey) {
    _labelPropertyKey = inLabelPropertyKey;
  }

  public Textbox getStatusTextbox() {
    return _statusTextbox;
  }

  public void setStatusTextbox(Textbox inStatusTextbox) {
    _statusTextbox = inStatusTextbox;
  }

  /**
   * In binary format a String value is returned encoded with the default charset, so callers
   * receive byte[] in that mode.
   */
  public Object getXml() {
    if (isBinaryFormat()) {
      return getXmlAsBytes(_xml);
    }
    return _xml;
  }

  /**
   * Only a String, or a byte[] in binary format, is accepted. Any other non-null type is logged
   * and, like null, clears the value, shows the empty status and disables export and clear.
   */
  public void setXml(Object inValue) {
    if (inValue instanceof String || (inValue instanceof byte[] && isBinaryFormat())) {
      if (inValue instanceof byte[] && !isBinaryFormat()) {
        _xml = new String((byte[]) inValue, Charset.defaultCharset()).replaceAll("\n", System.lineSeparator());
      } else {
        _xml = inValue;
      }
      _statusTextbox.setText(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__STATUS_LOADED));
      _exportFileButton.setDisabled(false);
      if (_enabled) {
        _clearButton.setDisabled(false);
      }
    } else {
      if (inValue != null) {
        LOGGER.error("xml form value must be of type String or byte[] for binary format: " + inValue.getClass());
      }
      _xml = null;
      _statusTextbox.setText(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__STATUS_EMPTY));
      _exportFileButton.setDisabled(true);
      _clearButton.setDisabled(true);
    }
    // The editor exists only when contents are editable, so it is refreshed only then.
    if  (_contentsEditable) {
      updateEditorContents();
    }
  }

  /**
   * On an enabled widget this unlocks the editor and posts ON_ENABLE. On a disabled one it locks
   * the editor again, so the button never grants editing when disabled.
   */
  private void editContents() {
    if (_enabled) {
      _editorTextbox.setDisabled(false);
      _clearButton.setDisabled(false);
      _editorTextbox.setReadonly(false);
      Events.postEvent(ON_ENABLE, this, null);
    } else {
      _editorTextbox.setDisabled(true);
      _editorTextbox.setReadonly(true);
    }

  }

  /**
   * Decodes the stored value through bytes, so binary content also appears as default-charset
   * text. A null value leaves the editor unchanged, which is why clearXmlFile blanks it
   * separately.
   */
  private void updateEditorContents() {
    byte[] bytes = getXmlAsBytes(_xml);
    if (bytes != null) {
      String data = new String(bytes, Charset.defaultCharset());
      _editorTextbox.setValue(StringUtils.defaultString(data));
    }
  }

  /**
   * Read from the metafield's GUI widget on every call, so it needs the metafield to be set. A
   * missing entry or any other "fileUploadFormat" value means text format.
   */
  private boolean isBinaryFormat() {
    GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
    if (guiWidgetEntry != null) {
      String fileFormat = guiWidgetEntry.getAttribute("fileUploadFormat");
      return FORMAT_BINARY.equals(fileFormat);
    }

    return false;
  }

  /**
   * Returns null for no content. Any other type, or a byte[] outside binary format, raises
   * UnsupportedOperationException.
   */
  private byte[] getXmlAsBytes(Object inXml) {
    if (inXml == null) {
      return null;
    } else if (inXml instanceof String) {
      return ((String) inXml).getBytes(Charset.defaultCharset());
    } else if (inXml instanceof byte[] && isBinaryFormat()) {
      return (byte[]) inXml;
    }
    throw new UnsupportedOperationException("XML cannot be returned as bytes");
  }

  /**
   * Any failure while clearing is wrapped in a system-error BizFailure.
   */
  private void clearXmlFile() {

    try {
      setXml(null);
      if (_editorTextbox != null) {
        _editorTextbox.setValue(null);
      }
      Events.postEvent(ON_ENABLE, this, null);
      response(new AuInvoke(this, CLIENT_UPDATE_EDITOR));
    } catch (Exception inException) {
      throw BizFailure.create(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR, inException);
    }
  }

  private FieldUsage getFieldUsage() {
    return (FieldUsage) getAttribute("FIELD_USAGE");

  }

  public Metafield getMetafield() {
    return _metafield;
  }

  public void setMetafield(Metafield inMetafield) {
    this._metafield = inMetafield;
  }

  /**
   * Null checks let this run before initialize has created the buttons. Unlike setEnabled, it does
   * not change _enabled.
   */
  public void setDisabled(boolean inBoolean) {
    if (_exportFileButton != null) {
      _exportFileButton.setDisabled(inBoolean);
    }
    if (_importFileButton != null) {
      _importFileButton.setDisabled(inBoolean);
    }
    if (_clearButton != null) {
      _clearButton.setDisabled(inBoolean);
    }
    if (_editButton != null) {
      _editButton.setDisabled(inBoolean);
    }
  }

  /**
   * When the page declaration supplied a metafield id, this builds a field usage for it and
   * initializes with no value. A create label of "force" also adds the field label.
   */
  @Override
  public void afterCompose() {
    if (getMetafieldId() != null) {
      MetafieldId metafieldId = MetafieldIdFactory.valueOf(getMetafieldId());
      FieldUsage fieldUsage = new FieldUsageImp(metafieldId, ZkRequestContextFactory.currentZkRequestContext());
      initialize(fieldUsage, null);
      if ("force".equals(_createLabel)) {
        ZFrameworkUtils.processLabel(this, null, true);
      }
    }
  }

  public void setTheToolTipText(String inText) {
    ZFrameworkUtils.addHelpPopup(this, inText);
  }

  /**
   * The form value is the same object getXml returns, so in binary format it is a byte[].
   */
  @Override
  public Object getConvertedValue() {
    return getXml();
  }

  @Override
  public String getUiValue() {
    return null;
  }

  /**
   * With notification on, a synchronous ON_CHANGE is sent so form value listeners registered
   * through addFormValueListener run at once. A ClassCastException is logged rather than
   * propagated.
   */
  @Override
  public void setValue(Object inValue, boolean inSuppressNotification) {

    try {
      setXml(inValue);
      if (!inSuppressNotification) {
        Events.sendEvent(new Event(Events.ON_CHANGE, this, null));
      }
    } catch (ClassCastException e) {
      LOGGER.error("Unable to set value for : " + getMetafieldId() + " -- " + e.getMessage());
    }
  }

  @Override
  public void setCssClass(String inCssClass) {
    setSclass(inCssClass);
  }

  @Override
  public void setRequired(boolean inRequired) {
    //< FIXME: Support required field.
  }

  /**
   * A required field with no content fails with a field violation tied to the field usage's
   * metafield id.
   */
  @Override
  public void validate() throws BizViolation {
    if (getFieldUsage().isRequired()) {
      if (this.getConvertedValue() == null) {
        throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, getFieldUsage().getMetafieldId());
      }
    }
  }

  /**
   * Form value listeners are attached as native ZK ON_CHANGE listeners, the event that setValue
   * sends.
   */
  @Override
  public void addFormValueListener(ICarinaFormValueListener inListener) {
    addEventListener(Events.ON_CHANGE, (EventListener<? extends Event>) inListener.getNativeListener());
  }

  @Override
  public void addEnterKeyListener(final ICarinaEventListener inListener) {
    addEventListener(Events.ON_OK, (EventListener<? extends Event>) inListener.getNativeListener());
  }

  @Override
  public void removeFormValueListener(ICarinaFormValueListener inListener) {
    removeEventListener(Events.ON_CHANGE, (EventListener<? extends Event>) inListener.getNativeListener());
  }

  /**
   * A null listener is ignored. A listener whose event type has no ZK equivalent is also dropped
   * without notice.
   */
  @Override
  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    if (Objects.nonNull(inCarinaEventListener)) {
      String eventName = inCarinaEventListener.getEventType();
      String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
      if (convertedEventName != null) {
        addEventListener(convertedEventName, (EventListener<? extends Event>) inCarinaEventListener.getNativeListener());
      }
    }
  }

  @Override
  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    String eventName = inCarinaEventListener.getEventType();
    String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
    if (convertedEventName != null) {
      removeEventListener(convertedEventName, (EventListener<? extends Event>) inCarinaEventListener.getNativeListener());
    }
  }

  @Override
  public boolean isEnabled() {
    return _enabled;
  }

  /**
   * Stores the flag and applies the inverse to every button.
   */
  @Override
  public void setEnabled(boolean inEnable) {
    _enabled = inEnable;
    setDisabled(!inEnable);
  }

  @Override
  public boolean requestFocus() {
    setFocus(true);
    return true;
  }

  @Override
  public void dispose() {
  }

  /**
   * Event names with no ZK equivalent fall back to ON_CHANGE, so a blank or unknown name still
   * notifies change listeners.
   */
  @Override
  public void handleEvent(String inEventName) {
    String convertedEventName =
        StringUtils.defaultIfBlank(ZViewHelper.getConvertedEventName(inEventName), Events.ON_CHANGE);
    Events.sendEvent(new Event(convertedEventName, this, null));
  }

  /**
   * StringUtils.split splits on commas and spaces alike, so "xml, xsd" gives two extensions.
   */
  private FileChooserConfig createFileChooserConfig(String inFileExtensionsAttribute, PropertyKey inDialogTitle) {
    // default extensions
    String[] fileExtensions = {".*"};

    // check for overrides in the attributes
    GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
    if (guiWidgetEntry != null) {
      String fileExtensionsValue = guiWidgetEntry.getAttribute(inFileExtensionsAttribute);
      if (fileExtensionsValue != null) {
        fileExtensions = StringUtils.split(fileExtensionsValue, ", ");
      }
    }

    // set up the file filter
    FileChooserConfig fcConfig = (FileChooserConfig)FileChooserHelper.getFilteredFileChooser(inDialogTitle,
        fileExtensions);
    return fcConfig;
  }

  /**
   * The attribute value is used directly as a property key. A missing attribute returns the
   * supplied default.
   */
  private PropertyKey lookupButtonLabel(String inButtonLabelAttribute, PropertyKey inDefaultLabel) {
    GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
    if (guiWidgetEntry != null) {
      String buttonLabelPropertyKeyString = guiWidgetEntry.getAttribute(inButtonLabelAttribute);
      if (buttonLabelPropertyKeyString != null) {
        return PropertyKeyFactory.valueOf(buttonLabelPropertyKeyString);
      }
    }
    return inDefaultLabel;
  }

  @Override
  public ICarinaWidget getParentCarinaWidget() {
    return _carinaWidget;
  }

  @Override
  public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
    this._carinaWidget = inCarinaWidget;

  }

  /**
   * Only a parent that is a CarinaWidget gets the listener, so the parent must be set first. From
   * then on every ON_ENABLE post from this widget reaches the change enabler.
   */
  @Override
  public void addChangeEnablerFunctionality() {
    if (_carinaWidget instanceof CarinaWidget) {
      EventListener<? extends Event> changeEnablerListener = ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget);
      addEventListener(ON_ENABLE, changeEnablerListener);
    }
  }

}
