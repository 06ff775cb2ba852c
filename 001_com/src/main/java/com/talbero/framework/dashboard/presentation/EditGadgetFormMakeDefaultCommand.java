/*
 * Command that adds no behaviour of its own, passing its arguments straight to the base execute
 * and returning that result.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.presentation.command.AbstractBaseCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class EditGadgetFormMakeDefaultCommand extends AbstractBaseCommand {

    /**
     * @see com.talbero.framework.presentation.command.AbstractBaseCommand#execute(java.util.Map)
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inArguments) {
        return super.execute(inArguments);
    }

}
