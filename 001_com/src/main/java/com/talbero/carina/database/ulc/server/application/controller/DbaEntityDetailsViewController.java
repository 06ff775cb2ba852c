/*
 * Builds the detail panel for one database entity, with a form for changing a single field placed
 * above a table of that entity's records. preparePanel, called lazily by the base class, creates
 * both child controllers, registers them as children and arranges their components in a two-column
 * box pane. The form takes its keys from the table. Its obtainPrimaryKeys override turns the
 * table's selected rows into primary keys just before each save.
 */
package com.talbero.carina.database.ulc.server.application.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;

import java.io.Serializable;

public class DbaEntityDetailsViewController extends AbstractLazyPanelController {
    private final TableVariform _table;
    private DefaultVariformTableViewController _tableViewController;

    public DbaEntityDetailsViewController(TableVariform inTable) {
        _table = inTable;
    }

    @Override
    protected void preparePanel() {
        initComponents();
    }

    /**
     * Factory hook so subclasses can supply a different table controller for the same variform.
     */
    protected DefaultVariformTableViewController createVariformTableViewController(TableVariform inVariform) {
        return new DefaultVariformTableViewController(inVariform);
    }

    private void initComponents() {
        // The form is built from the variform's entity name and its query fields for the current
        // request context.
        AnyFieldFormViewController anyFieldFormViewController = new AnyFieldFormViewController(_table.getEntityName(), _table.getQueryFields(getUlcRequestContext())) {
            @Override
            protected void obtainPrimaryKeys() {
                // Runs only when save is pressed, and by then _tableViewController has been
                // assigned below, so this forward reference is already set.
                ULCMetafieldTable metafieldTable = _tableViewController.getTableView().getTable();
                IMetafieldTableModel metafieldTableModel = metafieldTable.getMetafieldTableModel();
                int[] selectedRows = metafieldTable.getSelectedRows();
                // Holds one key per selected row, in selection order; for example, selected rows 1
                // and 4 yield a two-element array with those rows' keys, and no selection yields
                // an empty array.
                Serializable[] primaryKeys = new Serializable[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    int selectedRow = selectedRows[i];
                    primaryKeys[i] = metafieldTableModel.getPrimaryKey(selectedRow);
                }
                setEntityPrimaryKeys(primaryKeys);
            }
        };
        addChild(anyFieldFormViewController);

        _tableViewController = createVariformTableViewController(_table);

        TableViewOption.TableViewOptionList showBorderLineOptions = new TableViewOption.TableViewOptionList();
        showBorderLineOptions.add(TableViewOption.SHOW_MARGIN).add(TableViewOption.SHOW_BORDER_LINE);
        _tableViewController.setTableViewOptions(showBorderLineOptions);
        addChild(_tableViewController);

        final ULCComponent anyFieldComponent = anyFieldFormViewController.getPanel().getComponent();
        final ULCComponent tableComponent = _tableViewController.getPanel().getComponent();

        final ULCContainer anyFieldBorderedComponent = ViewHelper.createTitledBorderPane(anyFieldComponent, FrameworkUiPropertyKeys.LABEL__MODIFY);

        // Two columns: the bordered form and a filler share the first row, and the table fills the
        // second row.
        final ULCBoxPane pane = new ULCBoxPane(2, 2);

        pane.add(ULCBoxPane.BOX_LEFT_TOP, anyFieldBorderedComponent);
        // The filler takes the spare width to the right of the form, so the form stays at the top
        // left.
        pane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
        // table spans both columns
        pane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, tableComponent);

        // Exposes the box pane as this controller's panel component.
        _panel = new AbstractPanel() {
            public ULCComponent getComponent() {
                return pane;
            }
        };

    }


}
