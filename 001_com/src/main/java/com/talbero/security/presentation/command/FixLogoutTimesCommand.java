package com.talbero.security.presentation.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class FixLogoutTimesCommand extends AbstractNoUiCommand {


    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Sets entityPrimaryKeys to null so the submit runs with no selected entities. inArguments
        // is changed in place; a null map is replaced by an empty one.
        SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("fixMissingLogoutTimes");
        if (inArguments == null) {
            inArguments = new HashMap<>();
        }
        inArguments.put("entityPrimaryKeys", null);
        command.execute(inArguments);
        return null;
    }
}
