/*
 * Creates include commands for a recap axis selection form and gives each the controller, its
 * recap context and the table to refresh, the attributes that FormRecapAxisSelectionCommand
 * forwards into its arguments.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.zk.controller.RecapAxisSelectionController;
import com.talbero.framework.zk.server.application.view.ZFormVariformUiCommandLayoutStrategy;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class FormRecapAxisSelectionLayoutStrategy extends ZFormVariformUiCommandLayoutStrategy {

    @SuppressWarnings("unchecked")
    @Override
    public IBaseCommand createIncludeCommand(@NotNull Element inIncludeElement) {

        IBaseCommand includeCommand = super.createIncludeCommand(inIncludeElement);
        RecapAxisSelectionController controller = (RecapAxisSelectionController)getAttribute("controller");

        // Returns null, so no include is made, when the superclass creates no command or no
        // controller attribute is set; the table may still be null.
        if (includeCommand != null && controller != null) {
            includeCommand.setAttribute("recapContext", controller.getRecapContext());
            includeCommand.setAttribute("RECAP_AXIS_SELECTION_CONTROLLER", controller);
            ZTable zTable = (ZTable)getAttribute("zTableToRefresh");
            includeCommand.setAttribute("zTableToRefresh", zTable);
            return includeCommand;
        }

        return null;
    }
}
