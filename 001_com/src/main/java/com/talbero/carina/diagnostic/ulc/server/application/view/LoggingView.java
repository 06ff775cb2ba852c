/*
 * A lazily built panel for adding logging entries. The top row has a package field, a description
 * field, a log-level combo box, an Add button and a help button. A table in a scroll pane fills
 * the rest. prepareComponent creates the widgets, then places them. Each public accessor first
 * calls the inherited initIfNeeded, so controller code can reach the fields, combo box, button and
 * table to wire listeners and models before the panel is shown.
 */
package com.talbero.carina.diagnostic.ulc.server.application.view;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.enabler.ULCAndEnabler;

public class LoggingView extends AbstractLazyPanel {

    @Override
    protected void prepareComponent() {
        // The order matters: layoutComponents reads _component, _inputPane and _table, which are
        // only assigned in initComponents.
        initComponents();
        layoutComponents();
    }

    private void initComponents() {
        // This box pane is the panel's root component, and layoutComponents casts _component back
        // to ULCBoxPane to fill it.
        _component = new ULCBoxPane(true);
        _packageTextField = new ULCSelectOnFocusTextField( 30);
        _descriptionTextField = new ULCSelectOnFocusTextField(20);
        _logLevelComboBox = new ULCCarinaComboBox();

        _addButton = ViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__BUTTON_ADD, FrameworkIcons.CREATE_16x16_NORMAL);
        _addButton.setMnemonic('a');

        // Only the package field is registered with the enabler, so the Add button's enabled state
        // depends on that field alone, not on the description or the log level.
        ULCAndEnabler addButtonEnabler = new ULCAndEnabler();
        addButtonEnabler.add(_packageTextField);
        _addButton.setEnabler(addButtonEnabler);
        
        ULCButton helpButton = ViewHelper.createHelpButton();
        // The help button opens the "FORM_LOGGING" help topic, so that key must exist in the help
        // set.
        HelpManager.getHelp().enableHelpOnButton(helpButton,"FORM_LOGGING");

        _table = new ULCTable();
        _table.setShowHorizontalLines(true);
        _table.setShowVerticalLines(true);
        _table.setAutoResizeMode(1);
        
        ULCLabel packageLabel = new ULCLabel(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__LOG_TABLE_HEADER_PACKAGE));
        ULCLabel descriptionLabel = new ULCLabel(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__LOG_TABLE_HEADER_DESCRIPTION));
        ULCLabel logLevelLabel = new ULCLabel(ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__LOG_TABLE_HEADER_LOG_LEVEL));
        
        // Components appear in the input pane in the order they are added: each label before its
        // field, then the Add and help buttons.
        _inputPane = new ULCBoxPane();
        _inputPane.add(packageLabel);
        _inputPane.add(_packageTextField);
        
        _inputPane.add(descriptionLabel);
        _inputPane.add(_descriptionTextField);

        _inputPane.add(logLevelLabel);
        _inputPane.add(_logLevelComboBox);

        _inputPane.add(_addButton);
        _inputPane.add(helpButton);
    }

    private void layoutComponents() {

        ULCScrollPane scrollPane = new ULCScrollPane(_table);

        ((ULCBoxPane)_component).add(ULCBoxPane.BOX_CENTER_TOP, _inputPane);
        ((ULCBoxPane)_component).add(ULCBoxPane.BOX_EXPAND_EXPAND, scrollPane);
    }

    /**
     * The column is found by its header name, so the table model must already be set and must
     * contain a column with this name when this is called.
     */
    public void setColumnWidth(String inColumnName, int inWidth){
        initIfNeeded();
        _table.getColumn(inColumnName).setPreferredWidth(inWidth);
    }

    public ULCTextField getPackage() {
        initIfNeeded();
        return _packageTextField;
    }

    public ULCTextField getDescription() {
        initIfNeeded();
        return _descriptionTextField;
    }

    public ULCComboBox getLogLevelComboBox() {
        initIfNeeded();
        return _logLevelComboBox;
    }

    public ULCButton getAddButton() {
        initIfNeeded();
        return _addButton;
    }

    public ULCTable getTable() {
        initIfNeeded();
        return _table;
    }

    private ULCBoxPane _inputPane;
    private ULCTextField _packageTextField;
    private ULCTextField _descriptionTextField;
    private ULCComboBox _logLevelComboBox;
    private ULCButton _addButton;
    private ULCTable _table;
}
