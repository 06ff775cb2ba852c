/*
 * Runs the argExecuteJob submit for the rows selected in the source, with no UI of its own, by
 * handing the attribute map to a SubmitWithoutFormCommand and returning null.
 */
package com.talbero.argo.presentation.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.view.ISharedUiTableManager;

import java.util.Map;

public class ExecuteJobOnceCommand extends AbstractNoUiCommand {


    @Override
    public Object execute(Map<String, Object> inAttributes) {
        // Keys already in the map are kept; only when they are absent are they taken from the
        // source.
        if (!inAttributes.containsKey("entityPrimaryKeys")){
            inAttributes.put("entityPrimaryKeys",  getSourceAsArray());
        }

        SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("argExecuteJob");
        setAttribute("entityPrimaryKeys", getSourceAsArray());
        command.execute(inAttributes);
        return null;
    }

    private ISharedUiTableManager getParentTable(){
        return (ISharedUiTableManager) getAttribute("sourceTableSharedUiManager");
    }
}
