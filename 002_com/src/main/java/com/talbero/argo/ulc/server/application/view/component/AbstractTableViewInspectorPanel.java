/*
 * Inspector panel whose component is the panel of a table view controller supplied by a subclass.
 * createComponent is final: it creates the controller, lets prepareTableViewController configure
 * it, and returns its panel component. Refreshing notifies the table model and returns that same
 * component. dispose releases the controller before the parent disposes.
 */
package com.talbero.argo.ulc.server.application.view.component;

import com.talbero.argo.ulc.server.application.controller.form.AbstractInspectorPanel;
import com.talbero.framework.presentation.ui.model.IMetafieldTableModel;
import com.talbero.framework.ulc.server.application.controller.table.AbstractTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.ITableViewController;
import com.talbero.framework.ulc.server.application.view.table.TableViewOption;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.solvozo.base.application.ULCComponent;

import java.io.Serializable;

public abstract class AbstractTableViewInspectorPanel extends AbstractInspectorPanel {


  @Override
  final protected ULCComponent createComponent() {
    _tableViewController = createTableViewController();
    prepareTableViewController();
    ULCComponent component = _tableViewController.getPanel().getComponent();
    return component;
  }


 /**
   * Implementers should implement this function to return an appropriate table view controller
   * @return ITableViewController
   */
  protected abstract ITableViewController createTableViewController();

  /**
   * The default casts to AbstractTableViewController, so a different controller type needs this
   * overridden. It runs after creation and before the panel is fetched.
   */
  protected void prepareTableViewController() {
     ((AbstractTableViewController)_tableViewController).setTableViewOptions(TableViewOption.NULL);
  }

  /**
   * Passes an array holding one null element to updated, then returns the same panel component;
   * createComponent must have run first.
   */
  @Override
  protected ULCComponent getRefreshedComponent() {
    ULCMetafieldTable table = _tableViewController.getTableView().getTable();
     IMetafieldTableModel tableModel = table.getMetafieldTableModel();
    tableModel.updated(new Serializable[] { null });

   ULCComponent component = _tableViewController.getPanel().getComponent();
   return component;

  }

  /**
   * Nulling the controller makes a second call, or a call before createComponent, go straight to
   * super.dispose.
   */
  public void dispose() {
    if (_tableViewController != null) {
      _tableViewController.dispose();
      _tableViewController = null;
    }
  super.dispose();
  }

  private ITableViewController _tableViewController;

}
