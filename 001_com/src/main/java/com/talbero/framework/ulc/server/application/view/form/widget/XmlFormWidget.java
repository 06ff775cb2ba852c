/*
 * Keeps one value in _xml, either text or, when the metafield's widget entry sets fileUploadFormat
 * to "binary", a byte array, and shows it as a status field with an HTML tooltip next to import,
 * export, optional edit and clear buttons. createComponent reads widget attributes, builds the
 * layout and wires the listeners, so it must run before values are set. Import and clear pass new
 * values to setValue, and internalSetValue then updates _xml, the status text, the button states
 * and, when contents are editable, the text area and its line-number column. _enabled follows the
 * editable state and decides whether clear and edit may become active.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToClientHandler;
import com.talbero.framework.presentation.ui.event.listener.AbstractByteArrayFileToServerHandler;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.filetransfer.FileChooserHelper;
import com.talbero.framework.presentation.util.filetransfer.FileTransferUtil;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFocusListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaKeyListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.FocusEvent;
import com.solvozo.base.application.event.KeyEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.shared.FileChooserConfig;

import java.nio.charset.Charset;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Form widget for importing, exporting, clearing and optionally editing XML (or binary) file contents.
 */
public final class XmlFormWidget extends AbstractFormWidget implements IParentWindowAware {

    /**
     * Upload limit in bytes when fileUploadMaxSize is absent; the attribute is multiplied by 1000,
     * so this equals an attribute value of 5000.
     */
    private static final int DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE = 5000000;

    /**
     * Extension filter used when the extensions attribute for the chooser is absent.
     */
    private static final String[] DEFAULT_FILE_EXTENSIONS = {".xml"};
    /**
     * Passed to the file chooser when the fileDisableAllFilters attribute is absent.
     */
    private static final Boolean DEFAULT_DISBLE_ALL_FILTERS = Boolean.FALSE;

    /**
     * Component names given to the status field and to the contents text area, so the components
     * can be found by name.
     */
    public static final String XML_STATUS_FLD_NAME = "xmlDisplay";
    public static final String XML_CONTENTS_FLD_NAME = "xmlContents";

    /**
     * Value of the fileUploadFormat attribute that makes the widget take and keep byte[] values
     * instead of text.
     */
    private static final String FORMAT_BINARY = "binary";

    private static final Logger LOGGER = Logger.getLogger(XmlFormWidget.class);

    /**
     * Constructor used to initialize form widget
     *
     * @param inFieldUsage the field usage
     */
    public XmlFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
        // The main frame is the default parent window; setParentWindow can replace it.
        _parentWindow = ControllerHelper.getMainFrame();
    }

    /**
     * Returns the value classes this widget supports.
     *
     * @return String and byte[]
     */
    @Override
    public Class[] getSupportedValueClasses() {
        // byte[] is only kept when binary format is configured; otherwise internalSetValue treats
        // it like an empty value.
        return new Class[]{String.class, byte[].class};
    }

    /**
     * create the component.
     *
     * @return the component to display.
     */
    @Override
    protected ULCComponent createComponent() {
        // Each label can be overridden per widget by an attribute naming a property key, falling
        // back to the framework default.
        final PropertyKey importLabel = lookupButtonLabel("fileUploadLabel", FrameworkUiPropertyKeys.LABEL__IMPORT_FILE);
        _importButton = ViewHelper.createButton(importLabel, FrameworkIcons.IMPORT_XML_16x16_NORMAL);

        // Outside EDITABLE mode _enabled becomes false, which later keeps clear and edit disabled
        // and stops the text area from becoming editable.
        if (DisplayMode.EDITABLE != getFieldUsage().getDisplayMode()) {
            _enabled = false;
            _importButton.setEnabled(false);
        }

        _importButton.setMnemonic('i');

        final PropertyKey exportLabel = lookupButtonLabel("fileDownloadLabel", FrameworkUiPropertyKeys.LABEL__EXPORT_FILE);
        _exportButton = ViewHelper.createButton(exportLabel, FrameworkIcons.EXPORT_XML_16x16_NORMAL);
        _exportButton.setMnemonic('e');
        // Export and clear start disabled; internalSetValue enables them once a non-empty value is
        // set.
        _exportButton.setEnabled(false);

        // Must run before _contentsEditable is read below, because it sets that flag and may set
        // the text area width.
        checkIfContentsEditable();
        if (_contentsEditable) {
            PropertyKey editLabel = lookupButtonLabel("fileEditContentsLabel", FrameworkUiPropertyKeys.LABEL__EDIT_CONTENTS);
            _editButton = ViewHelper.createButton(editLabel, FrameworkIcons.EDIT_NEW_LNF_16x16_NORMAL);
            _editButton.setMnemonic('t');
            _editButton.setEnabled(_enabled);
        }

        final PropertyKey clearLabel = lookupButtonLabel("fileClearLabel", FrameworkUiPropertyKeys.LABEL__CLEAR_FILE);
        _clearButton = ViewHelper.createButton(clearLabel, FrameworkIcons.CLOSE_16x16_NORMAL);
        _clearButton.setMnemonic('c');
        _clearButton.setEnabled(false);

        _xmlDisplay = new ULCSelectOnFocusTextField();
        _xmlDisplay.setColumns(6);
        _xmlDisplay.setName(XML_STATUS_FLD_NAME);
        _xmlDisplay.setEnabled(false);
        _xmlDisplay.setText(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__STATUS_EMPTY));
        // Text areas get at least 5 rows even if the field usage asks for fewer.
        int height = Math.max(getFieldUsage().getHeight(), 5);
        final Metafield metafield = getMetafield();
        if (metafield != null) {
            GuiWidgetEntry guiWidgetEntry = metafield.getGuiWidget();
            if (guiWidgetEntry != null) {
                // This overrides the width from checkIfContentsEditable with a floor of 100, so an
                // entry width of 90 ends up as 100 here although that method had set 90.
                _textAreaWidthInChars = Math.max(guiWidgetEntry.getWidthInChars(), 100);
            }
        }

        // One column per child: status field, import, export, clear and a filler make 5, plus the
        // edit button when contents are editable.
        final ULCBoxPane innerPane = new ULCBoxPane(_contentsEditable ? 6 : 5, 1);
        innerPane.add(ULCBoxPane.BOX_LEFT_CENTER, _xmlDisplay);
        innerPane.add(ULCBoxPane.BOX_LEFT_CENTER, _importButton);
        innerPane.add(ULCBoxPane.BOX_LEFT_CENTER, _exportButton);
        if (_contentsEditable) {
            innerPane.add(ULCBoxPane.BOX_LEFT_CENTER, _editButton);
        }
        innerPane.add(ULCBoxPane.BOX_LEFT_CENTER, _clearButton);
        // The filler width is min(100, width * 1.5), so any width of 67 or more gives 100; the
        // non-editable layout uses a plain filler.
        innerPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _contentsEditable ? new ULCFiller(Math.min(100, (int) (_textAreaWidthInChars * 1.5)), 0) : new ULCFiller());

        ULCBoxPane pane = innerPane;

        // Editable layout: the button row on top and a fixed-height scroll pane with line numbers
        // and text below.
        if (_contentsEditable) {
            _textArea = new ULCTextArea(height, _textAreaWidthInChars);
            _textArea.setName(XML_CONTENTS_FLD_NAME);
            // The text area stays disabled and read-only until the edit button is pressed.
            _textArea.setEnabled(false);
            _textArea.setEditable(false);
            _lnArea = new ULCTextArea(height, 4);
            _lnArea.setEditable(false);
            _lnArea.setBorder(BorderFactory.createCompoundBorder());
            _lnArea.setForeground(Color.gray);
            pane = new ULCBoxPane(1, 2);
            pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, innerPane);
            pane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, this.makeContentsPane());
            pane.setBorder(BorderFactory.createLineBorder(new Color(132, 130, 132)));
            // Writes the text back into the value when focus is lost, but only after this listener
            // saw focus gained, so a focus loss without a prior gain leaves the value alone.
            _textArea.addFocusListener(new AbstractCarinaFocusListener() {
                private boolean _gained;

                protected void safeFocusGained(FocusEvent inEvent) {
                    _gained = true;
                }

                protected void safeFocusLost(FocusEvent inEvent) {
                    if (_gained) {
                        String text = _textArea.getText();
                        // Binary format stores the text as UTF-8 bytes; internalSetValue then
                        // calls resetContents, which refills the text area from _xml, and empty
                        // text clears the value.
                        internalSetValue(text == null ? null : (isBinaryFormat() ? text.getBytes(Charset.forName("UTF-8")) : text));
                    }
                    _gained = false;
                }
            });

            final XmlFormWidget xmlFormWidget = this;
            // On each key typed, compares the stored value as UTF-8 text with the text area; on a
            // difference it enables either the has-changed enablers (no parent form controller) or
            // the parent form's execute button. It never disables anything.
            _textArea.addKeyListener(new AbstractCarinaKeyListener() {
                @Override
                public void safeKeyTyped(final KeyEvent inEvent) {
                    String xmlText = new String(getXmlAsBytes(_xml), Charset.forName("UTF-8"));
                    if (!xmlText.equals(_textArea.getText())) {
                        if (xmlFormWidget.getParentFormController() == null) {
                            // enable the buttons that might currently be disabled.
                            if (internalGetValue() != null) {
                                setHasChangedEnablersEnabling(true);
                            }
                        } else {
                            CarinaButton executeButton = xmlFormWidget.getParentFormController().getFormButtonView().getButton(FrameworkUserActions.EXECUTE);
                            if (executeButton != null) {
                                boolean isEnabled = executeButton.isEnabled();
                                if (!isEnabled) {
                                    executeButton.setEnabled(true);
                                }
                            }
                        }
                    }
                }
            });
        }

        _importButton.addActionListener(new AbstractCarinaActionListener() {
            /**
             * Import the file selected by the user.
             *
             * @param inEvent button press event.
             */
            public void safeActionPerformed(final ActionEvent inEvent) {
                importXmlFile();
            }
        });

        _exportButton.addActionListener(new AbstractCarinaActionListener() {
            public void safeActionPerformed(final ActionEvent inEvent) {
                exportXmlFile();
            }
        });

        if (_contentsEditable) {
            _editButton.addActionListener(new AbstractCarinaActionListener() {
                public void safeActionPerformed(final ActionEvent inEvent) {
                    editContents();
                }
            });
        }

        _clearButton.addActionListener(new AbstractCarinaActionListener() {
            public void safeActionPerformed(final ActionEvent inEvent) {
                clearXmlFile();
            }
        });

        return pane;
    }

    @Override
    public void setEnabled(boolean inEnable) {
        // Enabling re-applies the current value through internalSetValue, which also sends a
        // FormValueEvent; disabling only turns off import and clear.
        super.setEnabled(inEnable);
        _enabled = inEnable;
        _importButton.setEnabled(inEnable);
        // Re-applying the current value re-enables the clear button when there is a value;
        // disabling leaves export as it was and disables clear.
        if (inEnable) {
            // refresh the display and the buttons for the current value
            internalSetValue(internalGetValue());
        } else {
            _clearButton.setEnabled(false);
        }
    }

    /**
     * Set a new value on the form.  Note that passing a null value here has
     * equivalent effect to clicking the "clear" button (i.e. clears the form).
     *
     * @param inValue will need to be of type String or byte[].
     */
    @Override
    protected void internalSetValue(final Object inValue) {
        // Branches in order: a non-empty String; a non-empty byte[] only when binary format is
        // set; anything else (null, "", byte[] in text format, other types) clears the widget.
        if (inValue instanceof String && !StringUtils.isEmpty((String) inValue)) {
            _xml = inValue;
            _xmlDisplay.setText(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__STATUS_LOADED));
            // Show only the beginning of the file contents for big files.
            String xml = (String) inValue;
            // Strings of 101 or more characters show only the first 100 plus "\n..." in the
            // tooltip; a 100-character string is shown whole.
            String info = xml.length() < 101 ? xml : xml.substring(0, 100) + "\n...";
            ViewHelper.setHTMLToolTipText(_xmlDisplay, info);
            _exportButton.setEnabled(true);
            // Clear is only offered while the widget is enabled; export is offered whenever there
            // is a value.
            if (_enabled) {
                _clearButton.setEnabled(true);
            }
            if (_contentsEditable) {
                // resetContents replaces any unsaved text in the text area with the new value.
                resetContents();
            }
        } else if (inValue instanceof byte[] && ((byte[]) inValue).length > 0 && isBinaryFormat()) {
            _xml = inValue;
            _xmlDisplay.setText(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__STATUS_LOADED));
            byte[] bytes = (byte[]) inValue;
            String info = bytes.length + " bytes";
            ViewHelper.setHTMLToolTipText(_xmlDisplay, info);
            _exportButton.setEnabled(true);
            if (_enabled) {
                _clearButton.setEnabled(true);
            }
            if (_contentsEditable) {
                resetContents();
            }
        } else {
            // Only unsupported types are logged, including byte[] when binary format is off; null
            // and an empty String clear without a log entry.
            if (inValue != null && !(inValue instanceof String)) {
                LOGGER.error("xml form value must be of type String or byte[] for binary format: " + inValue.getClass());
            }
            _xml = null;
            _xmlDisplay.setText(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__STATUS_EMPTY));
            String info = null;
            ViewHelper.setHTMLToolTipText(_xmlDisplay, info);
            _exportButton.setEnabled(false);
            _clearButton.setEnabled(false);
            if (_contentsEditable) {
                resetContents();
            }
        }

        // Signal to the parent environment that the value of our component may
        // have changed.
        notifyListeners(new FormValueEvent(this));
    }

    @Override
    protected Object internalGetValue() {
        // For text format with a text area, the text area content is returned, so typed but
        // uncommitted edits are already visible here; binary format or no text area returns _xml.
        if (getGuiEntry() != null) {
            String fileFormat = getGuiEntry().getAttribute("fileUploadFormat");
            boolean binaryFileFormat = FORMAT_BINARY.equals(fileFormat);
            if (binaryFileFormat || _textArea == null) {
                return _xml;
            } else {
                return _textArea.getText();
            }
        } else {
            return _xml;
        }
    }

    /**
     * Let the visitor process this class.
     *
     * @param inVisitor the visitor to process this class.
     */
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    @Override
    protected void addListenerSupportIfNeeded() {
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
    }

    /**
     * Reads the attribute on every call, so getMetafield() must not return null here.
     */
    private boolean isBinaryFormat() {
        GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if (guiWidgetEntry != null) {
            String fileFormat = guiWidgetEntry.getAttribute("fileUploadFormat");
            boolean binaryFileFormat = FORMAT_BINARY.equals(fileFormat);
            return binaryFileFormat;
        }
        return false;
    }

    /**
     * Boolean.parseBoolean makes only "true", in any case, enable editing; a missing attribute
     * gives false. A width of -1 leaves the default, any other width is raised to at least 80.
     */
    private void checkIfContentsEditable() {
        GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if (guiWidgetEntry != null) {
            String isContentEditableStr = guiWidgetEntry.getAttribute("fileContentsEditable");
            _contentsEditable = Boolean.parseBoolean(isContentEditableStr);
            if (guiWidgetEntry.getWidthInChars() != -1) {
                _textAreaWidthInChars = Math.max(80, guiWidgetEntry.getWidthInChars());
            }
        }
    }

    /**
     * Builds the chooser from the widget attributes and sends the chosen file to the server with a
     * size limit; for example fileUploadMaxSize "200" allows 200000 bytes, and a non-numeric value
     * makes Integer.parseInt throw.
     */
    private void importXmlFile() {
        PropertyKey chooserTitle = lookupButtonLabel("fileUploadChooserTitle", FrameworkUiPropertyKeys.DIALOG__IMPORT_XML);
        Boolean disbleAllFilters = DEFAULT_DISBLE_ALL_FILTERS;
        final GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if (guiWidgetEntry != null) {
            final String disbleAllFiltersAttr = guiWidgetEntry.getAttribute("fileDisableAllFilters");
            if (disbleAllFiltersAttr != null) {
                disbleAllFilters = Boolean.parseBoolean(disbleAllFiltersAttr);
            }
        }
        final FileChooserConfig fcConfig = createFileChooserConfig("fileUploadExtensions", disbleAllFilters, chooserTitle);
        int maximumFileUploadSize = DEFAULT_MAXIMUM_FILE_UPLOAD_SIZE;
        if (guiWidgetEntry != null) {
            final String fileUploadMaxSizeValue = guiWidgetEntry.getAttribute("fileUploadMaxSize");
            if (fileUploadMaxSizeValue != null) {
                maximumFileUploadSize = Integer.parseInt(fileUploadMaxSizeValue) * 1000;
            }
        }

        FileTransferUtil.loadFileToServer(new AbstractByteArrayFileToServerHandler() {
            protected void safeOnSuccess(byte[] inData, String inClientFilePath) {
                // Binary format stores the raw bytes; otherwise the bytes are decoded as UTF-8
                // before setValue, and in both cases the change enablers are switched on.
                if (isBinaryFormat()) {
                    setValue(inData);
                    setHasChangedEnablersEnabling(true);
                } else {
                    // Null data gives a null value, which clears the widget.
                    String fileAsString = (inData != null ? new String(inData, Charset.forName("UTF-8")) : null);
                    setValue(fileAsString);
                    setHasChangedEnablersEnabling(true);
                }
            }
        }, fcConfig, maximumFileUploadSize);
    }

    /**
     * The exported bytes come from _xml, the last value set, not from the text area, so text still
     * being typed is not part of the file.
     */
    private void exportXmlFile() {
        PropertyKey chooserTitle = lookupButtonLabel("fileDownloadChooserTitle", FrameworkUiPropertyKeys.DIALOG__EXPORT_XML);
        Boolean disbleAllFilters = DEFAULT_DISBLE_ALL_FILTERS;
        final GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if (guiWidgetEntry != null) {
            final String disbleAllFiltersAttr = guiWidgetEntry.getAttribute("fileDisableAllFilters");
            if (disbleAllFiltersAttr != null) {
                disbleAllFilters = Boolean.parseBoolean(disbleAllFiltersAttr);
            }
        }
        final FileChooserConfig fcConfig = createFileChooserConfig("fileDownloadExtensions", disbleAllFilters, chooserTitle);

        FileTransferUtil.storeFileToClient(new AbstractByteArrayFileToClientHandler() {
            protected byte[] prepareData() {
                return getXmlAsBytes(_xml);
            }

            protected void safeOnSucess(long inToClientByteCount, String inToClientAbsoluteFilePath) {
                // Do nothing
            }
        }, fcConfig);
    }

    /**
     * The text area is always enabled so its content can be read, but becomes editable only while
     * the widget is enabled.
     */
    private void editContents() {
        _textArea.setEnabled(true);
        if (_enabled) {
            _textArea.setEditable(true);
            setHasChangedEnablersEnabling(false);
        }
    }

    private void resetContents() {
        // Fills the text area and line-number column from _xml, decoding bytes as UTF-8; an empty
        // or unsupported value empties both areas.
        String data = _xml == null ? null : new String(getXmlAsBytes(_xml), Charset.forName("UTF-8"));
        if (StringUtils.isNotEmpty(data)) {
            _textArea.setText(data);
            _lnArea.setText(buildLineCounterColumn(data));
        } else {
            _textArea.setText(null);
            _lnArea.setText(null);
        }
    }

    @NotNull
    private String buildLineCounterColumn(@NotNull final String inData) {
        // Writes one number per line, starting at 1 and adding one for each '\n'; "a\nb" and "a\n"
        // both give "1\n2\n", because a trailing newline starts an empty line.
        int lastIndex = 0, nextStart = 0, count = 1;
        // Capacity is four characters per 25 characters of input, but never below 100.
        final StringBuilder lineCtrBuf = new StringBuilder(Math.max(100, inData.length() / 25 * 4));

        while (lastIndex != -1) {
            lineCtrBuf.append(count).append('\n');
            lastIndex = inData.indexOf('\n', nextStart);
            nextStart = lastIndex + 1;
            if (lastIndex != -1) {
                ++count;
            }
        }
        return lineCtrBuf.toString();
    }

    /**
     * A null value clears the widget, then the change enablers are switched on so the removal can
     * be saved.
     */
    private void clearXmlFile() {
        setValue(null);
        setHasChangedEnablersEnabling(true);
    }

    /**
     * null gives an empty array, a String gives its UTF-8 bytes, and a byte[] is returned as is
     * only in binary format; any other value gives an empty array.
     */
    private byte[] getXmlAsBytes(final Object inXml) {
        if (inXml == null) {
            return new byte[0];
        } else {
            if (inXml instanceof String) {
                return ((String) inXml).getBytes(Charset.forName("UTF-8"));
            } else if (inXml instanceof byte[] && isBinaryFormat()) {
                return (byte[]) inXml;
            } else {
                return new byte[0];
            }
        }
    }

    /**
     * StringUtils.split treats both comma and space as separators and merges runs of them, so
     * ".xml, .xsd" becomes [".xml", ".xsd"].
     */
    private FileChooserConfig createFileChooserConfig(final String inFileExtensionsAttribute, final Boolean inDisbleAllFilters,
            final PropertyKey inDialogTitle) {
        String[] fileExtensions = DEFAULT_FILE_EXTENSIONS;
        final GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if (guiWidgetEntry != null) {
            final String fileExtensionsValue = guiWidgetEntry.getAttribute(inFileExtensionsAttribute);
            if (fileExtensionsValue != null) {
                fileExtensions = StringUtils.split(fileExtensionsValue, ", ");
            }
        }

        final FileChooserConfig fcConfig = (FileChooserConfig) FileChooserHelper.getFilteredFileChooser(inDialogTitle, fileExtensions,
                inDisbleAllFilters);
        return fcConfig;
    }

    /**
     * The attribute value is taken as the name of a property key; without it the given default
     * label is used.
     */
    private PropertyKey lookupButtonLabel(final String inButtonLabelAttribute, final PropertyKey inDefaultLabel) {
        final GuiWidgetEntry guiWidgetEntry = getMetafield().getGuiWidget();
        if (guiWidgetEntry != null) {
            final String buttonLabelPropertyKeyString = guiWidgetEntry.getAttribute(inButtonLabelAttribute);
            if (buttonLabelPropertyKeyString != null) {
                PropertyKey buttonLabelPropertyKey = PropertyKeyFactory.valueOf(buttonLabelPropertyKeyString);
                return buttonLabelPropertyKey;
            }
        }
        return inDefaultLabel;
    }

    /**
     * Line numbers on the left and text on the right share one scroll pane, so both scroll
     * together.
     */
    private ULCScrollPane makeContentsPane() {
        ULCBoxPane leftRightTopLayoutPanel = new ULCBoxPane(2, 1);
        leftRightTopLayoutPanel.add(ULCBoxPane.BOX_LEFT_EXPAND, _lnArea);
        leftRightTopLayoutPanel.add(ULCBoxPane.BOX_EXPAND_EXPAND, _textArea);

        // scrollbars as needed (vertical 20, horizontal 30)
        ULCScrollPane scrollPane = new ULCCarinaScrollPane(leftRightTopLayoutPanel, 20, 30);
        // The titled border is only added under that look and feel.
        if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
            scrollPane.setBorder(BorderFactory.createTitledBorder(ViewHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__EDIT_CONTENTS)));
        }
        // Fixed height for the contents pane.
        scrollPane.setMinimumSize(new Dimension(0, 400));
        scrollPane.setPreferredSize(new Dimension(0, 400));
        return scrollPane;
    }

    /**
     * Getter and setter for the window used as parent; it starts as the main frame.
     */
    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(ULCWindow inParentWindow) {
        _parentWindow = inParentWindow;
    }

    /**
     * Package-private access to the buttons, for code in the same package.
     */
    ULCButton getImportButton() {
        return _importButton;
    }

    ULCButton getExportButton() {
        return _exportButton;
    }

    public ULCButton getEditButton() {
        return _editButton;
    }

    public ULCButton getClearButton() {
        return _clearButton;
    }

    private ULCTextField _xmlDisplay;
    private ULCButton _importButton;
    private ULCButton _exportButton;
    private ULCButton _clearButton;
    private ULCButton _editButton;
    private ULCTextArea _textArea;
    private ULCTextArea _lnArea;
    /**
     * Current committed value: a non-empty String, a non-empty byte[] in binary format, or null.
     */
    private Object _xml;
    private boolean _contentsEditable;
    /**
     * Starts at 100 and is changed only by the widget entry's width settings.
     */
    private int _textAreaWidthInChars = 100;

    private ULCWindow _parentWindow;
    /**
     * Mirrors the widget's enabled state; false in non-editable display modes or after
     * setEnabled(false).
     */
    private boolean _enabled = true;


}
