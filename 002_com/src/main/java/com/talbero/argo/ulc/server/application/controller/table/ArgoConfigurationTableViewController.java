package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.carina.configuration.ulc.server.application.controller.ConfigurationTableViewController;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Configuration table view controller that offers the SNX export action for exportable entities.
 *
 */
public class ArgoConfigurationTableViewController extends ConfigurationTableViewController {

  /**
   * Creates a new table view controller.
   *
   */
  public ArgoConfigurationTableViewController(String inTableVariformId) {
    super(inTableVariformId);
  }

  /**
   * Configure the table. Part of this includes setting up the context
   * menu for the table view.
   *
   * @param inTableView The table view.
   */
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // The export action goes into the context menu and the drop-down button pane.
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    EntityId entityId = getTable().getEntityId();
    // SNX export is offered only when the table has an entity id and that entity is
    // SNX-exportable.
    if (entityId != null && SnxUtil.isEntitySnxExportable(entityId.getEntityName())) {
      // Add export SNX action
      addRegisteredActionElement(ArgoUserActions.ARG_EXPORT_SNX, tableLocations);
    }
  }
}
