/*
 * Shows the impediments (flags) recorded against one master entity as a child table and lets the
 * user act on the selected row. fetchTableData loads the rows through a business request keyed on
 * the master's primary key and entity name. configureTableView wires menu actions whose commands
 * read the selected row's full values and then either open a details pop-up or pass through
 * createController, which opens the flag dialog for one flag action. The permission handlers check
 * the row's impediment status first and show a message dialog instead when that status does not
 * allow the action. The table's create action opens the add-hold form for the master entity.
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

/**
 * Child table controller; the _masterPrimaryKey and _entityName fields used below are inherited
 * from the base class and identify the master entity whose flags are listed.
 */
public class FlagHistoryChildTableViewController extends AbstractCustomQueryResultChildTableViewController {


    /**
     * Passes the table variform, the master reference field and the entity name straight to the
     * base class; the string overload below only converts the field id with MetafieldIdFactory
     * first.
     */
    public FlagHistoryChildTableViewController(String inTableVariformId, MetafieldId inMasterRefFieldId, String inEntityName) {
        super(inTableVariformId, inMasterRefFieldId, inEntityName);
    }

    public FlagHistoryChildTableViewController(String inTableVariformId, String inMasterRefFieldId, String inEntityName) {
        super(inTableVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldId), inEntityName);
    }


    /**
     * Defines custom menu items
     *
     * @param inTableView
     */
    @SuppressWarnings("unused")
  	@Override
    protected void configureTableView(IMetafieldTableView inTableView) {
        super.configureTableView(inTableView);

        //These actions are only allowed on select action

        //Show Details
        //Add Permission
        //Release Hold
        //Cancel Permission

        //First Get Details
        TableLocation.TableLocationList detailsLocations = new TableLocation.TableLocationList();
        // Show details is reachable from the drop-down pane, from the context menu and by
        // double-clicking a row, while the other actions use only the first two locations.
        detailsLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        detailsLocations.add(TableLocation.CONTEXT_MENU);
        detailsLocations.add(TableLocation.DOUBLE_CLICK);

        TableActionDescription showDetailsDesc = new TableActionDescription();
        showDetailsDesc.setName(ArgoPropertyKeys.SHOW_DETAILS.getKey());
        showDetailsDesc.setText(ArgoPropertyKeys.SHOW_DETAILS);

        // Each action's command ignores the entity name and keys it is handed and instead reads
        // the table's currently selected row inside the handler method it calls.
        addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_SHOW_IMPEDIMENT_DETAILS, showDetailsDesc,
                detailsLocations, new AbstractEntityCommand() {
                    @Override
                    public int getPrimaryKeySupport() {
                        return 2;
                    }

                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        showDetails();
                    }
                }
        );

        //Next Add Permission
        TableLocation.TableLocationList defaultTableLocations = new TableLocation.TableLocationList();
        // This location list is shared by add permission, release hold and cancel permission.
        defaultTableLocations.add(TableLocation.DROP_DOWN_BUTTON_PANE);
        defaultTableLocations.add(TableLocation.CONTEXT_MENU);

        TableActionDescription addPermissiondesc = new TableActionDescription();
        addPermissiondesc.setName(ArgoPropertyKeys.ADD_PERMISSION.getKey());
        addPermissiondesc.setText(ArgoPropertyKeys.ADD_PERMISSION);

        addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_ADD_PERMISSION, addPermissiondesc,
                defaultTableLocations, new AbstractEntityCommand() {
                    @Override
                    public int getPrimaryKeySupport() {
                        return 2;
                    }

                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        addPermission();
                    }
                }
        );
        //Next Release Hold
        TableActionDescription releaseHoldDesc = new TableActionDescription();
        // Release hold is registered by action id and locations alone; per the comment below, its
        // handling lies in a registered plugin rather than in an anonymous command here.
        releaseHoldDesc.setName(ArgoPropertyKeys.RELEASE_HOLD.getKey());
        releaseHoldDesc.setText(ArgoPropertyKeys.RELEASE_HOLD);

        //This is registered so user can invoke the action from Table - Registered PLugin will do the handling
        addRegisteredActionElement(ArgoUserActions.ARG_RELEASE_HOLD,
                defaultTableLocations
        );

        //Next Cancel Permission
        TableActionDescription cancelPermissionDesc = new TableActionDescription();
        cancelPermissionDesc.setName(ArgoPropertyKeys.CANCEL_PERMISSION.getKey());
        cancelPermissionDesc.setText(ArgoPropertyKeys.CANCEL_PERMISSION);

        addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_CANCEL_PERMISSION, cancelPermissionDesc,
                defaultTableLocations, new AbstractEntityCommand() {
                    @Override
                    public int getPrimaryKeySupport() {
                        return 2;
                    }

                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        cancelPermission();
                    }
                }
        );

        //To separate placed actions from other CRUD actions
        addSeparator(ArgoUserActions.ARG_SHOW_IMPEDIMENT_DETAILS, TableLocation.CONTEXT_MENU);

    }

    /**
     * Custom implementation to get Impediments on the parent entity
     */
    @SuppressWarnings("unused")
  	@Override
    protected BizResponse fetchTableData() {
        // Builds a request carrying the current user context, with the master primary key and the
        // entity name set as the impediment's affected-entity key and class, and runs the named
        // business request through CrudDelegate; its response supplies the table rows.
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        BizRequest req = new BizRequest(requestContext.getUserContext());
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY.getFieldId(), _masterPrimaryKey);
        req.setParameter(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS.getFieldId(), _entityName);
        return CrudDelegate.executeBizRequest(req, "argFindAllEntityImpediments");
    }


    @SuppressWarnings("unused")
  	@Override
    protected IEntityCommand createCreateCommand(String inFormId, IMetafieldTableView inTableView) {
       // The table's create action is answered by AddHoldCommand, which opens the add-hold form
       // for the master entity rather than a form for the selected row.
       return new AddHoldCommand();
    }

    @SuppressWarnings("unused")
  	@Override
    protected IEntityCommand createGotoFilterSearchCommand() {
        // No filter-search commands are supplied for this table.
        return null;
    }

    @SuppressWarnings("unused")
  	@Override
    protected IEntityCommand createFilterSearchCommand() {
        return null;
    }



    /**
     * Opens the ARG057 variform for the master entity: the master key is passed both as a single
     * gkey attribute and as a one-element key array, together with the entity name and the parent
     * window, and the same key array is passed to execute; the selected row plays no part.
     */
    protected void showAddHold() {
        VariformUiCommand innerCommand = new VariformUiCommand("ARG057");
        innerCommand.setAttribute("entityGkey", _masterPrimaryKey);
        innerCommand.setAttribute("entityPrimaryKeys", new Serializable[]{_masterPrimaryKey});
        innerCommand.setAttribute("entityname", _entityName);
        innerCommand.setAttribute("parentWindow", getParentWindow());
        innerCommand.execute(_entityName,new Serializable[]{_masterPrimaryKey});
    }


    /**
     * Command which opens the form to place a HOLD on the entity
     *
     */
    private class AddHoldCommand extends AbstractEntityCommand {

          @Override
             public int getPrimaryKeySupport() {
                 return 7;
             }

              @Override
             public void execute(String inEntityName, Serializable []inPrimaryKeys) {
                 // Ignores the passed name and keys, because showAddHold always works on the
                 // master entity.
                 showAddHold();
             }
         }

    /**
     * Show details for selected The ImpedimentDetailsViewController is a pop-up which shows the Details
     * for the selected child Impediment
     */
    private void showDetails() {
        // Uses the selected row index to fetch that row's complete value holder, which the details
        // controller receives whole and shows as a pop-up dialog.
        int selectedRow = getTableView().getTable().getSelectedRow();
        ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
        ImpedimentDetailsViewController impDetController = new ImpedimentDetailsViewController(selectedValue);
        impDetController.showDialog();

    }

    /**
     * Allowed only for Impediments with status Required that are applied
     * directly to the affected entity. Permission cannot be granted for
     * Impediments applied through a Guardian.
     */
    private void addPermission() {
        int selectedRow = getTableView().getTable().getSelectedRow();
        ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
        Object status = selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
        // Calling equals on the enum constant means a null status simply takes the else branch and
        // shows the not-possible message.
        if (FlagStatusEnum.REQUIRED.equals(status)) {
            //Getting Flag applied To keys
            Serializable appliedKey = (Serializable) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
            LogicalEntityEnum appliedLogEnt = (LogicalEntityEnum) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
            //Getting Affected Entity
            LogicalEntityEnum affectedLogEnt = (LogicalEntityEnum) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
            Serializable affectedEntKey = (Serializable) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
            // Permission is granted only when the flag is applied to the affected entity itself,
            // with both key and class equal. Example: affected key 42 of class C applied to key 42
            // of class C opens the grant dialog; applied to key 7 of class D means the flag comes
            // through a guardian, so a message is shown instead.
            if (appliedKey.equals(affectedEntKey) && appliedLogEnt.equals(affectedLogEnt)) {
                createController(selectedValue, FlagActionEnum.GRANT_PERMISSION);
            } else {
                // Permission cannot be granted through the guardian
                String appliedId = (String) selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
                // The violation message is filled with the guardian's logical entity and id, so
                // the user sees which entity the flag was placed on.
                BizViolation message = BizViolation.create(ArgoPropertyKeys.CANT_GRANT_PERMISSION_TO_GUARDIAN, null, appliedLogEnt, appliedId);
                MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
            }
        } else {
            //Permission can only be granted for Impediments with status Required
            BizViolation message = BizViolation.create(ArgoPropertyKeys.ADD_PERMISSION_NOT_POSSIBLE, null);
            MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
        }
    }


    /**
     * Initiates release of the flag; allowed for impediments with status Active
     */
    @SuppressWarnings("unused")
    private void releaseHold() {
        int selectedRow = getTableView().getTable().getSelectedRow();
        ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
        Object status = selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
        // An ACTIVE row opens the dialog with RELEASE_HOLD; any other status, including null,
        // shows the release-not-possible message.
        if (FlagStatusEnum.ACTIVE.equals(status)) {
            createController(selectedValue, FlagActionEnum.RELEASE_HOLD);
        } else {
            //Only an active hold can be released
            BizViolation message = BizViolation.create(ArgoPropertyKeys.RELEASE_HOLD_NOT_POSSIBLE, null);
            MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
        }
    }


    /**
     * Allowed for impediments with status Granted
     * Invoked from Cancel Permission menu option
     */
    private void cancelPermission() {
        int selectedRow = getTableView().getTable().getSelectedRow();
        ValueHolder selectedValue = getTableView().getTable().getMetafieldTableModel().getCompleteValues(selectedRow);
        Object status = selectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_STATUS);
        // Only a row already in GRANTED status can have its permission cancelled; any other
        // status, including null, falls to the message branch.
        if (FlagStatusEnum.GRANTED.equals(status)) {
            createController(selectedValue, FlagActionEnum.CANCEL_PERMISSION);
        } else {
            //Permission must be Granted already
            BizViolation message = BizViolation.create(ArgoPropertyKeys.CANCEL_PERMISSION_NOT_POSSIBLE, null);
            MessageDialog.showMessageDialog(message, null, ArgoPropertyKeys.FLAG_NOT_APPLICABLE_TITLE);
        }
    }

    /**
     * Instantiates Impediment Controller Obtains the details from Impediment DTO for  creating controller
     *
     * @param inSelectedValue
     * @param inFlagAction
     */
    private void createController(ValueHolder inSelectedValue, FlagActionEnum inFlagAction) {
        // Collects what the flag dialog needs from the selected row: the flag type id and rule
        // role, the affected entity as a LogicalEntityIdentifier, the reference id and the flag
        // type's settings for whether the reference is unique and required.
        String flagId = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_ID);
        ServiceRuleTypeRoleEnum flagTypeRole = (ServiceRuleTypeRoleEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_RULE_TYPE_ROLE);
        Serializable affectedEntityGkey = (Serializable) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_KEY);
        LogicalEntityEnum affectedEntityType = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_AFFECTED_ENTITY_CLASS);
        LogicalEntityIdentifier logEntIdentifier = new LogicalEntityIdentifier(affectedEntityGkey, affectedEntityType);
        // Guardian values start as null and are filled according to the flag type's role.
        Serializable guardianKey = null;
        String guardianId = null;
        LogicalEntityEnum guardianLogEnt = null;
        // For a GUARDIAN-role flag the applied-to entity becomes the guardian, except when it is
        // the affected entity itself, in which case all guardian values are reset to null.
        // Example: affected key 42 of class C applied to key 42 of class C gives no guardian;
        // applied to key 7 of class D gives guardian 7, class D and its applied-to id.
        if (ServiceRuleTypeRoleEnum.GUARDIAN.equals(flagTypeRole)) {
            //For Type Guardian Getting Applied To Key and set it as guardian
            guardianKey = (Serializable) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_KEY);
            guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_CLASS);
            if (logEntIdentifier.getGkey().equals(guardianKey) && logEntIdentifier.getLogicalEntity().equals(guardianLogEnt)) {
                guardianKey = null;
                guardianLogEnt = null;
            } else{
                guardianId = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_APPLIED_TO_ID);
            }
        } else {
            // For any other role the row's own guardian columns are passed through as they are,
            // null or not.
            guardianKey = (Serializable) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_KEY);
            guardianId = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_ID);
            guardianLogEnt = (LogicalEntityEnum) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_GUARDIAN_CLASS);
        }
        String reference = (String) inSelectedValue.getFieldValue(ArgoBizMetafield.IMPEDIMENT_REFERENCE_ID);
        // Both flag-type booleans are unboxed when the controller is built below, so the row is
        // expected to carry them.
        Boolean isUniqueReference = (Boolean) inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE);
        Boolean isReferenceRequired = (Boolean) inSelectedValue.getFieldValue(ArgoBizMetafield.FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED);

        // Callers in this class pass GRANT_PERMISSION, RELEASE_HOLD or CANCEL_PERMISSION as the
        // flag action; every other value sent to the dialog comes from the same selected row.
        MinimalAddFlagViewController controller = new MinimalAddFlagViewController(
                logEntIdentifier,
                inFlagAction,
                flagTypeRole,
                flagId,
                reference,
                guardianId,
                guardianKey,
                guardianLogEnt,
                isUniqueReference.booleanValue(),
                isReferenceRequired.booleanValue()
        );
        controller.showDialog();
    }

}
