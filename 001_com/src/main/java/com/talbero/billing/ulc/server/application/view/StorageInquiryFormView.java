/*
 * Builds a ULC panel with an equipment id field, a proposed paid-through date field and OK, close
 * and help buttons, creating everything lazily on first access. getComponent and every getter call
 * initIfNeeded, which creates the widgets and then lays them out into a border pane with the
 * fields in the centre and the buttons along the bottom. The panel only exposes its widgets and
 * buttons and adds no listeners, so actions have to be wired by the caller through the getters.
 */
package com.talbero.billing.ulc.server.application.view;

import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;

import java.util.Date;

public class StorageInquiryFormView extends AbstractPanel {

    @Override
    public ULCComponent getComponent() {
        initIfNeeded();
        return _component;
    }

    private ULCBorderLayoutPane _component;

    private IFormWidget _equipIdWidget;
    private IFormWidget _proposedPaidThruDay;

    private ULCCarinaButton _okButton;
    private ULCCarinaButton _closeButton;
    private ULCCarinaButton _helpButton;


    /**
     * The null check on _component is the only guard, so widgets are built once; initComponents
     * must precede layoutComponents because layout reads the widget and button fields.
     */
    private void initIfNeeded() {
        if (_component == null) {
            initComponents();
            layoutComponents();
        }
    }

    private void initComponents() {
        _component = new ULCBorderLayoutPane();

        _equipIdWidget = ViewHelper.createDefaultWidget(BillingGuiMetafield.EQUIPMENT_ID);
        _proposedPaidThruDay = ViewHelper.createDefaultWidget(BillingGuiMetafield.PROPOSED_PAID_THRU_DATE);
        // Defaults the proposed date to the current date and time when the panel is first built.
        _proposedPaidThruDay.setValue(new Date());

        _okButton = ViewHelper.createOkButton();
        _closeButton = ViewHelper.createCloseButton();

        _helpButton = ViewHelper.createHelpButton("BIL116");
    }

    private void layoutComponents() {
        ULCBoxPane detailPane = createDetailPane();
        ULCBorderLayoutPane buttonPane = createButtonPane();

        _component.add(detailPane, ULCBorderLayoutPane.CENTER);
        _component.add(buttonPane, ULCBorderLayoutPane.SOUTH);
    }

    private ULCBoxPane createDetailPane() {
        ULCBoxPane detailPane = new ULCBoxPane(3, 0);

        detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, _equipIdWidget.getLabel());
        // The 2 makes the equipment field span two cells, so its label and field fill all three
        // columns of the first row.
        detailPane.add(2, ULCBoxPane.BOX_LEFT_CENTER, _equipIdWidget.getComponent());

        detailPane.add(ULCBoxPane.BOX_LEFT_CENTER, _proposedPaidThruDay.getLabel());
        detailPane.add(ULCBoxPane.BOX_EXPAND_CENTER, _proposedPaidThruDay.getComponent());

        return detailPane;
    }

    private ULCBorderLayoutPane createButtonPane() {
        ULCBorderLayoutPane buttonPane = new ULCBorderLayoutPane();

        ButtonView buttonView = new ButtonView(5);
        buttonView.addButton(FrameworkUserActions.EXECUTE, _okButton);
        buttonView.addButton(FrameworkUserActions.CANCEL, _closeButton);
        buttonView.addButton(FrameworkUserActions.HELP, _helpButton);

        // The empty filler takes the centre so the button row is pushed to the east edge.
        buttonPane.add(new ULCFiller(), ULCBorderLayoutPane.CENTER);
        buttonPane.add(buttonView.getComponent(), ULCBorderLayoutPane.EAST);

        return buttonPane;
    }


    /**
     * Like the other getters, builds the panel first if needed, so callers get the widget even if
     * getComponent was never called.
     */
    public IFormWidget getEquipIdWidget() {
        initIfNeeded();
        return _equipIdWidget;
    }

    public IFormWidget getProposedPaidThruDay() {
        initIfNeeded();
        return _proposedPaidThruDay;
    }

    public ULCCarinaButton getOkButton() {
        initIfNeeded();
        return _okButton;
    }

    public ULCCarinaButton getCloseButton() {
        initIfNeeded();
        return _closeButton;
    }

    public ULCCarinaButton getHelpButton() {
        initIfNeeded();
        return _helpButton;
    }
}
