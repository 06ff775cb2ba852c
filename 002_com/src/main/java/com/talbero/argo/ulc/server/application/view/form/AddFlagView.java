/*
 * Lazily builds the add-flag dialog: a box pane whose three rows hold the flag field panel, a
 * filler and a right-aligned row of OK, Cancel and Help buttons. Every public getter calls
 * initIfNeeded first, so whichever accessor is used first builds the whole dialog and every
 * widget, and later calls return the same instances. createWidgets creates the widgets and stores
 * them in fields before the field panel is laid out. Four of them are disabled, so they only show
 * values.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;

import java.util.HashMap;
import java.util.Map;

public class AddFlagView {

    /**
     * Dialog title, kept until the dialog is built on first access.
     */
    private String _title;
    /**
     * The built dialog; null means nothing has been created yet, and initIfNeeded uses it as its
     * only check.
     */
    private ULCDialog _component;
    private ULCButton _okButton;
    private ULCButton _cancelButton;
    private ULCButton _helpButton;
    private IFormWidget _descriptonWidget;
    private IFormWidget _actionWidget;
    private IFormWidget _typeWidget;
    private IFormWidget _pathToGuardianWidget;
    private IFormWidget _guardianWidget;
    private IFormWidget _referenceIdWidget;
    private IFormWidget _noteWidget;
    private IFormWidget _isReferenceIdUniqueWidget;
    private IFormWidget _isReferenceIdRequiredWidget;
    private IFormWidget _appliesToEntity;

    /**
     * Only stores the title; no component is created until a getter is called.
     */
    public AddFlagView(String inTitle) {
        _title = inTitle;
    }


    public ULCComponent getComponent() {
        initIfNeeded();
        return _component;
    }

    /**
     * Initialize the components contained inside this view
     */
    protected final void initIfNeeded() {
        // createComponents assigns _component near its start, so after one run this check is false
        // and the dialog is never rebuilt.
        if (_component == null) {
            createComponents();
        }
    }

    private void createComponents() {
        ULCBoxPane panel = new ULCBoxPane(0, 3, 0, 0);
        // The dialog is created around the still-empty panel; its rows are filled into that same
        // panel afterwards.
        _component = ViewHelper.createDialog(panel, _title, true);
        _component.setName("addFlagDialog");

        _okButton = ViewHelper.createOkButton();
        _cancelButton = ViewHelper.createCancelButton();
        _helpButton = ViewHelper.createHelpButton();

        // OK becomes the dialog's default button, so it is the button fired by the dialog's
        // default action.
        _component.setDefaultButton(_okButton);

        // createWidgets must run before the addFieldAndLabel calls below, because they read the
        // widget fields it assigns; the same map lets the field panel find each widget by its
        // metafield id.
        Map widgets = createWidgets();
        MultipleFieldLayoutPanel fieldPanel = new MultipleFieldLayoutPanel(widgets);

        // The field panel receives the fields in this sequence, which differs from the order in
        // which the widgets are created; the HashMap itself keeps no order.
        fieldPanel.addFieldAndLabel(_actionWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_typeWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_descriptonWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_appliesToEntity.getMetafieldId());
        fieldPanel.addFieldAndLabel(_pathToGuardianWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_guardianWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_isReferenceIdUniqueWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_isReferenceIdRequiredWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_referenceIdWidget.getMetafieldId());
        fieldPanel.addFieldAndLabel(_noteWidget.getMetafieldId());

        // Row 0 holds the fields, row 1 a fixed-size filler used as spacing, and row 2 the
        // buttons.
        panel.set(0, 0, ULCBoxPane.BOX_EXPAND_EXPAND, fieldPanel.getComponent());
        panel.set(0, 1, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller(500, 10));

        //Layout button panel
        ULCBoxPane buttonPane = new ULCBoxPane(4, 1); // 4 columns, 1 row
        // The expanding filler in the first of the four columns takes the spare width, which
        // pushes the three buttons to the right.
        buttonPane.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _okButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _cancelButton);
        buttonPane.add(ULCBoxPane.BOX_RIGHT_CENTER, _helpButton);

        //Add button panel to the form
        panel.set(0, 2, ULCBoxPane.BOX_RIGHT_BOTTOM, buttonPane);
    }

    /**
     * Like every getter below, this builds the dialog on first use, so a caller may ask for a
     * widget before getComponent has been called.
     */
    public IFormWidget getDescriptonWidget() {
        initIfNeeded();
        return _descriptonWidget;
    }

    public IFormWidget getActionWidget() {
        initIfNeeded();
        return _actionWidget;
    }

    public IFormWidget getTypeWidget() {
        initIfNeeded();
        return _typeWidget;
    }

    public IFormWidget getPathToGuardianWidget() {
        initIfNeeded();
        return _pathToGuardianWidget;
    }

    public IFormWidget getGuardianWidget() {
        initIfNeeded();
        return _guardianWidget;
    }

    public IFormWidget getReferenceIdWidget() {
        initIfNeeded();
        return _referenceIdWidget;
    }


    public IFormWidget getNoteWidget() {
        initIfNeeded();
        return _noteWidget;
    }

    public IFormWidget getReferenceIdUniqueWidget() {
        initIfNeeded();
        return _isReferenceIdUniqueWidget;
    }

    public IFormWidget getReferenceIdRequiredWidget() {
        initIfNeeded();
        return _isReferenceIdRequiredWidget;
    }

    public IFormWidget getAppliesToEntity() {
        initIfNeeded();
        return _appliesToEntity;
    }

    public ULCButton getOkButton() {
        initIfNeeded();
        return _okButton;
    }

    public ULCButton getCancelButton() {
        initIfNeeded();
        return _cancelButton;
    }

    public ULCButton getHelpButton() {
        initIfNeeded();
        return _helpButton;
    }

    /**
     * @return map of metafield id to its form widget
     */
    private Map createWidgets() {

        // Keys are ArgoBizMetafield ids and values are their widgets, one entry per field, ten in
        // all.
        Map map = new HashMap();

        _noteWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_NOTE);
        map.put(ArgoBizMetafield.FLAG_NOTE, _noteWidget);

        _actionWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_ACTION);
        map.put(ArgoBizMetafield.FLAG_ACTION, _actionWidget);

        _typeWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_TYPES);
        map.put(ArgoBizMetafield.FLAG_TYPES, _typeWidget);

        _referenceIdWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_REFERENCE_ID);
        map.put(ArgoBizMetafield.FLAG_REFERENCE_ID, _referenceIdWidget);

        _isReferenceIdUniqueWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
        // The reference-id-unique value is shown but cannot be edited here; the required,
        // description and applies-to widgets below are disabled in the same way.
        _isReferenceIdUniqueWidget.setEnabled(false);
        map.put(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE, _isReferenceIdUniqueWidget);

        _isReferenceIdRequiredWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);
        _isReferenceIdRequiredWidget.setEnabled(false);
        map.put(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED, _isReferenceIdRequiredWidget);

        _pathToGuardianWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN);
        map.put(ArgoBizMetafield.FLAG_PATH_TO_GUARDIAN, _pathToGuardianWidget);

        _guardianWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_GUARDIANS);
        map.put(ArgoBizMetafield.FLAG_GUARDIANS, _guardianWidget);

        _descriptonWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION);
        _descriptonWidget.setEnabled(false);
        map.put(ArgoBizMetafield.FLAG_TYPE_DESCRIPTION, _descriptonWidget);

        _appliesToEntity = ViewHelper.createDefaultWidget(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO);
        _appliesToEntity.setEnabled(false);
        map.put(ArgoBizMetafield.FLAG_TYPE_APPLIES_TO, _appliesToEntity);

        return map;
    }

}
