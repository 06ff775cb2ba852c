/*
 * Sets the number of frozen columns on the table of the controller passed as
 * "sourceTableController" in the arguments, using the command's own "freezeColumnNumber"
 * attribute.
 */
package com.talbero.framework.presentation.command;

import com.talbero.framework.zk.controller.DefaultTableController;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * This command is used to freeze or lock columns of a table.
 */
public class FreezeColumnsCommand extends SubMenuAbstractCommand {

    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Null arguments, a missing controller or a controller without a table leave everything
        // unchanged.
        if (inArguments != null) {
            DefaultTableController defaultTableController = (DefaultTableController) inArguments.get("sourceTableController");
            if (defaultTableController != null && defaultTableController.getTable() != null) {
                Object objectValue = getAttributes().get("freezeColumnNumber");
                // Only a String of digits is used: "3" passes 3 to setFreezeColumns, while "-1",
                // "2.5" or a non-String value leave the table unchanged.
                if (objectValue != null && objectValue instanceof String && StringUtils.isNumeric(objectValue.toString())) {
                    int freezeColumnNumber = Integer.parseInt(objectValue.toString());
                    defaultTableController.getTable().setFreezeColumns(freezeColumnNumber);
                }
            }
        }
        return null;

    }
}
