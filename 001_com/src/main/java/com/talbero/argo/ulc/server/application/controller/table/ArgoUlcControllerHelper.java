/*
 * Adds selection-driven actions to a variform table controller: recovering obsolete entities,
 * purging entities, and Snx export. Each static method first asks the controller's table
 * definition whether its user action is allowed. It adds nothing when the action is not allowed.
 * Otherwise it builds a command and a TableActionDescription, then registers both under
 * SELECT_ACTION at the given table locations. The purge and export commands wrap a
 * SubmitWithoutFormCommand and put the selected rows' keys under "entityPrimaryKeys" before
 * delegating to it.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.RecoverObsoleteablesBaseCommand;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ArgoUlcControllerHelper {
    
    /**
     * Private so the class cannot be instantiated; its members are all static.
     */
    private ArgoUlcControllerHelper() {
    }

    public static void addRecoverObsoleteCommand(final TableLocation.TableLocationList inTableLocations,  final VariformTableViewController inController) {
            // The permission comes from the table definition, so the same controller can show or
            // hide the action per table.
            boolean isAllowed = inController.getTableDefinition().isAllowed(FrameworkUserActions.RECOVER_OBSOLETE);
            if (isAllowed) {
                IBaseCommand recoverObsoleteCommand = new RecoverObsoleteablesBaseCommand();
                TableActionDescription desc = new TableActionDescription();
                // The property key's string becomes the action name, and the key itself supplies
                // the display text.
                desc.setName(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER.getKey());
                desc.setText(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER);
                inController.addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RECOVER_OBSOLETE, desc, inTableLocations, recoverObsoleteCommand);
            }
    }

    public static void addPurgeCommand(final TableLocation.TableLocationList inTableLocations, final VariformTableViewController inController) {
            boolean isAllowed = inController.getTableDefinition().isAllowed(ArgoUserActions.ARG_PURGE);
            if (isAllowed) {
                // Anonymous command that reads getSourceAsArray when it runs, so it submits
                // whichever rows are selected at that moment.
                IBaseCommand purgeCommand = new AbstractBaseCommand() {
                    public Object execute(@Nullable Map<String, Object> inArguments) {
                        ISubmitFormCommand innerCommand = new SubmitWithoutFormCommand("argPurgeEntities");
                        // The keys are written into the caller's argument map, and that same map
                        // is passed on to the inner submit command.
                        inArguments.put("entityPrimaryKeys", getSourceAsArray());
                        innerCommand.execute(inArguments);
                        return null;
                    }
                };
                // Same enable rule as the Snx export command registered below.
                purgeCommand.setAttribute("enable", "oneOrMoreSources");
                TableActionDescription purgeDesc = new TableActionDescription();
                purgeDesc.setName(ArgoPropertyKeys.PURGE.getKey());
                purgeDesc.setText(ArgoPropertyKeys.PURGE);
                inController.addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_PURGE, purgeDesc, inTableLocations, purgeCommand);
            }
    }

    public static void addSnxExportCommandIfEntityExportable(final TableLocation.TableLocationList inTableLocations, final VariformTableViewController inController) {
        // The entity id is read once at registration and captured by the command created below.
        final EntityId entityId = inController.getTable().getEntityId();
        // With no entity id, or an entity name that SnxUtil rejects, no export action is added and
        // the permission is never checked.
        if (entityId != null && SnxUtil.isEntitySnxExportable(entityId.getEntityName())) {
            boolean isAllowed = inController.getTableDefinition().isAllowed(ArgoUserActions.ARG_EXPORT_SNX);
            if (isAllowed) {
                IBaseCommand exportSnxCommand = new AbstractBaseCommand() {
                    public Object execute(@Nullable Map<String, Object> inArguments) {
                        ISubmitFormCommand innerCommand = new SubmitWithoutFormCommand("argExportSnx");
                        inArguments.put("entityPrimaryKeys", getSourceAsArray());
                        // A caller-supplied "entityname" is kept; the table's own entity name is
                        // only a fallback.
                        if (inArguments.get("entityname") == null) {
                            inArguments.put("entityname", entityId.getEntityName());
                        }
                        innerCommand.execute(inArguments);
                        return null;
                    }
                };
                exportSnxCommand.setAttribute("enable", "oneOrMoreSources");
                TableActionDescription exportSnxDesc = new TableActionDescription();
                exportSnxDesc.setName(ArgoPropertyKeys.ARG_EXPORT_SNX.getKey());
                exportSnxDesc.setText(ArgoPropertyKeys.ARG_EXPORT_SNX);
                inController.addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_EXPORT_SNX, exportSnxDesc, inTableLocations, exportSnxCommand);
            }
        }
    }

}
