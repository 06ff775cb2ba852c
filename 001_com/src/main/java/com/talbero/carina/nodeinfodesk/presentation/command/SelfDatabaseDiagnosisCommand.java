/*
 * Opens the node database connection test form as a modal dialog for the selected node keys.
 */
package com.talbero.carina.nodeinfodesk.presentation.command;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.view.FrameworkIcons;

import java.io.Serializable;

public class SelfDatabaseDiagnosisCommand extends AbstractBaseCommand {
    public SelfDatabaseDiagnosisCommand() {
        this.setAttribute("iconId", FrameworkIcons.DATA_EXPORT_16x16_NORMAL.getName());
    }

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        VariformUiCommand vCommand = new VariformUiCommand("FORM_NODE_DB_CONNECTION_TEST");
        vCommand.setAttribute("destination", DestinationEnum.DIALOG);
        vCommand.setAttribute("modalDialog", true);
        vCommand.execute(null, inPrimaryKeys);
    }
}
