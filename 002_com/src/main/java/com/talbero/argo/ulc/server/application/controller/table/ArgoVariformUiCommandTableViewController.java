package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformUiCommandTableViewController;
import com.talbero.framework.ulc.server.application.view.table.BorderedMetafieldTableView;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

/**
 * Variform UI command table controller that adds the recover-obsolete, purge and SNX export commands
 * to the table's context menu and drop down pane, and offers helpers for the Display drop down menu.
 */
public class ArgoVariformUiCommandTableViewController extends VariformUiCommandTableViewController {

   /**
    * Table variform id only; the form crud variform id is left to the superclass.
    */
   public ArgoVariformUiCommandTableViewController(String inTableVariformId) {
      super(inTableVariformId);
   }

   /**
    * Table variform id plus the variform used by the create and update form windows.
    */
   public ArgoVariformUiCommandTableViewController(String inTableVariformId, String inFormCrudVariformId) {
      super(inTableVariformId, inFormCrudVariformId);
   }

   public ArgoVariformUiCommandTableViewController() {
   }

   @Override
   protected void configureTableView(IMetafieldTableView inTableView) {
      // The superclass configures the table first, so the Argo commands below are added after the
      // base commands.
      super.configureTableView(inTableView);

      // Every command added in this method goes to both the right-click context menu and the drop
      // down button pane.
      TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
      tableLocations.add(TableLocation.CONTEXT_MENU);
      tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

        // Recover obsolete and purge are offered only for entities that support the obsolete flag.
        if(supportsObsoletable()) {
            ArgoUlcControllerHelper.addRecoverObsoleteCommand(tableLocations, this);
            ArgoUlcControllerHelper.addPurgeCommand(tableLocations, this);
        }

        // Added whether or not the entity is obsoletable; the helper decides by the entity's
        // export support.
        ArgoUlcControllerHelper.addSnxExportCommandIfEntityExportable(tableLocations, this);
   }

   /**
    * Adds the registered command for the given action to the Display drop down menu.
    * @param inUserAction the action whose command is added
    */
   protected void addToDisplayMenu(UserAction inUserAction) {
      // Actions with no registered command are skipped silently, so nothing is added to the menu
      // for them.
      IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
      IUiEntityCommand command = commandRegistry.get(inUserAction);
      if (command == null)  {
         return;
      }
      // Name, text, icon, mnemonic and keystroke are copied from the registered command, so the
      // menu item matches that command wherever else it appears.
      TableActionDescription desc = new TableActionDescription();
      desc.setName(command.getText().getKey());
      desc.setText(command.getText());
      desc.setIcon(command.getIconId());
      desc.setMnemonic(command.getMnemonic());
      desc.setKeyStroke(command.getKeyStroke());

      // Display entries go only to the drop down pane, never to the context menu.
      TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
      tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

      addActionElement(FrameworkUserActions.SELECT_DISPLAY, inUserAction, desc, tableLocations, command);
   }

   /**
    * Removes the given action from the Display drop down menu.
    * @param inUserAction the action to remove
    */
   protected void removeFromToDisplayMenu(UserAction inUserAction) {
      // Parent action and location must match those used in addToDisplayMenu, or the element is
      // not found.
      TableLocation.TableLocationList tableLocations = new TableLocation.TableLocationList();
      tableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);

      removeActionElement(FrameworkUserActions.SELECT_DISPLAY, inUserAction, tableLocations);
   }

   @Override
   protected void addAttributesToCommand(IBaseCommand inCommand) {
      super.addAttributesToCommand(inCommand);
      FormProvider formProvider = getRequestContext().getFormProvider();

      //If the "variformId" attribute is present
      if(getAttribute("variformId") != null) {
        // A variform id attribute is required before the type can be looked up, which is why this
        // runs only inside the check.
        VariformTypeEnum variformType = formProvider.getVariformType(getRequestContext(), getAttribute("variformId").toString(), formProvider);
         //and if this isn't a modalDialog and isn't an INSPECTOR window type, add the modalDialog attribute as false.
         if(getAttribute("modalDialog") == null && !VariformTypeEnum.INSPECTOR.equals(variformType)) {
            // An explicit modalDialog attribute is never overwritten, and inspector variforms keep
            // the default.
            inCommand.setAttribute("modalDialog", false);
         }
      }
   }

   /**
    * Inserts a separator under the parent action's pull-down menu, placed by the given child
    * action.
    */
   protected void addDividerToPullDownMenu(UserAction inParentAction, UserAction inUserAction) {
      // Requires the table view to be a BorderedMetafieldTableView; any other view type throws
      // ClassCastException.
      BorderedMetafieldTableView tableView = (BorderedMetafieldTableView)getTableView();
      tableView.addMenuSeparator(inParentAction, inUserAction);
   }
}
