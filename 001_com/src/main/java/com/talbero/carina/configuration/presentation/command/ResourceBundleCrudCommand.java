/*
 * Runs the resource bundle variform command as usual. An UPDATE form action instead opens the
 * FORM_TREE_RESOURCE_BUNDLE variform with this command's attributes.
 */
package com.talbero.carina.configuration.presentation.command;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.variforms.FormAction;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 
 * Creates a Command for Crud on form.
 *
 */
public class ResourceBundleCrudCommand extends VariformUiCommand {
    /**
     * Constructor.
     *
     * @param inVariformId Variform identifier.
     */
    public ResourceBundleCrudCommand(@NotNull String inVariformId) {
        super(inVariformId);
    }

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // A null map, or one without "formAction", goes straight to the inherited execution.
        if (inArguments != null && inArguments.containsKey("formAction")) {
            // updates are done in the resource bundle tree form
            if (FormAction.UPDATE.equals(inArguments.get("formAction"))) {
                IBaseCommand command = new VariformUiCommand("FORM_TREE_RESOURCE_BUNDLE");
                // The tree form command receives this command's attributes, not inArguments, and
                // this method then returns null.
                command.execute(this.getAttributes());
                return null;
            }
        }
        return super.execute(inArguments);
    }
}
