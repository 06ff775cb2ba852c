package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.presentation.view.IArgoItineraryTableController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

/*
 * Argo ULC UI command child table variform controller.
 *
 * @deprecated
 */
@Deprecated
public class ArgoCarrierVisitItineraryVariformUiCommandChildTableViewController
        extends ArgoVariformUiCommandChildTableViewController
        implements IArgoItineraryTableController {

  /*
   * Configures the table view.
   *
   * @param inTableView The table view.
   */
   protected void configureTableView(final IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // Purge is removed from both the context menu and the drop-down pane. The show-active and
    // show-all entries are removed from the drop-down pane's display menu only.
    final TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    // We don't need purge
    removeActionElement(ArgoUserActions.ARG_PURGE, tableLocations);
    // No support for obsolete hidden marking, so get rid of this.
    removeActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.SHOW_ACTIVE, TableLocation.DROP_DOWN_BUTTON_PANE);
    removeActionElement(FrameworkUserActions.SELECT_DISPLAY, FrameworkUserActions.SHOW_ALL, TableLocation.DROP_DOWN_BUTTON_PANE);
  }

  /**
   * Without attributes, the given parent gkey is mapped to the itinerary gkey, which becomes the master key,
   * and the parent gkey is kept as the parent master key.
   *
   * @param inMasterPrimaryKey the master gkey
   */
  @Override
  public void setMasterPrimaryKey(final Serializable inMasterPrimaryKey) {
    // If setAttributes() was invoked..
    if (!getAttributes().isEmpty()) {
      // The normal, typical situation.  Just do the normal.
      super.setMasterPrimaryKey(inMasterPrimaryKey);
    } else {
      // Takes us to the itinerary side of the relationship.  It may be null.
      final Serializable itineraryGkey = getItineraryGkey(inMasterPrimaryKey);
      // With no attributes set, the itinerary key becomes the master key, and the original parent
      // key is kept apart so getParentMasterPrimaryKey still returns it. The order of these two
      // calls does not matter to each other.
      super.setMasterPrimaryKey(itineraryGkey);
      setParentMasterPrimaryKey(inMasterPrimaryKey);
    }
  }

  /**
   * Returns null here, so without attributes the master key is set to null unless a subclass
   * overrides this.
   */
  protected Serializable getItineraryGkey(Serializable inMasterPrimaryKey){
    return null;
  }

  @Override
  public Serializable getParentMasterPrimaryKey() {
    // Stays null until setParentMasterPrimaryKey runs, and only the no-attributes branch of
    // setMasterPrimaryKey calls it.
    return _parentMasterPrimaryKey;
  }

  public void setParentMasterPrimaryKey(final Serializable inMasterPrimaryKey){
    _parentMasterPrimaryKey = inMasterPrimaryKey;
  }

  // -----------------
  // data

  private Serializable _parentMasterPrimaryKey;

}
