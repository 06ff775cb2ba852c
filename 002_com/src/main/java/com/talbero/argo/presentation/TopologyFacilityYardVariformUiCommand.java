/*
 * Context menu command that opens its variform by copying this command's attributes onto a new
 * VariformUiCommand for the same variform id, then running that command with an empty key array.
 */
package com.talbero.argo.presentation;

import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopologyFacilityYardVariformUiCommand extends TopologyVariformUiCommand {

    public TopologyFacilityYardVariformUiCommand(@NotNull String inVariformId, PropertyKey inLabel, String inMasterRefFieldId, Object inMasterRefFieldValue) {
        super(inVariformId, inLabel, inMasterRefFieldId, inMasterRefFieldValue);
    }

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        VariformUiCommand command = new VariformUiCommand(getVariformId());
        command.setAttributes(getAttributes());
        // The empty key array hands no existing record to the form; the method always returns
        // null.
        command.execute(getEntityName(), new Serializable[0]);
        return null;
    }
}
