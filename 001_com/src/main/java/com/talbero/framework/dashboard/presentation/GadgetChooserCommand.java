package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Command for choosing new gadgets for a dashboard. The "add gadget" dialog.
 *
 */
public class GadgetChooserCommand extends VariformUiCommand {

    /**
     * Constructor.
     */
    public GadgetChooserCommand() {
        // "TABLE_GADGET" is the variform this command shows, and it always opens as a dialog.
        super("TABLE_GADGET");
        setDestination(DestinationEnum.DIALOG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object execute(@Nullable Map<String, Object> inParameters) {
        // This adds nothing to the base behaviour. The parameters, which may be null, are passed
        // on unchanged.
        return super.execute(inParameters);
    }
}
