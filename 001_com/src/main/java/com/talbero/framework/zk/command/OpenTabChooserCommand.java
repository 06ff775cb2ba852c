/*
 * Shows the "FORM_OPEN_TAB" form as a modal dialog by building and running a VariformUiCommand.
 * Unlike the tab commands, it needs no navigation manager or selected tab.
 */
package com.talbero.framework.zk.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class OpenTabChooserCommand extends AbstractBaseCommand {

    @Nullable
    public Object execute(@Nullable Map<String, Object> inAttrs) {
        VariformUiCommand vuc = new VariformUiCommand("FORM_OPEN_TAB");
        vuc.setDestination(DestinationEnum.DIALOG);
        vuc.setAttribute("modalPopup", true);
        // The form runs with an empty map, and this command always returns null.
        vuc.execute(new HashMap());
        return null;
    }
}
