/*
 * Opens a variform for a topology complex. The constructor fixes the master reference field to the
 * complex operator, and execute hands the stored variform id, attributes and entity name to a
 * fresh VariformUiCommand.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoField;
import com.talbero.argo.presentation.TopologyVariformUiCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopologyComplexVariformUiCommand extends TopologyVariformUiCommand {

    public TopologyComplexVariformUiCommand(@NotNull String inVariformId, PropertyKey inLabel, Object inMasterRefFieldValue) {
        super(inVariformId, inLabel, ArgoField.CPX_OPERATOR, inMasterRefFieldValue);
    }

    public Object execute(@Nullable Map<String, Object> inArguments) {

        VariformUiCommand command = new VariformUiCommand(getVariformId());
        command.setAttributes(getAttributes());
        // Passes an empty key array, so no record key is supplied to the form.
        command.execute(getEntityName(), new Serializable[0]);

        return null;
    }
}
