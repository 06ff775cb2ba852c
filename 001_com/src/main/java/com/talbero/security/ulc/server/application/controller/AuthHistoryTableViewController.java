/*
 * Table view controller for authentication history that adds one action, fixing missing logout
 * times, to the table's context menu and its drop-down button pane. The action does not use the
 * selected rows. It runs a named finder query for the current user context. On success it
 * publishes an update event for the entity and sets a success message in the status bar. On
 * failure it shows an error dialog and a failure status message and publishes nothing.
 */
package com.talbero.security.ulc.server.application.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.DefaultVariformTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

import java.io.Serializable;

public class AuthHistoryTableViewController extends DefaultVariformTableViewController {


  /**
   * Constructor
   *
   * @param inTableVariformId Variform ID for the table.
   */
  public AuthHistoryTableViewController(String inTableVariformId) {
    // Variant that takes only the table variform ID, without a filter form.
    super(inTableVariformId);
  }

  public AuthHistoryTableViewController(final String inTableVariformId,
                                          final String inFormVariformId) {
    // Initialize with Variforms IDs for the table.
    super(inTableVariformId, inFormVariformId);
  }

  @Override
  protected void configureTableView(final IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // One location list serves both the action and the separator after it, so both appear in the
    // context menu and in the drop-down pane.
    TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
    tableLocations.add(TableLocation.CONTEXT_MENU);
    tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

    TableActionDescription desc = new TableActionDescription();
    // The action name is the label key's string, while the text and the tooltip take the keys
    // themselves, to be translated.
    desc.setName(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES.getKey());
    desc.setText(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES);
    desc.setToolTip(FrameworkUiPropertyKeys.LABEL__FIX_AUTH_LOGOUT_TIMES_TOOL_TIP);

    // The action is registered under the select-action group with the fix-logout-times action ID;
    // the anonymous command below runs when the user picks it.
    addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.FIX_LOGOUT_TIMES, desc, tableLocations, new AbstractEntityCommand() {
      @Override
      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        // Get Context

        UlcRequestContext requestContext = AuthHistoryTableViewController.this.getRequestContext();
        UserContext userContext = requestContext.getUserContext();
        FinderQuery finderQuery = new FinderQuery();
        // The finder API name selects the server-side operation; nothing from inPrimaryKeys is
        // placed in the query.
        finderQuery.setFinderApiName("fixMissingLogoutTimes");
        BizResponse response = CrudDelegate.doFinderQuery(userContext, finderQuery);

        // On failure the models are left as they were, and the method returns before any update
        // event is published.
        if (response.hasRequestFailed()) {
          MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
          FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.FAILURE__REQUEST);
          return;
        } else {
          // A one-element array holding a null key is published, because no specific updated keys
          // are known here; listeners receive an update for the entity without a concrete row key.
          updateModels(inEntityName, new Serializable[]{null});
          FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__UPDATE_SUCCESSFUL);
        }
      }


      protected void updateModels(String inEntityName, Serializable[] inUpdatedKeys) {
        // The context comes from the factory's current request context, so the event goes to the
        // UI event manager of the request being served.
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys);
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
      }

      @Override
      public int getPrimaryKeySupport() {
        return 7;
      }
    });

    // The separator is added after the action, in the same locations.
    addSeparator(FrameworkUserActions.FIX_LOGOUT_TIMES, tableLocations);
  }
}
