/*
 * Exports reference entities by running the argExportSnx business operation through a
 * SubmitWithoutFormCommand, passing this command's attributes with entityname set to
 * ReferenceEntities.
 */
package com.talbero.argo.presentation.ui.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class SnxReferenceEntitiesExportCommand extends AbstractNoUiCommand {
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("argExportSnx");
        // Copies the incoming arguments first, so the fixed entityname set next overrides any
        // value from the caller.
        setAttributes(inArguments);
        setAttribute("entityname", "ReferenceEntities");
        command.execute(getAttributes());
        return null;
    }
}
