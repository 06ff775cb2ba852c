/*
 * Reads the base entity of an inspection from a UI command stored under the "parent" key of a
 * caller-supplied attribute map. The other getters read that command's "source" and "entityname"
 * attributes and return null when there is no such command.
 */
package com.talbero.framework.presentation.view;

import com.talbero.framework.presentation.command.VariformUiCommand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class InspectionSharedUiTableManagerHelper {

    private final Map<String, Object> _attributes;

    public InspectionSharedUiTableManagerHelper(Map<String, Object> inAttributes) {
        _attributes = inAttributes;
    }

    @Nullable
    public Serializable getBaseEntityGkey() {
        List<Serializable> gkeys = new ArrayList<Serializable>();
        VariformUiCommand command = getBaseVariformUiCommand();
        if (command != null) {
            // The "source" attribute is cast to a list of keys; only its first element is
            // returned, and a missing or empty list gives null.
            gkeys = (List) command.getAttribute("source");
        }
        return gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
    }

    @Nullable
    public String getBaseEntityName() {
        return getBaseVariformUiCommand() == null ? null : (String) getBaseVariformUiCommand().getAttribute("entityname");
    }

    @Nullable
    public VariformUiCommand getBaseVariformUiCommand() {
        VariformUiCommand parentCmd = null;
        Object parent = _attributes.get("parent");
        if (parent != null && parent instanceof VariformUiCommand) {
            parentCmd = (VariformUiCommand) parent;
        }
        return parentCmd;
    }
}
