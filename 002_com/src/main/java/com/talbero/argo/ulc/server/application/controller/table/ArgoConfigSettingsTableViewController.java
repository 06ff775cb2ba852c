package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.carina.configuration.ulc.server.application.controller.ConfigFormViewController;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.model.table.InMemorySortQueryTableModel;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * ArgoConfigSettingsTableViewController is a specialized table view controller for the
 * Argo config settings view, showing config settings across scopes.
 *
 */
public class ArgoConfigSettingsTableViewController extends ArgoDefaultVariformTableViewController {

  /**
   * Creates a new configuration settings table view controller.
   *
   */
  public ArgoConfigSettingsTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  /**
   * Returns finder query providing config settings across scopes without any further filtering.
   *
   * @return finder query using config settings finder
   */
  protected DataQuery createQuery() {
     TableQueryFactory tableQueryFactory = new TableQueryFactory();
    FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "provideConfigSettings", getTableDefinition());
    return query;
  }

  /**
   * Relies on the base model being an InMemorySortQueryTableModel; any other model type fails the
   * cast.
   */
  @Override
  protected AbstractMetafieldTableModel createTableModel() {
    AbstractMetafieldTableModel tableModel = super.createTableModel();
    Map customComparators = new HashMap();
    // scope column sorts in reverse string order
    customComparators.put(ConfigSettingField.CNFIG_SCOPE, new Comparator() {
      public int compare(Object inObj1, Object inObj2) {

        String propKey2 = inObj2.toString();
        String propKey1 = inObj1.toString();
        return propKey2.compareTo(propKey1);
      }
    });
    ((InMemorySortQueryTableModel) tableModel).setCustomComparators(customComparators);
    return tableModel;
  }

  /**
   * Creates a new command for updating the selected record in the specified table view.
   * Overrides the framework create update command for custom form control.
   *
   * @param inFormId    The identifier for the form variform.
   * @param inTableView The table to be displayed in the view.
   * @return A command for updating a record.
   */
  protected IEntityCommand createUpdateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new ShowConfigurationUpdateCommand();
  }

  /**
   * Configuration update command for showing configuration form view.
   */
  private static class ShowConfigurationUpdateCommand extends AbstractEntityCommand {

    /**
     * Executes update command for the primary key chosen at the argo view.
     *
     * @param inEntityName  The name of the entity in the context of the controller configuration.  This
     *                      value will be <code>null</code> if no entity is defined or if the command is used in
     *                      panes, toolbars or menus.
     * @param inPrimaryKeys The primary keys for all selected entity records or <code>null</code> if no
     *                      primary keys are defined.
     */
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
      Serializable primaryKey = inPrimaryKeys[0];
      ConfigFormViewController controller = new ConfigFormViewController(primaryKey);
      controller.show();
    }

    public int getPrimaryKeySupport() {
      return 2;
    }
  }
}
