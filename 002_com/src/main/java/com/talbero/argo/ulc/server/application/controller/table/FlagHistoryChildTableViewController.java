/*
 * Shows the flags (impediments) recorded against one master entity as a child table and lets the
 * user act on a selected row. fetchTableData asks the business layer for the impediments whose
 * affected entity is the master key and entity name held by the base class. configureTableView
 * wires drop-down, context-menu and double-click actions to private handlers. The permission
 * handlers read the selected row's complete values and check its impediment status. They then
 * either open a MinimalAddFlagViewController through createController or show a not-applicable
 * message. The create action instead opens the add-hold form for the master entity itself.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.FlagStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.argo.portal.LogicalEntityIdentifier;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.ulc.server.application.controller.form.ImpedimentDetailsViewController;
import com.talbero.argo.ulc.server.application.controller.form.MinimalAddFlagViewController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public class FlagHistoryChildTableViewController extends AbstractCustomQueryResultChildTableViewController {

  public FlagHistoryChildTableViewController(String inTableVariformId, MetafieldId inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId, inMasterRefFieldId, inEntityName);
  }

  /**
   * Accepts the master reference field as a plain string and converts it with MetafieldIdFactory;
   * otherwise it behaves like the constructor above.
   */
  public FlagHistoryChildTableViewController(String inTableVariformId, String inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId), inEntityName);
  }

  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);

    // Show details can be reached from the drop-down pane, the context menu and a double click on
    // a row, while the later actions use only the first two locations.
    final TableLocation.TableLocationList detailsLocations = new TableLocation.TableLocationList();
    detailsLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    detailsLocations.add(TableLocation.CONTEXT_MENU);
    detailsLocations.add(TableLocation.DOUBLE_CLICK);

    final TableActionDescription showDetailsDesc = new TableActionDescription();
    // The property key string serves as the action's name, and the same key supplies its displayed
    // text.
    showDetailsDesc.setName(ArgoPropertyKeys.SHOW_DETAILS.getKey());
    showDetailsDesc.setText(ArgoPropertyKeys.SHOW_DETAILS);

    // Each action's command ignores the entity name and keys passed to execute and works from the
    // table's currently selected row instead.
    addActionElement(FrameworkUserActions.SELECT_ACTION,ArgoUserActions.ARG_SHOW_IMPEDIMENT_DETAILS, showDetailsDesc, detailsLocations, new AbstractEntityCommand() {
      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        showDetails() ;
      }
      public int getPrimaryKeySupport() {
        return 2;
      }
    });

    // Shared by the add-permission, release-hold and cancel-permission actions.
    final TableLocation.TableLocationList defaultTableLocations = new TableLocation.TableLocationList();
    defaultTableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
    defaultTableLocations.add(TableLocation.CONTEXT_MENU);

    final TableActionDescription addPermissiondesc = new TableActionDescription();
    addPermissiondesc.setName(ArgoPropertyKeys.ADD_PERMISSION.getKey());
    addPermissiondesc.setText(ArgoPropertyKeys.ADD_PERMISSION);

    addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_ADD_PERMISSION, addPermissiondesc, defaultTableLocations, new AbstractEntityCommand() {
          public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
            addPermission();
          }
          public int getPrimaryKeySupport() {
            return 2;
          }
        });

    final TableActionDescription releaseHoldDesc = new TableActionDescription();
    releaseHoldDesc.setName(ArgoPropertyKeys.RELEASE_HOLD.getKey());
    releaseHoldDesc.setText(ArgoPropertyKeys.RELEASE_HOLD);
    // Release hold is registered through its user action and locations alone, without an anonymous
    // command like the other actions.
    addRegisteredActionElement(ArgoUserActions.ARG_RELEASE_HOLD, defaultTableLocations);

    final TableActionDescription cancelPermissionDesc = new TableActionDescription();
    cancelPermissionDesc.setName(ArgoPropertyKeys.CANCEL_PERMISSION.getKey());
    cancelPermissionDesc.setText(ArgoPropertyKeys.CANCEL_PERMISSION);

    addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_CANCEL_PERMISSION, cancelPermissionDesc, defaultTableLocations, new AbstractEntityCommand() {
      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        cancelPermission();
      }
      public int getPrimaryKeySupport() {
        return 2;
      }
    });

    // Adds a context-menu separator tied to the show-details action.
    addSeparator(ArgoUserActions.ARG_SHOW_IMPEDIMENT_DETAILS, TableLocation.CONTEXT_MENU);

  }

  @Override
  protected BizResponse fetchTableData() {
    // The request carries the current user's context, and its two parameters limit the query to
    // impediments whose affected entity is this table's master: the master primary key and the
    // entity name given at construction.
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizRequest req = new BizRequest(requestContext.getUserContext());
    req.setParameter(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY.getFieldId(), _masterPrimaryKey);
    req.setParameter(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS.getFieldId(), _entityName);

    // argFindAllEntityImpediments is the named business request that returns the rows, and its
    // response becomes the table data.
    return CrudDelegate.executeBizRequest(req, "argFindAllEntityImpediments");
  }

  /**
   * Creating from this table always opens the add-hold form through AddHoldCommand; the form id
   * and table view passed in are not used.
   */
  protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
    return new AddHoldCommand();
  }

  protected void showAddHold() {
    // Opens variform ARG057 for the master entity, passing its key both as a single gkey and as a
    // one-element key array, plus the entity name and the parent window.
    VariformUiCommand innerCommand = new VariformUiCommand("ARG057");
    innerCommand.setAttribute("entityGkey", _masterPrimaryKey);
    innerCommand.setAttribute("entityPrimaryKeys", new Serializable[]{_masterPrimaryKey});
    innerCommand.setAttribute("entityname", _entityName);
    innerCommand.setAttribute("parentWindow", getParentWindow());
    // Runs against the master key rather than any table row, so adding a hold does not depend on a
    // selection.
    innerCommand.execute(_entityName, new Serializable[]{_masterPrimaryKey});
  }

  /**
   * Command behind the create action; it delegates to showAddHold, so the keys it receives play no
   * part.
   */
  private class AddHoldCommand extends AbstractEntityCommand {

      public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        showAddHold();
      }
      public int getPrimaryKeySupport() {
        return 7;
      }
    }

  private void showDetails() {
    // Passes the full value holder of the selected row to the impediment details dialog.
    int selectedRow = getTableView().getTable().getSelectedRow();
    ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
    ImpedimentDetailsViewController impDetController = new ImpedimentDetailsViewController(selectedValue);
    impDetController.showDialog();
  }

  /**
   * Permission can be granted only for a REQUIRED flag that was applied directly to the affected
   * entity. A flag applied elsewhere shows a message naming the applied-to entity type and id
   * instead.
   */
  private void addPermission() {
    int selectedRow = getTableView().getTable().getSelectedRow();
    ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
    Object status = selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
    if (FlagStatusEnum.REQUIRED.equals(status)) {
      Serializable appliedKey = (Serializable) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
      LogicalEntityEnum appliedLogEnt = (LogicalEntityEnum) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
      LogicalEntityEnum affectedLogEnt = (LogicalEntityEnum) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
      Serializable affectedEntKey = (Serializable) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
      // Both key and logical entity must match: a flag applied to key 42 of one class and
      // affecting key 42 of the same class passes, while key 42 of another class does not.
      if (appliedKey.equals(affectedEntKey) && appliedLogEnt.equals(affectedLogEnt)) {
        createController(selectedValue, FlagActionEnum.GRANT_PERMISSION);
      } else {
        String appliedId = (String) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
        BizViolation message = BizViolation.create(ArgoPropertyKeys.CANT_GRANT_PERMISSION_TO_GUARDIAN, null, appliedLogEnt, appliedId);
        MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
      }
    } else {
      // Any status other than REQUIRED, including a null status, ends here because REQUIRED.equals
      // is called on the constant.
      BizViolation message = BizViolation.create(ArgoPropertyKeys.ADD_PERMISSION_NOT_POSSIBLE, null);
      MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
    }
  }

  private void releaseHold() {
    int selectedRow = getTableView().getTable().getSelectedRow();
    ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
    Object status = selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
    if (FlagStatusEnum.ACTIVE.equals(status)) {
      createController(selectedValue, FlagActionEnum.RELEASE_HOLD);
    } else {
      BizViolation message = BizViolation.create(ArgoPropertyKeys.RELEASE_HOLD_NOT_POSSIBLE, null);
      MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
    }
  }

  /**
   * Only a GRANTED flag can have its permission cancelled; any other status, null included, just
   * shows a not-possible message.
   */
  private void cancelPermission() {
    int selectedRow = getTableView().getTable().getSelectedRow();
    ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
    Object status = selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
    if (FlagStatusEnum.GRANTED.equals(status)) {
      createController(selectedValue, FlagActionEnum.CANCEL_PERMISSION);
    } else {
      BizViolation message = BizViolation.create(ArgoPropertyKeys.CANCEL_PERMISSION_NOT_POSSIBLE, null);
      MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
    }
  }

  /**
   * Gathers the flag type, affected entity, guardian and reference settings from the row and opens
   * the minimal add-flag dialog for the requested action.
   */
  private void createController(ValueHolder inSelectedValue, FlagActionEnum inFlagAction) {
    String flagId =  (String)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
    ServiceRuleTypeRoleEnum flagTypeRole = (ServiceRuleTypeRoleEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
    Serializable affectedEntityGkey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
    LogicalEntityEnum affectedEntityType = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
    LogicalEntityIdentifier logEntIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);
    Serializable guardianKey = null;
    String guardianId = null;
    LogicalEntityEnum guardianLogEnt = null;
    // For a GUARDIAN-role flag, the guardian is the entity the flag was applied to, unless that is
    // the affected entity itself. For any other role, the row's own guardian fields are passed as
    // they are.
    if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(flagTypeRole)) {
      guardianKey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
      guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
      // Gkey and logical entity must both be equal. On a match, key and class are cleared and the
      // guardian id is never read, so all three stay null.
      if (logEntIdentifier.getGkey().equals(guardianKey) && logEntIdentifier.getLogicalEntity().equals(guardianLogEnt)) {
        guardianKey = null;
        guardianLogEnt = null;
      } else {
        guardianId = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
      }
    } else {
      guardianKey = (Serializable)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
      guardianId = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
      guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
    }
    String reference = (String)inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
    // Reference-id uniqueness and requirement are flag-type settings carried on the row and passed
    // to the dialog unchanged.
    Boolean isUniqueReference = (Boolean)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
    Boolean isReferenceRequired = (Boolean)inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);

    MinimalAddFlagViewController addHoldController = new MinimalAddFlagViewController(logEntIdentifier, inFlagAction, flagTypeRole,
                                                                                     flagId, reference,
                                                                                     guardianId, guardianKey, guardianLogEnt,
                                                                                     isUniqueReference,
                                                                                     isReferenceRequired);
    addHoldController.showDialog();

  }

  protected IEntityCommand createGotoFilterSearchCommand() {
    return null;
  }

  protected IEntityCommand createFilterSearchCommand() {
    return null;
  }
}
