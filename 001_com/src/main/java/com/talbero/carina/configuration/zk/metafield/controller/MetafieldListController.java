/*
 * Controller for the metafield list table. Before a command is processed, it adds the first
 * selected key to the arguments as "MetafieldId". The filter actions set a filter mode on the
 * table's shared UI manager and then refresh. The reset action runs a reset command over every
 * selected key, and that command refreshes the table only when the local node reports success.
 */
package com.talbero.carina.configuration.zk.metafield.controller;

import com.talbero.carina.metafields.presentation.MetafieldFilterEnum;
import com.talbero.carina.metafields.presentation.MetafieldSharedUiTableManager;
import com.talbero.carina.metafields.presentation.command.ResetMetafieldProviderCommand;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.zk.controller.DefaultTableController;
import com.talbero.framework.zk.view.ZTable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MetafieldListController extends  DefaultTableController {

  @Override
  public void processEntities(IBaseCommand inZkCommand, Map inArgs) {

    // The caller's map is copied into a new map so it is never modified, and a null map simply
    // adds nothing.
    Map argMap = new HashMap();
    if (inArgs != null) {
      argMap.putAll(inArgs);
    }
    // Only the first selected key is used, and it is cast to String. With no selection, the id
    // stays null and "MetafieldId" still goes in, mapped to null.
    List<Serializable> keys = getSelectedKeysList();
    String id = null;
    if (keys != null && !keys.isEmpty()) {
      id = (String) keys.get(0);
    }
    argMap.put("MetafieldId", id);
    super.processEntities(inZkCommand, argMap);
  }

  public void showAll() {
    refreshMetafieldList(MetafieldFilterEnum.INCLUDE_ALL_FILTER_MODE);
  }

  public void showCustomFields() {
    refreshMetafieldList(MetafieldFilterEnum.CUSTOM_FIELDS_FILTER_MODE);
  }

  public void showMeasurementFields() {
    refreshMetafieldList(MetafieldFilterEnum.MEASURED_FIELDS_FILTER_MODE);
  }

  public void resetAction() {
    ResetFormProviderCommand resetCmd = new ResetFormProviderCommand();
    // All selected keys are passed as one array. The command's overridden process step then
    // decides whether the table is refreshed.
    resetCmd.execute(getEntityNameBelongingToTable(), getSelectedKeysList().toArray(new Serializable[getSelectedKeysList().size()]));
  }

  private void refreshMetafieldList(MetafieldFilterEnum inMetafieldFilterEnum) {
    // The table comes from the "zTableToRefresh" attribute, and its shared manager must be a
    // MetafieldSharedUiTableManager. The filter mode is set before onRefreshClick so the refresh
    // reads the new mode.
    ZTable zTable = (ZTable) self.getAttribute("zTableToRefresh");
    MetafieldSharedUiTableManager metafieldSharedUiTableManager = (MetafieldSharedUiTableManager) zTable.getSharedUiManager();
    metafieldSharedUiTableManager.setFilterMode(inMetafieldFilterEnum);
    onRefreshClick();
  }

  /**
   * Declared as an inner class so process can call the outer controller's onRefreshClick.
   */
  private class ResetFormProviderCommand extends ResetMetafieldProviderCommand {
    @Override
    public void process(Map<String, Object> inData) {
      ComponentEventMessageResponse resp = executeReset(inData);
      // A null response or a failure on the local node only logs an error, and the table is left
      // unrefreshed.
      if (resp != null && resp.isLocalNodeSuccess()) {
        onRefreshClick();
      } else {
        LOGGER.error("Metafield Refresh failed for local node.");
      }
    }
  }

  private static final Logger LOGGER = Logger.getLogger(MetafieldListController.class);
}
