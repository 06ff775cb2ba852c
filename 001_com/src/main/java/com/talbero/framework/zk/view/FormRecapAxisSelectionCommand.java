/*
 * Copies the recap context, the table to refresh and the recap axis selection controller from this
 * command's attributes into the creation arguments, then delegates to the superclass so the
 * created components can read them.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.zk.command.ZkUriUiCommand;
import com.talbero.framework.zk.controller.RecapAxisSelectionController;

import java.util.Map;

import org.zkoss.zk.ui.Component;

public class FormRecapAxisSelectionCommand<W extends Component> extends ZkUriUiCommand<W> {

    @Override
    public W createComponents(Map<String, Object> inArguments) {
        // inArguments must be non-null and mutable.
        inArguments.put("recapContext", getAttribute("recapContext"));
        inArguments.put("zTableToRefresh", getAttribute("zTableToRefresh"));
        RecapAxisSelectionController recapAxisSelectionController = (RecapAxisSelectionController) inArguments.put("RECAP_AXIS_SELECTION_CONTROLLER", getAttribute("RECAP_AXIS_SELECTION_CONTROLLER"));
        return super.createComponents(inArguments);
    }
}
