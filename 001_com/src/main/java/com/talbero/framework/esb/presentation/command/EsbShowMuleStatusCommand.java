/*
 * Opens a text dialog titled with the Mule context status key and filled with the ESB debug
 * information from ESBServerHelper; the entity name and keys passed to execute are ignored.
 */
package com.talbero.framework.esb.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.presentation.ui.TextDialog;

import java.io.Serializable;

/**
 * This command will open an dialog to show details about
 * MuleServer status
 */
public class EsbShowMuleStatusCommand extends AbstractEntityCommand {

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        TextDialog.show(FrameworkUiPropertyKeys.DIALOG__MULE_CONTEXT_STATUS, ESBServerHelper.getESBDebugInfo(), true, "Mule_Status_on_");
    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }
}
