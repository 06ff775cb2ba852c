package com.talbero.security.presentation.command;

import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class FixLogoutTimesCommand extends AbstractNoUiCommand {


    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        // Sets entityPrimaryKeys to null so the submit runs with no selected entities. inArguments
        // is changed in place, and a null map throws.
        SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("fixMissingLogoutTimes");
        inArguments.put("entityPrimaryKeys", null);
        command.execute(inArguments);
        return null;
    }
}
