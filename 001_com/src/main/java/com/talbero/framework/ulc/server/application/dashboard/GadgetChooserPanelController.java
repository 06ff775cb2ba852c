/*
 * Shows a table of available gadgets, sorted by group and then by name, with OK and Cancel buttons
 * beneath it, meant to sit inside a dialog. On OK, each selected row's name is looked up in the
 * gadget controller map. That gadget is persisted through the "gadgetManager" bean against the
 * owning dashboard's key and is then added to the dashboard. Both buttons hide and dispose
 * `_dialog`, so `setDialog` must be called before either button can be pressed.
 */
package com.talbero.framework.ulc.server.application.dashboard;

import com.talbero.framework.DashboardField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.configuration.dashboard.GadgetWndView;
import com.talbero.framework.dashboard.portal.IGadgetManager;
import com.talbero.framework.dashboard.presentation.ui.IGadgetEventListener;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.ValueHolderTableModel;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class GadgetChooserPanelController extends AbstractLazyPanelController {
    private static final String OK_BUTTON_KEY     = "OK_BUTTON";
    private static final String CANCEL_BUTTON_KEY = "CANCEL_BUTTON";

    /**
     * Row data for the chooser table. The constructor takes its own shallow copy, so later changes
     * to the caller's list do not reach the table.
     */
    private   final List                                                   _valueHolders;
    /**
     * Keyed by the same string the table shows in column 0. The OK handler uses that cell value to
     * find the controller for each selected row.
     */
    private   final Map<String, IGadgetPanelController> _gadgetControllers;
    private         ULCCarinaDialog                        _dialog;
    private         IGadgetEventListener                               _gadgetListener;
    private final   DashboardPanelController                               _dashboard;


    GadgetChooserPanelController(List inValueHolders,
                                 Map<String, IGadgetPanelController> inGadgetControllers,
                                 DashboardPanelController inDashboard) {
        // Copies the list before the inner table controller's `createTableModel` reads it.
        _valueHolders = new ArrayList<>(inValueHolders);
        _gadgetControllers = inGadgetControllers;
        _dashboard = inDashboard;
    }

    @Override
    public void preparePanel() {
        // Registered as a child before its panel and table are requested. The button panel needs
        // the table so that it can follow its selection and read its rows.
        GadgetChooserTableViewController tableViewController = new GadgetChooserTableViewController("TABLE_GADGET");
        addChild(tableViewController);

        final IPanel tablePanel = tableViewController.getPanel();
        final IPanel buttonPanel = createButtonPanel(tableViewController.getTableView().getTable());

        // The component is only built when the lazy panel is prepared. The table fills the centre,
        // and the buttons are pushed to the right of the south edge through the nested pane's EAST
        // slot.
        _panel = new AbstractLazyPanel() {
            @Override
            protected void prepareComponent() {
                _component = new ULCBorderLayoutPane();
                ((ULCBorderLayoutPane) _component).add(tablePanel.getComponent(), ULCBorderLayoutPane.CENTER);

                ULCBorderLayoutPane subPanel = new ULCBorderLayoutPane();
                subPanel.add(buttonPanel.getComponent(), ULCBorderLayoutPane.EAST);
                ((ULCBorderLayoutPane) _component).add(subPanel, ULCBorderLayoutPane.SOUTH);
            }
        };
    }

    public void setDialog(ULCCarinaDialog inDialog) {
         _dialog = inDialog;
    }

    private IPanel createButtonPanel(final ULCMetafieldTable inTable) {
        ULCCarinaButton okButton = ViewHelper.createOkButton();
        // Ties the OK button's enabled state to the table's selection model.
        okButton.setEnabler(inTable.getSelectionModel());
        okButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                // Each selected row index is passed straight to `getModel().getValueAt(row, 0)` to
                // read the gadget name.
                int[] selectedRows = inTable.getSelectedRows();


                int posX = 20;
                int posY = 20;

                for (int i = 0; i < selectedRows.length; i++) {
                    int row = selectedRows[i];
                    String gadgetName = (String) inTable.getModel().getValueAt(row, 0);

                    // The controller instance from the map is the one given the new key and added
                    // to the dashboard.
                    AbstractBaseGadgetPanelController gadget = (AbstractBaseGadgetPanelController) _gadgetControllers.get(gadgetName);
                    ValueObject valueObject = new ValueObject("Gadget");
                    valueObject.setFieldValue(FrameworkBizMetafield.GADGET_PROPERTY_VALUE_MAP, gadget.getPersistedProperties());
                    valueObject.setFieldValue(DashboardField.GADGET_ID, gadget.getGadgetId());
                    valueObject.setFieldValue(DashboardField.GADGET_SOURCE, gadget.getGadgetSourceType().toString());

                    //Make it so DEFAULT windows don't cascade over the right edge of the screen.
                    int curGadgetPosX = posX + (i % 5) * 40;
                    int curGadgetPosY = posY + i * 40;

                    // Every new gadget window starts at 550 by 350 at its cascaded position.
                    GadgetWndView gadgetWndProps = new GadgetWndView(curGadgetPosX, curGadgetPosY, 550, 350);
                    valueObject.setFieldValue(DashboardField.GADGET_WND_PROPERTIES, gadgetWndProps);

                    UserContext userContext = FrameworkPresentationUtils.getUserContext();
                    IGadgetManager gadgetManager = (IGadgetManager) PortalApplicationContext.getBean("gadgetManager");
                    // Persists the gadget under the dashboard's key and returns the new gadget's
                    // key as a `Long`.
                    Long gkey = (Long) gadgetManager.createGadget(_dashboard.getGkey(), valueObject, userContext);


                    // A null key only skips this gadget after logging it. The loop carries on with
                    // the remaining selected rows.
                    if (gkey == null) {
                        LOGGER.error("We got a null gkey when trying to persist the new gadget. The gadget will not be added to the dashboard.");
                    } else {
                        gadget.setGkey(gkey);
                        _dashboard.addGadget(gadget, valueObject);
                    }

                }

                // Runs after all selected rows are handled, whether or not any gadget was added.
                _dialog.setVisible(false);
                _dialog.dispose();
            }
        });

        ULCCarinaButton cancelButton = ViewHelper.createCancelButton();
        cancelButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                _dialog.setVisible(false);
                _dialog.dispose();
            }
        });

        ButtonView buttonView = new ButtonView(5);
        buttonView.addButton(OK_BUTTON_KEY, okButton);
        buttonView.addButton(CANCEL_BUTTON_KEY, cancelButton);

        return buttonView;
    }

    public void setGadgetEventListener(IGadgetEventListener inListener) {
        _gadgetListener = inListener;
    }

    /**
     * An inner, non-static class, so its table model can read the outer controller's
     * `_valueHolders`.
     */
    public class GadgetChooserTableViewController extends DefaultVariformTableViewController {

        GadgetChooserTableViewController(String inTableVariformId) {
            super(inTableVariformId);
        }



        @Override
        protected AbstractMetafieldTableModel createTableModel() {
            ITableDefinition tableDefinition = getTableDefinition();
            MetafieldIdList inViewableFields = tableDefinition.getViewableFields(getRequestContext());
            // Builds the model from the copied value holders and the table definition's viewable
            // fields for the current request.
            AbstractMetafieldTableModel model = new ValueHolderTableModel(_valueHolders, inViewableFields, null, tableDefinition);
            // Sorts ascending by gadget group and then by gadget name within each group.
            model.setOrderings(new SortSequence(new FieldSort[]{Ordering.asc(FrameworkGuiMetafield.GADGET_GROUP), Ordering.asc(FrameworkGuiMetafield.GADGET_NAME)}));
            return model;
        }


    }

    private static final Logger LOGGER = Logger.getLogger(GadgetChooserPanelController.class);
}
