/*
 * Adds up to three row actions (recover obsolete, purge and SNX export) to a
 * VariformTableViewController, each only when the table definition allows the matching user
 * action. Every method builds a command, wraps it in a TableActionDescription carrying its label
 * key and text, and registers it under the select action at the given table locations. The purge
 * and export commands pass the keys of their sources to a named server submission, and export is
 * offered only for entities that SnxUtil reports as exportable.
 */
package com.talbero.argo.ulc.server.application.controller.table;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.RecoverObsoleteablesBaseCommand;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.table.TableActionDescription;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.controller.table.VariformTableViewController;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 *
 * Helper class to attach RecoverObsoletable, ArgoPurge & SNX export commands to tables
 */
public class ArgoUlcControllerHelper {

    /**
     * The constructor is private because the class holds only static methods and is not meant to
     * be instantiated.
     */
    private ArgoUlcControllerHelper(){

    }

    public static void addRecoverObsoleteCommand(TableLocation.TableLocationList inTableLocations, VariformTableViewController inController) {
        boolean isAllowed = inController.getTableDefinition().isAllowed(FrameworkUserActions.RECOVER_OBSOLETE);
        if (isAllowed) {
            final IBaseCommand recoverObsoleteCommand = new RecoverObsoleteablesBaseCommand();
            final TableActionDescription desc = new TableActionDescription();
            desc.setName(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER.getKey());
            desc.setText(FrameworkUiPropertyKeys.LABEL__BUTTON_RECOVER);
            // The cast needs the recover command to also implement IEntityCommand; otherwise a
            // ClassCastException is thrown here.
            inController.addActionElement(FrameworkUserActions.SELECT_ACTION, FrameworkUserActions.RECOVER_OBSOLETE, desc, inTableLocations, (IEntityCommand) recoverObsoleteCommand);
        }
    }

    public static void addPurgeCommand(TableLocation.TableLocationList inTableLocations, VariformTableViewController inController) {
        boolean isAllowed = inController.getTableDefinition().isAllowed(ArgoUserActions.ARG_PURGE);
        if (isAllowed) {
            final IBaseCommand purgeCommand = new AbstractBaseCommand() {
                @Override
                public Object execute(@Nullable Map<String, Object> inArguments) {
                    // A new SubmitWithoutFormCommand is created on each execution, so no submit
                    // state carries over between runs.
                    ISubmitFormCommand innerCommand = new SubmitWithoutFormCommand("argPurgeEntities");
                    // Callers may pass null, in which case a new map is made so the keys can still
                    // be added; a map supplied by the caller is modified in place.
                    if (inArguments == null) {
                        inArguments = new HashMap<>();
                    }
                    // getSourceAsArray supplies the primary keys of the command's current sources,
                    // and the server submission reads them under this key.
                    inArguments.put("entityPrimaryKeys", getSourceAsArray());
                    innerCommand.execute(inArguments);
                    return null;
                }
            };
            // The enable attribute is set to oneOrMoreSources, the same rule the export command
            // uses, so both actions share one enablement condition.
            purgeCommand.setAttribute("enable", "oneOrMoreSources");
            final TableActionDescription purgeDesc = new TableActionDescription();
            purgeDesc.setName(ArgoPropertyKeys.PURGE.getKey());
            purgeDesc.setText(ArgoPropertyKeys.PURGE);
            inController.addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_PURGE, purgeDesc, inTableLocations, (IEntityCommand) purgeCommand);
        }
    }

    public static void addSnxExportCommandIfEntityExportable(TableLocation.TableLocationList inTableLocations, VariformTableViewController inController) {

        // Check if the Entity Viewed on table can be Exported to SNX XML;
        // if not, we will skip this command to user may not see it
        EntityId entityId = inController.getTable().getEntityId();
        // The null check short-circuits before the exportability lookup, so a table without an
        // entity id never gets the export action and its permission check is skipped.
        if (entityId != null && SnxUtil.isEntitySnxExportable(entityId.getEntityName())) {
            boolean isAllowed = inController.getTableDefinition().isAllowed(ArgoUserActions.ARG_EXPORT_SNX);

            if (isAllowed) {
                final IBaseCommand exportSnxCommand = new AbstractBaseCommand() {
                    @Override
                    public Object execute(@Nullable Map<String, Object> inArguments) {
                        ISubmitFormCommand innerCommand = new SubmitWithoutFormCommand("argExportSnx");
                        if (inArguments == null) {
                            inArguments = new HashMap<>();
                        }
                        inArguments.put("entityPrimaryKeys", getSourceAsArray());
                        // An entity name already present in the arguments is kept; the table's own
                        // entity name serves only as a default.
                        if (inArguments.get("entityname") == null) {
                            // entityId is captured from the enclosing method, so the name comes
                            // from the table's entity at the time the action was added.
                            inArguments.put("entityname", entityId.getEntityName());
                        }
                        innerCommand.execute(inArguments);
                        return null;
                    }
                };
                exportSnxCommand.setAttribute("enable", "oneOrMoreSources");

                final TableActionDescription exportSnxDesc = new TableActionDescription();
                exportSnxDesc.setName(ArgoPropertyKeys.ARG_EXPORT_SNX.getKey());
                exportSnxDesc.setText(ArgoPropertyKeys.ARG_EXPORT_SNX);

                inController.addActionElement(FrameworkUserActions.SELECT_ACTION, ArgoUserActions.ARG_EXPORT_SNX, exportSnxDesc, inTableLocations, (IEntityCommand) exportSnxCommand);
            }
        }
    }



}
